/*
 * Registers LoginUserHeaderLogic under the ILoginUserHeaderLogic API name: the static block fills
 * a one-name set at class load, getApis returns it, and newImplInstance constructs a new
 * LoginUserHeaderLogic on every call.
 */
package com.duowan.makefriends.login.api;

import com.duowan.makefriends.login.provider.LoginUserHeaderLogic;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class ILoginUserHeaderLogic_ImplHelper implements IFindImplClz {

    private static Set<String> sameImplClass;

    static {
        sameImplClass = new HashSet<>();
        sameImplClass.add("com.duowan.makefriends.login.api.ILoginUserHeaderLogic");
    }

    public LoginUserHeaderLogic newImplInstance() {
        return new LoginUserHeaderLogic();
    }

    public Set getApis() {
        return sameImplClass;
    }

}
