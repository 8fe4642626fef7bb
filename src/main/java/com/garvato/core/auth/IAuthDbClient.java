package com.garvato.core.auth;

import com.garvato.core.CoreError;
import com.garvato.core.ICoreClient;

import java.util.List;

/**
 * Client side of the saved-account query; results arrive only through onQueryAllAccounts.
 */
public interface IAuthDbClient extends ICoreClient {

    /**
     * 登录状态查询回调，有账号登录过了，或者未曾登录。
     * @param infos 曾经登录过的账号列表.
     * @param exception null 表示没有异常。
     */
    public void onQueryAllAccounts(List<AccountInfo> infos, CoreError exception);
}
