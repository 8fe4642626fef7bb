/*
 * Shows one player's werewolf-game profile as three pages (game history, role statistics,
 * achievement wall) that the user switches by swiping the pager or by tapping the matching tab
 * areas. Both paths end in onClickTab, which keeps the radio buttons, underline views and rule
 * icon in step with the current page. Selecting the achievement page also hides its red point and
 * marks the wall as visited. The red point is recomputed from AchievementBiz whenever the detail
 * dialog or the achievement query calls back. navigateFrom checks the network and login state
 * before it starts the activity with the uid extra.
 */
package com.duowan.makefriends.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.BaseFragment;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.main.widget.SwipeControllableViewPager;
import com.duowan.makefriends.person.fragment.WerewolfHistoryFragment;
import com.duowan.makefriends.person.fragment.WerewolfRoleStatisticsFragment;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.achievement.AchievementDetailDialog;
import com.duowan.makefriends.werewolf.achievement.AchievementRulesDialog;
import com.duowan.makefriends.werewolf.achievement.WerewolfAchieveWallFragment;
import com.duowan.makefriends.werewolf.achievement.biz.AchievementBiz;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.duowan.makefriends.werewolf.user.IWWUserCallback;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;

/**
 * 狼人杀玩家信息页面
 */
public class WerewolfPersonInfoActivity extends MakeFriendsActivity implements View.OnClickListener, AchievementDetailDialog.IRedPonitRefleshCallback, IWWUserCallback.IAchieveQueried {

    private static final String TAG = "WerewolfPersonActivity";
    //Intent Key
    private static final String PERSON_INFO_UID_KEY = "uid";

    /**
     * 用户uid
     */
    private long mUid = 0;

    //页卡
    private SwipeControllableViewPager mViewPager;
    /**
     * List position is the page index and the tab id used by onClickTab and setCurrentItem, so 0
     * is history, 1 is role statistics and 2 is the achievement wall.
     */
    private List<BaseFragment> mListFragment = new ArrayList<BaseFragment>();

    //tab
    private RadioButton mHistoryGame;
    /**
     * Each underline view is visible only while its tab is selected, and onClickTab toggles them.
     */
    private View mHistoryGameLine;

    private RadioButton mRoleStatistics;
    private View mRoleStatisticsLine;

    private RadioButton mAchieveWall;
    private View mAchieveWallLine;

    /**
     * Rule icon shown only on the achievement tab; tapping it reaches onClick below.
     */
    private ImageView mAchieveWallRule;
    /**
     * Red point on the achievement tab; its visibility comes from AchievementBiz.hasAchieve for
     * the shown uid.
     */
    private ImageView mAchieveRedPoint;

