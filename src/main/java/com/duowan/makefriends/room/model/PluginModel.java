/*
 * Keeps the emotion catalogues used in chat and rooms and the night-tease settings, and caches
 * emotion image archives on local storage. Common room emotions come from the native plugin model,
 * PK emotions are pushed in through setPkEmotionConfig, and IM emotions are fetched over HTTP by
 * group or one at a time. Each list ends in downloadEmotionAsync, which copies the list on the IO
 * thread, downloads and checks each zip, and unpacks it into a folder named after the emotion. The
 * downloadingEmotionSeries set, guarded by the instance monitor, stops two downloads of the same
 * series from overlapping. Night-tease settings load once, after a delay, when the init-info
 * notification arrives, and may start an effect zip download whose folder getLureEffectDirPath
 * reports.
 */
package com.duowan.makefriends.room.model;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseArray;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.NetFileModel;
import com.duowan.makefriends.common.util.FileUtils;
import com.duowan.makefriends.common.util.JsonPreference;
import com.duowan.makefriends.common.util.StorageManager;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.httputil.HttpCallBack;
import com.duowan.makefriends.httputil.HttpClient;
import com.duowan.makefriends.httputil.api.HttpUrl;
import com.duowan.makefriends.httputil.vo.werewolf.HttpBasicVo;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.room.RoomModel;
import com.duowan.makefriends.vl.VLModel;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import nativemap.java.NativeMapModel;
import nativemap.java.SmallRoomPluginModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

import okhttp3.Call;
import okhttp3.Response;

public class PluginModel extends VLModel implements NativeMapModelCallback.PluginEmotionConfigFetchedNotification, NativeMapModelCallback.QueryInitInfoNotificationCallback {
    private static final String TAG = "PluginModel";
    /**
     * Set in onCreate, so getInstance returns null until the model has been created.
     */
    private static PluginModel pluginModel;
    public static long DICE_EMOTION_ID = 17;
    public static String EMOTION_DEL = "emotion_del";
    public static String BLANK_EMOTION = "blank_emotion";
    public static String COMMON_EMOTION_KEY = "CommonEmotion";
    public static String PK_EMOTION_KEY = "PkEmotion";
    public static String EXTRA_EMOTION_KEY = "extraEmotion";
    /**
     * Handed out as-is by getCommonEmotionConfig, so callers see it fill in later when the native
     * config arrives.
     */
    final ArrayList<Types.SRoomEmotionConfig> mCommonEmotionInfos = new ArrayList<>();
    /**
     * Replaced as a whole by setPkEmotionConfig. Callers of getPkEmotionConfig hold this same list
     * object.
     */
    final ArrayList<Types.SRoomEmotionConfig> pkEmotionInfos = new ArrayList<>();
    String[] emojiEmotionArray;
    /**
     * Series keys whose download is running. Read and written only inside synchronized blocks on
     * this instance.
     */
    ArrayList<String> downloadingEmotionSeries = new ArrayList<>();
    /**
     * IM emotions keyed by group id. An id with no entry means that group's list has not been
     * loaded yet.
     */
    final SparseArray<List<Types.SRoomEmotionConfig>> imEmotionGroupArray = new SparseArray<>();
    /**
     * Single IM emotions fetched by id because their group was not loaded. Kept free of duplicate
     * emotion ids by queryImEmotion.
     */
    final ArrayList<Types.SRoomEmotionConfig> extraList = new ArrayList<>();
    ArrayList<ImEmotionGroup> emotionGroupList = new ArrayList<>();
    RoomNightTeaseSettings nightTeaseSettings;
    /**
     * Set once a settings response arrives, even one that fails to parse. It then blocks every
     * later fetch.
     */
    boolean hasDownNightTeaseSettings = false;
    /**
     * Holds strong references to download listeners that NetFileModel only receives through a
     * WeakReference, so they are not collected before their callback runs.
     */
    private List<Object> mObjects = new ArrayList<>();

    @Override
    protected void onCreate() {
        // Registering with NotificationCenter is what routes the plugin-config and init-info
        // notifications to this instance.
        super.onCreate();
        NotificationCenter.INSTANCE.addObserver(this);
        pluginModel = this;
    }

    public static PluginModel getInstance() {
        return pluginModel;
    }

