package com.garvato.core.messagenotifycenter;

import com.garvato.core.CoreApi;

/**
 * The message-notify centre core of the ym screens: the notice classes, their messages and
 * read states kept in its database; answers arrive through IMessageNotifyCenterClient /
 * IMessageNotifyCenterDbClient.
 */
public interface MessageNotifyCore extends CoreApi {

    boolean getDbCreateState();

    void requestMessageList(long uid);

    void queryMessageNotifyCenterClassifyAndThreeMessage();

    void queryMessageNotifyCenterByClassifyIdStartNum(int classifyId, int start, int num, String context);

    void queryAllMessageNotifyCenterStatusNum();

    void querySingleMessageNotifyCenterStatusNum(int classifyId);

    void updateAllMessageNotifyCenterStatus();

    void updateMessageNotifyCenterStatusByClassifyId(int classifyId);

    void updateMessageNotifyCenterStatusByMessageID(long messageId);

    void deleteMessageNotifyCenterByClassifyId(int classifyId);

    String queryLatestYYVersion();

    String queryDownLoadYYUrl();
}
