/*
 * Shows a web page in a dimmed popup dialog whose size and position come from a JSON description.
 * newInstance stores the JSON as a string argument, and onCreate parses it through loadJson into
 * mWebViewPopupParam, url, titleBar and the dismiss tag; only after that do onCreateDialog and
 * onCreateView read those values. The dialog window and the container view are both sized as
 * fractions of the screen for the current orientation. A WebViewFragment is placed in the
 * container as a child fragment, and one already there is reused. On dismissal a non-empty tag is
 * sent to IOrderClient listeners.
 */
package com.yy.mobile.ui.onepiece.web;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.duowan.mobile.R;
import com.yy.mobile.ui.basicchanneltemplate.component.BaseChannelDialogFragment;
import com.yy.mobile.ui.sharpgirls.WebViewFragment;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreManager3;
import com.garvato.core.onepiece.IOrderClient;

import org.json.JSONException;
import org.json.JSONObject;

public class JsWebViewPopupComponent extends BaseChannelDialogFragment {

    public static final String PARAM_POP_WEBVIEW = "PARAM_POP_WEBVIEW";
    public static final String TAG = "JsWebViewPopupComponent";

    /**
     * An empty tag means dismissal notifies nobody.
     */
    private String mDismissNotifyTag;
    /**
     * All sizes and positions start at 0 and pull refresh at false, and these values stay if
     * parsing fails before they are set.
     */
    private WebViewPopupParam mWebViewPopupParam = new WebViewPopupParam();
    private String url;
    private boolean titleBar;
    public WebViewFragment mWVFragment;

