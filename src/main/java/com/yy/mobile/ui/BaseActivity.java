package com.yy.mobile.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.lang.ref.WeakReference;

import com.garvato.baseapi.R;
import com.garvato.core.CoreError;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager3;
import com.garvato.core.auth.IAuthClient;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.bizmodel.login.ThirdType;
import com.yy.mobile.ui.common.LoadingFragment;
import com.yy.mobile.ui.common.NetworkErrorFragment;
import com.yy.mobile.ui.common.NoDataFragment2;
import com.yy.mobile.ui.common.ReloadFragment;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.ui.widget.dialog.LoginPopupDialog;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.log.LogFacade;

/**
 * Base of the screens: registered for core events while it lives, it shows its loading, reload
 * and no-data states in R.id.status_layout and the paging state in the StatusLayout holding
 * R.id.loading_more.
 */
public abstract class BaseActivity extends DialogBaseActivity {

    public static final String STATUS_TAG = "STATUS_TAG";

    /** The BaseActivity resumed last; cleared when it pauses. */
    private static WeakReference<Activity> sResumedActivity = new WeakReference<Activity>(null);

    private DialogManager mDialogManager;
    private Toast mToast;
    private boolean mIsResume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoreManager3.addClient(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsResume = true;
        sResumedActivity = new WeakReference<Activity>(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsResume = false;
        if (sResumedActivity.get() == this) {
            sResumedActivity = new WeakReference<Activity>(null);
        }
        if (mToast != null) {
            mToast.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        CoreManager3.removeClient(this);
        if (mDialogManager != null) {
            mDialogManager.dismissDialog();
        }
        super.onDestroy();
    }

    public Context getContext() {
        return this;
    }

    public boolean isResume() {
        return mIsResume;
    }

    public DialogManager getDialogManager() {
        if (mDialogManager == null) {
            mDialogManager = new DialogManager(this);
        }
        return mDialogManager;
    }

    public boolean isLogined() {
        return LoginUtil.isLogined();
    }

    public boolean isNetworkAvailable() {
        return NetworkUtils2.isNetworkStrictlyAvailable(this);
    }

    public boolean checkNetToast() {
        boolean hasNet = isNetworkAvailable();
        if (!hasNet) {
            toast(R.string.str_network_not_capable);
        }
        return hasNet;
    }

    public boolean checkActivityValid() {
        return !isFinishing() && !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed());
    }

    public boolean isActivityOnTop(Activity activity) {
        return activity != null && sResumedActivity.get() == activity;
    }

    public void toast(String text) {
        if (mToast == null) {
            mToast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
        }
        mToast.show();
    }

    public void toast(int resId) {
        toast(getString(resId));
    }

    public void hideIME() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** The login session ended while logging in: the spinner goes and the reason is shown. */
    public void showLoginFailSessionEnd(CoreError error) {
        getDialogManager().dismissDialog();
        if (error != null && !TextUtils.isEmpty(error.message)) {
            toast(error.message);
        } else {
            toast(R.string.str_network_not_capable);
        }
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLoginSucceed(long uid) {
    }

    /**
     * The login popup, as the ym screens ask for it with a hint text; the popup has no line for
     * the text, so it shows as showLoginDialog does (as BaseFragmentApiImpl.showLoginDialogWithText).
     */
    public void showLoginDialogWithText(String text) {
        showLoginDialog();
    }

    /** Shows the login popup (account or third-party sign-in) over this screen. */
    public void showLoginDialog() {
        if (checkActivityValid()) {
            getDialogLinkManager().showCustomDialog(new LoginPopupDialog(this));
        }
    }

    /** A third-party login failed; screens that start one override this. */
    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLoginFail(CoreError error, ThirdType type) {
    }

    /** The mobile token (one-time password) was refused; the token login screen overrides this. */
    public void onMobTokenErr(CoreError error) {
    }

    /** The SMS code was refused; the SMS verification screens override this. */
    public void onSMSTokenErr(CoreError error) {
    }

    /** Click action of the reload and no-data pages. */
    public View.OnClickListener getLoadListener() {
        return null;
    }

    /** Retry action of a failed page of a paged list. */
    public View.OnClickListener getLoadMoreListener() {
        return null;
    }

    private void replaceStatus(Fragment fragment) {
        if (!checkActivityValid()) {
            return;
        }
        View status = findViewById(R.id.status_layout);
        if (status == null || status.getId() <= 0) {
            LogFacade.error(this, "no status_layout in %s", this);
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(status.getId(), fragment, STATUS_TAG)
                .commitAllowingStateLoss();
    }

    public void showLoading() {
        replaceStatus(LoadingFragment.newInstance(0, 0));
    }

    public void showReload() {
        showReload(0, 0);
    }

    public void showReload(int drawableResId, int stringResId) {
        ReloadFragment fragment = ReloadFragment.newInstance(drawableResId, stringResId);
        fragment.setClickListener(getLoadListener());
        replaceStatus(fragment);
    }

    public void showNoData() {
        showNoData(0, 0);
    }

    public void showNoData(int drawableResId, int stringResId) {
        NoDataFragment2 fragment = NoDataFragment2.newInstance(drawableResId, stringResId > 0 ? getString(stringResId) : "");
        fragment.setClickListener(getLoadListener());
        replaceStatus(fragment);
    }

    public void showNetworkErr() {
        NetworkErrorFragment fragment = NetworkErrorFragment.newInstance();
        fragment.setClickListener(getLoadListener());
        replaceStatus(fragment);
    }

    public void hideStatus() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(STATUS_TAG);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    public void showPageError(int errorcode) {
        View loadMore = findViewById(R.id.loading_more);
        if (checkActivityValid() && loadMore != null && loadMore.getParent() instanceof StatusLayout) {
            ((StatusLayout) loadMore.getParent()).showPageError(errorcode, getLoadMoreListener());
        }
    }
}
