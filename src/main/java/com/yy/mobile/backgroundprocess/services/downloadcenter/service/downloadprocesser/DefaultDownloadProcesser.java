/*
 * Forwards task commands (create, start, pause, delete, restore) to an IDownloadCenter and turns
 * download events into android Message objects that an IDownloadMessageSender passes on to
 * clients. Each command returns false only when no download center was supplied; otherwise it
 * returns true whatever the center did. Creation results reach clients by two routes: a nonzero
 * code from createTask is sent at once, while onTaskCreated sends the same message kind with arg1
 * 0. A state update may delete the task through the center before clients hear of the change.
 */
package com.yy.mobile.backgroundprocess.services.downloadcenter.service.downloadprocesser;

import android.os.Message;

import com.yy.mobile.backgroundprocess.services.downloadcenter.base.DownloadTask;
import com.yy.mobile.backgroundprocess.services.downloadcenter.base.MessageDef;
import com.yy.mobile.backgroundprocess.services.downloadcenter.service.IDownloadCenter;
import com.yy.mobile.backgroundprocess.services.downloadcenter.service.IDownloadProcesser;

/**
 *  下载模块消息处理，默认实现
 *
 */
public class DefaultDownloadProcesser implements IDownloadProcesser {
    /**
     * Either field may be null: commands then return false, and every outgoing message is dropped
     * because each send checks the sender first.
     */
    private IDownloadMessageSender mMessageSender;
    private IDownloadCenter mDownloadCenter;

    /**
     * downloadcenter: 下载管理功能具体实现
     * messagesender: 下载消息具体发送者，一般为service包
     */
    public DefaultDownloadProcesser(IDownloadCenter downloadcenter,IDownloadMessageSender messagesender){
        mDownloadCenter = downloadcenter;
        mMessageSender = messagesender;
    }

    @Override
    public boolean createTask(DownloadTask task) {
        if(mDownloadCenter == null){
            return false;
        }

        // A result of 0 is not sent from here; only a nonzero code goes out, in arg1, and success
        // is reported later by onTaskCreated with arg1 0.
        int  result = mDownloadCenter.createTask(task);

        if(result != 0){
            Message message = Message.obtain();
            message.what = MessageDef.ServiceCallMessage.ON_TASK_CREATE_RESULT;
            message.arg1 = result;
            message.setData(task.getBundle());
            sendMessageToClients(message);
        }

        // Returns true even when the center reported a failure code; callers learn of failure only
        // through the message.
        return true;
    }

    @Override
    public boolean startTask(DownloadTask task) {
        if(mDownloadCenter == null){
            return false;
        }

        mDownloadCenter.startTask(task);
        return true;
    }

    @Override
    public boolean deleteTask(DownloadTask task, boolean deleteFile) {
        if(mDownloadCenter == null){
            return false;
        }
        mDownloadCenter.deleteTask(task,deleteFile);
        return true;
    }
    
    @Override
    public boolean pauseTask(DownloadTask task) {
        if(mDownloadCenter == null){
            return false;
        }
        mDownloadCenter.pauseTask(task);
        return true;
    }

    /**
     * Accepts any extra message without acting on it.
     */
    @Override
    public boolean handleExtraMsg(Message msg) {
        return true;
    }

    @Override
    public boolean restoreAllTasks() {
        if(mDownloadCenter == null){
            return false;
        }
        mDownloadCenter.restoreAllTasks();
        return true;
    }

    @Override
    public boolean onTaskStateUpdated(DownloadTask task, int oldstate) {
        // Returns true whether or not a notification or deletion happened.
        notifyTaskStateUpdateEvent(oldstate,task);
        return true;
    }

    @Override
    public boolean onTaskDeleted(DownloadTask task) {
        Message message = Message.obtain();
        message.what = MessageDef.ServiceCallMessage.ON_TASK_DELETED;
        message.setData(task.getBundle());
        sendMessageToClients(message);
        return true;
    }

    /**
     * Retries are acknowledged but produce no message.
     */
    @Override
    public boolean onTaskRetry(DownloadTask task) {
        return true;
    }

    @Override
    public boolean onTaskCreated(DownloadTask task) {
        Message message = Message.obtain();
        message.what = MessageDef.ServiceCallMessage.ON_TASK_CREATE_RESULT;
        message.arg1 = 0;
        message.setData(task.getBundle());
        sendMessageToClients(message);
        return true;
    }

    @Override
    public boolean onTaskProgressUpdated(DownloadTask task, long totalsize) {
        // Only the task bundle is sent; totalsize is not put into the message.
        if(mMessageSender != null){
            Message message = Message.obtain();
            message.what = MessageDef.ServiceCallMessage.ON_TASK_PROGRESS_UPDATED;
            message.setData(task.getBundle());
            mMessageSender.sendMessageToClients(message);
        }
        return true;
    }

    /**
     * Reads the current "state" from the task, defaulting to 1 when absent. State 5 deletes the
     * task keeping its file and state 4 deletes it with its file; this runs even when the state
     * has not changed. Clients are told only when the state differs from stateoflastupdate, with
     * the previous state in arg1. Example: old 2, now 4 leads to deleteTask(task, true), then an
     * ON_TASK_STATE_UPDATED message with arg1 2. With no download center the deletion silently
     * returns false, but the message is still sent.
     */
    private void notifyTaskStateUpdateEvent(int stateoflastupdate , DownloadTask task){
        if(task == null)return;
        int nowstate = task.getInt("state",
                1);
        if(nowstate == 5){
            deleteTask(task , false);
        }else if(nowstate == 4)
            deleteTask(task , true);
        if(nowstate != stateoflastupdate){
            if(mMessageSender != null){
                Message message = Message.obtain();
                message.what = MessageDef.ServiceCallMessage.ON_TASK_STATE_UPDATED;
                message.arg1 = stateoflastupdate;
                message.setData(task.getBundle());
                mMessageSender.sendMessageToClients(message);
            }
        }
    }

    private void sendMessageToClients(Message message){
        if(mMessageSender != null){
            mMessageSender.sendMessageToClients(message);
        }
    }
}
