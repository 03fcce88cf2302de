/*
 * Renders a list that mixes group headers and subgroup rows, picking the layout for each row from
 * its record. The static selectedPosition is shared by every instance and marks one row. For
 * subgroup rows, the matching entry in AppState.notes decides the icon: any non-blank note shows
 * the notes icon, otherwise the blue or white icon depending on selection. Selected rows also get
 * a tinted background.
 */
package app.data.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gmail.bunterdickhaeuter.deutschegrammatik.R;
import com.gmail.bunterdickhaeuter.deutschegrammatik.AppState;

import java.util.ArrayList;

/**
 * Each item is a "--"-separated record. A field 0 of 0 marks a group header titled by field 1.
 * Otherwise fields 3 and 4 hold the title and subtitle, and field 2 is a 1-based index into
 * AppState.notes.
 */
public class SubgroupAdapter extends ArrayAdapter{
    private Activity activity;
    private ArrayList<String> items;
    /**
     * -1 matches no position, so no row is highlighted. A new value shows only when getView runs
     * again for the affected rows.
     */
    public static int selectedPosition = -1;
    public SubgroupAdapter(Context context, int textViewResourceId, ArrayList objects) {
        super(context, textViewResourceId, objects);
        this.activity = (Activity)context;
        this.items = objects;
    }

    /**
     * Only this adapter's own list is replaced. The list handed to the ArrayAdapter superclass in
     * the constructor stays as it was.
     */
    public void setItems(final ArrayList items){
        this.items = items;
    }

    public int getCount(){
        return this.items.size();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vista;

        LayoutInflater inflater = activity.getLayoutInflater();
        // Field 0 must parse as an integer, or NumberFormatException is thrown. Zero picks the
        // header layout, and any other number picks the subgroup layout.
        if (Integer.parseInt(this.items.get(position).split("--")[0])==0){
            vista = inflater.inflate(R.layout.layout_fila_grupo, null);
            TextView titulo = vista.findViewById(R.id.titulolabel);
            titulo.setText(this.items.get(position).split("--")[1]);

            titulo.setBackgroundColor(0xFFDED9B7);

        }
        else{
            vista = inflater.inflate(R.layout.layout_fila_subgrupo, null);
            TextView titulo = vista.findViewById(R.id.titulolabel);
            TextView subtitulo = vista.findViewById(R.id.subtitulolabel);
            // For example, "3--Kasus--7--Dativ--Mit Artikel" shows "Dativ" over "Mit Artikel" and
            // reads AppState.notes.get(6).
            titulo.setText(this.items.get(position).split("--")[3]);
            subtitulo.setText(this.items.get(position).split("--")[4]);



            ImageView iconoblanco = vista.findViewById(R.id.imagenblanca);
            ImageView iconoazul = vista.findViewById(R.id.imagenazul);

            ImageView iconoconnotas = vista.findViewById(R.id.imagennotas);
            // trim() makes a note of only whitespace count as empty. A field 2 of 0 gives index -1
            // and throws.
            if (AppState.notes.get(Integer.parseInt(this.items.get(position).split("--")[2])-1).trim().length()>0){
                iconoconnotas.setVisibility(ImageView.VISIBLE);
                iconoblanco.setVisibility(ImageView.INVISIBLE);
                iconoazul.setVisibility(ImageView.INVISIBLE);
            }
            else{
                iconoconnotas.setVisibility(ImageView.INVISIBLE);
                // The blue icon appears only on the selected row when that row has no note. A row
                // with a note always shows the notes icon, selected or not.
                if (selectedPosition==position){
                    iconoblanco.setVisibility(ImageView.INVISIBLE);
                    iconoazul.setVisibility(ImageView.VISIBLE);
                }
                else{
                    iconoblanco.setVisibility(ImageView.VISIBLE);
                    iconoazul.setVisibility(ImageView.INVISIBLE);
                }
            }


            // The default cream background is swapped for light blue on the selected row, and the
            // colour is applied to the labels and to the notes and white icons.
            int rgb=0xFFF7F5F0;

            if (selectedPosition==position){
                rgb=0xFFD5D5FF;
            }

            titulo.setBackgroundColor(rgb);
            subtitulo.setBackgroundColor(rgb);
            iconoconnotas.setBackgroundColor(rgb);
            iconoblanco.setBackgroundColor(rgb);
        }

        return(vista);
    }
}
