/*
 * Holds the main-page configuration as one JsonData tree parsed with Gson, and offers static
 * helpers that pick an image loader for a config ImageInfo. The singleton constructor parses a
 * bundled raw resource into a shared default, publishes it, and then registers for network
 * changes. downloadConfig fetches remote JSON asynchronously and, when it parses, swaps it in
 * through the main handler. initConfig is the only place mJsonData changes, and it pushes each
 * change to ConfigChangeNotification observers. A reconnect downloads again only while the current
 * data is still the default object, so after a remote config has loaded, reconnects fetch nothing.
 */
package com.duowan.makefriends.werewolf.mainpage;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ApkResourceHelper;
import com.duowan.makefriends.common.DebugHelper;
import com.duowan.makefriends.common.NetworkChangeCallbacks;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.httputil.HttpClient;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.lang.reflect.Type;
import java.util.List;

import nativemap.java.Types;

import okhttp3.Call;
import okhttp3.Response;

public class MainPageConfig implements NetworkChangeCallbacks {
    private static final String TAG = "MainPageConfig";

    private static final String KEY_WEREWOLF_MAIN_PAGE_LOCK = "werewolfMainPageLock";

    //获取某游戏模式默认的锁定状态
    public static boolean isDefaultLock(int gameType) {
        // Starts locked, so any game type other than 1 and 5 stays locked whenever fight history
        // exists. For example, gameType 1 with winCount 19 gives true, and with winCount 20 gives
        // false.
        boolean isLock = true;

        //没有数据则加锁
        Types.SWerewolfUserInfo myFightHistory = WerewolfModel.instance.getMyFightHistory();
        if(myFightHistory == null) {
            return true;
        }

        if(gameType == 1 || gameType == 5) {
            //20胜以前加锁
            isLock = myFightHistory.winCount < 20;
        }

        return isLock;
    }

    /**
     * JSON shape of one configurable image: a URL plus optional nine-patch stretch data. Gson maps
     * the JSON keys to these fields by name.
     */
    public static class ImageInfo {
        public String imgurl;
        public Dot9Info dot9info;

        /**
         * Passed unchanged to the Image dot9 loaders as left and top arrays and a reference
         * height. The fields are package-private and are filled only by Gson reflection.
         */
        public static class Dot9Info {
            int[]left;
            int[]top;
            int refheight;
        }
    }

    /**
     * Returns null without loading when there is no image or the URL is empty, so callers must
     * null-check the control. Otherwise it uses the nine-patch loader when dot9info is present and
     * the plain xhdpi loader when not, both keyed by gameType.
     */
    public static Image.LoadImageControl loadImageWerewolfGameEnter(ImageView iconView, ImageInfo imageInfo, int gameType) {
        if (imageInfo == null || TextUtils.isEmpty(imageInfo.imgurl)) {
            return null;
        }
        if (imageInfo.dot9info != null) {
            return Image.loadImageWerewolfGameEnterDot9(imageInfo.imgurl, iconView, imageInfo.dot9info.left, imageInfo.dot9info.top, imageInfo.dot9info.refheight, gameType);
        } else {
            return Image.loadImageWerewolfGameEnterxhdpi(imageInfo.imgurl, iconView, gameType);
        }
    }

    public static class OpenGameImage {
        private ImageInfo closeimage;
        private ImageInfo openimage;
    }
    public static class GameModeItem {
        public int gametype;
        public ImageInfo closeimage;
        public ImageInfo openimage;

    }

    /**
     * Gson builds this through its no-argument constructor, so gametype stays -1 when the JSON
     * omits it.
     */
    public static class GameLv1Enter {
        public List<Integer> gametypes;
        public int gametype = -1;
        public ImageInfo openimage;
        public ImageInfo closeimage;
    }


    public static class CompetitionAward {
        public String imgurl;
    }

    /**
     * Does nothing for a null award; the URL itself is passed on without a check.
     */
    public static void loadImageCompetitionAward(ImageView iconView, CompetitionAward competitionAward) {
        if (competitionAward != null) {
            Image.load(competitionAward.imgurl, iconView);
        }

    }

    public static class HappyBasketBall {
        public String title;
        public String picurl;
        public String link;
        public String subtitle;
    }

