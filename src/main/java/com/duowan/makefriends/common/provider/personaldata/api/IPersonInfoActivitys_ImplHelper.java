/*
 * Maps the IPersonInfoActivitys interface name to PersonInfoActivitysImpl, so lookups by that name
 * are served by this helper.
 */
package com.duowan.makefriends.common.provider.personaldata.api;

import com.duowan.makefriends.personaldata.provider.PersonInfoActivitysImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IPersonInfoActivitys_ImplHelper implements IFindImplClz {
    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.personaldata.api.IPersonInfoActivitys");
    }

    public IPersonInfoActivitys_ImplHelper() {
    }

    @Override
    public PersonInfoActivitysImpl newImplInstance() {
        // Every call builds a new PersonInfoActivitysImpl; caching, if any, happens outside this
        // class.
        return new PersonInfoActivitysImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
