/*
 * A client-side singleton that turns download commands into android Message objects with the
 * task's Bundle as data and hands them to a MessageDispater. The dispatcher also keeps the state
 * and progress listeners. instance() creates the wrapper lazily. cleanUpOnExit() tears down the
 * dispatcher and drops the singleton, so the next instance() builds a fresh wrapper. Both start
 * with AssertUtil.assertMainThread().
 */
package com.yy.mobile.backgroundprocess.services.downloadcenter.wrapper;

import android.os.Bundle;
import android.os.Message;

import com.yy.mobile.backgroundprocess.Util.AssertUtil;
import com.yy.mobile.backgroundprocess.services.downloadcenter.base.DownloadTask;
import com.yy.mobile.backgroundprocess.services.downloadcenter.base.MessageDef;
import com.yy.mobile.config.AppConfig;

/**
 * 处理Action主线程的消息，需要手工调用cleanUpOnExit()清理逻辑
 */
public class DownloadServiceWrapper implements IDownloadActionHandler{
    /**
     * Stays null until the first instance() call and again after cleanUpOnExit().
     */
    private static volatile DownloadServiceWrapper sInstance = null;
    private MessageDispater mMessageDispater = null;

    private DownloadServiceWrapper(){
        if(mMessageDispater == null){
            mMessageDispater = new MessageDispater(AppConfig.getInstance().getContext());
        }
    }

    /**
     * Replaces any listener set earlier; the dispatcher calls it with the list of messages whose
     * send failed.
     */
    public void setMsgsSendErroredListener(MessageDispater.IMsgsSendErroredListener listener){
        mMessageDispater.setMsgsSendErroredListener(listener);
    }
    /**
     * 清理逻辑，一般在需要退出的地方进行
     */
    public static void cleanUpOnExit(){
        AssertUtil.assertMainThread();
        // Clearing sInstance even when it was already null makes repeated exit calls harmless.
        if(sInstance != null){
            sInstance.onExit();
        }
        sInstance = null;
    }

    /**
     * Afterwards the dispatcher is null, so a wrapper reference kept past cleanUpOnExit() throws
     * NullPointerException on any call; callers must get a new one from instance().
     */
    private void onExit(){
        mMessageDispater.cleanUpOnExit();
        mMessageDispater = null;
    }

    public static DownloadServiceWrapper instance(){
        AssertUtil.assertMainThread();
        if(sInstance == null){
            sInstance = new DownloadServiceWrapper();
        }
        return sInstance;
    }

    @Override
    public void createTask(DownloadTask task) {
        // A null task is ignored and no message is sent.
        if(task != null){
            Message message = createBaseMessage();
            message.what = MessageDef.ClientSendMessage.CREATE_TASK;
            message.setData(task.getBundle());
            mMessageDispater.sendMessage(message);
        }
    }

    @Override
    public void pauseTask(DownloadTask task) {
        // As in createTask, a null task sends nothing.
        if(task != null){
            Message message = createBaseMessage();
            message.what = MessageDef.ClientSendMessage.PAUSE_TASK;
            message.setData(task.getBundle());
            mMessageDispater.sendMessage(message);
        }
    }

    @Override
    public void deleteTask(DownloadTask task , boolean deletefile) {
        Message message = createBaseMessage();
        message.what = MessageDef.ClientSendMessage.DELETE_TASK;
        message.arg1 = deletefile ? 1 : 0;
        message.setData(task.getBundle());
        mMessageDispater.sendMessage(message);
    }
    @Override
    public void startTask(DownloadTask task) {
        Message message = createBaseMessage();
        message.what = MessageDef.ClientSendMessage.START_TASK;
        message.setData(task.getBundle());
        mMessageDispater.sendMessage(message);
    }

    @Override
    public void registerTaskStateChangeListener(ITaskStateChangeListener listener) {
        mMessageDispater.registerTaskStateChangeListener(listener);
    }

    @Override
    public void registerTaskProgressListener(ITaskProgressListener listener) {
        mMessageDispater.registerTaskProgressListener(listener);
    }

    /**
     * 慎用，一般请使用各函数接口做下载
     */
    public void sendMessage(int what , Bundle args){
       Message message = createBaseMessage();
       message.what = what;
       message.setData(args);
       mMessageDispater.sendMessage(message);
    }

    /**
     * 慎用，一般请使用各函数接口做下载，需要弄清楚message是发送到服务端还是回调给客户端的
     */
    public void sendMessage(int servicesflag , int what , Bundle args){
        // Skips createBaseMessage, so arg1 is exactly the caller's servicesflag.
        Message message = Message.obtain();
        message.arg1 = servicesflag;
        message.what = what;
        message.setData(args);

        mMessageDispater.sendMessage(message);
    }

    private Message createBaseMessage(){
       Message message = Message.obtain();
       //发送给service处理消息
       message.arg1 = 1;
       return message;
    }
}
