/*
 * Base for placeholder state fragments. It holds one externally set click listener that subclasses
 * forward clicks to, plus a shared no-network toast.
 */
package com.yy.mobile.ui.common;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.yy.mobile.config.AppConfig;

/**
 * 管理一些状态页面的基类，维护一个OnClickListener。
 */
public abstract class BaseStateFragment extends Fragment implements ClickListenerHolder {
    protected View.OnClickListener clickListener;

    @Override
    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    /** 网络不可用 */
    public void showNetworkError() {
        // Takes its context from AppConfig rather than from the fragment itself.
        Toast.makeText(AppConfig.getInstance().getContext(), "网络不可用", Toast.LENGTH_SHORT).show();
    }
}
