/*
 * Runs the settings and information screen. It shows the app name, version and texts, lets the
 * user pick the display language, switch audio on or off and wipe exercise statistics, and opens
 * store, FAQ, mail and privacy pages. Language and audio choices live in the private preferences
 * file "mispreferencias": getLanguage and isAudioEnabled read them, and saveLanguage and
 * saveAudioEnabled write them with commit. Picking a language goes through setLanguage, which
 * stores the code and swaps the resource locale, and then refreshTexts sets the translated labels
 * again. Clearing statistics sets exercisesChanged, which is handed back to the caller under
 * "actualizarejercicios" when the screen is left by Back or Up.
 */
package com.gmail.bunterdickhaeuter.deutschegrammatik;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import app.data.ui.AppDatabases;

public class InfoActivity extends AppCompatActivity {

    TextView appNameText;
    TextView versionText;
    TextView copyrightText;
    TextView languageLabel;
    Spinner languageSpinner;
    TextView exercisesLabel;
    /**
     * Starts false in onCreate and turns true only after a confirmed statistics delete. Both exit
     * paths return it, so the caller can tell whether results were cleared.
     */
    boolean exercisesChanged;
    Button deleteStatsButton;
    Button allAppsButton;
    Button rateButton;
    Button faqButton;
    Button contactButton;
    Button proButton;
    CheckBox audioCheckBox;
    TextView supportText;
    TextView versionProTitle;
    TextView versionProText;
    TextView ratingTitle;
    TextView ratingText;
    /**
     * Read once in onCreate and not updated when the spinner changes language, so the later checks
     * read preferences through getLanguage instead.
     */
    private String currentLanguage;
    TextView aboutText;
    TextView privacyText;

    /**
     * Removes every row of RESULTADOSEJERCICIOS in the shared secondary database. Any exception is
     * caught and dropped, so the confirm handler that calls this marks exercises as changed either
     * way.
     */
    private void deleteStatistics() {
        try {
            AppDatabases.secondaryDatabase.execSQL("DELETE FROM RESULTADOSEJERCICIOS");
        } catch (final Exception e) {
        }
    } //end deleteStatistics()

    /**
     * Sets the labels again after setLanguage has switched the resource locale, because text
     * already on screen keeps the old language until it is set anew. It must run after setLanguage
     * so that the R.string lookups resolve in the new language.
     */
    private void refreshTexts() {

        getSupportActionBar().setTitle(R.string.configuracion);
        copyrightText.setText(R.string.derechos);
        contactButton.setText(R.string.dudasysugerencias);
        rateButton.setText(R.string.votarapp);

        // A fresh adapter reloads the spinner entries from resources in the new locale. Setting it
        // makes the spinner report a selection again; setLanguage has already stored the new code,
        // so the listener's guard sees a match and does not call back here.
        final ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.idiomas_spinner, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        languageSpinner.setAdapter(adapter);
        // Maps the stored code to a spinner row: es to 0, en to 1, de to 2, and any other code, tr
        // included, to 3. This must match the listener in onCreate, which maps row 3 back to tr.
        if (this.getLanguage().equals("es")) {
            languageSpinner.setSelection(0);
        } else if (this.getLanguage().equals("en")) {
            languageSpinner.setSelection(1);
        } else if (this.getLanguage().equals("de")) {
            languageSpinner.setSelection(2);
        } else {
            languageSpinner.setSelection(3);
        }

        languageLabel.setText(R.string.idioma);
        supportText.setText(R.string.support);
        exercisesLabel.setText(R.string.ejercicios);
        deleteStatsButton.setText(R.string.borraestadisticas);
        audioCheckBox.setText(R.string.audios);
        allAppsButton.setText(R.string.INFO_TODASMISAPPS);

        ratingTitle.setText(R.string.INFO_VOTAR_TITULO);
        ratingText.setText(R.string.INFO_VOTAR_EXPLICACION);
        faqButton.setText(R.string.INFO_FAQ);
        versionProTitle.setText(R.string.INFO_VERSIONPRO_TITULO);
        versionProText.setText(R.string.INFO_VERSIONPRO_EXPLICACION);
        proButton.setText(R.string.INFO_TODASMISAPPS);

    } //end refreshTexts()

