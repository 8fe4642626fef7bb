/*
 * Binds an ordinary ranked row of a charm or wealth board from the first entry of its RankResults.
 * Profile details come from PersonModel's base info for that uid. While that info is missing, the
 * row shows the default portrait, a loading name and a hidden gender-age badge. The rank position
 * and raw score are written on every bind, with the score icon and format string picked by board
 * type. Tapping the row reports a board-specific event and opens the entry's profile.
 */
package com.duowan.makefriends.rank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.PersonUtils;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.layout.PersonGenderAgeLayout;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.vl.VLListView;

import nativemap.java.Types;

public class VLRankNormalType implements VLListView.VLListViewType<RankResults> {
    @Override
    public View onViewCreate(VLListView vlListView, int position, LayoutInflater inflater, RankResults data, Object indicator) {
        return inflater.inflate(R.layout.ww_item_rank_normal, null);
    }

    @Override
    public void onViewUpdate(final VLListView listView, int position, View convertView, final RankResults data, Object indicator) {
        // Null or empty input and a null first entry return early and leave the view's content as
        // it was.
        if (convertView == null || data == null || data.isEmpty()) {
            return;
        }
        final Types.SBoardUserInfo boardUserInfo = data.result.get(0);
        if (boardUserInfo == null) {
            return;
        }
        Context ctx = listView.getContext();
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.rankType == Types.TBoardType.EBoardTypeCharm) { // 魅力榜
                    StatisticsLogic.getInstance().reportEvent("v3.0_Peopleinfo_Charmlist");
                } else {
                    StatisticsLogic.getInstance().reportEvent("v3.0_Peopleinfo_Wealthlist");
                }
                // The context is read from the list at click time, not captured from this bind.
                PersonInfoActivity.navigateFrom(listView.getContext(), boardUserInfo.uid);
            }
        });
        ViewHolder holder;
        // The holder is built once per inflated view and then reused from the tag on later binds.
        if (convertView.getTag() == null) {
            holder = new ViewHolder();
            holder.rankPosition = (TextView) convertView.findViewById(R.id.tv_rank_position);
            holder.portraitIV = (PersonCircleImageView) convertView.findViewById(R.id.iv_portrait);
            holder.nameTV = (TextView) convertView.findViewById(R.id.tv_name);
            holder.scoreTV = (TextView) convertView.findViewById(R.id.tv_score);
            holder.genderAgeLayout = (PersonGenderAgeLayout) convertView.findViewById(R.id.gender_age);
            holder.topLine = convertView.findViewById(R.id.view_rank_top_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The divider above the row is dropped only at the first position of the list.
        holder.topLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // A null result selects the fallback content below.
        Types.SPersonBaseInfo pb = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(boardUserInfo.uid);
        if (pb != null) {
            Image.loadPortrait(pb.portrait, holder.portraitIV);
            holder.nameTV.setText(pb.nickname);
            holder.genderAgeLayout.setVisibility(View.VISIBLE);
            // setGenderAgeView takes the sex enum's numeric value and an age computed from the
            // birthday.
            holder.genderAgeLayout.setGenderAgeView(pb.sex.getValue(), PersonUtils.getAge(pb.birthday));

        } else {
            // 默认头像资源
            Image.loadPortrait(2130838965L, holder.portraitIV);
            holder.nameTV.setText(R.string.ww_common_loading);
            // INVISIBLE rather than GONE keeps the badge's space, so the row layout matches the
            // filled-in case.
            holder.genderAgeLayout.setVisibility(View.INVISIBLE);
        }
        // Concatenating with an empty string keeps setText from reading the rank as a resource id.
        holder.rankPosition.setText("" + boardUserInfo.rank);
        if (data.rankType == Types.TBoardType.EBoardTypeCharm) { // 魅力榜
            // Unlike the local user's row, the score is passed as is, without the ten-thousand
            // shortening.
            holder.scoreTV.setText(ctx.getString(R.string.ww_rank_charm_count, boardUserInfo.score));

            holder.scoreTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ww_icon_rank_charm, 0, 0, 0);
        } else {
            String text = ctx.getString(R.string.ww_rank_treasure_count, boardUserInfo.score);
            holder.scoreTV.setText(text);
            holder.scoreTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ww_icon_rank_treasure, 0, 0, 0);
        }

    }

    private static class ViewHolder {
        TextView rankPosition;
        View topLine;
        PersonCircleImageView portraitIV;
        TextView nameTV;
        TextView scoreTV;
        PersonGenderAgeLayout genderAgeLayout;
    }
}
