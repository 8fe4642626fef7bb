/*
 * Tells the hub_annotation lookup that InviteImpl serves both IInvite and IInviteInner: getApis
 * returns the two interface names, and newImplInstance builds a new InviteImpl on each call.
 */
package com.duowan.makefriends.common.provider.game;

import com.duowan.makefriends.invite.provider.InviteImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IInvite_ImplHelper implements IFindImplClz {
	private static Set<String> sameImplClass = new HashSet<>();
	
    static {
		sameImplClass.add("com.duowan.makefriends.common.provider.game.IInvite");
		sameImplClass.add("com.duowan.makefriends.invite.api.IInviteInner");
    }
	
	public IInvite_ImplHelper() {
		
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
