/*
 * Receives a deep-link URI, resolves it through ARouter, starts the matching screens and then
 * finishes itself whatever the outcome. Activity routes open the main activity with the link's
 * extras and then the target. Fragment routes open only the main activity with the extras. Unknown
 * routes go to the callback's onLost, which opens the main activity and hands either the http
 * link's action parameter or the whole custom-scheme URI to the navigation handler.
 */
package com.yy.mobile.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yy.mobile.UrgentRun;
import com.yy.mobile.ui.home.MainActivity;
import com.yy.mobile.ui.utils.rest.NavRestHandler;
import com.yy.mobile.util.log.Logger;

public class SchemeLaunchActivity extends Activity {

    private static final String TAG = "SchemeLaunchActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Urgent startup work must finish before routing touches anything it prepares.
        UrgentRun.ensureUrgentRun();

        Uri gotouri = getIntent().getData();
        Postcard postcard = ARouter.getInstance().build(gotouri);

        if (postcard != null) {
            try {
                // Fills in the route type and destination; it throws when no route is registered
                // for the path.
                com.alibaba.android.arouter.core.LogisticsCenter.completion(postcard);
            } catch (com.alibaba.android.arouter.exception.NoRouteFoundException e) {
                // The postcard is still examined below after onLost; if its type was never set, no
                // further screen starts.
                navigationCallback.onLost(postcard);
            }
            RouteType resultType = postcard.getType();
            if (resultType != null) {
                switch (postcard.getType()) {
                    case ACTIVITY:
                        // The main activity is started first so that it sits beneath the target in
                        // the back stack.
                        ARouter.getInstance().build("/Entrance/MainActivity").with(postcard.getExtras()).navigation(this);
                        postcard.navigation(this, navigationCallback);
                        break;
                    case FRAGMENT:
                        ARouter.getInstance().build("/Entrance/MainActivity").with(postcard.getExtras()).navigation(this);
                        break;
                }
            }
        }

        // Finishes in every case, so this activity never stays on screen.
        finish();
    }

    private NavigationCallback navigationCallback = new NavigationCallback() {
        @Override
        public void onFound(Postcard postcard) {

        }

        @Override
        public void onLost(Postcard postcard) {
            Intent intent = new Intent(SchemeLaunchActivity.this, MainActivity.class);
            startActivity(intent);
            Uri gotouri = postcard.getUri();
            Logger.debug(this, "rkim  gotouri=" + gotouri);
            if (gotouri != null) {
                // http links carry their target in the action query parameter, while the other
                // accepted scheme passes the full URI. Any other scheme only opens the main
                // activity.
                if (gotouri.getScheme().equals("http")) {
                    String action = gotouri.getQueryParameter("action");
                    NavRestHandler.getInstance().handleNavString(SchemeLaunchActivity.this, action, true);
                } else if (gotouri.getScheme().equals("garvato")) {
                    NavRestHandler.getInstance().handleNavString(SchemeLaunchActivity.this, gotouri.toString(), true);
                }
            }

        }

        @Override
        public void onArrival(Postcard postcard) {

        }

        @Override
        public void onInterrupt(Postcard postcard) {

        }
    };
}
