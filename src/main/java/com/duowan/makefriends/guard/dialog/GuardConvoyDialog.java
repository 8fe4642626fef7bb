/*
 * Shows a timed voting dialog where the local player picks one of two options. Each click sends a
 * vote through GuardModel and closes the dialog. The static show method creates the dialog on the
 * werewolf activity and stores the countdown before showing it. getContentView reads that
 * countdown to set the title timer, so mSeconds has to be set before the view is built. The
 * player's role from GuardModel changes the setup, and a disagree notification can later reveal an
 * extra view for role 1.
 */
package com.duowan.makefriends.guard.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.guard.GuardModel;
import com.duowan.makefriends.werewolf.dialog.WerewolfCommonDialog;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.callback.NativeMapModelCallback;

public class GuardConvoyDialog extends WerewolfCommonDialog implements NativeMapModelCallback.WWGuardMissionDisagreeNotification {

    /**
     * Countdown length in seconds; zero or less leaves the title timer at its default.
     */
    int mSeconds = 0;
    View wolfVoted;
    View turnoverView;
    View driveView;
    TextView votedTip;
    Context context;


    public GuardConvoyDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View getContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.ww_dialog_guard_convoy, null);
        wolfVoted = view.findViewById(R.id.guard_wolf_voted);
        turnoverView = view.findViewById(R.id.guard_turnover);
        driveView = view.findViewById(R.id.guard_drive);
        votedTip = (TextView) view.findViewById(R.id.guard_convoy_tip);

        view.findViewById(R.id.guard_drive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drive button votes 1 and the turnover button below votes 2; both close the
                // dialog right after sending.
                GuardModel.instance.sendGuardVote(1);
                dismiss();
            }
        });
        view.findViewById(R.id.guard_turnover).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GuardModel.instance.sendGuardVote(2);
                dismiss();
            }
        });
        // The base dialog's confirm button is hidden because the two option views take its place.
        mConfirmBtn.setVisibility(View.GONE);
        if (mSeconds > 0) {
            // The title timer takes milliseconds, so 15 seconds becomes 15000.
            mTitle.setDuration(mSeconds * 1000);
        }
        int myRole = GuardModel.instance.getMyRole();
        switch (myRole) {
            case 0:
                // Role 0 dismisses while the view is still being built; the method keeps running
                // and still sets the title and returns the view.
                dismiss();
                break;
            case 2:
                // Role 2 sees its own tip and cannot pick the turnover option, so its only choice
                // is the drive vote.
                votedTip.setText(R.string.ww_guard_man_vote_tip);
                turnoverView.setEnabled(false);
                break;
            default:
                break;
        }
        mTitle.setTitle(context.getString(R.string.ww_guard_start_convoy));
        return view;
    }

    public static void show(int duration) {
        Activity activity = getWerewolfActivity();
        // A missing activity or a non-positive duration only logs and returns, so no dialog
        // appears without a countdown.
        if (activity == null || duration <= 0) {
            LogFacade.info("GuardConvoyDialog", "[show], null activity or seconds is <= 0");
            return;
        }
        GuardConvoyDialog dialog = new GuardConvoyDialog(activity);
        dialog.mSeconds = duration;
        dialog.show();
    }

    @Override
    public void onWWGuardMissionDisagreeNotification() {
        int myRole = GuardModel.instance.getMyRole();
        // Only role 1 reacts to the disagree notification, by swapping the tip text and showing
        // the voted marker; every other role ignores it.
        if (myRole == 1) {
            votedTip.setText(R.string.ww_guard_wolf_vote_tip);
            wolfVoted.setVisibility(View.VISIBLE);
        }
    }

}
