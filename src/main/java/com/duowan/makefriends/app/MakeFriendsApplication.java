/*
 * Runs startup and system callbacks on behalf of the real Application. onCreate chooses work by
 * process name. The main process runs the railway task, then starts the older application by
 * reflection unless the crash limit is reached. The channel, push service and zhima_sdk processes
 * only set AppContext and the Rx error handler, and the channel process also looks up IPush.
 * Database opens fall back to SqLiteOnError on any exception, memory callbacks free the image
 * cache, and non-default SharedPreferences are wrapped.
 */
package com.duowan.makefriends.app;

import android.app.Application;
import android.content.SharedPreferences;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.InvocationTargetException;

import com.duowan.makefriends.common.provider.push.IPush;
import com.duowan.makefriends.framework.appinfo.AppInfo;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.rx.RxJavaErrorHandler;
import com.duowan.makefriends.framework.slog.SLogger;
import com.duowan.makefriends.framework.slog.SLoggerFactory;
import com.duowan.makefriends.framework.util.SharedPreferencesWrapper;
import com.duowan.makefriends.framework.util.StringUtils;
import com.duowan.makefriends.sdkp.crashreport.CrashReportApi;
import com.duowan.makefriends.superboot.MMKVConfig;
import com.duowan.makefriends.superboot.railway.ApplicationRailwayTask;
import com.duowan.makefriends.tpatch.DefaultApplicationExtension;

public class MakeFriendsApplication extends DefaultApplicationExtension {

    public static final SLogger log = SLoggerFactory.getLogger("MakeFriendsApplication");

    /**
     * Loaded by this name in startOldApplication, so a build without that class only logs a
     * warning.
     */
    static final String OLD_APPLICATION = "com.duowan.makefriends.MakeFriendsApplication";


    public MakeFriendsApplication(Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        String processName = AppInfo.INSTANCE.getCurrentProcessName(getActualApplication());

        log.info("[onCreate] app start, process: %s", processName);
        // A process name matching no case gets no startup work at all.
        switch (processName) {
            case "com.duowan.makefriends":
                doInMainProcess();
                break;
            case "com.duowan.makefriends:channel":
                doInPushChannelProcess();
                break;
            case "com.duowan.makefriends:pushservice":
                doInPushServiceProcess();
                break;
            case "com.duowan.makefriends:zhima_sdk":
                doInZhimaSdkProcess();
                break;
        }
    }

    void doInMainProcess() {
        new ApplicationRailwayTask(getActualApplication()).runTask();
        // A start stopped by the crash limit does not start the older layer either.
        if (!CrashReportApi.INSTANCE.isCrashLimitReached()) {
            startOldApplication();
        }
    }

    /**
     * The older generation's application (com.duowan.makefriends.MakeFriendsApplication, a
     * VLApplication) runs over this one: attach() sets VLApplication's instance and runs its start.
     * It is found by name, as MFPatchApplicationLike finds this class.
     */
    void startOldApplication() {
        Class<?> c;
        try {
            // Passing true runs the old class's static initializers here, before attach is
            // invoked.
            c = Class.forName(OLD_APPLICATION, true, getActualApplication().getClassLoader());
        } catch (ClassNotFoundException e) {
            log.warn("[startOldApplication] %s is not in this build", OLD_APPLICATION);
            return;
        }
        try {
            // invoke(null, ...) requires attach to be a public static method taking an
            // Application; a missing method lands in the ReflectiveOperationException branch.
            c.getMethod("attach", Application.class).invoke(null, getActualApplication());
        } catch (InvocationTargetException e) {
            // InvocationTargetException is unwrapped, so the rethrown cause is the exception that
            // attach itself threw.
            throw new RuntimeException("old application start failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("old application start failed", e);
        }
    }

    void doInPushChannelProcess() {
        AppContext.instance.setContext(getActualApplication());
        RxJavaErrorHandler.init();

        // The returned implementation is not kept; the call is made only for the lookup.
        Transfer.getImpl(IPush.class);
    }

    void doInPushServiceProcess() {
        AppContext.instance.setContext(getActualApplication());
        RxJavaErrorHandler.init();
    }

    void doInZhimaSdkProcess() {
        AppContext.instance.setContext(getActualApplication());
        RxJavaErrorHandler.init();
    }

    @Override
    public void onTerminate() {
        MMKVConfig.shutdown();
    }

    @Override
    public SQLiteDatabase onOpenOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        SQLiteDatabase sqLiteDatabase = null;
        try {
            // Any exception here, not only SQLite ones, is routed to the fallback, which reopens
            // the database by path.
            sqLiteDatabase = getActualApplication().getBaseContext().openOrCreateDatabase(name, mode, factory);
        } catch (Exception e) {
            sqLiteDatabase = SqLiteOnError.openFallbackDatabase(e, name, factory, getActualApplication().getBaseContext());
        }
        return sqLiteDatabase;
    }

    @Override
    public SQLiteDatabase onOpenOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        SQLiteDatabase sqLiteDatabase = null;
        try {
            // The fallback gets neither mode nor errorHandler, so this open's error handler does
            // not apply to the reopened database.
            sqLiteDatabase = getActualApplication().getBaseContext().openOrCreateDatabase(name, mode, factory, errorHandler);
        } catch (Exception e) {
            sqLiteDatabase = SqLiteOnError.openFallbackDatabase(e, name, factory, getActualApplication().getBaseContext());
        }
        return sqLiteDatabase;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        String processName = AppInfo.INSTANCE.getCurrentProcessName(getActualApplication());
        if (!StringUtils.isEmpty(processName) ||
                processName.equals("com.duowan.makefriends")) {
            // Errors from the image layer are swallowed, so this callback never throws them.
            try {
                Images.trimMemory(level);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        String processName = AppInfo.INSTANCE.getCurrentProcessName(getActualApplication());
        if (!StringUtils.isEmpty(processName) ||
                processName.equals("com.duowan.makefriends")) {
            try {
                Images.clearMemory();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public SharedPreferences onGetSharedPreferences(String name, int mode){
        //非默认的SharedPreferences用SharedPreferencesWrapper包装
        if(name != null && !"com.duowan.makefriends_preferences".equals(name) && getActualApplication() != null){
            return new SharedPreferencesWrapper(getActualApplication().getBaseContext().getSharedPreferences(name,mode),name,mode);
        }else{
            return super.onGetSharedPreferences( name,  mode);
        }

    }
}
