package com.yy.mobile.ui.utils.rest;

import com.yy.mobile.ui.utils.rest.base.IRestApiList;
import com.yy.mobile.ui.utils.rest.base.NavParam;
import com.yy.mobile.ui.utils.rest.base.NavRestApi;
import com.yy.mobile.ui.utils.rest.base.RestApi;

import android.net.Uri;
import android.os.Looper;

import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.SafeHandler;
import com.yy.mobile.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class LiveCenterApiList implements IRestApiList {
    private final static String AUTHORITY = "LiveCenter";
    private SafeHandler mSafeHandler = new SafeHandler(Looper.getMainLooper());

    @Override
    public List<RestApi> getList() {
        // A new one-route list is built on every call.
        List<RestApi> apiRoutes = new ArrayList<RestApi>();
        apiRoutes.add(jumpNewWeb());
        return apiRoutes;
    }

    //跳入web
    private RestApi jumpNewWeb() {
        return new NavRestApi() {

            @Override
            public void run() {
                final NavParam param = getParam();
                param.activity.runOnUiThread(new Runnable() {
                    public void run() {
                        // Segment 0 is the Url prefix. For Url/a%2Fb the segment is a%2Fb, and the
                        // address opened is a/b.
                        String webUrl = param.uri.getPathSegments().get(1);
                        // An empty segment opens nothing and only logs an error.
                        if (!CollectionUtils.isEmpty(webUrl)) {
                            String url = Uri.decode(webUrl);
                            NavigationUtils.toJSSupportedWebView(param.activity, url);
                        } else {
                            Logger.error(this, "routerdev, jumpNewWeb url is NULL");
                        }
                    }
                });
            }

            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPattern() {
                return "Url/*";
            }
        };
    }
}
