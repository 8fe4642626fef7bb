/*
 * Confirmation dialog that can be closed only through its cancel or confirm button.
 * showQuitTipDialog opens it over the current activity and stores the caller's listener, which
 * runs only on confirm and after the dialog has been dismissed.
 */
package com.duowan.makefriends.pkgame.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;

public class MsgChatQuitDialog extends SafeDialog {

    private View.OnClickListener confirmListener;

    public MsgChatQuitDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Does nothing when there is no current activity or that activity is not resumed, so in that
     * case the listener is never called.
     */
    public static void showQuitTipDialog(View.OnClickListener listener) {
        VLActivity activity = VLApplication.instance().getCurrentActivity();
        if (activity != null && activity.isMFActivityResumed()) {
            MsgChatQuitDialog msgChatCancelDialog = new MsgChatQuitDialog(activity);
            msgChatCancelDialog.confirmListener = listener;
            msgChatCancelDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView. The transparent resource
        // replaces the default window background.
        if (getWindow() != null) {
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        setContentView(R.layout.ww_msg_chat_quit_dialog);
        ButterKnife.bind(this);

        // Both calls turn off closing by outside touch and by back press, so the two buttons are
        // the only way to close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @OnClick({R.id.cancel, R.id.confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.confirm:
                // Dismisses first, so the listener runs with the dialog already closed. A null
                // listener turns confirm into a plain close.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onClick(view);
                }
                break;
            default:
                break;
        }
    }
}
