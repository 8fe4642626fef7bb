/*
 * Maps two interface names to one UserOnlineStatusImpl, so a lookup by either name is served by
 * the same implementation class.
 */
package com.duowan.makefriends.online.api;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IOnlineProtoLogic_ImplHelper implements IFindImplClz {

    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.online.IUserOnlineStatus");
        sameImplClass.add("com.duowan.makefriends.online.api.IOnlineProtoLogic");
    }

    @Override
    public UserOnlineStatusImpl newImplInstance() {
        // Returns a new instance on each call.
        return new UserOnlineStatusImpl();
    }

    @Override
    public Set getApis() {
        // Returns the static set itself, not a copy, so a caller that changes it changes it for
        // every later call.
        return sameImplClass;
    }
}
