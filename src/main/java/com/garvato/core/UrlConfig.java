/*
 * Holds the client's network endpoints as mutable static strings, plus a few compile-time
 * constants, and lets one call switch most of them between three server environments. At class
 * initialisation each field takes its Product-side value, and many are built by joining a scheme,
 * EnvUriSetting.Product.getDataDomain() and a path. applyEnvironment picks applyDevEnvironment,
 * applyProductEnvironment or applyTestEnvironment by comparing its argument with the three
 * EnvUriSetting constants. Each of those methods overwrites only the fields it names and leaves
 * the rest as they are. applyTestEnvironment first runs applyDevEnvironment and then overrides
 * part of what it set, so Test is Dev plus a delta. Because no method resets every field, the
 * values readers see depend on which apply methods ran and in what order.
 */
package com.garvato.core;

/**
 * 客户端链接常量
 */
public class UrlConfig {

    /**
     * The five static final fields with literal values are compile-time constants, so javac copies
     * their text into every class that reads them. No apply method can assign them, and they stay
     * the same in Dev, Test and Product. Changing one means recompiling its readers, not just this
     * class.
     */
    public static final String statsBeaconUrl = "http://dataaq.streamco.example/b.gif";

    public static final String statsCGifUrl = "http://dataaq.streamco.example/c.gif";

    public static final String statsFGifUrl = "http://dataaq.streamco.example/f.gif";

    public static final String lotteryPageUrl = "http://m.streamco.example/act/lottery/mobileLottery2.html";

    /**
     * The value ends with an open uid parameter, so callers append the id straight after it.
     * Nothing here encodes the id, and appending an empty string sends an empty uid.
     */
    public static final String myIncomePageUrl = "http://m.streamco.example/earn/myIncome/money.html?uid=";

    /**
     * 推荐主播列表
     */
    public static String recommendEntLiveListUrl = "http://"
            + EnvUriSetting.Product.getDataDomain() + "/recommend/entLiveList";

    /**
     * 首页资讯列表
     */
    public static String indexInfoListUrl = "http://d.3g.streamco.example/index/v4/infoList";


    /**
     * 首页banner图列表
     */
    public static String bannerListUrl = "http://"
            + EnvUriSetting.Product.getDataDomain() + "/index/bannerList";
    /**
     * 首页入口、模块列表
     */
    public static String moduleListUrl = "http://"
            + EnvUriSetting.Product.getDataDomain() + "/index/moduleList";

    /**
     * 首页导航入口列表
     */
    public static String navInfoListUrl = "http://"
            + EnvUriSetting.Product.getDataDomain() + "/nav/v3/infoList";
    /**
     * 首页推荐列表
     */
    public static String liveListUrl = "http://"
            + EnvUriSetting.Product.getDataDomain() + "/data/liveList";

    /**
     * 首页推荐列表
     */
    public static String mobliveLiveListUrl = "http://"
            + EnvUriSetting.Product.getDataDomain() + "/moblive/data/liveList";

    /**
     * 文字按钮列表
     */
    public static String hypertextListUrl = "http://"
            + EnvUriSetting.Product.getDataDomain() + "/index/hypertextList";


    /**
     * Built at class init from the Product data domain. applyDevEnvironment rebuilds it from the
     * Test domain rather than the Dev one, applyProductEnvironment rebuilds it from the Product
     * domain, and applyTestEnvironment keeps Dev's value because it does not assign it.
     */
    public static String navTabsUrl = "http://"
            + EnvUriSetting.Product.getDataDomain() + "/nav/tabs";


    /**
     * Dev rebuilds this from the Dev data domain and Test does not override it, so under Test it
     * still points at the Dev domain. Only Product switches it back to the Product domain.
     */
    public static String liveNoticeUrl = "http://"
            + EnvUriSetting.Product.getDataDomain() + "/user/v4/liveNotice";


    /**
     * Each apply method assigns this from its own data domain: Dev from Dev, Test from Test and
     * Product from Product. Its value therefore follows the last apply call, whatever ran before
     * it.
     */
    public static String liveAnchorUrl = "http://"
            + EnvUriSetting.Product.getDataDomain() + "/channel/liveAnchor";
    /**
     * 更新封包数据接口
     */
    public static String updatePlfUrl = "http://updateplf.streamco.example";
    /**
     * 声明的URL
     */
    public static String declareUrl = "http://3g.streamco.example/notice/declare.html";

    /**
     * 高清Logo上传数据接口
     */
    public static String hdLogoUploadUrl = "https://uphdlogos.streamco.example/hdlogo";

    /**
     * 客户端统计
     */
    public static String clientReportUrl = "http://clientreport.streamco.example/v1";
    /**
     * 分享用户的URL格式(传递两个参数,分别是用户的id,发现音乐的id)
     */
    public static String userShareUrlFormat = "http://clips.3g.streamco.example/share/u/{1}/g/{2}";
    /**
     * 分享下载介绍的链接(传递一个参数)
     */
    public static String downloadShareUrlFormat = "http://www.streamco.example/share/d/{1}";
    /**
     * 话题的URL构造
     */
    public static String topicUrlFormat = "http://clips.3g.streamco.example/ugc/topic/{1}";
    /**
     * 请求统计
     */
    public static String phoneClientReportUrl = "http://report.m.streamco.example/entPhoneClientReport.action";

    /**
     * 手机、PC端通用数据采集接口
     */
    public static String dataCollectUrl = "http://q.m.streamco.example/datasource_web/collect.action";

    /**
     * 开放直播页面地址
     */
    public static String liveUserUrl = "http://m.streamco.example/live/u";
    /**
     * mood 首页 MoodIndexUrl
     */
    public static String moodIndexUrl = "http://m.vip.streamco.example/mood/index";

    /**
     * 梦工厂美言的接口
     */
    public static String dreamMessageOperateUrl = "http://www.dreamhall.example/dream/web/messageOperate.action";

    /**
     * 流量包查询接口
     */
    public static String flowpackStatusUrl = "http://plugin.3g.streamco.example/flowpackV2/getIndividualStatus";

    /**
     * 联通流量包接口，只返回流量包URL
     */
    public static String flowpackUnicomUrl = "http://plugin.3g.streamco.example/flowpackV2/unicom/index";

    /**
     * iap页面url
     */
    public static String iapListUrlFormat = "http://iap.proxy.streamco.example/iap_list.php?app_id=%s&v=%s";

    /**
     * 从bbs获取贴吧头像的接口URL
     */
    public static String bbsMobileUrl = "http://bbs.dreamhall.streamco.example/mobile_m.php";

    /**
     * 梦工厂小助手数据数拉取
     */
    public static String dreamMessageNumUrl = "http://dreamhall.streamco.example/dream/mobile/messageNum.action";

    /**
     * 梦工厂相册推荐视频数据拉取
     */
    public static String dreamVideosByIdUrl = "http://www.dreamhall.example/dream/web/getVideosById.action";

    /**
     * 梦工厂相册推荐视频列表点赞
     */
    public static String batchLovesUrl = "http://www.dreamhall.example/dream/web/batchLoves.action";

    /**
     * 梦工厂点击点赞接口
     */
    public static String loveIncrementUrl = "http://www.dreamhall.example/dream/web/loveIncV2.action";

    /**
     * 梦工厂点赞总数获取接口
     */
    public static String getLoveUrl = "http://www.dreamhall.example/dream/web/getLoveV2.action";

    /**
     * This field and the two noble fields below it are moved to another host by
     * applyDevEnvironment and restored by applyProductEnvironment. applyTestEnvironment keeps
     * Dev's values because it calls Dev and never reassigns them.
     */
    public static String nobleIndexUrl = "http://m.streamco.example/ents/noble/nobleIndex.action";//noble_首页

    public static String channelNobelUrl = "http://m.streamco.example/ents/noble/channelNobel.action";//个人中心开通贵族链接

    public static String reNobleIndexUrl = "http://m.streamco.example/ents/noble/renobleIndex.action";

    /**
     * 3g接入所有appid配置文件
     */
    public static String appIdConfigUrl = "https://res.3g.streamstatic.example/config/m/android/appid.json";

    /**
     * 3gGuesscfg
     */
    public static String guessConfigUrl = "http://res0.3g.streamstatic.example/config/m/android/act/guess_201412.json";

    /**
     * 移动端首页地址
     */
    public static String mobileHomeUrl = "http://3g.streamco.example";

    /**
     * 其他楼层开关(响铃)
     */
    public static String otherSwitchInfoUrl = "http://"
            + EnvUriSetting.Product.getDataDomain() + "/switch/info?typeKey=other";

    /**
     * 开关信息
     */
    public static String switchInfoUrl = "http://"
            + EnvUriSetting.Product.getDataDomain() + "/switch/info";

    /**
     * 推荐频道列表
     */
    public static String bundleInfoUrl = "http://"
            + EnvUriSetting.Product.getDataDomain() + "/bundle/info";

    /**
     * 闪屏推广信息的
     */
    public static String splashInfoUrl = "http://"
            + EnvUriSetting.Product.getDataDomain() + "/splash/info";

    /**
     * 搜索热词
     */
    public static String searchHotUrl = "http://"
            + EnvUriSetting.Product.getDataDomain() + "/search/hot";
    /**
     * 搜索tab
     */
    public static String searchTabUrl = "http://"
            + EnvUriSetting.Product.getDataDomain() + "/search/tab";
    /**
     * 搜索推荐内容
     */
    public static String searchRecommendUrl = "http://"
            + EnvUriSetting.Product.getDataDomain() + "/search/recommend";

