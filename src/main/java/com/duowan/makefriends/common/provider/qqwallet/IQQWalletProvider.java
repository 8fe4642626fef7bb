/*
 * Declares the QQ Wallet API: an init call and a pay call that takes a JSON string, each returning
 * a boolean.
 */
package com.duowan.makefriends.common.provider.qqwallet;

import com.duowan.makefriends.common.provider.ICoreApi;

public interface IQQWalletProvider extends ICoreApi {

    boolean initQQWallet();

    boolean exePayApi(String json);
}
