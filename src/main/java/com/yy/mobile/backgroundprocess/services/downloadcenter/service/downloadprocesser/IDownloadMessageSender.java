package com.yy.mobile.backgroundprocess.services.downloadcenter.service.downloadprocesser;

import android.os.Message;

/**
 * 下载消息发送者
 */
public interface IDownloadMessageSender {
    /**
     * 给客户端发送一个message
     *
     * @param message
     */
    public void sendMessageToClients(Message message);
}
