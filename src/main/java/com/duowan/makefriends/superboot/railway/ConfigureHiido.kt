/*
 * Initialises HiidoApi with the isHiidoTestSever flag read from the ISetting implementation
 * obtained through Transfer.
 */
package com.duowan.makefriends.superboot.railway

import com.duowan.makefriends.common.provider.setting.ISetting
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.sdkp.hiido.HiidoApi

internal fun configureHiido() {
    HiidoApi.init(Transfer.getImpl(ISetting::class.java).isHiidoTestSever)
}
