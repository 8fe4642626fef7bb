/*
 * Declares three boolean flags for the portalpref framework. Each flag has a getter that takes the
 * default to return and a setter, and both are tagged with UidBuilder as their @Name builder.
 */
package com.duowan.makefriends.voiceroom.cproom.pref;

import com.duowan.makefriends.common.preference.UidBuilder;
import com.duowan.makefriends.framework.portalpref.annotation.Get;
import com.duowan.makefriends.framework.portalpref.annotation.Name;
import com.duowan.makefriends.framework.portalpref.annotation.Put;

public interface CpRoomPref {
    @Get("FirstInCpRoom")
    @Name(builder = UidBuilder.class, value = "")
    boolean isFirstInCpRoom(boolean defValue);

    @Name(builder = UidBuilder.class, value = "")
    @Put("FirstInCpRoom")
    void setFirstInCpRoom(boolean first);

    @Get("FirstOtherHasCp")
    @Name(builder = UidBuilder.class, value = "")
    boolean isFirstOtherHasCp(boolean defValue);

    @Name(builder = UidBuilder.class, value = "")
    @Put("FirstOtherHasCp")
    void setFirstOtherHasCp(boolean first);

    @Get("RedPoint")
    @Name(builder = UidBuilder.class, value = "")
    boolean isFirstRedPoint(boolean defValue);

    @Name(builder = UidBuilder.class, value = "")
    @Put("RedPoint")
    void setFirstRedPoint(boolean first);
}
