/*
 * Lets the hub find the implementation of IRemoteGameDebuggerApi. getApis names the interface it
 * serves, and newImplInstance builds a RemoteGameDebugger.
 */
package com.duowan.makefriends.common.provider.game;

import com.duowan.makefriends.common.debug.RemoteGameDebugger;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IRemoteGameDebuggerApi_ImplHelper implements IFindImplClz {

    /**
     * The set is filled once in the static block and then shared. getApis returns this very set,
     * so any change made to it is seen by every caller.
     */
    private static Set<String> sameImplClass = new HashSet<>();
    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.game.IRemoteGameDebuggerApi");
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }

    @Override
    public RemoteGameDebugger newImplInstance() {
        return new RemoteGameDebugger();
    }

}
