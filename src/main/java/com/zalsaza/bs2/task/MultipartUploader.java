/*
 * Uploads data to a storage service by writing HTTP request text from the inherited `request`
 * builder onto the inherited socket and parsing each reply with HttpResponse2. UploadFileTask
 * sends a whole in-memory byte array as one PUT. MultiUploadFileTask first asks whether the object
 * is already partly stored and resumes from the last stored part, or else starts a new upload with
 * initMultipartUpload. It then streams the file through uploadPart, uses queryLastPart to recover
 * from failed parts, and ends with finishUpload. The methods share uploadInfo, partNumber,
 * objectKey, host and the socket, and each one resets `request`, so calls must run one at a time
 * on one connection; outcomes reach the caller through UploadListener callbacks.
 */
package com.zalsaza.bs2.task;

import android.text.TextUtils;
import android.util.Log;

import com.zalsaza.bs2.Result;
import com.zalsaza.upload.UploadConfig;
import com.zalsaza.upload.UploadConnection;
import com.zalsaza.upload.UploadListener;
import com.zalsaza.upload.response.InitMultipartResponse;
import com.zalsaza.upload.response.FileUrlResponse;
import com.zalsaza.upload.response.QueryFileStatusResponse;
import com.zalsaza.upload.response.QueryPartResponse;
import com.zalsaza.upload.response.UploadInfoResponse;
import com.zalsaza.upload.response.UploadResponse;
import com.zalsaza.bs2.util.HttpResponse2;
import com.zalsaza.bs2.util.log.Bs2Log;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Calendar;

/**
 * Each request method writes a header and an optional body and then blocks reading one reply from
 * the same socket.
 */
public class MultipartUploader extends UploadConnection {
    private String defaultHost = null;
    private String objectKey;
    private UploadListener listener = null;
    private long startTime = 0;
    /**
     * 200 * 1000 = 200,000 ms, or 200 seconds; it bounds time since task start in isTimedOut and
     * time since the last accepted part in the multipart loop.
     */
    private long timeoutMillis = 200 * 1000;
    /**
     * Number sent with the next part. initMultipartUpload sets it to 0, a 200 reply to uploadPart
     * increments it, a resume or queryLastPart overwrites it, and finishUpload sends it as the
     * part count.
     */
    private long partNumber;
    private String contentType;

    /**
     * Holds the upload id and zone from the init reply or from a resume; the part, query and
     * finish requests read both values from here.
     */
    InitMultipartResponse uploadInfo = new InitMultipartResponse();

    /**
     * The upload host is built from the app id, and defaultHost keeps that first value after
     * connectToZone changes host.
     */
    public MultipartUploader(UploadConfig config, UploadListener listener) {
        super(config);
        host = config.getAppId() + ".bs2ul.storage.example";
        defaultHost = host;
        this.listener = listener;
    }

