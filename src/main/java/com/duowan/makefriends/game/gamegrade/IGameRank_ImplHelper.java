/*
 * Tells the hub how to build GameRankImpl and which API it serves. newImplInstance returns a new
 * GameRankImpl, and getApis returns a one-entry set naming IGameRank.
 */
package com.duowan.makefriends.game.gamegrade;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IGameRank_ImplHelper  implements IFindImplClz{
    private static Set<String> sameImplClass=new HashSet<String>();
    
    static {
        sameImplClass.add("com.duowan.makefriends.game.gamegrade.IGameRank");
    }
    
    @Override
    public GameRankImpl newImplInstance() {
        return new GameRankImpl();
    }
    
    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
