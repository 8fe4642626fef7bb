/*
 * Lets the hub find the implementation of IRemoteDebug. getApis names the interface it serves, and
 * newImplInstance builds a RemoteDebugImpl.
 */
package com.duowan.makefriends.common.provider.game;

import com.duowan.makefriends.common.debug.RemoteDebugImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IRemoteDebug_ImplHelper implements IFindImplClz {

    /**
     * The set is filled once in the static block and then shared. getApis returns this very set,
     * so any change made to it is seen by every caller.
     */
    private static Set<String> sameImplClass = new HashSet<>();
    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.game.IRemoteDebug");
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }

    @Override
    public RemoteDebugImpl newImplInstance() {
        return new RemoteDebugImpl();
    }

}