    public static class PKGame {
        public String title;
        public String subtitle;
        public List<String> gameIconUrls;
    }

    /**
     * Unlike loadImageWerewolfGameEnter, this builds its own display options, with memory caching
     * and a 1 ms load delay in both branches, and returns a fresh control that is handed to the
     * loader.
     */
    public static Image.LoadImageControl loadImageTaskSystem(ImageView iconView, ImageInfo imageInfo) {
        if (imageInfo == null || TextUtils.isEmpty(imageInfo.imgurl)) {
            return null;
        }
        if (imageInfo.dot9info != null) {
            // The nine-patch branch decodes the source as if it were drawn for xhdpi (320 dpi) and
            // scales it to the view's density. A 96 px wide source on a 480 dpi screen therefore
            // comes out 144 px wide.
            BitmapFactory.Options options = new BitmapFactory.Options();
            DisplayMetrics dm = iconView.getContext().getResources().getDisplayMetrics();
            options.inScreenDensity = dm.densityDpi;
            options.inTargetDensity = dm.densityDpi;
            options.inDensity = DisplayMetrics.DENSITY_XHIGH;
            DisplayImageOptions.Builder displayerBuilder = new DisplayImageOptions.Builder();
            displayerBuilder.cacheInMemory(true);
            displayerBuilder.delayBeforeLoading(1);
            displayerBuilder.decodingOptions(options);
            Image.LoadImageControl loadImageControl = new Image.LoadImageControl();
            // loadDot9 takes the builder itself, while the plain branch passes a built
            // DisplayImageOptions to loadImagexhdpi.
            Image.loadDot9(imageInfo.imgurl, iconView, imageInfo.dot9info.left, imageInfo.dot9info.top, imageInfo.dot9info.refheight, displayerBuilder, loadImageControl);
            return loadImageControl;
        } else {
            DisplayImageOptions.Builder displayerBuilder = new DisplayImageOptions.Builder();
            displayerBuilder.cacheInMemory(true);
            displayerBuilder.delayBeforeLoading(1);
            Image.LoadImageControl loadImageControl = new Image.LoadImageControl();
            Image.loadImagexhdpi(imageInfo.imgurl, iconView, displayerBuilder.build(), loadImageControl);
            return loadImageControl;
        }
    }


    /**
     * Root of the config JSON. Boxed fields such as runAwayGray and redPointMarginLeftDP stay null
     * when the JSON omits them, so readers can tell an absent value from zero.
     */
    public static class JsonData {
        public boolean taskSystemVisible = false;
        public ImageInfo taskSystemImage;
        public ImageInfo taskSystemImage2;
        public Float runAwayGray;
        public String punishTip;
        public GameLv1Enter game12v30;
        public GameLv1Enter game9v30;
        public GameLv1Enter game6v30;
        public GameLv1Enter game6v19;
        public HappyBasketBall happyBasketBall;
        public CompetitionAward competAward;

        public List<GameModeItem> gameModesV30;
        public List<GameModeItem> gameModesSmallV30;
        public Integer redPointMarginLeftDP;
        public PKGame pkgame;

