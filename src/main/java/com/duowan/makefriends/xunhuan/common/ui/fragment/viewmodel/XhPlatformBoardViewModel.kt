/*
 * Loads the wealth and goddess leaderboards for the daily, weekly and total periods, and loads the
 * current user's own board entry, exposing each one as observable live data. Each board request
 * fetches a page of 20 entries, adds user profiles and then grown info to it, and posts it to one
 * of six board fields. A start index of 0 replaces that board, and any other index appends to it.
 * The two aggregate methods trigger all three periods of one board type at once, while the user's
 * own entry is requested separately and arrives through the board callback.
 */
package com.duowan.makefriends.xunhuan.common.ui.fragment.viewmodel

import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.privilege.IXhPrivilegeApi
import com.duowan.makefriends.common.provider.xunhuan.api.IXhBoardApi
import com.duowan.makefriends.common.provider.xunhuan.callback.XhBoardCallback
import com.duowan.makefriends.common.provider.xunhuan.data.BoardUserInfo
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.viewmodel.BaseAdapterViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.xunhuan.data.PlatformBoardInfo
import kotlinx.coroutines.experimental.GlobalScope
import kotlinx.coroutines.experimental.launch
import net.lannovo.launchProtoCoroutine

/**
 * Implements the single-board callback so that replies to requestBoardInfo are handled in
 * onGetBoardInfo.
 */
class XhPlatformBoardViewModel : BaseAdapterViewModel(), XhBoardCallback.XhSingleBoardInfoCallBack {
    /**
     * Each of the six board fields holds the pages gathered so far for one pair of board type and
     * period. This one is the wealth board for the daily period, filled by requestMoneyBoardByDay.
     */
    val moneyDayBoard = SafeLiveData<MutableList<PlatformBoardInfo>>()
    val moneyWeekBoard = SafeLiveData<MutableList<PlatformBoardInfo>>()
    val moneyAllBoard = SafeLiveData<MutableList<PlatformBoardInfo>>()
    val charmDayBoard = SafeLiveData<MutableList<PlatformBoardInfo>>()
    val charmWeekBoard = SafeLiveData<MutableList<PlatformBoardInfo>>()
    val charmAllBoard = SafeLiveData<MutableList<PlatformBoardInfo>>()
    /**
     * Only onGetBoardInfo writes this. The private setter stops callers from replacing the live
     * data object that observers are attached to.
     */
    var latestBoardUser = SafeLiveData<BoardUserInfo>() //当前用户自己的榜单信息
        private set
    /**
     * Both services are looked up once, when the view model is built, and all six request methods
     * share them.
     */
    val personal: IPersonal = Transfer.getImpl(IPersonal::class.java)
    val privilegeApi: IXhPrivilegeApi = Transfer.getImpl(IXhPrivilegeApi::class.java)

    override fun onCreate() {

    }

    /**
     * Requests board type 2 (wealth) for period 4 (daily), starting at startIndex with 20 entries
     * per page, so startIndex 20 asks for the second page. The work runs on GlobalScope, so its
     * lifetime is not bound to this view model.
     */
    fun requestMoneyBoardByDay(startIndex: Long = 0) =
        GlobalScope.launch {
            val boardApi = Transfer.getImpl(IXhBoardApi::class.java)
            // A null reply ends the coroutine without touching the board, so a failed request
            // leaves the previous list in place.
            val list = boardApi.sendGetBoardReq(2, 4, startIndex, 20) ?: return@launch
            val resultList = mutableListOf<PlatformBoardInfo>()

            // Profiles for every uid on the page are fetched in a single call, in page order.
            val userInfoList = personal.getListUserInfoInCoroutine(list.map { it.uid }.toMutableList(), true)
            // Entries and profiles are paired by position, so the n-th profile goes with the n-th
            // board entry. If the profile lookup returns null, resultList stays empty and an empty
            // page is posted or appended.
            userInfoList?.forEachIndexed { index, userInfo ->
                resultList.add(
                    PlatformBoardInfo(
                        list[index],
                        userInfo,
                        null,
                        2,
                        4
                    )
                )
            }
            // Grown info is matched by uid, not by position. find takes the first entry with that
            // uid, and entries with no match keep whatever grownInfo they were built with.
            privilegeApi.getGrownInfo(list.map { it.uid }.toMutableList())?.forEach {
                resultList.find { result ->
                    result.boardUserInfo.uid == it.uid
                }?.grownInfo = it
            }
            // A start index of 0 replaces the whole board. Any other index posts a copy of the list
            // already held with the page appended. If the board has no value yet, the
            // page is dropped.
            if (startIndex == 0L) {
                moneyDayBoard.setValueIfActive(resultList)
            } else {
                // The held list is copied before the page is appended, so the posted value is a
                // new list object rather than the one observers last received.
                val oldValue = moneyDayBoard.getSafeValue()?.toMutableList()
                oldValue?.addAll(resultList)
                moneyDayBoard.setValueIfActive(oldValue)
            }
        }

