/*
 * Shows the end-of-round screen of a PK game: two portraits marked win, lose or draw, a retry
 * button whose look and click action follow a retry type, a lazily inflated recharge panel, and
 * gift animations that fly between the portraits. setGameResult picks my player and the first
 * other player from the result, fills both portraits and builds an emotion wrapper keyed by their
 * uids. Callbacks delivered after init registers with NotificationCenter (opponent left or back,
 * play-again ready, network change, gift sent, no balance, friend added) match uids against the
 * stored players and update the portraits or the retry state. Detaching from the window undoes the
 * registrations and destroys the emotion wrapper; clearData resets the players so a later
 * setGameResult can pick new ones.
 */
package com.duowan.makefriends.pkgame.widget;

import android.content.Context;
import android.graphics.Point;
import android.support.annotation.IntDef;
import android.support.v4.util.LongSparseArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.BaseEmotionWrapper;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.NetworkChangeCallbacks;
import com.duowan.makefriends.common.ui.percentlayout.PercentRelativeLayout;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.msg.notification.RelationCallback;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.werewolf.gift.WerewolfGiftModel;
import com.duowan.makefriends.werewolf.recharge.WerewolfRechargeActivity;
import com.duowan.makefriends.werewolf.widget.GiftAnimationView;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import nativemap.java.Core;
import nativemap.java.NativeMapModel;
import nativemap.java.PkTransmit;
import nativemap.java.Types;
import nativemap.java.callback.PkTransmitCallback;

