/*
 * Binds the single IProtoHeaderAppender name to ProtoHeaderAppender for IFindImplClz. getApis
 * reports the one-entry set built in the static block, and newImplInstance returns a fresh
 * instance on every call rather than caching one.
 */
package com.duowan.makefriends.common.provider.svc.api;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IProtoHeaderAppender_ImplHelper implements IFindImplClz {

    private static Set<String>sameImplClass=new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender");

    }

    @Override
    public com.duowan.makefriends.settings.svc.ProtoHeaderAppender newImplInstance() {
        return new com.duowan.makefriends.settings.svc.ProtoHeaderAppender();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }

}
