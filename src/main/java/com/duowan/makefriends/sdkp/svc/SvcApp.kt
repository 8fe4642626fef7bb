/*
 * Lists the service apps as enum constants, and each constant carries separate ids for the dev,
 * product and test environments. Each constant keeps its own mutable environment, which starts as
 * Product. setCurrentEnvType changes which id getAppid returns. SvcApi calls setCurrentEnvType on
 * every registered app and then reads getCurrentAppId to subscribe and to match incoming data.
 * Because enum constants are single instances, that environment is shared process-wide by every
 * user of a constant. In every entry listed, the dev and test ids are equal.
 */
package com.duowan.makefriends.sdkp.svc

import com.duowan.makefriends.framework.svc.ISvcApp
import com.duowan.makefriends.framework.svc.SvcEnvType

/**
 * The constructor order is dev, product, test. For example, RelationAppId gives 10354 in Product
 * and 60054 in Dev or Test.
 */
enum class SvcApp constructor(private val dev: Int, private val product: Int, private val test: Int) : ISvcApp {
    XhRevenue(60257, 10604, 60257),
    MakeFriendsInfoAppId(60168, 10545, 60168),
    JMakeFriendsInfoAppId(60377, 10699, 60377),
    SmallRoomTemplateAppId(60087, 10381, 60087),
    SmallRoomAppId(60050, 10346, 60050),
    SmallRoomPluginAppId(60052, 10348, 60052),
    SmallPkRoomTemplateAppId(60323, 10654, 60323),
    RelationAppId(60054, 10354, 60054),
    RelationAppIdNew(60359, 10682, 60359),
    SmallRoomGiftAppId(60077, 10370, 60077),
    LocationAppId(60080, 10374, 60080),
    BillboardAppId(60079, 10373, 60079),
    kFansAppId(60081, 10375, 60081),
    FtsUserAppId(10372, 10369, 10372),
    ChatImAppId(60009, 10309, 60009),
    GiftAppId(10386, 30079, 10386),
    SmallRoomPlayAppId(60120, 10395, 60120),
    ChatFriendAppId(10306, 10306, 10306),
    SystemMessageAppId(10504, 10504, 10504),
    MakeFriendsAppId(10089, 10089, 10089),
    GiftBoxAppId(10034, 10034, 10034),
    AppCenterAppId(10343, 10343, 10343),
    WerewolfAppId(60145, 10525, 60145),
    WerewolfUserAppId(60158, 10540, 60158),
    FriendsCoinAppId(60203, 10556, 60203),
    XhGameAppId(10399, 10398, 10399),
    SpyAppId(60173, 10549, 60173),
    SpyDataId(60160, 10550, 60160),
    GuardDataId(60185, 10553, 60185),
    XhProxyAppId(60175, 10546, 60175),
    HighRiskAppId(60176, 10547, 60176),
    CompetitionAppId(10407, 10552, 10407),
    RoomStarAppId(60211, 10560, 60211),
    ActivityAppId(60215, 10565, 60215),
    GroupImAppId(60219, 10568, 60219),
    TakeTurnsAppId(60225, 10577, 60225),
    PKGameAppId(60232, 10579, 60232),
    WerewolfPluginAppId(60208, 10573, 60208),
    PKAppId(60234, 10581, 60234),
    PKInfoAppId(60233, 10582, 60233),
    IntimateAppId(60248, 10592, 60248),
    PKMetaStoreAppId(60278, 10624, 60278),
    PKLivingAppId(60280, 10621, 60280),
    TopRushAppId(60285, 10626, 60285),
    OnlineApp(60221, 10578, 60221),
    FullService(60291, 10630, 60291),
    PkSingleAppId(60286, 10628, 60286),
    KxdAppWebAppId(60292, 10631, 60292),
    ChatMessageAppid(31, 31, 31),
    NearbyAppId(60184, 10551, 60184),
    KxdHomeAppId(60314, 10648, 60314),
    KxdPopWindowsAppId(60318, 10653, 60318),
    XhTraceAppId(60308, 10642, 60308),
    KxdTaskAppId(60331, 10670, 60331),
    KxdCurrencyAppId(60332, 10669, 60332),
    KxdRoomAppId(60333, 10661, 60333),
    KxdGameRoomAppId(60334, 10662, 60334),
    PKxdMatchAppId(60335, 10664, 60335),
    PKxdGroupAppId(60329, 10658, 60329),
    PKxdCertificationId(60337, 10666, 60337),
    KxdUdpProxyAppId(60343, 10671, 60343),
    KxdActivityAppId(60346, 10673, 60346),
    PKxdCpRoomAppId(60349, 10674, 60349),
    KxdRelationship(60348, 10677, 60348),
    PKxdRoomAppId(60351, 10675, 60351),
    KxdRoomHomeId(60357, 10681, 60357),
    KxdLotteryAppId(60362, 10685, 60362),
    PKxdCheckInAppId(60361, 10686, 60361),
    KxdMoneyThiefAppId(60360, 10683, 60360),
    KxdFreezeAppId(60364, 10687, 60364),
    WeekStar(60356,10680,60356),

    NewBroadcast(60336, 10665, 60336),
    KxdSearchAppId(60374, 10697, 60374),
    XhIlligalReportId(60399, 10722, 60399),
    /**
     * All three ids are 0, so this constant reports 0 in every environment.
     */
    Unknown(0, 0, 0)
    ;

    /**
     * Per-constant state, so changing one app's environment leaves the others untouched.
     */
    private var currentEnvType = SvcEnvType.Product

    /**
     * Any environment other than the three named ones yields -1, which matches no registered id in
     * findAppById.
     */
    fun getAppid(): Int {
        return when (currentEnvType) {
            SvcEnvType.Dev -> dev
            SvcEnvType.Product -> product
            SvcEnvType.Test -> test
            else -> -1
        }
    }

    override fun getCurrentAppId(): Int {
        return getAppid()
    }

    override fun setCurrentEnvType(type: SvcEnvType) {
        currentEnvType = type
    }
}
