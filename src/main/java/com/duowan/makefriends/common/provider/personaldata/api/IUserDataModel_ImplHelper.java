/*
 * Maps the IUserDataModel interface name to IUserDataModelImpl, returned fresh by newImplInstance.
 */
package com.duowan.makefriends.common.provider.personaldata.api;

import com.duowan.makefriends.personaldata.provider.IUserDataModelImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IUserDataModel_ImplHelper implements IFindImplClz {
    private static Set<String> sameImplClass = new HashSet<>();

    static {
        // Only this one name is added, so getApis reports a single interface served by this
        // helper.
        sameImplClass.add("com.duowan.makefriends.common.provider.personaldata.api.IUserDataModel");
    }

    public IUserDataModel_ImplHelper() {
    }

    @Override
    public IUserDataModelImpl newImplInstance() {
        return new IUserDataModelImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
