/*
 * Shows a full-screen, transparent dialog holding a WebView help page, placed below an anchor view
 * with an arrow pointing at it. The WebView is created and starts loading in the constructor, so
 * the page can load before the dialog is first shown. onCreate attaches that same WebView to the
 * layout. showAt records the anchor and either reloads the page or asks it to refresh, depending
 * on loadFailed. show() then sizes the window to the screen and places the content and arrow from
 * the anchor's screen position, and any touch the content does not consume dismisses the dialog.
 */
package com.duowan.makefriends.game.gamegrade.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.duowan.makefriends.common.provider.setting.ISetting;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.dialog.SafeDialog;
import com.duowan.makefriends.framework.util.DimensionUtil;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.gamegrade.IGameRank;
import com.duowan.makefriends.game.ui.demogame.WebUtils;

public class GameGradeTipDialog extends SafeDialog {

    RelativeLayout rootLayout;
    View progressView;
    View arrowView;
    View anchorView;
    /**
     * Both URLs append the version of the best grade from IGameRank, or -1 when there is none.
     * They are built once, when the dialog is constructed.
     */
    final String testUrl = "https://test.gamehall.example/a/levelhelp/index.html?gradeVersion=" + (Transfer.get(IGameRank.class).getBestGrade() == null ? -1 : Transfer.get(IGameRank.class).getBestGrade().version);
    final String prodUrl = "https://gamehall.example/a/levelhelp/index.html?gradeVersion=" + (Transfer.get(IGameRank.class).getBestGrade() == null ? -1 : Transfer.get(IGameRank.class).getBestGrade().version);

    String currentUrl = "";
    WebView webView = null;
    /**
     * Starts true, so refreshWebView reloads the full URL until onPageStarted has fired.
     */
    boolean loadFailed = true;
    /**
     * Reused buffer for getLocationOnScreen, with x at index 0 and y at index 1. It keeps the last
     * anchor's position when anchorView is null.
     */
    int[] anchorLocation = new int[2];

    public GameGradeTipDialog(@NonNull Context context, View anchorView) {
        super(context);
        this.anchorView = anchorView;
        currentUrl = Transfer.get(ISetting.class).isTestServer() ? testUrl : prodUrl;
        if (webView == null) {
            loadWebView();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // requestFeature must run before setContentView adds content, or the window throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP;
        window.setAttributes(params);
        setCancelable(true);
        setContentView(R.layout.game_dialog_game_grade_tip);
        rootLayout = (RelativeLayout) findViewById(R.id.ww_rl_root);
        progressView = findViewById(R.id.ww_progress);
        FrameLayout webLayout = (FrameLayout) findViewById(R.id.ww_web_layout);
        arrowView = findViewById(R.id.ww_iv_up);
        // A new WebView is created here only if WebUtils.createWebView returned null in the
        // constructor.
        if (webView == null) {
            loadWebView();
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        if (webView != null) {
            webLayout.addView(webView, layoutParams);
            // If the page finished loading before onCreate, the progress callback fired while
            // progressView was still null, so the spinner is hidden here instead.
            if (webView.getProgress() >= 100) {
                progressView.setVisibility(View.GONE);
            }
        }
    }

    public void loadWebView() {
        webView = WebUtils.createWebView();
        if (webView == null) {
            return;
        }
        // Colour 0 is fully transparent, so the dialog's transparent background shows through the
        // page.
        webView.setBackgroundColor(0);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // progressView is null until onCreate runs, so progress reported during
                // construction only gets logged.
                if (newProgress >= 100 && progressView != null) {
                    progressView.setVisibility(View.GONE);
                }
                SLog.debug("grade_web", "progress:" + newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Keeps every followed link inside this WebView instead of handing it to another
                // app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // onPageStarted clears the flag and onReceivedError sets it; whichever fires last
                // decides whether refreshWebView reloads.
                loadFailed = false;
                SLog.debug("grade_web", "onPageStarted");
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                loadFailed = true;
                SLog.debug("grade_web", "onReceivedError");
            }
        });
        String urlRealUsed = WebUtils.buildUrl(currentUrl, "", false, true, false);
        webView.loadUrl(urlRealUsed);
    }

    public void refreshWebView() {
        if (webView != null) {
            // A failed load, or one that has not started, fetches the full URL again.
            if (loadFailed) {
                String urlRealUsed = WebUtils.buildUrl(currentUrl, "", false, true, false);
                webView.loadUrl(urlRealUsed);
            } else {
                // page already loaded: let it refresh itself
                webView.loadUrl("javascript:webViewWillAppear()");
            }
        }
    }

    public void showAt(View view) {
        this.anchorView = view;
        // The refresh is started before show, so the page updates while the window appears.
        refreshWebView();
        show();
    }

    @Override
    public void show() {
        // The base show runs first, because on the first show it triggers onCreate, which finds
        // rootLayout and arrowView before they are resized below.
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = DimensionUtil.getScreenWidth(getContext());
        layoutParams.height = DimensionUtil.getScreenHeight(getContext());

        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(DimensionUtil.getScreenWidth(getContext()),ViewGroup.LayoutParams.MATCH_PARENT);

        rootParams.gravity = Gravity.CENTER_HORIZONTAL| Gravity.TOP;
        if (anchorView != null) {
            anchorView.getLocationOnScreen(anchorLocation);
        }
        // A top margin equal to the anchor's screen y starts the content at the anchor's top edge,
        // with 30dp left clear at the bottom.
        rootParams.setMargins(0, anchorLocation[1], 0, DimensionUtil.dipToPx(30));
        rootLayout.setLayoutParams(rootParams);

        // centre the arrow under the anchor view
        RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Arrow x is the anchor's centre on screen minus the left offset of a 350dp-wide panel
        // centred on screen. For example, at density 3 on a 1080px screen the offset is
        // (1080-1050)/2 = 15, so an anchor at x=900 and 120px wide gives 900+60-15 = 945. The
        // arrow sits 7dp below the top.
        arrowParams.setMargins(anchorLocation[0] + (anchorView != null ? anchorView.getWidth()/2 : 0) - (DimensionUtil.getScreenWidth(getContext()) - DimensionUtil.dipToPx(350))/2, DimensionUtil.dipToPx(7),0, 0);
        arrowView.setLayoutParams(arrowParams);
        window.setAttributes(layoutParams);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A touch reaches the decor view's listener only if no child consumed it. Returning true
        // then consumes it and closes the dialog.
        getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });
    }
}
