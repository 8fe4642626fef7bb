/*
 * Exposes native game, settings, logging, reporting and sharing functions to a game page in a
 * WebView, by two routes that end in the same delegate calls. The page can call the
 * @JavascriptInterface methods directly, or call functions on the injected window.nativeApp
 * object, which post a signature string and named arguments through yyrt.sendMessageToApp for
 * onJsToBridge to dispatch. getConfig is the one call that returns a value, served on the message
 * route by onJsToBridgeSync. Replies go back to the page through callback objects that are created
 * lazily, once per bridge, in either a SendMessage form or another form chosen by
 * jBridgeCallback.invokeType(). The script from getInjectOnReceiveMessageJs routes messages from
 * the app to same-named window functions when the page has defined them.
 */
package com.duowan.makefriends.game.singlegame.jbridge;

import android.webkit.JavascriptInterface;

import com.duowan.makefriends.common.provider.jbridge.jbridge2js.GameSdkCallback;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.GameSdkCallback_SingleGameJBridge_Impl;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.GameSdkCallback_SingleGameJBridge_SendMessage_Impl;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeGameExitCallback;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeGameExitCallback_SingleGameJBridge_Impl;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeGameExitCallback_SingleGameJBridge_SendMessage_Impl;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgePageStatusCallback;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgePageStatusCallback_SingleGameJBridge_Impl;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgePageStatusCallback_SingleGameJBridge_SendMessage_Impl;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeSettingCallback;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeSettingCallback_SingleGameJBridge_Impl;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeSettingCallback_SingleGameJBridge_SendMessage_Impl;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeShareCallback;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeShareCallback_SingleGameJBridge_Impl;
import com.duowan.makefriends.common.provider.jbridge.jbridge2js.IJBridgeShareCallback_SingleGameJBridge_SendMessage_Impl;

import java.util.Map;

import net.jbridge.common.JBridgeCallback;
import net.jbridge.runtime.TypeConvertUtil;

/**
 * Adds no state of its own beyond five cached callback fields; the delegates (jBridgeSingle,
 * jBridgeGameData, jBridgeGameSdk, jBridgeLog, jBridgeSetting, jBridgeHiido, shareJBridge),
 * bridgeContext and jBridgeCallback come from SingleGameJBridge, so each method here only forwards
 * and adds the context or a callback where the delegate needs one.
 */
public class SingleGameJBridge_Impl extends SingleGameJBridge {

    @JavascriptInterface
    public void onPKStart(String value) {
        jBridgeSingle.onPKStart(value);
    }

    @JavascriptInterface
    public void onPKFinishLoading(String value) {
        jBridgeSingle.onPKFinishLoading(value);
    }

    /**
     * Takes no arguments, matching the 'onSingGameFinish()' key in the message dispatcher and the
     * empty payload sent by the injected script.
     */
    @JavascriptInterface
    public void onSingGameFinish() {
        jBridgeSingle.onSingGameFinish();
    }

    @JavascriptInterface
    public void finishNewUser() {
        jBridgeSingle.finishNewUser();
    }

    @JavascriptInterface
    public void hideCloseBtn() {
        jBridgeSingle.hideCloseBtn();
    }

    @JavascriptInterface
    public void onSingleGameFinalReport(String result) {
        jBridgeSingle.onSingleGameFinalReport(result);
    }

    @JavascriptInterface
    public void onSingleGameProgressiveReport(String result) {
        jBridgeSingle.onSingleGameProgressiveReport(result);
    }

    @JavascriptInterface
    public void onPKFinish(String result) {
        jBridgeSingle.onPKFinish(result);
    }

    /**
     * The only jBridgeSingle call that also receives bridgeContext; the message route passes it
     * the same way.
     */
    @JavascriptInterface
    public void onPKExceptionFinish(String value) {
        jBridgeSingle.onPKExceptionFinish(bridgeContext, value);
    }

    /**
     * The page supplies one argument while the delegate takes three: bridgeContext, then null,
     * then the page value. The parameter is named arg2 to match the 'arg2' payload key on the
     * message route, which passes the same null.
     */
    @JavascriptInterface
    public void pkGameQueryConfig(String arg2) {
        jBridgeGameData.pkGameQueryConfig(bridgeContext, null, arg2);
    }

    @JavascriptInterface
    public void pkGameTransmitData(String arg0, String arg1) {
        jBridgeGameData.pkGameTransmitData(arg0, arg1);
    }

    @JavascriptInterface
    public void pkGameSendReq(String arg0, String arg1) {
        jBridgeGameData.pkGameSendReq(arg0, arg1);
    }

    /**
     * Built like pkGameQueryConfig: context and null come first, and the two page values follow
     * under the names arg2 and arg3 used by the message keys.
     */
    @JavascriptInterface
    public void queryGameExtraInfo(String arg2, String arg3) {
        jBridgeGameData.queryGameExtraInfo(bridgeContext, null, arg2, arg3);
    }

