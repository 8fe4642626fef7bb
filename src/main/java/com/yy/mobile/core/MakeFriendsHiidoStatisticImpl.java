/*
 * Sends the app's usage statistics to HiidoSDK from two sources. Native-side statistic callbacks
 * arrive through NotificationCenter and are reported as Hiido events. UI hooks from
 * IStatisticEventClient each map to a fixed pair of a four-digit page code and a four-digit
 * control code, and some also attach a Property. Every UI hook goes through the private
 * sendEventStatistic overloads, which stamp the current user id and call the inherited sendEvent
 * or sendEventWithData. init must run before native callbacks can be reported, because it is where
 * both observers get registered.
 */
package com.yy.mobile.core;

import android.content.Context;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.garvato.core.statistic.AbstractStatisticClient;
import com.garvato.core.statistic.IStatisticEventClient;

import java.io.Serializable;

import nativemap.java.NativeMapModel;
import nativemap.java.callback.NativeMapModelCallback;

public class MakeFriendsHiidoStatisticImpl extends AbstractStatisticClient implements IStatisticEventClient {

    /**
     * The channel id comes from MakeFriendsApplication on every call, and init hands the same
     * value to NativeMapModel.
     */
    @Override
    protected String getChannelId(Context context) {
        return MakeFriendsApplication.getMarketChannelId();
    }

    @Override
    public void init(Context context) {
        // Each plain statistic event from the native model carries a uid and an event name. It is
        // not reported inside the callback; it is wrapped in a VLBlock and scheduled.
        NotificationCenter.INSTANCE.addObserver(new NativeMapModelCallback.ReportStatisticsEventCallback() {
            @Override
            public void onReportStatisticsEvent(final long uid, final String event) {
                // process never reads the canceled flag, so the report is sent whenever the block
                // runs.
                VLScheduler.instance.schedule(0, 0, new VLBlock() {
                    @Override
                    protected void process(boolean canceled) {
                        // The null third argument means a plain event is reported with no attached
                        // properties.
                        HiidoSDK.instance().reportEvent(uid, event, null);
                    }
                });
            }

        });

        // Detail events also carry a numeric value and an info string, which are forwarded
        // unchanged to reportEventValue.
        NotificationCenter.INSTANCE.addObserver(new NativeMapModelCallback.ReportStatisticsDetailEventCallback() {
            @Override
            public void onReportStatisticsDetailEvent(final long uid, final String event, final double value, final String info) {
                VLScheduler.instance.schedule(0, 0, new VLBlock() {
                    @Override
                    protected void process(boolean canceled) {
                        HiidoSDK.instance().reportEventValue(uid, event, value, info);
                    }
                });
            }
        });
        // Both observers are registered before the base class is initialised, and the native
        // channel market is set only after it.
        super.init(context);

        NativeMapModel.setChannelMarket(getChannelId(context));
    }

    /**
     * 发送切换开关的点击事件统计事件
     *
     * @param pageCode    页面id
     * @param controlCode 控件id
     * @param isChecked   开关的选中状态
     */
    private void sendSwitchEventStatistic(String pageCode, String controlCode, boolean isChecked) {
        // The switch state is encoded under key1 as "1" for on and "0" for off. For example,
        // turning a setting on sends key1="1" with the caller's page and control codes.
        Property property = new Property();
        property.putString("key1", isChecked ? "1" : "0");
        sendEventStatistic(pageCode, controlCode, property);
    }

    /**
     * 发送统计事件
     *
     * @param pageCode
     * @param controlCode
     */
    private void sendEventStatistic(String pageCode, String controlCode) {
        // The user id is read from LoginUtil at the moment of sending, so each event is attributed
        // to whoever is logged in when the hook fires.
        sendEvent(LoginUtil.getCurrentUserId(), pageCode, controlCode);
    }

    /**
     * 发送统计事件
     *
     * @param pageCode
     * @param controlCode
     * @param object      附带的对象
     */
    private void sendEventStatistic(String pageCode, String controlCode, Serializable object) {
        // Hooks with extras pass their Property here as the Serializable payload of
        // sendEventWithData, again stamped with the current user id.
        sendEventWithData(LoginUtil.getCurrentUserId(), pageCode, controlCode, object);
    }

