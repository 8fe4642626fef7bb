/*
 * Downloads one file for a DownloadRequest. It tries each mirror prefix in turn and finally the
 * bare request URL, and it can resume from an existing temp file using an HTTP Range header. Each
 * attempt in downloadFrom builds a new client, records the outcome in the shared result field, and
 * hands the body to a plain or gzip writer from DownloadWriters. init must run before execution,
 * because it copies the target path, resume flag and mirror list from the request; the service
 * reads getResult once the task finishes.
 */
package com.melvirex.duowan.mobile.httpservice;

import android.os.Build;
import android.util.Log;

import com.melvirex.duowan.mobile.utils.CollectionUtils;
import com.melvirex.duowan.mobile.utils.LogUtils;

import java.io.File;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;

public class HttpDownloadTask  extends HttpTaskBase {
    private static final String TAG = "YyHttpTaskDownload";
    private static final String USER_AGENT = "Android" + Build.VERSION.RELEASE;
    
    private DownloadWriters.GzipWriter gzipWriter = new DownloadWriters.GzipWriter();
    private DownloadWriters.PlainWriter plainWriter = new DownloadWriters.PlainWriter();
    
    private String filePath = null;
    private boolean continueDownload;
    /**
     * One result object is reused across every attempt, so it holds only the outcome of the last
     * URL tried.
     */
    private YyHttpRequestWrapper.DownloadResult result = new YyHttpRequestWrapper.DownloadResult();
    private List<String> urls;
    
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
    
    public String getFilePath() {
        return filePath;
    }
    
    @Override
    public void init(YyHttpRequestWrapper.BaseRequest request) {
        super.init(request);
        
        // The cast requires a DownloadRequest; any other request type throws ClassCastException
        // here.
        YyHttpRequestWrapper.DownloadRequest downloadRequest = (YyHttpRequestWrapper.DownloadRequest)request;
        
        setFilePath(downloadRequest.filePath);
        continueDownload = downloadRequest.continueDownload;
        result.filePath = downloadRequest.filePath;
        urls = downloadRequest.urls;
    }
	
    @Override
    public HttpResultBase getResult() {
        return result;
    }
    
    @Override
    public void doExecute() {
    	if (!CollectionUtils.isEmpty(urls)) {
    		for (String serverUrl: urls) {
    			// Each entry is prepended to the task URL, and the loop stops at the first attempt
    			// whose result is Success.
    			this.downloadFrom(serverUrl + getUrl());;
    			if (this.result.result == HttpResultBase.Result.Success) {
    				break;
    			}
    		}
    	}
    	
    	// Runs when no mirror succeeded or no mirrors were given, and tries the task URL as is.
    	if (this.result.result != HttpResultBase.Result.Success) {
    		//下载失败，直接从cdn下载。
    		this.downloadFrom(getUrl());
    	}
    }
    
    public void downloadFrom(String serverUrl) {
    	// 未知失败
        result.result = HttpResultBase.Result.Fail_Unknown;
        
        HttpClientFactory.HttpClientImpl httpClient = null;
        Log.d("DownloadTrace", "YyHttpTaskDownload.doDownload, mFilePathString = " + filePath + ", mContinue = " + continueDownload);
        try {
            BasicHttpParams params = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(params, HttpTaskBase.CONNECT_TIMEOUT);
            HttpConnectionParams.setSoTimeout(params, HttpTaskBase.SOCKET_TIMEOUT);
            
            httpClient = HttpClientFactory.newClient(params);
            httpClient.getParams().setParameter(CoreProtocolPNames.USER_AGENT, USER_AGENT);
            HttpGet httpGet = new HttpGet(serverUrl);
            
            DownloadProgress progress = new DownloadProgress();
            progress.contextObject = result.contextObject;
            progress.url = result.url;
            
            if (continueDownload) {
                File tmpFile = new File(HttpEvents.getTempPath(filePath));
                Log.d("DownloadTrace", "YyHttpTaskDownload.doDownload, tmpFile = " + tmpFile.getPath() + ", exist = " + tmpFile.exists() + ", length = " + tmpFile.length());
                // The temp file's length becomes the resume offset; e.g. 1000 bytes already on
                // disk give a header value of "bytes=1000-".
                if(tmpFile.exists()) {
                    progress.downloadedLength = tmpFile.length();
                }

                if (progress.downloadedLength > 0) {
                    String rangeValue = String.format("bytes=%d-", progress.downloadedLength);
                    Log.d("DownloadTrace", "YyHttpTaskDownload.doDownload, add range header, range = " + rangeValue);
                    httpGet.setHeader("RANGE", rangeValue);
                }
            }
            
            HttpResponse response = httpClient.execute(httpGet);
            result.statusCode = response.getStatusLine().getStatusCode();

            if (!isSuccessCode(result.statusCode)) {
            	// 服务器返回的状态码不是2XX
                Log.e("DownloadTrace", "YyHttpTaskDownload.doDownload fail, statusCode = " + result.statusCode);
                LogUtils.errorf(this, "fail url = %s", serverUrl);
                result.result = HttpResultBase.Result.Fail_Server;
            } else {
                HttpEntity httpEntity = response.getEntity();
                Header header = httpEntity.getContentEncoding();
                progress.totalLength = httpEntity.getContentLength();
                
                // 支持断点续传
                if (result.statusCode != 206) { //Partial Content
                    progress.downloadedLength = 0;
                }
                else
                {
                	// For a 206 the entity length covers only the remaining bytes; e.g. 1000 saved
                	// plus 4000 sent gives a total of 5000. The immediate post shows the resumed
                	// percentage before any new data arrives.
                	progress.totalLength += progress.downloadedLength;
                	HttpEventPoster.postProgress(progress);
                }
                
                Log.d("DownloadTrace", "YyHttpTaskDownload.doDownload, progress = " + progress);

                // A negative length means the server declared none, which fails the attempt
                // without writing anything.
                if (httpEntity.getContentLength() < 0) {
                    result.result = HttpResultBase.Result.Fail_InvalidContent;
                } else if (header != null && header.getValue().equals("gzip")) {
                    result.result = gzipWriter.write(httpEntity.getContent(), filePath, progress);
                } else {
                    result.result = plainWriter.write(httpEntity.getContent(), filePath, progress);
                }
            }
        } catch (Exception e) {
            result.result = HttpResultBase.Result.Fail_Exception;
            result.exception = e;
            LogUtils.errorf(TAG,  "download fail, url = %s, %s", result.url, e);
        } finally {
            // Each attempt creates its own client, so shutting down its connection manager here
            // releases the connection whatever the outcome.
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        
        LogUtils.infof(TAG,  "doDownload mResult.mUrl = %s, mResult.mResult = %s", result.url, result.result);
    }
    
    
}
