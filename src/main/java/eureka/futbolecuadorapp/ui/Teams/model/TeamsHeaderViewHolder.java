/*
 * Holds the one title text of a team-list section header, which TeamsSection sets to the league
 * title.
 */
package eureka.futbolecuadorapp.ui.Teams.model;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import eureka.futbolecuadorapp.R;

public class TeamsHeaderViewHolder extends RecyclerView.ViewHolder {
    final TextView textTitle;

    public TeamsHeaderViewHolder(View itemView) {
        super(itemView);
        this.textTitle = itemView.findViewById(R.id.textTitleSection);
    }
}
