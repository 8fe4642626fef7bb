/*
 * Collects the constants for the nearby-people and nearby-live pages: preference key strings, list
 * module ids, gender and on/off codes exchanged with the server, live-state codes, page ids and
 * millisecond timeouts. Comments that say "通知server端" mark values sent to the server, so changing
 * them changes what the server receives.
 */
package com.yy.mobile.ui.common.baselist;

public class CommonConstant {
    public static final String SHARE_PRE_NEAR_BY_PEOPLE_CACHED_DATA = "share_pre_near_by_people_cached_data";
    public static final String SHARE_PRE_NEAR_BY_PEOPLE_CACHED_TIME = "share_pre_near_by_people_cached_time";
    public static final String SHARE_PRE_NEAR_BY_PEOPLE_CACHED_GENDER = "share_pre_near_by_people_cached_gender";
    public static final String SHARE_PRE_IS_SHOW_NEAR_BY_PEOPLE = "share_pre_is_show_near_by_people";
    public static final String APPEAR_NEAR_SETTING_SWITCH = "APPEAR_NEAR_SETTING_SWITCH";

    /**
     * The module ids are all distinct: 210 to 240 plus 2000. If they are used as ListTypeFactory
     * keys, a duplicate would make the later registration replace the earlier class for that key.
     */
    public static final int NEAR_BY_LIVE_COMMON_ITEM_MODULE = 2000; //附近模块两个页面公用的item
    public static final int NEAR_BY_LIVE_LIST_FOOTER_MODULE = 210;  //附近直播列表模块的尾部module
    public static final int NEAR_BY_LIVE_FIRST_KAIBO_MODULE = 220;
    public static final int NEAR_BY_LIVE_LOCATION_SELECT_MODULE = 230;
    public static final int NEAR_BY_LIVE_RECOMMEND_ANCHORS_MODULE = 240;
    public static final int NEAR_BY_PEOPLE_COMMON_ITEM_MODULE = 211;
    public static final int NEAR_BY_PEOPLE_UNREAD_MSG_MODULE=212;
    public static final int NEAR_BY_PEOPLE_LOGIN_ENTRY_MODULE=213;
    public static final int NEAR_BY_PEOPLE_MY_SELF_MODULE=214;


    /**
     * 通知server端：性别男
     */
    public static final int GENDER_MALE = 1;
    /**
     * 通知server端：性别女
     */
    public static final int GENDER_FEMALE = 0;

    /**
     * 通知server端：男女都显示
     */
    public static final int GENDER_ALL = 2;

    /**
     * 天级别的cached time 3天
     */
    public static final long CACHED_TIME = 1000 * 60 * 60 * 24 * 3;

    /**
     * 是否是显示假的附近人数据
     */
    public static final int IS_SHOW_NEAR_PEOPLE_FAKE = 2;
    /**
     * 是否显示附近人数据
     */
    public static final int IS_SHOW_NEAR_PEOPLE_TRUE = 1;
    /**
     * 是否显示附近人数据
     */
    public static final int IS_SHOW_NEAR_PEOPLE_FALSE = 0;

    public static final String SHOW_NEARBY_PEOPLE = "show";
    /**
     * server返回值成功
     */
    public static final int RSP_SUCCESS = 0;

    /**
     * server返回值失败
     */
    public static final int RSP_UNSUCCESS = 1;

    /**
     * 是否为最后一页
     */
    public static final int IS_LAST_PAGE = 1;
    /*录播*/
    public static final int STATE_CLEAR = 0;
    /*直播但未进入频道（即非主播与嘉宾）*/
    public static final int STATE_WATCH = 1;
    /*用户与主播在频道中*/
    public static final int STATE_IN_CHANNEL = 2;
    /*主播  不管在频道中还是不在频道中 皆 用此状态   and  主播自己在频道里*/
    public static final int STATE_LIVING = 3;

    /**
     * Preference key whose stored value is one of the two codes below: 1 selects the product
     * environment and 2 selects the test environment.
     */
    public static final String HIIDO_ENV_SETTINGS_PREF_KEY = "HIIDO_ENV_SETTINGS_PREF_KEY";

    public static final int HIIDO_ENV_SETTINGS_VALUE_PRODUCT = 1;
    public static final int HIIDO_ENV_SETTINGS_VALUE_TEST = 2;

    public static final String SUPER_CONTEXT = "super_context";

    /**
     * Page ids for the two nearby tabs: 0 is the live page and 1 is the people page.
     */
    public static final int FRAGMENT_NEAR_BY_LIVE_ID = 0;
    public static final int FRAGMENT_NEAR_BY_PEOPLE_ID = 1;

    /**
     * Millisecond values. 1000 * 10 is 10,000 ms, or 10 seconds. Each product is computed in int
     * and then widened to long, which stays exact at these sizes.
     */
    public static final long TIME_OUT = 1000 * 10;
    /**
     * 1000 * 1 is 1,000 ms, one second.
     */
    public static final long TIP_TIME_OUT = 1000 * 1;
    /**
     * 1000 * 60 * 2 is 120,000 ms, two minutes.
     */
    public static final long CYCLES_TIME = 1000 * 60 * 2;
    public static final String YY_PUSH_NEW_TOKEN_TAG = "YY_PUSH_NEW_TOKEN_TAG";
    public static  final  String NEAR_BY_PAGE_LOAD_TIME_COST = "nearby_page_load_timecost";

    public static final String NEAR_LIVE_ON_LOGIN_SUCCEED_FROM_MOBILE_LIVE = "NEAR_LIVE_ON_LOGIN_SUCCEED_FROM_MOBILE_LIVE";





}
