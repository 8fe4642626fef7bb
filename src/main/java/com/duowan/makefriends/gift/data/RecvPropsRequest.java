/*
 * Request payload that adds an anchor uid and a channel number to the fields inherited from
 * BaseRequest.
 */
package com.duowan.makefriends.gift.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class RecvPropsRequest extends BaseRequest {
    public long anchorUid;
    public int usedChannel;
}
