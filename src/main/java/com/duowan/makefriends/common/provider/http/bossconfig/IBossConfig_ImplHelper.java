/*
 * Lookup helper that creates BossConfigImpl instances and reports IBossConfig as the single API
 * name those instances serve.
 */
package com.duowan.makefriends.common.provider.http.bossconfig;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IBossConfig_ImplHelper implements IFindImplClz {

    /**
     * Filled once in the static block and returned as is by getApis.
     */
    private static Set<String> sameImplClass = new HashSet<>();

    public IBossConfig_ImplHelper(){
    }

    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.http.bossconfig.IBossConfig");
    }

    @Override
    public BossConfigImpl newImplInstance() {
        return new BossConfigImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }

}
