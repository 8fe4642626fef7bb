/*
 * Registers UlinkConnectLogicImpl as the class behind the IUlinkConnectLogic name. getApis returns
 * the one-entry set built at class load, and newImplInstance creates a separate instance on every
 * call.
 */
package com.duowan.makefriends.common.provider.ulink;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IUlinkConnectLogic_ImplHelper implements IFindImplClz {

    private static Set<String>sameImplClass=new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.ulink.IUlinkConnectLogic");

    }

    @Override
    public com.duowan.makefriends.ulink.impl.UlinkConnectLogicImpl newImplInstance() {
        return new com.duowan.makefriends.ulink.impl.UlinkConnectLogicImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }

}
