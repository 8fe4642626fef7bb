/*
 * Registers two turntable deep links under the TurnTable authority, TurnTableMain and
 * TurnChairMain, and getList returns a new NavRestApi for each. Neither handler reads the URI
 * path; both need a non-null NavParam with an activity and post their work to that activity's UI
 * thread. The main route branches on BasicConfig.inLiveComponent. Inside the live component, it
 * finishes a hosting web activity and notifies IChannelTurntableClient listeners; outside it, the
 * turntable activity opens unless TurnTableManager reports one already showing.
 */
package com.yy.mobile.ui.utils.rest;

import com.garvato.core.CoreManager;
import com.yy.live.basic.BasicConfig;
import com.yy.mobile.ui.common.JsSupportWebAcitivity;
import com.yy.mobile.ui.turntable.TurnTableManager;
import com.yy.mobile.ui.turntable.core.IChannelTurntableClient;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.rest.base.IRestApiList;
import com.yy.mobile.ui.utils.rest.base.NavParam;
import com.yy.mobile.ui.utils.rest.base.NavRestApi;
import com.yy.mobile.ui.utils.rest.base.RestApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 转盘跳转接入
 */
public class TurnTableApiList implements IRestApiList {

    private static final String AUTHORITY = "TurnTable";

    @Override
    public List<RestApi> getList() {
        List<RestApi> apiList = new ArrayList<>();
        apiList.add(gotoTurnTableMain());
        apiList.add(gotoTurnChairMain());
        return apiList;
    }

    /**
     * 转盘主入口
     */
    public RestApi gotoTurnTableMain() {
        return new NavRestApi() {
            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPattern() {
                return "TurnTableMain";
            }

            @Override
            public void run() {
                NavParam param = (NavParam) getParam();
                // A missing param or activity ends the handler silently, so runOnUiThread is never
                // called on null.
                if (param != null && param.activity != null) {
                    param.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            //直播组件内通知组件打开转盘，否则打开转盘页面
                            if(BasicConfig.inLiveComponent){
                                // Only a JsSupportWebAcitivity that is not already finishing is
                                // closed before the notification; any other activity type stays
                                // open.
                                if(param.activity instanceof JsSupportWebAcitivity && !param.activity.isFinishing()) {
                                    param.activity.finish();
                                }
                                // The listener method is named as a string here, so it must match
                                // the method name on IChannelTurntableClient.
                                CoreManager.notifyClients(IChannelTurntableClient.class, "onInLiveComponentStartTurnTable");

                            } else {
                                // The shared isTurnTableShowing flag stops a second link from
                                // opening another turntable screen while one is shown.
                                if(!TurnTableManager.isTurnTableShowing) {
                                    NavigationUtils.toTurnTableAttachedActivity(param.activity);
                                }
                            }
                        }
                    });
                }
            }
        };
    }

    /**
     * 椅子转盘主入口
     */
    public RestApi gotoTurnChairMain() {
        return new NavRestApi() {
            @Override
            public String getAuthority() {
                return AUTHORITY;
            }

            @Override
            public String getPattern() {
                return "TurnChairMain";
            }

            @Override
            public void run() {
                NavParam param = (NavParam) getParam();
                if (param != null && param.activity != null) {
                    param.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // There is no live-component or already-showing check on this route,
                            // so every matched link with an activity opens the chair screen.
                            NavigationUtils.toTurnChairActivity(param.activity);
                        }
                    });
                }
            }
        };
    }
}
