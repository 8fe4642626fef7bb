/*
 * Downloads a URL into a file by streaming the HTTP body into a temporary file, renaming it to the
 * target path and returning that path's bytes as the response data. The constructor picks one of
 * two network classes. One rewrites the temp file from byte 0. The other sends a Range header from
 * a start offset and writes at the offset the server's Content-Range names. Each network wraps an
 * attempt in onPerform and onPerformEnd and reports headers through onHttpResponsed, which can
 * reject the response by ETag length. Received size, rename failures and low-space details land in
 * a key-to-object stats array that each attempt resets.
 */
package com.yy.mobile.backgroundprocess.services.downloadcenter.service.downloadcenter.request;

import android.os.SystemClock;
import android.util.SparseArray;

import com.yy.mobile.backgroundprocess.services.downloadcenter.base.DownloadUtil;
import com.yy.mobile.backgroundprocess.services.downloadcenter.service.downloadcenter.request.error.EtagError;
import com.yy.mobile.http.BaseDownloadNetwork;
import com.yy.mobile.http.ContinueDownloadNetwork;
import com.yy.mobile.http.DefaultRetryPolicy;
import com.yy.mobile.http.DebugLog;
import com.yy.mobile.http.HttpHeaderParser;
import com.yy.mobile.http.NetworkResponse;
import com.yy.mobile.http.NoOpCache;
import com.yy.mobile.http.ProgressInfo;
import com.yy.mobile.http.Request;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ServerError;
import com.yy.mobile.http.StringRequest;
import com.yy.mobile.util.StringUtils3;
import com.yy.mobile.util.log.LogFacade;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

class DownloadRequest extends StringRequest {

    /**
     * Keys for the stats array. Static initializers run in textual order starting from BASE_ID =
     * 1, so NETWORK_USE_TIME is 1, THREAD_USE_TIME is 2, and so on. Inserting a key shifts the
     * values of every key declared after it. VALUE_TRUE is a flag value, not a key.
     */
    public static class ExtendKey {
        public static final int VALUE_TRUE = 1;

        private static int BASE_ID = 1;

        // 网络耗时
        public static final int NETWORK_USE_TIME = BASE_ID++;
        // 线程耗时
        public static final int THREAD_USE_TIME = BASE_ID++;
        public static final int SUBMIT_TIME = BASE_ID++;
        public static final int SUBMIT_UP_TIME = BASE_ID++;

        // HTTP response code
        public static final int RESPONSE_CODE = BASE_ID++;
        public static final int ETAG = BASE_ID++;
        public static final int LOCATION = BASE_ID++;
        public static final int CONTENT_LENGTH = BASE_ID++;
        public static final int CONTENT_TYPE = BASE_ID++;
        public static final int CONTENT_LOCATION = BASE_ID++;
        public static final int RECEIVED_SIZE = BASE_ID++;

        public static final int RENAME_ERROR = BASE_ID++;
        public static final int TEMP_FILE_SIZE = BASE_ID++;
        public static final int TEMP_FILE_NOT_EXIST = BASE_ID++;

        public static final int START_TIME = BASE_ID++;
        public static final int START_TIME_THREAD = BASE_ID++;

        // 下载url
        public static final int URL = BASE_ID++;

        public static final int SPACE_INFO = BASE_ID++;

    }

    /**
     * Picks how onHttpResponsed validates the ETag of a 2xx response: NONE skips the check, SHA1
     * needs exactly 40 characters and MD5 exactly 32; only the length is checked.
     */
    public static class EtagCheckType {
        public static final int NONE = 1;
        public static final int SHA1 = 2;
        public static final int MD5 = 3;
    }

    public static final int DEFAULT_CONNECT_TIMEOUT_MS = 15000;
    public static final int DEFAULT_READ_TIMEOUT_MS = 10000;

    private static final int MAX_RETRIES = 2;
    private static final float BACKOFF_MULT = 1f;

    private static final String THRESHOLD_TYPE = "DownloadCenter";

