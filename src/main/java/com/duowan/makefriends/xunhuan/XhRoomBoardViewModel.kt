/*
 * Loads the room contribution boards for three periods (day, week and all time), adds props,
 * personal info and growth info to each entry, and publishes the results through SafeLiveData
 * fields. Selecting the board fragment resets all state and reloads every board. resetAndLoadAll
 * and reloadDayAndWeek each reset only part of that state. The week and all-time boards are paged:
 * each keeps a cursor and an accumulated list, and each finished page is appended before the whole
 * list is republished. The day board is not paged and is rebuilt from offset 0 on every request,
 * and every request joins three concurrent enrichment jobs before publishing.
 */
package com.duowan.makefriends.xunhuan

import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.privilege.IXhPrivilegeApi
import com.duowan.makefriends.common.provider.xunhuan.api.IXhBoardApi
import com.duowan.makefriends.common.provider.xunhuan.callback.XhBoardCallback
import com.duowan.makefriends.common.provider.xunhuan.data.BoardUserInfo
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.viewmodel.BaseAdapterViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.xunhuan.data.RoomContributeInfo
import kotlinx.coroutines.experimental.GlobalScope
import kotlinx.coroutines.experimental.Job
import kotlinx.coroutines.experimental.launch
import net.lannovo.launchCoroutine

/**
 * Des:寻欢送礼好友榜的ViewModel
 */
class XhRoomBoardViewModel : BaseAdapterViewModel(), XhBoardCallback.XhBoardFragmentSeletedCallback {

    companion object {
        val logTag = "XhRoomBoardViewModel"
        /**
         * Page size for the week and all-time requests; the day request asks for 10 entries
         * instead.
         */
        val boardSize = 20L
    }

    /**
     * Both implementations are looked up once through Transfer, when the view model is
     * constructed.
     */
    private val boardApi = Transfer.getImpl<IXhBoardApi>(IXhBoardApi::class.java)
    private val personalApi = Transfer.getImpl<IPersonal>(IPersonal::class.java)

    /**
     * Offset of the next week-board page as used by sendGetWeekBoardReq; it equals
     * dayContributeList.size after each appended page and returns to 0 in clearDayAndWeek.
     */
    private var dayCursor: Long = 0
    /**
     * Offset of the next all-time page; it is set to allContributeList.size after each append and
     * back to 0 in clearAll.
     */
    private var allCursor: Long = 0

    /**
     * Week-board entries accumulated across pages; this same list object is what
     * contributeBoardListByWeek receives.
     */
    private val dayContributeList = mutableListOf<RoomContributeInfo>()
    /**
     * All-time entries accumulated across pages, published whole through contributeBoardListByAll.
     */
    private val allContributeList = mutableListOf<RoomContributeInfo>()

    override fun onCreate() {
        // Registers this view model with Transfer; onBoardFragmentSeleted is the callback it
        // implements.
        Transfer.subscribe(this)
    }

    override fun onBoardFragmentSeleted() {
        SLog.i(logTag, "onBoardFragmentSeleted")
        // Observers learn the board page was selected before any reload request starts.
        selectedListener.setValueIfActive(true)
        reloadAll()
    }

    /**
     * 获取类 contributeBoardListByWeek变量
     */
    val contributeBoardListByWeek: SafeLiveData<List<RoomContributeInfo>> by lazy { SafeLiveData<List<RoomContributeInfo>>() }

    /**
     * 获取类 contributeBoardListByDay变量
     */
    val contributeBoardListByDay: SafeLiveData<List<RoomContributeInfo>> by lazy { SafeLiveData<List<RoomContributeInfo>>() }

    /**
     * 获取类 contributeBoardListByAll变量
     */
    val contributeBoardListByAll: SafeLiveData<List<RoomContributeInfo>> by lazy { SafeLiveData<List<RoomContributeInfo>>() }

    /**
     * 寻欢贡献榜页面选中通知
     */
    val selectedListener: SafeLiveData<Boolean> by lazy { SafeLiveData<Boolean>() }