    /**
     * Unlike searchRecommendV3Url, which ends with a bare question mark so callers can append
     * parameters straight after it, this value has no query part. Dev and Test build both fields
     * from the Test data domain, and Product builds them from the Product one.
     */
    public static String searchRecommendV2Url = "http://"
            + EnvUriSetting.Product.getDataDomain() + "/search/v2/recommend";

    /**
     * IM模块 搜索推荐 V3
     */
    public static String searchRecommendV3Url = "http://"
            + EnvUriSetting.Product.getDataDomain() + "/search/v3/recommend?";

    /**
     * 意见反馈
     */
    public static String feedbackUrl = "http://dm.streamco.example/feedback?app=4&type=1";

    /**
     * 应用盒子
     */
    public static String appBoxUrl = "http://ws.3g.streamco.example/app/appBoxV3.html";


    /**
     * No apply method assigns this field, so it keeps its class-init value in every environment.
     * idolBaseUrl holds the same host without the trailing slash, so code that joins a path has to
     * pick the field that matches whether its path starts with a slash.
     */
    public static String idolHomeUrl = "http://idol.streamco.example/";

    /**
     * 梦工厂入口文案
     */
    public static String enterTxtUrl = "http://www.dreamhall.example/dream/mobile/getDreamhallEnterTxt.action";

    /**
     * 个人签到记录
     */
    public static String signInRecordsUrl = "http://ws.3g.streamco.example/signIn/records.html";

    /**
     * 主播签到记录
     */
    public static String signInAnchorRecordsUrl = "http://ws.3g.streamco.example/signIn/records4anchor.html";

    /**
     * 签到排行榜
     */
    public static String signInRankingsUrl = "http://ws.3g.streamco.example/signIn/rankings.html";

    /**
     * Each of the four sign-in page fields is moved to another host by Dev and back by Product,
     * and Test keeps Dev's host. Their paths are the same in every environment; only the host
     * changes.
     */
    public static String signInAnchorRankingsUrl = "http://ws.3g.streamco.example/signIn/rankings4anchor.html";

    /**
     * 公会api数据报表
     */
    public static String guildStaticReportUrl = "http://m.streamco.example/ents/guildStaticDataReport.action?";
    /**
     * 在直播搜索频道可能也会关注
     */
    public static String liveSearchRecommendUrl = "http://"
            + EnvUriSetting.Product.getDataDomain() + "/live/search/recommend?from=android";
    /**
     * 获取登陆token链接
     */
    public static String thirdLoginTokenUrl = "https://thirdlogin.streamco.example/open/xtokenlogin.do?callbackurl=&ticket_flag=1";

    /**
     * 获取kfpost链接
     */
    public static String kfPostUrl="http://3g.kf.streamco.example/post";

    /**
     * No apply method reassigns this field, so reports go to the same endpoint whichever
     * environment is active.
     */
    public static String userFeedbackUrl = "http://reportplf.streamco.example/userFeedback";

    /**
     * 读取feedback.json的链接
     */
    public static String feedbackJsonUrl = "http://res.3g.streamco.example/feedback/m/android/feedback.json";

    /**
     * 上报网络诊断日志url
     */
    public static String warClogUrl = "http://war.statsplatform.example/sjapp.clog";
    
    /**
     * 绑定第三方账号页面
     */
    public static String thirdLoginBindUrl = "https://thirdlogin.streamco.example/open/thirdloginBind.do?oauth_url=&display=mobile";
    
    /**
     * 安卓主播Tab栏及资源配置文件链接
     */
    public static String mobileAnchorTabUrl = "http://star.m.streamstatic.example/star/mobile/interf/mobileAnchorTabJsonData";
    
    /**
     * 游戏频道配置文件
     */
    public static String gameConfigUrl = "https://res.3g.streamco.example/game/m/android/game.json";
    
    /**
     * 百科详情链接
     */
    public static String baikeShowUrl = "http://artist.streamco.example/star/api/getBaikeShowByUid.action";
    
    /**
     * 百科条目链接
     */
    public static String artistWikiUrl = "http://artist.streamco.example/wiki/";
    
    
    /**
     * 闪屏v2 首页
     */
    public static String splashV2InfoUrl = "http://"
            + EnvUriSetting.Product.getDataDomain() +"/splash/v2/info";
    
    /**
     * 闪屏v3
     */
    public static String splashV3InfoUrl = "http://"
            + EnvUriSetting.Product.getDataDomain() + "/splash/v3/info";


    /**
     * 梦工厂蝴蝶结url
     */
    public static String bowknotIndexUrl = "http://dreamhall.gameportal.example/bowknot/mobile/index.html";


    /**
     * 图文 群 基础配置 */
    public static String messageTypeUrl =	"http://res.3g.streamstatic.example/message/m/android/messageTypeV5.json";

    /**
     * Class init and Product build this from the Product domain and Dev builds it from the Dev
     * domain. Test then overrides Dev's value with the Test domain, so each of the three
     * environments gets its own host here.
     */
    public static String messageQueryUrl =  "http://"
            + EnvUriSetting.Product.getDataDomain() + "/message/v2/query";


    /**
     * 猜你喜欢
     */
    public static String guessYouLikeUrl =  "http://"
            + EnvUriSetting.Product.getDataDomain() + "/index/youLike";


    //---------------------------------------专辑--------------------------------------------------

    /**
     * 查询相册列表
     */
    public static String findAlbumsUrl = "http://artist.streamco.example/star/api/findAlbums.action";


    /**
     * 查询相册下的图片列表
     */
    public static String findAlbumPhotosUrl = "http://artist.streamco.example/star/api/findAlbumPhotos.action";


    /**
     * 删除图片
     */
    public static String deletePhotosUrl = "http://artist.streamco.example/star/api/deletePhotos.action";


    /**
     * 创建专辑
     */
    public static String addAlbumUrl = "http://artist.streamco.example/star/api/addAlbum.action";


    /**
     * 修改专辑
     */
    public static String updateAlbumInfoUrl = "http://artist.streamco.example/star/api/updateAlbumInfo.action";


    /**
     * 删除专辑
     */
    public static String deleteAlbumUrl = "http://artist.streamco.example/star/api/deleteAlbum.action";


    /**
     *  查询专辑的权限设置
     */
    public static String findAlbumAuthsUrl = "http://artist.streamco.example/star/api/findAlbumAuths.action";


    /**
     * 相册上传接口
     */
    public static String addPhotoUrl = "http://artist.streamco.example/star/api/addPhoto.action";


    /**
     * 查询图片
     */
    public static String findPhotoInfoUrl = "http://artist.streamco.example/star/api/findPhotoInfo.action";


    /**
     * 视频上传操作的时候的主入口
     */
    public static String uploadVideoUrl = "http://upload.clips.streamco.example/3g/uploadVideo";
    /**
     * 视频云的token
     */
    public static String uploadTokenUrl = "http://upload.clips.streamco.example/common/token/1396849654";
    /**
     * 视频上传执行方法
     */
    public static String performUploadUrl = "http://api.record.streamco.example/perform/upload";
    /**
     * 视频上传权限验证
     */
    public static String uploadAuthorityUrl = "http://upload.clips.streamco.example/3g/uploadAuthority";

    /**
     * 视频上传消息验证
     */
    public static String uploadVideoMsgUrl = "http://upload.clips.streamco.example/3g/uploadVideoMsg";
    /**
     * 获取视频云vodid
     */
    public static String vodIdUrl = "http://rest.vod.vodcloud.example/cvodid";
    /**
     * 获取在channel的入口
     */
    public static String inChannelIndexUrl = "http://m.streamco.example/ents/cherish/InChannelIndex.action";
    /**
     * 我的tab里面的入口
     */
    public static String myTabIndexUrl = "http://m.streamco.example/ents/cherish/myTabIndex.action";



    /**
     * The photo fields from here down to findShareContentUrl, and the comment fields after them,
     * switch as a group. Dev gives each the same path on another artist host, Product restores the
     * class-init value, and Test inherits Dev's. A field added to this group needs an assignment
     * in both Dev and Product to follow the switch.
     */
    public static String findPhotoInfoWithCommentUrl     = "http://artist.streamco.example/star/api/findPhotoInfoWithComment.action";

    public static String updatePhotoInfoUrl              = "http://artist.streamco.example/star/api/updatePhotoInfo.action";

    public static String findHotPhotosUrl                = "http://artist.streamco.example/star/api/findHotPhotos.action";

    public static String findRecentPhotosUrl             = "http://artist.streamco.example/star/api/findRecentPhotos.action";

    public static String addPhotoPraiseUrl             = "http://artist.streamco.example/star/api/addPhotoPraise.action";

    /** 分享内容 */
    public static String findShareContentUrl             = "http://artist.streamco.example/star/api/findShareContent.action";


    /** 写评论 */
    public static String addPhotoCommentUrl  = "http://artist.streamco.example/star/api/addPhotoComment.action";

    /** 收藏一条评论 */
    public static String addCommentPraiseUrl = "http://artist.streamco.example/star/api/addCommentPraise.action";

    /** 查询我的评论收藏 */
    public static String findMyCommentPraisesUrl = "http://artist.streamco.example/star/api/findMyCommentPraises.action";

    /** 上报分享结果 */
    public static String reportShareResultUrl = "http://artist.streamco.example/star/api/reportShareResult.action";

    /**硬解开关 */
    public static String decodeSwitchUrl = "http://res.3g.streamstatic.example/config/m/android/decodeSwitchV2.json";

    /** mv log上报 */
    public static String logReportUrl = "http://logreport.clips.streamco.example:8088/report";

    //------------------------------------- 贵族 --------------

