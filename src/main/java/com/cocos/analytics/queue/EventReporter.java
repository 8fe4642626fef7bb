/*
 * Buffers analytics events in memory and moves them through the SQLite queue to an upload worker.
 * enqueueEvent appends a payload under a shared lock and queues a check on a single scheduler
 * thread. That thread also runs a flush every 30 seconds and a heartbeat every 60 seconds. Each
 * check opens the database if needed, writes buffered events as rows, and submits a SendLogTask to
 * a separate single-thread executor unless the previous one is unfinished. heartbeatEnabled
 * decides whether the heartbeat task enqueues an event.
 */
package com.cocos.analytics.queue;

import android.content.Context;

import com.cocos.analytics.Analytics;
import com.cocos.analytics.util.Logger2;
import com.cocos.analytics.event.BaseEvent;
import com.cocos.analytics.event.HeartbeatEvent;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

// 管理event上报到服务器的线程
public final class EventReporter {
    /**
     * Static, so every instance shares it. It guards pendingEvents between enqueueEvent and
     * flushPendingEvents.
     */
    private static final Object lock = new Object();
    private ScheduledExecutorService scheduler = null;
    ExecutorService uploadExecutor = null;
    /**
     * Last submitted SendLogTask, checked so that a new upload is submitted only after the
     * previous one is done.
     */
    Future uploadFuture = null;
    private JSONArray pendingEvents = new JSONArray();
    boolean heartbeatEnabled = false;

    public EventReporter() {

        scheduler = Executors.newSingleThreadScheduledExecutor();

        // Both periodic tasks and each UploadTask share this one thread, so checks never overlap
        // one another.
        scheduler.scheduleWithFixedDelay(new FlushTask(this), 30, 30, TimeUnit.SECONDS);
        scheduler.scheduleWithFixedDelay(new HeartbeatTask(this), 60, 60, TimeUnit.SECONDS);

        uploadExecutor = Executors.newSingleThreadExecutor();
    }

    // 待上报的数据写入磁盘
    final void flushPendingEvents() {

        if (pendingEvents == null) return;

        synchronized (lock) {

            for (int i = 0; i < pendingEvents.length(); i++) {
                try {
                    addRecordToDatabase("userEvent", pendingEvents.get(i).toString());
                } catch (JSONException e) {
                    Logger2.printException(e);
                }
            }
            // The buffer is cleared whether or not each insert reached the database.
            pendingEvents = new JSONArray();
        }
    }

    // add one record to database
    private synchronized void addRecordToDatabase(String what, String value) {

        if (!EventDatabase.isDatabaseOpen()) {

            Logger2.error("addRecordToDataBase, database init failed!");
            return;
        }

        byte[] data = encodeUtf8(value);
        EventDatabase.insertRecord(what, data);
    }

    private static byte[] encodeUtf8(String data) {

        byte[] bytes = null;

        if (data != null) {

            try {
                // Every Java platform must support UTF-8, so this catch is not reached. A null
                // input returns null.
                bytes = data.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                // this will never happen
            }
        }
        return bytes;
    }

    // 如果存在数据库信息就尝试上传
    void checkAndUploadLog() {

        Logger2.debug("checkAndUploadLog");

        // 确保数据库已经打开
        if (!EventDatabase.isDatabaseOpen())
            EventDatabase.openDatabase();

        if (!EventDatabase.isDatabaseOpen()) {
            Logger2.error("checkAndUploadLog, database is not open!");
            return;
        }

        // 写入数据库
        this.flushPendingEvents();

        // 判断数据库是否为空
        if (EventDatabase.getRecordCount() == 0) return;

        // 判断上一个upload任务是否完成
        if (uploadFuture == null || uploadFuture.isDone()) {
            uploadFuture = uploadExecutor.submit(new SendLogTask(this));
        }
    }

    // 发送心跳事件
    void sendHeartbeat() {

        if (heartbeatEnabled) {

            Logger2.debug("send heartbeat event");

            Context context = Analytics.getInstance().getContext();

            if (context != null)
                this.enqueueEvent(new HeartbeatEvent(context));
        }
    }

    public final void destroy() {

        Logger2.debug("destroy...");

        // Flushing first keeps buffered events on disk. After shutdown, already queued one-off
        // tasks still run, but the periodic ones do not repeat.
        this.flushPendingEvents();

        scheduler.shutdown();
        uploadExecutor.shutdown();
    }

    public final void stopHeartbeat() {
        this.heartbeatEnabled = false;
    }

    public final void startHeartbeat() {
        this.heartbeatEnabled = true;
    }

    public final void enqueueEvent(BaseEvent event) {

        if (pendingEvents == null)
            return;

        synchronized (lock) {

            pendingEvents.put(event.buildPayload());

            // Each event triggers an immediate check instead of waiting for the next 30-second
            // flush.
            scheduler.execute(new UploadTask(this));
        }
    }
}
