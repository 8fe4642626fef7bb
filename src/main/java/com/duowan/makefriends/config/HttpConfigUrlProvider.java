/*
 * Builds the HTTP addresses the app uses to fetch remote JSON configs and H5 pages, each switched
 * between a production host and a "-test" host by the shared static flag mIsFormalServer. Most
 * getters pass one key constant to getConfigUrl, which puts the key into the id query parameter of
 * one JSON endpoint and appends a debug suffix off production. The other getters fill a host
 * template with an empty or "-test" suffix plus a path, uid or game parameters. The flag is read
 * on every call, so it must be set before URLs are built, and URLs built earlier keep their old
 * environment.
 */
package com.duowan.makefriends.config;

import android.util.Log;

import nativemap.java.NativeMapModel;

public class HttpConfigUrlProvider {
    private static final String  TAG = "HttpConfigUrlProvider";

    /**
     * Public keys like this one are config ids for getConfigUrl, reached through a getter below or
     * passed by callers directly; the string value, not the constant name, is what reaches the
     * server.
     */
    public static final String WEREWOLF_ACTIVITY_ENTRANCE = "werewolfActivityEntrance";
    public static final String WEREWOLF_ACTIVITY_ENTRANCE_V2 = "werewolfActivityEntranceV2";
    public static final String WEREWOLF_ROLE_DEATH_RECHARGE = "roleDeathRecharge";
    public static final String WEREWOLF_MAIN_PAGE_POPUPAD = "werewolfMainpagePopupAd";
    public static final String WEREWOLF_FEEDBACK_CONFIG = "iOSFeedbackConfig";
    public static final String WEREWOLF_ALIPAY_PACKET = "wolfAlipayPacketConfig";
    public static final String BOSS_ID_ANDROID_WEREWOLF_CONFIG = "AndroidWerewolfConfig";
    public static final String WEREWOLF_RECHARGE_BANNER = "rechargeBanner";
    // 狼人皮肤pk游戏配置
    public static final String WOLF_GAME_THEME_CONFIG  = "WolfGameThemeConfig";
    // 狼人皮肤配置
    public static final String WerewolfThemeUrl = "WerewolfThemeUrl";

    public static final String WEREWOLF_COMMON_SOUND_CONFIG = "werwolfCommonSoundConfig";

    public static final String WEREWOLF_JUDGE_SOUND_CONFIG = "werwolfCustomJudgeSoundConfig";

    public static final String WEREWOLF_DIVERSION = "diversionConfig";

    public static final String ANSWER_POSITION_CONFIG = "AnswerQuestionGamePosition";

    public static final String WW_GIFT_WISH_TIP = "GiftWishTip";

    public static final String WEREWOLF_ROOKIE = "wolfGameBeginVideoConfigv2";

    /**
     * Environment switch read by every URL builder here: true selects production hosts and no
     * debug suffix, false selects the "-test" hosts and the debug suffix. It is public, mutable
     * and unsynchronized, so set it once at startup before any URL is requested.
     */
    public static boolean mIsFormalServer = true;

    public static final String ACT_ENTRANCE_LIST = "Act_Entrance";

    /**
     * Fixed address, like USER_AGREEMENT, and not switched by mIsFormalServer, unlike the
     * template-based getters below.
     */
    public static final String HTTP_LANGRENSHA_YY_COM_A_GUIDE_INDEX_HTML = "http://langrensha.site.example/a/guide/index.html";

    private static final String NIGHT_TEASE = "androidNightTease";

    public static final String USER_AGREEMENT = "https://zc.site.example/license_mobhlddd.html";
    private static final String REQUEST_IM_URL_TOKEN_DISABLE = "imUrlSupportToken";

    public static final String STAR_SHINE_CONFIG = "starShinePrivilegeConfig";

    // 娱蜜消息快速输入文本
    public static final String IM_FAST_INPUT_TEXT = "IMMsgQuickSendText";

    //首页广告图片
    public static final String HOME_BANNER = "HomeBanner";

    //亲密关系 规则h5
    private static final String MSG_INTIMACY_H5_RULE = "http://hl%s.site.example/a/intimate/index.html?targetUid=%d";

