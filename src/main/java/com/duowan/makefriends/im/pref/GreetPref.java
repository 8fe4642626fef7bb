package com.duowan.makefriends.im.pref;

import com.duowan.makefriends.framework.portalpref.annotation.Get;
import com.duowan.makefriends.framework.portalpref.annotation.Name;
import com.duowan.makefriends.framework.portalpref.annotation.Put;

public interface GreetPref {

    @Get("CUR_UNREAD_COUNT")
    @Name("MFGreet")
    int getCurUnreadCount(int userId);
    @Name("MFGreet")
    @Put("CUR_UNREAD_COUNT")
    void setCurUnreadCount(int curUnreadCount);

    @Get("LAST_UNREAD_COUNT")
    @Name("MFGreet")
    int getLastUnreadCount(int userId);
    @Name("MFGreet")
    @Put("LAST_UNREAD_COUNT")
    void setLastUnreadCount(int lastUnreadCount);

}
