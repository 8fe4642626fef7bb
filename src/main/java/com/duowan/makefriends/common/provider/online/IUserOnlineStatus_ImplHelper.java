/*
 * Registers UserOnlineStatusImpl for two interface names, the public IUserOnlineStatus and
 * IOnlineProtoLogic, so both resolve through this helper.
 */
package com.duowan.makefriends.common.provider.online;

import com.duowan.makefriends.online.api.UserOnlineStatusImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IUserOnlineStatus_ImplHelper implements IFindImplClz {
    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.online.IUserOnlineStatus");
        sameImplClass.add("com.duowan.makefriends.online.api.IOnlineProtoLogic");
    }

    public IUserOnlineStatus_ImplHelper() {
    }

    @Override
    public UserOnlineStatusImpl newImplInstance() {
        return new UserOnlineStatusImpl();
    }

    @Override
    public Set getApis() {
        // Hands back the shared static set itself; changing it alters the names for every caller.
        return sameImplClass;
    }
}
