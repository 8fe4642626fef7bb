/*
 * Queues file requests on one worker thread, where each request's execute() and then onResponse()
 * run, and posts deliverSuccess() or deliverError() to the main looper so listeners always run on
 * the main thread. A failure is logged on the worker before that post.
 */
package com.yy.mobile.file;

import android.os.Handler;
import android.os.Looper;

import com.yy.mobile.util.log.LogFacade;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs file requests one after another on a worker thread and reports each outcome on the main thread.
 */
public class FileRequestManager {

    private static final FileRequestManager INSTANCE = new FileRequestManager();

    /**
     * One thread, so requests run one at a time in the order addRequest was called; a slow request
     * delays every later one.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static FileRequestManager getInstance() {
        return INSTANCE;
    }

    /** The requests need no set-up; kept for the start-up call. */
    public void init(android.content.Context context) {
    }

    public <T> void addRequest(final FileRequest<T> request) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                FileRequestException error = null;
                try {
                    // onResponse sits inside the try, so a failure while turning the response into
                    // a result is reported as an error, not a success.
                    request.onResponse(request.execute());
                } catch (FileRequestException e) {
                    error = e;
                } catch (RuntimeException e) {
                    // Runtime exceptions are wrapped so they still reach the error listener
                    // instead of ending the worker task with no report.
                    error = new FileRequestException(e);
                }
                final FileRequestException failure = error;
                if (failure != null) {
                    LogFacade.error("FileRequest", "request %s failed: %s", request.getKey(), failure);
                }
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure == null) {
                            request.deliverSuccess();
                        } else {
                            request.deliverError(failure);
                        }
                    }
                });
            }
        });
    }

    public <T> void submit(FileRequest<T> request) {
        addRequest(request);
    }
}