    public static String mobyyTabsUrl      = "http://data.3g.streamco.example/mobapp/tabs";

    /**
     * No apply method assigns any field from here down to myNobleUrl. These pages therefore keep
     * their class-init values under Dev and Test as well as under Product.
     */
    public static String mNobleMyTabIndexUrl    = "http://m.streamco.example/earn/mNoble/v3/myTabIndex.html"; // 首页

    public static String openNobleShowUrl       = "http://m.streamco.example/earn/mNoble/v3/openNobleShow.html"; // 开通贵族列表页

    public static String renewalsNobleUrl       = "http://m.streamco.example/earn/mNoble/v3/new_renewals_noble.html"; // 续費貴族

    /**
     * cherishIndexUrl and cherishPageUrl hold the same text but are separate fields. Assigning one
     * leaves the other unchanged, and no apply method assigns either of them.
     */
    public static String cherishIndexUrl        = "http://m.streamco.example/earn/cherish/v1/mobile/cherish.html"; // 申請頻道

    public static String cherishPageUrl        = "http://m.streamco.example/earn/cherish/v1/mobile/cherish.html"; //申請頻道

    public static String mNobleInfoUrl          = "http://m.streamco.example/earn/mNoble/v3/info.html"; // 貴族介紹頁

    public static String mNobleSetUrl           = "http://m.streamco.example/earn/mNoble/v3/mNobleSet_v3.html"; // 个人设置页

    public static String nobleAccountUrl        = "http://m.streamco.example/earn/mNoble/v3/noble_account.html"; // 账户明细列表

    public static String openNobleUrl           = "http://m.streamco.example/earn/mNoble/v3/new_open_noble.html"; // 開通貴族頁面

    public static String cherishInfoUrl         = "http://m.streamco.example/earn/cherish/v1/mobile/info.html"; // 说明页

    public static String nobleGrowUrl           = "http://m.streamco.example/earn/mNoble/v3/noble_grow.html"; // 成长值说明

    public static String myNobleUrl             = "http://m.streamco.example/earn/mNoble/v3/new_my_noble.html"; // 已开通贵族界面


    //-----------------------3g照片相关的接口

    public static String albumQrCodeUrl         = "http://artist.streamco.example/star/api/getAlbumQRCode.action";

    public static String addComposePhotoUrl     = "http://artist.streamco.example/star/api/addComposePhoto.action";

    public static String findHotPhotoCoversUrl  = "http://artist.streamco.example/star/api/findHotPhotoCovers.action";

    public static String findLastestPhotosUrl   = "http://artist.streamco.example/star/api/findLastestPhotos.action";

    /**
     * mySlicePhotoUrl sits on a different host from the artist API fields around it, but Dev and
     * Product switch it together with them, and Test inherits Dev's value.
     */
    public static String mySlicePhotoUrl        = "http://act.streamco.example/act/mySlicePhoto.html";


    /**
     * bs2上传域名
     */
    public static String bs2UploadDomain       = ".bs2ul.streamco.example";

    /**
     * bs2下载域名
     */
    public static String bs2DownloadDomain = ".bs2dl.streamco.example";


    // ------》 3G discovery

    /**
     * 看了谁的人，和关注的贴吧
     */
    public static String showPublishPostsUrl = "http://tieba.artist.streamco.example/tieba/showPublishPosts.action";
    /**
     * No apply method assigns the forum fields here or hasTiebaUrl and hallThreadUrl below. The
     * only field on this host that the apply methods touch is discoveryConfigUrl, and Dev and
     * Product both give it its class-init value.
     */
    public static String canForbidFansUrl = "http://tieba.artist.streamco.example/tieba/intrf/canForbidFans.action";
    public static String userManagerPageUrl = "http://tieba.artist.streamco.example/tieba/showUserManagerPage.action";


    public static String hasTiebaUrl = "http://tieba.artist.streamco.example/tieba/hasTieba.action";
    public static String hallThreadUrl = "http://tieba.artist.streamco.example/hall/hallThread.html";


    /**
     * Dev and Product both assign this its class-init value and Test inherits Dev's, so it holds
     * the same text in all three environments.
     */
    public static String urlCheckUrl = "http://domainsafety.game.streamco.example/url/checkUrl.do";



    /**
     * 发现入口的接口地址
     */
    public static String discoverInfoUrl = "http://"
            + EnvUriSetting.Product.getDataDomain() + "/discover/info";

    /**
     * Dev builds discoverV2InfoUrl and discoverRedStarUrl from the Dev domain but discoverInfoUrl
     * from the Test domain. Test overrides only the two v2 fields with the Test domain, so under
     * Test all three use the Test domain, while under Dev they are split across two domains.
     */
    public static String discoverV2InfoUrl = "http://"
            + EnvUriSetting.Product.getDataDomain() + "/discover/v2/info";

    public static String discoverRedStarUrl = "http://"
            + EnvUriSetting.Product.getDataDomain() + "/discover/v2/redStar";
    /**
     * 发现页面入口配置
     */
    public static String discoveryConfigUrl = "http://tieba.artist.streamco.example/tieba/mobile/html/discovery/discovery.json";
    /**
     * Message Tab -- 梦工厂
     */
    public static String loadTabPushInfoListUrl = "http://www.dreamhall.example/dream/mobile/loadTabPushInfoList.action?ticket=";

    /**
     * Dev and Test replace this with a numeric host and an explicit port, and their path has an
     * extra segment before the action name. Product does not assign it, so once Dev or Test has
     * run, a later Product call leaves it on that host.
     */
    public static String findZcTabUrl = "http://idol.streamco.example/findZcTab.action";

    public static String idolBaseUrl = "http://idol.streamco.example";

    /**
     * Each apply method sets this from its own data domain. Test's assignment replaces the
     * Dev-domain value that its own call to applyDevEnvironment wrote a moment earlier.
     */
    public static String channelArtistUrl = "http://"
            + EnvUriSetting.Product.getDataDomain() + "/channel/artist";


    //新版接口
    public static String scheduleOffChannelUrl = "http://"
            + EnvUriSetting.Product.getDataDomain() + "/schedule/offch";

    /**
     * scheduleOffChannelUrl, scheduleListUrl and previewV2Url follow the same pattern in all three
     * apply methods: each environment builds them from its own data domain.
     */
    public static String scheduleListUrl = "http://"
            + EnvUriSetting.Product.getDataDomain() + "/schedule/list";

    /**
     * The value ends with a slash, so callers append an identifier segment straight after it. A
     * segment that starts with its own slash would put a double slash in the path.
     */
    public static String previewV2Url = "http://"
            + EnvUriSetting.Product.getDataDomain() + "/mob/preview/v2/";

    //分享
    public static String shareHtmlUrl = "http://w.3g.streamco.example/s/share/share.html?";
    /**
     * Class init, Product and Test assign the https form of this value. Dev assigns the same host
     * and path over plain http.
     */
    public static String shareXUrl = "https://www.streamco.example/share/x/";


    // 新版发现页接口
    public static String previewInfoListUrl = "http://"
            + EnvUriSetting.Product.getDataDomain() + "/mob/preview/infoList";

    /**
     * topicDataUrl, topicPageUrl and topicInfoListUrl switch together. Dev uses the Dev domain and
     * its own page host, Test overrides all three with the Test domain and a third page host, and
     * Product restores the class-init values.
     */
    public static String topicDataUrl = "http://"
            + EnvUriSetting.Product.getDataDomain() + "/mob/v2/topic/data";
    /**
     * The trailing slash means callers append the topic segment straight after it.
     */
    public static String topicPageUrl = "http://w.3g.streamco.example/s/topic/";
    public static String topicInfoListUrl = "http://"
            + EnvUriSetting.Product.getDataDomain() + "/mob/topic/infoList";


    //LiveLogic的接口 直播页面的标签
    public static String mobNavInfoListUrl = "http://"
            + EnvUriSetting.Product.getDataDomain() + "/mob/nav/infoList";
    //LiveLogic获取每个频道信息
    public static String mobTabNavUrl = "http://"
            + EnvUriSetting.Product.getDataDomain() + "/mob/tab/nav/";
    //UI
    public static String mobIndexInfoListUrl = "http://"
            + EnvUriSetting.Product.getDataDomain() + "/mob/index/infoList";
    /**
     * applyDevEnvironment and applyProductEnvironment reassign this field; Test keeps the Dev value.
     */
    public static String mobLiveSwitchUrl = "http://res.3g.streamco.example/config/m/android/mobileLiveSwitch.json";

    /**
     * The value stops partway through a file name, after share and an underscore, so callers
     * append the rest of the name, not a new path segment. Each apply method assigns its own host
     * for it.
     */
    public static String previewSharePrefixUrl = "http://w.3g.streamco.example/s/preview/share_";

    /**
     * This is a String.format pattern with two %d conversions: the first fills the page name after
     * xf and the second fills the id in the fragment. For arguments 3 and 7 the result ends with
     * xf3.html#/wid/7. A non-integral argument such as a String makes String.format throw
     * IllegalFormatConversionException, and too few arguments make it throw
     * MissingFormatArgumentException.
     */
    public static String idolWorkUrlFormat = "http://idol.streamco.example/xf%d.html#/wid/%d";


    /**
     * 原创
     */
    public static String publicityWorkUrl = "http://idol.streamco.example/idol/getPublicityWork.action";
    public static String updateOriginalSupportUrl ="http://idol.streamco.example/idol/updateOrginalSupport.action";





    public static String uploadPhotoWithBucketUrl = "http://order.streamco.example/order/uploadPhotoWithBucket.action";

