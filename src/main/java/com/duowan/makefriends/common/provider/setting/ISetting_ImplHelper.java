/*
 * Maps the ISetting name to SettingImpl so IFindImplClz callers can build the implementation and
 * read its API set.
 */
package com.duowan.makefriends.common.provider.setting;

import com.duowan.makefriends.settings.SettingImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

/**
 * The impl of {@link ISetting}
 */
public final class ISetting_ImplHelper implements IFindImplClz {

    private static Set<String> sameImplClass = new HashSet<>();

    static {
        // Stored as a string literal, so it does not follow a rename of ISetting.
        sameImplClass.add("com.duowan.makefriends.common.provider.setting.ISetting");
    }

    @Override
    public SettingImpl newImplInstance() {
        return new SettingImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
