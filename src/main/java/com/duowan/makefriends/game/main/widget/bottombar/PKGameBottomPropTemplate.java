/*
 * Shows two prop icons in a bottom bar and keeps them in step with gift data. Every refresh goes
 * through updatePropIcons. It runs at construction, on each gift-panel update callback, and after
 * a send-gift notification that came through channel 45 from the current user. The view is
 * registered with Transfer only while it is attached, and that registration is how both callbacks
 * reach it.
 */
package com.duowan.makefriends.game.main.widget.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.common.provider.gift.callback.IGiftCallback;
import com.duowan.makefriends.common.provider.gift.data.GiftInfo;
import com.duowan.makefriends.common.provider.gift.data.ReceiveGift;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.ui.widget.layout.percentlayout.PercentRelativeLayout;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.R2;
import com.duowan.makefriends.game.gamelogic.provider.api.IPKGameLogicApi;
import com.duowan.makefriends.pkgame.widget.PKGamePropIcon;

public class PKGameBottomPropTemplate extends PercentRelativeLayout implements IGiftCallback.IPKUpdateGiftPanelCallback,
        IGiftCallback.SendGiftNotification, IPKGameBottomTemplate {
    @BindView(R.id.ww_pk_prop1)
    PKGamePropIcon moPropIcon;
    @BindView(R.id.ww_pk_prop2)
    PKGamePropIcon douPropIcon;
    private long myUid;

    String gameId;

    public PKGameBottomPropTemplate(Context context) {
        this(context, null);
    }

    public PKGameBottomPropTemplate(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PKGameBottomPropTemplate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.game_pkgame_bottom_prop_bar, this);
        ButterKnife.bind(this);
        // Registration happens in onAttachedToWindow and pairs with the unregister in
        // onDetachedFromWindow, so attaching the view again registers it again.
        // The uid is read once, and onSendGift compares against that value.
        myUid = Transfer.getImpl(ILogin.class).getMyUid();
        updatePropIcons();
    }

    private void updatePropIcons() {
        // In game mode 2 this returns without touching either icon, so they keep whatever they
        // last showed.
        if (Transfer.getImpl(IPKGameLogicApi.class).getGameDataProvider().getGameMode() != 2) {
            // gameId is whatever setGameId stored before this call; at construction it has not
            // been set yet.
            moPropIcon.setGameId(gameId);
            douPropIcon.setGameId(gameId);
            // The limit time is fetched for prop 250032 only and passed to both icons, so the
            // second icon shares the first prop's limit.
            int pkSpoofLimitTime = Transfer.getImpl(IGameBottom.class).getPkSpoofLimitTime(250032L);
            moPropIcon.bindGift(Transfer.getImpl(IGameBottom.class).getPKSpoofGiftData(250032L), pkSpoofLimitTime);
            douPropIcon.bindGift(Transfer.getImpl(IGameBottom.class).getPKSpoofGiftData(250033L), pkSpoofLimitTime);
        }
    }

    @Override
    public void setGameId(String gameId) {
        // Only stores the id; the icons receive it on the next updatePropIcons call, not
        // immediately.
        this.gameId = gameId;
    }

    @Override
    public void hideItemContainer() {

    }


    @Override
    public void onSendGift(long price, long uid, GiftInfo giftInfo, ReceiveGift receiveGift, int lianCount) {
        // Only a send through channel 45 by the uid cached at construction triggers a refresh;
        // gifts from other users or other channels are ignored.
        if (receiveGift.usedChannel == 45 && receiveGift.fromUid == myUid) {
            updatePropIcons();
        }
    }

    @Override
    public void onUpdateGiftPanel() {
        updatePropIcons();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Transfer.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        Transfer.unregister(this);
        super.onDetachedFromWindow();
    }
}
