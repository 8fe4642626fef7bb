package com.duowan.makefriends.common.provider.game.singlegame;

import com.duowan.makefriends.game.singlegame.provider.SingleGameImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

/**
 * Hub lookup entry that maps the ISingleGame api name to a new SingleGameImpl (its @HubInject api).
 */
public final class ISingleGame_ImplHelper implements IFindImplClz {
    private static Set<String> sameImplClass = new HashSet<String>();

    static {
        // Must equal ISingleGame's full class name.
        sameImplClass.add("com.duowan.makefriends.common.provider.game.singlegame.ISingleGame");
    }

    @Override
    public SingleGameImpl newImplInstance() {
        return new SingleGameImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
