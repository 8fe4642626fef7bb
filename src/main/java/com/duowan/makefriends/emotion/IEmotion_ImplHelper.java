/*
 * Registration helper for the hub annotation lookup. newImplInstance builds a new EmtionImpl on
 * every call, and getApis returns a static set that holds only the IEmotion interface name, which
 * ties that interface to this implementation.
 */
package com.duowan.makefriends.emotion;

import com.duowan.makefriends.emotion.model.EmtionImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IEmotion_ImplHelper implements IFindImplClz {

    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.emotion.IEmotion");
    }

    @Override
    public EmtionImpl newImplInstance() {
        return new EmtionImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