    /**
     * uploadPhotoWithBucketUrl and tiebaAnchorUrl keep their class-init values in every
     * environment because no apply method assigns them. tiebaAnchorUrl ends with a slash so that
     * callers can append a segment.
     */
    public static String tiebaAnchorUrl = "http://tieba.artist.streamco.example/tieba/anchor/";


    /**
     * 魔声 敏感词过滤接口
     */
    public static String sensitiveWordsUrl = "http://res.3g.streamstatic.example/config/m/android/sensitiveWords.json";

    /**
     * 支付接口
     */
    public static String payGateUrl = "https://payplf-gate.streamco.example";

    /**
     * 是否可以签到
     */
    public static String canSignTodayUrl = "http://interfaces.streamco.example/canSignToday.json";

    /**
     * 实名认证审核Url
     */
    public static String illegalUrl = "https://illegal.streamco.example";


    /**
     * 实名认证的链接
     */
    public static String realnameMixUrl = "https://aq.streamco.example/p/realnameMix/m/index.do";

    /**
     * 填写实名认证结果的链接
     */
    public static String realnameResultUrl = "https://aq.streamco.example/p/realnameResult/m/index.do";


    /**
     * 流量sd setting
     */
    public static String sdSettingGetUrl = "http://d.3g.streamco.example/sd/setting/get";
    /**
     * 流量sd
     */
    public static String navV4InfoListUrl = "http://d.3g.streamco.example/nav/v4/infoList";
    /**
     * 流量sd
     */
    public static String indexV5InfoListUrl = "http://d.3g.streamco.example/index/v5/infoList";
    /**
     * 流量通道普通画质sd
     */
    public static String sdIndexInfoListUrl = "http://d.3g.streamco.example/sd/index/infoList";
    /**
     * 流量通道摇摇看
     */
    public static String sdCategoryGetUrl = "http://d.3g.streamco.example/sd/category/get";
    /**
     * 流量推荐列表
     */
    public static String sdCombosUrl = "http://d.3g.streamco.example/s/sd/combos.json";
    /**
     * 流量关注列表
     */
    public static String liveNoticeV5Url ="http://d.3g.streamco.example/user/v5/liveNotice";
    /*
     * 流量焦点图
     */
    public static String sdFocusGetUrl = "http://d.3g.streamco.example/sd/focus/get";

    /**
     * houYuanListUrl sits among the sd fields, but unlike them no apply method assigns it, so it
     * keeps its class-init host under Dev and Test.
     */
    public static String houYuanListUrl = "http://tieba.artist.streamco.example/tieba/theme/html/houYuanList.html";

    /**
     * 流量排行榜 更多接口
     */
    public static String sdRankUrl = "http://d.3g.streamco.example/s/sd/rank";


    /**
     * 周卡页面
     */
    public static String weekCardUrl = "http://m.streamco.example/earn/weekcard/mobile/index.html";


    /**
     * No apply method assigns this field, so every environment reads the same file.
     */
    public static String earnSwitchUrl = "http://earn.streamstatic.example/earn/file/mobile/switch.txt";

    /**
     * 主播认证
     */
    public static String authApplyUrl = "http://order.streamco.example/order/mobile/html/auth/apply.html";

    /**
     * 付费优化tips
     */
    public static String channelTipsUrl = "http://res.3g.streamco.example/config/m/android/channelTips.json";

    /**
     * Dev and Test assign the same alternate host and Product restores the class-init value.
     * Test's own assignment writes the value Dev has already set.
     */
    public static String videoCutConfigUrl = "http://res.3g.streamco.example/config/m/android/videoCutConfig.json";

    /**
     * The three environments differ here in scheme or port. Product uses https on the default
     * port, Dev uses https with an explicit port, and Test uses plain http with that same explicit
     * port. Test's assignment replaces Dev's, so the scheme changes between Dev and Test.
     */
    public static String getConfigUrl = "https://ys.m.streamco.example/getConfig";


    /**
     * 上报log接口
     */
    public static String hiidoGifUrl = "https://ylog.statsplatform.example/j.gif";

    // /////////////////////动态回调URL///////////////////////////
    public static String lianMaiBootUrl = "http://order.streamco.example/order/mobile/html/lianMai/boot.html#!/index";

    /**
     * 推送URL
     */
    public static String getPushUrl = "http://m.streamco.example/zone/getPushUrl.action";


    // 取消开通连语连接
    public static String cancelLiveRoomUrl = "http://order.streamco.example/order/mobile/html/liveroom/cancelLiveRoom.html";
    /**
     * 分享2
     */
    public static String share2ConfigUrl = "https://res.3g.streamco.example/config/m/android/share2.json";

    /**
     * Both share-language fields end with a question mark, so callers append the query straight
     * after it. Dev and Test move both to another data host, and Product restores them.
     */
    public static String shareLanguageDefaultUrl = "http://data.3g.streamco.example/shareLanguage/default?";

    public static String shareLanguagePersonalUrl = "http://data.3g.streamco.example/shareLanguage/personal?";

    /**
     * 移动直播h5首页
     */
    public static String zoneH5IndexUrl = "http://m.streamco.example/zone/h5/index.html";

    public static String heapPreferenceConfigUrl = "https://res.3g.streamco.example/config/m/android/heapPreference.json";

    /**
     * 审核规则
     */
    public static String reviewRuleUrl = "http://artist.streamco.example/star/notice/reviewRule.html";


    /**
     * 音效设置
     */
    public static String soundEffectConfigUrl = "http://res.3g.streamstatic.example/config/m/android/soundEffect.json";
    /**
     * 红包
     */
    public static String rpInfoUrl = "http://m.streamco.example/zone/h5/rpinfo.html";
    /**
     * 申诉确认
     */
    public static String appealConfigUrl = "http://co.streamco.example/html/appeal/config.txt";

    /**
     * rechargeHelpUrl, like indexV2Url further down, is one of the fields that no apply method
     * assigns.
     */
    public static String rechargeHelpUrl = "http://act.streamco.example/act/rechargeHelp/index.html";



    /**
     * 直播开关配置接口
     */
    public static String switchInfoMobliveUrl = "http://"
            + EnvUriSetting.Product.getDataDomain() + "/switch/info?typeKey=moblive";

    /**
     * 贴纸列表
     */
    public static String stickerListUrl = "http://"
            + EnvUriSetting.Product.getDataDomain() + "/sticker/list/1,2";
    
    /**
     * 背景音乐推荐接口
     */
    public static String bgMusicRecommendUrl = "http://"
            + EnvUriSetting.Product.getDataDomain() + "/bgMusic/recommend";
    
    /**
     * 背景音乐搜索接口
     */
    public static String bgMusicSearchUrl = "http://"
            + EnvUriSetting.Product.getDataDomain() + "/bgMusic/search";

    public static String indexV2Url = "https://aq.streamco.example/p/mb/mob/mnew/indexv2.do";
    /**
     * 官方账号详情页Url
     */
    public static String officialDescUrl = "https://webtest.streamco.example/group_embed/officalDesc/index.html";

    /**
     * Dev and Test build this from the Test data domain and Product builds it from the Product
     * one, so it differs only between Product and the other two.
     */
    public static String pluginAllUrl = "http://"
            + EnvUriSetting.Product.getDataDomain() + "/plugin/all";
    /*
     * 同城
     */
    public static String sameCityUrl = "http://clips-tv.streamco.example/switch/square/sameCity";


    /**
     * Dispatches by reference equality against the three EnvUriSetting constants. A null or any
     * other value matches none of them, so the call returns without changing anything and without
     * throwing. A second call does not undo the first; it only overwrites the fields the chosen
     * method assigns.
     */
    public static void applyEnvironment(EnvUriSetting env) {
        if (env == EnvUriSetting.Dev) {
            applyDevEnvironment();
        } else if (env == EnvUriSetting.Product) {
            applyProductEnvironment();
        } else if (env == EnvUriSetting.Test) {
            // Test is routed through applyTestEnvironment, which runs the whole Dev method before
            // applying its own overrides.
            applyTestEnvironment();
        }
    }


