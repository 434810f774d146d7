/*
 * Shows one TopicCollection as a section. The header takes its title and image from the
 * collection's Topic, and each row is one SubTopic with a check box that mirrors its subscribed
 * flag. Rows are counted and fetched by wrapping the getSubTopics array with Arrays.asList on each
 * call. Tapping a row flips that SubTopic's flag in place and updates the check box. It then
 * passes the row listener, adapter position, topic, subtopic and the whole collection to
 * ClickListenerTopic.
 */
package eureka.futbolecuadorapp.ui.notifications.model;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import eureka.futbolecuadorapp.R;
import eureka.futbolecuadorapp.model.SubTopic;
import eureka.futbolecuadorapp.model.Topic;
import eureka.futbolecuadorapp.model.TopicCollection;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.Arrays;

public class NotificationsSection extends Section {

    private final TopicCollection topicCollection;
    private final ClickListenerTopic clickListener;


    public NotificationsSection(TopicCollection topics, ClickListenerTopic clickListener) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.topics_card_view)
                .headerResourceId(R.layout.topics_section)
                .build());
        this.topicCollection = topics;
        this.clickListener = clickListener;
    }

    @Override
    public int getContentItemsTotal() {
        // Arrays.asList gives a fixed-size view of the array, so the count equals the array
        // length.
        return Arrays.asList(topicCollection.getSubTopics()).size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new TopicViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final TopicViewHolder itemHolder = (TopicViewHolder) holder;
        final SubTopic subTopic = Arrays.asList(topicCollection.getSubTopics()).get(position);
        itemHolder.textViewTopicTitle.setText(subTopic.getTitle());
        // The check box is set from the model on every bind, so a recycled row shows the current
        // flag and not the previous row's.
        itemHolder.checkBox.setChecked(subTopic.getSubscribed());
        itemHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped on the model and not only on the check box, and the box is
                // then set from subTopic. For example, an unsubscribed row becomes subscribed and
                // shows as checked.
                Arrays.asList(topicCollection.getSubTopics()).get(position).setSubscribed(!subTopic.getSubscribed());
                itemHolder.checkBox.setChecked(subTopic.getSubscribed());
                Topic topic = topicCollection.getTopic();
                // Here this is the anonymous OnClickListener, not the section, which matches the
                // rowListener parameter.
                clickListener.onItemRootViewClicked(this, itemHolder.getAdapterPosition(), topic, subTopic,topicCollection);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new TopicHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        final TopicHeaderViewHolder headerHolder = (TopicHeaderViewHolder) holder;
        Topic topic = topicCollection.getTopic();
        headerHolder.textTeam.setText(topic.getTitle());
        Glide.with(headerHolder.itemView).load(topic.getImageURL()).centerInside().placeholder(R.drawable.ic_team_placeholder).into(headerHolder.imageTeam);
    }

    public interface ClickListenerTopic {
        void onItemRootViewClicked(@NonNull final View.OnClickListener rowListener, final int itemAdapterPosition, Topic topic, SubTopic subTopic, TopicCollection topicCollection);
    }
}
