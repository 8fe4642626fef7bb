/*
 * Runs a GET for the task URL and stores the response body as a string in its QueryResult,
 * unzipping it first when the response says it is gzip encoded. The status code and any thrown
 * exception set the outcome to Success, No_Content, Fail_Server or Fail_Exception. The service
 * reads that outcome through getResult after doExecute returns. Each execution builds a new client
 * with ten-second connect and read timeouts and shuts it down in the finally block.
 */
package com.melvirex.duowan.mobile.httpservice;

import android.os.Build;
import android.util.Log;

import com.melvirex.duowan.mobile.utils.LogUtils;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;

public class HttpQueryTask extends HttpTaskBase {
    private static final String TAG = "YyHttpTaskQuery";
    private static final String USER_AGENT = "Android" + Build.VERSION.RELEASE;
	
    private YyHttpRequestWrapper.QueryResult result = new YyHttpRequestWrapper.QueryResult();
    /**
     * These per-task values are used instead of the shared timeouts in HttpTaskBase.
     */
    private int connectTimeout = (int)TimeUnit.SECONDS.toMillis(10);
    private int socketTimeout = (int)TimeUnit.SECONDS.toMillis(10);
    
    @Override
    public HttpResultBase getResult() {
        return result;
    }

	@Override
	protected void doExecute() {
	    LogUtils.infof(TAG,  "YyHttpTaskQuery.begin, url = %s timeout_connection:%d timeout_socket:%d", getUrl(), connectTimeout, connectTimeout);
	    
        HttpClientFactory.HttpClientImpl httpClient = null;
        try {
            BasicHttpParams params = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(params, connectTimeout);
            HttpConnectionParams.setSoTimeout(params, socketTimeout);
            
            httpClient = HttpClientFactory.newClient(params);
            httpClient.getParams().setParameter(CoreProtocolPNames.USER_AGENT, USER_AGENT);
            HttpGet httpGet = new HttpGet(getUrl());
            HttpResponse response = httpClient.execute(httpGet);
            result.statusCode = response.getStatusLine().getStatusCode();

            // Non-2xx codes stop here. A 204 passes this check as a 2xx code, so the next branch
            // is what separates it and leaves body unset.
            if (!isSuccessCode(result.statusCode)) {
                result.result = HttpResultBase.Result.Fail_Server;
            } else if (result.statusCode == HttpStatus.SC_NO_CONTENT) {
                result.result = HttpResultBase.Result.No_Content;
            } else {
                HttpEntity httpEntity = response.getEntity();
                Header header = httpEntity.getContentEncoding();

                // Only an exact "gzip" Content-Encoding is decompressed; any other encoding is
                // decoded straight from the raw bytes.
                if (header != null && header.getValue().equals("gzip")) {
                    result.body = readGzip(httpEntity.getContent());
                } else {
                    result.body = readStream(httpEntity.getContent());
                }
                // Success is set only after the whole body has been read; a failed read jumps to
                // the catch block instead.
                result.result = HttpResultBase.Result.Success;
            }
        } catch (Exception e) {
            result.result = HttpResultBase.Result.Fail_Exception;
            result.exception = e;
            LogUtils.errorf(TAG,  "YyHttpTaskQuery fail, url = %s, e = %s", getUrl(), e);
        } finally {
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }

        LogUtils.infof(TAG,  "YyHttpQuery complete, statusCode = %d, result = %s", result.statusCode, result.result);
	}
	
    /**
     * Wraps the raw stream so readStream decodes decompressed bytes; readStream also closes the
     * wrapper and, with it, the underlying stream.
     */
    private String readGzip(InputStream input) throws Exception {
        Log.d(TAG, "Query result is GZip mode");

        GZIPInputStream gzipStream = new GZIPInputStream(input);
        return readStream(gzipStream);
    }
}
