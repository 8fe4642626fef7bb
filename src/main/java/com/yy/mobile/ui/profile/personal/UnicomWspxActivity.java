/*
 * Shows a titled screen whose back button finishes the activity, then finds its TMWebView and
 * calls fcl() on it once during onCreate. The title text comes from a string resource, and the
 * activity keeps no other state between calls.
 */
package com.yy.mobile.ui.profile.personal;

import android.os.Bundle;
import android.view.View;

import com.duowan.mobile.R;
import com.tm.sdk.webview.TMWebView;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.SimpleTitleBar;

public class UnicomWspxActivity extends BaseActivity {

    private SimpleTitleBar mTitleBar;
    private TMWebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unicom_wspx);

        mTitleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        mTitleBar.setTitlte(getString(R.string.wspx_guide_title));
        mTitleBar.setLeftButton(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mWebView = (TMWebView) findViewById(R.id.web_view);
        mWebView.fcl();
    }
}
