/*
 * Declares a preference interface of paired getters and setters, each tagged with @Name using
 * UidBuilder as builder plus a @Get or @Put key. Each pair shares one key, such as
 * newUserTips_gift, so a getter names the same entry its setter writes. Four pairs hold new-user
 * tip flags and two hold first-visit flags.
 */
package com.duowan.makefriends.xunhuan;

import com.duowan.makefriends.common.preference.UidBuilder;
import com.duowan.makefriends.framework.portalpref.annotation.Get;
import com.duowan.makefriends.framework.portalpref.annotation.Name;
import com.duowan.makefriends.framework.portalpref.annotation.Put;

public interface XhRoomPref {

    @Name(value = "XhRoom", builder = UidBuilder.class)
    @Get("newUserTips_gift")
    boolean hasNewUserTipsGiftShow();


    @Name(value = "XhRoom", builder = UidBuilder.class)
    @Put("newUserTips_gift")
    void saveNewUserTipsGiftShow(boolean isShow);


    @Name(value = "XhRoom", builder = UidBuilder.class)
    @Get("newUserTips_seat")
    boolean hasNewUserTipsSeatShow();


    @Name(value = "XhRoom", builder = UidBuilder.class)
    @Put("newUserTips_seat")
    void saveNewUserTipsSeatShow(boolean isShow);




    @Name(value = "XhRoom", builder = UidBuilder.class)
    @Get("newUserTips_title")
    boolean hasNewUserTipsTitleShow();


    @Name(value = "XhRoom", builder = UidBuilder.class)
    @Put("newUserTips_title")
    void saveNewUserTipsTitleShow(boolean isShow);


    @Name(value = "XhRoom", builder = UidBuilder.class)
    @Get("newUserTips_portrait")
    boolean hasNewUserTipsPortraitShow();


    @Name(value = "XhRoom", builder = UidBuilder.class)
    @Put("newUserTips_portrait")
    void saveNewUserTipsPortraitShow(boolean isShow);



    /**
     * This getter and the FirstInWeekBoard getter take a boolean argument named as a default; the
     * four tip getters take none.
     */
    @Name(value = "XhRoom", builder = UidBuilder.class)
    @Get("LiveListFirstInXhRoom")
    boolean isLiveListFirstInXhRoom(boolean defaultV);


    @Name(value = "XhRoom", builder = UidBuilder.class)
    @Put("LiveListFirstInXhRoom")
    void setLiveListFirstInXhRoom(boolean isFirst);


    @Name(value = "", builder = UidBuilder.class)
    @Get("FirstInWeekBoard")
    boolean isFirstInWeekBoard(boolean defaultValue);


    @Name(value = "", builder = UidBuilder.class)
    @Put("FirstInWeekBoard")
    void setFirstInWeekBoard(boolean isFirst);

}
