/*
 * Schedules HTTP tasks across per-priority queues and an executor, and turns finished tasks into
 * posted results or retries. schedule routes request objects to handleRequest and cancel objects
 * to handleCancel. takeTask picks queued tasks by weighted random choice, and they are submitted
 * while the executor's work queue is empty. Finished tasks come back through ResultHandler on the
 * given looper, which drops them from executingTasks, retries or posts them, and dispatches again.
 * start must be called before schedule, because init builds every collection and the executor.
 */
package com.melvirex.duowan.mobile.httpservice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melvirex.duowan.mobile.utils.LogUtils;
import com.melvirex.duowan.mobile.utils.NetworkMonitor;
import com.melvirex.duowan.mobile.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class HttpServiceImpl implements NetworkMonitor.ConnectionListener {
    private static final String TAG = "YyHttpServiceImpl";
    
    private Looper looper = null;
    
    private Class<?> requestClass = null;
    private Class<?> cancelClass = null;
    
    private BlockingQueue<Runnable> workQueue = null;
    private TaskExecutor executor = null;

    /**
     * Maps each priority to its single TaskQueue. Queues are created on first use and cleared only
     * by stop, so an emptied queue stays in the map.
     */
    private HashMap<YyHttpRequestWrapper.YyHttpRequestPriority, TaskQueue> queues = null;
    /**
     * Holds tasks handed to the executor and not yet reported back to ResultHandler;
     * duplicate-request checks and isTaskActive search this list.
     */
    private ArrayList<HttpTaskBase> executingTasks = null;
    
    /**
     * Scratch list reused by takeTask, which clears it at the start and end of every call.
     */
    private ArrayList<TaskQueue> candidateQueues = null;
    
    private Random random = null;
    private ResultHandler resultHandler = null;
    
    public HttpServiceImpl(Looper snsLooper, Context context, Class<?> requestClass, Class<?> cancelClass) {
        looper = snsLooper;

        this.requestClass = requestClass;
        this.cancelClass = cancelClass;
    }
    
    public void start() {
        LogUtils.info(TAG, "onStart");
        
        init();
    }
    
    public void stop() {
        LogUtils.info(TAG, "onStop");
        
        executor.shutdown();
        queues.clear();
    }
    
    private void init() {
        // tryExecuteNextTask stops submitting as soon as a task is waiting here, so other tasks
        // stay in the priority queues, where priority and cancel still apply to them.
        workQueue = new LinkedBlockingQueue<Runnable>(8);
        executor = new TaskExecutor(3, 6, 30, TimeUnit.SECONDS, workQueue);
        queues = new HashMap<YyHttpRequestWrapper.YyHttpRequestPriority, TaskQueue>();
        executingTasks = new ArrayList<HttpTaskBase>();
        candidateQueues = new ArrayList<TaskQueue>();
        random = new Random();
        
        resultHandler = new ResultHandler();
        executor.setHandler(resultHandler);
    }
    
    public void schedule(Object info) {
        // Uses exact class comparison, so a subclass of the configured request or cancel class
        // matches neither branch and is dropped.
        if(info.getClass().equals(requestClass)) {
            YyHttpRequestWrapper.BaseRequest request = (YyHttpRequestWrapper.BaseRequest)info;
            handleRequest(request);
        } 
        
        if(info.getClass().equals(cancelClass)) {
            YyHttpRequestWrapper.CancelRequest cancelInfo = (YyHttpRequestWrapper.CancelRequest)info;
            handleCancel(cancelInfo);
        }
    }
    
    private void handleRequest(YyHttpRequestWrapper.BaseRequest request) {
        LogUtils.debugf(TAG, "%s.schedule", this);
        LogUtils.debugf(TAG, "mUrl: %s", request.url);
        LogUtils.infof(TAG, "mPriority: %s", request.priority);
        LogUtils.infof(TAG, "mRetryCount: %d", request.retryCount);
        LogUtils.infof(TAG, "mContextObject: %s", request.contextObject);

        TaskQueue queue = queues.get(request.priority);
        if(queue == null) {
            queue = new TaskQueue(request.priority);
            queues.put(request.priority, queue);
        }
        
        // A request whose URL and context match a running task is ignored, but dispatch is still
        // attempted below.
        if(findExecutingTask(request.url, request.contextObject) == null) {
            // A still-queued task with the same URL is reused and moved rather than duplicated;
            // its queue, retry count and request data are replaced by this request's.
            HttpTaskBase task = findTaskByUrl(request.url);
            if(task == null) {
                task = HttpTaskBase.create(request);
            } else {
                task.removeFromQueue();
            }

            // attachQueue must come before addToQueueHead, which does nothing without a queue; the
            // head position makes the newest request first in its queue.
            task.attachQueue(queue);
            task.addToQueueHead();
            task.setRetryCount(request.retryCount);
            task.setUrl(request.url);
            // init runs after the task is already queued; nothing runs the task before
            // tryExecuteNextTask below.
            task.init(request);
        } 
        else {
            LogUtils.warnf(this, "task is executing, ignore this request. %s", request.url);
        }
        
        tryExecuteNextTask();
        LogUtils.info(TAG, "download Exit:");
    }
    
    private void handleCancel(YyHttpRequestWrapper.CancelRequest cancelRequest) {
        HttpTaskBase task = findTaskByUrl(cancelRequest.url);
        if(task != null) {
            // Removal must come before detachQueue, because detaching only clears the reference
            // and would otherwise leave the task in the list. A task that is already executing is
            // not affected.
            task.removeFromQueue();
            task.detachQueue();
        }
    }
    
    private HttpTaskBase findTaskByUrl(String url) {
        Iterator<Map.Entry<YyHttpRequestWrapper.YyHttpRequestPriority, TaskQueue>> iterator = queues.entrySet().iterator();
        while(iterator.hasNext()) {
            TaskQueue queue = iterator.next().getValue();
            for(int i = 0; i < queue.getTasks().size(); ++i) {
                HttpTaskBase task = (HttpTaskBase)queue.getTasks().get(i);
                // Uses exact string equality, unlike findExecutingTask, which matches through
                // StringUtils.isSameUrl.
                if(task.getUrl().equals(url)) {
                    return task;
                }
            }
        }
        
        return null;
    }
    
    public boolean isTaskActive(String url) {
        return findExecutingTask(url, null) != null;
    }
    
    public boolean isTaskActive(String url, Object contextObject) {
    	return findExecutingTask(url, contextObject) != null;
    }
    
    private HttpTaskBase findExecutingTask(String taskUrl, Object contextObject) {
        for(int i = 0; i < executingTasks.size(); ++i) {
            HttpTaskBase task = executingTasks.get(i);

            String url = task.getUrl();

            if (StringUtils.isEmpty(url)) {
                LogUtils.warn(this, "Null url in http request.");
            } else {
            	// With a context object, both the context and the URL must match; with null, the
            	// first running task with a matching URL is returned whatever its context.
            	if(contextObject!= null)
            	{
	            	if(contextObject.equals(task.getResult().contextObject )&& StringUtils.isSameUrl(url, taskUrl)) {
	                    return task;
	                }
            	}
            	else
            	{
					if(StringUtils.isSameUrl(url, taskUrl))
						return task;
                }
            }
        }
        
        return null;
    }
    
    private void tryExecuteNextTask() {
        LogUtils.info(TAG, "tryExecuteNextTask Enter:");
        
        LogUtils.infof(TAG, "mWorkQueue size: %d", workQueue.size());
        
        // Keeps submitting until a task has to wait in the executor's holding queue or no queued
        // task is left.
        while(workQueue.size() == 0) {
            HttpTaskBase task = takeTask();
            if(task == null) {
                LogUtils.error(TAG, "no task valid, break!");
                break;
            }
            
            LogUtils.infof(TAG, "sumit task: %s", task);
            
            // After stop, the task has already been taken off its queue, so it is neither run nor
            // requeued.
            if(!executor.isShutdown()) {
                executor.submit(task, task);
                LogUtils.info(TAG, "mExecutingTaskList add:");
                executingTasks.add(task);
            } else {
                LogUtils.warn(TAG, "add task to mTaskExecutor" + task.toString());
            }
        }
        
        LogUtils.info(TAG, "tryExecuteNextTask Exit:");
    }
    
    private HttpTaskBase takeTask() {
        LogUtils.info(TAG,  "takeTask Enter:");
        
        candidateQueues.clear();
        int totalWeight = 0;
        
        // Each non-empty queue is added as many times as its priority weight
        Iterator<Map.Entry<YyHttpRequestWrapper.YyHttpRequestPriority, TaskQueue>> iterator = queues.entrySet().iterator();
        while(iterator.hasNext()) {
            TaskQueue queue = iterator.next().getValue();
            if(queue.getTasks().size() <= 0) {
                continue;
            }

            // Each non-empty queue adds its weight; e.g. queues A and B weighing 3 and 1 give
            // totalWeight 4 and candidates [A,A,A,B]. Positions 0 to 2 pick A and position 3 picks
            // B, so the odds are 3 to 1. If every queue is empty, no task is returned.
            totalWeight += queue.getPriority().getIntValue();
            for(int i = 0; i < queue.getPriority().getIntValue(); ++i) {
                candidateQueues.add(queue);
            }
        }
        
        HttpTaskBase task = null;
        if(totalWeight > 0) {
            int position = random.nextInt(totalWeight);
            TaskQueue queue = candidateQueues.get(position);
            // Always takes the head of the chosen queue, where handleRequest puts new requests,
            // while requeue appends retries at the tail.
            task = (HttpTaskBase)queue.getTasks().get(0);
            task.removeFromQueue();
            LogUtils.infof(TAG, "take away task: %s  from queue %s", task, queue.getPriority());
            LogUtils.info(TAG,  "takeTask Exit0:");
        } else {
            LogUtils.info(TAG,  "takeTask Exit1:");
        }
        
        candidateQueues.clear();
        return task;
    }

    public class ResultHandler extends Handler {
        private static final String TAG = "YyHttpServiceHandler";
        
        public ResultHandler() {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            LogUtils.info(TAG, "handleMessage Enter:");
            
            // msg.obj must be the finished HttpTaskBase; removing it from executingTasks first
            // lets a new request for the same URL be accepted again.
            HttpTaskBase task = (HttpTaskBase)msg.obj;
            LogUtils.info(TAG, "mExecutingTaskList remove:");
            executingTasks.remove(task);
            
            if(task.getResult().result == HttpResultBase.Result.Success) {
                handleSuccess(task);
            } else {
                handleFailure(task);
            }
            
            LogUtils.info(TAG,  "handleMessage Exit:");
        }
        
        private void handleSuccess(HttpTaskBase task) {
            HttpEventPoster.postResult(task.getResult());

            HttpServiceImpl.this.tryExecuteNextTask();
        }
        
        private void handleFailure(HttpTaskBase task) {
            // A retry puts the task back at the tail of its queue and lowers its count without
            // posting a result; only the final failure is posted.
            if(task.getRetryCount() > 0) {
                LogUtils.infof(TAG, "retry task %s", task);
                task.requeue();
            } else {
                LogUtils.infof(TAG, "discard task %s", task);
                HttpEventPoster.postResult(task.getResult());
            }
            
            HttpServiceImpl.this.tryExecuteNextTask();
        }
    }

	@Override
    public void onDisconnected(int network) {
    }

	@Override
    public void onConnected(int network) {
		// Reconnecting dispatches any tasks still waiting in the queues.
		tryExecuteNextTask();
    }

	@Override
    public void onConnecting(int network) {
    }
}
