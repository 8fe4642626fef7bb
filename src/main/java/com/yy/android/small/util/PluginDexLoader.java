/*
 * Adds a plugin's dex code to an existing class loader at run time by reflecting into the platform
 * loader's private fields. installPlugin decides whether an optimized-output directory is used.
 * install then picks a strategy by SDK level, and each strategy builds new path entries and hands
 * them to expandFieldArray, which swaps the loader's array field for a longer copy. The front flag
 * is passed through every path and decides whether the plugin's entries go before or after the
 * existing ones. All reflection goes through ReflectAccelerator, so a missing field or method
 * reaches the caller as an exception.
 */
package com.yy.android.small.util;

import android.os.Build;
import android.util.Log;

import com.yy.android.small.Small;
import com.yy.android.small.dexopt.DexOptService;
import com.yy.small.pluginmanager.logging.PluginLog;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

public class PluginDexLoader {

    private static final String TAG = "PluginDexLoader";

    /**
     * Chooses between loading straight away without an optimized-output directory and loading from
     * the directory DexOptService.optDir names for this name and version. When isDexOpted returns
     * false and VmUtil.isArt returns true, the dex is installed with a null destination first, and
     * DexOptService.start is then given the same source path, so optimization starts only after
     * the plugin is already loaded. Any other case goes straight to the opt directory.
     */
    public static void installPlugin(ClassLoader cl, String name, String version, File src, boolean front) throws Exception {
        Log.w(TAG, "installPlugin src = " + src.getAbsolutePath());
        if (!DexOptService.isDexOpted(Small.getContext(), name, version) && VmUtil.isArt()) {
            Log.w(TAG, "no use optdex");
            install(cl, src, null, front);
            DexOptService.start(Small.getContext(), name, version, src.getAbsolutePath(), front);
        } else {
            Log.w(TAG, "use optdex");
            install(cl, src, new File(DexOptService.optDir(Small.getContext(), name, version)), front);
        }
        Log.w(TAG, "installPlugin finished src = " + src.getAbsolutePath());
    }

    /**
     * Dispatches on SDK level with the highest threshold first, so each level falls into exactly
     * one branch: 23 and up to V23, 19 to 22 to V19, 14 to 18 to V14, and anything lower to V4,
     * which takes no destination directory. For example, SDK 21 uses V19, and SDK 25 uses V23,
     * whose own branches split 24 and 26 further.
     */
    public static void install(ClassLoader cl, File src, File dest, boolean front) throws Exception {
        if (Build.VERSION.SDK_INT >= 23) {
            V23.install(cl, src, dest, front);
        } else if (Build.VERSION.SDK_INT >= 19) {
            V19.install(cl, src, dest, front);
        } else if (Build.VERSION.SDK_INT >= 14) {
            V14.install(cl, src, dest, front);
        } else {
            V4.install(cl, src, front);
        }
    }

