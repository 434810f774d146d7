package eureka.futbolecuadorapp.ui.Matches.model;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import eureka.futbolecuadorapp.R;
import eureka.futbolecuadorapp.helpers.UtilsDateKt;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.List;

//the super constructor is using the match_card_view XML layout and the same section header for all categories
public class MatchSection extends Section {

    //implementing callback
    public interface ClickListener {
        void onItemRootViewClicked(MatchSection section, int itemAdapterPosition, MatchModel model);
    }

    private final String titleChampionship;
    private final List<MatchModel> list;
    private final ClickListener clickListener;


    /**
     * The list must not be empty, because the header reads its first match. The header shows only
     * that match's date, so all matches in a section are expected to share it.
     */
    public MatchSection(String titleChampionship, List<MatchModel> list, ClickListener clickListener) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.match_card_view)
                .headerResourceId(R.layout.match_section)
                .build());

        this.titleChampionship = titleChampionship;
        this.list = list;
        this.clickListener = clickListener;

    }

    @Override
    public int getContentItemsTotal() {
        return list.size(); // number of items of this section
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        // return a custom instance of ViewHolder for the items of this section
        return new MatchViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        MatchViewHolder itemHolder = (MatchViewHolder) holder;

        MatchModel model = list.get(position);

        // bind your view here
        itemHolder.textHomeTeam.setText(model.getHomeTeam().getName());

        //GLIDE
        Glide.with(itemHolder.itemView)
                .load(model.getHomeTeam().getImageURL())
                .centerCrop()
                .placeholder(R.drawable.ic_team_placeholder)
                .into(itemHolder.imageHomeTeam);


        itemHolder.textAwayTeam.setText(model.getAwayTeam().getName());

        //GLIDE
        Glide.with(itemHolder.itemView)
                .load(model.getAwayTeam().getImageURL())
                .centerCrop()
                .placeholder(R.drawable.ic_team_placeholder)
                .into(itemHolder.imageAwayTeam);

        //CHECKING TIME

        // A recycled postponed card has its score hidden.
        itemHolder.textScore.setVisibility(View.VISIBLE);
        //CHECKING IF IS UPCOMING MATCH
        if (UtilsDateKt.matchIsComing(model.getDate())) {
            // For an upcoming match, the kick-off time takes the score's place in smaller text,
            // and the live bar and time line are hidden. Size and typeface are set in every branch
            // because cards are recycled.
            itemHolder.progressBarTime.setVisibility(View.GONE);
            itemHolder.textScore.setText(UtilsDateKt.HHMM(model.getDate()));
            itemHolder.textScore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            itemHolder.textScore.setTypeface(Typeface.DEFAULT_BOLD);
            itemHolder.textTimeDate.setVisibility(View.GONE);

        } else {

            //CHECKING IF MATCH HAS ALREADY ENDED
            //IF HAS NOT I SHOW PROGRESSBAR AND LIVE TIME
            itemHolder.textScore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
            // A started match shows "home : away", for example "2 : 1", in larger text.
            itemHolder.textScore.setTypeface(Typeface.DEFAULT_BOLD);
            itemHolder.textScore.setText(model.getHomeScore() + " : " + model.getAwayScore());
            if (model.isPlaying() && !model.getPostponed()) {
                //if it has not ended i show the time
                itemHolder.progressBarTime.setVisibility(View.VISIBLE);
                // The bar is shown only while the match is live and not postponed.
                itemHolder.progressBarTime.setProgress(model.getProgress());
                itemHolder.textTimeDate.setVisibility(View.VISIBLE);
                // The feed value "halfTime" is replaced by a localised string; any other time is
                // shown as it comes.
                if (model.getTime().equals("halfTime")) {
                    itemHolder.textTimeDate.setText(R.string.half_time);
                } else {
                    itemHolder.textTimeDate.setText(model.getTime());
                }

            } else {

                //if it has ended i hide the progress bar and i show the result
                itemHolder.progressBarTime.setVisibility(View.GONE);
                itemHolder.textTimeDate.setVisibility(View.VISIBLE);
                if (model.getScorePenalty() != null) {
                    // Penalties take precedence over extra time. Characters 0 and 2 are read, so
                    // "4-3" becomes "(4) - (3)". Each side must be one digit, and a string shorter
                    // than three characters throws.
                    itemHolder.textTimeDate.setText("(" + model.getScorePenalty().substring(0, 1) + ") - (" +
                            model.getScorePenalty().substring(2, 3) + ")");
                } else if (model.getScoreExtraTime() != null) {
                    itemHolder.textTimeDate.setText("(" + model.getScoreExtraTime().substring(0, 1) + ") - (" +
                            model.getScoreExtraTime().substring(2, 3) + ")");
                } else {
                    itemHolder.textTimeDate.setVisibility(View.GONE);
                }
            }

        }

        //CHECKING IF MATCH WAS POSTPONED
        if (model.getPostponed()) {
            // This runs last, so a postponed match overrides whatever the branches above set: the
            // score is hidden and only the label shows.
            itemHolder.textTimeDate.setVisibility(View.VISIBLE);
            itemHolder.textScore.setVisibility(View.GONE);
            itemHolder.textTimeDate.setText(R.string.postponed);
        }


        itemHolder.rootView.setOnClickListener(v -> {
            // The position counts rows across the whole adapter, headers included.
            clickListener.onItemRootViewClicked(this, itemHolder.getAdapterPosition(), model);
        });
    }


    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        // return a custom instance of ViewHolder for the header of this section
        return new MatchHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        MatchHeaderViewHolder headerHolder = (MatchHeaderViewHolder) holder;
        // An empty list throws here.
        MatchModel model = list.get(0);

        headerHolder.textChampionship.setText(titleChampionship);

        // a non-zero value is a string resource id for a relative date
        Integer dateStringId = UtilsDateKt.checkDate(model.getDate());
        // Zero means no relative label applies, so the long date format is shown instead.
        if (dateStringId != 0) {
            headerHolder.textDate.setText(dateStringId);
        } else {
            headerHolder.textDate.setText(UtilsDateKt.dateLarge(model.getDate()));
        }

    }


}