    public long getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(long partNumber) {
        this.partNumber = partNumber;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    // Hides the Authorization value before a request header is logged.
    private static String maskAuthorization(String req) {
        // (?m) makes ^ and $ match at each line, so only the Authorization header line changes,
        // for example "Authorization: abc" becomes "Authorization: ***".
        return req.replaceAll("(?m)^(Authorization:).*$", "$1 ***");
    }

    /**
     * Sends a POST with an empty "uploads" parameter for fileName and parses the reply into
     * uploadInfo; the caller must check the returned status code.
     */
    public InitMultipartResponse initMultipartUpload(String fileName, String mime)
            throws Exception {
        String date = String.valueOf(Calendar.getInstance()
                .getTimeInMillis() / 1000);
        long d1 = 0;

        request.reset();
        request.setPath(fileName);
        request.setMethod("POST");
        request.addParam("uploads", "");
        request.addHeader("Host", host);
        request.addHeader("Date", dateFormat.format(Calendar
                .getInstance().getTime()));
        request.addHeader("Authorization", config.getAppKey());

        // An empty mime leaves out the Content-Type header.
        if (!"".equals(mime)) {
            request.addHeader("Content-Type", mime);
        }

        String req = request.toString();
        Bs2Log.log("req header:\r\n" + maskAuthorization(req));

        Bs2Log.log("req ip :\r\n" + cachedIp);
        d1 = System.currentTimeMillis();
        socket.getOutputStream().write(req.getBytes());
        Bs2Log.log("multipartUploadTime:init"
                + (System.currentTimeMillis() - d1));

        HttpResponse2 resp1 = new HttpResponse2();
        resp1.parse(socket.getInputStream());

        // The zone must be parsed before connectToZone runs, because that is where the zone comes
        // from; partNumber is reset so the first part of a new upload is sent as number 0.
        this.uploadInfo.parse(resp1);
        partNumber = 0;
        connectToZone();

        return this.uploadInfo;
    }

    /**
     * When the last response names a different zone, later requests must go there, so the host
     * changes, cachedIp is cleared and the socket reconnects before any part is sent.
     */
    private void connectToZone() throws Exception {
        // The null check comes first because compareTo would throw on a null zone; an equal zone
        // keeps the current connection.
        if (this.uploadInfo.getZone() != null
                && host.compareTo(this.uploadInfo.getZone()) != 0) {
            host = this.uploadInfo.getZone();
            cachedIp = "";
            connect();
        }
    }

    /**
     * Sends dataLen bytes of data as one part, writing the header and then the body on the same
     * stream, tagged with the current partNumber and upload id.
     */
    public UploadResponse uploadPart(byte[] data, int dataLen)
            throws Exception {
        String date = String.valueOf(Calendar.getInstance()
                .getTimeInMillis() / 1000);

        long d1 = 0;
        long d2 = 0;

        request.reset();
        request.setPath(objectKey);
        request.setMethod("PUT");
        request.addParam("partnumber", String.valueOf(partNumber));
        request.addParam("uploadid", this.uploadInfo.getUploadId());
        // Parts go to the zone host from uploadInfo rather than to the host field.
        request.addHeader("Host", this.uploadInfo.getZone());
        request.addHeader("Date", dateFormat.format(Calendar
                .getInstance().getTime()));
        request.addHeader("Content-Length", String.valueOf(dataLen));
        request.addHeader("Authorization", config.getAppKey());

        String req = request.toString();

        Bs2Log.log("req header:\r\n" + maskAuthorization(req));

        Bs2Log.log("req ip :\r\n" + cachedIp);

        d1 = System.currentTimeMillis();
        socket.getOutputStream().write(req.getBytes());
        socket.getOutputStream().write(data, 0, dataLen);
        d2 = System.currentTimeMillis();

        Bs2Log.log("multipartUploadTime:part d2-d1:" + (d2 - d1));

        HttpResponse2 resp1 = new HttpResponse2();
        resp1.parse(socket.getInputStream());
        // Only a 200 reply advances the number, so a failed part keeps its number for a resend;
        // parts 0, 1 and 2 accepted leave partNumber at 3.
        if (resp1.getStatusCode() == 200) partNumber++;
        return new UploadResponse(resp1);
    }


    /**
     * Stores mime as the content type used by finishUpload and then delegates to it.
     */
    public UploadResponse completeUpload(String mime) throws Exception {
        setContentType(mime);
        return finishUpload();
    }

    /**
     * Closes the upload by posting the part count as JSON; with partNumber 3 the body is {
     * "partcount":3}.
     */
    public UploadResponse finishUpload() throws Exception {
        String date = String.valueOf(Calendar.getInstance()
                .getTimeInMillis() / 1000);

        String content = "{ \"partcount\":" + partNumber + "}";

        request.reset();
        request.setPath(objectKey);
        request.setMethod("POST");
        request.addParam("uploadid", this.uploadInfo.getUploadId());
        request.addHeader("Host", this.uploadInfo.getZone());
        request.addHeader("Date", dateFormat.format(Calendar
                .getInstance().getTime()));
        request.addHeader("Authorization", config.getAppKey());

        // An empty content type leaves out the header.
        if (!"".equals(contentType)) {
            request.addHeader("Content-Type", contentType);
        }

        // content.length() is used as the byte count; this holds because the body is ASCII text
        // and digits.
        request.addHeader("Content-Length", String.valueOf(content.length()));
        String req = request.toString();

        Bs2Log.log("req header:\r\n" + maskAuthorization(req));

        socket.getOutputStream().write(req.getBytes());
        socket.getOutputStream().write(content.getBytes());


        HttpResponse2 resp1 = new HttpResponse2();
        resp1.parse(socket.getInputStream());

        return new UploadResponse(resp1);
    }


    /**
     * Asks the zone host for the last part stored under the current upload id; the part loop calls
     * it after a failed part to learn which part number to continue from.
     */
    public UploadInfoResponse queryLastPart() throws Exception {
        String date = String.valueOf(Calendar.getInstance()
                .getTimeInMillis() / 1000);

        request.reset();
        request.setPath(objectKey);
        request.setMethod("GET");
        request.addParam("getlastpart", "");
        request.addParam("uploadid", this.uploadInfo.getUploadId());
        request.addHeader("Host", this.uploadInfo.getZone());
        request.addHeader("Date", dateFormat.format(Calendar.getInstance().getTime()));
        request.addHeader("Authorization", config.getAppKey());

        String req = request.toString();

        Bs2Log.log("req header:\r\n" + maskAuthorization(req));

        socket.getOutputStream().write(req.getBytes());

        HttpResponse2 resp1 = new HttpResponse2();
        resp1.parse(socket.getInputStream());

        return new UploadInfoResponse(resp1);
    }

    /**
     * Asks for file information by objectKey, using a Host header built from the app id rather
     * than the host field, but writes it on the current socket. MultiUploadFileTask treats 200 as
     * a known object and 404 as a reason to start a new upload.
     */
    public QueryFileStatusResponse queryFileUploadStatus() throws Exception {
        String date = String.valueOf(Calendar.getInstance()
                .getTimeInMillis() / 1000);

        request.reset();
        request.setPath(objectKey);
        request.setMethod("GET");
        request.addParam("fileinformation", "");
        request.addHeader("Host", config.getAppId() + ".bs2dl.storage.example");
        request.addHeader("Date", dateFormat.format(Calendar.getInstance().getTime()));
        request.addHeader("Authorization", config.getAppKey());

        String req = request.toString();

        Bs2Log.log("queryFileUploadStatus", "req header:\r\n" + maskAuthorization(req));

        socket.getOutputStream().write(req.getBytes());

        HttpResponse2 resp1 = new HttpResponse2();
        resp1.parse(socket.getInputStream());

        return new QueryFileStatusResponse(resp1);
    }

    /**
     * Asks for the last stored part of objectKey without an upload id; the reply's current size,
     * part number, zone and upload id drive a resume.
     */
    public QueryPartResponse queryFileLastPart(QueryFileStatusResponse statusRet)
            throws Exception {
        String date = String.valueOf(Calendar.getInstance().getTimeInMillis() / 1000);

        request.reset();
        request.setPath(objectKey);
        request.setMethod("GET");
        request.addParam("getlastpart", "");
        request.addHeader("Host", config.getAppId() + ".bs2.storage.example");
        request.addHeader("Date", dateFormat.format(Calendar.getInstance().getTime()));
        request.addHeader("Authorization", config.getAppKey());

        String req = request.toString();

        Bs2Log.log("queryFileLastPart", "req header:\r\n" + maskAuthorization(req));

        socket.getOutputStream().write(req.getBytes());

        HttpResponse2 resp = new HttpResponse2();
        resp.parse(socket.getInputStream());

        return new QueryPartResponse(resp);
    }


    /**
     * Uploads one byte array of up to 16 MiB in a single PUT and reports progress 0, then 50 once
     * the request is built, then 100 in deliverResult.
     */
    public class UploadFileTask extends ManagedTask {

        public UploadFileTask() {
            taskName = "UploadFileTask";
            // Resets host to the upload host, so a zone switch from an earlier multipart upload
            // does not carry over.
            host = config.getAppId() + ".bs2ul.storage.example";
        }

        @Override
        protected Result doTask(TaskParams... params) {
            startTime = System.currentTimeMillis();
            listener.onBeginOfTask();

            // 16 * 1024 * 1024 = 16,777,216 bytes; an array of 16,777,217 bytes returns 40104
            // without connecting.
            final int maxFileSize = 16 * 1024 * 1024;
            TaskParams param = params[0];
            listener.onProgress(0);
            try {
                byte[] data = param.getBytes("binaryData");
                // A missing "binaryData" returns 40103 before any connection is made; the finally
                // block still calls disconnect.
                if (data == null) {
                    return new Result(40103);
                }

                if (data.length > maxFileSize) {
                    return new Result(40104);
                }
                int dataLen = data.length;

                String mime = param.getString("mime");
                String fileName = param.getString("fileName");
                int expireDay = param.getInt("expireDay");

                connectIfNeeded();

                String date = String.valueOf(Calendar.getInstance()
                        .getTimeInMillis() / 1000);

                request.reset();
                // An empty or null fileName leaves the request path unset.
                if (!TextUtils.isEmpty(fileName)) {
                    request.setPath(fileName);
                }
                request.setMethod("PUT");
                request.addHeader("Host", host);
                request.addHeader("Date", dateFormat.format(Calendar
                        .getInstance().getTime()));
                request.addHeader("Authorization", config.getAppKey());

                if (!"".equals(mime)) {
                    request.addHeader("Content-Type", mime);
                }
                request.addHeader("Content-Length", String.valueOf(data.length));

                // The expiry header is today plus expireDay days, formatted with dateFormat; zero
                // or a negative value leaves it out.
                if (expireDay > 0) {
                    Calendar cal = Calendar.getInstance();
                    cal.add(Calendar.DATE, expireDay);
                    request.addHeader("x-bs2-expiry-date", dateFormat.format(cal.getTime()));
                }

                String req = request.toString();
                listener.onProgress(50);
                Log.i("Bs2UploadTest", "req header:\r\n" + maskAuthorization(req));
                socket.getOutputStream().write(req.getBytes());
                socket.getOutputStream().write(data, 0, dataLen);

                HttpResponse2 resp1 = new HttpResponse2();
                resp1.parse(socket.getInputStream());

                // The URL given to the listener is the reply's etag header, set after parse so it
                // replaces any URL from the parse.
                FileUrlResponse fileUrlResponse = new FileUrlResponse();
                fileUrlResponse.parse(resp1);
                fileUrlResponse.setUrl(resp1.getHeader("etag"));
                listener.onResult(fileUrlResponse);

                return new Result(0);
            } catch (Exception ex) {
                // Any exception becomes the task result, and the finally block disconnects on
                // every return path.
                return new Result(ex);
            } finally {
                disconnect();
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverResult((Result) result);
        }

        /**
         * The timeout check does not depend on the result, so a success that took more than 200
         * seconds reports both a 40108 error and progress 100.
         */
        @Override
        protected void deliverResult(Result ret) {
            disconnect();
            listener.onEndOfTask();
            if (isTimedOut()) {
                listener.OnError(new Result(40108));
            }

            if (ret.getErrorCode() != 0) {
                listener.OnError(ret);
            } else {
                listener.onProgress(100);
            }
        }

        private boolean isTimedOut() {
            // With startTime 0, a time of 200,001 gives 1 > 0, which means timed out; exactly
            // 200,000 gives 0, which does not.
            return (System.currentTimeMillis() - startTime - timeoutMillis) > 0;
        }
    }

    /*
     * 内部任务类, 分块上传
     */
    public class MultiUploadFileTask extends ManagedTask {
        /**
         * getTaskName returns this value; the spelling is used as it stands.
         */
        public static final String TASK_NAME = "MuiltUploadFileTask";

        @Override
        protected Result doTask(TaskParams... params) {
            startTime = System.currentTimeMillis(); // 记录开始时间
            listener.onBeginOfTask();

            TaskParams param = params[0];
            RandomAccessFile fd = null;
            try {
                connectIfNeeded();
                String path = param.getString("path");
                String fileName = param.getString("fileName");
                String mime = param.getString("mime");

                // 上传文件
                fd = new RandomAccessFile(path, "r");

                long fileSize = fd.length();
                // A buffer size of zero or less becomes 4,096,000 bytes; a smaller file shrinks
                // the buffer to its own size, so a 1,000-byte file uses a 1,000-byte buffer and
                // one part.
                int buffSize = param.getInt("buffersize");
                if (buffSize <= 0)
                    buffSize = 4096000;

                if (fileSize < buffSize)
                    buffSize = (int) fileSize;

                // objectKey must be set first, because the status queries and every part use it as
                // the path.
                setObjectKey(fileName);
                try {
                    byte[] data = new byte[buffSize];

                    long retLen = 0;
                    long uploadLen = 0;

                    boolean resumeUpload = false;
                    // 进度
                    publishProgress(0);
                    listener.onProgress(0);
                    int progress = 0;

                    // An empty fileName skips both status queries, so resumeUpload stays false and
                    // a new upload starts.
                    if (!"".equals(fileName)) {
                        QueryFileStatusResponse statusRet = queryFileUploadStatus();
                        // 401 or 407 returns 40102, 403 returns 40106, 404 falls through to a new
                        // upload, and any other non-200 code returns 40105.
                        if (statusRet.getStatusCode() != 200) {
                            if (statusRet.getStatusCode() == 407 || statusRet.getStatusCode() == 401) {
                                return new Result(40102);
                            } else if (statusRet.getStatusCode() == 403) {
                                return new Result(40106);
                            } else if (statusRet.getStatusCode() != 404) {
                                return new Result(40105);
                            } else {
                                Bs2Log.log("--statusRet.getCode()--" + statusRet.getStatusCode());
                                resumeUpload = false;
                            }

                        } else {
                            // A 200 reply whose isUploaded is false stops with 40109 before the
                            // last part is queried.
                            if (!statusRet.isUploaded()) {
                                return new Result(40109);
                            }
                            QueryPartResponse lastPartRet = queryFileLastPart(statusRet);
                            if (lastPartRet.getStatusCode() != 200) {
                                // Every non-404 failure disconnects before returning; 404 keeps
                                // the connection because initMultipartUpload reuses it next.
                                if (lastPartRet.getStatusCode() != 404) disconnect();
                                if (lastPartRet.getStatusCode() == 407 || lastPartRet.getStatusCode() == 401) {
                                    return new Result(40102);
                                } else if (lastPartRet.getStatusCode() != 404) {
                                    if (lastPartRet.getStatusCode() == 403) {
                                        return new Result(40106);
                                    } else {
                                        return new Result(40105);
                                    }
                                } else {
                                    Bs2Log.log("--lastPartRet.getCode()--" + lastPartRet.getStatusCode());
                                    resumeUpload = false;
                                }
                            } else {
                                // Resume: if currentSize is 8,192,000 and the last part is 1,
                                // reading restarts at byte 8,192,000 as part 2, and uploadLen
                                // starts at 8,192,000 so progress counts the stored bytes.
                                resumeUpload = true;
                                fd.seek(lastPartRet.getCurrentSize());
                                uploadLen = lastPartRet.getCurrentSize();

                                setPartNumber(lastPartRet.getPartNumber() + 1);

                                // Zone and upload id are copied into uploadInfo before
                                // connectToZone, because it reads the zone from there and the
                                // later requests read both.
                                uploadInfo.setZone(lastPartRet.getZone());
                                uploadInfo.setUploadId(lastPartRet.getUploadId());
                                connectToZone();
                            }
                        }
                    }

                    // 不能续传，重新上传
                    if (resumeUpload == false) {
                        // 初始化信息
                        InitMultipartResponse resp = initMultipartUpload(fileName, mime);
                        Bs2Log.log("init ret info:");
                        Bs2Log.log(resp.toString());
                        // After a disconnect: 401 or 407 returns 40102, 404 returns 40103, 403
                        // returns 40106, and any other code returns 40105.
                        if (resp.getStatusCode() != 200) {
                            disconnect();
                            if (resp.getStatusCode() == 407 || resp.getStatusCode() == 401) {
                                return new Result(40102);
                            } else if (resp.getStatusCode() == 404) {
                                return new Result(40103);
                            } else if (resp.getStatusCode() != 403) {
                                return new Result(40105);
                            } else {
                                return new Result(40106);
                            }
                        }
                    }

                    // 上传
                    UploadResponse partRet;
                    UploadInfoResponse infoRet;
                    boolean okDataLen = true;
                    // When okDataLen is false the buffer still holds the failed part, and it is
                    // resent with the same retLen. There is no retry count: the loop ends when
                    // read returns 0 or -1, when a call throws, or when a part fails and no part
                    // has gone through for the task timeout.
                    long lastPartTime = System.currentTimeMillis();
                    do {
                        float presize = 1;
                        if (okDataLen) {
                            // At end of file, read can return fewer bytes than the buffer holds;
                            // retLen is passed as the length, so only those bytes are sent.
                            retLen = fd.read(data);
                            if (retLen <= 0) {
                                break;
                            }
                        }

                        Bs2Log.log("datalen:" + data.length + ", retlen:" + retLen);
                        partRet = uploadPart(data, (int) retLen);
                        if (partRet.getStatusCode() != 200) {
                            Bs2Log.log("upload part error:");
                            // The timeout counts from the last accepted part, or from loop start,
                            // and is checked only after a failure, never on a run of successes.
                            if (System.currentTimeMillis() - lastPartTime > timeoutMillis) {
                                return new Result(40108);
                            }
                            Bs2Log.log(partRet.toString());
                            infoRet = queryLastPart();
                            // If the query also fails, the same buffer is resent with the
                            // unchanged part number.
                            if (infoRet.getStatusCode() != 200) {
                                Bs2Log.log("query part info error:");
                                Bs2Log.log(infoRet.toString());
                                okDataLen = false;
                                continue;
                            } else {
                                // The server's part number replaces the local one, and the same
                                // buffer is resent under it.
                                setPartNumber(infoRet.getPartNumber());
                                okDataLen = false; //do not read new data
                            }
                            continue;
                        } else {
                            okDataLen = true; //read new data
                            lastPartTime = System.currentTimeMillis();
                        }

                        uploadLen += retLen;
                        // With 4,096,000 of 10,240,000 bytes sent, presize is 40.0 and the
                        // listener gets 40.
                        presize = ((float) uploadLen / (float) fileSize) * 100;
                        // 进度
                        progress = (int) presize;
                        listener.onProgress(progress);
                        publishProgress((int) presize);
                    } while (true);

                    // This runs only when read returns 0 or -1; its status is not checked here, so
                    // the listener receives the reply and the task returns 0 either way.
                    UploadResponse ret = finishUpload();
                    Bs2Log.log("upload complete  resp:");
                    Bs2Log.log(ret.toString());
                    listener.onResult(ret);
                    return new Result(0);
                } catch (Exception e) {
                    e.printStackTrace();
                    return new Result(e);
                }
            } catch (Exception e) {
                return new Result(e);
            } finally {
                if (fd != null) {
                    try {
                        fd.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverResult((Result) result);
        }

        @Override
        protected void deliverResult(Result ret) {
            disconnect();
            listener.onEndOfTask();

            if (ret.getErrorCode() != 0) {
                listener.OnError(ret);
            }
        }

        /**
         * True once more than timeoutMillis has passed since startTime, using the same formula as
         * the single-upload task.
         */
        private boolean isTimedOut() {
            return (System.currentTimeMillis() - startTime - timeoutMillis) > 0;
        }

        @Override
        public String getTaskName() {
            return MultiUploadFileTask.TASK_NAME;
        }
    }

}
