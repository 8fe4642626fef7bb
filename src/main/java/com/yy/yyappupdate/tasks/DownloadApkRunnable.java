/*
 * Runs the download step of an update on a worker thread. It first fetches an XML config and
 * writes its version, apk url and hash into request.info. If a file at the apk path already has
 * the expected MD5, the transfer is skipped. Otherwise the apk is streamed into a .tmp file beside
 * that path, renamed on completion and hashed again. Each outcome goes to the callback on the main
 * thread and to UpdateResultReporter, and the two HTTP callbacks pass results back to download()
 * only through the configLoaded and downloadComplete flags.
 */
package com.yy.yyappupdate.tasks;

import com.yy.yyappupdate.AppUpdateRequestFactory;
import com.yy.yyappupdate.callback.IDownloadApkCallback;
import com.yy.yyappupdate.http.Http;
import com.yy.yyappupdate.http.HttpService;
import com.yy.yyappupdate.log.ULog;
import com.yy.yyappupdate.utility.MD5Util;
import com.yy.yyappupdate.utility.UpdateInfoUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class DownloadApkRunnable extends UpdateTaskBase implements ControllableTask {

    private IDownloadApkCallback callback;
    private boolean configLoaded;
    private boolean downloadComplete;
    private DelegateTaskController controller;
    /**
     * Written by cancel() from another thread and polled between buffer reads, hence volatile.
     */
    private volatile boolean cancelled;

    public DownloadApkRunnable(AppUpdateRequestFactory.UpdateRequest request, TaskEngine.MainThreadNotifier notifier, IDownloadApkCallback callback) {
        super(request, notifier);
        configLoaded = false;
        downloadComplete = false;
        this.cancelled = false;
        this.callback = callback;
    }

    @Override
    public void setController(DelegateTaskController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        download();
        if (controller != null) {
            // Detaches this task from its controller once download() returns, however it ended.
            controller.task = null;
        }
    }

    @Override
    public void cancel() {
        cancelled = true;
    }

    private void download() {
        String[] updateConfigUrls = UpdateInfoUtil.buildApkUrls(request.info);
        Http.get(updateConfigUrls, new DLUpdateConfigCallback());
        // Only DLUpdateConfigCallback sets configLoaded, after a 200 response whose XML had a
        // version, url and hash; each of its failure paths has already notified and reported, so
        // returning is enough.
        if (!configLoaded) {
            return;
        }
        // A file at the apk path whose MD5 matches the config hash is reused and reported with
        // code 903; a mismatching file is deleted first.
        if (isApkAlreadyDownloaded()) {
            notifyDownloadStatus(true, 903);
            return;
        }
        String[] apkUrls = UpdateInfoUtil.buildPatchUrls(request.info);
        ensureDownloadDir();
        String filePath = getApkPath();
        // Bytes go to a sibling .tmp file, and only a copy loop that reached the end of the stream
        // renames it to the apk path.
        String tmpFilePath = filePath + ".tmp";
        File tmpFile = new File(tmpFilePath);
        Http.download(apkUrls, tmpFilePath, new DLApkCallback(tmpFile));
        // downloadComplete stays false on a bad status, a connection failure, an exception or
        // cancellation; the first three have already notified and reported, and cancellation exits
        // without notifying.
        if (!downloadComplete) {
            return;
        }
        filePath = getApkPath();
        File file = new File(filePath);
        // The file now at the apk path is hashed against the config hash before success, code 902,
        // is announced.
        if (!isApkValid(file)) {
            ULog.error("[Download Apk] download apk invalid! filePath:%s", filePath);
            notifyDownloadStatus(false, 4);
            reportResult(0, 204);
            return;
        }
        notifyDownloadStatus(true, 902);
        reportResult(1, 900);
    }

    private String getApkPath() {
        return UpdateInfoUtil.buildApkFileName(request.info, request.context);
    }

    private boolean isApkAlreadyDownloaded() {
        String filePath = getApkPath();
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        }
        if (!isApkValid(file)) {
            ULog.info("[Download Apk] found invalid file path=%s and delete res=%s ", filePath, Boolean.toString(file.delete()));
            return false;
        }
        return true;
    }

    /**
     * The MD5 comparison ignores case, so an uppercase hash in the config still matches.
     */
    private boolean isApkValid(File file) {
        String md5 = MD5Util.fileMd5(file);
        String expectMd5 = request.info.fileMd5;
        return md5.equalsIgnoreCase(expectMd5);
    }

    /**
     * Runs on the main thread; a success moves request.state to 2 before the callback sees the
     * result.
     */
    private void notifyDownloadStatus(final boolean success, final int code) {
        postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    request.state = 2;
                }
                if (callback != null) {
                    callback.onDownloadApkStatus(success, code, null);
                }
            }
        });
    }

    private class DLApkCallback implements HttpService.OnHttpConnectListener {
        private File tmpFile;
        public DLApkCallback(File tmpFile) {
            this.tmpFile = tmpFile;
        }

        @Override
        public void onHttpConnectedSuccess(int statusCode, HttpResponse response) {
            // 206 is accepted alongside 200, and it makes the FileOutputStream below append to the
            // existing .tmp file instead of truncating it.
            if (statusCode != 200 && statusCode != 206) {
                ULog.error("[Download Apk] resCode Error, resCode:%d", statusCode);
                notifyDownloadStatus(false, 3);
                reportResult(0, 203);
                return;
            }
            long totalSize = response.getContentLength();
            long totalWrite = 0;
            InputStream in = null;
            OutputStream out = null;
            String updateFilePath = "";
            String tmpFilePath = "";
            try {
                ensureDownloadDir();
                updateFilePath = getApkPath();
                tmpFilePath = tmpFile.getPath();
                // Append to the partial file only when the server continues an interrupted download
                out = new FileOutputStream(tmpFile, statusCode == 206);
                // This is read after the stream is opened: with 200 the file was just truncated,
                // so it is 0, and with 206 it is the bytes already on disk. For example, 3000 kept
                // bytes and a 7000-byte content length give a progress total of 10000.
                totalWrite = tmpFile.length();
                int totalSizeInt = (int)(totalWrite + totalSize);
                byte[] buffer = new byte[4096];
                int len = 0;
                in = response.getInputStream();
                while ((len = in.read(buffer)) != -1) {
                    // Returning inside the try still runs finally, which closes the file, but
                    // downloadComplete stays false and the partial .tmp file is left on disk.
                    if (cancelled) {
                        ULog.info("[Download Apk]Task Cancel! totalWrite=%d, tmpFilePath=%s, tmpFileSize=%d", totalWrite, tmpFile.getPath(), tmpFile.length());
                        return;
                    }
                    totalWrite += len;
                    out.write(buffer, 0, len);
                    // With an empty file, a negative content length makes the total negative, so
                    // no progress is posted.
                    if (totalSizeInt > 0) {
                        notifyProgress(totalSizeInt, totalWrite);
                    }
                }
                downloadComplete = true;
            } catch (Exception e) {
                ULog.error("[Download Apk] download error, updateFilePath=%s, tmpFilePath=%s, excpetion:%s", updateFilePath, tmpFile.getPath(), e.toString());
                notifyDownloadStatus(false, 3);
                reportResult(0, 203);
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                    }
                }
            }
            // Renaming waits until finally has closed the output stream.
            if (downloadComplete) {
                renameApk(tmpFilePath, updateFilePath);
            }
        }

        @Override
        public void onHttpConnectedFailed(String message) {
            ULog.error("[Download Apk] download error, message:%s", message);
            notifyDownloadStatus(false, 3);
            reportResult(0, 203);
        }

        /**
         * A failed rename is only logged; download() then hashes whatever is at the apk path.
         */
        private void renameApk(String oldName, String newName) {
            File file = new File(oldName);
            File newFile = new File(newName);
            if (!file.renameTo(newFile)) {
                ULog.error("[Download Apk] rename file error, oldName=%s, newName=%s", oldName, newName);
            }
        }

        private void notifyProgress(final long totalSize, final long totalWrited) {
            postToMainThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onDownloadApkProgress(totalSize, totalWrited);
                    }
                }
            });
        }
    }

    /**
     * Parses the config: the root element's version attribute and the first apk child's url and
     * hash attributes. Any missing piece throws into the catch, which reports 103 with the version
     * read so far.
     */
    private class DLUpdateConfigCallback implements HttpService.OnHttpConnectListener {

        @Override
        public void onHttpConnectedSuccess(int resCode, HttpResponse strContent) {
            if (resCode != 200) {
                ULog.error("[Download Config] resCode Error, resCode:%d", resCode);
                notifyConfigStatus(1, null, "");
                reportResult(0, 101);
                return;
            }
            String newVer = null;
            String apkUrl = null;
            String apkMd5 = null;
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            try {
                // Refuse DOCTYPE declarations where the parser supports this feature
                dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException e) {
            }
            DocumentBuilder db = null;

            try {
                InputStream xml = strContent.getInputStream();
                db = dbf.newDocumentBuilder();
                Document dt = db.parse(xml);
                Element element = dt.getDocumentElement();
                newVer = element.getAttribute("version");
                if (UpdateInfoUtil.isEmpty(newVer)) {
                    throw new IllegalStateException("version is null");
                }
                request.info.targetVersion = newVer;
                NodeList list = element.getElementsByTagName("apk");
                // item(0) is null when there is no apk element, and the NullPointerException that
                // follows takes the parse-error path.
                Element apk = (Element) list.item(0);
                // getAttribute gives an empty string, not null, for a missing attribute, so the
                // emptiness checks are what catch it.
                apkUrl = String.valueOf(apk.getAttribute("url"));
                if (UpdateInfoUtil.isEmpty(apkUrl)) {
                    throw new IllegalStateException("apkurl is null");
                }
                apkMd5 = String.valueOf(apk.getAttribute("hash"));
                if (UpdateInfoUtil.isEmpty(apkMd5)) {
                    throw new IllegalStateException("apkhash is null");
                }
                // Drop any prefix up to and including '}' from the hash
                int debugMd5PreStart= apkMd5.indexOf('}');
                // For example, a hash of x}ABC12 becomes ABC12; a hash with no '}' is kept whole.
                if (debugMd5PreStart != -1) {
                    apkMd5 = apkMd5.substring(debugMd5PreStart + 1);
                }
                // request.info.fileMd5 becomes the reference hash for isApkAlreadyDownloaded,
                // isApkValid and the install step's check.
                request.info.fileName = apkUrl;
                request.info.fileMd5 = apkMd5;
                configLoaded = true;
                notifyConfigStatus(901, apkUrl, newVer);
            } catch (Exception e) {
                ULog.error("[Download Config] parse error, newVer=%s, apkUrl=%s, apkMd5=%s, exception:%s", newVer, apkUrl, apkMd5, e.toString());
                notifyConfigStatus(2, null, newVer);
                reportResult(0, 103);
            }
        }

        @Override
        public void onHttpConnectedFailed(String message) {
            ULog.error("[Download Config] parse error, message:%s", message);
            notifyConfigStatus(1, null, "");
            reportResult(0, 101);
        }

        private void notifyConfigStatus(final int status, final String result, final String targetVersion) {
            postToMainThread(new Runnable() {

                @Override
                public void run() {
                    if (callback != null) {
                        callback.onDownloadUpdateConfigStatus(status, result, targetVersion);
                    }
                }
            });
        }
    }

    /**
     * Builds and sends one result report with the request context, the product id, the result code
     * and fields from request.info.
     */
    private void reportResult(int productId, int resultCode) {
        new UpdateResultReporter.Builder()
                .setContext(request.context)
                .setProductId(productId)
                .setResultCode(resultCode)
                .fromUpdateInfo(request.info)
                .build().report();
    }

    /**
     * Creates the directory together with any missing parents; a failure is only logged, and the
     * later FileOutputStream then fails inside DLApkCallback's try.
     */
    private void ensureDownloadDir() {
        File downloadDir = new File(request.info.localInfo.downloadDir);
        if (!downloadDir.exists()) {
            boolean ret = downloadDir.mkdirs();
            if (!ret) {
                ULog.error("[Download Apk] mkdirs return false");
            }
        }
    }
}
