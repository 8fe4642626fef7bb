package com.yy.mobile.http;

import java.util.Map;

/**
 * A parameter set that starts with the app-wide common parameters (HttpParams.setCommonParams).
 */
public class DefaultRequestParams extends RequestParams {

    public DefaultRequestParams() {
        for (Map.Entry<String, String> param : HttpParams.getCommonParams().entrySet()) {
            put(param.getKey(), param.getValue());
        }
    }
}
