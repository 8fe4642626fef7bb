/*
 * Runs a background HTTP worker: each ThreadPoolTask loops on HttpManager.getTask() and sends each
 * TaskInfo as a GET or a POST over HttpURLConnection. A successful body is kept in memory as a
 * JSONObject or a ByteBuffer, and is also copied into a ".tmp" file that is renamed into place
 * once the read succeeds. Whatever the outcome, the TaskInfo is then wrapped in an HttpBLock and
 * handed to VLScheduler. There the block reports request timing to StatisticsLogic and calls the
 * TaskInfo's callbacks. The TaskInfo.getInfo factories tag requests whose URL matches a fixed
 * pattern table with a statistics event id and a start time.
 */
package com.duowan.makefriends.http;

import android.os.SystemClock;

import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLDebug;
import com.duowan.makefriends.vl.VLScheduler;
import com.yy.mobile.util.log.LogFacade;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one thread; all per-request state lives in the TaskInfo passed down the call
 * chain, so the instance itself holds no mutable fields.
 */
public class ThreadPoolTask implements Runnable {
    /**
     * Chunk size for every read in this class, both body reads and error-stream reads.
     */
    private static final int BUFFER_LEN = 1024;

    /**
     * The cache location is the app's files directory plus "/httpcache/" plus an MD5-based name
     * that HttpHelper derives from the URL, so the same URL always maps to the same file.
     */
    public static String getCacheFileByUrl(String url) {
        return VLApplication.getApplication().getFilesDir() + "/httpcache/" + HttpHelper.getMd5CacheFileName(url);
    }
    @Override
    public void run() {
        // run never returns. How often it loops when no task is available depends on
        // HttpManager.getTask, which may return null, and null results are simply skipped.
        while (true) {
            TaskInfo taskInfo = HttpManager.getManager().getTask();
            if (taskInfo != null) {
                if (taskInfo.isPost) {
                    doPost(taskInfo);
                } else {
                    doGet(taskInfo);
                }
            }
        }
    }

