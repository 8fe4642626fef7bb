/*
 * Registers UserInfoPool2 as the implementation behind the one IUserInfoPool interface name. It
 * creates a new instance on every request and returns its shared static name set as the API list.
 */
package com.duowan.makefriends.personaldata.api;

import com.duowan.makefriends.personaldata.model.UserInfoPool2;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IUserInfoPool_ImplHelper implements IFindImplClz {

    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.personaldata.api.IUserInfoPool");
    }

    @Override
    public UserInfoPool2 newImplInstance() {
        return new UserInfoPool2();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
