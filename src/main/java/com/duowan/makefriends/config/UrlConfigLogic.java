/*
 * Keeps a local cache of .svga files fetched from fixed download URLs and hands out streams to
 * them by key. The singleton is created lazily on the first getInstance call, and its constructor
 * at once queues a background download for every listed URL whose file is missing or empty. Each
 * file is stored under a download directory on external storage, named after the last path segment
 * of its URL. getStreamById finds a URL by substring match on its key and opens the cached file;
 * because downloads run asynchronously, a stream may not be available until the matching download
 * finishes.
 */
package com.duowan.makefriends.config;

import android.os.Environment;

import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.yy.mobile.util.log.LogFacade;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UrlConfigLogic {

    /**
     * Each key is the file name stem of the matching URL below; getStreamById matches keys against
     * the full URL text, so a key must be a substring of only the URL it names.
     */
    public static final String GUARD_GODDESS = "ww_guard_goddess_anim";
    public static final String GUARD_SCENCE12 = "ww_guard_scence12";
    public static final String OPEN_BOX_SLIVER = "open_box_sliver";
    public static final String OPEN_BOX_GOLD = "open_box_gold";
    public static final String OPEN_BOX_WOOD = "open_box_wood";
    public static final String SPY_SCENE = "ww_spy_scene";
    public static final String WEREWOLF_SCENE = "werewolf_scene";

    public static final String GUARD_CONVOY_SUCCESS = "ww_guard_convoy_success";
    public static final String GUARD_CONVOY_FAIL = "ww_guard_convoy_fail";
    public static final String GUARD_DO_TASK = "ww_guard_do_task";
    public static final String GUARD_DRIVE_FAIL = "ww_guard_drive_fail";
    public static final String GUARD_DRIVE_SUCCESS = "ww_guard_drive_success";
    public static final String GUARD_START = "ww_guard_start";

    public static final String WEREWOLF_ACHIEVE_HIGH = "werewolf_achieve_high";
    public static final String WEREWOLF_ACHIEVE_LOW = "werewolf_achieve_low";

    public static final String WEREWOLF_ROOM_STAR = "ww_werewolf_room_star";
    public static final String WEREWOLF_ROOM_STAR_BTN = "ww_werewolf_star_btn";

    private static final String URL_GUARD_GODDESS = "http://makefriends.bs2dl.site.example/ww_guard_goddess_anim" + ".svga";
    private static final String URL_GUARD_SCENCE12 = "http://makefriends.bs2dl.site.example/ww_guard_scence12" + ".svga";
    private static final String URL_OPEN_BOX_SLIVER = "http://makefriends.bs2dl.site.example/open_box_sliver" + ".svga";
    private static final String URL_OPEN_BOX_GOLD = "http://makefriends.bs2dl.site.example/open_box_gold" + ".svga";
    private static final String URL_OPEN_BOX_WOOD = "http://makefriends.bs2dl.site.example/open_box_wood" + ".svga";
    private static final String URL_SPY_SCENE = "http://makefriends.bs2dl.site.example/ww_spy_scene" + ".svga";
    private static final String URL_WEREWOLF_SCENE = "http://makefriends.bs2dl.site.example/werewolf_scene" + ".svga";

    private static final String URL_GUARD_CONVOY_SUCCESS = "http://makefriends.bs2dl.site.example/ww_guard_convoy_success" + ".svga";
    private static final String URL_GUARD_CONVOY_FAIL = "http://makefriends.bs2dl.site.example/ww_guard_convoy_fail" + ".svga";
    private static final String URL_GUARD_DO_TASK = "http://makefriends.bs2dl.site.example/ww_guard_do_task" + ".svga";
    private static final String URL_GUARD_DRIVE_FAIL = "http://makefriends.bs2dl.site.example/ww_guard_drive_fail" + ".svga";
    private static final String URL_GUARD_DRIVE_SUCCESS = "http://makefriends.bs2dl.site.example/ww_guard_drive_success" + ".svga";
    private static final String URL_GUARD_START = "http://makefriends.bs2dl.site.example/ww_guard_start" + ".svga";

    private static final String URL_WEREWOLF_ACHIEVE_HIGH = "http://makefriends.bs2dl.site.example/werewolf_achieve_high" + ".svga";
    private static final String URL_WEREWOLF_ACHIEVE_LOW = "http://makefriends.bs2dl.site.example/werewolf_achieve_low" + ".svga";

    private static final String URL_WEREWOLF_ROOM_STAR = "http://makefriends.bs2dl.site.example/ww_werewolf_room_star" + ".svga";
    private static final String URL_WEREWOLF_ROOM_STAR_BTN = "http://makefriends.bs2dl.site.example/ww_werewolf_star_btn" + ".svga";

    /**
     * Order matters: downloadAll walks it in sequence and getStreamById returns the first entry
     * containing the requested id. Null or empty entries are skipped by both.
     */
    public static String[] downloadList = {
            URL_GUARD_GODDESS,
            URL_GUARD_SCENCE12,
            URL_OPEN_BOX_SLIVER,
            URL_OPEN_BOX_GOLD,
            URL_OPEN_BOX_WOOD,
            URL_SPY_SCENE,
            URL_WEREWOLF_SCENE,
            URL_GUARD_CONVOY_SUCCESS,
            URL_GUARD_CONVOY_FAIL,
            URL_GUARD_DO_TASK,
            URL_GUARD_DRIVE_FAIL,
            URL_GUARD_DRIVE_SUCCESS,
            URL_GUARD_START,
            URL_WEREWOLF_ACHIEVE_HIGH,
            URL_WEREWOLF_ACHIEVE_LOW,
            URL_WEREWOLF_ROOM_STAR,
            URL_WEREWOLF_ROOM_STAR_BTN,
    };

    /**
     * Field initializers run before the constructor body, so this is set by the time the
     * constructor calls downloadAll; a URL maps to this root plus its last path segment, e.g.
     * open_box_gold.svga.
     */
    private String cacheRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "appmakefriends" + File.separator + "download" + File.separator;

    /**
     * Construction starts downloads as a side effect, so the first getInstance call queues network
     * work on the scheduler.
     */
    private UrlConfigLogic() {
        //默认下载所有
        downloadAll();
    }

    public static final UrlConfigLogic getInstance() {
        return UrlConfigLogic.SingletonHandler.INSTANCE;
    }

    /**
     * The JVM initialises this holder, and so builds INSTANCE, only on the first getInstance call,
     * and class initialisation runs once even when threads race.
     */
    private static class SingletonHandler {
        private static final UrlConfigLogic INSTANCE = new UrlConfigLogic();
    }

    private void downloadAll() {
        for (String download : downloadList) {
            if (!StringUtils.isNullOrEmpty(download)) {
                // A file that exists but has zero length counts as missing and is downloaded
                // again.
                if (!isFileLocalExist(download)) {
                    download(download);
                }
            }
        }
    }

    private void download(final String downloadUrl) {
        // The work runs on TaskScheduler, so this returns before anything is fetched or written.
        TaskScheduler.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
                    // Only the connect timeout is set, 20 * 1000 = 20000 ms; no read timeout is
                    // configured here.
                    conn.setConnectTimeout(20 * 1000);
                    conn.connect();

                    int responseCode = conn.getResponseCode();
                    // Any other status writes nothing and falls through to disconnect, leaving no
                    // file for this URL.
                    if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_PARTIAL) {

                        String path = getLocalPath(downloadUrl);
                        File localFile = new File(path);
                        if (!localFile.exists()) {
                            // Parent directories are created on first use because the cache root
                            // may not exist yet.
                            if (!localFile.getParentFile().exists()) {
                                localFile.getParentFile().mkdirs();
                            }
                            localFile.createNewFile();
                        }

                        BufferedInputStream stream_ = null;
                        FileOutputStream out = null;

                        try {
                            stream_ = new BufferedInputStream(conn.getInputStream());

                            out = new FileOutputStream(path);
                            // Copies in 1024-byte chunks until read returns -1 at end of stream.
                            byte[] data = new byte[1024];

                            int len;
                            while (true) {
                                len = stream_.read(data);
                                if (len == -1) {
                                    break;
                                }
                                out.write(data, 0, len);
                            }

                            out.flush();

                        } catch (Exception e) {
                            e.printStackTrace();
                            // Removing the partial file keeps isFileLocalExist from treating a
                            // truncated download as complete.
                            localFile.delete();
                        } finally {
                            if (stream_ != null) {
                                stream_.close();
                            }

                            if (out != null) {
                                out.close();
                            }
                        }
                    }
                    conn.disconnect();

                } catch (Throwable throwable) {
                    // Catches connection errors and close failures alike, so a failed download is
                    // only logged and the exception does not propagate to the scheduler.
                    LogFacade.error(this, "download error " + throwable);
                }
            }
        });
    }

    /**
     * Example: a URL ending in /open_box_gold.svga maps to cacheRoot + "open_box_gold.svga"; a
     * null or empty URL yields "".
     */
    private String getLocalPath(String url) {
        String localPath = "";
        if (!StringUtils.isNullOrEmpty(url)) {
            localPath = cacheRoot + url.substring(url.lastIndexOf("/") + 1);
        }
        return localPath;
    }

    private boolean isFileLocalExist(String url) {
        boolean isExist = false;
        String path;
        if (!StringUtils.isNullOrEmpty(url)) {
            path = cacheRoot + url.substring(url.lastIndexOf("/") + 1);
            File localFile = new File(path);
            // All three checks are needed: a directory of the same name, or an empty file left by
            // createNewFile, must not count as cached.
            if (localFile.exists() && localFile.isFile() && localFile.length() > 0) {
                isExist = true;
            }
        }
        return isExist;
    }

    /**
     * 通过传入的关键字，拼接本地绝对路径，然后获取文件流
     */
    public InputStream getStreamById(String id) {
        FileInputStream inputStream = null;
        String localPatch;
        String url;
        for (String download : downloadList) {
            url = download;
            if (!StringUtils.isNullOrEmpty(download)) {
                // Substring match on the whole URL: with an id such as "open_box", the silver box
                // entry wins because it comes before gold and wood in downloadList.
                if (download.contains(id)) {//匹配关键id
                    localPatch = getLocalPath(download);
                    if (!StringUtils.isNullOrEmpty(localPatch)) {
                        LogFacade.debug(this, "getStreamById url = " + localPatch);
                        try {
                            // If the file is absent, this constructor throws, the error is logged
                            // and the loop goes on to later matching entries; with no match or no
                            // openable file the method returns null. The caller owns any returned
                            // stream and must close it.
                            inputStream = new FileInputStream(new File(localPatch));
                            break;
                        } catch (Throwable e) {
                            LogFacade.error(this, "getStreamById + " + e);
                        }
                    } else {
                        //未下载
                        download(url);
                        inputStream = null;
                        break;
                    }
                }
            }
        }
        return inputStream;
    }
}
