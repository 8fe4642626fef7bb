/*
 * Keeps the downloaded share configuration, keyed by share scene, and builds ready-to-share tribe
 * and PK game configs. downloadConfig stores the fresh map, then reads the cached copy, and
 * compares the two. Icons that are new or changed are fetched into the image disk cache, and icons
 * that were replaced are evicted. The tribe and PK getters look up their key, fall back to
 * built-in defaults, attach an icon bitmap, and keep that result for every later call.
 */
package com.duowan.makefriends.werewolf.commonconfig;

import android.support.annotation.WorkerThread;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.config.AppConfigManager;
import com.duowan.makefriends.scheduler.TaskCallback;
import com.duowan.makefriends.scheduler.exception.ErrorBundle;
import com.duowan.makefriends.share.ShareModel;
import com.duowan.makefriends.werewolf.data.CommonShareConfig;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.yy.mobile.util.StringUtils3;
import com.yy.mobile.util.log.LogFacade;

import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class ShareConfigManager {
    private static final String TAG = ShareConfigManager.class.getSimpleName();
    /**
     * Latest downloaded map. It stays null until a download succeeds, and while it is null the
     * icon pass returns at once.
     */
    private Map<String, CommonShareConfig> mShareConfig;
    /**
     * Map read back from the config cache, used only to tell which icons are new or changed.
     */
    private Map<String, CommonShareConfig> mOldShareConfig;
    /**
     * Built on the first call to getTribeShareConfig and then returned as is, even if a later
     * download brings a new map.
     */
    private CommonShareConfig mTribeGroupConfig;
    /**
     * Built on the first call to getPKGameShareConfig and kept the same way as the tribe config.
     */
    private CommonShareConfig mPKGameConfig;

    private static final String TRIBE_SHARE_KEY = "tribe_share";
    private static final String PKGAME_SHARE_KEY = "pk_share";


    /**
     * Holder idiom: the instance is created when instance() first touches this class, and class
     * loading makes that happen once.
     */
    private static class SingletonHandler {
        private static final ShareConfigManager INSTANCE = new ShareConfigManager();
    }

    public static final ShareConfigManager instance() {
        return SingletonHandler.INSTANCE;
    }

    private ShareConfigManager() {}


    /**
     * Both outcomes go on to the cache read, so the icon pass runs after every attempt. On failure
     * mShareConfig keeps its earlier value.
     */
    public void downloadConfig() {
        AppConfigManager.queryAndSaveCache("shareTextAndPicConfig", new TaskCallback.Callback<Map<String, CommonShareConfig>>() {
            @Override
            public void onSuccess(Map<String, CommonShareConfig> config) {
                LogFacade.info(TAG, "down load share config success");
                mShareConfig = config;
                getConfigFromCache();
            }

            @Override
            public void onError(ErrorBundle error) {
                LogFacade.info(TAG, "down load share config fail");
                getConfigFromCache();
            }
        });
    }

    /**
     * Both outcomes go on to cacheShareIcon2Disk. An error leaves mOldShareConfig as it was.
     */
    public void getConfigFromCache() {
        AppConfigManager.getConfigFromCache("shareTextAndPicConfig", new TaskCallback.Callback<Map<String, CommonShareConfig>>() {
            @Override
            public void onSuccess(Map<String, CommonShareConfig> config) {
                LogFacade.info(TAG, "get share config from cache success");
                mOldShareConfig = config;
                cacheShareIcon2Disk();
            }

            @Override
            public void onError(ErrorBundle error) {
                LogFacade.info(TAG, "get share config from cache error");
                cacheShareIcon2Disk();
            }
        });
    }

    /**
     * Walks every downloaded key. With no old map or no old entry, it caches the new icon.
     * Otherwise it acts only when the old icon is non-empty and differs: old a.png and new b.png
     * caches b.png and evicts a.png, while equal icons do nothing.
     */
    private void cacheShareIcon2Disk() {
        LogFacade.debug(TAG, "cacheShareIcon2Disk");
        if (mShareConfig == null) {
            LogFacade.info(TAG, "cacheShareIcon2Disk download config error");
            return;
        }

        Set<String> keySets = mShareConfig.keySet();
        for (String key : keySets) {
            LogFacade.debug(TAG, "cacheShareIcon2Disk key: %s", key);
            CommonShareConfig newConfig = mShareConfig.get(key);
            if (mOldShareConfig == null) {
                cachePic2Disk(newConfig);
                LogFacade.debug(TAG, "cacheShareIcon2Disk111111111");
            } else {
                CommonShareConfig oldConfig = mOldShareConfig.get(key);
                if (oldConfig == null) {
                    LogFacade.debug(TAG, "cacheShareIcon2Disk222222222");
                    cachePic2Disk(newConfig);
                } else {
                    if (!StringUtils3.isEmpty(oldConfig.icon) && !oldConfig.icon.equals(newConfig.icon)) {
                        LogFacade.debug(TAG, "cacheShareIcon2Disk33333333");
                        cachePic2Disk(newConfig);
                        removePicFromDisk(oldConfig);
                    }
                }

            }
        }
    }

    private void cachePic2Disk(CommonShareConfig config) {
        // Entries with no icon are skipped. The load passes a null listener, so its result is not
        // observed.
        if (config != null && !StringUtils3.isEmpty(config.icon)) {
            LogFacade.debug(TAG, "cachePic2Disk url: %s", config.icon);
            Image.loadImageToDiskCache(config.icon, null);
        }
    }

    private void removePicFromDisk(CommonShareConfig config) {
        if (config != null && !StringUtils3.isEmpty(config.icon)) {
            LogFacade.debug(TAG, "removePicFromDisk url: %s", config.icon);
            // Evicts only the universal image loader's disk entry for that URL.
            DiskCacheUtils.removeFromCache(config.icon, ImageLoader.getInstance().getDiskCache());
        }
    }


    /**
     * Marked for a worker thread because validateShareIcon loads the icon bitmap. The result is
     * not null because the tribe key gets either its map entry or the default.
     */
    @WorkerThread
    @NotNull
    public CommonShareConfig getTribeShareConfig() {
        if (mTribeGroupConfig == null) {
            CommonShareConfig commonShareConfig = getCommonShareConfig(TRIBE_SHARE_KEY);
            mTribeGroupConfig = validateShareIcon(commonShareConfig);
        }
        return mTribeGroupConfig;
    }

    @WorkerThread
    public CommonShareConfig getPKGameShareConfig() {
        if (mPKGameConfig == null) {
            CommonShareConfig commonShareConfig = getCommonShareConfig(PKGAME_SHARE_KEY);
            mPKGameConfig = validateShareIcon(commonShareConfig);
        }
        return mPKGameConfig;
    }

    private CommonShareConfig getCommonShareConfig(String key) {
        // A missing map or a missing entry yields the built-in default for the two known keys.
        if (mShareConfig == null || mShareConfig.get(key) == null) {
            LogFacade.error(TAG, "getTribeShareConfig config is null");
            switch (key) {
                case TRIBE_SHARE_KEY:
                    return CommonShareConfig.getDefaultTribeShareConfig();
                case PKGAME_SHARE_KEY:
                    return CommonShareConfig.getDefaultPKGameShareConfig();
                default:
                    break;
            }
        }
        return mShareConfig.get(key);
    }

    /**
     * Mutates the config it is given, which may be the object held inside mShareConfig. An empty
     * icon becomes the fallback URL with the app logo bitmap. A bitmap that fails to load is
     * replaced by the logo, while the URL is kept. Any exception sets the fallback URL and the
     * logo. With no ShareModel, the config comes back without a bitmap.
     */
    @WorkerThread
    private CommonShareConfig validateShareIcon(CommonShareConfig config) {
        if (config == null) {
            return null;
        }
        ShareModel model = null;
        try {
            model = MakeFriendsApplication.instance().getModel(ShareModel.class);
            if (model != null) {
                if (StringUtils3.isEmpty(config.icon)) {
                    config.icon = "http://images.example/werewolf_logo_150.png";
                    config.iconBitmap = model.getShareLogoBitmap();
                } else {
                    config.iconBitmap = Image.loadBitmapFromUrl(config.icon);
                }
                if (config.iconBitmap == null) {
                    config.iconBitmap = model.getShareLogoBitmap();
                }
            }
        } catch (Exception e) {
            LogFacade.exception(TAG, "validateShareIcon exception: ", e);
            config.icon = "http://images.example/werewolf_logo_150.png";
            if (model != null) {
                config.iconBitmap = model.getShareLogoBitmap();
            }
        }

        return config;
    }
}
