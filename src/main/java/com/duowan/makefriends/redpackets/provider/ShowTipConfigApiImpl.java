/*
 * Backs IShowTipConfigApi with the RedPacketShowTipConfig preference, keying each entry by the
 * uid's decimal string, so a uid reads true only after it has been stored as true.
 */
package com.duowan.makefriends.redpackets.provider;

import com.duowan.makefriends.common.preference.SharedPreferenceHelper;
import com.duowan.makefriends.redpackets.api.IShowTipConfigApi;
import com.silencedut.hub_annotation.HubInject;

@HubInject(api = IShowTipConfigApi.class)
public class ShowTipConfigApiImpl implements IShowTipConfigApi {

    @Override
    public void onCreate() {

    }

    @Override
    public boolean isShow(long uid) {
        return SharedPreferenceHelper.getPreference(RedPacketShowTipConfig.class).getConfig(String.valueOf(uid), false);
    }

    @Override
    public void addShowUser(long uid) {
        // Uid 0 is dropped here, so this method never marks it and isShow(0) keeps its false
        // default.
        if (uid == 0) {
            return;
        }
        SharedPreferenceHelper.getPreference(RedPacketShowTipConfig.class).saveConfig(String.valueOf(uid), true);
    }

}
