/*
 * Bridge object for page script running in a KxdWebView: each public method annotated with
 * @JavascriptInterface logs its arguments and forwards them to an API implementation fetched from
 * ApiLoader. The implementations are grouped by area, such as settings, web, sharing, relations,
 * games, gifts, money and location. The only state is the web view, from which the helpers take
 * either the Context or the possibly null SupportFragment that a target expects. Every method
 * returns void except getConfig, which returns a string. closeWindowWithUrl and onPageReady post
 * to the UI thread before reading the web view's URL.
 */
package com.duowan.makefriends.common.web.js;

import android.content.Context;
import android.support.annotation.Nullable;
import android.webkit.JavascriptInterface;

import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.common.fragmentation.BaseSupportActivity;
import com.duowan.makefriends.common.fragmentation.SupportFragment;
import com.duowan.makefriends.common.provider.js.IJsBindPhoneApi;
import com.duowan.makefriends.common.provider.js.IJsGamePage;
import com.duowan.makefriends.common.provider.js.IJsGiftApi;
import com.duowan.makefriends.common.provider.js.IJsHiidoApi;
import com.duowan.makefriends.common.provider.js.IJsImApi;
import com.duowan.makefriends.common.provider.js.IJsImageApi;
import com.duowan.makefriends.common.provider.js.IJsLbsApi;
import com.duowan.makefriends.common.provider.js.IJsMoneyApi;
import com.duowan.makefriends.common.provider.js.IJsPersonalApi;
import com.duowan.makefriends.common.provider.js.IJsRelationApi;
import com.duowan.makefriends.common.provider.js.IJsSettingApi;
import com.duowan.makefriends.common.provider.js.IJsShareApi;
import com.duowan.makefriends.common.provider.js.IJsWebApi;
import com.duowan.makefriends.common.web.KxdWebView;
import com.duowan.makefriends.framework.api.ApiLoader;
import com.duowan.makefriends.framework.log.Logger;
import com.duowan.makefriends.framework.log.LoggerFactory;

@DontProguard
public class JavascriptProxy {

    private static final String TAG = "JavascriptProxy";
    public final static Logger log = LoggerFactory.getLogger(TAG);

    /**
     * Interface names kept as constants with the class; none of them is read inside this class.
     */
    public final static String JAVASCRIPT_MODEL_NAME = "nativeApp";
    public final static String JAVASCRIPT_MODE_NAME_EXTERNAL = "external";
    public final static String JAVASCRIPT_MODEL_NAME_TZ = "TzOpen";

    /**
     * Web view this proxy was built for; protected so subclasses such as BindPhoneJavascriptProxy
     * can reach its context and fragment.
     */
    protected KxdWebView mKxdWebView;

    public JavascriptProxy(KxdWebView kxdWebView) {
        mKxdWebView = kxdWebView;
    }

    /**
     * Returns the web view's context unchanged; the instanceof check only adds a log line when it
     * is a BaseSupportActivity.
     */
    private Context getContext() {
        Context context = mKxdWebView.getContext();
        if (context instanceof BaseSupportActivity) {
            log.info("getContext");
        }
        return context;
    }

    /**
     * May return null, so callers either test it first, as toBindPhone does, or pass null on to
     * the target.
     */
    @Nullable
    private SupportFragment getSupportFragment() {
        return mKxdWebView.getSupportFragment();
    }

    @JavascriptInterface
    public void toSysAuthorizationPage() {
        log.info("toSysAuthorizationPage:");
        ApiLoader.get(IJsSettingApi.class).toSysAuthorizationPage(getContext());
    }

    @JavascriptInterface
    public void getSystemPush() {
        log.info("getSystemPush:");
        ApiLoader.get(IJsSettingApi.class).getSystemPush(getContext());
    }

    @JavascriptInterface
    public void openNoTitleWebPage(String url) {
        log.info("openNoTitleWebPage:url = [" + url + "]");
        ApiLoader.get(IJsWebApi.class).openNoTitleWebPage(getContext(), url);
    }

