package com.garvato.core.authv;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreApi;

import java.util.List;
import java.util.Map;

/**
 * 挂认证 core
 *
 */
public interface AuthVCore extends CoreApi {

    /**
     * 挂认证查询回调
     * @param uid 所属用户
     * @param data 查询结果
     */
    void onAuthVResult(long uid,Map<String,String> data);

    /**
     * 批量挂认证查询回调
     * @param myUids 用户列表
     * @param myResult 返回结果
     */
    void onAuthVBatchResult(List<Uint32> myUids, Map<String,String> myResult);

    /**
     * Takes the same uid and result-map shape as onAuthVResult, but is a separate callback.
     */
    void onAuthVUpdate(long uid,Map<String,String> data);
}
