/*
 * Shows a level-help web page in a dialog placed just below an anchor view, with an arrow pointing
 * at the anchor's center. The (Context, View) constructor picks the page address from the server
 * flag and builds the WebView early so loading can begin before display. onCreate attaches that
 * WebView to the layout, show(View) records the anchor and reloads or notifies the page, and
 * show() positions the content and arrow from the anchor's on-screen location. The load state
 * tracked by the WebView callbacks decides whether reload() fetches the page again, and any touch
 * that no child handles dismisses the dialog.
 */
package com.duowan.makefriends.home.homeB;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.web.WebUtils;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.Types;

public class GameGradeTipDialog extends SafeDialog{

    private static final int type_grade_info = 1;
    private static final int type_grade_rule = 2;
    View progressView;
    View upView;
    final String url_debug = "https://test-site.example/a/levelhelp/index.html";
    final String url_release = "https://site.example/a/levelhelp/index.html";
    /**
     * Page address set by the (Context, View) constructor from the server flag; the other
     * constructors keep the initial value.
     */
    String url = "";
    WebView webView = null;
    RelativeLayout rootLayout;
    /**
     * Starts true so the first reload() loads the page; onPageStarted clears it and
     * onReceivedError sets it again.
     */
    boolean loadFailed = true;
    /**
     * Anchor's on-screen x and y, refreshed on each show() when an anchor is set; without an
     * anchor the last values, initially zero, are kept.
     */
    int[] pos = new int[2];
    View relativeView;
    /**
     * Builds the WebView here, before the dialog is shown, so the page starts loading early and
     * onCreate only has to attach it.
     */
    public GameGradeTipDialog(@NonNull Context context, View v) {
        super(context);
        relativeView = v;
        url = HttpConfigUrlProvider.mIsFormalServer? url_release :url_debug;
        if(webView == null) {
            initWebView();
        }
    }

    public GameGradeTipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected GameGradeTipDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = null;
        WindowManager.LayoutParams lp = null;
        window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // requestFeature has to run before setContentView below, which is why the window is
        // configured first.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        lp = window.getAttributes();
        lp.gravity = Gravity.TOP;
        window.setAttributes(lp);
        setCancelable(true);

        setContentView(R.layout.ww_dialog_game_grade_tip);

        rootLayout = (RelativeLayout) findViewById(R.id.ww_rl_root);
        progressView = findViewById(R.id.ww_progress);
        FrameLayout webLayout = (FrameLayout) findViewById(R.id.ww_web_layout);
        upView = findViewById(R.id.ww_iv_up);
        if(webView == null) {

            initWebView();
        }

        RelativeLayout.LayoutParams webViewLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        if (webView != null) {
            webLayout.addView(webView, webViewLP);
            // Progress may reach 100 before this layout exists, when the chrome client's null
            // check skipped hiding progressView, so the spinner is hidden here instead.
            if (webView.getProgress() >= 100) {
                progressView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Gets a shared WebView from WebUtils and returns early if there is none, leaving webView null
     * so onCreate adds nothing. Otherwise it makes the background transparent, hooks the progress
     * and load-state callbacks, and loads url with a web token appended.
     */
    public void initWebView() {
        webView = WebUtils.getCommonWebView();
        if(webView == null) {
            return;
        }
        webView.setBackgroundColor(0);

        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if(newProgress >= 100 && progressView != null) {
                    progressView.setVisibility(View.GONE);
                }
                LogFacade.debug("grade_web", "progress:" +newProgress);
            }


        });
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                loadFailed = false;
                LogFacade.debug("grade_web", "onPageStarted");
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

                super.onReceivedError(view, request, error);
                loadFailed = true;
                LogFacade.debug("grade_web", "onReceivedError");
            }
        });

        String url = GameGradeTipDialog.this.url;
        url = WebUtils.appendWebToken(url, "", false, true, false);
        webView.loadUrl(url);

    }

    /**
     * After a failed or never-started load it requests the page again with a fresh token; after a
     * successful one it only calls the page's webViewWillAppear script.
     */
    public void reload() {
        if(webView != null) {
            if(loadFailed) {
                String url = GameGradeTipDialog.this.url;
                url = WebUtils.appendWebToken(url, "", false, true, false);
                webView.loadUrl(url);
            } else {
                webView.loadUrl("javascript:webViewWillAppear()");
            }

        }

    }

    public void update(View view, Types.SPKGradeInfo gradeInfo, String gradeMeaning) {


    }

    /**
     * Stores the anchor before show() measures its position, reloads or notifies the page, and
     * then reports a click statistic.
     */
    public void show(View v) {
        relativeView = v;
        reload();
        show();
        PKStaticsHelper.reportHomeFragmentEvent("duanwei_click","");
    }

    @Override
    public void show() {
        // super.show() runs first so that onCreate has created rootLayout and upView before they
        // are positioned.
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DimensionUtil.getScreenWidth();
        lp.height = DimensionUtil.getScreenHeight();

        FrameLayout.LayoutParams webViewLP = new FrameLayout.LayoutParams(DimensionUtil.getScreenWidth(), DimensionUtil.dipToPx(300f));
        webViewLP.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

        if(relativeView != null) {
            relativeView.getLocationOnScreen(pos);
        }
        // The content strip is screen-wide and 300dp tall, with its top at the anchor's top edge
        // on screen and a 30dp bottom margin.
        webViewLP.setMargins(0, pos[1],0, DimensionUtil.dipToPx(30f));
        rootLayout.setLayoutParams(webViewLP);

        android.widget.RelativeLayout.LayoutParams upLP = new android.widget.RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);


        // Arrow x is the anchor's left edge plus half its width, minus half of (screen width −
        // 350dp). Example: a 1080px screen at density 3 gives (1080 − 1050) / 2 = 15, so an anchor
        // at x 100 that is 200px wide puts the arrow at 100 + 100 − 15 = 185px.
        upLP.setMargins(pos[0] + (relativeView != null ? relativeView.getWidth() : 0)/2 - (DimensionUtil.getScreenWidth() - DimensionUtil.dipToPx(350f))/2, DimensionUtil.dipToPx(7f),0,0);
        upView.setLayoutParams(upLP);

        dialogWindow.setAttributes(lp);
    }



    @Override
    protected void onStart() {
        super.onStart();
        // Touches that no child view consumes reach the decor view; they dismiss the dialog and
        // are reported as handled.
        this.getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                GameGradeTipDialog.this.dismiss();
                return true;
            }
        });
    }
}
