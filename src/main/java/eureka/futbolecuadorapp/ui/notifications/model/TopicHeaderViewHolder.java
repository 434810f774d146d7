/*
 * Holds the header views of a notifications section, a title text and an image, which
 * NotificationsSection fills from the collection's Topic.
 */
package eureka.futbolecuadorapp.ui.notifications.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import eureka.futbolecuadorapp.R;

public class TopicHeaderViewHolder extends RecyclerView.ViewHolder {
    final TextView textTeam;

    final ImageView imageTeam;

    TopicHeaderViewHolder(View itemView) {
        super(itemView);
        this.textTeam = itemView.findViewById(R.id.textTeamName);
        this.imageTeam = itemView.findViewById(R.id.imageTeam);
    }
}