    /**
     * Built on first call and cached. The 105 entries form five blocks of twenty glyphs, each
     * block followed by the EMOTION_DEL marker at indexes 20, 41, 62, 83 and 104.
     */
    public String[] getEmojiEmotionArray() {
        if (emojiEmotionArray == null) {
            emojiEmotionArray = new String[]{
                    "\uD83D\uDE03",
                    "\uD83D\uDE01",
                    "\uD83D\uDE02",
                    "\uD83D\uDE32",
                    "\uD83D\uDE33",
                    "\uD83D\uDE18",
                    "\uD83D\uDE0C",
                    "\uD83D\uDE2D",
                    "\uD83D\uDE30",
                    "\uD83D\uDE09",
                    "\uD83D\uDE0A",
                    "\uD83D\uDE1C",
                    "\uD83D\uDE0C",
                    "\uD83D\uDE0D",
                    "\uD83D\uDE21",
                    "\uD83D\uDE24",
                    "\uD83D\uDE31",
                    "\uD83D\uDE12",
                    "\uD83D\uDE37",
                    "\uD83D\uDE16",
                    EMOTION_DEL,
                    "\uD83D\uDE05",
                    "\uD83D\uDE1A",
                    "\uD83D\uDE13",
                    "\uD83D\uDE1D",
                    "\uD83D\uDE1E",
                    "\uD83D\uDE20",
                    "\uD83D\uDE22",
                    "\uD83D\uDE27",
                    "\uD83D\uDE0F",
                    "\uD83D\uDE23",
                    "\uD83D\uDE28",
                    "\uD83D\uDE14",
                    "\uD83D\uDE2A",
                    "\uD83D\uDC7F",
                    "\uD83D\uDE0A",
                    "\uD83D\uDE04",
                    "\uD83D\uDE23",
                    "\uD83D\uDE34",
                    "\uD83D\uDE14",
                    "\uD83D\uDE1F",
                    EMOTION_DEL,
                    "\uD83D\uDC66",
                    "\uD83D\uDC67",
                    "\uD83D\uDC68",
                    "\uD83D\uDC69",
                    "\uD83D\uDC6B",
                    "\uD83D\uDC6A",
                    "\uD83D\uDC8F",
                    "\uD83D\uDE45",
                    "\u270B",
                    "\uD83D\uDE47",
                    "\uD83D\uDE48",
                    "\uD83D\uDC37",
                    "\uD83D\uDC36",
                    "\uD83D\uDC7B",
                    "\uD83D\uDC40",
                    "\uD83C\uDFE0",
                    "\uD83D\uDC46",
                    "\uD83D\uDC47",
                    "\uD83D\uDC48",
                    "\uD83D\uDC49",
                    EMOTION_DEL,
                    "\uD83D\uDC4C",
                    "\uD83D\uDC4F",
                    "\uD83D\uDC4A",
                    "\uD83D\uDC4D",
                    "\uD83D\uDC4E",
                    "\uD83D\uDC4B",
                    "\uD83D\uDC50",
                    "\uD83D\uDCAA",
                    "\uD83D\uDE4C",
                    "\uD83D\uDE4F",
                    "\uD83D\uDC85",
                    "\uD83D\uDCA2",
                    "\u2757",
                    "\u2753",
                    "\u2B55",
                    "\u274C",
                    "\uD83D\uDEAB",
                    "\uD83D\uDD1E",
                    "\uD83D\uDD25",
                    "\uD83C\uDF89",
                    EMOTION_DEL,
                    "\u2728",
                    "\uD83D\uDCA5",
                    "\uD83D\uDC94",
                    "\u2764",
                    "\uD83D\uDC93",
                    "\uD83C\uDF00",
                    "\uD83D\uDCA6",
                    "\uD83C\uDFB5",
                    "\uD83C\uDFAE",
                    "\uD83C\uDFC0",
                    "\uD83D\uDC59",
                    "\uD83C\uDFCA",
                    "\uD83D\uDEB6",
                    "\uD83C\uDFC3",
                    "\uD83C\uDF35",
                    "\uD83C\uDF40",
                    "\uD83C\uDF43",
                    "\uD83C\uDF39",
                    "\uD83C\uDF3B",
                    "\uD83C\uDF3C",
                    EMOTION_DEL
            };
        }
        return emojiEmotionArray;
    }

