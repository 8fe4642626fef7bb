/*
 * Shows a single-button alert that cannot be cancelled and whose text is rendered as HTML with
 * clickable links. alert() stores the text in the fragment arguments and shows the dialog only
 * when the application's current activity is resumed; otherwise the dialog is built and dropped.
 * onCreate sets the no-title style, and onCreateView reads the text back and makes the confirm
 * button dismiss the dialog. onStart turns off back-button and outside-touch cancellation, so from
 * the UI the user closes it through the confirm button.
 */
package com.duowan.makefriends.dialog;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;
import com.duowan.makefriends.vl.VLActivity;

public class BaseAlertDialog extends SafeDialogFragment {

    public static final String KEY_TEXT = "text";

    public static void alert(String text) {
        BaseAlertDialog dialog = new BaseAlertDialog();
        Bundle args = new Bundle();
        args.putString(KEY_TEXT, text);
        dialog.setArguments(args);

        VLActivity activity = MakeFriendsApplication.instance().getCurrentActivity();
        // Showing a fragment after the activity has saved its state throws, so the alert is
        // skipped unless the current activity is resumed. A null activity also skips it.
        if (activity != null && activity.getActivityState() == VLActivity.ActivityState.ActivityResumed){
            dialog.show(activity.getSupportFragmentManager(), "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ww_layout_base_alert, container, false);
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Bundle args = getArguments();
        String text = "";
        if (args != null) {
            text = args.getString(KEY_TEXT);
        }
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        // LinkMovementMethod makes the anchors produced by Html.fromHtml respond to taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(Html.fromHtml(text));
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ww_person_chest_dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not being shown as a dialog, so the cancel
        // flags are set only when a dialog exists.
        if (getDialog() != null) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }
    }
}