        /**
         * Returns null on any parse exception, after printing the stack trace, and also when Gson
         * yields null, as it does for empty input. Both callers then leave mJsonData unchanged.
         */
        private static JsonData praseJson(String jsonStr) {
            JsonData mainPageJsonData = null;
            try {
                Gson gson = new Gson();
                Type type = new TypeToken<JsonData>(){}.getType();
                mainPageJsonData = gson.fromJson(jsonStr, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mainPageJsonData;
        }

        /**
         * Linear scan that returns the first entry with a matching gametype, so later duplicates
         * are ignored. Returns null when the list is absent or has no match.
         */
        public GameModeItem findGameModeItem(int gameType) {
            GameModeItem gameModeItem = null;
            if (gameModesV30 != null) {
                for (int idx = 0; idx < gameModesV30.size(); ++idx) {
                    if (gameModesV30.get(idx).gametype == gameType) {
                        gameModeItem = gameModesV30.get(idx);
                        break;
                    }
                }
            }
            return gameModeItem;
        }

        /**
         * Same first-match search as findGameModeItem, run over the small-mode list.
         */
        public GameModeItem findGameModeSmallItem(int gameType) {
            GameModeItem gameModeItem = null;
            if (gameModesSmallV30 != null) {
                for (int idx = 0; idx < gameModesSmallV30.size(); ++idx) {
                    if (gameModesSmallV30.get(idx).gametype == gameType) {
                        gameModeItem = gameModesSmallV30.get(idx);
                        break;
                    }
                }
            }
            return gameModeItem;
        }

    }

    /**
     * Parsed once from the bundled resource and then shared. onNetWorkStateChanged compares
     * mJsonData to it by identity to tell whether a remote config has replaced it.
     */
    private static JsonData sDefaultJaonData;
    private static MainPageConfig sInstance;
    private Handler mMainHandler;
    private JsonData mJsonData;

    /**
     * Lazily creates the singleton. The first call runs the constructor, which reads the raw
     * resource and publishes the default config before returning.
     */
    public static MainPageConfig getInstance() {
        if (sInstance == null) {
            sInstance = new MainPageConfig();
        }
        return sInstance;
    }

    private MainPageConfig() {
        mMainHandler = MakeFriendsApplication.instance().getMainHandler();
        // The main handler is fetched first because downloaded configs are posted to it. The
        // default is published before the instance starts observing network changes.
        initDefaultConfig();
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    public void onNetWorkStateChanged(boolean isConnected) {
        // A download starts only on a reconnect while the default is still current. This also
        // covers the case where the default failed to parse and both fields are null, since null
        // == null.
        if (isConnected) {
            if (mJsonData == sDefaultJaonData) {
                downloadConfig();
            }
        }
    }

    private void initDefaultConfig() {
        // Guarded by the static field, so the resource is parsed at most once while parsing
        // succeeds. A parse failure leaves the field null.
        if (sDefaultJaonData == null) {
            JsonData mainPageJsonData = null;
            final Resources res = MakeFriendsApplication.getApplication().getResources();
            String jsonStr = ApkResourceHelper.getResStr(res, R.raw.default_banner_config);
            mainPageJsonData = JsonData.praseJson(jsonStr);
            sDefaultJaonData = mainPageJsonData;
            initConfig(mainPageJsonData);
        }

    }

    private String getConfigUrl() {
        return HttpConfigUrlProvider.getGameMainPageAndroid();
    }

    /**
     * Public, so callers can force a fetch. It runs asynchronously, and a failure is only logged
     * while the current config stays in place.
     */
    public void downloadConfig() {
        final String url = getConfigUrl();
        HttpClient.getAsync(url, false, new HttpClient.CallBack<String>() {

            @Override
            public void onFailure(Call call, Exception e) {
                LogFacade.error(TAG, "down load main page json fail. " + url + " " + DebugHelper.getLogMsg(e));
            }

            @Override
            public void onSucceed(Call call, Response response, String result) {
                if (!TextUtils.isEmpty(result)) {
                    LogFacade.info(TAG, "down load main page json：" + result);
                }
                // Parsing runs wherever the HTTP callback runs. Only the assignment and the
                // observer notification are posted to the main handler, so mJsonData is written
                // and observers are called on the main thread.
                final JsonData mainPageJsonData = JsonData.praseJson(result);
                if (mainPageJsonData == null) {
                    LogFacade.error(TAG, "prase werewolf mainpage json error");
                } else {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            initConfig(mainPageJsonData);

                        }
                    });
                }
            }
        });
    }

    /**
     * Null input is ignored and the previous data is kept. Observers receive the very object that
     * getJsonData later returns, so any change they make is seen by every reader.
     */
    private void initConfig(JsonData jsonData) {
        if (jsonData != null) {
            mJsonData = jsonData;
            NotificationCenter.INSTANCE.getObserver(ConfigChangeNotification.class).onConfigChangeNotification(mJsonData);
        }
    }


    /**
     * Can return null if the bundled default failed to parse and no download has succeeded yet.
     */
    public JsonData getJsonData() {
        return mJsonData;
    }

    /**
     * Fired through NotificationCenter for every accepted config, including the bundled default
     * during construction.
     */
    public interface ConfigChangeNotification {
        void onConfigChangeNotification(JsonData jsonData);
    }
}
