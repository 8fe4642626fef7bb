/*
 * Registers two routes under the Discovery authority, Tab and Lanuch. Neither opens a screen: Tab
 * posts a Runnable with an empty body to the UI thread, and Lanuch only writes a debug log line
 * and reads its NavParam.
 */
package com.yy.mobile.ui.utils.rest;

import com.yy.mobile.ui.utils.rest.base.IRestApiList;
import com.yy.mobile.ui.utils.rest.base.NavParam;
import com.yy.mobile.ui.utils.rest.base.NavRestApi;
import com.yy.mobile.ui.utils.rest.base.RestApi;

import com.yy.mobile.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryApiList implements IRestApiList {
    private final static String AUTHORITY = "Discovery";

    @Override
    public List<RestApi> getList() {
        // Both routes are rebuilt on each getList call, in the order Tab then Lanuch.
        List<RestApi> routesList = new ArrayList<RestApi>();
        routesList.add(gotoDiscoveryTab());
        routesList.add(gotoDiscoveryLanuchWakang());
        return routesList;
    }

    public RestApi gotoDiscoveryTab() {
        return new NavRestApi() {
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
                NavParam param = getParam();
                // Posting still needs a non-null activity in the NavParam, even though the
                // Runnable does nothing.
                param.activity.runOnUiThread(new Runnable() {
                                                 public void run() {
                                                 }
                                             }
                );
            }
        };
    }

    public RestApi gotoDiscoveryLanuchWakang() {
        return new NavRestApi() {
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
                // Logs under the MsgManager tag and, unlike Tab, does not switch to the UI thread.
                Logger.debug("MsgManager", "\u542f\u52a8\u6316\u77ff\u55f2\u5417");
                NavParam param = getParam();
            }
        };
    }
}
