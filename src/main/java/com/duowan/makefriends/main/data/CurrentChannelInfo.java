/*
 * Plain holder for the current channel: ids, logo, name, online count and join room type.
 */
package com.duowan.makefriends.main.data;

import nativemap.java.Types;

public class CurrentChannelInfo {
    public long sid;
    public long asid;
    public String logoUrl;
    public String name;
    public long   online;
    public Types.EJoinRoomType type;       // 说的什么房间
}
