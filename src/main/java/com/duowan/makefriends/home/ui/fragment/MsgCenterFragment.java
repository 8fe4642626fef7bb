package com.duowan.makefriends.home.ui.fragment;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.provider.friend.IFriend;
import com.duowan.makefriends.common.provider.im.api.IImProvider;
import com.duowan.makefriends.common.provider.im.api.ISessionProvider;
import com.duowan.makefriends.common.provider.relation.IRelation;
import com.duowan.makefriends.common.ui.BaseFragment;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.ui.tabstrip.PagerSlidingTabStrip;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.home.R;
import com.duowan.makefriends.home.callback.HomeCallback;
import com.duowan.makefriends.home.ui.view.MsgViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Message center with two tabs: sessions at position 0 and friends at position 1. A red dot on tab
 * 0 tracks the unread message count.
 */
public class MsgCenterFragment extends BaseSupportFragment implements View.OnClickListener,
        HomeCallback.MsgCenterFriendCallback,
        HomeCallback.MsgCenterTabClick {

    private MsgViewPager msgViewPager;
    private PagerSlidingTabStrip tabStrip;
    private SafeLiveData<Integer> unreadCount;

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_main_msg;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // unreadCount must be assigned before getTargetDelegate observes it.
        unreadCount = Transfer.getImpl(ISessionProvider.class).getUnReadMsgCount();
        msgViewPager.setAdapter(new MsgFragmentAdapter(getFragmentManager()));
        // There are only two pages, so a limit of 2 keeps both alive while switching tabs.
        msgViewPager.setOffscreenPageLimit(2);
        getTargetDelegate();
        tabStrip.setViewPager(msgViewPager);
    }

    @Override
    public void initViews(View contentView) {
        // Subscribes for home callbacks; the override further below unsubscribes again.
        Transfer.subscribe(this);
        msgViewPager = (MsgViewPager) contentView.findViewById(R.id.viewPager);
        tabStrip = (PagerSlidingTabStrip) contentView.findViewById(R.id.home_msgcenter_tabs);
        contentView.findViewById(R.id.iv_add_friend).setOnClickListener(this);
    }

    private void getTargetDelegate() {
        unreadCount.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                updateUnreadCount(integer);
            }

            public void updateUnreadCount(@Nullable Integer integer) {
                // A null count is ignored. Any count above zero shows the dot, and zero hides it.
                if (integer != null) {
                    tabStrip.setTabRedDotVisible(0, integer > 0);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_add_friend) {
            Transfer.getImpl(IRelation.class).showSearchFriendOrGroupActivity(this);
        }
    }

    @Override
    public void onMsgCenterTabClick() {
        // Position 0 is the sessions page, matching the adapter order.
        msgViewPager.setCurrentItem(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Transfer.unsubscribe(this);
    }

    @Override
    public void onShowMsgCenterFriend() {
        // Position 1 is the friends page, matching the adapter order.
        msgViewPager.setCurrentItem(1);
    }

    private static class MsgFragmentAdapter extends FragmentPagerAdapter {
        /**
         * Titles must stay in the same order as fragments, since both are indexed by the same
         * position.
         */
        private String[] titles = {"消息", "好友"};
        private List<BaseFragment> fragments = new ArrayList<>();

        MsgFragmentAdapter(FragmentManager fm) {
            super(fm);
            fragments.add(Transfer.getImpl(IImProvider.class).provideSessionFragment());
            fragments.add(Transfer.getImpl(IFriend.class).provideFriendListFragment());
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
