package com.garvato.core.bench;

import com.garvato.core.ICoreClient;

/**
 * <p> Client，回调数据到ui层的蓝光厅。</>
 */
public interface IBenchClient extends ICoreClient {
}
