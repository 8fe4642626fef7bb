/*
 * Security-center screen that links a set of clickable rows to web pages or activities and fills
 * in status text from asynchronous core events. onCreate finds each row and attaches its handler.
 * onStart checks account login again to show or hide the phone and real-name rows and, when logged
 * in, requests verification and phone-bind status, whose answers arrive in the CoreEvent methods.
 * The moral-score row appears only when a preference flag is "1" and the user is logged in with an
 * account. URLs that carry login tickets are masked before logging, and onDestroy removes the
 * WebView session cookies.
 */
package com.yy.mobile.ui.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.URLUtil;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.sdkwrapper.login.LoginSdkWrapper;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.chatemotion.uicore.IChatEmotionClient;
import com.yy.mobile.ui.chatemotion.uicore.MoralScoreCore;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.pref.PreferenceHelper;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.ShareConstants;
import com.garvato.core.profile.IProfileClient;
import com.garvato.core.profile.EntProfileClient;
import com.garvato.core.statistic.StatisticCore;
import com.garvato.core.user.IUserInfoClient;
import com.garvato.core.user.UserInfoCore;

import java.text.DecimalFormat;

public class SafeCenterActivity extends BaseActivity {
    private SimpleTitleBar mTitleBar;
    private ViewGroup mViolationQueryGroup;// 违规举报
    private ViewGroup mFindPwdGroup;
    private ViewGroup mAccountLiftbanGroup;// 解封账号
    private ViewGroup mOverseasLogin;// 注册海外登陆账号
    private ViewGroup mPhoneNumGroup;// 绑定手机号
    private ViewGroup mLoginDevicesGroup;// 登陆设备管理
    private ViewGroup mPersonalAuthGroup;// 实名认证，
    private ViewGroup mRenpingzhiGroup;//人评值
    private TextView mPhoneNumText;// 手机号
    private TextView mAuthText;//认证结果
    private TextView mFindPwdTitle;// 找回或修改密码 标题
    private TextView mFindPwdDesc;// 找回或修改密码 描述语句
    private TextView mRenpingzhi;//人评值

    /**
     * Public endpoint passed to requestPhoneBindState; its answer arrives in
     * onBroadcastPhoneBindState.
     */
    public static final String YY_PHONE_BIND_STATE_URL = "http://order.acme.example/order/mobile/getAuthApplyCapable.action";
    private static final String YY_REGISTER_SAFECENTER_URL = "https://order.acme.example/mobile/html/auth/register.html";// 注册海外登陆账号
    private static final String YY_UDB_FIND_PWD = "https://aq.acme.example/p/pwd/fgt/mnew/indexv2.do";// 未登录找回密码
    private static final String YY_UDB_MODIFY_PWD = "https://aq.acme.example/p/pwd/chg/m/indexv2.do";// 用户修改登陆密码

