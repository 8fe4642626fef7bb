/*
 * Gives fragments a shared lifecycle and shared status screens. Between onCreate and onDestroy the
 * fragment is registered with CoreManager3, and onDestroy also clears its handler and dismisses
 * its dialog. The loading, reload, no-data, network and no-mobile-data overloads all lead to
 * replaceStatus. It swaps one child fragment, tagged STATUS_TAG, into the R.id.status_layout of
 * the given view, or of getView() when none is passed; hideStatus removes that same tagged
 * fragment. Click listeners come from the overridable get*Listener methods and are set again in
 * onViewStateRestored. Paging states go instead to the StatusLayout that is the parent of
 * R.id.loading_more.
 */
package com.yy.mobile.ui;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.garvato.baseapi.R;
import com.garvato.core.CoreManager3;
import com.yy.mobile.bizmodel.login.LoginStateType;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.common.ClickListenerHolder;
import com.yy.mobile.ui.common.LoadingFragment;
import com.yy.mobile.ui.common.NetworkErrorFragment;
import com.yy.mobile.ui.common.NoDataFragment2;
import com.yy.mobile.ui.common.NoDataWithBtnFragment;
import com.yy.mobile.ui.common.NoMobileDataFragment;
import com.yy.mobile.ui.common.ReloadFragment;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.ui.widget.dialog.LoginPopupDialog;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.UiHandler;
import com.yy.mobile.util.log.LogFacade;

/**
 * Base of the fragments: registered for core events while it lives, it shows its states in the
 * R.id.status_layout of its view (or of the view passed in) and the paging state in the
 * StatusLayout holding R.id.loading_more.
 */
public class BaseFragment extends Fragment implements StatusDisplay {

    public static final String STATUS_TAG = "STATUS_TAG";

    /**
     * Everything posted here is dropped in onDestroy, so nothing posted runs after the fragment is
     * destroyed.
     */
    private final Handler mHandler = new UiHandler();
    private DialogManager mDialogManager;
    /**
     * Built and used only when the activity is not a DialogHost.
     */
    private DialogLinkManager mLinkDialogManager;
    /**
     * One toast is reused, so a new message replaces the shown one instead of stacking; onPause
     * cancels it.
     */
    private Toast mToast;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeClient in onDestroy; without that call the fragment would stay
        // registered after it is gone.
        CoreManager3.addClient(this);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // After recreation the child fragment manager restores the status fragment, but a listener
        // is set only in code when a status is shown, so it is set here again.
        // NoMobileDataFragment is tested first so it gets getNoMobileLiveDataListener, as in
        // showNoMobileLiveData; other holders get getLoadListener.
        if (savedInstanceState != null) {
            Fragment fragment = getChildFragmentManager().findFragmentByTag(STATUS_TAG);
            if (fragment instanceof NoMobileDataFragment) {
                ((NoMobileDataFragment) fragment).setClickListener(getNoMobileLiveDataListener());
            } else if (fragment instanceof ClickListenerHolder) {
                ((ClickListenerHolder) fragment).setClickListener(getLoadListener());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mToast != null) {
            mToast.cancel();
        }
    }

    @Override
    public void onDestroy() {
        CoreManager3.removeClient(this);
        // A null token removes every pending callback and message.
        mHandler.removeCallbacksAndMessages(null);
        if (mDialogManager != null) {
            mDialogManager.dismissDialog();
        }
        super.onDestroy();
    }

    public Handler getHandler() {
        return mHandler;
    }

    public DialogManager getDialogManager() {
        if (mDialogManager == null) {
            mDialogManager = new DialogManager(getActivity());
        }
        return mDialogManager;
    }

    /** The activity's dialog chain where it has one, else this fragment's own. */
    public DialogLinkManager getLinkDialogManager() {
        // With a DialogHost activity, dialogs from this fragment join the activity's chain and
        // share it.
        if (getActivity() instanceof DialogHost) {
            return ((DialogHost) getActivity()).getDialogLinkManager();
        }
        if (mLinkDialogManager == null) {
            mLinkDialogManager = new DialogLinkManager(getActivity());
        }
        return mLinkDialogManager;
    }

    public LoginStateType getLoginState() {
        return LoginUtil.getLoginStateType();
    }

    public boolean isLogined() {
        return LoginUtil.isLogined();
    }

    public boolean isNetworkAvailable() {
        return NetworkUtils2.isNetworkStrictlyAvailable(getContext());
    }

    public boolean checkNetToast() {
        boolean hasNet = isNetworkAvailable();
        if (!hasNet) {
            toast(R.string.str_network_not_capable);
        }
        return hasNet;
    }