    /**
     * The JSON travels as a string because a Bundle cannot hold a JSONObject; onCreate parses it
     * again, and the framework keeps arguments across fragment recreation.
     */
    public static JsWebViewPopupComponent newInstance(JSONObject jsonObject) {
        JsWebViewPopupComponent component = new JsWebViewPopupComponent();
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_POP_WEBVIEW, jsonObject.toString());
        component.setArguments(bundle);
        return component;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception here, such as missing arguments or malformed JSON, is swallowed, and the
        // popup is built from whatever loadJson managed to set.
        try {
            String jsonParam = getArguments().getString(PARAM_POP_WEBVIEW);
            loadJson(new JSONObject(jsonParam));
        } catch (Exception e) {
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touching outside closes the popup, and the transparent background with zero decor
        // padding makes the visible area match the size set in setDialogPrepare.
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setDialogPrepare(dialog);
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View currentView = inflater.inflate(R.layout.dialog_webview, container);
        RelativeLayout webviewFragment = (RelativeLayout) currentView.findViewById(R.id.webview_fragment);
        // The container uses the same fractions as the window, e.g. a 1080x1920 portrait screen
        // with width 0.8 and height 0.5 gives 864x960.
        if (isScreenOriatationPortrait(getActivity())) {
            int Width = (int) (ResolutionUtils.getScreenWidth(getActivity()) * mWebViewPopupParam.portraitWidth);
            int Height = (int) (ResolutionUtils.getScreenHeight(getActivity()) * mWebViewPopupParam.portraitHeight);
            webviewFragment.setLayoutParams(new RelativeLayout.LayoutParams(Width, Height));
        } else {
            int Width = (int) (ResolutionUtils.getScreenWidth(getActivity()) * mWebViewPopupParam.landscapeWidth);
            int Height = (int) (ResolutionUtils.getScreenHeight(getActivity()) * mWebViewPopupParam.landscapeHeight);
            webviewFragment.setLayoutParams(new RelativeLayout.LayoutParams(Width, Height));
        }
        FragmentManager fragmentManager = getFragment().getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A reused fragment keeps its own url and title bar setting, and the arguments given here
        // are ignored.
        mWVFragment = getOrCreatWebViewFragment(url, titleBar);
        // Pull refresh is only switched off here, never switched back on.
        if (!mWebViewPopupParam.isCanPullRefresh) {
            mWVFragment.setEnablePullRefresh(false);
        }
        // A detached fragment is reattached and a new one is added to the container; one that is
        // already attached needs no transaction. commitAllowingStateLoss lets the commit go
        // through after state is saved, at the risk of losing it on restore.
        if (mWVFragment.isDetached()) {
            transaction.attach(mWVFragment);
            transaction.commitAllowingStateLoss();
        } else if (!mWVFragment.isAdded()) {
            transaction.add(R.id.webview_fragment, mWVFragment);
            transaction.commitAllowingStateLoss();
        }
        return currentView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive before onCreateView has created the web view fragment are dropped.
        if (mWVFragment != null) {
            mWVFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * This method and the three below it act on the root view, so they need onCreateView to have
     * run and the view not yet to be destroyed.
     */
    public void setVisibility(int visibility) {
        getView().setVisibility(visibility);
    }

    public ViewGroup.LayoutParams getLayoutParams() {
        return getView().getLayoutParams();
    }

    public void getLocationOnScreen(int[] location) {
        getView().getLocationOnScreen(location);
    }

    public void setLayoutParams(ViewGroup.LayoutParams params) {
        getView().setLayoutParams(params);
    }

    private WebViewFragment getOrCreatWebViewFragment(String url, boolean titleBar) {
        // The search looks in the container through getFragment()'s child fragment manager, so a
        // fragment kept across recreation is found again.
        Fragment existing = getFragment().getChildFragmentManager().findFragmentById(R.id.webview_fragment);
        if (existing instanceof WebViewFragment) {
            return (WebViewFragment) existing;
        }
        WebViewFragment webViewFragment = WebViewFragment.newInstance(url, titleBar);
        return webViewFragment;
    }

    private void setDialogPrepare(Dialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // With FLAG_DIM_BEHIND set in onCreateDialog, the content behind the popup is darkened by
        // 0.55.
        params.dimAmount = 0.55f;
        int Width = 0;
        int Height = 0;
        int ScreenDistanceX = 0;
        int ScreenDistanceY = 0;
        // Width and height are fractions of the screen size, and X and Y are the fractions for the
        // left and top edges.
        if (isScreenOriatationPortrait(getActivity())) {
            Width = (int) (ResolutionUtils.getScreenWidth(getActivity()) * mWebViewPopupParam.portraitWidth);
            Height = (int) (ResolutionUtils.getScreenHeight(getActivity()) * mWebViewPopupParam.portraitHeight);
            ScreenDistanceX = (int) (ResolutionUtils.getScreenWidth(getActivity()) * mWebViewPopupParam.portraitX);
            ScreenDistanceY = (int) (ResolutionUtils.getScreenHeight(getActivity()) * mWebViewPopupParam.portraitY);
        } else {
            Width = (int) (ResolutionUtils.getScreenWidth(getActivity()) * mWebViewPopupParam.landscapeWidth);
            Height = (int) (ResolutionUtils.getScreenHeight(getActivity()) * mWebViewPopupParam.landscapeHeight);
            ScreenDistanceX = (int) (ResolutionUtils.getScreenWidth(getActivity()) * mWebViewPopupParam.landscapeX);
            ScreenDistanceY = (int) (ResolutionUtils.getScreenHeight(getActivity()) * mWebViewPopupParam.landscapeY);
        }
        params.width = Width;
        params.height = Height;
        //适配安卓布局
        params.x = ScreenDistanceX - ResolutionUtils.getScreenWidth(getActivity()) / 2 + params.width / 2;
        params.y = ScreenDistanceY - ResolutionUtils.getScreenHeight(getActivity()) / 2 + params.height / 2;
        Logger.debug(TAG, TAG + " portraitDistanceX:" + mWebViewPopupParam.portraitX + " portraitDistanceY:" + mWebViewPopupParam.portraitY
                + " portraitWidth:" + mWebViewPopupParam.portraitWidth + " portraitHeight:" + mWebViewPopupParam.portraitHeight
        );
        Logger.info(TAG, TAG + " ScreenWidth=" + ResolutionUtils.getScreenWidth(getActivity()) + " ScreenHeight=:" + ResolutionUtils.getScreenHeight(getActivity()));
        Logger.info(TAG, TAG + " x=:" + params.x + " y=:" + params.y
                + " Width:" + params.width + " Height:" + params.height);
        window.setAttributes(params);
    }

    public boolean isScreenOriatationPortrait(Context context) {
        // Any orientation other than portrait, including an undefined one, uses the landscape
        // values.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * actId, actUrl and both portrait and landscape objects, each with x, y, width and height, are
     * required; a missing one throws and stops parsing, so later fields keep their defaults.
     * titleBar is optional, WEB_VIEW_PULL defaults to true and DISMISS_NOTIFY_TAG defaults to
     * empty.
     */
    public void loadJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        try {
            mWebViewPopupParam.actName = jsonObject.getString("actId");
            url = jsonObject.getString("actUrl");
            if (jsonObject.has("titleBar")) {
                titleBar = jsonObject.getBoolean("titleBar");
            }
            JSONObject portrait = jsonObject.getJSONObject("portrait");
            if (portrait != null) {
                mWebViewPopupParam.portraitX = portrait.getDouble("x");
                mWebViewPopupParam.portraitY = portrait.getDouble("y");
                mWebViewPopupParam.portraitWidth = portrait.getDouble("width");
                mWebViewPopupParam.portraitHeight = portrait.getDouble("height");
            }
            JSONObject landscape = jsonObject.getJSONObject("landscape");
            if (landscape != null) {
                mWebViewPopupParam.landscapeX = landscape.getDouble("x");
                mWebViewPopupParam.landscapeY = landscape.getDouble("y");
                mWebViewPopupParam.landscapeWidth = landscape.getDouble("width");
                mWebViewPopupParam.landscapeHeight = landscape.getDouble("height");
            }
            mWebViewPopupParam.isCanPullRefresh = jsonObject.optBoolean("WEB_VIEW_PULL", true);
            mDismissNotifyTag = jsonObject.optString("DISMISS_NOTIFY_TAG", "");
        } catch (JSONException e) {
            Logger.error(this, e);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The tag from the JSON is passed to onJsWebViewPopupComponentDismiss so listeners can
        // tell which popup closed.
        if (!TextUtils.isEmpty(mDismissNotifyTag)){
            CoreManager3.notifyClient(IOrderClient.class,"onJsWebViewPopupComponentDismiss",mDismissNotifyTag);
        }
    }
}
