/*
 * Declares a no-argument callback for the live user fragment being selected.
 */
package com.duowan.makefriends.common.provider.xunhuan.callback

interface LiveUserCallback {
    /**显示用户fragment*/
    interface LiveUserFragmentSeletedCallback{
        fun onLiveUserFragmentSeleted()
    }
}