    /**
     * Stores the audio flag under pref_reproduce_audio, the key isAudioEnabled reads. commit
     * writes it out before returning.
     */
    public void saveAudioEnabled(final boolean audioon) {

        SharedPreferences.Editor editor = getSharedPreferences("mispreferencias", MODE_PRIVATE).edit();
        editor.putBoolean("pref_reproduce_audio", audioon);
        editor.commit();

    } //end saveAudioEnabled()

    /**
     * An empty code is ignored, so preferences and locale stay as they are. Otherwise the code is
     * saved first, then becomes the JVM default locale and the locale of the base context's
     * resources. Only strings looked up after this point come out in the new language.
     */
    public void setLanguage(final String language) {

        if (language.equalsIgnoreCase("")) {
            return;
        }

        final Locale locale = new Locale(language);
        saveLanguage(language);
        Locale.setDefault(locale);
        final Configuration config = new Configuration();

        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

    } //end setLanguage()

    /**
     * Returns the stored code, or de when none has been stored yet. On a first start that means
     * German texts and spinner row 2.
     */
    public String getLanguage() {
        final SharedPreferences sharedPreferences = getSharedPreferences("mispreferencias", Context.MODE_PRIVATE);
        return sharedPreferences.getString("pref_idiomamostrar_valor", "de");
    }

    /**
     * Audio counts as on when the preference has never been written.
     */
    public boolean isAudioEnabled() {
        return getSharedPreferences("mispreferencias", MODE_PRIVATE).getBoolean("pref_reproduce_audio", true);
    } //end isAudioEnabled()

    /**
     * Writes under pref_idiomamostrar_valor, the same key getLanguage reads, and commit blocks
     * until the write is done.
     */
    public void saveLanguage(final String language) {

        SharedPreferences.Editor editor = getSharedPreferences("mispreferencias", MODE_PRIVATE).edit();
        editor.putString("pref_idiomamostrar_valor", language);
        editor.commit();

    } //end saveLanguage()

