/*
 * Implements ILab by keeping the statistics upload URL in LabPref; onCreate loads the pref and
 * must run before either accessor is used.
 */
package com.duowan.makefriends.settings.viewmodel;

import com.duowan.makefriends.common.preference.SharedPreferenceHelper;
import com.duowan.makefriends.common.provider.setting.ILab;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.settings.config.LabPref;
import com.silencedut.hub_annotation.HubInject;

@HubInject(api = ILab.class)
public class ILabImpl implements ILab{

    private LabPref  labPref;
    @Override
    public void onCreate() {
        labPref = SharedPreferenceHelper.getPref(LabPref.class);
    }

    @Override
    public String getHiidoStatisticUrl() {
        String hiidoUrl = labPref.getHiidoUrl();
        // An empty stored value, as FP.isEmpty judges it, falls back to the built-in test
        // endpoint, and nothing is written back to the pref.
        if (FP.isEmpty(hiidoUrl)) {
            hiidoUrl = "http://datatest.stats.example/c.gif";
        }

        return hiidoUrl;
    }

    @Override
    public void setHiidoStatisticUrl(String hiidoUrl) {
        labPref.setHiidoUrl(hiidoUrl);
    }
}
