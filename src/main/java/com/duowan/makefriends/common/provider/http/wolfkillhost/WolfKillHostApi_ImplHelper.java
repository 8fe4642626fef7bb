/*
 * Lookup helper that builds WolfKillHostImpl and reports WolfKillHostApi as the only API name it
 * serves, registered in its static block.
 */
package com.duowan.makefriends.common.provider.http.wolfkillhost;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class WolfKillHostApi_ImplHelper implements IFindImplClz {

    private static Set<String> sameImplClass = new HashSet<>();

    public WolfKillHostApi_ImplHelper(){
    }

    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.http.wolfkillhost.WolfKillHostApi");
    }

    @Override
    public WolfKillHostImpl newImplInstance() {
        return new WolfKillHostImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }

}