    /**
     * Overloaded with toIm(long, String); this form opens the chat from the fragment, while the
     * other uses the context plus a source string.
     */
    @JavascriptInterface
    public void toIm(long uid) {
        log.info("toIm:uid = [" + uid + "]");
        ApiLoader.get(IJsImApi.class).toIm(getSupportFragment(), uid);
    }

    @JavascriptInterface
    public void logError(String msg) {
        log.info("logError:msg = [" + msg + "]");
        ApiLoader.get(IJsSettingApi.class).logError(msg);
    }

    /**
     * Only writes to this class's logger; unlike logError, nothing is forwarded.
     */
    @JavascriptInterface
    public void logInfo(String msg) {
        log.info("logInfo:msg = [" + msg + "]");
    }

    @JavascriptInterface
    public void refreshCoin() {
        log.info("refreshCoin:");

        ApiLoader.get(IJsGiftApi.class).refreshCoin();
    }

    @JavascriptInterface
    public void getClipboardText() {
        log.info("getClipboardText:");

        ApiLoader.get(IJsSettingApi.class).getClipboardText(getContext());
    }

    @JavascriptInterface
    public void editPersonalInfo() {
        log.info("editPersonalInfo:");

        ApiLoader.get(IJsPersonalApi.class).editPersonalInfo(getContext());
    }

    /**
     * Empty body, so a call from the page has no effect.
     */
    @JavascriptInterface
    public void sendGetMyPriv() {
    }

    /**
     * Passes the fragment even when it is null, whereas toGameMiddleView below takes the context
     * instead.
     */
    @JavascriptInterface
    public void quickStartPk(String gameId, int fromType) {
        log.info("quickStartPk:gameId = [" + gameId + "], fromType = [" + fromType + "]");

        ApiLoader.get(IJsGamePage.class).quickStartPk(getSupportFragment(), gameId, fromType);
    }

    @JavascriptInterface
    public void toGameMiddleView(String gameId, int gameMode, int fromType) {
        log.info("toGameMiddleView:gameId = [" + gameId + "], gameMode = [" + gameMode + "], fromType = [" + fromType + "]");
        ApiLoader.get(IJsGamePage.class).toGameMiddleView(getContext(), gameId, gameMode, fromType);
    }

    @JavascriptInterface
    public void toIm(long uid, String fromType) {
        log.info("toIm:targetUid = [" + uid + "], fromType = [" + fromType + "]");

        ApiLoader.get(IJsImApi.class).toIm(getContext(), uid, fromType);
    }

    /**
     * Returns nothing to the script; producing the id is left entirely to IJsSettingApi, as with
     * getMac, getAppVersion and getHDID below.
     */
    @JavascriptInterface
    public void getYYID() {
        log.info("getYYID:");
        ApiLoader.get(IJsSettingApi.class).getYYID();
    }

    @JavascriptInterface
    public void getMac() {
        log.info("getMac:");
        ApiLoader.get(IJsSettingApi.class).getMac();
    }

    @JavascriptInterface
    public void getAppVersion() {
        log.info("getAppVersion:");

        ApiLoader.get(IJsSettingApi.class).getAppVersion();
    }

    @JavascriptInterface
    public void getHDID() {
        log.info("getHDID:");

        ApiLoader.get(IJsSettingApi.class).getHDID();
    }

    @JavascriptInterface
    public void getIMEI() {
        log.info("getIMEI:");

        ApiLoader.get(IJsSettingApi.class).getIMEI(getContext());
    }

    @JavascriptInterface
    public void toBindPhone() {
        log.info("toBindPhone:");

        // Does nothing when the web view has no fragment; the helper is called twice, once for the
        // test and once for the argument.
        if (getSupportFragment() != null)
            ApiLoader.get(IJsBindPhoneApi.class).toBindPhone(getSupportFragment());
    }

    @JavascriptInterface
    public void call(String text) {
        log.info("call:jsCmd = [" + text + "]");

        ApiLoader.get(IJsWebApi.class).call(getContext(),text);
    }

    @JavascriptInterface
    public void addFriend(long uid) {
        log.info("addFriend:uid = [" + uid + "]");

        ApiLoader.get(IJsRelationApi.class).addFriend(uid);
    }

