/*
 * Base fragment for popup components. It shows status placeholders such as loading, reload, no
 * data, network error and no live data by putting a child fragment, tagged STATUS_TAG, into the
 * view with id status_layout. Paged loading and page errors go instead to the StatusLayout that is
 * the parent of the loading_more view. Listener hooks return null until a subclass overrides them.
 * The class also keeps one reused Toast and a UI handler, and it gives empty auth and connectivity
 * callbacks. The context is captured in onCreate and cleared in onDestroy.
 */
package com.yy.mobile.ui.basicchanneltemplate.component;

import com.garvato.core.CoreManager;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.yy.mobile.ui.StatusViewClient;
import com.yy.mobile.ui.common.LandscapeNoDataFragment;
import com.yy.mobile.ui.common.LoadingFragment;
import com.yy.mobile.ui.common.LoadingFragmentWithLayout;
import com.yy.mobile.ui.common.NetworkErrFragment;
import com.yy.mobile.ui.common.NoDataFragment;
import com.yy.mobile.ui.common.NoDataWithBtnFragment;
import com.yy.mobile.ui.common.NoMobileLiveDataFragmentBase;
import com.yy.mobile.ui.common.ReloadFragment;
import com.yy.mobile.ui.notify.INotifyClient;
import com.yy.mobile.ui.notify.NotifyInfo;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.UiHandler;
import com.yy.mobile.util.log.Logger;
import com.garvato.baseapi.R;
import com.garvato.core.CoreError;
import com.garvato.core.auth.AccountInfo;
import com.garvato.core.auth.DynamicAuthInfo;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.utils.IConnectivityClient;
import com.garvato.core.utils.IConnectivityCore;

import java.util.List;

public abstract class BasePopupComponent extends BaseComponentFragment implements ComponentView, StatusViewClient, INotifyClient, IAuthClient, IConnectivityClient {

    /**
     * Every show method commits its status fragment under this tag, so hideStatus and
     * onViewStateRestored can find the current one.
     */
    public static final String STATUS_TAG = "STATUS_TAG";
    /**
     * Set from getActivity in onCreate and set to null in onDestroy. getContext returns this
     * field, so toasts and network checks see null outside that window.
     */
    protected Context context;
    /**
     * A single Toast is reused, so a new message replaces the text instead of stacking another
     * toast; it is cancelled in onPause.
     */
    private Toast mToast;
    /**
     * Posts run on the UI thread; onDestroy clears everything still queued.
     */
    private Handler mHandler = new UiHandler();

    @Override
    public void onNotify(NotifyInfo arg) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    /**
     * Returns the field captured in onCreate rather than the fragment's host, so it returns null
     * before onCreate and after onDestroy.
     */
    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the last toast from staying on screen after the component is no longer in the
        // foreground.
        if (mToast != null) {
            mToast.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Passing null removes every pending callback and message, so nothing posted through
            // getHandler runs after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }

        // Drops the activity reference so this fragment does not keep it alive.
        context = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);

