/*
 * Backs a room's scrolling user-card list. A once-per-second poll asks IRoomLiveUserLogic for room
 * users, and each reply (onResp) seeds blank cards. The first reply triggers a card-info request
 * whose result goes to cardInfoInitListener. Later scrolls call requestCardsAround, which asks for
 * the scrolled-to card plus up to four neighbours (wrapping at the ends) and publishes to
 * cardListUpdateListener with the stored position. Join and leave callbacks keep liveUserList and
 * totalCount current, and each card-info reply drops cards of users no longer in liveUserList;
 * status, rating and like replies count only when they match the uid last asked about.
 */
package com.duowan.makefriends.voiceroom.cproom.ui.viewmodel

import com.duowan.makefriends.common.provider.cp.api.ICpStatusApi
import com.duowan.makefriends.common.provider.cp.callback.ICpStatusCallback
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic
import com.duowan.makefriends.common.provider.voiceroom.data.JoinType
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.rx.SafeConsumer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.toast.MFToast
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.voiceroom.common.api.IRoomLiveUserLogic
import com.duowan.makefriends.voiceroom.cproom.api.ICPLikeApi
import com.duowan.makefriends.voiceroom.cproom.api.ICpTagAndScoreApi
import com.duowan.makefriends.voiceroom.cproom.callback.CpRoomCallbacks
import com.duowan.makefriends.voiceroom.cproom.callback.ICardInfoCallback
import com.duowan.makefriends.voiceroom.cproom.callback.ICpTagAndScoreCallback
import com.duowan.makefriends.voiceroom.cproom.callback.ILikeCallback
import com.duowan.makefriends.voiceroom.cproom.data.CpCardData
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.CpCardInfo
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.LikeCountAndRankingBean
import com.duowan.makefriends.voiceroom.cproom.dispatcher.data.TagAndScoreBean
import com.duowan.makefriends.voiceroom.gameroom.callback.GameRoomCallbacks
import com.duowan.makefriends.voiceroom.gameroom.callback.RoomLiveUserCallback

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class CpCardViewModel : BaseViewModel(), ICpStatusCallback.ICancelCpCallback, ICpStatusCallback.IGetOnesCpCallback,
        CpRoomCallbacks.onCPlikeListener, ICardInfoCallback.ICardInfoFetchCallback, ICardInfoCallback.ICardScrollCallback,
        ICpTagAndScoreCallback.IGetTagAndScoreSubmitStatusCallback,
        ILikeCallback.IGetLikeCountAndRankCallback, ILikeCallback.ILikeOneCallback, GameRoomCallbacks.RoomUserJoinStatusChangeCallback,
        GameRoomCallbacks.RoomUserLeaveStatusChangeCallback, RoomLiveUserCallback.ReqRoomLiveUserEndCallback,
        RoomLiveUserCallback.ReqRoomLiveUserRespCallback {

    private val logger = SLoggerFactory.getLogger("CpCardViewModel")

    /**
     * Tags each card-info request from this instance; onCardInfoFetch drops replies carrying any
     * other context value.
     */
    private val contextId: Int
        get() = hashCode()
    //当前请求CP信息的用户uid
    var onesCpUid = 0L
        private set
    /**
     * Set with the full card list when the fetch started from the first onResp returns.
     */
    val cardInfoInitListener by lazy {
        SafeLiveData<List<CpCardInfo> >()
    }

    /**
     * Key index the last card-info request was centred on, reported back through
     * cardListUpdateListener; it becomes -1 when a list of under five keys is requested for a uid
     * without a card.
     */
    private var adapterPosition: Int = 0
    /**
     * Set for fetches started by requestCardsAround, carrying adapterPosition with the list.
     */
    val cardListUpdateListener by lazy {
        SafeLiveData<CpCardData>()
    }

    //房间总人数，初始化就是房间数量
    private var totalCount = 0L
    //请求某个用户是否单身监听器
    val otherHasCpListener by lazy {
        SafeLiveData<Long>()
    }
    //是否结束循环调用房间[uids]接口
    private var ended = false

    /**
     * Held so cancelTimer can stop the polling interval.
     */
    private var timerDisposable: Disposable? = null

    val evaluteSummitStatusListener by lazy {
        SafeLiveData<Boolean>()
    }
    // true: not rated yet, so the card opens the rating page first (its submit also likes); false: like at once
    val evaluateOrLikeListener by lazy {
        SafeLiveData<Boolean>()
    }
    //当前点击卡片信息
    var currentCardInfo: CpCardInfo? = null

    var tagScoreUid = 0L
        private set

    val likeOneListener by lazy {
        SafeLiveData<Boolean>()
    }
    val onLikeCountAndRanklistener by lazy {
        SafeLiveData<LikeCountAndRankingBean>()
    }

    val uidNotInRoomListener by lazy {
        SafeLiveData<Long>()
    }

    val uidInRoomListener by lazy {
        SafeLiveData<Long>()
    }



    /**
     * Only the first onResp starts the initial card fetch; later replies just add users.
     */
    private var firstResp = true
    /**
     * Users believed to be in the room, kept free of duplicates: grown by onResp and onJoin,
     * shrunk by onLeave; its size is the first argument of each poll request.
     */
    val liveUserList: MutableList<Long> by lazy {
        ArrayList<Long>()
    }
    //实时的用户列表uid
    val nowUidList: MutableList<Long> by lazy {
        ArrayList<Long>()
    }

    /**
     * Read from IRoomLogic on every access, not cached.
     */
    val roomOwnerUid: Long get() {
        return  Transfer.getImpl(IRoomLogic::class.java).roomOwnerUid()
    }


    //当前房间用户信息列表，每个用户资料包含点赞信息，评分等级等信息
    var refreshUserCardInfoMap = mutableMapOf<Long, CpCardInfo>()
        private set

    //控制请求接口频率，只有返回后才能进行下一次请求
    private var requestAllowed = true

    // 是否为第一次刷新
    private var initialFetch = true


    /**
     * 进入房间开始调用接口
     */
    fun startLiveUserPolling() {
        // Stops a second call from starting another interval until onResp sets the flag back to
        // true.
        if (!requestAllowed) {
            return
        }
        requestAllowed = false
        if (ended) return
        // Fires at once and then every second on the io scheduler, sending one request per tick.
        timerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(object : SafeConsumer<Any>() {

                    override fun safeAccept(t: Any) {
                        getListData(t as Long)
                    }
                    private fun getListData(long: Long) {
                        logger.info("getListData times :$long")

                        // Sends the number of users already held and 100; replies arrive in
                        // onResp.
                        Transfer.getImpl(IRoomLiveUserLogic::class.java).sendGameRoomLiveUserListReq(liveUserList.size.toLong(), 100L)
                    }
                })
    }

    /**
     * Clearing requestAllowed and setting ended keeps startLiveUserPolling from starting a new
     * timer, and cancelTimer stops the running one.
     */
    override fun onEnd() {
        ended = true
        requestAllowed = false
        cancelTimer()
    }

    override fun onCreate() {
    }


    /**
     * Repeated calls do nothing once the disposable has been cleared.
     */
    fun cancelTimer(){
        timerDisposable?.dispose()
        timerDisposable = null
    }

    override fun onResp(uidList: List<Long>, totalCount: Long) {
        requestAllowed = true
        this.totalCount = totalCount
        // 存储当前用户信息
        for (uid in uidList) {
            // Each listed uid gets a blank card, replacing any card already stored for it, so its
            // like and score data stay empty until the next card-info reply fills them.
            refreshUserCardInfoMap[uid] = CpCardInfo(uid, TagAndScoreBean(0.0, ArrayList()), LikeCountAndRankingBean(0, 0), false, 0L, 0)
        }

        // Only uids not yet present are appended, so both lists stay free of duplicates.
        liveUserList.addAll(uidList.filter { it !in liveUserList })
        nowUidList.addAll(uidList.filter { it !in nowUidList })

        if (firstResp) {
            firstResp = false
            if (liveUserList.size == 0) return

            initialFetch = true
            // The first fetch centres on the last key; with keys [a, b, c] it requests position 2,
            // which sends c, a, b.
            requestCardInfo(refreshUserCardInfoMap.size - 1, refreshUserCardInfoMap.keys.toList())
        }
    }

    override fun onCardInfoFetch(context: Int, cardInforMap: Map<Long, CpCardInfo>) {
        // Replies to requests made with another context are ignored.
        if (context != contextId) return
        logger.info("onCardInfoFetch  cardInforMap:$cardInforMap")
        logger.info("onCardInfoFetch: livelist size:" + liveUserList.size + "      refreshUserCardInfoList size:" + refreshUserCardInfoMap.size
                + "     positionOfAdpater: " + adapterPosition)
        // An empty reply publishes nothing, but the list sync and pruning below still run.
        if (!cardInforMap.isEmpty()) {
            val cardInforList = ArrayList<CpCardInfo>()
            for ((key, value) in cardInforMap) {
                // Only like count and rank, like status and tag and score are copied, and only
                // into cards already stored; uids without a stored card are ignored.
                if (refreshUserCardInfoMap.containsKey(key)) {
                    refreshUserCardInfoMap[key]?.likeCountAndRankingBean = value.likeCountAndRankingBean
                    refreshUserCardInfoMap[key]?.likeStatus = value.likeStatus
                    refreshUserCardInfoMap[key]?.tagAndScoreBean = value.tagAndScoreBean
                }
            }
            cardInforList.addAll(refreshUserCardInfoMap.values.toList())
            // initialFetch is true only for the request made from onResp; requestCardsAround
            // clears it, which routes later results to cardListUpdateListener.
            if (initialFetch) {
                cardInfoInitListener.value = cardInforList
            } else { //点击过程中更新卡片列表信息,维持当前uid为first
                cardListUpdateListener.value = CpCardData(adapterPosition, cardInforList)

            }
        }


        // 房间刷新出用户数据后，清除不在房间中的用户信息
        nowUidList.clear()
        // Taken from the keys before the pruning below, so it can still hold uids that onLeave
        // removed from liveUserList.
        nowUidList.addAll(refreshUserCardInfoMap.keys)


        // Keeps cards only for uids still in liveUserList; after onLeave(b), for example, b's card
        // is dropped here. The new map keeps insertion order, which the index arithmetic in
        // requestCardInfo relies on.
        val nowUserMap = mutableMapOf<Long, CpCardInfo>()
        for (userUid in refreshUserCardInfoMap.entries) {
            if (liveUserList.contains(userUid.key)) {
                nowUserMap[userUid.key] = userUid.value
            }
        }
        refreshUserCardInfoMap = nowUserMap.toMutableMap()


        logger.info("livelist size:" + liveUserList.size + ",refreshUserCardInfoList size:" + refreshUserCardInfoMap.size)

    }

    override fun onJoin(uid: Long, joinType: JoinType, extension: Any?) {
        // Duplicate joins are ignored. A new user gets a blank card at the end of the key order
        // but enters nowUidList only at the next card-info reply.
        if (liveUserList.contains(uid)) return

        totalCount += 1
        liveUserList.add(uid)
        refreshUserCardInfoMap.put(uid, CpCardInfo(uid, TagAndScoreBean(0.0, ArrayList()), LikeCountAndRankingBean(0, 0), false, 0L, 0))
    }

    override fun onLeave(uid: Long) {
        // Only the list and count change; the user's card stays until the next onCardInfoFetch
        // prunes it.
        if (liveUserList.contains(uid)) {
            totalCount -= 1
            liveUserList.remove(uid)
        }

    }

    //用户滑动操作，获取滑动位置对应的id
    fun requestCardsAround(uid: Long) {

        //请求当前用户和左右两个相邻用户信息
        initialFetch = false
        // indexOf gives -1 for a uid without a card, and requestCardInfo handles that per list
        // size.
        requestCardInfo(refreshUserCardInfoMap.keys.indexOf(uid), refreshUserCardInfoMap.keys.toList())

    }

    //请求卡片信息
    private fun requestCardInfo(requestPos: Int, keys: List<Long>) {
        // Builds the uid list with the requested card first and its neighbours after it, so at
        // most five uids are asked for.
        val uidList = ArrayList<Long>()
        // With fewer than five keys, every key is requested, rotated to start at requestPos; a
        // position outside the range, such as -1, keeps natural order. For example, 4 keys at
        // position 2 gives keys 2, 3, 0, 1.
        if (keys.size < 5) {
            when {
                // An empty key list still sends the request with an empty uid list.
                keys.isEmpty() -> {
                }
                keys.size == 1 -> {
                    uidList.add(keys[0])
                }
                keys.size == 2 -> {
                    if (requestPos == 1) {
                        uidList.add(keys[1])
                        uidList.add(keys[0])
                    } else {
                        uidList.add(keys[0])
                        uidList.add(keys[1])
                    }
                }
                keys.size == 3 -> {
                    when (requestPos) {
                        1 -> {
                            uidList.add(keys[1])
                            uidList.add(keys[2])
                            uidList.add(keys[0])
                        }
                        2 -> {
                            uidList.add(keys[2])
                            uidList.add(keys[0])
                            uidList.add(keys[1])
                        }
                        else -> {
                            uidList.add(keys[0])
                            uidList.add(keys[1])
                            uidList.add(keys[2])
                        }
                    }
                }
                else -> {
                    when (requestPos) {
                        1 -> {
                            uidList.add(keys[1])
                            uidList.add(keys[2])
                            uidList.add(keys[3])
                            uidList.add(keys[0])
                        }
                        2 -> {
                            uidList.add(keys[2])
                            uidList.add(keys[3])
                            uidList.add(keys[0])
                            uidList.add(keys[1])
                        }
                        3 -> {
                            uidList.add(keys[3])
                            uidList.add(keys[0])
                            uidList.add(keys[1])
                            uidList.add(keys[2])
                        }
                        else -> {
                            uidList.add(keys[0])
                            uidList.add(keys[1])
                            uidList.add(keys[2])
                            uidList.add(keys[3])
                        }
                    }
                }
            }
        } else {
            // With five or more keys, an unknown uid sends nothing and leaves adapterPosition
            // unchanged.
            if (requestPos == -1) return
            // The order is the card itself, the next two, then the previous two, wrapping at both
            // ends; the branches below differ only in how they wrap. For example, 6 keys at
            // position 0 gives 0, 1, 2, 4, 5, and position 5 gives 5, 0, 1, 3, 4.
            uidList.add(keys[requestPos])
            if (requestPos == keys.size - 1) {
                uidList.add(keys[0])
                uidList.add(keys[1])
                uidList.add(keys[requestPos - 2])
                uidList.add(keys[requestPos - 1])
            } else if (requestPos == keys.size - 2) {
                uidList.add(keys[requestPos + 1])
                uidList.add(keys[0])
                uidList.add(keys[requestPos - 2])
                uidList.add(keys[requestPos - 1])
            } else if (requestPos == 0) {
                uidList.add(keys[1])
                uidList.add(keys[2])
                uidList.add(keys[keys.size - 2])
                uidList.add(keys[keys.size - 1])
            } else if (requestPos == 1) {
                uidList.add(keys[2])
                uidList.add(keys[3])
                uidList.add(keys[keys.size - 1])
                uidList.add(keys[0])
            } else {
                uidList.add(keys[requestPos + 1])
                uidList.add(keys[requestPos + 2])
                uidList.add(keys[requestPos - 2])
                uidList.add(keys[requestPos - 1])
            }
        }

        // Stored so the reply can report which position the list was centred on.
        adapterPosition = requestPos
        logger.info("uidList $uidList")
        Transfer.getImpl(ICpTagAndScoreApi::class.java).getCardInfoReq(contextId, uidList)
    }

    /**
     * cp关系解除回调
     * @param result
     * @param uid 被解除cp的uid
     */
    override fun onCancelCp(result: Int, uid: Long) {
        if (result == 0){
            MFToast.show("解除CP成功")
        }
    }

    /**
     * 获取单身狗/非单身回调
     */
    override fun onGetOnesCp(result: Int, reqUid: Long, status: Long) {
        // A reply for any uid other than the one last requested is dropped.
        if (result == 0 && reqUid == onesCpUid) {
            otherHasCpListener.postValue(status)
        }
    }

    /**
     * 请求某个人的是否单身
     */
    fun requestOnesCp(uid: Long) {
        Transfer.getImpl(ICpStatusApi::class.java).getOnesCp(uid)
        onesCpUid = uid
    }


    override fun onGetTagAndScoreSubmitStatus(result: Int, uid: Long, status: Boolean) {
        // Only the reply for the last uid asked about counts. The two listeners get opposite
        // values, so a status of true sets true and false.
        if (result == 0 && tagScoreUid == uid) {
            evaluteSummitStatusListener.postValue(status)
            evaluateOrLikeListener.postValue(!status)

        }
    }

    fun requestTagScoreSubmitStatus(uid: Long) {
        // Set before sending so the match in onGetTagAndScoreSubmitStatus already sees the new
        // uid.
        tagScoreUid = uid
        Transfer.getImpl(ICpTagAndScoreApi::class.java).getTagAndScoreSubmitStatusReq(uid)
    }


    /**
     * A like click first asks whether that user is single; the answer reaches otherHasCpListener
     * through onGetOnesCp.
     */
    override fun onLikeClick(cpUid: Long) {
        requestOnesCp(cpUid)
    }

    override fun onLikeOne(result: Int, uid: Long) {
        logger.info("onLikeOne")
        if (currentCardInfo == null) return
        // A like for a uid other than the open card's is ignored; on a match, like count and rank
        // and tag and score are requested again for that uid so the open card can refresh.
        if (uid == currentCardInfo?.uid) {
            val uidList = ArrayList<Long>()
            uidList.add(uid)

            Transfer.getImpl(ICPLikeApi::class.java).getLikeCountAndRankingReq(uidList)
            Transfer.getImpl(ICpTagAndScoreApi::class.java).getTagAndScoreReq(uidList)
            likeOneListener.value = true
        }


    }

    override fun onLikeCountAndRank(result: Int, uidResult: Map<Long, LikeCountAndRankingBean>) {
        // Failed replies are dropped, as are results that lack the current card's uid.
        if (result != 0) return
        val cardInfo = currentCardInfo
        if (cardInfo != null) {
            val bean = uidResult[cardInfo.uid]
            if (bean != null) {
                onLikeCountAndRanklistener.value = bean
            }
        }
    }

    override fun onScrollToUidCard(uid: Long) {
        // nowUidList holds the uids known at the last card-info reply or added by onResp since
        // then, so a user added only through onJoin counts as not in the room.
        if (uid in nowUidList){
            uidInRoomListener.value = uid
        }else{
            uidNotInRoomListener.value = uid
        }
    }


}