    /**
     * Returns nothing to the page; any answer travels through the lazily created GameSdkCallback
     * from getGameSdkCallback.
     */
    @JavascriptInterface
    public void checkRealNameCertification(boolean arg2) {
        jBridgeGameSdk.checkRealNameCertification(bridgeContext, getGameSdkCallback(), arg2);
    }

    /**
     * Goes to jBridgeGameSdk rather than shareJBridge, yet it is handed the share callback, so
     * replies come through the same object that the nativeShare calls use. The first argument is
     * an int and the other seven are strings.
     */
    @JavascriptInterface
    public void nativeShareByShowType(int arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8, String arg9) {
        jBridgeGameSdk.nativeShareByShowType(bridgeContext, getShareCallback(), arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9);
    }

    /**
     * Plain one-way forwarding with no context and no callback; logError below has the same shape.
     */
    @JavascriptInterface
    public void logInfo(String arg0) {
        jBridgeLog.logInfo(arg0);
    }

    @JavascriptInterface
    public void logError(String arg0) {
        jBridgeLog.logError(arg0);
    }

    /**
     * Needs bridgeContext, as copyToClipboard does; neither returns anything or takes a callback.
     */
    @JavascriptInterface
    public void nativeOpenUrl(String arg1) {
        jBridgeSetting.nativeOpenUrl(bridgeContext, arg1);
    }

    @JavascriptInterface
    public void copyToClipboard(String arg1) {
        jBridgeSetting.copyToClipboard(bridgeContext, arg1);
    }

    /**
     * void to the page: the clipboard text can come back only through the setting callback, not as
     * a return value.
     */
    @JavascriptInterface
    public void getClipboardText() {
        jBridgeSetting.getClipboardText(bridgeContext, getSettingCallback());
    }

    @JavascriptInterface
    public void getIMEI() {
        jBridgeSetting.getIMEI(bridgeContext, getSettingCallback());
    }

    /**
     * Unlike getIMEI and getClipboardText, the delegate gets no bridgeContext here, only the
     * callback; getAppVersion, getMac and getYYID follow this shape.
     */
    @JavascriptInterface
    public void getHDID() {
        jBridgeSetting.getHDID(getSettingCallback());
    }

    @JavascriptInterface
    public void getAppVersion() {
        jBridgeSetting.getAppVersion(getSettingCallback());
    }

    @JavascriptInterface
    public void getMac() {
        jBridgeSetting.getMac(getSettingCallback());
    }

    @JavascriptInterface
    public void getYYID() {
        jBridgeSetting.getYYID(getSettingCallback());
    }

    /**
     * Paired with getConfig: saveConfig returns nothing, while getConfig hands back a value at
     * once.
     */
    @JavascriptInterface
    public void saveConfig(String arg0, String arg1) {
        jBridgeSetting.saveConfig(arg0, arg1);
    }

    /**
     * The only method in this class that returns a value to the page. On the message route it is
     * the one call served by onJsToBridgeSync, and the injected script uses sendMessageToAppSync
     * only for it.
     */
    @JavascriptInterface
    public String getConfig(String arg0) {
        return jBridgeSetting.getConfig(arg0);
    }

    @JavascriptInterface
    public void getSystemPush() {
        jBridgeSetting.getSystemPush(bridgeContext, getSettingCallback());
    }

    /**
     * Takes the context but no callback, so the page gets no reply through this bridge.
     */
    @JavascriptInterface
    public void toSysAuthorizationPage() {
        jBridgeSetting.toSysAuthorizationPage(bridgeContext);
    }

    /**
     * Neither this nor sendGetMyPriv passes context, arguments or a callback to the delegate.
     */
    @JavascriptInterface
    public void reqSignAward() {
        jBridgeSetting.reqSignAward();
    }

    @JavascriptInterface
    public void sendGetMyPriv() {
        jBridgeSetting.sendGetMyPriv();
    }

    /**
     * Parameter types are int, String, long and String. On the message route the long one is read
     * through TypeConvertUtil.b, the helper the dispatcher uses for every long parameter.
     */
    @JavascriptInterface
    public void reportMetricsReturnCode(int arg0, String arg1, long arg2, String arg3) {
        jBridgeHiido.reportMetricsReturnCode(arg0, arg1, arg2, arg3);
    }

    @JavascriptInterface
    public void reportMetricsReturnCodeWithUri(String arg0, long arg1, String arg2) {
        jBridgeHiido.reportMetricsReturnCodeWithUri(arg0, arg1, arg2);
    }

    @JavascriptInterface
    public void reportHiido(String arg0, String arg1) {
        jBridgeHiido.reportHiido(arg0, arg1);
    }

