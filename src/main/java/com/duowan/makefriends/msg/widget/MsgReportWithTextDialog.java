/*
 * Shows a dialog where the user types a short reason and reports another user, sending the peer
 * uid, a room id, the text and a report type read from the arguments. The soft keyboard is raised
 * shortly after the view is built, and hidden on cancel, on report and on any touch of the dialog
 * window. Reporting dismisses the dialog first, then shows a loading box that is hidden by the
 * server response, a network error or a timeout. A caller can register a listener that is told
 * whenever the dialog is dismissed.
 */
package com.duowan.makefriends.msg.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.main.util.NetworkVLResHandler;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLDebug;
import com.duowan.makefriends.vl.VLScheduler;

/**
 * Any argument key that is missing falls back to 0.
 */
public class MsgReportWithTextDialog extends SafeDialogFragment {
    public static final String MSG_CLIENT_UID = "MSG_CLIENT_UID";
    public static final String MSG_TYPE = "MSG_TYPE";
    public static final String ROOM_ID = "ROOM_ID";
    private LoadingTipBox loadingTipBox;
    /**
     * Called from onDismiss, so it fires for cancel, for the report tap and for any other
     * dismissal.
     */
    private OnDismissListener dismissListener;
    /**
     * Kept as a field so that showIme and hideIme can target it.
     */
    private EditText editText;

    public interface OnDismissListener {
        void onDismiss();
    }

    public void setOnDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ww_person_random_nick_portrait_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ww_msg_dialog_report_with_text, container, false);
        final long clientUid = getArguments().getLong(MSG_CLIENT_UID, 0);
        final int type = getArguments().getInt(MSG_TYPE, 0);
        final long vid = getArguments().getLong(ROOM_ID, 0);
        final Activity context = getActivity();
        // Without an activity, the superclass view is returned and no listeners are attached.
        if(context == null) {
            VLDebug.logE("MsgChatActivity", "context is null");
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        editText = (EditText) view.findViewById(R.id.et_input_report_text);
        editText.setFocusable(true);
        editText.requestFocus();
        final TextView countTextView = (TextView) view.findViewById(R.id.tv_count);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editText.getText() != null) {
                    // Shows how many characters are left out of 30, so 12 typed characters show
                    // 18.
                    countTextView.setText(String.valueOf(30 - editText.getText().length()));
                } else {
                    countTextView.setText("30");
                }
            }
        });

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before dismiss, using the EditText's window token while
                // it is still attached.
                hideIme();
                MsgReportWithTextDialog.this.dismiss();
            }
        });

        view.findViewById(R.id.tv_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input only shows a toast; the dialog stays open so the user can type.
                if (editText.getText() == null || StringUtils.isNullOrEmpty(editText.getText().toString())) {
                    ToastUtil.show(getString(R.string.ww_send_message_null));
                    return;
                }

                // With no network the tap does nothing and the dialog stays open.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    hideIme();
                    MsgReportWithTextDialog.this.dismiss();
                    loadingTipBox = new LoadingTipBox(context);
                    loadingTipBox.setText(getString(R.string.ww_uploading));
                    loadingTipBox.setOnTimeoutListener(new LoadingTipBox.OnTimeoutListener() {
                        @Override
                        public void onTimeout() {
                            showUploadFail(context);
                        }
                    });
                    loadingTipBox.show();
                    // The text is read from the EditText after dismiss; the view object still
                    // holds it.
                    MakeFriendsApplication.instance().getModel(CommonModel.class).reportUser(clientUid, vid,
                            editText.getText().toString(), "", type, new NetworkVLResHandler(context, this) {
                                @Override
                                protected void handler(boolean success) {
                                    super.handler(success);
                                    if (success) {
                                        showUploadSuccess(context);
                                    } else {
                                        showUploadFail(context);
                                    }
                                }

                                @Override
                                public void noticeNetworkError(Context context) {
                                    // A network error hides the loading box and shows the generic
                                    // network toast instead of the report failure message.
                                    loadingTipBox.hideDialog();
                                    ToastUtil.showNetworkError();
                                }

                                @Override
                                public void noticeFailure(Context context) {
                                    showUploadFail(context);
                                }
                            });
                }
            }
        });

        // Touching anywhere in the dialog window hides the keyboard; returning false lets the
        // touch carry on to its normal handling.
        getDialog().getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideIme();
                return false;
            }
        });

        // showIme runs later through the scheduler rather than now, because the view returned here
        // is not yet attached to a window.
        VLScheduler.instance.schedule(50, 0, new VLBlock() {
            @Override
            protected void process(boolean timeout) {
                showIme();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A dialog whose activity is gone is closed at once.
        if (getActivity() == null) {
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    private void showIme() {
        InputMethodManager imm = (InputMethodManager) MakeFriendsApplication.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which is why each exit
        // path calls hideIme.
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    private void hideIme() {
        InputMethodManager imm = (InputMethodManager) MakeFriendsApplication.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Runs from the report response after the dialog is already dismissed, and relies on
     * loadingTipBox having been set by the report tap.
     */
    private void showUploadSuccess(Context context) {
        loadingTipBox.hideDialog();
        MFToast.showOK(R.string.ww_engagement_report_success);
    }

    /**
     * Shared by the loading timeout, failed responses and noticeFailure.
     */
    private void showUploadFail(Context context) {
        loadingTipBox.hideDialog();
        MFToast.showError(R.string.ww_engagement_report_failure);
    }
}
