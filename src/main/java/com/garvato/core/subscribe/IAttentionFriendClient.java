/*
 * Callbacks that deliver the results of follow and anchor-booking queries, each tagged with the
 * requestId of the query it answers.
 */
package com.garvato.core.subscribe;

import com.garvato.core.ICoreClient;

import java.util.List;
import java.util.Map;

public interface IAttentionFriendClient extends ICoreClient {

    void onQueryBookAnchorBatchResult(long requestId, Map<Long, Boolean> data);

    void onQueryBookLivingNumResult(long requestId, long num);

    void onQueryBookAnchorLivingNumResult(long requestId, long num);

    /**
     * Delivers one page of friends; total, pageIndex and hasMore tell the receiver whether to ask
     * for another page.
     */
    void onQueryAttentionFriendListInfoResult(long requestId, List<AttentionFriendInfo> items, int total, int pageIndex, boolean hasMore);

    void onQueryAttentionFriendNumResult(long requestId, long num);
}
