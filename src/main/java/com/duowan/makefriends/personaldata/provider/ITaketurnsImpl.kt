/*
 * Serves like-related queries by forwarding each one to the XhTaketurnsLannoVo singleton and
 * returning its live data unchanged. getMyLikeNum instead builds a one-uid request for the
 * logged-in user through the ITaketurns implementation obtained from Transfer. It observes the
 * result once and caches the count in likeNum.
 */
package com.duowan.makefriends.personaldata.provider

import android.arch.lifecycle.Observer
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.personaldata.api.ITaketurns
import com.duowan.makefriends.common.provider.personaldata.data.LikeNumber
import com.duowan.makefriends.common.provider.personaldata.data.LikeStat
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.personaldata.dispather.XhTaketurnsLannoVo
import com.silencedut.hub_annotation.HubInject

@HubInject(api = [ITaketurns::class])
class ITaketurnsImpl : ITaketurns {


    override fun onCreate() {

    }

    override fun getLikeNumReq(uids: List<Long>): SafeLiveData<List<LikeNumber>> {
        return  XhTaketurnsLannoVo.instance.requestLikeNumbers(uids)
    }

    override fun likeSomeOne(uid: Long): SafeLiveData<LikeNumber> {
        return XhTaketurnsLannoVo.instance.likeSomeOne(uid)
    }

    override fun getLastActivityTime(uid: Long): SafeLiveData<Long> {
        return XhTaketurnsLannoVo.instance.fetchLastActivityTime(uid)
    }

    /**
     * Last like count seen by getMyLikeNum; it starts at 0.
     */
    private var likeNum: Int = 0
    override fun getMyLikeNum(): Int {
        SLog.info("ITaketurnsImpl","getMyLikeNum")
        var myUid = Transfer.getImpl(ILogin::class.java).getMyUid()
        var taketurns = Transfer.getImpl(ITaketurns::class.java)
        val uids = ArrayList<Long>()
        uids.add(myUid)
        var b = taketurns.getLikeNumReq(uids)
        b.observeForever(object : Observer<List<LikeNumber>> {
            override fun onChanged(list: List<LikeNumber>?) {
                // The observer detaches on its first delivery, so only one response per call
                // updates likeNum.
                b.removeObserver(this)
                SLog.info("ITaketurnsImpl","getMyLikeNum rsp $list")
                if (FP.empty(list)) {
                    likeNum = 0;
                } else {
                    // Takes the first entry's count. A null count leaves the earlier value in
                    // place, and toInt keeps only the low 32 bits of the Long.
                    list?.get(0)?.likeNumber?.toInt()?.let { likeNum = it }
                }
            }
        });
        // Returns the field as it stands once the observer is set; a response delivered later only
        // affects the next call.
        return likeNum;
    }

    override fun getLikeStat(uids: List<Long>): SafeLiveData<List<LikeStat>> {
        return XhTaketurnsLannoVo.instance.fetchLikeStats(uids)
    }
}
