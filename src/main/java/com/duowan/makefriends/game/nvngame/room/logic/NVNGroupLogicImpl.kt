/*
 * Holds the current user's NvN team state. It creates, joins, recovers and leaves teams through
 * PKxdGroupLannoVo requests, and it applies server notifications to a GroupDataProvider. Request
 * callbacks update groupData first and then report through Transfer dispatchers. groupTitle in
 * groupData is the shared key: sendLeaveGroup, sendGroupMsg and the notification filter all read
 * it, so code that wants to leave a conflicting team writes that team's id there first. Joining or
 * recovering starts a heartbeat, and a failed or timed-out heartbeat leaves the team; clearGroup
 * stops the heartbeat and swaps in a fresh provider.
 */
package com.duowan.makefriends.game.nvngame.room.logic

import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.login.callback.SvcCallback
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.net.INetworkChangeCallback
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.game.gamelogic.provider.HeartbeatController
import com.duowan.makefriends.game.nvngame.proto.PKxdGroupLannoVo
import com.duowan.makefriends.game.nvngame.proto.data.GroupJoinResData
import com.duowan.makefriends.game.nvngame.proto.data.isCaptain
import com.duowan.makefriends.game.nvngame.proto.data.isInGroup
import com.duowan.makefriends.game.nvngame.room.api.INVNGroupCallback
import com.duowan.makefriends.game.nvngame.room.api.INVNGroupLogicApi
import com.duowan.makefriends.game.nvngame.room.proto.data.EGroupEvent
import com.duowan.makefriends.game.nvngame.room.proto.data.EGroupRole
import com.duowan.makefriends.game.nvngame.room.proto.data.GroupInfoData
import com.duowan.makefriends.game.nvngame.room.proto.data.GroupInfoNotifyData
import com.duowan.makefriends.game.nvngame.room.proto.data.GroupMemberInfoData
import com.duowan.makefriends.game.nvngame.room.proto.data.GroupSendMsgNotifyData
import com.silencedut.hub_annotation.HubInject

@HubInject(
    api = [INVNGroupLogicApi::class, INVNGroupInfoReceiver::class, INVNGroupSendMsgReceiver::class]
)
class NVNGroupLogicImpl : SvcCallback, INetworkChangeCallback, INVNGroupLogicApi, INVNGroupInfoReceiver, INVNGroupSendMsgReceiver {

    /**
     * It is public because GroupInfoQueryCallback logs through it.
     */
    val logger = SLoggerFactory.getLogger("NVNGroupLogicImpl")

    /**
     * Null whenever no heartbeat is running; startHeartbeat and stopHeartbeat keep at most one
     * controller here.
     */
    private var heartbeat: HeartbeatController? = null
    
    companion object {
        private const val SUCCESS_CODE = 0        // 成功
        /**
         * Exposes the private constant so GroupInfoQueryCallback can compare result codes against
         * it.
         */
        val successCode get() = SUCCESS_CODE
        private const val CONFLICT_CODE = 9705    // 已在组队中
        val conflictCode get() = CONFLICT_CODE
        
        /**
         * Each read calls getGroupData on the implementation that Transfer returns instead of
         * caching a provider, so it is not tied to an instance that resetGroup has since replaced.
         */
        val groupData2: GroupDataProvider get() = Transfer.getImpl(INVNGroupLogicApi::class.java).getGroupData()
    }

    override fun onCreate() {
        logger.info("onCreate")
        Transfer.getImpl(INVNGroupEvent::class.java)
        Transfer.getImpl(INVNGroupAction::class.java)
        Transfer.subscribe(this)
    }

    /**
     * Observers see EEventDestroy, then EEventNone from resetGroup, and groupData is replaced only
     * after the heartbeat has stopped.
     */
    private fun clearGroup() {
        logger.info("clearGroup")
        changeGroupEvent(EGroupEvent.EEventDestroy)
        stopHeartbeat()
        resetGroup()
    }

    private fun resetGroup() {
        changeGroupEvent(EGroupEvent.EEventNone)
        // Anything still holding the old provider from getGroupData keeps the old object and sees
        // none of the later updates.
        groupData = GroupDataProvider()
    }

