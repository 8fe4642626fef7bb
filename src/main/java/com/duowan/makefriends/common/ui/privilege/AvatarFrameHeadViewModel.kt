/*
 * Tracks the avatar frame URL of one followed user and publishes it through avatarFrameUrl.
 * loadAvatarFrame records userId, clears the current value and fetches grown info in a coroutine.
 * Grown-info updates pushed through Transfer are used only when their uid equals userId. Both
 * paths take the first privilege entry whose typeId is 10010, look that privilege up by typeId and
 * subType, and publish its extendContent.
 */
package com.duowan.makefriends.common.ui.privilege

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent

import com.duowan.makefriends.common.provider.privilege.IXhPrivilegeApi
import com.duowan.makefriends.common.provider.privilege.callback.XhProvilegeCallbacks
import com.duowan.makefriends.common.provider.privilege.data.XhUserGrownInfo
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.viewmodel.SafeLiveData

import net.lannovo.launchCoroutine

/**
 * Registered with Transfer at construction. It must also be added as an observer of a Lifecycle,
 * because only ON_DESTROY triggers the matching unsubscribe.
 */
class AvatarFrameHeadViewModel : LifecycleObserver, XhProvilegeCallbacks.MyGrownInfoUpdateNotify {

    val avatarFrameUrl: SafeLiveData<String> by lazy { SafeLiveData<String>() }
    /**
     * The uid whose frame is shown. 0 means none, and only loadAvatarFrame changes it.
     */
    var userId = 0L
        private set
    private val logger = SLoggerFactory.getLogger("AvatarFrameHeadViewModel")

    init {
        Transfer.subscribe(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        logger.info("onDestroy")
        Transfer.unsubscribe(this)
    }

    override fun onMyGrownInfoUpdate(xhUserGrownInfo: XhUserGrownInfo) {
        // Pushed updates for other users are ignored. A matching update can also publish null when
        // no entry qualifies.
        if (xhUserGrownInfo.uid != userId) {
            return
        }
        avatarFrameUrl.setValueIfActive(findAvatarFrameUrl(xhUserGrownInfo))
    }

    fun loadAvatarFrame(uid: Long) {
        // Asking again for the same positive uid does nothing, so the current frame stays instead
        // of flashing empty.
        if (userId > 0L && userId == uid) {
            return
        }
        // uid 0 clears the frame and the followed userId.
        if (uid == 0L) {
            avatarFrameUrl.setValueIfActive(null)
            userId = 0L
            return
        }

        // 先清空，防止刷新时，图片还没加载上来
        avatarFrameUrl.setValueIfActive(null)
        userId = uid

        launchCoroutine {
            val grownInfos = Transfer.getImpl(IXhPrivilegeApi::class.java).getGrownInfo(listOf(uid)) ?: return@launchCoroutine
            if (grownInfos.isEmpty()) {
                return@launchCoroutine
            }

            val grownInfo = grownInfos[0]
            // userId is read again after the lookup. If loadAvatarFrame moved to another uid or to
            // 0 in the meantime, this stale result is dropped.
            if (userId <= 0L || grownInfo.uid != userId) {
                return@launchCoroutine
            }

            if (grownInfo.newPrivilegeIdList.isEmpty()) {
                return@launchCoroutine
            }
            val newPidVO = grownInfo.newPrivilegeIdList.firstOrNull { it.typeId == 10010L } ?: return@launchCoroutine
            val newPrivilege = Transfer.getImpl(IXhPrivilegeApi::class.java).getPrivilegeById(newPidVO.typeId, newPidVO.subType) ?: return@launchCoroutine
            avatarFrameUrl.safeSetValue(newPrivilege.extendContent)
        }

    }

    fun findAvatarFrameUrl(grownInfo: XhUserGrownInfo): String? {
        val pidVO = grownInfo.newPrivilegeIdList.firstOrNull { it.typeId == 10010L } ?: return null
        return Transfer.getImpl(IXhPrivilegeApi::class.java).getPrivilegeById(pidVO.typeId, pidVO.subType)?.extendContent
    }

}
