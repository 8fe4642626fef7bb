/*
 * Maps INVNGroupEvent and INVNGroupEventReceiver to NVNGroupEventImpl, with the same name set and
 * implementation as INVNGroupEventReceiver_ImplHelper.
 */
package com.duowan.makefriends.game.nvngame.room.logic;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class INVNGroupEvent_ImplHelper implements IFindImplClz {

    /**
     * Static and filled once in the block below; getApis hands out this set itself rather than a
     * copy.
     */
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
