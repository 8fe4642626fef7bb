/*
 * Registers LoginReportImpl as the implementation of the ILoginReport API name; the one-name set
 * is built at class load and returned by getApis, while newImplInstance builds a new
 * LoginReportImpl on each call.
 */
package com.duowan.makefriends.login.api;

import com.duowan.makefriends.login.provider.LoginReportImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class ILoginReport_ImplHelper implements IFindImplClz {

    private static Set<String> sameImplClass;

    static {
        sameImplClass = new HashSet<>();
        sameImplClass.add("com.duowan.makefriends.login.api.ILoginReport");
    }

    public LoginReportImpl newImplInstance() {
        return new LoginReportImpl();
    }

    public Set getApis() {
        return sameImplClass;
    }

}
