/*
 * Drives a matchmaking screen that pairs the user with a partner and then sends both into a live
 * room, sitting between an IPlayWithMCView and core services. init subscribes to match responses,
 * restores the last rank and login type from cache, and enables the start button once both are
 * chosen. startMatch or restartMatch then sends a team-up request and arms a five-second failure
 * timer. A successful response cancels that timer, stores the response and shows the partner,
 * after which countDownToLiveRoom or clickToLiveRoom use it to enter the room.
 */
package com.yy.mobile.ui.playwithmc.presenter;

import com.garvato.core.user.UserInfoManager;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.duowan.mobile.R;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.playwithmc.ui.IPlayWithMCView;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreManager3;
import com.garvato.core.config.model.BasicsConfigModel;
import com.garvato.core.foundation.ConfigService;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.playwithmc.PlayWithMCService;
import com.garvato.core.playwithmc.PlayWithMCProtocol;
import com.garvato.core.statistic.StatisticCore;
import com.garvato.core.user.UserInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class PlayWithMCPresenter {
    private static final String TAG = "PlayWithMCPresenter";
    private static final long REQUEST_TIME_OUT = 1000 * 5;
    /**
     * Length of the live-room countdown in milliseconds, ticking once per second; REQUEST_TIME_OUT
     * above is the same 5000 ms, applied to a pending match request.
     */
    private static final long INTO_LIVEROOM_TIME_OUT = 1000 * 5;

    private IPlayWithMCView mView;
    private Context mContext;
    /**
     * Main-thread handler, used to move the timeout callback off the Timer's background thread
     * before it touches the view.
     */
    private Handler mHandler;
    private List<Disposable> mDisposableList = new ArrayList<>();
    /**
     * Reused across matches: rank and loginType come from the cache or checkEditComplete, while
     * icon and nickname are filled in just before each send.
     */
    private PlayWithMCProtocol.UserTeamUpRequest mUserTeamUpRequest;
    /**
     * Last successful match, set only when matchStatus is 1 and sid is non-zero; gotoLiveRoom
     * reads its room ids from here and does nothing while it is null.
     */
    private PlayWithMCProtocol.UserTeamUpResponse mUserTeamUpResponse;
    /**
     * Timeout timer for the current request, created by each startMatch call and cancelled by a
     * zero-resultCode response or by finalize.
     */
    private Timer mRequestTimer;
    private CountDownTimer mLiveRoomTimer;

    public PlayWithMCPresenter(IPlayWithMCView view) {
        this.mView = view;
        this.mContext = mView.getContext();

        this.mHandler = new Handler(Looper.getMainLooper());
        mUserTeamUpRequest = new PlayWithMCProtocol.UserTeamUpRequest();
    }

    public void init() {
        CoreManager3.getCore(StatisticCore.class).onEvent(LoginUtil.getUid(), "53702", "0001");
        // Subscribes before any request can be sent, so responses to it are observed.
        initRxEvent();

        mView.hideLoadingUI();
        mView.hideMatchFailUI();
        mView.hideMatchSuccessUI();
        mView.showEditUI();

        mUserTeamUpRequest = CoreManager3.getCore(PlayWithMCService.class).getFromCache(mContext);
        // The returned config fills the level list now; onUpdate, whenever ConfigService calls it,
        // refreshes the list and re-evaluates the start button.
        BasicsConfigModel.BasicsConfigInfo config = CoreManager3.getCore(ConfigService.class)
                .getBasicsConfig(new ConfigService.BasicsConfigCallback() {
                    @Override
                    public void onUpdate(BasicsConfigModel.BasicsConfigInfo config) {
                        Logger.info(TAG, "config update :" + config.levelList);
                        mView.setLevelChooseData(config.levelList);
                        checkEditComplete();
                    }
                });
        mView.setLevelChooseData(config.levelList);
        // Pushes the cached choices into the view first, because checkEditComplete reads rank and
        // loginType back from the view rather than from the request.
        mView.setLoginType(mUserTeamUpRequest.loginType.intValue());
        mView.setRank(mUserTeamUpRequest.rank.intValue());

        checkEditComplete();
    }

    @Override
    public void finalize() {
        uninitRxEvent();
        if (mRequestTimer != null) mRequestTimer.cancel();
        cancelCountDownToLiveRoom();
    }

    public void startMatch() {
        CoreManager3.getCore(StatisticCore.class).onEvent(LoginUtil.getUid(), "53702", "0002");

        // Reports the chosen login type and rank as mapped statistic events: loginType 1 is
        // reported as "2" and any other value as "1", so loginType 2 gives "1".
        int loginType = mUserTeamUpRequest.loginType.intValue();
        Map<String, String> loginTypeMap = new HashMap<>();
        if (loginType == 1) {
            loginTypeMap.put("key1", "2");
        } else {
            loginTypeMap.put("key1", "1");
        }
        CoreManager3.getCore(StatisticCore.class).onEventMap(LoginUtil.getUid(),
                "53702", "0008", loginTypeMap);

        int rank = mUserTeamUpRequest.rank.intValue();
        Map<String, String> rankMap = new HashMap<>();
        rankMap.put("key1", String.valueOf(rank));
        CoreManager3.getCore(StatisticCore.class).onEventMap(LoginUtil.getUid(),
                "53702", "0009", rankMap);

        startMatch(false);
    }

    public void restartMatch() {
        CoreManager3.getCore(StatisticCore.class).onEvent(LoginUtil.getUid(), "53702", "0006");

        startMatch(true);
    }

    /**
     * Shared by startMatch and restartMatch: switches to the loading UI, sends the request with
     * the cached user's icon and nickname, and starts the timeout. With no cached user nothing is
     * sent, but the timeout still runs, so the failure UI appears after five seconds.
     */
    private void startMatch(boolean isRestart) {
        mView.hideEditUI();
        mView.hideMatchFailUI();
        mView.showLoadingUI();

        UserInfo user = CoreManager3.getCore(UserInfoManager.class).getCacheLoginUserInfo();
        if (user != null) {
            mUserTeamUpRequest.iconUrl = user.iconUrl;
            mUserTeamUpRequest.nickName = user.nickName;
            CoreManager3.getCore(PlayWithMCService.class).requestUserTeamUp(mUserTeamUpRequest);
        } else {
            Logger.error(TAG, "user == null: " + (user == null));
        }

        matchFailIfTimeOut();
    }

    /**
     * Reads the view's current choices, where -1 means not chosen. If either is missing, the
     * button is grey and disabled. Otherwise both values are copied into the request and persisted
     * for the next init, and the button turns black and clickable. Example: rank 3 with loginType
     * -1 keeps the button disabled and leaves the cache untouched.
     */
    public void checkEditComplete() {
        int rank = mView.getRank();
        int loginType = mView.getLoginType();

        if (rank == -1 || loginType == -1) {
            mView.setButtonStyle(R.string.play_with_mc_start_matching, 0xFFBBBBBB, R.drawable.bg_round_corner_start_btn_unclickable, false);
        } else {
            mUserTeamUpRequest.rank = new Uint32(rank);
            mUserTeamUpRequest.loginType = new Uint32(loginType);
            CoreManager3.getCore(PlayWithMCService.class).saveToCache(mContext, mUserTeamUpRequest);

            mView.setButtonStyle(R.string.play_with_mc_start_matching, 0xFF000000, R.drawable.bg_round_corner_start_btn, true);
        }
    }

    /**
     * Counts down on the button and enters the room when it finishes; clickToLiveRoom enters at
     * once, and cancelCountDownToLiveRoom stops the countdown.
     */
    public void countDownToLiveRoom() {
        Logger.info(TAG, "countDownToLiveRoom");
        mLiveRoomTimer = new CountDownTimer(INTO_LIVEROOM_TIME_OUT, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds rounded down, e.g. 3980 ms left is shown as "(3s)".
                int seconds = (int) (millisUntilFinished / 1000);
                Logger.info(TAG, "count down timmer : " + seconds);
                mView.setButtonStyle(mContext.getText(R.string.play_with_mc_into_liveroom) + " (" + String.valueOf(seconds) + "s)", 0xFF333333, R.drawable.bg_round_corner_start_btn, true);
            }

            @Override
            public void onFinish() {
                gotoLiveRoom();
            }
        };
        mLiveRoomTimer.start();
    }

    public void clickToLiveRoom() {
        CoreManager3.getCore(StatisticCore.class).onEvent(LoginUtil.getUid(), "53702", "0005");
        gotoLiveRoom();
    }

    /**
     * Needs a stored response, a MobileLiveCore and non-zero sid and ssid; otherwise it returns
     * without closing the view. On success it closes this screen, sends an into-channel request
     * for the response's channelId, and opens the room with this class name as the source.
     */
    private void gotoLiveRoom() {
        if (mUserTeamUpResponse == null) {
            Logger.error(TAG, "gotoLiveRoom mUserTeamUpResponse == null");
            return;
        }
        int sid = mUserTeamUpResponse.sid.intValue();
        int ssid = mUserTeamUpResponse.ssid.intValue();
        String partnerName = mUserTeamUpResponse.account;
        int loginType = mUserTeamUpResponse.loginType.intValue();
        Logger.info(TAG, "进入直播间: sid: " + sid + "  ssid: " + ssid);

        MobileLiveCore liveCore = CoreManager3.getCore(MobileLiveCore.class);

        if (liveCore != null && sid != 0 && ssid != 0) {

            CoreManager3.getCore(StatisticCore.class).onEvent(LoginUtil.getUid(), "53702", "0007");
            mView.finish();

            //进入房间
            PlayWithMCProtocol.UserTeamUpIntoChannelRequest request = new PlayWithMCProtocol.UserTeamUpIntoChannelRequest();
            request.channelId = mUserTeamUpResponse.channelId;
            CoreManager3.getCore(PlayWithMCService.class).requestIntoChannel(request);

            // loginType 1 and 2 each add a label and the partner account; any other loginType
            // passes an empty map.
            Map<String, String> map = new HashMap<>();
            if (loginType == 1) {
                map.put("loginType", "QQ");
                map.put("account", partnerName);
            } else if(loginType == 2) {
                map.put("loginType", "微信");
                map.put("account", partnerName);
            }
            liveCore.getLiveRoomNavigator().gotoLiveRoom(
                    mContext,
                    String.valueOf(sid),
                    String.valueOf(ssid),
                    PlayWithMCPresenter.class.getSimpleName(),
                    map);
        }
    }

    public void cancelCountDownToLiveRoom() {
        if (mLiveRoomTimer != null) {
            mLiveRoomTimer.cancel();
        }
    }

    /**
     * java.util.Timer fires on its own thread, so the failure handling is posted to the
     * main-thread handler.
     */
    private void matchFailIfTimeOut() {
        mRequestTimer = new Timer("REQUEST_TIME_OUT");
        mRequestTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onMathchFail();
                    }
                });
            }
        }, REQUEST_TIME_OUT);
    }

    private void onMathchFail() {
        CoreManager3.getCore(StatisticCore.class).onEvent(LoginUtil.getUid(), "53702", "0004");
        mView.hideLoadingUI();
        mView.showMatchFailUI();
    }

    private void onMathSuccess(String partnerName, String partnerIcon) {
        CoreManager3.getCore(StatisticCore.class).onEvent(LoginUtil.getUid(), "53702", "0003");
        mView.hideLoadingUI();
        mView.showMatchSuccessUI(partnerName, partnerIcon);
    }

    private void initRxEvent() {
        // Handled on the main thread. A zero resultCode cancels the timeout, then shows success
        // only when matchStatus is 1 and sid is non-zero, storing the response for gotoLiveRoom;
        // any other status shows failure at once. A non-zero resultCode is only logged, which
        // leaves the timeout to show failure.
        Disposable d = EventBus.getDefault().observe(PlayWithMCProtocol.UserTeamUpResponse.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PlayWithMCProtocol.UserTeamUpResponse>() {
                    @Override
                    public void accept(@NonNull PlayWithMCProtocol.UserTeamUpResponse resp) throws Exception {
                        if (resp.resultCode.intValue() == 0) {
                            Logger.info(TAG, "UserTeamUpResp: " + resp);

                            mRequestTimer.cancel();

                            if (resp.matchStatus.intValue() == 1 && resp.sid.intValue() != 0) {
                                mUserTeamUpResponse = resp;
                                String partnerName = resp.partnerName;
                                String partnerIcon = resp.partnerIcon;
                                onMathSuccess(partnerName, partnerIcon);
                            } else {
                                onMathchFail();
                            }
                        } else {
                            Logger.error(TAG, "UserTeamUpResp error: " + resp);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        Logger.error(TAG, "register UserTeamUpResp error :", throwable);
                    }
                });
        mDisposableList.add(d);

        // TeamUpResponse events are only logged; the screen state does not change.
        Disposable d1 = EventBus.getDefault().observe(PlayWithMCProtocol.TeamUpResponse.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PlayWithMCProtocol.TeamUpResponse>() {
                    @Override
                    public void accept(@NonNull PlayWithMCProtocol.TeamUpResponse resp) throws Exception {
                        if (resp.resultCode.intValue() == 0) {
                            Logger.info(TAG, "TeamUpResp: " + resp);

                            if (resp.status.intValue() == 0) {

                            }
                        } else {
                            Logger.error(TAG, "TeamUpResp error: " + resp);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        Logger.error(TAG, "register TeamUpResp error :", throwable);
                    }
                });
        mDisposableList.add(d1);
    }

    /**
     * Disposes each subscription that is still active, skipping null or already disposed entries.
     */
    private void uninitRxEvent() {
        for (Disposable d : mDisposableList) {
            if (d != null && !d.isDisposed()) {
                d.dispose();
            }
        }
    }
}
