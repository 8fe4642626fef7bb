package com.yy.yyappupdate.callback;

import com.yy.yyappupdate.callback.response.UpdateQueryResponse;

public interface QueryCallback {

    /**
     * 业务响应码
     */
    int UPDATE_AVAILABLE = 200; //存在升级

    /**
     * The parse error 101 lies apart from 200 and 204, so one int separates all three query
     * outcomes.
     */
    int UPDATE_NOT_AVAILABLE = 204; //无升级信息


    /**
     * 升级查询失败错误码
     */
    int PARSE_UPDATE_JSON_ERROR = 101; //升级json解析错误


    /**
     * 升级查询结果回调.
     *
     * @param status   UPDATE_AVAILABLE, UPDATE_NOT_AVAILABLE 或 PARSE_UPDATE_JSON_ERROR.
     * @param response 升级查询相关属性.
     */
    public void onQueryResult(int status, UpdateQueryResponse response);

}
