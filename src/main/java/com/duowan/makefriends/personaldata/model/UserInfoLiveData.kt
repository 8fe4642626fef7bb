/*
 * Holds user info so that nobody gets the stored object itself. Reads through getValue return a
 * copy, and each registered observer is wrapped so that it receives a copy of every update. The
 * map ties each caller's observer to its wrapper so that removeObserver can find and detach the
 * wrapper.
 */
package com.duowan.makefriends.personaldata.model

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.framework.viewmodel.SafeLiveData

class UserInfoLiveData : SafeLiveData<UserInfo>() {

    /**
     * Keyed by the caller's observer; the value is the wrapper actually registered with the parent
     * live data.
     */
    private val foreverListener by lazy { HashMap<Observer<UserInfo>,Observer<UserInfo?>>() }

    override fun getValue(): UserInfo? {
        return getUserInfo()
    }

    fun getUserInfo(): UserInfo? {
        return super.getValue()?.copy()
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<UserInfo>) {
        val ownerListener = Observer<UserInfo?> {
            // copy 是必须的，防止直接修改对象后，另外一份数据也被修改
            observer.onChanged(it?.copy())
        }
        this.foreverListener[observer] = ownerListener
        super.observe(owner, ownerListener)
    }

    override fun observeForever(observer: Observer<UserInfo>) {
        val foreverListener = Observer<UserInfo?> {
            // copy 是必须的，防止直接修改对象后，另外一份数据也被修改
            observer.onChanged(it?.copy())
        }
        this.foreverListener[observer] = foreverListener
        super.observeForever(foreverListener)
    }

    override fun removeObserver(observer: Observer<UserInfo>) {
        foreverListener.remove(observer)?.let {
            super.removeObserver(it)
        }
        // An owner's destruction removes the wrapper itself; its entry goes with it.
        foreverListener.values.removeAll { it == observer }
        // This also detaches an observer that was registered with the parent directly rather than
        // through a wrapper.
        super.removeObserver(observer)
    }
}
