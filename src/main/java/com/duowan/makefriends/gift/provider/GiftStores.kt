/*
 * Parses gift-list acknowledgements on a TaskScheduler handler named "Gift" and keeps the gifts
 * per channel. doInBackground decodes the JSON. If the ack has no gifts, it is replaced by the
 * channel's cached file, and any non-empty ack overwrites that file. onSuccess records md5Version,
 * stores the list and passes it to other modules depending on appId and channel. For a few
 * channels it also merges the list into giftInfoMap, which giftInfoLiveData publishes, while
 * package gifts live in a separate map filled only by putPackageGifts.
 */
package com.duowan.makefriends.gift.provider

import android.os.Handler
import android.text.TextUtils
import com.alibaba.fastjson.TypeReference
import com.duowan.makefriends.common.provider.gift.data.GiftInfo
import com.duowan.makefriends.common.provider.gift.data.GiftRank
import com.duowan.makefriends.common.provider.gift.data.PackageGiftInfo
import com.duowan.makefriends.common.provider.voiceroom.IVoiceRoomGiftProvider
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomGiftProvider
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.repository.FileHelper
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.json.JsonHelper
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.gift.IGift
import com.duowan.makefriends.gift.data.GiftListAck
import com.silencedut.taskscheduler.Task
import com.silencedut.taskscheduler.TaskScheduler

class GiftStores {

    val giftInfoLiveData = SafeLiveData<Map<Long, GiftInfo>>()
    /**
     * Accumulates gifts keyed by propsId across loadChannelGifts calls, and this same map instance
     * is what giftInfoLiveData publishes.
     */
    private val giftInfoMap: MutableMap<Long, GiftInfo> = LinkedHashMap()


    //渠道Id, 礼物列表
    private val giftsByChannel: MutableMap<Int, List<GiftInfo>> = LinkedHashMap()

    //渠道ID, 专属礼物列表
    private val packageGiftsByChannel: MutableMap<Int, List<PackageGiftInfo>> = LinkedHashMap()

    /**
     * Holds per-channel MD5 values; resetMd5 reloads them with loadChannelMd5s and getMd5 reads
     * them through getCachedContent.
     */
    private var giftInfoBean: GiftChannelsMD5Bean = GiftChannelsMD5Bean()

    /**
     * Nullable, so parseGiftList does nothing at all when no handler is provided.
     */
    private var handler: Handler? = TaskScheduler.provideHandler("Gift")

    fun resetMd5() {
        giftInfoBean.loadChannelMd5s()
    }

    fun getMd5(userChannel: Int): String {
       return  giftInfoBean.getCachedContent(userChannel)
    }

    /**
     * 处理礼物信息
     */
    fun parseGiftList(ackJson: String) {
        handler?.post(object : Task<GiftListAck?>() {
            override fun doInBackground(): GiftListAck? {
                var listAck = JsonHelper.fromJson(ackJson, GiftListAck::class.java)
                // True when parsing failed or propsList is null or empty; a failed parse leaves
                // usedChannel unknown, so listAck stays null and onSuccess applies nothing.
                if (listAck?.propsList?.isEmpty() != false) {
                    SLog.i("GiftStores", "usedCache parseGiftConfig")
                    listAck = listAck?.usedChannel?.let {
                        JsonHelper.fromJson(
                            FileHelper.readFileContent(
                                "gift",
                                GiftChannelsMD5Bean.getCacheFileName(it)
                            ), GiftListAck::class.java
                        )
                    }
                } else {
                    // Only a non-empty ack overwrites the cache file, so an empty reply never
                    // replaces the last stored list for that channel.
                    listAck?.let {
                        FileHelper.saveObject(
                            "gift",
                            GiftChannelsMD5Bean.getCacheFileName(it.usedChannel),
                            ackJson
                        )
                    }
                }

                listAck?.apply {
                    SLog.i(
                        "GiftStores",
                        "receive gift list," +
                                "usedChannel %s " +
                                ",json length=%d " +
                                ",gift size %s",
                        usedChannel, ackJson.length, propsList.size
                    )

                    // Icon URLs are resolved against urlPrefix only when appId is 19 and
                    // usedChannel is not 61; other acks keep desc unchanged.
                    if (appId == 19) {
                        if (usedChannel != 61) {
                            propsList.forEach {
                                it?.desc?.parseIconUrl(urlPrefix)
                            }
                        }
                    }
                }
                return listAck
            }

            override fun onSuccess(listAck: GiftListAck?) {
                listAck?.run {
                    giftInfoBean.putMd5(usedChannel, md5Version)
                    // dispatchGiftList must run before loadChannelGifts because it stores
                    // propsList in giftsByChannel, which loadChannelGifts then reads; in the
                    // reverse order the merge would see the previous list or an empty one.
                    dispatchGiftList(this)
                    loadChannelGifts(usedChannel)
                }

            }

        })
    }

