/*
 * Builds the bar in the three-argument constructor, which the other two delegate to, and wires the
 * emotion button to open and close the item container. The two prop icons are filled from the
 * bottom-bar module's gift data at construction. They are filled again when the gift panel update
 * fires or when the current user sends a gift with usedChannel 45. These callbacks reach the view
 * through Transfer only between attach and detach.
 */
package com.duowan.makefriends.game.main.widget.bottombar;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.common.provider.gift.callback.IGiftCallback;
import com.duowan.makefriends.common.provider.gift.data.GiftInfo;
import com.duowan.makefriends.common.provider.gift.data.ReceiveGift;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.emotion.IEmotion;
import com.duowan.makefriends.emotion.dispatcher.PluginDispatcher;
import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.ui.widget.layout.percentlayout.PercentRelativeLayout;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.gamelogic.provider.api.IPKGameLogicApi;
import com.duowan.makefriends.pkgame.viewholder.PKEmotionHolder;
import com.duowan.makefriends.pkgame.widget.PKGamePropIcon;
import com.duowan.makefriends.sdkp.svc.SvcDispatcher;

/**
 * Bottom bar variant with two prop icons and an emotion list in a container the emotion button
 * shows and hides. It listens for gift callbacks while attached.
 */
public class PKGameBottomOriginalTemplate extends PercentRelativeLayout implements IGiftCallback.IPKUpdateGiftPanelCallback, IGiftCallback.SendGiftNotification, IPKGameBottomTemplate {

    @BindView(R.id.ww_pk_prop1)
    PKGamePropIcon moPropIcon;
    @BindView(R.id.ww_pk_prop2)
    PKGamePropIcon douPropIcon;
    @BindView(R.id.ww_pkgame_emotion_gift_view)
    RecyclerView mWwPkgameEmotionGiftView;
    @BindView(R.id.ww_pkgame_item_container)
    FrameLayout mWwPkgameItemContainer;
    @BindView(R.id.ww_pkgame_emotion)
    ImageView mWwPkgameEmotion;
    private BaseRecyclerAdapter emotionAdapter;
    private PercentRelativeLayout.LayoutParams itemContainerParams;

    private long myUid;
    String gameId;

    public PKGameBottomOriginalTemplate(Context context) {
        this(context, null);
    }

    public PKGameBottomOriginalTemplate(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * updatePropIcons runs at the end of this constructor, before setGameId can be called, so the
     * icons get a null game id here and receive the given id only on later refreshes.
     */
    public PKGameBottomOriginalTemplate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.game_pkgame_bottom_original_bar, this);
        ButterKnife.bind(this);
        // The adapter receives no data here; it is filled each time the container is opened.
        emotionAdapter = new BaseRecyclerAdapter(getContext());
        emotionAdapter.registerHolder(PKEmotionHolder.class, PKEmotionHolder.TYPE);

        emotionAdapter.setOnHolderClickListener(new BaseRecyclerAdapter.HolderClickListener() {
            @Override
            public void onHolderClicked(int id, BaseAdapterData data) {
                onEmotionClicked(id, (PKEmotionHolder.PKEmotionData) data);
            }

            public void onEmotionClicked(int id, PKEmotionHolder.PKEmotionData data) {
                // Unlike the emoji template, this only sends the emotion request and makes no
                // report.
                SvcDispatcher.INSTANCE.getDispatcher(PluginDispatcher.class).sendWerewolfEmotionReq(data.sRoomEmotionConfig.emotionId, 1);
            }
        });

        mWwPkgameEmotionGiftView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // Kept as the percent layout params object so toggleItemContainer can later add a rule to
        // the same instance.
        itemContainerParams = (PercentRelativeLayout.LayoutParams) mWwPkgameItemContainer.getLayoutParams();
        // Read once here; onSendGift compares each gift's sender against this cached uid.
        myUid = Transfer.getImpl(ILogin.class).getMyUid();
        updatePropIcons();

        mWwPkgameEmotion.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleItemContainer();
            }
        });
    }

    /**
     * Skipped when the game data provider's vs game type is 2, which leaves the icons as they
     * were. Both icons use the limit time fetched for the first gift id.
     */
    private void updatePropIcons() {
        if ( Transfer.getImpl(IPKGameLogicApi.class).getGameDataProvider().getVsGameType() != 2 ) {
            moPropIcon.setGameId(gameId);
            douPropIcon.setGameId(gameId);
            long p1 = 250032;
            int icid = Transfer.getImpl(IGameBottom.class).getPkSpoofLimitTime(250032);
            moPropIcon.bindGift(Transfer.getImpl(IGameBottom.class).getPKSpoofGiftData(p1), icid);
            douPropIcon.bindGift(Transfer.getImpl(IGameBottom.class).getPKSpoofGiftData(250033), icid);
        }
    }

    /**
     * Opening shows the container, places it left of the emotion button, reloads the emotion data
     * and reattaches the adapter, so each opening shows the current list. Closing only hides the
     * container and leaves the rule in place.
     */
    private void toggleItemContainer() {
        if (mWwPkgameItemContainer.getVisibility() != View.VISIBLE) {
            mWwPkgameItemContainer.setVisibility(View.VISIBLE);
            itemContainerParams.addRule(LEFT_OF, R.id.ww_pkgame_emotion);
            emotionAdapter.setData(Transfer.getImpl(IEmotion.class).getPKEmotionData());
            mWwPkgameEmotionGiftView.setAdapter(emotionAdapter);
        } else {
            hideItemContainer();
        }
    }

    @Override
    public void hideItemContainer() {
        mWwPkgameItemContainer.setVisibility(View.GONE);
    }

    @Override
    public void setGameId(String gameId) {
        this.gameId = gameId;
    }


    /**
     * Refreshes only for gifts with usedChannel 45 sent by the cached uid; rg must not be null.
     */
    @Override
    public void onSendGift(long channelId, long subChannelId, GiftInfo giftInfo, ReceiveGift rg, int giftCnt) {
        if ( rg.usedChannel == 45 && rg.fromUid == myUid ) {
            updatePropIcons();
        }
    }

    /**
     * Rebuilds both prop icons with the same vs game type check as at construction.
     */
    @Override
    public void onUpdateGiftPanel() {
        updatePropIcons();
    }

    /**
     * Subscribing here delivers the gift callbacks this class implements only while the view is
     * attached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Transfer.subscribe(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Balances the subscribe in onAttachedToWindow, so attaching the view again subscribes
        // it again.
        Transfer.unSubscribe(this);
        super.onDetachedFromWindow();
    }
}
