/*
 * Binds one ranked player below the top three to a list row, showing portrait, name, gender and
 * age, rank and score. The row is highlighted when it belongs to the current user. Tapping the row
 * opens that player's profile.
 */
package com.duowan.makefriends.gamerank.gamehallfame.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.duowan.makefriends.common.util.PersonUtils;
import com.duowan.makefriends.gamerank.gamehallfame.data.GameHallFameData;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.layout.PersonGenderAgeLayout;
import com.duowan.makefriends.person.widget.PersonCircleImageView;

import nativemap.java.NativeMapModel;

public class GameHallFameNormalHolder extends BaseViewHolder<GameHallFameData>{

    /**
     * The layout id also serves as the view type that the activity registers this holder under.
     */
    public static final int VIEW_TYPE = R.layout.ww_item_game_hall_fame_normal;
    @BindView(R.id.ww_item_hall_fame_normal_name)
    TextView mNameView;

    @BindView(R.id.ww_item_hall_fame_normal_rank)
    TextView mRankView;

    @BindView(R.id.ww_item_hall_fame_normal_head)
    PersonCircleImageView mPortraitView;

    @BindView(R.id.ww_item_hall_fame_normal_gender)
    PersonGenderAgeLayout mPersonGenderAgeView;

    @BindView(R.id.ww_item_hall_fame_normal_score)
    TextView mScoreView;

    @BindView(R.id.ww_item_hall_fame_normal_root)
    LinearLayout mRootView;

    public GameHallFameNormalHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public int getContentViewId() {
        return R.layout.ww_item_game_hall_fame_normal;
    }

    @Override
    public void updateItem(final GameHallFameData data, int position) {
        // A null entry leaves the row unchanged.
        if(data!=null){
            // The profile fields come from userInfo; when it is null, only rank, score, background
            // and the click target are set.
            if(data.userInfo!=null){
                Image.loadPortrait(data.userInfo.portrait,mPortraitView);
                mNameView.setText(data.userInfo.nickname);
                // The age is worked out from the birthday by PersonUtils.
                mPersonGenderAgeView.setGenderAgeView(data.userInfo.sex.getValue(), PersonUtils.getAge(data.userInfo.birthday));
            }
            mRankView.setText(String.valueOf(data.rank));
            mScoreView.setText(MakeFriendsApplication.getApplication().getResources().getString(R.string.ww_hall_fame_score_text,data.score));
            // The user's own row gets the highlight color. Other rows are set to transparent on
            // purpose, because a reused row may still carry the highlight from an earlier binding.
            if(data.uid == NativeMapModel.myUid()){
                mRootView.setBackgroundColor(MakeFriendsApplication.getApplication().getResources().getColor(R.color.ww_hall_fame_item_my_color));
            }else{
                mRootView.setBackgroundColor(MakeFriendsApplication.getApplication().getResources().getColor(R.color.ww_transparent));
            }
            // A new listener on each bind captures this entry's uid, so a reused row opens the
            // player it now shows.
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PersonInfoActivity.navigateFrom(getContext(),data.uid);
                }
            });
        }
    }
}
