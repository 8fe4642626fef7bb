/*
 * Binds the list row that shows the local user's own place on a charm or wealth board.
 * onViewUpdate takes the first entry of the row's RankResults. If its uid is not the local user's,
 * the row becomes a placeholder with the default portrait and a loading or failure message.
 * Otherwise it fills in the portrait, rank, rank change and a score that is shortened for large
 * values. A ViewHolder cached in the view tag avoids repeated lookups on recycled rows, and a
 * click reports a board-specific statistics event before opening that uid's profile.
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
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.vl.VLListView;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

public class VLRankMyType implements VLListView.VLListViewType<RankResults> {
    private static final String TAG = "RankMyType";
    /**
     * Scores above this are shown in units of ten thousand with one decimal.
     */
    public static final float RANK_SCORE_LIMIT = 100000;
    /**
     * Rank changes are clamped to plus or minus this value before display.
     */
    public static final int MAX_RANK_DIFF = 9999;
    public static final int FIRST_FAILURE_MY_RANK = -1; // 第一次请求失败
    public static final int FINAL_FAILURE_MY_RANK = -2; // 最终请求失败



    @Override
    public View onViewCreate(VLListView vlListView, int position, LayoutInflater inflater, RankResults data, Object indicator) {
        return inflater.inflate(R.layout.ww_item_rank_my, null);
    }

    @Override
    public void onViewUpdate(VLListView vlListView, int position, View convertView, final RankResults data, Object indicator) {
        // Empty results are skipped before result.get(0) is read.
        if (convertView == null || data == null || data.isEmpty()) {
            return;
        }
        final Types.SBoardUserInfo boardUserInfo = data.result.get(0);
        final Context ctx = vlListView.getContext();
        // The listener is reattached on every bind so that a recycled row opens the profile of its
        // current entry.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.rankType == Types.TBoardType.EBoardTypeCharm) { // 魅力榜
                    StatisticsLogic.getInstance().reportEvent("v3.0_Peopleinfo_Charmlist");
                } else {
                    StatisticsLogic.getInstance().reportEvent("v3.0_Peopleinfo_Wealthlist");
                }
                PersonInfoActivity.navigateFrom(ctx, boardUserInfo.uid);
            }
        });
        ViewHolder holder;
        if (convertView.getTag() == null) {
            holder = new ViewHolder();
            holder.portraitIV = (PersonCircleImageView) convertView.findViewById(R.id.iv_portrait);
            holder.myRankTV = (TextView) convertView.findViewById(R.id.tv_my_rank);
            holder.rankDiffTV = (TextView) convertView.findViewById(R.id.tv_rank_change);
            holder.scoreTV = (TextView) convertView.findViewById(R.id.tv_score);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Any uid other than the local user's gets placeholder content: the default portrait and a
        // status text, with rank change and score hidden.
        if (boardUserInfo.uid != NativeMapModel.myUid()) {
            // 默认头像资源
            Image.loadPortrait(2130838965L, holder.portraitIV);

            //自己登陆未登陆地图
            if (boardUserInfo.uid == -1){
                holder.myRankTV.setText(R.string.ww_common_loading);
            }else{
                holder.myRankTV.setText(R.string.ww_main_load_failed);
            }
            // Both views are hidden here and made visible again in the other branch, which
            // recycled rows depend on.
            holder.rankDiffTV.setVisibility(View.GONE);
            holder.scoreTV.setVisibility(View.GONE);
        } else {
            Types.SPersonBaseInfo pb = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(boardUserInfo.uid);
            if (pb != null) {
                Image.load(pb.portrait, holder.portraitIV);
            }
            int tempRankDiff;
            // The clamp keeps the sign: a rankDiff of -12000 becomes -9999, and 15000 becomes
            // 9999.
            if (Math.abs(boardUserInfo.rankDiff) > MAX_RANK_DIFF) {
                tempRankDiff = (int) (Math.copySign((float) MAX_RANK_DIFF, boardUserInfo.rankDiff));
            } else {
                tempRankDiff = boardUserInfo.rankDiff;
            }
            // Zero counts as a rise, so it shows as "+0" with the rise icon and colour.
            if (tempRankDiff >= 0) {
                holder.rankDiffTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ww_icon_rank_rise, 0, 0, 0);
                holder.rankDiffTV.setTextColor(ctx.getResources().getColor(R.color.ww_rank_change_rise));
                holder.rankDiffTV.setText("+" + tempRankDiff);
            } else {
                holder.rankDiffTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ww_icon_rank_fall, 0, 0, 0);
                holder.rankDiffTV.setTextColor(ctx.getResources().getColor(R.color.ww_rank_change_fall));
                // Concatenating with an empty string passes a CharSequence; setText(int) would
                // treat the number as a string resource id.
                holder.rankDiffTV.setText("" + tempRankDiff);
            }
            // A rank of -1 is shown as the 5000 figure followed by "+", and the rank change is
            // hidden for it.
            if (boardUserInfo.rank == -1) {
                String s = ctx.getString(R.string.ww_rank_mine, 5000) + "+";
                holder.myRankTV.setText(s);
                holder.rankDiffTV.setVisibility(View.GONE);
            } else {
                String s = ctx.getString(R.string.ww_rank_mine, boardUserInfo.rank);
                holder.myRankTV.setText(s);
                holder.rankDiffTV.setVisibility(View.VISIBLE);
            }


            String scoreText;
            // Example: a score of 123456 gives 123456 / 1000, which rounds to 123, then 123 / 10F
            // = 12.3, so "12.3" is wrapped by ww_rank_ten_thousand. Scores up to 100000 are shown
            // unchanged.
            if (boardUserInfo.score > RANK_SCORE_LIMIT) {
                scoreText = "" + Math.round(boardUserInfo.score / 1000) / 10F;
                scoreText = ctx.getString(R.string.ww_rank_ten_thousand, scoreText);
            } else {
                scoreText = "" + boardUserInfo.score;
            }

            String text;
            if (data.rankType == Types.TBoardType.EBoardTypeCharm) { // 魅力榜
                text = ctx.getString(R.string.ww_rank_charm_count, scoreText);
                holder.scoreTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ww_icon_rank_charm, 0, 0, 0);
            } else {
                text = ctx.getString(R.string.ww_rank_treasure_count, scoreText);
                holder.scoreTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ww_icon_rank_treasure, 0, 0, 0);
            }
            holder.scoreTV.setText(text);
            // The score view is shown again here because the placeholder branch hides it on
            // recycled rows.
            holder.scoreTV.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Cached in the row's tag on first bind; holds the four views this type updates.
     */
    private static class ViewHolder {
        PersonCircleImageView portraitIV;
        TextView myRankTV;
        TextView rankDiffTV;
        TextView scoreTV;
    }
}