    override fun createGroup(gameId: String) {
        logger.info("createGroup gameId: $gameId")
        Transfer.getImpl(INVNGroupAction::class.java).start()
        // A second call while event2 is still EEventCreate sends no request and dispatches
        // nothing, so overlapping creates collapse into one.
        if (isGroupCreating()) {
            logger.info("group is creating, please wait.")
            return
        } else {
            changeGroupEvent(EGroupEvent.EEventCreate)
        }
        // The first lambda handles the result code and the second handles a request timeout.
        PKxdGroupLannoVo.instance.sendCreateGroupReq(gameId, { i, groupJoinData ->
            logger.info("create result: $i")
            if (i == successCode) {
                // State is applied before dispatching, so onGroupCreate listeners can already read
                // groupTitle.
                applyJoinResult(groupJoinData)

                Transfer.getDispatcher(INVNGroupCallback.INVNGroupCreateCallback::class.java)
                    .onGroupCreate(successCode, groupData.groupTitle ?: "")
                return@sendCreateGroupReq
            }

            if (i == conflictCode) {
                // 已在组队中
                val list = groupJoinData.groupInfo?.members ?: emptyList()
                // Recovery happens only if the current user's own entry is captain and the team's
                // gameId matches. For example, a captain of a team for game "a" who creates for
                // "a" recovers; a plain member, or a captain of a team for "b", leaves instead.
                if (containsSelfAsCaptain(list) && groupJoinData.groupInfo?.gameId == gameId) {
                    // 自己是队长
                    logger.info("create group, already in group, recover")
                    // applyGroupInfo sets the event from the server data, and applyJoinResult then
                    // overrides it with EEventNormal.
                    groupJoinData.groupInfo?.let { applyGroupInfo(it) }
                    applyJoinResult(groupJoinData)

                    Transfer.getDispatcher(INVNGroupCallback.INVNGroupCreateCallback::class.java)
                        .onGroupCreate(successCode, groupData.groupTitle ?: "")
                    return@sendCreateGroupReq
                }

                logger.info("create group, already in group, create new")
                // Pointing groupTitle at the conflicting team makes sendLeaveGroup target that
                // team.
                groupData.groupTitle = groupJoinData.groupInfo?.groupId
                sendLeaveGroup {
                    // Set at once, not posted, so the retried createGroup below does not still see 'creating'.
                    groupData.event2.safeSetValue(EGroupEvent.EEventNone)
                    if (it != successCode) {
                        // The reported code is the original create result i, not the leave result.
                        Transfer.getDispatcher(INVNGroupCallback.INVNGroupCreateCallback::class.java)
                            .onGroupCreate(i, groupData.groupTitle ?: "")
                    } else {
                        // Retries only after a successful leave, so the loop continues only while
                        // each leave succeeds and the create keeps returning conflictCode.
                        this@NVNGroupLogicImpl.createGroup(gameId)
                    }
                }
                return@sendCreateGroupReq
            }

            // 其它情况
            logger.info("ok or other error, deal by ui")
            // Resetting to EEventNone keeps a later createGroup from being blocked by the
            // isGroupCreating guard.
            changeGroupEvent(EGroupEvent.EEventNone)
            Transfer.getDispatcher(INVNGroupCallback.INVNGroupCreateCallback::class.java)
                .onGroupCreate(i, groupData.groupTitle ?: "")
        }, {
            logger.info("create group time out.")
            // A timeout wipes all team state through clearGroup and dispatches no create callback.
            clearGroup()
        })
    }

    private fun applyJoinResult(groupJoinData: GroupJoinResData) {
        changeGroupEvent(EGroupEvent.EEventNormal)
        groupData.groupTitle = groupJoinData.groupInfo?.groupId
        // timeoutMs stores the raw interval and the heartbeat gets it multiplied by 1000, so an
        // interval of 15 becomes 15000; onSvcReady applies the same factor later.
        groupData.timeoutMs = groupJoinData.heartbeatInterval
        groupJoinData.groupInfo?.groupId?.let { startHeartbeat(groupJoinData.heartbeatInterval * 1000, it) }
    }

