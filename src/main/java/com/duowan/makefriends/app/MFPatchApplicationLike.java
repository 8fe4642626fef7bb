/*
 * Connects Tinker's ApplicationLike lifecycle to an application extension that is loaded by class
 * name. The constructor casts the hosting Application to MFTPatchApplication. When the base
 * context is attached, it registers itself with ApplicationContextHolder, then builds the
 * extension by reflection and hands it to that application. Any failure while building the
 * extension is rethrown as a TinkerRuntimeException.
 */
package com.duowan.makefriends.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.duowan.makefriends.tpatch.ApplicationContextHolder;
import com.duowan.makefriends.tpatch.ApplicationExtension;
import com.tencent.tinker.loader.TinkerRuntimeException;
import com.tencent.tinker.loader.app.ApplicationLike;

import java.lang.reflect.Constructor;

public class MFPatchApplicationLike extends ApplicationLike {

    public static final String TAG = "Tinker.MFPatchApplicationLike";

    MFTPatchApplication tPatchApplication;

    public MFPatchApplicationLike(
            Application application,
            int tinkerFlags,
            boolean tinkerLoadVerifyFlag,
            long applicationStartElapsedTime,
            long applicationStartMillisTime,
            Intent tinkerResultIntent
    ) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag,
                applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent
        );

        // This cast throws ClassCastException unless the app is declared as MFTPatchApplication or
        // a subclass of it.
        tPatchApplication = (MFTPatchApplication) application;
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        ApplicationContextHolder.setApplicationLike(this);

        tPatchApplication.setExtension(createExtension());
    }

    public ApplicationExtension createExtension() {
        try {
            // Passing false loads the class through the application's class loader without running
            // its static initializers; they run later, at newInstance.
            Class c = Class.forName(
                    "com.duowan.makefriends.app.MakeFriendsApplication",
                    false,
                    tPatchApplication.getClassLoader()
            );
            // The target needs a public constructor that takes one Application, which
            // MakeFriendsApplication(Application) provides.
            Constructor l = c.getConstructor(Application.class);
            return (ApplicationExtension) l.newInstance(tPatchApplication);
        } catch (Throwable e) {
            throw new TinkerRuntimeException("createExtension failed", e);
        }
    }

}
