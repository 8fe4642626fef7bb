/*
 * Callbacks that receive a subscribe result string and a signal to hide the loading indicator.
 */
package com.yy.mobile.ui.subscribebroadcast;

import com.garvato.core.CoreApi;

public interface SubscribeBroadcastView extends CoreApi {

    void showSubscribeResult(String result);

    void dismissLoading();
}
