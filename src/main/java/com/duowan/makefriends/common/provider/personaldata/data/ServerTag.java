/*
 * Pairs a name with its list of protocol TagGroup entries. The constructor stores the given list
 * reference as passed, without copying it.
 */
package com.duowan.makefriends.common.provider.personaldata.data;

import com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo;

import java.util.List;

public class ServerTag {

    public String name;
    public List<YyfriendsWwuserinfo.TagGroup> tagGroups;

    public ServerTag(String name, List<YyfriendsWwuserinfo.TagGroup> tagGroups) {
        this.name = name;
        this.tagGroups = tagGroups;
    }

}
