/*
 * Fetches a URL into a local file through a ".tmp" sibling, resuming when a partial temp file is
 * left over. doDownload sends a GET, with a Range header if the temp file has bytes, and works out
 * the total and already-fetched counts from the reply. transferDefault then streams the body into
 * the temp file and renames it to the final path. The outcome is kept in a DownloadResult.
 * setFilePathString must be called before doDownload, since the target path is read from it.
 */
package com.im.http;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.im.mobile.IMHandlerMgr;
import com.dalremex.utils.FP;
import com.dalremex.utils.IMLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class IMHttpTaskDownload
{
    public static final int TIMEOUT_SOCKET = (int)TimeUnit.SECONDS.toMillis(60);
    public static final int TIMEOUT_CONNECTION = (int)TimeUnit.SECONDS.toMillis(10);
    /**
     * Built once per process as "Android" plus the OS release, for example "Android4.4".
     */
    private static final String USER_AGENT;
    private static final int FILE_BUFFER_SIZE = 4096;
    private static final String TAG = "YyHttpTaskDownload";

    static
    {
        StringBuilder androidUa = new StringBuilder();
        androidUa.append("Android").append(Build.VERSION.RELEASE);
        USER_AGENT = androidUa.toString();
    }

    private boolean mContinue;
    private String mFilePathString = null;
    private DownloadResult mResult = new DownloadResult();
    private List<String> mProxyList;

    public void setFilePathString(String filePathString)
    {
        this.mFilePathString = filePathString;
    }

    public String getFilePathString()
    {
        return mFilePathString;
    }

    /**
     * Partial data sits next to the target with ".tmp" appended. An empty path gives null.
     */
    public static String getDownloadTempPath(String path)
    {
        if (!FP.empty(path))
        {
            return path + ".tmp";
        }
        return null;
    }

    protected boolean isSuccess(int statusCode)
    {
        // Any 2xx code counts, including 206 Partial Content from a resumed request.
        return statusCode / 100 == 2;
    }

    public void doDownload(String url)
    {
        mResult.mUrl = url;
        mResult.mDownloadPath = this.getFilePathString();
        // Set true on every call, so the resume branch below always runs.
        mContinue = true;
        mResult.mResult = HttpResultBase.Result.Fail_Unknown;
        DefaultHttpClient httpClient = HttpMgr.instance().getNewHttpClient();
        IMLog.info(this, "devlog", "YyHttpTaskDownload.doDownload, mFilePathString = " + mFilePathString + ", mContinue = " + mContinue);
        try
        {
            HttpParams httpParameters = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParameters, TIMEOUT_CONNECTION);
            HttpConnectionParams.setSoTimeout(httpParameters, TIMEOUT_SOCKET);
            httpClient.getParams().setParameter(CoreProtocolPNames.USER_AGENT, USER_AGENT);
            HttpGet httpget = new HttpGet(url);
            HttpProgress progress = new HttpProgress();
            progress.contextObj = mResult.mContextObject;
            progress.url = mResult.mUrl;
            if (mContinue)
            {
                File tmpFile = new File(getDownloadTempPath(mFilePathString));
                Log.d("devlog", "YyHttpTaskDownload.doDownload, tmpFile = " + tmpFile.getPath() + ", exist = " + tmpFile.exists()
                        + ", length = " + tmpFile.length());
                if (tmpFile.exists())
                {
                    progress.downloadBytes = tmpFile.length();
                }
                // resume a partial download from the existing temp file
                if (progress.downloadBytes > 0)
                {
                    // Asks for the rest of the file: with 1000 bytes on disk the header is
                    // "bytes=1000-".
                    String from = String.format("bytes=%d-", progress.downloadBytes);
                    Log.d("devlog", "YyHttpTaskDownload.doDownload, add range header, range = " + from);
                    httpget.setHeader("RANGE", from);
                }
            }
            HttpResponse response = httpClient.execute(httpget);
            mResult.mStatusCode = response.getStatusLine().getStatusCode();
            if (!isSuccess(mResult.mStatusCode))
            {
                Log.e("devlog", "YyHttpTaskDownload.doDownload fail, statusCode = " + mResult.mStatusCode);
                IMLog.error(this, "fail url = %s", url);
                mResult.mResult = HttpResultBase.Result.Fail_Server;
            }
            else
            {
                HttpEntity entity = response.getEntity();
                entity.getContentEncoding();
                progress.totalBytes = entity.getContentLength();
                // Any 2xx other than 206 means the server sent the whole file. The count restarts
                // at zero, so transferDefault overwrites the temp file instead of appending.
                if (mResult.mStatusCode != 206)
                {
                    progress.downloadBytes = 0;
                }
                else
                {
                    // A 206 body holds only the remainder. Example: 3000 new bytes after 1000 on
                    // disk gives a total of 4000, so progress starts at 25.
                    progress.totalBytes += progress.downloadBytes;
                }
                Log.d("devlog", "YyHttpTaskDownload.doDownload, progress = " + progress);
                // A negative length means the size is unknown, and the body is never read.
                if (entity.getContentLength() < 0)
                {
                    mResult.mResult = HttpResultBase.Result.Fail_InvalidContent;
                }
                else
                {
                    mResult.mResult = transferDefault(entity.getContent(), mFilePathString, progress);
                    // Sent only on this path. Server errors, unknown lengths and exceptions update
                    // mResult without notifying the UI thread.
                    IMHandlerMgr.instance().notify2UIThread(60002, url, mResult.mResult);
                }
            }
        }
        catch (Exception e)
        {
            // Also catches read and write errors thrown out of transferDefault.
            mResult.mResult = HttpResultBase.Result.Fail_Exception;
            mResult.mException = e;
            IMLog.error(TAG, "download fail, url = %s, %s", mResult.mUrl, e);
        }
        finally
        {
            if (httpClient != null)
            {
                // The client belongs to this call alone, so shutting its manager down releases its
                // connections.
                httpClient.getConnectionManager().shutdown();
            }
        }

        IMLog.debug(TAG, "doDownload mResult.mUrl = %s, mResult.mResult = %s", mResult.mUrl, mResult.mResult);
    }

    /**
     * Returns everything before the last separator, used as the directory to create.
     */
    private String getDir(String outPath)
    {
        String dir = null;

        if (!TextUtils.isEmpty(outPath))
        {
            dir = TextUtils.substring(outPath, 0, outPath.lastIndexOf(File.separatorChar));
        }

        return dir;
    }

    /**
     * Appends to the temp file when resuming and truncates it otherwise. After the stream is
     * closed, the file is renamed to outPath. Stream errors propagate to doDownload.
     */
    protected HttpResultBase.Result transferDefault(InputStream inputStream, String outPath, HttpProgress progress) throws IOException
    {
        String tmpPath = getDownloadTempPath(outPath);
        FileOutputStream outStream = null;
        try
        {
            String dir = getDir(outPath);
            File dirFile = new File(dir);
            if(!dirFile.exists())
            {
                dirFile.mkdirs();
            }

            outStream = new FileOutputStream(tmpPath, progress.downloadBytes > 0);
            byte[] block = new byte[FILE_BUFFER_SIZE];
            int bytesRead = 0;
            int prevProgress = -1;
            while ((bytesRead = inputStream.read(block)) > 0)
            {
                progress.downloadBytes += bytesRead;
                int newProgress = progress.getProgress();
                if (prevProgress != newProgress)
                {
                    prevProgress = newProgress;
                }
                outStream.write(block, 0, bytesRead);
            }
        }
        finally
        {
            if (outStream != null)
            {
                outStream.close();
            }
        }
        // The rename runs only after the finally block has closed the stream.
        File tmp = new File(tmpPath);
        tmp.renameTo(new File(outPath));

        return HttpResultBase.Result.Success;
    }

    /**
     * 下载结果
     */
    public static class DownloadResult extends HttpResultBase
    {
        /**
         * Final target path, copied from mFilePathString at the start of doDownload.
         */
        public String mDownloadPath;
    }
}
