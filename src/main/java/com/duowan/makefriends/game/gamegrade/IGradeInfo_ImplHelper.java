/*
 * Maps two API names, IGame and IGradeInfo, to one implementation, PkGameImpl. getApis returns
 * both names from a static set, and newImplInstance builds a new PkGameImpl on each call.
 */
package com.duowan.makefriends.game.gamegrade;

import com.duowan.makefriends.game.impl.PkGameImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IGradeInfo_ImplHelper  implements IFindImplClz{
    private static Set<String> sameImplClass=new HashSet<String>();
    
    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.game.IGame");
        sameImplClass.add("com.duowan.makefriends.game.gamegrade.IGradeInfo");
    }
    
    @Override
    public PkGameImpl newImplInstance() {
        return new PkGameImpl();
    }
    
    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
