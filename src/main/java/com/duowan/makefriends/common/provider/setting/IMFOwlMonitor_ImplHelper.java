/*
 * Registers MFOwlMonitorImpl for the IMFOwlMonitor name through IFindImplClz: one method builds
 * the instance, the other reports the API names.
 */
package com.duowan.makefriends.common.provider.setting;

import com.duowan.makefriends.settings.owlmonitor.MFOwlMonitorImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

/**
 * The impl of {@link IMFOwlMonitor}
 */
public final class IMFOwlMonitor_ImplHelper implements IFindImplClz {

    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.setting.IMFOwlMonitor");
    }

    @Override
    public MFOwlMonitorImpl newImplInstance() {
        // Returns a new MFOwlMonitorImpl on every call; nothing is cached here.
        return new MFOwlMonitorImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