    /**
     * No context is passed; the two flags are forwarded in the order toAlbum, base64.
     */
    @JavascriptInterface
    public void saveImageToLocal(String url, boolean toAlbum, boolean base64) {
        log.info("saveImageToLocal:url = [" + url + "], toAlbum = [" + toAlbum + "], base64 = [" + base64 + "]");
        ApiLoader.get(IJsImageApi.class).saveImageToLocal(url,toAlbum,base64);
    }

    @JavascriptInterface
    public void sendCommand(String jsonParams) {
        log.info("sendCommand:params = [" + jsonParams + "]");

        // The fragment is only tested, not passed: the command goes out with the context, and it
        // is dropped when no fragment exists.
        if (getSupportFragment() != null)
            ApiLoader.get(IJsBindPhoneApi.class).sendCommand(jsonParams, getContext());
    }

    @JavascriptInterface
    public void reportMetricsReturnCode(int scode, String uri, long time, String code) {
        // Uses format placeholders rather than concatenation, so scode and time must stay numeric
        // for %d.
        log.info("reportMetricsReturnCodeWithUri scode: %d, uri: %s time %d, code:%s", scode, uri, time, code);
        ApiLoader.get(IJsHiidoApi.class).reportMetricsReturnCodeWithUri(scode,uri, time, code);
    }

    @JavascriptInterface
    public void reqSignAward() {
        log.info("reqSignAward");
        ApiLoader.get(IJsSettingApi.class).reqSignAward();
    }

    /**
     * Only bridge method with a return value; the string from IJsSettingApi goes straight back to
     * the calling script.
     */
    @JavascriptInterface
    public String getConfig(String paramStr) {
        log.info("getConfig:key = [" + paramStr + "]");
        return ApiLoader.get(IJsSettingApi.class).getConfig(paramStr);
    }

    @JavascriptInterface
    public void saveConfig(String key, String paramStr) {
        log.info("saveConfig:key = [" + key + "], value = [" + paramStr + "]");
        ApiLoader.get(IJsSettingApi.class).saveConfig(key, paramStr);
    }

    @JavascriptInterface
    public void refreshMyProps() {
        log.info("refreshMyProps");
        ApiLoader.get(IJsGiftApi.class).refreshMyProps();
    }

    @JavascriptInterface
    public void openUrl(String url, int openMode, String title) {
        log.info("openUrl:url = [" + url + "], openType = [" + openMode + "], closeWebUrl = [" + title + "]");
        // Hands over the web view itself rather than a context or fragment; openMode and title are
        // forwarded as given.
        ApiLoader.get(IJsWebApi.class).openUrl(mKxdWebView, url, openMode, title);
    }

    @JavascriptInterface
    public void toOneScreenGame(String openId) {
        log.info("toOneScreenGame:gameId = [" + openId + "]");
        ApiLoader.get(IJsGamePage.class).toOneScreenGame(getContext(), openId);
    }

