/*
 * Registers StatisImpl as the implementation behind the IStatis API name through IFindImplClz;
 * each newImplInstance call builds a fresh StatisImpl.
 */
package com.duowan.makefriends.common.statis;

import com.duowan.makefriends.settings.statis.StatisImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IStatis_ImplHelper implements IFindImplClz {

    /**
     * Static set of the API class names this implementation serves, filled once when the class
     * loads.
     */
    private static Set sameImplClass = new HashSet();
    static {
        sameImplClass.add("com.duowan.makefriends.common.statis.IStatis");
    }

    @Override
    public StatisImpl newImplInstance() {
        return new StatisImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }

}
