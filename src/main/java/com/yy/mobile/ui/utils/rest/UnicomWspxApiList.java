/*
 * Exposes one route under the authority "UnicomWspx" with the pattern "Webview". Its run() reads
 * the requesting activity from the NavParam and, on that activity's UI thread, opens the Unicom
 * page through NavigationUtils. The pattern has no wildcards, so nothing is read from the URI
 * path.
 */
package com.yy.mobile.ui.utils.rest;

import com.yy.mobile.ui.utils.rest.base.IRestApiList;
import com.yy.mobile.ui.utils.rest.base.NavParam;
import com.yy.mobile.ui.utils.rest.base.NavRestApi;
import com.yy.mobile.ui.utils.rest.base.RestApi;

import android.app.Activity;

import com.yy.mobile.ui.utils.NavigationUtils;

import java.util.ArrayList;
import java.util.List;

public class UnicomWspxApiList implements IRestApiList {
    private static final String AUTHORITY = "UnicomWspx";

    @Override
    public List<RestApi> getList() {
        List<RestApi> apis = new ArrayList<>();
        apis.add(gotoUnicomWspxPage());
        return apis;
    }

    public RestApi gotoUnicomWspxPage() {
        return new NavRestApi() {
            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPattern() {
                return "Webview";
            }

            @Override
            public void run() {
                NavParam request = getParam();
                final Activity activity = request.activity;
                // Posting with runOnUiThread keeps the screen change on the main thread regardless
                // of the calling thread; the activity must be non-null or this call throws.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NavigationUtils.toUnicomWspxActivity(activity);
                    }
                });
            }
        };
    }
}
