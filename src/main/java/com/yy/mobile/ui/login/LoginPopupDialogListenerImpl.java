/*
 * Handles the buttons of a login popup dialog. The login button opens the login screen, and the
 * Weibo, QQ and WeChat buttons start authorization through ShareApi. The Mi button opens a
 * separate login activity. Before authorizing, each third-party path stores its type in IAuthCore.
 * The shared PlatformActionListenerImpl later reads that type back to call thirdPartyLogin with
 * the platform's user id and token. For QQ and Weibo a progress dialog is shown and this object is
 * registered for core events. A login success, an error or a cancel then hides the dialog and
 * unregisters the object.
 */
package com.yy.mobile.ui.login;

import android.app.Activity;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.mobile.share.BasePlatform;
import com.yy.mobile.share.BasePlatformActionListener;
import com.yy.mobile.share.ShareApi;
import com.yy.mobile.share.SharePlatform;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.widget.dialog.OnLoginPopupDialogListener;
import com.yy.mobile.ui.widget.dialog.TimeOutProgressDialog;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.UiHandler;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.auth.IAuthCore;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class LoginPopupDialogListenerImpl implements OnLoginPopupDialogListener {

    /**
     * Held weakly so the listener does not keep the activity alive. Every use checks get() for
     * null and skips the action once the activity is gone.
     */
    private WeakReference<Activity> context;
    private TimeOutProgressDialog progressDialog;
    private PlatformActionListenerImpl platformActionListener = new PlatformActionListenerImpl();

    /**
     * -1 means no channel was given. Both sid and ssid must be zero or more before clicks pass
     * them to the login screen and authorization results toggle the login request state.
     */
    private long sid = -1;
    private long ssid = -1;

    public LoginPopupDialogListenerImpl(Activity context) {
        this.context = new WeakReference<>(context);
        progressDialog = new TimeOutProgressDialog(context, context.getString(R.string.str_login_gentle),
                60000L);
    }
    
    public LoginPopupDialogListenerImpl(Activity context, long sid, long ssid) {
        this.context = new WeakReference<>(context);
        progressDialog = new TimeOutProgressDialog(context, context.getString(R.string.str_login_gentle),
                60000L);
        this.sid = sid;
        this.ssid = ssid;
    }

    @Override
    public void onClickLogin() {
        // Example: built with (activity, 10, 20), this calls toLogin(activity, 10, 20). With the
        // one-argument constructor, or with either id negative, it falls back to toLogin(activity,
        // false, false).
        if (context != null && context.get() != null) {
        	if(sid >= 0 && ssid >= 0) {
        		NavigationUtils.toLogin(context.get(), sid, ssid);
        	} else {
        		NavigationUtils.toLogin(context.get(), false, false);
        	}
        }
    }

    @Override
    public void onClickWeibo() {
        thirdPartyAuthorize(IAuthCore.ThirdType.SINA);
    }

    @Override
    public void onClickQQ() {
        thirdPartyAuthorize(IAuthCore.ThirdType.QQ);
    }

    @Override
    public void onClickWechat() {
        thirdPartyAuthorize(IAuthCore.ThirdType.WECHAT);
    }
    
    @Override
    public void onClickXiaomi() {
        thirdPartyAuthorize(IAuthCore.ThirdType.MI);
    }

    private void thirdPartyAuthorize(IAuthCore.ThirdType type){
        ShareApi shareApi = CoreApiManager.getInstance().getApi(ShareApi.class);
        // A missing ShareApi stops QQ, Weibo and WeChat. The Mi path never uses shareApi, so it
        // goes on.
        if(shareApi == null && !type.equals(IAuthCore.ThirdType.MI)) {
            Logger.w("share","shareapi is null");
            return;
        }

        // Checked before the login type is stored, so an offline click changes no auth state and
        // only shows a toast.
        if (context != null && context.get() != null && !NetworkUtils2.isNetworkAvailable(context.get())) {
            Toast.makeText(context.get(), R.string.str_network_not_capable, Toast.LENGTH_SHORT).show();
            return;
        }
        if(type.equals(IAuthCore.ThirdType.QQ)){
            // The type must be stored before authorize, because onComplete reads it back from
            // IAuthCore to know which platform the token belongs to.
            CoreManager.getCore(IAuthCore.class).setThirdPartyLoginType(IAuthCore.ThirdType.QQ);
            if (context != null && context.get() != null) {
                shareApi.authorize(context.get(), SharePlatform.QZone, platformActionListener);
            }
            // Only QQ and Weibo show the progress dialog, and showing it also registers this
            // object for core events.
            showDialog();
        } else if(type.equals(IAuthCore.ThirdType.SINA)){
            CoreManager.getCore(IAuthCore.class).setThirdPartyLoginType(IAuthCore.ThirdType.SINA);
            if (context != null && context.get() != null) {
                shareApi.authorize(context.get(), SharePlatform.Sina_Weibo, platformActionListener);
            }
            showDialog();
        } else if(type.equals(IAuthCore.ThirdType.WECHAT)){
            CoreManager.getCore(IAuthCore.class).setThirdPartyLoginType(IAuthCore.ThirdType.WECHAT);
            if (context != null && context.get() != null) {
                shareApi.authorize(context.get(), SharePlatform.Wechat, platformActionListener);
            }
        } else if(type.equals(IAuthCore.ThirdType.MI)){
            CoreManager.getCore(IAuthCore.class).setThirdPartyLoginType(IAuthCore.ThirdType.MI);
            if (context != null && context.get() != null) {
                // Mi login runs in its own activity, so platformActionListener is not involved.
                NavigationUtils.toXiaoMiThirdPartyLoginActivity(context.get());
            }
        }
    }

    /***第三方授权信息***/
    private class PlatformActionListenerImpl implements BasePlatformActionListener {
        @Override
        public void onComplete(BasePlatform plat, int action, HashMap<String, Object> res) {
            Logger.i(this,"LoginPopupDialogListenerImpl onComplete %s %d %s",plat,action,res);
            // With a channel given, the login request state is set to true before the third-party
            // login starts. onError and onCancel set it back to false.
            if(sid >= 0 && ssid >= 0){
                	CoreManager.getCore(IBasicFunctionCore.class).setLoginRequestState(true);
                }
            String thirdPartyUserId = plat.getDb().getUserId();
            String token = plat.getDb().getToken();
            // One listener instance serves QQ, Weibo and WeChat, so the type comes from the core
            // rather than from plat.
            IAuthCore.ThirdType type = CoreManager.getCore(IAuthCore.class).getThirdPartyLoginType();
            Logger.i(this,"------thirdParty login----- userid:%s,type:%s",
                    thirdPartyUserId,
                    type);
            CoreManager.getCore(IAuthCore.class).thirdPartyLogin(thirdPartyUserId, token, type);
        }

        @Override
        public void onError(BasePlatform plat, int action, Throwable t) {
            Logger.w(this,"onError %s %d %s",plat,action,t);
            if(t instanceof BasePlatform.WechatClientNotExistException){
                // The toast is posted through UiHandler instead of being shown directly. The
                // activity is checked again inside because it may be gone by the time the Runnable
                // runs.
                UiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (context != null && context.get() != null) {
                            Toast.makeText(context.get(), R.string.login_wechat_not_exist, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
            dismissDialog();
            if(sid >= 0 && ssid >= 0){
                CoreManager.getCore(IBasicFunctionCore.class).setLoginRequestState(false);
            }
        }
        
        @Override
        public void onCancel(BasePlatform plat, int action) {
        	Logger.i(this,"onCancel %s %d",plat,action);
        	dismissDialog();
            if(sid >= 0 && ssid >= 0){
            	CoreManager.getCore(IBasicFunctionCore.class).setLoginRequestState(false);
            }
        }
    }

    /**
     * Delivered only while registered, that is between showDialog and dismissDialog. A successful
     * login hides the dialog and unregisters this object.
     */
    @CoreEvent(clientClass = IAuthClient.class)
    public void onLoginSucceed(long uid) {
        dismissDialog();
    }

    /**
     * Registering before showing lets a success event that arrives while the dialog is up reach
     * onLoginSucceed. Each showDialog is undone by a later dismissDialog.
     */
    public void showDialog() {
        CoreManager.registerListener(this);
        progressDialog.showProcessProgress();
    }

    @Override
    public void dismissDialog() {
        CoreManager.unregisterListener(this);
        progressDialog.hideProcessProgress();
    }
}
