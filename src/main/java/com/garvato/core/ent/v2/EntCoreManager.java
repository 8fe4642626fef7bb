package com.garvato.core.ent.v2;

import android.util.SparseArray;

/**
 * 服务core管理接口
 *
 */
public interface EntCoreManager {

    /**
     * 获取服务entCore
     *
     * @param serviceApp 服务
     * @return 服务core
     */
    EntCore getCore(ServiceApp serviceApp);

    /**
     * 获取全部服务core
     *
     * @return core集合
     */
    SparseArray<EntCore> getCores();

}
