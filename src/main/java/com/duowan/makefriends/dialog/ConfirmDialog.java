/*
 * Shows a confirm dialog with up to two buttons, configured entirely by a ConfirmDialog.Builder.
 * The builder collects texts, resource ids, colors and sizes, and build() attaches itself to a new
 * dialog through the inherited builder field. onCreateView reads those settings to hide or fill
 * the title, both buttons and the message. Each button click notifies the resolved listener with
 * the builder's requestCode, sets isDismiss and dismisses the dialog.
 */
package com.duowan.makefriends.dialog;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.makefriends.R;

/**
 * 两个按钮的dialog
 * 通过Builder 来实例化dialog
 * 具体按钮的显示状态，如果是显示调用指定的方法设置，如果不显示，则不设置即可
 */
public class ConfirmDialog extends BaseDialog{

    /**
     * True only after one of the two buttons closed the dialog, so callers can tell a button press
     * from other kinds of dismissal.
     */
    private boolean isDismiss;

    /**
     * 设置按钮的显示内容以及点击事件
     */
    @Override
    public View onCreateView(LayoutInflater inflater, 
    						 ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ww_layout_confirm_dialog_fragment, container, false);
        TextView btnLeft = (TextView) view.findViewById(R.id.tv_negative);
        TextView btnRight = (TextView) view.findViewById(R.id.tv_positive);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);

        View okDivider = view.findViewById(R.id.ok_separator);
        View notDivider = view.findViewById(R.id.message_separator);

        // With no builder attached there is nothing to display, so the dialog dismisses itself and
        // returns the bare layout.
        if (getBuilder() == null) {
            dismiss();
            return view;
        }

        if(TextUtils.isEmpty(getBuilder().getTitle())){
			tvTitle.setVisibility(View.GONE);
		}else{
			if (getBuilder().titleSize > 0) {
				tvTitle.setTextSize(getBuilder().titleSize);
			}
			tvTitle.setVisibility(View.VISIBLE);
			tvTitle.setText(getBuilder().getTitle());
		}
		//没有左边按钮的情况，则直接隐藏
		String negText = getBuilder().negativeTextId > 0 ? getString(getBuilder().negativeTextId): getBuilder().negativeText;

		// Null, empty or whitespace-only negative text hides the left button and its separator.
		// The positive button below is hidden only when its text is null.
		if (negText == null || "".equals(negText.trim())) {
			btnLeft.setVisibility(View.GONE);
			okDivider.setVisibility(View.GONE);
		} else {
			// 0 means unset, so only a non-zero value is applied. The value is used directly as a
			// color int, unlike messageColor below, which is resolved as a resource id.
			if (getBuilder().negativeTextColor != 0) {
				btnLeft.setTextColor(getBuilder().negativeTextColor);
			}
			if (getBuilder().negativeTextSize > 0) {
				btnLeft.setTextSize(getBuilder().negativeTextSize);
			}

			btnLeft.setText(negText);
			btnLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is resolved again on every click by getDialogListener, and a
					// null result skips the callback.
					if (getDialogListener() != null)
						getDialogListener().onNegativeButtonClicked(builder.requestCode);
					// The flag is set before dismiss() so that code reacting to the dismissal
					// already sees isDismiss() as true.
					isDismiss = true;
					dismiss();
				}
			});
		}

		String posText = getBuilder().positiveTextId > 0 ? getString(getBuilder().positiveTextId) : getBuilder().positiveText;
		//没有右边按钮的情况，则直接隐藏
        if(posText == null){
            btnRight.setVisibility(View.GONE);
        } else {
            if (getBuilder().positiveTextColor != 0) {
                btnRight.setTextColor(getBuilder().positiveTextColor);
            }
            if (getBuilder().positiveTextSize > 0) {
                btnRight.setTextSize(getBuilder().positiveTextSize);
            }
            btnRight.setText(posText);
            btnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getDialogListener() != null)
                        getDialogListener().onPositiveButtonClicked(builder.requestCode);
                    isDismiss = true;
                    dismiss();
                }
            });
        }

		String message = getBuilder().messageId > 0 ? getString(getBuilder().messageId) : getBuilder().message;

		TextView tvDescription = (TextView) view.findViewById(R.id.tv_message);

        if (getBuilder().textSize > 0) {
            tvDescription.setTextSize(getBuilder().textSize);
        }
        // messageColor is looked up as a color resource id and is applied only when it is
        // positive.
        if(getBuilder().messageColor>0){
        	tvDescription.setTextColor(getResources().getColor(getBuilder().messageColor));
        }
        // A null message hides the text view; an empty string keeps it visible but blank.
        if (message == null){
        	tvDescription.setVisibility(View.GONE);
        }
        else{
        	tvDescription.setText(message);
        }

        // The message separator is hidden only when both button texts are null.
        if(posText == null && negText == null){
            notDivider.setVisibility(View.GONE);
        }

        return view;
    }

    public boolean isDismiss() {
        return isDismiss;
    }

	/**
	 * Resolution order: the builder's listener first. Otherwise a set target fragment is used, but
	 * only if it implements the interface; when it does not, null is returned and the activity is
	 * not consulted. With no target fragment, the host activity is used if it implements the
	 * interface.
	 */
	protected DialogInterface.ConfirmDialogListener getDialogListener() {
		DialogInterface.ConfirmDialogListener classs = null;
		if (getBuilder().getDialogListener() != null) {
			classs = getBuilder().getDialogListener();
		} else {
			Fragment targetFragment = getTargetFragment();
			if (targetFragment != null) {
				if (targetFragment instanceof DialogInterface.ConfirmDialogListener) {
					classs = (DialogInterface.ConfirmDialogListener) targetFragment;
				}
			} else {
				if (getActivity() instanceof DialogInterface.ConfirmDialogListener) {
					classs = (DialogInterface.ConfirmDialogListener) getActivity();
				}
			}
		}
		return classs;
	}

	public ConfirmDialog.Builder getBuilder() {
        return (Builder) builder;
    }
    
    /**
     * Every field uses 0 or null to mean "not set", which onCreateView checks before applying it.
     * Each setter returns the builder so calls can be chained.
     */
    public static class Builder extends BaseDialog.Builder {

        protected String positiveText;

        /**
         * 按钮的资源id，如果设置了此值，那么请调用setPositiveText(int strId)
         */
        protected int positiveTextId;

        protected String message;

        /**
         * 提示信息内容，如果设置了此值，那么请调用setMessage(int strId)
         */
        protected int messageId;

        protected String negativeText;

        /**
         * 取消按钮的资源id，如果设置了此值，那么请调用setNegativeText(int strId)
         */
        protected int negativeTextId;

        /**
         * 取消的按钮颜色
         */
        protected int negativeTextColor;
        
        /**
         * 确定的按钮颜色
         */
        protected int positiveTextColor;

        /**
         * Passed to TextView.setTextSize(float), which treats the value as sp; values of 0 or less
         * keep the layout's size.
         */
        protected float negativeTextSize;

        protected float positiveTextSize;

        private float titleSize;
        
        private float textSize;
        
        /**
         * Holds a color resource id, not a color int; see how onCreateView resolves it.
         */
        private int messageColor;
        
        protected DialogInterface.ConfirmDialogListener dialogListener;

        public Builder() {
            super();
        }

        public ConfirmDialog.Builder setTitleSize(float titleSize) {
			this.titleSize = titleSize;
			return this;
		}

        public ConfirmDialog.Builder setMessageColor(int messageColor) {
			this.messageColor = messageColor;
			return this;
		}
        
		public ConfirmDialog.Builder setTextSize(float textSize) {
			this.textSize = textSize;
			return this;
		}

        public ConfirmDialog.Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }
        
        /**
         * This overload takes a string resource id, which onCreateView prefers over any String set
         * through the other overload.
         */
        public ConfirmDialog.Builder setPositiveText(int positiveTextId) {
            this.positiveTextId = positiveTextId;
            return this;
        }

        public ConfirmDialog.Builder setPositiveTextColor(int positiveTextColor) {
            this.positiveTextColor = positiveTextColor;
            return this;
        }

        public ConfirmDialog.Builder setPositiveTextSize(float positiveTextSize) {
            this.positiveTextSize = positiveTextSize;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int messageId) {
            this.messageId = messageId;
            return this;
        }

        public Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder setNegativeText(int negativeTextId) {
            this.negativeTextId = negativeTextId;
            return this;
        }

        public Builder setNegativeTextColor(int negativeTextColor) {
            this.negativeTextColor = negativeTextColor;
            return this;
        }

        public Builder setNegativeTextSize(float negativeTextSize) {
            this.negativeTextSize = negativeTextSize;
            return this;
        }

        public Builder setDialogListener(DialogInterface.ConfirmDialogListener dialogListener) {
            this.dialogListener = dialogListener;
            return this;
        }

        public DialogInterface.ConfirmDialogListener getDialogListener() {
            return dialogListener;
        }

        /**
         * The dialog keeps this builder by reference, so setter calls made after build() still
         * change what the next onCreateView shows.
         */
        public ConfirmDialog build() {
            ConfirmDialog dialog = new ConfirmDialog();
            dialog.builder = this;
            return dialog;
        }
    }
}
