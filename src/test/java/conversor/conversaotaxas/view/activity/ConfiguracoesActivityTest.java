/*
 * Tests the settings screen under Robolectric. Each test reaches it the way a user would, starting
 * from the launcher and following its menu. Helpers find the preference fragment in its container
 * and fire a preference's click listener, then read back the intent Robolectric recorded. The
 * tests cover default summaries, the seconds option that comes and goes with the automatic mode,
 * the store and about links, the up arrow and the category title colour. The modoAutomatico test
 * writes default shared preferences before opening the screen, so order matters there.
 */
package conversor.conversaotaxas.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.google.android.gms.ads.AdView;

import conversor.conversaotaxas.view.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class ConfiguracoesActivityTest {

    // Como no app: o launcher abre e o item do seu menu abre as configurações.
    private ConfiguracoesActivity abreConfiguracoes() {
        // setup() runs the lifecycle through resume, so onCreate has already stored the static
        // context.
        ConversaoMoedaManualActivity launcher = Robolectric.buildActivity(ConversaoMoedaManualActivity.class).setup().get();
        RoboMenu menu = new RoboMenu(launcher);
        launcher.onCreateOptionsMenu(menu);
        launcher.onOptionsItemSelected(menu.getItem(0));
        // Robolectric records started intents instead of launching them; this takes the one the
        // menu item produced.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ConfiguracoesActivity.class.getName(), intent.getComponent().getClassName());
        // Builds the settings screen from that very intent, as the system would.
        return Robolectric.buildActivity(ConfiguracoesActivity.class, intent).setup().get();
    }

    private static PreferenceFragment fragment(ConfiguracoesActivity activity) {
        // The fragment is a platform PreferenceFragment, so it is looked up through
        // getFragmentManager inside the R.id.mycontent container.
        return (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.mycontent);
    }

    private static Intent clica(PreferenceFragment fragment, String chave) {
        Preference preference = fragment.findPreference(chave);
        // Calls the listener directly, so the preference must have one set.
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
        // Takes the recorded intent off the queue, so each click is read once.
        return shadowOf(fragment.getActivity()).getNextStartedActivity();
    }

    @Test
    public void launcherGuardaContextoEAbreConfiguracoes() {
        assertNotNull(fragment(abreConfiguracoes()));
        assertEquals(RuntimeEnvironment.getApplication(), ConversaoMoedaManualActivity.getContextOfApplication());
    }

    @Test
    public void configuracoesAbremComResumosPadraoEAnuncio() {
        ConfiguracoesActivity activity = abreConfiguracoes();
        PreferenceFragment fragment = fragment(activity);
        // This key must not appear on the screen at all.
        assertNull(fragment.findPreference("qtdeMoedas"));
        assertEquals("Sempre", fragment.findPreference("modoAutomatico").getSummary());
        assertEquals("3 segundos", fragment.findPreference("pref_qtdeSegundos").getSummary());
        assertEquals("2 casas", fragment.findPreference("pref_qtde_casas_decimais_moedas").getSummary());
        assertEquals("20 casas", fragment.findPreference("pref_qtde_casas_decimais_taxa").getSummary());
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
    }

    @Test
    public void modoAutomatico1EscondeSegundosEResumoAcompanhaMudanca() {
        // Committed before the screen opens, so the fragment sees mode "1" when it builds its
        // preferences.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("modoAutomatico", "1").commit();
        PreferenceFragment fragment = fragment(abreConfiguracoes());
        // A hidden preference is removed from the hierarchy, so findPreference gives null.
        assertNull(fragment.findPreference("pref_qtdeSegundos"));

        ListPreference modo = (ListPreference) fragment.findPreference("modoAutomatico");
        // Writing "3" brings the seconds option back; writing "1" removes it again and the summary
        // follows the new value.
        modo.setValue("3");
        assertNotNull(fragment.findPreference("pref_qtdeSegundos"));
        modo.setValue("1");
        assertNull(fragment.findPreference("pref_qtdeSegundos"));
        assertEquals("Desativada", modo.getSummary());

        ListPreference casas = (ListPreference) fragment.findPreference("pref_qtde_casas_decimais_moedas");
        casas.setValue("4");
        assertEquals("4 casas", casas.getSummary());
    }

    @Test
    public void cliquesAbremLojaRemoverAnunciosESobre() {
        PreferenceFragment fragment = fragment(abreConfiguracoes());
        // Both keys lead to store pages, one per package.
        assertEquals("market://details?id=conversor.conversaotaxas", clica(fragment, "pref_ver_todas").getDataString());
        assertEquals("market://details?id=conversor.conversaotaxas.pro", clica(fragment, "remover_anuncios").getDataString());

        Intent sobre = clica(fragment, "pref_sobre");
        SobreActivity activity = Robolectric.buildActivity(SobreActivity.class, sobre).setup().get();
        assertEquals(SobreActivity.class.getName(), sobre.getComponent().getClassName());
        ViewGroup conteudo = activity.findViewById(android.R.id.content);
        // The about text is the first child of the content view because SobreActivity sets a
        // single TextView as its content.
        assertEquals("Conversor de taxas 5.5", ((TextView) conteudo.getChildAt(0)).getText().toString());
    }

    @Test
    public void semLojaVerTodasAbreEnderecoHttp() {
        PreferenceFragment fragment = fragment(abreConfiguracoes());
        Intent http = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=conversor.conversaotaxas"));
        ResolveInfo navegador = new ResolveInfo();
        navegador.activityInfo = new ActivityInfo();
        navegador.activityInfo.packageName = "navegador";
        navegador.activityInfo.name = "Navegador";
        // Only the http intent gets a resolving activity.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(http, navegador);
        // With activity checks on, starting an intent that nothing resolves fails, so the click
        // must fall back to the http address.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(http.getDataString(), clica(fragment, "pref_ver_todas").getDataString());
    }

    @Test
    public void setaParaCimaVolta() {
        ConfiguracoesActivity activity = abreConfiguracoes();
        // Masks the display options to check that the up arrow is on.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // android.R.id.home is the id the up arrow sends.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tituloDaCategoriaEmAzul() {
        ConfiguracoesActivity activity = abreConfiguracoes();
        Preference categoria = fragment(activity).findPreference("configuracoes_gerais");
        // A null convertView with a parent makes the preference build its row view, where the
        // title can be read.
        TextView titulo = categoria.getView(null, new FrameLayout(activity)).findViewById(android.R.id.title);
        assertEquals(activity.getColor(R.color.azul), titulo.getCurrentTextColor());
    }
}