    /**
     * 开发环境
     */
    public static void applyDevEnvironment() {
        // Unlike most data-domain fields, this one and the sd fields use literal hosts, not
        // getDataDomain(), so changing a domain in EnvUriSetting does not move them.
        indexInfoListUrl = "http://ddev.3g.streamco.example/index/v4/infoList";

        // Dev's value has a slash after v1 and Product's does not, so callers that append a path
        // get a different join in the two environments.
        clientReportUrl = "http://preclientreport.streamco.example/v1/";
        // Only this method assigns userShareUrlFormat and topicUrlFormat. applyProductEnvironment
        // leaves them alone, so after a Dev or Test call they keep this host even when Product
        // runs later. Their {1} and {2} placeholders are the same in both values.
        userShareUrlFormat = "http://test.clips.3g.streamco.example/share/u/{1}/g/{2}";
        topicUrlFormat = "http://test.clips.3g.streamco.example/ugc/topic/{1}";

        // This uses a numeric host with an explicit port; Product restores the named host.
        updatePlfUrl = "http://203.0.113.90:8098";
        // Dev mixes two domains. navTabsUrl, recommendEntLiveListUrl, the switch, bundle, splash
        // and search fields, guessYouLikeUrl, discoverInfoUrl, mobIndexInfoListUrl and
        // pluginAllUrl use the Test data domain. The list, message, notice, topic, nav, anchor and
        // schedule fields use the Dev one. A new Dev assignment has to choose one of the two
        // explicitly.
        navTabsUrl = "http://"
                + EnvUriSetting.Test.getDataDomain() + "/nav/tabs";

        liveUserUrl = "http://test.m.streamco.example/live/u";
        // navInfoListUrl, liveListUrl and mobliveLiveListUrl use the Dev domain here, and
        // applyTestEnvironment later overrides all three with the Test domain.
        navInfoListUrl = "http://"
                + EnvUriSetting.Dev.getDataDomain() + "/nav/v3/infoList";
        liveListUrl = "http://"
                + EnvUriSetting.Dev.getDataDomain() + "/data/liveList";
        mobliveLiveListUrl = "http://"
                + EnvUriSetting.Dev.getDataDomain() + "/moblive/data/liveList";
        recommendEntLiveListUrl = "http://"
                + EnvUriSetting.Test.getDataDomain() + "/recommend/entLiveList";
        // noble 接口。
        nobleIndexUrl = "http://test.m.streamco.example/ents/noble/nobleIndex.action";
        channelNobelUrl = "http://test.m.streamco.example/ents/noble/channelNobel.action";
        reNobleIndexUrl = "http://test.m.streamco.example/ents/noble/renobleIndex.action";

        // appIdConfigUrl and guessConfigUrl both move to another resource host. Product gives
        // appIdConfigUrl its class-init value but gives guessConfigUrl a host different from its
        // class-init one, so Product values do not always equal the initial ones.
        appIdConfigUrl = "https://restest.3g.streamco.example/config/m/android/appid.json";
        // 3gGuesscfg
        guessConfigUrl = "http://restest.3g.streamco.example/config/m/android/act/guess_201412.json";

        // These seven fields use the Test data domain even inside Dev, and Test does not reassign
        // them, so Dev and Test share these values.
        otherSwitchInfoUrl = "http://"
                + EnvUriSetting.Test.getDataDomain() + "/switch/info?typeKey=other";
        switchInfoUrl = "http://"
                + EnvUriSetting.Test.getDataDomain() + "/switch/info";
        bundleInfoUrl = "http://"
                + EnvUriSetting.Test.getDataDomain() + "/bundle/info";
        splashInfoUrl = "http://"
                + EnvUriSetting.Test.getDataDomain() + "/splash/info";
        searchHotUrl = "http://"
                + EnvUriSetting.Test.getDataDomain() + "/search/hot";
        searchTabUrl = "http://"
                + EnvUriSetting.Test.getDataDomain() + "/search/tab";
        searchRecommendUrl = "http://"
                + EnvUriSetting.Test.getDataDomain() + "/search/recommend";
        // 应用盒子测试地址
        appBoxUrl = "http://acttest.3g.streamco.example/app/appBoxV3.html";
        // enterTxtUrl moves to a numeric host with an explicit port; Product restores the named
        // host.
        enterTxtUrl = "http://203.0.113.23:8082/dream/mobile/getDreamhallEnterTxt.action";

        signInRecordsUrl = "http://wstest.3g.streamco.example/signIn/records.html";

        signInAnchorRecordsUrl = "http://wstest.3g.streamco.example/signIn/records4anchor.html";

        signInRankingsUrl = "http://wstest.3g.streamco.example/signIn/rankings.html";

        signInAnchorRankingsUrl = "http://wstest.3g.streamco.example/signIn/rankings4anchor.html";

        // Both flowpack fields move to another plugin host in Dev, and Product moves them back.
        flowpackStatusUrl = "http://plugintest.3g.streamco.example/flowpackV2/getIndividualStatus";
        flowpackUnicomUrl = "http://plugintest.3g.streamco.example/flowpackV2/unicom/index";

        // Dev gives both third-party login fields their class-init values, as Product does, so
        // login uses the same endpoints in all environments.
        thirdLoginTokenUrl = "https://thirdlogin.streamco.example/open/xtokenlogin.do?callbackurl=&ticket_flag=1";

        feedbackJsonUrl = "http://restest.3g.streamco.example/feedback/m/android/feedback.json";
        
        thirdLoginBindUrl = "https://thirdlogin.streamco.example/open/thirdloginBind.do?oauth_url=&display=mobile";
        
        mobileAnchorTabUrl = "http://test.star.m.streamstatic.example/star/mobile/interf/mobileAnchorTabJsonData";
        
        guildStaticReportUrl = "http://test.m.streamco.example/ents/guildStaticDataReport.action?";
        
        gameConfigUrl = "https://restest.3g.streamco.example/game/m/android/game.json";
        
        baikeShowUrl = "http://test.artist.streamco.example/star/api/getBaikeShowByUid.action";
        
        artistWikiUrl = "http://test.artist.streamco.example/wiki/";
        
        messageTypeUrl = "http://restest.3g.streamco.example/message/m/android/messageTypeV5.json";
        messageQueryUrl = "http://"
                + EnvUriSetting.Dev.getDataDomain() + "/message/v2/query";

        // Dev and Product both give guessYouLikeUrl a different path from its class-init value.
        // Before any apply call it points at the index path, and after one it points at the user
        // path.
        guessYouLikeUrl = "http://"
                + EnvUriSetting.Test.getDataDomain() + "/user/guessYouLike";


        findAlbumsUrl = "http://test.artist.streamco.example/star/api/findAlbums.action";

        findAlbumPhotosUrl = "http://test.artist.streamco.example/star/api/findAlbumPhotos.action";

        deletePhotosUrl = "http://test.artist.streamco.example/star/api/deletePhotos.action";

        addAlbumUrl = "http://test.artist.streamco.example/star/api/addAlbum.action";

        updateAlbumInfoUrl = "http://test.artist.streamco.example/star/api/updateAlbumInfo.action";

        deleteAlbumUrl = "http://test.artist.streamco.example/star/api/deleteAlbum.action";

        findAlbumAuthsUrl = "http://test.artist.streamco.example/star/api/findAlbumAuths.action";

        addPhotoUrl = "http://test.artist.streamco.example/star/api/addPhoto.action";

        findPhotoInfoUrl = "http://test.artist.streamco.example/star/api/findPhotoInfo.action";

        // Dev points the three upload-flow fields at one numeric host with a port, and
        // applyTestEnvironment replaces all three with another numeric host and port. No apply
        // method assigns uploadTokenUrl or performUploadUrl.
        uploadVideoUrl = "http://203.0.113.34:8090/3g/uploadVideo";
        uploadAuthorityUrl = "http://203.0.113.34:8090/3g/uploadAuthority";
        uploadVideoMsgUrl = "http://203.0.113.34:8090/3g/uploadVideoMsg";

        // Every apply method assigns vodIdUrl its class-init value, so it never changes.
        vodIdUrl = "http://rest.vod.vodcloud.example/cvodid";

        // 在频道
        inChannelIndexUrl = "http://test.m.streamco.example/ents/cherish/InChannelIndex.action";
        // 在我tab里面
        myTabIndexUrl = "http://test.m.streamco.example/ents/cherish/myTabIndex.action";

        liveNoticeUrl = "http://"
                + EnvUriSetting.Dev.getDataDomain() + "/user/v4/liveNotice";

        // Under Dev both splash versions use the Test domain. Test inherits them and Product
        // restores them.
        splashV2InfoUrl = "http://"
                + EnvUriSetting.Test.getDataDomain() +"/splash/v2/info";

        splashV3InfoUrl = "http://"
                + EnvUriSetting.Test.getDataDomain() + "/splash/v3/info";

        findPhotoInfoWithCommentUrl = "http://test.artist.streamco.example/star/api/findPhotoInfoWithComment.action";

        updatePhotoInfoUrl  = "http://test.artist.streamco.example/star/api/updatePhotoInfo.action";

        findHotPhotosUrl    = "http://test.artist.streamco.example/star/api/findHotPhotos.action";

        findRecentPhotosUrl = "http://test.artist.streamco.example/star/api/findRecentPhotos.action";

        addPhotoPraiseUrl   = "http://test.artist.streamco.example/star/api/addPhotoPraise.action";

        findShareContentUrl = "http://test.artist.streamco.example/star/api/findShareContent.action";

        addPhotoCommentUrl  = "http://test.artist.streamco.example/star/api/addPhotoComment.action";

        addCommentPraiseUrl = "http://test.artist.streamco.example/star/api/addCommentPraise.action";

        findMyCommentPraisesUrl = "http://test.artist.streamco.example/star/api/findMyCommentPraises.action";

        reportShareResultUrl    = "http://test.artist.streamco.example/star/api/reportShareResult.action";

        decodeSwitchUrl         = "http://restest.3g.streamco.example/config/m/android/decodeSwitchV2.json";
        // Dev keeps the explicit port on its host. Product assigns a value without a port, which
        // differs from the class-init value that has one.
        logReportUrl            = "http://test.logreport.clips.streamco.example:8088/report";

        albumQrCodeUrl          = "http://test.artist.streamco.example/star/api/getAlbumQRCode.action";

        addComposePhotoUrl      = "http://test.artist.streamco.example/star/api/addComposePhoto.action";

        findHotPhotoCoversUrl   = "http://test.artist.streamco.example/star/api/findHotPhotoCovers.action";

        findLastestPhotosUrl    = "http://test.artist.streamco.example/star/api/findLastestPhotos.action";

        mySlicePhotoUrl         = "http://test.act.streamco.example/act/mySlicePhoto.html";
        // ----------------------------------

        urlCheckUrl = "http://domainsafety.game.streamco.example/url/checkUrl.do";

        discoverInfoUrl = "http://"
                + EnvUriSetting.Test.getDataDomain() + "/discover/info";

        discoverV2InfoUrl = "http://"
                + EnvUriSetting.Dev.getDataDomain() + "/discover/v2/info";
        discoverRedStarUrl = "http://"
                + EnvUriSetting.Dev.getDataDomain() + "/discover/v2/redStar";

        discoveryConfigUrl = "http://tieba.artist.streamco.example/tieba/mobile/html/discovery/discovery.json";


        //分享
        shareHtmlUrl = "http://wdev.3g.streamco.example/s/share/share.html?";
        shareXUrl = "http://www.streamco.example/share/x/";


        // 新版发现页接口
        topicDataUrl = "http://"
                + EnvUriSetting.Dev.getDataDomain() + "/mob/v2/topic/data";
        topicPageUrl = "http://wdev.3g.streamco.example/s/topic/";
        topicInfoListUrl = "http://"
                + EnvUriSetting.Dev.getDataDomain() + "/mob/topic/infoList";



        // 发现页接口
        mobNavInfoListUrl = "http://"
                + EnvUriSetting.Dev.getDataDomain() + "/mob/nav/infoList";
        mobTabNavUrl = "http://"
                + EnvUriSetting.Dev.getDataDomain() + "/mob/tab/nav/";
        // Only Dev assigns mobIndexInfoListUrl, and it builds it from the Test domain. Neither
        // Product nor Test assigns it, so Test inherits this value and a later Product call leaves
        // it on the Test domain.
        mobIndexInfoListUrl = "http://"
                + EnvUriSetting.Test.getDataDomain() + "/mob/index/infoList";

        previewSharePrefixUrl = "http://wdev.3g.streamco.example/s/preview/share_";
        mobLiveSwitchUrl = "http://restest.3g.streamco.example/config/m/android/mobileLiveSwitch.json";
        channelArtistUrl = "http://"
                + EnvUriSetting.Dev.getDataDomain() + "/channel/artist";
        // ---- 梦工厂
        findZcTabUrl = "http://203.0.113.23:8087/idol/findZcTab.action";
        // Every value of loadTabPushInfoListUrl ends with an open ticket parameter, so callers
        // append the ticket straight after it. Dev and Test assign the same numeric host, and
        // Product does not assign it.
        loadTabPushInfoListUrl = "http://203.0.113.23:8082/dream/mobile/loadTabPushInfoList.action?ticket=";
        liveAnchorUrl = "http://"
                + EnvUriSetting.Dev.getDataDomain() + "/channel/liveAnchor";

        //魔声敏感
        sensitiveWordsUrl = "http://restest.3g.streamco.example/config/m/android/sensitiveWords.json";

        // Dev and Test assign the same payment gateway host, and Product restores the class-init
        // value.
        payGateUrl = "https://payplf-gate-test.streamco.example";

        /**
         * IM模块 搜索推荐 V2
         */
        searchRecommendV2Url = "http://"
                + EnvUriSetting.Test.getDataDomain() + "/search/v2/recommend";


        /**
         * IM模块 搜索推荐 V3
         */
        searchRecommendV3Url = "http://"
                + EnvUriSetting.Test.getDataDomain() + "/search/v3/recommend?";

        //意见反馈测试地址
        feedbackUrl = "http://203.0.113.16:8088/feedback?app=4&type=1";

        /**
         * 流量sd setting
         */
        sdSettingGetUrl = "http://ddev.3g.streamco.example/sd/setting/get";
        /**
         * 流量sd
         */
        navV4InfoListUrl = "http://ddev.3g.streamco.example/nav/v4/infoList";
        /**
         * 流量sd
         */
        indexV5InfoListUrl = "http://ddev.3g.streamco.example/index/v5/infoList";
        /**
         * 流量通道普通画质sd
         */
        sdIndexInfoListUrl = "http://ddev.3g.streamco.example/sd/index/infoList";
        /**
         * 流量通道摇摇看
         */
        sdCategoryGetUrl = "http://ddev.3g.streamco.example/sd/category/get";
        /**
         * 流量推荐列表
         */
        sdCombosUrl = "http://ddev.3g.streamco.example/s/sd/combos.json";
        /**
         * 流量关注列表
         */
        liveNoticeV5Url ="http://ddev.3g.streamco.example/user/v5/liveNotice";
        /*
         * 流量焦点图
         */
        sdFocusGetUrl = "http://ddev.3g.streamco.example/sd/focus/get";
        /**
         * 流量排行榜 更多接口
         */
        sdRankUrl = "http://ddev.3g.streamco.example/s/sd/rank";

        // Dev and Test put channelTipsUrl and soundEffectConfigUrl on different resource hosts
        // from each other, so these two config files differ between Dev and Test.
        channelTipsUrl = "http://resdev.3g.streamco.example/config/m/android/channelTips.json";

        videoCutConfigUrl= "http://restest.3g.streamco.example/config/m/android/videoCutConfig.json";

        getConfigUrl = "https://ys.m.streamco.example:9520/getConfig";
        //分享2配置文件
        share2ConfigUrl = "http://restest.3g.streamco.example/config/m/android/share2.json";

        shareLanguageDefaultUrl = "http://datatest.3g.streamco.example/shareLanguage/default?";

        shareLanguagePersonalUrl = "http://datatest.3g.streamco.example/shareLanguage/personal?";

        heapPreferenceConfigUrl = "https://restest.3g.streamco.example/config/m/android/heapPreference.json";

        zoneH5IndexUrl = "http://test.m.streamco.example/zone/h5/index.html";

        scheduleOffChannelUrl = "http://"
                + EnvUriSetting.Dev.getDataDomain() + "/schedule/offch";

        scheduleListUrl = "http://"
                + EnvUriSetting.Dev.getDataDomain() + "/schedule/list";

        previewV2Url = "http://"
                + EnvUriSetting.Dev.getDataDomain() + "/mob/preview/v2/";
        soundEffectConfigUrl = "http://resdev.3g.streamco.example/config/m/android/soundEffect.json";
        officialDescUrl = "https://webtest.streamco.example/group_embed/officalDesc/index.html";
        pluginAllUrl = "http://"
                + EnvUriSetting.Test.getDataDomain() + "/plugin/all";

        // Each of the three apply methods gives getPushUrl a different host.
        getPushUrl = "http://dev.m.streamco.example/zone/getPushUrl.action";

        // Dev assigns sameCityUrl its class-init value. Test assigns another host, and Product
        // does not assign it.
        sameCityUrl = "http://clips-tv.streamco.example/switch/square/sameCity";
    }