    /**
     * Follows the same steps as the daily wealth board, but uses period 2 (weekly) and posts to
     * moneyWeekBoard.
     */
    fun requestMoneyBoardByWeek(startIndex: Long = 0) =
        GlobalScope.launch {
            val boardApi = Transfer.getImpl(IXhBoardApi::class.java)
            val list = boardApi.sendGetBoardReq(2, 2, startIndex, 20) ?: return@launch
            val resultList = mutableListOf<PlatformBoardInfo>()

            val userInfoList = personal.getListUserInfoInCoroutine(list.map { it.uid }.toMutableList(), true)
            userInfoList?.forEachIndexed { index, userInfo ->
                resultList.add(
                    PlatformBoardInfo(
                        list[index],
                        userInfo,
                        null,
                        2,
                        2
                    )
                )
            }
            privilegeApi.getGrownInfo(list.map { it.uid }.toMutableList())?.forEach {
                resultList.find { result ->
                    result.boardUserInfo.uid == it.uid
                }?.grownInfo = it
            }
            // For example, startIndex 0 replaces moneyWeekBoard with this page, and startIndex 20
            // appends these entries after the ones already held.
            if (startIndex == 0L) {
                moneyWeekBoard.setValueIfActive(resultList)
            } else {
                val oldValue = moneyWeekBoard.getSafeValue()?.toMutableList()
                oldValue?.addAll(resultList)
                moneyWeekBoard.setValueIfActive(oldValue)
            }
        }

    /**
     * Wealth board for period 1 (total), posted to moneyAllBoard.
     */
    fun requestMoneyBoardByAll(startIndex: Long = 0) =
        GlobalScope.launch {
            val boardApi = Transfer.getImpl(IXhBoardApi::class.java)
            val list = boardApi.sendGetBoardReq(2, 1, startIndex, 20) ?: return@launch
            val resultList = mutableListOf<PlatformBoardInfo>()

            val userInfoList = personal.getListUserInfoInCoroutine(list.map { it.uid }.toMutableList(), true)
            userInfoList?.forEachIndexed { index, userInfo ->
                resultList.add(
                    PlatformBoardInfo(
                        list[index],
                        userInfo,
                        null,
                        2,
                        1
                    )
                )
            }
            privilegeApi.getGrownInfo(list.map { it.uid }.toMutableList())?.forEach {
                resultList.find { result ->
                    result.boardUserInfo.uid == it.uid
                }?.grownInfo = it
            }
            if (startIndex == 0L) {
                moneyAllBoard.setValueIfActive(resultList)
            } else {
                val oldValue = moneyAllBoard.getSafeValue()?.toMutableList()
                oldValue?.addAll(resultList)
                moneyAllBoard.setValueIfActive(oldValue)
            }
        }

    /**
     * Board type 1 (goddess) for the daily period, posted to charmDayBoard. The charm fields hold
     * the goddess board, and the money fields hold the wealth board.
     */
    fun requestCharmBoardByDay(startIndex: Long = 0) =
        GlobalScope.launch {
            val boardApi = Transfer.getImpl(IXhBoardApi::class.java)
            val list = boardApi.sendGetBoardReq(1, 4, startIndex, 20) ?: return@launch
            val resultList = mutableListOf<PlatformBoardInfo>()

            val userInfoList = personal.getListUserInfoInCoroutine(list.map { it.uid }.toMutableList(), true)
            userInfoList?.forEachIndexed { index, userInfo ->
                resultList.add(
                    PlatformBoardInfo(
                        list[index],
                        userInfo,
                        null,
                        1,
                        4
                    )
                )
            }
            privilegeApi.getGrownInfo(list.map { it.uid }.toMutableList())?.forEach {
                resultList.find { result ->
                    result.boardUserInfo.uid == it.uid
                }?.grownInfo = it
            }
            if (startIndex == 0L) {
                charmDayBoard.setValueIfActive(resultList)
            } else {
                val oldValue = charmDayBoard.getSafeValue()?.toMutableList()
                oldValue?.addAll(resultList)
                charmDayBoard.setValueIfActive(oldValue)
            }
        }

