/*
 * One shared helper per process, built on the application context, holds four tables. Every public
 * method is synchronized on that instance, so reads and writes from different threads run one at a
 * time. Writes use insert-or-replace on each table's key, so saving again overwrites rather than
 * fails: device_info keeps a single row with id 1, recv_msg one row per message id, and
 * report_stat one row per message and statistic. Pending statistics are read back as a JSON array
 * and deleted pair by pair through clearReportStatistics.
 */
package com.yy.pushsvc.simplify;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.yy.pushsvc.util.PushLog;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The push SDK's database: the device's token row, string settings (vendor tokens), the ids of
 * received messages (to drop repeats) and the message statistics not yet reported.
 */
public class PushDBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "yypushsvc.db";
    private static final int DB_VERSION = 1;
    private static PushDBHelper sInstance;

    public static class PushDeviceInfo {
        public byte[] mDeviceID;
        public byte[] mMac;
        public String mToken;
    }

    public static class PushAccountInfo {
        public String mAccount = "";
        public String mAppID;
        public String mAppver;
        public byte[] mTicket;
        public boolean mMulti;
        public byte[] mSysToken;
        public byte[] mThirdToken;
    }

    /**
     * One received message as saveRecvMsg stores it; msg_id is the recv_msg key that
     * isDuplicateMsg looks up.
     */
    public static class PushRecvMsg {
        public long msg_id;
        public String account;
        public String channel_type;
        public String token;

        public PushRecvMsg(long msgId, String account, String channelType, String token) {
            this.msg_id = msgId;
            this.account = account;
            this.channel_type = channelType;
            this.token = token;
        }
    }

    /**
     * Synchronized on the class, so two threads calling first at once still get a single helper.
     * Only the application context is passed on, so an activity given here is not kept by the
     * helper.
     */
    public static synchronized PushDBHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushDBHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    private PushDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE device_info (id INTEGER PRIMARY KEY, device_id BLOB, mac BLOB, token TEXT)");
        db.execSQL("CREATE TABLE str_kv (k TEXT PRIMARY KEY, v TEXT)");
        db.execSQL("CREATE TABLE recv_msg (msg_id INTEGER PRIMARY KEY, account TEXT, channel_type TEXT, token TEXT)");
        // The key (msg_id, stat) lets one message carry several statistics, one row each.
        // Recording the same pair again replaces its type, push_id and third_token.
        db.execSQL("CREATE TABLE report_stat (type TEXT, msg_id INTEGER, push_id INTEGER, stat INTEGER, third_token TEXT,"
                + " PRIMARY KEY (msg_id, stat))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns null when nothing has been saved or after removePushDeviceInfo; otherwise it returns
     * the single row with id 1.
     */
    public synchronized PushDeviceInfo getPushDeviceInfo() {
        Cursor c = getReadableDatabase().query("device_info", new String[]{"device_id", "mac", "token"},
                "id = ?", new String[]{"1"}, null, null, null);
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            PushDeviceInfo info = new PushDeviceInfo();
            info.mDeviceID = c.getBlob(0);
            info.mMac = c.getBlob(1);
            info.mToken = c.getString(2);
            return info;
        } finally {
            c.close();
        }
    }

    public synchronized void savePushDeviceInfo(PushDeviceInfo info) {
        ContentValues values = new ContentValues();
        // The fixed id makes CONFLICT_REPLACE overwrite the previous device row, so
        // savePushDeviceInfo never leaves more than one row.
        values.put("id", 1);
        values.put("device_id", info.mDeviceID);
        values.put("mac", info.mMac);
        values.put("token", info.mToken);
        getWritableDatabase().insertWithOnConflict("device_info", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void removePushDeviceInfo() {
        // The null where clause deletes every row.
        getWritableDatabase().delete("device_info", null, null);
    }

    public synchronized void addOrUpdateStrKey2StrVal(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("k", key);
        values.put("v", value);
        getWritableDatabase().insertWithOnConflict("str_kv", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized boolean hasStrKey(String key) {
        // A key stored with a null value reads back as null from getStrVal, so it counts as absent
        // here.
        return getStrVal(key) != null;
    }

    public synchronized String getStrVal(String key) {
        Cursor c = getReadableDatabase().query("str_kv", new String[]{"v"}, "k = ?", new String[]{key},
                null, null, null);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    /**
     * Replaces on msg_id: saving the same message twice keeps one row with the latest account,
     * channel and token.
     */
    public synchronized void saveRecvMsg(PushRecvMsg msg) {
        ContentValues values = new ContentValues();
        values.put("msg_id", msg.msg_id);
        values.put("account", msg.account);
        values.put("channel_type", msg.channel_type);
        values.put("token", msg.token);
        getWritableDatabase().insertWithOnConflict("recv_msg", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * True once saveRecvMsg has stored this id; no method of this class deletes recv_msg rows.
     */
    public synchronized boolean isDuplicateMsg(long msgId) {
        Cursor c = getReadableDatabase().query("recv_msg", new String[]{"msg_id"}, "msg_id = ?",
                new String[]{String.valueOf(msgId)}, null, null, null);
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    /** Keeps one statistic (arrived, clicked ...) of a message until it is reported. */
    public synchronized void recordReportStatistics(String type, long msgId, long pushId, int stat, String thirdToken) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("msg_id", msgId);
        values.put("push_id", pushId);
        values.put("stat", stat);
        values.put("third_token", thirdToken);
        getWritableDatabase().insertWithOnConflict("report_stat", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Deletes only this one (message, statistic) pair; the message's other statistics stay
     * pending.
     */
    public synchronized void clearReportStatistics(long msgId, int stat) {
        getWritableDatabase().delete("report_stat", "msg_id = ? AND stat = ?",
                new String[]{String.valueOf(msgId), String.valueOf(stat)});
    }

    /** The statistics not yet reported, in the form the report request sends. */
    public synchronized JSONArray getUnReportedStatistics() {
        // Built row by row. If reading fails midway, the error is logged and the rows read so far
        // are returned; an empty table gives an empty array.
        JSONArray array = new JSONArray();
        Cursor c = getReadableDatabase().query("report_stat",
                new String[]{"type", "msg_id", "push_id", "stat", "third_token"}, null, null, null, null, null);
        try {
            while (c.moveToNext()) {
                JSONObject obj = new JSONObject();
                // The stored channel name is turned into the server's number; for example, "Meizu"
                // becomes 16.
                obj.put("type", channelType(c.getString(0)));
                obj.put("msgID", c.getLong(1));
                obj.put("pushID", c.getLong(2));
                obj.put("stat", c.getInt(3));
                obj.put("thirdToken", c.getString(4));
                array.put(obj);
            }
        } catch (Exception e) {
            PushLog.inst().log("PushDBHelper.getUnReportedStatistics error: " + e);
        } finally {
            c.close();
        }
        return array;
    }

    /** The server's number of a channel, as TokenStore.convertChannelType gives it. */
    private static int channelType(String type) {
        // Each known name maps to its own power of two, from 1 for "Xiaomi" to 32 for "OPPO". The
        // match is case-sensitive, so "huawei" or null gives -1.
        if ("Xiaomi".equals(type)) return 1;
        if ("HUAWEI".equals(type)) return 2;
        if ("Umeng".equals(type)) return 4;
        if ("GeTui".equals(type)) return 8;
        if ("Meizu".equals(type)) return 16;
        if ("OPPO".equals(type)) return 32;
        return -1;
    }
}
