/*
 * Tells the hub_annotation lookup that FriendImp serves both IFriend and IFriendRelation: getApis
 * returns the two interface names, and newImplInstance builds a new FriendImp on each call.
 */
package com.duowan.makefriends.common.provider.friend;

import com.duowan.makefriends.friend.model.FriendImp;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IFriend_ImplHelper implements IFindImplClz {
	private static Set<String> sameImplClass = new HashSet<>();
	
    static {
		sameImplClass.add("com.duowan.makefriends.common.provider.friend.IFriend");
		sameImplClass.add("com.duowan.makefriends.friend.api.IFriendRelation");
    }
	
	public IFriend_ImplHelper() {
		
	}

	@Override
    public FriendImp newImplInstance() {
        return new FriendImp();
    }

    @Override
    public Set getApis() {
	    // Returns the shared static set itself on every call, not a copy.
	    return sameImplClass;
    }
}
