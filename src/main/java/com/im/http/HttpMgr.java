/*
 * Queues media uploads and downloads onto one background thread and maps remote URLs to local file
 * paths. upload builds a multipart form from login data and the file, then hands it to
 * IMHttpTaskSubmitForm. download checks whether a local copy is needed, then hands the URL and a
 * target path under the root dir to IMHttpTaskDownload. The singleton owns the executor, so all
 * callers share one queue, and queued tasks run one at a time in submission order.
 */
package com.im.http;

import android.graphics.BitmapFactory;

import com.im.base.IMModuleInitData;
import com.im.login.LoginData;
import com.dalremex.utils.Base64;
import com.dalremex.utils.BasicFileUtils;
import com.dalremex.utils.IMLog;

import java.io.File;
import java.nio.charset.Charset;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.impl.client.DefaultHttpClient;

public class HttpMgr
{
    private static final String TAG = "HttpMgr";
    private static HttpMgr mInstance = null;
    /**
     * One worker thread, so a long download delays every upload queued behind it, and the reverse.
     */
    private ExecutorService mThreadPool = Executors.newSingleThreadExecutor();

    private HttpMgr()
    {
    }

    public static HttpMgr instance()
    {
        if (mInstance == null)
        {
            mInstance = new HttpMgr();
        }

        return mInstance;
    }

    /**
     * Each call gives a fresh client, and the task classes shut its connection manager down when
     * they finish, so a client is never shared between requests.
     */
    public DefaultHttpClient getNewHttpClient()
    {
        return new DefaultHttpClient();
    }

    /**
     * Returns at once, before the upload has run. The returned screenshot download URL, on the
     * first server, is derived from the file's MD5 and length whether or not the POST later
     * succeeds.
     */
    public String upload(final String path, final UploadImCommon.MediaType type, final long msgid)
    {
        Runnable runnable = new Runnable()
        {
            @Override
            public void run()
            {
                // The host is the first fallback media server; the type only selects the upload
                // script path.
                String postUrl = UploadImCommon.getUploadUrl(path, type, true);
                IMLog.info(TAG, "upload url = %s", postUrl);

                if (BasicFileUtils.isFileExisted(path))
                {
                    final HttpMultipartEntity entity = new HttpMultipartEntity(Charset.forName("UTF-8"));
                    entity.addStringPart("appkey", String.valueOf(IMModuleInitData.getInstance().getAppKey()));
                    entity.addStringPart("account", LoginData.instance().getUserName());
                    entity.addStringPart("uid", String.valueOf(LoginData.instance().getUserID()));
                    String imgtoken = LoginData.instance().getImgToken();
                    // Without an image token the form is never submitted, so no upload result is
                    // posted for this msgid.
                    if (imgtoken == null)
                    {
                        IMLog.error(TAG, "HttpMgr.uploadScreenshot getImgToken==null");
                    }
                    else
                    {
                        IMLog.info(TAG, "imgtoken len:%d", imgtoken.length());
                        // ISO-8859-1 maps each char up to U+00FF to exactly one byte, so the byte
                        // length equals the string length before Base64 encoding.
                        byte[] btoken = imgtoken.getBytes(Charset.forName("ISO-8859-1"));
                        String base64token = Base64.encodeToString(btoken);
                        IMLog.info(TAG, "base64token len:%d,btokenlen:%d", base64token.length(), btoken.length);
                        entity.addStringPart("token", base64token);
                        // The file part is named "screenshot" for every media type.
                        entity.addFileParts("screenshot", path);

                        IMHttpTaskSubmitForm httpTaskSubmitForm = new IMHttpTaskSubmitForm(entity, msgid);
                        httpTaskSubmitForm.doSubmit(postUrl);
                    }
                }
                else
                {
                    IMLog.info(TAG, "Error!File not exsist!");
                }
            }
        };

        mThreadPool.execute(runnable);

        return UploadImCommon.getDownloadUrl(path, UploadImCommon.MediaType.SCREEN_SHOT, 0, false);
    }

    public void download(final String url, final UploadImCommon.MediaType type)
    {
        Runnable runnable = new Runnable()
        {
            @Override
            public void run()
            {
                if (isNeedDownload(url, type))
                {
                    IMHttpTaskDownload httpTaskDownload = new IMHttpTaskDownload();
                    httpTaskDownload.setFilePathString(getLocalPath(url, type));
                    httpTaskDownload.doDownload(url);
                }
            }
        };

        mThreadPool.execute(runnable);
    }

    /**
     * Keeps the text after the last separator. With none, lastIndexOf gives -1 and the whole
     * string is kept. Example: ".../upl_ef/cd/ab/2048-x.png" gives "2048-x.png". Null in gives
     * null out.
     */
    private String getFileName(String filePath)
    {
        String fileName = null;
        if (filePath != null)
        {
            String slash = File.separator;
            int pos = filePath.lastIndexOf(slash) + 1;
            fileName = filePath.substring(pos);
        }

        return fileName;
    }

    private String getImagePathFromUrl(String url)
    {
        return BasicFileUtils.getRootDir() + IMSdkConfig.imageFileDir() + getFileName(url);
    }

    public String getVoicePathFromUrl(String url)
    {
        return BasicFileUtils.getRootDir() + IMSdkConfig.voiceFileDir() + getFileName(url);
    }

    /**
     * Only SCREEN_SHOT and AUDIO get a path; any other type yields null.
     */
    private String getLocalPath(String url, UploadImCommon.MediaType type)
    {
        String localPath = null;

        switch (type)
        {
            case SCREEN_SHOT:
                localPath = getImagePathFromUrl(url);
                break;
            case AUDIO:
                localPath = getVoicePathFromUrl(url);
                break;
            default:
                break;
        }

        return localPath;
    }

    /**
     * A screenshot already on disk as a decodable image is skipped. Audio and other types are
     * always fetched again.
     */
    private boolean isNeedDownload(String url, UploadImCommon.MediaType type)
    {
        if (type == UploadImCommon.MediaType.SCREEN_SHOT)
        {
            if (isImage(getLocalPath(url, type)))
            {
                return false;
            }
        }

        return true;
    }

    /**
     * inJustDecodeBounds reads only the header, so no pixel memory is allocated. A positive width
     * and height mean the file decoded as an image.
     */
    public static boolean isImage(String path)
    {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outHeight > 0 && options.outWidth > 0;
    }
}