    /**
     * 狼人杀皮肤框及详情配置
     */
    public static final String HOME_PAGE_SKIN_CONFIG = "HomePageSkinConfig";

    /**
     *  变身卡分享引导
     */
    public static final String Share_Third_Add_Friend= "Share_Third_Add_Friend";

    /**
     * pk游戏对局系统消息 配置
     */
    public static final String PK_GAME_SYSTEM_MSG = "pkGameSystemMsgConfig";
    /**
     * Template for every config fetch: the single %s receives the key verbatim, without URL
     * encoding, so keys must stay plain identifiers like the constants here.
     */
    private static final String JSON_CONFIG_FORMAT = "https://fts.site.example/xconfig/json?id=%s&p=xh";
    private static final String ADVERTISEMENT_URL = "splashViewAd";
    private static final String WEREWOLF_AUDIO_CONFIG = "werewolfConfig";
    private static final String WEREWOLF_SPLASH_TIPS = "WerewolfSplashTips";
    private static final String WEREWOLF_CREATEGAME_SHARE = "WerewolfCreateGameShare_New";
    private static final String WEREWOLF_MAINPAGE_CONFIG = "WerewolfMainPageConfigAndroid";
    public static final String Werewolf_Same_GAME_Players = "Werewolf_Same_GAME_Players";
    private static final String PK_GAME_LIST_ENTR_CONFIG = "PKGameListEntrConfig";//pk游戏列表中游戏的入口配置

    /**
     * PK 匹配中顶部提示语配置
     */
    public static final String PK_MATCHING_TIPS = "PKMatchingTips";

    /*
     * PK 匹配成功点击前收藏语录配置
     */
    public static final String PK_MATCHING_SUCCESS_TIPS = "pkMatchingSuccessTips";

    /**
     * jsapi拦截配置
     */
    public static final String PK_JSENGINE_CONFIG = "PKJSEngineInterceptConfig";

    /**
     * 配置和展示各个pk玩法游戏音效公共配置
     */
    public static final String PK_GAME_AUDIO_CONFIG = "pkEmotionGameSoundConfig";

    /**
     * 配置和展示各个pk玩法游戏结果公共配置
     */
    public static final String PK_GAME_RESULT_CONFIG = "PKGameResultConfig";
    /** The PK result page's A/B switch ({"bTestEnable": bool}); key named after its getter. */
    public static final String PK_GAME_RESULT_AB_TEST_CONFIG = "PKGameResultAbTestConfig";

    /**
     * 测试、正式环境的切换后缀
     */
    private static final String TEST_SERVER_APPEND = "&debug=true";

    public static final String APP_UPDATE_CONFIG = "appUpdateConfig";

    /**
     * 对阵结束结果页面，‘分享’分享文案以及分享图配置
     */
    public static final String SHARE_TEXT_AND_PIC_CONFIG = "shareTextAndPicConfig";

    /**
     * Host-only template whose %s takes "" or "-test"; getWerewolfH5UrlByEvn appends the path
     * afterwards rather than through the format.
     */
    private static final String WEREWOLF_H5_COMMON_HOST = "http://langrensha%s.site.example";
    //互联web
    private static final String HL_WEB_HOST = "http://hl%s.site.example%s";
    /**
     * Passed to getWerewolfH5UrlByEvn, so it must begin with "/" to join the host correctly.
     */
    private static final String TRIBE_COMPETITION_RANK_PATH = "/a/grouprace/rank.html";

    /**
     * The first placeholder takes the environment suffix, the second the path that
     * getXHWebUrlByEvn inserts after the host.
     */
    private static final String WEREWOLF_XH_WEB_HOST = "http://xh-web%s.site.example%s";
    private static final String WEREWOLF_INVITE_REWARD = "/a/invite/myInvite.html";
    public static final String WWActivityGift = "WW_Activity_Gift";

    /**
     * 变身卡展示结果分享配置
     */
    public static final String FACEDANCE_RESULT_SHARE_CONFIG = "FacedanceResultShareConfig";
    /**
     * The %s takes the environment suffix and the %d takes the uid, so the argument must be an
     * integer type; getUserInfoUrl passes a long.
     */
    private static final String UERINFO_FORMAT = "http://xh-web%s.site.example/xh_userinfo/avatar/status?uid=%d";
    //住持砸蛋配置
    public static final String BARRAGE_PK_WAIT = "Barrage_PK_Wait";

