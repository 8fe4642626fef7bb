/*
 * Links the ISuperToastStack interface name to SuperToastStackImpl. The set returned by getApis
 * holds that one name and is filled once in the static block. newImplInstance constructs a new
 * SuperToastStackImpl on each call.
 */
package com.duowan.makefriends.common.provider.home;

import com.duowan.makefriends.home.toast.viewmodel.SuperToastStackImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unused")
final public class ISuperToastStack_ImplHelper implements IFindImplClz {
    private static Set<String> sameImplClass = new HashSet<>();
    static{
        sameImplClass.add("com.duowan.makefriends.common.provider.home.ISuperToastStack");
    }

    @Override
    public SuperToastStackImpl newImplInstance() {
        return new SuperToastStackImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
