package com.yy.pushsvc.GTPush;

import android.app.Activity;
import android.os.Bundle;

/** The GeTui SDK's keep-alive screen: it closes at once. */
public class GTKeepAliveActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