    override fun joinGroup(groupId: String) {
        logger.info("joinGroup groupId: $groupId")
        Transfer.getImpl(INVNGroupAction::class.java).start()
        // Asking for the team already held in groupTitle returns at once and fires no
        // IJoinGroupCallback.
        if (groupId == groupData.groupTitle) {
            logger.info("join the same group")
            return
        }
        PKxdGroupLannoVo.instance.sendUserJoinReq(groupId) { i, groupJoinData ->
            logger.info("join group result: $i")
            if (i == successCode) {
                applyJoinResult(groupJoinData)
                Transfer.getDispatcher(INVNGroupCallback.IJoinGroupCallback::class.java).onJoinGroup(successCode)
            } else if (i == conflictCode) {
                // The same leave-then-retry pattern as createGroup: the conflicting team id goes
                // into groupTitle, and if the leave fails the original code i is reported.
                groupData.groupTitle = groupJoinData.groupInfo?.groupId
                sendLeaveGroup {
                    if (it != successCode) {
                        Transfer.getDispatcher(INVNGroupCallback.IJoinGroupCallback::class.java).onJoinGroup(i)
                    } else {
                        this@NVNGroupLogicImpl.joinGroup(groupId)
                    }
                }
            } else {
                Transfer.getDispatcher(INVNGroupCallback.IJoinGroupCallback::class.java).onJoinGroup(i)
            }
        }
    }

    override fun clearOrRecoverGroup(gameId: String) {
        logger.info("clearLastGroup")
        // Either recovers a team the user captains for this gameId or leaves whatever team the
        // server still reports; nothing is dispatched in either case.
        PKxdGroupLannoVo.instance.sendGetGroupInfoReq { i, groupQueryResData ->
            if (i == successCode && groupQueryResData != null && groupQueryResData.isInGroup()) {
                val list = groupQueryResData.groupInfoData?.members ?: emptyList()
                if (containsSelfAsCaptain(list) && groupQueryResData.groupInfoData?.gameId == gameId) {
                    logger.info("clearLastGroup, already in group, recover")
                    groupQueryResData.groupInfoData?.let { applyGroupInfo(it) }
                    // The query data is wrapped in a GroupJoinResData so the join path's title,
                    // timeout and heartbeat setup can be reused.
                    applyJoinResult(GroupJoinResData(groupQueryResData.groupInfoData, "", groupQueryResData.heartbeatInterval))
                    return@sendGetGroupInfoReq
                }

                logger.info("clearLastGroup, already in group, leave")
                groupData.groupTitle = groupQueryResData.groupInfoData?.groupId
                // sendLeaveGroup reads groupTitle synchronously, so the request still carries the
                // team id even though the title is cleared on the next line.
                sendLeaveGroup {
                    // no matter the result is, just continue
                }
                groupData.groupTitle = null
                return@sendGetGroupInfoReq
            }
            logger.info("clearLastGroup not in group")
        }
    }

    override fun leaveGroupForGame() {
        logger.info("[leaveGroupForGame] groupId: ${groupData.groupTitle}")
        // Captured before leaveGroupInner because clearGroup replaces groupData; lastGroupTitle is
        // then written into the fresh provider for joinLastGroup.
        val groupTitle = groupData.groupTitle
        leaveGroupInner()
        groupData.lastGroupTitle = groupTitle
    }
    
    override fun leaveGroup() {
        logger.info("[leaveGroup]")
        leaveGroupInner()
    }

    private fun leaveGroupInner(resultCallback: ((Int) -> Unit)? = null) {
        logger.info("leaveGroupInner")
        // The leave request must go out before clearGroup, since the reset drops the groupTitle
        // that sendLeaveGroup reads.
        sendLeaveGroup(resultCallback)
        clearGroup()
    }

    private fun sendLeaveGroup(resultCallback: ((Int) -> Unit)?) {
        val groupId = groupData.groupTitle
        // With no title, no request is sent and resultCallback is never invoked, so callers
        // waiting on it get no answer.
        if (groupId != null) {
            PKxdGroupLannoVo.instance.sendUserLeaveReq(groupId) {
                logger.info("leaveGroup, result: $it")
                resultCallback?.invoke(it)
            }
        }
    }

    override fun joinLastGroup() {
        logger.info("joinLastGroup lastGroup: ${groupData.lastGroupTitle}")
        // Does nothing when no previous team was recorded.
        val groupId = groupData.lastGroupTitle ?: return
        joinGroup(groupId)
    }

