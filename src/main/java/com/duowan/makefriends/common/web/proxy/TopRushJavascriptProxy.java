/*
 * Exposes to page script, as @JavascriptInterface methods, both the PK game loading and lifecycle
 * events and the top-rush game events, while inheriting the general bridge methods of
 * JavascriptProxy. The PK events are only logged, except finished loading, which also records a
 * "load_success" function report. Each top-rush event is logged and then passed unchanged to the
 * ITopRushJSCallbackLogic service looked up from CoreContext. So this class handles no game state
 * itself: the service owns how a game start, a player's end, a revive card use or an error is
 * acted on.
 */
package com.duowan.makefriends.common.web.proxy;

import android.webkit.JavascriptInterface;

import com.duowan.makefriends.common.web.IGameJavaScripProxy;
import com.duowan.makefriends.common.web.JavascriptProxy;
import com.duowan.makefriends.core.CoreContext;
import com.duowan.makefriends.toprush.ITopRushJSCallbackLogic;
import com.duowan.makefriends.werewolf.statiscs.TopRushStatisticHelper;
import com.yy.mobile.util.log.LogFacade;

public class TopRushJavascriptProxy extends JavascriptProxy implements IGameJavaScripProxy, ITopRushJavascriptProxy{
    private static final String TAG = "TopRushJavascriptProxy";

    @Override
    @JavascriptInterface
    public void onPKLoading(String value) {
        LogFacade.info(TAG, "[onPKLoading] value: %s", value);
    }

    @Override
    @JavascriptInterface
    public void onPKFinishLoading(String value) {
        LogFacade.info(TAG, "[onPKFinishLoading] value: %s", value);
        // Only a successful load is reported; the builder is started, given the function id and
        // ended, in that order.
        TopRushStatisticHelper.startFuncReport()
                .addFuncId("load_success")
                .endFuncReport();
    }

    @Override
    @JavascriptInterface
    public void onPKLoadFail(String value) {
        LogFacade.info(TAG, "[onPKLoadFail] value: %s", value);
    }

    @Override
    @JavascriptInterface
    public void onPKStart(String value) {
        LogFacade.info(TAG, "[onPKStart] value: %s", value);
    }

    @Override
    @JavascriptInterface
    public void onPKFinish(String value) {
        LogFacade.info(TAG, "[onPKFinish] value: %s", value);
    }

    @Override
    @JavascriptInterface
    public void onPKExceptionFinish(String value) {
        LogFacade.info(TAG, "[onPKExceptionFinish] value: %s", value);
    }

    @Override
    @JavascriptInterface
    public void onPKLoadingProgress(String value) {
        LogFacade.info(TAG, "[onPKLoadingProgress] value: %s", value);
    }

    @Override
    @JavascriptInterface
    public void onPKLoadingTips(String value) {
        LogFacade.info(TAG, "[onPKLoadingTips] value: %s", value);
    }

    @Override
    @JavascriptInterface
    public void onUseReviveCard() {
        LogFacade.info(TAG, "[onUseReviveCard]");
        // The service is looked up on every call rather than held in a field.
        CoreContext.getService(ITopRushJSCallbackLogic.class).onUseReviveCard();
    }

    @Override
    @JavascriptInterface
    public void onSelfOver(int reviveTimes) {
        // The logged value is the revive count passed from the page, which is forwarded as is.
        LogFacade.info(TAG, "[onSelfOver] reason: %d", reviveTimes);
        CoreContext.getService(ITopRushJSCallbackLogic.class).onSelfOver(reviveTimes);
    }

    @Override
    @JavascriptInterface
    public void onGameStart(String value) {
        LogFacade.info(TAG, "[onGameStart] serverId: %s", value);
        // The page's value, logged as the server id, goes to the service unchanged.
        CoreContext.getService(ITopRushJSCallbackLogic.class).onGameStart(value);
    }

    @Override
    @JavascriptInterface
    public void onTopRushException(String err) {
        LogFacade.info(TAG, "[onTopRushException] err: %s", err);
        // The error text is handed over unparsed; any handling of it is left to the service.
        CoreContext.getService(ITopRushJSCallbackLogic.class).onTopRushException(err);
    }
}
