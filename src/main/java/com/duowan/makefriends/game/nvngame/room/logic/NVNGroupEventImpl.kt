/*
 * Tracks the current NVN group event as live data and keeps it in step with match and play stages.
 * Stage notifications are mapped to a requested event and sent through
 * sendPPKGroupChangeStatusReq. That request only proceeds when the user is in a group and is
 * either alone or the captain. On success, the status returned in the callback is posted, not the
 * requested one. Server pushes for the current group take the same changeEvent path into
 * mGroupEvent, which is exposed as event, and onCreate subscribes to Transfer so the stage
 * callbacks can arrive.
 */
package com.duowan.makefriends.game.nvngame.room.logic

import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.game.nvngame.game.matchlogic.INVNMatchCallback
import com.duowan.makefriends.game.nvngame.game.playlogic.INVNPlayCallback
import com.duowan.makefriends.game.nvngame.proto.PKxdGroupLannoVo
import com.duowan.makefriends.game.nvngame.room.api.INVNGroupLogicApi
import com.duowan.makefriends.game.nvngame.room.proto.data.EGroupEvent
import com.duowan.makefriends.game.nvngame.room.proto.data.GroupEventNotifyData
import com.silencedut.hub_annotation.HubInject

@HubInject(api = [INVNGroupEventReceiver::class, INVNGroupEvent::class])
class NVNGroupEventImpl : INVNMatchCallback.INVNMatchStageChangeNotify, INVNPlayCallback.INVNPlayStageChangeNotify, INVNGroupEvent, INVNGroupEventReceiver {
    private val logger = SLoggerFactory.getLogger("NVNGroupEventImpl")

    /**
     * Created on first access; its value stays null until the first changeEvent posts.
     */
    val mGroupEvent: SafeLiveData<EGroupEvent> by lazy { SafeLiveData<EGroupEvent>() }
    override fun onCreate() {
        logger.info("onCreate")
        Transfer.subscribe(this)
    }

    override fun changeEvent(event: EGroupEvent) {
        // Because postValue delivers later, "current" may still show an older value even when a
        // post is already pending.
        logger.info("changeEvent current: ${mGroupEvent.value}, new: $event")
        mGroupEvent.postValue(event)
    }

    override fun onNVNMatchStageChangeNotify(lastStage: Int, curStage: Int) {
        logger.info("onNVNMatchStageChangeNotify lastStage: $lastStage, curStage: $curStage")
        // Match stages -1, -2 and -3 request the normal event and stage 1 requests matching; any
        // other stage sends nothing.
        when (curStage) {
            -1, -2, -3 -> sendPPKGroupChangeStatusReq(EGroupEvent.EEventNormal)
            1 -> sendPPKGroupChangeStatusReq(EGroupEvent.EEventMatching)
        }
    }

    override fun onPlayStageChangeNotify(lastStage: Int, curStage: Int) {
        logger.info("onPlayStageChangeNotify lastStage: $lastStage, curStage: $curStage")
        // Play stage 3 requests the in-game event, stages -2 and 4 request normal, and other
        // stages send nothing.
        when (curStage) {
            3 -> sendPPKGroupChangeStatusReq(EGroupEvent.EEventGameIng)
            -2, 4 -> sendPPKGroupChangeStatusReq(EGroupEvent.EEventNormal)
        }
    }

    override fun sendPPKGroupChangeStatusReq(event: EGroupEvent) {
        val isInGroup = Transfer.getImpl(INVNGroupLogicApi::class.java).isInGroup()
        if (!isInGroup) {
            logger.info("do no in group")
            return
        }
        // with other members present, only the captain may change the group status
        if (FP.size(NVNGroupLogicImpl.groupData2.members.value) > 1 && !NVNGroupLogicImpl.groupData2.isCaptain()) {
            logger.info("not the captain")
            return
        }
        // The group title is used as the request's group id; when it is null no request is sent
        // and the event is left unchanged.
        val groupId = NVNGroupLogicImpl.groupData2.groupTitle
        logger.info("sendPPKGroupChangeStatusReq groupId: $groupId")
        if (groupId != null) {
            PKxdGroupLannoVo.instance.sendChangeStatusReq(groupId, event.value) { result, status ->
                if (result == NVNGroupLogicImpl.successCode) {
                    changeEvent(EGroupEvent.fromCode(status))
                }
            }
        }
    }


    override fun onGroupEventNotify(notify: GroupEventNotifyData) {
        val groupId = NVNGroupLogicImpl.groupData2.groupTitle
        logger.info("onGroupEventNotify notify: $notify, current group: $groupId")
        // Notifies for any other group are ignored; a null title never matches a non-null notify
        // group id.
        if (groupId != notify.groupId) {
            return
        }
        changeEvent(notify.event)
    }

    override val event: SafeLiveData<EGroupEvent>
        get() = mGroupEvent
}