    /**
     * Replaces the named array field with a new array of the same component type, holding the old
     * contents and the new elements, because the old array's length is fixed. With front true the
     * extras come first: original [a, b, c] plus [x] gives [x, a, b, c]; with front false it gives
     * [a, b, c, x]. The lock on the class object makes the read-copy-write one step for callers in
     * this class, so two installs running at once cannot each copy the same original and drop the
     * other's elements.
     */
    private static void expandFieldArray(Object instance, String fieldName, Object[] extraElements, boolean front)
            throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        synchronized(PluginDexLoader.class) {
            Field jlrField = ReflectAccelerator.findField(instance, fieldName);
            Object[] original = (Object[])jlrField.get(instance);
            Object[] combined = (Object[])Array.newInstance(
                original.getClass().getComponentType(), original.length + extraElements.length);
            if (front) {
                System.arraycopy(extraElements, 0, combined, 0, extraElements.length);
                System.arraycopy(original, 0, combined, extraElements.length, original.length);
            } else {
                System.arraycopy(original, 0, combined, 0, original.length);
                System.arraycopy(extraElements, 0, combined, original.length, extraElements.length);
            }
            jlrField.set(instance, combined);
        }
    }

    private static final class V4 {

        private static void install(ClassLoader cl, File src, boolean front)
            throws IllegalArgumentException, IllegalAccessException, NoSuchFieldException, IOException {
            // Older loaders keep a colon-separated path string plus four parallel arrays of paths,
            // files, zips and dex files. Each array gets exactly one entry for the same source,
            // and all four get the same front flag, so index i still refers to one entry across
            // them.
            Field pathField = ReflectAccelerator.findField(cl, "path");
            StringBuilder path = new StringBuilder((String)pathField.get(cl));

            String[] extraPaths = new String[1];
            File[] extraFiles = new File[1];
            ZipFile[] extraZips = new ZipFile[1];
            DexFile[] extraDexs = new DexFile[1];
            String srcPath = src.getAbsolutePath();
            path.append(':').append(srcPath);
            extraPaths[0] = srcPath;
            extraFiles[0] = src;
            extraZips[0] = new ZipFile(src);
            // Optimized output is written beside the source, so /data/p.apk yields
            // /data/p.apk.opt.dex.
            extraDexs[0] = DexFile.loadDex(srcPath, srcPath + ".opt.dex", 0);

            pathField.set(cl, path.toString());
            expandFieldArray(cl, "mPaths", extraPaths, front);
            expandFieldArray(cl, "mFiles", extraFiles, front);
            expandFieldArray(cl, "mZips", extraZips, front);
            expandFieldArray(cl, "mDexs", extraDexs, front);
        }
    }

    private static final class V14 {

        private static void install(ClassLoader cl, File src, File destDir, boolean front)
            throws IllegalArgumentException, IllegalAccessException, NoSuchFieldException,
                InvocationTargetException, NoSuchMethodException {
            // From this level on, the loader holds a path-list object whose dexElements array is
            // searched. The platform's own makeDexElements builds the elements for the one source
            // file, so their type matches that array.
            Field pathListField = ReflectAccelerator.findField(cl, "pathList");
            Object dexPathList = pathListField.get(cl);

            ArrayList<File> additionalClassPathEntries = new ArrayList<File>();
            additionalClassPathEntries.add(src);
            expandFieldArray(dexPathList, "dexElements", makeDexElements(dexPathList,
                additionalClassPathEntries, destDir), front);
        }

        private static Object[] makeDexElements(Object instance, ArrayList<File> files, File optimizedDirectory)
            throws IllegalAccessException, InvocationTargetException, NoSuchMethodException {
            // The two-argument variant taking an ArrayList and a File is looked up; a loader
            // without it throws NoSuchMethodException.
            return (Object[])ReflectAccelerator.findMethod(instance, "makeDexElements", ArrayList.class, File.class)
                .invoke(instance, files, optimizedDirectory);
        }
    }

    private static final class V19 {

        private static void install(ClassLoader cl, File src, File destDir, boolean front)
            throws IllegalArgumentException, IllegalAccessException, NoSuchFieldException,
                InvocationTargetException, NoSuchMethodException, IOException {
            Field pathListField = ReflectAccelerator.findField(cl, "pathList");
            Object dexPathList = pathListField.get(cl);
            // The platform method adds I/O failures for individual files to this list instead of
            // throwing, so the list has to be checked after the call.
            ArrayList<IOException> suppressedExceptions = new ArrayList<IOException>();


            ArrayList<File> additionalClassPathEntries = new ArrayList<File>();
            additionalClassPathEntries.add(src);

            expandFieldArray(dexPathList, "dexElements", makeDexElements(dexPathList,
                additionalClassPathEntries, destDir, suppressedExceptions), front);


            // Elements that were built are already merged into dexElements at this point, so the
            // loader is changed even when this method then logs each collected exception and
            // throws the first one.
            if (suppressedExceptions.size() > 0) {
                for (IOException e : suppressedExceptions) {
                    PluginLog.warn(TAG, "Exception in makeDexElement " + e.toString());
                }
                throw suppressedExceptions.get(0);
            }
        }

        private static Object[] makeDexElements(Object instance, ArrayList<File> files, File optimizedDirectory, ArrayList<IOException> suppressedExceptions)
            throws IllegalAccessException, InvocationTargetException, NoSuchMethodException {
            return (Object[])ReflectAccelerator.findMethod(instance, "makeDexElements", ArrayList.class, File.class, ArrayList.class)
                .invoke(instance, files, optimizedDirectory, suppressedExceptions);
        }
    }

    private static final class V23 {

        private static void install(ClassLoader cl, File src, File destDir, boolean front)
            throws IllegalArgumentException, IllegalAccessException, NoSuchFieldException,
                InvocationTargetException, NoSuchMethodException, InstantiationException {
            Field pathListField = ReflectAccelerator.findField(cl, "pathList");
            Object dexPathList = pathListField.get(cl);
            Object[] extraElements;
            Field dexElements = ReflectAccelerator.findField(dexPathList, "dexElements");
            // The element class is taken from the field's array type; only the SDK 23 branch uses
            // it, to find its constructor.
            Class<?> elementType = dexElements.getType().getComponentType();
            if (Build.VERSION.SDK_INT >= 26) {
                //V26
                ArrayList<IOException> suppressedExceptions = new ArrayList<IOException>();
                List<File> additionalClassPathEntries = new ArrayList<File>();
                additionalClassPathEntries.add(src);
                // From SDK 26 the builder is makeDexElements taking Lists and a ClassLoader,
                // invoked here with a null loader.
                extraElements = (Object[])ReflectAccelerator.findMethod(dexPathList, "makeDexElements", List.class, File.class,
                    List.class, ClassLoader.class).invoke(dexPathList, additionalClassPathEntries, destDir,
                    suppressedExceptions, null);
            } else if (Build.VERSION.SDK_INT >= 24) {
                //V24
                ArrayList<IOException> suppressedExceptions = new ArrayList<IOException>();
                List<File> additionalClassPathEntries = new ArrayList<File>();
                additionalClassPathEntries.add(src);
                // SDK 24 and 25 name it makeElements, with an extra boolean, passed false, ahead
                // of the loader.
                extraElements = (Object[])ReflectAccelerator.findMethod(dexPathList, "makeElements", List.class, File.class,
                    List.class, boolean.class, ClassLoader.class).invoke(dexPathList, additionalClassPathEntries,
                    destDir, suppressedExceptions, false, null);
            } else {
                //V23
                Object dex = ReflectAccelerator.findMethod(dexPathList, "loadDexFile", File.class, File.class).invoke(dexPathList, src,
                    destDir);
                // For SDK 23 the element is built by hand from the dex that loadDexFile returned,
                // using the four-argument constructor: an empty directory file, false, the source
                // file, then the loaded dex.
                Constructor<?> constructor = elementType.getConstructor(File.class, boolean.class, File.class,
                    DexFile.class);
                Object element = constructor.newInstance(new File(""), false, src, dex);

                extraElements = new Object[1];
                extraElements[0] = element;
            }
            // Every branch ends with the new elements merged the same way, so front behaves alike
            // on all levels.
            expandFieldArray(dexPathList, "dexElements", extraElements, front);
        }
    }
}
