/*
 * Shows one group of user predictions as a section of a sectioned RecyclerView: a header with a
 * name and image, then one row per PredictionUser. The adapter library asks getContentItemsTotal
 * for the row count. It then creates and binds holders by position within the section, using a
 * separate holder class and layout for the header and for the rows. A row tap goes to
 * ClickListener with this section, the holder's adapter position and the bound prediction.
 */
package eureka.futbolecuadorapp.ui.PredictionsMatch.model;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import eureka.futbolecuadorapp.R;
import eureka.futbolecuadorapp.helpers.UtilsDateKt;
import eureka.futbolecuadorapp.model.PredictionUser;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.List;

public class PredictionSection extends Section {

    private final ClickListener clickListener;
    private final String name;
    private final String imageURL;
    /**
     * The rows are read on every count and bind and are kept as given with no copy or null check,
     * so the list must not be null.
     */
    private final List<PredictionUser> list;

    public PredictionSection(String name, String imageURL, List<PredictionUser> list, ClickListener clickListener) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.comment_card)
                .headerResourceId(R.layout.topics_section)
                .build());
        this.name = name;
        this.imageURL = imageURL;
        this.list = list;
        this.clickListener = clickListener;
    }

    @Override
    public int getContentItemsTotal() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new PredictionViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // This cast holds because getItemViewHolder only ever returns PredictionViewHolder for
        // this section's rows.
        final PredictionViewHolder itemHolder = (PredictionViewHolder) holder;
        final PredictionUser prediction = list.get(position);
        String userName = prediction.getUserName();
        // A null user name shows a fixed placeholder string instead. Both branches set the text,
        // so a recycled row never keeps the previous user's name.
        if (userName != null) {
            itemHolder.textUserName.setText(userName);
        }
        else {
            itemHolder.textUserName.setText("\uD83D\uDC4D");
        }

        // A nonzero result is passed to setText(int) and so is used as a string resource id. Zero
        // means there is no such label, and the date is formatted with dateMedium instead.
        Integer textId = UtilsDateKt.checkDate(prediction.getDate());
        if (textId != 0) {
            itemHolder.textDate.setText(textId);
        }
        else {
            itemHolder.textDate.setText(UtilsDateKt.dateMedium(prediction.getDate()));
        }

        // The load is tied to the item view. The placeholder shows until the image arrives, and
        // circleCrop draws the avatar as a circle.
        Glide.with(itemHolder.itemView)
                .load(prediction.getImageURL())
                .circleCrop()
                .placeholder(R.drawable.user_profile_24dp)
                .into(itemHolder.imageUser);
        // The comment text is always cleared, so a recycled row shows no leftover text.
        itemHolder.textComment.setText("");
        // The position is read when the tap happens, through getAdapterPosition, because rows can
        // move after binding. The prediction is the one captured at bind time.
        itemHolder.rootView.setOnClickListener(view -> clickListener.onItemRootViewClicked(this, itemHolder.getAdapterPosition(), prediction));
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new PredictionHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        final PredictionHeaderViewHolder headerHolder = (PredictionHeaderViewHolder) holder;
        headerHolder.textName.setText(this.name);
        Glide.with(headerHolder.itemView)
                .load(this.imageURL)
                .centerInside()
                .placeholder(R.drawable.ic_information)
                .into(headerHolder.imageView);
    }

    public interface ClickListener{
        void onItemRootViewClicked(@NonNull final PredictionSection section, final int itemAdapterPosition, final PredictionUser prediction);
    }

}
