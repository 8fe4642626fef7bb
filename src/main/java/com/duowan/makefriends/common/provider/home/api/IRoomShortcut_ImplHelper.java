/*
 * Links the IRoomShortcut interface name to IRoomShortcutImpl. getApis returns the shared
 * one-entry set that the static block fills when the class loads, and newImplInstance returns a
 * new IRoomShortcutImpl on each call.
 */
package com.duowan.makefriends.common.provider.home.api;

import com.duowan.makefriends.home.provider.IRoomShortcutImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unused")
final public class IRoomShortcut_ImplHelper implements IFindImplClz {
    private static Set<String> sameImplClass = new HashSet<>();
    static{
        sameImplClass.add("com.duowan.makefriends.common.provider.home.api.IRoomShortcut");
    }

    @Override
    public IRoomShortcutImpl newImplInstance() {
        return new IRoomShortcutImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
