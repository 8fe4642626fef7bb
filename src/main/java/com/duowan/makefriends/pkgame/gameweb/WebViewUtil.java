/*
 * Recovers the WebView database file "webview.db". clearAndReOpenDB logs the name and passes only
 * that name on to reOpenWebviewDB, which on API 14 and 15 opens the database and, if the open
 * throws, deletes it and opens it once more. Any other name or API level gives null.
 */
package com.duowan.makefriends.pkgame.gameweb;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.yy.mobile.util.log.LogFacade;

public class WebViewUtil {
    private static final String TAG = WebViewUtil.class.getSimpleName();
    private static final String WEBVIEW_DATABASE_FILE = "webview.db";

    /**
     * Picks the openOrCreateDatabase overload by whether errorHandler is null. deleteDatabase
     * removes the database file and its companion files before the retry, and a throw from the
     * retry reaches the caller.
     */
    private static SQLiteDatabase reOpenWebviewDB(Context ctx, int flags, SQLiteDatabase.CursorFactory cursorFactory,
                                                  DatabaseErrorHandler errorHandler) {
        SQLiteDatabase db = null;
        // 只在API 14、15上处理
        int apiVer = Build.VERSION.SDK_INT;
        if (apiVer == 14 || apiVer == 15) {
            try {
                if (errorHandler == null) {
                    db = ctx.openOrCreateDatabase(WEBVIEW_DATABASE_FILE, flags, cursorFactory);
                } else {
                    db = ctx.openOrCreateDatabase(WEBVIEW_DATABASE_FILE, flags, cursorFactory, errorHandler);
                }
            } catch (Throwable e) {
                // 彻底删除webview.db相关文件
                ctx.deleteDatabase(WEBVIEW_DATABASE_FILE);

                // 再重新打开一次db
                if (errorHandler == null) {
                    db = ctx.openOrCreateDatabase(WEBVIEW_DATABASE_FILE, flags, cursorFactory);
                } else {
                    db = ctx.openOrCreateDatabase(WEBVIEW_DATABASE_FILE, flags, cursorFactory, errorHandler);
                }
            }
        }

        return db;
    }

    /**
     * 清理打开的数据库
     *
     * @param ctx
     */
    public static SQLiteDatabase clearAndReOpenDB(String name, int mode, SQLiteDatabase.CursorFactory factory,
                                                  ContextWrapper ctx) {
        // Passing a null handler makes reOpenWebviewDB use the three-argument open.
        return clearAndReOpenDB(name, mode, factory, null, ctx);
    }

    /**
     * 重新打开数据库
     */
    public static SQLiteDatabase clearAndReOpenDB(String name, int mode, SQLiteDatabase.CursorFactory factory,
                                                  DatabaseErrorHandler errorHandler,
                                                  ContextWrapper contextWrapper) {
        // Logs on every call, including names that are then ignored.
        LogFacade.warn(TAG, "clearAndReOpenDB name: " + name);
        // 当前只有webview.db需要做处理
        if (WEBVIEW_DATABASE_FILE.equals(name)) {
            return reOpenWebviewDB(contextWrapper, mode, factory, errorHandler);
        }

        return null;
    }
}
