/*
 * Drives an account-and-password login screen with QQ, WeChat and Weibo buttons, handing all login
 * work to YYLoginActivityViewModel and reacting to what it reports. onCreate binds the views,
 * registers the observers in getActiveFragmentSupport, installs the input watchers and then hides
 * the buttons for social apps the view model reports as absent. Each login path shows the shared
 * loading box through showLoginDialog before calling the view model, and the success, failure and
 * third-party state observers hide it again. The passwordChanged flag is shared by the watchers,
 * the last-user prefill and doLogin, and tells the view model whether the password field holds a
 * fresh entry.
 */
package com.duowan.makefriends.login.ui.activity;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.common.fragmentation.BaseSupportActivity;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.db.accountinfo.AccountInfo;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.toast.MFToast;
import com.duowan.makefriends.framework.ui.dialog.LoadingTipBox;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.ImeUtil;
import com.duowan.makefriends.framework.util.NetworkUtils;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.login.R;
import com.duowan.makefriends.login.report.LoginClickReport;
import com.duowan.makefriends.login.report.LoginStatis;
import com.duowan.makefriends.login.report.LoginTypeReport;
import com.duowan.makefriends.login.ui.dialog.LoginAlertDialog;
import com.duowan.makefriends.login.viewmodel.YYLoginActivityViewModel;
import com.duowan.makefriends.login.viewmodel.event.LoginFailEvent;
import com.silencedut.taskscheduler.TaskScheduler;

import io.reactivex.functions.Consumer;

public class YYLoginActivity  extends BaseSupportActivity{
    private static final String TAG = "YYLoginActivity";

    @BindView(R.id.passportinput)
    EditText userNameView;
    @BindView(R.id.passwordinput)
    EditText pwdNameView;
    YYLoginActivityViewModel  viewModel;
    /**
     * Starts false; any edit to either input sets it true, and only the last-user prefill resets
     * it to false.
     */
    private boolean  passwordChanged = false;
    private LoginTypeReport loginTypeReport = LoginStatis.getInstance().getTypeReport();
    private LoginClickReport loginClickReport = LoginStatis.getInstance().getClickReport();

