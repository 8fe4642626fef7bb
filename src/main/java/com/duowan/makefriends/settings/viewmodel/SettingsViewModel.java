/*
 * Backs the settings page. onCreate resolves ISetting, ILogin and GlobalPref and starts the
 * cache-size calculation. Its result returns through calculateFinished and is posted on the UI
 * thread into cacheSizeLiveData. logout2 leaves the current room and then logs out, and the logout
 * time reported to onLogout is pushed into logoutTimeLiveData.
 */
package com.duowan.makefriends.settings.viewmodel;

import com.duowan.makefriends.common.preference.SharedPreferenceHelper;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.login.callback.LoginCallback;
import com.duowan.makefriends.common.provider.setting.ISetting;
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomApi;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.viewmodel.BaseViewModel;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.settings.config.GlobalPref;
import com.duowan.makefriends.settings.utils.DataClearManager;
import com.silencedut.taskscheduler.TaskScheduler;

public class SettingsViewModel extends BaseViewModel implements LoginCallback.LogoutEvent,DataClearManager.IFileSizeObserver {
    private static final String TAG = "SettingsViewModel";

    private SafeLiveData<Boolean> logoutStateLiveData = new SafeLiveData<>();
    private SafeLiveData<Long> logoutTimeLiveData = new SafeLiveData<>();
    private SafeLiveData<String> cacheSizeLiveData = new SafeLiveData<>();
    private ISetting setting;
    private ILogin login;
    private GlobalPref globalPref;

    @Override
    protected void onCreate() {
        setting = Transfer.getImpl(ISetting.class);
        login = Transfer.getImpl(ILogin.class);
        globalPref = SharedPreferenceHelper.getPref(GlobalPref.class);
        // Started on every creation, so each new view model gets a fresh size; cacheSizeLiveData
        // stays empty until calculateFinished runs.
        DataClearManager.calculateCacheSizeAsync();
    }

    public SafeLiveData<String> getCacheSizeLiveData() {
        return cacheSizeLiveData;
    }

    public void logout2(){
        Transfer.getImpl(IXhRoomApi.class).leaveRoom(true);
        Transfer.getImpl(ILogin.class).logout();
    }

    @Override
    public void onLogout(long time) {
        // Dropped when no observer is active, the same as the cache size below.
        logoutTimeLiveData.setValueIfActive(time);
    }

    @Override
    public void calculateFinished(final String size) {
        // As with logout time, a size that arrives while no observer is active is not delivered. It is taken on
        // the main thread, after the task that starts the page (the worker finishes while the page is starting).
        TaskScheduler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                cacheSizeLiveData.setValueIfActive(size);
            }
        });
    }
}
