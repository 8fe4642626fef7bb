/*
 * Times named tasks against the moment the ticker was created and builds a text report of the
 * results. startTask stores the current timestamp in a task's execMillis, and stopTask overwrites
 * it with the duration, so THRESHOLD tells a running task from a finished one. Misordered calls
 * are not thrown but appended to an error list that the report prints last. After reset the start
 * time is zero, so every start, stop and report call returns early, since nothing in the class
 * sets it again.
 */
package com.yy.mobile.util;

import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 计时器
 */
public class Ticker {

    private final Map<String, TaskTime> taskMap;

    private final List<String> errorCallSequence;

    /**
     * One year in milliseconds; an epoch timestamp such as 1,700,000,000,000 is far above
     * 31,536,000,000, while any real task duration stays below it.
     */
    private final static long THRESHOLD = 86400000L * 365; //大于此值表示任务尚未结束(存的是开始时间戳),否则为耗时

    private final String id;

    private long tickerStartMillis;

    public Ticker() {
        id = "";
        // The LinkedHashMap keeps tasks in first-start order, which is the order the report lists
        // them.
        taskMap = Collections.synchronizedMap(new LinkedHashMap<String, TaskTime>());
        errorCallSequence = Collections.synchronizedList(new ArrayList<String>());
        tickerStartMillis = System.currentTimeMillis();
    }

    public Ticker(String id) {
        this.id = id;
        taskMap = Collections.synchronizedMap(new LinkedHashMap<String, TaskTime>());
        errorCallSequence = Collections.synchronizedList(new ArrayList<String>());
        tickerStartMillis = System.currentTimeMillis();
    }

    public String getId() {
        return id;
    }

    public void startTask(String task) {
        startTask(task, true);
    }

    public void startTask(String task, boolean log) {
        if(!checkState()) return;

        TaskTime has = taskMap.get(task);
        // A second start keeps the first timestamp rather than restarting the task.
        if (has != null) {
            errorCallSequence.add(task + " has started, call start again");
            return;
        }
        taskMap.put(task, new TaskTime(System.currentTimeMillis(), 0));
        if(log) LogFacade.info("Stub", task + " start");
    }

    public void stopTask(String task) {
        stopTask(task, true);
    }

    public void stopTask(String task, boolean log) {
        if(!checkState()) return;

        long end = System.currentTimeMillis();
        TaskTime taskTime = taskMap.get(task);
        if (taskTime == null) {
            errorCallSequence.add("[" + task + "] never started, but call stop");
            return;
        }
        // A value at or below the threshold is already a duration, meaning the task was stopped
        // before.
        if (taskTime.execMillis <= THRESHOLD) {
            errorCallSequence.add("[" + task + "] has stopped, call stop again");
            return;
        }
        // With a start at 1,700,000,000,000 and an end at 1,700,000,000,250, execMillis becomes
        // 250; elapseMillis is measured from ticker creation to this stop.
        taskTime.execMillis = end - taskTime.execMillis;
        taskTime.elapseMillis = end - tickerStartMillis;
        if(log) LogFacade.info("Stub", task + " end timecost=" + taskTime.execMillis);
    }

    public String buildReport() {
        if(!checkState()) return "";

        StringBuilder sb = new StringBuilder();
        sb.append("Ticker[").append(getId()).append("] :\n");

        sb.append("Exec ms | Elapse ms | Task name\n");
        // Iterating a synchronized map's key set needs its lock held by hand, or concurrent starts
        // could break the loop.
        synchronized (taskMap) {
            Set<String> keys =  taskMap.keySet();
            for (String key : keys) {
                TaskTime value = taskMap.get(key);
                if (value.execMillis > THRESHOLD) {
                    // A running task shows its time so far, and the second column shows the time
                    // since the ticker was created.
                    long elapse = System.currentTimeMillis() - value.execMillis;
                    long total = System.currentTimeMillis() - tickerStartMillis;
                    sb.append(String.format(Locale.getDefault(),"%7d", elapse)).append(" | ").append(String.format(Locale.getDefault(),"%6d", total)).append(" | ").append(key).append(" (Running)").append("\n");
                    continue;
                }
                sb.append(String.format(Locale.getDefault(),"%7d", value.execMillis)).append(" | ").append(String.format(Locale.getDefault(),"%6d", value.elapseMillis)).append(" | ").append(key).append("\n");
            }
        }
        synchronized (errorCallSequence) {
            if (errorCallSequence.size() != 0) {
                sb.append("Error task Calls:\n");
                for (String task : errorCallSequence) {
                    sb.append(task).append("\n");
                }
            }
        }
        return sb.toString();
    }

    public void reset() {
        taskMap.clear();
        errorCallSequence.clear();
        tickerStartMillis = 0;
    }

    private boolean checkState() {
       return tickerStartMillis > 0;
    }

    public String toString() {
        // A reset ticker prints only its id instead of an empty report.
        return !checkState() ? "Ticker(id=" + id + ")" : buildReport();
    }

    private static class TaskTime {

        /**
         * Holds the start timestamp while running, then the duration once stopped.
         */
        long execMillis;

        long elapseMillis;

        TaskTime(long execMillis, long elapseMillis) {
            this.execMillis = execMillis;
            this.elapseMillis = elapseMillis;
        }
    }
}
