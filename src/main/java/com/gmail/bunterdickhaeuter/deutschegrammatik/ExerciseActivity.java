package com.gmail.bunterdickhaeuter.deutschegrammatik;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Locale;

import app.data.ui.AppDatabases;

/**
 * Asks the questions of one exercise group, one at a time. Each checked answer is stored in
 * RESULTADOSEJERCICIOS; the caller learns from "ejercicioshechos" whether any answer was stored.
 */
public class ExerciseActivity extends AppCompatActivity {

    int groupId;
    int questionCount;
    int questionIndex;
    /**
     * Correct minus wrong answers of this group, starting from the stored results.
     */
    int score;
    boolean exercisesDone;
    ArrayList<String> questions = new ArrayList<String>();
    ArrayList<String> answers = new ArrayList<String>();
    TextView counterText;
    TextView questionText;
    EditText answerInput;
    TextView resultText;
    TextView scoreText;

    public ExerciseActivity() {
        super();
        exercisesDone = false;
    } //end constructor

    /**
     * One row a checked answer: a right one adds to RICHTIG, a wrong one to FALSCH.
     */
    private void saveResult(final boolean right) {
        AppDatabases.secondaryDatabase.execSQL("INSERT INTO RESULTADOSEJERCICIOS (RICHTIG, FALSCH, ID_GRUPO) VALUES (?, ?, ?)",
                new Object[]{right ? 1 : 0, right ? 0 : 1, groupId});
    } //end saveResult()

    private void loadQuestions() {
        final Cursor c = AppDatabases.primaryDatabase.rawQuery("SELECT PREGUNTA, RESPUESTA FROM FINAL_PREGUNTAS_TEST WHERE ID_GRUPO = ? ORDER BY rowid",
                new String[]{String.valueOf(groupId)});
        while (c.moveToNext()) {
            questions.add(c.getString(0));
            answers.add(c.getString(1));
        }
        c.close();
    } //end loadQuestions()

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

    private void showQuestion() {
        counterText.setText((questionIndex + 1) + "/" + questionCount);
        questionText.setText(questions.get(questionIndex));
        answerInput.setText("");
        scoreText.setText(getString(R.string.puntos, score));
    } //end showQuestion()

    /**
     * An empty answer is not checked. Otherwise the answer is compared trimmed and ignoring case,
     * stored, spoken when audio is on, and the next question is shown.
     */
    private void checkAnswer() {
        final String answer = answerInput.getText().toString().trim();
        if (answer.length() == 0) {
            return;
        }
        final String rightAnswer = answers.get(questionIndex);
        final boolean right = answer.equalsIgnoreCase(rightAnswer.trim());
        saveResult(right);
        exercisesDone = true;
        score += right ? 1 : -1;
        resultText.setText(getString(right ? R.string.correcto : R.string.incorrecto) + " "
                + getString(R.string.solucion, rightAnswer));
        // Audio is on unless InfoActivity stored it off.
        if (getSharedPreferences("mispreferencias", MODE_PRIVATE).getBoolean("pref_reproduce_audio", true)
                && AppState.tts != null) {
            AppState.tts.speak(rightAnswer, TextToSpeech.QUEUE_FLUSH, null, null);
        }
        questionIndex = (questionIndex + 1) % questions.size();
        showQuestion();
    } //end checkAnswer()

    private void returnResult() {
        final Intent returnIntent = new Intent();
        returnIntent.putExtra("ejercicioshechos", exercisesDone);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    } //end returnResult()

    @Override
    public void onBackPressed() {
        returnResult();
    } //end onBackPressed()

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ejercicio);

        //set back icon:
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setLanguage(getLanguage());

        final Bundle extras = getIntent().getExtras();
        groupId = extras.getInt("id_grupo");
        questionCount = extras.getInt("numeropreguntas");
        score = extras.getInt("richtigmenosfalsch");
        getSupportActionBar().setTitle(extras.getString("desc_grupo"));

        loadQuestions();

        counterText = findViewById(R.id.contador);
        questionText = findViewById(R.id.pregunta);
        answerInput = findViewById(R.id.respuesta);
        resultText = findViewById(R.id.resultado);
        scoreText = findViewById(R.id.puntuacion);
        final Button checkButton = findViewById(R.id.comprobar);
        checkButton.setText(R.string.comprobar);
        answerInput.setHint(R.string.respuesta);
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                checkAnswer();
            }
        });

        showQuestion();

    } //end onCreate()

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            //flecha atrás, "Up" de la Action Bar:
            returnResult();
            return true;
        }
        return super.onOptionsItemSelected(item);
    } //end onOptionsItemSelected()

} //end Class
