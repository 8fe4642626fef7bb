/*
 * Fills a supplied Dialog with a layout holding a title, a tips line, and OK and cancel buttons.
 * The constructor captures the texts, colors, cancelability and listener, and configure applies
 * them. configure sets the cancel behavior, shows the dialog, installs the layout, then overrides
 * each default text or color only when the given value is non-empty or non-zero. Both buttons
 * dismiss the dialog before notifying the listener, which may be null.
 */
package com.yy.mobile.ui.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.ui.utils.dialog.DialogConfigurator;
import com.yy.mobile.ui.utils.dialog.OkCancelListener;

public class OkCancelTitleDialog implements DialogConfigurator {
    private final CharSequence mMessage;
    private final CharSequence mTips;
    private final CharSequence mOkLabel;
    private final int mOkLabelColor;
    private final CharSequence mCancelLabel;
    private final int mCancelLabelColor;
    private final boolean mCancelable;

    private final OkCancelListener mListener;

    public OkCancelTitleDialog(CharSequence message,CharSequence tips,
                          CharSequence okLabel, int okLabelColor,
                          CharSequence cancelLabel, int cancelLabelColor,
                          boolean cancelable,
                          OkCancelListener listener) {
        mMessage = message;
        mTips = tips;
        mOkLabel = okLabel;
        mOkLabelColor = okLabelColor;
        mCancelLabel = cancelLabel;
        mCancelLabelColor = cancelLabelColor;
        mCancelable = cancelable;
        mListener = listener;
    }

    @Override
    public void configure(final Dialog dialog) {
        dialog.setCancelable(mCancelable);
        // One flag controls both back-key cancel and cancel by touching outside the dialog.
        dialog.setCanceledOnTouchOutside(mCancelable);

        dialog.show(); // 需要在dialog show后才完整
        final Window window = dialog.getWindow();
        window.setContentView(R.layout.layout_title_ok_cancel_dialog);

        // 标题
        TextView tv = (TextView) window.findViewById(R.id.message);
        // Null or empty text keeps the layout's own text, so passing null leaves the default in
        // place.
        if (!TextUtils.isEmpty(mMessage)) {
            tv.setText(mMessage);
        }

        tv = (TextView) window.findViewById(R.id.message_content);
        if (!TextUtils.isEmpty(mTips)) {
            tv.setText(mTips);
        }

        // ok
        tv = (TextView) window.findViewById(R.id.btn_ok);
        // 0 means "keep the layout's color". As a result, the color value 0 (fully transparent
        // black) cannot be chosen for a button.
        if (mOkLabelColor != 0) {
            tv.setTextColor(mOkLabelColor);
        }
        if (!TextUtils.isEmpty(mOkLabel)) {
            tv.setText(mOkLabel);
        }

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means onOk runs after the dialog has been told to close.
                dialog.dismiss();
                if (mListener != null) {
                    mListener.onOk();
                }
            }
        });

        // cancel
        tv = (TextView) window.findViewById(R.id.btn_cancel);
        if (mCancelLabelColor != 0) {
            tv.setTextColor(mCancelLabelColor);
        }
        if (!TextUtils.isEmpty(mCancelLabel)) {
            tv.setText(mCancelLabel);
        }

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this button calls onCancel. This class sets no cancel listener, so a
                // back-key or outside-touch cancel never reaches mListener.
                dialog.dismiss();
                if (mListener != null) {
                    mListener.onCancel();
                }
            }
        });
    }
}
