/*
 * Registers NewFriendImpl as the implementation of INewFriend: getApis returns the single
 * interface name from a static set, and newImplInstance returns a new NewFriendImpl on every call.
 */
package com.duowan.makefriends.common.provider.friend;

import com.duowan.makefriends.friend.model.NewFriendImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class INewFriend_ImplHelper implements IFindImplClz {
	private static Set<String> sameImplClass = new HashSet<>();
	
    static {
		sameImplClass.add("com.duowan.makefriends.common.provider.friend.INewFriend");
    }
	
	public INewFriend_ImplHelper() {
		
	}

	@Override
    public NewFriendImpl newImplInstance() {
        return new NewFriendImpl();
    }

    @Override
    public Set getApis() {
	    return sameImplClass;
    }
}
