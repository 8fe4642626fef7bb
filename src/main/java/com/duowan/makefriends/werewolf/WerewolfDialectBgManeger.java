/*
 * Loads a remote config that maps each dialect id to a pair of background image ids, one for day
 * and one for night. If the fetch fails, it uses the cached copy of that config. The result is
 * stored in a shared static table, and after a delay both images of every entry are downloaded to
 * disk. getDialectBg later reads the disk image for a dialect and scene, so it returns null until
 * a fetch or cache read has filled the table.
 */
package com.duowan.makefriends.werewolf;

import android.graphics.Bitmap;
import android.view.View;

import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.config.AppConfigManager;
import com.duowan.makefriends.scheduler.TaskCallback;
import com.duowan.makefriends.scheduler.exception.ErrorBundle;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.yy.mobile.util.log.LogFacade;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Hashtable;
import java.util.Map;

public class WerewolfDialectBgManeger {

    public static final String TAG = "WerewolfDialectBgManeger";
    /**
     * Wait of 2000 ms before each entry's images start downloading.
     */
    public static final int LOAD_IMG_DELAY_IN_MS = 2 * 1000;

    /**
     * Scene values for getDialectBg; any value other than DAY is treated as night there.
     */
    public static final int DAY = 0;
    public static final int NIGHT = 1;

    /**
     * SOURCE retention drops this marker at compile time, so it checks nothing when the app runs.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface WEREWOLFSCENE {}

    /**
     * Keys are dialect ids written as decimal text, for example "3". Only handleResult fills it,
     * replacing the old contents.
     */
    private static Map<String, WerewolfRoomBg> mWerewolfDialectBgConfig = new Hashtable<String, WerewolfRoomBg>();

    public static void sendGetDialectBgConfig() {
        // Fetches the config, stores it in the cache, then applies it. On error it falls back to
        // the cached copy.
        AppConfigManager.queryAndSaveCache("werwolfDialectBg", new TaskCallback.Callback<Map<String, WerewolfRoomBg>>() {
            @Override
            public void onSuccess(Map<String, WerewolfRoomBg> result) {
                LogFacade.info(TAG, "sendGetDialectBgConfig success");
                handleResult(result);
            }

            @Override
            public void onError(ErrorBundle error) {
                LogFacade.exception(TAG, "sendGetDialectBgConfig fail", error.getException());
                getDialectBgConfigFromCache();
            }
        });
    }

    private static void getDialectBgConfigFromCache() {
        AppConfigManager.getConfigFromCache("werwolfDialectBg", new TaskCallback.Callback<Map<String, WerewolfRoomBg>>() {
            @Override
            public void onSuccess(Map<String, WerewolfRoomBg> result) {
                LogFacade.info(TAG, "getDialectBgConfigFromCache success");
                handleResult(result);
            }

            @Override
            public void onError(ErrorBundle error) {
                // When both the network and the cache fail, the table keeps its previous contents,
                // which are empty at startup.
                LogFacade.exception(TAG, "getDialectBgConfigFromCache fail", error.getException());
            }
        });
    }

    /**
     * A null result is ignored, so the current config stays in use.
     */
    private static void handleResult(Map<String, WerewolfRoomBg> result) {
        if (result != null) {
            // Clearing before putAll drops dialects that the new config no longer lists.
            mWerewolfDialectBgConfig.clear();
            mWerewolfDialectBgConfig.putAll(result);

            for (final String key : mWerewolfDialectBgConfig.keySet()) {
                // One delayed block is scheduled per key, all with the same delay. Each block
                // looks up its entry when it runs, not when it is scheduled.
                VLScheduler.instance.schedule(LOAD_IMG_DELAY_IN_MS, 0, new VLBlock() {
                    @Override
                    protected void process(boolean isTimeOut) {
                        // The day and night downloads are started separately, and their listeners
                        // only log. A failed day image does not stop the night one.
                        Image.loadWerewolfImgToDisk(mWerewolfDialectBgConfig.get(key).day, new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                LogFacade.info(TAG, "loadWerewolfImgToDisk day, fail");
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                LogFacade.info(TAG, "loadWerewolfImgToDisk day, success");
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {

                            }
                        });

                        Image.loadWerewolfImgToDisk(mWerewolfDialectBgConfig.get(key).night, new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                LogFacade.info(TAG, "loadWerewolfImgToDisk night, fail");
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                LogFacade.info(TAG, "loadWerewolfImgToDisk night, success");
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {

                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Refetches only when no cache exists for this config. If a cache exists, it does nothing,
     * even while the in-memory table is empty.
     */
    public static void retryGetDialectBgConfig() {
        if (!AppConfigManager.isCacheExist("werwolfDialectBg")) {
            sendGetDialectBgConfig();
        }
    }

    /**
     * Turns the id into text and scans for an exact key match. For example, 3 matches "3" but not
     * "03". It returns null when nothing matches or when an exception is caught and logged.
     */
    public static Bitmap getDialectBg(int dialectId, @WEREWOLFSCENE int scene) {
        if (mWerewolfDialectBgConfig == null) {
            LogFacade.info(TAG, "getDialectBg, config is null");
        }

        try {
            String id = dialectId + "";
            for (String key : mWerewolfDialectBgConfig.keySet()) {
                if (id.equals(key)) {
                    String picId;
                    if (scene == DAY) {
                        picId = mWerewolfDialectBgConfig.get(key).day;
                    } else {
                        picId = mWerewolfDialectBgConfig.get(key).night;
                    }
                    // Returns whatever the disk lookup gives for that picture id.
                    return Image.getWerewolfDiskImg(picId);
                }
            }
        } catch (Exception e) {
            LogFacade.exception(TAG, "getDialectBg exception", e);
        }
        return null;
    }

    /**
     * One config entry: the picture ids that Image uses for the day and night scenes.
     */
    static class WerewolfRoomBg {
        public String day;
        public String night;
    }
}
