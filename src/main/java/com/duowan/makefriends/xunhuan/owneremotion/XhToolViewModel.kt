/*
 * Builds the data for the room tool panel: emotion items that any user sees and, for the room
 * owner only, a list of owner function entries that depends on the room template. The view model
 * is called back on template changes, room info updates and PK stage changes, and each time it
 * rebuilds or patches the published function list. Clicks either call room services directly or
 * set one-shot flags on its LiveData fields for the view to act on. The date and PK lists both
 * start as copies of the normal entries, so onCreate fills those entries before it runs the first
 * template refresh.
 */
package com.duowan.makefriends.xunhuan.owneremotion

import com.duowan.makefriends.common.provider.xunhuan.api.IRoomTemplateData
import com.duowan.makefriends.common.provider.xunhuan.api.IXhPkTemplateApi
import com.duowan.makefriends.common.provider.xunhuan.callback.IXhRoomCallback
import com.duowan.makefriends.common.provider.xunhuan.data.RoomActionStatus
import com.duowan.makefriends.common.provider.xunhuan.data.RoomInfo
import com.duowan.makefriends.common.provider.xunhuan.data.XhRoomTemplate
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.kt.DataObject2
import com.duowan.makefriends.framework.kt.DataObject3
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.toast.MFToast
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.common.callback.IXhPKTemplateCallback
import com.duowan.makefriends.xunhuan.common.callback.XhRoomCallbacks
import com.duowan.makefriends.xunhuan.owneremotion.adapter.RoomEmotionUIData
import com.duowan.makefriends.xunhuan.owneremotion.adapter.ownerfunction.OwnerFunction
import com.duowan.makefriends.xunhuan.view.ExplosionLightAnimationView

