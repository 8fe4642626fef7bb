/*
 * Connects the IStatusBarProvider name to StatusBarImpl, with newImplInstance creating it and
 * getApis reporting the single served name.
 */
package com.duowan.makefriends.common.provider.setting;

import com.duowan.makefriends.settings.statusbar.StatusBarImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

/**
 * The impl of {@link IStatusBarProvider}
 */
public final class IStatusBarProvider_ImplHelper implements IFindImplClz {

    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.setting.IStatusBarProvider");
    }

    @Override
    public StatusBarImpl newImplInstance() {
        // A new StatusBarImpl is created per call; the helper holds none.
        return new StatusBarImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
