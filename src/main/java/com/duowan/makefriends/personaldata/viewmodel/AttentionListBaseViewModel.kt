/*
 * Base view model for a paged follow or fans list for targetUid. Subclasses supply TAG, listType
 * and requestData. requestFollowList blocks overlapping requests with a flag and advances pageNum.
 * A list callback for the matching uid clears the flag and appends the results to mAttentionData.
 * Follow and unfollow clicks are throttled and reported. A successful status change rewrites the
 * matching bean's relationship in place and posts its index to mNotifyItem so only that row
 * refreshes.
 */
package com.duowan.makefriends.personaldata.viewmodel

import com.duowan.makefriends.common.provider.relation.api.IAttention
import com.duowan.makefriends.common.provider.relation.api.data.AttentionData
import com.duowan.makefriends.common.provider.relation.callback.IAttentionCallback
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.util.ColdTimer
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.personaldata.R
import com.duowan.makefriends.personaldata.bean.FollowUserBean
import com.duowan.makefriends.personaldata.statics.PersonInfoStatics

abstract class AttentionListBaseViewModel : BaseViewModel(), IAttentionCallback.IFollowsStatusCallback, IAttentionCallback.IListCallback {

    companion object

    /**
     * 列表数据
     */
    val mAttentionData by lazy { SafeLiveData<List<FollowUserBean>>() }

    /**
     * 刷新单个item数据
     */
    val mNotifyItem by lazy { SafeLiveData<Int>() }

    /**
     * 关注/粉丝列表对应的uid
     */
    var targetUid: Long = 0

    /**
     * 请求的页数
     */
    var pageNum = 0
        private set

    /**
     * 拦截关注点击的计时器
     */
    val mFollowColdTime by lazy { ColdTimer(500) }

    /**
     * 是否在拉取数据
     */
    private var requesting = false

    abstract val TAG: String
    abstract val listType: Int

    /**
     * The logger is looked up on each access, using the TAG the subclass supplies.
     */
    private val logger: SLogger
        get() = SLoggerFactory.getLogger(TAG)

    override fun onCreate() {
        logger.info("onCreate")
        // Registers this instance with Transfer, and the callback overrides below drop replies
        // whose targetUid does not match.
        Transfer.register(this)
    }

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * 拉取列表数据
     */
    fun requestFollowList() {
        logger.info("sendGetFollowList pageNum: $pageNum, mRequesting: $requesting")
        // Only handleFollowList clears requesting, so a second call before a matching reply
        // arrives is ignored.
        if (requesting) {
            return
        }
        requesting = true
        requestData()
        // pageNum is incremented after requestData, so requestData sees the current page: 0 on the
        // first call, then 1, and so on.
        pageNum++
    }

    abstract fun requestData()

    fun followUser(followUserBean: FollowUserBean) {
        // Skips the click when checkInterval reports that it came too soon after the last one; the
        // ColdTimer is built with 500.
        if (mFollowColdTime.checkInterval()) {
            logger.info("click follow too often")
            return
        }
        val data = followUserBean.attentionData
        // A current relationship of 2 sends operation 2 and is reported as "unfollow". Any other
        // relationship sends 1 and is reported as "follow". The report source is "4" for listType
        // 1 and "5" otherwise.
        Transfer.getImpl(IAttention::class.java).changeAttentionStatus(4, data.uid, if (data.relationship == 2) 2 else 1)
        PersonInfoStatics.instance.getFollowAndFansReport().report(if (listType == 1) "4" else "5", data.uid,
                0, 0, if (data.relationship == 2) "unfollow" else "follow")
    }

    override fun onCheckFollowed(uid: Long, isFollowed: Boolean) {}

    override fun onGetFanslist(targetUid: Long, attentions: List<AttentionData>?) {
        if (targetUid != this.targetUid) {
            return
        }
        handleFollowList(attentions)
    }

    override fun onGetFollowslist(targetUid: Long, attentions: List<AttentionData>?) {
        if (targetUid != this.targetUid) {
            return
        }
        handleFollowList(attentions)
    }

    private fun handleFollowList(list: List<AttentionData>?) {
        logger.info("onGetFollowslist size: ${list?.size}")

        // Cleared even when the list is null, so the next page can still be requested.
        requesting = false
        if (mAttentionData.value == null) {
            mAttentionData.value = ArrayList<FollowUserBean>()
        }

        // The cast relies on the value being the ArrayList created just above. Pages are appended
        // to that same list, which is then reassigned to notify observers.
        val list1 = mAttentionData.value as MutableList<FollowUserBean>?
        if (list != null) {
            list1?.addAll(FollowUserBean.fromAttentionList(list))
            mAttentionData.value = list1
        }

    }

    override fun onChangedStatus(uid: Long, opType: Int, success: Boolean) {
        if (!success) {
            return
        }
        logger.info("uid: $uid, opType: $opType")

        val bean = findFollowUser(uid)
        logger.info("find attention data: $mAttentionData")
        // opType 1 marks the bean as followed (relationship 2) and shows a toast. Any other
        // successful opType sets relationship 4.
        if (opType == 1) { //进行的关注操作
            bean?.attentionData?.relationship = 2
            ToastUtil.showStringResToast(R.string.pd_person_has_follow)
        } else { //进行的取关操作
            bean?.attentionData?.relationship = 4
        }
        // The bean was changed in place, so only its index is posted, and only when the uid is
        // present in the list.
        val index = indexOfFollowUser(uid)
        if (index >= 0) {
            mNotifyItem.value = index
        }
    }

    private fun findFollowUser(uid: Long): FollowUserBean? {
        mAttentionData.value?.let {
            for (bean in it) {
                if (bean.attentionData.uid == uid) {
                    return bean
                }
            }
        }
        return null
    }

    private fun indexOfFollowUser(uid: Long): Int {
        // Returns -1 when the list is null or the uid is absent.
        return mAttentionData.value?.indexOfFirst { it.attentionData.uid == uid } ?: -1
    }
}