    /**
     * 重置并刷新全部榜单
     */
    private fun reloadAll() {
        // State is cleared before the requests launch because each request captures its cursor at
        // start and later compares it with these fields to detect a reset.
        clearDayAndWeek()
        clearAll()
        sendGetWeekBoardReq()
        sendGetDayBoardReq()
        sendGetAllBoardReq()
    }

    /**
     * 重置分页，主动刷新
     */
    fun resetAndLoadAll() {
        // Only the all-time paging state is cleared, so the request starts from offset 0 and
        // refills an empty list.
        clearAll()
        sendGetAllBoardReq()
    }

    /**
     * Resets week paging and requests the day board and the first week page again.
     */
    fun reloadDayAndWeek() {
        clearDayAndWeek()
        sendGetDayBoardReq()
        sendGetWeekBoardReq()
    }

    private fun clearDayAndWeek() {
        SLog.i(XhRoomBoardViewModel.logTag, "clearDayAndWeek")
        dayCursor = 0
        dayContributeList.clear()
    }


    private fun clearAll() {
        SLog.i(XhRoomBoardViewModel.logTag, "clearAll")
        allCursor = 0
        allContributeList.clear()
    }

    /**
     * 寻欢贡献榜，day列表
     */
    fun sendGetDayBoardReq(): Job = launchCoroutine {
        // Always the first 10 entries from offset 0 with no cursor, so each call produces a fresh
        // list rather than a page.
        val list = boardApi.sendGetRoomContributeBoardReq(BoardUserInfo.TYPE_DAY, 0, 10)
        val roomContributeInfoList = mutableListOf<RoomContributeInfo>()
        list?.forEach {
            // Props, personal info and growth info start as null and are filled in by the jobs
            // below.
            roomContributeInfoList.add(RoomContributeInfo(it, null, null, BoardUserInfo.TYPE_DAY, null))
        }
        // 拿属性
        val roomContributeGet = GlobalScope.launch {
            // Props are fetched one entry at a time, in order, only for indexes 0 to 2.
            list?.forEachIndexed { i, it ->
                if (i < 3) {
                    val roomProps = boardApi.sendGetRoomBoardPropReq(BoardUserInfo.TYPE_DAY, it.uid, 0, 3)
                    roomContributeInfoList[i].propList = roomProps?.toMutableList()
                }
            }
        }
        // 拿个人资料
        val updatePersonalInfo = GlobalScope.launch {
            // A null board result has no uids, so the job ends at once and the entries keep null
            // info.
            if (list == null) return@launch
            val uids = list.map { it.uid }.toList()
            val listUserInfoInCoroutine = personalApi.getListUserInfoInCoroutine(uids, true)
            // Results are matched by position: the i-th returned info goes to the i-th board
            // entry.
            listUserInfoInCoroutine?.forEachIndexed { i, it ->
                roomContributeInfoList[i].personInfo = it
            }
        }

        // 成长值查询
        val updateGrownInfo = GlobalScope.launch {
            if (list == null) return@launch
            // The privilege API is resolved inside the job on every request, unlike the board and
            // personal APIs held in fields.
            val api = Transfer.getImpl<IXhPrivilegeApi>(IXhPrivilegeApi::class.java)
            val uids = list.map { it.uid }.toList()
            val grownList = api.getGrownInfo(uids)
            grownList?.forEachIndexed { i, xhUserGrownInfo -> roomContributeInfoList[i].grownInfo = xhUserGrownInfo }
        }
        // All three jobs are awaited, so the list is published once, with whatever each lookup
        // returned.
        roomContributeGet.join()
        updatePersonalInfo.join()
        updateGrownInfo.join()

        // Publishes the new list; nothing is accumulated for the day board.
        contributeBoardListByDay.setValueIfActive(roomContributeInfoList)
    }


