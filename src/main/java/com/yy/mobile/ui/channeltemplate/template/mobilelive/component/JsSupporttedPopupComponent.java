/*
 * Shows a web page in a popup dialog with a title bar on top. setComponentBundle stores the
 * options before the view is built, and onCreateView reads them to set up a title child fragment
 * and a web child fragment. While pages load, the appearance callback keeps the title and back
 * button current. The back listener either steps back through the web history or dismisses the
 * popup. Of the script-facing methods, only the title and back-button ones act; the rest do
 * nothing.
 */
package com.yy.mobile.ui.channeltemplate.template.mobilelive.component;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import com.duowan.mobile.R;
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent;
import com.yy.mobile.ui.common.IJsSupportWebApi;
import com.yy.mobile.ui.sharpgirls.WebViewFragment;
import com.yy.mobile.ui.widget.CommonTitleFragment;
import com.yy.mobile.util.ActivityUtils;
import com.yy.mobile.util.javascript.apiModule.IApiModule;

public class JsSupporttedPopupComponent extends PopupComponent implements IJsSupportWebApi {

    public static final String USE_PAGE_TITLE = "usepagetitle";
    public static final String WEB_URL = "yyweburl";
    public static final String WEB_TITLE = "yywebtitle";
    public static final String IS_BACK_URL_HISTORY = "is_back_url_history";

    public static final String WEBVIEW_FEATURE = "webviewFeature";
    public static final String DISABLE_REFRESH = "disableRefresh";

    private WebViewFragment mFragment;
    private CommonTitleFragment mTitleFragment;
    private View mRootView;
    private Bundle mJsSupporttedWebApiBundle = new Bundle();

    private boolean mForceUseTitle = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In landscape the popup uses the fullscreen style; in any other orientation it uses the
        // translucent style.
        if ( this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ) {
            setStyle(STYLE_NO_TITLE, R.style.fullscreen_micgragment);
        }else{
            setStyle(STYLE_NO_TITLE, R.style.translucent_micgragment);
        }


    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        mRootView = inflater.inflate( R.layout.layout_js_web_act, container, false);

        // This defaults to true, so titles reported by the page replace WEB_TITLE unless
        // USE_PAGE_TITLE is explicitly false.
        mForceUseTitle = mJsSupporttedWebApiBundle.getBoolean(USE_PAGE_TITLE, true);
        //add title fragment
        mTitleFragment =  (CommonTitleFragment) getChildFragmentManager().findFragmentByTag( "web_title");
        // The fragment is looked up by tag first, so one restored from saved state is reused
        // instead of added a second time under the same tag.
        if ( mTitleFragment == null ) {
            mTitleFragment = CommonTitleFragment.getInstance();
        }

        mTitleFragment.setTitleText(mJsSupporttedWebApiBundle.getString(WEB_TITLE, ""));
        mTitleFragment.setBackListener(finishActivityListener);

        // commitAllowingStateLoss avoids an exception if state was already saved, but the
        // transaction can then be lost.
        getChildFragmentManager().beginTransaction().replace( R.id.web_title, mTitleFragment, "web_title").commitAllowingStateLoss();
  
        //add web fragment        
        
        mFragment = (WebViewFragment) getChildFragmentManager().findFragmentByTag("web_content");
        if ( mFragment == null ) {
            mFragment = WebViewFragment.newInstance ( mJsSupporttedWebApiBundle.getString( WEB_URL ) );
        }
        mFragment.setAppearanceCallback( mCallback );
        mFragment.setIJsSupportWebApi( this );
        // If WEBVIEW_FEATURE is absent, feature 1 is used.
        mFragment.setWebViewFeature(mJsSupporttedWebApiBundle.getInt(WEBVIEW_FEATURE, 1));

        // Pull-to-refresh is only changed when DISABLE_REFRESH is true; otherwise the fragment
        // keeps its own default.
        if(mJsSupporttedWebApiBundle.getBoolean(DISABLE_REFRESH, false)){
            mFragment.setEnablePullRefresh(false);
        }

        getChildFragmentManager().beginTransaction().replace( R.id.web_content, mFragment, "web_content").commitAllowingStateLoss();
        
