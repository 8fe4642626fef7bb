/*
 * Adds an order entrance with a red dot to the right side of a title bar and decides when the dot
 * is shown. onResume, when the user is logged in, fetches the order status with the account token
 * and shows the dot if the returned timestamp differs from the one stored at the last click. A
 * click sends logged-out users to login; otherwise it stores the latest timestamp as seen, hides
 * the dot, opens the buyer order web page and records a statistic event. The timestamp field
 * carries the value from the status response to the click handler.
 */
package com.yy.mobile.ui.onepiece.title;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ReportParams;
import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.http.RequestParam;
import com.yy.mobile.http.ErrorCallback;
import com.yy.mobile.http.HttpSuccessCallback;
import com.yy.mobile.sdkwrapper.login.LoginWrapper;
import com.yy.mobile.ui.onepiece.OnePieceH5Provider;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.pref.PreferenceHelper;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.statistic.StatisticCore;

import org.json.JSONException;
import org.json.JSONObject;

public class OnePieceTitleControl implements IOnePieceTitleApi {
    private SimpleTitleBar mSimpleTitleBar;
    private View mEntranceView;
    private View mRedDot;
    /**
     * Latest order-status timestamp from the server; stays 0 until a response supplies a value.
     */
    private long timestamp = 0;

    public OnePieceTitleControl(SimpleTitleBar mSimpleTitleBar) {
        CoreManager3.register(this);
        this.mSimpleTitleBar = mSimpleTitleBar;
        this.mEntranceView = LayoutInflater.from(mSimpleTitleBar.getContext()).inflate(R.layout.one_piece_tab_order_entrance, null);
        this.mRedDot = mEntranceView.findViewById(R.id.view_order_red_dot);
        mSimpleTitleBar.setRightView(mEntranceView);
        mEntranceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginUtil.isLogin()) {
                    NavigationUtils.toLoginFrom(v.getContext(), "MAIN_ON_LOGIN_SUCCEED_FROM_MOBILE_LIVE");
                    return;
                }
                // Only a positive timestamp is stored, so a click before any status response keeps
                // the previously stored value.
                if (timestamp > 0) {
                    PreferenceHelper.getInstance().putLong("order_status_last_timestamp", timestamp);
                }
                mRedDot.setVisibility(View.GONE);
                // The title bar's context is cast to Activity, so the bar must be hosted by an
                // Activity.
                NavigationUtils.toOnePieceJSSupportedWebView((Activity) mSimpleTitleBar.getContext(), OnePieceH5Provider.h5_buyer_order, 0, 0, 0);
                CoreManager2.getCore(StatisticCore.class).statisticEvent(LoginUtil.getUid(), "53401", "0001");
            }
        });

    }

    @Override
    public void onResume() {
        // Logged-out users get no request, and the dot keeps its current visibility.
        if (LoginUtil.isLogin()) {
            RequestParam params = new ReportParams();
            String token = LoginWrapper.INSTANCE.getAccountManager().getToken("5060");
            params.put("token", token);
            HttpRequestManager.getInstance().sendRequest(OnePieceH5Provider.ORDER_STATUS, params, new HttpSuccessCallback() {
                @Override
                public void onSuccess(Object response) {
                    onResponse((String) response);
                }

                public void onResponse(String response) {
                    Logger.info(this, "ORDER_STATUS:" + response);
                    try {
                        JSONObject root = new JSONObject(response);
                        // A missing data object or timestamp throws JSONException before the
                        // assignment, which leaves the previous timestamp in place.
                        timestamp = root.getJSONObject("data").getLong("timestamp");
                        if (timestamp > 0) {
                            long lastTimestamp = PreferenceHelper.getInstance().getLong("order_status_last_timestamp", 0);
                            // E.g. stored 100 and server 120 shows the dot; after a click stores
                            // 120, the next response of 120 leaves it hidden. Equal values never
                            // hide a dot that is already visible.
                            if (lastTimestamp != timestamp) {
                                mRedDot.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (JSONException e) {
                        Logger.warn(this, "ORDER_STATUS:" + e);
                    }
                }
            }, new ErrorCallback() {
                @Override
                public void onError(RequestError error) {
                    Logger.warn(this, "ORDER_STATUS:" + error);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        mSimpleTitleBar = null;
        mEntranceView = null;
        // Paired with the register call in the constructor.
        CoreManager3.unregister(this);
    }
}