    public static void start(Context context) {
        Intent intent = new Intent(context, YYLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        containerId = 1;
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lg_login_activity_layout);
        ButterKnife.bind(this);
        viewModel = ModelProvider.getModel(this, YYLoginActivityViewModel.class);
        getActiveFragmentSupport();
        addInputWatchers();
        // Enables failure notifications while this screen is open; finish turns them off again.
        viewModel.setShouldNotifyFail(true);
        loginTypeReport.report("yy", "show");
        // Posting to the decor view defers the installed-app check until after onCreate has
        // returned and the layout is in place.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                TaskScheduler.b(new Runnable() {
                    @Override
                    public void run() {
                        // Counts the visible third-party buttons: it starts at 3 and drops by one
                        // per missing app. With QQ and Weibo missing it ends at 1 and the section
                        // stays; with all three missing it ends at 0 and third_party_root is
                        // hidden too.
                        int cnt = 3;
                        if (!viewModel.isQqOrTimInstalled()) {
                            View qqButton = findViewById(R.id.login_qq);
                            qqButton.setVisibility(View.GONE);
                            --cnt;
                        }

                        if (!viewModel.isWeChatInstalled()) {
                            View wechatButton = findViewById(R.id.login_wechat);
                            wechatButton.setVisibility(View.GONE);
                            --cnt;
                        }

                        if (!viewModel.isSinaInstalled()) {
                            View simaButton = findViewById(R.id.login_wb);
                            simaButton.setVisibility(View.GONE);
                            --cnt;
                        }

                        if(cnt == 0) {
                            View title = findViewById(R.id.third_party_root);
                            title.setVisibility(View.GONE);
                        }
                    }
                });

            }
        });


    }

    private LoadingTipBox   loadingTipBox;

    /**
     * Wires the view model's outputs to the UI; the LiveData observers use this activity as
     * lifecycle owner, and the Rx subscription is tied to the lifecycle through bindToLifecycle.
     */
    private void getActiveFragmentSupport () {
        viewModel.getLoginSuccess().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Any success value, true or false, hides the loading box and closes the screen.
                hideLoginDialog();
                finish();
            }
        });
        viewModel.getLastLoginUser().compose(bindToLifecycle()).subscribe(new Consumer<AccountInfo>() {
            @Override
            public void accept(AccountInfo accountInfo) throws Exception {
                if (accountInfo != null) {
                    SLog.info(TAG, "getLastLoginUser %s", accountInfo.account);
                    userNameView.setText(accountInfo.account);
                    // Setting the account text above fires the account watcher, which clears the
                    // password and sets passwordChanged; this masked placeholder then fires the
                    // password watcher as well.
                    pwdNameView.setText("******");
                    // This reset must come after both setText calls, otherwise the watchers they
                    // trigger would leave the flag true.
                    passwordChanged = false;
                }
            }
        });

        viewModel.getLoginFailListener().observe(this, new Observer<LoginFailEvent>() {
            @Override
            public void onChanged(@Nullable LoginFailEvent loginFailEvent) {
                hideLoginDialog();
                SLog.info(TAG, "getLoginFailListener");
                // These two error codes get a modal alert that renders the description as HTML;
                // every other code gets a toast.
                if (loginFailEvent.getErrCode() == 1000004 || loginFailEvent.getErrCode() == 1000057) {
                    LoginAlertDialog.showAlert(YYLoginActivity.this, loginFailEvent.getDescription());
                } else {
                    MFToast.showInfo(loginFailEvent.getDescription());
                }
            }
        });

        viewModel.getThirdPartyAuthorizeFailListener().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer state) {
                // State 0 shows the loading box; any other value hides it.
                if (state == 0) {
                    showLoginDialog();
                } else {
                    hideLoginDialog();
                }
            }
        });

        viewModel.getNextVerifyListener().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // The event's value is ignored; each firing hands this activity to the view model
                // to start the next verification step.
                viewModel.startNextVerify2(YYLoginActivity.this);
            }
        });
    }

    private void addInputWatchers() {
        userNameView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to the account empties the password field, so the user has to enter the
                // password again for the new account.
                passwordChanged = true;
                pwdNameView.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        pwdNameView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passwordChanged = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.btn_login)
    public void doLogin(View v) {
        // Without a network the click returns silently, before the click report or any prompt.
        if (!NetworkUtils.isNetworkAvailable()) {//无网络不往下走
            return;
        }
        loginClickReport.report("yy_login_click");
        // Both inputs are trimmed, so entries made only of whitespace count as empty and are
        // rejected below.
        String name = userNameView.getText().toString().trim();
        String pwd = pwdNameView.getText().toString().trim();
            if (FP.isEmpty(name)) {
                MFToast.showInfo("请输入帐号");
                return;
            }
            if (FP.isEmpty(pwd)) {
                MFToast.showInfo("请输入密码");
                return;
            }

        // The loading box is shown before the request; the success or failure observer hides it.
        showLoginDialog();
        // passwordChanged tells the view model whether pwd came from user input or from the
        // last-user prefill.
        viewModel.login(name, pwd, passwordChanged);
    }

    @OnClick(R.id.iv_close)
    public void leaveLogin(View v) {
        finish();
    }

    @Override
    public void finish() {
        // The guard covers finish being called before onCreate has assigned viewModel; failure
        // notifications are turned off before the screen closes.
        if(viewModel != null) {
            viewModel.setShouldNotifyFail(false);
        }
        super.finish();
    }

    @OnClick(R.id.cannot_login)
    public void showCannotLogin(View v) {
        SLog.info(TAG, "showCannotLogin");
        loginTypeReport.report("yy", "no_login");
        viewModel.showCannotLoginHelp((IFragmentSupport)this);
    }

    @OnClick(R.id.text_forgot)
    public void showForgotPwd() {
        viewModel.showForgotPwdHelp(this);
    }

    private void showLoginDialog() {
        SLog.info(TAG, "showLoginingDialog");
        // Any existing box is dismissed first, so repeated clicks never stack two boxes.
        if (loadingTipBox != null) {
            loadingTipBox.dismissNow();
            loadingTipBox = null;
        }
        loadingTipBox = new LoadingTipBox(this);
        loadingTipBox.setTipText("登录中");
        loadingTipBox.showWithTimeout(0L);
    }

    private void hideLoginDialog() {
        SLog.info(TAG, "hideLoginingDialog");
        if (loadingTipBox != null) {
            loadingTipBox.dismissNow();
            loadingTipBox = null;
        }
    }

    @OnClick(R.id.login_qq)
    public void doLoginQQ(View v) {
        loginClickReport.report("qq_click");
        SLog.info(TAG, "doLoginQQ");
            if (!viewModel.isQqOrTimInstalled()) {
                MFToast.showWarning("请先安装QQ");
                return;
            }
        showLoginDialog();
        // The argument selects the provider: 1 here for QQ, 2 for WeChat and 3 for Weibo in the
        // sibling handlers.
        viewModel.authorizeThirdPart(1);
    }

    @OnClick(R.id.login_wechat)
    public void doLoginWechat(View v) {
        loginClickReport.report("wechat_click");
        SLog.info(TAG, "doLoginWechat");
        if (viewModel.isWeChatInstalled()) {
            SLog.info(TAG, "wechat not install");
            showLoginDialog();
            viewModel.authorizeThirdPart(2);
        } else {
            MFToast.showWarning("请先安装微信");
        }
    }

    @OnClick(R.id.login_wb)
    public void doLoginWeibo(View v) {
        loginClickReport.report("weibo_click");
        SLog.info(TAG, "doLoginWeibo");

        showLoginDialog();
        viewModel.authorizeThirdPart(3);
    }

    @Override
    protected void onResume() {
        // Cancels and drops any loading box each time the screen resumes, including on return from
        // a third-party authorization app.
        if (loadingTipBox != null) {
            loadingTipBox.cancel();
            loadingTipBox = null;
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Hides the soft keyboard whenever the screen pauses.
        ImeUtil.hideIme(this);
        super.onPause();
    }
}
