/*
 * Preference accessors for one boolean flag, stored under "has_register_PKCode" with its name
 * built by UidBuilder. The getter and the setter share that name.
 */
package com.duowan.makefriends.game.config;

import com.duowan.makefriends.common.preference.UidBuilder;
import com.duowan.makefriends.framework.portalpref.annotation.Get;
import com.duowan.makefriends.framework.portalpref.annotation.Name;
import com.duowan.makefriends.framework.portalpref.annotation.Put;

public interface PkPref {

    @Get("has_register_PKCode")
    @Name(value = "", builder = UidBuilder.class)
    boolean getHasRegisterPKCode();

    @Put("has_register_PKCode")
    @Name(value = "", builder = UidBuilder.class)
    void setHasRegisterPKCode(boolean hasRegister);


}
