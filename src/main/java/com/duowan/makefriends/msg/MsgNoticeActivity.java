package com.duowan.makefriends.msg;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.main.widget.tab.PagerSlidingTabStrip;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.msg.notification.MsgCallbacks;
import com.duowan.makefriends.push.PushReceiver;
import com.duowan.makefriends.vl.VLActivity;
import com.yy.androidlib.util.notification.NotificationCenter;

public class MsgNoticeActivity extends VLActivity implements MsgCallbacks.FeedMessageUpdateCallback {
    ViewPager viewPager;
    private MsgModel msgModel;
    private MsgNoticePagerAdapter msgNoticePagerAdapter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_notice);
        initTitle();
        PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab_msg_notice);

        viewPager = (ViewPager) findViewById(R.id.vp_msg_notice);
        viewPager.setOffscreenPageLimit(3);
        msgModel = getModel(MsgModel.class);
        msgNoticePagerAdapter = new MsgNoticePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(msgNoticePagerAdapter);
        tabStrip.setViewPager(viewPager);
        NotificationCenter.INSTANCE.addObserver(this);
        int tab = getIntent().getIntExtra("params", 0);
        viewPager.setCurrentItem(tab);
    }

    private void initTitle() {
        MFTitle mfTitle = (MFTitle) findViewById(R.id.mf_title);
        mfTitle.setLeftBtn(R.drawable.common_back_white_arrow, new View.OnClickListener() {
            @Override public void onClick(View view) {
                getModel(MsgModel.class).markAllLoveFeedRead();
                getModel(MsgModel.class).markAllVoteFeedRead();
                finish();
            }
        });
        mfTitle.setTitle(R.string.msg_notice_title, R.color.white);
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        boolean bFromPush = intent.getBooleanExtra("fromNotification",false);
        if(bFromPush)
        {
            StatisticsLogic.getInstance().reportEvent("v2_EnterPush_Message");
        }

        int tab = intent.getIntExtra("params", 0);
        viewPager.setCurrentItem(tab);
    }

    @Override protected void onResume() {
        super.onResume();
        PushReceiver.clearFeed();
        msgNoticePagerAdapter.freshUnread();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override public void onBackPressed() {
        msgModel.markAllLoveFeedRead();
        msgModel.markAllVoteFeedRead();
        super.onBackPressed();
    }

    @Override public void onFeedMessageUpdate() {
        msgNoticePagerAdapter.freshUnread();
    }

    private class MsgNoticePagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.ViewTabProvider {

        private TextView feedUnRead;
        private TextView loveUnRead;
        private TextView voteUnRead;

        public MsgNoticePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // tab 0: love, tab 2: vote, otherwise: comments
        @Override public Fragment getItem(int i) {
            return i == 0 ? MsgFeedLoveFragment.newInstance() : i==2 ? MsgFeedVoteFragment.newInstance() : MsgFeedFragment.newInstance();
        }

        @Override public int getCount() {
            return 3;
        }

        @Override public CharSequence getPageTitle(int position) {
            return position == 0 ? getString(R.string.received_feed_love) : position==2 ? getString(R.string.received_feed_vote) : getString(R.string.received_feed_commit);
        }

        @Override public View getPageTabView(int position) {
            View view = LayoutInflater.from(MsgNoticeActivity.this).inflate(R.layout.layout_tab, null);
            TextView title = (TextView) view.findViewById(R.id.tv_tab_title);
            TextView unread = (TextView) view.findViewById(R.id.tv_tab_unread_count);
            title.setText(getPageTitle(position));
            if (position == 0) {
                loveUnRead = unread;
            } else if(position == 2){
                voteUnRead = unread;
            }else {
                feedUnRead = unread;
            }
            freshUnread();
            return view;
        }

        void freshUnread() {
            if (loveUnRead != null) {
                setUnReadText(loveUnRead, msgModel.getUnReadLoveFeedMessageCount());
            }
            if (feedUnRead != null) {
                setUnReadText(feedUnRead, msgModel.getUnReadFeedMessageCount());
            }
            if (voteUnRead != null){
                setUnReadText(voteUnRead, msgModel.getUnReadVoteFeedMessageCount());
            }
        }

        private void setUnReadText(TextView textView, int count) {
            if (count == 0) {
                textView.setVisibility(View.GONE);
            } else if (count < 100) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.lit_unread_count_normal_font_size));
                textView.setVisibility(View.VISIBLE);
                textView.setText(count + "");
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.lit_unread_count_lit_font_size));
                textView.setVisibility(View.VISIBLE);
                textView.setText(getString(R.string.ellipsis));
            }
        }

        @Override public TextView getTextTabView(View v, int position) {
            return (TextView) v.findViewById(R.id.tv_tab_title);
        }
    }

}
