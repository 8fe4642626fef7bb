/*
 * Registers UpdateImpl as the one implementation behind two API interface names. getApis reports
 * both fully qualified names, and newImplInstance builds the object that serves them.
 */
package com.duowan.makefriends.update.fullupdate.api;

import com.duowan.makefriends.update.fullupdate.UpdateImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IUpdateApi_ImplHelper implements IFindImplClz {
    /**
     * Filled once by the static block below, and returned as is by getApis.
     */
    private static Set<String> sameImplClass = new HashSet<String>();

    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.update.api.IUpdate");
        sameImplClass.add("com.duowan.makefriends.update.fullupdate.api.IUpdateApi");
    }

    @Override
    public UpdateImpl newImplInstance() {
        // Each call returns a new UpdateImpl.
        return new UpdateImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