    /**
     * Holds values of mixed types: String, Integer and Long. The typed getters return their
     * default unless the stored object has exactly the requested type.
     */
    private final SparseArray<Object> mExtendParams = new SparseArray<Object>();

    /**
     * Set from a positive constructor argument, replaced by setRetryCount and returned by
     * getErrorCount.
     */
    private int mConnectTimeOutMs = DEFAULT_CONNECT_TIMEOUT_MS;

    private IRequestStartedListener mStartedListener;

    private int mEtagCheckType = EtagCheckType.NONE;

    /**
     * When filePath is null or empty the constructor returns before choosing a network, disabling
     * the cache or setting the retry policy. A true isTransToGBK selects the resumable network.
     */
    public DownloadRequest(String url, String filePath, boolean isTransToGBK,
                           int connTimeoutMs, int readTimeoutMs) {
        super(new NoOpCache(), url, null, null);
        if (filePath == null || filePath.length() == 0) {
            DebugLog.w("DownloadFilePath is empty.");
            return;
        }
        if (isTransToGBK) {
            mNetwork = new MyDownloadContinueNetwork(filePath, this);
        } else {
            mNetwork = new MyDownloadNetwork(filePath, this);
        }
        // A zero or negative connect timeout keeps the 15000 ms default.
        if (connTimeoutMs > 0) {
            mConnectTimeOutMs = connTimeoutMs;
        }
        setShouldCache(false);
        setRetryPolicy(createPolicy(readTimeoutMs));
    }

    public DownloadRequest(String url, String filePath, boolean isTransToGBK) {
        this(url, filePath, isTransToGBK, DEFAULT_CONNECT_TIMEOUT_MS, DEFAULT_READ_TIMEOUT_MS);
    }

    /**
     * Only the resumable network uses a start offset; with the plain network the call has no
     * effect. The offset is later clamped to the temp file's length.
     */
    public void setStartPos(long start) {
        if (mNetwork instanceof MyDownloadContinueNetwork) {
            ((MyDownloadContinueNetwork) mNetwork).setStartPos(start);
        }
    }

    public void setEtagCheckType(int aEtagCheckType) {
        this.mEtagCheckType = aEtagCheckType;
    }

    /**
     * Forwards to whichever network the constructor installed; each deletes its temp file only if
     * it exists as a regular file.
     */
    public void deleteTempFile() {
        if (mNetwork instanceof MyDownloadContinueNetwork) {
            ((MyDownloadContinueNetwork) mNetwork).deleteTempFile();
        } else if (mNetwork instanceof MyDownloadNetwork) {
            ((MyDownloadNetwork) mNetwork).deleteTempFile();
        }

        LogFacade.info("DownloadRequest", "deleteTempFile()");
    }

    /**
     * A non-positive timeout falls back to the 10000 ms read default: 0 gives 10000, 20000 stays
     * 20000. The policy always gets 2 retries and a backoff multiplier of 1.
     */
    public static DefaultRetryPolicy createPolicy(int timeoutMs) {
        return new DefaultRetryPolicy((timeoutMs > 0 ? timeoutMs : DEFAULT_READ_TIMEOUT_MS), DownloadRequest.MAX_RETRIES,
                DownloadRequest.BACKOFF_MULT);
    }

    /**
     * A null or empty value leaves any entry already stored under the key untouched.
     */
    private void addStat(int key, String value) {
        if (!StringUtils3.isNullOrEmptyBoxed(value)) {
            setExtendParam(key, value);
        }
    }

