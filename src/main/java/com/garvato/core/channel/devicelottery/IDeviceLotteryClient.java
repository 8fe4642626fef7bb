/*
 * Callback contract for lottery events sent to listeners: a signal to show the lottery entrance,
 * plus query responses that carry string result codes, messages and free-form string maps for any
 * extra fields.
 */
package com.garvato.core.channel.devicelottery;

import com.garvato.core.ICoreClient;

import java.util.Map;

public interface IDeviceLotteryClient extends ICoreClient {
    /**
     * Carries no data; it only signals that the lottery entrance should be shown.
     */
    void onShowLotteryEntrance();
    // 查询抽奖结果
    void onQueryLotteryResult(final String resultCode, final String message, final Map<String, String> data);
    // 查询设备状态
    void onQueryDeviceState(final String resultCode, final String message, final String deviceId, final String isBusy, final Map<String, String> data);
    // 查询指定抽奖动作状态
    void onQueryLotteryState(final String resultCode, final String message, final String actionId, final Map<String, String> data);
    // 查询个人抽奖历史
    void onQueryLotteryHistoryByUser(final String resultCode, final String message, final String count, final Map<String, String> data);
    // 查询个人抽奖结果
    void onQueryLotteryResultByUserInfo(final String resultCode, final Map<String, String> data);

}
