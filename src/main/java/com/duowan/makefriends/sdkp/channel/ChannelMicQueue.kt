/*
 * Keeps the last known mic queue and multi-mic list for a channel session and turns each mic event
 * into calls on listeners found through Transfer. handleEvent first sends the event to a handler
 * for its type, which logs it and notifies the matching callback. Only after that does it replace
 * the stored lists the event flags as changed. Because of that order, handlePush2MutiMic compares
 * the incoming multi-mic list with the previous snapshot. After clear empties both lists, the next
 * push reports every uid as added.
 */
package com.duowan.makefriends.sdkp.channel

import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.bratevik.outlet.SessMicEvent.ETSessMic
import com.bratevik.outlet.SessMicEvent.ETSessMicAddBatch
import com.bratevik.outlet.SessMicEvent.ETSessMicKick
import com.bratevik.outlet.SessMicEvent.ETSessMicKickAll
import com.bratevik.outlet.SessMicEvent.ETSessMicLeave
import com.bratevik.outlet.SessMicEvent.ETSessMicPush2MutiMic
import com.bratevik.outlet.SessMicEvent.ETSessMicTimeout

class ChannelMicQueue{
    private val tag = "ChannelMicQueue"
    /**
     * Snapshot of the mic queue from the last event that set isMicListChanged; it is replaced
     * whole and never edited uid by uid.
     */
    private val micList = arrayListOf<Long>()
    private val mutiMicList = arrayListOf<Long>()

    fun handleEvent(event: ETSessMic) {
        when(event) {
            is ETSessMicPush2MutiMic -> this.handlePush2MutiMic(event)
            is ETSessMicAddBatch -> this.handleAddBatch(event)
            is ETSessMicLeave -> this.handleLeave(event)
            is ETSessMicKick -> this.handleKick(event)
            is ETSessMicKickAll -> this.handleKickAll(event)
            is ETSessMicTimeout -> this.handleTimeout(event)
        }
        // The field is a val, so it is cleared and refilled in place, and the callback gets this
        // same list object on every change.
        if(event.isMicListChanged) {
            micList.clear()
            micList += event.micList
            Transfer.getImpl(ChannelApiCallback.MicListChanged::class.java).onMicListChanged(micList)
        }
        if (event.isMutiMicListChanged) {
            mutiMicList.clear()
            mutiMicList += event.mutiMicList
            Transfer.getImpl(ChannelApiCallback.MutiMicListChanged::class.java).onMutiMicListChanged(mutiMicList)
        }
    }

    // Uids in the given list that are not in this one
    private fun List<Long>.addedUids(police: List<Long>): List<Long> {
        // Each element costs a linear contains, so the work grows with the product of the two
        // sizes; the given list's order and duplicates are kept. Example: this [1,2,3], given
        // [2,3,4] gives [4].
        return mutableListOf<Long>().let { added ->
            police.forEach {
                if(!contains(it)) {
                    added.add(it)
                }
            }
            added
        }
    }

    // Uids in this list that are not in the given one
    private fun List<Long>.removedUids(police: List<Long>): List<Long> {
        // Example: this [1,2,3], given [2,3,4] gives [1].
        return mutableListOf<Long>().let { removed ->
            forEach {
                if(!police.contains(it)) {
                    removed.add(it)
                }
            }
            removed
        }
    }

    fun clear() {
        micList.clear()
        mutiMicList.clear()
    }

    private fun handlePush2MutiMic(e: ETSessMicPush2MutiMic) {
        val addedUids = mutiMicList.addedUids(e.mutiMicList)
        val removedUids = mutiMicList.removedUids(e.mutiMicList)
        SLog.i(tag, "onMicPush2MutiMic add:$addedUids :remove$removedUids")
        // Each callback fires only when its diff is non-empty, so a push that repeats the current
        // list is only logged.
        if (!addedUids.isEmpty()) {
            Transfer.getImpl(ChannelApiCallback.MultiMicAdd::class.java).onMultiMicAdd(addedUids)
        }
        if (!removedUids.isEmpty()) {
            Transfer.getImpl(ChannelApiCallback.MultiMicRemove::class.java).onMultiMicRemove(removedUids)
        }
    }

    private fun handleAddBatch(e: ETSessMicAddBatch) {
        SLog.i(tag, "onMicAddBatch ${e.uids}")
        Transfer.getImpl(ChannelApiCallback.MicAddBatch::class.java).onMicAddBatch(e.uids)
    }

    private fun handleLeave(e: ETSessMicLeave) {
        SLog.i(tag, "onMicLeave ${e.uids}")
        Transfer.getImpl(ChannelApiCallback.MicLeave::class.java).onMicLeave(e.uids)
    }

    private fun handleKick(e: ETSessMicKick) {
        SLog.i(tag, "onMicKick ${e.admin_uid} ${e.uid}")
        Transfer.getImpl(ChannelApiCallback.MicKick::class.java).onMicKick(e.admin_uid, e.uid)
    }

    private fun handleKickAll(e: ETSessMicKickAll) {
        SLog.i(tag, "onMicKickAll ${e.admin_uid}")
        Transfer.getImpl(ChannelApiCallback.MicKickAll::class.java).onMicKickAll(e.admin_uid)
    }

    private fun handleTimeout(e: ETSessMicTimeout) {
        SLog.i(tag, "onMicTimeout ${e.uid}")
        Transfer.getImpl(ChannelApiCallback.MicTimeOut::class.java).onMicTimeOut(e.uid)
    }
}
