/*
 * Pairs a set of two fully qualified interface names with a factory for their implementation.
 * getApis returns the static set filled once when the class loads, and newImplInstance builds a
 * fresh XhPrivilegeImpl on every call, so both names map to one class.
 */
package com.duowan.makefriends.common.provider.privilege;

import com.duowan.makefriends.xunhuan.common.impl.XhPrivilegeImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final  class IXhPrivilegeApi_ImplHelper implements  IFindImplClz{
    private static Set<String> sameImplClass = new HashSet<>();
    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.privilege.IXhPrivilegeApi");
        sameImplClass.add("com.duowan.makefriends.xunhuan.common.api.IXhPrivilegeApiInner");
    }

    @Override
    public XhPrivilegeImpl newImplInstance() {
         return new XhPrivilegeImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
