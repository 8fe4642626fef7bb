/*
 * Pairs the IBossComonConfig API name with BossCommonConfigImpl, so an IFindImplClz lookup can
 * create the implementation and list what it serves.
 */
package com.duowan.makefriends.common.provider.setting;

import com.duowan.makefriends.settings.BossCommonConfigImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

/**
 * The impl of {@link IBossComonConfig}
 */
public final class IBossComonConfig_ImplHelper implements IFindImplClz {

    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.setting.IBossComonConfig");
    }

    @Override
    public BossCommonConfigImpl newImplInstance() {
        // Creates a fresh BossCommonConfigImpl each time it is called.
        return new BossCommonConfigImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
