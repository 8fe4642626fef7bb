/*
 * Startup step whose suspend entry calls FragmentationApi.init once, with no arguments or result.
 */
package com.duowan.makefriends.superboot.railway

import com.duowan.makefriends.common.fragmentation.FragmentationApi

/**
 * Fragmentation框架初始化
 */
internal class FragmentationInit {
    suspend fun startCoroutine() {
        FragmentationApi.init()
    }
}
