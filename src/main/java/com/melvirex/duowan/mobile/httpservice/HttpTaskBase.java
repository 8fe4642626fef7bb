/*
 * Base class for the HTTP tasks run by the service: it holds the task URL, the retry count and the
 * TaskQueue the task belongs to, and run delegates to the subclass's doExecute. create picks the
 * subclass from the exact request class and returns null for any other class. Subclasses supply
 * their own result object, whose url and context fields init fills from the request.
 */
package com.melvirex.duowan.mobile.httpservice;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

public abstract class HttpTaskBase implements Runnable{
    private static final String TAG = "YyHttpTaskBase";

    public static final int CONNECT_TIMEOUT = (int)TimeUnit.SECONDS.toMillis(10);
    public static final int SOCKET_TIMEOUT = (int)TimeUnit.SECONDS.toMillis(60);
    
    private TaskQueue queue = null;
    
    private int retryCount = 0;
    private String url = null;

    abstract public HttpResultBase getResult();
    
    protected abstract void doExecute();


    
    public static HttpTaskBase create(YyHttpRequestWrapper.BaseRequest request) {
    	
        if(request.getClass().equals(YyHttpRequestWrapper.DownloadRequest.class)) {
            return new HttpDownloadTask();
        } 
        
        if(request.getClass().equals(YyHttpRequestWrapper.QueryRequest.class)) {
            return new HttpQueryTask();
        }
        
        if(request.getClass().equals(YyHttpRequestWrapper.FormSubmitRequest.class)) {
            return new FormSubmitTask();
        }
        
        return null;
    }

    /**
     * Replaces only the queue reference; the task stays in any previous queue's list unless
     * removeFromQueue was called first.
     */
    public void attachQueue(TaskQueue queue) {
        detachQueue();
        this.queue = queue;
    }
    
    public void detachQueue() {
        if(queue != null) {
            queue = null;
        }
    }
    
    public void addToQueueHead() {
        if(queue != null) {
            queue.getTasks().add(0, this);
        }
    }
    
    public void removeFromQueue() {
        if(queue != null) {
            queue.getTasks().remove(this);
        }
    }
    
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
    
    public int getRetryCount() {
        return retryCount;
    }
    
    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Appends to the tail, so a retried task runs after the tasks already waiting; e.g. a retry
     * count of 2 allows two requeues before the failure is reported.
     */
    public void requeue() {
        Log.v(TAG, "backToQueue Enter:");
        
        if(retryCount > 0) {
            queue.getTasks().add(this);
            retryCount--;
        }
        
        Log.v(TAG, "backToQueue Exit:");
    }
    
    @Override
    public void run() {
        doExecute();
    }

    protected boolean isSuccessCode(int statusCode) {
        // Integer division keeps the hundreds digit: 206 gives 2 and passes, while 304 gives 3 and
        // fails.
        return (statusCode / 100) == 2;
    }
    
    protected void init(YyHttpRequestWrapper.BaseRequest request) {
        getResult().url = request.url;
        getResult().contextObject = request.contextObject;
    }
    
    protected String readStream(InputStream inputStream) throws Exception {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];

        for (;;) {
            int count = inputStream.read(buf);
            if (count == -1) {
                break;
            }

            output.write(buf, 0, count);
        }

        // Closes the input after reading it to -1, then decodes the bytes with the platform
        // default charset.
        inputStream.close();
        byte[] result = output.toByteArray();
        output.close();

        return new String(result);
    }
}
