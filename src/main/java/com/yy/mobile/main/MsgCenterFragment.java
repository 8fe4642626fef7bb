/*
 * Shows a two-page message center inside the home screen: page 0 is the message list and page 1
 * the friend list, chosen from a title callback rather than by swiping. The fragment registers
 * with NotificationCenter from view creation until the view is destroyed, and receives title
 * clicks and unread-count updates in that window. When a page is selected, the pager listener
 * reports a statistic, notifies MsgSelectedChangeCallback observers, and has the adapter recolor
 * its tab labels. The adapter keeps the tab views it inflates so that later calls can change the
 * label color and the red dot of each tab.
 */
package com.yy.mobile.main;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.duowan.makefriends.R;
import com.duowan.makefriends.home.HomeActivity;
import com.duowan.makefriends.home.HomeBaseFragment;
import com.duowan.makefriends.home.HomeCallback;
import com.duowan.makefriends.msg.MsgFriendListFragment;
import com.duowan.makefriends.msg.MsgListFragment;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.msg.notification.MsgCallbacks;
import com.duowan.makefriends.msg.widget.MsgViewPager;
import com.duowan.makefriends.tribe.TribeGroupModel;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.onlinefriends.OnlineModel;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.ui.home.HomeVisibilityListener;
import com.yy.mobile.ui.widget.PagerSlidingTabStrip;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/HomeTabWolf/message")
public class MsgCenterFragment extends HomeBaseFragment implements HomeCallback.MsgSelectedChangeCallback,
        MsgCallbacks.ImUnreadCountUpdateNotification,HomeVisibilityListener {

    public static Fragment newInstance() {
        MsgCenterFragment fragment = new MsgCenterFragment();
        return fragment;
    }

    /**
     * Set in onCreateView, so any callback that reaches the pager before the view exists would
     * fail.
     */
    MsgViewPager pager;
    /**
     * Stays null when the fragment had no activity at view creation, so every use is null-checked.
     */
    MsgFragmentAdapter msgFragmentAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Registering here and removing in onDestroyView ties title clicks and unread-count
        // updates to the lifetime of the view, not of the fragment.
        NotificationCenter.INSTANCE.addObserver(this);
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.ww_fragment_main_msg, container, false);
        pager = (MsgViewPager) view.findViewById(R.id.viewPager);
        // Clears MsgViewPager's canScroll flag; page changes here come through setCurrentItem in
        // onMsgTitleClick.
        pager.canScroll = false;
        if (getActivity() != null) {
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int index) {
                    // Only indexes 0 and 1 exist because the adapter's count is 2. Each one maps
                    // to its own statistic event and is passed on to every
                    // MsgSelectedChangeCallback observer.
                    if (index == 0) {
                        WereWolfStatistics.reportMsgTabChangeEvent("message_show");
                        NotificationCenter.INSTANCE.getObserver(HomeCallback.MsgSelectedChangeCallback.class).onMsgSelectedChange(0);
                    } else if (index == 1) {
                        WereWolfStatistics.reportMsgTabChangeEvent("friend_show");
                        NotificationCenter.INSTANCE.getObserver(HomeCallback.MsgSelectedChangeCallback.class).onMsgSelectedChange(1);
                    }
                    // Recoloring runs for any index, so the tab labels follow the page even
                    // outside the two reported cases.
                    if(msgFragmentAdapter!= null){
                        msgFragmentAdapter.updateSelectIndex(index);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            msgFragmentAdapter = new MsgFragmentAdapter(getChildFragmentManager(), pager.getContext());
            pager.setAdapter(msgFragmentAdapter);
        }

        // With only two pages, a limit of 2 keeps both child fragments alive while either one is
        // shown.
        pager.setOffscreenPageLimit(2);
        int homeTitleHeight = HomeActivity.getTitleHeight();
        // The top padding equals the home title height, which keeps the pages below the home
        // screen's title bar.
        view.setPadding(0,homeTitleHeight,0,0);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void onMsgSelectedChange(int index) {

    }

    @Override
    public void onMsgTitleClick(int index) {
        // Values other than 0 and 1 fall through to default and leave the current page unchanged.
        switch (index) {
            case 0:
                pager.setCurrentItem(0);
                break;
            case 1:
                pager.setCurrentItem(1);
                break;
            default:
        }
    }

    @Override
    public void onHomeShown() {

    }

    @Override
    public void onHomeHidden() {
        // Sends the friend uid list from RelationModel for an online-status request, then asks for
        // the user's tribe groups. After that it reports whichever tab is current as a show event.
        OnlineModel.instance.sendOnlineGetUserStatusReqByTimeInterval(VLApplication.instance().getModelManager().getModel(RelationModel.class).getFriensUidList(), 2);
        TribeGroupModel.instance.queryMyTribeGroup();
        if (pager.getCurrentItem() == 0){
            LogFacade.debug(this, "message_show");
            WereWolfStatistics.reportMsgTabChangeEvent("message_show");
        }else {
            LogFacade.debug(this, "friend_show");
            WereWolfStatistics.reportMsgTabChangeEvent("friend_show");
        }
    }

    @Override
    public void imUnReadCountUpdate(int imUnReadCount) {
        if(msgFragmentAdapter != null){
            // Only tab 0 carries an unread dot. For example, a count of 3 shows it and a count of
            // 0 hides it with GONE.
            msgFragmentAdapter.updateRedDotVisibility(0,imUnReadCount > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Provides the two pages and their custom tab views. The red-dot and label lists are filled in
     * the order the tab strip calls getTabView, so list index i belongs to the i-th tab built.
     */
    private static class MsgFragmentAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.TabViewProvider {

        private Context mContext;

        private List<View> mRedDotViews = new ArrayList<>();

        private List<TextView> mTabTextViews = new ArrayList<>();

        private int mSelectTextColor = Color.parseColor("#FF1D1D1D");

        private int mNormalTextColor = Color.parseColor("#FF999999");

        public MsgFragmentAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.mContext = context;

        }

        public void  updateRedDotVisibility(int index, int visibility){
            // The bounds check turns calls made before the tabs are inflated, or with an
            // out-of-range index, into no-ops.
            if(index < mRedDotViews.size() && index >= 0){
                mRedDotViews.get(index).setVisibility(visibility);
            }
        }

        public void updateSelectIndex(int selectIndex){
            // Recolors every kept label each time: the selected index gets the dark color and the
            // others get grey. An index outside the list leaves every label grey.
            for (int i = 0 ; i < mTabTextViews.size(); i++){
                TextView tabTextView = mTabTextViews.get(i);
                if(i == selectIndex){
                    tabTextView.setTextColor(mSelectTextColor);
                }else{
                    tabTextView.setTextColor(mNormalTextColor);
                }
            }

        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            // Any position other than 0 gets a friend list, which is only correct because getCount
            // is 2.
            if (position == 0) {
                return MsgListFragment.newInstance();
            } else {
                return MsgFriendListFragment.newInstance();
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "消息" : "好友";
        }

        @Override
        public View getTabView(int position) {
            // Inflated with no parent, so the tab strip attaches the view itself.
            View customView = LayoutInflater.from(mContext).inflate(R.layout.ww_msg_center_tab_view,null);
            TextView tvTabName = (TextView) customView.findViewById(R.id.tv_tab_name);
            View imRedTag = customView.findViewById(R.id.iv_red_dot);
            mRedDotViews.add(imRedTag);
            mTabTextViews.add(tvTabName);
            // Only the first tab starts in the selected color, matching the pager's initial page
            // 0. The others keep the layout's color until updateSelectIndex runs.
            if(position == 0){
                tvTabName.setText("消息");
                tvTabName.setTextColor(mSelectTextColor);
            }else{
                tvTabName.setText("好友");
            }
            return customView;
        }
    }
}