    /**
     * Records the status code as an Integer, then copies the first value of each header into a
     * plain map and stores the ETag and content headers as strings. With MD5 or SHA1 checking and
     * a 2xx code, an EtagError is thrown before any body byte is written.
     */
    public void onHttpResponsed(int code, Request<?> request, Response response) throws ServerError {
        setExtendParam(ExtendKey.RESPONSE_CODE, code);

        // The okhttp response headers are multivalued; keep the first value of each header.
        Map<String, List<String>> map = response.headers().toMultimap();
        Map<String, String> headers = new HashMap<String, String>();
        for (String key : map.keySet()) {
            headers.put(key, map.get(key).get(0));
        }

        if (headers.size() > 0) {
            addStat(ExtendKey.ETAG, HttpHeaderParser.getEtag(headers));
            addStat(ExtendKey.CONTENT_TYPE, headers.get("Content-Type"));
            addStat(ExtendKey.CONTENT_LENGTH, headers.get("Content-Length"));
            addStat(ExtendKey.CONTENT_LOCATION, headers.get("Content-Location"));
            addStat(ExtendKey.LOCATION, headers.get("Location"));
        }

        if (mEtagCheckType == EtagCheckType.MD5 || mEtagCheckType == EtagCheckType.SHA1) {
            // ignore integrity check on failure responses.
            if (code < 200 || code > 299) {
                return;
            }

            // getExtendParam yields an empty string when no ETag was stored, so this check also
            // covers a response that had no ETag header.
            String etag = getExtendParam(ExtendKey.ETAG);
            if (StringUtils3.isNullOrEmptyBoxed(etag)) {
                throw new EtagError("response etag empty");
            }

            if (mEtagCheckType == EtagCheckType.SHA1 && etag.length() != 40) {
                throw new EtagError("response etag is not sha1 key :" + etag);
            }

            if (mEtagCheckType == EtagCheckType.MD5 && etag.length() != 32) {
                throw new EtagError("response etag is not Md5 key :" + etag);
            }
        }
    }

    /**
     * Stored as a String, so getExtendParam reads it while getExtendParamLong returns -1.
     */
    public void onReceivedSizeUpdated(long receivedSize) {
        addStat(ExtendKey.RECEIVED_SIZE, String.valueOf(receivedSize));
    }

    public void onIOExceptionWithNoSpace(String spaceInfo) {

        if (spaceInfo != null) {
            setExtendParam(ExtendKey.SPACE_INFO, spaceInfo);
        }
    }

    /**
     * Always sets RENAME_ERROR to 1. It then records either TEMP_FILE_NOT_EXIST = 1 or the temp
     * file's size, boxed as a Long. Both values are captured before the rename was tried.
     */
    public void onRenameError(boolean exist, long size) {
        setExtendParam(ExtendKey.RENAME_ERROR, ExtendKey.VALUE_TRUE);
        if (!exist) {
            setExtendParam(ExtendKey.TEMP_FILE_NOT_EXIST, ExtendKey.VALUE_TRUE);
        } else {
            setExtendParam(ExtendKey.TEMP_FILE_SIZE, size);
        }
    }

    /**
     * The stored type must match the getter. RESPONSE_CODE is an Integer, so getExtendParamInt
     * reads it. RECEIVED_SIZE is a String, so getExtendParamLong on it always gives -1.
     */
    public String getExtendParam(int key) {
        return mExtendParams.get(key) instanceof String ? (String) mExtendParams.get(key) : "";
    }

    public long getExtendParamLong(int key) {
        return mExtendParams.get(key) instanceof Long ? (Long) mExtendParams.get(key) : -1;
    }

    public int getExtendParamInt(int key) {
        return mExtendParams.get(key) instanceof Integer ? (Integer) mExtendParams.get(key) : -1;
    }

    private void setExtendParam(int key, Object obj) {
        mExtendParams.put(key, obj);
    }

    /**
     * Runs at the start of each attempt. The listener is notified before the stats are cleared, so
     * it still sees the previous attempt's values. The URL stat gets the Host header appended when
     * one is set, which happens for requests built with a replacement host. RECEIVED_SIZE starts
     * as "-1" until the first chunk arrives. The two start times are stored as Longs for
     * onPerformEnd.
     */
    public void onPerform() {
        if (mStartedListener != null) {
            mStartedListener.onStarted(this);
        }

        mExtendParams.clear();
        if (!StringUtils3.isNullOrEmptyBoxed(getUrl())) {
            if (getHeaders().containsKey("Host")) {
                setExtendParam(ExtendKey.URL, getUrl() + " host: " + getHeaders().get("Host"));
            } else {
                setExtendParam(ExtendKey.URL, getUrl());
            }
        }
        setExtendParam(ExtendKey.RECEIVED_SIZE, String.valueOf(-1));
        setExtendParam(ExtendKey.START_TIME, SystemClock.elapsedRealtime());
        setExtendParam(ExtendKey.START_TIME_THREAD, SystemClock.currentThreadTimeMillis());
    }

