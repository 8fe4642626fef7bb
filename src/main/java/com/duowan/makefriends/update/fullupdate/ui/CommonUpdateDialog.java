/*
 * Shows update notes in a non-cancellable dialog and forwards the user's confirm or cancel choice
 * to a Listener. The UpdateDialogInfo given to newInstance travels in the arguments Bundle.
 * onCreateView reads it back, registers with Transfer, builds one row per note line and wires both
 * buttons. Forced updates hide the cancel icon. When a listener is set, a forced dialog stays open
 * on confirm and disables the button until the install-listener callbacks re-enable it. Non-forced
 * dialogs post a delayed height cap, which onStop cancels. onDestroy unregisters from Transfer.
 */
package com.duowan.makefriends.update.fullupdate.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.common.provider.update.callback.IUpdateCallBack;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.dialog.SafeDialogFragment;
import com.duowan.makefriends.framework.util.DimensionUtil;
import com.duowan.makefriends.update.R;
import com.duowan.makefriends.update.fullupdate.bean.UpdateDialogInfo;

public class CommonUpdateDialog extends SafeDialogFragment implements IUpdateCallBack.InstallListener {

    /**
     * Stores the info as a Serializable argument under the key onCreateView reads. Arguments are
     * kept if the fragment is recreated.
     */
    public static CommonUpdateDialog newInstance(UpdateDialogInfo updateDialogInfo) {
        CommonUpdateDialog dialog = new CommonUpdateDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("update_info", updateDialogInfo);
        dialog.setArguments(bundle);

        return dialog;
    }

    /**
     * Bound to the main looper, so the height task posted from onCreateView runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * These defaults apply when no info is passed. An empty note still gives one empty row,
     * because splitting an empty string yields one element, and the dialog is neither forced nor
     * silent.
     */
    private String updateNote = "";
    private boolean silentDownload = false;
    private boolean force = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.update_chest_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with Transfer.unregister in onDestroy.
        Transfer.register(this);
        View view = inflater.inflate(R.layout.update_common_update, container, false);
        LinearLayout layoutContainer = (LinearLayout) view.findViewById(R.id.ll_container);
        LinearLayout layoutUpdateContent = (LinearLayout) view.findViewById(R.id.update_content_layout);
        ImageView tvCancel = (ImageView) view.findViewById(R.id.tv_update_cancel);

        Bundle bundle = getArguments();
        if (bundle != null) {
            UpdateDialogInfo updateDialogInfo = (UpdateDialogInfo) bundle.getSerializable("update_info");
            if (updateDialogInfo != null) {
                updateNote = updateDialogInfo.getUpdateNote();
                force = updateDialogInfo.getForce();
                silentDownload = updateDialogInfo.getSilentDownload();
            }
        }

        SLog.info("CommonUpdateDialog", "content = " + updateNote + " isForce = " + force);

        if (force) {
            tvCancel.setVisibility(View.GONE);
        }

        // Each newline-separated segment becomes its own row, so "a\nb" adds two rows. Trailing
        // empty segments are dropped by split, so "a\n" adds only one.
        for (String text : updateNote.split("\n")) {
            addContentItem(layoutUpdateContent, text);
        }

        // Kept in a field because resetConfirmButton reaches it from the install callbacks.
        confirmButton = (TextView) view.findViewById(R.id.tv_update_confirm);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A forced update with a listener keeps the dialog open and disables the button
                // until onDownloadApkFinish or onInstallFail resets it, so repeated taps cannot
                // start the flow twice.
                if (!force || listener == null) {
                    dismiss();
                } else {
                    confirmButton.setEnabled(false);
                    confirmButton.setText("下载中");
                }

                if (listener != null) {
                    // Passes the silentDownload flag so the listener can choose between installing
                    // directly and downloading first.
                    listener.onConfirm(silentDownload);
                }
            }
        });

        // This is the same view as tvCancel, which is hidden for forced updates. Cancel can
        // therefore only be tapped on non-forced dialogs.
        view.findViewById(R.id.tv_update_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.onCancle();
                }
            }
        });

        // Back-press cannot close the dialog, so only the two buttons end it. onStart repeats this
        // on the Dialog itself and also blocks outside touches.
        setCancelable(false);

        if (!force) {
            // Keeps the dialog from growing taller than the screen minus a margin
            heightAdjuster = new Runnable() {
                @Override
                public void run() {
                    // The fragment may be detached by the time the delayed task runs, so the task
                    // returns early in that case.
                    Context context = getContext();
                    if (context == null) {
                        return;
                    }

                    // Example: on a 2000 px screen where 110 dp is 330 px (3x density), the cap is
                    // 1670 px. A 1900 px container is clamped to 1670 px, and a 1500 px one is
                    // left alone.
                    int maxHeight = DimensionUtil.getScreenHeight(context) - DimensionUtil.dipToPx(110.0F);

                    if (layoutContainer.getMeasuredHeight() > maxHeight) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutContainer.getLayoutParams();
                        layoutParams.height = maxHeight;
                        layoutContainer.setLayoutParams(layoutParams);
                    }
                }
            };
            // Delayed by 50 ms so the check aims to run after layout. Before measurement,
            // getMeasuredHeight is 0 and no clamp would happen.
            handler.postDelayed(heightAdjuster, 50);
        }

        return view;
    }

    private void addContentItem(ViewGroup parent, String text) {
        UpdateContentItemView itemView = new UpdateContentItemView(getContext());
        itemView.setContent(text);
        parent.addView(itemView);
    }

    private TextView confirmButton;

    @Override
    public void onStart() {
        super.onStart();

        // getDialog is null before the dialog is created, hence the check.
        if (getDialog() != null) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }
    }

    private Runnable heightAdjuster;

    @Override
    public void onStop() {
        // Drops a pending height task so it does not run after the dialog stops. The field stays
        // null for forced dialogs, since no task was posted.
        if (heightAdjuster != null) {
            handler.removeCallbacks(heightAdjuster);
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        Transfer.unregister(this);
        super.onDestroy();
    }

    /**
     * Not stored in the arguments, so after recreation it is null until set again. With no
     * listener, both buttons only dismiss.
     */
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onDownloadApkFinish() {
        resetConfirmButton();
    }

    @Override
    public void onInstallFail() {
        resetConfirmButton();
    }

    /**
     * Restores the confirm label and re-enables the button. Requires onCreateView to have run
     * first, since that is where confirmButton is assigned.
     */
    private void resetConfirmButton() {
        confirmButton.setEnabled(true);
        confirmButton.setText(getString(R.string.update_confirm));
    }

    /**
     * Package-private callback for the two buttons. onConfirm receives the silentDownload flag
     * from the dialog info.
     */
    interface Listener {

        void onConfirm(boolean slient);

        void onCancle();
    }
}
