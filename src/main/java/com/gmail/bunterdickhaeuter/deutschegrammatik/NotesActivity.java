package com.gmail.bunterdickhaeuter.deutschegrammatik;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import app.data.ui.AppDatabases;

/**
 * Edits the note of one subgroup. A save writes to both AppState.notes and the FINAL_NOTIZEN
 * table. The caller learns from "nuevasnotas" whether a save happened.
 */
public class NotesActivity extends AppCompatActivity {

    private String language;
    EditText noteEditText;
    String noteIndex;
    boolean notesChanged;
    private Menu menu;

    public NotesActivity() {
        super();
        notesChanged = false;
    } //end constructor

    /**
     * INSERT OR REPLACE keyed on ID, so saving the same position again overwrites the earlier row.
     * Returns -1 on failure; the caller does not check it.
     */
    private long saveNote(final int posicion, final String nota) {

        final ContentValues values = new ContentValues();
        values.put("VALOR",nota);
        values.put("ID",posicion);
        return AppDatabases.secondaryDatabase.replace("FINAL_NOTIZEN", null, values);

    } //end saveNote()

    /**
     * Unlike the other screens, this applies the stored language without writing it back.
     */
    public void setLanguage(final String language) {

        if (language.equalsIgnoreCase("")) {
            return;
        }

        final Locale locale = new Locale(language);
        Locale.setDefault(locale);
        final Configuration config = new Configuration();

        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

    } //end setLanguage()

    public String getLanguage() {
        final SharedPreferences sharedPreferences = getSharedPreferences("mispreferencias", Context.MODE_PRIVATE);
        return sharedPreferences.getString("pref_idiomamostrar_valor", "de");
    }

    @Override
    public void onBackPressed() {
        final Intent returnIntent = new Intent();
        returnIntent.putExtra("nuevasnotas",notesChanged);
        setResult(Activity.RESULT_OK,returnIntent);
        finish();
    } //end onBackPressed()

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notas);

        //set back icon:
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        language = getLanguage();
        this.setLanguage(language);

        getSupportActionBar().setTitle(R.string.notas);

        //get the index of the subgroup whose notes are to be displayed
        noteIndex = getIntent().getExtras().getString("idsubgrupo");

        noteEditText = findViewById(R.id.cajatexto);
        noteEditText.setHint("");

        // The extra is a 1-based decimal string: "3" reads notes.get(2). A missing extra or a
        // non-numeric value throws.
        noteEditText.setText(AppState.notes.get(Integer.parseInt(noteIndex)-1));
        // Attached after setText, so loading the stored note does not enable Save.
        noteEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Restoring the text after a recreation fires this before onCreateOptionsMenu.
                if (NotesActivity.this.menu != null) NotesActivity.this.menu.findItem(1).setEnabled(true);
            }

        });

    } //end onCreate()

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);
        this.menu = menu;

        //add "Save" to the Action Bar:
        menu.add(Menu.NONE, 1, Menu.NONE, R.string.salvar);
        // Item id 1 must match case 1 in onOptionsItemSelected. The item stays disabled until the
        // text changes.
        menu.findItem(1).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.findItem(1).setEnabled(false);

        return true;

    } //end onCreateOptionsMenu()

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                //flecha atrás, "Up" de la Action Bar:
                final Intent returnIntent = new Intent();
                returnIntent.putExtra("nuevasnotas", notesChanged);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
                return true;

            // The list uses the index minus one, while the table uses the 1-based index itself as
            // ID.
            case 1:
                //opción del Action bar para guardar en memoria de forma persistente las notas:
                AppState.notes.set(Integer.parseInt(noteIndex)-1,noteEditText.getText().toString());
                //save into database:
                saveNote(Integer.parseInt(noteIndex),noteEditText.getText().toString());
                menu.findItem(1).setEnabled(false);  //this prohibits saving twice
                notesChanged = true;
                return true;

            default:

        } //End switch

        return super.onOptionsItemSelected(item);

    } //end onOptionsItemSelected()

} //end Class
