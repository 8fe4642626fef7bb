/*
 * Maps the fully qualified INVNGameLogicApi name to NVNGameLogicImpl for the IFindImplClz lookup;
 * the static block fills the name set once, when the class loads.
 */
package com.duowan.makefriends.game.nvngame.game.api;

import com.duowan.makefriends.game.nvngame.game.logic.NVNGameLogicImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class INVNGameLogicApi_ImplHelper implements IFindImplClz {

    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.game.nvngame.game.api.INVNGameLogicApi");
    }

    @Override
    public NVNGameLogicImpl newImplInstance() {
        return new NVNGameLogicImpl();
        }

    @Override
    public Set getApis() {
            return sameImplClass;
        }
}
