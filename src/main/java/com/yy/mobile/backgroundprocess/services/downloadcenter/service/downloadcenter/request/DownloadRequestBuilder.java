/*
 * Turns a DownloadTask into a DownloadRequest that writes to the file named by the task's "path"
 * and "filename" fields. Both factory methods check that url, path and filename are non-empty. The
 * first also swaps the URL's host for a given one and sends the original host in a Host header. A
 * "ctrans" value of 1 selects the resumable network. fillCommonParams then copies the start
 * offset, ETag check type and optional Referer, Cookie and User-Agent headers.
 */
package com.yy.mobile.backgroundprocess.services.downloadcenter.service.downloadcenter.request;

import com.yy.mobile.backgroundprocess.services.downloadcenter.base.DownloadTask;
import com.yy.mobile.backgroundprocess.services.downloadcenter.base.DownloadUtil;
import com.yy.mobile.util.StringUtils3;

import java.io.File;

public class DownloadRequestBuilder {

    /**
     * Returns false for a null task or when any of url, path or filename is null or empty.
     */
    private static boolean isBaseDataValid(DownloadTask task) {
        if (task != null) {
            String url = task.getString("url");
            String dir =  task.getString("path");
            String name = task.getString("filename");
            if (!StringUtils3.isNullOrEmptyBoxed(url)
                    && !StringUtils3.isNullOrEmptyBoxed(dir)
                    && !StringUtils3.isNullOrEmptyBoxed(name)) {
                return true;
            }
        }

        return false;
    }

    public static DownloadRequest createRequest(DownloadTask task, String newHost) {

        DownloadRequest newRequest = null;

        if (isBaseDataValid(task) && !StringUtils3.isNullOrEmptyBoxed(newHost)) {
            String reqUrl = task.getString("url");
            String host = DownloadUtil.getHostFromUrl(reqUrl);

            if (StringUtils3.isNullOrEmptyBoxed(host)) {
                return null;
            }

            File dir = new File(task.getString("path"), task.getString("filename"));

            String newUrl = reqUrl.replace(host, newHost);
            boolean transfer = task.getInt("ctrans") == 1;

            newRequest = new DownloadRequest(newUrl, dir.getPath(), transfer);

            fillCommonParams(task, newRequest);

            // Added after fillCommonParams; DownloadRequest.onPerform later appends this header's
            // value to the URL it records.
            newRequest.getHeaders().put("Host", host);
        }

        return newRequest;
    }

    public static DownloadRequest createRequest(DownloadTask task) {

        DownloadRequest newRequest = null;

        if (!isBaseDataValid(task)) {
            return null;
        }

        String reqUrl = task.getString("url");
        File dir = new File(task.getString("path"), task.getString("filename"));

        boolean transfer = task.getInt("ctrans") == 1;
        newRequest = new DownloadRequest(reqUrl, dir.getPath(), transfer);

        fillCommonParams(task, newRequest);

        return newRequest;
    }

    /**
     * A start offset is set only when "ctrans" is 1 and "cursize" is positive, which matches the
     * only network that uses it. Any "etagkey" value other than "sha1" or "md5" leaves checking
     * off. Each header is added only when its value is non-empty.
     */
    private static void fillCommonParams(DownloadTask task, DownloadRequest request) {
        int transfer = task.getInt("ctrans");
        long curSize = task.getLong("cursize");
        if (transfer == 1 && curSize > 0) {
            request.setStartPos(curSize);
        }

        String etagKey = task.getString("etagkey");
        if (StringUtils3.isEqual(etagKey, "sha1")) {
            request.setEtagCheckType(DownloadRequest.EtagCheckType.SHA1);
        } else if (StringUtils3.isEqual(etagKey, "md5")) {
            request.setEtagCheckType(DownloadRequest.EtagCheckType.MD5);
        }

        String referer = task.getExtendString("referer");
        String cookie = task.getExtendString("cookie");
        String agent = task.getExtendString("useragent");

        if (!StringUtils3.isNullOrEmptyBoxed(referer)) {
            request.getHeaders().put("Referer", referer);
        }
        if (!StringUtils3.isNullOrEmptyBoxed(cookie)) {
            request.getHeaders().put("Cookie", cookie);
        }
        if (!StringUtils3.isNullOrEmptyBoxed(agent)) {
            request.getHeaders().put("User-Agent", agent);
        }
    }
}