    /**
     * Subtracts the start times recorded by onPerform. For example, a start of 1000 and a now of
     * 1450 stores NETWORK_USE_TIME = 450. A zero span is not recorded. Thread time is per-thread
     * CPU time, so it is meaningful only when this runs on the thread that ran onPerform.
     */
    public void onPerformEnd(RequestError error) {
        // 网络耗时
        long timeElapsed = (SystemClock.elapsedRealtime()) - getExtendParamLong(ExtendKey.START_TIME);
        if (timeElapsed > 0) {
            setExtendParam(ExtendKey.NETWORK_USE_TIME, timeElapsed);
        }

        // 线程耗时
        long tredadElapsed = SystemClock.currentThreadTimeMillis() - getExtendParamLong(ExtendKey.START_TIME_THREAD);
        if (tredadElapsed > 0) {
            setExtendParam(ExtendKey.THREAD_USE_TIME, tredadElapsed);
        }
    }

    public void setStartedListener(IRequestStartedListener listener) {
        mStartedListener = listener;
    }

    /**
     * The value passed here replaces the connect timeout chosen in the constructor and is what
     * getErrorCount then returns.
     */
    @Override
    public void setRetryCount(int retryCount) {
        this.mConnectTimeOutMs = retryCount;
    }

    /**
     * Every download request reports the fixed level 3 and the group "DownloadCenter".
     */
    @Override
    public int getPriorityLevel() {
        int mThresholdLevel = 3;
        return mThresholdLevel;
    }

    @Override
    public int getErrorCount() {
        int mErrorCount = mConnectTimeOutMs;
        return mErrorCount;
    }

    @Override
    public String getGroup() {
        return THRESHOLD_TYPE;
    }

    /**
     * Non-resumable network that rewrites the temp file inherited from BaseDownloadNetwork on
     * every attempt, then renames it to the target path.
     */
    private static class MyDownloadNetwork extends BaseDownloadNetwork {

        private static final int DEFAULT_BUFFER_SIZE = 4096;

        private DownloadRequest mRequest;

        public MyDownloadNetwork(String downloadFilePath, DownloadRequest request) {
            super(downloadFilePath);
            mRequest = request;
        }

        public void deleteTempFile() {
            File file = new File(mTempFilePath);
            if (file.exists() && file.isFile()) {
                file.delete();
            }
        }

        /**
         * Wraps the inherited request in onPerform and onPerformEnd. If the request was cancelled,
         * the temp file is deleted on both the success and the failure path, and the error is
         * rethrown unchanged.
         */
        @Override
        public NetworkResponse performRequest(Request<?> request) throws RequestError {

            if (mRequest != null) {
                mRequest.onPerform();
            }

            RequestError error = null;
            try {
                NetworkResponse resp = super.performRequest(request);
                if (mRequest != null) {
                    mRequest.onPerformEnd(null);
                }
                if (request.isCanceled()) {
                    deleteTempFile();
                }
                return resp;
            } catch (RequestError e) {
                if (mRequest != null) {
                    error = e;
                    mRequest.onPerformEnd(error);
                }
                if (request.isCanceled()) {
                    deleteTempFile();
                }
                throw e;
            }

        }

