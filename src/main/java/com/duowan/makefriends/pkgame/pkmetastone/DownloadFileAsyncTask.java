/*
 * Streams one URL into a local file on a background thread and reports to the DownloadInfo
 * listeners on the main thread. doInBackground copies the listeners from the info, opens an HTTP
 * connection, and copies the body in 1024-byte chunks, publishing progress no more often than
 * interval allows. Any IOException is printed and swallowed, so onPostExecute and its finish
 * listener still run after a failed or skipped download.
 */
package com.duowan.makefriends.pkgame.pkmetastone;

import android.os.AsyncTask;

import com.duowan.makefriends.common.ActionInterval;
import com.yy.mobile.util.log.LogFacade;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadFileAsyncTask extends AsyncTask<DownloadController.DownloadInfo, Integer, Void> {
    /**
     * Throttles progress: markAction records a publish, and checkAction must pass before the next
     * publish.
     */
    ActionInterval interval = new ActionInterval(100);
    private static final String TAG = "DownloadFileAsyncTask";
    /**
     * Content length reported by the server, used as the divisor for percentages.
     */
    private long size;
    private DownloadController.DownloadInfo.OnProgressUpdateListener progressUpdateListener;
    private DownloadController.DownloadInfo.OnPostExecuteListener postExecuteListener;
    private DownloadController.DownloadInfo info;

    @Override
    protected Void doInBackground(DownloadController.DownloadInfo... downloadInfos) {
        InputStream in = null;
        OutputStream out = null;
        HttpURLConnection connection = null;
        // Only the first argument is used.
        info = downloadInfos[0];
        progressUpdateListener = info.getProgressUpdateListener();
        postExecuteListener = info.getPostExecuteListener();

        try {
            URL url = new URL(info.getUrl());
            connection = (HttpURLConnection) url.openConnection();
            size = connection.getContentLength();

            LogFacade.info(TAG, "size " + size);

            // An empty filePath skips the download entirely, yet the task still completes
            // normally.
            if(!info.getFilePath().isEmpty()){
                File outputFile = null;
                if(!info.getFileName().isEmpty()) {
                    outputFile = new File(info.getFilePath() + info.getFileName());
                } else {
                    // With no file name, ".tmp" is appended to the path itself, for example
                    // "/files/game" becomes "/files/game.tmp".
                    outputFile = new File(info.getFilePath() + ".tmp");
                }
                if (outputFile.exists()) {
                    // This only schedules deletion at VM exit. The FileOutputStream below
                    // truncates the existing file anyway, so the new body replaces the old
                    // content.
                    outputFile.deleteOnExit();
                } else {
                    if(!outputFile.getParentFile().exists()) {
                        outputFile.getParentFile().mkdirs();
                    }
                    outputFile.createNewFile();
                }
                in = new BufferedInputStream(connection.getInputStream());
                out = new FileOutputStream(outputFile);
                byte data[] = new byte[1024];
                int count;
                long readSize = 0;
                interval.markAction();
                // Shows 10 percent as soon as the stream opens, before any data is read.
                publishProgress(10);
                while ((count = in.read(data)) != -1) {
                    readSize += count;
                    out.write(data, 0, count);
                    if(interval.checkAction()) {
                        interval.markAction();
                        // Computed in long arithmetic to avoid overflow, for example readSize
                        // 512000 with size 1024000 gives 51200000 / 1024000 = 50.
                        publishProgress((int)(readSize*100/size));
                    }
                }
                out.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        int percent = values[0];
        if(null != progressUpdateListener) {
            progressUpdateListener.onProgressUpdate(percent);
        }
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        if(null != postExecuteListener) {
            postExecuteListener.onPostExecute();
        }
    }

    /**
     * Set by the controller before execute, so cancelTask can reach the cancel listener even
     * before doInBackground runs.
     */
    public void setDownloadInfo(DownloadController.DownloadInfo info){
        this.info = info;
    }

    public DownloadController.DownloadInfo getDownloadInfo() {
        return info;
    }
}
