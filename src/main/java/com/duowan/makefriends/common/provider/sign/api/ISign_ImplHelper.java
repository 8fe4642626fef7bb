/*
 * Tells the IFindImplClz lookup that two interface names, ISign and ISignInner, are served by one
 * class. getApis returns the name set filled in the static block, and newImplInstance builds a new
 * SignImpl on each call.
 */
package com.duowan.makefriends.common.provider.sign.api;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class ISign_ImplHelper implements IFindImplClz {

    /**
     * Filled once when the class loads; getApis hands out this same mutable set, not a copy.
     */
    private static Set<String>sameImplClass=new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.sign.api.ISign");
        sameImplClass.add("com.duowan.makefriends.signin.api.ISignInner");

    }

    @Override
    public com.duowan.makefriends.signin.impl.SignImpl newImplInstance() {
        return new com.duowan.makefriends.signin.impl.SignImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }

}
