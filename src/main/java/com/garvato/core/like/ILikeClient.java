/*
 * Callback interface for like results: like status with week, ptr and total counts, a count query
 * result, and the outcome of adding a like.
 */
package com.garvato.core.like;

import com.garvato.core.ICoreClient;

import java.util.Map;

public interface ILikeClient extends ICoreClient {

    void onIsLikeResult(boolean b, long weekCount, long ptrCount, long totalCount);

    void onQueryLikedCountResult(long weekCount, long ptrCount, long totalCount, long cpMobilyLiveShowId);

    void onAddLikeResult(boolean liked, boolean serviceSuccess, boolean catched, Map<String, String> data, long reason);
}
