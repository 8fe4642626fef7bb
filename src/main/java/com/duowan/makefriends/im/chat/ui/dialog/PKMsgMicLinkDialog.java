/*
 * Dialog for an active mic link that shows the partner's nickname and portrait and a running link
 * duration. showLinkMicDialog sets uid before show so that onCreate can load the user info. That
 * info is shown once from the cached value and then kept current through a forever observer.
 * startTimer works out the elapsed seconds from the server time and the link start time, and
 * tickRunnable then adds one second per tick on the main handler. Any call-change notification
 * received through the Transfer subscription closes the dialog, and dismiss undoes the
 * subscription, the tick and the observer.
 */
package com.duowan.makefriends.im.chat.ui.dialog;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.common.provider.game.IGame;
import com.duowan.makefriends.common.provider.game.IGameLinkProvider;
import com.duowan.makefriends.common.provider.game.IMicProvider;
import com.duowan.makefriends.common.provider.game.bean.PKCallNotify;
import com.duowan.makefriends.common.provider.game.gamelogic.callback.IIMPKGameCallback;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.common.ui.BaseActivity;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.dialog.SafeDialog;
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView;
import com.duowan.makefriends.framework.util.ServerTime;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.im.R;
import com.silencedut.taskscheduler.TaskScheduler;

public class PKMsgMicLinkDialog extends SafeDialog implements IIMPKGameCallback.CallChangeNotifyCallback {

    @BindView(R.id.link_mic_portrait)
    PersonCircleImageView linkMicPortrait;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_link_time)
    TextView tvLinkTime;
    @BindView(R.id.btn_cancel_link_mic)
    TextView btnCancelLinkMic;
    @BindView(R.id.to_small_btn)
    View mSmall;

    private Handler handler;
    private SafeLiveData<UserInfo> mUserInfoLiveData;
    private Observer<UserInfo> mUserInfoObserver;
    /**
     * Seconds since the link started; startTimer sets it and each tick raises it by one.
     */
    long elapsedSeconds;
    /**
     * Partner user id, assigned by showLinkMicDialog before show; a value of 0 skips the user info
     * load.
     */
    long uid;
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Increments before drawing, so the first tick, which is posted without delay, already
            // shows one second more than startTimer computed.
            elapsedSeconds += 1;
            showLinkTime(elapsedSeconds);
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Hours appear only when there is at least one, and each part is zero-padded to two digits.
     * Example: 3725 gives hours 1, remainder 125, minutes 2 and secs 5, so 01:02:05; 125 gives
     * 02:05.
     */
    public static String formatDuration(long seconds) {
        int hours = (int) (seconds / 3600);
        long remainder = seconds - hours * 3600;
        int minutes = (int) (remainder / 60);
        int secs = (int) (remainder - minutes * 60);
        StringBuilder sb = new StringBuilder();
        if (hours > 0) {
            sb.append(hours < 10 ? "0" + hours : hours)
                    .append(":")
                    .append(minutes < 10 ? "0" + minutes : minutes)
                    .append(":")
                    .append(secs < 10 ? "0" + secs : secs);
        } else {
            sb.append(minutes < 10 ? "0" + minutes : minutes)
                    .append(":")
                    .append(secs < 10 ? "0" + secs : secs);
        }
        return sb.toString();
    }

    public static void showLinkMicDialog(long uid, BaseActivity activity) {
        // Only a resumed activity gets the dialog; otherwise the request is logged and dropped.
        if (activity == null || !activity.isResumed()) {
            SLog.error("PKMsgMicLinkDialog", "showLinkMicDialog activity null uid %d", uid);
            return;
        }
        PKMsgMicLinkDialog dialog = new PKMsgMicLinkDialog(activity);
        // Must be set before show, because the first show runs onCreate, which reads uid.
        dialog.uid = uid;
        dialog.show();
    }

    private void showLinkTime(long seconds) {
        tvLinkTime.setText(formatDuration(seconds));
    }

    public PKMsgMicLinkDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            // The window feature has to be requested before setContentView.
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        setContentView(R.layout.im_link_mic_msg_dialog);
        // Binding needs the content view to be set first.
        ButterKnife.bind(this);
        Transfer.subscribe(this);

        if (uid > 0) {
            loadUserInfo(uid);
        }
        // Assigned before startTimer, which posts to it.
        handler = TaskScheduler.getMainHandler();
        startTimer();
        mSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only the dialog; the link itself keeps going.
                dismiss();
            }
        });
        btnCancelLinkMic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SLog.info("PKMsgMicLinkDialog", "[onClick] quitGame invoke");
                Transfer.getImpl(IGame.class).quitLinkMic();
                Transfer.getImpl(IMicProvider.class).clearCallNotifyInfo();
                // Sends a null notification to tell every CallChangeNotifyCallback subscriber that
                // the call is gone.
                Transfer.getDispatcher(IIMPKGameCallback.CallChangeNotifyCallback.class).onCallChangeNotify(null);
                dismiss();
            }
        });
    }

    private void startTimer() {
        long mLinkMicStartTime = Transfer.getImpl(IGameLinkProvider.class).getLinkMicTime();
        // Zero means no start time is known, so the current server time is used and the count
        // starts from zero.
        if (mLinkMicStartTime == 0) {
            mLinkMicStartTime = ServerTime.instance.getServerTime();
        }
        long serverTime = ServerTime.instance.getServerTime();
        // Times are in milliseconds: a start 65000 ms ago gives 65, and the immediate first tick
        // shows 01:06.
        elapsedSeconds = (serverTime - mLinkMicStartTime) / 1000;
        handler.post(tickRunnable);
    }

    private void loadUserInfo(final long uid) {
        final SafeLiveData<UserInfo> userInfoLiveData = Transfer.getImpl(IPersonal.class).getUserInfo(uid);
        // Shows any cached info right away, before the observer runs.
        if (userInfoLiveData.safeGetValue() != null) {
            UserInfo userInfo = userInfoLiveData.safeGetValue();
            tvNick.setText(userInfo.nickname);
            Images.with(getContext()).loadPortrait(userInfo.portrait).into(linkMicPortrait);
        }
        mUserInfoObserver = new Observer<UserInfo>() {
            @Override
            public void onChanged(@Nullable UserInfo userInfo) {
                updateUserInfo(userInfo);
            }

            public void updateUserInfo(@Nullable UserInfo userInfo) {
                if (userInfo == null) {
                    return;
                }
                tvNick.setText(userInfo.nickname);
                Images.with(getContext()).loadPortrait(userInfo.portrait).into(linkMicPortrait);
            }
        };
        mUserInfoLiveData = userInfoLiveData;
        // observeForever has no lifecycle owner, so the observer stays registered until dismiss
        // removes it.
        userInfoLiveData.observeForever(mUserInfoObserver);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        Transfer.unSubscribe(this);
        // handler is still null if the dialog is dismissed before onCreate ran.
        if (handler != null && tickRunnable != null) {
            handler.removeCallbacks(tickRunnable);
        }
        if (mUserInfoLiveData != null && mUserInfoObserver != null) {
            mUserInfoLiveData.removeObserver(mUserInfoObserver);
            mUserInfoLiveData = null;
        }
    }

    @Override
    public void onCallChangeNotify(PKCallNotify pkCallNotify) {
        dismiss();
    }
}