    /**
     * Hooks on page "0401" use control codes "0001" to "0007", in the same order as the methods
     * are declared here.
     */
    @Override
    public void meTabClickPersonalInformation() {
        String pageCode = "0401";
        String controlCode = "0001";
        sendEventStatistic(pageCode, controlCode);
    }

    @Override
    public void meTabClickWerewolfRecords() {
        String pageCode = "0401";
        String controlCode = "0002";
        sendEventStatistic(pageCode, controlCode);
    }

    @Override
    public void meTabClickMyFollows() {
        String pageCode = "0401";
        String controlCode = "0003";
        sendEventStatistic(pageCode, controlCode);
    }

    @Override
    public void meTabClickSmallRooms() {
        String pageCode = "0401";
        String controlCode = "0004";
        sendEventStatistic(pageCode, controlCode);
    }

    @Override
    public void meTabClickRecharge() {
        String pageCode = "0401";
        String controlCode = "0005";
        sendEventStatistic(pageCode, controlCode);
    }

    @Override
    public void meTabClickFeedback() {
        String pageCode = "0401";
        String controlCode = "0006";
        sendEventStatistic(pageCode, controlCode);
    }

    @Override
    public void meTabClickSettings() {
        String pageCode = "0401";
        String controlCode = "0007";
        sendEventStatistic(pageCode, controlCode);
    }

    /**
     * Page "0201" uses "0001" to "0003" for clicks and "0004" to "0006" for loads. The load codes
     * follow the order follow, square, same city, not the order of the methods below.
     */
    @Override
    public void smallVideoTabClickFollow() {
        String pageCode = "0201";
        String controlCode = "0001";
        sendEventStatistic(pageCode, controlCode);
    }

    @Override
    public void smallVideoTabClickSquare() {
        String pageCode = "0201";
        String controlCode = "0002";
        sendEventStatistic(pageCode, controlCode);
    }

    @Override
    public void smallVideoTabClickSameCity() {
        String pageCode = "0201";
        String controlCode = "0003";
        sendEventStatistic(pageCode, controlCode);
    }

    /**
     * Same-city load is "0006", even though it is declared before follow load "0004" and square
     * load "0005".
     */
    @Override
    public void smallVideoTabLoadSameCity() {
        String pageCode = "0201";
        String controlCode = "0006";
        sendEventStatistic(pageCode, controlCode);
    }

    @Override
    public void smallVideoTabLoadFollow() {
        String pageCode = "0201";
        String controlCode = "0004";
        sendEventStatistic(pageCode, controlCode);
    }

    @Override
    public void smallVideoTabLoadSquare() {
        String pageCode = "0201";
        String controlCode = "0005";
        sendEventStatistic(pageCode, controlCode);
    }

    /**
     * Publishing has its own page code, "0202", with a single control "0001".
     */
    @Override
    public void smallVideoClickPublish() {
        String pageCode = "0202";
        String controlCode = "0001";
        sendEventStatistic(pageCode, controlCode);
    }

    /**
     * Page "0206" starts at control "0002" in this class.
     */
    @Override
    public void smallVideoClickGuessWeb() {
        String pageCode = "0206";
        String controlCode = "0002";
        sendEventStatistic(pageCode, controlCode);
    }

    /**
     * The four bottom-tab clicks share page "0101". key1 repeats the tab position, which equals
     * the last digit of the control code; here control "0001" sends key1="1".
     */
    @Override
    public void wereWolfTabClick() {
        String pageCode = "0101";
        String controlCode = "0001";
        Property property = new Property();
        property.putString("key1", "1");
        sendEventStatistic(pageCode, controlCode, property);
    }

    @Override
    public void smallVideoTabClick() {
        String pageCode = "0101";
        String controlCode = "0002";
        Property property = new Property();
        property.putString("key1", "2");
        sendEventStatistic(pageCode, controlCode, property);
    }

    @Override
    public void gameLiveTabClick() {
        String pageCode = "0101";
        String controlCode = "0003";
        Property property = new Property();
        property.putString("key1", "3");
        sendEventStatistic(pageCode, controlCode, property);
    }

    @Override
    public void meTabClick() {
        String pageCode = "0101";
        String controlCode = "0004";
        Property property = new Property();
        property.putString("key1", "4");
        sendEventStatistic(pageCode, controlCode, property);
    }

