/*
 * Fragment component that swaps tip fragments (loading, reload, no data, network error, no mobile
 * data) into the view with id status_layout through its child fragment manager. Each tip goes
 * under STATUS_TAG, so a new tip replaces the last and hideStatus can find and remove it. The
 * showing paths end in a check of isActivityAlive and a non-null view. Click actions come from
 * three listener getters that return null here for subclasses to override, and are reattached
 * after state restore. Paging tips go instead to the StatusLayout parent of loading_more. It also
 * keeps one Toast, a UI handler cleared on destroy, and helpers for login, network checks and
 * fragment lookups.
 */
package com.yy.mobile.ui.basicchanneltemplate.component;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.yy.mobile.bizmodel.login.LoginStateType;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.common.ClickListenerHolder;
import com.yy.mobile.ui.common.LoadingFragment;
import com.yy.mobile.ui.common.NetworkErrorFragment;
import com.yy.mobile.ui.common.NoDataFragment;
import com.yy.mobile.ui.common.NoDataFragment2;
import com.yy.mobile.ui.common.NoDataWithBtnFragment;
import com.yy.mobile.ui.common.NoMobileDataFragment;
import com.yy.mobile.ui.common.ReloadFragment;
import com.yy.mobile.ui.StatusDisplay;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.UiHandler;
import com.yy.mobile.util.log.LogFacade;
import com.garvato.baseapi.R;

/**
 * 提供基础的数据或提示展示功能封装
 */
public abstract class StatusComponent extends BaseComponent implements StatefulComponent, StatusDisplay {

    /**
     * Tag for every tip fragment, so a new tip replaces the old one and hideStatus and
     * onViewStateRestored can find it.
     */
    public static final String STATUS_TAG = "STATUS_TAG";

