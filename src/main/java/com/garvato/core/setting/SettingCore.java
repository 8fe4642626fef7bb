package com.garvato.core.setting;

import com.garvato.core.ICoreService;

/**
 * The app settings the core keeps: push notification switches and the cache.
 */
public interface SettingCore extends ICoreService {
    void init();

    /** Deletes the app's cached files. */
    void clearCache();

    /** 1: pushes shown, 0: not. */
    int getPushStatus();

    void setPushStatus(int status);

    /** 0 when the user turned push off. */
    long getPushSwitch();

    void setPushSwitch(boolean on);

    /** Whether the system's notification permission differs from the state last stored. */
    boolean isAppPushSwitchChanged();

    void setAppPushState(int state);

    void syncPushStatus(boolean on);

    void requestUserSetting(long uid);
}
