/*
 * Shows a web page in an X5WebFragment with a single back image that closes the activity.
 * navigateFrom puts the URL into the launch intent; onCreate sets the layout, binds the back view,
 * finds the fragment declared in the layout and loads the page. onNewIntent stores the new intent
 * and loads again, so a running instance switches to the new URL. Before each load the URL has a
 * web token appended by WebUtils. The hardware back key first goes to the fragment, and only when
 * the fragment does not consume it does the default handling run.
 */
package com.duowan.makefriends.toprush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.web.WebUtils;
import com.duowan.makefriends.common.web.X5WebFragment;

/**
 * for h5 webview
 */

public class NoNavWebActivity extends MakeFriendsActivity {
    private static final String TAG = "NoNavWebActivity";
    private static final String KEY_URL = "key_url";

    public static void navigateFrom(Context context, String gameUrl) {
        if(context != null) {
            Intent intent = new Intent(context, NoNavWebActivity.class);
            intent.putExtra(KEY_URL, gameUrl);
            context.startActivity(intent);
        }
    }

    @BindView(R.id.toprush_back)
    ImageView toprushBackView;

    X5WebFragment webFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_toprush_h5);
        ButterKnife.bind(this);

        webFragment = (X5WebFragment) getSupportFragmentManager().findFragmentById(R.id.toprush_web);

        loadWeb();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed because loadWeb reads getIntent; without it the page would reload
        // the URL from the first launch.
        setIntent(intent);

        loadWeb();
    }

    private void loadWeb() {
        String url = getIntent().getStringExtra(KEY_URL);
        url = WebUtils.appendWebToken(url,"",false,true,true);
        webFragment.loadUrl(url);
    }

    @OnClick(R.id.toprush_back)
    void onBackClick() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A true result means the fragment handled back itself, so the activity stays open.
            if (webFragment.onBackPress()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
