/*
 * Implements IFindImplClz so that IXhPrivilegeApi from the common provider package and
 * IXhPrivilegeApiInner both map to XhPrivilegeImpl, created fresh on each newImplInstance call.
 */
package com.duowan.makefriends.xunhuan.common.api;

import com.duowan.makefriends.xunhuan.common.impl.XhPrivilegeImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IXhPrivilegeApiInner_ImplHelper implements IFindImplClz{

    private static Set<String> sameImplClass = new HashSet<>();

    static {
        // The two names come from different packages; HashSet iteration order is unspecified, so
        // nothing should rely on it.
        sameImplClass.add("com.duowan.makefriends.common.provider.privilege.IXhPrivilegeApi");
        sameImplClass.add("com.duowan.makefriends.xunhuan.common.api.IXhPrivilegeApiInner");
    }

    @Override
    public com.duowan.makefriends.xunhuan.common.impl.XhPrivilegeImpl newImplInstance(){
        return new com.duowan.makefriends.xunhuan.common.impl.XhPrivilegeImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }

}
