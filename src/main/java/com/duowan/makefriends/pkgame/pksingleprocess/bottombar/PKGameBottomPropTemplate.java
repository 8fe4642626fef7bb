/*
 * Shows only the two prop icons of a PK game bottom bar and keeps them current: the constructor
 * inflates, binds, reads the user id and fills the icons, and onSendGift and onUpdateGiftPanel
 * call updateSpoofIcon again. It has no item container, so hideItemContainer and the call and mic
 * callbacks do nothing.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.bottombar;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.percentlayout.PercentRelativeLayout;
import com.duowan.makefriends.pkgame.widget.PKGamePropIcon;
import com.duowan.makefriends.werewolf.gift.WerewolfGiftModel;

import nativemap.java.Types;

public class PKGameBottomPropTemplate extends PercentRelativeLayout implements IPKGameBottomBarView, IPKGameBottomTemplate {

    private IPKGameBottomBarLogic mBottomBarLogic = new PKGameBottomBarPresenter(this);

    @BindView(R.id.ww_pk_prop1)
    PKGamePropIcon moPropIcon;
    @BindView(R.id.ww_pk_prop2)
    PKGamePropIcon douPropIcon;

    String gameId;
    private long mMyUid;

    public PKGameBottomPropTemplate(Context context) {
        this(context, null);
    }

    public PKGameBottomPropTemplate(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PKGameBottomPropTemplate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.ww_pkgame_bottom_prop_bar, this);
        ButterKnife.bind(this);

        // Read once here; onSendGift compares each gift's sender with it.
        mMyUid = mBottomBarLogic.getMyUid();

        // gameId is still null on this first fill; it is set only through setGameId after
        // construction.
        updateSpoofIcon();
    }

    private void updateSpoofIcon() {
        // In teamwork games the icons are left as they are.
        if (!mBottomBarLogic.isTeamworkPKGame()) {
            moPropIcon.setGameId(gameId);
            douPropIcon.setGameId(gameId);
            // 250032: cover prop, 250033: shake prop
            int limitTime = mBottomBarLogic.getPkSpoofLimitTime(250032L);
            moPropIcon.bindGift(mBottomBarLogic.getPKSpoofGiftData(250032L), limitTime);
            douPropIcon.bindGift(mBottomBarLogic.getPKSpoofGiftData(250033L), limitTime);
        }
    }

    @Override
    public void hideItemContainer() {

    }

    @Override
    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    @Override
    public void onMicStateInfoEventNotification() {

    }

    @Override
    public void onCallChangeNotify(Types.SPKCallNotify data) {

    }

    @Override
    public void onPkCall(Types.TRoomResultType code, Types.SPKCallResult data) {

    }

    @Override
    public void onSendGift(long fromUid, long toUid, WerewolfGiftModel.WerewolfEmotionInfo emotionInfo, WerewolfGiftModel.ReceiveGift gift, int click) {
        // Only gifts on channel 45 sent by this user refresh the icons.
        if (gift.channel == 45 && gift.fromUid == mMyUid) {
            updateSpoofIcon();
        }
    }

    @Override
    public void onPkOpenMicFail() {

    }

    @Override
    public void onUpdateGiftPanel() {
        updateSpoofIcon();
    }
}
