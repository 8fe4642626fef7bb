/*
 * Routes fragment requests for the home root screen. Web-page callbacks store fragments in a map
 * keyed by URL and publish them through LiveData streams that the home root fragment observes to
 * add, show, start or remove them. A URL added by addWebFragmentInRoot is shown by
 * onWebPageLoadFinish, or removed and dropped from the map by onWebPageLoadTimeout or
 * removeFragmentInRoot. The create-room red-dot stream is set from the stored preference at
 * creation and after login, and directly by the room callback.
 */
package com.duowan.makefriends.home.ui.viewmodel

import android.arch.lifecycle.Observer
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.preference.SharedPreferenceHelper
import com.duowan.makefriends.common.provider.login.callback.LoginCallback
import com.duowan.makefriends.common.provider.newuser.INewUser
import com.duowan.makefriends.common.provider.newuser.INewUserCallback
import com.duowan.makefriends.common.provider.xunhuan.callback.IXhRoomCallback
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.home.pref.HomePref
import com.duowan.makefriends.home.provider.IHomeFragmentCallback
import com.duowan.makefriends.home.provider.IWebPageLoadCallback
import com.duowan.makefriends.home.ui.fragment.HomeRootFragment

class HomeRootViewModel : BaseViewModel(), LoginCallback.LoginSuccess, INewUserCallback, IXhRoomCallback.IShowCreateRoomRedDot, IHomeFragmentCallback, IWebPageLoadCallback {

    private val logger: SLogger = SLoggerFactory.getLogger("HomeRootViewModel")

    val toAddAndHideFragment by lazy { SafeLiveData<BaseSupportFragment>() }

    val toShowFragment by lazy { SafeLiveData<BaseSupportFragment>() }

    val toRemoveFragment by lazy { SafeLiveData<BaseSupportFragment>() }

    /**
     * Keyed by URL, so registering the same URL twice replaces the earlier fragment. Both removal
     * paths look the fragment up here, so an entry must stay until its page is removed or times
     * out.
     */
    val mPendingFragment: MutableMap<String, BaseSupportFragment> by lazy { mutableMapOf<String, BaseSupportFragment>() }

    val startFragment by lazy { SafeLiveData<BaseSupportFragment>() }

    /**
     * Only ever set to true, when a game finishes with a result.
     */
    val toHomeRootFragment by lazy { SafeLiveData<Boolean>() }

    private val homePref = SharedPreferenceHelper.getPreference(HomePref::class.java)

    val showRoomRedDot by lazy { SafeLiveData<Boolean>() }

    override fun onCreate() {
        logger.info("onCreate")
        showRoomRedDotIfNeeded()
    }

    override fun addWebFragmentInRoot(supportFragment: BaseSupportFragment, url: String) {
        logger.info("addWebFragmentInRoot url: $url")
        mPendingFragment.put(url, supportFragment)
        // Posting null right after the fragment resets the held value, so observers must skip null
        // and a later observer does not get this fragment again.
        // Held while the home root does not observe yet (it starts 2 s after its view; the request can be answered
        // sooner), so the answered page is not lost; the reset below only runs for an active observer.
        toAddAndHideFragment.updateValue(supportFragment)
        toAddAndHideFragment.setValueIfActive(null)
    }

    override fun startFragment(supportFragment: BaseSupportFragment, url: String) {
        logger.info("startFragment url: $url")
        mPendingFragment.put(url, supportFragment)
        // Unlike the add path, no null follows, so the started fragment stays as this stream's
        // held value.
        startFragment.setValueIfActive(supportFragment)
    }

    override fun removeFragmentInRoot(supportFragment: BaseSupportFragment, url: String) {
        logger.info("removeFragmentInRoot url: $url")
        // The remove is posted first, and the null right after resets the held value, as in
        // addWebFragmentInRoot.
        toRemoveFragment.setValueIfActive(supportFragment)
        toRemoveFragment.setValueIfActive(null)
        // The URL must still be in the map. For an unregistered or already-removed URL the !!
        // throws, and by then the remove has already been posted.
        val f = mPendingFragment[url]!!
        releaseFragment(f)
        mPendingFragment.remove(url)
    }

    override fun onWebPageLoadFinish(loadUrl: String) {
        logger.info("onWebPageLoadFinish loadUrl: $loadUrl")
        // An unknown URL gives null, so observers get two nulls in a row and show nothing.
        val f = mPendingFragment[loadUrl]
        toShowFragment.setValueIfActive(f)
        toShowFragment.setValueIfActive(null)
    }

    override fun onWebPageLoadTimeout(loadUrl: String) {
        logger.info("onWebPageLoadTimeout loadUrl: $loadUrl")
        // The lookup is repeated below with !!. A timeout for a URL not in the map therefore posts
        // null and then throws.
        toRemoveFragment.setValueIfActive(mPendingFragment[loadUrl])
        toRemoveFragment.setValueIfActive(null)
        val f = mPendingFragment[loadUrl]!!
        releaseFragment(f)
        mPendingFragment.remove(loadUrl)
    }

    override fun onCleared() {
        logger.info("onCleared")
        super.onCleared()
        // Every pending fragment is passed to releaseFragment before the map is cleared. The null
        // posts that follow replace any fragment still held by the three streams for active
        // observers.
        mPendingFragment.forEach { (_, f) ->
            releaseFragment(f)
        }
        mPendingFragment.clear()
        toAddAndHideFragment.setValueIfActive(null)
        toShowFragment.setValueIfActive(null)
        toRemoveFragment.setValueIfActive(null)
    }

    override fun onGameFinishWithResult() {
        toHomeRootFragment.setValueIfActive(true)
    }

    fun logPendingFragmentCount() {
        logger.info("onSupportVisival size: %d", mPendingFragment.size)
    }

    private fun releaseFragment(fragment: BaseSupportFragment) {
    }

    fun observeNewUser(homeRootFragment: HomeRootFragment) {
        // The home root fragment is the lifecycle owner, so the observer lives only as long as
        // that fragment. Null and false are ignored, and only true starts the new-user fragment.
        Transfer.getImpl(INewUser::class.java).getShowNewUserFragment().observe(homeRootFragment, Observer { showNewUser ->
            if (showNewUser != null && showNewUser) {
                Transfer.getImpl(INewUser::class.java).startNewUserFragment(homeRootFragment)
            }
        })
    }

    private fun showRoomRedDotIfNeeded() {
        // The dot is shown only while the preference says it was never shown. A true flag leaves
        // the stream untouched instead of posting false.
        if (!homePref.hasShowCreateRoomRedDot()) {
            showRoomRedDot.updateValue(true)
        }
    }

    override fun onLoginSuccess(uid: Long) {
        // Runs the same preference check as onCreate after each successful login.
        showRoomRedDotIfNeeded()
    }

    override fun onShowRoomRedDot(show: Boolean) {
        // Passes the room callback's value through unchanged. This is the only path that can set
        // false and so hide the dot.
        showRoomRedDot.updateValue(show)
    }

}
