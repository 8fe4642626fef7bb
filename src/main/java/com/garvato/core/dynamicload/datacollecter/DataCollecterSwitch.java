/*
 * Holds the on/off state for the test downloads, set from remote config delivered through the
 * log-upload client event. It starts off. In each config object's data array, the last entry whose
 * itemKey matches sets it, and any switchs value other than "1" means off. After every
 * notification, even a null, failed or non-matching one, DataCollecterManager.refreshConfig passes
 * the current state on to the loader.
 */
package com.garvato.core.dynamicload.datacollecter;

import com.yy.mobile.util.log.LogFacade;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager3;
import com.garvato.core.logupload.ILogUploadClient;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataCollecterSwitch {
    public static final String ITEM_KEY = "DynamicLoadDataCollecter";
    public static final String SWITCH_ON = "1";

    private boolean switchOn = false;

    public DataCollecterSwitch() {
        CoreManager3.addClient(this);
    }

    @CoreEvent(coreClientClass = ILogUploadClient.class)
    public void onRequestOtherInfoNotify(JSONObject jsonObj){
        parseSwitch(jsonObj);
    }

    private void parseSwitch(JSONObject jsonObj) {
        if (jsonObj != null){
            try {
                JSONArray dataJsonArray = jsonObj.getJSONArray("data");
                if (dataJsonArray != null){
                    for (int i = 0; i < dataJsonArray.length(); i++) {
                        JSONObject jsonObject = dataJsonArray.getJSONObject(i);
                        if (jsonObject.getString("itemKey").equals(ITEM_KEY)){
                            switchOn = jsonObject.getString("switchs").equals(SWITCH_ON);
                        }
                    }
                    LogFacade.debug(this, "reportSwitch =" + dataJsonArray.toString());
                }
            } catch (Throwable e){
                // A failure partway through the array keeps any value that earlier entries already
                // set.
                LogFacade.error(this, "[reportTo3rd] get mReportState error =" + e);
            }
        }
        //配置变化后刷新配置
        DataCollecterManager.getInstance().refreshConfig();
    }

    public boolean isSwitchOn(){
        return switchOn;
    }
}
