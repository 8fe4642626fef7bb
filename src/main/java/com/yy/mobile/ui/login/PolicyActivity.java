/*
 * Shows a screen with a back button and two tappable entries. Each entry opens its own fixed web
 * address in a JavaScript-enabled web view through NavigationUtils, and the back button just
 * finishes the activity.
 */
package com.yy.mobile.ui.login;

import android.os.Bundle;
import android.view.View;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.log.LogFacade;

/**
 * 许可及服务协议入口，两项各自在网页中打开
 */
public class PolicyActivity extends BaseActivity {

    /**
     * Public constants; inside this class each is read only by the click handler of its matching
     * entry.
     */
    public static final String PRIVACY_POLICY_URI_1 = "https://docs.example/notice/declare-1.html";
    public static final String PRIVACY_POLICY_URI_2 = "https://docs.example/notice/declare-2.html";
    private static final String TAG = PolicyActivity.class.getSimpleName().toString();

    private SimpleTitleBar mTitleBar;
    private View policyOne;
    private View policyTwo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, because before that they
        // return null and the title bar and listener setup would fail.
        setContentView(R.layout.layout_policy_activity);
        LogFacade.info(TAG, "onCreate()");
        mTitleBar = (SimpleTitleBar) findViewById(R.id.policy_title_bar);
        policyOne = findViewById(R.id.policy_one);
        policyTwo = findViewById(R.id.policy_two);

        mTitleBar.setTitlte("手机Acme许可及服务协议");
        // Back only finishes this activity, returning to the previous screen; nothing is cancelled
        // or saved.
        mTitleBar.setLeftImageBtn(R.drawable.icon_nav_back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        policyOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogFacade.info(TAG, "policy one clicked");
                // PolicyActivity.this is needed because inside the anonymous listener a plain this
                // refers to the listener, not to a Context.
                NavigationUtils.toJSSupportedWebView(PolicyActivity.this, PRIVACY_POLICY_URI_1);
            }
        });
        policyTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogFacade.info(TAG, "policy two clicked");
                NavigationUtils.toJSSupportedWebView(PolicyActivity.this, PRIVACY_POLICY_URI_2);
            }
        });

    }


}
