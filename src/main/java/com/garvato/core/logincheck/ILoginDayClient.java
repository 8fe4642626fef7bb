package com.garvato.core.logincheck;

import com.garvato.core.ICoreClient;

/**
 * 看我連續登錄多少天
 *
 */
public interface ILoginDayClient extends ICoreClient {

    /**
     * 查詢連續登錄天數結果
     * @param resCode   結果返回碼
     * @param loginDay  連續登錄天數
     * @param yyUid     yy号
     */
    public void onQueryLoginDay(int resCode,int loginDay,long yyUid );

}
