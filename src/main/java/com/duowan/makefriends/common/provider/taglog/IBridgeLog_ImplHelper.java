/*
 * Registers BridgeLogImpl as the class behind the IBridgeLog name. The static block fills a
 * one-entry name set that getApis returns, and newImplInstance constructs a new BridgeLogImpl each
 * time it is called.
 */
package com.duowan.makefriends.common.provider.taglog;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IBridgeLog_ImplHelper implements IFindImplClz {

    private static Set<String>sameImplClass=new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.taglog.IBridgeLog");

    }

    @Override
    public com.duowan.makefriends.provider.BridgeLogImpl newImplInstance() {
        return new com.duowan.makefriends.provider.BridgeLogImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }

}
