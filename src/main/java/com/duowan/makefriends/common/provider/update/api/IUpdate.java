package com.duowan.makefriends.common.provider.update.api;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.ui.BaseFragment;

/**
 * Update components interface.
 */
public interface IUpdate extends ICoreApi {

    /**
     * Check for updates.
     */
    void checkUpdate();

    /**
     * When user pressing cancel button of update dialog.
     */
    void onUserClickCancel();

    /**
     *显示更新弹窗
     */
    void showUpdateDialogIfNecessary();
    
    /**
     * 获取更新界面实例
     */
    BaseFragment provideUpdateFragment();
}
