/*
 * Callback contract for message notify center results. Seven methods report the outcome of one
 * create, delete, query, status or update operation together with a CoreError.
 * showMessageCenterRedDot receives only a count.
 */
package com.garvato.core.messagenotifycenter;

import com.yy.mobile.yyprotocol.core.Uint64;
import com.garvato.core.CoreError;
import com.garvato.core.ICoreClient;
import com.garvato.core.messagenotifycenter.templetmessage.ClassifyMessageInfo;
import com.garvato.core.messagenotifycenter.templetmessage.TemplateMessageBase;

import java.util.List;

public interface IMessageNotifyCenterClient extends ICoreClient {
    void onCreateOrUpdateMessageNotifyCenterComplete(List<Uint64> list, CoreError coreError);

    /**
     * The classify id or message id is echoed back beside an int result, so a listener can tell
     * which delete finished.
     */
    void onDeleteMessageNotifyCenterByClassifyId(long classifyId, int result, CoreError coreError);

    void onDeleteMessageNotifyCenterByMessageId(long messageId, int result, CoreError coreError);

    void onQueryMessageNotifyCenterByClassifyId(List<ClassifyMessageInfo> list, CoreError coreError);

    void onQueryMessageNotifyCenterClassifyAndThreeMessage(List<TemplateMessageBase> list, CoreError coreError);

    void onQueryMessageNotifyCenterStatus(int status, CoreError coreError);

    void onUpdateAllMessageNotifyCenterStatusByMessageId(long messageId, int result, CoreError coreError);

    void showMessageCenterRedDot(int count);
}
