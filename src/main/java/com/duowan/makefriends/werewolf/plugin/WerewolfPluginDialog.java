/*
 * Bottom dialog that offers gifts and emotions in one view pager. Page 0 is the gift view and the
 * later pages are emotion grids, and two tab icons both follow and drive the selected page.
 * setGift builds the pages in the constructor. show rebuilds them whenever the send-gift model's
 * last modified value differs from the one recorded by updateData. A promotional entrance appears
 * when the theme model has an activity gift config and hadBuy is false. The new-user privilege
 * answer then fills a countdown and lets the next show open a guide dialog that a stored flag
 * limits to once. The constructor registers with the notification center. dismiss and destroy both
 * unregister, and destroy also stops the timer and releases the gift view.
 */
package com.duowan.makefriends.werewolf.plugin;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.animplayer.common.ICallBackTemplate;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.config.pojo.WWActivityGift;
import com.duowan.makefriends.main.model.ThemeModel;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.repository.ConfigStorage;
import com.duowan.makefriends.vl.VLModelManager;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.dialog.WerewolfBigGiftTipDialog;
import com.duowan.makefriends.werewolf.gift.IWWGiftCallback;
import com.duowan.makefriends.werewolf.gift.WerewolfGiftModel;
import com.duowan.makefriends.werewolf.gift.ui.EmotionHolder;
import com.duowan.makefriends.werewolf.gift.ui.GameGiftView;
import com.duowan.makefriends.werewolf.gift.ui.InfoGiftPagerAdapter;
import com.duowan.makefriends.werewolf.gift.ui.WWSendGiftModel;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class WerewolfPluginDialog extends SafeDialog implements
        View.OnClickListener, IWWGiftCallback.IActRefreshViewCallback, IWWGiftCallback.INewUserGiftBagPrivilegeCallback,
        IWWGiftCallback.ISendGiftEnable, GameGiftView.SendGiftClick {

    private static final String TAG = "WerewolfPluginDialog";

    /**
     * The grid is 5 columns wide, so each emotion page holds EMOTION_ROWS times 5 items.
     */
    private static final int EMOTION_ROWS = 3;

    /**
     * User storage key set to true once the new-user guide has been shown, so it is not shown
     * again.
     */
    private static final String KEY_NEW_USER_GIFT_GUIDE = "new_user_gift_guide";
    /**
     * 表情包数量
     */
    private int mLastEmotionSize;
    /**
     * Last modified value of the gift data when the pages were last built. show compares it with
     * the current value to decide whether to rebuild.
     */
    private int mLastModified;
    /**
     * Pager page to restore: 0 is the gift page, 1 the first emotion page. Only the tab clicks and
     * show change it.
     */
    private int mCurrentPosition;
    /**
     * Counted in seconds. The privilege times are compared in seconds, and startTimer multiplies
     * by 1000 for the timer.
     */
    private static final int TIME_24_HOURS = 24 * 60 * 60;
    private String iconUrl;

    private GameGiftView mGameGiftView;
    ViewPager controllerViewPager;
    List<View> mPageViews = new ArrayList<>();
    View giftIcon;
    View emotionIcon;
    private InfoGiftPagerAdapter mInfoGiftPagerAdapter;
    OnVisibleListener onVisibleListener;

    /**
     * 狼友活动礼包
     */
    ImageView mGameActivityGiftIv;
    View mGameActivityGiftLayout;
    private WWActivityGift.EntrancesBean entrancesBean;
    private TextView timeLeft;
    private CountDownTimer mTimer;
    /**
     * Set only when the privilege answer marks a new user. runGuideLogic does nothing while it is
     * null.
     */
    private WerewolfGiftModel.NewUserGiftBagPrivilegeAck ack;


    public WerewolfPluginDialog(Context context) {
        super(context, R.style.ww_werewolf_emotion_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.ww_werewolf_plugin_layout);
        NotificationCenter.INSTANCE.addObserver(this);
        initUI();
    }

    private void initUI() {
        controllerViewPager = (ViewPager) findViewById(R.id.controller_view_pager);
        // Keeps two pages on each side alive, so nearby pages are not torn down while swiping.
        controllerViewPager.setOffscreenPageLimit(2);
        giftIcon = findViewById(R.id.ww_gift_icon);
        emotionIcon = findViewById(R.id.emotion_icon);
        /**
         * 狼友活动礼包
         */
        mGameActivityGiftIv = (ImageView) findViewById(R.id.ww_game_activity_gift);
        mGameActivityGiftLayout = findViewById(R.id.ww_game_activity_gift_layout);
        timeLeft = (TextView) findViewById(R.id.time_left);
        // When there is no config or hadBuy is already set, no privilege query is sent and the
        // entrance keeps the visibility from its layout.
        if (VLModelManager.getModel(ThemeModel.class).getWWActivityGift() != null && !WWActivityGift.hadBuy) {
            WerewolfModel.instance.giftModel().queryNewUserGiftBagPrivilege();

            // Looks up the entrance config under the second ENTRANCE entry. A null result leaves
            // the entrance layout untouched.
            entrancesBean = VLModelManager.getModel(ThemeModel.class).getWWActivityGift().getEntrancesConfig(WWActivityGift.ENTRANCE[1]);
            if (entrancesBean != null) {
                if (entrancesBean.isShow()) {
                    mGameActivityGiftLayout.setVisibility(View.VISIBLE);
                    iconUrl = entrancesBean.getIconUrl();
                    Image.load(iconUrl, mGameActivityGiftIv);
                    mGameActivityGiftIv.setOnClickListener(this);
                } else {
                    mGameActivityGiftLayout.setVisibility(View.GONE);
                }
            }
        }



        // The gift tab starts selected to match the pager's first page.
        giftIcon.setSelected(true);
        giftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giftIcon.setSelected(true);
                emotionIcon.setSelected(false);
                mCurrentPosition = 0;
                controllerViewPager.setCurrentItem(0, true);
            }
        });
        emotionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giftIcon.setSelected(false);
                emotionIcon.setSelected(true);
                mCurrentPosition = 1;
                controllerViewPager.setCurrentItem(1, true);
            }
        });
        // Swipes only update the icons: page 0 selects gifts and any other page selects emotions.
        controllerViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                giftIcon.setSelected(position == 0);
                emotionIcon.setSelected(position != 0);
            }
        });

        // Built over the shared mPageViews list, which setGift clears and refills before passing
        // it back in.
        mInfoGiftPagerAdapter = new InfoGiftPagerAdapter(mPageViews);
        updateData(WerewolfModel.instance.userModel().getAllEmotionConfig());
    }

    public void updateData(List<Types.SRoomEmotionConfig> emotionDatas) {
        // Recorded before the rebuild, so the next show can tell whether the data changed after
        // this build.
        mLastModified = VLModelManager.getModel(WWSendGiftModel.class).getLastModifiedValue();
        boolean noEmotionData = emotionDatas == null || emotionDatas.size() == 0;
        LogFacade.info("WerewolfPluginDialog", "updateData data noEmotionList %b", noEmotionData);
        if (noEmotionData) {
            findViewById(R.id.plugin_title).setVisibility(View.GONE);
        }
        setGift(emotionDatas);
    }

    public void setGift(List<Types.SRoomEmotionConfig> pEmotionDatas) {

        // The same list backs the pager adapter, so old pages must be cleared or they would stay
        // in the pager.
        mPageViews.clear();
        List<EmotionHolder.EmotionData> emotionList = new ArrayList<>();
        if (pEmotionDatas != null) {
            for (Types.SRoomEmotionConfig emotionData : pEmotionDatas) {
                emotionList.add(new EmotionHolder.EmotionData(emotionData, this));
            }
        }
        // A new gift view is made on each rebuild and always becomes page 0.
        mGameGiftView = new GameGiftView(getContext());
        mGameGiftView.setIsGameGift();
        mGameGiftView.setGift(VLModelManager.getModel(WWSendGiftModel.class).getGiftData());
        mGameGiftView.setSendGiftClickListener(this);
        mPageViews.add(mGameGiftView);

        // 15 emotions per page: 3 rows of 5
        int pageCount = (emotionList.size() / 15)
                + (emotionList.size() % 15
                == 0 ? 0 : 1);

        // Example: 32 emotions give 2 full pages plus one page of 2, so pageCount is 3 and the
        // pager ends up with 4 pages.
        for (int index = 0; index < pageCount; index++) {

            RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            BaseRecyclerAdapter pageViewAdapter = new BaseRecyclerAdapter(getContext());
            final GridLayoutManager pageViewManager = new GridLayoutManager(
                    getContext(), 5);
            pageViewAdapter.registerHolder(EmotionHolder.class, R.layout.ww_game_emotion);

            recyclerView.setLayoutManager(pageViewManager);
            /**
             * 表情切页
             */
            if ((index + 1) * EMOTION_ROWS * 5 <
                    emotionList.size()) {
                // Pages before the last take a full slice of 15. When (index + 1) times 15 reaches
                // the size, the slice stops at the list end instead, so index 2 of 32 gets items
                // 30 and 31.
                pageViewAdapter.setData(emotionList.subList(index * EMOTION_ROWS *
                                5,
                        (index + 1) * EMOTION_ROWS * 5));
            } else {
                pageViewAdapter.setData(emotionList.subList(index * EMOTION_ROWS
                                * 5,
                        emotionList.size()));
            }

            recyclerView.setAdapter(pageViewAdapter);

            mPageViews.add(recyclerView);
        }
        mInfoGiftPagerAdapter.setPageView(mPageViews);
        controllerViewPager.setAdapter(mInfoGiftPagerAdapter);
        // Puts the previous tab back after the adapter is replaced.
        controllerViewPager.setCurrentItem(mCurrentPosition, true);
    }

    @Override
    public void show() {
        // The window attributes are set before super.show, so the dialog opens full width at the
        // bottom.
        Window window = getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        if (onVisibleListener != null) {
            onVisibleListener.onShow();
        }
        // The shared source type is reset to 0 on every show.
        WWSendGiftModel.srcType = 0;
        super.show();
        // Rebuilds only when the gift data changed after the last updateData. Otherwise the
        // existing pages stay.
        if (mLastModified != VLModelManager.getModel(WWSendGiftModel.class).getLastModifiedValue()) {
            updateData(WerewolfModel.instance.userModel().getAllEmotionConfig());
        }

        if (mGameGiftView != null) {
            mGameGiftView.show();
        }
        runGuideLogic();

        // Any diamond animation status other than -1 forces the gift page. Otherwise the last
        // chosen tab is kept.
        mCurrentPosition = VLModelManager.getModel(WWSendGiftModel
                .class).getDiamondAnimationStatus() != -1 ? 0 : mCurrentPosition;
        controllerViewPager.setCurrentItem(mCurrentPosition);

    }


    /**
     * dismiss neither cancels the timer nor destroys the gift view, so this is the only place both
     * are released.
     */
    public void destroy() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mGameGiftView != null) {
            mGameGiftView.destroy();
        }
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (onVisibleListener != null) {
            onVisibleListener.onDismiss();
        }
        if (mGameGiftView != null) {
            mGameGiftView.hide();
        }
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void onSendGiftClick() {
        // Sending a gift hides the dialog instead of dismissing it, so the dialog stays registered
        // and the visible listener's onDismiss is not called.
        hide();
    }

    @Override
    public void onSendGiftEnable(boolean value) {

    }

    @Override
    public void hide() {
        super.hide();
        if (mGameGiftView != null) {
            mGameGiftView.hide();
        }
    }

    interface OnVisibleListener {

        void onShow();

        void onDismiss();

    }

    @Override
    public void onActRefreshView() {
        // Before initUI the layout is null and the refresh is skipped. Otherwise the entrance
        // follows hadBuy and a fresh coin count is requested.
        if (mGameActivityGiftLayout != null) {
            mGameActivityGiftLayout.setVisibility(WWActivityGift.hadBuy ? View.GONE : View.VISIBLE);
            WerewolfModel.instance.giftModel().sendQueryWerewolfCoin();
        }
    }

    @Override
    public void onNewUserGiftBagPrivilege(WerewolfGiftModel.NewUserGiftBagPrivilegeAck privilegeAck) {
        // Users who are not new leave ack null, so no countdown starts and no guide is shown.
        if (privilegeAck != null && privilegeAck.newUser) {
        ack = privilegeAck;

        long newUserEndTime = privilegeAck.newUserEndTime;
        long currentTime = privilegeAck.currentTime;
        // More than 24 hours left picks the day-style background, otherwise the minutes-style one.
        if (more24hours(newUserEndTime, currentTime)) {
            timeLeft.setBackgroundResource(R.drawable.ww_time_day_bg);
        } else {
            timeLeft.setBackgroundResource(R.drawable.ww_time_mins_bg);
        }
        timeLeft.setVisibility(View.VISIBLE);
        timeLeft.setText(TimeUtil.convertTime(newUserEndTime, currentTime + 1));

        startTimer(newUserEndTime, currentTime);
        }
    }

    public static boolean more24hours(long newUserEndTime, long currentTime) {
        // Both values are seconds. End 100000 and now 10000 leave 90000, which is above 86400, so
        // the result is true. Exactly 86400 left gives false.
        return newUserEndTime - currentTime > TIME_24_HOURS;
    }

    private void runGuideLogic() {
        // Shows that happen before a new-user privilege answer arrives skip the guide.
        if (WWActivityGift.hadBuy || ack == null) {
            return;
        }
        // The check waits until the current user's storage has finished reading.
        CommonModel.getCurrentUserStorage().callWhenReadFinish(new ICallBackTemplate.IP1<ConfigStorage>() {
            @Override
            public void onCallBack(ConfigStorage configStorage) {
                boolean first = configStorage.getBoolean(KEY_NEW_USER_GIFT_GUIDE, false);
                if (!first) {
                    if (entrancesBean != null && entrancesBean.isShow()) {
                        // The flag is written before the guide opens, so later shows find it
                        // already set.
                        configStorage.putBoolean(KEY_NEW_USER_GIFT_GUIDE, true);
                        WerewolfBigGiftTipDialog.showDialog(iconUrl, ack, entrancesBean.getNewUserLinkUrl());
                    }
                }
            }
        });

    }


    private void startTimer(long newUserEndTime, long currentTime) {

        long timeDiff = newUserEndTime - currentTime;
        LogFacade.info(TAG, "CountDownTimer timeDiff %s ", timeDiff);
        // Counts down only when under 86700 seconds, that is 24 hours plus 5 minutes, remain.
        // Longer spans keep the static text set in onNewUserGiftBagPrivilege.
        if (timeDiff < TIME_24_HOURS + 5 * 60) {
            // Seconds are turned into milliseconds, with one tick per second.
            mTimer = new CountDownTimer(timeDiff * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Ticks while the dialog is hidden skip the text update, but the timer keeps
                    // running.
                    if (isShowing() && timeLeft != null) {
                        // Shows one second less than the whole seconds left, e.g. 59999 ms shows
                        // 58.
                        timeLeft.setText(TimeUtil.convertTime(millisUntilFinished / 1000 - 1, 0L));
                    }
                }

                @Override
                public void onFinish() {
                    LogFacade.info(TAG, "CountDownTimer finish ");
                    if (timeLeft != null) {
                        timeLeft.setVisibility(View.INVISIBLE);
                    }
                }
            };
            mTimer.start();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ww_game_activity_gift:
                // Acts only while the entrance config is shown. The dialog hides before the web
                // page opens.
                if (entrancesBean != null && entrancesBean.isShow()) {
                    hide();
                    WebActivity.navigateWebWithCloseDialog(entrancesBean.getNewUserLinkUrl());
                }
                break;
        }
    }

}
