/*
 * Picks the log file for each write: files live in logDir and are named from logName plus the
 * local year, month, day, hour and minute, and a new file starts when the hour or date changes or
 * the file reaches 4 MB. updatePath must supply a non-empty directory and name before getFile is
 * called. getFile creates the first file lazily, checks now and then that it still exists, then
 * runs checkRotation; every switch goes through buildFileName and updateFile. The Calendar,
 * counters and current file are plain fields with no locking.
 */
package com.duowan.makefriends.log.logger.printer.filestrategy;

import com.duowan.makefriends.log.logger.Utils;

import java.io.File;
import java.util.Calendar;

/**
 * 按小时分片的日志文件，单个文件达到4MB时另起新文件
 */
public class SectionFileStrategy implements IFileStrategy {

    /**
     * Size in whole megabytes above which the size check runs every checkRate_Large calls instead
     * of every checkRate_Small calls.
     */
    private static int sizeLimitMb = 1;

    //检查文件大小的刷新频率
    private static final int checkRate_Large = 100;
    private static final int checkRate_Small = 300;

    //同步设置
    private String logDir;
    private String logName;

    //记录上次分片开始和结束时间
    private long sectionStartTime;
    private long sectionEndTime;

    //文件名
    private String fileName;
    //检查frequency
    private int checkCountdown;
    //记录日期分词
    private final int[] lastDateParts = new int[4];

    /**
     * File handed out by getFile; null until first use and again after updatePath changes the path
     * or a deleted file is detected.
     */
    private File currentFile;

    //对文件延迟150次检查一次是否存在
    private int existCheckCountdown = 150;

    /**
     * Reused for every date split, so buildFileName allocates no Calendar.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * Returns the file name for the current time and always records a new section window. Unless
     * force is set, the cached fileName is returned when year, month, day and hour all match
     * lastDateParts. Otherwise a name of the form logName_YYYY_MM_DD_HH_mm.txt is built, and any
     * field below 10 is padded: month 3 becomes _03. lastDateParts is updated even when the cached
     * name is returned.
     */
    private String buildFileName(boolean force) {
        long ct = System.currentTimeMillis();
        sectionStartTime = ct;
        boolean needChange = false;
        calendar.setTimeInMillis(ct);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // The section ends in minute 59 of the current hour: at minute 20 the end is the start
        // plus 39 minutes, 2,340,000 ms.
        if (sectionStartTime > 0 && (61 - minute) > 0) {
            sectionEndTime = sectionStartTime + (59 - minute) * 60 * 1000;
        } else {
            sectionEndTime = sectionStartTime;
        }

        if (year != lastDateParts[0]) {
            needChange = true;
            lastDateParts[0] = year;
        }
        if (month != lastDateParts[1]) {
            needChange = true;
            lastDateParts[1] = month;
        }
        if (day != lastDateParts[2]) {
            needChange = true;
            lastDateParts[2] = day;
        }
        if (hour != lastDateParts[3]) {
            needChange = true;
            lastDateParts[3] = hour;
        }

        // With force false and the same hour and date, the current name is kept, so the time check
        // in checkRotation only switches files when the hour or date changes.
        if (!needChange && !force) {
            return fileName;
        }

        StringBuilder msg = new StringBuilder();
        msg.append(logName + "_" + year);
        if (month > 9) {
            msg.append("_").append(month);
        } else {
            msg.append("_").append("0").append(month);
        }
        if (day > 9) {
            msg.append("_").append(day);
        } else {
            msg.append("_").append("0").append(day);
        }
        if (hour > 9) {
            msg.append("_").append(hour);
        } else {
            msg.append("_").append("0").append(hour);
        }
        if (minute > 9) {
            msg.append("_").append(minute);
        } else {
            msg.append("_").append("0").append(minute);
        }
        msg.append(".txt");
        return msg.toString();
    }


    /**
     * Only a changed directory or name drops the current file; clearing lastDateParts[0] makes the
     * next date comparison see a change.
     */
    @Override
    public void updatePath(String dir, String logName) {
        if (!Utils.equals(dir, this.logDir) || !Utils.equals(logName, this.logName)) {
            fileName = null;
            currentFile = null;
            this.logDir = dir;
            this.logName = logName;
            lastDateParts[0] = 0;
        }
    }

    /**
     * Returns the current file and creates it on first use. The existence check waits 150 calls;
     * once the countdown reaches zero it checks on every call until a file switch resets it. A
     * missing file is forgotten and recreated under a fresh name. Throws RuntimeException if
     * updatePath has not supplied a non-empty directory and name.
     */
    @Override
    public File getFile() {
        if (currentFile != null && existCheckCountdown > 0) {
            existCheckCountdown--;
        } else if (currentFile != null && !currentFile.exists()) {
            existCheckCountdown = 150;
            //文件不存在，之前可能被删除了
            fileName = null;
            currentFile = null;
            lastDateParts[0] = 0;
        }
        if (currentFile == null) {
            if (Utils.isEmpty(logDir) || Utils.isEmpty(logName)) {
                throw new RuntimeException("SectionFileStrategylogDir and logName must be not empty!");
            }
            //第一次初始化currentFile
            String nfn = buildFileName(true);
            useFileName(nfn);
        }
        checkRotation();
        return currentFile;
    }

    /**
     * Size is checked first, every 100 or 300 calls, and length >>> 20 turns bytes into whole
     * megabytes. For example, 5,000,000 bytes gives 4 and forces a new file, while 2,500,000 gives
     * 2 and schedules the next check in 100 calls. The time check is skipped after a size rotation
     * because buildFileName has just reset the section window.
     */
    private void checkRotation() {
        boolean needRotation = true;

        //大小检查
        if (checkCountdown <= 0) {
            long length = currentFile.length() >>> 20;
            if (length >= 4) {
                String nfn = buildFileName(true);
                useFileName(nfn);
                needRotation = false;
            } else if (length > sizeLimitMb) {
                checkCountdown = checkRate_Large;
            } else {
                checkCountdown = checkRate_Small;
            }
        } else {
            checkCountdown--;
        }
        if (needRotation) {
            //时间检查
            long ct = System.currentTimeMillis();
            // A negative clock, a clock set back before the section start, or a time past the
            // section end all trigger a rebuild. buildFileName(false) keeps the name unless the
            // hour or date differs.
            if (ct < 0 || ct < sectionStartTime || ct > sectionEndTime) {
                String nfn = buildFileName(false);
                useFileName(nfn);
            }
        }
    }

    /**
     * Builds a new File even when the rebuilt name equals the current one, unlike useFileName.
     */
    @Override
    public File createNewFileForce() {
        updateFile(buildFileName(true), true);
        return currentFile;
    }

    private void useFileName(String nfn) {
        updateFile(nfn, false);
    }

    /**
     * Switches files only when the name differs or bForceUpdate is set. A size rotation that lands
     * in the same minute yields the same name, so it keeps the current file. A switch resets
     * checkCountdown to 0, so the next checkRotation measures the new file at once, and it
     * restarts the existence countdown.
     */
    private void updateFile(String nfn, boolean bForceUpdate) {
        if (!Utils.equals(nfn, fileName) || bForceUpdate) {
            fileName = nfn;
            currentFile = new File(logDir, fileName);
            Utils.ensureFileExists(currentFile);
            checkCountdown = 0;
            existCheckCountdown = 150;
        }
    }

}
