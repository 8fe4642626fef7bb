package com.yy.mobile.ui.utils.rest;

import android.app.Activity;

import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.rest.base.RestRequest;
import com.yy.mobile.ui.utils.rest.base.RestApi;
import com.yy.mobile.ui.utils.rest.base.RestApiProvider;
import com.yy.mobile.ui.utils.rest.base.BaseRestAction;

import java.util.ArrayList;
import java.util.List;

public class UnicomWspxApiList implements RestApiProvider {
    private static final String AUTHORITY = "UnicomWspx";

    @Override
    public List<RestApi> getApis() {
        List<RestApi> apis = new ArrayList<>();
        apis.add(gotoUnicomWspxPage());
        return apis;
    }

    public RestApi gotoUnicomWspxPage() {
        return new BaseRestAction() {
            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPath() {
                return "Webview";
            }

            @Override
            public void run() {
                RestRequest request = (RestRequest) getParam();
                final Activity activity = request.activity;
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
