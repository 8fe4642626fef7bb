package com.yy.andfix.patch;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Environment;
import android.os.Process;

import com.yy.andfix.PatchLoader;
import com.yy.andfix.preverify.ConcreteVerifier;
import com.yy.andfix.util.FileUtils2;
import com.yy.andfix.util.HotfixLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * mainly handle all actions of patches
 *
 * @description This class including methods of initialising,
 * loading, applying, adding, and removing patches.
 * <br/>Method {@link #startPatchService(Context, int, String, String, String)} is for initialising the {@link PatchManager},
 * and method {@link #runPatch(Context, int, String, String, String)} is for applying patches.
 */
public class PatchManager {

    private static final String TAG = "PatchManager";
    private final Context context;

    private static final String PATCH_DIR_NAME = "apatch";
    private static final String PATCH_SUFFIX = ".apatch";
    private final PatchLoader patchLoader;
    private final File patchDir;
    private PatchDownloadManager downloadManager;
    private static boolean skipLoading = false;

    private final Map<String, ClassLoader> classLoaders;
    private final SortedSet<PatchFile> patches;
    private static List<String> cleanPaths;
    private static final int MAX_LOAD_FAIL_COUNT = 2;

    //these are for statistics
    public int appId;
    public String appVersion;
    public String appMarket;
    public String appUid;

    //patch loaded flag
    private static boolean patchesLoaded = false;
    //patch-runPatch service start flag
    private static boolean serviceStarted = false;

    /**
     * start patch-runPatch service for downloading and applying patches,
     * you should call this method in the base Application of your App,
     * normally, the code should like the following:
     * <pre class=prettyprint>
     *     public class BaseApplication extends Application {
     *
     *         @Override
     *         public void onCreate() {
     *             super.onCreate();
     *             PatchManager.startPatchService(this, APP_ID, "3.7.0", "myMarket", "myUid");
     *         }
     *     }
     * </pre>
     *
     * @param context   base Application
     * @param yyAppId   app id
     * @param appVer    app version
     * @param appMarket app market
     * @param appUid    app uid
     */
    public static void startPatchService(Context context, int yyAppId, String appVer, String appMarket, String appUid) {
        try {
            if (!serviceStarted) {
                serviceStarted = true;
                HotfixLogger.info(TAG, "run patch");
                PatchManager patchManager = new PatchManager(context, yyAppId, appVer, appMarket, appUid);
                patchManager.initOnSameVersion(appVer);
                Intent intent = new Intent(context, PatchService.class);
                intent.putExtra("APPID", yyAppId);
                intent.putExtra("APP_VERSION", appVer);
                intent.putExtra("APP_MARKET", appMarket);
                intent.putExtra("APP_UID", appUid);
                context.startService(intent);
            }
        } catch (Exception e) {
            HotfixLogger.error(TAG, e.getMessage());
        }
    }

    /**
     * If you need to clean some expired files on a new version,
     * you can call this method to add your file paths,
     * normally, you should not call this method
     *
     * @param paths the expired file paths
     */
    public static void addCleanPaths(String... paths) {
        if (null == paths) return;
        if (null == cleanPaths) cleanPaths = new ArrayList<>();
        for (String path : paths) {
            cleanPaths.add(path);
        }
    }

    /**
     * If you need to clean some expired files on a new version,
     * you can call this method to delete your files,
     * normally, you should not call this method.
     */
    public void deleteCleanPaths() {
        if (null == cleanPaths || cleanPaths.size() <= 0) return;
        for (String path : cleanPaths) {
            File file = new File(path);
            FileUtils2.delete(file);
        }
    }

    /**
     * called when the app crashes, hands the crash over to {@link PatchCrashHandler},
     * you should not call this method.
     */
    public static void onAppCrash() {
        HotfixLogger.debug(TAG, "onAppCrash");
        PatchCrashHandler.handleCrash();
    }

    /**
     * call this method to run patches
     * @param context   base Application
     * @param yyAppId   app id
     * @param appVer    app version
     * @param appMarket app market
     * @param appUid    app uid
     */
    protected static void runPatch(Context context, int yyAppId, String appVer, String appMarket, String appUid) {
        try {
            HotfixLogger.info(TAG, "run patch");
            PatchManager patchManager = new PatchManager(context, yyAppId, appVer, appMarket, appUid);
            patchManager.preverify();
            patchManager.initOnNewVersion(appVer);
            patchManager.applyPatches(yyAppId, appVer, appMarket, appUid);
        } catch (Exception e) {
            HotfixLogger.error(TAG, e.getMessage());
        }
    }

    /**
     * determine if there is an applied patch
     * @param context base Application
     * @return if there is an applied patch
     */
    public static boolean hasAppliedPatch(Context context) {
        int pid = getPatchId(context);
        return pid > 0;
    }

    /**
     * return applied patchID, if there is no applied patch, return zero
     * @param context base Application
     * @return patchID
     */
    public static int getPatchId(Context context) {
        PatchPreferences.init(context);
        return PatchPreferences.getInt("patchID");
    }

    /**
     * constructed method
     * @param context   context
     * @param yyAppId   app id
     * @param appVer    app version
     * @param appMarket app market
     * @param appUid    app uid
     */
    private PatchManager(Context context, int yyAppId, String appVer, String appMarket, String appUid) {
        this.context = context;
        this.appId = yyAppId;
        this.appVersion = appVer;
        this.appMarket = appMarket;
        this.appUid = appUid;
        this.patchLoader = new PatchLoader(this.context);
        this.patchDir = new File(this.context.getFilesDir(), PATCH_DIR_NAME);
        this.patches = new ConcurrentSkipListSet<>();
        this.classLoaders = new ConcurrentHashMap<>();
        this.classLoaders.put("*", this.context.getClassLoader());
        if (null == cleanPaths) cleanPaths = new ArrayList<>();
        PatchPreferences.init(context);
    }

    /**
     * Just called from {@link #startPatchService(Context, int, String, String, String)}
     * @param appVer app version
     */
    private void initOnSameVersion(final String appVer) {
        if (!patchDir.exists() && !patchDir.mkdirs()) {
            HotfixLogger.error(TAG, "patch dir create error.");
            return;
        } else if (!patchDir.isDirectory()) {
            HotfixLogger.error(TAG, "patch dir is not a directory");
            patchDir.delete();
            return;
        }
        String oldVer = PatchPreferences.getString("appVersion");
        if (null != oldVer && oldVer.equalsIgnoreCase(appVer)) {
            PatchCrashHandler.hookCrashHandler(this, context);
            loadTestPatch();
            loadLocalPatches();
            loadPatches();
        }
    }

    /**
     * Just called from {@link #runPatch(Context, int, String, String, String)}
     * @param appVer app version
     */
    private void initOnNewVersion(final String appVer) {
        if (!patchDir.exists() && !patchDir.mkdirs()) {
            HotfixLogger.error(TAG, "patch dir create error.");
            return;
        } else if (!patchDir.isDirectory()) {
            HotfixLogger.error(TAG, "patch dir is not a directory");
            patchDir.delete();
            return;
        }
        String oldVer = PatchPreferences.getString("appVersion");
        if (null == oldVer || !oldVer.equalsIgnoreCase(appVer)) {
            HotfixLogger.info(TAG, "app version changed, clean patch");
            cleanPatches();
            PatchPreferences.putString("appVersion", appVer);
            PatchPreferences.putBoolean("applySuccess", false);
            PatchPreferences.putBoolean("applyFailUpload", false);
            PatchPreferences.putInt("patchFailCount", 0);
        }
    }

    /**
     * start checking for new patches
     * @param yyAppId   app id
     * @param appVer    app version
     * @param appMarket app market
     * @param appUid    app uid
     */
    private void applyPatches(int yyAppId, String appVer, String appMarket, String appUid) {
        if (skipLoading) return;
        downloadManager = new PatchDownloadManager(this.context, this);
        downloadManager.checkNewPatch(this, yyAppId, appVer, appMarket, appUid);
    }

    /**
     * loading test patch from external storage, it doesn't need to be applied
     */
    private void loadTestPatch() {
        try {
            if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0) return;
            File file = new File(Environment.getExternalStorageDirectory() + "/example_andfix_test" + PATCH_SUFFIX);
            if (!file.exists() || !file.isFile()) return;
            HotfixLogger.debug(TAG, "run test" + PATCH_SUFFIX);
            PatchFile patchFile = new PatchFile(file);
            for (String patchClass : patchFile.getClassNames()) {
                ClassLoader cl = null;
                if (classLoaders.containsKey("*")) {
                    cl = this.context.getClassLoader();
                } else {
                    cl = classLoaders.get(patchClass);
                }
                if (null != cl) {
                    List<String> patchMethods = patchFile.getMethods(patchClass);
                    patchLoader.loadPatch(patchFile.getDexFile(), cl, patchMethods);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * loading and applying local applied patches
     */
    private void loadLocalPatches() {
        HotfixLogger.info(TAG, "app version keeps, start init local patches");
        File[] files = patchDir.listFiles();
        if (null == files || files.length <= 0) return;
        if (!PatchPreferences.getBoolean("applySuccess")) {
            skipLoading = true;
            cleanPatches();
            PatchPreferences.putInt("patchFailCount", 0);
            if (!PatchPreferences.getBoolean("applyFailUpload")) {
                PatchStatistics.uploadApplyFailStatistic(appId, appVersion, appMarket, appUid,
                        PatchPreferences.getInt("patchID"));
                PatchPreferences.putBoolean("applyFailUpload", true);
            }
            return;
        }
        int count = PatchPreferences.getInt("patchFailCount");
        HotfixLogger.info(TAG, "patch load possible fail count: " + count);
        if (count > 0 && !PatchPreferences.getBoolean("applyFailUpload")) {
            PatchStatistics.uploadApplyFailStatistic(appId, appVersion, appMarket, appUid,
                    PatchPreferences.getInt("patchID"));
            PatchPreferences.putBoolean("applyFailUpload", true);
        }
        if (count >= MAX_LOAD_FAIL_COUNT) {
            skipLoading = true;
            cleanPatches();
            PatchPreferences.putInt("patchFailCount", 0);
        } else {
            PatchPreferences.putInt("patchFailCount", ++count);
            int len = files.length;
            for (int i = 0; i < len; i++) {
                addPatch(files[i]);
            }
        }
    }

    /**
     * Copies the preverify patch out of the assets, loads it and runs the verifier.
     * If any of this fails after the patch file was read, the process is killed.
     */
    void preverify() {
        InputStream is = null;
        FileOutputStream fos = null;
        PatchFile patchFile = null;
        try {
            try {
                File preverifyDir = new File(context.getFilesDir(), "apatch_preverify");
                if (!preverifyDir.exists()) {
                    preverifyDir.mkdirs();
                }
                File preverifyFile = new File(preverifyDir, "preverify.apatch");
                if (!preverifyFile.exists()) {
                    is = context.getAssets().open("preverify.apatch");
                    fos = new FileOutputStream(preverifyFile);
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                }
                patchFile = new PatchFile(preverifyFile);
            } catch (Exception e) {
                HotfixLogger.error(TAG, "security init " + e);
            } finally {
                if (null != is) {
                    try {
                        is.close();
                    } catch (IOException ignored) {
                    }
                }
                if (null != fos) {
                    try {
                        fos.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            if (patchFile == null) return;
            Class.forName("com.yy.andfix.preverify.ConcreteVerifier");
            Class.forName("com.yy.andfix.preverify.BaseVerifier");
            Class.forName("com.yy.andfix.preverify.BaseVerifier$InnerBaseVerifier");

            for (String cn : patchFile.getClassNames()) {
                ClassLoader cl = null;
                if (classLoaders.containsKey("*")) {
                    cl = this.context.getClassLoader();
                } else {
                    cl = classLoaders.get(cn);
                }
                if (null != cl) {
                    List<String> patchMethods = patchFile.getMethods(cn);
                    patchLoader.loadPatch(patchFile.getDexFile(), cl, patchMethods);
                }
            }

            ConcreteVerifier verifier = new ConcreteVerifier();
            verifier.verify();
        } catch (Throwable throwable) {
            HotfixLogger.error(TAG, "preverify error: " + throwable);
            Process.killProcess(Process.myPid());
        }
    }

    /**
     * @param file patch file
     * @return patchFile loaded into memory
     */
    private PatchFile addPatch(File file) {
        PatchFile patchFile = null;
        String name = file.getName();
        if (name.endsWith(PATCH_SUFFIX)) {
            try {
                patchFile = new PatchFile(file);
                patches.add(patchFile);
            } catch (IOException e) {
                HotfixLogger.error(TAG, "addPatch failed, ex: " + e);
            }
        }
        return patchFile;
    }

    /**
     * delete patch files and patch preferences
     */
    public void cleanPatches() {
        File[] files = patchDir.listFiles();
        boolean success = true;
        for (File file : files) {
            patchLoader.removePatch(file);
            if (!FileUtils2.delete(file)) {
                success = false;
                HotfixLogger.error(TAG, file.getName() + " delete error.");
            }
        }
        if (success) {
            PatchPreferences.putInt("patchID", 0);
            PatchPreferences.putInt("patchFailCount", 0);
            PatchPreferences.putInt("startUpCrash", 0);
        }
    }

    /**
     * delete patch files and reset patch preferences synchronously
     */
    public void cleanPatchesOnReset() {
        File[] files = patchDir.listFiles();
        boolean success = true;
        for (File file : files) {
            patchLoader.removePatch(file);
            if (!FileUtils2.delete(file)) {
                success = false;
                HotfixLogger.error(TAG, file.getName() + " delete error.");
            }
        }
        if (success) {
            PatchPreferences.putIntCommit("patchID", 0);
            PatchPreferences.putIntCommit("patchFailCount", 0);
            PatchPreferences.putIntCommit("startUpCrash", 0);
        }
    }

    /**
     * add correct patch and apply new patch
     * @param path patch file path
     * @throws IOException if path not exists
     */
    public void addPatchFile(String path) throws IOException {
        File src = new File(path);
        File dest = new File(patchDir, src.getName());
        if (!src.exists()) {
            throw new FileNotFoundException(path);
        } else if (dest.exists()) {
            HotfixLogger.error(TAG, "patch [" + path + "] has be loaded.");
            return;
        }
        FileUtils2.copyFile(src, dest);
        PatchFile patchFile = addPatch(dest);
        if (null != patchFile && !patchesLoaded) {
            loadPatch(patchFile);
        }
    }

    /**
     * apply local applied patches
     */
    public void loadPatches() {
        if (skipLoading || patchesLoaded) return;
        if (patches.size() == 0) {
            HotfixLogger.info(TAG, "patchdir has no local patch");
            return;
        }
        HotfixLogger.info(TAG, "start load local patches");
        String preloadClasses = PatchPreferences.getString("preloadClasses");
        if (null != preloadClasses && preloadClasses.length() > 0) {
            try {
                String[] classes = preloadClasses.split(",");
                for (String className : classes) {
                    if (null == className || className.length() <= 0) continue;
                    try {
                        HotfixLogger.info(TAG, "prload class " + className);
                        Class.forName(className);
                    } catch (Exception e) {
                        HotfixLogger.error(TAG, "prload class " + className + " failed, ex: " + e.getMessage());
                    } catch (Error e) {
                        HotfixLogger.error(TAG, "prload class " + className + " failed, ex: " + e.getMessage());
                    }
                }
            } catch (Exception e) {
                HotfixLogger.error(TAG, "prload classes " + preloadClasses + " failed, ex: " + e.getMessage());
            }
        }
        for (PatchFile patchFile : patches) {
            for (String patchClass : patchFile.getClassNames()) {
                List<String> patchMethods = patchFile.getMethods(patchClass);
                patchLoader.loadPatch(patchFile.getDexFile(), this.context.getClassLoader(), patchMethods);
            }
        }
        HotfixLogger.info(TAG, "load local patches success");
        if (patches.size() > 0) {
            skipLoading = false;
            patchesLoaded = true;
            PatchPreferences.putInt("patchFailCount", 0);
            if (!PatchPreferences.getBoolean("applySuccess")) {
                PatchPreferences.putBoolean("applySuccess", true);
                PatchStatistics.uploadApplyStatistic(appId, appVersion, appMarket, appUid,
                        PatchPreferences.getInt("patchID"));
            }
        }
    }

    /**
     * apply a local patch
     * @param patchFile local patch
     */
    private void loadPatch(PatchFile patchFile) {
        if (skipLoading || patchesLoaded) return;
        for (String patchClass : patchFile.getClassNames()) {
            ClassLoader cl = null;
            if (classLoaders.containsKey("*")) {
                cl = this.context.getClassLoader();
            } else {
                cl = classLoaders.get(patchClass);
            }
            if (null != cl) {
                List<String> patchMethods = patchFile.getMethods(patchClass);
                patchLoader.loadPatch(patchFile.getDexFile(), cl, patchMethods);
            }
        }
        skipLoading = false;
        patchesLoaded = true;
    }
}
