/*
 * Shows a prompt asking the user to rate the app in a market app, send feedback, or cancel, and
 * records that the prompt has been acted on. showDialog creates the fragment and shows it only
 * when there is a resumed current activity and the static showing flag is false. The overridden
 * dismiss clears that flag. A button click writes false under IF_SHOW_EVALUATE in the user
 * preferences and then dismisses, except when the feedback button is pressed with no context,
 * which returns early.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;
import com.duowan.makefriends.clientservices.FeedBackActivity;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.yy.mobile.util.log.LogFacade;

public class WerewolfEvaluateDialog extends SafeDialogFragment implements View.OnClickListener {
    /**
     * Preference key under which onClick stores false once the user has pressed a button.
     */
    public static String IF_SHOW_EVALUATE = "if_show_evaluate";


    private Button evaluateButton;
    private Button feedButton;
    private Button cancelButton;
    /**
     * Static guard shared by all instances; set true in showDialog and reset only in the
     * overridden dismiss, so it blocks a second prompt while one is up.
     */
    private static boolean showing = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ww_person_chest_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Touches outside the dialog do not close it, so the prompt stays until a button or back
        // is used.
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.ww_dialog_werewolf_evaluate, container);
        evaluateButton = (Button) view.findViewById(R.id.btn_evaluate);
        feedButton = (Button) view.findViewById(R.id.btn_feed);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        evaluateButton.setOnClickListener(this);
        feedButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        showing = false;
    }

    @Override
    public void onClick(View view) {
        // The cancel button has no case of its own and falls through to default, so it only
        // records the preference and dismisses.
        switch (view.getId()) {
            case R.id.btn_evaluate:
                try {
                    // goMarket throws if getContext returns null; the error is logged and the
                    // click still goes on to save the preference and dismiss.
                    goMarket();
                } catch (Exception e) {
                    LogFacade.error(this, "go market error:%s", e.toString());
                }
                break;
            case R.id.btn_feed:
                // Without a context no activity can be started; returning here also skips the
                // preference write and the dismiss below.
                if (getContext() == null) {
                    return;
                }
                // Anonymous users are sent to login instead of the feedback screen.
                if (MakeFriendsApplication.instance().getModel(PreLoginModel.class).isAnonymous()) {
                    LoginActivity.navigateForm(getContext());
                } else {
                    FeedBackActivity.navigateFrom(getContext());
                }
                break;
            default:
                break;
        }

        // Reached by every button except a feedback click without context, so evaluate, feedback
        // and cancel all turn the prompt off; apply writes asynchronously.
        SharedPreferences settings = CommonModel.getUserPreference();
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(IF_SHOW_EVALUATE, false);
        editor.apply();
        dismiss();

    }

    private void goMarket() {
        String str = "market://details?id=" + getContext().getPackageName();
        Intent localIntent = new Intent(Intent.ACTION_VIEW);
        localIntent.setData(Uri.parse(str));

        // resolveActivity returns null when no installed app handles the market URI; checking
        // first avoids ActivityNotFoundException and shows a toast instead.
        if (localIntent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivity(localIntent);
        } else {
            Toast.makeText(getContext(), getString(R.string.ww_evaluate_not_find_market), Toast.LENGTH_SHORT).show();
        }
    }

    public static void showDialog() {
        // The dialog is created before the checks, so it is simply discarded when there is no
        // resumed activity or a prompt is already showing.
        WerewolfEvaluateDialog evaluateDialog = new WerewolfEvaluateDialog();
        VLActivity activity = VLApplication.instance().getCurrentActivity();
        if (activity != null && activity.isMFActivityResumed() && !showing) {
            showing = true;
            evaluateDialog.show(activity.getSupportFragmentManager(), "");
        }
    }
}
