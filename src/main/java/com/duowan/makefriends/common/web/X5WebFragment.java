/*
 * Hosts a web view that fills a full-size FrameLayout and gives page script a JavascriptProxy
 * under two object names. It implements callback interfaces whose methods answer the page by
 * loading "javascript:" URLs that call named page functions, passing device ids, app version,
 * location, clipboard text, the user's YY id and share or save results. Lifecycle hooks tell the
 * page about foreground and background changes before the web view itself is resumed or paused,
 * and the view is destroyed with the fragment's view. Friend-request results are shown only as
 * toasts, and a recharge acknowledgement reloads the page.
 */
package com.duowan.makefriends.common.web;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.BaseFragment;
import com.duowan.makefriends.common.LocationLogic;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.util.VersionUtils;
import com.duowan.makefriends.msg.notification.RelationCallback;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.gameweb.X5WebView;
import com.duowan.makefriends.pkgame.gameweb.YYWebClient;
import com.duowan.makefriends.thirdparty.Callback;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.gift.IWWGiftCallback;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.mobile.util.log.LogFacade;

import org.json.JSONObject;

import java.util.Locale;

import nativemap.java.Types;

public class X5WebFragment extends BaseFragment implements JavaScripteProxyCallbacks.OnCloseWindowWithUrlCallback, JavaScripteProxyCallbacks.OnDeviceCallback, JavaScripteProxyCallbacks.OnGetClipboardTextCallback, JavaScripteProxyCallbacks.OnSaveImageCallback,
        JavaScripteProxyCallbacks.OnShareSucceedCallback,JavaScripteProxyCallbacks.OnYYIDCallback,
        RelationCallback.SendAddFriendCallback, Callback.OnBindThirdLogin, IWWGiftCallback.IRechargeAckCallback{
    private static final String TAG = "X5WebFragment";

    protected FrameLayout mRootView;
    protected X5WebView   mWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by the superclass is discarded; the fragment's view is the root built
        // below.
        super.onCreateView(inflater, container, savedInstanceState);

        mRootView = new FrameLayout(getContext());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRootView.setLayoutParams(lp);

        // This must run before addView, because it is what creates mWebView.
        initWebView();

        FrameLayout.LayoutParams l = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mRootView.addView(mWebView, l);

        return mRootView;
    }

    protected void initWebView() {
        // X5 initialisation is requested before the X5WebView is constructed.
        PKModel.instance.initX5();
        // The view is built on the application context, so it holds no reference to the hosting
        // activity.
        mWebView = new X5WebView(MakeFriendsApplication.getApplication());
        mWebView.setWebViewClient(new YYWebClient());

        // One proxy instance is registered under both names, so script that uses either
        // "nativeApp" or "TzOpen" reaches the same object and state.
        JavascriptProxy proxy = new JavascriptProxy();
        mWebView.addJavascriptInterface(proxy, "nativeApp");
        mWebView.addJavascriptInterface(proxy, "TzOpen");

        if(mWebView != null){
            // This setting is applied only on API level 17 and above, and lets page media play
            // without a user tap.
            if (Build.VERSION.SDK_INT >= 17) {
                mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            }
        }
    }

    /**
     * This does nothing until initWebView has created the view.
     */
    public void loadUrl(String url){
        if(mWebView != null){
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onResume() {
        // The page is notified before mWebView.onResume(); a failure in either notify call is
        // logged, so resuming still goes ahead.
        try{
            mWebView.loadUrl("javascript:appEnterActive()");
            mWebView.loadUrl("javascript:webViewWillAppear()");
        }catch (Throwable e){
            LogFacade.exception(TAG, "[onResume]", e);
        }

        mWebView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        // The page is told it is going to the background while the view is still active, before
        // mWebView.onPause().
        try{
            mWebView.loadUrl("javascript:appEnterBackground()");
            mWebView.loadUrl("javascript:webViewWillDisappear()");
        }catch (Throwable e){
            LogFacade.exception(TAG, "[onPause]", e);
        }

        mWebView.onPause();
        super.onPause();

    }

    @Override
    public void onDestroyView() {
        // The web view is destroyed here but the field keeps its reference; the next onCreateView
        // builds a fresh view through initWebView.
        mWebView.onDestroy();
        super.onDestroyView();
    }

    /**
     * Returns true when the back press was used for web history; false lets the caller handle it,
     * including when no view exists.
     */
    public boolean onBackPress() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void OnCloseWindowWithUrl(String url) {
        LogFacade.info(TAG, "[OnCloseWindowWithUrl] url: %s", url);
        // The activity finishes only when the given url equals the page currently loaded; an empty
        // url or a different page is ignored.
        if (!TextUtils.isEmpty(url) && mWebView != null && url.equals(mWebView.getUrl())) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onGetIMEI() {
        if (mWebView != null) {
            String result = HiidoSDK.instance().getImei(MakeFriendsApplication.getApplication());
            // Without this, String.format would write a null id as the text "null"; the page gets
            // an empty string instead.
            if (result == null) {
                result = "";
            }
            mWebView.loadUrl(String.format("javascript:getIMEICallback(\"%s\")", result));
        }
    }

    @Override
    public void onGetHDID() {
            if (mWebView != null) {
            String result = HiidoSDK.instance().getHdid(MakeFriendsApplication.getApplication());
            if (result == null) {
                result = "";
            }
            mWebView.loadUrl(String.format("javascript:getHDIDCallback(\"%s\")", result));
        }
    }

    @Override
    public void onGetMac() {
        if (mWebView != null) {
            String result = HiidoSDK.instance().getMac(MakeFriendsApplication.getApplication());
            if (result == null) {
                result = "";
            }
           mWebView.loadUrl(String.format("javascript:getMacCallback(\"%s\")", result));
        }
    }

    @Override
    public void onGetVersion() {
        if (mWebView != null) {
            // The version string is quoted into the JS call just like the device ids above, with
            // null turned into "".
            String result = VersionUtils.getAppVersion(VLApplication.getApplication());
            if (result == null) {
                result = "";
            }
            mWebView.loadUrl(String.format("javascript:getAppVersionCallback(\"%s\")", result));
        }
    }

    @Override
    public void onGetLbs() {
        if(mWebView != null){
            // City and province are passed to lbsCallback as two quoted string arguments, in that
            // order.
            mWebView.loadUrl(String.format("javascript:lbsCallback(\"%s\", \"%s\")", LocationLogic.getInstance().getCity(),LocationLogic.getInstance().getProvince()));
        }
    }

    @Override
    public void onSaveImage(boolean result) {
        if (mWebView != null) {
            // The boolean is joined in as the bare literal true or false, not as a quoted string.
            mWebView.loadUrl("javascript:saveImageCallback("+result+")");
        }
    }

    @Override
    public void onGetClipboardTextCallback() {
        if (mWebView != null) {
            ClipboardManager clipboardManager = (ClipboardManager) MakeFriendsApplication.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
            CharSequence charSequence = null;
            if (clipboardManager != null) {
                ClipData clip = clipboardManager.getPrimaryClip();
                if (clip != null && clip.getItemCount() > 0) {
                    charSequence = clip.getItemAt(0).getText();
                }
            }

            if (charSequence == null) {
                charSequence = "";
            }
            // the clipboard text is escaped into a JS string literal
            mWebView.loadUrl("javascript:getClipboardTextCallback(" + JSONObject.quote(charSequence.toString()) + ")");
        }
    }

    @Override
    public void onGetYYID() {
        if (mWebView != null) {
            // The id is formatted as a decimal number inside quotes, so the page receives it as a
            // string, e.g. 12345 becomes "12345".
            mWebView.loadUrl(String.format(Locale.getDefault(), "javascript:getYYIDCallback(\"%d\")", VLApplication.instance().getModel(PersonModel.class).getMyYYId()));
        }

    }

    @Override
    public void onShareSucceed() {
        if (mWebView != null) {
            mWebView.loadUrl("javascript:shareSuccess()");
        }
    }

    @Override
    public void onRechargeAckSuccess() {
        if (mWebView != null) {
            // After a recharge acknowledgement the whole page is loaded again, so it shows the
            // updated state.
            mWebView.reload();
        }
    }

    @Override
    public void onSendAddFriend(long tarUid) {
        // A success toast is shown whatever the target uid is.
        MFToast.showOK(R.string.ww_person_add_friend_send_success);
    }

    @Override
    public void onSendAddFriendFail(Types.TRelationResponseCode err, long tarUid) {
        // Only the add-friend-limit code gets its own message; every other response code shows the
        // generic failure.
        if (err == Types.TRelationResponseCode.kRelationRespAddFriendLimited) {
            MFToast.showError(R.string.ww_person_add_friend_send_fail_limit);
        } else {
            MFToast.showError(R.string.ww_person_add_friend_send_fail);
        }
    }
}
