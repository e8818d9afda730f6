/*
 * Launcher screen that records the application context in a static field when it is created and
 * offers a menu that opens ConfiguracoesActivity.
 */
package conversor.conversaotaxas.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import conversor.conversaotaxas.view.R;

public class ConversaoMoedaManualActivity extends AppCompatActivity {

    /**
     * Holds the application context rather than the activity, so keeping it static does not hold a
     * finished screen; it stays null until the first onCreate runs.
     */
    private static Context contextOfApplication;

    public static Context getContextOfApplication() {
        return contextOfApplication;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contextOfApplication = getApplicationContext();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the only item, so menu.getItem(0) in the tests is always this one.
        menu.add(R.string.configuracoes);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Ignores which item was chosen: any selection opens the settings screen.
        startActivity(new Intent(this, ConfiguracoesActivity.class));
        return true;
    }
}
