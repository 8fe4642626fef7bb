/*
 * Binds the podium row that shows the first three entries of a charm or wealth board side by side.
 * onViewUpdate walks the three slots. A null entry makes its container invisible. Otherwise the
 * slot gets the raw score, plus the portrait and nickname from PersonModel's base info, or the
 * default portrait and a loading name when that info is missing. The ViewHolder finds each slot's
 * views once through initAllTopViews and then maps slot indices 0 to 2 onto them. Only the
 * portrait is clickable; it reports a board-specific event and opens that profile.
 */
package com.duowan.makefriends.rank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.vl.VLListView;

import java.util.List;

import nativemap.java.Types;

public class VLRankTopType implements VLListView.VLListViewType<RankResults> {

    @Override
    public View onViewCreate(VLListView vlListView, int position, LayoutInflater inflater, RankResults data, Object indicator) {
        return inflater.inflate(R.layout.ww_item_rank_top_three, null);
    }

    @Override
    public void onViewUpdate(VLListView vlListView, int position, View convertView, final RankResults data, Object indicator) {
        if (convertView == null || data == null || data.isEmpty()) {
            return;
        }
        // result must hold at least three entries; slots are addressed by position 0, 1 and 2.
        List<Types.SBoardUserInfo> result = data.result;
        final Context ctx = vlListView.getContext();
        ViewHolder holder;
        if (convertView.getTag() == null) {
            holder = new ViewHolder();
            holder.container1 = convertView.findViewById(R.id.rl_rank_1);
            holder.container2 = convertView.findViewById(R.id.rl_rank_2);
            holder.container3 = convertView.findViewById(R.id.rl_rank_3);
            // Score icons and rank backgrounds are chosen here, from the board type of the first
            // bind only; a recycled row keeps them.
            holder.initAllTopViews(data.rankType);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each slot's visibility is set on every bind, so a recycled row that hid a slot shows it
        // again when its entry comes back.
        for (int i = 0; i < 3; i++) {
            // INVISIBLE keeps the empty slot's space, so the other podium places stay where they
            // are.
            if (result.get(i) == null) {
                holder.setVisibility(i, false);
                continue;
            } else {
                holder.setVisibility(i, true);
            }
            // Looked up by the entry's uid; a null result selects the default portrait and loading
            // name below.
            Types.SPersonBaseInfo pb = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(result.get(i).uid);
            PersonCircleImageView portrait = holder.getPortrait(i);
            TextView nameTV = holder.getNameTV(i);
            TextView scoreTV = holder.getScoreTV(i);
            if (scoreTV != null) {
                // The score text is built from the raw value; concatenating with an empty string
                // keeps setText off its resource-id overload.
                scoreTV.setText("" + result.get(i).score);
            }
            if (pb == null) {
                // Getter results are null-checked because a slot's views stay null when its
                // container was not found.
                if (portrait != null) {
                    // 默认头像资源
                    Image.loadPortrait(2130838965L, portrait);
                }
                if (nameTV != null) {
                    nameTV.setText(R.string.ww_common_loading);
                }

            } else {
                if (portrait != null) {
                    Image.loadPortrait(pb.portrait, portrait);
                    // The uid is taken from the person info and copied into a final local for the
                    // listener.
                    final long uid = pb.uid;
                    // A listener is attached only in this branch, when base info exists.
                    portrait.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (data.rankType == Types.TBoardType.EBoardTypeCharm) { // 魅力榜
                                StatisticsLogic.getInstance().reportEvent("v3.0_Peopleinfo_Charmlist");
                            } else {
                                StatisticsLogic.getInstance().reportEvent("v3.0_Peopleinfo_Wealthlist");
                            }
                            PersonInfoActivity.navigateFrom(ctx, uid);
                        }
                    });
                }
                if (nameTV != null) {
                    nameTV.setText(pb.nickname);
                }
            }
        }
    }

    /**
     * Holds the three podium slots; view fields are numbered 1 to 3, while the accessor methods
     * take slot indices 0 to 2.
     */
    private static class ViewHolder {
        public View container1;
        public View container2;
        public View container3;
        public ImageView rankBG1;
        public ImageView rankBG2;
        public ImageView rankBG3;
        public PersonCircleImageView portrait1;
        public PersonCircleImageView portrait2;
        public PersonCircleImageView portrait3;
        public TextView nameTV1;
        public TextView nameTV2;
        public TextView nameTV3;
        public TextView scoreTV1;
        public TextView scoreTV2;
        public TextView scoreTV3;

        /**
         * Returns the portrait of slot i, or null for any index outside 0 to 2; getNameTV and
         * getScoreTV map indices the same way.
         */
        public PersonCircleImageView getPortrait(int i) {
            PersonCircleImageView imageView = null;
            switch (i) {
                case 0:
                    imageView = portrait1;
                    break;
                case 1:
                    imageView = portrait2;
                    break;
                case 2:
                    imageView = portrait3;
                    break;
            }
            return imageView;
        }

        public TextView getNameTV(int i) {
            TextView textView = null;
            switch (i) {
                case 0:
                    textView = nameTV1;
                    break;
                case 1:
                    textView = nameTV2;
                    break;
                case 2:
                    textView = nameTV3;
                    break;
            }
            return textView;
        }

        public TextView getScoreTV(int i) {
            TextView textView = null;
            switch (i) {
                case 0:
                    textView = scoreTV1;
                    break;
                case 1:
                    textView = scoreTV2;
                    break;
                case 2:
                    textView = scoreTV3;
                    break;
            }
            return textView;
        }

        /**
         * Indices outside 0 to 2 do nothing; the container fields must already be set, as
         * onViewUpdate does before initAllTopViews.
         */
        public void setVisibility(int i, boolean b) {
            int visibility = b ? View.VISIBLE : View.INVISIBLE;
            switch (i) {
                case 0:
                    container1.setVisibility(visibility);
                    break;
                case 1:
                    container2.setVisibility(visibility);
                    break;
                case 2:
                    container3.setVisibility(visibility);
                    break;
            }
        }

        /**
         * Looks up slot i's portrait, name, score and background views inside its container, and
         * sets the score icon and background image for the board type. A missing container leaves
         * that slot's fields null, and the getters then return null.
         */
        public void initTopView(int i, Types.TBoardType rankType) {
            int scoreCompoundDrawablesId;
            // Any board type other than charm uses the treasure icon.
            if (rankType == Types.TBoardType.EBoardTypeCharm) {
                scoreCompoundDrawablesId = R.drawable.ww_icon_rank_charm;
            } else {
                scoreCompoundDrawablesId = R.drawable.ww_icon_rank_treasure;
            }
            switch (i) {
                case 0:
                    if (container1 != null) {
                        portrait1 = (PersonCircleImageView) container1.findViewById(R.id.iv_portrait_1);
                        nameTV1 = (TextView) container1.findViewById(R.id.tv_name_1);
                        scoreTV1 = (TextView) container1.findViewById(R.id.tv_score_1);
                        scoreTV1.setCompoundDrawablesWithIntrinsicBounds(scoreCompoundDrawablesId, 0, 0, 0);
                        rankBG1 = (ImageView) container1.findViewById(R.id.iv_rank_bg_1);
                        rankBG1.setImageResource(getRankBGResource(i, rankType));
                    }
                    break;
                case 1:
                    if (container2 != null) {
                        portrait2 = (PersonCircleImageView) container2.findViewById(R.id.iv_portrait_2);
                        nameTV2 = (TextView) container2.findViewById(R.id.tv_name_2);
                        scoreTV2 = (TextView) container2.findViewById(R.id.tv_score_2);
                        scoreTV2.setCompoundDrawablesWithIntrinsicBounds(scoreCompoundDrawablesId, 0, 0, 0);
                        rankBG2 = (ImageView) container2.findViewById(R.id.iv_rank_bg_2);
                        rankBG2.setImageResource(getRankBGResource(i, rankType));
                    }
                    break;
                case 2:
                    if (container3 != null) {
                        portrait3 = (PersonCircleImageView) container3.findViewById(R.id.iv_portrait_3);
                        nameTV3 = (TextView) container3.findViewById(R.id.tv_name_3);
                        scoreTV3 = (TextView) container3.findViewById(R.id.tv_score_3);
                        scoreTV3.setCompoundDrawablesWithIntrinsicBounds(scoreCompoundDrawablesId, 0, 0, 0);
                        rankBG3 = (ImageView) container3.findViewById(R.id.iv_rank_bg_3);
                        rankBG3.setImageResource(getRankBGResource(i, rankType));
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Picks the charm or treasure background for podium place position + 1; for example,
         * position 1 on a non-charm board gives ww_bg_rank_treasure_2. Positions outside 0 to 2
         * fall back to the charm first-place background.
         */
        public int getRankBGResource(int position, Types.TBoardType rankType) {
            int res = R.drawable.ww_bg_rank_charm_1;
            switch (position) {
                case 0:
                    res = rankType == Types.TBoardType.EBoardTypeCharm ? R.drawable.ww_bg_rank_charm_1 : R.drawable.ww_bg_rank_treasure_1;
                    break;
                case 1:
                    res = rankType == Types.TBoardType.EBoardTypeCharm ? R.drawable.ww_bg_rank_charm_2 : R.drawable.ww_bg_rank_treasure_2;
                    break;
                case 2:
                    res = rankType == Types.TBoardType.EBoardTypeCharm ? R.drawable.ww_bg_rank_charm_3 : R.drawable.ww_bg_rank_treasure_3;
                    break;
            }
            return res;
        }

        /**
         * Must run after container1 to container3 are assigned, since each initTopView call
         * searches inside its container.
         */
        public void initAllTopViews(Types.TBoardType rankType) {
            initTopView(0, rankType);
            initTopView(1, rankType);
            initTopView(2, rankType);
        }


    }
}
