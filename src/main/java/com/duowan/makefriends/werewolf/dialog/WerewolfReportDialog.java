/*
 * Lets the user report another player in the current werewolf game for one of five reasons. The
 * constructor snapshots that player's recent messages and the game id from WerewolfModel, and the
 * report request sends both along. Each reason button sends the report, records a statistics event
 * and dismisses. The cancel button, back press or outside touch instead notify an optional
 * OnCancelListener.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.main.util.NetworkVLResHandler;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLModelManager;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.NativeMapModel;

public class WerewolfReportDialog extends SafeDialog implements DialogInterface.OnCancelListener, View.OnClickListener {
    TextView advertisementTV;
    TextView cancelTV;
    TextView cheatTV;
    TextView holdingTV;
    TextView insultTV;
    /**
     * Optional; notified both from the cancel button and from a system cancel of the dialog.
     */
    OnCancelListener mCancelListener;
    /**
     * Game id and messages keep these defaults of 0 and "" when WerewolfModel.instance is null at
     * construction.
     */
    long mGameId = 0;
    String mMsgsJson = "";
    long mUid = 0;
    TextView pornTV;

    public interface OnCancelListener {
        void onCancel();
    }

    public WerewolfReportDialog(@NonNull Context context, long uid) {
        super(context);
        this.mUid = uid;
        // Taken once here, so messages the player sends after the dialog opens are not included in
        // the report.
        if (WerewolfModel.instance != null) {
            this.mMsgsJson = WerewolfModel.instance.getOnesLastMsgs(this.mUid);
            this.mGameId = WerewolfModel.instance.getGameID();
        }
    }

    private void init() {
        this.insultTV = (TextView) findViewById(R.id.dialog_report_insult);
        this.holdingTV = (TextView) findViewById(R.id.dialog_report_holding);
        this.cheatTV = (TextView) findViewById(R.id.dialog_report_cheat);
        this.pornTV = (TextView) findViewById(R.id.dialog_report_porn);
        this.advertisementTV = (TextView) findViewById(R.id.dialog_report_advertisement);
        this.cancelTV = (TextView) findViewById(R.id.dialog_report_cancel);
        this.insultTV.setOnClickListener(this);
        this.holdingTV.setOnClickListener(this);
        this.cheatTV.setOnClickListener(this);
        this.pornTV.setOnClickListener(this);
        this.advertisementTV.setOnClickListener(this);
        this.cancelTV.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // It has to be requested before setContentView, or the window throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // Routes system cancels (back press, outside touch) to onCancel below.
        setOnCancelListener(this);
        setContentView(R.layout.ww_dialog_werewolf_report);
        // Must follow setContentView, since findViewById only finds views once the layout is set.
        init();
    }

    private void sendReport(String desc, int type) {
        LogFacade.debug(this, "the bad person(Uid: %d) is reported by the reporter(Uid: %d)", this.mUid, NativeMapModel.myUid());
        if (CommonModel.VERSION_ONLY_FOR_INTERNAL_REPORT) {
            // In internal-report builds the reported player is also kicked, looked up by their
            // seat index.
            WerewolfModel.instance.sendGameMasterKick(WerewolfModel.instance.getSeatIndexByUid(this.mUid), true);
        }
        // The callback may run after the dialog is dismissed, so it shows toasts through the
        // application context and only uses the dialog's context to look up strings.
        VLModelManager.getModel(CommonModel.class).reportUserFromWerewolf(this.mUid, 0L, 0L, desc, type, this.mGameId, this.mMsgsJson, new NetworkVLResHandler(getContext(), this) {
            @Override
            protected void handler(boolean isCancel) {
                if (isCancel) {
                    Toast.makeText(VLApplication.getApplication(), WerewolfReportDialog.this.getContext().getString(R.string.ww_werewolf_report_success), 2000).show();
                } else {
                    Toast.makeText(VLApplication.getApplication(), WerewolfReportDialog.this.getContext().getString(R.string.ww_engagement_report_failure), 2000).show();
                }
            }

            @Override
            public void noticeFailure(Context context) {
                // Failure and network errors both show the same failure text as the handler's
                // other branch.
                Toast.makeText(VLApplication.getApplication(), WerewolfReportDialog.this.getContext().getString(R.string.ww_engagement_report_failure), 2000).show();
            }

            @Override
            public void noticeNetworkError(Context context) {
                Toast.makeText(VLApplication.getApplication(), WerewolfReportDialog.this.getContext().getString(R.string.ww_engagement_report_failure), 2000).show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        long uid = this.mUid;
        switch (view.getId()) {
            case R.id.dialog_report_insult:
                // Each reason pairs a server type code with a statistics index: insult 6/1,
                // holding 7/2, cheat 8/3, porn 9/4, advertisement 10/5.
                sendReport(getContext().getString(R.string.ww_werewolf_report_insult), 6);
                WereWolfStatistics.reportReportEvent(uid, 1);
                dismiss();
                return;
            case R.id.dialog_report_holding:
                sendReport(getContext().getString(R.string.ww_werewolf_report_holding), 7);
                WereWolfStatistics.reportReportEvent(uid, 2);
                dismiss();
                return;
            case R.id.dialog_report_cheat:
                sendReport(getContext().getString(R.string.ww_werewolf_report_cheat), 8);
                WereWolfStatistics.reportReportEvent(uid, 3);
                dismiss();
                return;
            case R.id.dialog_report_porn:
                sendReport(getContext().getString(R.string.ww_werewolf_report_porn), 9);
                WereWolfStatistics.reportReportEvent(uid, 4);
                dismiss();
                return;
            case R.id.dialog_report_advertisement:
                sendReport(getContext().getString(R.string.ww_werewolf_report_advertisement), 10);
                WereWolfStatistics.reportReportEvent(uid, 5);
                dismiss();
                return;
            case R.id.dialog_report_cancel:
                // dismiss() does not fire the dialog's cancel listener, so the optional listener
                // is called here directly, once.
                dismiss();
                if (this.mCancelListener != null) {
                    this.mCancelListener.onCancel();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Returns this so it can be chained right after the constructor.
     */
    public WerewolfReportDialog setCancelListener(OnCancelListener cancelListener) {
        this.mCancelListener = cancelListener;
        return this;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.mCancelListener != null) {
            this.mCancelListener.onCancel();
        }
    }
}