    /**
     * 正式环境
     */
    public static void applyProductEnvironment() {

        // 默认是正式环境
        indexInfoListUrl = "http://d.3g.streamco.example/index/v4/infoList";
        // clientReportUrl goes back to the form without a trailing slash. Like every assignment
        // here, this restores a class-init value only for a field this method names.
        clientReportUrl = "http://clientreport.streamco.example/v1";
        updatePlfUrl = "http://updateplf.streamco.example";
        // This is rebuilt from the Product domain, which gives the class-init value and undoes
        // Dev's Test-domain value.
        navTabsUrl = "http://"
                + EnvUriSetting.Product.getDataDomain() + "/nav/tabs";
        liveUserUrl = "http://m.streamco.example/live/u";
        navInfoListUrl = "http://"
                + EnvUriSetting.Product.getDataDomain() + "/nav/v3/infoList";
        liveListUrl = "http://"
                + EnvUriSetting.Product.getDataDomain() + "/data/liveList";
        mobliveLiveListUrl = "http://"
                + EnvUriSetting.Product.getDataDomain() + "/moblive/data/liveList";
        recommendEntLiveListUrl = "http://"
                + EnvUriSetting.Product.getDataDomain() + "/recommend/entLiveList";
        // noble 接口。
        nobleIndexUrl = "http://m.streamco.example/ents/noble/nobleIndex.action";
        channelNobelUrl = "http://m.streamco.example/ents/noble/channelNobel.action";
        reNobleIndexUrl = "http://m.streamco.example/ents/noble/renobleIndex.action";

        appIdConfigUrl = "https://res.3g.streamstatic.example/config/m/android/appid.json";
        // 3gGuesscfg
        guessConfigUrl = "http://res.3g.streamstatic.example/config/m/android/act/guess_201412.json";

        otherSwitchInfoUrl = "http://"
                + EnvUriSetting.Product.getDataDomain() + "/switch/info?typeKey=other";
        switchInfoUrl = "http://"
                + EnvUriSetting.Product.getDataDomain() + "/switch/info";
        bundleInfoUrl = "http://"
                + EnvUriSetting.Product.getDataDomain() + "/bundle/info";
        splashInfoUrl = "http://"
                + EnvUriSetting.Product.getDataDomain() + "/splash/info";
        searchHotUrl = "http://"
                + EnvUriSetting.Product.getDataDomain() + "/search/hot";
        searchTabUrl = "http://"
                + EnvUriSetting.Product.getDataDomain() + "/search/tab";
        searchRecommendUrl = "http://"
                + EnvUriSetting.Product.getDataDomain() + "/search/recommend";

        appBoxUrl = "http://ws.3g.streamco.example/app/appBoxV3.html";

        enterTxtUrl = "http://www.dreamhall.example/dream/mobile/getDreamhallEnterTxt.action";

        signInRecordsUrl = "http://ws.3g.streamco.example/signIn/records.html";

        signInAnchorRecordsUrl = "http://ws.3g.streamco.example/signIn/records4anchor.html";

        signInRankingsUrl = "http://ws.3g.streamco.example/signIn/rankings.html";

        signInAnchorRankingsUrl = "http://ws.3g.streamco.example/signIn/rankings4anchor.html";

        flowpackStatusUrl = "http://plugin.3g.streamco.example/flowpackV2/getIndividualStatus";
        flowpackUnicomUrl = "http://plugin.3g.streamco.example/flowpackV2/unicom/index";

        thirdLoginTokenUrl = "https://thirdlogin.streamco.example/open/xtokenlogin.do?callbackurl=&ticket_flag=1";

        // feedbackJsonUrl gets a host on a different domain from its class-init value, so the
        // Product value and the class-init value differ here.
        feedbackJsonUrl = "http://res.3g.streamstatic.example/feedback/m/android/feedback.json";

        thirdLoginBindUrl = "https://thirdlogin.streamco.example/open/thirdloginBind.do?oauth_url=&display=mobile";
        
        mobileAnchorTabUrl = "http://star.m.streamstatic.example/star/mobile/interf/mobileAnchorTabJsonData";
        
        guildStaticReportUrl = "http://m.streamco.example/ents/guildStaticDataReport.action?";
        
        gameConfigUrl = "https://res.3g.streamco.example/game/m/android/game.json";
        
        baikeShowUrl = "http://artist.streamco.example/star/api/getBaikeShowByUid.action";
        
        artistWikiUrl = "http://artist.streamco.example/wiki/";
        
        messageTypeUrl = "http://res.3g.streamstatic.example/message/m/android/messageTypeV5.json";
        messageQueryUrl = "http://"
                + EnvUriSetting.Product.getDataDomain() + "/message/v2/query";

        guessYouLikeUrl = "http://"
                + EnvUriSetting.Product.getDataDomain() + "/user/guessYouLike";

        findAlbumsUrl = "http://artist.streamco.example/star/api/findAlbums.action";

        findAlbumPhotosUrl = "http://artist.streamco.example/star/api/findAlbumPhotos.action";

        deletePhotosUrl = "http://artist.streamco.example/star/api/deletePhotos.action";

        addAlbumUrl = "http://artist.streamco.example/star/api/addAlbum.action";

        updateAlbumInfoUrl = "http://artist.streamco.example/star/api/updateAlbumInfo.action";

        deleteAlbumUrl = "http://artist.streamco.example/star/api/deleteAlbum.action";

        findAlbumAuthsUrl = "http://artist.streamco.example/star/api/findAlbumAuths.action";

        addPhotoUrl = "http://artist.streamco.example/star/api/addPhoto.action";

        findPhotoInfoUrl = "http://artist.streamco.example/star/api/findPhotoInfo.action";

        // This restores the three upload-flow fields that Dev and Test moved to numeric hosts.
        uploadVideoUrl = "http://upload.clips.streamco.example/3g/uploadVideo";
        uploadAuthorityUrl = "http://upload.clips.streamco.example/3g/uploadAuthority";
        uploadVideoMsgUrl = "http://upload.clips.streamco.example/3g/uploadVideoMsg";

        vodIdUrl = "http://rest.vod.vodcloud.example/cvodid";

        // 在频道
        inChannelIndexUrl = "http://m.streamco.example/ents/cherish/InChannelIndex.action";
        // 在我tab里面
        myTabIndexUrl = "http://m.streamco.example/ents/cherish/myTabIndex.action";

        liveNoticeUrl = "http://"
                + EnvUriSetting.Product.getDataDomain() + "/user/v4/liveNotice";

        splashV2InfoUrl = "http://"
                + EnvUriSetting.Product.getDataDomain() + "/splash/v2/info";
        splashV3InfoUrl = "http://"
                + EnvUriSetting.Product.getDataDomain() + "/splash/v3/info";

        findPhotoInfoWithCommentUrl = "http://artist.streamco.example/star/api/findPhotoInfoWithComment.action";

        updatePhotoInfoUrl  = "http://artist.streamco.example/star/api/updatePhotoInfo.action";

        findHotPhotosUrl    = "http://artist.streamco.example/star/api/findHotPhotos.action";

        findRecentPhotosUrl = "http://artist.streamco.example/star/api/findRecentPhotos.action";

        addPhotoPraiseUrl   = "http://artist.streamco.example/star/api/addPhotoPraise.action";

        findShareContentUrl = "http://artist.streamco.example/star/api/findShareContent.action";

        addPhotoCommentUrl  = "http://artist.streamco.example/star/api/addPhotoComment.action";

        addCommentPraiseUrl = "http://artist.streamco.example/star/api/addCommentPraise.action";

        findMyCommentPraisesUrl = "http://artist.streamco.example/star/api/findMyCommentPraises.action";

        reportShareResultUrl    = "http://artist.streamco.example/star/api/reportShareResult.action";

        decodeSwitchUrl         = "http://res.3g.streamstatic.example/config/m/android/decodeSwitchV2.json";

        logReportUrl            = "http://logreport.clips.streamco.example/report";

        albumQrCodeUrl          = "http://artist.streamco.example/star/api/getAlbumQRCode.action";

        findHotPhotoCoversUrl   = "http://artist.streamco.example/star/api/findHotPhotoCovers.action";

        findLastestPhotosUrl    = "http://artist.streamco.example/star/api/findLastestPhotos.action";

        addComposePhotoUrl      = "http://artist.streamco.example/star/api/addComposePhoto.action";

        mySlicePhotoUrl         = "http://act.streamco.example/act/mySlicePhoto.html";
        // ----------------------------------
        bs2UploadDomain        = ".bs2ul.streamco.example";


        urlCheckUrl = "http://domainsafety.game.streamco.example/url/checkUrl.do";
        channelArtistUrl = "http://"
                + EnvUriSetting.Product.getDataDomain() + "/channel/artist";
        // 发现页接口
        discoverInfoUrl = "http://"
                + EnvUriSetting.Product.getDataDomain() + "/discover/info";
        discoverV2InfoUrl = "http://"
                + EnvUriSetting.Product.getDataDomain() + "/discover/v2/info";
        discoverRedStarUrl = "http://"
                + EnvUriSetting.Product.getDataDomain() + "/discover/v2/redStar";
        discoveryConfigUrl = "http://tieba.artist.streamco.example/tieba/mobile/html/discovery/discovery.json";

        //分享
        shareHtmlUrl = "http://w.3g.streamco.example/s/share/share.html?";
        shareXUrl = "https://www.streamco.example/share/x/";


        // Product and Test assign previewInfoListUrl but Dev does not. Under Dev it keeps whatever
        // value it had before, which is the class-init one if nothing ran earlier.
        previewInfoListUrl = "http://"
                + EnvUriSetting.Product.getDataDomain() + "/mob/preview/infoList";

        topicDataUrl = "http://"
                + EnvUriSetting.Product.getDataDomain() + "/mob/v2/topic/data";
        topicPageUrl = "http://w.3g.streamco.example/s/topic/";
        topicInfoListUrl = "http://"
                + EnvUriSetting.Product.getDataDomain() + "/mob/topic/infoList";


        mobNavInfoListUrl = "http://"
                + EnvUriSetting.Product.getDataDomain() + "/mob/nav/infoList";
        mobTabNavUrl = "http://"
                + EnvUriSetting.Product.getDataDomain() + "/mob/tab/nav/";
        liveAnchorUrl = "http://"
                + EnvUriSetting.Product.getDataDomain() + "/channel/liveAnchor";

        previewSharePrefixUrl = "http://w.3g.streamco.example/s/preview/share_";
        mobLiveSwitchUrl = "http://res.3g.streamco.example/config/m/android/mobileLiveSwitch.json";
        sensitiveWordsUrl = "http://res.3g.streamstatic.example/config/m/android/sensitiveWords.json";


        payGateUrl          = "https://payplf-gate.streamco.example";

        // Only this method assigns illegalUrl, and it gives it its class-init value; Dev and Test
        // never change it.
        illegalUrl = "https://illegal.streamco.example";

        /**
         * IM模块 搜索推荐
         */
        searchRecommendV2Url = "http://"
                + EnvUriSetting.Product.getDataDomain() + "/search/v2/recommend";


        /**
         * IM模块 搜索推荐 V3
         */
        searchRecommendV3Url = "http://"
                + EnvUriSetting.Product.getDataDomain() + "/search/v3/recommend?";


        /**
         * 流量sd setting
         */
        sdSettingGetUrl = "http://d.3g.streamco.example/sd/setting/get";
        /**
         * 流量sd
         */
        navV4InfoListUrl = "http://d.3g.streamco.example/nav/v4/infoList";
        /**
         * 流量sd
         */
        indexV5InfoListUrl = "http://d.3g.streamco.example/index/v5/infoList";
        /**
         * 流量推荐列表
         */
        sdCombosUrl = "http://d.3g.streamco.example/s/sd/combos.json";
        /**
         * 流量通道普通画质sd
         */
        sdIndexInfoListUrl = "http://d.3g.streamco.example/sd/index/infoList";

        /**
         * 流量通道摇摇看
         */
        sdCategoryGetUrl = "http://d.3g.streamco.example/sd/category/get";
        /**
         * 流量关注列表
         */
        liveNoticeV5Url ="http://d.3g.streamco.example/user/v5/liveNotice";
        /*
         * 流量焦点图
         */
        sdFocusGetUrl = "http://d.3g.streamco.example/sd/focus/get";
        /**
         * 流量排行榜 更多接口
         */
        sdRankUrl = "http://d.3g.streamco.example/s/sd/rank";

        channelTipsUrl = "http://res.3g.streamco.example/config/m/android/channelTips.json";

        videoCutConfigUrl= "http://res.3g.streamco.example/config/m/android/videoCutConfig.json";

        getConfigUrl = "https://ys.m.streamco.example/getConfig";

        //分享2配置文件
        share2ConfigUrl = "https://res.3g.streamco.example/config/m/android/share2.json";

        shareLanguageDefaultUrl = "http://data.3g.streamco.example/shareLanguage/default?";

        shareLanguagePersonalUrl = "http://data.3g.streamco.example/shareLanguage/personal?";

        heapPreferenceConfigUrl = "https://res.3g.streamco.example/config/m/android/heapPreference.json";

        zoneH5IndexUrl = "http://m.streamco.example/zone/h5/index.html";

        soundEffectConfigUrl = "http://res.3g.streamstatic.example/config/m/android/soundEffect.json";
        scheduleOffChannelUrl = "http://"
                + EnvUriSetting.Product.getDataDomain() + "/schedule/offch";

        scheduleListUrl = "http://"
                + EnvUriSetting.Product.getDataDomain() + "/schedule/list";

        previewV2Url = "http://"
                + EnvUriSetting.Product.getDataDomain() + "/mob/preview/v2/";

        rpInfoUrl = "http://m.streamco.example/zone/h5/rpinfo.html";

        // officialDescUrl starts out on the same host that Dev and Test assign. Only this method
        // moves it to a different host, so the class-init value and the Product value differ.
        officialDescUrl = "https://web.streamco.example/group_embed/officalDesc/index.html";
        pluginAllUrl = "http://"
                + EnvUriSetting.Product.getDataDomain() + "/plugin/all";

        getPushUrl = "http://m.streamco.example/zone/getPushUrl.action";
        // Product and Test assign mobyyTabsUrl but Dev does not.
        mobyyTabsUrl = "http://data.3g.streamco.example/mobapp/tabs";
    }

