/*
 * Caches the views of one prediction row so PredictionSection can bind it without repeated
 * lookups. rootView is the whole row and is the view that gets the click listener.
 */
package eureka.futbolecuadorapp.ui.PredictionsMatch.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import eureka.futbolecuadorapp.R;

public class PredictionViewHolder extends RecyclerView.ViewHolder {
    final TextView textComment;
    final ImageView imageUser;
    final TextView textUserName;
    final TextView textDate;
    final View rootView;

    PredictionViewHolder(View itemView) {
        super(itemView);
        this.rootView=itemView;
        this.imageUser = itemView.findViewById(R.id.imageUser);
        this.textUserName = itemView.findViewById(R.id.textUserName);
        this.textDate = itemView.findViewById(R.id.textDate);
        this.textComment = itemView.findViewById(R.id.textComment);
    }
}
