/*
 * Implements IFindImplClz for IShowTipConfigApi: getApis reports the one interface name and
 * newImplInstance creates a fresh ShowTipConfigApiImpl on every call.
 */
package com.duowan.makefriends.redpackets.api;

import com.duowan.makefriends.redpackets.provider.ShowTipConfigApiImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IShowTipConfigApi_ImplHelper implements IFindImplClz {

    /**
     * Shared static set, filled once when the class loads and handed out unchanged by getApis.
     */
    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.redpackets.api.IShowTipConfigApi");
    }

    @Override
    public ShowTipConfigApiImpl newImplInstance() {
        return new ShowTipConfigApiImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