    /**
     * Only 200 and 304 are treated as success candidates. For any other code nothing is read,
     * result stays false, and processResult still runs so callbacks always fire.
     */
    private void doGet(TaskInfo info) {
        HttpURLConnection httpUrl = null;
        BufferedInputStream bis = null;
        ByteArrayOutputStream bos = null;
        FileOutputStream fos = null;
        try {
            URL url = new URL(info.url);
            httpUrl = (HttpURLConnection)url.openConnection();
            // Both connect and read are limited to 20 seconds. A timeout surfaces as an
            // IOException and ends in the failure path.
            httpUrl.setConnectTimeout(20000);
            httpUrl.setReadTimeout(20000);
            httpUrl.connect();

            int responseCode = httpUrl.getResponseCode();
            // A 304 is processed exactly like a 200, so whatever body the connection returns for
            // it is what gets parsed or stored.
            if (200 == responseCode || 304 == responseCode) {
                // 从连接读入数据流, 这进行目标地址的访问 已经数据的读取 代码
                bis = new BufferedInputStream(httpUrl.getInputStream());
                if (!info.cacheFilePath.isEmpty()) {
                    File target;
                    // With a fileName the body goes to cacheFilePath + fileName + ".tmp"; without
                    // one it goes to cacheFilePath + ".tmp". Either is renamed only after a complete read.
                    if (!info.fileName.isEmpty()) {
                        target = new File(info.cacheFilePath + info.fileName + ".tmp");
                    } else {
                        target = new File(info.cacheFilePath + ".tmp");
                    }
                    // An existing temp file is only marked for deletion at VM exit, not removed
                    // now. Opening the FileOutputStream below truncates it, so the new body
                    // overwrites the old contents.
                    if (target.exists()) {
                        target.deleteOnExit();
                    } else {
                        if (!target.getParentFile().exists()) {
                            target.getParentFile().mkdirs();
                        }
                        target.createNewFile();
                    }
                    fos = new FileOutputStream(target);
                }
                // 把数据读出来到内存，如果有缓存路径，就还需要写入到缓存文件
                bos = new ByteArrayOutputStream();
                // The body is copied chunk by chunk into both the memory buffer and, when caching,
                // the temp file, so both end with identical bytes.
                byte[] buf = new byte[BUFFER_LEN];
                while (true) { // 循环读取缓冲区
                    int actualReadBytes = bis.read(buf, 0, BUFFER_LEN);
                    if (actualReadBytes == -1) {
                        break;
                    }
                    if (fos != null) {
                        fos.write(buf, 0, actualReadBytes);
                    }
                    bos.write(buf, 0, actualReadBytes);
                }
                // bos.toString() decodes with the platform default charset. A body that is not a
                // JSON object throws JSONException, which leaves result false.
                if (info.toJson) {
                    info.jsonObject = new JSONObject(bos.toString());
                } else {
                    // After put, the buffer's position equals its capacity. A reader using
                    // relative gets must flip or rewind it first.
                    info.resultBytes = ByteBuffer.allocate(bos.size());
                    info.resultBytes.put(bos.toByteArray());
                }
                // Set last, so any exception during connect, read or parse leaves result false.
                // The rename-or-discard step below depends on that.
                info.result = true;
            }
        } catch (final MalformedURLException e) {
            e.printStackTrace();
        } catch (final IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (SecurityException secE) {
            secE.printStackTrace();
        } catch (Exception e) {
            // Catch-all for any other exception, so a failing GET still reaches the cache cleanup
            // and processResult instead of ending run's loop.
            e.printStackTrace();
        } finally {
            // 关闭输入流
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // 关闭 ByteArrayOutputStream 流
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs after the finally block so the output stream is closed before the rename. The
        // ".tmp" file is renamed to cacheFilePath + fileName (just cacheFilePath without a
        // fileName).
        if (!info.cacheFilePath.isEmpty()) {
            // An empty fileName makes dest equal to cacheFilePath, matching the temp name chosen
            // above. Example: cacheFilePath "/a/b" with fileName "c" writes "/a/b/c.tmp" and
            // renames it to "/a/b/c".
            String dest = info.cacheFilePath + info.fileName;
            File tmp = new File(dest + ".tmp");
            if (info.result) {
                tmp.renameTo(new File(dest));
            } else {
                tmp.deleteOnExit();
            }
        }
        // Called on every path, success or failure, after the streams are closed.
        processResult(info);
    }

    /**
     * Sends the form body built by HttpHelper.getPostData and accepts only 200. This method
     * ignores fileName, so its cache temp is always cacheFilePath + ".tmp". No generic Exception
     * is caught here: a runtime exception other than SecurityException skips the rename and
     * processResult and leaves run.
     */
    private void doPost(TaskInfo info) {
        HttpURLConnection connection = null;
        OutputStream dataout = null;
        BufferedInputStream in = null;
        ByteArrayOutputStream bos = null;
        FileOutputStream fos = null;
        try {
            URL url = new URL(info.url);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type","application/x-www-form-urlencoded");

            // Content-Length is set from the exact byte array that is written below.
            byte[] postData = HttpHelper.getPostData(info);
            connection.setRequestProperty("Content-Length", String.valueOf(postData.length));
            // A failed write is swallowed so the server's response code is still read. The outer
            // IOException catch handles only failures from close().
            try {
                dataout = connection.getOutputStream();
                dataout.write(postData, 0, postData.length);
                dataout.flush();
            } catch (IOException e) {
                // 写入失败时仍继续读取响应码
            } finally {
                if (dataout != null) {
                    dataout.close();
                }
            }

            InputStream errorinput = null;
            int responseCode = connection.getResponseCode();
            // The code expects a POST never to yield 304 and checks this through VLDebug.Assert.
            // Only a 200 opens the input stream.
            VLDebug.Assert(304 != responseCode);
            if (200 == responseCode) {
                in = new BufferedInputStream(connection.getInputStream());
            } else { // 非 200 时读取一下 connection.getErrorStream() 里面的内容
                try {
                    errorinput = connection.getErrorStream();
                    if (errorinput != null) {
                        byte[] readbuf = new byte[BUFFER_LEN];
                        // At most two reads of up to 1024 bytes each are made from the error
                        // stream, and the bytes are thrown away. in stays null, so result stays
                        // false.
                        errorinput.read(readbuf);
                        errorinput.read(readbuf);
                    }
                }  catch (IOException e) {
                    // 忽略读取 errorStream 时的异常
                } finally {
                    if (errorinput != null) {
                        errorinput.close();
                    }
                }
            }

            // 只有 200 时才读取响应内容
            if (in != null) {
                // 创建目标文件的存储目录，新写文件都先写 .tmp 后缀的临时文件
                if (!info.cacheFilePath.isEmpty()) {
                    // Same temp-file scheme as doGet, keyed only by cacheFilePath.
                    File target = new File(info.cacheFilePath + ".tmp");
                    if (target.exists()) {
                        target.deleteOnExit();
                    } else {
                        if (!target.getParentFile().exists()) {
                            target.getParentFile().mkdirs();
                        }
                        target.createNewFile();
                    }
                    fos = new FileOutputStream(target);
                }
                // 把数据读出来到内存，如果有缓存路径，就还需要写入到 .tmp 临时文件
                bos = new ByteArrayOutputStream();
                byte[] buf = new byte[BUFFER_LEN];
                while (true) { // 循环读取缓冲区
                    int actualReadBytes = in.read(buf, 0, BUFFER_LEN);
                    if (actualReadBytes == -1) {
                        break;
                    }
                    if (fos != null) {
                        fos.write(buf, 0, actualReadBytes);
                    }
                    bos.write(buf, 0, actualReadBytes);
                }
                // Same JSON or ByteBuffer handling as doGet; result becomes true only after this
                // succeeds.
                if (info.toJson) {
                    info.jsonObject = new JSONObject(bos.toString());
                } else {
                    info.resultBytes = ByteBuffer.allocate(bos.size());
                    info.resultBytes.put(bos.toByteArray());
                }
                info.result = true;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (SecurityException secE) {
            secE.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // 关闭 ByteArrayOutputStream 流
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // A successful POST renames cacheFilePath + ".tmp" to cacheFilePath; a failed one marks
        // the temp file for deletion at VM exit.
        if (!info.cacheFilePath.isEmpty()) {
            File tmp = new File(info.cacheFilePath + ".tmp");
            if (info.result) {
                tmp.renameTo(new File(info.cacheFilePath));
            } else {
                tmp.deleteOnExit();
            }
        }
        processResult(info);

    }

    /**
     * The worker thread does not run callbacks itself. It hands the TaskInfo to VLScheduler and
     * goes straight back to getTask.
     */
    private void processResult(TaskInfo info) {
        VLScheduler.instance.schedule(0, 0, new HttpBLock(info));
    }

    /**
     * Scheduled block that delivers one finished TaskInfo to its listeners and then drops every
     * reference to it.
     */
    public static class HttpBLock extends VLBlock {

        private TaskInfo mInfo;

        public HttpBLock(TaskInfo info) {
            mInfo = info;
        }

        /**
         * A cancelled block skips the callbacks but still clears the references. If a callback
         * throws, the exception is logged via LogFacade and the clearing lines are skipped.
         */
        @Override
        protected void process(boolean cancelled) {
            try {
                if (!cancelled && mInfo != null) {
                    // Timing is reported only for successful requests that matched the pattern
                    // table. The value is uptime now minus sendTime, which was set when getInfo
                    // built the TaskInfo, so queue and scheduling delay are included. For example,
                    // created at 10000 ms and processed at 10450 ms reports 450.
                    if(mInfo.result && mInfo.sendTime != 0 && mInfo.eventId != null && !mInfo.eventId.isEmpty()) {
                        StatisticsLogic.getInstance().reportStatisticsDetailEvent(mInfo.eventId, (SystemClock.uptimeMillis() - mInfo.sendTime));
                    }
                    if (mInfo.toJson && mInfo.jsonResponse != null) {
                        mInfo.jsonResponse.onDownload(mInfo.url, mInfo.result, mInfo.jsonObject);
                    }

                    // The byte listener gets resultBytes and cacheFilePath whether or not caching
                    // was requested. On failure resultBytes is null.
                    if (mInfo.response != null) {
                        if (!mInfo.cacheFilePath.isEmpty()) {
                            mInfo.response.onDownload(mInfo.url, mInfo.result, mInfo.resultBytes, mInfo.cacheFilePath);
                        } else {
                            mInfo.response.onDownload(mInfo.url, mInfo.result, mInfo.resultBytes, mInfo.cacheFilePath);
                        }
                    }
                }
                // Clearing the listeners and mInfo makes a second process call do nothing and
                // keeps callers from being retained through this block.
                if (mInfo != null) {
                    mInfo.jsonResponse = null;
                    mInfo.response = null;
                    mInfo = null;
                }
            } catch (Exception e) {
                LogFacade.exception("HttpBLock", "process error %s", e, e.getMessage());
            }
        }
    }

    public static class TaskInfo {

        private static final Object [][] sServerStatistics = new Object[][] {
                new Object[] {
                        Pattern.compile("^(http://)?api.example/(\\d+.?\\d*)/android/getHomeData.*"),
                        "web_getHomeData",
                },
                new Object[] {
                        Pattern.compile("^(http://)?api.example/(\\d+.?\\d*)/android/getRecTabLiveList.*"),
                        "web_getRecTabLiveList"
                },
                new Object[] {
                        Pattern.compile("^(http://)?api.example/(\\d+.?\\d*)/android/getRecAnchorList.*"),
                        "web_getRecAnchorList"
                },
                new Object[] {
                        Pattern.compile("^(http://)?api.example/(\\d+.?\\d*)/android/getRecLiveByStep.*"),
                        "web_getRecLiveByStep"
                },
                new Object[] {
                        Pattern.compile("^(http://)?api.example/(\\d+.?\\d*)/android/getCollectLiveBySsids.*"),
                        "web_getCollectLiveBySsids"
                },
                new Object[] {
                        Pattern.compile("^(http://)?api.example/(\\d+.?\\d*)/android/getLiveListBySid.*"),
                        "web_getLiveListBySid"
                },
                new Object[] {
                        Pattern.compile("^(http://)?api.example/(\\d+.?\\d*)/android/getChatRoomList.*"),
                        "web_getChatRoomList"
                },
                new Object[] {
                        Pattern.compile("^(http://)?api.example/(\\d+.?\\d*)/android/createChatRoom.*"),
                        "web_createChatRoom"
                },
                new Object[] {
                        Pattern.compile("^(http://)?api.example/(\\d+.?\\d*)/android/editRoom.*"),
                        "web_editRoom"
                },
                new Object[] {
                        Pattern.compile("^(http://)?api.example/(\\d+.?\\d*)/android/getChatRoomByUid.*"),
                        "web_getChatRoomByUid"
                },
        };

        /**
         * Returns the event id of the first matching row, or "" when none match. The asserts are
         * checked only when Java assertions are enabled.
         */
        private static String hitServerStatistics(String url) {
            for (int i = 0; i < sServerStatistics.length; i++) {
                assert(sServerStatistics[i][0] instanceof Pattern);
                assert(sServerStatistics[i][1] instanceof String);
                if (((Pattern) sServerStatistics[i][0]).matcher(url).matches()) {
                    return (String) sServerStatistics[i][1];
                }
            }
            return "";
        }

        /**
         * url, cacheFilePath and fileName default to "" because the worker calls isEmpty() on
         * them. A null passed in through a factory causes a NullPointerException there instead.
         */
        public String url = "";
        public String cacheFilePath = "";
        public String fileName = "";
        public ByteBuffer resultBytes = null;
        public HttpResponse response = null;
        public boolean result = false;
        public boolean isPost = false;
        public String localFile = "";
        public String boundary = "";
        HashMap<String, String> parameter = new HashMap<>();
        public String fileNameSendToServer = "";
        public boolean toJson = false;
        public HttpJsonResponse jsonResponse = null;
        public JSONObject jsonObject = null;
        /**
         * Both are set only when the URL matched the pattern table. HttpBLock treats a null or
         * empty eventId, or a sendTime of 0, as "do not report".
         */
        private String eventId;
        private long sendTime = 0;
        /**
         * Builds a byte-response task. An empty cacheFilePath means the body is kept only in
         * memory. isPost stays false, so the task is run as a GET.
         */
        public static TaskInfo getInfo(String url, String cacheFilePath, HttpResponse response) {
            TaskInfo info = new TaskInfo();
            info.url = url;
            info.response = response;
            info.cacheFilePath = cacheFilePath;
            String eventId =  hitServerStatistics(url);
            if (!eventId.isEmpty()) {
                info.eventId = eventId;
                info.sendTime = SystemClock.uptimeMillis();
            }
            return info;
        }

        /**
         * Like the overload above, but a GET stores its file under cacheFilePath + fileName;
         * doPost ignores fileName.
         */
        public static TaskInfo getInfo(String url, String cacheFilePath, String fileName, HttpResponse response) {
            TaskInfo info = new TaskInfo();
            info.url = url;
            info.response = response;
            info.cacheFilePath = cacheFilePath;
            info.fileName = fileName;
            String eventId =  hitServerStatistics(url);
            if (!eventId.isEmpty()) {
                info.eventId = eventId;
                info.sendTime = SystemClock.uptimeMillis();
            }
            return info;
        }

        /**
         * Builds a JSON task with no cache path, so the body is only parsed into jsonObject and
         * passed to jsonResponse.
         */
        public static TaskInfo getInfo(String url, HttpJsonResponse response) {
            TaskInfo info = new TaskInfo();
            info.url = url;
            info.toJson = true;
            info.jsonResponse = response;
            String eventId =  hitServerStatistics(url);
            if (!eventId.isEmpty()) {
                info.eventId = eventId;
                info.sendTime = SystemClock.uptimeMillis();
            }
            return info;
        }

    }

}
