/*
 * Implements IFindImplClz for XhGodRichApiImpl, naming IXhGodRichApi as the one interface it
 * serves and building a new XhGodRichApiImpl per newImplInstance call.
 */
package com.duowan.makefriends.xunhuan.common.api;

import com.duowan.makefriends.xunhuan.common.impl.XhGodRichApiImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IXhGodRichApi_ImplHelper implements IFindImplClz{

    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.xunhuan.common.api.IXhGodRichApi");
    }

    @Override
    public com.duowan.makefriends.xunhuan.common.impl.XhGodRichApiImpl newImplInstance(){
        return new com.duowan.makefriends.xunhuan.common.impl.XhGodRichApiImpl();
    }

    /**
     * Every call returns one shared static set; changes made through it reach all later callers.
     */
    @Override
    public Set getApis() {
        return sameImplClass;
    }

}
