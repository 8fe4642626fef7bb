/*
 * Pairs the single IPushJump interface name with a factory that creates a new PushJumpImpl on each
 * newImplInstance call. getApis returns the same static set object every time; the set is filled
 * once when the class loads.
 */
package com.duowan.makefriends.common.provider.push;

import com.duowan.makefriends.push.logic.PushJumpImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final  class IPushJump_ImplHelper implements  IFindImplClz{
    private static Set<String> sameImplClass = new HashSet<>();
    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.push.IPushJump");
    }

    @Override
    public PushJumpImpl newImplInstance() {
         return new PushJumpImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
