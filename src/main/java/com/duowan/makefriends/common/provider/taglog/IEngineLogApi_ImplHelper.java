/*
 * Registers EngineLogApiImpl as the class behind the IEngineLogApi name. getApis returns the
 * one-entry set filled at class load, and newImplInstance creates a separate EngineLogApiImpl on
 * each call, holding no instance itself.
 */
package com.duowan.makefriends.common.provider.taglog;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IEngineLogApi_ImplHelper implements IFindImplClz {

    private static Set<String>sameImplClass=new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.taglog.IEngineLogApi");

    }

    @Override
    public com.duowan.makefriends.provider.EngineLogApiImpl newImplInstance() {
        return new com.duowan.makefriends.provider.EngineLogApiImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }

}