    /**
     * Three Java overloads share this name and differ by arity. This three-argument form alone
     * omits bridgeContext, and on the message route the injected script picks among the three by
     * argument count.
     */
    @JavascriptInterface
    public void nativeShare(int arg1, String arg2, String arg3) {
        shareJBridge.nativeShare(getShareCallback(), arg1, arg2, arg3);
    }

    @JavascriptInterface
    public void nativeShare(int arg2, String arg3, String arg4, String arg5) {
        shareJBridge.nativeShare(bridgeContext, getShareCallback(), arg2, arg3, arg4, arg5);
    }

    /**
     * The six-argument form ends in a boolean, which the message route reads through
     * TypeConvertUtil.c.
     */
    @JavascriptInterface
    public void nativeShare(int arg2, String arg3, String arg4, String arg5, String arg6, boolean arg7) {
        shareJBridge.nativeShare(bridgeContext, getShareCallback(), arg2, arg3, arg4, arg5, arg6, arg7);
    }

    @JavascriptInterface
    public void shareOnlyImage(int arg2, String arg3, boolean arg4) {
        shareJBridge.shareOnlyImage(bridgeContext, getShareCallback(), arg2, arg3, arg4);
    }

    /**
     * Like the three-argument nativeShare, this forwards no bridgeContext, only the share callback
     * and six strings.
     */
    @JavascriptInterface
    public void shareWXMiniProgram(String arg1, String arg2, String arg3, String arg4, String arg5, String arg6) {
        shareJBridge.shareWXMiniProgram(getShareCallback(), arg1, arg2, arg3, arg4, arg5, arg6);
    }

    /**
     * Built on first use and never replaced afterwards. volatile makes a thread that sees a
     * non-null value also see the fully built object, which the unlocked check in the getter
     * relies on.
     */
    private volatile IJBridgeSettingCallback _iJBridgeSettingCallback;

    /**
     * Double-checked locking: the unlocked read serves every call after the first, and the locked
     * block builds at most one instance even when WebView background calls race. invokeType() is
     * read only when the object is built, so a later change in invokeType leaves the cached form
     * in place.
     */
    @Override
    public IJBridgeSettingCallback getSettingCallback() {
        if (_iJBridgeSettingCallback != null) {
            return _iJBridgeSettingCallback;
        }
        // Locks on the bridge itself, the same monitor used by all five callback getters, so their
        // first-time creation is serialized against one another.
        synchronized(this) {
            if (_iJBridgeSettingCallback == null) {
                // Example: if invokeType() is SendMessage on the first call, the SendMessage form
                // is built and every later call returns that same object; otherwise the other form
                // is built.
                if (jBridgeCallback.invokeType() == JBridgeCallback.InvokeType.SendMessage) {
                    _iJBridgeSettingCallback = new IJBridgeSettingCallback_SingleGameJBridge_SendMessage_Impl(jBridgeCallback);
                } else {
                    _iJBridgeSettingCallback = new IJBridgeSettingCallback_SingleGameJBridge_Impl(jBridgeCallback);
                }
            }
            return _iJBridgeSettingCallback;
        }
    }

    /**
     * Cached like the setting callback and used only for checkRealNameCertification on both
     * routes.
     */
    private volatile GameSdkCallback _gameSdkCallback;

    /**
     * Same double-checked pattern and the same lock on this as getSettingCallback.
     */
    @Override
    public GameSdkCallback getGameSdkCallback() {
        if (_gameSdkCallback != null) {
            return _gameSdkCallback;
        }
        synchronized(this) {
            if (_gameSdkCallback == null) {
                if (jBridgeCallback.invokeType() == JBridgeCallback.InvokeType.SendMessage) {
                    _gameSdkCallback = new GameSdkCallback_SingleGameJBridge_SendMessage_Impl(jBridgeCallback);
                } else {
                    _gameSdkCallback = new GameSdkCallback_SingleGameJBridge_Impl(jBridgeCallback);
                }
            }
            return _gameSdkCallback;
        }
    }

    /**
     * One shared instance serves every share entry point, including nativeShareByShowType on
     * jBridgeGameSdk.
     */
    private volatile IJBridgeShareCallback _iJBridgeShareCallback;

    /**
     * Same lazy, locked, build-once construction as the other callback getters.
     */
    @Override
    public IJBridgeShareCallback getShareCallback() {
        if (_iJBridgeShareCallback != null) {
            return _iJBridgeShareCallback;
        }
        synchronized(this) {
            if (_iJBridgeShareCallback == null) {
                if (jBridgeCallback.invokeType() == JBridgeCallback.InvokeType.SendMessage) {
                    _iJBridgeShareCallback = new IJBridgeShareCallback_SingleGameJBridge_SendMessage_Impl(jBridgeCallback);
                } else {
                    _iJBridgeShareCallback = new IJBridgeShareCallback_SingleGameJBridge_Impl(jBridgeCallback);
                }
            }
            return _iJBridgeShareCallback;
        }
    }

