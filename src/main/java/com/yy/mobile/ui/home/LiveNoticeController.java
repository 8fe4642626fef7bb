/*
 * Keeps the live-notice state for the process. It reacts to login events and live-list query
 * results, builds a coloured message and sends show and hide events through CoreManager. init
 * creates the single instance, and getInstance returns null until then. In onQueryLivePushList, a
 * result either reports how many followed anchors are live or, when live push is disabled, names
 * the first anchor that is newly live since the previous result. Logout and kick-off reset the
 * flags and the history.
 */
package com.yy.mobile.ui.home;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.basicfunction.livenotice.model.SubscriptionInfo;
import com.yy.mobile.util.DensityUtil;
import com.yy.mobile.util.UiHandler;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.livepush.ILivePushClient;
import com.garvato.core.livepush.LivePushCore;
import com.garvato.core.media.ILiveClient;
import com.garvato.core.statistic.StatisticCore;
import com.garvato.core.subscribe.SubscribeCore;

import java.util.ArrayList;
import java.util.List;

/**
 * @see LiveNoticeFragment
 */
public class LiveNoticeController {

    /**
     * The single instance, set by init.
     */
    private static LiveNoticeController controller = null;
    /**
     * Delay in milliseconds before the tips are hidden; it is read each time a hide is scheduled.
     */
    public static int SHOW_TIME = 5000;
    /**
     * Last built message; null until the first setLiveSpannableBuilder call.
     */
    private SpannableStringBuilder builder;
    /**
     * Flags holding 0 or 1: set to 1 when a message is built and reset to 0 on logout or kick-off.
     * The tips flag also drops to 0 after SHOW_TIME.
     */
    private int mShowLiveNoticeRedHot = 0;
    private int mShowLiveNoticeTips = 0;

    private ForegroundColorSpan numSpan;
    private ForegroundColorSpan txtSpan;
    /**
     * lastListData holds the previous query result used for diffing, and newestLiveList holds the
     * anchors that are newly live since then.
     */
    private List<SubscriptionInfo> lastListData = new ArrayList<SubscriptionInfo>();
    private List<SubscriptionInfo> newestLiveList = new ArrayList<SubscriptionInfo>();

    /**
     * Bound to the main looper so the delayed hide runs on the UI thread.
     */
    private UiHandler mHandler = new UiHandler(Looper.getMainLooper());

