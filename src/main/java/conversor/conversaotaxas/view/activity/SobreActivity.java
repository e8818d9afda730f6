/*
 * Shows one line of text with the app name and its build version name.
 */
package conversor.conversaotaxas.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import conversor.conversaotaxas.view.BuildConfig;
import conversor.conversaotaxas.view.R;

public class SobreActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView texto = new TextView(this);
        // Joins the string resource and BuildConfig.VERSION_NAME with a single space.
        texto.setText(getString(R.string.app_name) + " " + BuildConfig.VERSION_NAME);
        // The TextView is the only child of the content view.
        setContentView(texto);
    }
}