    /**
     * Cached like the others; no dispatch method in this class asks for it.
     */
    private volatile IJBridgeGameExitCallback _iJBridgeGameExitCallback;

    /**
     * Public override that builds the exit callback lazily under the same monitor and the same
     * invokeType choice.
     */
    @Override
    public IJBridgeGameExitCallback getGameExitCallback() {
        if (_iJBridgeGameExitCallback != null) {
            return _iJBridgeGameExitCallback;
        }
        synchronized(this) {
            if (_iJBridgeGameExitCallback == null) {
                if (jBridgeCallback.invokeType() == JBridgeCallback.InvokeType.SendMessage) {
                    _iJBridgeGameExitCallback = new IJBridgeGameExitCallback_SingleGameJBridge_SendMessage_Impl(jBridgeCallback);
                } else {
                    _iJBridgeGameExitCallback = new IJBridgeGameExitCallback_SingleGameJBridge_Impl(jBridgeCallback);
                }
            }
            return _iJBridgeGameExitCallback;
        }
    }

    /**
     * Cached page-status callback, built once.
     */
    private volatile IJBridgePageStatusCallback _iJBridgePageStatusCallback;

    /**
     * Same build-once pattern; the two forms differ only in the class chosen by invokeType().
     */
    @Override
    public IJBridgePageStatusCallback getPageStatusCallback() {
        if (_iJBridgePageStatusCallback != null) {
            return _iJBridgePageStatusCallback;
        }
        synchronized(this) {
            if (_iJBridgePageStatusCallback == null) {
                if (jBridgeCallback.invokeType() == JBridgeCallback.InvokeType.SendMessage) {
                    _iJBridgePageStatusCallback = new IJBridgePageStatusCallback_SingleGameJBridge_SendMessage_Impl(jBridgeCallback);
                } else {
                    _iJBridgePageStatusCallback = new IJBridgePageStatusCallback_SingleGameJBridge_Impl(jBridgeCallback);
                }
            }
            return _iJBridgePageStatusCallback;
        }
    }