    //狼人早午晚安
    public static final String WEREWOLF_DIALECT_BG = "werwolfDialectBg";

    /**
     * 合作模式积分排行url
     */
    public static final String COOPERATION_RANK_URL = "http://hl%s.site.example/a/scorerank/index.html?gameId=%s&players=%d,%d";

    /**
     * 同屏惩罚配置
     */
    public static final String SAME_SCREEN_PUNISH_CONFIG = "sameScreenPunish";

    public static final String WEREWOLF_SOUND_CONFIG = "werwolfSoundConfig";
    /**
     * Contains a %d, so it is not a usable key as it stands: callers must format it with an
     * integer first and pass the result to getConfigUrl.
     */
    public static final String WEREWOLF_SOUND_CONFIG_DIALECT = "werwolfSoundConfigDialect%d";
    public static String getWerewolfSoundConfigUrl(){
        return getConfigUrl(WEREWOLF_SOUND_CONFIG);
    }

    public static String getAdvertisementUrl() {
        return getConfigUrl(ADVERTISEMENT_URL);
    }

    public static String getWerewolfSplashTipsUrl(){
        return getConfigUrl(WEREWOLF_SPLASH_TIPS);
    }

    public static String getWerewolfWerewolfCreateGameShareUrl(){
        return getConfigUrl(WEREWOLF_CREATEGAME_SHARE);
    }

    public static String getRequestImUrlTokenDisable() {
        return getConfigUrl(REQUEST_IM_URL_TOKEN_DISABLE);
    }

    public static String getNightTeaseSettingUrl() {
        return getConfigUrl(NIGHT_TEASE);
    }

    public static String getWerewolfAudioConfig() {
        return getConfigUrl(WEREWOLF_AUDIO_CONFIG);
    }

    public static String getWolfGameThemeConfig() {
        return getConfigUrl(WOLF_GAME_THEME_CONFIG);
    }

    public static String getWerewolfSameGamePlayers() {
        return getConfigUrl(Werewolf_Same_GAME_Players);
    }

    public static String getWWGiftWishTip(){
        return getConfigUrl(WW_GIFT_WISH_TIP);
    }

    public static String getImFastInputText() {
        return getConfigUrl(IM_FAST_INPUT_TEXT);
    }

    public static String getHomeBanner() {
        return getConfigUrl(HOME_BANNER);
    }

    /**
     * Example: key "appUpdateConfig" gives the endpoint with id=appUpdateConfig&p=xh, and with
     * mIsFormalServer false the result also ends in &debug=true. A null key is formatted as the
     * text "null" rather than failing.
     */
    public static String getConfigUrl(String key) {
        StringBuilder builder = new StringBuilder();
        builder.append(String.format(JSON_CONFIG_FORMAT, key));
        if (mIsFormalServer) {
            return builder.toString();
        }

        return builder.append(TEST_SERVER_APPEND).toString();
    }

    public static String getUserInfoUrl(long uid) {
        // For uid 12345 on the test server this fills the -test host with uid=12345; the built URL
        // is also written to the debug log.
        String url = String.format(UERINFO_FORMAT, mIsFormalServer ? "" : "-test", uid);
        Log.d(TAG, "getUserInfoUrl:" + url);
        return url;
    }

    public static String getWerewolfMainpageConfig() {
        return getConfigUrl(WEREWOLF_MAINPAGE_CONFIG);
    }

    /**
     * Keys used inline here have no constant, so code outside this class can reach these configs
     * only through these getters.
     */
    public static String getGameMainPageConfig(){
        return getConfigUrl("GameMainPageConfigAndroid");
    }

    public static String getGameMainPageAndroid(){
        return getConfigUrl("GameMainPageAndroid");
    }

    public static String getSummerHolidayHeadConfig(){
        return getConfigUrl("wolfSummberPrivilege");
    }

    public static String getWerewolfMainPagePopupAdConfig(){
        return getConfigUrl(WEREWOLF_MAIN_PAGE_POPUPAD);
    }

    public static String getWerewolfActivityEntrance(){
        return getConfigUrl(WEREWOLF_ACTIVITY_ENTRANCE);
    }

