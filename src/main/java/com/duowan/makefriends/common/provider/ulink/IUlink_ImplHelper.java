/*
 * Binds the single IUlink name to UlinkImpl for IFindImplClz. getApis returns the one-entry set
 * filled by the static block, and newImplInstance returns a new UlinkImpl on each call.
 */
package com.duowan.makefriends.common.provider.ulink;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IUlink_ImplHelper implements IFindImplClz {

    private static Set<String>sameImplClass=new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.ulink.IUlink");

    }

    @Override
    public com.duowan.makefriends.ulink.impl.UlinkImpl newImplInstance() {
        return new com.duowan.makefriends.ulink.impl.UlinkImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }

}
