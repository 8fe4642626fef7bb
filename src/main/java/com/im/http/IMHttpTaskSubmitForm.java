/*
 * Posts a multipart form to a media server URL, moving to the next host in a fixed list when the
 * server answers with an error other than 400. doSubmit makes up to three attempts on one client
 * and stores the status and response body in a FormSubmitResult. It then notifies the UI thread
 * with code 60001, the message id, the retry count and the last URL tried. The form and message id
 * are fixed at construction, so each instance serves one upload.
 */
package com.im.http;

import android.os.Build;

import com.im.mobile.IMHandlerMgr;
import com.dalremex.utils.IMLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class IMHttpTaskSubmitForm
{
    private static final String tag = "formlog";
    public static final int TIMEOUT_SOCKET = (int) TimeUnit.SECONDS.toMillis(60);
    public static final int TIMEOUT_CONNECTION = (int) TimeUnit.SECONDS.toMillis(10);
    /**
     * Order matters: attempt n goes to entry n-1, and doSubmit swaps hosts by replacing the
     * previous entry's text inside the URL.
     */
    private static final String[] MEDIA_SERVER = {"ss.host.example", "dxss.host.example", "wtss.host.example"};
    private static final String USER_AGENT;

    static
    {
        StringBuilder androidUa = new StringBuilder();
        androidUa.append("Android").append(Build.VERSION.RELEASE);
        USER_AGENT = androidUa.toString();
    }

    FormSubmitResult mResult = new FormSubmitResult();
    private HttpMultipartEntity mForm;
    private long mMsgId;

    public IMHttpTaskSubmitForm(HttpMultipartEntity form, long msgId)
    {
        super();
        this.mForm = form;
        this.mMsgId = msgId;
    }

    protected boolean isSuccess(int statusCode)
    {
        return statusCode / 100 == 2;
    }

    /**
     * Reads the stream to its end and decodes the bytes with the platform default charset.
     */
    protected String inStream2String(InputStream is) throws Exception {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = is.read(buffer)) != -1) {
            baos.write(buffer, 0, len);
        }
        byte[] data = baos.toByteArray();
        baos.close();
        return new String(data);// 以默认的字符集编码转换为string。
    }

    public boolean doSubmit(String url)
    {
        mResult.mResult = HttpResultBase.Result.Fail_Unknown;
        DefaultHttpClient httpClient = HttpMgr.instance().getNewHttpClient();
        int trycount = 0;
        try
        {
            HttpParams httpParameters = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParameters, TIMEOUT_CONNECTION);
            HttpConnectionParams.setSoTimeout(httpParameters, TIMEOUT_SOCKET);
            httpClient.getParams().setParameter(CoreProtocolPNames.USER_AGENT, USER_AGENT);

            // The starting URL must contain the first host; otherwise the replace below changes
            // nothing and retries go to the same URL.
            String prvServer = null, curServer = MEDIA_SERVER[0];
            do
            {
                trycount++;
                IMLog.info(this, "HttpMultipartPost, start to upload,try upload count:%d", trycount);
                HttpPost post = new HttpPost(url);
                post.setHeader("Accept", "*/*");
                post.setHeader("Cache-Control", "no-cache");
                post.setHeader("Keep-alive", "115");
                post.setEntity(mForm);
                HttpResponse response = httpClient.execute(post);
                mResult.mStatusCode = response.getStatusLine().getStatusCode();
                IMLog.info(this, "post result status code:%d", mResult.mStatusCode);
                if (!isSuccess(mResult.mStatusCode))
                {
                    // A 400 is taken as a rejected token and is not retried.
                    if (mResult.mStatusCode == HttpStatus.SC_BAD_REQUEST) {
                        mResult.mResult = HttpResultBase.Result.Token_InVailid;
                    } else {
                        // A third failure ends the loop with Fail_Server.
                        if (trycount == 3) {
                            mResult.mResult = HttpResultBase.Result.Fail_Server;
                            break;
                        }

                        // retry on the next media server
                        prvServer = curServer;
                        // Trace: after attempt 1 fails, "ss.host.example" becomes
                        // "dxss.host.example"; after attempt 2 fails, that becomes
                        // "wtss.host.example".
                        curServer = MEDIA_SERVER[trycount];
                        url = url.replace(prvServer, curServer);

                        // trycount is below 3 whenever this line is reached, so the loop always
                        // continues here.
                        if (trycount < 3) continue;
                    }
                }
                else
                {
                    HttpEntity entity = response.getEntity();
                    InputStream ins = entity.getContent();
                    mResult.content = inStream2String(ins);
                    IMLog.info(tag, "YyHttpTaskSubmitForm.doSubmit, mResult.content = ");
                    ins.close();

                    mResult.mResult = HttpResultBase.Result.Success;
                }
                // Reached after a success or a 400, so the loop ends after one pass.
                break;
            }
            while (true);
        }
        catch (Exception e)
        {
            // Any exception ends the attempts at once, and no other host is tried.
            e.printStackTrace();
            IMLog.info(this, "post failed, %s", e.toString());
            mResult.mResult = HttpResultBase.Result.Fail_Exception;
        }
        finally
        {
            if (httpClient != null)
            {
                IMLog.info(this, "YyHttpTaskSubmitForm.doSubmit, close httpclient");
                httpClient.getConnectionManager().shutdown();
            }
        }
        IMLog.info(this, "YyHttpTaskSubmitForm, end to upload, result = %s, statusCode = %d", mResult.mResult, mResult.mStatusCode);
        // trycount - 1 is the number of retries: 0 when the first attempt decided the outcome, 2
        // when all three hosts were tried.
        IMHandlerMgr.instance().notify2UIThread(60001, mMsgId, (trycount - 1), url, mResult.mResult);
        return (mResult.mResult == HttpResultBase.Result.Success);
    }

    /**
     * 提交结果
     */
    public static class FormSubmitResult extends HttpResultBase
    {
        /**
         * Response body of a successful submit, decoded as text.
         */
        public String content;
    }
}