        /**
         * Writes the response body to the temp file, renames it to the target file
         * and returns the target path as bytes.
         */
        @Override
        public byte[] entityToBytes(Request<?> request, Response response) throws IOException,
                ServerError {

            // The response is reported first, so an ETag rejection happens before the temp file is
            // opened. Non-2xx codes are handed to the superclass without writing anything. A
            // missing request or cache entry is an IOException.
            int statusCode = response.code();

            if (request != null) {
                if (mRequest != null) {
                    mRequest.onHttpResponsed(statusCode, request, response);
                }
            }

            if (statusCode < 200 || statusCode > 299) {
                DebugLog.d("Download error: %d", statusCode);

                return super.entityToBytes(request, response);
            }

            if (request == null || request.getCacheEntry() == null) {
                throw new IOException("request params error");
            }

            File file = new File(mTempFilePath);

            OutputStream outStream = null;
            InputStream stream = null;
            // FileOutputStream truncates an existing temp file, so each attempt starts writing at
            // byte 0.
            outStream = new BufferedOutputStream(new FileOutputStream(file));

            int bytesRead = -1;
            byte[] buff = new byte[DEFAULT_BUFFER_SIZE];
            long lengthOfFile = 0;

            try {
                stream = response.body().byteStream();
                if (stream == null) {
                    throw new ServerError();
                }

                lengthOfFile = response.body().contentLength();
                DebugLog.d("Download content length %d", lengthOfFile);

                long total = 0;

                // Cancellation is checked after each read. It returns an empty array after calling
                // onCanceled with the bytes written so far, and the finally block still closes
                // both streams. Progress goes out when the total reaches the content length or
                // shouldReportProgress allows it.
                while ((bytesRead = stream.read(buff)) != -1) {
                    if (request.isCanceled()) {
                        DebugLog.d("Download cancel.");

                        onCanceled(total);
                        return new byte[0];
                    }

                    outStream.write(buff, 0, bytesRead);

                    total += bytesRead;
                    if (mRequest != null) {
                        mRequest.onReceivedSizeUpdated(total);
                    }

                    if (total == lengthOfFile || shouldReportProgress(bytesRead, lengthOfFile, request, total)) {
                        request.deliverProgress(new ProgressInfo(total, lengthOfFile));
                    }
                }

                // A size mismatch, including an unknown length of -1, is only logged; the rename
                // below still runs.
                if (total == lengthOfFile && lengthOfFile != 0) {
                    DebugLog.d("Downloaded size:" + String.valueOf(total));
                } else {
                    DebugLog.w("Download file tmp path " + mTempFilePath);
                    DebugLog.w("contentLength %d, downloaded size %d", lengthOfFile, total);
                }

                DebugLog.d("File download completed");

                // Existence and size are read before the rename so that onRenameError describes
                // the temp file as it was. A failed rename is reported but not thrown, and the
                // target path is still returned.
                boolean exist = file.exists() && file.isFile();
                long size = file.length();

                // 从tmp文件名改成目标文件名
                if (!file.renameTo(new File(mFilePath))) {
                    if (mRequest != null) {
                        mRequest.onRenameError(exist, size);
                    }
                    DebugLog.w("Download file tmp path " + mTempFilePath);
                    DebugLog.w("File rename failed");
                } else {
                    DebugLog.d("File rename completed");
                }

                return mFilePath.getBytes();

            } finally {
                response.body().close();
                outStream.close();
            }
        }
    }

    /**
     * Resumable network whose temp path is the target plus ".tmp", for example "a.apk" becomes
     * "a.apk.tmp". It writes through a RandomAccessFile opened in "rwd" mode, so each content
     * write goes synchronously to storage.
     */
    private static class MyDownloadContinueNetwork extends ContinueDownloadNetwork {

        public static final String CONTENT_RANGE = "Content-Range";

        public static final int DEFAULT_BUFFER_SIZE = 8192;

        public static final String TMP_SURFIX = ".tmp";

        private long mStartPos;
        private DownloadRequest mRequest;

        protected String mDownloadFilePath;
        protected String mDownloadFileTempPath;
        protected RandomAccessFile mRandomAccessFile;

        public MyDownloadContinueNetwork(String downloadFilePath, DownloadRequest request) {
            mRequest = request;
            mDownloadFilePath = downloadFilePath;
            mDownloadFileTempPath = createTempPath(mDownloadFilePath);
        }

        public void setStartPos(long start) {
            mStartPos = start;
        }

        public void deleteTempFile() {
            File file = new File(mDownloadFileTempPath);
            if (file.exists() && file.isFile()) {
                file.delete();
            }
        }

