package eureka.futbolecuadorapp.ui.Matches.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import eureka.futbolecuadorapp.R;

/**
 * Caches the views of one match_card_view card. Each ID must match that layout.
 */
public class MatchViewHolder extends RecyclerView.ViewHolder {
    final View rootView;
    final ImageView imageHomeTeam;
    final TextView textHomeTeam;
    final TextView textScore;
    final TextView textTimeDate;
    final ProgressBar progressBarTime;
    final ImageView imageAwayTeam;
    final TextView textAwayTeam;

    // Este chavón en cada ViewHolder es el que instancía los views con el ID.
    MatchViewHolder(View itemView) {
        super(itemView);

        // The whole card is the click target.
        rootView = itemView;
        //ponele el nombre que quieras a cada bicho pero sincronizando con el ID que le pusiste
        // en el layout !!
        imageHomeTeam = itemView.findViewById(R.id.imageHomeTeam);
        textHomeTeam = itemView.findViewById(R.id.textHomeTeam);
        textScore = itemView.findViewById(R.id.textScore);
        textTimeDate = itemView.findViewById(R.id.textTimeDate);
        // Shown only for live matches; every bind sets its visibility.
        progressBarTime = itemView.findViewById(R.id.progressBarTime);
        imageAwayTeam = itemView.findViewById(R.id.imageAwayTeam);
        textAwayTeam = itemView.findViewById(R.id.textAwayTeam);
    }
}
