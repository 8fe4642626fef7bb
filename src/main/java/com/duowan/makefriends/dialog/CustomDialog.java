/*
 * Base for dialogs that supply their own view. The constructor gives each instance a plain
 * BaseDialog.Builder, so builder-backed options such as outside-touch cancellation work without a
 * build() step. Subclasses must implement onCreateView.
 */
package com.duowan.makefriends.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自定义样式的dialog, 继承此类，提供自定义视图的一些常用方法，<br/>
 * 子类可开放其父类{@link BaseDialog}的一些方法 <br/>
 * 子类需要个自实现 {@link #onCreateView}方法 <br/>
 * 子类建议使用 更好的命名
 */
public abstract class CustomDialog extends BaseDialog {

    public CustomDialog() {
        super();
        builder = new Builder();
    }

    public void setCancelableOnTouchOutside(boolean flag) {
        builder.setCanceledOnTouchOutside(flag);
    }

    @Override
    public abstract View onCreateView(LayoutInflater inflater,
                                      ViewGroup container,
                                      Bundle savedInstanceState);
}
