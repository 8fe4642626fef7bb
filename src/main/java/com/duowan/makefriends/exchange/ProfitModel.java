/*
 * Fetches profit data for the exchange screens and reports results through NotificationCenter to
 * observers of the Callback interfaces. Two of the queries are HTTP GETs built by getUrl from a
 * path and the SDK web token, each parsing a JSON reply with code, msg and data fields into
 * AccountRevenueData or a ProfitData list. The sign-contract query goes instead through
 * SmallRoomUserModel with a one-shot callback. Network errors and unparseable replies produce a
 * failure notification with a fixed server-error message.
 */
package com.duowan.makefriends.exchange;

import com.duowan.makefriends.exchange.data.AccountRevenueData;
import com.duowan.makefriends.exchange.data.ProfitData;
import com.duowan.makefriends.httputil.HttpClient;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.vl.VLModel;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.SmallRoomUserModel;
import nativemap.java.Types;
import nativemap.java.callback.SmallRoomUserModelCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProfitModel extends VLModel {

    /**
     * Two %s slots: the endpoint path first, then the ticket supplied by getUrl.
     */
    private static final String BASE_URL = "https://api.example/xh/%s?ticket=%s";

    private static final String REVENUE_INFO_URL ="account_revenue_info";
    public static final String URL_PROFIT_RECORD = "http://page.example/xh_family/income_record.html";
    public static final String URL_NEW_GET_PROFIT_TIP = "http://page.example/xh_family/illustrate.html";

    private static final String MONTH_SETTLE_URL = "month_settle";

    private static final String TAG = "ProfitModel";

    /**
     * Fallback target for the family-manager button when the family query fails.
     */
    public static final String URL_FAMILY_LIST = "http://page.example/xh_family/family_list.html";

    public void queryAccountRevenueInfo() {
        HttpClient.getAsync(getUrl(REVENUE_INFO_URL), new HttpClient.CallBack<String>() {
            @Override
            public void onFailure(Call call, Exception e) {
                LogFacade.error("queryAccountRevenueInfo", "statusCode:, errorType:" + e);
                // The failure is reported with fixed text, not with the exception.
                NotificationCenter.INSTANCE.getObserver(Callback.QueryRevenue.class).onQueryRevenueFail("服务器错误");
            }

            @Override
            public void onSucceed(Call call, Response response, String msg) {
                try {
                    LogFacade.info("queryAccountRevenueInfo", "result %s", msg);
                    JSONObject jsonObject = new JSONObject(msg);
                    // A missing data object makes optJSONObject return null, so the reads below
                    // throw and the catch reports failure.
                    JSONObject dataObject = jsonObject.optJSONObject("data");
                    AccountRevenueData data = new AccountRevenueData();
                    // Code and msg come from the top level, while signStatus, amount and income
                    // come from data; missing numeric fields become 0 through optInt.
                    data.setCode(jsonObject.optInt("code"));
                    data.setMessage(jsonObject.optString("msg"));
                    data.sighStatus = dataObject.optInt("signStatus");
                    data.account = dataObject.optInt("amount");
                    data.income = dataObject.optInt("income");
                    // Success is decided by AccountRevenueData.isSuccess from the stored code;
                    // otherwise the server's msg is passed on.
                    if(data.isSuccess())    {
                        NotificationCenter.INSTANCE.getObserver(Callback.QueryRevenue.class).onQueryRevenueSucc(data);
                    } else {
                        NotificationCenter.INSTANCE.getObserver(Callback.QueryRevenue.class).onQueryRevenueFail(data.getMessage());
                    }
                } catch (Exception e) {
                    LogFacade.error("queryAccountRevenueInfo", "parseError");
                    NotificationCenter.INSTANCE.getObserver(Callback.QueryRevenue.class).onQueryRevenueFail("服务器错误");
                }
            }
        });
    }

    public void sendQueryUserSignContractReq() {
        SmallRoomUserModelCallback.SendQueryUserSignContractReqCallback callback = new SmallRoomUserModelCallback.SendQueryUserSignContractReqCallback() {
            @Override
            public void sendQueryUserSignContractReq(Types.TRoomResultType result, boolean isHasUdbPhone, boolean isCurSignStatus, boolean isUdbRealNameCertified, String jumpUrl) {
                // Removes itself so each request is answered once.
                SmallRoomUserModel.removeCallback(this);
                LogFacade.debug(TAG, "sendQueryUserSignContractReq, result = %d, jumpUrl = %s", result.getValue(), jumpUrl);
                // Non-OK results are only logged; no observer is notified, so the caller gets no
                // reply.
                if (result == Types.TRoomResultType.kRoomResultTypeOk) {
                    NotificationCenter.INSTANCE.getObserver(Callback.QueryUserSignContractCallback.class).onQueryUserSignContract(isHasUdbPhone, jumpUrl, isCurSignStatus, isUdbRealNameCertified);
                }
            }
        };
        SmallRoomUserModel.sendQueryUserSignContractReq(callback);
    }

    public void queryMonthSettle()  {
        HttpClient.getAsync(getUrl(MONTH_SETTLE_URL), new HttpClient.CallBack<String>() {
            @Override
            public void onFailure(Call call, Exception e) {
                LogFacade.error("queryMonthSettle", "statusCode:, errorType:" + e);
                NotificationCenter.INSTANCE.getObserver(Callback.QueryMonthSettle.class).onQueryMonthSettleFail("服务器错误");
            }

            @Override
            public void onSucceed(Call call, Response response, String msg) {
                try {
                    LogFacade.error("queryMonthSettle", "queryMonthSettle result %s", msg);
                    JSONObject jsonObject = new JSONObject(msg);
                    // All items are parsed before the code is checked; a missing data array throws
                    // at length() and ends in the failure path.
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    List<ProfitData> profitDatas = new ArrayList<>();
                    for(int i = 0; i < jsonArray.length(); i++) {
                        JSONObject dataObj = (JSONObject) jsonArray.get(i);
                        ProfitData data = new ProfitData();
                        data.date = dataObj.optString("date");
                        // optDouble gives NaN when amount is missing.
                        data.count = dataObj.optDouble("amount");
                        data.status = dataObj.optString("status");
                        profitDatas.add(data);
                    }
                    int code = jsonObject.optInt("code");
                    String message = jsonObject.optString("msg");
                    // Only code 1 counts as success; any other code sends the server's msg to
                    // onQueryMonthSettleFail.
                    if(code == 1)   {
                        NotificationCenter.INSTANCE.getObserver(Callback.QueryMonthSettle.class).onQueryMonthSettleSucc(profitDatas);
                    } else {
                        NotificationCenter.INSTANCE.getObserver(Callback.QueryMonthSettle.class).onQueryMonthSettleFail(message);
                    }
                } catch(Exception e) {
                    LogFacade.error("queryMonthSettle", "queryMonthSettle parse error");
                    NotificationCenter.INSTANCE.getObserver(Callback.QueryMonthSettle.class).onQueryMonthSettleFail("服务器错误");
                }

            }
        });
    }

    /**
     * A null web token becomes an empty ticket, because String.format would otherwise write the
     * text null into the URL.
     */
    private String getUrl(String path) {
        String ticket = SdkWrapper.instance().getWebToken();
        return String.format(BASE_URL, path, ticket == null ? "" : ticket);
    }
}
