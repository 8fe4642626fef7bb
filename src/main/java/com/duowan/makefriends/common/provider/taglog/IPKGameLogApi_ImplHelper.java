/*
 * Links the IPKGameLogApi name to PKGameLogApiImpl for IFindImplClz. The static block puts that
 * one name in the set that getApis returns, and newImplInstance builds a new PKGameLogApiImpl on
 * every call without keeping it.
 */
package com.duowan.makefriends.common.provider.taglog;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IPKGameLogApi_ImplHelper implements IFindImplClz {

    private static Set<String>sameImplClass=new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.taglog.IPKGameLogApi");

    }

    @Override
    public com.duowan.makefriends.common.log.PKGameLogApiImpl newImplInstance() {
        return new com.duowan.makefriends.common.log.PKGameLogApiImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }

}