    /**
     * Tab loads use page "0102" and mirror the click codes exactly. For example, a werewolf load
     * sends control "0001" with key1="1".
     */
    @Override
    public void wereWolfTabLoad() {
        String pageCode = "0102";
        String controlCode = "0001";
        Property property = new Property();
        property.putString("key1", "1");
        sendEventStatistic(pageCode, controlCode, property);
    }

    @Override
    public void smallVideoTabLoad() {
        String pageCode = "0102";
        String controlCode = "0002";
        Property property = new Property();
        property.putString("key1", "2");
        sendEventStatistic(pageCode, controlCode, property);
    }

    @Override
    public void gameLiveTabLoad() {
        String pageCode = "0102";
        String controlCode = "0003";
        Property property = new Property();
        property.putString("key1", "3");
        sendEventStatistic(pageCode, controlCode, property);
    }

    @Override
    public void meTabLoad() {
        String pageCode = "0102";
        String controlCode = "0004";
        Property property = new Property();
        property.putString("key1", "4");
        sendEventStatistic(pageCode, controlCode, property);
    }

    /**
     * The inner live tab id is passed through as key1 as given. Clicks use control "0001" and
     * loads use "0002", both on page "0301".
     */
    @Override
    public void gameLiveTabClickInsideTab(String liveTabId) {
        String pageCode = "0301";
        String controlCode = "0001";
        Property property = new Property();
        property.putString("key1", liveTabId);
        sendEventStatistic(pageCode, controlCode, property);
    }

    @Override
    public void gameLiveTabLoadInsideTab(String liveTabId) {
        String pageCode = "0301";
        String controlCode = "0002";
        Property property = new Property();
        property.putString("key1", liveTabId);
        sendEventStatistic(pageCode, controlCode, property);
    }

    /**
     * The live notice entry and the entry into it share page "0303", with controls "0001" and
     * "0002".
     */
    @Override
    public void gameLiveTabClickLiveNotice() {
        String pageCode = "0303";
        String controlCode = "0001";
        sendEventStatistic(pageCode, controlCode);
    }

    @Override
    public void gameLiveTabLiveNoticeClickInto() {
        String pageCode = "0303";
        String controlCode = "0002";
        sendEventStatistic(pageCode, controlCode);
    }

    /**
     * Page "0501" covers five controls, "0001" to "0005", none of which carry extra properties.
     */
    @Override
    public void personalPageClickAddPhoto() {
        String pageCode = "0501";
        String controlCode = "0001";
        sendEventStatistic(pageCode, controlCode);
    }

    @Override
    public void personalPageClickSmallVideos() {
        String pageCode = "0501";
        String controlCode = "0002";
        sendEventStatistic(pageCode, controlCode);
    }

    @Override
    public void personalPageClickWerewolf() {
        String pageCode = "0501";
        String controlCode = "0003";
        sendEventStatistic(pageCode, controlCode);
    }

    @Override
    public void personalPageClickSmallRooms() {
        String pageCode = "0501";
        String controlCode = "0004";
        sendEventStatistic(pageCode, controlCode);
    }

    @Override
    public void personalPageClickEditProfile() {
        String pageCode = "0501";
        String controlCode = "0005";
        sendEventStatistic(pageCode, controlCode);
    }

    /**
     * This entry point has its own page "0601", separate from page "0602" used by the message and
     * friend tabs.
     */
    @Override
    public void messagesAndFriendsEntryClick() {
        String pageCode = "0601";
        String controlCode = "0001";
        sendEventStatistic(pageCode, controlCode);
    }

    /**
     * Page "0602" uses "0001" and "0002" for the message and friend tab clicks. The loads use
     * "0003" for friends and "0004" for messages, the reverse of the click order.
     */
    @Override
    public void messagesTabClick() {
        String pageCode = "0602";
        String controlCode = "0001";
        sendEventStatistic(pageCode, controlCode);
    }

    @Override
    public void friendsTabClick() {
        String pageCode = "0602";
        String controlCode = "0002";
        sendEventStatistic(pageCode, controlCode);
    }

    @Override
    public void friendsTabLoad() {
        String pageCode = "0602";
        String controlCode = "0003";
        sendEventStatistic(pageCode, controlCode);
    }

    @Override
    public void messagesTabLoad() {
        String pageCode = "0602";
        String controlCode = "0004";
        sendEventStatistic(pageCode, controlCode);
    }

    /**
     * On page "0603", the two clicks are "0001" and "0002", and their matching clear actions are
     * "0003" and "0004".
     */
    @Override
    public void interactingNoticeClick() {
        String pageCode = "0603";
        String controlCode = "0001";
        sendEventStatistic(pageCode, controlCode);
    }