    private static final String TAG = "SafeCenterActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safecenter);
        initTitleBar();
        initViolationQuery();
        initFindPwd();
        initAccountLiftban();
        initOverseasLogin();
        initPhoneNum();
        initLoginDevices();
        initPersonalAuth();
        initRenpinzhi();
    }
    /**
     * 人评值初始化
     */
    private void initRenpinzhi() {
    	mRenpingzhiGroup = (ViewGroup) findViewById(R.id.ll_renpingzhi_query);
    	mRenpingzhi = (TextView)findViewById(R.id.tv_renpingzhi_fenshu);
    	mRenpingzhiGroup.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
              // A logged-in user gets a click report and then the moral-score page; anyone else is
              // sent to the login screen instead.
              if(LoginUtil.isLogin()){
		        	  CoreManager.getCore(StatisticCore.class).reportClick(LoginUtil.getUid(), "51408", "0001");
				      NavigationUtils.toJSSupportedWebView(SafeCenterActivity.this, ShareConstants.RENPINGZHI_URL);
              }
              else {
				NavigationUtils.toLogin(SafeCenterActivity.this, true, false);
			  }
            }
        });
    	
    	//===========人评值组件的隐藏和显示==============
    	PreferenceHelper sp = PreferenceHelper.getInstance();
    	// The flag defaults to "0", so the row stays hidden unless the preference was explicitly
    	// set to "1".
    	String temp = sp.getString("me_geidview_renpingzhi_item", "0");
    	if(temp!=null && temp.equals("1")&&LoginUtil.isAccountLogin() ){
    		// The score comes back asynchronously through onQueryUserMoralRsp, which fills
    		// mRenpingzhi.
    		CoreManager.getCore(MoralScoreCore.class).requestMoralScore();
    		findViewById(R.id.ll_renpingzhi).setVisibility(View.VISIBLE);
    		findViewById(R.id.renpingzhi_down_devide).setVisibility(View.VISIBLE);
    	}
    	else {
			findViewById(R.id.ll_renpingzhi).setVisibility(View.GONE);
			findViewById(R.id.renpingzhi_down_devide).setVisibility(View.GONE);
		}
		
	}
	/**
     * 在onStart()中添加判断
     */
    private void initPhoneAndAuthView() {
    	// This runs on every onStart, so visibility and status requests refresh each time the
    	// screen returns, for example after the bind-phone page closes.
    	if (LoginUtil.isAccountLogin()) {
            mPhoneNumGroup.setVisibility(View.VISIBLE);
            mPersonalAuthGroup.setVisibility(View.VISIBLE);
            findViewById(R.id.phone_down_devide).setVisibility(View.VISIBLE);
            // The verification result arrives in onRequestRealNameVerifyStatus, and the bind state
            // in onBroadcastPhoneBindState.
            CoreManager.getCore(UserInfoCore.class).requestRealNameVerifyStatus(LoginUtil.getUid());
            CoreManager.getCore(EntProfileClient.class).requestPhoneBindState(YY_PHONE_BIND_STATE_URL);
        } else {
            mPhoneNumGroup.setVisibility(View.GONE);
            mPersonalAuthGroup.setVisibility(View.GONE);
            findViewById(R.id.phone_down_devide).setVisibility(View.GONE);
        }
    	
	}
    @Override
    protected void onStart() {
    	super.onStart();
    	// Called here rather than in onCreate so that login state and bind status are checked
    	// again each time the screen becomes visible.
    	initPhoneAndAuthView();
    };
    @Override
	public void onResume() {
		super.onResume();
	}
	/**
     * 初始化标题栏
     */
    private void initTitleBar() {
        mTitleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        mTitleBar.setTitlte(getString(R.string.str_safe_center));
        // 设置返回指定
        mTitleBar.setLeftImageBtn(R.drawable.icon_nav_back,new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 初始化违规举报组件、
     */
    public void initViolationQuery() {
        mViolationQueryGroup = (ViewGroup) findViewById(R.id.ll_violation_query);
        mViolationQueryGroup.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                CoreManager.getCore(StatisticCore.class).reportClick(LoginUtil.getUid(), "51408", "0002");
                navViolationQuery();
            }
        });
    }

    /**
     * 初始化找回或修改密码组件
     */
    public void initFindPwd() {
        mFindPwdGroup = (ViewGroup) findViewById(R.id.ll_find_pwd);
        mFindPwdTitle = (TextView) findViewById(R.id.tv_fp_title);
        mFindPwdDesc = (TextView) findViewById(R.id.tv_fp_desc);
        // The title and description are chosen once, in onCreate, and match the branch
        // urlWithParams takes for the same login state.
        if (LoginUtil.isAccountLogin()) {
            mFindPwdTitle.setText("重置密码");
            mFindPwdDesc.setText("设置密码，修改密码，在这里操作！");
        } else {
            mFindPwdTitle.setText("忘记密码");
            mFindPwdDesc.setText("忘记Acme密码，从这里找回！");
        }
        mFindPwdGroup.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Logger.info(TAG,"mFindPwdGroup clicked");
                // The page opens only when checkNetToast returns true; otherwise the click does
                // nothing further.
                if (checkNetToast()) {
                    NavigationUtils.toJSSupportedWebView(SafeCenterActivity.this, urlWithParams());
                }
            }
        });
    }

    /**
     * 初始化解封账号组件
     */
    public void initAccountLiftban() {
        mAccountLiftbanGroup = (ViewGroup) findViewById(R.id.ll_account_liftban);
        mAccountLiftbanGroup.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * 初始化注册海外登陆账号组件
     */
    public void initOverseasLogin() {
        mOverseasLogin = (ViewGroup) findViewById(R.id.ll_overseas_login);
        mOverseasLogin.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // This page opens without any login check and has no parameters attached.
                NavigationUtils.toJSSupportedWebView(SafeCenterActivity.this, YY_REGISTER_SAFECENTER_URL);
            }
        });
    }

    /**
     * 初始化绑定手机号组件
     */
    private void initPhoneNum() {
        mPhoneNumGroup = (ViewGroup) findViewById(R.id.ll_phone_num);
        mPhoneNumText = (TextView) findViewById(R.id.tv_phone_num);
        mPhoneNumGroup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	 Logger.info(TAG,"BindPhoneNumBtn clicked.");
                // Binding happens in a native activity; when it returns, onStart requests the bind
                // state again.
                NavigationUtils.toBindPhoneNumberActivity(SafeCenterActivity.this);
            }
        });
    }

    /**
     * 初始化登陆设备管理组件
     */
    private void initLoginDevices() {
        mLoginDevicesGroup = (ViewGroup) findViewById(R.id.ll_login_devices);
        mLoginDevicesGroup.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * 初始化个人认证组件
     */
    private void initPersonalAuth() {
        mPersonalAuthGroup = (ViewGroup) findViewById(R.id.ll_personal_auth);
        mAuthText = (TextView) findViewById(R.id.tv_personal_auth);
        mPersonalAuthGroup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    // 违规举报点击按钮执行操作
    private void navViolationQuery() {
        String violationUrl = ShareConstants.VIOLATION_URL;
        if (violationUrl != null && violationUrl.length() > 0 && !violationUrl.startsWith("http://") && !violationUrl.startsWith("https://"))
            violationUrl = "http://" + violationUrl;

        if (URLUtil.isValidUrl(violationUrl)) {
            long uid = LoginUtil.getUid();
            if (uid != 0 && LoginUtil.isAccountLogin()) {
                violationUrl = violationUrl + "/index?uid=" + uid + "&ticket=" + LoginSdkWrapper.instance.getLoginSession().getWebToken();
                // 日志中隐去票据
                Logger.debug(this, "violation: " + violationUrl.replaceAll("ticket=[^&]*", "ticket=***"));
            }
            NavigationUtils.toJSSupportedWebView(this, violationUrl, 17, false, false, "history");
        } else {
            toast("invalid url!");
        }
    }

    private DialogManager getDialog() {
        return getDialogManager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Delete webview cookie
        CookieSyncManager.createInstance(SafeCenterActivity.this);
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();

    }

    /**
     * 弹出绑定手机号网页
     */
    private void navBindPhoneNumberWeb() {
        // Builds the same appid, action, OTP ticket, ticketType, uid and deviceData query as the
        // logged-in branch of urlWithParams, but on the bind-phone base URL.
        NavigationUtils.toJSSupportedWebView(this, new StringBuffer(ShareConstants.BIND_PHONE_URL).append("?").append("appid=YOUR_APP_ID")
                .append("&action=1").append("&ticket=" + LoginSdkWrapper.instance.getLoginSession().getOTP("YOUR_APP_ID")).append("&ticketType=2")
                .append("&yyuid=" + LoginUtil.getUid()).append("&deviceData=" + LoginSdkWrapper.instance.getLoginSession().getDeviceData()).toString());
    }

    /**
     * 请求实名验证状态返回
     */
    @CoreEvent(coreClientClass = IUserInfoClient.class)
    public void onRequestRealNameVerifyStatus(int reason, final long uid, final int status) {
    	Logger.info(this, "onRequestRealNameVerifyStatus:result:"+reason+"uid:"+uid+"status:"+status);
        // The text changes only when the view exists and reason is 0; any other reason leaves the
        // earlier text in place. Status 0 shows the verified string in green, status 3 shows the
        // under-review string in grey, and any other status shows the unverified string in grey.
        if (null != mAuthText&&reason==0) {
            if (0 == status) {
                mAuthText.setText(getResources().getString(R.string.str_safe_personal_state_auth));
                mAuthText.setTextColor(Color.parseColor("#5bd505"));
            } else if(3==status) {
            	mAuthText.setText(getResources().getString(R.string.str_safe_personal_state_check));
                mAuthText.setTextColor(Color.parseColor("#999999"));
			}
            else {
                mAuthText.setText(getResources().getString(R.string.str_safe_personal_state_unauth));
                mAuthText.setTextColor(Color.parseColor("#999999"));
            }
        }
    }

    /**
     * 获取手机绑定状态返回
     */
    @CoreEvent(coreClientClass = IProfileClient.class)
    public void onBroadcastPhoneBindState(int bindState) {

        // Both branches hide the login-devices row. A bind state of 0 shows "bound" in green, and
        // any other value shows "unbound" in grey.
        if (null != mPhoneNumText) {
            if (0 == bindState) {
                mLoginDevicesGroup.setVisibility(View.GONE);
                mPhoneNumText.setText(getResources().getString(R.string.str_safe_phone_bind));
                mPhoneNumText.setTextColor(Color.parseColor("#5bd505"));
            } else {
                mLoginDevicesGroup.setVisibility(View.GONE);
                mPhoneNumText.setText(getResources().getString(R.string.str_safe_phone_unbind));
                mPhoneNumText.setTextColor(Color.parseColor("#999999"));
            }
        }
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onModifyPwdKickOff() {
        // Closes the screen when the password change forces the session off.
        finish();
    }
    /**
     * 获取人评值回调方法
     */
    @CoreEvent(coreClientClass = IChatEmotionClient.class)
    public void onQueryUserMoralRsp(int fenshu){
    	// The score arrives in hundredths: 8750 divided by 100.0 gives 87.5, which is shown as
    	// "87.5分". The division uses a double, so no fraction is lost before formatting.
    	DecimalFormat df = new DecimalFormat("#0.0");     //保留1位小数点
    	mRenpingzhi.setText( df.format((float) (fenshu/100.0)) + "分");
    	
    }

    /**
     * When logged in with an account, this builds the modify-password URL with the OTP ticket,
     * ticketType=2 and the uid. Otherwise it builds the find-password URL, which carries only
     * appid, action and deviceData, with no ticket or uid.
     */
    public static String urlWithParams() {
        StringBuffer url;
        if (LoginUtil.isAccountLogin()) {
            url = new StringBuffer(YY_UDB_MODIFY_PWD);
            url.append("?");
            url.append("appid=YOUR_APP_ID");
            url.append("&action=1");
            url.append("&ticket=" + LoginSdkWrapper.instance.getLoginSession().getOTP("YOUR_APP_ID"));
            url.append("&ticketType=2");
            url.append("&yyuid=" + LoginUtil.getUid());
            url.append("&deviceData=" + LoginSdkWrapper.instance.getLoginSession().getDeviceData());
        } else {
            url = new StringBuffer(YY_UDB_FIND_PWD);
            url.append("?");
            url.append("appid=YOUR_APP_ID");
            url.append("&action=1");
            url.append("&deviceData=" + LoginSdkWrapper.instance.getLoginSession().getDeviceData());
        }
        // 日志中隐去票据
        Logger.info(TAG, "FindOrModifyPwd url : " + url.toString().replaceAll("ticket=[^&]*", "ticket=***"));
        // The returned string keeps the real ticket; only the logged copy is masked.
        return url.toString();
    }
}
