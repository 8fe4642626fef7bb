package com.yy.mobile.ui.utils.rest;

import android.net.Uri;
import android.os.Looper;

import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.rest.base.ApiRoute;
import com.yy.mobile.ui.utils.rest.base.ApiRouteHandler;
import com.yy.mobile.ui.utils.rest.base.ApiRouteProvider;
import com.yy.mobile.ui.utils.rest.base.RouteParam;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.SafeHandler;
import com.yy.mobile.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class LiveCenterApiList implements ApiRouteProvider {
    private final static String AUTHORITY = "LiveCenter";
    private SafeHandler mSafeHandler = new SafeHandler(Looper.getMainLooper());

    @Override
    public List<ApiRoute> getRoutes() {
        List<ApiRoute> apiRoutes = new ArrayList<ApiRoute>();
        apiRoutes.add(jumpNewWeb());
        return apiRoutes;
    }

    //跳入web
    private ApiRoute jumpNewWeb() {
        return new ApiRouteHandler() {

            @Override
            public void run() {
                final RouteParam param = (RouteParam) getParam();
                param.activity.runOnUiThread(new Runnable() {
                    public void run() {
                        String webUrl = param.uri.getPathSegments().get(1);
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