    public boolean checkActivityValid() {
        // A detached fragment (null activity) counts as invalid; isDestroyed is checked only from
        // API 17, where it exists.
        return !(getActivity() == null || getActivity().isFinishing()
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && getActivity().isDestroyed()));
    }

    public void showLoginDialog() {
        if (checkActivityValid()) {
            getLinkDialogManager().showCustomDialog(new LoginPopupDialog(getActivity()));
        }
    }

    public void toast(String text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public void toast(int resId) {
        Context context = getContext();
        // Detached means getContext() is null, and then nothing is shown.
        if (context != null) {
            toast(context.getString(resId), Toast.LENGTH_SHORT);
        }
    }

    public void toast(String text, int length) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (mToast == null) {
            mToast = Toast.makeText(context, text, length);
        } else {
            mToast.setText(text);
            // The duration is reset too, so a long toast doesn't keep its length for a later short
            // one.
            mToast.setDuration(length);
        }
        mToast.show();
    }

    /**
     * All three listeners default to null; subclasses override them to give the status pages
     * actions.
     */
    @Override
    public View.OnClickListener getLoadListener() {
        return null;
    }

    @Override
    public View.OnClickListener getLoadMoreListener() {
        return null;
    }

    @Override
    public View.OnClickListener getNoMobileLiveDataListener() {
        return null;
    }

    private void replaceStatus(View view, Fragment fragment) {
        // Returns quietly when the activity is gone or no view exists, e.g. getView() before
        // onCreateView.
        if (!checkActivityValid() || view == null) {
            return;
        }
        View status = view.findViewById(R.id.status_layout);
        // A layout without status_layout is only logged, so the status never shows.
        if (status == null || status.getId() <= 0) {
            LogFacade.error(this, "no status_layout in %s", this);
            return;
        }
        // Replacing under STATUS_TAG keeps at most one status fragment in the container.
        // commitAllowingStateLoss avoids the IllegalStateException that commit throws after
        // onSaveInstanceState.
        getChildFragmentManager().beginTransaction().replace(status.getId(), fragment, STATUS_TAG)
                .commitAllowingStateLoss();
    }

    @Override
    public void showLoading() {
        // Each overload fills in getView() and zero resources, then calls the four-argument form.
        showLoading(getView(), 0, 0);
    }

    @Override
    public void showLoading(View view) {
        showLoading(view, 0, 0);
    }

    @Override
    public void showLoading(int drawableResId, int stringResId) {
        showLoading(getView(), drawableResId, stringResId);
    }

    @Override
    public void showLoading(View view, int drawableResId, int stringResId) {
        replaceStatus(view, LoadingFragment.newInstance(drawableResId, stringResId));
    }

    @Override
    public void showReload() {
        showReload(getView(), 0, 0);
    }

    @Override
    public void showReload(int drawableResId, int stringResId) {
        showReload(getView(), drawableResId, stringResId);
    }

    @Override
    public void showReload(View view, int drawableResId, int stringResId) {
        ReloadFragment fragment = ReloadFragment.newInstance(drawableResId, stringResId);
        fragment.setClickListener(getLoadListener());
        replaceStatus(view, fragment);
    }

    @Override
    public void showNoData() {
        // An empty text and a zero drawable leave the defaults of NoDataFragment2.
        showNoData(getView(), 0, "");
    }

    @Override
    public void showNoData(int drawableResId, int stringResId) {
        showNoData(getView(), drawableResId, stringResId);
    }

    @Override
    public void showNoData(int drawableResId, CharSequence text) {
        showNoData(getView(), drawableResId, text);
    }

    @Override
    public void showNoData(View targetView, int drawableResId, int stringResId) {
        // A stringResId of 0 or less becomes empty text; showNoData(v, icon, 0) shows no message.
        showNoData(targetView, drawableResId, stringResId > 0 ? getString(stringResId) : "");
    }

    @Override
    public void showNoData(View targetView, int drawableResId, CharSequence text) {
        NoDataFragment2 fragment = NoDataFragment2.newInstance(drawableResId, text);
        fragment.setClickListener(getLoadListener());
        replaceStatus(targetView, fragment);
    }

    @Override
    public void showNoDataWithBtn(int icon, String text, String btn, View.OnClickListener listener) {
        // The button gets the listener passed in, not getLoadListener.
        NoDataWithBtnFragment fragment = NoDataWithBtnFragment.newInstance(icon, text);
        fragment.setButton(btn, listener);
        replaceStatus(getView(), fragment);
    }

    @Override
    public void showNetworkErr() {
        NetworkErrorFragment fragment = NetworkErrorFragment.newInstance();
        fragment.setClickListener(getLoadListener());
        replaceStatus(getView(), fragment);
    }

    @Override
    public void showNoMobileLiveData() {
        NoMobileDataFragment fragment = NoMobileDataFragment.newInstance();
        fragment.setClickListener(getNoMobileLiveDataListener());
        replaceStatus(getView(), fragment);
    }

    @Override
    public void hideStatus() {
        // Does nothing when no status fragment is shown.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(STATUS_TAG);
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void showPageError(int errorcode) {
        showPageError(getView(), errorcode);
    }

    @Override
    public void showPageError(View rootView, int errorcode) {
        // With a null rootView, or one without loading_more, the call does nothing.
        View loadMore = rootView == null ? null : rootView.findViewById(R.id.loading_more);
        // The paging row must sit directly inside a StatusLayout; any other parent is ignored.
        if (checkActivityValid() && loadMore != null && loadMore.getParent() instanceof StatusLayout) {
            ((StatusLayout) loadMore.getParent()).showPageError(errorcode, getLoadMoreListener());
        }
    }

    @Override
    public void showPageLoading() {
        // Always works on getView(); unlike showPageError, there is no form that takes a root
        // view.
        View loadMore = getView() == null ? null : getView().findViewById(R.id.loading_more);
        if (checkActivityValid() && loadMore != null && loadMore.getParent() instanceof StatusLayout) {
            ((StatusLayout) loadMore.getParent()).showPageLoading();
        }
    }
}