class XhToolViewModel : BaseViewModel(), IXhRoomCallback.ICallFansRequestResult,
    IXhPKTemplateCallback.IXhPKStageChangeNotify, XhRoomCallbacks.RoomInfoUpdateNotify,
    XhRoomCallbacks.RoomTemplateChangeCallback {

    /**
     * Plain list, not observable, refilled on each template change from the emotion configs; the
     * view reads it directly.
     */
    val emotionItems = mutableListOf<RoomEmotionUIData>()
    /**
     * Empty for anyone who is not the owner; otherwise it holds one of the three private lists
     * itself, so in-place edits in updateFunction also change that private list.
     */
    val functions = SafeLiveData<List<OwnerFunction>>()
    /**
     * Set true after an emotion is used and after any function click except START_PK.
     */
    val actionTriggered = SafeLiveData<Boolean>()
    val lockToggle = SafeLiveData<Boolean>()
    val skinToggle = SafeLiveData<Boolean>()
    val startPkEvent = SafeLiveData<Boolean>()
    val callFansEvent = SafeLiveData<Boolean>()

    /**
     * Lock, call-fans and skin entries built once in onCreate; the date and PK lists hold these
     * same objects, so a lock patch reaches them whichever list is shown.
     */
    private val normalFunctions = mutableListOf<OwnerFunction>()
    private val dateFunctions = mutableListOf<OwnerFunction>()
    private val pkFunctions = mutableListOf<OwnerFunction>()

    override fun onCreate() {
        val display = getLockDisplay()
        normalFunctions.add(OwnerFunction(OwnerFunction.TYPE.LOCK, display?.first ?: R.drawable.room_lock_normal, display?.second ?: "房间上锁"))
        normalFunctions.add(OwnerFunction(OwnerFunction.TYPE.CALL_FANS, R.drawable.room_call_fans, "召唤粉丝"))
        normalFunctions.add(OwnerFunction(OwnerFunction.TYPE.ROOM_SKIN, R.drawable.room_skin, "房间背景"))
        // Runs the template refresh with the current template at creation, so functions already
        // has a value before any callback arrives.
        onTemplateChange(Transfer.getImpl(IXhRoomCommonLogic::class.java).getCurRoomTemplate())
    }

    // Icon and label of the lock entry: a locked room offers unlocking
    private fun getLockDisplay(roomInfo: RoomInfo? = Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomInfo()): DataObject2<Int, String>? {
        return if (roomInfo?.isLocked == true) DataObject2(R.drawable.room_unlock, "房间解锁") else DataObject2(R.drawable.room_lock_normal, "房间上锁")
    }

    override fun onTemplateChange(type: XhRoomTemplate) {
        emotionItems.clear()
        for (config in Transfer.getImpl(IRoomEmotion::class.java).emotionConfigs()) {
            emotionItems.add(RoomEmotionUIData(config))
        }
        // Emotion items are rebuilt for every user; only the owner gets function entries.
        if (Transfer.getImpl(IXhRoomCommonLogic::class.java).isMeRoomOwner()) {
            when (type) {
                XhRoomTemplate.NORMAL -> functions.value = normalFunctions
                XhRoomTemplate.DATE -> refreshDateFunctions()
                XhRoomTemplate.PK -> refreshPkFunctions()
                else -> functions.value = normalFunctions
            }
        } else {
            functions.value = mutableListOf()
        }
    }

    override fun onRoomInfoUpdate(info: RoomInfo?) {
        // The room logic tells its listeners before it keeps the new room: read the lock from the one told
        val display = getLockDisplay(info)
        // Patches only LOCK entries in the list that is shown now; for a non-owner the list is
        // empty and nothing changes.
        updateFunction(OwnerFunction.TYPE.LOCK, display?.first ?: R.drawable.room_lock_normal, display?.second ?: "房间上锁")
    }

    private fun refreshDateFunctions() {
        dateFunctions.clear()
        dateFunctions.addAll(normalFunctions)
        // Null when there is no action info or the status is none of the three handled ones; each
        // entry then falls back to its active drawable.
        val icons = getActionStatusIcons()
        dateFunctions.add(OwnerFunction(OwnerFunction.TYPE.VOTE_LIKE, icons?.field1 ?: R.drawable.room_engagement_start, "开启心动"))
        dateFunctions.add(OwnerFunction(OwnerFunction.TYPE.PUBLIC_LIKE, icons?.field2 ?: R.drawable.room_engagement_publish, "公布心动"))
        dateFunctions.add(OwnerFunction(OwnerFunction.TYPE.END_DATA_ROUND, icons?.field3 ?: R.drawable.room_engagement_end, "结束本轮"))
        functions.value = dateFunctions
    }

    // Start / publish / end icons; only the step allowed in the current round status is not grayed
    private fun getActionStatusIcons(): DataObject3<Int, Int, Int>? {
        val info = Transfer.getImpl(IRoomTemplateData::class.java).getCurrentRoomActionInfo()
        // For example, with status ActionStatusStart the start and end icons are gray and publish
        // is active, so only the next allowed step looks usable.
        return when (info?.actionStatus) {
            RoomActionStatus.ActionStatusNotStartOrEnd -> DataObject3(R.drawable.room_engagement_start, R.drawable.room_engagement_publish_gray, R.drawable.room_engagement_end_gray)
            RoomActionStatus.ActionStatusStart -> DataObject3(R.drawable.room_engagement_start_gray, R.drawable.room_engagement_publish, R.drawable.room_engagement_end_gray)
            RoomActionStatus.ActionStatusPublic -> DataObject3(R.drawable.room_engagement_start_gray, R.drawable.room_engagement_publish_gray, R.drawable.room_engagement_end)
            else -> null
        }
    }

    private fun refreshPkFunctions() {
        pkFunctions.clear()
        pkFunctions.addAll(normalFunctions)
        pkFunctions.add(OwnerFunction(OwnerFunction.TYPE.START_PK, R.drawable.room_tool_pk_start, "开启PK"))
        // START_PK is always listed; END_PK is added only while the PK game stage is not 0.
        if (Transfer.getImpl(IXhPkTemplateApi::class.java).getCurGameStage() != 0) {
            pkFunctions.add(OwnerFunction(OwnerFunction.TYPE.END_PK, R.drawable.xh_room_tool_pk_end, "结束PK"))
        }
        functions.value = pkFunctions
    }

    /**
     * Changes every entry of the given type in place, then publishes the list again; if no entry
     * has that type, the list is published unchanged.
     */
    private fun updateFunction(type: OwnerFunction.TYPE, resId: Int, name: String) {
        functions.value?.forEach { f ->
            if (f.functionType == type) {
                f.functionName = name
                f.resourceId = resId
            }
        }
        // Sets the same list reference again so observers are given the changed entries.
        functions.value = functions.value
    }

    fun useEmotion(index: Int) {
        // Someone who is not seated gets a toast, and no emotion is sent and no flag is set.
        if (!Transfer.getImpl(IXhRoomCommonLogic::class.java).isMeInSeat()) {
            ToastUtil.showCenteredToast("请上座后使用动态表情")
            return
        }
        Transfer.getImpl(IRoomEmotion::class.java).useEmotion(index)
        actionTriggered.value = true
    }

    fun onFunctionClick(function: OwnerFunction) {
        // A START_PK click sets no actionTriggered; it sets startPkEvent instead.
        if (function.functionType != OwnerFunction.TYPE.START_PK) {
            actionTriggered.value = true
        }
        when (function.functionType) {
            OwnerFunction.TYPE.LOCK -> lockToggle.postValue(true)
            OwnerFunction.TYPE.DICE_TOGETHER -> Transfer.getImpl(IRoomEmotion::class.java).diceTogether()
            OwnerFunction.TYPE.ROOM_SKIN -> skinToggle.postValue(true)
            // Acts only when the round is not started or has ended, and needs a non-empty seat and
            // opposite sexes for the date template; in other states the click only sets
            // actionTriggered.
            OwnerFunction.TYPE.VOTE_LIKE -> {
                val info = Transfer.getImpl(IRoomTemplateData::class.java).getCurrentRoomActionInfo()
                if (info?.actionStatus == RoomActionStatus.ActionStatusNotStartOrEnd) {
                    if (Transfer.getImpl(IXhRoomCommonLogic::class.java).isAllSeatEmpty()) {
                        MFToast.makeText(AppContext.instance.context, 4, AppContext.instance.context.getString(R.string.xh_room_cannot_start_engagement_tip1), 2000).show()
                    } else if (!Transfer.getImpl(IXhRoomCommonLogic::class.java).hasOppositeSex(XhRoomTemplate.DATE)) {
                        MFToast.makeText(AppContext.instance.context, 4, AppContext.instance.context.getString(R.string.xh_room_cannot_start_engagement_tip2), 2000).show()
                    } else {
                        Transfer.getImpl(IRoomTemplateData::class.java).sendPMasterSetActionInfoReq(RoomActionStatus.ActionStatusStart.value.toLong())
                    }
                }
            }
            // The owner's requests follow a cycle: NotStartOrEnd to Start, Start to Public, Public
            // back to NotStartOrEnd; each request is sent only from its prior status.
            OwnerFunction.TYPE.PUBLIC_LIKE -> {
                val info = Transfer.getImpl(IRoomTemplateData::class.java).getCurrentRoomActionInfo()
                if (info?.actionStatus == RoomActionStatus.ActionStatusStart) {
                    Transfer.getImpl(IRoomTemplateData::class.java).sendPMasterSetActionInfoReq(RoomActionStatus.ActionStatusPublic.value.toLong())
                }
            }
            OwnerFunction.TYPE.END_DATA_ROUND -> {
                // Ending is refused with a toast while the explosion light animation runs,
                // whatever the round status.
                if (ExplosionLightAnimationView.isRunning()) {
                    ToastUtil.showCenteredResToast(R.string.xh_room_cannot_end_engagement_tip)
                } else {
                    val info = Transfer.getImpl(IRoomTemplateData::class.java).getCurrentRoomActionInfo()
                    if (info?.actionStatus == RoomActionStatus.ActionStatusPublic) {
                        Transfer.getImpl(IRoomTemplateData::class.java).sendPMasterSetActionInfoReq(RoomActionStatus.ActionStatusNotStartOrEnd.value.toLong())
                    }
                }
            }
            OwnerFunction.TYPE.START_PK -> startPkEvent.value = true
            OwnerFunction.TYPE.END_PK -> Transfer.getImpl(IXhPkTemplateApi::class.java).stopPK()
            OwnerFunction.TYPE.CALL_FANS -> callFansEvent.postValue(true)
            else -> {}
        }
    }

    override fun onCallFansResult(result: Int) {
        // A result of 0 shows the success text; any other value shows the other message.
        ToastUtil.showCenteredToast(if (result == 0) "召唤成功" else "今天已经召唤过粉丝了")
    }

    /**
     * Rebuilds only for the owner in the PK template, so the END_PK entry follows the stage; stage
     * changes under other templates are ignored.
     */
    override fun onPKStageChange(oldStage: Int, curStage: Int) {
        val roomCommon = Transfer.getImpl(IXhRoomCommonLogic::class.java)
        if (roomCommon.isMeRoomOwner() && roomCommon.getCurRoomTemplate() == XhRoomTemplate.PK) {
            refreshPkFunctions()
        }
    }
}
