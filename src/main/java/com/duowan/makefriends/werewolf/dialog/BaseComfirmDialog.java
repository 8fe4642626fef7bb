/*
 * Base confirm dialog with a title, negative and positive buttons, an optional close button and a
 * content slot filled by the subclass. Chained setters only store values. onCreate then picks a
 * layout by theme, finds the views, wires the clicks, applies texts and flags, and stretches the
 * window to full width. A tap on either button runs the matching listener and then dismisses. The
 * dialog is registered as a NotificationCenter observer only while it is attached to a window.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.common.util.StringUtils;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class BaseComfirmDialog extends SafeDialog implements View.OnClickListener{

    /**
     * Selects the layout in getLayoutId; any other value falls back to the theme-1 layout.
     */
    public static final int BaseDialogTheme1 = 1;
    public static final int BaseDialogTheme2 = 2;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({BaseDialogTheme1, BaseDialogTheme2})
    public @interface  EBaseComfirmDialogTheme{}
    
    private String mTitle;
    private String mNegativeText;
    private String mPositiveText;

    private View.OnClickListener mOnNegativeClickListener = null;
    private View.OnClickListener mOnPositiveClickListener = null;

    private TextView mTitleTv;
    private TextView mNegativeTv;
    private TextView mPositiveTv;
    private FrameLayout mContentView;
    private View mCloseView;
    
    private boolean isCancleOnTouchOuside = true;
    /**
     * The close button is hidden unless enableCloseButton(true) is called.
     */
    private boolean isCloseEnable = false;
    /**
     * Set by hideNegativeButton and applied in initView, which also hides the divider between the
     * buttons.
     */
    private boolean hideNegativeBtn = false;
    private int mTheme = BaseDialogTheme1;
    
    public BaseComfirmDialog(@NonNull Context context) {
        super(context);
    }

    public BaseComfirmDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected BaseComfirmDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with removeObserver on detach, so registration follows the window's lifetime and
        // is not left behind after dismiss.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, because requestFeature is rejected once content exists.
        initDialog();
        // The layout follows mTheme, so setTheme only matters if called before the dialog is first
        // shown.
        setContentView(getLayoutId());
        initView();
        initEvent();
        initData();
        removeWindowPadding();
    }
    
    /**
     * Example: mTheme 2 returns ww_dialog_common_comfirm_theme_2, while 1 or an unlisted value
     * such as 5 keeps the initial ww_dialog_common_comfirm.
     */
    public int getLayoutId() {
        int layoutId = R.layout.ww_dialog_common_comfirm;
        switch (mTheme) {
            case BaseDialogTheme1:
                layoutId = R.layout.ww_dialog_common_comfirm;
                break;
            case BaseDialogTheme2:
                layoutId = R.layout.ww_dialog_common_comfirm_theme_2;
        }
        return layoutId;
    }

    /**
     * Null or empty texts keep whatever the layout defines; the outside-touch flag is always
     * applied.
     */
    protected void initData() {
        if (mTitleTv != null && !StringUtils.isNullOrEmpty(mTitle)) {
            mTitleTv.setText(mTitle);
        }
        if (mNegativeTv != null && !StringUtils.isNullOrEmpty(mNegativeText)) {
            mNegativeTv.setText(mNegativeText);
        }
        if (mPositiveTv != null && !StringUtils.isNullOrEmpty(mPositiveText)) {
            mPositiveTv.setText(mPositiveText);
        }
        setCanceledOnTouchOutside(isCancleOnTouchOuside);
    }

    private void initEvent() {
        // Each button is wired only if the chosen layout has that id; both clicks go to onClick
        // below.
        if (mNegativeTv != null) {
            mNegativeTv.setOnClickListener(this);
        }
        if (mPositiveTv != null) {
            mPositiveTv.setOnClickListener(this);
        }
    }

    private void initView() {
        mTitleTv = (TextView) this.findViewById(R.id.dialog_common_comfirm_title);
        mNegativeTv = (TextView) findViewById(R.id.dialog_common_comfirm_negative);
        mPositiveTv = (TextView) findViewById(R.id.dialog_common_comfirm_positive);
        mContentView= (FrameLayout) this.findViewById(R.id.dialog_common_comfirm_content);
        // Optional view; its click dismisses directly without calling either button listener.
        mCloseView = findViewById(R.id.btn_close);
        if (null != mCloseView) {
            mCloseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
        // Re-applies a flag that may have been stored before the views existed.
        enableCloseButton(isCloseEnable);
        View contentView = getContentView();
        if (contentView != null) {
            mContentView.addView(contentView);
        }
        if(hideNegativeBtn){
            mNegativeTv.setVisibility(View.GONE);
            findViewById(R.id.btn_divider).setVisibility(View.GONE);
        }

        // Subclasses can return false to keep the layout's own root background.
        if (isWhiteBg()) {
            findViewById(R.id.common_dialog_root).setBackgroundResource(R.drawable.ww_werewolf_comfirm_dialog_white_bg);
        }
    }


    public abstract View getContentView();

    /**
     * Safe to call before or after creation: before, only the flag is stored and initView applies
     * it; after, visibility changes at once.
     */
    public void enableCloseButton(boolean enable) {
        this.isCloseEnable = enable;
        if (null != mCloseView) {
            mCloseView.setVisibility(isCloseEnable ? View.VISIBLE : View.GONE);
        }
    }

    public BaseComfirmDialog setNegativeText(String mNegativeText) {
        this.mNegativeText = mNegativeText;
        return this;
    }

    public BaseComfirmDialog setPositiveText(String mPositiveText) {
        this.mPositiveText = mPositiveText;
        return this;
    }

    public BaseComfirmDialog hideNegativeButton(){
        hideNegativeBtn = true;
        return this;
    }

    public BaseComfirmDialog setTheme(@EBaseComfirmDialogTheme int theme) {
        this.mTheme = theme;
        return this;
    }

    protected boolean isWhiteBg() {
        return true;
    }

    protected void initDialog(){
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // A dim amount of zero leaves the screen behind the dialog undimmed.
        getWindow().getAttributes().dimAmount = 0f;
    }

    private void removeWindowPadding() {
        Window window = getWindow();
        if(window != null){
            window.getDecorView().setPadding(0,0,0,0);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full width and content height, centered, with decor padding already cleared.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.CENTER);
        }
    }


    public BaseComfirmDialog setmOnNegativeClickListener(View.OnClickListener mOnNegativeClickListener) {
        this.mOnNegativeClickListener = mOnNegativeClickListener;
        return this;
    }

    public BaseComfirmDialog setmOnPositiveClickListener(View.OnClickListener mOnPositiveClickListener) {
        this.mOnPositiveClickListener = mOnPositiveClickListener;
        return this;
    }

    public BaseComfirmDialog setmTitle(String mTitle) {
        this.mTitle = mTitle;
        return this;
    }

    public BaseComfirmDialog setIsCancleOnTouchOuside(boolean isCancleOnTouchOuside) {
        this.isCancleOnTouchOuside = isCancleOnTouchOuside;
        return this;
    }

    /**
     * Each button's listener runs before dismiss, so it still sees the dialog showing; clicks on
     * other ids do nothing here and are left to subclasses.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.dialog_common_comfirm_negative) {
            if (mOnNegativeClickListener != null) {
                mOnNegativeClickListener.onClick(view);
            }
            dismiss();
        } else if (viewId == R.id.dialog_common_comfirm_positive) {
            if (mOnPositiveClickListener != null) {
                mOnPositiveClickListener.onClick(view);
            }
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
    }
}
