/*
 * Shows an in-call mic-link dialog with the other user's nickname, portrait and a running
 * elapsed-time counter. A static entry point builds it on the resumed current activity and sets
 * the peer uid before showing it. onCreate binds the views, registers for notifications and starts
 * a one-second main-thread timer. The timer and the observer stay active until dismiss. Dismiss
 * happens on a call-change notification, on the minimise button, or on cancel, which also logs the
 * duration into the chat, quits the game and reports the cancel.
 */
package com.duowan.makefriends.pkgame.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.common.ServerTime;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.msg.MsgChatActivity;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKLinkMicLogic;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class PKMsgMicLinkDialog  extends SafeDialog
        implements IPKCallback.CallChangeNotifyCallback,
        NativeMapModelCallback.UserBaseInfoFetchedNotification {
    private static final String TAG = "PKMsgMicLinkDialog";
    @BindView(R.id.link_mic_portrait)
    PersonCircleImageView linkMicPortrait;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_link_time)
    TextView tvLinkTime;
    @BindView(R.id.btn_cancel_link_mic)
    TextView btnCancelLinkMic;
    long mOtherUid;
    private Handler handler;
    /**
     * Increments before displaying, so each tick advances the counter by one second and
     * reschedules itself on the main handler until dismiss removes it.
     */
    private Runnable timer = new Runnable() {
        @Override
        public void run() {
            time++;
            setTimerText(time);
            handler.postDelayed(this, 1000);
        }
    };
    private void setTimerText(long time) {
        tvLinkTime.setText(getTimeText(time));
    }
    /**
     * Splits seconds into zero-padded parts, adding hours only when non-zero: 3725 gives hour 1,
     * min 2, sec 5, so "01:02:05"; 65 gives "01:05".
     */
    public static String getTimeText(long time) {
        int hour = (int) (time / 3600);
        int min = (int) ((time - hour * 3600) / 60);
        int sec = (int) (time - (hour * 3600) - (min * 60));
        StringBuilder sb = new StringBuilder();
        if(hour > 0) {
            sb.append(hour < 10 ? "0" + hour : hour).append(":").append(min < 10 ? "0" + min : min).
                    append(":").append(sec < 10 ? "0" + sec : sec);
        } else {
            sb.append(min < 10 ? "0" + min : min).append(":").append(sec < 10 ? "0" + sec : sec);
        }
        return sb.toString();
    }
    long time;
    /**
     * Gives up with a log if there is no current activity or it is not resumed. The uid is
     * assigned before show() so that onCreate, which runs on first show, can read it.
     */
    public static void showLinkMicDialog(long uid) {
        VLActivity currentActivity = VLApplication.instance().getCurrentActivity();
        if(currentActivity == null || !currentActivity.isMFActivityResumed()) {
            LogFacade.error(TAG, "showLinkMicDialog activity null uid %d", uid);
            return;
        }
        PKMsgMicLinkDialog selChatSettingDialog = new PKMsgMicLinkDialog(currentActivity);
        selChatSettingDialog.mOtherUid = uid;
        selChatSettingDialog.show();
    }

    public PKMsgMicLinkDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            // Window features must be requested before setContentView, or the framework throws.
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        setContentView(R.layout.ww_link_mic_msg_dialog);
        ButterKnife.bind(this);
        // Registers for call-change and user-info notifications; dismiss unregisters.
        NotificationCenter.INSTANCE.addObserver(this);
        // A cached profile may be null, in which case updateInfo does nothing and the name arrives
        // later through onUserBaseInfoFetchedNotification.
        if(mOtherUid > 0) {
            updateInfo(VLApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(mOtherUid));
        }
        handler = VLApplication.instance().getMainHandler();
        showLinkTime();
    }

    /**
     * The link start time is divided by 1000, so it is in milliseconds. When it is 0, now is used
     * and the counter starts from zero. post runs the timer at once rather than after a delay.
     */
    private void showLinkTime() {
        long linkMicTime = PKLinkMicLogic.getInstance().getLinkMicTime();
        if(linkMicTime == 0) {
            linkMicTime = ServerTime.instance.getDate();
        }
        time = (ServerTime.instance.getDate() - linkMicTime)/1000;
        handler.post(timer);
    }

    private void updateInfo(Types.SPersonBaseInfo sPersonBaseInfo) {
        if(sPersonBaseInfo == null) {
            return;
        }
        tvNick.setText(sPersonBaseInfo.nickname);
        Image.loadPortrait(sPersonBaseInfo.portrait, linkMicPortrait);
    }
    @Override
    public void dismiss() {
        super.dismiss();
        NotificationCenter.INSTANCE.removeObserver(this);
        // handler is only set in onCreate, so the check covers a dismiss before creation. Removing
        // the callbacks stops the timer from rescheduling itself forever.
        if(handler != null && timer != null) {
            handler.removeCallbacks(timer);
        }
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo uinfo) {
        if(uinfo == null) {
            return;
        }
        // Notifications cover every user, so only the peer's info is applied.
        if(uinfo.uid == mOtherUid) {
            updateInfo(uinfo);
        }
    }
    @Override
    public void onCallChangeNotify(Types.SPKCallNotify notify) {
        this.dismiss();
    }

    @OnClick({R.id.to_small_btn,R.id.btn_cancel_link_mic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.to_small_btn: {
                dismiss();
                break;
            }
            case R.id.btn_cancel_link_mic: {
                // Dismissing first stops the timer and unregisters before the game is quit.
                dismiss();
                VLActivity activity = VLApplication.instance().getCurrentActivity();
                // The duration message is added only when the chat screen is current. The duration
                // is recomputed from the link start time instead of read from the counter.
                if(activity instanceof MsgChatActivity) {
                    long linkMicTime = PKLinkMicLogic.getInstance().getLinkMicTime();
                    if (linkMicTime == 0) {
                        linkMicTime = ServerTime.instance.getDate();
                    }
                    long time = (ServerTime.instance.getDate() - linkMicTime) / 1000;
                    String timeText = PKMsgMicLinkDialog.getTimeText(time);
                    VLApplication.instance().getModel(MsgModel.class).addMicExistMsg(mOtherUid, timeText);
                }
                PKModel.instance.quitGame(true);
                PKLinkMicLogic.getInstance().reportCancelLinkMic(mOtherUid);
                break;
            }
            default:
                break;
        }
    }
}
