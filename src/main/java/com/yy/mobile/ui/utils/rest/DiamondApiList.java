/*
 * Registers one route under the Hjb authority that opens the HJBSdk daily commission query for an
 * order. On the UI thread it reads two path segments and fills a QueryDailyCommReq with them, plus
 * the signed-in user's web token, passport and uid and the app version. It then hands the request
 * to HJBSdk.
 */
package com.yy.mobile.ui.utils.rest;

import com.yy.mobile.ui.utils.rest.base.IRestApiList;
import com.yy.mobile.ui.utils.rest.base.NavParam;
import com.yy.mobile.ui.utils.rest.base.NavRestApi;
import com.yy.mobile.ui.utils.rest.base.RestApi;

import android.app.Activity;
import android.net.Uri;

import com.yy.hjbsdk.api.HJBSdk;
import com.yy.hjbsdk.api.req.QueryDailyCommReq;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.AppEnvironment;
import com.yy.mobile.sdkwrapper.login.LoginSdkHelper;
import com.yy.mobile.util.AppVersionUtils;
import com.garvato.core.auth.AuthCoreImpl;

import java.util.ArrayList;
import java.util.List;

public class DiamondApiList implements IRestApiList {
    private final static String AUTHORITY = "Hjb";

    @Override
    public List<RestApi> getList() {
        List<RestApi> apiRoutes = new ArrayList<RestApi>();
        apiRoutes.add(gotDiamonOrderDetail());
        return apiRoutes;
    }

    /**
     * 打开蓝钻订单的每日佣金查询
     * &param1 chId 作为appId传入
     * &param2 order 订单号
     */
    private RestApi gotDiamonOrderDetail() {
        return new NavRestApi() {
            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPattern() {
                return "BlueDiamondOrderDetail/*/*";
            }

            @Override
            public void run() {
                final NavParam param = (NavParam) getParam();
                final Activity act = param.activity;
                final Uri uri = param.uri;
                act.runOnUiThread(new Runnable() {
                    public void run() {
                        // Segment 0 is the BlueDiamondOrderDetail prefix. For
                        // BlueDiamondOrderDetail/abc/987, chId is abc and order is 987, and both
                        // stay strings.
                        final List<String> segmentList = uri.getPathSegments();
                        String chId = segmentList.get(1);
                        String order = segmentList.get(2);
                        // The web token is read when the route runs, so it reflects the login
                        // state at that moment.
                        String yyWebToken = LoginSdkHelper.INSTANCE.getLoginManager().getWebToken();
                        QueryDailyCommReq queryDailyCommReq = new QueryDailyCommReq();
                        queryDailyCommReq.setTicket(yyWebToken);
                        queryDailyCommReq.setYyPassport(AuthCoreImpl.get().getPassport());
                        // Concatenating with an empty string turns the numeric uid into its
                        // decimal text.
                        queryDailyCommReq.setYyUid(LoginUtil.getUid() + "");
                        queryDailyCommReq.setOrderId(order);
                        // Weixin withdrawal is enabled on every request, whatever the URI holds.
                        queryDailyCommReq.setOpenWeixinWithdraw(true);
                        queryDailyCommReq.setAppId(chId);
                        queryDailyCommReq.setAppVersion(AppVersionUtils.forContext(AppEnvironment.getInstance().getAppContext()).getVersionName());
                        HJBSdk.instance.queryDailyCommission(act, queryDailyCommReq, null);
                    }
                });
            }
        };
    }
}
