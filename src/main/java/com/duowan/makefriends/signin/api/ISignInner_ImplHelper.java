/*
 * Tells the hub lookup which implementation serves two API interfaces: getApis returns the two
 * interface names listed below, and newImplInstance builds a new SignImpl on each call.
 */
package com.duowan.makefriends.signin.api;

import com.duowan.makefriends.signin.impl.SignImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class ISignInner_ImplHelper implements IFindImplClz {

    public ISignInner_ImplHelper() {

    }

    /**
     * Shared by every helper instance and filled once by the static block; getApis returns this
     * same set object.
     */
    private static Set<String> sameImplClass = new HashSet();
    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.sign.api.ISign");
        sameImplClass.add("com.duowan.makefriends.signin.api.ISignInner");
    }

    @Override
    public  SignImpl newImplInstance() {
        return new  SignImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
