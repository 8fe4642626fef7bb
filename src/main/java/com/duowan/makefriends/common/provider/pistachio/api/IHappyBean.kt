/*
 * Declares the happy-bean core service: a bean count observed through LiveData, reward handling
 * for a game id returned as an observable KxdPTask, and the login-award, not-enough-beans and
 * system-award dialogs. Each dialog can be shown through an IFragmentSupport, and the login-award
 * dialog can also be shown through a FragmentManager with a container id.
 */
package com.duowan.makefriends.common.provider.pistachio.api

import android.arch.lifecycle.LiveData
import android.support.v4.app.FragmentManager
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.common.provider.pistachio.data.KxdPTask

interface IHappyBean : ICoreApi {
    fun getHappyBeanCount(): LiveData<Long>
    /**
     * Both the context and the returned LiveData are nullable, so callers must handle a null
     * result.
     */
    fun onHandlerHappyBean(gameid: String, context: IFragmentSupport?): LiveData<KxdPTask>?    //处理奖励
    fun showLoginAwardDialog(support: IFragmentSupport, nextGet: Int, curGet: Int)
    fun showLoginAwardDialog(fm: FragmentManager, containerId: Int, nextGet: Int, curGet: Int)
    fun sendInitUserAccountReq();
    fun showHappyBeanNotEnoughDialog(support: IFragmentSupport, content: String)
    fun showHappyBeanNotEnoughDialog(support: IFragmentSupport)
    /**
     * cb is a plain callback that takes no arguments and returns nothing.
     */
    fun showSysAwardDialog(support: IFragmentSupport, todayTime: Int, curGet: Int, beanAnim: Boolean, cb: () -> Unit)
}
