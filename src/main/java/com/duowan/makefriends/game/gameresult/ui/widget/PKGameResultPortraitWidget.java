/*
 * Shows a player's avatar and a leave marker on the PK result screen. The constructor binds both
 * views, keeps the fragment that image loading is tied to, and loads the portrait for the given
 * user. loadUserInfo records the user id and reads the value currently held for that user.
 * showPortrait draws only when the info matches the recorded id, so it can also be called later
 * with fresh info.
 */
package com.duowan.makefriends.game.gameresult.ui.widget;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.R2;

public class PKGameResultPortraitWidget {

    @BindView(R.id.view_portrait)
    PersonCircleImageView mPortraitView;
    @BindView(R.id.view_leave)
    View mLeaveView;

    long userId;

    BaseSupportFragment fragment;

    public PKGameResultPortraitWidget(BaseSupportFragment fragment, View view, long userId){
        ButterKnife.bind(this,view);
        this.fragment = fragment;
        loadUserInfo(userId);
    }

    public void loadUserInfo(long userId){
        this.userId = userId;
        // Only the value present right now is read; if none is held yet, nothing is drawn.
        UserInfo userInfo = Transfer.getImpl(IPersonal.class).getUserInfo(userId).getValue();
        showPortrait(userInfo);
    }

    public void showPortrait(UserInfo userInfo){
        // Skips null info, info for a user other than the recorded one, and non-positive ids.
        if(userInfo == null || userInfo.uid != userId || userId <= 0){
            return;
        }
        // Loading is tied to the fragment, and the default portrait is used both while loading and
        // on failure.
        Images.with(fragment).loadPortrait(userInfo.portrait)
                .placeholder(R.drawable.fw_default_portrait)
                .error(R.drawable.fw_default_portrait)
                .into(mPortraitView);
    }

    public void setLeaveVisible(boolean visible){
        mLeaveView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