        return mRootView;
    }

    @Override
    public Dialog onCreateDialog( Bundle savedInstanceState ) {
        Dialog dialog = super.onCreateDialog( savedInstanceState );
        dialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
        dialog.getWindow().setWindowAnimations( R.style.DialogAnimation );
        dialog.getWindow().setBackgroundDrawableResource( R.color.transparent );
        // The dim flag is cleared and the background is transparent, so the match-parent window
        // covers the screen without darkening what is behind it.
        dialog.getWindow().clearFlags( WindowManager.LayoutParams.FLAG_DIM_BEHIND );
        dialog.getWindow().setLayout( WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT );
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void setComponentBundle( Bundle args ) {
        super.setComponentBundle( args );
        // A null bundle becomes an empty one, so every getter in onCreateView falls back to its
        // default. Call this before onCreateView, or those defaults apply.
        mJsSupporttedWebApiBundle = args == null ? new Bundle() : args;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The keyboard is hidden on both exit paths, here and in dismissComponent, so it does not
        // stay open after the popup closes.
        ActivityUtils.hideSoftKeyboard(getActivity(), mRootView);
        super.onDismiss(dialog);
    }

    
    @Override
    public void dismissComponent() {
        ActivityUtils.hideSoftKeyboard(getActivity(), mRootView);
        super.dismissComponent();
    }

    private WebViewFragment.AbsAppearanceCallback mCallback = new WebViewFragment.AbsAppearanceCallback( getActivity() ) {
        @Override
        protected void handleBackAction( Object backaction ) {
        }

        @Override
        public void changeHeight( int newHeight ) {

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The page title is applied only when mForceUseTitle allows it.
            if ( mTitleFragment != null && mForceUseTitle ) {
                mTitleFragment.setTitleText( title );
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each page start re-enables and shows the back button and restores the back listener,
            // so a hideBackBtn call from a previous page does not carry over.
            mTitleFragment.setBackBtnEnableState( true );
            mTitleFragment.setBackListener( finishActivityListener );
            showBackBtn();
            super.onPageStarted(view, url, favicon);
        }
    };

    private View.OnClickListener finishActivityListener = new View.OnClickListener() {

        @Override
        public void onClick( View v ) {
            // The popup steps back in history only if this is enabled, the view can go back, and
            // the current index is above 2. For example, index 3 calls goBack, while index 2
            // dismisses even though canGoBack is true.
            if ( mJsSupporttedWebApiBundle.getBoolean( IS_BACK_URL_HISTORY, true ) && mFragment.getWebView().canGoBack() ) {
                WebBackForwardList webBackForwardList = mFragment.getWebView().copyBackForwardList();
                if ( webBackForwardList != null && webBackForwardList.getCurrentIndex() > 2 ) {
                    mFragment.getWebView().goBack();
                } else {
                    dismissComponent();
                }
            } else {
                dismissComponent();
            }
        }
    };

    /**
     * mTitleFragment is dereferenced without a check, so this and showBackBtn must only run after
     * onCreateView has set it.
     */
    @Override
    public void hideBackBtn() {
        mTitleFragment.SetBackBtnState( View.GONE );
    }

    @Override
    public void showBackBtn() {
        mTitleFragment.SetBackBtnState( View.VISIBLE );
    }

    @Override
    public void setNavigationBarTitle( String id_key ) {
        if ( mTitleFragment != null ) {
            mTitleFragment.setTitleText( id_key );
        }
    }

    /**
     * These script-facing API methods are intentionally empty for this popup.
     */
    @Override
    public void showNobleRightButtonMore() {
    }

    @Override
    public void hideNobleRightButtonMore() {
    }

    @Override
    public void setTitleWithBackground( String id_key, IApiModule.ApiCallback iCallBackAfterRequest ) {
    }

    @Override
    public void setNavigationBar( String id_key, IApiModule.ApiCallback iCallBackAfterRequest ) {
    }

    @Override
    public void onShortCutPayDialog( String message, IApiModule.ApiCallback iCallBackAfterRequest ) {
    }

}
