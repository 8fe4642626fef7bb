/*
 * Declares account flags and states persisted through portalpref, with the store name produced by
 * UidBuilder from an empty prefix. None of the getters takes a default argument, so the value
 * returned for an absent key is whatever the framework supplies. The click markers are booleans,
 * while the phone binding way and state are ints.
 */
package com.duowan.makefriends.settings.config;

import com.duowan.makefriends.common.preference.UidBuilder;
import com.duowan.makefriends.framework.portalpref.annotation.Get;
import com.duowan.makefriends.framework.portalpref.annotation.Name;
import com.duowan.makefriends.framework.portalpref.annotation.Put;

/**
 *  用户账户 PERFERENCE
 */
public interface PersonAccountPref {

    /**
     * Both click markers are booleans on separate keys. Reading one tells nothing about the other.
     */
    @Name(builder = UidBuilder.class,value = "")
    @Get("account_evaluate_click")
    boolean getAccountEvaluteClick();

    @Name(builder = UidBuilder.class,value = "")
    @Put("account_evaluate_click")
    void setAccountEvaluteClick(boolean click);


    @Name(builder = UidBuilder.class,value = "")
    @Get("account_bind_click")
    boolean getAccountBindClick();

    @Name(builder = UidBuilder.class,value = "")
    @Put("account_bind_click")
    void setAccountBindClick(boolean click);



    /**
     * Binding way and binding state are separate int keys. The meaning of each number is set by
     * the code that writes it.
     */
    @Name(builder = UidBuilder.class,value = "")
    @Get("bind_phone_way")
    int getBindPhoneWay();

    @Name(builder = UidBuilder.class,value = "")
    @Put("bind_phone_way")
    void setBindPhoneWay(int phoneWay);


    /**
     * The method names say PhoneBindState, but the stored key is bind_phone_state.
     */
    @Name(builder = UidBuilder.class,value = "")
    @Get("bind_phone_state")
    int getPhoneBindState();

    @Name(builder = UidBuilder.class,value = "")
    @Put("bind_phone_state")
    void setPhoneBindState(int bindState);
}