    /**
     * Message route for every call except getConfig. func is the exact signature string sent by
     * the injected nativeApp functions, and param maps each argument name to its value. Looking up
     * an absent name gives null, which still goes to the conversion helper.
     */
    @Override
    protected void onJsToBridge(String func, Map<String, Object> param, Integer requestId) {
        // Matching is exact, including the ", " separators, so each key must equal the first
        // argument of yyrt.sendMessageToApp in getInjectSendMessageJs. An unmatched func falls out
        // of the switch and does nothing. Int parameters go through TypeConvertUtil.a, long
        // through b, boolean through c and String through d.
        switch (func) {
            case "onPKStart(value)": {
                jBridgeSingle.onPKStart(TypeConvertUtil.d(param.get("value")));
                break;
            }
            case "onPKFinishLoading(value)": {
                jBridgeSingle.onPKFinishLoading(TypeConvertUtil.d(param.get("value")));
                break;
            }
            case "onSingGameFinish()": {
                jBridgeSingle.onSingGameFinish();
                break;
            }
            case "finishNewUser()": {
                jBridgeSingle.finishNewUser();
                break;
            }
            case "hideCloseBtn()": {
                jBridgeSingle.hideCloseBtn();
                break;
            }
            case "onSingleGameFinalReport(result)": {
                jBridgeSingle.onSingleGameFinalReport(TypeConvertUtil.d(param.get("result")));
                break;
            }
            case "onSingleGameProgressiveReport(result)": {
                jBridgeSingle.onSingleGameProgressiveReport(TypeConvertUtil.d(param.get("result")));
                break;
            }
            case "onPKFinish(result)": {
                jBridgeSingle.onPKFinish(TypeConvertUtil.d(param.get("result")));
                break;
            }
            case "onPKExceptionFinish(value)": {
                // Passes bridgeContext as the direct route does, so both routes reach the delegate
                // with the same arguments.
                jBridgeSingle.onPKExceptionFinish(bridgeContext, TypeConvertUtil.d(param.get("value")));
                break;
            }
            case "pkGameQueryConfig(arg2)": {
                // The message route passes the same null in the second position as the direct
                // pkGameQueryConfig method.
                jBridgeGameData.pkGameQueryConfig(bridgeContext, null, TypeConvertUtil.d(param.get("arg2")));
                break;
            }
            case "pkGameTransmitData(arg0, arg1)": {
                jBridgeGameData.pkGameTransmitData(TypeConvertUtil.d(param.get("arg0")), TypeConvertUtil.d(param.get("arg1")));
                break;
            }
            case "pkGameSendReq(arg0, arg1)": {
                jBridgeGameData.pkGameSendReq(TypeConvertUtil.d(param.get("arg0")), TypeConvertUtil.d(param.get("arg1")));
                break;
            }
            case "queryGameExtraInfo(arg2, arg3)": {
                jBridgeGameData.queryGameExtraInfo(bridgeContext, null, TypeConvertUtil.d(param.get("arg2")), TypeConvertUtil.d(param.get("arg3")));
                break;
            }
            // The boolean flag arrives under 'arg2' and goes through TypeConvertUtil.c before
            // reaching jBridgeGameSdk.
            case "checkRealNameCertification(arg2)": {
                jBridgeGameSdk.checkRealNameCertification(bridgeContext, getGameSdkCallback(), TypeConvertUtil.c(param.get("arg2")));
                break;
            }
            case "nativeShareByShowType(arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9)": {
                jBridgeGameSdk.nativeShareByShowType(bridgeContext, getShareCallback(), TypeConvertUtil.a(param.get("arg2")), TypeConvertUtil.d(param.get("arg3")), TypeConvertUtil.d(param.get("arg4")), TypeConvertUtil.d(param.get("arg5")), TypeConvertUtil.d(param.get("arg6")), TypeConvertUtil.d(param.get("arg7")), TypeConvertUtil.d(param.get("arg8")), TypeConvertUtil.d(param.get("arg9")));
                break;
            }
            case "logInfo(arg0)": {
                jBridgeLog.logInfo(TypeConvertUtil.d(param.get("arg0")));
                break;
            }
            case "logError(arg0)": {
                jBridgeLog.logError(TypeConvertUtil.d(param.get("arg0")));
                break;
            }
            case "nativeOpenUrl(arg1)": {
                jBridgeSetting.nativeOpenUrl(bridgeContext, TypeConvertUtil.d(param.get("arg1")));
                break;
            }
            case "copyToClipboard(arg1)": {
                jBridgeSetting.copyToClipboard(bridgeContext, TypeConvertUtil.d(param.get("arg1")));
                break;
            }
            case "getClipboardText()": {
                jBridgeSetting.getClipboardText(bridgeContext, getSettingCallback());
                break;
            }
            case "getIMEI()": {
                jBridgeSetting.getIMEI(bridgeContext, getSettingCallback());
                break;
            }
            case "getHDID()": {
                jBridgeSetting.getHDID(getSettingCallback());
                break;
            }
            case "getAppVersion()": {
                jBridgeSetting.getAppVersion(getSettingCallback());
                break;
            }
            case "getMac()": {
                jBridgeSetting.getMac(getSettingCallback());
                break;
            }
            case "getYYID()": {
                jBridgeSetting.getYYID(getSettingCallback());
                break;
            }
            case "saveConfig(arg0, arg1)": {
                jBridgeSetting.saveConfig(TypeConvertUtil.d(param.get("arg0")), TypeConvertUtil.d(param.get("arg1")));
                break;
            }
            case "getSystemPush()": {
                jBridgeSetting.getSystemPush(bridgeContext, getSettingCallback());
                break;
            }
            case "toSysAuthorizationPage()": {
                jBridgeSetting.toSysAuthorizationPage(bridgeContext);
                break;
            }
            case "reqSignAward()": {
                jBridgeSetting.reqSignAward();
                break;
            }
            case "sendGetMyPriv()": {
                jBridgeSetting.sendGetMyPriv();
                break;
            }
            case "reportMetricsReturnCode(arg0, arg1, arg2, arg3)": {
                // Argument order follows the Java signature: a for the int code, d for strings, b
                // for the long value.
                jBridgeHiido.reportMetricsReturnCode(TypeConvertUtil.a(param.get("arg0")), TypeConvertUtil.d(param.get("arg1")), TypeConvertUtil.b(param.get("arg2")), TypeConvertUtil.d(param.get("arg3")));
                break;
            }
            case "reportMetricsReturnCodeWithUri(arg0, arg1, arg2)": {
                jBridgeHiido.reportMetricsReturnCodeWithUri(TypeConvertUtil.d(param.get("arg0")), TypeConvertUtil.b(param.get("arg1")), TypeConvertUtil.d(param.get("arg2")));
                break;
            }
            case "reportHiido(arg0, arg1)": {
                jBridgeHiido.reportHiido(TypeConvertUtil.d(param.get("arg0")), TypeConvertUtil.d(param.get("arg1")));
                break;
            }
            // The parameter names in the key tell the overloads apart: this short form uses arg1
            // to arg3 and carries no bridgeContext.
            case "nativeShare(arg1, arg2, arg3)": {
                shareJBridge.nativeShare(getShareCallback(), TypeConvertUtil.a(param.get("arg1")), TypeConvertUtil.d(param.get("arg2")), TypeConvertUtil.d(param.get("arg3")));
                break;
            }
            // The four-argument form, chosen when the page passed exactly four values; the keys
            // start at arg2.
            case "nativeShare(arg2, arg3, arg4, arg5)": {
                shareJBridge.nativeShare(bridgeContext, getShareCallback(), TypeConvertUtil.a(param.get("arg2")), TypeConvertUtil.d(param.get("arg3")), TypeConvertUtil.d(param.get("arg4")), TypeConvertUtil.d(param.get("arg5")));
                break;
            }
            // Reached when the page passed five or six values. With five, arg7 is undefined on the
            // page side, and whatever arrives for it still goes through TypeConvertUtil.c.
            case "nativeShare(arg2, arg3, arg4, arg5, arg6, arg7)": {
                shareJBridge.nativeShare(bridgeContext, getShareCallback(), TypeConvertUtil.a(param.get("arg2")), TypeConvertUtil.d(param.get("arg3")), TypeConvertUtil.d(param.get("arg4")), TypeConvertUtil.d(param.get("arg5")), TypeConvertUtil.d(param.get("arg6")), TypeConvertUtil.c(param.get("arg7")));
                break;
            }
            case "shareOnlyImage(arg2, arg3, arg4)": {
                shareJBridge.shareOnlyImage(bridgeContext, getShareCallback(), TypeConvertUtil.a(param.get("arg2")), TypeConvertUtil.d(param.get("arg3")), TypeConvertUtil.c(param.get("arg4")));
                break;
            }
            case "shareWXMiniProgram(arg1, arg2, arg3, arg4, arg5, arg6)": {
                shareJBridge.shareWXMiniProgram(getShareCallback(), TypeConvertUtil.d(param.get("arg1")), TypeConvertUtil.d(param.get("arg2")), TypeConvertUtil.d(param.get("arg3")), TypeConvertUtil.d(param.get("arg4")), TypeConvertUtil.d(param.get("arg5")), TypeConvertUtil.d(param.get("arg6")));
                break;
            }
        }
    }

