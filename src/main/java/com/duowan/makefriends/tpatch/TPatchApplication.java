/*
 * Android Application that keeps Tinker's loading behaviour and forwards its callbacks to an
 * optional ApplicationExtension. Lifecycle callbacks run the superclass first and then notify the
 * extension. The resource, class loader, asset, system service and base context getters fetch the
 * superclass value and let the extension return a replacement. SharedPreferences and database
 * calls ask the extension first and use the superclass result when it returns null. With no
 * extension set, every override behaves exactly like TinkerApplication.
 */
package com.duowan.makefriends.tpatch;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.tencent.tinker.loader.app.TinkerApplication;

/**
 * 主要继承TinkerApplication，这里只做转发，抽出了自定义的方法到ApplicationExtension类中。
 */
public class TPatchApplication extends TinkerApplication {

    /**
     * Public and mutable; whichever extension is set when a callback fires is the one used, and
     * null turns off all forwarding.
     */
    public ApplicationExtension extension;

    protected TPatchApplication(int tinkerFlags) {
        super(tinkerFlags);
    }

    protected TPatchApplication(int tinkerFlags,String delegateClassName, String loaderClassName, boolean tinkerLoadVerifyFlag) {
        super(tinkerFlags,delegateClassName,loaderClassName,tinkerLoadVerifyFlag);
    }

    protected TPatchApplication(int tinkerFlags,String applicationLike) {
        super(tinkerFlags,applicationLike);
    }

    /**
     * attachBaseContext runs before onCreate in the Android lifecycle, so an extension set after
     * that point never receives onBaseContextAttached, only the later callbacks.
     */
    public void setExtension(ApplicationExtension extension) {
        this.extension = extension;
    }

    @Override
    public void onCreate()  {
        // The superclass runs first, so the extension's onCreate always follows
        // TinkerApplication's own handling; the other lifecycle callbacks below keep the same
        // order.
        super.onCreate();
        if (extension!=null){
            extension.onCreate();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (extension!=null){
            extension.onTerminate();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (extension!=null){
            extension.onLowMemory();
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (extension!=null){
            extension.onTrimMemory(level);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (extension!=null){
            extension.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public Resources getResources() {
        // The superclass value is fetched first and passed to the extension, which may return it
        // or a replacement; DefaultApplicationExtension returns it unchanged. The four getters
        // below follow the same pattern.
        Resources resources = super.getResources();
        if(extension !=null)return extension.getResources(resources);
        return resources;
    }

    @Override
    public ClassLoader getClassLoader() {
        ClassLoader loader = super.getClassLoader();
        if(extension !=null)return extension.getClassLoader(loader);
        return loader;
    }

    @Override
    public AssetManager getAssets() {
        AssetManager assetManager = super.getAssets();
        if(extension !=null)return extension.getAssets(assetManager);
        return assetManager;
    }

    @Override
    public Object getSystemService(String name) {
        Object object = super.getSystemService(name);
        if(extension !=null)return extension.getSystemService(name,object);
        return object;
    }

    @Override
    public Context getBaseContext() {
        Context baseContext = super.getBaseContext();
        if(extension !=null)return extension.getBaseContext(baseContext);
        return baseContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is attached to the superclass before the extension is told, so the
        // MultiDex and Tinker setup in DefaultApplicationExtension run against an already attached
        // application.
        super.attachBaseContext(base);
        if (extension!=null){
            extension.onBaseContextAttached(base);
        }
    }

    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        // Here the extension is consulted before the superclass: a non-null result wins, and null
        // (DefaultApplicationExtension's answer) falls back to the normal lookup. Both
        // openOrCreateDatabase overloads follow the same rule.
        if (extension != null) {
            SharedPreferences result = extension.onGetSharedPreferences(name, mode);
            if (result != null) {
                return result;
            }
        }
        return super.getSharedPreferences(name, mode);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        if (extension != null) {
            SQLiteDatabase result = extension.onOpenOrCreateDatabase(name, mode, factory);
            if (result != null) {
                return result;
            }
        }
        return super.openOrCreateDatabase(name, mode, factory);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        if (extension != null) {
            SQLiteDatabase result = extension.onOpenOrCreateDatabase(name, mode, factory, errorHandler);
            if (result != null) {
                return result;
            }
        }
        return super.openOrCreateDatabase(name, mode, factory, errorHandler);
    }
}
