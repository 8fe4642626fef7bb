/*
 * Downloads a zip from a URL into a folder, unzips it into a folder named after the zip, and
 * reports the result to listeners on the main thread. DownLoadZip picks a DownLoadInfo for the URL
 * (reused from a small pool, or new with its own HandlerThread), registers the listener and, if no
 * task is queued yet, posts DownLoadZipSyn to that info's IO handler. DownLoadZipSyn keeps a valid
 * cached zip or downloads a new one, unzips when needed, and ends in callDownLoadZipListener. That
 * callback runs on the main thread, notifies each live listener, drops the URL entry and returns
 * the info to the pool. mMapInfo and mCacheInfo are shared by DownLoadZip and that main-thread
 * callback.
 */
package com.duowan.makefriends.common;

import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.duowan.makefriends.common.util.FileUtils;
import com.duowan.makefriends.common.util.StorageManager;
import com.duowan.makefriends.scheduler.SafeDispatchHandler;
import com.yy.mobile.util.log.LogFacade;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class NetFileModel {
    /**
     * Lazily created shared instance returned by getInstance.
     */
    private static NetFileModel instance;

    /** key:zip 网络地址 */
    private HashMap<String, DownLoadInfo> mMapInfo = new HashMap<String, DownLoadInfo>();
    /**
     * Pool of finished DownLoadInfo objects whose IO threads stay started, so a later URL can
     * reuse a thread instead of starting a new one; addCache keeps at most CACHE_NUM (5).
     */
    private ArrayList<DownLoadInfo> mCacheInfo = new ArrayList<DownLoadInfo>();
    private static final int CACHE_NUM = 5;

    /**
     * Handler on the main looper; every listener callback is posted here.
     */
    private Handler mMainHander = new SafeDispatchHandler(Looper.getMainLooper());

    public static NetFileModel getInstance() {
        if (instance == null) {
            instance = new NetFileModel();
        }
        return instance;
    }

    public interface OnDownLoadZipListener {
        /**
         * 下载的回调数据
         * 
         * @param isSuccessful
         * @param url
         * @param zipPath
         * @param unzipFolderPath 网络地址解压后的地址
         */
        void onDownLoadZip(boolean isSuccessful, String url, String zipPath, String unzipFolderPath);
    }

    /**
     * Job state for one URL: listeners held weakly, the idle flag, and a dedicated IO thread with
     * its handler that runs DownLoadZipSyn off the main thread.
     */
    private static class DownLoadInfo {
        ArrayList<WeakReference<OnDownLoadZipListener>> cbs = new ArrayList<WeakReference<OnDownLoadZipListener>>();
        /**
         * True until a task is posted for the current URL; DownLoadZip sets it false before
         * posting, so repeated calls for the same URL only add listeners.
         */
        boolean idle = true;
        HandlerThread ioThread;
        Handler ioHandler;
    }

    /**
     * 下载zip包
     * 
     * @param url 要下载的文件
     * @param zipfolderpath 下载后的外部存储卡目录
     * @param unzipfolderpath 解压后的外部存储卡目录
     * @param zipName 当能获取下载后的文件名的时候在传进来，也可以传null
     * @param cb 回调
     */
    public void DownLoadZip(final String url, final String zipfolderpath, final String unzipfolderpath, String zipName, WeakReference<OnDownLoadZipListener> cb) {
        final String fileNameFix = (null == zipName)? getZipName(url): zipName;
        // A URL already in progress keeps its info; otherwise a pooled info is reset and bound to
        // this URL.
        DownLoadInfo info = mMapInfo.get(url);
        if (info == null) {
            info = getCache();
            if (info != null) {
                mMapInfo.put(url, info);
            }
        }
        // Nothing pooled: start a new IO thread; getLooper waits until the thread's looper is
        // ready, so the handler can be built right away.
        if (info == null) {
            info = new DownLoadInfo();
            info.ioThread = new HandlerThread("");
            info.ioThread.start();
            info.ioHandler = new SafeDispatchHandler(info.ioThread.getLooper());
            mMapInfo.put(url, info);
        }
       
        // contains uses WeakReference equality, which is identity, so only the very same reference
        // object is skipped; a new WeakReference to the same listener is added again.
        if (!info.cbs.contains(cb)) {
            info.cbs.add(cb);
        }
        info.ioThread.setName("DownLoadZip_" + fileNameFix);

        // Only the first call for a URL posts work; listeners added while it runs are all notified
        // by its single callback.
        if (info.idle) {
            info.idle = false;
            info.ioHandler.post(new Runnable() {
                @Override
                public void run() {
                    DownLoadZipSyn(url, zipfolderpath, unzipfolderpath, fileNameFix);   
                }
            });
        }
    }

    /**
     * Blocking worker on the IO thread; each return path makes exactly one callDownLoadZipListener
     * call, which releases the URL's info.
     */
    public void DownLoadZipSyn(final String url, String zipfolderpath, String unzipfolderpath, String fileNameFix) {
        String zipFileName = fileNameFix;
        // The name is empty when the URL ends with "/" or contains no "/".
        if (TextUtils.isEmpty(zipFileName)) {
            LogFacade.debug(this, "zip filename is null");
            callDownLoadZipListener(false, url, null, null);
            return;
        }
        // Rejects names holding a path or equal to "." or "..", so the built paths stay directly
        // under the given folders.
        if (!isSingleFileName(zipFileName)) {
            LogFacade.debug(this, "zip filename is invalid");
            callDownLoadZipListener(false, url, null, null);
            return;
        }
        // E.g. folders /sd/zip and /sd/out with name a.zip give /sd/zip/a.zip and unzip folder
        // /sd/out/a.zip/.
        String zipFilePath = zipfolderpath + File.separator + zipFileName;
        String unzipFolderFilePath = unzipfolderpath + File.separator + zipFileName + File.separator;
        boolean isReDownload = false;

        StorageManager.makeDir(new File(zipfolderpath));
        File zipFile = new File(zipFilePath);
        // An existing zip is kept only if it opens as a zip with at least one entry; otherwise it
        // is deleted and fetched again.
        if (zipFile.exists()) {
            boolean isFileValid = isFileValid(zipFile);
            if (isFileValid) {
                // zip文件有效
            } else {
                isReDownload = true;
                try {
                    LogFacade.debug(this, "zip cache isZipFileValid=false, try delete zip");
                    zipFile.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            isReDownload = true;
        }

        if (isReDownload) {
            // Success is judged below by whether the zip file exists afterwards; downloadFile
            // deletes the partial file when it throws.
            downloadFile(url, zipFilePath);

            File unzipFolder = new File(unzipFolderFilePath);
            // Old unzipped content is removed before extracting, so no files from an earlier zip
            // remain.
            StorageManager.deleteFileOrDir(unzipFolder);

            File zipFileTemp = new File(zipFilePath);
            if (zipFileTemp.exists()) {
                // 解压包
                StorageManager.makeDir(unzipFolder);
                FileUtils.unzip(zipFilePath, unzipFolderFilePath);
            } else {
                callDownLoadZipListener(false, url, null, null);
                return;
            }

            callDownLoadZipListener(true, url, zipFilePath, unzipFolderFilePath);
            return;
        } else {
            // Zip is valid: unzip only when the target is missing or not a directory, and report
            // failure if it is still not a directory afterwards.
            File unzipFolder = new File(unzipFolderFilePath);
            if (!unzipFolder.exists() || !unzipFolder.isDirectory()) {
                StorageManager.deleteFileOrDir(unzipFolder);
                // 解压包
                StorageManager.makeDir(unzipFolder);
                FileUtils.unzip(zipFilePath, unzipFolderFilePath);
                if (!unzipFolder.exists() || !unzipFolder.isDirectory()) {
                    callDownLoadZipListener(false, url, null, null);
                    return;
                }
            }
            callDownLoadZipListener(true, url, zipFilePath, unzipFolderFilePath);
            return;
        }
    }

    /**
     * File.getName drops any parent path, so "a/b.zip" yields "b.zip", fails the equality and
     * returns false.
     */
    private static boolean isSingleFileName(String name) {
        return name.equals(new File(name).getName()) && !".".equals(name) && !"..".equals(name);
    }

    public String getZipName(String zipUrl) {
        String zipUrlDecode = Uri.decode(zipUrl);
        if (zipUrlDecode.endsWith("/")) {
            return "";
        }
        int nameStart = zipUrlDecode.lastIndexOf('/');
        nameStart++;
        if (nameStart > 0) { return zipUrlDecode.substring(nameStart); }
        return "";
    }

    /**
     * Valid means the file opens as a ZipFile listing at least one entry; any exception, such as a
     * truncated archive, gives false, and the ZipFile is closed in every case.
     */
    public static boolean isFileValid(File file) {
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(file);
            return zipFile.size() != 0;
        } catch (ZipException e) {
            return false;
        } catch (Exception e) {
            return false;
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * 下载文件到指定目录
     */
    private boolean downloadFile(String urlpath, String targetFileName) {
        InputStream is = null;
        FileOutputStream os = null;
        boolean isSuccessful = false;
        try {
            LogFacade.debug(this,"start download zip from " + urlpath);
            // The first connection is only used to log the content length; the bytes are read from
            // a second stream opened by url.openStream.
            URL url = new URL(urlpath);
            URLConnection conn = url.openConnection();
            conn.connect();
            LogFacade.debug(this,"file length:"+conn.getContentLength());
            is = new BufferedInputStream(url.openStream());
            os = new FileOutputStream(targetFileName);
            int ch = 0;
            long total = 0;
            byte[] buffer = new byte[1024];
            // 读入缓冲区
            while ((ch = is.read(buffer)) != -1) {
                total += ch;
                os.write(buffer, 0, ch);
            }
            os.flush();
            LogFacade.debug(this,"end download zip from " + urlpath);
            isSuccessful = true;
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the partial target file is deleted, so a leftover file means a
            // completed copy.
            try {
                File file = new File(targetFileName);
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } finally {
            // Each stream is closed in its own try, so a failing close on one still closes the
            // other.
            if (is != null)
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            if (os != null)
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return isSuccessful;
    }

    private void callDownLoadZipListener(final boolean isSuccessful, final String url, final String zipPath, final String unzipFolderPath) {
        // Posting to the main looper keeps all mMapInfo reads and removals made here on one
        // thread.
        mMainHander.post(new Runnable() {
            @Override
            public void run() {
                DownLoadInfo info = mMapInfo.get(url);
                // A URL without an entry notifies nobody; otherwise the info is removed and pooled
                // after the listeners run.
                if (info != null) {
                    for (WeakReference<OnDownLoadZipListener> cb : info.cbs) {
                        OnDownLoadZipListener temp = cb.get();
                        if (null != temp) {
                            temp.onDownLoadZip(isSuccessful, url, zipPath, unzipFolderPath);
                        }
                    }
                    mMapInfo.remove(url);
                    addCache(info);
                }
            }
        });
    }

    private void addCache(DownLoadInfo downLoadInfo) {
        if (downLoadInfo != null) {
            // A returned info is kept only while the pool holds fewer than 5; otherwise it is not
            // stored.
            if (mCacheInfo.size() < CACHE_NUM) {
                mCacheInfo.add(downLoadInfo);
            }
        }
    }

    private DownLoadInfo getCache() {
        DownLoadInfo downLoadInfo = null;
        if (!mCacheInfo.isEmpty()) {
            // Takes the oldest pooled info and resets it; its thread and handler are kept for
            // reuse.
            downLoadInfo = mCacheInfo.get(0);
            mCacheInfo.remove(0);
            resetDownLoadInfo(downLoadInfo);
        }
        return downLoadInfo;
    }

    private static void resetDownLoadInfo(DownLoadInfo downLoadInfo) {
        // Clears listeners of the previous URL and allows a new task to be posted.
        downLoadInfo.cbs.clear();
        downLoadInfo.idle = true;
    }

}