        // A non-null bundle means the child fragments were recreated from saved state. Listeners
        // are only set when a show method builds a fragment, so they are reattached here, and only
        // for these two types.
        if (bundle != null) {
            Fragment itemFragment = getChildFragmentManager().findFragmentByTag(STATUS_TAG);
            if (itemFragment != null && itemFragment instanceof NoMobileLiveDataFragmentBase) {
                ((NoMobileLiveDataFragmentBase) itemFragment).setListener(getNoMobileLiveDataListener());
            } else if (itemFragment != null && itemFragment instanceof LoadingFragment) {
                Logger.info(this, "taylor, onViewStateRestored re-set listener");
                ((LoadingFragment)itemFragment).setListener(getLoadListener());
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.info(this,"taylor, fragment onHiddenChanged hidden = " + hidden);
    }

    //操作关键：　所有当前作为加载处理的，设置代理子类可以进行相关的处理.
    @Override
    public View.OnClickListener getLoadListener() {
        // With null, the reload, no-data, landscape no-data and network-error fragments get no
        // click listener unless a subclass overrides this.
        return null;
    }

    @Override
    public View.OnClickListener getLoadMoreListener() {
        // Used only by showPageError for the page-level error view.
        return null;
    }

    @Override
    public View.OnClickListener getNoMobileLiveDataListener() {
        // Used by showNoMobileLiveData and when a restored NoMobileLiveDataFragmentBase is
        // rebound.
        return null;
    }

    @Override
    public void showLoading() {
        // Zero top and button values, and the parent taken from getView, pass through the
        // overloads down to showLoading(View, int, int).
        showLoading(0, 0);
    }

    @Override
    public void showLoading(View parent) {
        showLoading(parent, 0, 0);
    }

    @Override
    public void showReload() {
        showReload(0, 0);
    }

    @Override
    public void showLoading(int top, int button) {
        // getView is null before the view is created or after it is destroyed; the next overload
        // handles that case.
        View parent = getView();
        showLoading(parent, top, button);
    }

    @Override
    public void showLoading(View parent, int top, int button) {
        // Unlike the other show methods, this one does nothing and logs nothing when the parent is
        // null or the activity is not valid.
        if (parent != null && isActivityValid()) {
            View statusLayoutView = parent.findViewById(R.id.status_layout);
            // A view without an id returns View.NO_ID (-1), so requiring a positive id makes sure
            // the transaction has a real container.
            if (statusLayoutView != null && statusLayoutView.getId() > 0) {
                LoadingFragmentWithLayout fragment = LoadingFragmentWithLayout.newInstance(top, button);
                // commitAllowingStateLoss avoids an IllegalStateException after
                // onSaveInstanceState, but the change may be lost if the state is later restored.
                getChildFragmentManager().beginTransaction().replace(statusLayoutView.getId(), fragment, STATUS_TAG).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void showReload(int top, int button) {
        View parent = getView();
        showReload(parent, top, button);
    }

    @Override
    public void showReload(View parent, int top, int button) {
        if (isActivityValid()) {
            if (parent == null) {
                Logger.error(this, "taylor, showReload view is NULL");
                return;
            }

            View statusLayoutView = parent.findViewById(R.id.status_layout);
            if(statusLayoutView == null || statusLayoutView.getId() <= 0) {
                Logger.error(this, "taylor, had not set layout id ");
                return;
            }
            ReloadFragment fragment = ReloadFragment.newInstance(top, button);
            fragment.setListener(getLoadListener());
            getChildFragmentManager().beginTransaction().replace(statusLayoutView.getId(), fragment, STATUS_TAG).commitAllowingStateLoss();
        }
    }

    @Override
    public void showNoData() {
        showNoData(0, 0);
    }

    @Override
    public void showNoData(int drawId, int msgId) {
        View parent = getView();
        showNoData(parent, drawId, msgId);
    }

    @Override
    public void showNoData(int drawId, CharSequence message) {
        View parent = getView();
        showNoData(parent, drawId, message);
    }

    @Override
    public void showNoData(View parent, int drawId, int msgId) {
        // A msgId of zero or less means no text. For example, showNoData() passes 0, 0 and ends up
        // with drawable 0 and an empty message.
        if (msgId <= 0) {
            showNoData(parent, drawId, "");
        } else {
            // Resolving the resource here needs the fragment to be attached to a host.
            showNoData(parent, drawId, getString(msgId));
        }
    }

    @Override
    public void showNoData(View parent, @DrawableRes int drawable, CharSequence message) {
        if (isActivityValid()) {
            if (parent == null) {
                Logger.error(this, "taylor, showNoData view is NULL");
                return;
            }

            View statusLayoutView = parent.findViewById(R.id.status_layout);
            if(statusLayoutView == null || statusLayoutView.getId() <= 0) {
                Logger.error(this, "taylor, had not set layout id ");
                return;
            }
            NoDataFragment fragment = NoDataFragment.newInstance(drawable, message);
            fragment.setListener(getLoadListener());
            getChildFragmentManager().beginTransaction().replace(statusLayoutView.getId(), fragment, STATUS_TAG).commitAllowingStateLoss();
        }
    }

    /**
     * Landscape version of showNoData. It runs the same checks and uses the same load listener,
     * but it is not part of the StatusViewClient overrides.
     */
    public void showNoDataLandScape(View parent, @DrawableRes int drawable, CharSequence message) {
        if (isActivityValid()) {
            if (parent == null) {
                Logger.error(this, "taylor, showNoData view is NULL");
                return;
            }

            View statusLayoutView = parent.findViewById(R.id.status_layout);
            if(statusLayoutView == null || statusLayoutView.getId() <= 0) {
                Logger.error(this, "taylor, had not set layout id ");
                return;
            }
            // The landscape fragment is held as a NoDataFragment, so the same setListener call
            // applies to it.
            NoDataFragment fragment = LandscapeNoDataFragment.newInstance(drawable, message);
            fragment.setListener(getLoadListener());
            getChildFragmentManager().beginTransaction().replace(statusLayoutView.getId(), fragment, STATUS_TAG).commitAllowingStateLoss();
        }
    }

    @Override
    public void showNoDataWithBtn(@DrawableRes int drawable, String message, String btnText, View.OnClickListener listener) {
        if (isActivityValid()) {
            if (getView() == null) {
                Logger.error(this, "showNoDataWithBtn view is NULL");
                return;
            }

            View statusLayoutView = getView().findViewById(R.id.status_layout);
            if(statusLayoutView == null || statusLayoutView.getId() <= 0) {
                Logger.error(this, "had not set layout id ");
                return;
            }
            // The caller's button and listener are used here instead of getLoadListener, so
            // onViewStateRestored does not rebind them.
            NoDataWithBtnFragment fragment = NoDataWithBtnFragment.newInstance(drawable, message);
            fragment.setButton(btnText, listener);
            getChildFragmentManager().beginTransaction().replace(statusLayoutView.getId(), fragment, STATUS_TAG).commitAllowingStateLoss();
        }
    }

    @Override
    public void showNetworkErr() {
        if (isActivityValid()) {
            if (getView() == null) {
                Logger.error(this, "taylor, showNetworkErr view is NULL");
                return;
            }

            View statusLayoutView = getView().findViewById(R.id.status_layout);
            if(statusLayoutView == null || statusLayoutView.getId() <= 0) {
                Logger.error(this, "taylor, had not set layout id ");
                return;
            }
            NetworkErrFragment fragment = NetworkErrFragment.newInstance();
            fragment.setListener(getLoadListener());
            getChildFragmentManager().beginTransaction().replace(statusLayoutView.getId(), fragment, STATUS_TAG).commitAllowingStateLoss();
        }
    }

    @Override
    public void hideStatus() {
        // There is no activity check here; any fragment carrying the tag is removed, and the call
        // only logs when none is present.
        Fragment itemFragment = getChildFragmentManager().findFragmentByTag(STATUS_TAG);
        if (itemFragment != null) {
            getChildFragmentManager().beginTransaction().remove(itemFragment).commitAllowingStateLoss();
        } else {
            Logger.info(this, "taylor, status fragment is NULL");
        }
    }

    @Override
    public void showNoMobileLiveData() {
        if (isActivityValid()) {
            if (getView() == null) {
                Logger.error(this, "taylor, showNoMobileLiveData view is NULL");
                return;
            }

            View statusLayoutView = getView().findViewById(R.id.status_layout);
            if (statusLayoutView == null || statusLayoutView.getId() <= 0) {
                Logger.error(this, "taylor, had not set layout id ");
                return;
            }
            // This fragment is rebound with getNoMobileLiveDataListener in onViewStateRestored, so
            // the listener survives a state restore.
            NoMobileLiveDataFragmentBase fragment = NoMobileLiveDataFragmentBase.newInstance();
            fragment.setListener(getNoMobileLiveDataListener());
            getChildFragmentManager().beginTransaction().replace(statusLayoutView.getId(), fragment, STATUS_TAG).commitAllowingStateLoss();
        }
    }

    @Override
    public void showPageError(int msgId) {
        View parent = getView();
        showPageError(parent, msgId);
    }

    @Override
    public void showPageError(View parent, int msgId) {
        if (isActivityValid()) {
            if (parent == null) {
                Logger.error(this, "taylor, showReload view is NULL");
                return;
            }

            // Page-level states use loading_more rather than status_layout; its parent must be a
            // StatusLayout or the cast below throws ClassCastException.
            View statusLayoutView = parent.findViewById(R.id.loading_more);
            if(statusLayoutView == null) {
                Logger.error(this, "taylor, showReload more is NULL");
                return;
            }
            StatusLayout layout = (StatusLayout) statusLayoutView.getParent();
            layout.showPageError(msgId, getLoadMoreListener());
        }
    }

    @Override
    public void showPageLoading() {
        if (isActivityValid()) {
            if (getView() == null) {
                Logger.error(this, "taylor, showReload view is NULL");
                return;
            }
            // Same lookup as showPageError, but without a retry listener.
            View statusLayoutView = getView().findViewById(R.id.loading_more);
            if(statusLayoutView == null) {
                Logger.error(this, "taylor, showReload more is NULL");
                return;
            }
            StatusLayout layout = (StatusLayout) statusLayoutView.getParent();
            layout.showPageLoading();
        }
    }

    @TargetApi(17)
    protected boolean isActivityValid() {
        // isDestroyed exists only from API 17, so on older versions only the finishing state is
        // checked; TargetApi keeps lint quiet about the guarded call.
        return getActivity() != null && !getActivity().isFinishing() && (Build.VERSION.SDK_INT < 17 || !getActivity().isDestroyed());
    }

    public IAuthCore.LoginState getLoginState() {
        // Reads the login state from the auth core registered with CoreManager each time it is
        // called.
        return CoreManager.getCore(IAuthCore.class).getLoginState();
    }


    public boolean isLogined() {
        return CoreManager.getCore(IAuthCore.class).isLogined();
    }

    /**
     * The auth and connectivity callbacks below are left empty, so a subclass overrides only the
     * events it handles.
     */
    @Override
    public void onLoginStateChange(IAuthCore.LoginState state) {
    }

    @Override
    public void onLoginSucceed(long userId) {
    }

    @Override
    public void onLoginSucceedFrom(long userId, String source) {
    }

    @Override
    public void onLoginFail(CoreError error, IAuthCore.ThirdType thirdType) {
    }

    @Override
    public void onLoginAccountChanged(long oldUserId, long newUserId) {
    }

    @Override
    public void onLogout() {
    }

    @Override
    public void onKickOff(byte[] reason, int code) {
    }

    @Override
    public void onCheckMobileRegister(boolean registered, int code, String message) {
    }

    @Override
    public void onRequestAllAccounts(List<AccountInfo> accounts, CoreError error) {
    }

    @Override
    public void onVerifySmsCode(boolean success, int code, String message) {
    }

    @Override
    public void onDynamicToken(DynamicAuthInfo token) {
    }

    @Override
    public void onDynamicTokenErr(CoreError error) {
    }

    @Override
    public void onRefreshPicCode(boolean success, String picCode, int code, String message, boolean changed) {
    }

    @Override
    public void onSmsCodeDown(int result, int code, String message, @Nullable DynamicAuthInfo token, boolean fromUp) {
    }

    @Override
    public void onSmsUpNotReceived() {
    }

    @Override
    public void onLoginFailSessionEnd(CoreError error) {
    }

    @Override
    public void onLoginAccountOnAnonymous(boolean anonymous) {
    }

    public boolean isNetworkAvailable() {
        // Uses the context captured in onCreate, which is null after onDestroy.
        return NetworkUtils2.isNetworkAvailable(getContext());
    }

    @Override
    public void onConnectivityChange(IConnectivityCore.ConnectivityState oldState, IConnectivityCore.ConnectivityState newState) {

    }


    public boolean checkNetToast() {
        // Returns whether the network is available and shows the warning toast only when it is not
        // and a context exists.
        boolean hasNetwork = isNetworkAvailable();
        if (!hasNetwork && getContext() != null) {
            toast(R.string.str_network_not_capable);
        }
        return hasNetwork;
    }


    public void  toast(int resId) {
        toast(resId, Toast.LENGTH_SHORT);
    }

    public void toast(int resId, int duration) {
        // The first call creates the Toast with the given duration. Later calls only change its
        // text, so the toast keeps the duration it was created with.
        if (mToast == null) {
            if (getContext() != null) {
                mToast = Toast.makeText(getContext(), resId, duration);
            }
        } else {
            mToast.setText(resId);
        }

        // If there was no context when the Toast would have been created, nothing is shown, and
        // the next call tries to create it again.
        if (mToast != null) {
            mToast.show();
        }
    }

    public void toast(String msgId) {
        toast(msgId, Toast.LENGTH_SHORT);
    }

    public void toast(String msgId, int duration) {
        if (mToast == null) {
            if (getContext() != null) {
                mToast = Toast.makeText(getContext(), msgId, duration);
            }
        } else {
            mToast.setText(msgId);
        }

        if (mToast != null) {
            mToast.show();
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T findFragmentById(int id, Class<T> cls) {
        // cls only fixes T for the caller and is never checked, so a wrong type fails with
        // ClassCastException where the result is assigned. It needs an attached activity.
        return (T) getActivity().getSupportFragmentManager().findFragmentById(id);
    }

    @SuppressWarnings("unchecked")
    public <T> T findChildFragmentById(int id, Class<T> cls) {
        // Looks only in this fragment's child manager, where the status fragments live.
        return (T) getChildFragmentManager().findFragmentById(id);
    }

    @SuppressWarnings("unchecked")
    public <T> T findFragmentByTag(String tag, Class<T> cls) {
        // Searches the activity's fragment manager, not the child manager that holds STATUS_TAG.
        return (T) getActivity().getSupportFragmentManager().findFragmentByTag(tag);
    }

    @SuppressWarnings("unchecked")
    public <T> T getActivity(Class<T> cls) {
        // Unchecked cast of the host activity; it returns null when the fragment is detached.
        return (T) getActivity();
    }

    protected Handler getHandler() {
        // Exposes the UI handler; anything posted to it is cleared in onDestroy.
        return mHandler;
    }
}
