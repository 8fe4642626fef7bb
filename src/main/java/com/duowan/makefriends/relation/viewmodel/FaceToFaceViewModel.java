/*
 * Drives the face-to-face pairing screen. It sends join and leave requests through INearby, reacts
 * to the join and notify callbacks, and reports results through four SafeLiveData fields. A
 * successful join starts a one-second countdown on a main-looper handler, which sets
 * countdownFinished when the count runs out. startSuccessTimer swaps that countdown for a
 * two-second delay ending in the success dispatch, and cancelTimers removes whichever of the two
 * callbacks is still pending.
 */
package com.duowan.makefriends.relation.viewmodel;

import android.os.Handler;
import android.os.Looper;

import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.SafeDispatchHandler;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.viewmodel.BaseViewModel;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.relation.api.INearby;
import com.duowan.makefriends.relation.callback.IPKCallback;

import java.util.List;

public class FaceToFaceViewModel extends BaseViewModel implements IPKCallback.IPKFaceToFaceJoinCallback {

    SafeLiveData<Boolean> joinFailed = new SafeLiveData<>();
    SafeLiveData<Boolean> countdownFinished = new SafeLiveData<>();
    SafeLiveData<Boolean> successEvent = new SafeLiveData<>();
    SafeLiveData<Long> opponentUidLive = new SafeLiveData<>();

    /**
     * Seconds left; set from the join reply and decremented by countdownTask.
     */
    private int countdown = 0;

    private Handler handler = new SafeDispatchHandler(Looper.getMainLooper());

    private long opponentUid = 0;

    public void sendJoinRequest(int faceToFaceId) {
        Transfer.getImpl(INearby.class).sendFaceToFaceJoinReq(faceToFaceId);
    }

    public void sendLeaveRequest() {
        Transfer.getImpl(INearby.class).sendFaceToFaceLeaveReq();
    }

    @Override
    protected void onCreate() {

    }

    @Override
    public void onPKFaceToFaceJoin(boolean isSuccess, int countdownTime) {
        if (isSuccess) {
            countdown = countdownTime;
            // A countdown of 0 still starts the task: its first tick takes the count to -1 and
            // finishes after one second.
            if (countdown >= 0) {
                handler.postDelayed(countdownTask, 1000);
            }
        } else {
            // A failed join is reported by setting joinFailed, here with the value false.
            joinFailed.setValue(false);
        }
    }

    @Override
    public void onPKFaceToFaceNotify(List<Long> uids) {
        if (FP.size(uids) == 0) {
            return;
        }
        for (Long uid : uids) {
            // The first positive uid that is not the current user's is taken as the opponent, and
            // later entries are ignored.
            if (uid > 0 && uid != getMyUid()) {
                opponentUid = uid;

                opponentUidLive.setValue(uid);
                break;
            }
        }
    }

    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // With a countdown of 3, the first two ticks leave 2 and 1 and reschedule; the third
            // reaches 0 and sets countdownFinished about three seconds after the join reply.
            countdown--;
            if (countdown <= 0) {
                countdownFinished.setValue(true);
            } else {
                handler.postDelayed(countdownTask, 1000);
            }
        }
    };

    public void startSuccessTimer() {
        // The countdown is removed first, so countdownFinished is not set once the success delay
        // has begun.
        handler.removeCallbacks(countdownTask);
        handler.postDelayed(successTask, 2000);
    }
    private Runnable successTask = new Runnable() {
        @Override
        public void run() {
            Transfer.getDispatcher(IPKCallback.IFaceToFaceSuccessCallback.class).onFaceToFaceSuccess();
            successEvent.setValue(true);
        }
    };

    public void cancelTimers() {
        handler.removeCallbacks(countdownTask);
        handler.removeCallbacks(successTask);
    }

    public SafeLiveData<Boolean> getJoinFailed() {
        return joinFailed;
    }

    public SafeLiveData<Boolean> getCountdownFinished() {
        return countdownFinished;
    }

    public SafeLiveData<Boolean> getSuccessEvent() {
        return successEvent;
    }

    public SafeLiveData<Long> getOpponentUidLive() {
        return opponentUidLive;
    }

    public long getMyUid() {
        return Transfer.getImpl(ILogin.class).getMyUid();
    }

    public long getOpponentUid() {
        return opponentUid;
    }
}
