package com.garvato.core.authv;

import com.garvato.core.ICoreClient;

/** V认证信息变更通知. */
public interface IAuthVClient extends ICoreClient{

}
