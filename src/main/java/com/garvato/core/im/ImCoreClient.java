package com.garvato.core.im;

import com.garvato.core.CoreApi;

/**
 * IM requests of the ym report screens: the recent chat with a user, from a message id
 * and time, at most count lines; the answer arrives as a RecentChatsEvent on the EventBus.
 */
public interface ImCoreClient extends CoreApi {

    void requestChatList(long uid, long fromMsgId, long fromTime, long count);
}
