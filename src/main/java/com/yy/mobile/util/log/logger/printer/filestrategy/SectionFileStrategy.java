/*
 * Picks the file that log text goes to. Each file sits in the configured directory and is named
 * from the prefix plus the current date, hour and minute. A new file is started when the hour or
 * date changes, when the file reaches 4 MB, or when the file has gone missing. getLogFile is the
 * per-call entry point: it rebuilds a lost file and then runs checkFile, which uses countdowns so
 * that disk queries run only every so many calls. configure must first set a non-empty directory
 * and prefix, or getLogFile throws.
 */
package com.yy.mobile.util.log.logger.printer.filestrategy;

import com.yy.mobile.util.log.logger.LogUtils;

import java.io.File;
import java.util.Calendar;

/**
 * 日志存储文件按照时间片命名；
 * <p/>
 * 快速访问文件是否<code>存在</code>和是否<code>超过了最大大小限制</code>。
 *
 */
public class SectionFileStrategy implements LogFileStrategy {

    public static final int TIMES_LENGTH = 4;
    private static final int CHECK_FILE_EXIST_GAP = 150;
    private static int FILE_SIZE_ONE_M = 1;

    /**
     * Holds the year, month, day and hour of the last built name; a zero year makes the next
     * comparison see a change.
     */
    private final int[] mTimes = new int[TIMES_LENGTH];
    private String mDir;
    private String mFileNamePrefix;
    private String mCurrentFileName;
    private File mCurrentFile;

    /**
     * 距离下次检查文件大小还剩的调用次数
     */
    private int mCheckFileSizeAfterTimes;
    private int mCheckFileExistAfterTimes = CHECK_FILE_EXIST_GAP;
    /**
     * Holds the time the name was last computed and the time after which checkFile computes it
     * again.
     */
    private long mLastRenameTime, mNextRenameCheckTime;

    private Calendar mCalendar = Calendar.getInstance();

    /**
     * Returns prefix_YYYY_MM_DD_HH_mm.txt with two-digit fields. When force is false and year,
     * month, day and hour all match mTimes, it returns the current name instead, so a change of
     * minute alone never starts a file. Both timestamps are refreshed on every call.
     */
    private String getLogFileName(boolean force) {
        mLastRenameTime = System.currentTimeMillis();
        mCalendar.setTimeInMillis(mLastRenameTime);
        int year = mCalendar.get(Calendar.YEAR);
        int month = mCalendar.get(Calendar.MONTH) + 1;
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int minutes = mCalendar.get(Calendar.MINUTE);
        if (mLastRenameTime > 0 && (61 - minutes) > 0) {
            // Puts the next check near the end of the hour: at minute 20 it is 39 minutes ahead,
            // and at minute 59 it is now, so the next call past it recomputes.
            mNextRenameCheckTime = mLastRenameTime + (59 - minutes) * 60 * 1000;// 下次检查的时间
        } else {
            mNextRenameCheckTime = mLastRenameTime;
        }
        boolean changed = false;
        if (year != mTimes[0]) {
            changed = true;
            mTimes[0] = year;
        }
        if (month != mTimes[1]) {
            changed = true;
            mTimes[1] = month;
        }
        if (day != mTimes[2]) {
            changed = true;
            mTimes[2] = day;
        }
        if (hour != mTimes[3]) {
            changed = true;
            mTimes[3] = hour;
        }

        if (changed || force) {
            StringBuilder fileNameBuilder = new StringBuilder(mFileNamePrefix + "_" + year);
            if (month > 9) {
                fileNameBuilder.append("_").append(month);
            } else {
                fileNameBuilder.append("_0").append(month);
            }
            if (day > 9) {
                fileNameBuilder.append("_").append(day);
            } else {
                fileNameBuilder.append("_0").append(day);
            }
            if (hour > 9) {
                fileNameBuilder.append("_").append(hour);
            } else {
                fileNameBuilder.append("_0").append(hour);
            }
            if (minutes > 9) {
                fileNameBuilder.append("_").append(minutes);
            } else {
                fileNameBuilder.append("_0").append(minutes);
            }

            fileNameBuilder.append(".txt");
            return fileNameBuilder.toString();
        }
        return mCurrentFileName;
    }

