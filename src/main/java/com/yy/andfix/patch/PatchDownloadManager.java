/*
 * Asks a patch server whether a newer patch exists, downloads it to the app's files directory and
 * installs it through PatchManager, recording progress in PatchPreferences and reporting
 * statistics. Patch cleaning and installing are posted to a Handler. The stored patchUrl decides
 * whether a download is needed, and the url "clean" removes patches instead. Nearly every outcome,
 * success or failure, ends with killApp.
 */
package com.yy.andfix.patch;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.yy.andfix.util.HttpUtil;
import com.yy.andfix.util.HotfixLogger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class PatchDownloadManager {
    private static final String LOG_TAG = "PatchDownloadManager";
    /**
     * Seven placeholders are filled in order: app id, version, market as channel, OS release, uid,
     * device model and device id; only the model is URL-encoded.
     */
    private static final String QUERY_URL_FORMAT = "http://hotfix.example/patch/queryPatch?appid=%s&version=%s&channel=%s&os=%s&uid=%s&deviceName=%s&deviceid=%s";
    private static final String PATCH_FILE_NAME = "fix.apatch";


    private Context context;
    private PatchManager manager;
    /**
     * Built with no Looper argument, so it binds to the constructing thread's Looper, which must
     * exist; posted work runs on that thread.
     */
    private Handler handler = new Handler();
    private String preloadClass;

    private int appId;
    private String appVersion;
    private String appMarket;
    private String appUid;
    /**
     * Set by checkNewPatch and used when installing a download; the constructor's manager is used
     * only by the clean branch.
     */
    private PatchManager patchManager;

    private int patchId;

    public PatchDownloadManager(Context context, PatchManager manager) {
        this.context = context;
        this.manager = manager;
    }

    /**
     * Saves the caller's app details for the later install and statistics calls, then issues the
     * query with a callback that handles the reply.
     */
    public void checkNewPatch(PatchManager manager, int appId, String appVersion, String appMarket, String appUid) {
        this.patchManager = manager;
        this.appId = appId;
        this.appVersion = appVersion;
        this.appUid = appUid;
        this.appMarket = appMarket;

        String url = String.format(QUERY_URL_FORMAT, appId, appVersion, appMarket, Build.VERSION.RELEASE, appUid, DeviceInfo.getEncodedModel(), DeviceInfo.getDeviceId());

        HttpUtil.request(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HotfixLogger.error(LOG_TAG, "check new patch request failed, ex: " + e.getMessage());
                killApp();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String content = response.body().string();
                    HotfixLogger.debug(LOG_TAG, "check patch result: " + content);
                    JSONObject json = new JSONObject(content);
                    // The reply must hold a patchInfo object with url and patchID; a missing key
                    // throws and lands in the catch, which kills the process. A preloadClass
                    // value, when present, is committed.
                    JSONObject patchInfo = json.getJSONObject("patchInfo");
                    final String downUrl = patchInfo.getString("url");
                    patchId = patchInfo.getInt("patchID");
                    if(patchInfo.has("preloadClass")){
                        preloadClass = patchInfo.getString("preloadClass");
                        PatchPreferences.putStringCommit("preloadClasses",preloadClass);
                    }
                    if (null != downUrl && downUrl.length() > 0) {
                        // A "clean" url, in any case, cleans patches and blanks patchUrl, so a
                        // later real url counts as new. If manager is null, nothing happens and
                        // the process stays alive.
                        if (downUrl.equalsIgnoreCase("clean")) {
                            HotfixLogger.debug(LOG_TAG, "the patch downurl is clean,so clean the patch");
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (PatchDownloadManager.this.manager != null) {
                                        // delete and kill patch
                                        PatchDownloadManager.this.manager.cleanPatches();
                                        PatchPreferences.putStringCommit("patchUrl","");
                                        killApp();
                                    }
                                }
                            });
                        } else if (!PatchPreferences.getString("patchUrl").equals(downUrl)) {
                            // Reached only when the url differs from the stored patchUrl; an equal
                            // url means the installed patch is current.
                            downloadPatch(downUrl);
                        }else{
                            HotfixLogger.debug(LOG_TAG, "local patch is already the newest one, so just keep it");
                            killApp();
                        }
                    } else {
                        killApp();
                    }
                } catch (Exception ex) {
                    HotfixLogger.error(LOG_TAG, "decode patch config json failed, ex: " + ex.getMessage());
                    killApp();
                } catch (Error ex) {
                    HotfixLogger.error(LOG_TAG, "decode patch config json failed, ex: " + ex.getMessage());
                    killApp();
                }
            }
        });
    }

    private void downloadPatch(final String url) {
        try {
            HotfixLogger.debug(LOG_TAG, "start download new patch");
            
            // The patch always lands at fix.apatch in getFilesDir(); FileOutputStream truncates
            // it, so an earlier download is overwritten.
            final File patchFile = new File(context.getFilesDir(), PATCH_FILE_NAME);
            if (patchFile.exists() || patchFile.createNewFile()) {
                HttpUtil.request(url, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        HotfixLogger.error(LOG_TAG, "download patch failed, ex: " + e.getMessage());
                        killApp();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = null;
                        InputStream is = null;
                        BufferedInputStream bis = null;
                        FileOutputStream fos = null;
                        boolean completed = false;
                        try {
                            HotfixLogger.debug(LOG_TAG, "download patch success");

                            body = response.body();

                            is = response.body().byteStream();
                            bis = new BufferedInputStream(is);

                            fos = new FileOutputStream(patchFile);
                            byte[] buffer = new byte[1024];
                            int length = 0;
                            // Copies the body in 1024-byte chunks until read returns -1.
                            while ((length = bis.read(buffer)) != -1) {
                                fos.write(buffer, 0, length);
                            }
                            // Set only when the whole body copies without an exception and the
                            // status is 2xx. For example, a 404 reply still writes its body to the
                            // file, but completed stays false and the app is killed.
                            completed = response.isSuccessful();
                        } catch (Exception ex) {
                            HotfixLogger.error(LOG_TAG, "download patch failed, ex: " + ex.getMessage());
                        } catch (Error ex) {
                            HotfixLogger.error(LOG_TAG, "download patch failed, ex: " + ex.getMessage());
                        } finally {
                            // Each close has its own try, so one failing close does not stop the
                            // others.
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                }
                            }
                            if (bis != null) {
                                try {
                                    bis.close();
                                } catch (IOException e) {
                                }
                            }
                            if (body != null) {
                                try {
                                    body.close();
                                } catch (Exception e) {
                                }
                            }
                        }
                        // An empty file is rejected even after a successful response.
                        if (completed&&patchFile.exists()&&patchFile.length()>0) {
                            //try loadPatch
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Old patches are cleaned first, then patchID and patchUrl
                                        // are committed with applySuccess false. applySuccess
                                        // becomes true and patchFailCount resets to 0 only after
                                        // addPatchFile returns, so a failure in between leaves
                                        // applySuccess false.
                                        patchManager.cleanPatches();
                                        PatchPreferences.putAllCommit(new String[]{"patchID", "patchUrl", "applySuccess", "applyFailUpload"}, new Object[]{patchId, url, false, false});
                                        PatchStatistics.uploadDownloadStatistic(patchManager.appId, patchManager.appVersion, patchManager.appMarket, patchManager.appUid, patchId);
                                        patchManager.addPatchFile(patchFile.getPath());
                                        patchFile.delete();
                                        PatchPreferences.putAllCommit(new String[]{"patchFailCount", "applySuccess"}, new Object[]{0, true});
                                        // The process is killed only after the apply-statistic
                                        // request completes or fails, so the report is sent first.
                                        PatchStatistics.uploadApplyStatisticWithCallback(appId, appVersion, appMarket, appUid, patchId, new Callback() {
                                            @Override
                                            public void onFailure(Call call, IOException e) {
                                                killApp();
                                            }
                                            @Override
                                            public void onResponse(Call call, Response response) throws IOException {
                                                killApp();
                                            }
                                        });
                                    } catch (Exception ex) {
                                        HotfixLogger.error(LOG_TAG, "load patch failed");
                                        killApp();
                                    }
                                }
                            });
                        }else{
                            killApp();
                        }
                    }
                });
            } else {
                HotfixLogger.error(LOG_TAG, "create patch file failed");
                killApp();
            }
        } catch (Exception ex) {
            HotfixLogger.error(LOG_TAG, "download patch failed, ex: " + ex.getMessage());
            killApp();
        }
    }

    /**
     * Ends the current process through its own pid.
     */
    private void killApp() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
