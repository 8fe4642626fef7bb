/*
 * Defines the client for reporting UI statistics as string event ids, each with label ids, plus
 * one method per tracked click, load or toggle. Most event ids have four digits, and the first two
 * group a screen: 01 main tabs, 02 small video, 03 live, 04 me, 05 personal page, 06 messages and
 * friends, 07 settings, 08 toast. Push notifications use 51206.
 */
package com.garvato.core.statistic;

public interface IStatisticEventClient extends StatisticClient {

    /**
     * A label is read within its event id, so the same label string such as "0001" recurs across
     * events.
     */
    String EVENT_ID_APP_TOAST_NOTICE = "0801";
    String LABEL_ID_APP_TOAST_NOTICE = "0001";

    void appToastNotice();

    /**
     * Event 0701 carries one label, for the message alert entry in settings.
     */
    String EVENT_ID_SETTINGS = "0701";
    String LABEL_ID_SETTINGS_MESSAGE_ALERT_CLICK = "0001";

    void settingsMessageAlertClick();

    /**
     * Event 0702 has six labels, 0001 to 0006, beside six methods that each take the new boolean
     * state of a message alert switch.
     */
    String EVENT_ID_MESSAGE_ALERT = "0702";
    String LABEL_ID_MESSAGE_ALERT_ALLOW_STRANGER = "0001";
    String LABEL_ID_MESSAGE_ALERT_LIVE_NOTICE = "0002";
    String LABEL_ID_MESSAGE_ALERT_FOLLOW_NOTICE = "0003";
    String LABEL_ID_MESSAGE_ALERT_MESSAGE_NOTICE = "0004";
    String LABEL_ID_MESSAGE_ALERT_MESSAGE_NOTICE_SOUND = "0005";
    String LABEL_ID_MESSAGE_ALERT_MESSAGE_NOTICE_VIBRATE = "0006";
    void messageAlertLiveNotice(boolean value);
    void messageAlertFollowNotice(boolean value);
    void messageAlertMessageNotice(boolean value);
    void messageAlertMessageNoticeSound(boolean value);
    void messageAlertMessageNoticeVibrate(boolean value);
    void messageAlertAllowStranger(boolean value);

    /**
     * The 06 group covers messages and friends: an entry click, a tab event, and separate messages
     * and friends tab events.
     */
    String EVENT_ID_MESSAGES_AND_FRIENDS_ENTRY_CLICK = "0601";
    String LABEL_ID_MESSAGES_AND_FRIENDS_ENTRY_CLICK = "0001";

    void messagesAndFriendsEntryClick();

    String EVENT_ID_MESSAGES_AND_FRIENDS_TAB_CLICK_AND_LOAD = "0602";

    /**
     * In event 0603, a click uses label 0001 and a load uses label 0004.
     */
    String EVENT_ID_MESSAGES_TAB = "0603";
    String LABEL_ID_MESSAGES_TAB_CLICK = "0001";
    String LABEL_ID_MESSAGES_TAB_LOAD = "0004";

    void messagesTabClick();

    void messagesTabLoad();

    /**
     * Event 0604 labels cover the friends tab click and load and its add, follows and search
     * entries.
     */
    String EVENT_ID_FRIENDS_TAB = "0604";
    String LABEL_ID_FRIENDS_TAB_ADD_FRIENDS_CLICK = "0001";
    String LABEL_ID_FRIENDS_TAB_CLICK = "0002";
    String LABEL_ID_FRIENDS_TAB_LOAD = "0003";
    String LABEL_ID_FRIENDS_TAB_MY_FOLLOWS_CLICK = "0002";
    String LABEL_ID_FRIENDS_TAB_SEARCH_FRIENDS_CLICK = "0003";

    void friendsTabClick();

    void friendsTabLoad();