    /**
     * Matches the marker strings placed in the emoji array, so a caller can tell a delete slot
     * from a real glyph.
     */
    public boolean isDeleteEmotion(String emoji) {
        return EMOTION_DEL.equals(emoji);
    }

    public boolean isBlankEmotion(String str) {
        return BLANK_EMOTION.equals(str);
    }

    /**
     * Lazy two-step fill. If the list is empty it copies from the native model, and if that is
     * still empty it asks the native side for the config and returns the empty list. The answer
     * arrives through onPluginEmotionConfigFetchedNotification, which calls this again to fill the
     * list.
     */
    public List<Types.SRoomEmotionConfig> getCommonEmotionConfig() {
        if (mCommonEmotionInfos.size() == 0) {
            mCommonEmotionInfos.addAll(SmallRoomPluginModel.getAllEmotionConfig());
        }
        if (mCommonEmotionInfos.size() == 0) {
            SmallRoomPluginModel.sendGetEmotionConfigReq();
        }
        return mCommonEmotionInfos;
    }

    /**
     * Returns the current list even when empty, and only starts a PK emotion query on the empty
     * case. The result is expected back through setPkEmotionConfig.
     */
    public List<Types.SRoomEmotionConfig> getPkEmotionConfig() {
        if (pkEmotionInfos.size() == 0) {
            PKModel.instance.queryPKEmotion();
        }
        return pkEmotionInfos;
    }

    public ArrayList<ImEmotionGroup> getImEmotionGroupArray() {
        return emotionGroupList;
    }

    /**
     * Null when the group's list has not been fetched or the id is unknown.
     */
    @Nullable
    public List<Types.SRoomEmotionConfig> getImEmotionConfigs(int groupId) {
        return imEmotionGroupArray.get(groupId);
    }

    /**
     * Looks in the group's list when that group is loaded and returns null, with no query, if the
     * id is not there. For an unloaded group it searches extraList. On a miss there it starts
     * queryImEmotion and returns null, and the config later appears in extraList, announced by
     * EmotionDownloadCallback after its download.
     */
    public Types.SRoomEmotionConfig getImEmotionConfig(int emotionId, int groupId) {
        List<Types.SRoomEmotionConfig> emotionConfigList = imEmotionGroupArray.get(groupId);
        if (emotionConfigList != null) {
            for (Types.SRoomEmotionConfig emotionConfig : emotionConfigList) {
                if (emotionConfig.emotionId == emotionId) {
                    return emotionConfig;
                }
            }
            return null;
        } else {
            Types.SRoomEmotionConfig config = null;
            for (Types.SRoomEmotionConfig emotionConfig : extraList) {
                if (emotionConfig.emotionId == emotionId) {
                    config = emotionConfig;
                    break;
                }
            }
            if (config != null) {
                return config;
            }
        }
        queryImEmotion(emotionId);
        return null;
    }

    /**
     * A null or empty list is ignored, so the previous PK list and its files stay. Otherwise the
     * list is replaced and its resources are downloaded.
     */
    public void setPkEmotionConfig(List<Types.SRoomEmotionConfig> configs) {
        if (configs != null && configs.size() > 0) {
            pkEmotionInfos.clear();
            pkEmotionInfos.addAll(configs);
            downloadPkEmotionAsync();
        }
    }

    /**
     * Parses the config's aspect-ratio text. For example "1.5" gives 1.5f, while empty or
     * unparsable text gives 0, which callers must treat as unknown.
     */
    public static float getEmotionAspectRatio(Types.SRoomEmotionConfig emotionConfig) {
        float aspectRatio = 0.0F;
        if (!TextUtils.isEmpty(emotionConfig.aspectRatio)) {
            try {
                aspectRatio = Float.valueOf(emotionConfig.aspectRatio);
            } catch (Exception ex) {
                LogFacade.error(TAG, "getEmotionAspectRatio " + ex.getMessage());
            }
        }
        return aspectRatio;
    }

