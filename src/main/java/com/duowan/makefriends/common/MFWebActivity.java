/*
 * Shows a web page in a WebView under an MFTitle bar. Both are configured from intent extras: the
 * URL, the initial title, the title colours and whether a back arrow is shown. After loading, the
 * title the page reports replaces the initial one.
 */
package com.duowan.makefriends.common;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.yy.androidlib.util.logging.Logger;

public class MFWebActivity extends MakeFriendsActivity
{
    private WebView mWebView;
    protected MFTitle titleLayout;
    private int mTitleTextColorId = R.color.common_title_black_text;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.prelogin_webnormal);

        Bundle bundle = getIntent().getExtras();
        // Without extras there is nothing to load, so the activity logs and closes itself right
        // away.
        if(null == bundle)
        {
            Logger.error("MFWebActivity", "onCreate null == bundle");
            finish();
        }
        else
        {
            String url = bundle.getString("url");
            String title = bundle.getString("title");
            boolean bShowBackBnt = bundle.getBoolean("showbackbnt", false);
            // titlecolorid colours the bar background and defaults to the white background colour;
            // titletextcolorid defaults to black text.
            int titlecolorid = bundle.getInt("titlecolorid", R.color.common_title_white_background);
            mTitleTextColorId = bundle.getInt("titletextcolorid", R.color.common_title_black_text);

            mWebView = (WebView)findViewById(R.id.prelogin_webview);

            titleLayout = (MFTitle) findViewById(R.id.mf_title);

            titleLayout.setTitle(title, mTitleTextColorId);
            titleLayout.setBackgroundColor(getResources().getColor(titlecolorid));

            // The back arrow only finishes this activity.
            if(bShowBackBnt)
            {
                titleLayout.setLeftBtn(R.drawable.common_back_white_arrow, new View.OnClickListener()
                {

                    @Override
                    public void onClick(View view)
                    {
                        MFWebActivity.this.finish();
                    }
                });
            }

            WebSettings webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setBuiltInZoomControls(true);

            // Registers this activity under the name external, so page scripts can call its
            // exposed methods.
            mWebView.addJavascriptInterface(this, "external");

            mWebView.loadUrl(url);

            // Attached after loadUrl; the title bar follows the title the page reports, using the
            // text colour taken from the extras.
            WebChromeClient wvcc = new WebChromeClient()
            {
                @Override
                public void onReceivedTitle(WebView view, String title)
                {
                    super.onReceivedTitle(view, title);

                    titleLayout.setTitle(title, mTitleTextColorId);
                }
            };
            mWebView.setWebChromeClient(wvcc);
        }
    }
}
