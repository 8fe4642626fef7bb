/*
 * Maps two interface names, IPush and IPushReceiver, to PushImpl. getApis returns the static set
 * filled in the class initializer, and newImplInstance creates a new PushImpl per call, so one
 * implementation class backs both interfaces.
 */
package com.duowan.makefriends.common.provider.push;

import com.duowan.makefriends.push.logic.PushImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final  class IPush_ImplHelper implements  IFindImplClz{
    private static Set<String> sameImplClass = new HashSet<>();
    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.push.IPush");
        sameImplClass.add("com.duowan.makefriends.push.api.IPushReceiver");
    }

    @Override
    public PushImpl newImplInstance() {
         return new PushImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