public class PKGameResultView extends PercentRelativeLayout implements BaseEmotionWrapper.EmotionCallback, NetworkChangeCallbacks,
        RelationCallback.FriendAddedCallback, RelationCallback.SetVerifyFriendSucCallback, IPKCallback.PKPlayerStatusChangeCallback,
        IPKCallback.PlayAgainReadyCallback, IPKCallback.SendGiftNoBalanceCallback, IPKCallback.SendGiftNotification,
        PkTransmitCallback.SendPKPlayAgainReqCallback {

    /**
     * Retry states read by setRetryType to choose the button's text, background and colour, and by
     * onRetryClick to choose the click action; the RetryType annotation at the end limits
     * arguments to these five values.
     */
    public static final int RETRY_AGAIN = 0;
    public static final int RETRY_MATCH = 1;
    public static final int RETRY_WAITING = 2;
    public static final int RETRY_LEAVE = 3;
    public static final int RETRY_NETWORK_DISABLE = 4;
    @BindView(R.id.pk_result_my_portrait)
    PKGameResultPortraitView myPKPortrait;
    @BindView(R.id.pk_result_other_portrait)
    PKGameResultPortraitView otherPKPortrait;
    @BindView(R.id.pk_retry_btn)
    Button mRetryBtn;
    @BindView(R.id.pk_recharge_stub)
    ViewStub mRechargeStub;
    @BindView(R.id.werewolf_gift_animation_view)
    ViewStub mGiftViewStub;
    /**
     * Null until the first showRecharge inflates mRechargeStub.
     */
    ViewGroup mRechargeView;

    /**
     * Null until getGiftAnimView inflates mGiftViewStub.
     */
    GiftAnimationView mGiftAnimView;
    /**
     * Built once by the first setGameResult that has a player list, and destroyed on detach.
     */
    BaseEmotionWrapper mEmotionWrapper;
    private int mRetryType = RETRY_AGAIN;

    /**
     * Set only by setGameResult and reset by clearData; the status, friend and gift callbacks
     * compare incoming uids with otherPlayer.
     */
    Types.SPKPlayer otherPlayer;
    Types.SPKPlayer myPlayer;

    public PKGameResultView(Context context) {
        this(context, null);
    }

    public PKGameResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ww_layout_pk_game_result, this);
        this.setRefHeight(getResources().getInteger(R.integer.ww_werewolf_ref_height));
        this.setRefWidth(getResources().getInteger(R.integer.ww_werewolf_ref_width));
        setBackgroundResource(R.drawable.ww_pk_game_result_bg);
        // Binding must come after the inflate above, because it looks up the inflated children by
        // id.
        ButterKnife.bind(this);

        // The balance flag is set back to true on detach, so the recharge panel opens here only
        // when the flag was set to false during this view's lifetime.
        if(!PKModel.instance.getSendGiftBalance()){
            showRecharge();
        }

        setRetryType(RETRY_AGAIN);

        // Without this registration none of the callback interfaces above are delivered;
        // onDetachedFromWindow removes it.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        Logger.info(this,"game result view detached ");
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
        this.setBackgroundDrawable(null);
        // Removes this view as a callback from Core, which covers the play-again request sent in
        // onRetryClick.
        Core.removeCallback(this);
        // Resets the balance flag so the next result view does not open with the recharge panel
        // showing.
        PKModel.instance.markSendGiftBalance(true);
        // The wrapper exists only if setGameResult reached a non-null player list.
        if (mEmotionWrapper != null) {
            mEmotionWrapper.onDestroy();
        }
    }



    // Portrait result type: 1 win, 2 lose, 3 draw
    public void setGameResult(Types.SPKGameResult gameResult) {
        // With a null result the portraits keep whatever they showed before, but the retry button
        // is still reset below.
        if (gameResult == null) {
           Logger.error(this, "[setGameResult] null result");
        } else {
            if (gameResult.players != null) {
                for (Types.SPKPlayer player : gameResult.players) {
                    // Players with uid 0 are skipped. Each side is assigned only while its field
                    // is still null, so calling this twice without clearData keeps the players
                    // from the first call.
                    if (player != null && player.uid != 0) {
                        if (player.uid == NativeMapModel.myUid() && myPlayer == null) {
                            myPlayer = player;
                        }

                        if (player.uid != NativeMapModel.myUid() && otherPlayer == null) {
                            otherPlayer = player;
                        }
                    }

                    // Stops the scan once both sides are found.
                    if (myPlayer != null && otherPlayer != null) {
                        break;
                    }
                }

                // Maps each found uid to its portrait's emotion icon, so the wrapper can play an
                // emotion on the right portrait.
                LongSparseArray<ImageView> vs = new LongSparseArray<>();
                if (myPlayer != null) {
                    // Portrait result code: 3 if the game is a draw, otherwise 1 for a win and 2
                    // for a loss; for example draw=false and win=true gives 1.
                    myPKPortrait.setData(myPlayer.uid, gameResult.draw ? 3 :
                            myPlayer.win ? 1 : 2,
                            myPlayer.entryType);

                    vs.put(myPlayer.uid, myPKPortrait.getEmotionIconView());
                } else {
                    // If my entry is missing, my portrait falls back to my own uid with result 2
                    // and entry type 1.
                    myPKPortrait.setData(NativeMapModel.myUid(), 2,1);
                    Logger.error(this, "[setGameResult]null my player");
                }

                if (otherPlayer != null) {
                    otherPKPortrait.setData(otherPlayer.uid, gameResult.draw ? 3 :
                            otherPlayer.win ? 1 : 2,otherPlayer.entryType);

                    vs.put(otherPlayer.uid, otherPKPortrait.getEmotionIconView());
                } else {
                    // A missing opponent is shown with uid -1 and result 2.
                    otherPKPortrait.setData(-1L,2,1);
                    Logger.error(this, "[setGameResult] null other player");
                }

                // Only the uid map from the first call is used, because the wrapper is never
                // rebuilt; the cast requires the view to be hosted in a MakeFriendsActivity.
                if (mEmotionWrapper == null) {
                    mEmotionWrapper = new BaseEmotionWrapper(1, vs, null, (MakeFriendsActivity) getContext(), this);
                }
            } else {
                // An empty player list fills both portraits with fallback data and creates no
                // emotion wrapper.
                myPKPortrait.setData(NativeMapModel.myUid(), 2,1);
                otherPKPortrait.setData(-1L,2,1);
                Logger.error(this, "[setGameResult] empty player list");
            }


        }
        // Every call leaves the button in the RETRY_AGAIN state.
        setRetryType(RETRY_AGAIN);
    }

    /**
     * Waiting, leave and network-disabled use the waiting background and colour; the other types
     * use the normal colour and the again background. Leave, network-disabled and any unknown
     * value take the again text.
     */
    public void setRetryType(@RetryType int retryType) {
        this.mRetryType = retryType;

        int bgRes;
        int txtRes;
        int txtColor = R.color.ww_pk_retry_normal;

        switch (mRetryType) {
            case RETRY_AGAIN:
                txtRes = R.string.ww_pk_retry_again;
                bgRes = R.drawable.ww_pk_retry_again;
                break;
            case RETRY_MATCH:
                txtRes = R.string.ww_pk_retry_match;
                bgRes = R.drawable.ww_pk_retry_again;
                break;
            case RETRY_WAITING:
                txtRes = R.string.ww_pk_retry_waiting;
                bgRes = R.drawable.ww_pk_retry_waiting;
                txtColor = R.color.ww_pk_retry_waiting;
                break;
            case RETRY_LEAVE:
                txtRes = R.string.ww_pk_retry_again;
                bgRes = R.drawable.ww_pk_retry_waiting;
                txtColor = R.color.ww_pk_retry_waiting;
                break;
            case RETRY_NETWORK_DISABLE:
                txtRes = R.string.ww_pk_retry_again;
                bgRes = R.drawable.ww_pk_retry_waiting;
                txtColor = R.color.ww_pk_retry_waiting;
                break;
            default:
                txtRes = R.string.ww_pk_retry_again;
                bgRes = R.drawable.ww_pk_retry_again;
                break;
        }

        // In the network-disabled state the text is not set, so the button keeps its earlier label
        // and only the background and colour change.
        if (mRetryType != RETRY_NETWORK_DISABLE) {
            mRetryBtn.setText(txtRes);
        }
        mRetryBtn.setBackgroundResource(bgRes);

        mRetryBtn.setTextColor(getContext().getResources().getColor(txtColor));
    }

    /**
     * Only RETRY_AGAIN sends a request. It switches to waiting first, so the button shows the
     * waiting look while the request is pending, then sends with this view as the callback and
     * reports the event. Leave and network-disabled only show a toast.
     */
    @OnClick(R.id.pk_retry_btn)
    void onRetryClick() {
        switch (mRetryType) {
            case RETRY_AGAIN:
                setRetryType(RETRY_WAITING);
                PkTransmit.sendPKPlayAgainReq(this);
                PKStaticsHelper.reportPkRoomEvent("play_again").report();
                break;
            case RETRY_LEAVE:
                ToastUtil.showCenter("对方已离开房间");
                break;
            case RETRY_MATCH:
                break;
            case RETRY_NETWORK_DISABLE:
                ToastUtil.showNetworkError();
                break;
        }
    }

    @Override
    public void sendPKPlayAgainReq(Types.TRoomResultType result) {
        Logger.debug(this, "[sendPKPlayAgainReq] result: %s", result);
        if (result != Types.TRoomResultType.kRoomResultTypeOk) {
            ToastUtil.show("对方已离开");
            setRetryType(RETRY_LEAVE);
        } else {
            if (myPKPortrait != null) {
                myPKPortrait.showEmotionPkAgain(3000);
                myPKPortrait.showReady();
            }
        }
    }

    @Override
    public void onPlayAgainReady(long readyUid) {
        // readyUid is matched against each portrait's uid, checking mine first; a uid that matches
        // neither portrait is ignored.
        if (myPKPortrait != null && myPKPortrait.getUid() == readyUid) {
            myPKPortrait.showEmotionPkAgain(3000);
            myPKPortrait.showReady();
        } else if (otherPKPortrait != null && otherPKPortrait.getUid() == readyUid) {
            otherPKPortrait.showEmotionPkAgain(3000);
            otherPKPortrait.showReady();
        }
    }

    /**
     * A ViewStub can inflate only once, so the stub is set to null after inflating and the guard
     * uses both fields. The panel's recharge button opens the recharge screen, and its close
     * button hides the panel.
     */
    private void initRecharge() {
        if (mRechargeView == null && mRechargeStub != null) {
            mRechargeView = (ViewGroup) mRechargeStub.inflate();
            mRechargeStub = null;
            View btnRecharge = mRechargeView.findViewById(R.id.pk_recharge_btn);
            btnRecharge.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    WerewolfRechargeActivity.navigateFrom(getContext());
                }
            });

            View imgRecharge = mRechargeView.findViewById(R.id.pk_recharge_close_btn);
            imgRecharge.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideRecharge();
                }
            });
        }
    }

    public void showRecharge() {
        // The panel is created on first use; later calls only change its visibility.
        if (mRechargeView == null) {
            initRecharge();
        }

        if (mRechargeView != null) {
            mRechargeView.setVisibility(VISIBLE);
        }
    }

    public void hideRecharge() {
        if (mRechargeView != null) {
            mRechargeView.setVisibility(GONE);
        }
    }

    @Override
    public void onSendGiftNoBalance() {
        showRecharge();
    }



    // changeType 2: the other player left, 1: the other player came back
    @Override
    public void onPKPlayerStatusChange(final Types.SPKPlayerStatusNotify playerStatusNotify) {
        // Notifications for anyone except the stored opponent are dropped, including all of them
        // before setGameResult has found an opponent. Any changeType other than 1 or 2 does
        // nothing.
        if (otherPlayer == null || playerStatusNotify == null || playerStatusNotify.player == null
                || otherPlayer.uid != playerStatusNotify.player.uid) {
            return;
        }

        if (playerStatusNotify.changeType == 2) {
            otherPKPortrait.showLeave();
            setRetryType(RETRY_LEAVE);
        } else if (playerStatusNotify.changeType == 1) {
            setRetryType(RETRY_AGAIN);
            otherPKPortrait.hideStatus();
        }
    }


    @Override
    public void onEmotionStart(long uid, ImageView display) {
        // Any uid that is not mine is treated as the opponent's.
        if (uid == NativeMapModel.myUid()) {
            myPKPortrait.getEmotionContainer().setVisibility(VISIBLE);
        } else {
            otherPKPortrait.getEmotionContainer().setVisibility(VISIBLE);
        }
    }

    @Override
    public void onEmotionEnd(long uid, ImageView display) {
        if (uid == NativeMapModel.myUid()) {
            myPKPortrait.getEmotionContainer().setVisibility(GONE);
        } else {
            otherPKPortrait.getEmotionContainer().setVisibility(GONE);
        }
    }

    @Override
    public void onEmotionTxtStart(long uid, TextView display) {

    }

    @Override
    public void onEmotionTxtEnd(long uid, TextView display) {

    }

    /**
     * Returns the start and end points of a gift animation, using the portraits' locations: from
     * my portrait to the opponent's when from is me and to is the stored opponent, and the reverse
     * when from is the opponent and to is me. Any other pair returns null, including any pair
     * while no opponent is stored (otherUid 0). For example, from=myUid and to=otherUid gives {mp,
     * op}.
     */
    public Point[] getGiftAnimPoints(long from, long to) {
        int[] mp = myPKPortrait.getPortraitLocation();
        int[] op = otherPKPortrait.getPortraitLocation();
        long myUid = NativeMapModel.myUid();
        long otherUid = otherPlayer == null ? 0L : otherPlayer.uid;

        Point p1 = null, p2 = null;
        if (from == myUid && to == otherUid && to != 0) {
            p1 = new Point(mp[0], mp[1]);
            p2 = new Point(op[0], op[1]);
        } else if (from != 0 && from == otherUid && to == myUid) {
            p1 = new Point(op[0], op[1]);
            p2 = new Point(mp[0], mp[1]);
        }

        Point[] ret = null;
        if (p1 == null) {
            Logger.error(this, "[getGiftAnimPoints] can not get anim point for fromUid: %d, toUid: %d", from, to);
        } else {
            ret = new Point[]{p1, p2};
        }

        return ret;
    }

    /**
     * Clearing the players lets the next setGameResult assign new ones; the emotion wrapper is
     * left as it is.
     */
    public void clearData() {
        setRetryType(RETRY_AGAIN);
        myPKPortrait.hideStatus();
        otherPKPortrait.hideStatus();
        myPlayer = null;
        otherPlayer = null;
    }

    @Override
    public void onSetVerifySuc(long uid) {
        // Refreshes the add-friend button only when the verification concerns the current
        // opponent.
        if (otherPlayer != null && otherPlayer.uid == uid && otherPKPortrait != null) {
            otherPKPortrait.refreshAddFriendBtn();
        }
    }

    @Override
    public void onFriendAdded(long uid) {
        // Only a friend add for the current opponent shows the success toast and refreshes the
        // button.
        if (otherPlayer != null && otherPlayer.uid == uid) {
            MFToast.showOK(R.string.ww_str_add_friend_successful);
            if (otherPKPortrait != null)
                otherPKPortrait.refreshAddFriendBtn();
        }
    }

    private GiftAnimationView getGiftAnimView() {
        // Inflates the stub on first use and sets it to null, so later calls return the same view.
        if (mGiftAnimView == null && mGiftViewStub != null) {
            mGiftAnimView = (GiftAnimationView) mGiftViewStub.inflate();
            mGiftViewStub = null;
            mGiftAnimView.setRootView(this);
        }

        return mGiftAnimView;
    }

    @Override
    public void onSendGift(long fromUid, long toUid,
                           WerewolfGiftModel.WerewolfEmotionInfo giftInfo, WerewolfGiftModel.ReceiveGift res, int counts) {
        // Gifts are not animated while this view is hidden. A gift between uids that
        // getGiftAnimPoints cannot place is dropped, and the end size is
        // DimensionUtil.getRwSize(165).
        if (this.getVisibility() != VISIBLE) return;

        Point[] points = getGiftAnimPoints(fromUid, toUid);
        int endSize = DimensionUtil.getRwSize(165);
        if (points != null && getGiftAnimView() != null) {
            getGiftAnimView().startPKResultGiftAnim(points[0], points[1],
                    giftInfo, res.diamondBonus, endSize);
        }
    }

    @Override
    public void onNetWorkStateChanged(boolean available) {
        // Losing the network switches to the network-disabled look; regaining it always returns to
        // RETRY_AGAIN, whatever the state was before.
        if (available) {
            setRetryType(RETRY_AGAIN);
        } else {
            setRetryType(RETRY_NETWORK_DISABLE);
        }
    }

    /**
     * Kept only in source so IntDef checks can flag setRetryType arguments outside the five
     * constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({RETRY_AGAIN, RETRY_MATCH, RETRY_WAITING, RETRY_LEAVE, RETRY_NETWORK_DISABLE})
    public @interface RetryType {
    }
}
