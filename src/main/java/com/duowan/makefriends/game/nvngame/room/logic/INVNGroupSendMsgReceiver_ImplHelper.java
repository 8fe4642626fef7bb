/*
 * Lists the same three interface names as INVNGroupInfoReceiver_ImplHelper and returns a new
 * NVNGroupLogicImpl on each newImplInstance call.
 */
package com.duowan.makefriends.game.nvngame.room.logic;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class INVNGroupSendMsgReceiver_ImplHelper implements IFindImplClz {

    /**
     * The set is static, so all instances of this helper share it; the static block adds the three
     * names when the class first loads.
     */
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