    /**
     * Searches only what is already cached and never triggers a fetch, unlike the no-argument
     * overload.
     */
    public Types.SRoomEmotionConfig getCommonEmotionConfig(long emotionId) {
        Types.SRoomEmotionConfig listConfig = null;
        for (Types.SRoomEmotionConfig emotionConfig : mCommonEmotionInfos) {
            if (emotionConfig.emotionId == emotionId) {
                listConfig = emotionConfig;
                break;
            }
        }
        return listConfig;
    }


    /**
     * Linear search of the cached PK list. Returns null when absent and starts no query.
     */
    public Types.SRoomEmotionConfig getPkEmotionConfig(long emotionId) {
        Types.SRoomEmotionConfig listConfig = null;
        for (Types.SRoomEmotionConfig emotionConfig : pkEmotionInfos) {
            if (emotionConfig.emotionId == emotionId) {
                listConfig = emotionConfig;
                break;
            }
        }
        return listConfig;
    }

    public void downloadCommonEmotionAsync() {
        downloadEmotionAsync(mCommonEmotionInfos, COMMON_EMOTION_KEY);
    }

    public void downloadPkEmotionAsync() {
        downloadEmotionAsync(pkEmotionInfos, PK_EMOTION_KEY);
    }

    /**
     * The dedupe check and the registration run in one synchronized block, so a second call with
     * the same key returns before scheduling anything. EXTRA_EMOTION_KEY is never registered, so
     * extra downloads can run side by side; each call downloads the whole extraList.
     */
    private void downloadEmotionAsync(final List<Types.SRoomEmotionConfig> sRoomEmotionConfigs, final String seriesKey) {
        synchronized (this) {
            if (downloadingEmotionSeries.contains(seriesKey)) {
                return;
            }
            if (!seriesKey.equals(EXTRA_EMOTION_KEY)) {
                downloadingEmotionSeries.add(seriesKey);
            }
        }
        RoomModel.instance().postIoThread(new Runnable() {
            @Override
            public void run() {
                // The copy is taken when the IO task runs, not at call time, so it sees additions
                // made in between. The download loop then walks this copy rather than the shared
                // list.
                List<Types.SRoomEmotionConfig> configList = new ArrayList<>(sRoomEmotionConfigs.size());
                configList.addAll(sRoomEmotionConfigs);
                downloadEmotionResources(configList);
                // Only single-emotion fetches announce completion. Group, common and PK series
                // finish without notifying anyone.
                if (seriesKey.equals(EXTRA_EMOTION_KEY)) {
                    NotificationCenter.INSTANCE.getObserver(PluginCallback.EmotionDownloadCallback.class).onEmotionDownload(configList);
                }
                // Frees the key so a later call for the same series can run again. The key is
                // freed whether or not the files were valid.
                synchronized (PluginModel.this) {
                    downloadingEmotionSeries.remove(seriesKey);
                }
            }
        }, 0L);
    }

