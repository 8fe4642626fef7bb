/*
 * Registers LoginLogic as the implementation for the ILoginLogic API name: getApis returns the
 * single-name set filled at class load, and newImplInstance creates a new LoginLogic on each call.
 */
package com.duowan.makefriends.login.api;

import com.duowan.makefriends.login.provider.LoginLogic;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class ILoginLogic_ImplHelper implements IFindImplClz {

    private static Set<String> sameImplClass;

    static {
        sameImplClass = new HashSet<>();
        sameImplClass.add("com.duowan.makefriends.login.api.ILoginLogic");
    }

    public LoginLogic newImplInstance() {
        return new LoginLogic();
    }

    public Set getApis() {
        return sameImplClass;
    }

}
