/*
 * Declares the preference-backed store for the prompt timer. Every accessor is bound by @Name to
 * the store named from TimerOfLastNDays through NameAndUidBuilder, and @Put or @Get picks the key,
 * so each setter and getter pair reads and writes one value.
 */
package com.duowan.makefriends.home.toast.timer;

import com.duowan.makefriends.common.preference.NameAndUidBuilder;
import com.duowan.makefriends.framework.portalpref.annotation.Get;
import com.duowan.makefriends.framework.portalpref.annotation.Name;
import com.duowan.makefriends.framework.portalpref.annotation.Put;

public interface PrefTimerOfLastNDays {


    /**
     * Holds the millisecond time of the day's first login. The getter takes the value to return
     * when nothing is stored; the timer passes 0, so an empty store reads as not today.
     */
    @Name(builder = NameAndUidBuilder.class,value = "TimerOfLastNDays")
    @Put("todayFirstLoginTime")
    void setTodayFirstLoginTime(long time);

    @Name(builder = NameAndUidBuilder.class,value = "TimerOfLastNDays")
    @Get("todayFirstLoginTime")
    long getTodayFirstLoginTime(long defVaule);


    @Name(builder = NameAndUidBuilder.class,value = "TimerOfLastNDays")
    @Put("gameCount")
    void setGameCount(int gameCount);

    @Name(builder = NameAndUidBuilder.class,value = "TimerOfLastNDays")
    @Get("gameCount")
    int getGameCount();

    @Name(builder = NameAndUidBuilder.class,value = "TimerOfLastNDays")
    @Put("promptCount")
    void setPromptCount(int promptCount);

    @Name(builder = NameAndUidBuilder.class,value = "TimerOfLastNDays")
    @Get("promptCount")
    int getPromptCount();

    @Name(builder = NameAndUidBuilder.class,value = "TimerOfLastNDays")
    @Put("dailyRefuseCount")
    void setDailyRefuseCount(int refuseCount);

    @Name(builder = NameAndUidBuilder.class,value = "TimerOfLastNDays")
    @Get("dailyRefuseCount")
    int getDailyRefuseCount();

    @Name(builder = NameAndUidBuilder.class,value = "TimerOfLastNDays")
    @Put("refuseCount")
    void setRefuseCount(int refuseCount);

    @Name(builder = NameAndUidBuilder.class,value = "TimerOfLastNDays")
    @Get("refuseCount")
    int getRefuseCount();


    /**
     * The day index is stored under the key todayIndex, not dayIndex, so any code reading the raw
     * store must use that key.
     */
    @Name(builder = NameAndUidBuilder.class,value = "TimerOfLastNDays")
    @Put("todayIndex")
    void setDayIndex(int index);

    @Name(builder = NameAndUidBuilder.class,value = "TimerOfLastNDays")
    @Get("todayIndex")
    int getDayIndex();

    /**
     * This is reset to 0 whenever a new day starts, and it is read only for the download-delay log
     * lines.
     */
    @Name(builder = NameAndUidBuilder.class,value = "TimerOfLastNDays")
    @Put("secondTimeIndex")
    void setSecondTimeIndex(int index);

    @Name(builder = NameAndUidBuilder.class,value = "TimerOfLastNDays")
    @Get("secondTimeIndex")
    int getSecondTimeIndex();


}
