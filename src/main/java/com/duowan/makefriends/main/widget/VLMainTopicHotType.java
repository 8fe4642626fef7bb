/*
 * A VLListView row type that shows three hot topics from a TagList plus a link to more topics.
 * onViewCreate inflates the row and stores a Holder in its tag. onViewUpdate reads that Holder
 * back and fills it, so it depends on onViewCreate having run for the same view. Each topic click
 * reports a statistics event and opens that topic's card list, and the fourth view opens the hot
 * topic list.
 */
package com.duowan.makefriends.main.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.main.HotTopicActivity;
import com.duowan.makefriends.main.data.TagList;
import com.duowan.makefriends.topic.TopicCardListActivity;
import com.duowan.makefriends.topic.util.TopicLikeUtils;
import com.duowan.makefriends.vl.VLListView;

public class VLMainTopicHotType implements VLListView.VLListViewType<TagList>{
    @Override
    public View onViewCreate(final VLListView listView, int pos, LayoutInflater inflater, final TagList taglist, Object id) {
        View view = inflater.inflate(R.layout.main_topic_hot,null,false);

        // The Holder in the view tag lets onViewUpdate reach the four text views without searching
        // the layout again.
        Holder holder = new Holder();
        holder.first = (TextView) view.findViewById(R.id.tv_hot_item_first);
        holder.second = (TextView) view.findViewById(R.id.tv_hot_item_sec);
        holder.third = (TextView) view.findViewById(R.id.tv_hot_item_third);
        holder.four = (TextView) view.findViewById(R.id.tv_hot_item_four);
        view.setTag(holder);

        return view;
    }


    @Override
    public void onViewUpdate(final VLListView listView, int pos, final View view, TagList taglist, Object id) {
         final TagList data = taglist;
        // Filling needs a Holder tag and at least three tags; with fewer, the row keeps its
        // previous text and listeners. Only indexes 0 to 2 are shown, so any further tags are
        // ignored.
        if(view != null && view.getTag() instanceof Holder &&data != null && !FP.empty(data.tags) && data.tags.size() >= 3){
            final Holder holder = (Holder) view.getTag();
            holder.first.setText(String.format("#%s",data.tags.get(0).topicName));
            // Each topic's own color value sets its text colour through TopicLikeUtils.newColor.
            holder.first.setTextColor(TopicLikeUtils.newColor(data.tags.get(0).color));
            // The listener captures data, so a click opens the topic bound at this update, using
            // the row view's context.
            holder.first.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    StatisticsLogic.getInstance().reportEvent("v2_3_Topic_Dongtai");
                    TopicCardListActivity.navigateFrom(view.getContext(), data.tags.get(0));
                }
            });
            holder.second.setText(String.format("#%s",data.tags.get(1).topicName));
            holder.second.setTextColor(TopicLikeUtils.newColor(data.tags.get(1).color));
            holder.second.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    StatisticsLogic.getInstance().reportEvent("v2_3_Topic_Dongtai");
                    TopicCardListActivity.navigateFrom(view.getContext(), data.tags.get(1));
                }
            });
            holder.third.setText(String.format("#%s",data.tags.get(2).topicName));
            holder.third.setTextColor(TopicLikeUtils.newColor(data.tags.get(2).color));
            holder.third.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    StatisticsLogic.getInstance().reportEvent("v2_3_Topic_Dongtai");
                    TopicCardListActivity.navigateFrom(view.getContext(), data.tags.get(2));
                }
            });

            // The fourth slot is a fixed link rather than a topic and reports its own event name.
            holder.four.setText("更多话题>>");
            holder.four.setTextColor(view.getResources().getColor(R.color.topic_main_item));
            //The more
            holder.four.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    StatisticsLogic.getInstance().reportEvent("v2_3_MoreTopic_Dongtai");
                    HotTopicActivity.navigateFrom(view.getContext());
                }
            });

        }

    }

    static class Holder{
        TextView first;
        TextView second;
        TextView third;
        TextView four;
    }
}