    /**
     * WebView runs bridge methods on a background thread, but getUrl must be called on the UI
     * thread. Both the current page URL and the requested url are therefore read and forwarded
     * inside the posted Runnable.
     */
    @JavascriptInterface
    public void closeWindowWithUrl(String url) {
        log.info("closeWindowWithUrl:url = [" + url + "]");

        com.silencedut.taskscheduler.TaskScheduler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                ApiLoader.get(IJsWebApi.class).closeWindowWithUrl(mKxdWebView.getUrl(),url);
            }
        });

    }

    /**
     * Unlike closeWindowWithUrl, runs on the calling bridge thread and passes no URL.
     */
    @JavascriptInterface
    public void closeWindow() {
        log.info("closeWindow:");

        ApiLoader.get(IJsWebApi.class).closeWindow();
    }

    /**
     * Three nativeShare overloads differ by argument count. This one sends no context, the
     * four-argument one adds the context and link, and the six-argument one also adds an image URL
     * and a toast flag.
     */
    @JavascriptInterface
    public void nativeShare(int shareType, String title, String content) {
        log.info("nativeShare:type = [" + shareType + "], title = [" + title + "], content = [" + content + "]");
        ApiLoader.get(IJsShareApi.class).nativeShare(shareType, title, content);
    }

    @JavascriptInterface
    public void nativeShare(int shareType, String title, String content, String shareUrl) {
        log.info("nativeShare:type = [" + shareType + "], title = [" + title + "], content = [" + content + "], link = [" + shareUrl + "]");
        ApiLoader.get(IJsShareApi.class).nativeShare(getContext(), shareType, title, content, shareUrl);
    }

    @JavascriptInterface
    public void nativeShare(int shareType, String title, String content, String shareUrl, String imageUrl, boolean toast) {
        log.info("nativeShare:type = [" + shareType + "], title = [" + title + "], content = [" + content + "], link = [" + shareUrl
                + "], logoUrl = [" + imageUrl + "], showToast = [" + toast + "]");
        ApiLoader.get(IJsShareApi.class).nativeShare(getContext(), shareType, title, content, shareUrl, imageUrl, toast);
    }

    @JavascriptInterface
    public void shareOnlyImage(int shareType, String imageUrl, boolean toast) {
        // The third argument is logged under the label base64 but forwarded as the toast flag.
        log.info("shareOnlyImage:type = [" + shareType + "], image = [" + imageUrl + "], base64 = [" + toast + "]");
        ApiLoader.get(IJsShareApi.class).shareOnlyImage(getContext(), shareType, imageUrl, toast);
    }

    @JavascriptInterface
    public void copyToClipboard(String text) {
        log.info("copyToClipboard:text = [" + text + "]");
        ApiLoader.get(IJsSettingApi.class).copyToClipboard(getContext(), text);
    }

    @JavascriptInterface
    public void toPersonInfo(long uid) {
        log.info("toPersonInfo:uid = [" + uid + "]");

        ApiLoader.get(IJsPersonalApi.class).toPersonInfo(getContext(), uid);
    }

    @JavascriptInterface
    public void toRecharge() {
        log.info("toRecharge:");

        ApiLoader.get(IJsMoneyApi.class).toRecharge(getContext());
    }

    /**
     * The argument, named title, is logged under the label url and forwarded unchanged with the
     * context.
     */
    @JavascriptInterface
    public void nativeOpenUrl(String title) {
        log.info("nativeOpenUrl:url = [" + title + "]");
        ApiLoader.get(IJsSettingApi.class).nativeOpenUrl(getContext(), title);
    }

    /**
     * force is logged under the label grant and passed through unchanged.
     */
    @JavascriptInterface
    public void getLbs(boolean force) {
        log.info("getLbs:grant = [" + force + "]");

        ApiLoader.get(IJsLbsApi.class).getLbs(force);
    }

    @JavascriptInterface
    public void hideCloseButton() {
        log.info("hideCloseButton:");

        ApiLoader.get(IJsSettingApi.class).hideCloseButton();
    }


    @JavascriptInterface
    public void jumpToAddFriendView() {
        log.info("jumpToAddFriendView: ");
        // Like toBindPhone, skips the call when no fragment is attached.
        if (getSupportFragment() != null)
            ApiLoader.get(IJsRelationApi.class).jumpToAddFriendView(getSupportFragment());
    }

    @JavascriptInterface
    public void getUserNickname() {
        log.info("getUserNickname: ");

        ApiLoader.get(IJsPersonalApi.class).getUserNickname();
    }

    @JavascriptInterface
    public void jumpToFriendListView() {
        log.info("jumpToFriendListView: ");
        // Needs neither context nor fragment; the target works without any view reference.
        ApiLoader.get(IJsRelationApi.class).jumpToFriendListView();
    }

    /**
     * Forwards without logging, so calls from the page leave no line in this class's log.
     */
    @JavascriptInterface
    public void refreshSignStatus() {
        ApiLoader.get(IJsPersonalApi.class).refreshSignStatus();
    }

    @JavascriptInterface
    public void onPageReady() {
        log.info("onPageReady");
        // Posted to the UI thread for the same reason as closeWindowWithUrl, since it reads the
        // web view's URL. Unlike the other methods, it looks up the API with ApiLoader.find rather
        // than get.
        com.silencedut.taskscheduler.TaskScheduler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                ApiLoader.find(IJsWebApi.class).onPageReady(mKxdWebView.getUrl());
            }
        });
    }

}
