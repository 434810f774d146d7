/*
 * Caches the views of one subtopic row: the title, the subscription check box, and the row root
 * that NotificationsSection gives the click listener.
 */
package eureka.futbolecuadorapp.ui.notifications.model;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import eureka.futbolecuadorapp.R;

public class TopicViewHolder extends RecyclerView.ViewHolder {
    final TextView textViewTopicTitle;
    final CheckBox checkBox;
    final View rootView;


    TopicViewHolder(View itemView) {
        super(itemView);
        this.rootView=itemView;
        this.textViewTopicTitle = itemView.findViewById(R.id.textViewTopicTitle);
        this.checkBox = itemView.findViewById(R.id.checkBox);
    }
}
