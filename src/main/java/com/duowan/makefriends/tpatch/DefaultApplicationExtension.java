/*
 * Supplies the startup work for the patch host: when the base context attaches, it installs
 * MultiDex, fills ApplicationContextHolder, then configures and installs Tinker through
 * TPatchTinkerManager. Every other lifecycle hook is empty, the getters hand back the value
 * TPatchApplication passes in, and the storage hooks return null so TPatchApplication falls back
 * to its own superclass.
 */
package com.duowan.makefriends.tpatch;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.support.multidex.MultiDex;

import com.duowan.makefriends.tpatch.log.TPatchLogImp;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.TinkerLog;

/**
 * TPatch加载的默认class方法实现
 */
public class DefaultApplicationExtension implements  ApplicationExtension {

    public static final String TAG = "Tinker.DefaultApplicationExtension";

    public Application application;

    public DefaultApplicationExtension(Application application) {
        this.application = application;
    }

    @Override
    public Application getActualApplication(){
        return application;
    }

    @Override
    public void onBaseContextAttached(Context base) {

        TinkerLog.i(TAG, "onBaseContextAttached " + base);

        MultiDex.install(base);

        ApplicationContextHolder.application = getActualApplication();
        ApplicationContextHolder.context = getActualApplication();
        //设置TPatch中的全局ApplicationLike静态变量，方便TPatch中其他类调用
        TPatchTinkerManager.setApplicationLike(ApplicationContextHolder.applicationLike);

        //添加捕捉异常机制
        TPatchTinkerManager.installUncaughtExceptionHandler();
        //开启补丁重试
        TPatchTinkerManager.setRetryEnabled(true);

        // Set before installTinker so that logging during the install goes through TPatchLogImp.
        TinkerInstaller.setLogIml(new TPatchLogImp());

        // 安装Tinker，使用以下回调:
        // 加载回调器 TPatchLoadReporter
        // 合成回调器 TPatchPatchReporter
        // 补丁监听器 TPatchPatchListener
        // 补丁合成结果服务 TPatchResultService
        // 补丁处理对象 new UpgradePatch()
        TPatchTinkerManager.installTinker(ApplicationContextHolder.applicationLike);

        // The Tinker instance returned here is not kept.
        Tinker.with(getActualApplication());
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTerminate() {

    }

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public Resources getResources(Resources r) {
        // Returns its input unchanged, so TPatchApplication ends up returning the superclass
        // value; the three getters below behave the same way.
        return r;
    }

    @Override
    public Object getSystemService(String name, Object object) {
        return object;
    }

    @Override
    public ClassLoader getClassLoader(ClassLoader c) {
        return c;
    }

    @Override
    public AssetManager getAssets(AssetManager assetManager) {
        return assetManager;
    }

    @Override
    public Context getBaseContext(Context context) {
        return context;
    }

    @Override
    public SharedPreferences onGetSharedPreferences(String name, int mode) {
        // Returning null makes TPatchApplication fall back to super.getSharedPreferences; both
        // database hooks below do the same.
        return null;
    }

    @Override
    public SQLiteDatabase onOpenOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        return null;
    }

    @Override
    public SQLiteDatabase onOpenOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        return null;
    }



}
