/*
 * Core service interface whose one method creates an IPureWebview from a context and Params.
 */
package com.yy.mobile.ui.webview.purewebview;

import android.content.Context;

import com.garvato.core.CoreApi;

public interface PureWebviewCore extends CoreApi {

    IPureWebview createPureWebview2(Context context, PureWebviewConfig.Params params);

}
