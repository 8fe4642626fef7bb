/*
 * Registers three routes under the Common authority that open the recharge screen, the feedback
 * screen or a home tab. Each route's run posts a Runnable to the NavParam activity's UI thread,
 * which then calls the matching NavigationUtils method.
 */
package com.yy.mobile.ui.utils.rest;

import com.yy.mobile.ui.utils.rest.base.IRestApiList;
import com.yy.mobile.ui.utils.rest.base.NavParam;
import com.yy.mobile.ui.utils.rest.base.NavRestApi;
import com.yy.mobile.ui.utils.rest.base.RestApi;

import com.yy.mobile.ui.common.JsSupportWebAcitivity;
import com.yy.mobile.ui.home.HomeTabId;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class CommonApiList implements IRestApiList {
    private final static String AUTHORITY = "Common";
    @Override
    public List<RestApi> getList() {
        List<RestApi> apiRoutes = new ArrayList<RestApi>();
        apiRoutes.add(gotoRechargeCenter());
        apiRoutes.add(gotoFeedBack());
        apiRoutes.add(gotoMainTab());
        return apiRoutes;
    }

    /**
     * 进入充值界面页面
     */
    public RestApi gotoRechargeCenter() {

        return new NavRestApi() {
            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPattern() {
                // This is an exact pattern with no wildcard, so the route reads nothing from the
                // URI.
                return "RechargeCenter";
            }

            @Override
            public void run() {
                final NavParam param = (NavParam) getParam();
                param.activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // When the caller is the JS-enabled web activity, the four-argument
                        // overload is used with 7100 and true. Any other activity gets the
                        // two-argument call.
                        if (param.activity instanceof JsSupportWebAcitivity) {
                            NavigationUtils.toRechargeActivity(param.activity, false, 7100, true);
                        } else {
                            NavigationUtils.toRechargeActivity(param.activity, false);
                        }
                        Logger.info(this, "paydev toRechargeActivity");
                    }
                });
            }
        };
    }
    public RestApi gotoFeedBack() {

        return new NavRestApi() {
            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPattern() {
                return "FeedBack";
            }

            @Override
            public void run() {
                final NavParam param = (NavParam) getParam();
                param.activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Opens feedback with a null second argument, because this route carries
                        // no parameters in its URI.
                        NavigationUtils.toFeedBack(param.activity, null);
                        Logger.info(this, "feedbackdev toFeedBack");
                    }
                });
            }
        };
    }

    /**
     * 切换到主页对应的tab tabId 请参照HomeTabId
     */
    public RestApi gotoMainTab() {

        return new NavRestApi() {
            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPattern() {
                return "MainTab/*";
            }

            @Override
            public void run() {
                final NavParam param = (NavParam) getParam();
                param.activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Segment 1 is an index into the HomeTabId enum order, not a tab id:
                        // MainTab/2 selects HomeTabId.values()[2] and passes that constant's
                        // getTabId(). Non-numeric text such as MainTab/abc makes parseInt throw,
                        // which is logged and ends the route.
                        int tabId;
                        try {
                            tabId = Integer.parseInt(param.uri.getPathSegments().get(1));
                        } catch (NumberFormatException e) {
                            Logger.info(this, "toMainTab invalid tabId");
                            return;
                        }
                        // Rejects negatives and any index at or past the number of constants, so
                        // values() is never indexed out of range. For example, if the enum had
                        // four constants, 4 would be refused.
                        if (tabId < 0 || tabId >= HomeTabId.values().length) {
                            Logger.info(this, "toMainTab tabId out of range " + tabId);
                            return;
                        }
                        NavigationUtils.toMainTab(param.activity, HomeTabId.values()[tabId].getTabId());

                    }
                });
            }
        };
    }
}
