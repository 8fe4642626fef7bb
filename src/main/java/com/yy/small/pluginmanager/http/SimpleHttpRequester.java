/*
 * Performs the HTTP work behind HttpBridge with HttpURLConnection, queuing each post or get on a
 * single worker thread so requests run one at a time in submission order. A post writes its body,
 * reads the reply as text and reports it through the callback. A get streams the reply into the
 * file whose path arrives as data, writing to a ".temp" sibling first and renaming it into place
 * only after the whole stream is copied. Callbacks run on the worker thread, not the caller's.
 */
package com.yy.small.pluginmanager.http;

import com.yy.small.pluginmanager.logging.PluginLog;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SimpleHttpRequester implements HttpBridge.HttpRequester {
    private final static String TAG = "SimpleHttpRequester";
    /**
     * Connect timeout in milliseconds (60 seconds). Read timeouts are set to 0, which
     * HttpURLConnection treats as no limit.
     */
    private final static int CONNECT_TIMEOUT = 60 * 1000;

    private ExecutorService executor;

    public SimpleHttpRequester(){
        // One core and one maximum thread with an unbounded queue, so extra tasks wait instead of
        // spawning threads. On API 9 and later the idle thread may exit after 60 seconds and is
        // recreated for the next task.
        ThreadPoolExecutor exec = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        if (android.os.Build.VERSION.SDK_INT >= 9)
            exec.allowCoreThreadTimeOut(true);
        executor = exec;
    }

    @Override
    public void post(final String url, final String data, final HttpBridge.PostCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                doPost(url, data, callback);
            }
        });
    }

    private void doPost(String url, String data, HttpBridge.PostCallback callback) {
        HttpURLConnection conn = null;
        DataOutputStream output = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(0);
            // Above API 13, asks the server to close the connection after this exchange rather
            // than keep it alive.
            if (android.os.Build.VERSION.SDK_INT > 13)
            {
                conn.setRequestProperty("Connection", "close");
            }

            output = new DataOutputStream(conn.getOutputStream());
            // writeBytes keeps only the low byte of each char, so the body must already be ASCII,
            // as URL-encoded text is.
            output.writeBytes(data);
            output.flush();
            output.close();

            // Any status code reaches onSuccess. An error status makes getInputStream throw inside
            // readResponse, which then yields an empty string.
            if (callback != null) {
                int respCode = conn.getResponseCode();
                String resp = readResponse(conn);
                callback.onSuccess(resp);
            }
        } catch (Exception e) {
            PluginLog.error(TAG, "Connected Error! Exception:" + e.toString());
            // The code is read back if a connection exists, otherwise 0. If that read throws too,
            // onFailure still fires with code 0.
            if (callback != null) {
                try {
                    int respCode = 0;
                    if (conn != null) {
                        respCode = conn.getResponseCode();
                    }
                    String resp = readResponse(conn);
                    callback.onFailure(respCode, resp);
                } catch (Exception exception) {
                    callback.onFailure(0, readResponse(conn));
                }
            }
        }finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Joins the body lines with their line breaks removed, decoding with the platform default
     * charset. Any error, including a null connection, is logged and gives an empty string.
     */
    private String readResponse(HttpURLConnection connection)
    {
        InputStream inStream = null;
        try
        {
            inStream = connection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inStream));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null)
                sb.append(line);
            return sb.toString();
        }
        catch (Exception e)
        {
            PluginLog.error(TAG, "get http response error: %s", e);
        }
        finally
        {
            if (inStream != null)
            {
                try
                {
                    inStream.close();
                }
                catch (IOException e)
                {
                    PluginLog.error(TAG, "close stream error: %s", e);
                }
            }
        }
        return "";
    }

    @Override
    public void get(final String url, final String data, final HttpBridge.GetCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                doGet(url, data, callback);
            }
        });
    }

    /**
     * Here data is the destination file path, not a query string. On success the callback gets
     * that path back; on any failure it gets code 0 and empty text.
     */
    private void doGet(String url, String data, HttpBridge.GetCallback callback) {
        HttpURLConnection conn = null;
        boolean updfilesuccess = false;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(0);
            if (android.os.Build.VERSION.SDK_INT > 13){
                conn.setRequestProperty("Connection", "close");
            }
            // Forces the request to be sent before downloading. The status is not checked, so an
            // error status only surfaces when getInputStream throws in downloadFile.
            conn.getResponseCode();
            // 获取下载更新包
            updfilesuccess = downloadFile(conn, data);
        } catch (Exception e){
            PluginLog.error(TAG, "Connected Error! Exception:" + e.toString());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        // Runs after disconnect and outside the try, so an exception thrown by the callback is not
        // caught here.
        if (callback != null){
            if (updfilesuccess){
                callback.onSuccess(data);
            } else {
                callback.onFailure(0,"");
            }
        }
    }

    private boolean downloadFile(HttpURLConnection http, String updatefilepath) {
        boolean flag = false;
        int total = 0;
        String updateFilePath_temp = "";
        int filesize = http.getContentLength();
        FileOutputStream fos = null;
        InputStream is = null;
        try {
            try {
                // createFolder is given the target path itself, so when nothing exists there a
                // directory of that name is made. renameFile later deletes it before moving the
                // temp file in.
                createFolder(updatefilepath);
            } catch (Exception e) {
                // an empty path is logged when the folder could not be created
                updatefilepath = "";
                throw e;
            }
            File file = new File(updatefilepath + ".temp");
            if(!file.exists())
                file.createNewFile();
            updateFilePath_temp = file.getPath();
            // append is false, so any earlier ".temp" content is truncated.
            fos = new FileOutputStream(file, false);

            // The file was just truncated, so length() is 0 here and total equals the content
            // length, e.g. 20480. When the length is unknown, getContentLength returns -1, total
            // is -1 and no progress is reported.
            long recvCount = file.length();
            total = (int) (filesize + recvCount);

            byte[] buf = new byte[1024*4];
            is = http.getInputStream();
            for (int len; (len = is.read(buf)) != -1; ){
                recvCount += len;
                fos.write(buf, 0, len);
                if (total > 0) {
                    reportProgress(total, recvCount);
                }
            }
            flag = true;

        } catch (Exception e){
            PluginLog.error(TAG, "download error, updateFilePath=%s, exception:%s", updatefilepath, e.toString());
            flag = false;
        } finally {
            if (fos != null)
            {
                try
                {
                    fos.close();
                }
                catch (IOException e)
                {
                    PluginLog.error(TAG, "close file error: %s", e);
                }
            }
        }
        // The rename happens only after the copy finished and the stream is closed. A failed
        // rename makes the result false and leaves the ".temp" file in place.
        if (flag && (!renameFile(updateFilePath_temp, updatefilepath))){
            flag = false;
        }
        return flag;
    }

    /**
     * Deletes any existing target first because File.renameTo can fail when the destination
     * exists. Returns true only if the move succeeds.
     */
    private boolean renameFile(String oldName, String newName){
        boolean flag = false;
        File ffrom = new File(oldName);
        File fto = new File(newName);
        if (fto.exists()){
            fto.delete();
        }
        if (!ffrom.renameTo(fto)) {
            PluginLog.error(TAG, "rename file error, oldName=%s, newName=%s", oldName, newName);
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Logs the expected total and the bytes received so far, e.g. 20480 and 8192 after two full
     * 4096-byte reads.
     */
    private void reportProgress(int total, long recvCount) {
        PluginLog.verbose(TAG, "on download progress: %d, %d",total, recvCount);
    }

    /**
     * Creates every missing directory on the path and only logs the outcome. A failed mkdirs does
     * not throw, so the caller carries on.
     */
    private void createFolder(String updatefilepath){
        File dir = new File(updatefilepath);
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                PluginLog.error(TAG, "create folder failed, file path: %s", updatefilepath);
            } else {
                PluginLog.info(TAG, "folder created, file path: %s", updatefilepath);
            }
        }
    }
}
