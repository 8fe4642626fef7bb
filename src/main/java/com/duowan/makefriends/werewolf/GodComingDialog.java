/*
 * Shows a non-dimming overlay with the player in a given seat and a countdown, and dismisses
 * itself when the countdown ends. showDialog builds the dialog on the werewolf activity and
 * setData stores the seat and duration. onCreate looks up the seat's uid during the first show,
 * and onShow starts the timer, whose finish callback closes the dialog.
 */
package com.duowan.makefriends.werewolf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.werewolf.dialog.WerewolfCommonDialog;
import com.duowan.makefriends.werewolf.widget.TimerTitle;
import com.duowan.makefriends.werewolf.widget.WerewolfPersonView;
import com.yy.mobile.util.log.LogFacade;

public class GodComingDialog extends SafeDialog implements DialogInterface.OnShowListener, TimerTitle.TimerTitleCallback {
    private static final String TAG = "GodComingDialog";

    /**
     * These are the defaults until setData runs; onCreate reads mSeat, so setData must come before
     * show().
     */
    int mSeat = -1;
    int mTimeOut = 0;

    TimerTitle mTimerView;
    WerewolfPersonView mPersonView;

    public GodComingDialog(@NonNull Context context) {
        super(context, R.style.ww_style_werewolf_common_dialog);
        initDialog();
    }

    private void initDialog() {
        Window dialogWindow = getWindow();
        // With no dimming and FLAG_NOT_TOUCHABLE, the screen behind stays visible and receives the
        // touches.
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        setCanceledOnTouchOutside(false);
        setOnShowListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_god_coming_dialog);
        findAllViews();

        mTimerView.setCallback(this);
        long uid = WerewolfModel.getCurrentModel().getUidBySeat(mSeat);
        // A seat without a positive uid hides the person view and logs the seat.
        if (uid > 0) {
            mPersonView.setRole(2).setData(uid, mSeat, false);
        } else {
            mPersonView.setVisibility(View.INVISIBLE);
            LogFacade.error(TAG, "[onCreate] wrong uid: %d, seat: %d", uid, mSeat);
        }
    }

    private void findAllViews(){
        mTimerView = (TimerTitle)findViewById(R.id.timer_title);
        mPersonView = (WerewolfPersonView)findViewById(R.id.person_view);
    }

    public void setData(int seat, int timeOut){
        LogFacade.info(TAG, "[setData] seat: %d", seat);
        mSeat = seat;
        mTimeOut = timeOut;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The countdown starts on show rather than on create, using the millisecond duration that
        // showDialog computed.
        mTimerView.setDuration(mTimeOut);
        mTimerView.startTimer();
    }

    @Override
    public void onFinish() {
        dismiss();
    }

    public static void showDialog(int seat, int timeOut) {
        LogFacade.debug(TAG, "[showDialog] seat: %d, timeout: %d", seat, timeOut);

        // Only a non-negative seat and a positive timeout open the dialog. The timeout arrives in
        // seconds and is multiplied by 1000, so 5 becomes 5000 for the timer.
        if (seat >= 0 && timeOut > 0) {
            Activity activity = WerewolfCommonDialog.getWerewolfActivity();
            if (activity != null) {
                GodComingDialog dialog = new GodComingDialog(activity);
                dialog.setData(seat, timeOut * 1000);
                dialog.show();
            } else {
                LogFacade.error(TAG, "[showDialog] wrong activity: %s", activity);
            }
        } else {
            LogFacade.error(TAG, "[showDialog] wrong seat: %d, timeout: %d", seat, timeOut);
        }
    }
}
