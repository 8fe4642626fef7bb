/*
 * Shows a centered, untitled dialog with the update description from UpdateModel; the text
 * scrolls, and either the close or the confirm button dismisses it. onCreate inflates the layout,
 * sets it as content and binds the views with ButterKnife. Only then does it fill the text, since
 * the bound fields are null before binding.
 */
package com.duowan.makefriends.misc;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.update.UpdateModel;
import com.yy.mobile.util.log.LogFacade;

public class UpdateDescDialog extends SafeDialog{
    public static final String TAG = "UpdateDescDialog";
    @BindView(R.id.dialog_close) public ImageView mCloseView;
    @BindView(R.id.dialog_content) public TextView mContentView;
    @BindView(R.id.dialog_title) public TextView mTitleTv;
    private View mParentView;

    /**
     * A null context is logged and the call returns with no dialog built.
     */
    public static void showDialog(Context context){
        if(context == null){
            LogFacade.error(TAG, "showDialog context is null");
            return;
        }

        new UpdateDescDialog(context).show();
    }

    public UpdateDescDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initDialog comes first because requestFeature must run before setContentView.
        initDialog();
        initView();
        setContentView(mParentView);
        // Binding needs the content view to be set, and initData relies on the bound mContentView.
        ButterKnife.bind(this);
        initEvent();
        initData();
        setDialogSize();
    }

    /**
     * Bound to both the close icon and the confirm button.
     */
    @OnClick({R.id.dialog_close, R.id.dialog_sure})
    public void closeDialog() {
        dismiss();
    }

    protected void initData() {
        UpdateModel model = MakeFriendsApplication.instance().getModel(UpdateModel.class);
        if (null == model) {
            return;
        }
        if (mContentView == null) {
            return;
        }

        String updateDesc = model.getUpdateDesc();
        if (!StringUtils.isNullOrEmpty(updateDesc)) {
            // Turns each literal backslash-n pair in the text into a real line break, so the
            // characters a\nb show as a and b on two lines. Null or empty text skips this and is
            // set as it is.
            updateDesc = updateDesc.replaceAll("\\\\n", "\\\n");

        }
        mContentView.setText(updateDesc);
        mContentView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    private void initEvent() {

    }

    private void initView() {
        mParentView = LayoutInflater.from(getContext()).inflate(R.layout.ww_dialog_update_desc, null);
    }

    private void setDialogSize() {
        //获得dialog的window窗口
        Window window = getWindow();
        if (null == window) {
            return;
        }
        //设置边距
        View view = window.getDecorView();
        // Clears the decor view padding so the layout is not inset by the window's default
        // padding; the window is then centered.
        view.setPadding(0, 0, 0, 0);
        //设置dialog在屏幕居中
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
    }

    protected void initDialog() {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
