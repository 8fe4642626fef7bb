/*
 * Declares accessors for one JSON string stored under the GiftPref name and channel_MD5 key,
 * written by putChannlesMD5 and read back by fetchChannlesMD5.
 */
package com.duowan.makefriends.gift.provider;

import com.duowan.makefriends.framework.portalpref.annotation.Get;
import com.duowan.makefriends.framework.portalpref.annotation.Name;
import com.duowan.makefriends.framework.portalpref.annotation.Put;

public interface GiftPref {

    @Name("GiftPref")
    @Put("channel_MD5")
    void putChannlesMD5(String channlesMD5);

    @Name("GiftPref")
    @Get("channel_MD5")
    String fetchChannlesMD5();
}
