/*
 * Copies data from a legacy per-user SQLite file, filesDir/imdb/<uid>.db, into MsgRepository, once
 * for each kind of data. Callers call open with a uid first. open opens the file read-only and
 * loads the SharedPreferences named move_<uid>, which hold one done-flag per kind. Each move
 * method checks its flag, reads the old rows through a cursor, saves them and then sets the flag.
 * close shuts the database and, once the feed, message and friend-request flags are all set,
 * schedules the old file for deletion on JVM exit.
 */
package com.duowan.makefriends.msg.imrepository;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.msg.bean.Message;
import com.yy.mobile.util.log.LogFacade;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RepositoryMover {

    /**
     * Format for the per-user preferences name, e.g. uid 42 gives "move_42".
     */
    private static final String KEY_MOVE = "move_%d";
    /**
     * Keys of the done-flags in that preferences file; a flag set to true skips its move on later
     * runs.
     */
    private static final String MOVE_FEED = "feed";
    private static final String MOVE_MSG = "msg";
    private static final String MOVE_FRIEND_REQUEST = "friend_request";

    private MsgRepository msgRepository;
    private Context context;
    /**
     * Opened read-only by open and replaced on each call.
     */
    private SQLiteDatabase db;
    private String dbPath;
    private SharedPreferences sharedPreferences;
    private String mDbPath;

    public RepositoryMover(MsgRepository repository, Context c) {
        msgRepository = repository;
        context = c;
        // Directory of the legacy files; getDbPath appends "<uid>.db".
        dbPath = context.getFilesDir() + "/imdb/";
    }

    public boolean open(long uid) {
        // Closes the database of any previous uid before switching to the new one.
        if (db != null && db.isOpen()) {
            db.close();
        }
        mDbPath = getDbPath(String.valueOf(uid));
        File f = new File(mDbPath);
        // A missing file returns false without loading preferences or opening a database.
        if (f.exists()) {
            try {
                LogFacade.info(this, "open %s", mDbPath);
                db = openDb(mDbPath);
                sharedPreferences = getSharedPreferences(uid);
            } catch (Exception e) {
                LogFacade.error(this, "db is cannot oppen dbname:%s, msg:%s", mDbPath, e.getMessage());
                return false;
            }
        } else
            return false;
        return true;
    }

    public void moveFriendMsg() {
        // Runs only when preferences are loaded, the friend-request flag is still false and the
        // database is open; otherwise it only logs.
        if (sharedPreferences != null && !sharedPreferences.getBoolean(MOVE_FRIEND_REQUEST, false) && db != null && db.isOpen()) {
            LogFacade.info(this, "moveFriendMsg start!");

            List<FriendMessage> friendMessages = new ArrayList<FriendMessage>();

            try {
                String sql = "select uid,timestamp,message_info,message_status,is_read from friendrequest";

                Cursor cursor = db.rawQuery(sql, null);
                if (cursor != null) {
                    // For an empty result, moveToFirst fails and isAfterLast is already true, so
                    // the loop adds nothing.
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        FriendMessage friendMessageInfo = new FriendMessage();
                        friendMessageInfo.setUid(cursor.getLong(0));
                        friendMessageInfo.setTimestamp(cursor.getLong(1));
                        friendMessageInfo.setInfo(cursor.getString(2));
                        friendMessageInfo.setStatus(cursor.getInt(3));
                        // Column 4 holds the read state as an integer, and only 1 maps to true.
                        friendMessageInfo.setIsRead(cursor.getInt(4) == 1);
                        friendMessages.add(friendMessageInfo);
                        cursor.moveToNext();
                    }
                    cursor.close();
                }
                // The flag is set only when the repository reports success, so a failed save is
                // tried again on the next run.
                if (msgRepository.saveFriendMessages(friendMessages)) {
                    LogFacade.info(this, "moveFriendMsg Success!  size: %d", friendMessages.size());
                    sharedPreferences.edit().putBoolean(MOVE_FRIEND_REQUEST, true).apply();
                }
            } catch (SQLiteException e) {
                // Any SQLite error while reading marks the move as done, so it is never attempted
                // again.
                sharedPreferences.edit().putBoolean(MOVE_FRIEND_REQUEST, true).apply();
            }
        } else {
            LogFacade.error(this, "db is not open");
        }
    }


    public void moveImMsg() {
        if (sharedPreferences != null && !sharedPreferences.getBoolean(MOVE_MSG, false) && db != null && db.isOpen()) {
            LogFacade.info(this, "moveImMsg start!");

            ImMessage msg;
            List<ImMessage> msgs = new ArrayList<ImMessage>();

            try {
                String sql = "select peer_id,send_time,msg_text,msg_state,msg_sendbyme,fake_type,msg_type,msg_id from immessage2_1";

                Cursor cursor = db.rawQuery(sql, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        int msgType = cursor.getInt(6);

                        // Only message types 1 and 3 are copied; all other rows are skipped.
                        if (msgType == 1 || msgType == 3) {
                            // Arguments come from msg_id, peer_id, send_time and msg_text, in that
                            // order.
                            msg = ImMessage.newImMessage(cursor.getLong(7), cursor.getLong(0), cursor.getLong(1), cursor.getString(2));
                            msg.setStatus(cursor.getInt(3));
                            // The read state comes from the status column: 102 counts as read, and
                            // any other value as unread.
                            msg.setIsRead(cursor.getInt(3) == 102);
                            msg.setIsSendByMe(cursor.getInt(4) == 1);
                            msg.setFakeType(cursor.getInt(5));
                            msgs.add(msg);
                        }
                        cursor.moveToNext();
                    }
                    cursor.close();
                }
                // As with friend requests, the flag stays false when forceSaveImMessage reports
                // failure, so the move is retried later.
                if (msgRepository.forceSaveImMessage(msgs)) {
                    LogFacade.info(this, "moveImMsg Success!  size: %d", msgs.size());
                    sharedPreferences.edit().putBoolean(MOVE_MSG, true).apply();
                }
            } catch (SQLiteException e) {
                // If the query on immessage2_1 fails, the older immessage table is tried instead.
                LogFacade.info(this, "start move old ImMsg");
                moveOldVersionMsg();

            }

        } else {
            LogFacade.error(this, "db is not open");
        }
    }

    /**
     * Called from moveImMsg after its checks on db and preferences. The older table's select has
     * no fake_type, so every copied message gets BOTH_REAL, and the column indexes from msg_type
     * onward shift down by one.
     */
    public void moveOldVersionMsg() {

        try {
            ImMessage msg;
            List<ImMessage> msgs = new ArrayList<ImMessage>();
            String sql = "select peer_id,send_time,msg_text,msg_state,msg_sendbyme,msg_type,msg_id from immessage";

            Cursor cursor = db.rawQuery(sql, null);
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    int msgType = cursor.getInt(5);

                    if (msgType == 1 || msgType == 3) {
                        msg = ImMessage.newImMessage(cursor.getLong(6), cursor.getLong(0), cursor.getLong(1), cursor.getString(2));
                        msg.setStatus(cursor.getInt(3));
                        msg.setIsRead(cursor.getInt(3) == 102);
                        msg.setIsSendByMe(cursor.getInt(4) == 1);
                        msg.setFakeType(Message.FakeType.BOTH_REAL);
                        msgs.add(msg);
                    }
                    cursor.moveToNext();
                }
                cursor.close();
            }
            if (msgRepository.forceSaveImMessage(msgs)) {
                LogFacade.info(this, "move Old ImMsg Success!  size: %d", msgs.size());
                sharedPreferences.edit().putBoolean(MOVE_MSG, true).apply();
            }
        } catch (SQLiteException e) {
            LogFacade.info(this, "move Old msg fail");
            // A failure here also marks messages as moved, which ends both attempts for good.
            sharedPreferences.edit().putBoolean(MOVE_MSG, true).apply();
        }
    }


    private String getDbPath(String dbName) {
        // For example, uid 42 gives filesDir + "/imdb/42.db".
        return dbPath + dbName + ".db";
    }


    public void close() {
        if (db != null && db.isOpen()) {
            db.close();
        }
        // sharedPreferences must already be loaded by a successful open before close is called.
        if (sharedPreferences.getBoolean(MOVE_FEED, false) && sharedPreferences.getBoolean(MOVE_MSG, false) && sharedPreferences.getBoolean(MOVE_FRIEND_REQUEST, false)) {
            if (mDbPath == null) {
                LogFacade.error(this, "unfind db file");
            }
            File file = new File(mDbPath);
            // deleteOnExit only schedules removal for a normal JVM shutdown, so the file stays in
            // place until then.
            file.deleteOnExit();
        }
    }


    private SQLiteDatabase openDb(String dbName) {
        // The legacy file is opened read-only, since it is only ever read from.
        return SQLiteDatabase.openDatabase(dbName, null, SQLiteDatabase.OPEN_READONLY);
    }

    private SharedPreferences getSharedPreferences(long uid) {
        return context.getSharedPreferences(String.format(KEY_MOVE, uid), Context.MODE_PRIVATE);
    }

}