    /**
     * Exposed through getHandler. onDestroy removes all of its pending callbacks and messages so
     * none run after the fragment is gone.
     */
    private Handler mHandler = new UiHandler();
    /**
     * Holds the activity from onCreate until onDestroy clears it. getContext returns this field,
     * so it is null before onCreate and after onDestroy.
     */
    protected Context mContext;
    /**
     * One Toast is reused by every showToast variant, so quick successive calls update a single
     * message instead of stacking several. It is cancelled in onPause.
     */
    private Toast mToast;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling here keeps the last message from lingering after the fragment pauses.
        if (mToast != null) {
            mToast.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // After this, checkNetwork skips its toast and showToast can no longer create a new Toast.
        mContext = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Only runs on recreation. Click listeners are not saved with a fragment, so the restored
        // tip under STATUS_TAG needs its listener set again. NoMobileDataFragment is tested first
        // and gets getNoMobileLiveDataListener; any other ClickListenerHolder gets
        // getLoadListener.
        if (savedInstanceState != null) {
            Fragment fragment = getChildFragmentManager().findFragmentByTag(STATUS_TAG);
            if (fragment != null && fragment instanceof NoMobileDataFragment) {//对显示流量和未登录提示联网设置fragment类型做特殊处理:重设监听事件
                ((NoMobileDataFragment) fragment).setClickListener(getNoMobileLiveDataListener());
            } else if (fragment != null && fragment instanceof ClickListenerHolder) {
                LogFacade.info(this, "xuwakao, onViewStateRestored re-set listener");
                ((ClickListenerHolder) fragment).setClickListener(getLoadListener());
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogFacade.info(this, "xuwakao, fragment onHiddenChanged hidden = " + hidden);
    }

    /**
     * 获取重新加载监听器
     */
    @Override
    public View.OnClickListener getLoadListener() {
        // Returns null here. Subclasses override it to give the reload, no-data and network-error
        // tips a click action.
        return null;
    }

    /**
     * 获取加载更多监听器
     */
    @Override
    public View.OnClickListener getLoadMoreListener() {
        return null;
    }

    /**
     * 联网设置监听器　
     */
    @Override
    public View.OnClickListener getNoMobileLiveDataListener() {
        return null;
    }

    /**
     * 显示默认LoadingFragment
     */
    @Override
    public void showLoading() {
        // Delegates with 0 for both resource ids, ending in showLoading(View, int, int) on the
        // fragment's root view.
        showLoading(0, 0);
    }

    /**
     * 在指定view显示默认LoadingFragment
     */
    @Override
    public void showLoading(View view) {
        showLoading(view, 0, 0);
    }

    /**
     * 显示默认ReloadFragment
     */
    @Override
    public void showReload() {
        showReload(0, 0);
    }

    /**
     * 显示带有提示信息的LoadingFragment
     */
    @Override
    public void showLoading(int drawableResId, int stringResId) {
        showLoading(getView(), drawableResId, stringResId);
    }

    /**
     * 在指定view显示带有提示信息的LoadingFragment
     *
     * @param view         目标view
     * @param drawableResId
     * @param stringResId
     */
    @Override
    public void showLoading(View view, int drawableResId, int stringResId) {
        // Does nothing if the activity is missing, finishing or destroyed, or if there is no view,
        // e.g. before onCreateView or after onDestroyView.
        if (isActivityAlive()) {
            if (view == null) {
                return;
            }
            View loadStatusLayoutView = view.findViewById(R.id.status_layout);
            // The tip is placed only when status_layout has a positive id. Unlike the other tips,
            // this path logs nothing otherwise.
            if (loadStatusLayoutView.getId() > 0) {
                LoadingFragment loadingFragment = LoadingFragment.newInstance(drawableResId, stringResId);
                // replace swaps out whatever tip already sits in the container.
                // commitAllowingStateLoss lets the swap run even after onSaveInstanceState.
                getChildFragmentManager().beginTransaction().replace(loadStatusLayoutView.getId(), loadingFragment, STATUS_TAG)
                        .commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void showReload(int drawableResId, int stringResId) {
        showReload(getView(), drawableResId, stringResId);
    }

    @Override
    public void showReload(View view, int drawableResId, int stringResId) {
        if (isActivityAlive()) {
            if (view == null) {
                LogFacade.error(this, "xuwakao, showReload view is NULL");
                return;
            }
            View loadStatusLayoutView = view.findViewById(R.id.status_layout);
            if (loadStatusLayoutView.getId() > 0) {
                ReloadFragment reloadFragment = ReloadFragment.newInstance(drawableResId, stringResId);
                // The listener is read at show time, so an override of getLoadListener must be
                // ready before showReload is called.
                reloadFragment.setClickListener(getLoadListener()); //给ReloadFragment设置点击事件
                getChildFragmentManager().beginTransaction().replace(loadStatusLayoutView.getId(), reloadFragment, STATUS_TAG)
                        .commitAllowingStateLoss();
            } else {
                LogFacade.error(this, "xuwakao, had not set layout id ");
            }
        }
    }

    /**
     * 显示默认数据不存在提示
     */
    @Override
    public void showNoData() {
        showNoData(0, 0);
    }

    /**
     * 在指定view中显示默认数据不存在提示
     *
     * @param drawableResId
     * @param stringResId
     */
    @Override
    public void showNoData(int drawableResId, int stringResId) {
        showNoData(getView(), drawableResId, stringResId);
    }

    /**
     * 在指定view中显示默认数据不存在提示
     *
     * @param drawableResId
     * @param text
     */
    @Override
    public void showNoData(int drawableResId, CharSequence text) {
        showNoData(getView(), drawableResId, text);
    }

    /**
     * 在指定view中显示默认数据不存在提示
     *
     * @param targetView    目标view
     * @param drawableResId 提示对应的图标
     * @param stringResId   提示文案id
     */
    @Override
    public void showNoData(View targetView, int drawableResId, int stringResId) {
        // Example: a stringResId of 0 shows the tip with empty text rather than calling getString,
        // which throws for id 0.
        if (stringResId <= 0) {
            showNoData(targetView, drawableResId, "");
            return;
        }
        showNoData(targetView, drawableResId, getString(stringResId));
    }

    /**
     * 在指定view中显示默认数据不存在提示
     *
     * @param targetView    目标view
     * @param drawableResId 提示对应的图标
     * @param text   提示文案
     */
    @Override
    public void showNoData(View targetView, int drawableResId, CharSequence text) {
        if (isActivityAlive()) {
            if (targetView == null) {
                LogFacade.error(this, "xuwakao, showNoData view is NULL");
                return;
            }
            View loadStatusLayoutView = targetView.findViewById(R.id.status_layout);
            if (loadStatusLayoutView.getId() > 0) {
                NoDataFragment2 noDataFragment = NoDataFragment2.newInstance(drawableResId, text);
                noDataFragment.setClickListener(getLoadListener());//给NoDataFragment设置点击事件
                getChildFragmentManager().beginTransaction().replace(loadStatusLayoutView.getId(), noDataFragment, STATUS_TAG)
                        .commitAllowingStateLoss();
            } else {
                LogFacade.error(this, "xuwakao, had not set layout id ");
            }
        }
    }
    public void showNoDataText(View targetView, int drawableResId, CharSequence text) {
        if (isActivityAlive()) {
            if (targetView == null) {
                LogFacade.error(this, "xuwakao, showNoData view is NULL");
                return;
            }
            View loadStatusLayoutView = targetView.findViewById(R.id.status_layout);
            if (loadStatusLayoutView.getId() > 0) {
                // Builds the tip through NoDataFragment.newInstance instead of
                // NoDataFragment2.newInstance; otherwise it follows the same steps as showNoData.
                NoDataFragment2 noDataFragment = NoDataFragment.newInstance(drawableResId, text);
                noDataFragment.setClickListener(getLoadListener());//给NoDataFragment设置点击事件
                getChildFragmentManager().beginTransaction().replace(loadStatusLayoutView.getId(), noDataFragment, STATUS_TAG)
                        .commitAllowingStateLoss();
            } else {
                LogFacade.error(this, "xuwakao, had not set layout id ");
            }
        }
    }

    @Override
    public void showNoDataWithBtn(int icon, String text, String btn, View.OnClickListener listener) {
        if (isActivityAlive()) {
            if (getView() == null) {
                LogFacade.error(this, "showNoDataWithBtn view is NULL");
                return;
            }
            View loadStatusLayoutView = getView().findViewById(R.id.status_layout);
            if (loadStatusLayoutView.getId() > 0) {
                NoDataWithBtnFragment noDataWithBtnFragment = NoDataWithBtnFragment.newInstance(icon, text);
                // Button text and listener come from the caller rather than getLoadListener, so
                // this tip does not use the reload override.
                noDataWithBtnFragment.setButton(btn, listener);
                getChildFragmentManager().beginTransaction().replace(loadStatusLayoutView.getId(), noDataWithBtnFragment, STATUS_TAG)
                        .commitAllowingStateLoss();
            } else {
                LogFacade.error(this, "had not set layout id ");
            }
        }
    }

    /**
     * 显示默认网络异常提示
     */
    @Override
    public void showNetworkErr() {
        if (isActivityAlive()) {
            if (getView() == null) {
                LogFacade.error(this, "xuwakao, showNetworkErr view is NULL");
                return;
            }
            View loadStatusLayoutView = getView().findViewById(R.id.status_layout);
            if (loadStatusLayoutView.getId() > 0) {
                NetworkErrorFragment networkErrorFragment = NetworkErrorFragment.newInstance();
                networkErrorFragment.setClickListener(getLoadListener());//给NetErrorFragment设置点击事件
                getChildFragmentManager().beginTransaction().replace(loadStatusLayoutView.getId(), networkErrorFragment, STATUS_TAG)
                        .commitAllowingStateLoss();
            } else {
                LogFacade.error(this, "xuwakao, had not set layout id ");
            }
        }
    }

    @Override
    public void hideStatus() {
        // Removes whatever tip is under STATUS_TAG, leaving status_layout empty. With no tip
        // present it only logs.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(STATUS_TAG);
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        } else {
            LogFacade.info(this, "xuwakao, status fragment is NULL");
        }
    }

    /**
     * 显示非WiFi下的移动数据提示界面
     */
    @Override
    public void showNoMobileLiveData() {
        if (isActivityAlive()) {
            if (getView() == null) {
                LogFacade.error(this, "xuwakao, showNoMobileLiveData view is NULL");
                return;
            }
            View loadStatusLayoutView = getView().findViewById(R.id.status_layout);
            if (loadStatusLayoutView.getId() > 0) {
                NoMobileDataFragment noMobileDataFragment = NoMobileDataFragment.newInstance();
                // Uses getNoMobileLiveDataListener rather than getLoadListener, matching the
                // special case in onViewStateRestored.
                noMobileDataFragment.setClickListener(getNoMobileLiveDataListener());//给NoMobileFragment设置点击事件
                getChildFragmentManager().beginTransaction().replace(loadStatusLayoutView.getId(), noMobileDataFragment, STATUS_TAG)
                        .commitAllowingStateLoss();
            } else {
                LogFacade.error(this, "xuwakao, had not set layout id ");
            }
        }
    }

    @Override
    public void showPageError(int errorcode) {
        showPageError(getView(), errorcode);
    }

    @Override
    public void showPageError(View rootView, int errorcode) {
        if (isActivityAlive()) {
            if (rootView == null) {
                LogFacade.error(this, "xuwakao, showReload view is NULL");
                return;
            }
            // Paging errors skip status_layout. They go to the parent of loading_more, which is
            // cast to StatusLayout without a check, with getLoadMoreListener as the retry action.
            View loadMoreView = rootView.findViewById(R.id.loading_more);
            if (loadMoreView == null) {
                LogFacade.error(this, "xuwakao, showReload more is NULL");
                return;
            }
            ((StatusLayout) loadMoreView.getParent()).showPageError(errorcode, getLoadMoreListener());//进度条显示错误信息
        }
    }

    @Override
    public void showPageLoading() {
        if (isActivityAlive()) {
            if (getView() == null) {
                LogFacade.error(this, "xuwakao, showReload view is NULL");
                return;
            }
            // Same lookup as showPageError: the parent of loading_more must be a StatusLayout.
            View loadMoreView = getView().findViewById(R.id.loading_more);
            if (loadMoreView == null) {
                LogFacade.error(this, "xuwakao, showReload more is NULL");
                return;
            }
            ((StatusLayout) loadMoreView.getParent()).showPageLoading();
        }
    }

    /**
     * 此时是否能加载出界面的标准。
     *
     * @return true 可以加载出界面 <br> false 不能加载出界面
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected boolean isActivityAlive() {
        // isDestroyed exists only from API 17. The short-circuit skips it on older versions, where
        // only a missing or finishing activity counts as not alive.
        return !(getActivity() == null || getActivity().isFinishing() ||
                (Build.VERSION.SDK_INT >= 17 && getActivity().isDestroyed()));
    }

    public LoginStateType getLoginStateType() {
        return LoginUtil.getLoginStateType();
    }

    public boolean isLogined() {
        return LoginUtil.isLogined();
    }

    /**
     * 判断网络类型是否可用
     *
     * @return 当前网络可用
     */
    public boolean isNetworkAvailable() {
        return NetworkUtils2.isNetworkStrictlyAvailable(getContext());
    }

    public boolean checkNetwork() {
        boolean networkAvailable = isNetworkAvailable();
        // Without a context the toast is skipped, but the availability result is still returned.
        if (!networkAvailable && getContext() != null) {
            showToastResId(R.string.str_network_not_capable, Toast.LENGTH_SHORT);
        }
        return networkAvailable;
    }

    public void showToastResId(int resId) {
        showToastResId(resId, Toast.LENGTH_SHORT);
    }

    public void showToastResId(int resId, int toastLength) {
        // The first call fixes the Toast's duration. Later calls only change the text, so a
        // different toastLength is ignored once the Toast exists.
        if (mToast == null) {
            if (getContext() != null) {
                mToast = Toast.makeText(getContext(), resId, toastLength);
            }
        } else {
            mToast.setText(resId);
        }
        if (mToast != null) {
            mToast.show();
        }
    }

    public void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public void showToast(String msg, int toastLength) {
        // Shares mToast with showToastResId, so string and resource messages replace each other in
        // the same Toast.
        if (mToast == null) {
            if (getContext() != null) {
                mToast = Toast.makeText(getContext(), msg, toastLength);
            }
        } else {
            mToast.setText(msg);
        }
        if (mToast != null) {
            mToast.show();
        }
    }

    /**
     * 根据ID查找Fragment的便捷化封装方法,<p>
     * 注意:如果该fragment不存在则可能需要返回null,根据业务特征需要进行非空判断!
     *
     * @param fragmentId
     * @return 返回与fragmentId对应的activity中的fragment对象或者null
     */
    public <T> T findActivityFragmentById(int fragmentId, Class<T> expectClz) {
        // The cast is unchecked and expectClz only fixes T. A fragment of another type fails with
        // ClassCastException where the caller uses the result, not here. getActivity must be
        // non-null.
        return (T) getActivity().getSupportFragmentManager().findFragmentById(fragmentId);
    }

    public <T> T findChildFragmentById(int fragmentId, Class<T> expectClz) {
        // Searches this fragment's child manager instead of the activity's, with the same
        // unchecked cast.
        return (T) getChildFragmentManager().findFragmentById(fragmentId);
    }

    /**
     * 根据TAG查找Fragment的便捷化封装方法
     * 注意:如果该fragment不存在则可能需要返回null,根据业务特征需要进行非空判断!
     *
     * @param fragmentTag
     * @return 返回与fragmentTag对应的activity中的fragment对象或者null
     */
    public <T> T findActivityFragmentByTag(String fragmentTag, Class<T> expectClz) {
        return (T) getActivity().getSupportFragmentManager().findFragmentByTag(fragmentTag);
    }

    /**
     * Same unchecked cast; returns null when the fragment is not attached to an activity.
     */
    public <T> T getActivityAs(Class<T> expectClz) {
        return (T) getActivity();
    }

    public Handler getHandler() {
        return mHandler;
    }
}
