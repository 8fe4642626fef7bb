/*
 * Maps the INVNGroupAction interface name to NVNGroupActionImpl for the IFindImplClz lookup; the
 * name set is filled once at class load, and newImplInstance builds a fresh object on each call.
 */
package com.duowan.makefriends.game.nvngame.room.logic;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class INVNGroupAction_ImplHelper implements IFindImplClz {

    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.game.nvngame.room.logic.INVNGroupAction");
    }

    @Override
    public NVNGroupActionImpl newImplInstance() {
        return new NVNGroupActionImpl();
        }

    @Override
    public Set getApis() {
            return sameImplClass;
        }
}