        protected static String createTempPath(String downloadFilePath) {
            return downloadFilePath.concat(TMP_SURFIX);
        }

        /**
         * Sets up the Range header before delegating. With a start of 5000 and a 3000-byte temp
         * file, the start is clamped to 3000 and the header becomes "bytes=3000-". The clamp stays
         * in the field. A zero start adds no header. A missing temp file is created and any
         * earlier Range header removed. Exceptions here are only logged, and the request still
         * proceeds.
         */
        public NetworkResponse performTheRequest(Request<?> request) throws RequestError {
            try {
                File tempFile = new File(mDownloadFileTempPath);
                if (tempFile.exists() && tempFile.isFile()) {

                    if (mStartPos > tempFile.length()) {
                        mStartPos = tempFile.length();
                    }

                    if (mStartPos > 0) {
                        DebugLog.d("Last progress = " + mStartPos);
                        request.getHeaders().put("Range", "bytes=" + mStartPos + "-");
                    }
                } else {
                    tempFile.createNewFile();
                    request.getHeaders().remove("Range");
                }

            } catch (Exception e) {
                DebugLog.e(e, "Load config file error");
            }

            return super.performRequest(request);
        }

        /**
         * If the temp file cannot be created, the failure is only logged and the open is still
         * attempted.
         */
        public void initRandomAccessFile() throws IOException {
            File tempFile = new File(mDownloadFileTempPath);
            if (!tempFile.exists() || !tempFile.isFile()) {
                if (!tempFile.createNewFile()) {
                    LogFacade.error(this, "tempFile.createNewFile() error");
                }
            }

            mRandomAccessFile = new RandomAccessFile(tempFile, "rwd");
        }

        /**
         * Same wrapping as the plain network, but delegates to performTheRequest so the Range
         * header is set up first.
         */
        @Override
        public NetworkResponse performRequest(Request<?> request) throws RequestError {

            if (mRequest != null) {
                mRequest.onPerform();
            }
            RequestError error = null;
            try {
                NetworkResponse resp = performTheRequest(request);
                if (mRequest != null) {
                    mRequest.onPerformEnd(null);
                }
                if (request.isCanceled()) {
                    deleteTempFile();
                }
                return resp;
            } catch (RequestError e) {
                if (mRequest != null) {
                    error = e;
                    mRequest.onPerformEnd(error);
                }
                if (request.isCanceled()) {
                    deleteTempFile();
                }
                throw e;
            }
        }

