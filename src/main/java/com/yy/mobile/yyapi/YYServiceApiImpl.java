package com.yy.mobile.yyapi;

import com.yy.mobile.ylink.bridge.yyapi.YYServiceApi;

/**
 * The core's service API.
 */
public class YYServiceApiImpl extends YYServiceApi {
}
