package eureka.futbolecuadorapp.ui.Lineups.model;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import eureka.futbolecuadorapp.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.List;

//the super constructor is using the lineup_card_view XML layout and the same section header for all categories
public class LineupSection extends Section {

    //implementing callback
    public interface ClickListenerLineup {
        void onItemRootViewClicked(LineupSection section, int itemAdapterPosition, PlayerLineup model);
    }

    private final String title;
    private final List<PlayerLineup> list;
    private final ClickListenerLineup clickListener;
    private final String matchImageURL;


    /**
     * Card and header layouts are fixed here, and the view holders look up IDs inside them, so
     * layout and holder must change together.
     */
    public LineupSection(String title, List<PlayerLineup> list, ClickListenerLineup clickListener, String matchImageURL) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.lineup_card_view)
                .headerResourceId(R.layout.lineup_section)
                .build());

        this.title = title;
        this.list = list;
        this.clickListener = clickListener;
        this.matchImageURL = matchImageURL;

    }

    @Override
    public int getContentItemsTotal() {
        return list.size(); // number of items of this section
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        // return a custom instance of ViewHolder for the items of this section
        return new LineupViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        LineupViewHolder itemHolder = (LineupViewHolder) holder;

        // The list is held by reference and must not be null; its size sets how many cards this
        // section shows.
        PlayerLineup model = list.get(position);

        // bind your view here
        itemHolder.textPlayerName.setText(model.getName());
        itemHolder.textPlayerPosition.setText(model.getPosition());
        // Every player needs a number, because toString on a null Integer throws.
        Integer number = model.getNumber();
        itemHolder.textPositionNumber.setText(number.toString());

        //CHECKING IF IT IS THE COACH
        if (title.toLowerCase().equals("coach") || title.toLowerCase().equals("director técnico")){
            // A coach section is recognised only by its title, in English or Spanish and ignoring
            // case. The icon is set in both branches so a recycled card never keeps the previous
            // icon.
            itemHolder.imagePlayer.setImageResource(R.drawable.ic_coach);
        } else {
            itemHolder.imagePlayer.setImageResource(R.drawable.ic_player);
        }


        //LOADING IMAGE USING GLIDE
        Glide.with(itemHolder.itemView)
                .load(matchImageURL)
                .centerCrop()
                .placeholder(R.drawable.ic_team_placeholder)
                .into(itemHolder.imageTeam);

        // The listener is set again on every bind so a recycled card reports its current model.
        // The position is read at click time and counts rows across the whole adapter, headers
        // included, not the index in list.
        itemHolder.rootView.setOnClickListener(v -> clickListener.onItemRootViewClicked(this, itemHolder.getAdapterPosition(), model));
    }


    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        // return a custom instance of ViewHolder for the header of this section
        return new LineupHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        LineupHeaderViewHolder headerHolder = (LineupHeaderViewHolder) holder;

        headerHolder.textTitle.setText(title);
    }


}
