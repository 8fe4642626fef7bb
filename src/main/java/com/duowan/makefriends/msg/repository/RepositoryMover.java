/*
 * Copies one user's old messages out of a per-user SQLite file under the app's files directory and
 * into MsgRepository, in three groups: feed messages, friend requests and chat messages. open(uid)
 * must come first: it opens that user's file read-only and loads the per-user SharedPreferences
 * whose flags record which groups are already done. Each move method reads rows, builds message
 * beans, hands the list to the repository and sets its own flag, so a finished group is skipped on
 * later runs. close() shuts the database and, once all three flags are true, marks the file for
 * deletion.
 */
package com.duowan.makefriends.msg.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.msg.bean.Message;
import com.yy.androidlib.util.logging.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RepositoryMover {
    /**
     * Name format for the per-user flag store; with uid 42 it yields "move_42", so each user keeps
     * separate flags.
     */
    private static final String KEY_MOVE = "move_%d";
    /**
     * Flag keys. Each becomes true once its group is saved or its table cannot be read, and
     * close() needs all three true before it marks the file for deletion.
     */
    private static final String MOVE_MSG = "msg";
    private static final String MOVE_FEED = "feed";
    private static final String MOVE_FRIEND_REQUEST = "friend_request";

    /**
     * Read-only handle on the old file, replaced on every open() and null until the first
     * successful one.
     */
    private SQLiteDatabase db;
    private Context context;
    /**
     * Full path of the current user's file, kept so close() can mark it for deletion.
     */
    private String path;
    private MsgRepository msgRepository;
    /**
     * Stays null until an open() succeeds, so every move method then only logs and returns.
     */
    private SharedPreferences sharedPreferences;
    private String dbPath;

    public RepositoryMover(MsgRepository msgRepository, Context context) {
        this.msgRepository = msgRepository;
        this.context = context;
        // Base directory; getDbPath appends "<uid>.db", giving "<filesDir>/imdb/42.db" for uid 42.
        this.dbPath = context.getFilesDir() + "/imdb/";
    }

    /**
     * Closes any earlier handle first, because one instance can be reused for another uid. Returns
     * false when the uid has no file or opening throws; flags keep whatever value they had before.
     */
    public boolean open(long uid) {
        if (db != null && db.isOpen()) {
            db.close();
        }
        boolean result = true;
        path = getDbPath(String.valueOf(uid));
        File file = new File(path);
        // The initial true is overwritten here, so only the file's existence decides whether an
        // open is tried.
        result = file.exists();
        if (result) {
            try {
                Logger.info(this, "open %s", path);
                db = openDb(path);
                // Flags are loaded only after openDb returns; if it throws, this uid's flags are
                // never loaded.
                sharedPreferences = getSharedPreferences(uid);
            } catch (Exception e) {
                result = false;
                Logger.error(this, "db is cannot oppen dbname:%s, msg:%s", path, e.getMessage());
            }
        }
        return result;
    }

    /**
     * Runs only while the feed flag is unset and the database is open; otherwise it logs and does
     * nothing.
     */
    public void moveFeedMsg() {
        if (sharedPreferences != null && !sharedPreferences.getBoolean(MOVE_FEED, false) && db != null && db.isOpen()) {
            Logger.info(this, "moveFeedMsg start!");
            Cursor cursor = null;
            List<FeedMessage> feedMessages = new ArrayList<FeedMessage>();
            FeedMessage feedMessage;
            try {
                cursor = db.rawQuery("select msg_text,msg_id,is_read,peer_id from feedmessage", null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        String text = cursor.getString(0);
                        long id = cursor.getLong(1);
                        int isRead = cursor.getInt(2);
                        long peerId = cursor.getLong(3);
                        // Rows for which newFeedMsg returns null are dropped, so the saved count
                        // can be lower than the row count.
                        feedMessage = FeedMessage.newFeedMsg(peerId, id, text);
                        if (feedMessage != null) {
                            // is_read is stored as an integer: 1 means read, any other value
                            // unread.
                            feedMessage.isRead = isRead == 1;
                            feedMessages.add(feedMessage);
                        }
                        cursor.moveToNext();
                    }
                    cursor.close();
                }
                // The flag is set only when the save succeeds, so a failed save is retried on the
                // next run. An empty table still saves an empty list.
                if (msgRepository.saveFeedMessages(feedMessages)) {
                    Logger.info(this, "moveFeedMsg Success!  size: %d", feedMessages.size());
                    sharedPreferences.edit().putBoolean(MOVE_FEED, true).commit();
                }
            } catch (SQLiteException e) {
                sharedPreferences.edit().putBoolean(MOVE_FEED, true).commit();
            }
        } else {
            Logger.error(this, "db is not open");
        }
    }

    /**
     * Same pattern as moveFeedMsg, but for friend requests. Every row is copied, with no null
     * filter.
     */
    public void moveFriendMsg() {
        if (sharedPreferences != null && !sharedPreferences.getBoolean(MOVE_FRIEND_REQUEST, false) && db != null && db.isOpen()) {
            Logger.info(this, "moveFriendMsg start!");
            Cursor cursor = null;
            List<FriendMessage> messages = new ArrayList<FriendMessage>();
            try {
                cursor = db.rawQuery("select uid,timestamp,message_info,message_status,is_read from friendrequest", null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        FriendMessage friendMessage = new FriendMessage();
                        friendMessage.setUid(cursor.getLong(0));
                        friendMessage.setTimestamp(cursor.getLong(1));
                        friendMessage.setInfo(cursor.getString(2));
                        friendMessage.setStatus(cursor.getInt(3));
                        friendMessage.setIsRead(cursor.getInt(4) == 1);
                        messages.add(friendMessage);
                        cursor.moveToNext();
                    }
                    cursor.close();
                }
                if (msgRepository.saveFriendMessages(messages)) {
                    Logger.info(this, "moveFriendMsg Success!  size: %d", messages.size());
                    sharedPreferences.edit().putBoolean(MOVE_FRIEND_REQUEST, true).commit();
                }
            } catch (SQLiteException e) {
                sharedPreferences.edit().putBoolean(MOVE_FRIEND_REQUEST, true).commit();
            }
        } else {
            Logger.error(this, "db is not open");
        }
    }

    /**
     * Reads the newer chat table. If that query or the cursor reads throw SQLiteException, it
     * falls back to moveOldVersionMsg, which sets the chat flag itself.
     */
    public void moveImMsg() {
        if (sharedPreferences != null && !sharedPreferences.getBoolean(MOVE_MSG, false) && db != null && db.isOpen()) {
            Logger.info(this, "moveImMsg start!");
            Cursor cursor = null;
            List<ImMessage> imMessages = new ArrayList<ImMessage>();
            try {
                cursor = db.rawQuery("select peer_id,send_time,msg_text,msg_state,msg_sendbyme,fake_type,msg_type,msg_id from immessage2_1", null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        int msg_type = cursor.getInt(6);
                        // Only msg_type 1 or 3 is copied; rows of any other type are dropped.
                        if (msg_type == 1 || msg_type == 3) {
                            ImMessage imMessage = ImMessage.newImMessage(cursor.getLong(7), cursor.getLong(0), cursor.getLong(1), cursor.getString(2));
                            imMessage.setStatus(cursor.getInt(3));
                            // The raw msg_state becomes the status, and the read state is derived
                            // from it: 102 means read, any other state unread.
                            imMessage.setIsRead(cursor.getInt(3) == 102);
                            imMessage.setIsSendByMe(cursor.getInt(4) == 1);
                            imMessage.setFakeType(cursor.getInt(5));
                            imMessages.add(imMessage);
                        }
                        cursor.moveToNext();
                    }
                    cursor.close();
                }

                if (msgRepository.forceSaveImMessage(imMessages)) {
                    Logger.info(this, "moveImMsg Success!  size: %d", imMessages.size());
                    sharedPreferences.edit().putBoolean(MOVE_MSG, true).commit();
                }
            } catch (SQLiteException e) {
                Logger.info(this, "start move old ImMsg");
                moveOldVersionMsg();
            }
        } else {
            Logger.error(this, "db is not open");
        }
    }


    /**
     * Reads the older chat table, which has no fake_type column, so later indexes shift down by
     * one (msg_type is 5, msg_id 6) and every copied message gets BOTH_REAL. It does not check the
     * flag or the open state itself, so it uses the db and flag store set up by open().
     */
    public void moveOldVersionMsg() {
        try {
            List<ImMessage> imMessages = new ArrayList<>();
            Cursor cursor = db.rawQuery("select peer_id,send_time,msg_text,msg_state,msg_sendbyme,msg_type,msg_id from immessage", null);
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    int msg_type = cursor.getInt(5);
                    if (msg_type == 1 || msg_type == 3) {
                        ImMessage imMessage = ImMessage.newImMessage(cursor.getLong(6), cursor.getLong(0), cursor.getLong(1), cursor.getString(2));
                        imMessage.setStatus(cursor.getInt(3));
                        imMessage.setIsRead(cursor.getInt(3) == 102);
                        imMessage.setIsSendByMe(cursor.getInt(4) == 1);
                        imMessage.setFakeType(Message.FakeType.BOTH_REAL);
                        imMessages.add(imMessage);
                    }
                    cursor.moveToNext();
                }
                cursor.close();
            }
            if (msgRepository.forceSaveImMessage(imMessages)) {
                Logger.info(this, "move Old ImMsg Success!  size: %d", imMessages.size());
                sharedPreferences.edit().putBoolean(MOVE_MSG, true).commit();
            }
        } catch (SQLiteException e) {
            Logger.info(this, "move Old msg fail");
            sharedPreferences.edit().putBoolean(MOVE_MSG, true).commit();
        }

    }


    private String getDbPath(String name) {
        return dbPath + name + ".db";
    }

    /**
     * sharedPreferences is read directly, so a successful open() must come before this call.
     */
    public void close() {
        if (db != null && db.isOpen()) {
            db.close();
        }
        if (sharedPreferences.getBoolean(MOVE_MSG, false) && sharedPreferences.getBoolean(MOVE_FEED, false) && sharedPreferences.getBoolean(MOVE_FRIEND_REQUEST, false)) {
            if (path != null) {
                // deleteOnExit only queues the file for deletion when the VM exits normally; it
                // does not delete it now.
                new File(path).deleteOnExit();
            } else {
                Logger.error(this, "unfind db file");
            }
        }
    }

    /**
     * Read-only, so the mover never changes the old file.
     */
    private SQLiteDatabase openDb(String path) {
        return SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
    }

    private SharedPreferences getSharedPreferences(long uid) {
        return context.getSharedPreferences(String.format(KEY_MOVE, uid), Context.MODE_PRIVATE);
    }
}
