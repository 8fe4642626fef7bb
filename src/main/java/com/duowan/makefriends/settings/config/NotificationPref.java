/*
 * Declares boolean message-notification flags persisted through portalpref. The store name is
 * produced by NameAndUidBuilder from the prefix user_setting_. Each of the four keys has a getter
 * that takes a default and a matching setter.
 */
package com.duowan.makefriends.settings.config;

import com.duowan.makefriends.common.preference.NameAndUidBuilder;
import com.duowan.makefriends.framework.portalpref.annotation.Get;
import com.duowan.makefriends.framework.portalpref.annotation.Name;
import com.duowan.makefriends.framework.portalpref.annotation.Put;

public interface NotificationPref {

    /**
     * keySign and is_msg_switch_checked are distinct keys, so writing one of them never changes
     * the other.
     */
    @Name(builder = NameAndUidBuilder.class,value = "user_setting_")
    @Get(value = "keySign")
    boolean getMsgSign(boolean defaultValue);

    @Name(builder = NameAndUidBuilder.class,value = "user_setting_")
    @Put(value = "keySign")
    void setMsgSign(boolean msgSign);


    @Name(builder = NameAndUidBuilder.class,value = "user_setting_")
    @Get(value = "is_msg_switch_checked")
    boolean getMsgSwitchChecked(boolean defaultValue);

    @Name(builder = NameAndUidBuilder.class,value = "user_setting_")
    @Put(value = "is_msg_switch_checked")
    void setMsgSwitchChecked(boolean isChecked);



    /**
     * The music and shake flags use EMsgSetting-prefixed keys. Renaming a key would leave values
     * already stored under the old name unread.
     */
    @Name(builder = NameAndUidBuilder.class,value = "user_setting_")
    @Get(value = "EMsgSettingMusic")
    boolean getMsgMusic(boolean defaultValue);

    @Name(builder = NameAndUidBuilder.class,value = "user_setting_")
    @Put(value = "EMsgSettingMusic")
    void setMsgMusic(boolean msgMusic);


    /**
     * The shake flag is independent of the music flag; callers decide how the two combine.
     */
    @Name(builder = NameAndUidBuilder.class,value = "user_setting_")
    @Get(value = "EMsgSettingShake")
    boolean getMsgShake(boolean defaultValue);

    @Name(builder = NameAndUidBuilder.class,value = "user_setting_")
    @Put(value = "EMsgSettingShake")
    void setMsgShake(boolean msgShake);

}
