package com.yy.mobile.ui.utils.rest;

import com.yy.mobile.ui.utils.rest.base.ApiRoute;
import com.yy.mobile.ui.utils.rest.base.ApiRouteHandler;
import com.yy.mobile.ui.utils.rest.base.ApiRouteProvider;
import com.yy.mobile.ui.utils.rest.base.RouteParam;
import com.yy.mobile.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryApiList implements ApiRouteProvider {
    private final static String AUTHORITY = "Discovery";

    @Override
    public List<ApiRoute> getRoutes() {
        List<ApiRoute> routesList = new ArrayList<ApiRoute>();
        routesList.add(gotoDiscoveryTab());
        routesList.add(gotoDiscoveryLanuchWakang());
        return routesList;
    }

    public ApiRoute gotoDiscoveryTab() {
        return new ApiRouteHandler() {
            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPattern() {
                return "Tab";
            }

            @Override
            public void run() {
                RouteParam param = (RouteParam) getParam();
                param.activity.runOnUiThread(new Runnable() {
                                                 public void run() {
                                                 }
                                             }
                );
            }
        };
    }

    public ApiRoute gotoDiscoveryLanuchWakang() {
        return new ApiRouteHandler() {
            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPattern() {
                return "Lanuch";
            }

            @Override
            public void run() {
                Logger.debug("MsgManager", "\u542f\u52a8\u6316\u77ff\u55f2\u5417");
                RouteParam param = (RouteParam) getParam();
            }
        };
    }
}
