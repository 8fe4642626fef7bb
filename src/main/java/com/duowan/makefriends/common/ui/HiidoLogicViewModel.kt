/*
 * Sends activity resume and pause events to the IStatis implementation found through Transfer;
 * resume is reported one second later through a lifecycle-bound task, and pause is reported at
 * once.
 */
package com.duowan.makefriends.common.ui

import com.duowan.makefriends.common.statis.IStatis
import com.duowan.makefriends.framework.kt.postTaskWithLifecycle
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import java.util.concurrent.TimeUnit

class HiidoLogicViewModel : BaseViewModel() {

    fun onResume(act:BaseActivity){
        postTaskWithLifecycle(delay = 1, timeUnit = TimeUnit.SECONDS){
            Transfer.getImpl(IStatis::class.java).onResume(act)
        }
    }

    fun reportPause(act:BaseActivity){
        Transfer.getImpl(IStatis::class.java).onPause(act)
    }


    override fun onCreate() {

    }
}
