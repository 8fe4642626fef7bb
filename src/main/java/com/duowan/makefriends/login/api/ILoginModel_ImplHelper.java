/*
 * Maps three API names to LoginModel for the implementation finder; the name set is built once in
 * the static block, getApis returns that shared set, and newImplInstance creates a new LoginModel
 * on each call.
 */
package com.duowan.makefriends.login.api;

import com.duowan.makefriends.login.provider.LoginModel;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class ILoginModel_ImplHelper implements IFindImplClz {

    private static Set<String> sameImplClass;

    static {
        sameImplClass = new HashSet<>();
        // Matches the set in ILoginHelp_ImplHelper name for name, so both helpers resolve these
        // APIs to LoginModel.
        sameImplClass.add("com.duowan.makefriends.login.api.ILoginModel");
        sameImplClass.add("com.duowan.makefriends.login.api.ILoginHelp");
        sameImplClass.add("com.duowan.makefriends.common.provider.login.api.ILogin");
    }

    public LoginModel newImplInstance() {
        return new LoginModel();
    }

    public Set getApis() {
        return sameImplClass;
    }

}
