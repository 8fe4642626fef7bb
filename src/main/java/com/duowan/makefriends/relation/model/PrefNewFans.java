/*
 * Declares a portal-preference accessor pair for one string stored under key "newFansList". Both
 * methods name the store "AttentionCache" through NameAndUidBuilder, so they read and write the
 * same entry.
 */
package com.duowan.makefriends.relation.model;

import com.duowan.makefriends.common.preference.NameAndUidBuilder;
import com.duowan.makefriends.framework.portalpref.annotation.Get;
import com.duowan.makefriends.framework.portalpref.annotation.Name;
import com.duowan.makefriends.framework.portalpref.annotation.Put;

public interface PrefNewFans {
    @Get("newFansList")
    @Name(builder = NameAndUidBuilder.class, value = "AttentionCache")
    String getNewFansList();

    @Put("newFansList")
    @Name(builder = NameAndUidBuilder.class, value = "AttentionCache")
    void setNewFansList(String data);
}
