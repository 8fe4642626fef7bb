package com.yy.android.small.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.yy.android.small.plugin.Plugin;
import com.yy.android.small.plugin.PluginManager;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

/**
 * Reflection the plugin loader needs: fields and methods of framework objects looked up through
 * the class hierarchy, and plugin apks added to the host's assets.
 */
public class ReflectAccelerator {
    private static Method sAddAssetPath;
    private static final Set<String> sAddedPaths = new HashSet<>();

    /** Looks up what updateResource needs; false when this runtime does not offer it. */
    public static synchronized boolean init(Context context) {
        if (sAddAssetPath == null) {
            try {
                sAddAssetPath = AssetManager.class.getDeclaredMethod("addAssetPath", String.class);
                sAddAssetPath.setAccessible(true);
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    public static void lazyInit(Context context) {
        init(context);
    }

    /** Adds the apk of every running plugin to the host's assets, once each. */
    public static synchronized void updateResource(Context context) {
        if (sAddAssetPath == null || context == null) {
            return;
        }
        AssetManager assets = context.getAssets();
        for (Plugin plugin : PluginManager.INSTANCE.getRunningPluginList()) {
            File apk = plugin.apkFile();
            if (apk == null || !apk.exists() || sAddedPaths.contains(apk.getAbsolutePath())) {
                continue;
            }
            try {
                sAddAssetPath.invoke(assets, apk.getAbsolutePath());
                sAddedPaths.add(apk.getAbsolutePath());
            } catch (Exception ignored) {
            }
        }
    }

    /** The field of that name declared by instance's class or one of its superclasses. */
    public static Field findField(Object instance, String name) throws NoSuchFieldException {
        for (Class<?> c = instance.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name + " in " + instance.getClass());
    }

    /** The method of that name and parameter types in instance's class or a superclass. */
    public static Method findMethod(Object instance, String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        for (Class<?> c = instance.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(name, parameterTypes);
                m.setAccessible(true);
                return m;
            } catch (NoSuchMethodException ignored) {
            }
        }
        throw new NoSuchMethodException(name + " in " + instance.getClass());
    }
}
