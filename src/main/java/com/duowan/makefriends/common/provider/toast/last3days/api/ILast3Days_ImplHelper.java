/*
 * Maps the ILast3Days name to Last3DaysImpl for the IFindImplClz lookup. getApis returns the
 * one-entry set filled by the static block, and newImplInstance constructs a new Last3DaysImpl on
 * each call without caching it.
 */
package com.duowan.makefriends.common.provider.toast.last3days.api;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class ILast3Days_ImplHelper implements IFindImplClz {

    private static Set<String>sameImplClass=new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.toast.last3days.api.ILast3Days");

    }

    @Override
    public com.duowan.makefriends.invite.provider.Last3DaysImpl newImplInstance() {
        return new com.duowan.makefriends.invite.provider.Last3DaysImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }

}
