/*
 * Runs a PK game bottom bar with a gift button, an emotion button, two prop icons and one
 * container whose horizontal list shows either gifts or emotions. Clicks on the two buttons go
 * through onViewClicked into handleItemContainerBg, which toggles the container, anchors it beside
 * the clicked button and swaps the list's adapter and data. Tapping a list item sends that emotion
 * or gift through the presenter. Presenter callbacks such as onSendGift and onUpdateGiftPanel
 * refresh the gift data and the prop icons.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.bottombar;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.percentlayout.PercentRelativeLayout;
import com.duowan.makefriends.common.util.DataMonitorUtil;
import com.duowan.makefriends.pkgame.viewholder.PKEmotionHolder;
import com.duowan.makefriends.pkgame.viewholder.PKGiftHolder;
import com.duowan.makefriends.pkgame.widget.PKGamePropIcon;
import com.duowan.makefriends.werewolf.gift.WerewolfGiftModel;

import nativemap.java.Types;

public class PKGameBottomOriginalTemplate extends PercentRelativeLayout implements IPKGameBottomBarView, IPKGameBottomTemplate {

    /**
     * Created in the field initializer, so the presenter exists before the constructor body
     * inflates the layout and asks it for the user id and prop data.
     */
    IPKGameBottomBarLogic mBottomBarLogic = new PKGameBottomBarPresenter(this);

    @BindView(R.id.ww_pkgame_emotion_gift_view)
    RecyclerView mWwPkgameEmotionGiftView;
    private BaseRecyclerAdapter mEmotionAdapter;
    private BaseRecyclerAdapter mGiftAdapter;
    @BindView(R.id.ww_pkgame_item_container)
    FrameLayout mWwPkgameItemContainer;
    @BindView(R.id.ww_pkgame_gift)
    ImageView mWwPkgameGift;
    @BindView(R.id.ww_pkgame_emotion)
    ImageView mWwPkgameEmotion;
    @BindView(R.id.ww_pk_prop1)
    PKGamePropIcon moPropIcon;
    @BindView(R.id.ww_pk_prop2)
    PKGamePropIcon douPropIcon;

    /**
     * This is the container's own LayoutParams object, so addRule on it changes the live layout,
     * and each LEFT_OF rule replaces the previous anchor.
     */
    private LayoutParams mGiftEmotionContainerParams;
    /**
     * True only while the container holds the gift list; handleItemContainerBg reads it to tell a
     * second emotion tap (close) from a switch away from gifts (reopen with emotions).
     */
    private boolean mGiftShowed;
    String gameId;
    /**
     * Read once in the constructor and compared in onSendGift against each gift's sender.
     */
    private long mMyUid;

    public PKGameBottomOriginalTemplate(Context context) {
        this(context, null);
    }

    public PKGameBottomOriginalTemplate(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PKGameBottomOriginalTemplate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.ww_pkgame_bottom_original_bar, this);
        ButterKnife.bind(this);

        mEmotionAdapter = new BaseRecyclerAdapter(getContext());
        mEmotionAdapter.registerHolder(PKEmotionHolder.class, R.layout.ww_item_pkgame_emotion);
        mEmotionAdapter.setOnHolderClickListener(new BaseRecyclerAdapter.HolderClickListener<PKEmotionHolder.PKEmotionData>() {
            @Override
            public void onHolderClicked(int position, PKEmotionHolder.PKEmotionData data) {
                mBottomBarLogic.sendWerewolfEmotionReq(data.sRoomEmotionConfig.emotionId, 1);
            }
        });

        mGiftAdapter = new BaseRecyclerAdapter(getContext());
        mGiftAdapter.registerHolder(PKGiftHolder.class, R.layout.ww_item_pkgame_gift);
        mGiftAdapter.setOnHolderClickListener(new BaseRecyclerAdapter.HolderClickListener<PKGiftHolder.PKGiftData>() {
            @Override
            public void onHolderClicked(int position, PKGiftHolder.PKGiftData data) {
                // Sends to the uid the presenter picks, with 41 as a fixed argument and the
                // current gameId, then starts a monitoring record with the gift id narrowed to
                // int.
                mBottomBarLogic.sendPKGameGift(data.giftId, mBottomBarLogic.getGiftUid(), 41, gameId);
                DataMonitorUtil.beginSendPKGift((int)data.giftId);
            }
        });
        mWwPkgameEmotionGiftView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // Read after ButterKnife.bind, since the container field is null until binding.
        mGiftEmotionContainerParams = (LayoutParams) mWwPkgameItemContainer.getLayoutParams();

        mMyUid = mBottomBarLogic.getMyUid();

        // gameId is still null on this first fill, because setGameId can only run after
        // construction.
        updateSpoofIcon();
    }

    private void updateSpoofIcon() {
        // Teamwork games leave the prop icons untouched.
        if (!mBottomBarLogic.isTeamworkPKGame()) {
            moPropIcon.setGameId(gameId);
            douPropIcon.setGameId(gameId);
            // 250032: cover prop, 250033: shake prop
            int limitTime = mBottomBarLogic.getPkSpoofLimitTime(250032L);
            // Both icons take the limit time looked up for 250032.
            moPropIcon.bindGift(mBottomBarLogic.getPKSpoofGiftData(250032L), limitTime);
            douPropIcon.bindGift(mBottomBarLogic.getPKSpoofGiftData(250033L), limitTime);
        }


    }

    /**
     * Emotion tap with emotions open closes the container; emotion tap with it closed or showing
     * gifts opens emotions; gift tap with it closed opens gifts; gift tap with it open closes it,
     * whatever it shows.
     */
    private void handleItemContainerBg(boolean openGiftBg) {
        if (mWwPkgameItemContainer.getVisibility() == View.VISIBLE && !mGiftShowed && !openGiftBg) {
            hideItemContainer();
            return;
        }
        if (openGiftBg) {
            if (mWwPkgameItemContainer.getVisibility() != View.VISIBLE) {
                mGiftShowed = true;
                mWwPkgameItemContainer.setVisibility(View.VISIBLE);
                mGiftEmotionContainerParams.addRule(RelativeLayout.LEFT_OF, R.id.ww_pkgame_gift);
                mGiftAdapter.setData(mBottomBarLogic.getPKGiftData());
                mWwPkgameEmotionGiftView.setAdapter(mGiftAdapter);
                requestLayout();
                return;
            } else {
                hideItemContainer();
                return;
            }
        }

        // INVISIBLE, unlike GONE, keeps the gift button's space, so the layout around the emotion
        // button does not shift; hideItemContainer shows the button again.
        mWwPkgameGift.setVisibility(View.INVISIBLE);
        mWwPkgameItemContainer.setVisibility(View.VISIBLE);
        mGiftEmotionContainerParams.addRule(RelativeLayout.LEFT_OF, R.id.ww_pkgame_emotion);
        mEmotionAdapter.setData(mBottomBarLogic.getPKEmotionData());
        mGiftShowed = false;
        mWwPkgameEmotionGiftView.setAdapter(mEmotionAdapter);
    }

    /**
     * Also resets mGiftShowed, so the next emotion tap opens the list instead of closing it.
     */
    @Override
    public void hideItemContainer() {
        mWwPkgameGift.setVisibility(View.VISIBLE);
        mWwPkgameItemContainer.setVisibility(View.GONE);
        mGiftShowed = false;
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
        // Only gifts on channel 45 sent by this user refresh the prop icons.
        if (gift.channel == 45 && gift.fromUid == mMyUid) {
            updateSpoofIcon();
        }
    }

    @Override
    public void onPkOpenMicFail() {

    }

    @Override
    public void onUpdateGiftPanel() {
        // Gift data is reset whether or not the gift list is on screen.
        if (mGiftAdapter != null) {
            mGiftAdapter.setData(mBottomBarLogic.getPKGiftData());
        }
        updateSpoofIcon();
    }

    /**
     * The list and the container are bound here too, but their clicks reach the default branch and
     * do nothing.
     */
    @OnClick({R.id.ww_pkgame_emotion_gift_view, R.id.ww_pkgame_item_container, R.id.ww_pkgame_gift, R.id.ww_pkgame_emotion})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ww_pkgame_emotion:
                handleItemContainerBg(false);
                break;
            case R.id.ww_pkgame_gift:
                handleItemContainerBg(true);
                break;
            default:
                break;
        }
    }
}
