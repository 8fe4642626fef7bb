/*
 * Tells the hub that IInvite and IInviteInner share one implementation class. getApis returns both
 * interface names, and newImplInstance creates a new InviteImpl on each call.
 */
package com.duowan.makefriends.invite.api;

import com.duowan.makefriends.invite.provider.InviteImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IInviteInner_ImplHelper implements IFindImplClz {

    /**
     * Static and filled once when the class loads; getApis hands out this same set.
     */
    private static Set<String> sameImplClass = new HashSet<>();
    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.game.IInvite");
        sameImplClass.add("com.duowan.makefriends.invite.api.IInviteInner");
    }

    @Override
    public InviteImpl newImplInstance() {
        return new InviteImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
