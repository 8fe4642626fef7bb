/*
 * Pairs the IImEmotion interface name with a factory for ImEmotionImpl. getApis returns the
 * one-name static set, and newImplInstance builds a fresh ImEmotionImpl on each call.
 */
package com.duowan.makefriends.im.api;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IImEmotion_ImplHelper implements IFindImplClz {

    private static Set<String> sameImplClass= new java.util.HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.im.api.IImEmotion");
    }

    @Override
    public ImEmotionImpl newImplInstance() {
        return new ImEmotionImpl();
    }

    @Override
    public Set getApis(){
        return sameImplClass;
    }
}