    /**
     * Goddess board for period 2 (weekly), posted to charmWeekBoard.
     */
    fun requestCharmBoardByWeek(startIndex: Long = 0) =
        GlobalScope.launch {
            val boardApi = Transfer.getImpl(IXhBoardApi::class.java)
            val list = boardApi.sendGetBoardReq(1, 2, startIndex, 20) ?: return@launch
            val resultList = mutableListOf<PlatformBoardInfo>()

            val userInfoList = personal.getListUserInfoInCoroutine(list.map { it.uid }.toMutableList(), true)
            userInfoList?.forEachIndexed { index, userInfo ->
                resultList.add(
                    PlatformBoardInfo(
                        list[index],
                        userInfo,
                        null,
                        1,
                        2
                    )
                )
            }
            privilegeApi.getGrownInfo(list.map { it.uid }.toMutableList())?.forEach {
                resultList.find { result ->
                    result.boardUserInfo.uid == it.uid
                }?.grownInfo = it
            }
            if (startIndex == 0L) {
                charmWeekBoard.setValueIfActive(resultList)
            } else {
                val oldValue = charmWeekBoard.getSafeValue()?.toMutableList()
                oldValue?.addAll(resultList)
                charmWeekBoard.setValueIfActive(oldValue)
            }
        }

    /**
     * Goddess board for period 1 (total), posted to charmAllBoard.
     */
    fun requestCharmBoardByAll(startIndex: Long = 0) =
        GlobalScope.launch {
            val boardApi = Transfer.getImpl(IXhBoardApi::class.java)
            val list = boardApi.sendGetBoardReq(1, 1, startIndex, 20) ?: return@launch
            val resultList = mutableListOf<PlatformBoardInfo>()

            val userInfoList = personal.getListUserInfoInCoroutine(list.map { it.uid }.toMutableList(), true)
            userInfoList?.forEachIndexed { index, userInfo ->
                resultList.add(
                    PlatformBoardInfo(
                        list[index],
                        userInfo,
                        null,
                        1,
                        1
                    )
                )
            }
            privilegeApi.getGrownInfo(list.map { it.uid }.toMutableList())?.forEach {
                resultList.find { result ->
                    result.boardUserInfo.uid == it.uid
                }?.grownInfo = it
            }
            if (startIndex == 0L) {
                charmAllBoard.setValueIfActive(resultList)
            } else {
                val oldValue = charmAllBoard.getSafeValue()?.toMutableList()
                oldValue?.addAll(resultList)
                charmAllBoard.setValueIfActive(oldValue)
            }
        }

    /**
     * Starts all three wealth periods from index 0. Each call launches its own GlobalScope job and
     * returns at once, so the three requests run independently and can finish in any order, and
     * this coroutine does not wait for them.
     */
    fun requestMoneyBoardInfo() = launchProtoCoroutine {
        requestMoneyBoardByDay()
        requestMoneyBoardByWeek()
        requestMoneyBoardByAll()
    }

    /**
     * Does the same for the goddess board. Because every start index is 0, all three charm fields
     * are replaced, not appended to.
     */
    fun requestCharmBoardInfo() = launchProtoCoroutine {
        requestCharmBoardByDay()
        requestCharmBoardByWeek()
        requestCharmBoardByAll()
    }

    /**
     * Asks for the current user's own entry on one board. The result is not returned here; it
     * arrives later in onGetBoardInfo. The codes follow the parameter comments, so (2, 4) asks for
     * the user's entry on the daily wealth board.
     */
    fun requestBoardInfo(
        boardType: Int,//1:女神榜， 2：财富榜
        boardPeriodType: Int//4:日榜 2:周榜 1:总榜
    ) {
        val boardApi = Transfer.getImpl(IXhBoardApi::class.java)
        boardApi.sendGetBoardInfoReq(boardType, boardPeriodType,
            Transfer.getImpl(ILogin::class.java).getMyUid())
    }

    override fun onGetBoardInfo(
        info: BoardUserInfo,
        boardType: Int,
        boardPeriodType: Int
    ) {
        // Replies for any other uid are ignored. The board type and period of the reply are not
        // checked, so latestBoardUser holds the last matching reply, whichever board it came from.
        if (info.uid == Transfer.getImpl(ILogin::class.java).getMyUid()) {
            latestBoardUser.setValueIfActive(info)
        }
    }
}