    @Override
    public void configure(String dir, String fileNamePrefix) {
        // The same directory and prefix keep the current file; any change drops it, so getLogFile
        // builds a new one.
        if (LogUtils.isStringEqual(dir, mDir) && LogUtils.isStringEqual(fileNamePrefix, mFileNamePrefix)) {
            //same to current
            return;
        }
        mCurrentFileName = null;
        mCurrentFile = null;
        mDir = dir;
        mFileNamePrefix = fileNamePrefix;
        mTimes[0] = 0;
    }

    @Override
    public File getLogFile() {
        if (mCurrentFile != null) {
            //log file existing test,every 150 log call
            if (mCheckFileExistAfterTimes > 0) {
                --mCheckFileExistAfterTimes;
            } else {
                if (!mCurrentFile.exists()) {
                    mCheckFileExistAfterTimes = CHECK_FILE_EXIST_GAP;
                    mCurrentFileName = null;
                    mCurrentFile = null;
                    mTimes[0] = 0;//force time-stamp to be recreated
                }
            }
        }
        if (mCurrentFile == null) {
            if (LogUtils.isEmpty(mDir) || LogUtils.isEmpty(mFileNamePrefix)) {
                throw new RuntimeException("SectionFileStrategylogDir and logName must be not empty!");
            }
            //create mCurrentFile
            String fileName = getLogFileName(true);
            createNewFile(fileName);
        }
        checkFile();
        return mCurrentFile;
    }

    /**
     * 检查当前文件是否满足大小限制条件或者是否跨时间片
     * 大小检测，需要一定的实时性，根据大小的增长适当调整检测的频度
     */
    private void checkFile() {
        // 检查文件大小
        boolean checkTime = true;
        // Size is read only when the countdown reaches zero, in whole megabytes. A 2.5 MB file
        // gives 2 and waits 100 calls; a 1.5 MB file gives 1 and waits 300.
        if (mCheckFileSizeAfterTimes <= 0) {
            long size = mCurrentFile.length() >>> 20;
            if (size >= 4) {
                //超过4M就单开一个文件
                checkTime = false;
                // Within the same minute the forced name equals the current one, so createNewFile
                // keeps the file and the still-zero countdown repeats the size test on the next
                // call.
                String fileName = getLogFileName(true);
                createNewFile(fileName);
            } else if (size > FILE_SIZE_ONE_M) {
                mCheckFileSizeAfterTimes = 100;
            } else {
                mCheckFileSizeAfterTimes = 300;
            }
        } else {
            mCheckFileSizeAfterTimes--;
        }
        if (checkTime) {
            long now = System.currentTimeMillis();
            //现在的时间要大于上一次的日志创建时间并且小于等于下次的重命名检查时间
            if (now < 0 || now < mLastRenameTime || now > mNextRenameCheckTime) {
                String fileName = getLogFileName(false);
                createNewFile(fileName);
            }
        }
    }

    @Override
    public File forceNewLogFile() {
        String fileName = getLogFileName(true);
        createNewFile(fileName, true);
        return mCurrentFile;
    }

    private void createNewFile(String fileName) {
        createNewFile(fileName, false);
    }

    private void createNewFile(String fileName, boolean forceOverride) {
        // A different name, or an override, replaces the file and restarts both countdowns, with
        // the size test due on the next call.
        if (!LogUtils.isStringEqual(fileName, mCurrentFileName) || forceOverride) {
            mCurrentFileName = fileName;
            mCurrentFile = new File(mDir, this.mCurrentFileName);
            LogUtils.createFileIfAbsent(mCurrentFile);
            mCheckFileSizeAfterTimes = 0;//check next time
            mCheckFileExistAfterTimes = CHECK_FILE_EXIST_GAP;
        }
    }
}
