/*
 * Dialog for editing a tribe's introduction, built through its Builder, which hands over the
 * listener that receives the accepted text. A live counter shows the current length against the
 * 300-character limit. Confirm accepts text only if its length is between 15 and 300 and it is not
 * all whitespace. Cancel and a rejected confirm keep the text from reaching the listener.
 */
package com.duowan.makefriends.tribe.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.prelogin.components.MFEditText;

/**
 * 修改部落介绍的dialog
 */
public class TribeIntroduceEditDialog extends SafeDialog {
    private Builder builder;
    private OnActionListener onActionListener;
    /**
     * Inclusive bounds on the introduction length checked on confirm; MAX_LEN also feeds the
     * counter.
     */
    private static final  int MAX_LEN = 300;
    private static final  int MIN_LEN = 15;
    MFEditText editText;

    public TribeIntroduceEditDialog(@NonNull Context context) {
        super(context);
    }

    public TribeIntroduceEditDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected TribeIntroduceEditDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Window win = getWindow();
        win.getAttributes();
        // Requested before setContentView, because Android rejects window features once content
        // has been added.
        win.requestFeature(Window.FEATURE_NO_TITLE);
        win.setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.ww_dialog_edit_tribe_introduce);

        initView();
    }

    private void initView() {
        final TextView tipTextView = (TextView) findViewById(R.id.tv_tip);
        editText = (MFEditText) findViewById(R.id.et_introduce);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updated after every edit as length/limit, so 42 characters shows "42/300"; it is
                // not set before the first edit.
                tipTextView.setText(s.length() + "/" + MAX_LEN);
            }
        });
        View cancel = findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        View confirm = findViewById(R.id.tv_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String desc = editText.getText().toString();
                // Length is checked first on the raw text, so 14 characters fails here, while 20
                // spaces passes here but fails the blank check below.
                if (desc == null || desc.length() > MAX_LEN || desc.length() < MIN_LEN) {
                    ToastUtil.show(R.string.ww_tribe_introduce_length_limit);
                    return;
                }
                if (desc.trim().length() == 0) {
                    ToastUtil.show(R.string.ww_create_group_desc_no_blank);
                    return;
                }
                // Dismisses before calling back; the listener receives the text read again from
                // the field, untrimmed.
                dismiss();
                if (onActionListener !=null) {
                    onActionListener.onFinished(editText.getText().toString());
                }
            }
        });
    }

    public static class Builder {
        private OnActionListener onActionListener;

        public Builder setChangeListener(OnActionListener onActionListener) {
            this.onActionListener = onActionListener;
            return this;
        }

        public TribeIntroduceEditDialog build(Context context) {
            TribeIntroduceEditDialog dialog = new TribeIntroduceEditDialog(context);
            dialog.builder = this;
            // Copies the listener at build time, so calling setChangeListener after build does not
            // reach this dialog.
            dialog.onActionListener = onActionListener;
            return dialog;
        }
    }

    /**
     * Called once with the accepted introduction, after validation passes and the dialog has been
     * dismissed.
     */
    public interface OnActionListener{
        void onFinished(String introduce);
    }
}
