/*
 * Gift-list query payload that adds a channel number and a last MD5 hash string to the fields
 * inherited from BaseRequest.
 */
package com.duowan.makefriends.gift.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class QueryGiftListRequest extends BaseRequest {
    public int usedChannel;
    public String lastMd5Hash;
}
