/*
 * Groups listener interfaces for three queries: account revenue, the user's contract-sign status
 * and monthly settlement. Each listener reports either the result data or an error string, and the
 * contract query reports success and status flags in one call.
 */
package com.duowan.makefriends.exchange;

import com.duowan.makefriends.exchange.data.AccountRevenueData;
import com.duowan.makefriends.exchange.data.ProfitData;

import java.util.List;

/**
 * @说明: 定义一些callback
 */
public interface Callback {

    /**
     * 查询现金
     */
    interface QueryRevenue {
        void onQueryRevenueSucc(AccountRevenueData data);
        void onQueryRevenueFail(String error);
    }

    /**
     * 查询签约
     */
    interface QueryUserSignContractCallback {
        void onQueryUserSignContract(boolean succ, String error, boolean init, boolean signed);
    }

    /**
     * 查询结算
     */
    interface QueryMonthSettle {
        void onQueryMonthSettleSucc(List<ProfitData> result);

        void onQueryMonthSettleFail(String error);
    }

}
