/*
 * Shows web pages in a transparent dialog fragment, one at a time, through a single WebView and
 * client held in static fields. A showWebDialog request either loads its URL at once or, while
 * another page is showing, waits at the tail of a first-in-first-out queue. The fragment is only
 * created in DialogWebClient.onPageFinished, after the page has loaded and the current activity is
 * resumed. Every ending path (load error, timeout, wrong activity state, dismissal) goes through
 * dealWithExceptionBreak, which resets the static flags and starts the next queued request. The
 * fragment also answers JavaScript bridge calls by running callback functions in the shared
 * WebView, and script can close it.
 */
package com.duowan.makefriends.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.LocationLogic;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.ui.widget.LoadingTip;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.VersionUtils;
import com.duowan.makefriends.common.web.JavaScripteProxyCallbacks;
import com.duowan.makefriends.common.web.JavascriptProxy;
import com.duowan.makefriends.common.web.WebUtils;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.mobile.util.log.LogFacade;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Iterator;
import java.util.LinkedList;

import nativemap.java.callback.NativeMapModelCallback;

public class TransparentWebDialog extends BaseDialog implements JavaScripteProxyCallbacks.OnCloseWindowCallback,
        JavaScripteProxyCallbacks.OnCloseWindowWithUrlCallback, JavaScripteProxyCallbacks.OnDeviceCallback,
        JavaScripteProxyCallbacks.OnSaveImageCallback, NativeMapModelCallback.RoomGiftCallJSNotification {
    private static final String TAG = "TransparentWebDialog";

    public static final String KEY_SIZE_TYPE = "key_size_type";
    public static final int SIZE_FULL = 0;
    public static final int SIZE_WEREWOLF_PLAYBACK = 1;

    /**
     * Source-only marker for the int size constants above; it is discarded at compile time and
     * checks nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface SizeType {}

    /**
     * These statics are shared by every instance: mWebView is the page being loaded or shown, and
     * mDialog is the fragment on screen, or null before onPageFinished and after onDismiss.
     */
    private static WebView mWebView = null;
    private static LoadingTip mLoading = null;
    private static TransparentWebDialog mDialog = null;

    /**
     * Requests that arrive while isShowing is true; addLast here and pop in tryNext take them out
     * in arrival order.
     */
    private static LinkedList<DialogPendingInfo> mPendingList = new LinkedList<DialogPendingInfo>();

    /**
     * isShowing is true from the moment a request starts loading until clearFlags, which covers
     * both the loading phase and the time the fragment is visible.
     */
    private static boolean isShowing = false;
    private static boolean mNoPending = false;
    private static Activity mShowActivity = null;
    /**
     * Close-button settings are read in onCreateView; onDestroy puts the drawable id back to 0 and
     * the size back to 36 dp, so the next dialog does not inherit them.
     */
    private static boolean mShowClose = false;

    private static int mShowCloseDrawablwId = 0;
    private static int mShowCloseDp = 36;

    private WebView mLocalWebView = null;

    public static interface OnWebDialogDismissListener {
        void onWebDialogDismiss();
    }

    /**
     * One queued request, holding everything needed to replay showWebDialog later.
     */
    private static class DialogPendingInfo {
        public String mURL;
        public boolean mShowLoading;
        @SizeType
        public int sizeType;
        public OnWebDialogDismissListener mDismissListener;
    }

    /**
     * A single instance is created once and reused through update, so its flags describe only the
     * request currently loading.
     */
    private static class DialogWebClient extends WebViewClient {
        private OnWebDialogDismissListener mDismissListener;
        private boolean mHasFinished;
        private boolean mLoadingError;
        private boolean mShowLoading;

        private int mSizeType;

        public DialogWebClient(DialogPendingInfo info) {
            if (info != null) {
                mShowLoading = info.mShowLoading;
                mDismissListener = info.mDismissListener;
            }
            mSizeType = info == null ? SIZE_FULL : info.sizeType;
            mLoadingError = false;
            mHasFinished = false;
        }

        /**
         * Resets both flags on reuse; otherwise a finished or failed earlier load would make the
         * new page's onPageFinished return early or report an error.
         */
        public void update(DialogPendingInfo info) {
            mShowLoading = info == null ? false : info.mShowLoading;
            mDismissListener = info == null ? null : info.mDismissListener;
            mSizeType = info == null ? SIZE_FULL : info.sizeType;
            mLoadingError = false;
            mHasFinished = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The listener is taken and cleared first, so it is handed to at most one fragment
            // even if onPageFinished fires again.
            OnWebDialogDismissListener listener = mDismissListener;
            mDismissListener = null;
            // A second finish for the same load is ignored, so a duplicate callback cannot open a
            // second dialog.
            if(mHasFinished) {
                LogFacade.error(TransparentWebDialog.class.getSimpleName(), "page finish twice");
                return;
            }
            mHasFinished = true;
            if (mLoading != null && mLoading.isShowing()) {
                mLoading.hideDialog();
            }

            // onReceivedError has already advanced the queue; this path only hides the loading tip
            // and shows the failure toast when loading feedback was requested.
            if(mLoadingError) {
                LogFacade.error(TransparentWebDialog.class.getSimpleName(), "load page fail");
                dealWithExceptionBreak();
                if (mShowLoading) {
                    MFToast.showError(MakeFriendsApplication.getApplication(), R.string.ww_main_load_failed);
                }
                return;
            }

            VLActivity c = MakeFriendsApplication.instance().getCurrentActivity();
            // The dialog is shown only if the foreground activity is resumed and, when
            // mShowActivity is set, is that same activity; otherwise the request is dropped and
            // the next one starts.
            if(c != null && c.getActivityState() == VLActivity.ActivityState.ActivityResumed &&
                    (mShowActivity == null || mShowActivity.equals(c))) {
                mDialog = new TransparentWebDialog();
                Bundle bundle = new Bundle();
                // The size type goes through the arguments bundle because the fragment reads it in
                // onStart.
                bundle.putInt(KEY_SIZE_TYPE, mSizeType);
                mDialog.setArguments(bundle);
                mDialog.setDismissListener(listener);
                mDialog.show(c);
            } else {
                dealWithExceptionBreak();
                LogFacade.error(TransparentWebDialog.class.getSimpleName(), "can not show dialog with wrong activity status on page finish");
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Marks the load as failed so the following onPageFinished takes its error branch, and
            // drops the listener so no dialog gets it.
            mLoadingError = true;
            mDismissListener = null;
            dealWithExceptionBreak();
            LogFacade.error(TransparentWebDialog.class.getSimpleName(), "load page error errorCode:%d, desc:%s, url:%s", errorCode, description, failingUrl);
        }

    }

    private static DialogWebClient mWebClient = null;

    /**
     * Each request takes the WebView from WebUtils.getCommonWebView and attaches the shared client
     * and the "nativeApp" JavaScript bridge before loadUrl is called.
     */
    private static void initWebView(DialogPendingInfo pendingInfo) {
        if (mWebClient == null) {
            mWebClient = new DialogWebClient(pendingInfo);
        } else {
            mWebClient.update(pendingInfo);
        }

        mWebView = WebUtils.getCommonWebView();
        if (mWebView != null) {
            mWebView.setBackgroundColor(Color.TRANSPARENT);
            mWebView.addJavascriptInterface(new JavascriptProxy(), "nativeApp");
            mWebView.setWebViewClient(mWebClient);
        }
    }

    /**
     * mShowActivity is assigned after the request runs, so it governs the activity check in
     * onPageFinished rather than the one made during this call; clearFlags sets it back to null.
     */
    public synchronized static void showWebDialog(Activity showActivity, String url, boolean showLoading, OnWebDialogDismissListener listener) {
        showWebDialog(url, showLoading, listener);
       mNoPending = false;
       mShowActivity = showActivity;
    }

    /**
     * mShowClose is set after the request starts; this is in time because onCreateView reads it
     * only once the page has finished.
     */
    public synchronized static void showWebDialog(String url, boolean showLoading, boolean showClose, OnWebDialogDismissListener listener) {
        showWebDialog(url, showLoading, listener);
        mNoPending = false;
        mShowClose = showClose;
    }

    public synchronized static void showWebDialog(String url, boolean showLoading, int closeDrawableId, int closeDp, OnWebDialogDismissListener listener) {
        showWebDialog(url, showLoading, true, listener);
        mShowCloseDrawablwId = closeDrawableId;
        mShowCloseDp = closeDp;
    }

    public synchronized static void showWebDialog(String url, boolean showLoading) {
        showWebDialog( url, showLoading, null);
        mNoPending = false;
    }

    /**
     * mNoPending is raised around the call so the request skips the queue and loads at once,
     * replacing the shared WebView even while another dialog is showing.
     */
    public synchronized static void showWebDialogNoPending(final String url, final boolean showLoading) {
        mNoPending = true;
        showWebDialog(url, showLoading, null);
        mNoPending = false;
    }

    public static void showWebDialog(String url, boolean showLoading, OnWebDialogDismissListener listener){
        showWebDialog(url, showLoading, listener, 0, false);
    }

    /**
     * @param checkSingleton skip the request when the url is already showing or waiting in the queue
     */
    public synchronized static void showWebDialog(String url, boolean showLoading, OnWebDialogDismissListener dismissListener, int sizeType, boolean checkSingleton) {
        if (FP.empty(url)) {
            LogFacade.error(TransparentWebDialog.class.getSimpleName(), "showWebDialog with empty url");
            return;
        }
        LogFacade.info(TransparentWebDialog.class.getSimpleName(), "showWebDialog with url: %s", url);
        DialogPendingInfo info = new DialogPendingInfo();
        info.mURL = url;
        info.mShowLoading = showLoading;
        info.mDismissListener = dismissListener;
        info.sizeType = sizeType;

        // With checkSingleton set, a request is dropped if the same URL is the one loaded now or
        // is already waiting in the queue, using exact string equality.
        if (checkSingleton && isShowing) {
            if (mWebView != null && mWebView.getUrl() != null && mWebView.getUrl().equals(url)) {
                LogFacade.info(TAG, "[showWebDialog], block for singleton, url: %s", url);
                return;
            }
            for (DialogPendingInfo pending : mPendingList) {
                if (pending == null || pending.mURL == null)
                    continue;
                if (pending.mURL.equals(url)) {
                    LogFacade.info(TAG, "[showWebDialog], block for singleton, url: %s", url);
                    return;
                }
            }
        }

        // While a page is showing, requests join the queue unless mNoPending forces them through.
        if (!mNoPending && isShowing) {
            mPendingList.addLast(info);
        } else {
            isShowing = true;
            VLActivity c = MakeFriendsApplication.instance().getCurrentActivity();
            if(c != null && c.getActivityState() == VLActivity.ActivityState.ActivityResumed &&
                    (mShowActivity == null || mShowActivity.equals(c))){
                if(showLoading) {
                    // A new loading tip is created only when loading feedback is asked for;
                    // mLoading keeps whatever it held before otherwise.
                    mLoading = new LoadingTip(c);
                }

                initWebView(info);

                if (mWebView != null) {
                    mWebView.loadUrl(url);

                    if (showLoading) {
                        // The loading tip times out after 10000 ms; on timeout the WebView is torn
                        // down, the client and any dialog are dropped, and the queue moves on.
                        mLoading.showDialog(10000);
                        mLoading.setOnTimeoutListener(new LoadingTipBox.OnTimeoutListener() {
                            @Override
                            public void onTimeout() {
                                Toast.makeText(MakeFriendsApplication.instance().getCurrentActivity(), R.string.ww_room_web_time_out, Toast.LENGTH_SHORT).show();
                                if (mWebView != null) {
                                    mWebView.stopLoading();
                                    mWebView.destroy();
                                    mWebView = null;
                                }

                                if (mWebClient != null) {
                                    // Nulling the client makes the next initWebView build a new
                                    // DialogWebClient instead of updating this one.
                                    mWebClient = null;
                                }

                                if(mDialog != null) {
                                    mDialog.dismiss();
                                    mDialog = null;
                                }
                                dealWithExceptionBreak();
                            }
                        });
                    }
                }
            } else {
                LogFacade.error(TransparentWebDialog.class.getSimpleName(), "get null current mActivity");
                dealWithExceptionBreak();
            }
        }
    }

    /**
     * Dismisses only the fragment that has been shown; a page still loading is not affected.
     */
    public static void dismissCurrent() {
        if(mDialog != null) {
            mDialog.dismiss();
        }
    }

    public void setDismissListener(OnWebDialogDismissListener listener) {
        mDismissListener = listener;
    }

    private OnWebDialogDismissListener mDismissListener;

    /**
     * Each device-info callback below sends the value into the page as a quoted string argument of
     * a global JavaScript function, and a null value is sent as an empty string.
     */
    @Override
    public void onGetIMEI() {
        if(mWebView != null) {
            String imei = HiidoSDK.instance().getImei(MakeFriendsApplication.getApplication());
            if(imei == null) {
                imei = "";
            }
            mWebView.loadUrl(String.format("javascript:getIMEICallback(\"%s\")", imei));
        }
    }

    @Override
    public void onGetHDID() {
        if(mWebView != null) {
            String hdid = HiidoSDK.instance().getHdid(MakeFriendsApplication.getApplication());
            if(hdid == null) {
                hdid = "";
            }
            mWebView.loadUrl(String.format("javascript:getHDIDCallback(\"%s\")", hdid));
        }
    }

    @Override
    public void onGetMac() {
        if(mWebView != null) {
            String mac = HiidoSDK.instance().getMac(MakeFriendsApplication.getApplication());
            if(mac == null) {
                mac = "";
            }
            mWebView.loadUrl(String.format("javascript:getMacCallback(\"%s\")", mac));
        }
    }

    @Override
    public void onGetVersion() {
        if(mWebView != null) {
            String version = VersionUtils.getAppVersion(VLApplication.getApplication());
            if(version == null) {
                version = "";
            }
            mWebView.loadUrl(String.format("javascript:getAppVersionCallback(\"%s\")", version));
        }
    }

    @Override
    public void onGetLbs() {
        if(mWebView != null) {
            // City and province are passed as two quoted string arguments, in that order.
            mWebView.loadUrl(String.format("javascript:lbsCallback(\"%s\", \"%s\")", LocationLogic.getInstance().getCity(),
                                                                                            LocationLogic.getInstance().getProvince()));
        }
    }

    @Override
    public void onSaveImage(boolean isSave) {
        if(mWebView != null) {
            // The boolean is written into the script as the literal true or false.
            mWebView.loadUrl("javascript:saveImageCallback(" + isSave + ")");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ww_transparent_dialog, container, false);
        // Registers this fragment for notifications such as onRoomGiftCallJSNotification;
        // onDismiss removes the registration.
        NotificationCenter.INSTANCE.addObserver(this);
        FrameLayout layout = (FrameLayout)view;
        // If the shared WebView was torn down before the fragment was created, no view is returned
        // and the dialog has no content.
        if(mWebView == null){
            view = null;
            LogFacade.error(this, "onCreateView with null WebView");
        } else {
            // The fragment keeps its own reference so onDismiss can destroy this WebView even
            // after the static field points to a newer one.
            mLocalWebView = mWebView;
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            getDialog().getWindow().setDimAmount(0);
            // The WebView may still be attached to an earlier layout, and a view can only have one
            // parent, so it is detached before being added.
            ViewGroup parent = (ViewGroup)mLocalWebView.getParent();
            if (parent != null)
                parent.removeView(mLocalWebView);
            // Index 0 places the WebView under the layout's other children, so the close button is
            // drawn above the page.
            layout.addView(mLocalWebView, 0);

            if(mShowClose) {
                Button close = (Button)layout.findViewById(R.id.close);
                close.setVisibility(View.VISIBLE);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });

                // A custom drawable also makes the button square with side mShowCloseDp converted
                // to pixels; for example 36 dp on a density-2.0 screen gives 72 × 72 px.
                if (mShowCloseDrawablwId != 0) {
                    close.setBackgroundResource(mShowCloseDrawablwId);
                    ViewGroup.LayoutParams params = close.getLayoutParams();
                    if (params != null) {
                        params.width = DimensionUtil.dpToPx(mShowCloseDp, close.getContext());
                        params.height = params.width;
                        close.setLayoutParams(params);
                    }
                }
            }
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mShowCloseDrawablwId = 0;
        mShowCloseDp = 36;
    }

    @Override
    public void onStart() {
        super.onStart();
        @SizeType int sizeType = getArguments() != null ?
                getArguments().getInt(KEY_SIZE_TYPE, SIZE_FULL) : SIZE_FULL;
        int width, height;
        switch (sizeType) {
            case SIZE_WEREWOLF_PLAYBACK:
                width = DimensionUtil.getScreenWidth(MakeFriendsApplication.getApplication());
                // Playback mode uses the full width and 87% of the screen height; for example, on
                // a 2000 px tall screen the height becomes (int)(1740.0) = 1740.
                height = (int) (DimensionUtil.getScreenHeight(MakeFriendsApplication.getApplication()) * 0.87);
                break;
            case SIZE_FULL:
            default:
                width = DimensionUtil.getScreenWidth(MakeFriendsApplication.getApplication());
                height = DimensionUtil.getScreenHeight(MakeFriendsApplication.getApplication());
                break;
        }
        getDialog().getWindow().setLayout(width, height);
        // The window is pinned to the top, and FLAG_NOT_TOUCH_MODAL lets touches outside it reach
        // the windows behind.
        getDialog().getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        LogFacade.debug(this, "onDismiss web view is null:%s", mWebView == null);
        super.onDismiss(dialog);
        // The caller's listener runs before teardown, while the static state still describes this
        // dialog.
        if (mDismissListener != null) {
            mDismissListener.onWebDialogDismiss();
        }
        if(mLocalWebView != null) {
            ViewGroup parent = (ViewGroup)mLocalWebView.getParent();
            if (parent != null)
                parent.removeView(mLocalWebView);
            mLocalWebView.destroy();
        }
        mLocalWebView = null;
        mLoading = null;
        mDialog = null;
        // Dismissal releases the flags and shows the next queued page, so queued requests only
        // advance once the current dialog has closed or failed.
        dealWithExceptionBreak();

        NotificationCenter.INSTANCE.removeObserver(this);
    }

    private static void clearFlags(){
        mNoPending = false;
        isShowing = false;
        mShowActivity = null;
    }

    /**
     * The head of the queue is replayed with checkSingleton off; clearFlags has just set isShowing
     * to false, so it loads at once instead of being queued again.
     */
    private static void tryNext(){
        DialogPendingInfo first = null;
        if(mPendingList.size() > 0) {
            first = mPendingList.pop();
        }

        if(first != null){
            showWebDialog(first.mURL, first.mShowLoading, first.mDismissListener, first.sizeType, false);
        }
    }

    private static void dealWithExceptionBreak() {
        clearFlags();
        tryNext();
    }

    @Override
    public void onRoomGiftCallJSNotification(String script) {
        if (mWebView != null) {
            // The notification text is run as script by prefixing it with "javascript:".
            mWebView.loadUrl("javascript:" + script);
            Log.i(TAG, "onRoomGiftCallJSNotification script:" + script);
        }
    }

    @Override
    public void onCloseWindow() {
        // Prefers the fragment that is on screen; this instance is dismissed only when none is
        // recorded.
        if (mDialog != null) {
            mDialog.dismiss();
        } else {
            dismiss();
        }
    }

    @Override
    public void OnCloseWindowWithUrl(String targetUrl) {
        // Closes when the current URL contains targetUrl as a substring; for example a page whose
        // URL ends in "/rank?id=3" closes for targetUrl "rank".
        if (mWebView != null && mWebView.getUrl().contains(targetUrl)) {
            dismiss();
        }
    }
}
