/*
 * Maps three interface names, INVNGroupInfoReceiver, INVNGroupSendMsgReceiver and
 * INVNGroupLogicApi, to NVNGroupLogicImpl for the IFindImplClz lookup.
 */
package com.duowan.makefriends.game.nvngame.room.api;

import com.duowan.makefriends.game.nvngame.room.logic.NVNGroupLogicImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class INVNGroupLogicApi_ImplHelper implements IFindImplClz {

    private static Set<String> sameImplClass = new HashSet<>();

    static {
        // The two receiver names live in the room.logic package, while the API sits in room.api;
        // INVNGroupInfoReceiver_ImplHelper and INVNGroupSendMsgReceiver_ImplHelper list these same
        // three names.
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