    /**
     * 寻欢贡献榜，week列表
     */
    fun sendGetWeekBoardReq(): Job = launchCoroutine {
        // The cursor is captured before the suspending request so that the check further down can
        // tell whether a reset happened while the page was loading.
        val tempRoomContributeList: List<BoardUserInfo>?
        val cursor = this@XhRoomBoardViewModel.dayCursor
        tempRoomContributeList = boardApi.sendGetRoomContributeBoardReq(BoardUserInfo.TYPE_WEEK, cursor, boardSize)

        val tempRoomContributeInfoList = ArrayList<RoomContributeInfo>()

        tempRoomContributeList?.forEach { it -> tempRoomContributeInfoList.add(RoomContributeInfo(it, null, null, BoardUserInfo.TYPE_WEEK, null)) }

        // 拿属性，只取前三名
        val roomContributeGet = GlobalScope.launch {
            // Only entries whose overall position (dayCursor plus index) is below 3 get props:
            // with dayCursor 0, indexes 0 to 2 qualify; with dayCursor 20, none do.
            tempRoomContributeList?.forEachIndexed { i, it ->
                if (this@XhRoomBoardViewModel.dayCursor + i < 3) {
                    val roomProps = boardApi.sendGetRoomBoardPropReq(BoardUserInfo.TYPE_WEEK, it.uid, 0, 3)
                    tempRoomContributeInfoList[i].propList = roomProps?.toMutableList()
                }
            }
        }
        // 拿个人资料
        val updatePersonalInfo = GlobalScope.launch {
            if (tempRoomContributeList == null) return@launch
            val uids = tempRoomContributeList.map { it.uid }.toList()
            val listUserInfoInCoroutine = personalApi.getListUserInfoInCoroutine(uids, true)
            listUserInfoInCoroutine?.forEachIndexed { i, it ->
                tempRoomContributeInfoList[i].personInfo = it
            }
        }
        // 成长值查询
        val updateGrownInfo = GlobalScope.launch {
            if (tempRoomContributeList == null) return@launch
            val api = Transfer.getImpl<IXhPrivilegeApi>(IXhPrivilegeApi::class.java)
            val uids = tempRoomContributeList.map { it.uid }.toList()
            val grownList = api.getGrownInfo(uids)
            grownList?.forEachIndexed { i, xhUserGrownInfo -> tempRoomContributeInfoList[i].grownInfo = xhUserGrownInfo }
        }
        roomContributeGet.join()
        updatePersonalInfo.join()
        updateGrownInfo.join()

        // An empty page means there is nothing more to load; the accumulated list is republished
        // unchanged so observers still receive a value.
        if (tempRoomContributeInfoList.isEmpty()) {
            this@XhRoomBoardViewModel.contributeBoardListByWeek.setValueIfActive(this@XhRoomBoardViewModel.dayContributeList)
            return@launchCoroutine
        }

        // If clearDayAndWeek ran while this page was loading, dayCursor has dropped (for example
        // from 20 to 0), so this stale page is discarded instead of being appended to the new
        // list.
        if (this@XhRoomBoardViewModel.dayCursor < cursor) {
            return@launchCoroutine
        }

        // If an accumulated entry already has the rank of this page's first entry, the page was
        // appended before, for example by a second request with the same cursor, so it is dropped.
        val dupRoomContributeBoardInfo = this@XhRoomBoardViewModel.dayContributeList.firstOrNull { it.boardUserInfo.rank == tempRoomContributeInfoList[0].boardUserInfo.rank }
        if (dupRoomContributeBoardInfo != null) {
            return@launchCoroutine
        }

        this@XhRoomBoardViewModel.dayContributeList.addAll(tempRoomContributeInfoList)
        this@XhRoomBoardViewModel.contributeBoardListByWeek.setValueIfActive(this@XhRoomBoardViewModel.dayContributeList)

        SLog.i(XhRoomBoardViewModel.logTag, "sendGetAllBoardReq roomContributeInfoAllList:${this@XhRoomBoardViewModel.allContributeList.size} tempRoomContributeList:${tempRoomContributeInfoList.size}")
        // The next offset is the accumulated count: after two pages of 20 it becomes 40.
        this@XhRoomBoardViewModel.dayCursor = this@XhRoomBoardViewModel.dayContributeList.size.toLong()
    }

