/*
 * Maps INVNGroupInfoReceiver, INVNGroupSendMsgReceiver and INVNGroupLogicApi to NVNGroupLogicImpl,
 * the same three names as INVNGroupLogicApi_ImplHelper and INVNGroupSendMsgReceiver_ImplHelper.
 */
package com.duowan.makefriends.game.nvngame.room.logic;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class INVNGroupInfoReceiver_ImplHelper implements IFindImplClz {

    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.game.nvngame.room.logic.INVNGroupInfoReceiver");
        sameImplClass.add("com.duowan.makefriends.game.nvngame.room.logic.INVNGroupSendMsgReceiver");
        sameImplClass.add("com.duowan.makefriends.game.nvngame.room.api.INVNGroupLogicApi");
    }

    @Override
    public NVNGroupLogicImpl newImplInstance() {
        return new NVNGroupLogicImpl();
        }

    @Override
    public Set getApis() {
            return sameImplClass;
        }
}
