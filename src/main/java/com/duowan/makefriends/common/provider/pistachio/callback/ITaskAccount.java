/*
 * Notified when the currency balance grows. The amount comes as a double.
 */
package com.duowan.makefriends.common.provider.pistachio.callback;

public interface ITaskAccount {
    /**
     *
     * @param value  增加的货币数量
     */
    void onCurrencyAccountIncrement(double value);
}
