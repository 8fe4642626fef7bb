package com.yy.mobile.ylink.bridge.yyapi;

import com.yy.mobile.ylink.bridge.coreapi.BaseApi;

/**
 * The service API that the core puts into CoreApiManager once the SDK is set up.
 */
public abstract class YYServiceApi extends BaseApi {
}
