/*
 * Base for processers that handle only some download commands and events. Every command, callback
 * and restoreAllTasks is stubbed to return false, unlike DefaultDownloadProcesser, which returns
 * true once it has a download center. A subclass overrides just the methods it handles and reaches
 * clients through sendMessageToClients. The center and sender are fixed at construction.
 */
package com.yy.mobile.backgroundprocess.services.downloadcenter.service.downloadprocesser.plugin;

import android.os.Message;

import com.yy.mobile.backgroundprocess.services.downloadcenter.base.DownloadTask;
import com.yy.mobile.backgroundprocess.services.downloadcenter.service.IDownloadCenter;
import com.yy.mobile.backgroundprocess.services.downloadcenter.service.IDownloadProcesser;
import com.yy.mobile.backgroundprocess.services.downloadcenter.service.downloadprocesser.IDownloadMessageSender;

/**
 * 处理特定平台下特定功能的下载功能，便于扩展，只需要截获相关事件进行处理就可以
 */
public abstract class AbstractDownloadPlugin implements IDownloadProcesser {
    /**
     * Both fields are private with no accessors, so subclasses can reach clients only through
     * sendMessageToClients.
     */
    private IDownloadMessageSender mMessageSender;
    private IDownloadCenter mDownloadCenter;

    /**
     * downloadcenter: 下载管理功能具体实现
     * messagesender: 下载消息具体发送者，一般为serivice包
     */
    public AbstractDownloadPlugin(IDownloadCenter downloadcenter, IDownloadMessageSender messagesender){
        mDownloadCenter = downloadcenter;
        mMessageSender = messagesender;
    }

    /**
     * Every stub below does nothing and returns false, so an override is needed for any command or
     * event the plugin handles.
     */
    @Override
    public boolean createTask(DownloadTask task) {
        return false;
    }

    @Override
    public boolean startTask(DownloadTask task) {
        return false;
    }

    @Override
    public boolean deleteTask(DownloadTask task , boolean deletefile) {
        return false;
    }
    @Override
    public boolean pauseTask(DownloadTask task) {
        return false;
    }

    @Override
    public boolean handleExtraMsg(Message msg) {
        return false;
    }

    @Override
    public boolean onTaskStateUpdated(DownloadTask task, int oldstate) {
        return false;
    }

    @Override
    public boolean onTaskDeleted(DownloadTask task) {
        return false;
    }

    @Override
    public boolean onTaskRetry(DownloadTask task) {
        return false;
    }

    @Override
    public boolean onTaskCreated(DownloadTask task) {
        return false;
    }

    @Override
    public boolean onTaskProgressUpdated(DownloadTask task, long totalsize) {
        return false;
    }

    /**
     * With a null sender the message is dropped and no error is raised.
     */
    protected void sendMessageToClients(Message message){
        if(mMessageSender != null){
            mMessageSender.sendMessageToClients(message);
        }
    }

    @Override
    public boolean restoreAllTasks() {
        return false;
    }
}