    private fun dispatchGiftList(ack: GiftListAck?) {
        ack?.apply {
            putChannelGifts(usedChannel, propsList)
            // With appId 19, channel 61 goes to the voice-room provider and any other channel
            // triggers updateXhRoomGift; for other appIds, channels 41 and 45 both reach
            // updatePkGiftData with 41 as the channel argument.
            if (ack.appId == 19) {
                ack.propsList?.let { parseGiftMoreInfo(it) }
                if (usedChannel == 61) {
                    Transfer.getImpl(IVoiceRoomGiftProvider::class.java)
                        .roomGiftFetched(ack.propsList)
                } else {
                    Transfer.getImpl(IXhRoomGiftProvider::class.java).updateXhRoomGift()
                }
            }else if(ack.usedChannel == 41 || ack.usedChannel == 45){
                Transfer.getImpl(IGift::class.java).updatePkGiftData(ack.propsList, 41)
            }
        }
    }

    private fun parseGiftMoreInfo(result: List<GiftInfo>) {
        // Runs asynchronously on TaskScheduler, so the provider calls in dispatchGiftList can
        // happen before giftRanks is filled; entries with an empty effectList keep their existing
        // giftRanks.
        TaskScheduler.execute(Runnable {
            for (i in result.indices) {
                if (!TextUtils.isEmpty(result[i].desc?.effectList)) {
                    result[i].desc.giftRanks = JsonHelper.fromJson(
                            result[i].desc.effectList,
                            object : TypeReference<List<GiftRank>>() {}.type
                    )
                }
            }
        })

    }

    /**
     * 只加载下面几个渠道的礼物。 其他需要的时候加载
     */
    private fun loadChannelGifts(channelId: Int) {
        // Only channels 55, 57 and 59 feed giftInfoMap, and the other channels stay only in
        // giftsByChannel; a later gift with the same propsId overwrites the earlier entry.
        when(channelId){
            55,
            57,
            59->{
                val gifts = getChannelGifts(channelId)
                gifts.forEach {
                    giftInfoMap[it.propsId.toLong()] = it
                }
                giftInfoLiveData.setValueIfActive(giftInfoMap)
            }
        }

    }


    fun putChannelGifts(channelId: Int, gifts: List<GiftInfo>) {
        giftsByChannel[channelId] = gifts
    }

    fun getChannelGifts(channelId: Int) = giftsByChannel[channelId]?: arrayListOf()

    /**
     * Scans channels in insertion order and returns the first gift whose propsId matches, or null
     * if none does.
     */
    fun findGiftById(propsId:Long): GiftInfo? {
        giftsByChannel.values.forEach {
            it?.forEach { giftInfo ->
                if (giftInfo.propsId.toLong() == propsId) {
                    return giftInfo
                }
            }
        }
        return null
    }

    fun putPackageGifts(channelId: Int, gifts: List<PackageGiftInfo>) {
        packageGiftsByChannel[channelId] = gifts
    }

    fun hasPackageGift(channelId: Int, giftId: Long): Boolean {
        packageGiftsByChannel[channelId]?.forEach {
            if (it.propsId.toLong() == giftId) {
                return true
            }
        }
        return false
    }

    fun getPackageGifts(channelId: Int) = packageGiftsByChannel[channelId]?: arrayListOf()
}
