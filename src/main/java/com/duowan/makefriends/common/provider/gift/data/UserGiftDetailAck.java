package com.duowan.makefriends.common.provider.gift.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

import java.util.List;

/**
 * The answer to a query of the gifts a user has received.
 */
@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class UserGiftDetailAck {
    public List<UserGiftDetail> recvPropsList;
}
