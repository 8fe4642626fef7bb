/*
 * Maps the INVNFriendsInviteLogic interface name to NVNFriendsInviteLogicImpl for the IFindImplClz
 * lookup, returning a new instance on each newImplInstance call.
 */
package com.duowan.makefriends.game.nvngame.room.api;

import com.duowan.makefriends.game.nvngame.room.logic.NVNFriendsInviteLogicImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class INVNFriendsInviteLogic_ImplHelper implements IFindImplClz {

    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.game.nvngame.room.api.INVNFriendsInviteLogic");
    }

    @Override
    public NVNFriendsInviteLogicImpl newImplInstance() {
        return new NVNFriendsInviteLogicImpl();
        }

    @Override
    public Set getApis() {
            // Returns the static set itself, not a copy, so any change a caller makes shows up for
            // every later caller.
            return sameImplClass;
        }
}
