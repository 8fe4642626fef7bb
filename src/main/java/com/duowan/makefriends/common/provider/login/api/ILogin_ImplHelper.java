/*
 * Registers LoginModel as the single implementation behind three interface names, so a lookup by
 * any of them is served by this helper.
 */
package com.duowan.makefriends.common.provider.login.api;

import com.duowan.makefriends.login.provider.LoginModel;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class ILogin_ImplHelper implements IFindImplClz {
    private static Set<String> sameImplClass = new HashSet<>();

    static {
        // Each added name is one interface this helper answers for; dropping a line removes that
        // name from the set getApis returns.
        sameImplClass.add("com.duowan.makefriends.login.api.ILoginModel");
        sameImplClass.add("com.duowan.makefriends.login.api.ILoginHelp");
        sameImplClass.add("com.duowan.makefriends.common.provider.login.api.ILogin");
    }

    public ILogin_ImplHelper() {
    }

    @Override
    public LoginModel newImplInstance() {
        return new LoginModel();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
