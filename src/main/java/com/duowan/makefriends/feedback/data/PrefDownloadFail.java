/*
 * Declares annotated accessors for three stored values, one long time and two int counters, all
 * grouped under the DownloadFail name.
 */
package com.duowan.makefriends.feedback.data;

import com.duowan.makefriends.framework.portalpref.annotation.Get;
import com.duowan.makefriends.framework.portalpref.annotation.Name;
import com.duowan.makefriends.framework.portalpref.annotation.Put;

public interface PrefDownloadFail {

    @Put("todayFirstLoginTime")
    @Name("DownloadFail")
    void setTodayFirstLoginTime(long todayFirstLoginTime);
    @Get("todayFirstLoginTime")
    @Name("DownloadFail")
    long getTodayFirstLoginTime();

    /**
     * Here the key annotation sits on the first parameter, not on the method as in the pair above.
     */
    @Name("DownloadFail")
    void putUploadTimesByDay(@Put("uploadTimesByDay") int uploadTimesByDay, int put);
    @Name("DownloadFail")
    int getUploadTimesByDay(@Get("uploadTimesByDay") int defaultValue);

    @Name("DownloadFail")
    void putErrorCount(@Put("errorCount") int errorCount, int put);
    @Name("DownloadFail")
    int getErrorCount(@Get("errorCount") int defaultValue);

}
