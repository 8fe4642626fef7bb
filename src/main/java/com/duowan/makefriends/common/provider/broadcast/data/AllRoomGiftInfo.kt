package com.duowan.makefriends.common.provider.broadcast.data

/**
 * One full-service (all rooms) gift broadcast: who sent which gift to whom, and the room to jump
 * to from the marquee (sid/ssid/vid, or the room id and type).
 */
class AllRoomGiftInfo {
    var senderUid: Long = 0
    var senderName: String = ""
    var receiverUid: Long = 0
    var receiverName: String = ""
    var giftId: Long = 0
    var giftCount: Long = 0
    var sendTime: Long = 0
    var timestamp: Long = 0
    var bgUrl: String = ""
    var jumpUrl: String = ""
    var title: String = ""
    var subtitle: String = ""
    var remark: String = ""
    var amount: Long = 0
    var count: Long = 0
    var rank: Long = 0
    var duration: Long = 0
    var sid: Long = 0
    var ssid: Long = 0
    var vid: Long = 0
    var roomId: Long = 0
    var roomType: String? = null
    var kxdRoomId: Long = 0
    var kxdRoomType: Long = 0
    var roomPlatform: String = ""

    override fun toString(): String {
        return "AllRoomGiftInfo(senderUid=$senderUid, receiverUid=$receiverUid, giftId=$giftId, giftCount=$giftCount, sendTime=$sendTime, sid=$sid, ssid=$ssid, vid=$vid)"
    }
}
