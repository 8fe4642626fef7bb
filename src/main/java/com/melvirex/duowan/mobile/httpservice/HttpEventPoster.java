/*
 * Publishes HTTP task events through EventNotifyCenter under the HttpEvents class key, tagging
 * each post with a ResultType code so observers can tell results from progress. Observers register
 * and unregister here to receive them.
 */
package com.melvirex.duowan.mobile.httpservice;

import com.melvirex.duowan.mobile.service.EventNotifyCenter;

public class HttpEventPoster {
    public interface ResultType {
        static final int DOWNLOAD_RESULT = 1;
        static final int QUERY_RESULT = 2;
        static final int FORM_SUBMIT_RESULT = 3;
        
        static final int DOWNLOAD_PROGRESS = 4;
    }
    
    public static void register(Object observer) {
        EventNotifyCenter.register(HttpEvents.class, observer);
    }
    
    public static void unregister(Object observer) {
        EventNotifyCenter.unregister(observer);
    }
    
    public static void postProgress(DownloadProgress progress) {
        // Posts the value returned by getProgress, not the DownloadProgress object itself.
        EventNotifyCenter.post(HttpEvents.class, ResultType.DOWNLOAD_PROGRESS, progress.getProgress());
    }
    
    public static void postResult(HttpResultBase result) {
        // Matches exact classes, so a subclass of one of these results, or any other result type,
        // is posted to no one.
        if(result.getClass().equals(YyHttpRequestWrapper.DownloadResult.class)) {
            EventNotifyCenter.post(HttpEvents.class, ResultType.DOWNLOAD_RESULT, result);
        } else if(result.getClass().equals(YyHttpRequestWrapper.QueryResult.class)) {
            EventNotifyCenter.post(HttpEvents.class, ResultType.QUERY_RESULT, result);
        } else if(result.getClass().equals(YyHttpRequestWrapper.FormSubmitResult.class)) {
            EventNotifyCenter.post(HttpEvents.class, ResultType.FORM_SUBMIT_RESULT, result);
        }
    }
}
