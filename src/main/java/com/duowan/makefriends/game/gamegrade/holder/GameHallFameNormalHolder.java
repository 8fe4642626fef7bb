/*
 * Draws one hall-of-fame row from a GameHallFameData: portrait, nickname, gender and age, rank
 * number, formatted score, and a highlight when the row belongs to the logged-in user. The adapter
 * calls updateItem, which casts the data and hands off to bindFameData. A tap opens that user's
 * profile. The constructor attaches the @BindView fields through ButterKnife, so they are usable
 * only after it returns.
 */
package com.duowan.makefriends.game.gamegrade.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonInfoActivitys;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.adapter.BaseViewHolder;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.ui.widget.layout.PersonGenderAgeLayout;
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView;
import com.duowan.makefriends.framework.util.PersonUtils;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.gamegrade.data.GameHallFameData;

public class GameHallFameNormalHolder extends BaseViewHolder {

    public static final int layoutId = R.layout.game_item_game_hall_fame_normal;

    @BindView(R.id.ww_item_hall_fame_normal_root)
    LinearLayout mRootView;
    @BindView(R.id.ww_item_hall_fame_normal_head)
    PersonCircleImageView mPortraitView;
    @BindView(R.id.ww_item_hall_fame_normal_name)
    TextView mNameView;
    @BindView(R.id.ww_item_hall_fame_normal_gender)
    PersonGenderAgeLayout mPersonGenderAgeView;
    @BindView(R.id.ww_item_hall_fame_normal_rank)
    TextView mRankView;
    @BindView(R.id.ww_item_hall_fame_normal_score)
    TextView mScoreView;

    public GameHallFameNormalHolder(View view, BaseRecyclerAdapter adapter) {
        super(view, adapter);
        ButterKnife.bind(this, view);
    }

    @Override
    public int getItemViewId() {
        return layoutId;
    }

    public void bindFameData(final GameHallFameData data, int position) {
        // A null row returns early and leaves the recycled views showing whatever they held
        // before.
        if (data == null) return;
        UserInfo userInfo = data.userInfo;
        // Without user info, nothing clears the portrait, name and gender/age views, so they keep
        // the previous row's content.
        if (userInfo != null) {
            Images.with(getAttachedFragment()).loadPortrait(userInfo.portrait).into(mPortraitView);
            mNameView.setText(userInfo.nickname);
            mPersonGenderAgeView.setGenderAgeView(userInfo.sex.getValue(), PersonUtils.getAge(userInfo.birthday));
        }
        mRankView.setText(String.valueOf(data.rank));
        // The score fills the placeholder of the game_hall_fame_score_text resource; resources
        // come from the app-wide context rather than the item view.
        mScoreView.setText(AppContext.INSTANCE.getContext().getResources().getString(R.string.game_hall_fame_score_text, data.score));
        // Both branches set a background, so a recycled row never keeps the highlight of a
        // previous user.
        if (data.uid == Transfer.getImpl(ILogin.class).getMyUid()) {
            mRootView.setBackgroundColor(AppContext.INSTANCE.getContext().getResources().getColor(R.color.game_hall_fame_item_my_color));
        } else {
            mRootView.setBackgroundColor(AppContext.INSTANCE.getContext().getResources().getColor(R.color.fw_transparent));
        }
        // A new listener replaces the old one on each bind, so a tap always uses the current row's
        // uid; the cast requires the holder's context to implement IFragmentSupport.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Transfer.getImpl(IPersonInfoActivitys.class).showPersonInfo((IFragmentSupport) getContext(), data.uid);
            }
        });
    }

    @Override
    public void updateItem(BaseAdapterData data, int position) {
        // Any other data type passed here throws ClassCastException.
        bindFameData((GameHallFameData) data, position);
    }
}