    override fun onGroupInfoNotify(notify: GroupInfoNotifyData) {
        logger.info("onGroupInfoNotify")
        // Notifications for any other team are dropped without an ack.
        if (notify.groupInfo.groupId != groupData.groupTitle) {
            logger.info("onGroupInfoNotify receive error group info, current group: ${groupData.groupTitle}, notify: ${notify.groupInfo.groupId}")
            return
        }
        PKxdGroupLannoVo.instance.sendInfoNotifyAck(notify.notifyId)

        // 队长离队，通知同道中队员清空
        if (notify.leaveMenber?.isCaptain() == true) {
            logger.info("captain leave")
            // The dispatch runs before leaveGroup, so listeners receive the team id before
            // clearGroup resets the state.
            Transfer.getDispatcher(INVNGroupCallback.INVNGroupCaptainLeaveCallback::class.java).onGroupCaptainLeave(notify.groupInfo.groupId)
            groupData.groupTitle = notify.groupInfo.groupId
            leaveGroup()
            return
        }

        // Members and event come from the full team snapshot; the add and leave fields then carry
        // only this notification's delta.
        applyGroupInfo(notify.groupInfo)
        groupData.addMembers.setValue(notify.addMember)
        groupData.leaveMembers.setValue(notify.leaveMenber)
    }

    private fun applyGroupInfo(data: GroupInfoData) {
        groupData.groupGameId = data.gameId
        groupData.groupTitle = data.groupId
        // The members are copied into a new mutable list before being stored.
        groupData.members.setValue(data.members.toMutableList())
        changeGroupEvent(data.event)
        // eventId is taken from the server's gameCount.
        groupData.eventId = data.gameCount
    }

    override fun onGroupSendMsgNotify(notify: GroupSendMsgNotifyData) {
        logger.info("onGroupSendMsgNotify")
        groupData.sendMsgNotify.setValueIfActive(notify)
    }

    override fun sendGroupMsg(msg: String) {
        val groupTitle = groupData.groupTitle
        if (groupTitle != null) {
            PKxdGroupLannoVo.instance.sendSendMsgReq(groupTitle, msg)
            // Besides sending, the message is pushed into sendMsgNotify with the user's own uid,
            // through the same field that onGroupSendMsgNotify feeds.
            groupData.sendMsgNotify.setValueIfActive(GroupSendMsgNotifyData(groupTitle, msg, Transfer.getImpl(ILogin::class.java).myUid))
        }
    }

    // 组队心跳

    private fun stopHeartbeat() {
        logger.info("[stopHeartbeat]")
        heartbeat?.stop()
        heartbeat = null
    }

    private fun startHeartbeat(heartbeatInterval: Long, tid: String) {
        // Stopping first ensures that a restart replaces the old controller instead of running
        // two.
        stopHeartbeat()
        logger.info("[startHeartbeat] interval: $heartbeatInterval")
        heartbeat = HeartbeatController.create(heartbeatInterval) {
            PKxdGroupLannoVo.instance.sendHeartbeatReq(tid, {
                // Any non-success heartbeat result, like a timeout, shows the no-network tip and
                // leaves the team, which stops this heartbeat through clearGroup.
                if (it != successCode) {
                    logger.info("[startHeartbeat] sys error, leave")
                    ToastUtil.showNoNetworkTip()
                    leaveGroup()
                }
            }, {
                logger.info("[startHeaerbeat] time out.")
                ToastUtil.showNoNetworkTip()
                leaveGroup()
            })
        }
    }
    
    // 回调

    override fun onNetworkStateChange(connect: Boolean) {
        logger.info("onNetworkStateChange connect: $connect")
    }

    override fun onSvcReady() {
        logger.info("onSvcReady")
        // Restarts the heartbeat only while a team is held, reusing the interval stored by
        // applyJoinResult.
        groupData.groupTitle?.let { startHeartbeat(groupData.timeoutMs * 1000, it) }
    }

    fun changeGroupEvent(event: EGroupEvent) {
        Transfer.getImpl(INVNGroupEvent::class.java).changeEvent(event)
    }

    // getter
    
    override fun isGroupCreating() = groupData.event2.value == EGroupEvent.EEventCreate
    
    /**
     * An empty title counts as not being in a team.
     */
    override fun isInGroup(): Boolean = !groupData.groupTitle.isNullOrEmpty()

    override fun imICaptain(): Boolean = groupData.isCaptain()

    // Decided by the first entry that carries the current user's uid
    fun containsSelfAsCaptain(members: List<GroupMemberInfoData>): Boolean {
        for (member in members) {
            if (member.uid == Transfer.getImpl(ILogin::class.java).myUid) {
                return member.role == EGroupRole.ERoleCaptain
            }
        }
        // An empty list, or one without the current user's uid, gives false.
        return false
    }
    
    private var groupData = GroupDataProvider()

    override fun getGroupData(): GroupDataProvider = groupData
}
