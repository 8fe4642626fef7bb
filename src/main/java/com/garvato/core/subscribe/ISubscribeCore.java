/*
 * Operations for following users and booking anchors. The query methods take a requestId and
 * return nothing, while the is methods and getSubscribeText answer directly. Unlike
 * AttentionFriendInfo, this interface defines no equality rules.
 */
package com.garvato.core.subscribe;

import com.garvato.core.CoreApi;

import java.util.List;

public interface ISubscribeCore extends CoreApi {

    /**
     * There are two page-based list queries: this one with page, and queryAttentionFriendListPage
     * with pageIndex.
     */
    void queryAttentionFriendList(long requestId, int page, int pageCount);

    void queryAttentionFriendNum(long requestId);

    void queryBookLivingNum(long requestId);

    void queryBookAnchorLivingNum(long requestId);

    String getSubscribeText(long yyId);

    void subscribe(long attentedUid);

    void unsubscribe(long attentedUid);

    void bookAnchor(long anchorUid);

    void cancelBookAnchor(long anchorUid);

    void setBookState(long anchorUid, boolean isBooked);

    boolean isBookAnchor(long anchorUid);

    boolean isSubscribed(long channelUid);

    void clearSubscribeCache();

    void setAutoRefresh(boolean autoRefresh);

    boolean isAutoRefresh();

    void refreshBookState(long yyId);

    void queryBookState(long requestId, long anchorUid);

    void refreshAttentionFriends(long yyId);

    /**
     * The batch forms cover many ids in one call under a single requestId.
     */
    void queryBookAnchorBatch(long requestId, List<Long> cids);

    void bookAnchorBatch(long requestId, List<Long> cids);

    void queryAttentionFriendListPage(long requestId, int pageIndex, int pageCount);

    void setBookAnchorLiving(long yyId, long uid);

}
