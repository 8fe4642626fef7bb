/*
 * Tells an IFindImplClz lookup that MultiPeopleGameApiImpl serves the IMultiPeopleGameApi
 * interface name, and builds a new instance on each newImplInstance call.
 */
package com.duowan.makefriends.game.nvngame;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IMultiPeopleGameApi_ImplHelper implements IFindImplClz {

    /**
     * Filled once by the static block below; getApis returns this set itself.
     */
    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.game.nvngame.IMultiPeopleGameApi");
    }

    @Override
    public MultiPeopleGameApiImpl newImplInstance() {
        return new MultiPeopleGameApiImpl();
        }

    @Override
    public Set getApis() {
            return sameImplClass;
        }
}
