/*
 * Declares internal IM game operations: fast-input configs as string lists keyed by string,
 * handling of a PK ImMessage with a boolean result, and clearing game messages for one uid.
 */
package com.duowan.makefriends.im.api;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.im.msg.ImMessage;

import java.util.List;
import java.util.Map;

public interface IImGameInner extends ICoreApi {
    Map<String, List<String>> getFastInputConfigs();

    /**
     * process pk msg
     */
    boolean handlePkMsg(ImMessage msg);

    void clearGameMsgByUid(long uid);

}