    @Override
    public void newFriendsClick() {
        String pageCode = "0603";
        String controlCode = "0002";
        sendEventStatistic(pageCode, controlCode);
    }

    @Override
    public void interactingNoticeClearClick() {
        String pageCode = "0603";
        String controlCode = "0003";
        sendEventStatistic(pageCode, controlCode);
    }

    @Override
    public void newFriendsClearClick() {
        String pageCode = "0603";
        String controlCode = "0004";
        sendEventStatistic(pageCode, controlCode);
    }

    /**
     * Page "0604" holds the three friend-tab actions, "0001" to "0003".
     */
    @Override
    public void friendsTabAddFriendsClick() {
        String pageCode = "0604";
        String controlCode = "0001";
        sendEventStatistic(pageCode, controlCode);
    }

    @Override
    public void friendsTabMyFollowsClick() {
        String pageCode = "0604";
        String controlCode = "0002";
        sendEventStatistic(pageCode, controlCode);
    }

    @Override
    public void friendsTabSearchFriendsClick() {
        String pageCode = "0604";
        String controlCode = "0003";
        sendEventStatistic(pageCode, controlCode);
    }

    /**
     * Page "0801" is declared before the settings codes "0701" and "0702" but is numbered after
     * them.
     */
    @Override
    public void appToastNotice() {
        String pageCode = "0801";
        String controlCode = "0001";
        sendEventStatistic(pageCode, controlCode);
    }

    /**
     * The settings entry uses page "0701". The switch toggles on the next page, "0702", report
     * their state through sendSwitchEventStatistic.
     */
    @Override
    public void settingsMessageAlertClick() {
        String pageCode = "0701";
        String controlCode = "0001";
        sendEventStatistic(pageCode, controlCode);
    }

    /**
     * Page "0702" has six switch controls, "0001" to "0006", each sending key1 as "1" or "0" for
     * its checked state.
     */
    @Override
    public void messageAlertAllowStranger(boolean isChecked) {
        String pageCode = "0702";
        String controlCode = "0001";
        sendSwitchEventStatistic(pageCode, controlCode, isChecked);
    }

    @Override
    public void messageAlertLiveNotice(boolean isChecked) {
        String pageCode = "0702";
        String controlCode = "0002";
        sendSwitchEventStatistic(pageCode, controlCode, isChecked);
    }

    @Override
    public void messageAlertFollowNotice(boolean isChecked) {
        String pageCode = "0702";
        String controlCode = "0003";
        sendSwitchEventStatistic(pageCode, controlCode, isChecked);
    }

    @Override
    public void messageAlertMessageNotice(boolean isChecked) {
        String pageCode = "0702";
        String controlCode = "0004";
        sendSwitchEventStatistic(pageCode, controlCode, isChecked);
    }

    @Override
    public void messageAlertMessageNoticeSound(boolean isChecked) {
        String pageCode = "0702";
        String controlCode = "0005";
        sendSwitchEventStatistic(pageCode, controlCode, isChecked);
    }

    @Override
    public void messageAlertMessageNoticeVibrate(boolean isChecked) {
        String pageCode = "0702";
        String controlCode = "0006";
        sendSwitchEventStatistic(pageCode, controlCode, isChecked);
    }

    /**
     * The page code comes from the caller instead of being fixed. key2 uses a different encoding
     * from the switch hooks: allowing strangers sends "2" and not allowing sends "1". For example,
     * pushReceive("x", "t", false) sends page "x", control "0001", key1="t", key2="1".
     */
    @Override
    public void pushReceive(String pageSourceCode, String ntfType, boolean isAllowStranger) {
        String controlCode = "0001";
        Property prop = new Property();
        prop.putString("key1", ntfType);
        prop.putString("key2", isAllowStranger ? "2" : "1");
        sendEventStatistic(pageSourceCode, controlCode, prop);
    }

    /**
     * A click on a push reuses the caller's page code with control "0002" and carries only the
     * notification type, with no stranger flag.
     */
    @Override
    public void pushNotificationClick(String pageSourceCode, String ntfType) {
        String controlCode = "0002";
        Property prop = new Property();
        prop.putString("key1", ntfType);
        sendEventStatistic(pageSourceCode, controlCode, prop);
    }

}