    public static String getWerewolfActivityEntranceV2(){
        return getConfigUrl(WEREWOLF_ACTIVITY_ENTRANCE_V2);
    }

    public static String getWerewolfRoleDeathRecharge(){
        return getConfigUrl(WEREWOLF_ROLE_DEATH_RECHARGE);
    }

    /**
     * The url argument is appended unchanged after the host, so it must be a path starting with
     * "/"; a null argument is appended as the text "null".
     */
    public static String getWerewolfH5UrlByEvn(String url) {
        StringBuilder builder = new StringBuilder();
        builder.append(String.format(WEREWOLF_H5_COMMON_HOST, mIsFormalServer ? "" : "-test"));
        builder.append(url);
        return builder.toString();
    }

    /**
     * 获取亲密关系配置的H5 url
     *
     * @param uid 被邀请者uid
     */
    public static String getIntimacyH5UrlByUid(long uid) {
        // The uid becomes the targetUid query value; the two branches differ only in the host
        // suffix.
        return mIsFormalServer ? String.format(MSG_INTIMACY_H5_RULE, "", uid) : String.format(MSG_INTIMACY_H5_RULE, "-test", uid);
    }

    /**
     * The path fills the second placeholder, so it is placed as given right after the suffixed
     * host.
     */
    public static String getXHWebUrlByEvn(String url){
        return String.format(WEREWOLF_XH_WEB_HOST, mIsFormalServer ? "" : "-test",url);
    }

    public static String getHLWebUrlByEvn(String url){
        return String.format(HL_WEB_HOST, mIsFormalServer ? "" : "-test",url);
    }

    /**
     * 群落排行榜地址
     */
    public static String getTribeCompetitionRankUrl() {
        // On the test server this yields the -test H5 host followed by /a/grouprace/rank.html.
        return getWerewolfH5UrlByEvn(TRIBE_COMPETITION_RANK_PATH);
    }

    /**
     * 等待框砸蛋动画配置
     */
    public static String getBarragePkWait(){
        return getConfigUrl(BARRAGE_PK_WAIT);
    }

    public static String getInviteRewardUrl(){
        return getWerewolfH5UrlByEvn(WEREWOLF_INVITE_REWARD);
    }



    public static String getSignClearRedUrl(){
        // The uid is read from the native layer on each call, so the URL reflects the current user
        // rather than a cached value.
        long uid = NativeMapModel.myUid();
        String url;
        // Chooses between two literal hosts instead of a template, so it follows the same flag but
        // not the shared suffix template.
        if (mIsFormalServer) {
            url = "http://spy-web.site.example/pkReward/clearRed?uid=" + uid;
        } else {
            url = "http://spy-web-test.site.example/pkReward/clearRed?uid=" + uid;
        }
        return url;
    }

    public static String getShareThirdAddFriendUrl(){return  getConfigUrl(Share_Third_Add_Friend);}

    /**
     * 得到pk游戏列表游戏的入口配置
     */
    public static String getPkGameListEntrConfig() {return  getConfigUrl(PK_GAME_LIST_ENTR_CONFIG);}

    /**
     * 得到pk游戏得到结果展示配置
     */
    public static String getPKGameResultConfig() {return  getConfigUrl(PK_GAME_RESULT_CONFIG);}

    public static String getPkGameResultAbTestConfig() {
        return getConfigUrl(PK_GAME_RESULT_AB_TEST_CONFIG);
    }

    /**
     * 得到变身卡展示结果可分享配置
     */
    public static String getFacedanceResultShareConfig() {return  getConfigUrl(FACEDANCE_RESULT_SHARE_CONFIG);}

    /**
     * Fills four placeholders in order: environment suffix, subChannel as gameId, then uid1 and
     * uid2 joined by a comma; e.g. "g1", 10 and 20 give gameId=g1&players=10,20.
     */
    public static String getCooparationRankUrl(String subChannel, long uid1, long uid2){
        if(mIsFormalServer){
            return String.format(COOPERATION_RANK_URL,"",subChannel,uid1,uid2);
        }else{
            return String.format(COOPERATION_RANK_URL,"-test",subChannel,uid1,uid2);
        }
    }
}
