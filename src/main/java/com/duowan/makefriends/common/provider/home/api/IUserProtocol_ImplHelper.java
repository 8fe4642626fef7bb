/*
 * Links the IUserProtocol interface name to UserProtocolImpl. The one-entry set is built once in
 * the static block and returned by getApis on each call. newImplInstance gives back a new
 * UserProtocolImpl every time.
 */
package com.duowan.makefriends.common.provider.home.api;

import com.duowan.makefriends.home.provider.UserProtocolImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unused")
final public class IUserProtocol_ImplHelper implements IFindImplClz {
    private static Set<String> sameImplClass = new HashSet<>();
    static{
        sameImplClass.add("com.duowan.makefriends.common.provider.home.api.IUserProtocol");
    }

    @Override
    public UserProtocolImpl newImplInstance() {
        return new UserProtocolImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
