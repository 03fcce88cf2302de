/*
 * Runs the main screen of a grammar app. At startup it decodes its SQL queries, opens a content
 * database and a progress database through SQLCipher, and loads groups, subgroups, exercise texts,
 * search keys and exercise ids into four parallel per-language lists. It then loads the user's
 * notes. prepareItems points the current* fields at one language's lists and flattens them into
 * rows for a single ListView. That ListView shows either a searchable topic list or an exercise
 * list with scores. Row taps open VerGramatica or ExerciseActivity, and their results come back
 * through onActivityResult to refresh scores or adapters.
 */
package com.gmail.bunterdickhaeuter.deutschegrammatik;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.data.ui.AppDatabases;
import app.data.ui.ExerciseAdapter;
import app.data.ui.SubgroupAdapter;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Implements OnInitListener so the text-to-speech engine created in onActivityResult calls back
 * onInit on this activity.
 */
public class AppState extends AppCompatActivity
        implements TextToSpeech.OnInitListener {

    /**
     * Language code the lists were last built for; onStart compares it with the saved preference
     * to decide whether to rebuild.
     */
    private String currentLanguage;

    /**
     * Points at one of the groups* lists, chosen by prepareItems; index i is the position of a
     * group.
     */
    private ArrayList<String> currentTitles;

    /**
     * Parallel to currentTitles; each inner list holds "id--text--column1" strings for the
     * subgroups of that group.
     */
    private ArrayList<ArrayList<String>> currentSubgroups;

    /**
     * Exercise page bodies for the chosen language, read by buildHtmlPage at index subgroup id -
     * 1.
     */
    private ArrayList<String> currentExercises;

    /**
     * Entries have the form "id-n-text-count" from loadSubgroupIds and are split on "-", so the
     * text part must not contain a hyphen or the count field shifts.
     */
    private ArrayList<String> currentIds;

    /**
     * Lowercase-compared search keys, indexed by subgroup id - 1 in the search watcher.
     */
    private ArrayList<String> currentSearchKeys;

    /**
     * Subgroup id to "id--text--column1" for the chosen language, used to rebuild rows for search
     * hits.
     */
    Map<Integer, String> currentLabels;

    /**
     * Subgroup id to the index of its group in the groups* lists, filled while buildSubgroupLists
     * walks the groups.
     */
    Map<Integer, Integer> subgroupIndexById = new HashMap<Integer, Integer>();

    Map<Integer, String> labelsEs = new HashMap<Integer, String>();

    Map<Integer, String> labelsEn = new HashMap<Integer, String>();

    Map<Integer, String> labelsDe = new HashMap<Integer, String>();

    Map<Integer, String> labelsOther = new HashMap<Integer, String>();

    /**
     * Each per-language set of lists is filled from the same cursor rows, so index i refers to the
     * same row in all four variants.
     */
    private ArrayList<String> groupsEs = new ArrayList<String>();

    private ArrayList<String> groupsEn = new ArrayList<String>();

    private ArrayList<String> groupsDe = new ArrayList<String>();

    private ArrayList<String> groupsOther = new ArrayList<String>();

    private ArrayList<String> exercisesEs = new ArrayList<String>();

    private ArrayList<String> exercisesEn = new ArrayList<String>();

    private ArrayList<String> exercisesDe = new ArrayList<String>();

    private ArrayList<String> exercisesOther = new ArrayList<String>();

    private ArrayList<ArrayList<String>> subgroupsEs = new ArrayList<ArrayList<String>>();

    private ArrayList<ArrayList<String>> subgroupsEn = new ArrayList<ArrayList<String>>();

    private ArrayList<ArrayList<String>> subgroupsDe = new ArrayList<ArrayList<String>>();

    private ArrayList<ArrayList<String>> subgroupsOther = new ArrayList<ArrayList<String>>();

    private ArrayList<String> searchKeysEs = new ArrayList<String>();

    private ArrayList<String> searchKeysEn = new ArrayList<String>();

    private ArrayList<String> searchKeysDe = new ArrayList<String>();

    private ArrayList<String> searchKeysOther = new ArrayList<String>();

    private ArrayList<String> idsEs = new ArrayList<String>();

    private ArrayList<String> idsEn = new ArrayList<String>();

    private ArrayList<String> idsDe = new ArrayList<String>();

    private ArrayList<String> idsOther = new ArrayList<String>();

    /**
     * Parallel to currentIds: one "points-percent%" text per exercise row, rebuilt by
     * updateScores.
     */
    private ArrayList<String> scoreTexts = new ArrayList<String>();

    /**
     * Flattened full topic list: a "0--groupTitle" header row followed by
     * "1--groupTitle--id--text--column1" rows for its subgroups. prepareItems clears and refills
     * this same object.
     */
    private ArrayList<String> subgroupItems = new ArrayList<String>();

    /**
     * Rows matching the current search, in the same format as subgroupItems; item clicks index
     * into it while searchActive is true.
     */
    private ArrayList<String> filteredItems = new ArrayList<String>();

    /**
     * Style text loaded once by loadHtmlPage and placed inside the style element of every page
     * from buildHtmlPage.
     */
    private String htmlContent;

    private EditText searchInput;

    private Button clearButton;
    static SharedPreferences prefs;
    private ListView listView;

    private SubgroupAdapter subgroupAdapter;
    private ExerciseAdapter exerciseAdapter;

    /**
     * Selects which list click positions refer to: filteredItems when true, subgroupItems
     * otherwise.
     */
    private boolean searchActive = false;
    private String searchText;

    /**
     * True while the subgroup adapter is on the ListView, false while the exercise adapter is.
     */
    boolean showingSubgroups;

    /**
     * Notes text per subgroup, indexed by subgroup id - 1 and padded by loadNotes so that the
     * index lines up with currentSearchKeys.
     */
    public static ArrayList<String> notes = new ArrayList<String>();

    /**
     * Kept so onStart can retitle items after a language change; it stays null until
     * onCreateOptionsMenu runs.
     */
    private Menu optionsMenu;

    static AdRequest adRequest;
    static InterstitialAd interstitialAd;
    static boolean interstitialPending;
    static int interstitialCounter;
    /**
     * User data: notes and per-group scores.
     */
    private SQLiteDatabase progressDb;
    /**
     * Read-only content source: groups, subgroups, exercise texts and counts.
     */
    private SQLiteDatabase contentDb;

    /**
     * The query strings are filled by loadQueries; the *Prefix queries get a numeric id appended
     * before running.
     */
    private String groupsQuery;
    private String subgroupsQuery;
    private String exercisesQuery;
    private String notesQuery;
    private String subgroupIdsQuery;
    private String exerciseCountQueryPrefix;
    private String scoreQuery;
    private String groupCountQuery;
    private String scoreByIdQuery;
    private String htmlQueryPrefix;

    /**
     * Static and created only when the voice data check passes, so it may be null; onDestroy
     * checks for that.
     */
    static TextToSpeech tts;

    /**
     * The activity starts on the subgroup list.
     */
    public AppState() {

        showingSubgroups = true;
    }

    /**
     * Item ids 1 to 3 must match the cases in onOptionsItemSelected and the findItem calls in
     * onStart.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        optionsMenu = menu;

        menu.add(Menu.NONE, 1, 1,
                R.string.menu_gramatica);
        menu.add(Menu.NONE, 2, 2,
                R.string.menu_ejercicios);
        menu.add(Menu.NONE, 3, 3,
                R.string.menu_configuracion);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        return true;
    }

    /**
     * Ids 1 and 2 swap the list in place; id 3 opens InfoActivity with request code 3.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case 1:
                showSubgroups();
                break;

            case 2:
                showExercises();
                break;

            case 3:
                Intent intent = new Intent(this, InfoActivity.class);
                startActivityForResult(intent, 3);
                break;
        }
        return true;
    }

    /**
     * Request codes: 1 is VerGramatica, 2 is ExerciseActivity, 3 is InfoActivity, and 1234
     * is the text-to-speech data check started in onCreate.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if ((requestCode == 1) && (resultCode == RESULT_OK)) {
            // New notes only need a redraw of the subgroup rows; the list contents are unchanged.
            if (data.getBooleanExtra("nuevasnotas", false)) {
                subgroupAdapter.notifyDataSetChanged();
            }
        }

        // If the voice data check passes, the engine is created and onInit sets it to German.
        // Otherwise the system installer is offered, and a missing installer is ignored.
        if (requestCode == 1234) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                tts = new TextToSpeech(this, this);

            } else {

                try {
                    Intent installIntent = new Intent();
                    installIntent.setAction(
                            TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                    startActivity(installIntent);
                } catch (Exception e) {

                }

            }

        }


        // updateScores refills scoreTexts before the adapter is notified, so the rows show the new
        // percentages.
        if ((requestCode == 2) && (resultCode == RESULT_OK)) {

            if (data.getBooleanExtra("ejercicioshechos", false)) {
                updateScores();
                exerciseAdapter.notifyDataSetChanged();
            }
        }


        if ((requestCode == 3) && (resultCode == RESULT_OK)) {

            if (data.getBooleanExtra("actualizarejercicios", false)) {
                updateScores();
                exerciseAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {

            case Configuration.ORIENTATION_LANDSCAPE:

                break;

            case Configuration.ORIENTATION_PORTRAIT:

                break;
        }

    }

    /**
     * Runs on every return to the screen, but rebuilds only when the saved language differs from
     * currentLanguage, for example after InfoActivity changed it.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if (!currentLanguage.equals(getSavedLanguage())) {
            if (showingSubgroups) {
                currentLanguage = getSavedLanguage();
                // prepareItems re-points the current* aliases and refills subgroupItems; the
                // adapters are then rebound to the new lists.
                prepareItems();
                subgroupAdapter.setItems(subgroupItems);
                subgroupAdapter.notifyDataSetChanged();
                exerciseAdapter.setItems(currentIds, scoreTexts);
                // The search is cleared so the filter built from the old language's keys is
                // discarded.
                clearButton.setVisibility(View.INVISIBLE);
                searchActive = false;
                searchInput.setText("");
                getSupportActionBar().setTitle(
                        " " + getResources().getString(R.string.temas));
                getSupportActionBar().setBackgroundDrawable(
                        new ColorDrawable(0xff212121));
            } else {
                currentLanguage = getSavedLanguage();
                prepareItems();
                exerciseAdapter.setItems(currentIds, scoreTexts);
                exerciseAdapter.notifyDataSetChanged();
                // A search left behind the exercise list is reset too; the watcher hands the
                // refilled subgroupItems back to the subgroup adapter.
                searchInput.setText("");
                getSupportActionBar().setTitle(
                        " " + getResources().getString(R.string.ejercicios));
                getSupportActionBar().setBackgroundDrawable(
                        new ColorDrawable(0xfffe676d));
            }

            // The titles are string resources, so they are re-read for the menu after the language
            // switch.
            optionsMenu.findItem(1).setTitle(R.string.menu_gramatica);
            optionsMenu.findItem(2).setTitle(R.string.menu_ejercicios);
            optionsMenu.findItem(3).setTitle(R.string.menu_configuracion);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(
                R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayOptions(
                ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_SHOW_HOME
                        | ActionBar.DISPLAY_SHOW_TITLE);
        // The locale is applied before the first getString so the title is already in the saved
        // language.
        currentLanguage = getSavedLanguage();
        applyLocale(currentLanguage);

        getSupportActionBar().setTitle(" " + getResources().getString(R.string.temas));

        getSupportActionBar().setBackgroundDrawable(
                new ColorDrawable(0xff212121));

        prefs = getSharedPreferences("mispreferencias", Context.MODE_PRIVATE);

        // The query fields are empty until this runs, and every load method below depends on them.
        loadQueries();

        // SQLCipher needs its native libraries loaded before any database is opened.
        SQLiteDatabase.loadLibs(this);

        AppDatabases databaseHelperA = new AppDatabases(this, "DATA_A.021", true);
        AppDatabases databaseHelperB = new AppDatabases(this, "DATA_B.013", false);

        // An exception here leaves contentDb or progressDb unassigned and is not reported.
        try {
            contentDb = databaseHelperA.openPrimaryDatabase();
            progressDb = databaseHelperB.openSecondaryDatabase();
        } catch (Exception ex) {
        }


        // A one-time step: the flag is committed first, then deleteSecondaryFiles runs with
        // DataNames.dataFiles, so the deletion happens at most once per installation.
        Boolean tablas20e2borradas = prefs.getBoolean("tablas20borradas", false);
        if (!tablas20e2borradas) {
            SharedPreferences.Editor editor3 = prefs.edit();

            editor3.putBoolean("tablas20borradas", true).commit();

            databaseHelperB.deleteSecondaryFiles(DataNames.dataFiles);
        }
        // Loads htmlContent once; every later page built by buildHtmlPage reuses it.
        loadHtmlPage(4);

        // The order matters. buildSubgroupLists iterates groupsEs, loadNotes needs the group
        // count, prepareItems needs every per-language list, and updateScores reads the currentIds
        // that prepareItems selects.
        loadGroups();

        buildSubgroupLists();

        loadExercises();

        loadNotes();

        loadSubgroupIds();

        prepareItems();

        updateScores();

        searchActive = false;
        searchText = "";

        // The result comes back as request code 1234; if no activity handles the intent, the
        // exception is ignored and tts stays null.
        Intent checkIntent = new Intent();
        try {
            checkIntent
                    .setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
            startActivityForResult(checkIntent, 1234);
        } catch (Exception e) {

        }

        searchInput =
                findViewById(R.id.inputSearch);
        searchInput.setHint(" ");

        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2,
                                      int arg3) {

                // Lowercased so the match is case-insensitive, as long as the search keys are
                // stored in lowercase; the user's notes are lowercased where they are compared.
                searchText = searchInput.getText().toString()
                        .toLowerCase();

                // Positions change with each filter, so the highlighted row is cleared.
                subgroupAdapter.selectedPosition = -1;

                // Example: if the keys at indexes 0 and 4 match, ids 1 and 5 are selected and
                // filteredItems gets a header and a row for each, 4 entries in all, even when both
                // hits share a group.
                if (searchText.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                    searchActive = true;
                    ArrayList<Integer> selectedSubgroupNumbers = new ArrayList<Integer>();
                    // Assumes currentSearchKeys and notes have the same length and are both
                    // indexed by subgroup id - 1. The match adds j + 1 to turn the index back into
                    // an id.
                    for (int j = 0; j < currentSearchKeys.size(); j++) {
                        if ((currentSearchKeys.get(j).indexOf(searchText) >= 0) || (notes.get(j).toLowerCase().indexOf(searchText) >= 0)) {
                            selectedSubgroupNumbers.add(j + 1);
                        }
                    }
                    filteredItems.clear();
                    for (int n = 0; n < (selectedSubgroupNumbers.size() ); n++) {
                        // subgroupIndexById turns the subgroup id into its group index so the
                        // header shows the group title.
                        filteredItems.add("0--" + currentTitles.get(subgroupIndexById.get((selectedSubgroupNumbers.get(n)))));
                        filteredItems.add("1--" + currentTitles.get(subgroupIndexById.get((selectedSubgroupNumbers.get(n)))) + "--"
                                + currentLabels.get(selectedSubgroupNumbers.get(n)));
                    }
                    subgroupAdapter.setItems(filteredItems);
                    subgroupAdapter.notifyDataSetChanged();
                } else {
                    clearButton.setVisibility(View.INVISIBLE);
                    searchActive = false;
                    // An empty text restores the full list without rebuilding it.
                    subgroupAdapter.setItems(subgroupItems);
                    subgroupAdapter.notifyDataSetChanged();

                }

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        // Setting the text to empty fires the watcher, which restores the full list; the button
        // then hides the keyboard.
        clearButton =
                findViewById(R.id.cruzBorrar);

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearButton.setVisibility(View.INVISIBLE);
                searchInput.setText("");
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
            }
        });

        listView =
                findViewById(R.id.mainListView);

        // Both adapters are built here; the ListView starts on the subgroup adapter, which matches
        // showingSubgroups.
        subgroupAdapter = new SubgroupAdapter(this, R.layout.layout_fila_subgrupo, subgroupItems);

        exerciseAdapter = new ExerciseAdapter(this, R.layout.layout_fila_ejercicios, currentIds, scoreTexts);

        listView.setAdapter(subgroupAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                if (showingSubgroups == true) {
                    // Header rows begin with "0" and do nothing on tap; only rows beginning with
                    // "1" open a page.
                    String filas = searchActive ? filteredItems.get(position) : subgroupItems.get(position);
                    int esSubgrupo = Integer.parseInt(filas.split("--")[0]);

                    if (esSubgrupo == 1) {
                        subgroupAdapter.selectedPosition = position;
                        subgroupAdapter.notifyDataSetChanged();

                        Intent intent = new Intent(AppState.this,
                                VerGramatica.class);
                        if (searchActive == true) {
                            // For a row "1--Title--12--Sub--x", split gives id "12" at index 2 and
                            // subgroup text "Sub" at index 3; during a search the search text is
                            // passed along as well.
                            intent.putExtra("HTML_INCOMPLETO",
                                    buildHtmlPage(filteredItems.get(position)));
                            intent.putExtra("subgrupo", filteredItems.get(position)
                                    .split("--")[3]);
                            intent.putExtra("idsubgrupo", filteredItems.get(position)
                                    .split("--")[2]);
                            intent.putExtra("cadenaBuscadaBusquedaCompleta", searchText);
                        } else {
                            intent.putExtra("HTML_INCOMPLETO",
                                    buildHtmlPage(subgroupItems.get(position)));
                            intent.putExtra("subgrupo", subgroupItems.get(position)
                                    .split("--")[3]);
                            intent.putExtra("idsubgrupo", subgroupItems.get(position)
                                    .split("--")[2]);
                        }

                        // Request code 1 routes the result to the notes check in onActivityResult.
                        startActivityForResult(intent, 1);
                    }
                } else {
                    Intent intent2 = new Intent(AppState.this,
                            ExerciseActivity.class);
                    // For an entry "7-2-Text-10", split on "-" gives group id 7, description
                    // "Text" and 10 questions.
                    intent2.putExtra("id_grupo", Integer
                            .parseInt(currentIds.get(position)
                                    .split("-")[0]));
                    intent2.putExtra("desc_grupo", currentIds.get(position)
                            .split("-")[2]);
                    intent2.putExtra("numeropreguntas", Integer
                            .parseInt(currentIds.get(position)
                                    .split("-")[3]));

                    // The current net score for the group is passed along with the exercise.
                    intent2.putExtra("richtigmenosfalsch",getCorrectMinusWrong(Integer.parseInt(currentIds.get(position)
                            .split("-")[0])));

                    startActivityForResult(intent2, 2);
                }
            }
        });

        // The dialog appears on at most the first five launches. The counter is committed before
        // it shows. "No, Thanks" jumps it to 5, which ends the prompts, and "Remind me later"
        // leaves it as is.
        int contadorpubli8 = prefs.getInt("contadorparapubliapp8", 0);
        if (contadorpubli8 < 5) {
            contadorpubli8++;
            SharedPreferences.Editor editor2 = prefs.edit();
            editor2.putInt("contadorparapubliapp8", contadorpubli8).commit();
            new AlertDialog.Builder(this)
                    .setTitle(
                            "News")
                    .setMessage(
                            "Basic Dictionary for German Students:\n\n - over 220 000 words and phrases!\n - It is FREE and works 100% OFFLINE\n\n")
                    .setPositiveButton(
                            "Google\nPlay",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {

                                    // This opens the store app by its market scheme; if nothing
                                    // handles that, the web address is opened instead.
                                    Intent rateIntent = new Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("market://developer?id=Sample%20Studio"));
                                    try {
                                        startActivity(rateIntent);
                                    } catch (Exception e) {
                                        startActivity(new Intent(
                                                Intent.ACTION_VIEW,
                                                Uri.parse("https://play.google.com/store/apps/developer?id=Sample%20Studio")));
                                    }

                                }
                            })
                    .setNegativeButton(
                            "No,\nThanks",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    SharedPreferences prefs = getSharedPreferences(
                                            "mispreferencias",
                                            Context.MODE_PRIVATE);
                                    prefs.edit()
                                            .putInt("contadorparapubliapp8", 5)
                                            .commit();

                                }
                            })
                    .setNeutralButton(
                            "Remind me\nlater",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {

                                }
                            })
                    .setIcon(
                            android.R.drawable.ic_dialog_info).show();

        }

        // Stored values 0 to 19 only count launches. Values 20 to 24 show the rating dialog and
        // count up, so there are at most five prompts per cycle. "Rate Now" stores 40, which stops
        // the prompts for good, and "No, Thanks" stores 0, which restarts the 20-launch wait.
        int contador = prefs.getInt("contadorparavotar2", 0);
        if (contador < 20) {
            contador++;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("contadorparavotar2", contador).commit();
        } else if (contador > 19 && contador < 25) {
            contador++;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("contadorparavotar2", contador).commit();
            new AlertDialog.Builder(this)
                    .setTitle(
                            "Rate us")
                    .setMessage(
                            "Please rate and review the app if you like it!\n")
                    .setPositiveButton(
                            "Rate Now",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {

                                    SharedPreferences prefs = getSharedPreferences(
                                            "mispreferencias",
                                            Context.MODE_PRIVATE);
                                    prefs.edit().putInt("contadorparavotar2", 40)
                                            .commit();

                                    Intent rateIntent = new Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("market://details?id="
                                                    + getApplicationContext()
                                                    .getPackageName()));
                                    try {
                                        startActivity(rateIntent);
                                    } catch (Exception e) {
                                        startActivity(new Intent(
                                                Intent.ACTION_VIEW,
                                                Uri.parse("https://play.google.com/store/apps/details?id="
                                                        + getApplicationContext()
                                                        .getPackageName())));
                                    }

                                }
                            })
                    .setNegativeButton(
                            "No,\nThanks",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    SharedPreferences prefs = getSharedPreferences(
                                            "mispreferencias",
                                            Context.MODE_PRIVATE);
                                    prefs.edit().putInt("contadorparavotar2", 0)
                                            .commit();

                                }
                            })
                    .setNeutralButton(
                            "Remind me\nlater",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                }
                            })
                    .setIcon(
                            android.R.drawable.ic_dialog_info).show();

        }

        // The interstitial counter persists across launches, while the pending flag starts false
        // on each create.
        interstitialCounter = prefs.getInt(
                "interstitial_contador", 0);

        interstitialPending = false;
    }

    /**
     * The engine is static, so it is stopped and released here before the activity goes away.
     */
    @Override
    public void onDestroy() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onInit(int status) {
        // The language can only be set once the engine has finished initializing.
        if (status == TextToSpeech.SUCCESS) {
            tts.setLanguage(Locale.GERMANY);
        }
    }

    /**
     * This only acts when switching away from subgroups. The search box is hidden by giving its
     * frame a height of zero, and the search state is left as it was.
     */
    private void showExercises() {
        if (showingSubgroups == true) {
            showingSubgroups = false;
            getSupportActionBar().setTitle(" " + getResources().getString(R.string.ejercicios));
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(0xfffe676d));
            searchInput.setVisibility(View.INVISIBLE);
            findViewById(R.id.framelayoutinputsearch).getLayoutParams().height=0;
            findViewById(R.id.principal).setBackgroundColor(Color.parseColor("#faf8f3"));
            listView.setAdapter(exerciseAdapter);
            exerciseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * This restores the search frame to wrap its content; whatever filter the subgroup adapter
     * held is shown again unchanged.
     */
    private void showSubgroups() {
        if (showingSubgroups == false) {
            showingSubgroups = true;
            getSupportActionBar().setTitle(" " + getResources().getString(R.string.temas));
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(0xff212121));
            searchInput.setVisibility(View.VISIBLE);
            findViewById(R.id.framelayoutinputsearch).getLayoutParams().height=FrameLayout.LayoutParams.WRAP_CONTENT;
            findViewById(R.id.principal).setBackgroundColor(Color.parseColor("#C9BFC4"));
            listView.setAdapter(subgroupAdapter);
            subgroupAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The id is appended to the query prefix, and columns 0 and 1 of the row are joined with a
     * space.
     */
    private void loadHtmlPage(int id){
        Cursor c2 = contentDb.rawQuery(htmlQueryPrefix + id, null);
        c2.moveToFirst();
        if (c2.isAfterLast() == false) {
            htmlContent = c2.getString(0) + " " + c2.getString(1);
        }
        // Image paths starting with "../" are rewritten to bare file names so they resolve next to
        // the page instead of one folder up.
        htmlContent = htmlContent.replaceAll("../fondo.png","fondo.png" );
                      htmlContent = htmlContent.replaceAll("../icono_info.png","icono_info.png" );
                      htmlContent = htmlContent.replaceAll("../icono_example.png","icono_example.png" );
        c2.close();
    }

    /**
     * Each row gives "column0-column1-text-count" strings, one per language. The count comes from
     * a separate countExercises query for the row's id, so this runs one extra query per row.
     */
    private void loadSubgroupIds(){
        Cursor c8 = contentDb.rawQuery(subgroupIdsQuery, null);
        c8.moveToFirst();
        while (c8.isAfterLast() == false) {
            int t = countExercises(c8.getInt(0));
            idsEs.add(c8.getInt(0) + "-" + c8.getInt(1) + "-" + c8.getString(2)
                    + "-" + t);
            idsEn.add(c8.getInt(0) + "-" + c8.getInt(1) + "-" + c8.getString(3)
                    + "-" + t);
            idsDe.add(c8.getInt(0) + "-" + c8.getInt(1) + "-" + c8.getString(4)
                    + "-" + t);
            idsOther.add(c8.getInt(0) + "-" + c8.getInt(1) + "-" + c8.getString(4)
                    + "-" + t);
            c8.moveToNext();
        }
        c8.close();
    }


    /**
     * Columns 0 to 3 are exercise texts and columns 4 to 7 are search keys. Other code reads these
     * lists at index id - 1, so the rows are expected in id order without gaps.
     */
    private void loadExercises(){
        Cursor c2 = contentDb.rawQuery(exercisesQuery, null);
        c2.moveToFirst();
        while (c2.isAfterLast() == false) {
            exercisesEs.add(c2.getString(0));
            exercisesEn.add(c2.getString(1));
            exercisesDe.add(c2.getString(2));
            exercisesOther.add(c2.getString(3));
            searchKeysEs.add(c2.getString(4));
            searchKeysEn.add(c2.getString(5));
            searchKeysDe.add(c2.getString(6));
            searchKeysOther.add(c2.getString(7));
            c2.moveToNext();
        }
        c2.close();
    }

    /**
     * Columns 0 to 3 hold the group title in each language variant, one row per group.
     */
    private void loadGroups(){
        Cursor c1 = contentDb.rawQuery(groupsQuery, null);
        c1.moveToFirst();
        while (c1.isAfterLast() == false) {
            groupsEs.add(c1.getString(0));
            groupsEn.add(c1.getString(1));
            groupsDe.add(c1.getString(2));
            groupsOther.add(c1.getString(3));
            c1.moveToNext();
        }
        c1.close();
    }

    /**
     * Pads notes so that its index equals the number in column 1 minus 1. For example, rows
     * numbered 1 and 3 with 4 groups give ["a", "", "c", ""]. Rows must come in ascending order of
     * that number, and a null text is stored as "".
     */
    private void loadNotes(){
        // The total group count decides how many empty entries pad the end of the list after the
        // last stored note.
        int numeroDeGrupos = countGroups();
        int j = 1;
        Cursor c2 = progressDb.rawQuery( notesQuery, null);
        c2.moveToFirst();
        while (c2.isAfterLast() == false) {

            // This fills the gap up to the row's number; for example, after row 1 a row numbered 3
            // adds one "" first.
            while (j < c2.getInt(1)) {
                notes.add("");
                j++;
            }

            if (c2.getString(0) != null) {
                notes.add(c2.getString(0));
            } else {
                notes.add("");
            }
            j++;
            c2.moveToNext();
        }
        c2.close();
        while (j <= numeroDeGrupos) {
            notes.add("");
            j++;
        }
    }

    /**
     * This runs one query per group, always bound to the group's groupsEs title, whatever language
     * is active.
     */
    private void buildSubgroupLists(){
        for (int i = 0; i < groupsEs.size(); i++) {
            ArrayList<String> subgTitulosEs = new ArrayList<String>();
            ArrayList<String> subgTitulosEn = new ArrayList<String>();
            ArrayList<String> subgTitulosDe = new ArrayList<String>();
            ArrayList<String> subgTitulosOther = new ArrayList<String>();
            Cursor c4 = contentDb.rawQuery(subgroupsQuery,
                    new String[]{groupsEs.get(i)});
            c4.moveToFirst();
            while (c4.isAfterLast() == false) {
                // Column 0 is the subgroup id, columns 2 to 5 are the language texts and column 1
                // is appended as the third field.
                subgTitulosEs.add(c4.getInt(0) + "--" + c4.getString(2) + "--"
                        + c4.getString(1));
                subgTitulosEn.add(c4.getInt(0) + "--" + c4.getString(3) + "--"
                        + c4.getString(1));
                subgTitulosDe.add(c4.getInt(0) + "--" + c4.getString(4) + "--"
                        + c4.getString(1));
                subgTitulosOther.add(c4.getInt(0) + "--" + c4.getString(5) + "--"
                        + c4.getString(1));

                subgroupIndexById.put(c4.getInt(0),i);

                labelsEs.put(c4.getInt(0), c4.getInt(0) + "--" + c4.getString(2) + "--"
                        + c4.getString(1));
                labelsEn.put(c4.getInt(0), c4.getInt(0) + "--" + c4.getString(3) + "--"
                        + c4.getString(1));
                labelsDe.put(c4.getInt(0), c4.getInt(0) + "--" + c4.getString(4) + "--"
                        + c4.getString(1));
                labelsOther.put(c4.getInt(0), c4.getInt(0) + "--" + c4.getString(5) + "--"
                        + c4.getString(1));

                c4.moveToNext();
            }
            c4.close();
            subgroupsEs.add(subgTitulosEs);
            subgroupsEn.add(subgTitulosEn);
            subgroupsDe.add(subgTitulosDe);
            subgroupsOther.add(subgTitulosOther);
        }

    }

    /**
     * No row or any exception gives 0; for example 8 correct and 3 wrong returns 5.
     */
    private int getCorrectMinusWrong(int idGrupo){
        int correct = 0;
        int wrong = 0;
        try {
            Cursor c3 = progressDb.rawQuery(scoreByIdQuery,
                    new String[]{String.valueOf(idGrupo)});
            c3.moveToFirst();
            if (c3.isAfterLast() == false) {
                correct = c3.getInt(0);
                wrong = c3.getInt(1);
            }
            c3.close();
        } catch (Exception ex) {
            correct = 0;
            wrong = 0;
        }

        return (correct - wrong);

    }

    /**
     * For "1--Title--12--Sub--x" this takes id 12, title "Title" and subgroup "Sub", and the body
     * comes from currentExercises at index 11. The script is loaded by a relative path, so the
     * viewer must supply a base location for it.
     */
    private String buildHtmlPage(String cadenas){
        int idEjercicio = Integer.parseInt(cadenas.split("--")[2]);
        String titulo = cadenas.split("--")[1];
        String grupo = cadenas.split("--")[3];
        String aHtml = "<HTML><HEAD><title>verb</title><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"><style type=\"text/css\">"
                + htmlContent
                + ".ejemplo-titulo{ margin-left: 0 cm;</style><script src='SearchWebView.js' type='text/javascript'></script></HEAD><BODY>"
                + "<h1>"
                + titulo
                + "<span>"
                + grupo
                + "</span></h1>"
                + currentExercises.get(idEjercicio - 1) + "<b><pre>";

        return aHtml;
    }

    /**
     * An empty code leaves the configuration unchanged. Otherwise the JVM default locale and the
     * base context's resources are both switched to the given language.
     */
    public void applyLocale(String valor) {
        if (valor.equalsIgnoreCase("")) {
            return;
        }
        Locale mLocale = new Locale(valor);
        Locale.setDefault(mLocale);
        Configuration config = new Configuration();
        config.locale = mLocale;
        getBaseContext().getResources().updateConfiguration(
                config,
                getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Returns 0 when the query yields no row.
     */
    private int countGroups() {
        Cursor c9 = contentDb.rawQuery( groupCountQuery, null);
        c9.moveToFirst();
        int t = 0;
        if (c9.isAfterLast() == false) {
            t = c9.getInt(0);
        }
        c9.close();
        return t;
    }

    /**
     * The group id is appended to the query prefix; when there is no row the result is 0.
     */
    private int countExercises(int idgrupo) {
        Cursor c10 = contentDb.rawQuery(exerciseCountQueryPrefix + idgrupo, null);
        c10.moveToFirst();
        int t = 0;
        if (c10.isAfterLast() == false) {
            t = c10.getInt(0);
        }
        c10.close();
        return t;
    }

    /**
     * Example: 30 points, 10 errors and 20 questions give (20 * 100) / 40 = 50, so the text is
     * "30-50.00%". The result is clamped to 0 to 100. With a question count of 0 the float
     * division gives an infinity, which the clamps turn into 100 or 0.
     */
    private void updateScores() {
        scoreTexts.clear();

        for (int i = 0; i < currentIds.size(); i++) {
            int puntuacion = 0;
            int errores = 0;

            try {
                Cursor c6 = progressDb.rawQuery(scoreQuery,
                        new String[]{currentIds.get(i).split("-")[0]});
                c6.moveToFirst();

                if (c6.isAfterLast() == false) {
                    puntuacion = c6.getInt(0);
                    errores = c6.getInt(1);
                }
                c6.close();
            } catch (Exception ex) {
                puntuacion = 0;
                errores = 0;
            }

            float aciertosenporcentaje = (float) ((puntuacion - errores) * 100)
                    / (Integer.parseInt(currentIds.get(i).split("-")[3]) * 2);
            if (aciertosenporcentaje < 0) {
                aciertosenporcentaje = 0;
            }
            if (aciertosenporcentaje > 100) {
                aciertosenporcentaje = 100;
            }
            // String.format uses the default locale, which applyLocale sets, so the decimal
            // separator follows the chosen language.
            scoreTexts.add(String.format("%d-%.2f%%", puntuacion,
                    aciertosenporcentaje));
        }
    }

    private byte[] decodeBase64(String s) {
        try {
            // Invalid input makes Base64.decode throw IllegalArgumentException, which is rethrown
            // unchecked.
            return Base64.decode(s, Base64.DEFAULT);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * The key repeats over the input: with a 5-byte a and a 2-byte b, the key indexes run 0, 1, 0,
     * 1, 0. An empty b with a non-empty a throws ArithmeticException from i % 0.
     */
    private byte[] xorBytes(byte[] a, byte[] b) {
        byte[] result = new byte[a.length];
        for (int i = 0; i < a.length; i++) {
            result[i] = (byte) (a[i] ^ b[i % b.length]);
        }
        return result;
    }

    /**
     * This reads the preference rather than currentLanguage. Any code other than es, en or de
     * falls back to the Other lists.
     */
    private void prepareItems() {
        String language = getSavedLanguage();

        if (language.equals("es")) {
            currentTitles = groupsEs;
            currentSubgroups = subgroupsEs;
            currentExercises = exercisesEs;
            currentIds = idsEs;
            currentLabels = labelsEs;
            currentSearchKeys = searchKeysEs;
        } else if (language.equals("en")) {
            currentTitles = groupsEn;
            currentSubgroups = subgroupsEn;
            currentExercises = exercisesEn;
            currentIds = idsEn;
            currentLabels = labelsEn;
            currentSearchKeys = searchKeysEn;
        } else if (language.equals("de")) {
            currentTitles = groupsDe;
            currentSubgroups = subgroupsDe;
            currentExercises = exercisesDe;
            currentIds = idsDe;
            currentLabels = labelsDe;
            currentSearchKeys = searchKeysDe;
        } else {
            currentTitles = groupsOther;
            currentSubgroups = subgroupsOther;
            currentExercises = exercisesOther;
            currentIds = idsOther;
            currentLabels = labelsOther;
            currentSearchKeys = searchKeysOther;
        }
        // The list is rebuilt in place; for example, a group "A" with two subgroups adds three
        // rows, one header and two subgroup rows.
        subgroupItems.clear();
        for (int i = 0; i < currentTitles.size(); i++) {
            subgroupItems.add("0--" + currentTitles.get(i));
            for (int k = 0; k < currentSubgroups.get(i).size(); k++) {
                subgroupItems.add("1--" + currentTitles.get(i)
                        + "--" + currentSubgroups.get(i).get(k));
            }
        }
    }

    public String buildKey(String a) {
        double[] quantumKey = {0.0, 0.0, 0.0, 0.0, 0.0};

        StringBuilder result = new StringBuilder();
        result.append("zip");
        int size = quantumKey.length;

        // With 5 entries the loop starts at (int) 0.5 = 0 and its bound is -1.5, so the condition
        // fails at once and the result is "zip" followed by a.
        for (int i = (int) (0.1d * size); i <= (0.3d * size * -1); i++) {
            result.append((char) (int) (double) Math.round(Math.toDegrees(quantumKey[i])) + a);
        }
        result.append(a);

        return result.toString();
    }

    // Base64-decodes the input and XORs it with the key derived from the given salt
    public String decrypt(String a, String b) {

        // String.getBytes and new String use the platform default charset for both directions.
        String c = buildKey(b + "asI8a2");
        byte[] bb = decodeBase64(a);
        byte[] cc = xorBytes(bb, c.getBytes());
        return new String(cc);
    }


    /**
     * Every query field is decoded with the same salt; this must run before any method that calls
     * rawQuery.
     */
    public  void loadQueries() {

        groupsQuery = decrypt("KSw8fGo1SR0GNCMGZyRhVkk3a3wxJgURL19pfzNnKiYvfWxNSR0GNCMGZzVgVkk/a20kJwUTMyYZd0FUCAYdGU8IBzs4PhQ7WQxTDgATWAkGGzUhEVMrQUF1KDwgdnYlLHobMzcMakFwI0k/a20kJwUTMyYZdw==","9)aiZT");
        subgroupsQuery=decrypt("KSw8fGo1SRMQTVMNfTJxJSwobWwvLRMQIF9pfCRhOTY1agVBLR8HIiwMdk0SPiwjenYlLHZ0JTYaez5mKEk2a2YsSRwdLzIFZyZgOyQxbWAiKHojCRY7XUF1KDwgdnYkOnppQUxpVxNWHxtQW1BBJggQJD0=","9)aiZT");
        exercisesQuery=decrypt("KSw8fGo1SQwVLTwbZylmNyUvfHpNSQwVLTwbZylmNyUvfGdNSQwVLTwbZylmNyUvfWxNSQwVLTwbZylmNyUvbXtNSQwVLTwbZyRhVkkmeGUuOwURL19pbiB+NTsvfWxNSQwVLTwbZzVgWi8idmRBLxMaID8WfzNzNygkcGogSTUmBRY7GANLWiA0","9)aiZT");
        notesQuery=decrypt("KSw8fGo1SQwVLTwbFEF7PkkWS0YMSRwdLzIFZy99LiAqfGdBBigwBAFpWhgSMy0=","9)aiZT");
        groupCountQuery=decrypt("KSw8fGo1STk7FB09EEsbWi8idmRBLxMaID8WfzNzNygkcGog","9)aiZT");
        htmlQueryPrefix=decrypt("KSw8fGo1SRkHMl9pezJhJSE1eG1BLwgbLFMLdy5mKT0ieHlBHjIxExZpUQUP","9)aiZT");
        subgroupIdsQuery = decrypt("CQwcXEoVSRMQPjQbbTF9VkkkcHkuRXoQJCAKZyZgLzk/ZmwyRXoQJCAKZyZgLzk/ZmwvRXoQJCAKZyZgLzk/Zm0kSXoyExwkGCd7NCg8ZnkzLB0BLycIaz5mPzokGU4TBi8kQREwGCh2JS4ibHku"
                ,"9)aiZT");
        exerciseCountQueryPrefix=decrypt("KSw8fGo1STk7FB09EEsbWi8idmRBLxMaID8WaDN3PTw+bWgyNg4RMidpTwlXCAxQUE0+DighERxpBUE=","9)aiZT");
        scoreQuery=decrypt("KSw8fGo1SQkBLFsbcSJ6LiA3EAVBOg8ZSTUIdDJxMkBcGUoOHDQgSVlgGAdAFQRQa2wyPBYAIDcGayR4PzszcGooJgl0NjsMaiQSMy0vfns0ORV0XFN2GCZgNTwgGWs4SRMQPjQbbTF9","9)aiZT");
        scoreByIdQuery=decrypt("KSw8fGo1SQkBLFsbcSJ6LiA3EAVBOg8ZSTUIdDJxMkBcGUoOHDQgSVlgGAdAFQRQa2wyPBYAIDcGayR4PzszcGooJgl0NjsMaiQSMy0vfns0ORV0XFN2GCZgNTwgGWs4SRMQPjQbbTF9","9)aiZT");

    }

    public String getSavedLanguage() {
        // This reads the preferences fresh instead of the static prefs, so it works in onCreate
        // before prefs is assigned; "de" is returned when nothing is saved.
        SharedPreferences prefs = this.getSharedPreferences("mispreferencias", Context.MODE_PRIVATE);
        return prefs.getString("pref_idiomamostrar_valor", "de");
    }

}
