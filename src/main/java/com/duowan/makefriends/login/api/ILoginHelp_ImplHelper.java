/*
 * Maps three API names to LoginModel for the implementation finder: the static block fills the
 * name set once at class load, getApis returns it, and newImplInstance builds a new LoginModel on
 * each call.
 */
package com.duowan.makefriends.login.api;

import com.duowan.makefriends.login.provider.LoginModel;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class ILoginHelp_ImplHelper implements IFindImplClz {

    private static Set<String> sameImplClass;

    static {
        sameImplClass = new HashSet<>();
        // The same three names appear in ILoginModel_ImplHelper, which also yields LoginModel.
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
