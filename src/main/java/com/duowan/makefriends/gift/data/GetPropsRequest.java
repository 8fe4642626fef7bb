/*
 * Adds a single boolean, returnYb, to the header fields inherited from BaseRequest.
 */
package com.duowan.makefriends.gift.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class GetPropsRequest extends BaseRequest{
    public boolean returnYb;
}
