/*
 * Runs the random room-matching screen. After a short delay it asks the native plugin to start a
 * random match or, when skippedFirstPhase is set, first looks for an already active room. A
 * successful start arms a timeout on mWaitHandler. When the timeout fires, the match is stopped
 * and an active-room lookup runs; if that lookup fails it starts a new match, so the two requests
 * alternate until a room is found or the screen closes. A found room, whether from the lookup or a
 * match notification, is kept in mMatchRoomInfo and entered once the owner's base info is known.
 */
package com.duowan.makefriends.main;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.NetworkChangeCallbacks;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.callback.PersonCallBack;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.room.RoomChatActivity;
import com.duowan.makefriends.room.model.RoomMatchModel;
import com.duowan.makefriends.room.widget.DiscoverView;
import com.duowan.makefriends.scheduler.SafeDispatchHandler;
import com.yy.androidlib.util.notification.NotificationCenter;

import nativemap.java.NativeMapModel;
import nativemap.java.SmallRoomPluginModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.SmallRoomPluginModelCallback;

public class RoomMatchActivity extends MakeFriendsActivity implements
        NetworkChangeCallbacks, PersonCallBack.OnUpdatePersonInfoListener, NativeMapModelCallback.AccountFreezeNotification,
        NativeMapModelCallback.KickedByOtherClientNotificationCallback, NativeMapModelCallback.LogoutNotificationCallback,  NativeMapModelCallback.PluginMatchRoomNotification, NativeMapModelCallback.UserBaseInfoFetchedNotification {

    private static final String TAG = "makefriends.RoomMatchActivity";

    /**
     * What-code of the timeout message; startMatchOverTimer and closeMatchOverTimer add and remove
     * only messages with this value.
     */
    private static final int HANDLEER_MATCH_OUTTIME_ID = 1005;
    /**
     * Delay in milliseconds before the first request is sent once own info is known.
     */
    private static final int HANDLEER_MATCH_WAITTIME = 2000;

    /**
     * Static, so every instance shares it; navigateFrom sets it and onCreate reads it to pick
     * which request the delayed start sends.
     */
    private static boolean skippedFirstPhase = false;

    private PersonModel mPersonModel;
    private RoomMatchModel mRoomMatchModel;
    private CommonModel mCommonModel;

    /**
     * Set once a room is being entered; onPause then finishes this screen and onResume reopens
     * RoomChatActivity.
     */
    private boolean mDelayFinishActivity = false;
    private View layoutContent;
    private PersonCircleImageView mPersonHead;
    private DiscoverView mDiscoverView;
    /**
     * True after the match timeout fired, and while true plugin match notifications are ignored;
     * startMatchOverTimer clears it after a new successful start.
     */
    private boolean mMatchOverTime = false;

    private Handler mWaitHandler = new SafeDispatchHandler() {
        @Override
        public void handleMessage(Message msg) {
            // The flag is set before the finishing check, so late notifications are dropped even
            // while the activity closes; stopping the match and then looking up an active room
            // replaces the timed-out search.
            if (msg.what == HANDLEER_MATCH_OUTTIME_ID) {
                mMatchOverTime = true;
                Log.i(TAG, "随机房间匹配超时");
                if (isFinishing()) {
                    return;
                }
                cancelRequest();
                sendGetActiveRoom();
            }
        }
    };

    public static void navigateFrom(Context ctx) {
        skippedFirstPhase = false;
        Intent intent = new Intent(ctx, RoomMatchActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * The one-argument overload resets the flag to false, so the given value must be assigned
     * after that call to take effect.
     */
    public static void navigateFrom(Context ctx, boolean skippedFirstPhase) {
        navigateFrom(ctx);
        RoomMatchActivity.skippedFirstPhase = skippedFirstPhase;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotificationCenter.INSTANCE.addObserver(this);

        mPersonModel = this.getModel(PersonModel.class);
        mRoomMatchModel = this.getModel(RoomMatchModel.class);
        mCommonModel = this.getModel(CommonModel.class);

        setContentView(R.layout.ww_room_match_activity);
        layoutContent = findViewById(R.id.layout_content);
        mPersonHead = (PersonCircleImageView) findViewById(R.id.person_head);
        mDiscoverView = (DiscoverView) findViewById(R.id.discover_ani);
        findViewById(R.id.bnt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mDiscoverView.startAnim();
        // Own base info may not be loaded yet, in which case the head image and the first request
        // wait for onUserBaseInfoFetchedNotification instead.
        Types.SPersonBaseInfo info = mPersonModel.getMyPersonBaseInfo();
        if (info != null) {
            updateViewHead(info);
        }

        if (info != null) { // 避免接口回调较快，发动太快，否则动画看不出来
           mWaitHandler.postDelayed(new Runnable() {
               @Override
               public void run() {
                   if (isFinishing()) {
                       return;
                   }

                   if (skippedFirstPhase) {
                       sendGetActiveRoom();
                   } else {
                       sendRequest();
                   }
               }
           }, HANDLEER_MATCH_WAITTIME);
        }

        // Runs at once, before the delayed request fires 2000 ms later.
        mCommonModel.quitChannel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When a room has been entered, reopens RoomChatActivity without room arguments if this
        // screen comes back to the front.
        if (mDelayFinishActivity) {
            RoomChatActivity.navigateFrom(this);
            Log.d(TAG, "onResume():RoomChatActivity.navigateFrom");
        }
    }

    @Override
    protected void onDestroy() {
        NotificationCenter.INSTANCE.removeObserver(this);
        // Stops any running match and drops a pending timeout message; the delayed start Runnables
        // are not removed and rely on their isFinishing check.
        cancelRequest();
        mDiscoverView.endAnim();
        // setBackground exists from API 16 on and older versions use setBackgroundDrawable; either
        // call detaches the background drawable from the layout.
        if (Build.VERSION.SDK_INT >= 16) {
            layoutContent.setBackground(null);
        } else {
            layoutContent.setBackgroundDrawable(null);
        }
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

    public void updateViewHead(Types.SPersonBaseInfo info) {
        // Skips loading when there is no portrait; the last argument is true only for EMale.
        if (info != null && info.portrait != null) {
            Image.loadCirclePortrait(info.portrait, mPersonHead,
                    info.sex == Types.TSex.EMale);
        }
    }

    @Override
    public void onUpdatePersonInfo(Types.TResponseCode code) {
        if (code == Types.TResponseCode.kRespOK) {
            updateViewHead(mPersonModel.getMyPersonBaseInfo());
        }
    }

    private void sendRequest() {
        Log.i(TAG, "sendRequest");
        SmallRoomPluginModel.sendStartRandomMatch(new SmallRoomPluginModelCallback.SendStartRandomMatchCallback() {
            @Override
            public void sendStartRandomMatch(Types.TRoomResultType result, long timeout) {
                // Unregisters this one-shot callback from NativeMapModel before acting on the
                // result.
                NativeMapModel.removeCallback(this);
                if (isFinishing()) {
                    return;
                }

                // The timeout arrives in seconds, so a timeout of 15 arms the timer for 15000 ms;
                // a non-OK result starts no timer, so no fallback lookup follows.
                if (result == Types.TRoomResultType.kRoomResultTypeOk) {
                    startMatchOverTimer(timeout * 1000);
                    Log.i(TAG, "sendRequestCallBack " + timeout);
                }
            }
        });
    }

    private void cancelRequest() {
        Log.i(TAG, "cancelRequest");
        SmallRoomPluginModel.sendStopRandomMatch(new SmallRoomPluginModelCallback.SendStopRandomMatchCallback() {
            @Override
            public void sendStopRandomMatch(Types.TRoomResultType result) {
                NativeMapModel.removeCallback(this);
            }
        });
        // The stop result is not awaited; the timer is cleared immediately.
        closeMatchOverTimer();
    }

    public void sendGetActiveRoom() {
        Log.i(TAG, "sendGetActiveRoom");
        Types.SPersonBaseInfo info = mPersonModel.getMyPersonBaseInfo();
        // Own sex is needed for the query; with no own info nothing is sent and no retry is
        // scheduled here.
        if (info != null) {
            SmallRoomPluginModel.sendGetActiveRoom(info.sex, new SmallRoomPluginModelCallback.SendGetActiveRoomCallback() {
                @Override
                public void sendGetActiveRoom(Types.TRoomResultType result, long uid, Types.SRoomId roomId) {
                    NativeMapModel.removeCallback(this);
                    Log.i(TAG, "sendGetActiveRoomCallBack");
                    if (isFinishing()) {
                        return;
                    }
                    // A uid of 0 is treated like a failed result and falls back to a new random
                    // match.
                    if (result == Types.TRoomResultType.kRoomResultTypeOk && uid != 0) {
                        mMatchRoomInfo = new Types.SMatchedRoomInfo();
                        mMatchRoomInfo.ownerUid = uid;
                        mMatchRoomInfo.roomId = roomId;
                        closeMatchOverTimer();
                        enterMatchRoom();
                    } else {
                        sendRequest();
                    }
                }
            });
        }
    }


    /**
     * Room chosen by the active-room lookup or by a match notification; enterMatchRoom reads it
     * and onUserBaseInfoFetchedNotification compares its owner uid.
     */
    private Types.SMatchedRoomInfo mMatchRoomInfo = null;
    @Override
    public void onPluginMatchRoomNotification(Types.SMatchedRoomInfo matchRoomInfo) {
        if (isFinishing()) {
            return;
        }
        // Once the timeout has fired, the active-room lookup decides the outcome, so a late match
        // result is dropped.
        if (mMatchOverTime) {
            return;
        }

        closeMatchOverTimer();
        mMatchRoomInfo = matchRoomInfo;
        enterMatchRoom();
    }

    private void enterMatchRoom() {
        if (mMatchRoomInfo == null) {
            return;
        }
        // The owner's portrait is needed to open the room; if that info is not cached yet this
        // returns, and it is retried when onUserBaseInfoFetchedNotification delivers that uid.
        Types.SPersonBaseInfo info = mPersonModel.getPersonBaseInfo(mMatchRoomInfo.ownerUid);
        if (info == null) {
            return;
        }
        // 在 onPause 中结束本页面
        mDelayFinishActivity = true;
        Log.i(TAG, "enterMatchRoom " + info.uid + " " + info.portrait + " " + mMatchRoomInfo.roomId.vid);
        RoomChatActivity.navigateFrom(this, mMatchRoomInfo.roomId, info.portrait);
        mRoomMatchModel.matchResult(mMatchRoomInfo, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Starting RoomChatActivity pauses this screen, which then finishes here.
        if (mDelayFinishActivity) {
            finish();
            Log.d(TAG, "onPause():finish");
        }
    }

    // NativeMapModelCallback
    @Override
    public void onLogoutNotification() {
        // Logout, account freeze and being kicked only stop the match and its timer; the screen
        // stays open.
        cancelRequest();
    }

    @Override
    public void onAccountFreezeNotification(Types.SAccountFreezeInfo freezeInfo) {
        cancelRequest();
    }

    @Override
    public void onKickedByOtherClientNotification(int code, String msg) {
        cancelRequest();
    }

    // NetworkChangeCallbacks
    @Override
    public void onNetWorkStateChanged(boolean isConnected) {
        // Losing the connection ends the screen, and onDestroy then stops the match.
        if (!isConnected) {
            ToastUtil.showNetworkError();
            finish();
        }
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo info) {
        // While a room is pending, info for any other uid returns early, so own info is not
        // handled then; the owner's info retries entering the room.
        if (mMatchRoomInfo != null) {
            if (mMatchRoomInfo.ownerUid != info.uid) {
                return;
            }
            enterMatchRoom();
        }
        // Own info arriving starts the first request after the same 2000 ms delay; unlike
        // onCreate, it always starts a random match and ignores skippedFirstPhase.
        if (mPersonModel.isMySelf(info.uid)) {
            Log.d(TAG, "personBaseInfo");
            updateViewHead(info);
            mWaitHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    sendRequest();
                }
            }, HANDLEER_MATCH_WAITTIME);
        }
    }

    public void startMatchOverTimer(long timeout) {
        // Clears the timed-out flag and replaces any earlier timeout so only one is pending; for
        // example, two successful starts leave just the second timer.
        mMatchOverTime = false;
        mWaitHandler.removeMessages(HANDLEER_MATCH_OUTTIME_ID);
        mWaitHandler.sendEmptyMessageDelayed(HANDLEER_MATCH_OUTTIME_ID, timeout);
    }

    public void closeMatchOverTimer() {
        mWaitHandler.removeMessages(HANDLEER_MATCH_OUTTIME_ID);
    }
}
