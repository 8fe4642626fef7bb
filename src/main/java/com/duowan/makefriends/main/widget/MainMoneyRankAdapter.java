/*
 * Shows money-ranking users as portraits, marking the top three positions with medal images;
 * tapping a portrait opens that user's profile. Rows keep a Holder in their tag so recycled views
 * skip the lookups.
 */
package com.duowan.makefriends.main.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.main.data.MainRankUser;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.yy.androidlib.util.sdk.BaseAdapter;

public class MainMoneyRankAdapter extends BaseAdapter<MainRankUser> {

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        Holder holder;
        // A recycled row without a tag is treated like no row, and a fresh layout is inflated.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ww_main_money_rank_adapter, null);
            holder = new Holder();
            holder.portrait = (ImageView) convertView.findViewById(R.id.iv_main_rank_portrait);
            holder.header = (ImageView) convertView.findViewById(R.id.iv_rank_header);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final MainRankUser mainRankUser = getItem(position);
        // A null item leaves the row's views exactly as they were.
        if (mainRankUser != null) {
            Image.loadPortrait(mainRankUser.portrait(), holder.portrait);
            // The listener is replaced on every bind, so a recycled row opens the profile of its
            // current user.
            holder.portrait.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    PersonInfoActivity.navigateFrom(
                            parent.getContext(), mainRankUser.boardUserInfo.uid
                    );
                }

            });
            // Positions 0, 1 and 2 get the first, second and third images. Later positions clear
            // the header, so a recycled top-three row does not keep its medal.
            if (position == 0) {
                holder.header.setImageResource(R.drawable.ww_rank_first);
            } else if (position == 1) {
                holder.header.setImageResource(R.drawable.ww_rank_second);
            } else if (position == 2) {
                holder.header.setImageResource(R.drawable.ww_rank_third);
            } else {
                holder.header.setImageDrawable(null);
            }
        }
        return convertView;
    }

    static class Holder {
        ImageView portrait;
        ImageView header;
    }
}