    /**
     * Returns RESULT_OK with the exercisesChanged flag, exactly as the Up arrow does in
     * onOptionsItemSelected. Both paths must use the same extra name.
     */
    @Override
    public void onBackPressed() {
        final Intent returnIntent = new Intent();
        returnIntent.putExtra("actualizarejercicios", exercisesChanged);
        setResult(Activity.RESULT_OK,returnIntent);
        finish();
    } //end onBackPressed()

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_info);

        //poner el action bar:
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true); //icono back

        // Re-applying the stored code also saves it, so a first start writes de to preferences.
        // This runs after setContentView, which is why the texts below are set explicitly, so they
        // pick up the applied locale.
        currentLanguage = getLanguage();
        this.setLanguage(currentLanguage);  //in order to apply the setting to this screen

        getSupportActionBar().setTitle(R.string.configuracion);

        appNameText = findViewById(R.id.NOMBRE_APP_LARGO);
        appNameText.setText("Deutsche Grammatik");
        versionText = findViewById(R.id.VERSION);
        try {
            // The version name comes from the package manager; any failure there shows a fixed
            // fallback text instead.
            versionText.setText("Ver " + getPackageManager().getPackageInfo(getPackageName(),0).versionName);
        }
        catch (final Exception e) {
            versionText.setText("Ver unkown");
        }
        copyrightText = findViewById(R.id.DERECHOS);
        copyrightText.setText(R.string.derechos);

        languageLabel = findViewById(R.id.IDIOMATITULO);
        languageLabel.setText(R.string.idioma);
        languageSpinner = findViewById(R.id.SELECTIDIOMA);

        final ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.idiomas_spinner, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        languageSpinner.setAdapter(adapter);

        // Same code-to-row mapping as in refreshTexts; the two must change together.
        if (this.getLanguage().equals("es")) {
            languageSpinner.setSelection(0);
        } else if (this.getLanguage().equals("en")) {
            languageSpinner.setSelection(1);
        } else if (this.getLanguage().equals("de")) {
            languageSpinner.setSelection(2);
        } else {
            languageSpinner.setSelection(3);
        }

        // Android also reports the initial selection here. Each branch checks the stored code, so
        // a row that already matches does nothing, and only a real change saves a language and
        // redraws the texts. Example: with en stored, the user picks row 3, so tr is stored and
        // refreshTexts runs.
        languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                if ((pos == 0) && (!InfoActivity.this.getLanguage().equals("es"))) {
                    InfoActivity.this.setLanguage("es");
                    refreshTexts();
                } else if ((pos == 1) && (!InfoActivity.this.getLanguage().equals("en"))) {
                    InfoActivity.this.setLanguage("en");
                    refreshTexts();
                } else if ((pos == 2) && (!InfoActivity.this.getLanguage().equals("de"))) {
                    InfoActivity.this.setLanguage("de");
                    refreshTexts();
                } else if ((pos == 3) && (!InfoActivity.this.getLanguage().equals("tr"))) {
                    InfoActivity.this.setLanguage("tr");
                    refreshTexts();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {}

        });

        // Reset here so that each new instance starts out reporting no change.
        exercisesChanged = false;
        exercisesLabel = findViewById(R.id.EJERCICIOSTITULO);
        exercisesLabel.setText(R.string.ejercicios);

        audioCheckBox = findViewById(R.id.AUDIOS);
        audioCheckBox.setText(R.string.audios);
        // Starts from the stored flag, which is true when it has never been set.
        audioCheckBox.setChecked(isAudioEnabled());
        audioCheckBox.setOnClickListener(new CheckBox.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // By the time the click arrives the checkbox has already toggled, so isChecked
                // gives the new state, and that state is stored as it is.
                final boolean checked = ((CheckBox)v).isChecked();
                if (checked) {
                    InfoActivity.this.saveAudioEnabled(true);
                } else {
                    InfoActivity.this.saveAudioEnabled(false);
                }
            }
        });

        deleteStatsButton = findViewById(R.id.BORRARESTADISTICAS);
        deleteStatsButton.setText(R.string.borraestadisticas);
        deleteStatsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {

                // Only the positive button deletes anything; cancelling or dismissing the dialog
                // leaves the data and exercisesChanged untouched.
                new AlertDialog.Builder(InfoActivity.this)
                       .setTitle(R.string.alertaborrartitulo)
                       .setMessage(R.string.alertaborrarmsg)
                       .setPositiveButton(R.string.alertaborrarOK, new DialogInterface.OnClickListener() {
                           @Override
                           public void onClick(DialogInterface dialog, int which) {
                             //delete statistics:
                             InfoActivity.this.deleteStatistics();
                             //notify that the statistics were deleted:
                             exercisesChanged = true;
                           }
                       })
                       .setNegativeButton(R.string.alertaborrarCANCEL, new DialogInterface.OnClickListener() {
                           @Override
                           public void onClick(DialogInterface dialog, int which) {
                             // do nothing
                           }
                       })
                       .setIcon(android.R.drawable.ic_dialog_alert)
                       .show();

            }
        });  //deleteStatsButton

        ratingTitle = findViewById(R.id.VOTAR_TITULO);
        ratingTitle.setText(getResources().getString(R.string.INFO_VOTAR_TITULO));

        ratingText = findViewById(R.id.VOTAR_EXPLICACION);
        ratingText.setText(getResources().getString(R.string.INFO_VOTAR_EXPLICACION));

        rateButton = findViewById(R.id.VOTAR);
        rateButton.setText(getResources().getString(R.string.INFO_GOOGLEPLAY));
        rateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // Tries the store app through the market scheme first. If no activity handles it,
                // startActivity throws, and the same listing for this package name opens as a web
                // page instead.
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));
                try {
                    //try to go to the Google Play page:
                    startActivity(intent);
                } catch (final Exception e) {
                    //try to launch the browser:
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                } //end catch

            } //end onClick()

        }); //end OnClickLister

        faqButton = findViewById(R.id.FAQ);
        faqButton.setText(getResources().getString(R.string.INFO_FAQ));
        faqButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {

                // es and en each get their own FAQ page; every other code, de and tr included,
                // opens the last page.
                if (getLanguage().equals("es")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/p/android-preguntas-frecuentes.html")));
                } else if (getLanguage().equals("en")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/p/android-faq.html")));
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/p/android-haufig-gestellte-fragen.html")));
                }

            } //end onClick()

        }); //end OnClickLister

        supportText = findViewById(R.id.SUPPORT);
        supportText.setText(R.string.support);

        contactButton = findViewById(R.id.CONTACTAR);
        contactButton.setText(getResources().getString(R.string.INFO_PREGUNTAS));
        contactButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {

                // Builds a mailto intent to the support address, with the app name as subject and
                // an empty body, and lets the user choose a mail client through a chooser.
                final Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@vendor.example", null));
                i.putExtra(Intent.EXTRA_SUBJECT, "Deutsche Grammatik");
                i.putExtra(Intent.EXTRA_TEXT   , "");
                startActivity(Intent.createChooser(i, "Choose an Email client :"));

            } //end onClick()

        }); //end OnClickLister

        allAppsButton = findViewById(R.id.TODASMISAPPS);
        allAppsButton.setText(getResources().getString(R.string.INFO_TODASMISAPPS));
        allAppsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // Opens the developer's store listing, falling back to its web version when
                // nothing handles the market scheme.
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://dev?id=Example%20Vendor"));
                try {
                    //try to go the Google Play page:
                    startActivity(intent);
                } catch (final Exception e) {
                    //try to launch the browser:
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example%20Vendor")));
                } //end catch
            } //end onClick()
        }); //end OnClickLister

        versionProTitle = findViewById(R.id.VERSIONPRO_TITULO);
        versionProTitle.setText(getResources().getString(R.string.INFO_VERSIONPRO_TITULO));

        versionProText = findViewById(R.id.VERSIONPRO_EXPLICACION);
        versionProText.setText(getResources().getString(R.string.INFO_VERSIONPRO_EXPLICACION));

        proButton = findViewById(R.id.VERSIONPRO);
        proButton.setText(getResources().getString(R.string.INFO_TODASMISAPPS));
        // Opens the same developer listing as allAppsButton and carries the same label.
        proButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://dev?id=Example%20Vendor"));
                try {
                    //try to go the Google Play page:
                    startActivity(intent);
                } catch (final Exception e) {
                    //try to launch the browser:
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example%20Vendor")));
                } //end catch
            } //end onClick()
        }); //end OnClickLister

        privacyText = findViewById(R.id.PRIVACYPOLICY);
        // fromHtml turns the u tag into underlined text so it reads as a link; a tap opens the
        // privacy page.
        privacyText.setText(Html.fromHtml("<u>Privacy Policy</u>"));
        privacyText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/p/privacy-policy.html")));
            } //end onClick()
        }); //end OnClickLister

        aboutText = findViewById(R.id.ABOUT2);
        aboutText.setText(R.string.about2);

    } //end onCreate()

    /**
     * Handles the Up arrow enabled in onCreate and returns the same result as onBackPressed; any
     * other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                //flecha atrás:
                final Intent returnIntent = new Intent();
                returnIntent.putExtra("actualizarejercicios",exercisesChanged);
                setResult(Activity.RESULT_OK,returnIntent);
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);

        } //end switch

    } //end onOptionsItemSelected()

} //end Class
