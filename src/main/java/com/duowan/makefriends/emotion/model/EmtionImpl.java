/*
 * Keeps the room emotion configuration sent by the service, filters it by client version, and
 * checks that each animated emotion's zip and unpacked frame folder are present and complete on
 * local storage. A config reply enters through onGetEmotionConfigRes. It rebuilds the PK data
 * list, replaces the cached config list and calls downloadEmotionAsync under pkEmotionKey. The
 * Runnable handed to TaskScheduler.a copies the list and runs downloadEmotionResources, which
 * checks, fetches and unpacks each item. downloadingKeys, guarded by this object's monitor, blocks
 * a second run under a key that is still in progress, except extraEmotionKey. Magic emotions
 * resolve through gift config to a local SVGA path or start a DownloadClient fetch.
 */
package com.duowan.makefriends.emotion.model;

import android.net.Uri;
import android.text.TextUtils;

import com.duowan.makefriends.common.provider.game.emotion.EmotionConfigInfo;
import com.duowan.makefriends.common.provider.game.emotion.RoomEmotion;
import com.duowan.makefriends.common.provider.game.emotion.RoomEmotionConfig;
import com.duowan.makefriends.common.provider.gift.api.IGiftProvider;
import com.duowan.makefriends.common.provider.gift.data.GiftInfo;
import com.duowan.makefriends.emotion.EmotionPluginCallback;
import com.duowan.makefriends.emotion.IEmotion;
import com.duowan.makefriends.emotion.dispatcher.PluginDispatcher;
import com.duowan.makefriends.framework.appinfo.AppInfo;
import com.duowan.makefriends.framework.download.bs2.DownloadClient;
import com.duowan.makefriends.framework.download.bs2.DownloadInfo;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.repository.FileHelper;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.StringUtils;
import com.duowan.makefriends.pkgame.viewholder.PKEmotionHolder;
import com.duowan.makefriends.sdkp.svc.SvcDispatcher;
import com.duowan.makefriends.werewolf.user.data.MagicEmotion;
import com.silencedut.hub_annotation.HubInject;
import com.silencedut.taskscheduler.TaskScheduler;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

@HubInject(api = IEmotion.class)
public class EmtionImpl implements IEmotion {

    /**
     * Key for downloads of the cached config list. While a run under this key is active, further
     * requests under it are dropped.
     */
    public static String pkEmotionKey = "PkEmotion";
    /**
     * Key for other callers' lists. It is never added to downloadingKeys, so runs under it are
     * never blocked. After each run, EmotionDownloadCallback receives the processed list.
     */
    public static String extraEmotionKey = "extraEmotion";


    /**
     * Holds the last non-empty, version-filtered config list. It is replaced only by
     * cacheConfigsAndDownload and searched by getPkEmotionConfig. Copy-on-write means iteration
     * sees a snapshot while a reply swaps the contents.
     */
    final CopyOnWriteArrayList<RoomEmotionConfig> roomEmotionConfigs = new CopyOnWriteArrayList<>();

    /**
     * Keys with a download run in progress. Every read and write happens inside synchronized on
     * this instance, because entries are added on the caller's thread and removed inside the
     * Runnable.
     */
    ArrayList<String> downloadingKeys = new ArrayList<>();

    /**
     * UI data built from the same filtered configs. It is cleared and refilled on each config
     * reply.
     */
    private List<PKEmotionHolder.PKEmotionData> pkEmotionDataList= new CopyOnWriteArrayList<>();



    /**
     * Emotions of this type are skipped by downloadEmotionResources, so no zip is fetched for
     * them.
     */
    public static boolean isStaticEmotion(RoomEmotionConfig emotion) {
        // 32: static emotion type
        return emotion.type == 32;
    }

