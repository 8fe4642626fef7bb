/*
 * Hub lookup helper: it reports that PKConfigImpl serves the IPKConfig interface name, and it
 * builds a new PKConfigImpl on each newImplInstance call.
 */
package com.duowan.makefriends.game.config;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IPKConfig_ImplHelper implements IFindImplClz {

    /**
     * Interface names answered by this helper; the static block fills it once, when the class
     * loads.
     */
    private static Set<String> sameImplClass = new HashSet<String>();
    static {
        sameImplClass.add("com.duowan.makefriends.game.config.IPKConfig");
    }

    @Override
    public PKConfigImpl newImplInstance() {
        return new PKConfigImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }

}
