/*
 * Implements IFindImplClz to tie the IHomeComponentData interface name to its implementation.
 * newImplInstance builds a fresh IHomeComponentDataImpl on every call, and getApis returns the
 * static set filled once in the class initializer.
 */
package com.duowan.makefriends.home.api;

import com.duowan.makefriends.home.provider.IHomeComponentDataImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IHomeComponentData_ImplHelper implements IFindImplClz {

 /**
  * Holds only the single interface name added in the static block below, and the same set object
  * is returned on every getApis call.
  */
 private static Set<String> sameImplClass = new HashSet<>();
   static {
   sameImplClass.add("com.duowan.makefriends.home.api.IHomeComponentData");
    }

    @Override
    public IHomeComponentDataImpl newImplInstance() {
       return new IHomeComponentDataImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