        /**
         * Opens the temp file, moves to the offset from Content-Range and counts that offset as
         * already received. For "bytes 3000-9999/10000" with a 7000-byte body, total starts at
         * 3000 and lengthOfFile is 10000. If the length is unknown (-1), lengthOfFile ends up
         * below the real size and the short-body check is skipped.
         */
        public byte[] entityToBytesInner(Request<?> request, Response response)
                throws IOException, ServerError {
            int statusCode = response.code();
            if (statusCode < 200 || statusCode > 299) {
                return super.entityToBytes(request, response);
            }

            if (request == null || request.getCacheEntry() == null) {
                throw new IOException("request params error");
            }

            DebugLog.d("Start continue download url=" + request.getUrl());
            DebugLog.d("Download file tmp path " + mDownloadFileTempPath);

            InputStream stream = null;
            int bytesRead = -1;
            byte[] buff = new byte[4096];
            long lengthOfFile = 0;
            long total = 0;

            try {
                stream = response.body().byteStream();
                if (stream == null) {
                    throw new ServerError();
                }

                initRandomAccessFile();
                total = seekLocationAndReturn(response);

                long contentLength = response.body().contentLength();
                lengthOfFile = contentLength + total;

                DebugLog.d("Download content length %d", lengthOfFile);

                // Cancellation returns an empty array without deleting anything here;
                // performRequest deletes the temp file once it sees the cancelled flag.
                while ((bytesRead = stream.read(buff)) != -1) {
                    if (request.isCanceled()) {
                        DebugLog.d("Download cancel.");
                        return new byte[0];
                    }

                    mRandomAccessFile.write(buff, 0, bytesRead);

                    total += bytesRead;
                    if (mRequest != null) {
                        mRequest.onReceivedSizeUpdated(total);
                    }

                    if (total == lengthOfFile || shouldReportProgress(bytesRead, lengthOfFile, request, total)) {
                        request.deliverProgress(new ProgressInfo(total, lengthOfFile));
                    }
                }

                stream.close();
                response.body().close();

                // A body shorter than announced fails the attempt with a ServerError; the bytes
                // already written stay in the temp file.
                if (contentLength > 0 && total < lengthOfFile) {
                    throw new ServerError("Download progress less than contentLength " + total + "/" + lengthOfFile);
                }

                DebugLog.d("File download completed");

                File file = new File(mDownloadFileTempPath);
                boolean exist = file.exists() && file.isFile();
                long size = file.length();

                // 从tmp恢复原来文件名
                if (!file.renameTo(new File(mDownloadFilePath))) {
                    if (mRequest != null) {
                        mRequest.onRenameError(exist, size);
                    }
                }

                DebugLog.d("File rename completed");

                return mDownloadFilePath.getBytes();
            } catch (IOException e) {
                DebugLog.w("Download file: " + e.toString());

                StringBuilder spaceInfo = new StringBuilder();
                long availSpace = 0;
                File userDataDir = new File(mDownloadFilePath).getParentFile();
                long itSpace = DownloadUtil.getTotalInternalSpace();
                long iaSpace = DownloadUtil.getAvailableInternalSpace();
                if (userDataDir != null) {
                    availSpace = DownloadUtil.getUsableSpace(userDataDir);
                }

                spaceInfo.append("iTSpace:");
                spaceInfo.append(itSpace);
                spaceInfo.append(" iASpace:");
                spaceInfo.append(iaSpace);
                spaceInfo.append(" dUSpace:");
                spaceInfo.append(availSpace);

                String spaceInfoStr = spaceInfo.toString();
                DebugLog.w("Download IOError: " + spaceInfoStr);

                // 可用空间过小或不足以容纳剩余下载量时,认定为空间不足
                if ((availSpace < 5 * 1024L) || ((availSpace * 1024L) < (lengthOfFile - total))) {
                    if (mRequest != null) {
                        mRequest.onIOExceptionWithNoSpace(spaceInfoStr);
                    }
                }
                throw e;
            } finally {
                response.body().close();
                if (mRandomAccessFile != null) {
                    mRandomAccessFile.close();
                }
            }
        }

        /**
         * Records the response statistics, then writes the body to the download file.
         */
        @Override
        public byte[] entityToBytes(Request<?> request, Response response) throws IOException,
                ServerError {

            // The response is reported before any writing, so an ETag rejection leaves the temp
            // file untouched. A null response skips the report.
            int statusCode = 0;
            if (response != null) {
                statusCode = response.code();
                if (request != null) {
                    if (mRequest != null) {
                        mRequest.onHttpResponsed(statusCode, request, response);
                    }
                }
            }

            return entityToBytesInner(request, response);
        }

        /**
         * Reads the start offset from a header like "bytes 3000-9999/10000": splitting on a space
         * gives "3000-9999/10000", and the part before "-" gives 3000. If the header is absent or
         * malformed, the method returns 0 without seeking. A non-numeric start, or one beyond the
         * int range, parses to 0 and seeks to the file's beginning.
         */
        public int seekLocationAndReturn(Response response) throws IOException {
            int total = 0;
            if (response.header(CONTENT_RANGE) != null) {
                String[] headers = response.header(CONTENT_RANGE).split(" ");
                if (headers.length > 1 && headers[1].contains("-")) {
                    String temp = headers[1].split("-")[0];
                    int seek = 0;
                    try {
                        seek = Integer.parseInt(temp);
                    } catch (NumberFormatException e) {
                        DebugLog.e(e, "Range number parse error");
                    }
                    DebugLog.i("SeekLocation = " + seek);
                    if (seek >= 0) {
                        total = seek;
                    }
                    this.mRandomAccessFile.seek(total);
                }
            }
            return total;
        }
    }
}