    /**
     * Synchronous message route: whatever this returns becomes the value of
     * yyrt.sendMessageToAppSync in the page, and only getConfig uses that call.
     */
    @Override
    protected Object onJsToBridgeSync(String func, Map<String, Object> param, Integer requestId) {
        // Switches on hashCode and then checks equals, so the case constant has to equal the
        // hashCode of the string compared inside it, or the branch is never reached. A hash match
        // whose equals check fails drops out of the switch with no break needed.
        switch (func.hashCode()) {
            case 577583071: {
                if (func.equals("getConfig(arg0)")) {
                    return jBridgeSetting.getConfig(TypeConvertUtil.d(param.get("arg0")));
                }
            }
        }
        // Any other function name, including the async ones, yields null to the page.
        return null;
    }

    /**
     * The returned script is injected into the page to build the message-route API; each key it
     * sends must match a case in onJsToBridge or onJsToBridgeSync.
     */
    @Override
    public String getInjectSendMessageJs() {
        // Assigns window.nativeApp with one function per entry point, replacing any earlier object
        // of that name. Example: nativeApp.saveConfig('k', 'v') sends 'saveConfig(arg0, arg1)'
        // with {arg0:'k', arg1:'v'}, which onJsToBridge routes to jBridgeSetting.saveConfig. Only
        // getConfig returns a value. JavaScript has no overloads, so nativeShare picks by argument
        // count: three or fewer gives the arg1 to arg3 form, four gives the arg2 to arg5 form, and
        // more gives the six-argument form.
        return "" +
            "window.nativeApp = {\n" +
                "onPKStart:function(value) {\n" + "yyrt.sendMessageToApp('onPKStart(value)', {value:value});\n" + "}\n" + ",\n" +
                "onPKFinishLoading:function(value) {\n" + "yyrt.sendMessageToApp('onPKFinishLoading(value)', {value:value});\n" + "}\n" + ",\n" +
                "onSingGameFinish:function() {\n" + "yyrt.sendMessageToApp('onSingGameFinish()', {});\n" + "}\n" + ",\n" +
                "finishNewUser:function() {\n" + "yyrt.sendMessageToApp('finishNewUser()', {});\n" + "}\n" + ",\n" +
                "hideCloseBtn:function() {\n" + "yyrt.sendMessageToApp('hideCloseBtn()', {});\n" + "}\n" + ",\n" +
                "onSingleGameFinalReport:function(result) {\n" + "yyrt.sendMessageToApp('onSingleGameFinalReport(result)', {result:result});\n" + "}\n" + ",\n" +
                "onSingleGameProgressiveReport:function(result) {\n" + "yyrt.sendMessageToApp('onSingleGameProgressiveReport(result)', {result:result});\n" + "}\n" + ",\n" +
                "onPKFinish:function(result) {\n" + "yyrt.sendMessageToApp('onPKFinish(result)', {result:result});\n" + "}\n" + ",\n" +
                "onPKExceptionFinish:function(value) {\n" + "yyrt.sendMessageToApp('onPKExceptionFinish(value)', {value:value});\n" + "}\n" + ",\n" +
                "pkGameQueryConfig:function(arg2) {\n" + "yyrt.sendMessageToApp('pkGameQueryConfig(arg2)', {arg2:arg2});\n" + "}\n" + ",\n" +
                "pkGameTransmitData:function(arg0, arg1) {\n" + "yyrt.sendMessageToApp('pkGameTransmitData(arg0, arg1)', {arg0:arg0, arg1:arg1});\n" + "}\n" + ",\n" +
                "pkGameSendReq:function(arg0, arg1) {\n" + "yyrt.sendMessageToApp('pkGameSendReq(arg0, arg1)', {arg0:arg0, arg1:arg1});\n" + "}\n" + ",\n" +
                "queryGameExtraInfo:function(arg2, arg3) {\n" + "yyrt.sendMessageToApp('queryGameExtraInfo(arg2, arg3)', {arg2:arg2, arg3:arg3});\n" + "}\n" + ",\n" +
                "checkRealNameCertification:function(arg2) {\n" + "yyrt.sendMessageToApp('checkRealNameCertification(arg2)', {arg2:arg2});\n" + "}\n" + ",\n" +
                "nativeShareByShowType:function(arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9) {\n" + "yyrt.sendMessageToApp('nativeShareByShowType(arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9)', {arg2:arg2, arg3:arg3, arg4:arg4, arg5:arg5, arg6:arg6, arg7:arg7, arg8:arg8, arg9:arg9});\n" + "}\n" + ",\n" +
                "logInfo:function(arg0) {\n" + "yyrt.sendMessageToApp('logInfo(arg0)', {arg0:arg0});\n" + "}\n" + ",\n" +
                "logError:function(arg0) {\n" + "yyrt.sendMessageToApp('logError(arg0)', {arg0:arg0});\n" + "}\n" + ",\n" +
                "nativeOpenUrl:function(arg1) {\n" + "yyrt.sendMessageToApp('nativeOpenUrl(arg1)', {arg1:arg1});\n" + "}\n" + ",\n" +
                "copyToClipboard:function(arg1) {\n" + "yyrt.sendMessageToApp('copyToClipboard(arg1)', {arg1:arg1});\n" + "}\n" + ",\n" +
                "getClipboardText:function() {\n" + "yyrt.sendMessageToApp('getClipboardText()', {});\n" + "}\n" + ",\n" +
                "getIMEI:function() {\n" + "yyrt.sendMessageToApp('getIMEI()', {});\n" + "}\n" + ",\n" +
                "getHDID:function() {\n" + "yyrt.sendMessageToApp('getHDID()', {});\n" + "}\n" + ",\n" +
                "getAppVersion:function() {\n" + "yyrt.sendMessageToApp('getAppVersion()', {});\n" + "}\n" + ",\n" +
                "getMac:function() {\n" + "yyrt.sendMessageToApp('getMac()', {});\n" + "}\n" + ",\n" +
                "getYYID:function() {\n" + "yyrt.sendMessageToApp('getYYID()', {});\n" + "}\n" + ",\n" +
                "saveConfig:function(arg0, arg1) {\n" + "yyrt.sendMessageToApp('saveConfig(arg0, arg1)', {arg0:arg0, arg1:arg1});\n" + "}\n" + ",\n" +
                "getConfig:function(arg0) {\n" + "return yyrt.sendMessageToAppSync('getConfig(arg0)', {arg0:arg0});\n" + "}\n" + ",\n" +
                "getSystemPush:function() {\n" + "yyrt.sendMessageToApp('getSystemPush()', {});\n" + "}\n" + ",\n" +
                "toSysAuthorizationPage:function() {\n" + "yyrt.sendMessageToApp('toSysAuthorizationPage()', {});\n" + "}\n" + ",\n" +
                "reqSignAward:function() {\n" + "yyrt.sendMessageToApp('reqSignAward()', {});\n" + "}\n" + ",\n" +
                "sendGetMyPriv:function() {\n" + "yyrt.sendMessageToApp('sendGetMyPriv()', {});\n" + "}\n" + ",\n" +
                "reportMetricsReturnCode:function(arg0, arg1, arg2, arg3) {\n" + "yyrt.sendMessageToApp('reportMetricsReturnCode(arg0, arg1, arg2, arg3)', {arg0:arg0, arg1:arg1, arg2:arg2, arg3:arg3});\n" + "}\n" + ",\n" +
                "reportMetricsReturnCodeWithUri:function(arg0, arg1, arg2) {\n" + "yyrt.sendMessageToApp('reportMetricsReturnCodeWithUri(arg0, arg1, arg2)', {arg0:arg0, arg1:arg1, arg2:arg2});\n" + "}\n" + ",\n" +
                "reportHiido:function(arg0, arg1) {\n" + "yyrt.sendMessageToApp('reportHiido(arg0, arg1)', {arg0:arg0, arg1:arg1});\n" + "}\n" + ",\n" +
                "nativeShare:function(p0, p1, p2, p3, p4, p5) {\n" + "if (arguments.length <= 3) yyrt.sendMessageToApp('nativeShare(arg1, arg2, arg3)', {arg1:p0, arg2:p1, arg3:p2});\n" + "else if (arguments.length == 4) yyrt.sendMessageToApp('nativeShare(arg2, arg3, arg4, arg5)', {arg2:p0, arg3:p1, arg4:p2, arg5:p3});\n" + "else yyrt.sendMessageToApp('nativeShare(arg2, arg3, arg4, arg5, arg6, arg7)', {arg2:p0, arg3:p1, arg4:p2, arg5:p3, arg6:p4, arg7:p5});\n" + "}\n" + ",\n" +
                "shareOnlyImage:function(arg2, arg3, arg4) {\n" + "yyrt.sendMessageToApp('shareOnlyImage(arg2, arg3, arg4)', {arg2:arg2, arg3:arg3, arg4:arg4});\n" + "}\n" + ",\n" +
                "shareWXMiniProgram:function(arg1, arg2, arg3, arg4, arg5, arg6) {\n" + "yyrt.sendMessageToApp('shareWXMiniProgram(arg1, arg2, arg3, arg4, arg5, arg6)', {arg1:arg1, arg2:arg2, arg3:arg3, arg4:arg4, arg5:arg5, arg6:arg6});\n" + "}\n" +
            "};\n";
    }

