/*
 * Turns two parallel lists of dash-separated strings into list rows, one row per entry of the
 * first list. Each row is built fresh and shows field 2 of the title string and field 1 of the
 * matching percentage string, on a dark background with a "> " arrow. setItems swaps both lists at
 * once, and getCount follows the title list.
 */
package app.data.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.gmail.bunterdickhaeuter.deutschegrammatik.R;

import java.util.ArrayList;

public class ExerciseAdapter extends ArrayAdapter{
    private Activity activity;
    private ArrayList<String> titulos,porcentajes;
    public ExerciseAdapter(Context context, int textViewResourceId, ArrayList objects1, ArrayList objects2) {
        super(context, textViewResourceId, objects1);
        this.activity = (Activity)context;
        this.titulos = objects1;
        this.porcentajes = objects2;
    }

    public void setItems(final ArrayList items1, final ArrayList items2){
        this.titulos = items1;
        this.porcentajes = items2;
    }

    /**
     * The row count comes from the title list only, so the percentage list must hold at least as
     * many entries, or getView throws IndexOutOfBoundsException for the missing positions.
     */
    public int getCount(){
        return this.titulos.size();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vista;
        LayoutInflater inflater = activity.getLayoutInflater();
        // convertView is ignored, so each call inflates a new row view.
        vista = inflater.inflate(R.layout.layout_fila_ejercicios, null);
        TextView titulo = vista.findViewById(R.id.titulo);
        // Shows the third dash field. For example, "4-12-Dativ" shows "Dativ", and "1-x-Nom-Akk"
        // shows only "Nom". A string with fewer than three fields throws
        // ArrayIndexOutOfBoundsException.
        titulo.setText(this.titulos.get(position).split("-")[2]);

        titulo.setBackgroundColor(0xFF2A2A2A);

        TextView porcentaje = vista.findViewById(R.id.porcentaje);               
        // Shows the second dash field of the percentage string, so "4-75%" shows "75%".
        porcentaje.setText(this.porcentajes.get(position).split("-")[1]);
        porcentaje.setBackgroundColor(0xFF2A2A2A);

        TextView flecha = vista.findViewById(R.id.accesorio);
        flecha.setText("> ");
        flecha.setBackgroundColor(0xFF2A2A2A);

        return(vista);
    }
}
