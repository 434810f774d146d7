/*
 * Lists the teams of one league as a section, under a header that shows the league title. Each row
 * shows the team's name, fan count and logo. A check box appears, checked, only when the team's id
 * matches a team in the selectedTeams list given at construction. Taps go to ClickListenerTeam
 * with the adapter position and the team, and the section itself never changes selectedTeams.
 */
package eureka.futbolecuadorapp.ui.Teams.model;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import eureka.futbolecuadorapp.R;
import eureka.futbolecuadorapp.model.Team;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.List;

public class TeamsSection extends Section {

    private final String titleLeague;
    private final List<Team> list;
    private final ClickListenerTeam clickListener;
    /**
     * Null means no selection is shown, and every row's check box stays hidden.
     */
    private final List<Team> selectedTeams;

    public TeamsSection(String titleLeague, List<Team> list, ClickListenerTeam clickListener, List<Team> selectedTeams) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.teams_card_view)
                .headerResourceId(R.layout.teams_section)
                .build());
        this.titleLeague = titleLeague;
        this.list = list;
        this.clickListener = clickListener;
        this.selectedTeams=selectedTeams;
    }

    @Override
    public int getContentItemsTotal() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new TeamsViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final TeamsViewHolder itemHolder = (TeamsViewHolder) holder;
        final Team team = list.get(position);
        itemHolder.textTeamName.setText(team.getName());
        // This value must not be null because toString is called on it. For example, 1200 shows as
        // "1200 fans".
        Integer fansCount = team.getFansCount();
        itemHolder.textTeamFansCount.setText(fansCount.toString() + " fans");
        Glide.with(itemHolder.itemView).load(team.getImageURL()).centerInside().placeholder(R.drawable.ic_team_placeholder).into(itemHolder.imageTeam);
        // The check box is hidden first so a recycled row starts hidden. It becomes visible only
        // on an id match below.
        itemHolder.checkButton.setVisibility(View.GONE);
        if (selectedTeams == null) {
            itemHolder.checkButton.setVisibility(View.GONE);
            itemHolder.checkButton.setChecked(false);
        }
        else {
            // This is a linear scan on each bind. If several entries match, the same visible and
            // checked settings are simply applied again.
            for (Team t : selectedTeams) {
                if (team.getId() == t.getId()) {
                    itemHolder.checkButton.setVisibility(View.VISIBLE);
                    itemHolder.checkButton.setChecked(true);
                }
            }
        }
        // The position is read when the tap happens, not at bind time, so it follows rows that
        // have moved since binding.
        itemHolder.rootView.setOnClickListener(view -> clickListener.onItemRootViewClicked(itemHolder.getAdapterPosition(), team));
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new TeamsHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        ((TeamsHeaderViewHolder) holder).textTitle.setText(this.titleLeague);
    }



    public interface ClickListenerTeam {
        void onItemRootViewClicked(final int position, final Team selectedTeam);
    }

}
