/*
 * Implements the core service by fetching the PureWebviewBaseApi from CoreApiManager on each call
 * and delegating creation to it. The concrete web view type therefore depends on which API
 * implementation is registered.
 */
package com.yy.mobile.ui.webview.purewebview;

import android.content.Context;

import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.garvato.core.AbstractBaseCore;

public class PureWebviewCoreImpl extends AbstractBaseCore implements PureWebviewCore {
    @Override
    public IPureWebview createPureWebview2(Context context, PureWebviewConfig.Params params) {
        return CoreApiManager.getInstance().getApi(PureWebviewBaseApi.class).createPureWebview(context, params);
    }
}
