package com.yy.andfix;

import android.content.Context;

import com.yy.andfix.util.HotfixLogger;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

import dalvik.system.DexClassLoader;

/**
 * Applies a patch: loads its patched methods ("ClassName.methodName", each class from the patch
 * dex) and has AndFix put each in place of the method of the same name and parameters in the
 * app's class. Nothing is applied where AndFix is not supported (CompatChecker).
 */
public class PatchLoader {
    private static final String TAG = "PatchLoader";
    private final Context context;

    public PatchLoader(Context context) {
        this.context = context;
    }

    public void loadPatch(File dexFile, ClassLoader appClassLoader, List<String> patchMethods) {
        if (!CompatChecker.isSupported()) {
            HotfixLogger.info(TAG, "method replacement not supported, patch " + dexFile + " skipped");
            return;
        }
        File optDir = new File(context.getFilesDir(), "apatch_opt");
        optDir.mkdirs();
        DexClassLoader patchLoader = new DexClassLoader(dexFile.getAbsolutePath(), optDir.getAbsolutePath(), null, appClassLoader);
        for (String entry : patchMethods) {
            int dot = entry.lastIndexOf('.');
            if (dot <= 0) {
                continue;
            }
            String className = entry.substring(0, dot);
            String methodName = entry.substring(dot + 1);
            try {
                Class<?> patched = patchLoader.loadClass(className);
                Class<?> original = appClassLoader.loadClass(className);
                for (Method m : patched.getDeclaredMethods()) {
                    if (m.getName().equals(methodName)) {
                        Method src = original.getDeclaredMethod(methodName, m.getParameterTypes());
                        AndFix.addReplaceMethod(src, m);
                    }
                }
            } catch (Throwable t) {
                HotfixLogger.error(TAG, "patch " + entry + " failed: " + t);
            }
        }
    }

    /** Drops the optimized code of a removed patch file. */
    public void removePatch(File patchFile) {
        File opt = new File(new File(context.getFilesDir(), "apatch_opt"), patchFile.getName().replace(".apatch", ".dex"));
        if (opt.exists() && !opt.delete()) {
            HotfixLogger.error(TAG, "cannot delete " + opt);
        }
    }
}
