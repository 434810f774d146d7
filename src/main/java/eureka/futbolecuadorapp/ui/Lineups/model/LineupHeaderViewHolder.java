/*
 * Holds the title text view of a lineup section header, found once by ID so each bind can set the
 * text directly.
 */
package eureka.futbolecuadorapp.ui.Lineups.model;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import eureka.futbolecuadorapp.R;

public class LineupHeaderViewHolder extends RecyclerView.ViewHolder {
    final TextView textTitle;

    public LineupHeaderViewHolder(View itemView){
        super(itemView);
        textTitle = itemView.findViewById(R.id.textTitleLineupSection);
    }


}