    /**
     * 测试环境
     */
    public static void applyTestEnvironment() {
        // Dev runs first so that every field it sets is in place, and the lines below then
        // overwrite a subset. If this call moved below the overrides, it would undo them. Without
        // it, fields that only Dev assigns, such as feedbackUrl, and fields Test does not
        // override, such as the sign-in pages, would keep their earlier values.
        applyDevEnvironment();

        // This replaces Dev's upload host with a different numeric host and port.
        uploadVideoUrl          = "http://203.0.113.30:8097/3g/uploadVideo";
        uploadAuthorityUrl          = "http://203.0.113.30:8097/3g/uploadAuthority";
        uploadVideoMsgUrl = "http://203.0.113.30:8097/3g/uploadVideoMsg";
        vodIdUrl = "http://rest.vod.vodcloud.example/cvodid";

        // channelArtistUrl and the other data-domain fields in this method switch from Dev's
        // domain to the Test domain.
        channelArtistUrl = "http://"
                + EnvUriSetting.Test.getDataDomain() + "/channel/artist";
        // ---- 梦工厂
        findZcTabUrl = "http://203.0.113.23:8087/idol/findZcTab.action";
        // This is the same value Dev has already assigned.
        loadTabPushInfoListUrl = "http://203.0.113.23:8082/dream/mobile/loadTabPushInfoList.action?ticket=";

        // Test uses its own share and topic page hosts, different from both Dev's and Product's.
        shareHtmlUrl = "http://wtest.3g.streamco.example/s/share/share.html?";
        shareXUrl = "https://www.streamco.example/share/x/";


        previewInfoListUrl = "http://"
                + EnvUriSetting.Test.getDataDomain() + "/mob/preview/infoList";

        topicDataUrl = "http://"
                + EnvUriSetting.Test.getDataDomain() + "/mob/v2/topic/data";
        topicPageUrl = "http://wtest.3g.streamco.example/s/topic/";
        topicInfoListUrl = "http://"
                + EnvUriSetting.Test.getDataDomain() + "/mob/topic/infoList";


        mobNavInfoListUrl = "http://"
                + EnvUriSetting.Test.getDataDomain() + "/mob/nav/infoList";
        mobTabNavUrl = "http://"
                + EnvUriSetting.Test.getDataDomain() + "/mob/tab/nav/";
        previewSharePrefixUrl = "http://wtest.3g.streamco.example/s/preview/share_";
        // indexInfoListUrl and the sd fields below use literal hosts that differ from both Dev's
        // and Product's, not a getDataDomain() value.
        indexInfoListUrl = "http://dtest.3g.streamco.example/index/v4/infoList";

        navInfoListUrl = "http://"
                + EnvUriSetting.Test.getDataDomain() + "/nav/v3/infoList";
        liveListUrl = "http://"
                + EnvUriSetting.Test.getDataDomain() + "/data/liveList";
        liveAnchorUrl = "http://"
                + EnvUriSetting.Test.getDataDomain() + "/channel/liveAnchor";
        mobliveLiveListUrl = "http://"
                + EnvUriSetting.Test.getDataDomain() + "/moblive/data/liveList";

        discoverRedStarUrl = "http://"
                + EnvUriSetting.Test.getDataDomain() + "/discover/v2/redStar";
        discoverV2InfoUrl  = "http://"
                + EnvUriSetting.Test.getDataDomain() + "/discover/v2/info";

        payGateUrl          = "https://payplf-gate-test.streamco.example";

        messageQueryUrl = "http://"
                + EnvUriSetting.Test.getDataDomain() + "/message/v2/query";

        /**
         * 流量sd setting
         */
        sdSettingGetUrl = "http://dtest.3g.streamco.example/sd/setting/get";
        /**
         * 流量sd
         */
        navV4InfoListUrl = "http://dtest.3g.streamco.example/nav/v4/infoList";
        /**
         * 流量sd
         */
        indexV5InfoListUrl = "http://dtest.3g.streamco.example/index/v5/infoList";
        /**
         * 流量通道普通画质sd
         */
        sdIndexInfoListUrl = "http://dtest.3g.streamco.example/sd/index/infoList";
        /**
         * 流量通道摇摇看
         */
        sdCategoryGetUrl = "http://dtest.3g.streamco.example/sd/category/get";
        /**
         * 流量推荐列表
         */
        sdCombosUrl = "http://dtest.3g.streamco.example/s/sd/combos.json";
        /**
         * 流量关注列表
         */
        liveNoticeV5Url ="http://dtest.3g.streamco.example/user/v5/liveNotice";
        /*
         * 流量焦点图
         */
        sdFocusGetUrl = "http://dtest.3g.streamco.example/sd/focus/get";
        /**
         * 流量排行榜 更多接口
         */
        sdRankUrl = "http://dtest.3g.streamco.example/s/sd/rank";

        // Only this method assigns dataCollectUrl, and it points it at a numeric host with a port.
        // Neither Dev nor Product assigns it, so once Test has run, no other method restores it.
        dataCollectUrl ="http://203.0.113.210:8080/datasource_web/collect.action";

        channelTipsUrl = "http://restest.3g.streamco.example/config/m/android/channelTips.json";

        videoCutConfigUrl= "http://restest.3g.streamco.example/config/m/android/videoCutConfig.json";

        getConfigUrl = "http://ys.m.streamco.example:9520/getConfig";
        //分享2配置文件
        share2ConfigUrl = "https://restest.3g.streamco.example/config/m/android/share2.json";

        shareLanguageDefaultUrl = "http://datatest.3g.streamco.example/shareLanguage/default?";

        shareLanguagePersonalUrl = "http://datatest.3g.streamco.example/shareLanguage/personal?";

        heapPreferenceConfigUrl = "https://restest.3g.streamco.example/config/m/android/heapPreference.json";


        zoneH5IndexUrl = "http://test.m.streamco.example/zone/h5/index.html";

        soundEffectConfigUrl = "http://restest.3g.streamco.example/config/m/android/soundEffect.json";

        scheduleOffChannelUrl = "http://"
                + EnvUriSetting.Test.getDataDomain() + "/schedule/offch";

        scheduleListUrl = "http://"
                + EnvUriSetting.Test.getDataDomain() + "/schedule/list";

        previewV2Url = "http://"
                + EnvUriSetting.Test.getDataDomain() + "/mob/preview/v2/";

        // Test and Product assign rpInfoUrl but Dev does not.
        rpInfoUrl = "http://test.m.streamco.example/zone/h5/rpinfo.html";

        // Only Test assigns switchInfoMobliveUrl, stickerListUrl and both background-music fields,
        // building them from the Test domain. Dev and Product leave them alone, so only class init
        // gives them the Product domain.
        switchInfoMobliveUrl = "http://"
                + EnvUriSetting.Test.getDataDomain() + "/switch/info?typeKey=moblive";

        stickerListUrl = "http://"
                + EnvUriSetting.Test.getDataDomain() + "/sticker/list/1,2";
        
        bgMusicRecommendUrl = "http://"
                + EnvUriSetting.Test.getDataDomain() + "/bgMusic/recommend";

        bgMusicSearchUrl = "http://"
                + EnvUriSetting.Test.getDataDomain() + "/bgMusic/search";

        officialDescUrl = "https://webtest.streamco.example/group_embed/officalDesc/index.html";
        pluginAllUrl = "http://"
                + EnvUriSetting.Test.getDataDomain() + "/plugin/all";

        getPushUrl = "http://test.m.streamco.example/zone/getPushUrl.action";
        sameCityUrl = "http://clips-tv-test.streamco.example/switch/square/sameCity";
        mobyyTabsUrl = "http://datatest.3g.streamco.example/mobapp/tabs";
    }

    /** The page that removes a bound channel from the anchor's account (settings). */
    public static final String REMOVE_BIND_CHANNEL_URL = "https://m.streamco.example/anchor/removeBindChannel.html";
    /** The page that explains the co-hosting (lianmai) permissions (settings). */
    public static final String LIANMAI_PERMISSIONS_URL = "https://m.streamco.example/anchor/lianmaiPermissions.html";
}
