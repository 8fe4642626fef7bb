/*
 * Bottom-anchored sheet with a confirm entry and a cancel entry, configured through its Builder.
 * build stores the builder in the dialog, and onCreate, which runs when the dialog is first shown,
 * applies it to the window and views. Both entries dismiss the dialog; confirm then also calls the
 * builder's listener.
 */
package com.duowan.makefriends.tribe.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.dialog.BaseDialog;

/**
 * 部落编辑弹出框
 */
public class TribeDetailToolDialog extends SafeDialog {
    /**
     * Set only by Builder.build; a dialog made with a constructor directly has none, and onCreate
     * then skips all setup, including the layout.
     */
    private Builder builder;

    public TribeDetailToolDialog(@NonNull Context context) {
        super(context);
    }

    public TribeDetailToolDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected TribeDetailToolDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (builder != null) {
            init(builder);
        }
    }

    private void init(Builder builder) {

        final Window win = getWindow();
        WindowManager.LayoutParams layoutParams = win.getAttributes();
        // The no-title feature is requested before the content view is set, as Android requires
        // features to be requested before content is added.
        win.requestFeature(Window.FEATURE_NO_TITLE);
        win.setBackgroundDrawableResource(android.R.color.transparent);
        win.setContentView(R.layout.ww_dialog_tribe_detail_bottom_tool);

        // Pins the window to the bottom edge at full width and content height; the params object
        // read earlier is written back after these changes.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(layoutParams);
        win.setWindowAnimations(R.style.DialogAnimation);
        final TextView tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        // A null confirm text keeps whatever label the layout defines.
        if (builder.confirmText != null) {
            tvConfirm.setText(builder.confirmText);
        }
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling the listener, so a listener that opens another dialog
                // does so after this one has closed.
                dismiss();
                if (builder != null && builder.exitClickListener != null) {
                    builder.exitClickListener.onClick(v);
                }
            }
        });
        View tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


    public static class Builder extends BaseDialog.Builder {

        private View.OnClickListener exitClickListener;
        private String confirmText;

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setExitClickListener(View.OnClickListener exitClickListener) {
            this.exitClickListener = exitClickListener;
            return this;
        }

        public TribeDetailToolDialog build(Context context) {
            TribeDetailToolDialog dialog = new TribeDetailToolDialog(context);
            dialog.builder = this;
            return dialog;
        }

    }
}
