/*
 * Lists the same three interface names as IUlinkEnvSetting_ImplHelper and returns the same
 * UlinkGameImpl class, so looking up any of IGameController, IUlinkGame or IUlinkEnvSetting yields
 * that implementation, built new on each newImplInstance call.
 */
package com.duowan.makefriends.common.provider.ulink;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IUlinkGame_ImplHelper implements IFindImplClz {

    private static Set<String>sameImplClass=new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.ulink.api.IGameController");
        sameImplClass.add("com.duowan.makefriends.common.provider.ulink.IUlinkGame");
        sameImplClass.add("com.duowan.makefriends.common.provider.ulink.IUlinkEnvSetting");

    }

    @Override
    public com.duowan.makefriends.ulink.impl.UlinkGameImpl newImplInstance() {
        return new com.duowan.makefriends.ulink.impl.UlinkGameImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }

}
