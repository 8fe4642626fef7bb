package com.duowan.makefriends.tpatch;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

/**
 * 定义一份上下文扩展接口，将TPatchApplication作为一个中转站，TPatchApplication把回调转发给ApplicationExtension里定义的方法
 */

public interface ApplicationExtension {

    /**
     * TPatch Application初始化
     */
    void onBaseContextAttached(Context base);

    /**
     * Custom application onCreate event
     *
     * @see Application#onCreate()
     */

    void onCreate();

    /**
     * Custom application onLowMemory event
     *
     * @see Application#onLowMemory()
     */
    void onLowMemory();

    /**
     * Custom application onTerminate envent
     *
     * @see Application#onTerminate()
     */
    void onTerminate();

    /**
     * Custom application onTrimMemory event
     *
     * @see Application#onTrimMemory(int)
     */
    void onTrimMemory(int level);

    /**
     * Custom application onConfigurationChanged event
     *
     * @see Application#onConfigurationChanged(Configuration)
     */
    void onConfigurationChanged(Configuration newConfig);

    /**
     * Get the cached application instance
     */
    Application getActualApplication();

    /**
     *
     * @see Application#getResources()
     */
    Resources getResources(Resources r);

    /**
     *
     * @see Application#getSystemService(String)
     */
    Object getSystemService(String name, Object object);

    /**
     *
     * @see Application#getClassLoader()
     */
    ClassLoader getClassLoader(ClassLoader c);

    /**
     *
     * @see Application#getAssets()
     */
    AssetManager getAssets(AssetManager assetManager);

    /**
     *
     * @see Application#getBaseContext()
     */
    Context getBaseContext(Context context);

    /**
     * @see Application#getSharedPreferences(String, int)
     */
    SharedPreferences onGetSharedPreferences(String name, int mode);

    /**
     * @see Application#openOrCreateDatabase(String, int, CursorFactory)
     */
    SQLiteDatabase onOpenOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory);

    /**
     * @see Application#openOrCreateDatabase(String, int, CursorFactory, DatabaseErrorHandler)
     */
    SQLiteDatabase onOpenOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler);
}
