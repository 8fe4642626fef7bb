/*
 * Confirmation dialog whose message, confirm label and confirm action come from a Builder.
 * Builder.build creates the dialog and attaches itself, and onCreate then builds the content from
 * it. A dialog made through a public constructor directly has no builder, so onCreate sets no
 * content for it. Confirm dismisses the dialog and then runs the builder's listener, while cancel
 * only dismisses.
 */
package com.duowan.makefriends.tribe.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.dialog.BaseDialog;

public class TribeOperationDialog extends SafeDialog {

    /**
     * Set only by Builder.build; this is what makes onCreate build the content.
     */
    private Builder builder;

    public TribeOperationDialog(@NonNull Context context) {
        super(context);
    }

    public TribeOperationDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected TribeOperationDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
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
        // requestFeature has to run before setContentView, because Android throws if a window
        // feature is requested after content is added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets the layout's own background set the visible
        // shape.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.ww_dialog_tribe_exit);

        TextView tvMessage = (TextView) findViewById(R.id.tv_tip);
        tvMessage.setText(builder.message);
        TextView tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        // With a null confirmText the confirm button keeps the text given in the layout.
        if (builder.confirmText != null) {
            tvConfirm.setText(builder.confirmText);
        }
        tvConfirm.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the listener runs with this
                // dialog already closing.
                dismiss();
                if (builder != null && builder.confirmClickListener != null) {
                    builder.confirmClickListener.onClick(v);
                }
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    /**
     * Collects the dialog settings through chained setters; every setter returns this so calls can
     * be strung together before build.
     */
    public static class Builder extends BaseDialog.Builder {
        CharSequence message;
        CharSequence confirmText;
        View.OnClickListener confirmClickListener;

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setConfirmClickListener(View.OnClickListener confirmClickListener) {
            this.confirmClickListener = confirmClickListener;
            return this;
        }

        public Builder setConfirmText(CharSequence confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        /**
         * Each call makes a new dialog that points to this same builder, so later setter calls
         * change any dialog not yet created.
         */
        public TribeOperationDialog build(Context context) {
            TribeOperationDialog dialog = new TribeOperationDialog(context);
            dialog.builder = this;
            return dialog;
        }
    }
}
