/*
 * Defines the row for a tribe competition season result message and caches its child views in a
 * holder stored as the content view's tag. On the first bind for a content view,
 * updateCommonContentView finds the title, date and content text views. It also finds three award
 * slots, each with a layout, icon, name and description, and attaches a click listener. Later
 * binds on the same content view take the cached holder from the tag instead.
 */
package com.duowan.makefriends.msg.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.msg.bean.ImMessage;

import java.util.ArrayList;

public class VLTribeCompetitionSeasonResultType extends VLChatMsgCommonBaseType {

    /**
     * Views for one award slot.
     */
    static class AwardHolder{
        View awardLayout;
        ImageView icon;
        TextView name;
        TextView desc;
    }

    /**
     * Per-row view cache; awardList holds the three slots in the order award1, award2, award3.
     */
    static class TribeHolder {
        /**
         * Initial capacity of awardList, matching the three slots added during the first bind.
         */
        public static final int AWARD_SIZE = 3;
        ArrayList<AwardHolder> awardList = new ArrayList<AwardHolder>(AWARD_SIZE);
        TextView title;
        TextView time;
        TextView content;
    }

    @Override
    View getCommonContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.ww_item_tribe_competition_season_result, null);
    }

    @Override
    void updateCommonContentView(final ImMessage message, View view,  CommonHolder holder) {
        TribeHolder tribeHolder = null;
        // The tag doubles as a cache marker: if it already holds a TribeHolder, the lookups are
        // skipped; otherwise they run once and the result is stored on the tag.
        if (holder.contentView.getTag() instanceof TribeHolder)
        {
            tribeHolder = (TribeHolder) holder.contentView.getTag();
        }
        else
        {
           tribeHolder = new TribeHolder();
            tribeHolder.title = (TextView) view.findViewById(R.id.title_txt);
            tribeHolder.time = (TextView) view.findViewById(R.id.date_txt);
            tribeHolder.content = (TextView) view.findViewById(R.id.content_txt);

            // Each block reuses the awardHolder variable but creates a new instance, so the list
            // gets three distinct holders.
            AwardHolder awardHolder = new AwardHolder();
            awardHolder.awardLayout = view.findViewById(R.id.award1);
            awardHolder.icon = (ImageView) view.findViewById(R.id.icon_img1);
            awardHolder.name = (TextView) view.findViewById(R.id.name_txt1);
            awardHolder.desc = (TextView) view.findViewById(R.id.desc_txt1);
            tribeHolder.awardList.add(awardHolder);

            awardHolder = new AwardHolder();
            awardHolder.awardLayout = view.findViewById(R.id.award2);
            awardHolder.icon = (ImageView) view.findViewById(R.id.icon_img2);
            awardHolder.name = (TextView) view.findViewById(R.id.name_txt2);
            awardHolder.desc = (TextView) view.findViewById(R.id.desc_txt2);
            tribeHolder.awardList.add(awardHolder);

            awardHolder = new AwardHolder();
            awardHolder.awardLayout = view.findViewById(R.id.award3);
            awardHolder.icon = (ImageView) view.findViewById(R.id.icon_img3);
            awardHolder.name = (TextView) view.findViewById(R.id.name_txt3);
            awardHolder.desc = (TextView) view.findViewById(R.id.desc_txt3);
            tribeHolder.awardList.add(awardHolder);

            // Once the tag is set, a later bind on this view takes the cached branch and doesn't
            // add the listener again.
            holder.contentView.setTag(tribeHolder);
            // Setting a click listener also makes the content view clickable.
            holder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }


    }



}