    /**
     * @param from Context
     * @param uid  用户uid
     */
    public static void navigateFrom(Context from, long uid) {
        // With no network the call returns without opening anything.
        if (NetworkUtils.isNetworkAvailable()) {
            PreLoginModel preLoginmodel = VLApplication.instance().getModel(PreLoginModel.class);
            // Anonymous users are sent to the login screen instead, and the uid is not passed on.
            if (preLoginmodel.isAnonymous()) {
                LoginActivity.navigateForm(from);
            } else {
                Intent intent = new Intent(from, WerewolfPersonInfoActivity.class);
                // NEW_TASK lets the caller pass a non-Activity Context such as the application.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(PERSON_INFO_UID_KEY, uid);
                from.startActivity(intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the extra is missing, mUid keeps its initial 0.
        mUid = getIntent().getLongExtra(PERSON_INFO_UID_KEY, mUid);
        setContentView(R.layout.ww_activity_werewolf_person_info);
        MFTitle title = (MFTitle) this.findViewById(R.id.mf_title);
        title.setTitle(R.string.ww_werewolf_game_title);
        title.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mViewPager = (SwipeControllableViewPager) findViewById(R.id.view_pager);
        mViewPager.setSwipeEnabled(true);
        FragmentManager fm = getSupportFragmentManager();
        // The order of these adds fixes the page indexes that the tab handlers rely on.
        mListFragment.add(WerewolfHistoryFragment.newFragment(mUid));
        mListFragment.add(WerewolfRoleStatisticsFragment.newFragment(mUid));
        mListFragment.add(WerewolfAchieveWallFragment.newFragment(mUid));
        mViewPager.setAdapter(new FragmentStatePagerAdapter(fm) {
            @Override
            public Fragment getItem(int i) {
                // Indexes outside the list give null rather than throwing.
                if (i >= 0 && i < mListFragment.size()) {
                    return mListFragment.get(i);
                }
                return null;
            }

            @Override
            public int getCount() {
                return mListFragment.size();
            }

        });
        // A limit of 3 with only three pages keeps every page attached, so the adapter never
        // destroys and recreates a fragment while the user swipes.
        mViewPager.setOffscreenPageLimit(3);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in sync when the user swipes; it also fires after a tab tap
                // moves the pager to a different page.
                onClickTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //初始化tab 统计信息区域
        initUIStatisticsArea();

        // The first page does not trigger onPageSelected, so the tab state is set by hand; this
        // must run after initUIStatisticsArea, because onClickTab uses the views it finds.
        onClickTab(0);
    }

    private void initAchievementWallRedPoint() {
        // Example: if hasAchieve returns true the dot becomes VISIBLE, otherwise it is GONE and
        // takes no layout space.
        mAchieveRedPoint.setVisibility(AchievementBiz.hasAchieve(mUid) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Finds the tab views and wires the three tab areas; onClickTab would fail on null views if
     * called before this.
     */
    private void initUIStatisticsArea() {
        mHistoryGame = (RadioButton) findViewById(R.id.werewolf_history_game);
        mHistoryGameLine = findViewById(R.id.werewolf_history_game_line);

        mRoleStatistics = (RadioButton) findViewById(R.id.werewolf_role_statistics);
        mRoleStatisticsLine = findViewById(R.id.werewolf_role_statistics_line);

        mAchieveWall = (RadioButton) findViewById(R.id.werewolf_achieve_wall);
        mAchieveWallLine = findViewById(R.id.werewolf_achieve_wall_line);
        mAchieveWallRule = (ImageView) findViewById(R.id.werewolf_achieve_wall_rule);
        mAchieveRedPoint = (ImageView) findViewById(R.id.werewolf_achieve_wall_redpoint);

        findViewById(R.id.werewolf_history_game_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Updates the tabs at once and then moves the pager; when the page actually
                // changes, onPageSelected calls onClickTab again with the same id, which gives the
                // same result.
                onClickTab(0);
                mViewPager.setCurrentItem(0);
            }
        });
        findViewById(R.id.werewolf_role_statistics_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickTab(1);
                mViewPager.setCurrentItem(1);
            }
        });
        findViewById(R.id.werewolf_achieve_wall_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickTab(2);
                mViewPager.setCurrentItem(2);
            }
        });
        // The activity itself handles the rule icon click, switching on the view id.
        mAchieveWallRule.setOnClickListener(this);
    }

    /**
     * id is a page index from 0 to 2; each case checks exactly one radio button and shows only
     * that tab's underline, and any other id changes nothing.
     */
    private void onClickTab(int id) {
        switch (id) {
            case 0:
                mHistoryGame.setChecked(true);
                mRoleStatistics.setChecked(false);
                mAchieveWall.setChecked(false);

                mHistoryGameLine.setVisibility(View.VISIBLE);
                mRoleStatisticsLine.setVisibility(View.GONE);
                mAchieveWallLine.setVisibility(View.GONE);
                mAchieveWallRule.setVisibility(View.GONE);
                break;
            case 1:
                mHistoryGame.setChecked(false);
                mAchieveWall.setChecked(false);
                mRoleStatistics.setChecked(true);

                mHistoryGameLine.setVisibility(View.GONE);
                mRoleStatisticsLine.setVisibility(View.VISIBLE);
                mAchieveWallLine.setVisibility(View.GONE);
                mAchieveWallRule.setVisibility(View.GONE);
                break;
            case 2:
                mHistoryGame.setChecked(false);
                mAchieveWall.setChecked(true);
                mRoleStatistics.setChecked(false);

                mHistoryGameLine.setVisibility(View.GONE);
                mRoleStatisticsLine.setVisibility(View.GONE);
                mAchieveWallLine.setVisibility(View.VISIBLE);
                mAchieveWallRule.setVisibility(View.VISIBLE);
                // Each selection of the wall marks it as clicked and hides the red point, whether
                // or not the point was showing.
                AchievementBiz.markAchieveWallClick(mUid);
                mAchieveRedPoint.setVisibility(View.GONE);
                // The show event is reported only when the profile belongs to the logged-in user.
                if (mUid == NativeMapModel.myUid()) {
                    WereWolfStatistics.reportAchieveWallShowEvent();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void afterFirstShowWindow() {
        // Passes the first-window-shown signal to every page fragment in page order.
        int size = mListFragment.size();
        for (int index = 0; index < size; index++) {
            mListFragment.get(index).afterFirstShowWindow();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the achievement rule icon is registered to this listener; other ids fall through.
        switch (v.getId()) {
            case R.id.werewolf_achieve_wall_rule:
                AchievementRulesDialog.showDialog(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRedPointReflesh() {
        // Called when the achievement detail dialog asks for a refresh; re-reads hasAchieve for
        // this uid.
        initAchievementWallRedPoint();
    }

    @Override
    public void onMyAchieveQueried() {
        // Achievement data has arrived, so the red point is re-evaluated in the same way.
        initAchievementWallRedPoint();
    }
}
