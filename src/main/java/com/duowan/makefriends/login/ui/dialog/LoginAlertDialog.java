/*
 * Alert dialog fragment that shows one HTML message and a single confirm button that dismisses it.
 * showAlert stores the text in the arguments bundle under the key text, and onCreateView reads it
 * back, so the message survives the fragment being recreated. onStart makes the dialog
 * non-cancelable by back press or outside touch, which leaves the confirm button as the only way
 * to close it.
 */
package com.duowan.makefriends.login.ui.dialog;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.makefriends.common.ui.BaseActivity;
import com.duowan.makefriends.framework.ui.dialog.SafeDialogFragment;
import com.duowan.makefriends.login.R;

public class LoginAlertDialog extends SafeDialogFragment {

    public static void showAlert(BaseActivity baseActivity, String text) {
        LoginAlertDialog loginAlertDialog = new LoginAlertDialog();

        Bundle bundle = new Bundle();
        bundle.putString("text", text);

        loginAlertDialog.setArguments(bundle);

        // The fragment is built even for a null activity but is shown only when an activity is
        // given; the empty tag means it is not looked up by tag.
        if (baseActivity != null) {
            loginAlertDialog.show(baseActivity.getSupportFragmentManager(), "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pd_layout_base_alert, container, false);
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginAlertDialog.this.dismiss();
            }
        });
        // Falls back to an empty message when no arguments are set.
        String text = "";
        Bundle bundle = getArguments();
        if (bundle != null) {
            text = bundle.getString("text");
        }
        TextView textView = (TextView) view.findViewById(R.id.tv_content);
        // LinkMovementMethod makes the links in the HTML text clickable.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(Html.fromHtml(text));
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.pd_person_chest_dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }
    }
}
