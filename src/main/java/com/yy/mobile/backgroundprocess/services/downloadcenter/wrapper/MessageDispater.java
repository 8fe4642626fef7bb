/*
 * Handles callback messages given to handleCallBackMessage. It rebuilds a DownloadTask from each
 * message's Bundle and passes it to the registered progress or state-change listeners. Listeners
 * are held through WeakReference, so registering does not keep them alive; a collected listener's
 * entry stays in its list and is skipped at dispatch. Failed sends go to one optional error
 * listener. DownloadServiceWrapper creates one instance and forwards its registration calls here.
 */
package com.yy.mobile.backgroundprocess.services.downloadcenter.wrapper;

import android.content.Context;
import android.os.Message;

import com.yy.mobile.backgroundprocess.services.AbstractMessageDispater;
import com.yy.mobile.backgroundprocess.services.downloadcenter.base.DownloadTask;
import com.yy.mobile.backgroundprocess.services.downloadcenter.base.MessageDef;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class MessageDispater extends AbstractMessageDispater {
    /**
     * Entries are appended only, never removed, so the lists keep cleared references.
     */
    private ArrayList<WeakReference<ITaskProgressListener>> mTaskProgressListeners;
    private ArrayList<WeakReference<ITaskStateChangeListener>> mTaskStateChangeListeners;
    /**
     * Only one error listener is held; setting another replaces it.
     */
    private IMsgsSendErroredListener mMsgsSendErroredListener;

    public interface IMsgsSendErroredListener{
        void onMsgsSendErrored(ArrayList<Message> msglist);
    }

    public void setMsgsSendErroredListener(IMsgsSendErroredListener listener){
        mMsgsSendErroredListener = listener;
    }
    public MessageDispater(Context context) {
        // 下载服务
        super(context,1);
        mTaskProgressListeners = new ArrayList<WeakReference<ITaskProgressListener>>();
        mTaskStateChangeListeners = new ArrayList<WeakReference<ITaskStateChangeListener>>();
    }

    /**
     * Duplicates are found by identity (==) on the referent, not equals(), so registering the same
     * object twice adds it once.
     */
    public void registerTaskStateChangeListener(ITaskStateChangeListener listener) {
        if (!containTaskStateChangeListener(listener)) {
            mTaskStateChangeListeners.add(new WeakReference<ITaskStateChangeListener>(listener));
        }
    }

    private boolean containTaskStateChangeListener(ITaskStateChangeListener listener) {
        for (WeakReference<ITaskStateChangeListener> l : mTaskStateChangeListeners) {
            if (l.get() == listener) {
                return true;
            }
        }

        return false;
    }

    private boolean containTaskProcessListener(ITaskProgressListener listener) {
        for (WeakReference<ITaskProgressListener> l : mTaskProgressListeners) {
            if (l.get() == listener) {
                return true;
            }
        }
        return false;
    }

    public void registerTaskProgressListener(ITaskProgressListener listener) {
        if (!containTaskProcessListener(listener)) {
            mTaskProgressListeners.add(new WeakReference<ITaskProgressListener>(listener));
        }
    }

    @Override
    public void handleCallBackMessage(Message queuemsg) {
        // Messages without a Bundle are dropped because every branch builds its task from that
        // data.
        if (queuemsg == null || queuemsg.getData() == null) {
            return;
        }
        if(queuemsg.what == MessageDef.ServiceCallMessage.ON_TASK_PROGRESS_UPDATED){
            DownloadTask task = DownloadTask.newDownloadTask(queuemsg.getData());
            // Stays -1 unless both sizes are positive. Example: cursize 512 and size 2048 give
            // 0.25 * 100 = 25. The cast truncates, so 1 of 3 gives 33.
            int percent = -1;
            long cursize = task.getLong("cursize");
            long totalsize = task.getLong("size");
            if(totalsize > 0 && cursize > 0){
                percent = (int)(((float)cursize / (float)totalsize) * 100);
            }

            Iterator<WeakReference<ITaskProgressListener>> iterator = mTaskProgressListeners
                    .iterator();
            while (iterator.hasNext()) {
                ITaskProgressListener l = iterator.next().get();
                if (l != null) {
                    l.onTaskProcessUpdated(percent, task);
                }
            }
        }else if(queuemsg.what == MessageDef.ServiceCallMessage.ON_TASK_CREATE_RESULT){
            DownloadTask task = DownloadTask.newDownloadTask(queuemsg.getData());
            Iterator<WeakReference<ITaskStateChangeListener>> iterator = mTaskStateChangeListeners
                    .iterator();
            while (iterator.hasNext()) {
                ITaskStateChangeListener l = iterator.next().get();
                if (l != null) {
                    l.onCreateTaskResult(queuemsg.arg1, task, queuemsg.obj);
                }
            }
        }else if(queuemsg.what == MessageDef.ServiceCallMessage.ON_TASK_STATE_UPDATED){
            DownloadTask task = DownloadTask.newDownloadTask(queuemsg.getData());
            Iterator<WeakReference<ITaskStateChangeListener>> iterator = mTaskStateChangeListeners
                    .iterator();
            while (iterator.hasNext()) {
                ITaskStateChangeListener l = iterator.next().get();
                if (l != null) {
                    l.onTaskStateChanged(queuemsg.arg1, task, queuemsg.obj);
                }
            }
        }
    }

    @Override
    public void onMsgsSendErrored(ArrayList<Message> msgs){
        // Without a listener the failed messages are not reported anywhere.
        if(mMsgsSendErroredListener != null){
            mMsgsSendErroredListener.onMsgsSendErrored(msgs);
        }
    }

    @Override
    public void cleanUpOnExit(){
        super.cleanUpOnExit();
    }
}