    /**
     * Event 0401 has seven labels, 0001 to 0007, one for each entry clicked in the me tab.
     */
    String EVENT_ID_ME_TAB_CLICK = "0401";
    String LABEL_ID_ME_TAB_CLICK_PERSONAL_INFORMATION = "0001";
    String LABEL_ID_ME_TAB_CLICK_WEREWOLF_RECORDS = "0002";
    String LABEL_ID_ME_TAB_CLICK_MY_FOLLOWS = "0003";
    String LABEL_ID_ME_TAB_CLICK_SMALL_ROOMS = "0004";
    String LABEL_ID_ME_TAB_CLICK_RECHARGE = "0005";
    String LABEL_ID_ME_TAB_CLICK_FEEDBACK = "0006";
    String LABEL_ID_ME_TAB_CLICK_SETTINGS = "0007";

    void meTabClick();

    void meTabLoad();


    /**
     * The 03 group covers the live tab: 0301 for the tab itself, 0302 for content inside it, and
     * 0303 for live notices.
     */
    String EVENT_ID_LIVE_TAB_CLICK_AND_LOAD = "0301";
    String LABEL_ID_LIVE_TAB_CLICK = "0001";
    String LABEL_ID_LIVE_TAB_LOAD = "0002";
    void gameLiveTabClick();
    void gameLiveTabLoad();

    String EVENT_ID_LIVE_TAB_CONTENT_CLICK = "0302";
    String LABEL_ID_LIVE_TAB_CONTENT_CLICK = "0001";
    void gameLiveTabClickInsideTab(String data);

    void gameLiveTabLoadInsideTab(String data);

    /**
     * Label 0001 is the notice button click and 0002 is entering the live from the notice.
     */
    String EVENT_ID_LIVE_NOTICE = "0303";
    String LABEL_ID_LIVE_NOTICE_BUTTON_CLICK = "0001";
    String LABEL_ID_LIVE_NOTICE_TO_WATCH_LIVE = "0002";
    void gameLiveTabClickLiveNotice();

    void gameLiveTabLiveNoticeClickInto();

    /**
     * The main tabs use 0101 for clicks and 0102 for loads, and the four LABEL_ID_MAIN_TAB_ labels
     * below number the tabs 0001 to 0004.
     */
    String EVENT_ID_MAIN_TAB_CLICK = "0101";


    String EVENT_ID_MAIN_TAB_LOAD = "0102";
    String LABEL_ID_MAIN_TAB_WEREWOLF = "0001";
    String LABEL_ID_MAIN_TAB_SMALL_VIDEO = "0002";
    String LABEL_ID_MAIN_TAB_LIVE = "0003";
    String LABEL_ID_MAIN_TAB_ME = "0004";

    void wereWolfTabClick();

    void wereWolfTabLoad();


    /**
     * Event 0501 has five labels, 0001 to 0005, for entries on the personal page.
     */
    String EVENT_ID_PERSONAL_PAGE_CLICK = "0501";
    String LABEL_ID_PERSONAL_PAGE_CLICK_ADD_PHOTO = "0001";
    String LABEL_ID_PERSONAL_PAGE_CLICK_SMALL_VIDEOS = "0002";
    String LABEL_ID_PERSONAL_PAGE_CLICK_WEREWOLF = "0003";
    String LABEL_ID_PERSONAL_PAGE_CLICK_SMALL_ROOMS = "0004";
    String LABEL_ID_PERSONAL_PAGE_CLICK_EDIT_PROFILE = "0005";


    /**
     * The 02 group covers the small video tab: 0201 tab click and load, 0202 shoot, 0203 watch,
     * 0204 follow and the sub-tabs, 0205 square content, 0206 ranking.
     */
    String EVENT_ID_SMALL_VIDEO_TAB_CLICK_AND_LOAD = "0201";

    void smallVideoTabClick();

    String EVENT_ID_SMALL_VIDEO_TAB_SHOOT = "0202";
    String LABEL_ID_SMALL_VIDEO_TAB_SHOOT = "0001";

    void smallVideoClickPublish();

    void smallVideoTabLoad();

