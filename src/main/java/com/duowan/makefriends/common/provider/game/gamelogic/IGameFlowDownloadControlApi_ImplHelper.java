/*
 * Resolves the IGameFlowDownloadControlApi interface name to GameFlowDownloadControlApiImpl.
 * getApis reports the names this helper serves, and newImplInstance builds a new implementation on
 * every call.
 */
package com.duowan.makefriends.common.provider.game.gamelogic;

import com.duowan.makefriends.pkgame.pkmetastone.GameFlowDownloadControlApiImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IGameFlowDownloadControlApi_ImplHelper implements IFindImplClz {
    /**
     * Filled once by the static block and shared by all helper instances; getApis returns this
     * same set object.
     */
    private static Set<String> sameImplClass = new HashSet<String>();
    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.game.gamelogic.IGameFlowDownloadControlApi");
    }
    @Override
    public GameFlowDownloadControlApiImpl newImplInstance() {
        return  new GameFlowDownloadControlApiImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
    }
