/*
 * A full-screen dialog fragment where the user types an invite code and sends it to a registered
 * listener. onCreateView binds the views with ButterKnife. On resume the input takes focus and the
 * soft keyboard is forced open; a touch that reaches the root view hides the keyboard again. Send
 * passes the text to the listener, clears the field and dismisses, while cancel only dismisses.
 * show attaches the dialog to whichever activity the application reports as current.
 */
package com.duowan.makefriends.toprush.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.yy.mobile.util.log.LogFacade;

public class TRUploadInviteCodeDialog extends SafeDialogFragment {

    private final static String TAG = "TRUploadInviteCodeDialog";
    @BindView(R.id.top_rush_send_invite_code)
    TextView send;
    @BindView(R.id.top_rush_input_invite_code)
    EditText input;
    /**
     * Optional; while it is null, tapping send only dismisses and never reads the input.
     */
    private OnSendInviteCodeListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog exists, so the no-title full-screen
        // theme takes effect.
        setStyle(STYLE_NO_TITLE, R.style.ww_full_screen_dialog);
        LogFacade.debug(TAG, "onCreate");
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        // The translucent status flag lets the full-screen dialog draw under the status bar;
        // getDialog already returns the dialog at this point in the lifecycle.
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onActivityCreated(arg0);
        LogFacade.debug(TAG, "onActivityCreated");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogFacade.debug(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.ww_layout_top_rush_upload_invite_code, container, false);
        ButterKnife.bind(this, view);
        // Returning true consumes any touch that no child took, so tapping empty space closes the
        // keyboard and the touch goes no further.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(input.getWindowToken(),0);
                return true;
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogFacade.debug(TAG, "onResume");
        // Posting defers the focus and keyboard request until the current main-thread work
        // finishes, by which time the window can take input.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                LogFacade.debug(TAG, "run");
                input.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(input, InputMethodManager.SHOW_FORCED);
            }
        });
    }

    public void setOnSendInviteCodeListener(OnSendInviteCodeListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.top_rush_send_invite_code)
    public void clickSend(View view) {
        if (listener != null) {
            // toString copies the text before clear empties the same Editable, so the listener
            // gets what was typed, possibly an empty string.
            Editable editable = input.getText();
            listener.onSend(editable.toString());
            editable.clear();
        }
        dismiss();
    }

    @OnClick(R.id.my_result_cancel_dialog)
    public void clickCancel(View view) {
        dismiss();
    }

    /**
     * With no current activity, nothing is shown and no error is raised; the empty tag means the
     * fragment can't later be found by a specific tag.
     */
    public void show() {
        LogFacade.info(TAG, "show");
        VLActivity activity = VLApplication.instance().getCurrentActivity();
        if (activity != null) {
            this.show(activity.getSupportFragmentManager(), "");
        }
    }


    public interface OnSendInviteCodeListener {
        void onSend(String inviteCode);
    }
}
