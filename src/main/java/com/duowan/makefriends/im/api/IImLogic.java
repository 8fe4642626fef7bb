/*
 * Declares IM message operations: sending, deleting and updating an ImMessage, taking
 * server-delivered messages, login changes, recording a send result by message id, exposing it as
 * SafeLiveData, and loading messages for a uid.
 */
package com.duowan.makefriends.im.api;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.im.msg.ImMessage;

import java.util.List;

public interface IImLogic extends ICoreApi {
    void send(ImMessage msg);

    void delete(ImMessage msg);

    void update(ImMessage msg);

    void onMsgArrivedFromServer(List<ImMessage> msgs);

    void onLogin(boolean login);

    void onSendResultStatus(int status, long msgId);

    SafeLiveData<Integer> getSendMsgStatus(long msgId);

    void getMsgByUid(long uid, int msgCount, int lastMsgTime);
}
