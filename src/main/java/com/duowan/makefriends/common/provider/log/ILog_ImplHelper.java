/*
 * Maps the ILog interface name to ComposorLogImpl, so a lookup for ILog gets an instance from
 * newImplInstance.
 */
package com.duowan.makefriends.common.provider.log;

import com.duowan.makefriends.settings.log.ComposorLogImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class ILog_ImplHelper implements IFindImplClz {
    private static Set<String> sameImplClass = new HashSet<>();

    static {
        // Only one interface name is registered, so this helper serves ILog alone.
        sameImplClass.add("com.duowan.makefriends.common.provider.log.ILog");
    }

    public ILog_ImplHelper() {
    }

    @Override
    public ComposorLogImpl newImplInstance() {
        return new ComposorLogImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
