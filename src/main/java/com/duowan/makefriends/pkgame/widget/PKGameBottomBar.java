/*
 * Shows the bottom control bar of a PK game room: a mic toggle, a speaker toggle, two prop icons,
 * and gift and emotion buttons that share one horizontal list. While the view is attached,
 * call-state notifications reach onCallChangeNotify. It derives which side has an open mic and
 * then drives the SDK mic, the speaker, the head mic icons, the volume and the statistics through
 * changeLineStatus. Mic clicks take one of two paths depending on whether the peer runs an old
 * version, and both paths share the mMyMicStatus flag with realOpenMyMicOrClose.
 */
package com.duowan.makefriends.pkgame.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.percentlayout.PercentRelativeLayout;
import com.duowan.makefriends.common.util.DataMonitorUtil;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKGiftLogic;
import com.duowan.makefriends.pkgame.PKLinkMicLogic;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.pkgame.viewholder.PKEmotionHolder;
import com.duowan.makefriends.pkgame.viewholder.PKGiftHolder;
import com.duowan.makefriends.pkgame.volume.PKGameVolumeModel;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.gift.WerewolfGiftModel;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class PKGameBottomBar extends PercentRelativeLayout implements IPKCallback.CallChangeNotifyCallback, IPKCallback.IPKCallCallback, IPKCallback.IPKUpdateGiftPanelCallback,
        IPKCallback.IPkOpenMicCallback, IPKCallback.SendGiftNotification, NativeMapModelCallback.MicStateInfoEventNotification  {
    private static final String TAG = "PKGameBottomBar";
    @BindView(R.id.ww_pkgame_emotion_gift_view)
    RecyclerView mWwPkgameEmotionGiftView;
    @BindView(R.id.ww_pkgame_item_container)
    FrameLayout mWwPkgameItemContainer;
    @BindView(R.id.ww_pkgame_gift)
    ImageView mWwPkgameGift;
    @BindView(R.id.ww_pkgame_emotion)
    ImageView mWwPkgameEmotion;

    /**
     * Game id sent with each gift and given to the prop icons; the icons only see a new value
     * after updateSpoofIcon runs again.
     */
    String gameId;

    @BindView(R.id.ww_pk_prop1)
    PKGamePropIcon moPropIcon;
    @BindView(R.id.ww_pk_prop2)
    PKGamePropIcon douPropIcon;
    @BindView(R.id.ww_pk_mic_status)
    ImageView wwPkMicStatus;
    @BindView(R.id.ww_pk_speaker_status)
    ImageView wwPkSpeakerStatus;

    /**
     * Wall-clock millis when both sides' mics became linked (PKStatusOpen), or 0 when no link is
     * being timed; used to report the link duration on close.
     */
    public long linkMicTime = 0;
    /**
     * Wall-clock millis when my own mic was opened, or 0 otherwise; changeMicStatus turns it into
     * the seconds reported with end_speak.
     */
    public long mMyMicLinkTime = 0;

    /**
     * True while the shared list shows gifts, and false while it shows emotions or is hidden; an
     * emotion click uses it to tell which list is visible.
     */
    private boolean mGiftShowed;
    private BaseRecyclerAdapter mEmotionAdapter;
    private BaseRecyclerAdapter mGiftAdapter;
    /**
     * Layout params of the list container, captured once; handleItemContainerBg adds LEFT_OF rules
     * to this same object to anchor the container beside whichever button opened it.
     */
    private LayoutParams mGiftEmotionContainerParams;
    private PKModel mPKModel;
    private long mMyUid;
    private int vsGameType; // 子游戏游戏类型

    /**
     * Values given to changeLineStatus; only these three have their own case, and any other value
     * just shows the closed speaker icon.
     */
    public static final int PKStatusClose = 0;
    public static final int PKStatusOpen = 4;
    public static final int PKStatusOtherClose = 5;

    /**
     * Set only in onCallChangeNotify from the open-mic player list, so both fields only ever hold
     * 6 or 7.
     */
    private int mOtherCurrentAction = 7;  // 配合服务器自定义数据ui展示确定的状态 初始值为关闭  ，6 开麦 ，7 关麦
    private int mMyCurrentAction = 7;

    /**
     * Flipped by changeMicWithOldVersionStatus and closeMyMic; realOpenMyMicOrClose reads it to
     * decide whether to really open the SDK mic.
     */
    private int mMyMicStatus = 7; // 我的开关麦状态，当对方是老版本，服务器没有下发 action 时，我主动切换开麦状态的标记。

    @Override
    public void onPkOpenMicFail() {
        LogFacade.info(TAG, "onPkOpenMicFail");
        MFToast.showWarning(R.string.ww_open_mic_failed);
        closeMyMic(true);
    }

    @Override
    public void onPkCall(Types.TRoomResultType result, Types.SPKCallResult resultData) {
        // A message appears only for a successful room result with a non-zero error; error 4 shows
        // nothing, and any code other than 1, 2, 4 or 5 gets the generic retry toast.
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            if (resultData != null) {
                if (resultData.error != 0) {
                    if (resultData.error == 1) {
                        ToastUtil.show("对方不在线");
                    } else if (resultData.error == 2) {
                        ToastUtil.show("用户正忙");
                    } else if (resultData.error == 4) {
                        // 不提示
                    } else if (resultData.error == 5) {
                        ToastUtil.show("对方正在使用网页版，暂不支持通话");
                    } else {
                        ToastUtil.show("连线失败，请稍候重试");
                    }
                }

            }
        }

    }

    @Override
    public void onSendGift(long fromUid, final long forUid, WerewolfGiftModel.WerewolfEmotionInfo emotionInfo, WerewolfGiftModel.ReceiveGift giftInfo, int giftCount) {
        // Only gifts on channel 45 that the current user sent rebind the prop icons with fresh
        // spoof gift data.
        if (giftInfo.channel == 45) {
            if (giftInfo.fromUid == mMyUid) {
                updateSpoofIcon();
            }
        }
    }

    @Override
    public void onMicStateInfoEventNotification() {
    }

    @Override
    public void onUpdateGiftPanel() {
        if (mGiftAdapter != null) {
            mGiftAdapter.setData(PKModel.instance.getPKGiftData());
        }
        updateSpoofIcon();
    }

    public PKGameBottomBar(Context context) {
        this(context, null);
    }

    public PKGameBottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PKGameBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated into this view before ButterKnife.bind, because binding
        // looks up the child views by id and fails on any that is missing.
        inflate(context, R.layout.ww_pkgame_bottom_bar, this);
        ButterKnife.bind(this);
        mEmotionAdapter = new BaseRecyclerAdapter(getContext());
        mEmotionAdapter.registerHolder(PKEmotionHolder.class, R.layout.ww_item_pkgame_emotion);
        mEmotionAdapter.setOnHolderClickListener(new BaseRecyclerAdapter.HolderClickListener<PKEmotionHolder.PKEmotionData>() {
            @Override
            public void onHolderClicked(int position, PKEmotionHolder.PKEmotionData data) {
                PKModel.instance.sendWerewolfEmotionReq(data.sRoomEmotionConfig.emotionId, 1);
            }
        });

        mGiftAdapter = new BaseRecyclerAdapter(getContext());
        mGiftAdapter.registerHolder(PKGiftHolder.class, R.layout.ww_item_pkgame_gift);
        mGiftAdapter.setOnHolderClickListener(new BaseRecyclerAdapter.HolderClickListener<PKGiftHolder.PKGiftData>() {
            @Override
            public void onHolderClicked(int position, PKGiftHolder.PKGiftData data) {
                // The gift goes to whatever uid PKGiftLogic currently holds, on channel 41 with
                // the current gameId; the send is timed under the gift id narrowed to int.
                final long giftUid = PKGiftLogic.getInstance().getGiftUid();
                WerewolfModel.instance.giftModel().sendPKGameGift(data.giftId, giftUid,  41, gameId);
                DataMonitorUtil.beginSendPKGift(((int)data.giftId));
            }
        });

        mWwPkgameEmotionGiftView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mGiftEmotionContainerParams = (LayoutParams) mWwPkgameItemContainer.getLayoutParams();
        mPKModel = PKModel.instance;

        // Must be set before onCallChangeNotify below, which compares the open-mic player list
        // against it.
        mMyUid = VLApplication.instance().getModel(PersonModel.class).myUid();

        // Applies the call state already cached in PKLinkMicLogic, because this view only starts
        // observing notifications once it is attached.
        onCallChangeNotify(PKLinkMicLogic.getInstance().getCallNotifyInfo());

        updateSpoofIcon();

        updateStartMicStatus();
    }

    /**
     * Restores the mic state PKLinkMicLogic remembered and keeps the SDK mic, the stored status,
     * the icon and mMyMicStatus in step; an open mic also starts the speak timer.
     */
    private void updateStartMicStatus() {
        // 获取上次网络连接时麦的动作。
        boolean lastMicStatus = PKLinkMicLogic.getInstance().isLastMicStatus();
        LogFacade.debug(TAG, "last time open = " + lastMicStatus);
        // 打开或关闭麦克风
        SdkWrapper.instance().openPKGameMic(lastMicStatus);
        PKLinkMicLogic.getInstance().setMicStatus(lastMicStatus);

        int micIcon = lastMicStatus ? R.drawable.ww_mic_open : R.drawable.ww_mic_close;
        wwPkMicStatus.setImageResource(micIcon);
        mMyMicStatus = lastMicStatus ? 6 : 7;
        if (lastMicStatus) {
            // 开麦时候记录起始时间
            mMyMicLinkTime = System.currentTimeMillis();

            PKStaticsHelper.reportPkRoomEvent("link_speak")
                    .report();
        }
    }

    /**
     * Teamwork PK games skip the prop icons. Otherwise both icons get the current gameId and their
     * own gift data, but they share the limit time looked up for 250032L.
     */
    private void updateSpoofIcon() {
        if (!mPKModel.isTeamworkPKGame()) {
            moPropIcon.setGameId(gameId);
            douPropIcon.setGameId(gameId);
            int pkSpoofLimitTime = mPKModel.getPkSpoofLimitTime(250032L);
            moPropIcon.bindGift(mPKModel.getPKSpoofGiftData(250032L), pkSpoofLimitTime);
            douPropIcon.bindGift(mPKModel.getPKSpoofGiftData(250033L), pkSpoofLimitTime);
        }
    }

    /**
     * Gift button: shows gifts when the container is hidden, and otherwise hides the container
     * whatever it shows. Emotion button: hides the container only if it shows emotions; if it is
     * hidden or shows gifts, it switches to emotions and hides the gift button. Example: gift
     * click, then emotion click, swaps gifts for emotions, and a second emotion click hides
     * everything.
     */
    private void handleItemContainerBg(boolean isGiftOpen) {
        if (isGiftOpen) {
            if (mWwPkgameItemContainer.getVisibility() != VISIBLE) {
                mGiftShowed = true;
                mWwPkgameItemContainer.setVisibility(VISIBLE);
                mGiftEmotionContainerParams.addRule(LEFT_OF, R.id.ww_pkgame_gift);
                mGiftAdapter.setData(PKModel.instance.getPKGiftData());
                mWwPkgameEmotionGiftView.setAdapter(mGiftAdapter);
                requestLayout();
            } else {
                hideItemContainer();
            }
        } else {
            if (mWwPkgameItemContainer.getVisibility() == VISIBLE && !mGiftShowed) {
                hideItemContainer();
            } else {
                mWwPkgameGift.setVisibility(INVISIBLE);
                mWwPkgameItemContainer.setVisibility(VISIBLE);
                mGiftEmotionContainerParams.addRule(LEFT_OF, R.id.ww_pkgame_emotion);
                mEmotionAdapter.setData(PKModel.instance.getPKEmotionData());
                mGiftShowed = false;
                mWwPkgameEmotionGiftView.setAdapter(mEmotionAdapter);
            }

        }
    }

    /**
     * Also restores the gift button, which the emotion list leaves INVISIBLE.
     */
    public void hideItemContainer() {
        mWwPkgameGift.setVisibility(VISIBLE);
        mWwPkgameItemContainer.setVisibility(GONE);
        mGiftShowed = false;
    }

    /**
     * Only PKStatusClose and unknown values show the closed speaker icon; PKStatusOtherClose keeps
     * the open icon and only resets the volume.
     */
    private void changeLineStatus(@PKLinkStatus int roomStatus) {
        int speakerIcon = R.drawable.ww_speaker_open;
        LogFacade.debug(TAG, "changeLineStatus:%d", roomStatus);
        switch (roomStatus) {
            case PKStatusClose:
                // Link duration in whole seconds since linkMicTime, clamped at 0 if the clock went
                // back and left at 0 when no link was timed. Example: linkMicTime 10,000 and now
                // 75,500 give 65.
                long timeLosed = 0;
                if (linkMicTime != 0) {
                    long timeNow = System.currentTimeMillis();
                    timeLosed = (timeNow - linkMicTime) / 1000;
                    if (timeLosed < 0) {
                        timeLosed = 0;
                    }
                }
                linkMicTime = 0;
                PKStaticsHelper.reportPkRoomEvent("end_mic")
                        .appendKeyValue("link_time", timeLosed + "")
                        .report();
                speakerIcon = R.drawable.ww_speaker_close;
                PKStaticsHelper.reportPkRoomEvent("receiver_end")
                        .appendKeyValue("link_time", timeLosed + "")
                        .report();
                PKGameVolumeModel.getInstance().mutePlayerVolume();
                break;
            case PKStatusOpen:

                PKStaticsHelper.reportPkRoomEvent("receiver_open")
                        .report();

                PKStaticsHelper.reportPkRoomEvent("link_mic")
                        .report();
                linkMicTime = System.currentTimeMillis();
                PKGameVolumeModel.getInstance().resetVolume();

                break;

            case PKStatusOtherClose:
                PKGameVolumeModel.getInstance().resetVolume();
                break;
            default:
                speakerIcon = R.drawable.ww_speaker_close;
                break;
        }

        wwPkSpeakerStatus.setImageResource(speakerIcon);
    }

    /**
     * Source-retained only, so it marks int parameters in the source and is absent at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PKLinkStatus {
    }

    @OnClick({R.id.ww_pk_mic_status, R.id.ww_pk_speaker_status, R.id.ww_pkgame_emotion, R.id.ww_pkgame_gift, R.id.ww_pkgame_emotion_gift_view, R.id.ww_pkgame_item_container})
    public void onViewClicked(View view) {
        // Only the mic, speaker, emotion and gift ids act here; clicks on the list and its
        // container are also routed here by the binding, but they fall through to default.
        switch (view.getId()) {
            case R.id.ww_pk_mic_status:
                // 开关麦克风
                if (PKLinkMicLogic.getInstance().isOtherLinkMicOldVersion()) {
                    changeMicWithOldVersionStatus();
                } else {
                    changeMicStatus();
                }
                break;
            case R.id.ww_pk_speaker_status:
                // 开关个人声
                int subGameAct = 0;
                if (mMyCurrentAction == 6) {
                    subGameAct = vsGameType == 0 ? 7 : 9;
                } else if (mMyCurrentAction == 7) {
                    subGameAct = vsGameType == 0 ? 6 : 8;
                }

                if (subGameAct != 0) {
                    mPKModel.sendPKCallReq(subGameAct);
                }
                break;
            case R.id.ww_pkgame_emotion:
                // 点表情
                handleItemContainerBg(false);
                break;
            case R.id.ww_pkgame_gift:
                // 点礼物
                handleItemContainerBg(true);
                break;
            default:
                break;
        }
    }

    /**
     * Opening sets the flag and the icon at once but opens the SDK mic only if the peer's mic is
     * already open; otherwise realOpenMyMicOrClose opens it once a notification shows both sides
     * open.
     */
    private void changeMicWithOldVersionStatus() {
        if (mMyMicStatus ==  7) {
            wwPkMicStatus.setImageResource(R.drawable.ww_mic_open);
            if (mOtherCurrentAction == 6) {
                SdkWrapper.instance().openPKGameMic(true);
            }
            mMyMicStatus = 6;
            PKLinkMicLogic.getInstance().setMicStatus(true);
        } else {
            closeMyMic(true);
        }
    }

    /**
     * Only for old-version peers: with the flag at 6, the SDK mic opens when both current actions
     * are 6 and closes otherwise, while the flag stays 6 so a later notification can reopen it.
     */
    private void realOpenMyMicOrClose() {
        if (PKLinkMicLogic.getInstance().isOtherLinkMicOldVersion()) {
            if (mMyMicStatus == 6 && mOtherCurrentAction == 6
                    && mMyCurrentAction == 6) {
                SdkWrapper.instance().openPKGameMic(true);
            }
            else if (mMyMicStatus == 6) {
                SdkWrapper.instance().openPKGameMic(false);
            }
        }
    }

    /**
     * The SDK mic is switched off only when closeMic is true, which every caller here passes.
     */
    private void closeMyMic(boolean closeMic) {
        wwPkMicStatus.setImageResource(R.drawable.ww_mic_close);
        if (closeMic) {
            SdkWrapper.instance().openPKGameMic(false);
        }
        mMyMicStatus = 7;
        PKLinkMicLogic.getInstance().setMicStatus(false);
    }

    /**
     * Toggle driven by the SDK's real mic state rather than by mMyMicStatus. Closing reports
     * end_speak with whole seconds since mMyMicLinkTime, clamped at 0; opening restarts that
     * timer.
     */
    private void changeMicStatus() {
        boolean isOpenGameMic = SdkWrapper.instance().isGameMicOpened();
        LogFacade.info(TAG, "mic current state open = " + isOpenGameMic);

        // 打开或关闭麦克风
        SdkWrapper.instance().openPKGameMic(!isOpenGameMic);
        PKLinkMicLogic.getInstance().setMicStatus(!isOpenGameMic);

        int micIcon = isOpenGameMic ? R.drawable.ww_mic_close : R.drawable.ww_mic_open;
        wwPkMicStatus.setImageResource(micIcon);

        if (isOpenGameMic) {
            long timeLosed = 0;
            if (mMyMicLinkTime != 0) {
                long timeNow = System.currentTimeMillis();
                timeLosed = (timeNow - mMyMicLinkTime) / 1000;
                if (timeLosed < 0) {
                    timeLosed = 0;
                }
            }
            mMyMicLinkTime = 0;

            PKStaticsHelper.reportPkRoomEvent("end_speak")
                    .appendKeyValue("link_time", timeLosed + "")
                    .report();
        } else {
            // 开麦时候记录起始时间
            mMyMicLinkTime = System.currentTimeMillis();

            PKStaticsHelper.reportPkRoomEvent("link_speak")
                    .report();
        }
    }

    /**
     * Any other action makes onCallChangeNotify ignore the notification.
     */
    private boolean isValidAction(int action) {
        if (action == 6 || action == 7
                || action == 9
                || action == 8) {
            return true;
        }
        return false;
    }

    @Override
    public void onCallChangeNotify(Types.SPKCallNotify notify) {
        LogFacade.info(TAG, "onCallChangeNotify %s", JsonHelper.toJson(notify));

        if (notify == null) {
            return;
        }

        if (notify.openMicPlayers == null) {
            return;
        }

        if (!isValidAction(notify.action)) {
            LogFacade.info(TAG, "this version action not use");
            return;
        }

        // Two open-mic players means both sides are open, and one player is matched against
        // mMyUid. An empty list, or one with more than two players, counts as both closed.
        if (FP.size(notify.openMicPlayers) == 2) {
            mMyCurrentAction = 6;
            mOtherCurrentAction = 6;
        }
        else if (FP.size(notify.openMicPlayers) == 1){
            if (notify.openMicPlayers.get(0) == mMyUid) {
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

        // Must run after both actions are updated, because it reads them to sync the old-version
        // mic.
        realOpenMyMicOrClose();

        if (!PKModel.instance.isGameFinished()) {
            // 游戏结束后不再切换扬声器
            PKLinkMicLogic.getInstance().switchSpeaker(mMyCurrentAction == 6);
        }

        NotificationCenter.INSTANCE.getObserver(IPKCallback.IUpdateMicStatusCallback.class).onUpdateHeadMicStatus(mMyCurrentAction == 6, mOtherCurrentAction == 6);

        // Both open links the line and only mine open gives PKStatusOtherClose; only the peer's
        // mic open is handled as closed, the same as neither.
        if (mMyCurrentAction == 6 && mOtherCurrentAction == 6) {
            changeLineStatus(PKStatusOpen);
        }
        else if (mMyCurrentAction == 6) {
            changeLineStatus(PKStatusOtherClose);
        }
        else {
            changeLineStatus(PKStatusClose);
        }
    }


    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setVSGameType(int vsGameType) {
        this.vsGameType = vsGameType;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Paired with the registration in onAttachedToWindow, so callbacks reach this view only
        // while it is in a window.
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        NotificationCenter.INSTANCE.addObserver(this);
    }
}
