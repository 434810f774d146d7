/*
 * Caches the views of one team row for TeamsSection: logo, name, fan count, a selection check box,
 * and the row root that receives clicks.
 */
package eureka.futbolecuadorapp.ui.Teams.model;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import eureka.futbolecuadorapp.R;

public class TeamsViewHolder extends RecyclerView.ViewHolder {
    final ImageView imageTeam;
    final TextView textTeamName;
    final TextView textTeamFansCount;
    final CheckBox checkButton;
    final View rootView;

    TeamsViewHolder(View itemView) {
        super(itemView);
        this.rootView=itemView;
        this.imageTeam = itemView.findViewById(R.id.imageTeam);
        this.textTeamName = itemView.findViewById(R.id.textTeamName);
        this.textTeamFansCount = itemView.findViewById(R.id.textFansCount);
        // The selection check box is found under the radioButton id.
        this.checkButton = itemView.findViewById(R.id.radioButton);
    }
}
