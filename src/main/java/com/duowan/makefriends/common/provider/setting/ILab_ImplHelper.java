/*
 * Names ILabImpl as the implementation of ILab, returning a new instance per call and a one-name
 * API set.
 */
package com.duowan.makefriends.common.provider.setting;

import com.duowan.makefriends.settings.viewmodel.ILabImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

/**
 * The impl of {@link ILab}
 */
public final class ILab_ImplHelper implements IFindImplClz {

    private static Set<String> sameImplClass = new HashSet<>();

    static {
        // Held as a string, so moving ILab leaves this entry unchanged.
        sameImplClass.add("com.duowan.makefriends.common.provider.setting.ILab");
    }

    @Override
    public ILabImpl newImplInstance() {
        return new ILabImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