    String EVENT_ID_SMALL_VIDEO_TAB_WATCH = "0203";
    String LABEL_ID_SMALL_VIDEO_TAB_WATCH = "0001";

    /**
     * Event 0204 uses labels 0001 to 0003 for clicks and 0004 to 0006 for loads of the follow,
     * square and same-city tabs, in that order.
     */
    String EVENT_ID_SMALL_VIDEO_TAB_FOLLOW_TAB = "0204";
    String LABEL_ID_SMALL_VIDEO_TAB_FOLLOW_TAB_CLICK = "0001";
    String LABEL_ID_SMALL_VIDEO_TAB_FOLLOW_TAB_CONTENT_CLICK = "0001";
    String LABEL_ID_SMALL_VIDEO_TAB_FOLLOW_TAB_LOAD = "0004";
    String LABEL_ID_SMALL_VIDEO_TAB_SQUARE_TAB_CLICK = "0002";
    String LABEL_ID_SMALL_VIDEO_TAB_SQUARE_TAB_LOAD = "0005";
    String LABEL_ID_SMALL_VIDEO_TAB_SAME_CITY_TAB_CLICK = "0003";
    String LABEL_ID_SMALL_VIDEO_TAB_SAME_CITY_TAB_LOAD = "0006";

    void smallVideoTabClickFollow();

    void smallVideoTabLoadFollow();

    String EVENT_ID_SMALL_VIDEO_TAB_SQUARE_TAB = "0205";
    String LABEL_ID_SMALL_VIDEO_TAB_SQUARE_TAB_CONTENT_CLICK = "0001";
    String LABEL_ID_SMALL_VIDEO_TAB_SQUARE_TAB_BANNER = "0002";
    String LABEL_ID_SMALL_VIDEO_SQURE_RANKING_WEB = "0002";

    void smallVideoTabClickSquare();

    void smallVideoTabLoadSquare();

    void smallVideoClickGuessWeb();

    String EVENT_ID_SMALL_VIDEO_TAB_RANKING_TAB = "0206";
    String LABEL_ID_SMALL_VIDEO_TAB_RANKING_TAB_CONTENT = "0001";


    void smallVideoTabClickSameCity();

    void smallVideoTabLoadSameCity();

    /**
     * This id has five digits, unlike the four-digit ids above, with receive as 0001 and click as
     * 0002.
     */
    String EVENT_ID_PUSH_NOTIFICATION = "51206";
    String LABEL_ID_PUSH_NOTIFICATION_RECEIVE = "0001";
    String LABEL_ID_PUSH_NOTIFICATION_CLICK = "0002";
    void meTabClickPersonalInformation();
    /**
     * Besides the push and user ids, this method takes whether the app was in the background when
     * the push arrived.
     */
    void pushReceive(String pushId, String uid,boolean isBackGround);
    void pushNotificationClick(String pushId, String uid);
    void meTabClickSmallRooms();

    void meTabClickWerewolfRecords();

    void meTabClickRecharge();

    void meTabClickFeedback();

    void meTabClickSettings();

    void meTabClickMyFollows();

    void friendsTabAddFriendsClick();

    void friendsTabSearchFriendsClick();

    void friendsTabMyFollowsClick();

    void personalPageClickAddPhoto();


    void personalPageClickEditProfile();

    void personalPageClickSmallRooms();

    void personalPageClickSmallVideos();

    void personalPageClickWerewolf();

    /**
     * Labels 0001 to 0004 pair a click and a clear-click for interacting notices and for new
     * friends.
     */
    String LABEL_ID_INTERACTING_NOTICE_CLICK = "0001";
    String LABEL_ID_NEW_FRIENDS_CLICK = "0002";
    String LABEL_ID_INTERACTING_NOTICE_CLEAR_CLICK = "0003";
    String LABEL_ID_NEW_FRIENDS_CLEAR_CLICK = "0004";

    void interactingNoticeClick();

    void newFriendsClick();

    void interactingNoticeClearClick();

    void newFriendsClearClick();
}
