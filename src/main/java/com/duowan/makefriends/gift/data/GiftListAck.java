/*
 * Holds a gift list reply: GiftInfo entries with a URL prefix, the channel they apply to, an MD5
 * version string and request echo fields. It is Serializable, so its GiftInfo elements must also
 * be serializable for Java serialization to succeed.
 */
package com.duowan.makefriends.gift.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;
import com.duowan.makefriends.common.provider.gift.data.GiftInfo;

import java.io.Serializable;
import java.util.List;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class GiftListAck implements Serializable {
    public String urlPrefix;
    public List<GiftInfo> propsList;
    public String seq;
    public int cmd;
    public int appId;
    public long uid;
    public int result;
    public int usedChannel;
    public String md5Version;
}
