/*
 * Bottom bar for a two-player PK game room that shows and toggles the player's mic and the call
 * link, and holds a per-game template container. Clicks and presenter notifications feed one small
 * state machine: onCallChangeNotify derives my action and the other player's action from the list
 * of players with open mics, then drives the game mic, speaker, head icons and link icon. Mic
 * clicks toggle the mic locally, while speaker clicks only send a call request and wait for the
 * next notify. Link and speaking durations are timed from stored millisecond stamps and reported
 * in whole seconds when they end.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.game.bean.GameEntity;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.ui.percentlayout.PercentFrameLayout;
import com.duowan.makefriends.common.ui.percentlayout.PercentRelativeLayout;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.pksingleprocess.presenter.ReportPresenter;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.werewolf.gift.WerewolfGiftModel;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

public class PKGameBottomBar extends PercentRelativeLayout implements IPKGameBottomBarView {
    private static final String TAG = "PKGameBottomBar";

    @Retention(RetentionPolicy.SOURCE)
    public @interface PKLinkStatus {

    }

    /**
     * Link states passed to changeLineStatus; any other value falls to the default branch and
     * shows the closed speaker icon.
     */
    public static final int PKStatusClose = 0;
    public static final int PKStatusOpen = 4;
    public static final int PKStatusOtherClose = 5;

    public static final int ORIGINAL_TEMPLATE = 1;
    public static final int PROP_TEMPLATE = 2;
    public static final int EMOTION_TEMPLATE = 3;


    /**
     * Start stamps in epoch milliseconds; 0 means no timing is running, so the next close reports
     * a duration of 0.
     */
    public long linkMicTime = 0;
    public long mMyMicLinkTime = 0;

    /**
     * Created in the constructor with this view as its callback target.
     */
    IPKGameBottomBarLogic mBottomBarLogic;
    IPKGameBottomTemplate mGameBottomTemplate;
    @BindView(R.id.ww_pk_mic_status)
    ImageView wwPkMicStatus;
    @BindView(R.id.ww_pk_speaker_status)
    ImageView wwPkSpeakerStatus;
    @BindView(R.id.ww_pk_bottom_template_container)
    PercentFrameLayout mTemplateContainer;

    private Context mContext;

    private long mMyUid;

    String gameId;
    /**
     * Chooses which action pair the speaker button sends: type 0 sends 7 from an open state and 6
     * from a closed one, while any other type sends 9 and 8 in their places.
     */
    private int vsGameType;

    /**
     * 以下变量是维护亲亲狼人杀的麦克风状态
     * (call actions: 6 = talking / open, 7 = closed)
     */
    private int mOtherCurrentAction = 7;
    /**
     * My side of the call as last reported through onCallChangeNotify; mMyMicStatus below holds
     * the local mic toggle instead. Both use the 6/7 values.
     */
    private int mMyCurrentAction = 7;
    private int mMyMicStatus = 7;

    public PKGameBottomBar(Context context) {
        this(context, null);
    }

    public PKGameBottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PKGameBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The presenter must exist before the steps below, which read the uid and the call state
        // from it.
        mBottomBarLogic = new PKGameBottomBarPresenter(this);
        mContext = context;
        inflate(context, R.layout.ww_pkgame_bottom_bar, this);
        ButterKnife.bind(this);
        // Must be set before the notify below, which compares open-mic players against mMyUid.
        mMyUid = mBottomBarLogic.getMyUid();
        // Applies the current call state once, so the icons are right before any notification
        // arrives; this needs the views bound above.
        onCallChangeNotify(mBottomBarLogic.getCallNotifyInfo());
        updateStartMicStatus();
    }

    /**
     * Restores the mic to its last saved state in both the game mic and the stored status, and
     * starts speaking timing when it is open.
     */
    private void updateStartMicStatus() {
        boolean open = mBottomBarLogic.isLastMicStatus();
        LogFacade.debug(TAG, "last time open = " + open);
        mBottomBarLogic.openPKGameMic(open);
        mBottomBarLogic.setMicStatus(open);
        int res = open ? R.drawable.ww_mic_open : R.drawable.ww_mic_close;
        wwPkMicStatus.setImageResource(res);
        // Mirrors the choice into the 6/7 values that the old-version toggle logic compares
        // against.
        mMyMicStatus = open ? 6 : 7;
        if (open) {
            mMyMicLinkTime = System.currentTimeMillis();
            //单排组队打点
            ReportPresenter.getInstance().reportPkRoomEvent("link_speak");
        }
    }

    /**
     * Maps a link state to a speaker icon and its side effects: opening stamps linkMicTime and
     * calls resetVolume, and closing reports the duration and calls mutePlayerVolume.
     */
    private void changeLineStatus(int status) {
        LogFacade.debug(TAG, "changeLineStatus:%d", status);
        int speakerImg = 0;
        switch (status) {
            case PKStatusOpen:
                speakerImg = R.drawable.ww_speaker_open;
                ReportPresenter.getInstance().reportPkRoomEvent("receiver_open");
                ReportPresenter.getInstance().reportPkRoomEvent("link_mic");
                linkMicTime = System.currentTimeMillis();
                mBottomBarLogic.resetVolume();
                break;
            case PKStatusOtherClose:
                speakerImg = R.drawable.ww_speaker_open;
                mBottomBarLogic.resetVolume();
                break;
            case PKStatusClose:
                // Example: a link opened at 10 000 ms and closed at 75 500 ms gives 65 s after
                // integer division; a clock moved backwards would go negative and is clamped to 0.
                long diff = 0;
                if (linkMicTime != 0) {
                    diff = (System.currentTimeMillis() - linkMicTime) / 1000;
                    if (diff < 0) {
                        diff = 0;
                    }
                }
                // Cleared so that a repeated close notify reports 0 instead of counting again from
                // the old stamp.
                linkMicTime = 0;
                ReportPresenter.getInstance().reportPkRoomEvent("end_mic", "link_time", "" + diff);
                ReportPresenter.getInstance().reportPkRoomEvent("receiver_end", "link_time", "" + diff);
                mBottomBarLogic.mutePlayerVolume();
                speakerImg = R.drawable.ww_speaker_close;
                break;
            default:
                speakerImg = R.drawable.ww_speaker_close;
                break;
        }
        wwPkSpeakerStatus.setImageResource(speakerImg);
    }

    /**
     * Mic clicks change the mic at once; speaker clicks touch no icon and only send a call
     * request, and the icons follow when onCallChangeNotify reports the result.
     */
    @OnClick({R.id.ww_pk_mic_status, R.id.ww_pk_speaker_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ww_pk_mic_status:
                if (mBottomBarLogic.isOtherLinkMicOldVersion()) {
                    changeMicWithOldVersionStatus();
                } else {
                    changeMicStatus();
                }
                break;
            case R.id.ww_pk_speaker_status:
                // Example: with vsGameType 0 and mMyCurrentAction 6, action becomes 7; with
                // vsGameType 1 and mMyCurrentAction 7, it becomes 8.
                int action = 0;
                if (mMyCurrentAction == 6) {
                    action = vsGameType == 0 ? 7 : 9;
                } else if (mMyCurrentAction == 7) {
                    action = vsGameType == 0 ? 6 : 8;
                }
                if (action != 0) {
                    mBottomBarLogic.sendPKCallReq(action);
                }
                break;
        }
    }

    /**
     * Old-version path: turning on sets the icon and status to 6 but opens the game mic only if
     * the other player is already at 6; otherwise realOpenMyMicOrClose opens it later, once a
     * notify shows both sides at 6.
     */
    private void changeMicWithOldVersionStatus() {
        if (mMyMicStatus == 7) {
            wwPkMicStatus.setImageResource(R.drawable.ww_mic_open);
            if (mOtherCurrentAction == 6) {
                mBottomBarLogic.openPKGameMic(true);
            }
            mMyMicStatus = 6;
            mBottomBarLogic.setMicStatus(true);
        } else {
            closeMyMic(true);
        }
    }

    /**
     * For old-version peers, the game mic follows the call while my toggle is on: it opens only
     * when both sides are at 6 and closes otherwise. With the toggle off, nothing changes here.
     */
    private void realOpenMyMicOrClose() {
        if (mBottomBarLogic.isOtherLinkMicOldVersion()) {
            if (mMyMicStatus == 6) {
                if (mOtherCurrentAction == 6
                        && mMyCurrentAction == 6) {
                    mBottomBarLogic.openPKGameMic(true);
                } else {
                    mBottomBarLogic.openPKGameMic(false);
                }
            }
        }
    }

    @Override
    public void onUpdateGiftPanel() {
        LogFacade.debug(TAG, "onUpdateGiftPanel");
    }

    /**
     * With needOpenGameMic false only the icon and saved status would change; both callers shown
     * pass true.
     */
    private void closeMyMic(boolean needOpenGameMic) {
        wwPkMicStatus.setImageResource(R.drawable.ww_mic_close);
        if (needOpenGameMic) {
            mBottomBarLogic.openPKGameMic(false);
        }
        mMyMicStatus = 7;
        mBottomBarLogic.setMicStatus(false);
    }

    /**
     * New-version path: flips the game mic state as read from the presenter, not mMyMicStatus, and
     * on closing reports the speaking duration, computed and clamped the same way as the link
     * duration in changeLineStatus.
     */
    private void changeMicStatus() {
        boolean open = mBottomBarLogic.isGameMicOpened();
        LogFacade.info(TAG, "mic current state open = " + open);
        mBottomBarLogic.openPKGameMic(!open);
        mBottomBarLogic.setMicStatus(!open);
        int res = open ? R.drawable.ww_mic_close : R.drawable.ww_mic_open;
        wwPkMicStatus.setImageResource(res);
        if (open) {
            long diff = 0;
            if (mMyMicLinkTime != 0) {
                diff = (System.currentTimeMillis() - mMyMicLinkTime) / 1000;
                if (diff < 0) {
                    diff = 0;
                }
            }
            mMyMicLinkTime = 0;
            //单排组队打点
            ReportPresenter.getInstance().reportPkRoomEvent("end_speak", "link_time", "" + diff);
        } else {
            mMyMicLinkTime = System.currentTimeMillis();
            //单排组队打点
            ReportPresenter.getInstance().reportPkRoomEvent("link_speak");
        }
    }

    /**
     * Notifications carrying any other action value are ignored completely by onCallChangeNotify.
     */
    private boolean isValidAction(int action) {
        return action == 6 ||
                action == 7 ||
                action == 9 ||
                action == 8;
    }

    /**
     * Both sides' states come from openMicPlayers alone; notify.action only decides whether the
     * notification is processed.
     */
    @Override
    public void onCallChangeNotify(Types.SPKCallNotify notify) {
        LogFacade.info(TAG, "onCallChangeNotify %s", JsonHelper.toJson(notify));
        if (notify == null || notify.openMicPlayers == null) {
            return;
        }
        if (!isValidAction(notify.action)) {
            LogFacade.info(TAG, "this version action not use");
            return;
        }
        // Example: [myUid, otherUid] gives both 6; [otherUid] gives me 7 and the other 6; a list
        // of any other size gives both 7.
        if (FP.size(notify.openMicPlayers) == 2) {
            mMyCurrentAction = 6;
            mOtherCurrentAction = 6;
        } else if (FP.size(notify.openMicPlayers) == 1) {
            if (notify.openMicPlayers.get(0).longValue() == mMyUid) {
                mMyCurrentAction = 6;
                mOtherCurrentAction = 7;
            } else {
                mMyCurrentAction = 7;
                mOtherCurrentAction = 6;
            }
        } else {
            mMyCurrentAction = 7;
            mOtherCurrentAction = 7;
        }

        // Must run after both fields are updated, so the old-version mic follows the new state.
        realOpenMyMicOrClose();
        // The speaker follows my own call state, but is left alone once the game has finished.
        if (!mBottomBarLogic.isGameFinished())
            mBottomBarLogic.switchSpeaker(mMyCurrentAction == 6);
        NotificationCenter.INSTANCE.getObserver(IPKCallback.IUpdateMicStatusCallback.class).onUpdateHeadMicStatus(mMyCurrentAction == 6, mOtherCurrentAction == 6);
        // Both at 6 opens the link, only me at 6 gives PKStatusOtherClose, and every other case
        // closes it, including the case where only the other player is at 6.
        if (mMyCurrentAction == 6 && mOtherCurrentAction == 6) {
            changeLineStatus(PKStatusOpen);
        } else if (mMyCurrentAction == 6) {
            changeLineStatus(PKStatusOtherClose);
        } else {
            changeLineStatus(PKStatusClose);
        }
    }

    /**
     * Reverts the icon, game mic and saved status after an open attempt fails.
     */
    @Override
    public void onPkOpenMicFail() {
        LogFacade.info(TAG, "onPkOpenMicFail");
        MFToast.showWarning(R.string.ww_open_mic_failed);
        closeMyMic(true);
    }

    /**
     * Acts only on an OK room result that has a result object. Errors 0 and 4 show nothing, 1, 2
     * and 5 each have their own toast, and any other code shows a generic retry toast.
     */
    @Override
    public void onPkCall(Types.TRoomResultType result, Types.SPKCallResult pkCallResult) {
        if (result != Types.TRoomResultType.kRoomResultTypeOk || pkCallResult == null) {
            return;
        }
        if (pkCallResult.error == 0) {
            //succ
        } else if (pkCallResult.error == 1) {
            ToastUtil.show("对方不在线");
        } else if (pkCallResult.error == 2) {
            ToastUtil.show("用户正忙");
        } else if (pkCallResult.error == 4) {
            // no toast for this error
        } else if (pkCallResult.error == 5){
            ToastUtil.show("对方正在使用网页版，暂不支持通话");
        } else {
            ToastUtil.show("连线失败，请稍候重试");
        }
    }

    /**
     * Reports item use only when the gift channel, the emotion prop id and the sender, which must
     * be this user, all match; a null gift or emotion stops it early.
     */
    @Override
    public void onSendGift(long targetUid, long propsId, WerewolfGiftModel.WerewolfEmotionInfo emotionInfo, WerewolfGiftModel.ReceiveGift gift, int type) {
        if(gift == null || (gift.channel != 45 && gift.channel != 44 )){
            return;
        }
        if(emotionInfo == null || (emotionInfo.propsId != 250032L && emotionInfo.propsId != 250033L)){
            return;
        }
        if(gift == null || gift.fromUid != NativeMapModel.myUid()){
            return;
        }
        ReportPresenter.getInstance().reportPkRoomEvent("use_item");
    }

    @Override
    public void onMicStateInfoEventNotification() {
    }

    /**
     * Stores the id and builds the matching bottom template for it.
     */
    public void setGameId(String gameId) {
        this.gameId = gameId;
        loadTemplate(gameId);
    }

    /**
     * Read on each speaker click to pick the action pair; until it is set, the default 0 applies.
     */
    public void setVSGameType(int type) {
        this.vsGameType = type;
    }

    /**
     * Loads nothing when the presenter knows no game for this id; if the game list has no entry,
     * the default template is used.
     */
    private void loadTemplate(String gameId) {
        Types.SPKGameInfoItem pkGameInfo = mBottomBarLogic.getGameInfoById(gameId);
        if (pkGameInfo == null) return;
        // the room template is carried by the game's entry in the game list (IPKGameData)
        GameEntity gameEntity = Transfer.getImpl(IPKGameData.class).getGameInfoItemById(gameId);
        GameEntity.EPKRoomTemplate roomTemplate = gameEntity == null ? GameEntity.EPKRoomTemplate.PKMetaRoomTemplateDefault : gameEntity.roomTemplate;
        LogFacade.info(TAG, "loadTemplate :%s", roomTemplate);
        switch (roomTemplate) {
            case PKMetaRoomTemplateDefault:
                mGameBottomTemplate = new PKGameBottomOriginalTemplate(mContext);
                break;
            case PKMetaRoomTemplateEmoji:
                mGameBottomTemplate = new PKGameBottomEmojiTemplate(mContext);
                break;
            case PKMetaRoomTemplateProp:
                mGameBottomTemplate = new PKGameBottomPropTemplate(mContext);
                break;
            default:
                mGameBottomTemplate = new PKGameBottomOriginalTemplate(mContext);
                break;
        }
        if (mGameBottomTemplate != null) {
            mGameBottomTemplate.setGameId(gameId);
            // The cast requires every template implementation to also be a View.
            mTemplateContainer.addView((View) mGameBottomTemplate);
        }
    }

    /**
     * Does nothing until setGameId has loaded a template.
     */
    public void hideItemContainer() {
        if (mGameBottomTemplate != null) {
            mGameBottomTemplate.hideItemContainer();
        }
    }
}
