/*
 * Shows a game replay web page in a dialog that spans the full screen width and the top 87% of its
 * height, while touches outside it still reach the activity. show() opens a loading box on the
 * werewolf activity and then creates the dialog. Its onCreate places a shared static WebView,
 * loads the URL and registers as a NotificationCenter observer. Page finish or error hides the
 * loading box, and an error or loading timeout dismisses the dialog. Add-friend answers reach the
 * page by loading javascript: URLs in the same WebView, and clear() destroys all the static parts.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.ui.widget.LoadingTip;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.web.JavaScripteProxyCallbacks;
import com.duowan.makefriends.common.web.JavascriptProxy;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.msg.notification.RelationCallback;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.google.gson.reflect.TypeToken;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

public class WerewolfPlaybackDialog extends SafeDialog implements DialogInterface.OnDismissListener
        ,JavaScripteProxyCallbacks.OnGameReplay,RelationCallback.SendAddFriendCallback

{
    private static final String TAG = "WerewolfPlaybackDialog";
    /**
     * These four are static, so each holds a single instance shared by every dialog object until
     * clear() resets it.
     */
    private static WebView mWebView;
    private static LoadingTip mLoading;
    private static WeakReference<Activity> mLoadingActivity;
    private static WerewolfPlaybackDialog mDialog;

    /**
     * show() sets this before calling show() on the dialog, and onCreate then loads it.
     */
    private String mReplayUrl = "";

    public WerewolfPlaybackDialog(@NonNull Context context) {
        super(context, R.style.ww_full_screen_dialog);
        initDialog();
    }

    /**
     * Window setup runs in the constructor because requestFeature must come before any content is
     * set. The height is 87% of screen height, so a 1920 px screen gives 1670 px, at full width
     * and pinned to the top. FLAG_NOT_TOUCH_MODAL passes touches outside the window to the windows
     * behind, and clearing FLAG_DIM_BEHIND leaves them undimmed.
     */
    void initDialog(){
        if(getWindow() != null){
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            int heightPixelOffset = (int)(DimensionUtil.getScreenHeight(MakeFriendsApplication.getApplication())*0.87);
            int widthPixelOffset = DimensionUtil.getScreenWidth(MakeFriendsApplication.getApplication());
            getWindow().setLayout(widthPixelOffset, heightPixelOffset);//初始化
            getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            setCanceledOnTouchOutside(false);
            setOnDismissListener(this);
        }else{
            LogFacade.error(TAG,"[initDialog], null window");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initWebView();
        // A view can have only one parent, so the WebView is detached from any earlier parent
        // before setContentView.
        if (mWebView != null && mWebView.getParent() != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.stopLoading();
        }
        // Retries creation when an earlier attempt left mWebView null because the constructor
        // threw.
        if (mWebView == null) {
            initWebView();
        }
        setContentView(mWebView);
        mWebView.loadUrl(mReplayUrl);
        // Added here and removed in onDismiss, so the callbacks reach the dialog only while it is
        // open.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    private void initWebView(){
        try {
            // Built on the application context, so the static view holds no activity reference. A
            // construction failure is logged and leaves mWebView null.
            mWebView = new WebView(MakeFriendsApplication.getApplication());
        } catch (Exception e) {
            LogFacade.exception(TAG, "[initWebView] create WebView with exception", e);
            return;
        }
        mWebView.setBackgroundColor(0); // 设置背景色
        WebSettings settings = mWebView.getSettings();
        if (settings != null) {
            settings.setJavaScriptEnabled(true);
            /* 适应布局大小 */
            settings.setLoadWithOverviewMode(true);
            settings.setDomStorageEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setAllowFileAccess(true);
        }
        /* 增加从H5 到native的js接口 */
        mWebView.addJavascriptInterface(new JavascriptProxy() {
            @Override
            @JavascriptInterface
            public void closeWindow(){
                VLScheduler.instance.schedule(0, 0, new VLBlock() {
                    @Override
                    protected void process(boolean timeOut) {
                        WerewolfPlaybackDialog.this.dismiss();
                    }
                });
            }
        }, "nativeApp");

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                LogFacade.info(TAG,"[onPageFinished] ur: %s",s);
                super.onPageFinished(webView, s);
                if (mLoading != null) {
                    mLoading.hideDialog();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogFacade.error(TAG,"[onReceivedError] code: %d, desc: %s, url: %s",errorCode,description,failingUrl);
                if (mLoading != null) {
                    mLoading.hideDialog();
                }
                // A load error hides the loading box and then closes the current static dialog.
                if(mDialog != null){
                    mDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        //如果webview仍然在显示loading状态，则停止
        if (mWebView != null) {
            mWebView.stopLoading();
        }
        //如果在显示loading状态，则停止
        if (mLoading != null){
            mLoading.hideDialog();
        }
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    /**
     * The loading box is reused only for the same activity. If the stored activity differs or has
     * been collected, the box is dropped and a new one is built. A reused box is dismissed and
     * shown again. A new one gets a 10000 ms timeout that dismisses the current dialog.
     */
    private  static void showLoading(Activity activity) {
        if (mLoading != null && (mLoadingActivity == null || mLoadingActivity.get() != activity)) {
            mLoading = null;
        }
        if (mLoading != null) {
            mLoading.dismiss();
            mLoading.show();
        } else if(activity != null){
            mLoading = new LoadingTip(activity);
            mLoadingActivity = new WeakReference<Activity>(activity);
            mLoading.setOnTimeoutListener(new LoadingTipBox.OnTimeoutListener() {
                @Override
                public void onTimeout() {
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                }
            });
            mLoading.showDialog(10000);
        }else{
            LogFacade.error(TAG,"[showLoading], null activity");
        }
    }

    /**
     * Refuses an empty URL, and a second replay while one is showing. The loading box opens before
     * the dialog, so it covers the page load. A null werewolf activity stops the call with only a
     * log.
     */
    public static void show(String url) {
        if(FP.empty(url)){
            LogFacade.error(TAG,"[show] empty url");
        }else if(mDialog != null && mDialog.isShowing()){
            LogFacade.error(TAG,"[show] is showing");
        }else{
            Activity activity = WerewolfCommonDialog.getWerewolfActivity();
            if(activity != null){
                showLoading(activity);
                mDialog = new WerewolfPlaybackDialog(activity);
                mDialog.mReplayUrl = url;
                mDialog.show();
            }else{
                LogFacade.error(TAG,"[show] null activity");
            }
        }
    }

    public static void dismissDialog(){
        if(mDialog != null){
            mDialog.dismiss();
        }
    }

    /**
     * Dismisses and forgets the dialog and the loading box. It then stops, detaches and destroys
     * the WebView, so the next onCreate builds a fresh one. destroy() runs only after the view has
     * left its parent.
     */
    public static void clear(){
        if(mDialog != null){
            mDialog.dismiss();
            mDialog = null;
        }
        if(mLoading != null){
            mLoading.dismiss();
            mLoading = null;
        }
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.removeAllViews();
            if (mWebView.getParent() != null) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.setTag(null);
            mWebView.clearHistory();

            mWebView.destroy();
            mWebView = null;
        }
    }


    @Override
    public void onCanAddFriendsInGame(String canAddFriendsInfoJson) {
        RelationModel relationModel = MakeFriendsApplication.instance().getModel(RelationModel.class);
        List<Boolean> result = new ArrayList<Boolean>();
        String json = "[]";
        try {
            Type type = new TypeToken<List<Long>>() {
            }.getType();
            List<Long> uids = JsonHelper.fromJson(canAddFriendsInfoJson, type);
            if (uids != null) {
                for (Long uid : uids) {
                    if (uid != null
                            && !relationModel.isFriend(uid)
                            && !WerewolfModel.instance.hadApplied(uid)
                            && uid != NativeMapModel.myUid()) {
                        result.add(true);
                    } else {
                        result.add(false);
                    }
                }
            }
            json = JsonHelper.toJson(result);
        } catch (Exception e) {
            LogFacade.exception(TAG,"[canAddFriends]", e);
        }
        if (mWebView != null) {
            // The JSON sits inside a double-quoted JavaScript string, so the page callback
            // receives it as a string to parse.
            mWebView.loadUrl(String.format("javascript:canAddFriendsInGameCallback(\"%s\")", json));
        }

    }

    @Override
    public void onSendAddFriend(long requestUid) {
        if (mWebView != null) {
            // Reports success for requestUid as JSON inside a single-quoted JS string. For uid 42
            // the page runs addFriendInGameCallback('{"uid":42,"result":true}').
            String result = String.format("{\"uid\":%d,\"result\":true}", requestUid);
            String funcArg = String.format("javascript:addFriendInGameCallback('%s')", result);
            LogFacade.info(TAG,"[onSendAddFriend] func: %s",funcArg);
            mWebView.loadUrl(funcArg);
        }
    }


    @Override
    public void onSendAddFriendFail(Types.TRelationResponseCode reason, long requestUid) {
        if (mWebView != null) {
            String result = String.format("{\"uid\":%d,\"result\":false}", requestUid);
            String funcArg = String.format("javascript:addFriendInGameCallback('%s')", result);
            LogFacade.info(TAG,"[onSendAddFriendFail] func: %s",funcArg);
            mWebView.loadUrl(funcArg);
        }
    }
}
