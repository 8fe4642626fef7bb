/*
 * Keeps a per-session cache of channel and sub-channel records built from key/value session
 * events, plus a map of online counts per sid. Full channel info events append parsed records,
 * while sub-channel events either patch the record with the matching ssid or parse and append a
 * new one; both sub-channel paths notify SubChannelInfoChange listeners. Online count events merge
 * into the map and hand it to OnlineCount listeners. sendGetSubChannelInfo asks the session for
 * sub-channel data, and clearChannelInfos resets both caches.
 */
package com.duowan.makefriends.sdkp.channel

import android.support.v4.util.LongSparseArray
import com.duowan.makefriends.framework.kt.bytesToString
import com.duowan.makefriends.framework.kt.toIntOr
import com.duowan.makefriends.framework.kt.toLongOr
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.bratevik.outlet.SessEvent
import com.bratevik.outlet.SessRequest

/**
 * 频道信息
 *
 * 包括主频道和二级频道信息
 */
class ChannelInfoList {

    private val tag = "ChannelInfoList"

    /**
     * Records stay in arrival order and are searched linearly by ssid in onGetSubChInfoKeyVal.
     */
    private val channelInfos = ArrayList<ChannelInfo>()

    /**
     * Entries persist across count events until clearChannelInfos runs, because each event only
     * overwrites the sids it carries.
     */
    private val onlineCounts = LongSparseArray<Int>()

    /**
     * Appends one parsed record per item and notifies no listener, unlike the sub-channel path.
     */
    fun onGetChInfoKeyVal(evt: SessEvent.ETGetChInfoKeyVal) {
        channelInfos.addAll(evt.chInfos.map {
            parseChannelInfo(it)
        })

        SLog.info(tag, "onGetChInfoKeyVal ${channelInfos.joinToString()}")
    }

    // Keys are the protocol's channel info item ids
    private fun parseChannelInfo(keyVal: SessEvent.ChInfoKeyVal): ChannelInfo {
        // Numeric fields fall back when their text does not parse: ssid and parentSid to 0, style
        // and order from 0, guestMaxTxtLen to 150; hasPassword is true for any text other than
        // "0", isReception only for exactly "1".
        return ChannelInfo(
                keyVal.getStrVal(257).bytesToString().toLongOr(0L),
                keyVal.getStrVal(256).bytesToString(),
                ChannelStyle.fromValue(keyVal.getStrVal(275).bytesToString().toIntOr(0)),
                keyVal.getStrVal(274).bytesToString() != "0",
                keyVal.getStrVal(292).bytesToString(),
                keyVal.getStrVal(262).bytesToString().toLongOr(0L),
                keyVal.getStrVal(8196).bytesToString(),
                keyVal.getStrVal(290).bytesToString().toIntOr(0),
                keyVal.getStrVal(293).bytesToString() == "1",
                keyVal.getStrVal(295).bytesToString().toIntOr(150)
        )

    }

    fun onGetSubChInfoKeyVal(evt: SessEvent.ETGetSubChInfoKeyVal) {
        evt.chInfos.forEach { chInfo ->
            val ssid = chInfo.getStrVal(257).bytesToString().toLongOr(0L)
            val existing = channelInfos.find { it.ssid == ssid }
            if (existing != null) {
                // Only keys present in this item are overwritten; ssid and parentSid are vals, so
                // they keep the values from when the record was first parsed.
                val strVal = chInfo.strVal
                for (index in 0 until strVal.size()) {
                    when (strVal.keyAt(index)) {
                        256 -> {
                            existing.name = strVal.valueAt(index).bytesToString()
                        }
                        275 -> {
                            existing.style = ChannelStyle.fromValue(
                                    strVal.valueAt(index).bytesToString().toIntOr(0))
                        }
                        274 -> {
                            existing.hasPassword = strVal.valueAt(index).bytesToString() != "0"
                        }
                        292 -> {
                            existing.logo = strVal.valueAt(index).bytesToString()
                        }
                        262 -> {
                            strVal.valueAt(index).bytesToString().toLongOr(0L)
                        }
                        8196 -> {
                            existing.templateId = strVal.valueAt(index).bytesToString()
                        }
                        290 -> {
                            existing.order = strVal.valueAt(index).bytesToString().toIntOr(0)
                        }
                        293 -> {
                            existing.isReception = strVal.valueAt(index).bytesToString() == "1"
                        }
                        295 -> {
                            existing.guestMaxTxtLen = strVal.valueAt(index).bytesToString().toIntOr(150)
                        }
                    }

                }
                SLog.info(tag, "onGetSubChInfoKeyVal update $existing")
                // The listener receives the cached instance itself, already updated in place.
                Transfer.getImpl(ChannelApiCallback.SubChannelInfoChange::class.java).onSubChannelInfoChange(existing)
            } else {
                // Unknown ssid: the item is parsed in full, listeners are notified, and only then
                // is the record appended to the cache.
                val new = parseChannelInfo(chInfo)
                SLog.info(tag, "onGetSubChInfoKeyVal create $new")
                Transfer.getImpl(ChannelApiCallback.SubChannelInfoChange::class.java).onSubChannelInfoChange(new)
                channelInfos.add(new)
            }
        }
    }

    fun onOnlineCount2(evt: SessEvent.ETSessOnlineCount) {
        if (evt.mSuccess) {
            // Merges rather than replaces: a cache of {1:5, 2:7} and an event of {2:9, 3:1} give
            // {1:5, 2:9, 3:1}.
            evt.mSidAndOnLineCntArray.keys.forEach {
                onlineCounts.put(it, evt.mSidAndOnLineCntArray[it])
            }

            SLog.info(tag, "onOnlineCount $onlineCounts")
            // Hands over the cached map itself, so the listener sees every sid merged so far, not
            // only those in this event.
            Transfer.getImpl(ChannelApiCallback.OnlineCount::class.java).onOnlineCount(onlineCounts)
        } else {
            // A failed event leaves the cached counts untouched and fires no callback.
            SLog.warn(tag, "onOnlineCount not success")
        }

    }

    fun sendGetSubChannelInfo(ver: Long, subSids: LongArray, isGetAll: Boolean, requestBitMap: ShortArray?) {
        SLog.info(tag, "sendGetSubChannelInfo $subSids $isGetAll $requestBitMap")
        SessRequest.SessGetSubChInfoReq(ver, subSids, isGetAll, requestBitMap).let {
            // With no session the safe call skips sending, so the request is dropped without any
            // error or log beyond the line above.
            ChannelApi.session?.sendRequest(it)
        }
    }

    /**
     * Resets both caches without notifying any listener; a listener still holding the counts map
     * sees it emptied.
     */
    fun clearChannelInfos() {
        channelInfos.clear()
        onlineCounts.clear()
    }

    data class ChannelInfo(
            val ssid: Long,
            var name: String,
            var style: ChannelStyle,
            var hasPassword: Boolean,
            var logo: String,
            val parentSid: Long,
            var templateId: String,
            var order: Int,
            var isReception: Boolean,
            var guestMaxTxtLen: Int
    )
}
