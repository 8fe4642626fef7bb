/*
 * Joins ICoreApi and IJBridgeMoney, adding toRecharge with an int parameter named max, and
 * toSendFriendCoin.
 */
package com.duowan.makefriends.common.provider.js;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.jbridge.js2jbridge.IJBridgeMoney;

public interface IJsMoneyApi extends ICoreApi, IJBridgeMoney {
    void toRecharge(int max);

    void toSendFriendCoin();
}
