/*
 * Describes a client-side alert about a protocol or function failure; subclasses supply the
 * sub-key and their own fields for the text form. Each event records its creation uptime, a
 * timeout that defaults to 30 seconds, active and reported flags, an optional description and
 * optional string extras. getKey joins the concrete class name, both enum names and the subclass
 * sub-key. toJson writes comma-separated key:value text that each subclass completes through
 * appendJson.
 */
package com.garvato.core.alertmonitor;

import android.os.SystemClock;

import com.yy.mobile.util.valid.EmptyCheckUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;

/**
 * 简单来说，对于客户端来说，
 * 1. Protocol Error可以是收包的错误，比如超时，也可以是发包后没有收到回报
 * 2. Function Error可以是对于关注的function的exception以及exit的状况(需要详细的checkpoint定义）
 * 以上两种错误均可包含utf8的任意字符串描述
 */
public abstract class AlertEvent {
    /**
     * Default for timeoutMs, in milliseconds.
     */
    private static final int DEFAULT_TIMEOUT_MS = 30000;

    public enum AlertEventType {
        PROTOCOL,
        FUNCTION,
    }

    public enum AlertEventErrorType {
        PROTOCOL_NOT_ACK, // 没有收到协议
        PROTOCOL_RESULT_ABNORMAL, // 协议中协议code异常

        UPLOAD_VIDEO_FAIL, // 投稿视频上传失败
        UPLOAD_LOG_FAIL, // 日志上传失败
        TRANS_CODE_FAIL, // 转码失败

        RECORD_VIDEO_FAIL, // 录视频失败
        PLAY_VIDEO_FAIL, // 播放失败
        EDIT_VIDEO_FAIL, // 视频编辑失败

        RECORD_AUDIO_FAIL, // 录音失败
        DOWNLOAD_MUSIC_FAIL, // 下载音乐失败

        TRANSCODE_VIDEO_STATISTIC, // 完美播放器转码统计

        SEND_PM_FAIL, // 发送私聊消息失败
        SYNC_PM_FAIL, // 同步私聊消息失败

        PM_BLOCK_SOMEONE_FAIL, // 拉黑用户失败
        PM_UPDATE_SWITCH_FAIL, // 修改私聊开关状态失败

        PM_QUERY_BLOCK_FAIL, // 查询用户拉黑状态失败
        PM_QUERY_MASTER_BLOCK_FAIL, // 查询用户被拉黑状态失败


    }

    protected boolean active = true;
    protected boolean reported;
    protected long timeoutMs = DEFAULT_TIMEOUT_MS;
    protected final AlertEventType type;
    protected final AlertEventErrorType errorType;
    public String description;
    protected Map<String, String> extras;
    /**
     * Taken from SystemClock.uptimeMillis when the object is created, so it counts time since boot
     * and leaves out deep sleep.
     */
    protected long startTime = SystemClock.uptimeMillis();

    public abstract String getSubKey();

    public AlertEvent(AlertEventType type, AlertEventErrorType errorType) {
        this.type = type;
        this.errorType = errorType;
    }

    /**
     * For a ProtocolAlertEvent built with 5, 3 and PROTOCOL_NOT_ACK this gives
     * "ProtocolAlertEvent-PROTOCOL-PROTOCOL_NOT_ACK-5:3"; the class name is part of the key, so
     * renaming a subclass changes its keys.
     */
    public String getKey() {
        return buildPrefix() + "-" + getSubKey();
    }

    private String buildPrefix() {
        return this.getClass().getSimpleName() + "-" + type.name() + "-" + errorType.name();
    }

    public AlertEventType getType() {
        return type;
    }

    public AlertEventErrorType getErrorType() {
        return errorType;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getTimeoutMs() {
        return timeoutMs;
    }

    /**
     * 设置事件的超时时间
     *
     * @param timeoutMs 毫秒数
     */
    public void setTimeoutMs(long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    /**
     * 设置事件是否有效
     *
     * @param active true表示事件处于可用状态
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    public boolean isReported() {
        return reported;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Pairs with an empty key or value are dropped. The map is created on the first accepted pair,
     * and a repeated key replaces the earlier value.
     */
    public void addExtra(String key, String value) {
        if (!EmptyCheckUtil.isEmpty(key) && !EmptyCheckUtil.isEmpty(value)) {
            if (extras == null) {
                extras = new HashMap<>();
            }
            extras.put(key, value);
        }
    }

    /**
     * 使用者可以自定义描述
     *
     * @param description 描述
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Builds plain comma-separated key:value text, not a JSON object, and leaves out the
     * description and extras. A FuncAlertEvent for PLAY_VIDEO with PLAY_VIDEO_FAIL yields
     * "alert_type:FUNCTION,alert_error_type:PLAY_VIDEO_FAIL,function:PLAY_VIDEO".
     */
    public String toJson() throws JSONException {
        StringBuilder builder = new StringBuilder();
        builder.append("alert_type").append(":").append(type.name()).append(",");
        builder.append("alert_error_type").append(":").append(errorType.name()).append(",");
        appendJson(builder);
        return builder.toString();
    }

    public String getExtrasString() throws JSONException {
        // Returns null, not an empty string, when no extra was ever accepted.
        if (EmptyCheckUtil.isMapEmpty(extras)) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        // Entries follow HashMap iteration order, not insertion order, and a comma goes only
        // between entries.
        Iterator<String> iterator = extras.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = extras.get(key);
            builder.append(key).append(":").append(value);
            if (iterator.hasNext()) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    @Override
    public String toString() {
        // Uses enum ordinals, so reordering either enum changes this text.
        return "mAlertEventType:" + type.ordinal() + ", mAlertEventErrorType:" + errorType.ordinal()
                + ", mAlertEventDesc:" + description;
    }

    /**
     * toJson calls this after its two type fields, when the builder already ends with a comma.
     */
    protected abstract void appendJson(StringBuilder builder) throws JSONException;
}
