package com.garvato.core.livepush;

import com.garvato.core.CoreApi;

/**
 * The ym live-start notice core: asks for the list of followed anchors' live pushes
 * (LivePushResultProtocol.LivePushListReq: fromUid, extraUint1, extraUint2; the answer comes through
 * ILivePushClient.onQueryLivePushList), switches the notice on/off and keeps when it was hidden.
 * No implementation in this tree (the ym screens that use it have no route).
 */
public interface LivePushCore extends CoreApi {

    void queryLivePushList(long fromUid, int extraUint1, int extraUint2);

    boolean isLivePushEnabled();

    void setLivePushEnabled(boolean enabled);

    /** The notice was closed by the user. */
    void onLiveNoticeClosed();

    void saveHiddenTime(long timeMillis);

    void setLastHiddenTime(long timeMillis);
}
