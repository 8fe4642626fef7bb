/*
 * Maps INVNGroupEvent and INVNGroupEventReceiver to NVNGroupEventImpl for the IFindImplClz lookup,
 * listing the same two names as INVNGroupEvent_ImplHelper.
 */
package com.duowan.makefriends.game.nvngame.room.logic;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class INVNGroupEventReceiver_ImplHelper implements IFindImplClz {

    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.game.nvngame.room.logic.INVNGroupEvent");
        sameImplClass.add("com.duowan.makefriends.game.nvngame.room.logic.INVNGroupEventReceiver");
    }

    @Override
    public NVNGroupEventImpl newImplInstance() {
        return new NVNGroupEventImpl();
        }

    @Override
    public Set getApis() {
            return sameImplClass;
        }
}
