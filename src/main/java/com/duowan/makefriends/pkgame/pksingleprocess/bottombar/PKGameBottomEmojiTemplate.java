/*
 * Shows the PK game's emotions as a horizontal list and sends one emotion when an item is tapped.
 * It acts as a bottom bar view for a PKGameBottomBarPresenter that it creates itself. During
 * construction, init inflates the layout, binds views, fills the adapter once from the presenter's
 * emotion data and caches the user's uid. Most of the view callbacks have empty bodies.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.bottombar;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.R;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.percentlayout.PercentFrameLayout;
import com.duowan.makefriends.pkgame.viewholder.PKEmotionHolder;
import com.duowan.makefriends.werewolf.gift.WerewolfGiftModel;

import nativemap.java.Types;

public class PKGameBottomEmojiTemplate extends PercentFrameLayout implements IPKGameBottomBarView, IPKGameBottomTemplate {

    String gameId;
    @BindView(R.id.ww_pkgame_emotion_gift_view)
    RecyclerView mWwPkgameEmotionGiftView;
    /**
     * Created as a field initializer, which runs before each constructor body, so the presenter
     * already exists when init uses it.
     */
    private IPKGameBottomBarLogic mBottomBarLogic = new PKGameBottomBarPresenter(this);
    private BaseRecyclerAdapter mEmotionAdapter;

    public PKGameBottomEmojiTemplate(Context context) {
        super(context);
        init(context);
    }

    public PKGameBottomEmojiTemplate(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PKGameBottomEmojiTemplate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor calls init, and this flag limits inflating and binding to one run per
     * instance.
     */
    private boolean mInit = false;
    private void init(Context context) {
        if (mInit) {
            return;
        }
        mInit = true;
        setRefHeight(getResources().getInteger(R.integer.ww_werewolf_ref_height));
        inflate(context, R.layout.ww_pkgame_bottom_emoji_bar, this);
        // Binding must follow inflate, because the RecyclerView is in the hierarchy only after the
        // layout has been added.
        ButterKnife.bind(this);
        // Horizontal, not reversed, so emotions scroll left to right.
        mWwPkgameEmotionGiftView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mEmotionAdapter = new BaseRecyclerAdapter(getContext());
        mEmotionAdapter.registerHolder(PKEmotionHolder.class, R.layout.ww_item_pkgame_emotion);
        mEmotionAdapter.setOnHolderClickListener(new BaseRecyclerAdapter.HolderClickListener<PKEmotionHolder.PKEmotionData>() {
            @Override
            public void onHolderClicked(int position, PKEmotionHolder.PKEmotionData data) {
                // Each tap sends exactly one of the tapped emotion, identified by its configured
                // emotionId.
                mBottomBarLogic.sendWerewolfEmotionReq(data.sRoomEmotionConfig.emotionId, 1);
            }
        });
        // On the IPC path a failed fetch gives an empty list, so the bar shows no items instead of
        // crashing.
        mEmotionAdapter.setData(mBottomBarLogic.getPKEmotionData());
        mWwPkgameEmotionGiftView.setAdapter(mEmotionAdapter);
        // Cached once for the sender comparison in onSendGift; it is 0 if the IPC call failed.
        mMyUid = mBottomBarLogic.getMyUid();
    }

    @Override
    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    @Override
    public void onCallChangeNotify(Types.SPKCallNotify startNotify) {
    }

    private long mMyUid;
    @Override
    public void onSendGift(long fromUid, long toUid, WerewolfGiftModel.WerewolfEmotionInfo emotionInfo,
                           WerewolfGiftModel.ReceiveGift receiveGift, int giftCount) {
        if (receiveGift.channel == 45) {
            if (receiveGift.fromUid == mMyUid) {
            }
        }
    }

    @Override
    public void onUpdateGiftPanel() {

    }

    @Override
    public void onPkOpenMicFail() {

    }

    @Override
    public void onPkCall(Types.TRoomResultType result, Types.SPKCallResult spkCallResult) {
    }

    @Override
    public void onMicStateInfoEventNotification() {

    }

    @Override
    public void hideItemContainer() {
    }
}
