/*
 * Helpers for the legacy database: they name the per-uid message table, open the database file
 * read-write, and turn one cursor row into an ImMessageDBBean.
 */
package com.duowan.makefriends.db.im.migrate

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.support.annotation.WorkerThread
import com.duowan.makefriends.common.provider.db.im.bean.ImMessageDBBean
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory

object MigrateUtil {

    private val logger: SLogger = SLoggerFactory.getLogger("MigrateUtil")

    private val DB_NAME = "makefriends"

    /**
     * Legacy messages sit in one table per uid, e.g. uid 42 gives ImMessage_42.
     */
    fun getImTableName(uid: Long) = "ImMessage_$uid"

    @WorkerThread
    fun openMakeFriendsDb(ctx: Context): SQLiteDatabase? {
        val path = ctx.getDatabasePath(DB_NAME)?.absolutePath ?: ""
        logger.info("[getMakeFriendsDB] db path: $path")
        var db: SQLiteDatabase? = null
        // Any open failure is caught and logged and the method returns null, so callers handle
        // null rather than an exception.
        try {
            db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE)
        } catch (e: Throwable) {
            logger.error("[getMakeFriendsDB] open db error", e)
        }
        return db
    }

    /**
     * Reads the row at the cursor's current position without moving it; each column is looked up
     * by name and copied only when present (index >= 0), so absent columns leave the bean's
     * defaults. Column and field names do not match one to one: msgId fills sendTime, sendTime
     * fills seqNo, status fills msgType and msgType fills status.
     */
    fun readMessageBean(cursor: Cursor): ImMessageDBBean {
        val obj = ImMessageDBBean()
        cursor.getColumnIndex("uid").takeIf { it >= 0 }?.let {
            obj.uid = cursor.getLong(it)
        }
        cursor.getColumnIndex("msgText").takeIf { it >= 0 }?.let {
            obj.msgId = cursor.getString(it)
        }
        cursor.getColumnIndex("content").takeIf { it >= 0 }?.let {
            obj.msgTxt = cursor.getString(it)
        }
        cursor.getColumnIndex("msgId").takeIf { it >= 0 }?.let {
            obj.sendTime = cursor.getLong(it)
        }
        cursor.getColumnIndex("isSendByMe").takeIf { it >= 0 }?.let {
            obj.isSendByMe = cursor.getInt(it) == 1
        }
        cursor.getColumnIndex("sendTime").takeIf { it >= 0 }?.let {
            obj.seqNo = cursor.getLong(it)
        }
        cursor.getColumnIndex("isRead").takeIf { it >= 0 }?.let {
            obj.isRead = cursor.getInt(it) == 1
        }
        cursor.getColumnIndex("status").takeIf { it >= 0 }?.let {
            obj.msgType = cursor.getInt(it)
        }
        cursor.getColumnIndex("msgType").takeIf { it >= 0 }?.let {
            obj.status = cursor.getInt(it)
        }
        cursor.getColumnIndex("textType").takeIf { it >= 0 }?.let {
            obj.subType = cursor.getInt(it)
        }
        cursor.getColumnIndex("extra").takeIf { it >= 0 }?.let {
            obj.extra = cursor.getString(it)
        }
        cursor.getColumnIndex("fromType").takeIf { it >= 0 }?.let {
            obj.sendStatus = cursor.getInt(it)
        }
        return obj
    }
}
