/*
 * Lets SessionImpl serve both ISessionLogic and ISessionProvider by name. getApis returns the
 * two-entry static set and newImplInstance constructs a new SessionImpl per call. The set itself
 * is returned, not a copy, so anything added to it changes later results.
 */
package com.duowan.makefriends.im.api;

import com.duowan.makefriends.im.session.SessionImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class ISessionLogic_ImplHelper implements IFindImplClz {

    private static Set<String> sameImplClass= new java.util.HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.im.api.ISessionLogic");
        sameImplClass.add("com.duowan.makefriends.common.provider.im.api.ISessionProvider");
    }

    @Override
    public SessionImpl newImplInstance() {
        return new SessionImpl();
    }

    @Override
    public Set getApis(){
        return sameImplClass;
    }
}