    /**
     * Handles each emotion in turn on the calling IO thread. Static emotions and URLs without a
     * usable file name are skipped. Every other emotion ends with a checked unpacked folder, or
     * with nothing on disk if its download failed.
     */
    private void downloadEmotionResources(List<Types.SRoomEmotionConfig> emotionConfigs) {
        if (null == emotionConfigs || emotionConfigs.isEmpty()) {
            return;
        }
        for (Types.SRoomEmotionConfig emotion : emotionConfigs) {
            if (isStaticEmotion(emotion)) {
                LogFacade.debug(TAG, "downloadEmotionResources emotion.type == ERoomEmotionTypeStatic");
                continue;
            }
            String fileName = getEmotionZipName(emotion.resourceUrl);
            if (TextUtils.isEmpty(fileName)) {
                LogFacade.debug(TAG, "emotion zip fileName is null");
                continue;
            }
            String zipFilePath = StorageManager.getEmotionZipFolder() + File.separator + fileName;
            // The path ends with a separator because checkEmotionUnZip builds file names by
            // appending straight onto it.
            String unzipFilePath = StorageManager.getEmotionUnzipFolder(emotion.enname + "_" + emotion.emotionId) + File.separator;
            File zipFile = new File(zipFilePath);
            boolean isZipFileValid = zipFile.exists();
            if (isZipFileValid) {
                // A zip whose entry count differs from imageCount, or that cannot be opened,
                // counts as corrupt and is deleted so it is downloaded again below.
                isZipFileValid = isFileValid(zipFile, (int) emotion.imageCount);
                if (!isZipFileValid) {
                    try {
                        LogFacade.debug(TAG, "start unzip. emotion:id=" + emotion.emotionId + ", name=" + emotion.enname + ", isZipFileValid=false, try delete zip");
                        zipFile.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (!isZipFileValid) {
                // The result is not checked here. A failed download deletes its partial file, so
                // the exists() test below skips unzipping. The old unpacked folder is removed
                // after a fresh download so it is rebuilt from the new zip.
                downloadEmotionZip(zipFilePath, emotion);
                StorageManager.deleteFile(new File(unzipFilePath));
            }
            // Unzips only when the current folder fails the check. checkEmotionUnZip deletes a bad
            // folder before returning false, so extraction starts from an empty location.
            if (!checkEmotionUnZip(unzipFilePath, emotion)) {
                if (new File(zipFilePath).exists()) {
                    LogFacade.debug(this, "start unzip. emotion:id=" + emotion.emotionId + ", name=" + emotion.enname);
                    FileUtils.unzip(zipFilePath, unzipFilePath);
                    if (checkEmotionUnZip(unzipFilePath, emotion)) {

                    }
                }
            }
        }
    }

    /**
     * Takes the last path segment of the decoded URL. For example ".../emo/smile%20a.zip" gives
     * "smile a.zip". A trailing slash or no slash at all gives "" because lastIndexOf returns -1
     * and start becomes 0. "." and ".." are blanked so the name cannot point outside the zip
     * folder.
     */
    private String getEmotionZipName(String resourceUrl) {
        resourceUrl = Uri.decode(resourceUrl);
        String fileName = "";
        if (!resourceUrl.endsWith("/")) {
            int start = resourceUrl.lastIndexOf('/') + 1;
            if (start > 0) {
                fileName = resourceUrl.substring(start);
            }
        }
        if (".".equals(fileName) || "..".equals(fileName)) {
            fileName = "";
        }
        return fileName;
    }

    /*
        获取Zip
     */
    private boolean downloadEmotionZip(String saveFileName, Types.SRoomEmotionConfig emotion) {
        BufferedInputStream bis = null;
        FileOutputStream fos = null;
        boolean isSuccess = false;
        try {
            LogFacade.debug(this, "start download emotion zip. emotion:id=" + emotion.emotionId + ", name=" + emotion.enname);
            // The first connection is opened only to log the content length. The bytes are read
            // through a second stream from url.openStream().
            URL url = new URL(emotion.resourceUrl);
            URLConnection con = url.openConnection();
            con.connect();
            LogFacade.debug(this, "emotion file length:" + con.getContentLength() + ". emotion:id=" + emotion.emotionId + ", name=" + emotion.enname);
            bis = new BufferedInputStream(url.openStream());
            fos = new FileOutputStream(saveFileName);
            byte data[] = new byte[1024];
            long total = 0;
            int count;
            // Copies in 1 KB chunks until end of stream. The byte total is counted as the chunks
            // are written.
            while ((count = bis.read(data)) != -1) {
                total += count;
                fos.write(data, 0, count);
            }
            fos.flush();
            LogFacade.debug(this, "end download emotion zip. emotion:id=" + emotion.emotionId + ", name=" + emotion.enname);
            isSuccess = true;
        } catch (Exception e) {
            // On any failure the partial file is deleted, so a truncated zip is never left to be
            // unpacked. The method then returns false.
            e.printStackTrace();
            try {
                File zipFile = new File(saveFileName);
                if (zipFile.exists()) {
                    zipFile.delete();
                }
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return isSuccess;
    }

    /**
     * True only when the archive opens and its entry count, which includes any directory entries,
     * equals imageCount. For example, a zip with 12 entries passes when imageCount is 12 and fails
     * when it is 11. Any open or read error yields false.
     */
    public static boolean isFileValid(File zipFile, int imageCount) {
        boolean isValid = false;
        ZipFile zip = null;
        try {
            zip = new ZipFile(zipFile);
            isValid = zip.size() == imageCount;
        } catch (ZipException ignore) {
        } catch (Exception ignore) {
        } finally {
            try {
                if (null != zip) {
                    zip.close();
                }
            } catch (IOException e) {
            }
        }
        return isValid;
    }

    /**
     * Passes only when the folder holds exactly imageCount files, the icon file
     * "<enname>_<id>_<iconImageIndex>.png" exists, and the files for indexes 0 to imageCount-2
     * exist. For example, enname "cat", id 5, imageCount 3 and icon index 2 need 3 files and
     * cat_5_2.png, cat_5_0.png and cat_5_1.png. A folder that fails is emptied and deleted so the
     * next pass re-extracts it. A missing path returns false and deletes nothing.
     */
    private boolean checkEmotionUnZip(String unZipPath, Types.SRoomEmotionConfig emotion) {
        LogFacade.debug(this, "unZipPath=" + unZipPath);
        boolean checkResult = false;
        File unzip = new File(unZipPath);
        if (unzip.exists()) {
            if (unzip.isDirectory()) {
                File[] unzips = unzip.listFiles();
                // If listFiles returns null or emotion is null, the result stays false and nothing
                // is removed.
                if (unzips != null && emotion != null) {
                    boolean remove = false;
                    if (unzips.length == emotion.imageCount) {
                        File iconFile = new File(unZipPath + emotion.enname + "_" + emotion.emotionId + "_" + emotion.iconImageIndex + ".png");
                        if (!iconFile.exists()) {
                            LogFacade.debug(this, "iconFile not exist. emotion:id="
                                    + emotion.emotionId + ", name=" + emotion.enname);
                            remove = true;
                            //iconFile no exist
                        } else {
                            int n = (int) emotion.imageCount;
                            if (n > 0) {
                                for (int i = 0; i < n - 1; i++) {
                                    File indexFile = new File(unZipPath + emotion.enname + "_" + emotion.emotionId + "_" + i + ".png");
                                    if (!indexFile.exists()) {
                                        LogFacade.debug(this, "indexFile=" + i + " not exist. "
                                                + "emotion:id=" + emotion.emotionId
                                                + ", name=" + emotion.enname);
                                        remove = true;
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        LogFacade.debug(this, "totalImageCount is wrong. emotion:id=" + emotion.emotionId
                                + ", name=" + emotion.enname + ", unzips.length=" + unzips.length + ", total="
                                + emotion.imageCount);
                        remove = true;
                    }
                    if (remove) {
                        LogFacade.debug(this, "remove emotion:id=" + emotion.emotionId + ", name=" + emotion.enname);
                        // Only the direct children are deleted before the directory. The final
                        // delete fails and leaves the folder if any child is itself a non-empty
                        // directory.
                        for (File f : unzips) {
                            f.delete();
                        }
                        unzip.delete();
                    } else {
                        checkResult = true;
                    }
                }
            } else {
                LogFacade.debug(this, "unzip is not Directory. emotion:id=" + emotion.emotionId + ", name=" + emotion.enname);
                LogFacade.debug(this, "remove emotion:id=" + emotion.emotionId + ", name=" + emotion.enname);
                // A plain file at the folder path is deleted so the unzip step can create the
                // directory there.
                unzip.delete();
            }
        }
        return checkResult;
    }

    @Override
    public void onPluginEmotionConfigFetchedNotification() {
        getCommonEmotionConfig();
        queryImEmotionGroupList();
        downloadCommonEmotionAsync();
    }

    /**
     * Sends the current user's uid. A non-empty reply replaces the group list and starts one list
     * query per group. A null or empty reply leaves the previous groups untouched.
     */
    public void queryImEmotionGroupList() {
        Map<String, String> param = new HashMap<>();
        param.put("uid", NativeMapModel.myUid() + "");
        HttpClient.postToJavaServer(HttpUrl.getImEmotionGroupListUrl(), param, new HttpCallBack<HttpBasicVo<List<ImEmotionGroup>>>() {
            @Override
            public void onFailure(Call call, Exception ex) {
                LogFacade.error(TAG, "queryImEmotionGroupList failure, Exception:%s", ex.getMessage());
            }

            @Override
            public void onSuccess(Call call, Response response, HttpBasicVo<List<ImEmotionGroup>> data) {
                List<ImEmotionGroup> configs = data.getData();
                LogFacade.info(TAG, "queryImEmotionGroupList Success, result:%s", JsonHelper.toJson(configs));

                if (configs != null && configs.size() > 0) {
                    emotionGroupList.clear();
                    emotionGroupList.addAll(configs);
                    for (ImEmotionGroup group : configs) {
                        queryImEmotionList(group.groupId);
                    }
                }
            }
        });

    }

    /**
     * Converts the server entries into room emotion configs and stores them under the group id,
     * replacing any list already at that key. It then downloads them using the group id as the
     * series key, so two groups can download at once but the same group cannot overlap itself.
     */
    private void queryImEmotionList(final int groupId) {
        Map<String, String> param = new HashMap<>();
        param.put("groupId", groupId + "");
        HttpClient.postToJavaServer(HttpUrl.getImEmotionListUrl(), param, new HttpCallBack<HttpBasicVo<List<DynamicEmotionConfig>>>() {
            @Override
            public void onFailure(Call call, Exception ex) {
                LogFacade.error(TAG, "queryImEmotionList failure, Exception:%s", ex.getMessage());
            }

            @Override
            public void onSuccess(Call call, Response response, HttpBasicVo<List<DynamicEmotionConfig>> data) {
                List<DynamicEmotionConfig> configs = data.getData();
                if (configs != null) {
                    List<Types.SRoomEmotionConfig> tempList = new ArrayList<>(configs.size());
                    for (DynamicEmotionConfig dynamicConfig : configs) {
                        tempList.add(dynamicConfig.convertToRoomEmotionConfig());
                    }
                    LogFacade.info(TAG, "queryImEmotionList Success, result:%d", configs.size());
                    // SparseArray.append falls back to put when the key is not above the current
                    // largest key, so replies arriving in any order still land under the right id.
                    imEmotionGroupArray.append(groupId, tempList);
                    downloadEmotionAsync(tempList, groupId + "");
                } else {
                    LogFacade.info(TAG, "queryImEmotionList Success, result : null");
                }
            }
        });

    }


    /**
     * Fetches a single emotion that getImEmotionConfig could not find. A new id is added to
     * extraList and the whole list is downloaded again, which ends with an EmotionDownloadCallback
     * carrying the list. An id already present causes no download or notification.
     */
    private void queryImEmotion(final int emotionId) {
        Map<String, String> param = new HashMap<>();
        param.put("emotionId", emotionId + "");
        HttpClient.postToJavaServer(HttpUrl.getImEmotionUrl(), param, new HttpCallBack<HttpBasicVo<DynamicEmotionConfig>>() {
            @Override
            public void onFailure(Call call, Exception ex) {
                LogFacade.error(TAG, "queryImEmotion failure, Exception:%s", ex.getMessage());
            }

            @Override
            public void onSuccess(Call call, Response response, HttpBasicVo<DynamicEmotionConfig> data) {
                DynamicEmotionConfig configs = data.getData();
                if (configs != null) {
                    Types.SRoomEmotionConfig config = configs.convertToRoomEmotionConfig();
                    boolean hasExit = false;
                    for (Types.SRoomEmotionConfig tmepConfig : extraList) {
                        if (tmepConfig.emotionId == config.emotionId) {
                            hasExit = true;
                            break;
                        }
                    }
                    if (!hasExit) {
                        extraList.add(config);
                        downloadEmotionAsync(extraList, EXTRA_EMOTION_KEY);
                    }
                } else {
                    LogFacade.info(TAG, "queryImEmotionList Success, result : null");
                }
            }
        });
    }

    /**
     * Static emotions have no archive to download, which is why downloadEmotionResources skips
     * them.
     */
    public static boolean isStaticEmotion(Types.SRoomEmotionConfig emotionConfig) {
        return emotionConfig.type == Types.TRoomEmotionType.ERoomEmotionTypeStatic;
    }

    /**
     * True only for event and guest-count-random types, the two types this model treats as
     * producing a result.
     */
    public static boolean isEmotionHasResult(Types.SRoomEmotionConfig emotionConfig) {
        return emotionConfig.type == Types.TRoomEmotionType.ERoomEmotionTypeEvent
                || emotionConfig.type == Types.TRoomEmotionType.ERoomEmotionTypeGuestCountRandom;
    }

    /**
     * Records where the effect zip was unpacked, and on success makes getLureEffectDirPath return
     * that folder. The listener removes itself from mObjects in both outcomes, ending the strong
     * reference that kept it alive.
     */
    private class onDownLateNightEffectZip implements NetFileModel.OnDownLoadZipListener {
        @Override
        public void onDownLoadZip(boolean hasSucceed, String resourceUrl, String zipFilePath, String unzipFilePath) {
            if (hasSucceed) {
                LogFacade.info(TAG, "onDownLateNightEffectZip success url:" + resourceUrl + " unzip:" +
                        unzipFilePath + " zip:" + zipFilePath);
                mLureEffectDirPath = unzipFilePath;
            } else {
                LogFacade.info(TAG, "onDownLateNightEffectZip fail url:" + resourceUrl);
            }
            mObjects.remove(this);
        }
    }

    /**
     * The 2-second delayed task checks the flag again because several init notifications may
     * arrive before the first response. A failed request leaves the flag false, so the next
     * init-info notification retries.
     */
    private void downNightTeaseSettings() {
        if (!hasDownNightTeaseSettings) {
            MakeFriendsApplication.instance().getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!hasDownNightTeaseSettings) {
                        HttpClient.getAsync(HttpConfigUrlProvider.getNightTeaseSettingUrl(), new HttpClient.CallBack<String>() {
                            @Override
                            public void onFailure(Call call, Exception e) {
                            }

                            @Override
                            public void onSucceed(Call call, Response response, String result) {
                                LogFacade.info(TAG, "downNightTeaseSettings satatusCode:" +
                                        ",result:%s", result);
                                // The flag is set before parsing, so a response that cannot be
                                // parsed is not fetched again.
                                hasDownNightTeaseSettings = true;
                                nightTeaseSettings = JsonPreference.toObject(result, RoomNightTeaseSettings.class);
                                if (nightTeaseSettings == null) {
                                    LogFacade.error(TAG, "downNightTeaseSettings nightTeaseSettings = null, " +
                                            "result:%s", result);
                                    return;
                                }
                                // Disabled settings are dropped and the effect folder is cleared,
                                // so getNightTeaseSettings and getLureEffectDirPath both return
                                // null.
                                if (!nightTeaseSettings.enabled) {
                                    nightTeaseSettings = null;
                                    mLureEffectDirPath = null;
                                    return;
                                }

                                // The listener comes from newOnDownLateNightEffectZip, which also
                                // stores it in mObjects. Without that, the WeakReference alone
                                // could let it be collected before the download finishes.
                                NetFileModel.getInstance().DownLoadZip(nightTeaseSettings.effectZip,
                                        StorageManager.getEffectZipFolder(), StorageManager.getEffectUnzipFolder(), null,
                                        new WeakReference<NetFileModel.OnDownLoadZipListener>(newOnDownLateNightEffectZip()));
                            }
                        });
                    }
                }
            }, 2000);
        }
    }

    /**
     * Pairs each listener with a strong reference in mObjects. The listener removes that reference
     * itself once its callback runs.
     */
    private onDownLateNightEffectZip newOnDownLateNightEffectZip() {
        onDownLateNightEffectZip listener = new onDownLateNightEffectZip();
        mObjects.add(listener);
        return listener;
    }

    /**
     * Null until an enabled settings response has led to a successful effect zip download, and
     * reset to null when the settings say disabled.
     */
    public String getLureEffectDirPath() {
        return mLureEffectDirPath;
    }

    private String mLureEffectDirPath;

    @Override
    public void onQueryInitInfoNotification() {
        downNightTeaseSettings();
    }

    /**
     * Null before the settings load, when they failed to parse, or when they are disabled.
     */
    public RoomNightTeaseSettings getNightTeaseSettings() {
        return nightTeaseSettings;
    }

    /**
     * Returns null unless settings and their seat array exist and the index is in range. For
     * example, with 8 seats, index 8 or -1 gives null and index 7 gives the last entry.
     */
    public RoomNightTeaseSettings.NightTeaseSeatInfo getNightTeaseSeatInfo(int seatIndex) {
        return nightTeaseSettings != null && nightTeaseSettings.seatInfos != null && seatIndex >= 0 && nightTeaseSettings.seatInfos.length > seatIndex ? nightTeaseSettings.seatInfos[seatIndex] : null;
    }
}