    /**
     * 寻欢贡献榜，all列表
     */
    fun sendGetAllBoardReq(): Job = launchCoroutine {
        // Captured before the request for the same reset check used by the week board.
        val cursor = this@XhRoomBoardViewModel.allCursor
        val tempRoomContributeList: List<BoardUserInfo>?
        tempRoomContributeList = boardApi.sendGetRoomContributeBoardReq(BoardUserInfo.TYPE_ALL, cursor, boardSize)

        val tempRoomContributeInfoList = ArrayList<RoomContributeInfo>()

        tempRoomContributeList?.forEach { it -> tempRoomContributeInfoList.add(RoomContributeInfo(it, null, null, BoardUserInfo.TYPE_ALL, null)) }

        // 拿属性，只取前三名
        val roomContributeGet = GlobalScope.launch {
            // Props go only to the top three overall: with allCursor 0, indexes 0 to 2 qualify; on
            // later pages none do.
            tempRoomContributeList?.forEachIndexed { i, it ->
                if (this@XhRoomBoardViewModel.allCursor + i < 3) {
                    val roomProps = boardApi.sendGetRoomBoardPropReq(BoardUserInfo.TYPE_ALL, it.uid, 0, 3)
                    tempRoomContributeInfoList[i].propList = roomProps?.toMutableList()
                }
            }
        }
        // 拿个人资料
        val updatePersonalInfo = GlobalScope.launch {
            if (tempRoomContributeList == null) return@launch
            val uids = tempRoomContributeList.map { it.uid }.toList()
            val listUserInfoInCoroutine = personalApi.getListUserInfoInCoroutine(uids, true)
            listUserInfoInCoroutine?.forEachIndexed { i, it ->
                tempRoomContributeInfoList[i].personInfo = it
            }
        }
        // 成长值查询
        val updateGrownInfo = GlobalScope.launch {
            if (tempRoomContributeList == null) return@launch
            val api = Transfer.getImpl<IXhPrivilegeApi>(IXhPrivilegeApi::class.java)
            val uids = tempRoomContributeList.map { it.uid }.toList()
            val grownList = api.getGrownInfo(uids)
            grownList?.forEachIndexed { i, xhUserGrownInfo -> tempRoomContributeInfoList[i].grownInfo = xhUserGrownInfo }
        }
        roomContributeGet.join()
        updatePersonalInfo.join()
        updateGrownInfo.join()

        // An empty page republishes the existing accumulated list and leaves the cursor unchanged.
        if (tempRoomContributeInfoList.isEmpty()) {
            this@XhRoomBoardViewModel.contributeBoardListByAll.setValueIfActive(this@XhRoomBoardViewModel.allContributeList)
            return@launchCoroutine
        }

        // A lower allCursor means clearAll ran during the load, so this page belongs to the old
        // list and is dropped.
        if (this@XhRoomBoardViewModel.allCursor < cursor) {
            return@launchCoroutine
        }

        // The same rank check as the week board guards against appending one page twice.
        val dupRoomContributeBoardInfo = this@XhRoomBoardViewModel.allContributeList.firstOrNull { it.boardUserInfo.rank == tempRoomContributeInfoList[0]!!.boardUserInfo.rank }
        if (dupRoomContributeBoardInfo != null) {
            return@launchCoroutine
        }

        this@XhRoomBoardViewModel.allContributeList.addAll(tempRoomContributeInfoList)
        SLog.i(XhRoomBoardViewModel.logTag, "sendGetAllBoardReq roomContributeInfoAllList:${this@XhRoomBoardViewModel.allContributeList.size} tempRoomContributeList:${tempRoomContributeInfoList.size}")

        // Publishes the whole accumulated list, not just the page that was loaded.
        this@XhRoomBoardViewModel.contributeBoardListByAll.setValueIfActive(this@XhRoomBoardViewModel.allContributeList)

        // For example, after 20 entries the next request asks from offset 20, and props are no
        // longer fetched.
        this@XhRoomBoardViewModel.allCursor = this@XhRoomBoardViewModel.allContributeList.size.toLong()
    }
}
