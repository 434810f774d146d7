/*
 * Caches the championship and date text views of a match section header, found once by ID in the
 * inflated header layout.
 */
package eureka.futbolecuadorapp.ui.Matches.model;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import eureka.futbolecuadorapp.R;

public class MatchHeaderViewHolder extends RecyclerView.ViewHolder {
    final TextView textChampionship;
    final TextView textDate;

    /**
     * Package-private, so only code in this package builds these header holders.
     */
    MatchHeaderViewHolder(View itemView){
        super(itemView);
        textChampionship =itemView.findViewById(R.id.textChampionship);
        textDate = itemView.findViewById(R.id.textDate);
    }
}