    public LiveNoticeController(Activity activity) {
        numSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.moment_toast_bg_color));
        txtSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.common_color_11));
        CoreManager.register(this);
    }

    /**
     * 添加 直播提醒 按钮
     */
    public static View createLiveNoticeView(Activity parentActivity) {
        // Inflated with a null parent, so the layout root's layout params are not applied; a null
        // activity gives null.
        return null != parentActivity ? parentActivity.getLayoutInflater().inflate(R.layout.fragment_live_right_view, null) : null;
    }

    public static TextView createLiveNoticeTips(Activity parentActivity) {
        TextView liveNoticeTips = null;
        if (null != parentActivity) {
            liveNoticeTips = (TextView) parentActivity.getLayoutInflater().inflate(R.layout.layout_live_notice_tips, null);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(DensityUtil.dpToPx(parentActivity, 3), DensityUtil.dpToPx(parentActivity, 35), 0, 0);
            liveNoticeTips.setLayoutParams(params);
        }
        return liveNoticeTips;
    }

    public static LiveNoticeController init(Activity activity) {
        // Only the first call creates the instance; later calls return it and ignore their
        // activity argument.
        if (null == controller)
            controller = new LiveNoticeController(activity);
        return controller;
    }


    public static void showLiveNoticeList(FragmentActivity fa) {
        LiveNoticeFragment.attachToActivity(fa);
        CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "50010", "0001");
    }

    public static LiveNoticeController getInstance() {
        return controller;
    }

    public SpannableStringBuilder getNeedShowString() {
        return builder;
    }

    public int getLiveNoticeRedHotState() {
        return mShowLiveNoticeRedHot;
    }

    public void setLiveNoticeRedHotstate(int state) {
        mShowLiveNoticeRedHot = state;
    }

    public int getLiveNoticeTips() {
        return mShowLiveNoticeTips;
    }

    public void setLiveNoticeTips(int state) {
        mShowLiveNoticeTips = state;
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLoginSucceed(long uid) {
        //请求是否有关注的人正在直播
        if (!CoreManager2.getCore(SubscribeCore.class).hasSubscription()) {
            // The query runs only when hasSubscription() returns false; it asks for the current
            // uid with page and page size 0.
            CoreManager.getCore(LivePushCore.class).queryLivePushList(LoginUtil.getUid(), 0, 0);
        }
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLogout() {
        // Logout and kick-off run the same reset, and re-enabling live push sends the next
        // non-empty reply to the count branch.
        mShowLiveNoticeRedHot = 0;
        mShowLiveNoticeTips = 0;
        notifyHideUi();
        lastListData.clear();
        CoreManager2.getCore(LivePushCore.class).setLivePushEnabled(true);
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onKickOff(byte[] name, int code) {
        mShowLiveNoticeRedHot = 0;
        mShowLiveNoticeTips = 0;
        notifyHideUi();
        lastListData.clear();
        CoreManager2.getCore(LivePushCore.class).setLivePushEnabled(true);
    }

    @CoreEvent(coreClientClass = ILivePushClient.class)
    public void onQueryLivePushList(int requestId, int page, int pageSize, int totalPage, List<SubscriptionInfo> liveList, long uid) {
        Logger.debug(this, "onQueryLivePushList");
        // Acts only when the reply is for the current user and holds at least one anchor.
        // Otherwise live push is turned off and the history is cleared, so the next non-empty
        // reply is diffed against an empty history.
        boolean bLogined = uid == LoginUtil.getUid() && liveList.size() > 0;
        if (bLogined) {
            if (CoreManager2.getCore(LivePushCore.class).isLivePushEnabled()) {
                lastListData.clear();
                lastListData.addAll(liveList);
                // Replaces the history and announces the count; for example, 3 anchors give middle
                // text "3".
                setLiveSpannableBuilder("你关注的主播", String.valueOf(liveList.size()), "个正在直播");
            } else {
                if (null == newestLiveList)
                    newestLiveList = new ArrayList<SubscriptionInfo>();
                newestLiveList.clear();
                newestLiveList.addAll(liveList);

                // keep only the anchors that were not live in the previous list
                for (int i = 0; i < liveList.size(); i++) {
                    for (SubscriptionInfo s : lastListData) {
                        if (liveList.get(i).equals(s)) {
                            newestLiveList.remove(s);
                        }
                    }
                }

                // No message is built when every anchor in the reply was already live before.
                if (newestLiveList.size() > 0) {
                    setLiveSpannableBuilder("你关注的", newestLiveList.get(0).getName(), "正在开播");
                }

                if (lastListData.size() > 0) {
                    lastListData.clear();
                }

                // The full reply becomes the history for the next diff.
                lastListData.addAll(liveList);
            }
        } else {
            CoreManager2.getCore(LivePushCore.class).setLivePushEnabled(false);
            if (lastListData.size() > 0) {
                lastListData.clear();
            }
        }
    }


    private void setLiveSpannableBuilder(String start, String middle, String end) {
        // The flags and the subscribe core's notice flag are set before the text is built, so they
        // stay set even if building fails.
        setLiveNoticeRedHotstate(1);
        setLiveNoticeTips(1);
        CoreManager2.getCore(SubscribeCore.class).setHasLiveNotice(true);
        builder = new SpannableStringBuilder(start + middle + end);
        try {
            builder.setSpan(txtSpan, 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // txtSpan covers the whole text and numSpan the middle part. For example, a
            // 6-character start with middle "3" gives numSpan the range from 6 to 7.
            builder.setSpan(numSpan, start.length(), start.length() + middle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            notifyUIChannge();
        } catch (Exception e) {
            // Any exception is logged and skips notifyUIChannge, so no update event is sent for
            // that message.
            Logger.error(this, e);
        }
    }

    private void notifyUIChannge() {
        CoreManager.sendEvent(ILiveClient.class, "updateLiveNoticeView", builder);
        // Each call schedules its own hide. After SHOW_TIME only the tips flag and the tips view
        // are cleared; the RedHot flag and the notice view remain.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setLiveNoticeTips(0);
                CoreManager.sendEvent(ILiveClient.class, "hideLiveNoticeViewTips");
            }
        }, SHOW_TIME);
    }

    private void notifyHideUi() {
        // Hides the whole notice view, not just the tips.
        CoreManager.sendEvent(ILiveClient.class, "hideLiveNoticeView");
    }
}
