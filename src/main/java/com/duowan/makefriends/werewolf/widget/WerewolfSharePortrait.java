/*
 * Draws a small result-share portrait for one seat, with an optional teammate tag and a role
 * label. The portrait is grey when the seat is dead and in colour otherwise. setData resolves the
 * uid and role from WerewolfResultModel. If the person's base info is not cached yet, the portrait
 * is loaded later from onUserBaseInfoFetchedNotification. The view observes that notification from
 * construction until it is detached.
 */
package com.duowan.makefriends.werewolf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.percentlayout.PercentLayoutHelper;
import com.duowan.makefriends.common.ui.percentlayout.PercentRelativeLayout;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.werewolf.WerewolfResultModel;
import com.duowan.makefriends.werewolf.WerewolfUtils;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class WerewolfSharePortrait extends RelativeLayout implements NativeMapModelCallback.UserBaseInfoFetchedNotification {

    private static final String TAG = "WerewolfSharePortrait";

    PercentRelativeLayout mPortraitContainer;

    PersonCircleImageView mPortrait;
    TextView mRole;
    ImageView mPortraitDecor;

    WerewolfResultModel mShareModel;
    /**
     * Both start at -1, so notifications are ignored until setData supplies a positive uid and a
     * seat.
     */
    long mUid = -1;
    int mSeat = -1;

    public WerewolfSharePortrait(Context context) {
        super(context);

        init(context);
    }

    public WerewolfSharePortrait(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ww_layout_werewolf_share_portrait, this);
        mPortrait = findViewById(R.id.portrait);
        mRole = findViewById(R.id.tv_role);
        mPortraitDecor = findViewById(R.id.portrait_decor);
        mPortraitContainer = findViewById(R.id.portrait_container);

        NotificationCenter.INSTANCE.addObserver(this);

        mShareModel = MakeFriendsApplication.instance().getModel(WerewolfResultModel.class);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    /**
     * mUid is overwritten even when it is invalid. A uid of zero or less is only logged, and the
     * earlier portrait, tag and role label stay as they were.
     */
    public void setData(int seat, boolean isTeammate) {
        mUid = mShareModel.getUidBySeat(seat);
        mSeat = seat;
        WerewolfUtils.WerewolfRoleRes roleRes = WerewolfUtils.getRoleRes(mShareModel.getRole(seat));
        if (mUid > 0) {
            Types.SPersonBaseInfo personBaseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(mUid);
            if (personBaseInfo != null) {
                if (mShareModel.isDeath(seat)) {
                    Image.loadGrayPortrait(personBaseInfo.portrait, mPortrait);
                } else {
                    Image.loadPortrait(personBaseInfo.portrait, mPortrait);
                }
            }
            // 队友标签显示与否
            mPortraitDecor.setVisibility(isTeammate ? VISIBLE : GONE);
            // When the teammate tag shows, the container's top margin becomes 2.6% of screen
            // height; otherwise it is 0. For example, 0.026 × 1920 px is about 50 px.
            PercentRelativeLayout.LayoutParams portraitParams = (PercentRelativeLayout.LayoutParams) mPortraitContainer.getLayoutParams();
            if (portraitParams != null) {
                portraitParams.getPercentLayoutInfo().topMarginPercent = new PercentLayoutHelper.PercentLayoutInfo.PercentVal(isTeammate ?0.026f : 0f, PercentLayoutHelper.PercentLayoutInfo.BASEMODE.BASE_SCREEN_HEIGHT);
            }
            // 角色标签
            if (roleRes != null) {
                mRole.setText(roleRes.fullName);
                // A living seat gets the normal background and a dead seat the dying one. The
                // padding is horizontal only.
                mRole.setBackgroundResource(!mShareModel.isDeath(seat) ? roleRes.bgId : roleRes.dieBgId);
                int padding = getContext().getResources().getDimensionPixelSize(R.dimen.ww_rhythm_4);
                mRole.setPadding(padding, 0, padding, 0);
            }

        } else {
            LogFacade.error(TAG, "[setData] wrong uid: %d", mUid);
        }
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo personBaseInfo) {
        // Death state is read again here, so the grey or colour choice follows the model at
        // notification time, not at the time setData ran.
        if (personBaseInfo != null && personBaseInfo.uid == mUid) {
            if (mUid > 0 && mSeat >= 0) {
                if (mShareModel.isDeath(mSeat)) {
                    Image.loadGrayPortrait(personBaseInfo.portrait, mPortrait);
                } else {
                    Image.loadPortrait(personBaseInfo.portrait, mPortrait);
                }
            }
        }
    }
}
