/*
 * Abstract bridge API whose implementation builds the actual IPureWebview from a context and
 * configuration params.
 */
package com.yy.mobile.ui.webview.purewebview;

import android.content.Context;

import com.yy.mobile.ylink.bridge.coreapi.BaseApi;

public abstract class PureWebviewBaseApi extends BaseApi {

    public abstract IPureWebview createPureWebview(Context context, PureWebviewConfig.Params params);

}
