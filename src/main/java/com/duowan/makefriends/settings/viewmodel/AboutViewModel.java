/*
 * Holds the app's version name: onCreate creates the LiveData, and loadAppVersion, which needs
 * onCreate to have run first, reads the name from AppInfo and publishes it.
 */
package com.duowan.makefriends.settings.viewmodel;

import com.duowan.makefriends.framework.appinfo.AppInfo;
import com.duowan.makefriends.framework.viewmodel.BaseViewModel;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;

public class AboutViewModel extends BaseViewModel {

    private SafeLiveData<String> appVersion;

    @Override
    protected void onCreate() {
        appVersion = new SafeLiveData<>();
    }

    public void loadAppVersion() {
        String version = AppInfo.INSTANCE.getAppVersionName2();
        appVersion.updateValue(version);
    }

    public SafeLiveData<String> getAppVersion() {
        return appVersion;
    }
}
