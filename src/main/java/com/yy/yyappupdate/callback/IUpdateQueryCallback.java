package com.yy.yyappupdate.callback;

import com.yy.yyappupdate.callback.response.UpdateQueryResponse;

/**
 * Told the result of an update query (status codes as in {@link QueryCallback}).
 */
public interface IUpdateQueryCallback {
    int UPDATE_AVAILABLE = QueryCallback.UPDATE_AVAILABLE;
    int UPDATE_NOT_AVAILABLE = QueryCallback.UPDATE_NOT_AVAILABLE;
    int PARSE_UPDATE_JSON_ERROR = QueryCallback.PARSE_UPDATE_JSON_ERROR;

    void onQueryResult(int status, UpdateQueryResponse response);
}
