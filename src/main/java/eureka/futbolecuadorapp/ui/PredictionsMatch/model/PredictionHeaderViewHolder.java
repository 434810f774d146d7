/*
 * Holds the two views of a prediction section's header row, a team name text and a team image.
 * PredictionSection creates it and fills it in onBindHeaderViewHolder.
 */
package eureka.futbolecuadorapp.ui.PredictionsMatch.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import eureka.futbolecuadorapp.R;

public class PredictionHeaderViewHolder extends RecyclerView.ViewHolder {
    final TextView textName;
    final ImageView imageView;

    PredictionHeaderViewHolder(View itemView) {
        super(itemView);
        this.textName = itemView.findViewById(R.id.textTeamName);
        this.imageView = itemView.findViewById(R.id.imageTeam);
    }
}
