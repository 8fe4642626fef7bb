/*
 * Declares typed preference accessors that the portalpref annotations bind to stored keys. Each
 * Get, Put or Remove key string names one stored value, and a getter reads what the setter with
 * the same key wrote. Some accessors build their store name through NameAndUidBuilder from
 * "MakeFriends_home", while others use that name directly.
 */
package com.duowan.makefriends.home.pref;

import com.duowan.makefriends.common.preference.NameAndUidBuilder;
import com.duowan.makefriends.framework.portalpref.annotation.Get;
import com.duowan.makefriends.framework.portalpref.annotation.Name;
import com.duowan.makefriends.framework.portalpref.annotation.Put;
import com.duowan.makefriends.framework.portalpref.annotation.Remove;

public interface HomePref {

    @Get("hasShowCreateRoomRedDot")
    @Name(builder = NameAndUidBuilder.class, value = "MakeFriends_home")
    Boolean hasShowCreateRoomRedDot();

    @Put("hasShowCreateRoomRedDot")
    @Name(builder = NameAndUidBuilder.class, value = "MakeFriends_home")
    void setHasShowCreateRoomRedDot(Boolean flag);

        /**
     * 搜索关键字
     */
    @Get("searchKeyWord")
    @Name(builder = NameAndUidBuilder.class, value = "MakeFriends_home")
    String getRoomSearchKeyWord();

    /**
     * 保存搜索关键字
     */
    @Put("searchKeyWord")
    @Name(builder = NameAndUidBuilder.class, value = "MakeFriends_home")
    void saveRoomSearchKeyWord(String value);

    /**
     * Paired with setHasShowboardGuide below; both use the same key and the same builder-based
     * name.
     */
    @Get("hasShowboardGuide")
    @Name(builder = NameAndUidBuilder.class, value = "MakeFriends_home")
    Boolean hasShowboardGuide();

    /**
     * Unlike the other setters, this one is declared to return a Boolean.
     */
    @Put("hasShowboardGuide")
    @Name(builder = NameAndUidBuilder.class, value = "MakeFriends_home")
    Boolean setHasShowboardGuide(boolean flag);

    @Get("hasAgreeUserPrivacy")
    @Name("MakeFriends_home")
    Boolean hasAgreeUserPrivacy();
    /**
     * 保存用户是否同意了隐私政策
     */
    @Put("hasAgreeUserPrivacy")
    @Name("MakeFriends_home")
    void setAgreeUserPrivacy(boolean isAgree);

    /**
     * Returns a primitive boolean, whereas the earlier flag getters return a boxed Boolean.
     */
    @Get("walletClick")
    @Name("MakeFriends_home")
    boolean hasWalletClick();


    @Put("walletClick")
    @Name("MakeFriends_home")
    void setWalletClick(boolean isClick);

    /**
     * Deletes the walletClick entry, which is separate from writing false to it.
     */
    @Remove("walletClick")
    @Name("MakeFriends_home")
    void clearWalletClick();
    
    /**
     * 首页tab栏列表信息
     */
    @Put("roomTabList")
    @Name("MakeFriends_home")
    void saveRoomTabList(String json);

    /**
     * Returns the JSON text stored by saveRoomTabList; parsing it is left to the caller.
     */
    @Get("roomTabList")
    @Name("MakeFriends_home")
    String loadRoomTabList();
}
