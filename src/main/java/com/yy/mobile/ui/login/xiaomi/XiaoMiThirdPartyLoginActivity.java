/*
 * Shows the Xiaomi authorization page in a WebView and intercepts its navigation. A URL starting
 * with REDIRECT_YY_URI shows a loading status and goes to XiaoMiAuthModule.startXiaoMiAccountAuth,
 * and every other URL loads in the same view. Login results come back as IAuthClient core events,
 * which hide the status and then either close the activity or show a failure toast.
 */
package com.yy.mobile.ui.login.xiaomi;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.ThirdType;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.log.LogFacade;
import com.garvato.core.CoreError;
import com.garvato.core.CoreEvent;
import com.garvato.core.auth.IAuthClient;

public class XiaoMiThirdPartyLoginActivity extends BaseActivity {
	public static final String TAG = XiaoMiThirdPartyLoginActivity.class.getSimpleName().toString();
	private WebView mWebView;
	private SimpleTitleBar mTitleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogFacade.info(TAG, "XiaoMiThirdPartyLoginActivity onCreate()");
		setContentView(R.layout.activity_third_xiaomi_login);
		mTitleBar = (SimpleTitleBar)findViewById(R.id.title_bar);
		mTitleBar.setTitlte("小米帐号快速登录");
		// Goes back through WebView history first and only closes the activity when there is no
		// page to return to.
		mTitleBar.setLeftIcon(R.drawable.icon_nav_back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mWebView.canGoBack()){
					mWebView.goBack();
				}else{
					finish();
				}
			}
		});
		mWebView = (WebView)findViewById(R.id.webview);
		mWebView.getSettings().setJavaScriptEnabled(true);

		mWebView.setWebViewClient(new WebViewClient(){
			// Returning true for every URL keeps navigation inside this WebView; the redirect URL
			// itself is never loaded, only its query is parsed.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if(url.startsWith(XiaoMiAuthModule.REDIRECT_YY_URI)){
					showLoading();
					XiaoMiAuthModule.instance().startXiaoMiAccountAuth(url);
				}else{
					view.loadUrl(url);
				}
				return true;
			}
		});

		LogFacade.info(TAG, "xiaomi third login starts ,loading page and getting xiaomi_authorization_code");
		mWebView.loadUrl(XiaoMiAuthModule.XIAOMI_ACCOUNT_AUTH_CODE_URI);
	}
	
	@CoreEvent(clazz = IAuthClient.class)
    @Override
    public void onLoginSucceed(long uid) {
    	LogFacade.info(TAG, "xiaomi login succeed");
        super.onLoginSucceed(uid);
        hideStatus();
        finish();
    }

	@CoreEvent(clazz = IAuthClient.class)
    @Override
    public void onLoginFail(CoreError error, ThirdType type) {
		LogFacade.info(TAG, "xiaomi login failed");
        super.onLoginFail(error, type);
    	hideStatus();
    	toast("小米帐号授权登录失败");
    }
    
	@Override
	protected void onDestroy() {
		LogFacade.info(TAG, "XiaoMiThirdPartyLoginActivity onDestroy()");
		super.onDestroy();
		// Hides a loading status that may still be showing if the activity closes before any login
		// event arrives.
		hideStatus();
	}

}
