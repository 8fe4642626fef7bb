package com.duowan.makefriends.common.provider.xunhuan.data

/**
 * 类描述：数据模型
 */
class RoomBgData(
    //背景ID
    val themeId: Int,
    //背景类型 1：普通游戏、2：双人PK、3：四人PK、4：相聚
    val themeType: Int,
    //模板类型 1：其他房间模板 2：PK五分钟 3：PK六分钟
    val templateType: Int,
    //语聊房房间对应游戏ID
    private val rate: String,
    //背景小图省略域名
    val bgIcon: String,
    //背景名字
    val bgName: String,
    //背景地址
    val bgUrl: String,
    //标签名称
    val lableName: String,
    //标签图片
    val lableUrl: String,
    //麦位背景图
    private val seatIcon: String,
    //背景过期时间戳 -1表示永久
    private val expireTimestamp: Long,//单位秒
    //是否是当前使用的背景
    val isUsing: Boolean
) {

    /**
     * RoomBgData is not a data class, so equality is identity; this toString also prints the
     * private fields for logs.
     */
    override fun toString(): String {
        return "RoomBgData(themeId=$themeId, themeType=$themeType, templateType=$templateType, rate='$rate', bgIcon='$bgIcon', bgName='$bgName', bgUrl='$bgUrl', lableName='$lableName', lableUrl='$lableUrl', seatIcon='$seatIcon', expireTimestamp=$expireTimestamp, isUsing=$isUsing)"
    }
}
