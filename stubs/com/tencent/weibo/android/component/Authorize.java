// Stand-in for the Tencent Weibo SDK (com.tencent.weibo.android): no Tencent Weibo app and no Weibo server here, so sign-in falls back to the web page, which cannot load, and every API call fails.
package com.tencent.weibo.android.component;

import android.app.Activity;
import android.os.Bundle;

/** The web sign-in page (extras APP_KEY, REDIRECT_URI): the page cannot load here, so it closes with no result. */
public class Authorize extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
