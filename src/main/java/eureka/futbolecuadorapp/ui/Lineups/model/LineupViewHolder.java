package eureka.futbolecuadorapp.ui.Lineups.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import eureka.futbolecuadorapp.R;

/**
 * Caches the views of one lineup_card_view card so binding skips repeated lookups. Each ID must
 * match that layout.
 */
public class LineupViewHolder extends RecyclerView.ViewHolder {
    final View rootView;
    final ImageView imagePlayer;
    final TextView textPlayerName;
    final TextView textPlayerPosition;
    final ImageView imageTeam;
    final TextView textPositionNumber;

    // Este chavón en cada ViewHolder es el que instancía los views con el ID.
    LineupViewHolder(View itemView) {
        super(itemView);

        // The whole card is the click target.
        rootView = itemView;
        //ponele el nombre que quieras a cada bicho pero sincronizando con el ID que le pusiste
        // en el layout !!
        imagePlayer = itemView.findViewById(R.id.imageRadio);
        textPlayerName = itemView.findViewById(R.id.textPlayerName);
        textPlayerPosition = itemView.findViewById(R.id.textPlayerPosition);
        imageTeam = itemView.findViewById(R.id.imageTeam);
        textPositionNumber = itemView.findViewById(R.id.textPositionNumber);
    }
}
