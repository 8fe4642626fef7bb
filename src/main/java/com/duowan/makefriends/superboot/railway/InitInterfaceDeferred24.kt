/*
 * When start() runs, it gets HomePref from SharedPreferenceHelper and calls hasWalletClick() on
 * it, ignoring the result.
 */
package com.duowan.makefriends.superboot.railway

import com.duowan.makefriends.common.preference.SharedPreferenceHelper
import com.duowan.makefriends.home.pref.HomePref

internal class InitInterfaceDeferred24 {

    suspend fun start() {
        SharedPreferenceHelper.getPref(HomePref::class.java).hasWalletClick()
    }
}
