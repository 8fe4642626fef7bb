package com.garvato.core.auth.bind;

import com.garvato.core.ICoreClient;

/** 查询绑定状态 */
public interface IBindStateClient  extends ICoreClient{

    /** 查询绑定状态
     * @param result   查询结果
     * @param isBind   是否已绑定
     */
    public void onQueryBindState(int result, final boolean isBind);
}
