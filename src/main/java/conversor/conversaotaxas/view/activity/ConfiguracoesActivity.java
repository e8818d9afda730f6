/*
 * Settings screen that shows a PreferenceFragment built from an XML resource, plus a banner ad.
 * onCreate registers a PrefsChangeListener on the default SharedPreferences and then puts
 * PrefsFragment into R.id.mycontent. The fragment wires click handlers that open store pages or
 * SobreActivity, and fills the static hashMap with the list preferences it sets up. The static
 * fields sharedPrefs, category and hashMap are written by the fragment and read by the listener,
 * so each stored change rewrites the matching list's summary. The "modoAutomatico" value decides
 * whether "pref_qtdeSegundos" is shown: "1" removes it from the category, and any other value adds
 * it back.
 */
package conversor.conversaotaxas.view.activity;

import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import conversor.conversaotaxas.view.R;
import conversor.conversaotaxas.view.custom.MyPreferenceCategory;

import java.util.HashMap;

public class ConfiguracoesActivity extends AppCompatActivity {

    /**
     * SharedPreferences does not keep a strong reference to registered listeners, so this field
     * keeps the listener reachable and its callbacks arriving.
     */
    static PrefsChangeListener mPreferenceListener;
    private static SharedPreferences sharedPrefs;
    private static MyPreferenceCategory category;
    /**
     * Maps a preference key to its ListPreference. It stays null until PrefsFragment.onCreate
     * runs, and the listener checks for that.
     */
    private static HashMap hashMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configuracoes);

        configuraPreferencias();

        FragmentTransaction mFragmentTransaction = getFragmentManager().beginTransaction();
        mFragmentTransaction.replace(R.id.mycontent, new PrefsFragment());
        // commit only schedules the transaction, so the fragment's onCreate runs after this point.
        mFragmentTransaction.commit();

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


    }

    private void configuraPreferencias() {
        sharedPrefs =
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        ConfiguracoesActivity.mPreferenceListener = new PrefsChangeListener();
        sharedPrefs.registerOnSharedPreferenceChangeListener(ConfiguracoesActivity.mPreferenceListener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The toolbar's up button behaves like back.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * super is not called, so no fragment or view state is written to outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // No state is saved.
    }

    /**
     * A fragment must be a static class that the framework can rebuild with a no-argument
     * constructor.
     */
    public static class PrefsFragment extends PreferenceFragment {

        @Override
        public void onCreate(final Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.configuracoes_preference_activity);

            //code for "pref_ver_todas" preference
            Preference preferenceVerTodas = findPreference("pref_ver_todas");
            // The store app's URI is tried first; if no activity handles it,
            // ActivityNotFoundException leads to the web page instead.
            preferenceVerTodas.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=conversor.conversaotaxas")));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=conversor.conversaotaxas")));
                    }
                    return true;
                }

            });

            //code for "pref_sobre" preference
            Preference preferenceSobre = findPreference("pref_sobre");
            preferenceSobre.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {

                    Context context = ConversaoMoedaManualActivity.getContextOfApplication();
                    Intent i = new Intent(context, SobreActivity.class);

                    startActivity(i);

                    return true;
                }

            });


            // The XML must declare this key as a MyPreferenceCategory for the cast to succeed. It
            // is kept static so the listener can hide or show entries in it.
            ConfiguracoesActivity.category = (MyPreferenceCategory) findPreference("configuracoes_gerais");

            Preference preferenceRemoverAnuncios = findPreference("remover_anuncios");
            preferenceRemoverAnuncios.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=conversor.conversaotaxas.pro")));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=conversor.conversaotaxas.pro")));
                    }
                    return true;
                }

            });

            // A new map is created on each fragment creation, replacing any earlier one.
            ConfiguracoesActivity.hashMap = new HashMap();

            Preference qtdeMoedas = findPreference("qtdeMoedas");
            // qtdeMoedas is always taken off the screen and never put into hashMap.
            category.removePreference(qtdeMoedas);

            // Order matters: pref_qtdeSegundos must be in hashMap before modoAutomatico is
            // processed, because that call looks it up to hide or show it.
            inicializaListPreference("pref_qtdeSegundos", "3");

            inicializaListPreference("modoAutomatico", "3");

            inicializaListPreference("pref_qtde_casas_decimais_moedas", "2");

            inicializaListPreference("pref_qtde_casas_decimais_taxa", "20");
        }

        private void inicializaListPreference(String name, String defaultValue) {

            ListPreference list = (ListPreference) findPreference(name);
            // This covers a fragment created before configuraPreferencias has set sharedPrefs.
            if (sharedPrefs == null) {
                sharedPrefs =
                        PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
                ConfiguracoesActivity.mPreferenceListener = new PrefsChangeListener();
                sharedPrefs.registerOnSharedPreferenceChangeListener(ConfiguracoesActivity.mPreferenceListener);
            }

            String value = sharedPrefs.getString(name, defaultValue);
            // The stored or default value must be one of the list's entryValues, because the index
            // is used directly to pick the entry label for the summary.
            int index = list.findIndexOfValue(value);
            list.setSummary(list.getEntries()[index]);
            hashMap.put(name, list);

            // With the default "3", pref_qtdeSegundos is added back; a stored "1" removes it.
            if (name.equals("modoAutomatico")) {
                Preference qtdeSegundos = (Preference) hashMap.get("pref_qtdeSegundos");
                if (value.equals("1")) {
                    category.removePreference(qtdeSegundos);
                } else {
                    category.addItemFromInflater(qtdeSegundos);
                }
            }
        }

    }

    /**
     * Called for changes to any key in the default preferences, including while this screen is
     * closed. It does nothing until hashMap exists.
     */
    static class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sp, String key) {

            if (ConfiguracoesActivity.hashMap == null) return;

            String value = "";
            ListPreference pref = null;
            // Each branch's default is used only when the key is absent; after a change, the key
            // is normally present.
            if (key.equals("qtdeMoedas")) {
                value = sp.getString(key, "2");
                pref = (ListPreference) ConfiguracoesActivity.hashMap.get(key);

            } else if (key.equals("modoAutomatico")) {
                value = sp.getString(key, "2");
                pref = (ListPreference) ConfiguracoesActivity.hashMap.get(key);

                Preference qtdeSegundos = (Preference) ConfiguracoesActivity.hashMap.get("pref_qtdeSegundos");
                if (value.equals("1")) {
                    category.removePreference(qtdeSegundos);
                } else {
                    category.addItemFromInflater(qtdeSegundos);
                }

            } else if (key.equals("pref_qtdeSegundos")) {
                value = sp.getString(key, "120");
                pref = (ListPreference) ConfiguracoesActivity.hashMap.get(key);

            } else if (key.equals("pref_qtde_casas_decimais_moedas")) {
                value = sp.getString(key, "2");
                pref = (ListPreference) ConfiguracoesActivity.hashMap.get(key);

            } else if (key.equals("pref_qtde_casas_decimais_taxa")) {
                value = sp.getString(key, "20");
                pref = (ListPreference) ConfiguracoesActivity.hashMap.get(key);
            }

            // pref stays null for keys that inicializaListPreference never stored, so no summary
            // is set for them.
            if (pref != null) {

                // This is a linear search for the new value among entryValues. For values
                // {"1","2","3"} and "3", index becomes 2; with no match it stays 0 and the first
                // entry's label is shown.
                int index = 0;
                for (int i = 0; i < pref.getEntryValues().length; i++) {
                    if (pref.getEntryValues()[i].equals(value)) {
                        index = i;
                        break;
                    }
                }

                // Set summary to be the user-description for the selected value
                pref.setSummary(pref.getEntries()[index]);
            }

        }
    }
}