    /**
     * Script for the other direction, from app to page; its type strings must match what the
     * callback objects send.
     */
    @Override
    public String getInjectOnReceiveMessageJs() {
        // Installs yyrt.onReceiveMessageFromApp, which compares type with each known signature and
        // calls the same-named window function only if the page defined it. One-argument callbacks
        // receive msg.arg0. An unknown type, or a callback the page has not defined, is ignored
        // without error.
        return "" +
            "\n" +
            "yyrt.onReceiveMessageFromApp = function(type, msg, tag) {\n" +
                "if (type == \"getClipboardTextCallback(arg0)\") {\n" + "if (window.getClipboardTextCallback) window.getClipboardTextCallback(msg.arg0)\n" + "}\n" +
                "else if (type == \"getIMEICallback(arg0)\") {\n" + "if (window.getIMEICallback) window.getIMEICallback(msg.arg0)\n" + "}\n" +
                "else if (type == \"getHDIDCallback(arg0)\") {\n" + "if (window.getHDIDCallback) window.getHDIDCallback(msg.arg0)\n" + "}\n" +
                "else if (type == \"getAppVersionCallback(arg0)\") {\n" + "if (window.getAppVersionCallback) window.getAppVersionCallback(msg.arg0)\n" + "}\n" +
                "else if (type == \"getMacCallback(arg0)\") {\n" + "if (window.getMacCallback) window.getMacCallback(msg.arg0)\n" + "}\n" +
                "else if (type == \"getYYIDCallback(arg0)\") {\n" + "if (window.getYYIDCallback) window.getYYIDCallback(msg.arg0)\n" + "}\n" +
                "else if (type == \"getSystemPushCallback(arg0)\") {\n" + "if (window.getSystemPushCallback) window.getSystemPushCallback(msg.arg0)\n" + "}\n" +
                "else if (type == \"realNameCertificationCallback(arg0)\") {\n" + "if (window.realNameCertificationCallback) window.realNameCertificationCallback(msg.arg0)\n" + "}\n" +
                "else if (type == \"shareSuccess()\") {\n" + "if (window.shareSuccess) window.shareSuccess()\n" + "}\n" +
                "else if (type == \"appGameExit(arg0)\") {\n" + "if (window.appGameExit) window.appGameExit(msg.arg0)\n" + "}\n" +
                "else if (type == \"appEnterActive()\") {\n" + "if (window.appEnterActive) window.appEnterActive()\n" + "}\n" +
                "else if (type == \"appEnterForeground()\") {\n" + "if (window.appEnterForeground) window.appEnterForeground()\n" + "}\n" +
                "else if (type == \"webViewWillAppear()\") {\n" + "if (window.webViewWillAppear) window.webViewWillAppear()\n" + "}\n" +
                "else if (type == \"appEnterBackground()\") {\n" + "if (window.appEnterBackground) window.appEnterBackground()\n" + "}\n" +
                "else if (type == \"webViewWillDisappear()\") {\n" + "if (window.webViewWillDisappear) window.webViewWillDisappear()\n" + "}\n" +
                "else if (type == \"webViewWillDestroy()\") {\n" + "if (window.webViewWillDestroy) window.webViewWillDestroy()\n" + "}\n" +
            "};\n";
    }
}
