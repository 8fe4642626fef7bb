/*
 * Shows the outcome of a guard vote as an icon and a text line, then closes itself after a fixed
 * delay. showDialog rejects a null result and stores the result and vote type (1 or 2) on a dialog
 * over the werewolf activity; onCreate then picks the icon and text from them. Showing schedules
 * dismissBlock through VLScheduler and dismissing cancels it, so a dialog closed early leaves no
 * pending dismissal. The window neither dims nor takes touches.
 */
package com.duowan.makefriends.werewolf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.duowan.makefriends.werewolf.dialog.WerewolfCommonDialog;
import com.yy.mobile.util.log.LogFacade;

import java.util.Collections;

import nativemap.java.Types;

public class GuardVoteResultDialog extends SafeDialog implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener {
    private static final String TAG = "GuardVoteResultDialog";

    int mVoteType = 0;
    Types.SGuardVoteInfo mVoteResult;

    ImageView mVoteIcon;
    TextView mVoteTip;

    /**
     * Delay handed to VLScheduler when the dialog shows; after it, dismissBlock closes the dialog.
     */
    final int DISMISS_DELAY = 3000;

    public GuardVoteResultDialog(@NonNull Context context) {
        super(context, R.style.ww_style_werewolf_common_dialog);
        initDialog();
    }

    private void initDialog() {
        Window dialogWindow = getWindow();
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        setCanceledOnTouchOutside(false);
        setOnShowListener(this);
        setOnDismissListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_guard_vote_result_dialog);
        findAllViews();

        // -1 means no icon for this vote type, so the layout's own image stays.
        int iconId = getVoteIcon();
        if (iconId != -1) {
            mVoteIcon.setImageResource(iconId);
        }
        mVoteTip.setText(getVoteTip());
    }

    private void findAllViews(){
        mVoteIcon = (ImageView)findViewById(R.id.vote_icon);
        mVoteTip = (TextView)findViewById(R.id.vote_tip);
    }

    private void setData(Types.SGuardVoteInfo result, int type){
        mVoteType = type;
        mVoteResult = result;
        LogFacade.debug(TAG, "[setData] result: %s", JsonHelper.toJson(mVoteResult));
    }

    /**
     * Type 1 picks the start icons and type 2 the convoy icons, each by success. mVoteResult is
     * not null-checked here; showDialog has already rejected a null result.
     */
    private int getVoteIcon() {
        int ret = -1;
        if (mVoteType == 1) {
            ret = mVoteResult.success ? R.drawable.ww_guard_start_succ : R.drawable.ww_guard_start_fail;
        } else if (mVoteType == 2) {
            ret = mVoteResult.success ? R.drawable.ww_guard_convoy_succ : R.drawable.ww_guard_convoy_fail;
        } else {
            LogFacade.error(TAG, "[getVoteIcon] wrong vote type: %d", mVoteType);
        }
        return ret;
    }

    /**
     * Type 1 lists seat numbers, and type 2 formats the agree and disagree counts into
     * R.string.ww_cart_vote_result. Any other type, or a null result, gives an empty string.
     */
    private String getVoteTip() {
        String desc = "";
        if (mVoteResult != null) {
            if (mVoteType == 1) {
                String agrees = "无人支持";
                if (!FP.empty(mVoteResult.agreeSeats)) {
                    if (mVoteResult.agreeSeats != null) {
                        // The sort works in place, so the result object passed to showDialog is
                        // reordered too.
                        Collections.sort(mVoteResult.agreeSeats);
                    }
                    String agree = "";
                    for (Integer seat : mVoteResult.agreeSeats) {
                        // Seats are zero-based and shown one-based, each followed by a comma:
                        // agreeSeats [2, 0] sorts to [0, 2] and builds "1,3,".
                        agree += (seat + 1) + "" + ",";
                    }
                    // Dropping the last character removes the trailing comma, so the example
                    // becomes "1,3" before the suffix is appended. An empty list keeps the "无人支持"
                    // text set above.
                    int i = agree.length() > 0 ? agree.length() - 1 : 0;
                    agrees = agree.substring(0, i) + "号玩家支持发车";
                }
                String disagrees = "无人反对";
                if (!FP.empty(mVoteResult.disagreeSeats)) {
                    if (mVoteResult.disagreeSeats != null) {
                        Collections.sort(mVoteResult.disagreeSeats);
                    }
                    String disagree = "";
                    for (Integer seat : mVoteResult.disagreeSeats) {
                        // Builds the same one-based, comma-joined list as for the agree seats,
                        // e.g. [1] gives "2,".
                        disagree += (seat + 1) + "" + ",";
                    }
                    int i = disagree.length() > 0 ? disagree.length() - 1 : 0;
                    disagrees = disagree.substring(0, i) + "号玩家反对发车";
                }

                desc = agrees + "\n" + disagrees;
            } else if (mVoteType == 2) {
                desc = getContext().getString(R.string.ww_cart_vote_result, mVoteResult.agreeCount, mVoteResult.disagreeCount);
            } else {
                LogFacade.error(TAG, "[getVoteTip] wrong vote type: %d", mVoteType);
            }
        } else {
            LogFacade.error(TAG, "[getVoteTip] null vote result");
        }
        return desc;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cancels the pending auto-dismiss so it cannot fire after the dialog has already been
        // closed some other way.
        VLScheduler.instance.cancel(dismissBlock, false);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The delay is counted from when the dialog becomes visible, not from construction.
        VLScheduler.instance.schedule(DISMISS_DELAY, 0, dismissBlock);
    }

    VLBlock dismissBlock = new VLBlock() {
        @Override
        protected void process(boolean isReset) {
            // The block dismisses only on a normal run, not when called with isReset true.
            if (!isReset) {
                GuardVoteResultDialog.this.dismiss();
            }
        }
    };

    /**
     * A null result is dropped before any dialog is built, so getVoteIcon and getVoteTip never
     * receive null from this path.
     */
    public static void showDialog(Types.SGuardVoteInfo result, int type) {
        if (result == null) {
            LogFacade.error(TAG, "[showDialog] null result");
            return;
        }

        Activity activity = WerewolfCommonDialog.getWerewolfActivity();
        if (activity != null) {
            GuardVoteResultDialog dialog = new GuardVoteResultDialog(activity);
            dialog.setData(result, type);
            dialog.show();
        } else {
            LogFacade.error(TAG, "[showDialog] wrong activity: %s", activity);
        }
    }
}
