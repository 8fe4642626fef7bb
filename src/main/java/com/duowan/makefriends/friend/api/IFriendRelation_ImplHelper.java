/*
 * Implements IFindImplClz for IFriendRelation. getApis returns one static set naming IFriend and
 * IFriendRelation, so both interfaces map to the one implementation class. newImplInstance builds
 * a new FriendImp on each call.
 */
package com.duowan.makefriends.friend.api;

import com.duowan.makefriends.friend.model.FriendImp;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final  class IFriendRelation_ImplHelper  implements IFindImplClz {

    private static Set<String> sameImplClass = new HashSet<>();
    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.friend.IFriend");
        sameImplClass.add("com.duowan.makefriends.friend.api.IFriendRelation");
    }

    @Override
    public FriendImp newImplInstance(){
        return new FriendImp();
    }
    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
