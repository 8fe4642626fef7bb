/*
 * Maps the IPersonal interface name to PersonalImpl; newImplInstance returns a new PersonalImpl on
 * each call.
 */
package com.duowan.makefriends.common.provider.personaldata.api;

import com.duowan.makefriends.personaldata.provider.PersonalImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IPersonal_ImplHelper implements IFindImplClz {
    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.personaldata.api.IPersonal");
    }

    public IPersonal_ImplHelper() {
    }

    @Override
    public PersonalImpl newImplInstance() {
        return new PersonalImpl();
    }

    @Override
    public Set getApis() {
        // Returns the same static set on every call, shared by all instances of this helper.
        return sameImplClass;
    }
}
