/*
 * Dialog for reporting a message with a typed reason. onCreateView reads the message client id,
 * audio flag, business type and owner uid from the arguments. It builds the input with a
 * remaining-character counter and wires the cancel and report buttons. Report checks for text and
 * for a network, closes the dialog, shows a LoadingTipBox, and sends the request through the
 * IIlligalReportApi implementation. The request callback, or the tip's timeout, dismisses the tip
 * and shows a toast with the outcome.
 */
package com.duowan.makefriends.personaldata.ui.dialog;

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

import com.duowan.makefriends.common.provider.channel.api.IChannel;
import com.duowan.makefriends.common.provider.xunhuan.api.IIlligalReportApi;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.ui.dialog.LoadingTipBox;
import com.duowan.makefriends.framework.ui.dialog.SafeDialogFragment;
import com.duowan.makefriends.framework.util.NetworkUtils;
import com.duowan.makefriends.framework.util.StringUtils;
import com.duowan.makefriends.framework.util.ToastUtil;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.personaldata.R;
import com.duowan.makefriends.personaldata.statics.PersonInfoStatics;
import com.duowan.makefriends.personaldata.viewmodel.ReportViewModel;
import com.silencedut.taskscheduler.TaskScheduler;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class MsgReportWithTextDialog extends SafeDialogFragment {
    /**
     * Called from onDismiss when set.
     */
    private OnDismissListener dismissListener;
    private EditText inputText;
    private ReportViewModel viewModel;
    /**
     * Created on each report click. showReportSuccess and showReportFailure dismiss it, so they
     * need a report click to have set it first.
     */
    private LoadingTipBox loadingTip;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.pd_random_nick_portrait_dialog);
        viewModel = ModelProvider.getModel(this, ReportViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.pd_msg_dialog_report_with_text, container, false);
        // These reads need getArguments() to be non-null; a missing key falls back to 0 or false.
        final long clickedMsgClientId = getArguments().getLong("MSG_CLIENT_UID", 0L);
        final boolean isVoiceMessage = getArguments().getBoolean("IS_AUDIO", false);
        final int action = getArguments().getInt("BIZ_TYPE", 0);
        final long toUid = getArguments().getLong("OWNER_UID", 0L);
        getArguments().getInt("MSG_TYPE", 0);
        getArguments().getLong("ROOM_ID", 0L);
        final Activity activity = getActivity();
        // Without an activity there is nothing to host the loading tip, so the inflated layout is
        // discarded and the superclass result is returned instead.
        if (activity == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        inputText = (EditText) view.findViewById(R.id.et_input_report_text);
        inputText.setFocusable(true);
        // The field takes focus here so the keyboard shown later types into it.
        inputText.requestFocus();
        final TextView countView = (TextView) view.findViewById(R.id.tv_count);
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (inputText.getText() != null) {
                    // Shows how many characters remain out of 30: typing 12 characters shows 18.
                    countView.setText(String.valueOf(30 - inputText.getText().length()));
                } else {
                    countView.setText("30");
                }
            }
        });

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before dismissing, while inputText still has a window
                // token.
                hideSoftInput();
                dismiss();
            }
        });
        view.findViewById(R.id.tv_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text shows a toast and keeps the dialog open so the user can type a
                // reason.
                if (inputText.getText() == null || StringUtils.isEmpty(inputText.getText().toString())) {
                    ToastUtil.show6(getString(R.string.pd_send_message_null));
                    return;
                }
                // With no network the click does nothing, and the dialog stays open with its text.
                if (!NetworkUtils.isNetworkAvailable()) {
                    return;
                }
                hideSoftInput();
                // The dialog closes before the tip appears, so the tip is built on the captured
                // activity, not on this fragment.
                dismiss();
                loadingTip = new LoadingTipBox(activity);
                loadingTip.setTipText(getString(R.string.pd_uploading));
                // If no reply arrives before the tip times out, the failure toast is shown.
                loadingTip.setOnTimeoutListener(new LoadingTipBox.OnTimeoutListener() {
                    @Override
                    public void onTimeout() {
                        showReportFailure(activity);
                    }
                });
                loadingTip.show();
                // The reason text is read after dismiss. It is sent together with the values
                // captured from the arguments and the channel's sid and ssid.
                Transfer.getImpl(IIlligalReportApi.class)
                        .sendReportReq(clickedMsgClientId, Transfer.getImpl(IChannel.class).getSid(), Transfer.getImpl(IChannel.class)
                                .getSSid(), action, 999, isVoiceMessage, inputText.getText().toString(), null,
                                null, toUid, false, new Function2<Boolean, String, Unit>() {
                                    @Override
                                    public Unit invoke(Boolean aBoolean, String s) {
                                        // A null or false result counts as failure. The report
                                        // event is recorded, keyed by the message client id, only
                                        // on success.
                                        if(aBoolean != null && aBoolean) {
                                            showReportSuccess(activity);
                                            PersonInfoStatics.getInstance().getFollowAndFansReport().reportReport(clickedMsgClientId, "report");
                                        } else {
                                            showReportFailure(activity);
                                        }
                                        return null;
                                    }
                                });
            }
        });
        // Any touch on the dialog window hides the keyboard; returning false lets the touch go on
        // to normal handling.
        getDialog().getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftInput();
                return false;
            }
        });
        TaskScheduler.a(new Runnable() {
            @Override
            public void run() {
                showSoftInput();
            }
        }, 50);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // If the host activity is gone when the dialog starts, the dialog closes itself at once.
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

    private void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService
                (Context.INPUT_METHOD_SERVICE);
        // The null check covers a missing input method service, in which case nothing is shown.
        if (imm != null) {
            imm.showSoftInput(inputText, InputMethodManager.SHOW_FORCED);
        }
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService
                (Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
        }
    }

    public interface OnDismissListener{
        void onDismiss();
    }

    /**
     * Dismisses the tip at once and shows the success toast; it relies on loadingTip having been
     * set by the report click.
     */
    private void showReportSuccess(Context mContext){
        loadingTip.dismissNow();
        ToastUtil.showStringResToast(R.string.pd_engagement_report_success);
    }

    private void showReportFailure(Context mContext){
        loadingTip.dismissNow();
        ToastUtil.showStringResToast(R.string.pd_engagement_report_failure);
    }
}
