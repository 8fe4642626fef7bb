/*
 * Links the IPopWindow interface name to PopWindowImpl through IFindImplClz. newImplInstance
 * constructs a new PopWindowImpl on each call, and getApis returns the static set holding only
 * that name.
 */
package com.duowan.makefriends.home.api;

import com.duowan.makefriends.home.popwindow.PopWindowImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IPopWindow_ImplHelper implements IFindImplClz {

 private static Set<String> sameImplClass = new HashSet<>();
   static {
   sameImplClass.add("com.duowan.makefriends.home.api.IPopWindow");
    }

    @Override
    public PopWindowImpl newImplInstance() {
       return new PopWindowImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