    /**
     * 检查下载的资源是否有文件丢失
     *
     * @param targetFileCount 应该的文件个数
     */
    public static boolean isZipValid(File file, int targetFileCount) {
        // Any failure to open or read the archive leaves valid false. A corrupt or half-written
        // zip is therefore treated the same as a wrong entry count.
        ZipFile zipFile = null;
        boolean valid = false;
        try {
            zipFile = new ZipFile(file);
            // size() counts every entry, directory entries included. An archive that also holds a
            // folder entry fails a count equal to the frame count.
            int size = zipFile.size();
            if (size == targetFileCount) {
                valid = true;
            }

        } catch (ZipException e) {
        } catch (Exception e) {
        } finally {
            // The archive is closed on every path so the file can be deleted afterwards when it is
            // judged invalid.
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                }
            }
        }

        return valid;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public List<PKEmotionHolder.PKEmotionData> getPKEmotionData() {
        // This only sends a request. The list is filled later, when onGetEmotionConfigRes runs, so
        // an early call can return an empty list.
        if(pkEmotionDataList.size() == 0) {
            queryPKEmotion();
        }
        SLog.debug("EmtionImpl", "getPKEmotionData :%d",pkEmotionDataList.size());
        // Returns the live copy-on-write list, not a copy. Callers see later clears and refills.
        return pkEmotionDataList;
    }

    @Override
    public void queryPKEmotion() {
        // The reply to this request arrives in onGetEmotionConfigRes.
        SvcDispatcher.INSTANCE.getDispatcher(PluginDispatcher.class).sendGetEmotionConfigReq(1L);
    }

    @Override
    public void onSendEmotionBroadcast(RoomEmotion emotion) {
        Transfer.getCallback(EmotionPluginCallback.WerewolfSendEmotionNotification.class)
                .onWerewolfSendEmotionNotification(emotion);
    }

    @Override
    public void onSendEmotionRes(int rescode, RoomEmotion emotion) {

    }

    @Override
    public void onGetEmotionConfigRes(EmotionConfigInfo resp) {
        SLog.info("EmtionImpl","onGetEmotionConfigRes:%s", resp);
        List<RoomEmotionConfig> targetConfigs = new ArrayList<>();
        // Cleared before filtering. If no config passes, the PK list ends up empty while
        // roomEmotionConfigs keeps its previous contents, because cacheConfigsAndDownload ignores
        // an empty list.
        pkEmotionDataList.clear();

        for (RoomEmotionConfig emotionConfig : resp.emotionConfig) {
            // A config is kept when its needClientVersion equals the app's base version, or when
            // isNewerVersion reports true for the pair (needClientVersion, base version).
            if (AppInfo.INSTANCE.getBaseVersion().equals(emotionConfig.needClientVersion)|| AppInfo
                    .INSTANCE.isNewerVersion(emotionConfig.needClientVersion,AppInfo.INSTANCE
                    .getBaseVersion())) {

                    targetConfigs.add(emotionConfig);
                    PKEmotionHolder.PKEmotionData emotionData  = new PKEmotionHolder.PKEmotionData(emotionConfig);
                    pkEmotionDataList.add(emotionData);

            }
        }
        cacheConfigsAndDownload(targetConfigs);
    }

    /**
     * A null or empty list changes nothing and starts no download, so the earlier cache stays in
     * use.
     */
    private void cacheConfigsAndDownload(List<RoomEmotionConfig> roomEmotionConfigList) {
        if (roomEmotionConfigList != null && roomEmotionConfigList.size() > 0) {
            roomEmotionConfigs.clear();
            roomEmotionConfigs.addAll(roomEmotionConfigList);
            downloadCachedEmotions();
        }

    }

    public void downloadCachedEmotions() {
        downloadEmotionAsync(roomEmotionConfigs, pkEmotionKey);
    }

    @Override
    public void downloadEmotionAsync(final List<RoomEmotionConfig> emotions, final String key) {
        // The check and the add happen under one lock, so two callers with the same key cannot
        // both start a run.
        synchronized (this) {
            if (downloadingKeys.contains(key)) {
                return;
            }
            if (!key.equals(extraEmotionKey)) {
                downloadingKeys.add(key);
            }
        }
        TaskScheduler.a(new Runnable() {
            @Override
            public void run() {
                // The list is copied inside the Runnable. The run then works on a fixed snapshot
                // even if the caller's list or roomEmotionConfigs changes meanwhile.
                final List<RoomEmotionConfig> finalEmotionConfigs = new ArrayList<>(emotions.size());
                finalEmotionConfigs.addAll(emotions);
                downloadEmotionResources(finalEmotionConfigs);

                if (key.equals(extraEmotionKey)) {
                    Transfer.getCallback(EmotionPluginCallback.EmotionDownloadCallback.class).onEmotionDownload(finalEmotionConfigs);
                }
                // The key is removed only after the resource pass and any callback finish, so a
                // request during that time is dropped rather than queued.
                synchronized (EmtionImpl.this) {
                    downloadingKeys.remove(key);
                }
            }
        });
    }

    /**
     * For each item, the order is: skip static ones, find the zip name, check or re-fetch the zip,
     * then check or rebuild the unpacked folder. A failure on one item moves on to the next item.
     */
    private void downloadEmotionResources(List<RoomEmotionConfig> emotions) {
        RoomEmotionConfig emotion;
        String fileName;
        if (emotions != null && !emotions.isEmpty()) {
            int N = emotions.size();
            for (int i = 0; i < N; i++) {
                emotion = emotions.get(i);

                if (isStaticEmotion(emotion)) {
                    SLog.info("EmtionImpl", "downloadEmotionResources emotion.type == ERoomEmotionTypeStatic");
                    continue;
                }
                fileName = getFileNameFromUrl(emotion.resourceUrl);
                if (TextUtils.isEmpty(fileName)) {
                    SLog.info("EmtionImpl", "emotion zip fileName is null");
                    continue;
                }

                // If FileHelper throws, these stay empty and the next check skips the item.
                String downloadPath = "";
                String unZipPath = "";
                try {
                    downloadPath = FileHelper.getZipDir() + File.separator + fileName;
                    // Example: enname "wave" and emotionId 7 give the subfolder name "wave_7". The
                    // trailing separator is needed because isUnzippedFolderValid builds frame
                    // paths by plain concatenation.
                    unZipPath = FileHelper.getUnzipSubDir(emotion.enname + "_" + emotion.emotionId) + File.separator;
                } catch (Exception e) {
                    SLog.logThrowable("EmtionImpl", "get folder error", e);
                }
                if (StringUtils.isEmpty(downloadPath) || StringUtils.isEmpty(unZipPath)) {
                    continue;
                }

                File zipFile = new File(downloadPath);
                boolean isZipFileValid = zipFile.exists();

                if (isZipFileValid) {
                    // An existing zip whose entry count differs from imageCount is deleted so that
                    // it is fetched again below.
                    isZipFileValid = isZipValid(zipFile, (int) emotion.imageCount);
                    if (!isZipFileValid) {
                        try {
                            SLog.info("EmtionImpl", "start unzip. emotion:id=" + emotion.emotionId
                                    + ", name=" + emotion.enname + ", isZipFileValid=" + isZipFileValid + ", try delete zip");
                            zipFile.delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (!isZipFileValid) {
                    downloadZipFile(downloadPath, emotion);
                    // After a fresh fetch, the old unpacked folder is removed. Frames left from
                    // the earlier archive then cannot pass the folder check against the new zip.
                    FileHelper.deleteRecursively(new File(unZipPath));
                }
                boolean isUnzippedFolderValid = isUnzippedFolderValid(unZipPath, emotion);
                // Unpacking needs the zip on disk. If the fetch failed, downloadZipFile has
                // removed the partial file, and the item is left for a later run.
                if (!isUnzippedFolderValid && new File(downloadPath).exists()) {
                    SLog.info("EmtionImpl", "start unzip. emotion:id %d, name %s",
                            emotion.emotionId, emotion.enname);
                    FileHelper.unzipFile(downloadPath, unZipPath);
                    // The result is not used. The call still deletes a folder that fails the
                    // checks after unpacking, so the next run unpacks again.
                    isUnzippedFolderValid(unZipPath, emotion);
                }
            }

            return;
        } else {
            return;
        }
    }

    /**
     * Percent-decodes the URL and returns the text after the last slash. For example,
     * ".../emo/wave%20a.zip" gives "wave a.zip". A value ending in "/" returns "". So does one
     * with no slash, because lastIndexOf gives -1 and pos becomes 0.
     */
    private String getFileNameFromUrl(String url) {
        String decodeLinks = Uri.decode(url);
        int pos;
        if (!decodeLinks.endsWith("/")
                && (pos = decodeLinks.lastIndexOf('/') + 1) > 0) {
            return decodeLinks.substring(pos);
        }

        return "";
    }

    /**
     * Returns true only for an existing directory whose file count equals imageCount, and which
     * holds the icon file and frames 0 through imageCount-2. Any other existing path has its
     * top-level files deleted, then the path itself. A missing path returns false.
     */
    private boolean isUnzippedFolderValid(String unZipPath, RoomEmotionConfig emotion) {
        SLog.info("EmtionImpl", "unZipPath=" + unZipPath);
        File zhuiyingUnZip = new File(unZipPath);
        boolean shouldDelete = false;
        if (zhuiyingUnZip.exists()) {
            if (zhuiyingUnZip.isDirectory()) {
                File[] unzips = zhuiyingUnZip.listFiles();
                if (unzips == null || emotion == null) {
                    return false;
                }

                if (unzips.length != emotion.imageCount) {
                    SLog.info("EmtionImpl", "totalImageCount is wrong. emotion:id=" + emotion.emotionId
                            + ", name=" + emotion.enname
                            + ", unzips.length=" + unzips.length + ", total=" + emotion.imageCount);
                    shouldDelete = true;
                } else {
                    // Example: enname "wave", emotionId 7 and iconImageIndex 3 give "wave_7_3.png"
                    // inside the folder.
                    File iconFile = new File(unZipPath + emotion.enname + "_" + emotion.emotionId + "_" + emotion.iconImageIndex + ".png");
                    if (iconFile.exists()) {
                        int index = (int) emotion.imageCount;
                        if (index > 0) {
                            File indexFile = null;
                            // With imageCount 5, this checks wave_7_0.png through wave_7_3.png,
                            // that is, j from 0 to 3.
                            for (int j = 0; j < index - 1; j++) {
                                indexFile = new File(unZipPath + emotion.enname + "_" + emotion.emotionId + "_" + j + ".png");
                                if (!indexFile.exists()) {
                                    SLog.info("EmtionImpl", "indexFile=" + j + " not exist. emotion:id=" + emotion.emotionId
                                            + ", name=" + emotion.enname);
                                    shouldDelete = true;
                                    break;
                                }
                            }
                        }
                    } else {
                        SLog.info("EmtionImpl", "iconFile not exist. emotion:id=" + emotion.emotionId
                                + ", name=" + emotion.enname);
                        shouldDelete = true;
                    }
                }
            } else {
                shouldDelete = true;
                SLog.info("EmtionImpl", "unzip is not Directory. emotion:id=" + emotion.emotionId
                        + ", name=" + emotion.enname);
            }

            if (shouldDelete) {
                SLog.info("EmtionImpl", "remove emotion:id=" + emotion.emotionId
                        + ", name=" + emotion.enname);
                // Only direct children are deleted. The folder delete then succeeds only if none
                // of them was a non-empty subfolder.
                File[] files = zhuiyingUnZip.listFiles();
                if (files != null) {
                    for (File temp : files) {
                        temp.delete();
                    }
                }
                zhuiyingUnZip.delete();
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Streams the resource URL into downPath in 1024-byte chunks and returns true once the whole
     * body is written. On any exception, the partial file is deleted so the zip check fails and
     * the next run fetches it again.
     */
    private boolean downloadZipFile(String downPath, RoomEmotionConfig emotion) {
        boolean isValid = false;
        InputStream input = null;
        OutputStream output = null;
        try {
            SLog.info("EmtionImpl", "start download emotion zip. emotion:id=" + emotion.emotionId
                    + ", name=" + emotion.enname);
            final URL downUrl = new URL(emotion.resourceUrl);
            // This connection is used only to log the reported content length. The body is read
            // through a second stream from openStream.
            URLConnection conn = downUrl.openConnection();
            conn.connect();
            SLog.info("EmtionImpl", "emotion file length:" + conn.getContentLength() + ". emotion:id=" + emotion.emotionId
                    + ", name=" + emotion.enname);
            input = new BufferedInputStream(downUrl.openStream());
            output = new FileOutputStream(downPath);
            byte data[] = new byte[1024];
            int count = -1;
            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
            }
            output.flush();
            SLog.info("EmtionImpl", "end download emotion zip. emotion:id=" + emotion.emotionId
                    + ", name=" + emotion.enname);
            isValid = true;
        } catch (Exception e) {
            e.printStackTrace();
            isValid = false;
            try {
                File downFile = new File(downPath);
                if (downFile.exists()) {
                    downFile.delete();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return isValid;
    }

    @Override
    public RoomEmotionConfig getPkEmotionConfig(long emotionId) {
        RoomEmotionConfig roomEmotionConfig = null;
        // A linear scan of a snapshot of the cached configs. It returns the first match by
        // emotionId, or null when none matches or nothing is cached yet.
        Iterator it = roomEmotionConfigs.iterator();
        while(it.hasNext()) {
            roomEmotionConfig = (RoomEmotionConfig)it.next();
            if(roomEmotionConfig.emotionId == emotionId) {
                return roomEmotionConfig;
            }
        }
        return null;
    }

    @Override
    public float getEmotionAspectRatio(RoomEmotionConfig pkEmotionConfig){
        // Parses the ratio text, so "1.5" gives 1.5f. Empty or unparsable text gives 0, and parse
        // failures are logged.
        if (!TextUtils.isEmpty(pkEmotionConfig.aspectRatio)) {
            try {
                float ratio = Float.valueOf(pkEmotionConfig.aspectRatio);
                return ratio;
            } catch (Exception e) {
                SLog.error("EmtionImpl", "getEmotionAspectRatio " + e.getMessage());
            }
        }
        return 0;
    }

    @Override
    public MagicEmotion getMagicEmotionById(long magicId) {
        // For magicId 42, the names are "42.svga" and "42.png".
        String svgaFileName = magicId + ".svga";
        String preloadFileName = magicId + ".png";

        GiftInfo giftInfo = Transfer.getImpl(IGiftProvider.class).getGiftConfig(magicId);
        // Without a gift config and its desc, there are no URLs to use, so no MagicEmotion is
        // built.
        if (giftInfo == null || giftInfo.desc == null ) {
            return null;
        }

        MagicEmotion magicEmotion = new MagicEmotion();
        magicEmotion.magicCode = magicId;
        magicEmotion.svgaName = giftInfo.desc.actionUrl;
        magicEmotion.imageUrl = giftInfo.desc.staticUrl;

        if (FileHelper.isPathExists(getLocalFilePath(svgaFileName))) {
            magicEmotion.svgaName = "file://" + getLocalFilePath(svgaFileName);
        } else if (magicEmotion.svgaName != null){
            downloadEmotionFile(magicEmotion.svgaName, svgaFileName);
        }

        return magicEmotion;
    }

    private String getLocalFilePath(String fileName) {
        // Joins by plain concatenation, so the directory string must end with its own separator
        // for the path to match where downloadEmotionFile saves.
        return FileHelper.getMagicDir() + fileName;
    }

    private void downloadEmotionFile(String url, String fileName) {
        SLog.info("EmtionImpl", "downloadEmotionFile url:%s ,fileName:%s", url, fileName);
        DownloadInfo downloadInfo = new DownloadInfo();
        // Saves into the same magic directory and file name that getLocalFilePath checks, which
        // lets getMagicEmotionById find the file later.
        downloadInfo.setCacheDir(FileHelper.getMagicDir());
        downloadInfo.setFileName(fileName);
        downloadInfo.setUrl(url);
        DownloadClient.INSTANCE.download(downloadInfo);
    }
}
