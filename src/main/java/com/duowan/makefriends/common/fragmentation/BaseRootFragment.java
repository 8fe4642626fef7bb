/*
 * Provides an empty root fragment with no layout and no views, which BaseSupportActivity loads
 * first. The int given to newInstance is stored and returned as the status bar mode, and top
 * padding is always requested. When the host activity implements IBaseRootCallback, it is told
 * through onBaseRootReady once this fragment's view has been created.
 */
package com.duowan.makefriends.common.fragmentation;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

public class BaseRootFragment extends BaseSupportFragment {

    private IBaseRootCallback rootCallback;
    private int containerId = 2;
    public static BaseRootFragment newInstance(int containerId) {
        BaseRootFragment fragment = new BaseRootFragment();
        fragment.setContainerId(containerId);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews(View rootView) {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof IBaseRootCallback) {
            // Only a host implementing the callback is kept, so for any other activity
            // onViewCreated skips the notification.
            rootCallback = (IBaseRootCallback) activity;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (rootCallback != null) {
            rootCallback.onBaseRootReady();
        }
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    @Override
    public int getStatusBarMode() {
        return this.containerId;
    }

    @Override
    public boolean isRootPaddingTop() {
        return true;
    }

    public interface IBaseRootCallback {
        void onBaseRootReady();
    }
}
