/*
 * Downloads one song's file over HTTP on a background thread, resuming from whatever the temp file
 * already holds. doInBackground reads the total length with one request, then fetches the rest
 * with a Range request into the temp file. It publishes percent progress, which onProgressUpdate
 * hands to the DownloadInfo on the main thread. Failures and cancellation are routed to
 * DownloadPool, which onCancelled tells when a cancelled task has really stopped. A fully written
 * file triggers the DownloadInfo's completion handling in onPostExecute.
 */
package com.duowan.makefriends.room.plugin.music.download;

import android.os.AsyncTask;

import com.duowan.makefriends.common.util.BasicFileUtils;
import com.yy.mobile.util.log.LogFacade;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadAsynctask extends AsyncTask<DownloadInfo, Integer, Long> {

    private static final String TAG = "RoomMusic_DownloadAsyncTask";

    private DownloadInfo info;
    /**
     * Content length from the first request; -1 when the server does not report it.
     */
    private long size;
    /**
     * Bytes present in the temp file: first the resume offset, then advanced by each write. It
     * equals size only after a complete download.
     */
    private long startPoint;
    private byte buffer[] = new byte[1024];

    /**
     * Progress is published about every 409,600 bytes (400 KiB) of new data rather than per
     * 1024-byte buffer, which keeps main-thread updates few.
     */
    private final int UPDATE_GAP = 400 * 1024;
    private long updateLen = 0;

    @Override
    protected Long doInBackground(DownloadInfo... arg0) {
        info = arg0[0];
        InputStream inputStream = null;
        RandomAccessFile totalFile = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(info.getUrl());
            // 打开连接，获得返回的歌曲文件
            HttpURLConnection tmpUrlConnection = (HttpURLConnection) url.openConnection();
            // 获得歌曲文件的总长度
            size = tmpUrlConnection.getContentLength();
            // Without a known length neither a percentage nor a completion check can be computed,
            // so the task cancels itself and the pool is notified.
            if (size < 0) {// 说明文件长度为-1，不需要继续进行
                cancelByException(info.getSongID());
                // 记录文件fullSize小于0
                LogFacade.error(TAG, "error size of song content id:%d",
                        info.getSongID());
                return Long.valueOf(info.getSongID());
            }
            tmpUrlConnection.disconnect();
            // 重新设置HTTP请求以开始下载
            urlConnection = (HttpURLConnection) url.openConnection();
            File file = new File(info.getTempFilePath());
            if (!file.exists()) {
                String dirPath = info.getTempFilePath().substring(0,
                        info.getTempFilePath().lastIndexOf("/"));
                File fileDir = new File(dirPath);
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }
                file.createNewFile();
            }

            // 断点的位置应该是文件的长度，应为每次都是append写的 注意记录文件长度和歌曲总长度的时候是long型的，否则断点续传每次断点会是不对的。
            startPoint = file.length();
            // 文件下载每次更新进度时先记录文件长度
            if (startPoint >= UPDATE_GAP) {
                // Example: with size 4,000,000 and 1,000,000 bytes already on disk, this publishes
                // 25 before any new data arrives.
                publishProgress((int) (startPoint * 100 / size));
            }

            // 已经下载完成
            if (startPoint == size) {
                publishProgress(100);
                urlConnection.disconnect();
                return Long.valueOf(info.getSongID());
            }

            // Mode rwd writes content changes synchronously to storage. setLength preallocates the
            // full size, and the finally block trims it back to the bytes actually written.
            totalFile = new RandomAccessFile(file, "rwd");
            totalFile.setLength(size);

            // 设置下载的开始位置，如果前面没有下载成功，那么就是把整个的文件都取回来，如果有已经下载成功的那么就会这里就造成了断点的记录
            totalFile.seek(startPoint);

            // 设置连接超时时间为50s
            urlConnection.setConnectTimeout(50000);
            // RANGE参数设置了才能实现断点下载的功能
            urlConnection.setRequestProperty("Range", "bytes=" + startPoint
                    + "-");

            // 获得返回的输入流
            inputStream = urlConnection.getInputStream();
            // A 200 means the server ignored the Range and sends the whole file from the start.
            if (startPoint > 0 && urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                startPoint = 0;
                totalFile.seek(0);
            }
            int read = 0;
            // 开始读取文件，并更新进度
            while ((read = inputStream.read(buffer)) != -1) {
                // Cancellation is checked after each read, so one more buffer may be read, but it
                // is not written.
                if (isCancelled()) {
                    break;
                }
                totalFile.write(buffer, 0, read);
                startPoint += read;

                updateLen += read;
                if (updateLen >= UPDATE_GAP) {
                    updateLen = 0;
                    publishProgress((int) (startPoint * 100 / size));
                }
            }
            // processing percentage
            if (updateLen != 0) {
                updateLen = 0;
                publishProgress((int) (startPoint * 100 / size));
            }
        } catch (Exception e) {
            LogFacade.error(TAG,
                    "Music download error,song:%s, exception:%s, url:%s",
                    info.songName, e.toString(), info.getUrl());
            cancelByException(info.getSongID());
        } finally {
            try {
                // Trimming to startPoint keeps the file length equal to the bytes received, which
                // the next run reads as its resume offset. Left at size, a partial file would look
                // complete.
                if (totalFile != null) {
                    totalFile.setLength(startPoint);// 需要加上，否则获取文件长度时不准确的
                    totalFile.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                // If closing fails, the task is cancelled and both the temp and final files are
                // deleted, so the next attempt starts from zero.
                LogFacade.error(TAG, "Close file error,song:%s,content:%s",
                        info.songName, e.getMessage());
                cancelByException(info.getSongID());
                BasicFileUtils.removeFile(info.getTempFilePath());
                BasicFileUtils.removeFile(info.getFilePath());
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return Long.valueOf(info.getSongID());
    }

    /**
     * Cancels with interruption and registers the info with the pool as cancelling. AsyncTask
     * later calls onCancelled, which removes it from that list.
     */
    public void cancelByException(long songId) {
        cancel(true);
        DownloadPool.instance().cancelByException(info);
    }

    @Override
    protected void onPostExecute(Long result) {
        // Only a complete file (bytes written equal to the reported length) runs the
        // DownloadInfo's completion, which copies the temp file to the final path. AsyncTask never
        // calls onPostExecute for a cancelled task.
        if (size == startPoint) {
            info.onPostExecute(result);
        }
        DownloadPool.instance().onPostExecute(result.longValue());
    }

    @Override
    protected void onCancelled() {
        // 通知DownloadPool cancel操作已经完成，真正完成了cancel操作
        DownloadPool.instance().onTaskCancelled(info);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        info.onProgressUpdate(values[0]);
    }

    /**
     * Reports false when no DownloadInfo has been set yet.
     */
    public boolean isDone() {
        return info == null ? false : info.isDone();
    }

    /**
     * An overload, not an override of Object.equals: it matches by song ID and is false if either
     * side is null.
     */
    public boolean equals(DownloadInfo info) {
        return info != null && this.info != null
                && this.info.getSongID() == info.getSongID() ? true : false;
    }

    public boolean equals(long songId) {
        return info.getSongID() == songId;
    }

    public DownloadInfo getDownloadInfo() {
        return info;
    }

    public void setDownloadInfo(DownloadInfo info) {
        this.info = info;
    }
}
