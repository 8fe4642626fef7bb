/*
 * Base for achievement popups that share one framed layout with a title, a close button and a
 * content slot filled by the subclass. In onCreate it drops the window title and background,
 * inflates the frame, puts the subclass view into the slot and sets the frame as content. It then
 * binds views through ButterKnife, which also routes the close button to closeDialog. Finally it
 * applies the stored title and outside-touch flag and sizes the window from getDialogWidth and
 * getDialogHeight. Both setters are only read during onCreate, so they must be called before the
 * first show.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.common.util.StringUtils;

/**
 * @desc: 成就弹框父类
 */
public abstract class BaseAchievementDialog extends SafeDialog {

    /**
     * Applied only when non-empty, so a null or empty title leaves the layout's own text in place.
     */
    private String mTitle;

    WindowManager.LayoutParams parentLp = new WindowManager.LayoutParams();
    private View mParentView;

    @BindView(R.id.dialog_base_privilege_close)
    public ImageView mCloseView;

    @BindView(R.id.dialog_base_privilege_name)
    public TextView mTitleTv;

    @BindView(R.id.dialog_base_privilege_content)
    public FrameLayout mContentView;
    
    /**
     * Defaults to true and is copied onto the dialog in initData.
     */
    private boolean isCancleOnTouchOuside = true;

    public BaseAchievementDialog(@NonNull Context context) {
        super(context);
    }

    public BaseAchievementDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected BaseAchievementDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Window.requestFeature throws once content has
        // been added.
        initDialog();
        initView();
        setContentView(mParentView);
        // Needs the content already set, since binding looks views up in the dialog's window; it
        // reassigns the fields set in initView and attaches the close-button click.
        ButterKnife.bind(this);
        initEvent();
        initData();
        setDialogSize();
    }

    protected void initData() {
        if (mTitleTv != null && !StringUtils.isNullOrEmpty(mTitle)) {
            mTitleTv.setText(mTitle);
        }
        setCanceledOnTouchOutside(isCancleOnTouchOuside);
    }

    private void initEvent() {
        
    }

    private void initView() {
        // Inflated with a null parent, so the window size comes only from setDialogSize and not
        // from the layout's root params.
        mParentView = LayoutInflater.from(getContext()).inflate(R.layout.ww_dialog_base_achievement,null);
        mCloseView = (ImageView) mParentView.findViewById(R.id.dialog_base_privilege_close);
        mTitleTv = (TextView) mParentView.findViewById(R.id.dialog_base_privilege_name);
        mContentView = (FrameLayout) mParentView.findViewById(R.id.dialog_base_privilege_content);
        // Subclass hook is called while the frame is built; a null result leaves the content slot
        // empty.
        View contentView = getContentView();
        if (contentView != null) {
            mContentView.addView(contentView);
        }
    }

    private void setDialogSize(){
        Window window = getWindow();
        if(window != null){
            // Clearing the decor padding makes the width and height from the subclass the exact
            // visible size.
            window.getDecorView().setPadding(0,0,0,0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = getDialogWidth();
            lp.height = getDialogHeight();
            window.setAttributes(lp);
            window.setGravity(Gravity.CENTER);
        }        
    }
    
    protected void initDialog(){
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Returned view is added as the only child of the content frame.
     */
    public abstract View getContentView();

    /**
     * Assigned directly to the window's layout height, so it takes pixels or a LayoutParams
     * constant such as WRAP_CONTENT.
     */
    public abstract int getDialogHeight();

    public abstract int getDialogWidth();


    /**
     * Has no effect on a dialog that has already been created, since the title is read only in
     * initData.
     */
    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public void setIsCancleOnTouchOuside(boolean isCancleOnTouchOuside) {
        this.isCancleOnTouchOuside = isCancleOnTouchOuside;
    }

    /**
     * Reached through the binding's debounced click listener on the close button.
     */
    @OnClick(R.id.dialog_base_privilege_close)
    public void closeDialog(){
        dismiss();
    }
    
}
