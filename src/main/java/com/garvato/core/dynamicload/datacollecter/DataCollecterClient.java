/*
 * Supplies the download library with a data-collection switch, the current user id and a dev/test
 * flag, and pushes changes to the first two into DownloadManager. It registers itself with
 * CoreManager3 on construction, so the annotated handlers receive remote-config and auth events.
 * The switch starts on and is pushed only when a config update actually flips it. The uid is
 * pushed on each login with a new id, and on logout or kick-off when it isn't already 0.
 */
package com.garvato.core.dynamicload.datacollecter;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.log.LogFacade;
import com.garvato.core.CoreEvent;
import com.garvato.core.Env;
import com.garvato.core.EnvUriSetting;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.CoreManager3;
import com.garvato.core.logupload.ILogUploadClient;

import downloader.client.BasicParamsProvider;
import downloader.DownloadManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataCollecterClient implements BasicParamsProvider {

    public static final String ITEM_KEY = "DynamicLoadDataCollecter";
    public static final String SWITCH_ON = "1";

    private boolean switchOn = true;
    /**
     * -1 means no auth event has arrived yet, and getUid then falls back to a live login lookup;
     * logout and kick-off store 0, not -1, so after them the lookup is no longer used.
     */
    private long uid = -1;

    public DataCollecterClient() {
        CoreManager3.addClient(this);
    }

    @CoreEvent(coreClientClass = ILogUploadClient.class)
    public void onRequestOtherInfoNotify(JSONObject jsonObj){
        parseSwitch(jsonObj);
    }

    private void parseSwitch(JSONObject jsonObj) {
        // Saved so DownloadManager is told only on a real change; a null object, no matching entry
        // or a parse failure leaves the value as it was and sends nothing.
        boolean old = switchOn;
        if (jsonObj != null){
            try {
                JSONArray dataJsonArray = jsonObj.getJSONArray("data");
                if (dataJsonArray != null){
                    for (int i = 0; i < dataJsonArray.length(); i++) {
                        JSONObject jsonObject = dataJsonArray.getJSONObject(i);
                        // Each matching entry overwrites the switch, so with duplicates the last
                        // one wins; any switchs value other than "1" turns it off.
                        if (jsonObject.getString("itemKey").equals(ITEM_KEY)){
                            switchOn = jsonObject.getString("switchs").equals(SWITCH_ON);
                        }
                    }
                    LogFacade.debug(this, "reportSwitch =" + dataJsonArray.toString());
                }
            } catch (Throwable e){
                LogFacade.error(this, "[reportTo3rd] get mReportState error =" + e);
            }
        }

        if (old != switchOn) {
            notifySwitchChanged(switchOn);
        }
    }

    @Override
    public boolean isDataCollecterSwitchOn() {
        return switchOn;
    }

    @Override
    public long getUid() {
        return uid == -1 ? LoginUtil.getCurrentUserId() : uid;
    }

    @Override
    public boolean isDevVer() {
        return Env.instance().getUriSetting() == EnvUriSetting.Dev || Env.instance().getUriSetting() == EnvUriSetting.Test;
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLoginSucceed(long uid) {
        if (this.uid != uid) {
            this.uid = uid;
            notifyUidChanged();
        }
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLogout() {
        if (this.uid != 0) {
            this.uid = 0;
            notifyUidChanged();
        }
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onKickOff(byte[] b, int a) {
        if (this.uid != 0) {
            this.uid = 0;
            notifyUidChanged();
        }
    }

    private void notifyUidChanged() {
        DownloadManager.getInstance().setUid(uid);
    }

    private void notifySwitchChanged(boolean switchOn) {
        DownloadManager.getInstance().setDataCollecterSwitch(switchOn);
    }
}
