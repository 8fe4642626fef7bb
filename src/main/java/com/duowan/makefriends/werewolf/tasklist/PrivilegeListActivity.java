/*
 * Hosts two swipeable pages, privileges and props, under a title bar whose back button finishes
 * the activity, and keeps a pair of tab headers in step with the pager. Tapping a tab area and
 * swiping both end in onClickTab. That method checks one radio button, shows its underline and
 * tells the user model that the matching rewards flag has been seen; choosing the prop tab also
 * hides the prop red dot. On creation the red dot is first set from the stored prop flag, then the
 * privilege tab is selected. As a user callback it toggles that dot and offers a coin-conversion
 * dialog when out-of-date items arrive.
 */
package com.duowan.makefriends.werewolf.tasklist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.BaseFragment;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.main.widget.SwipeControllableViewPager;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.tasklist.bean.ConvertData;
import com.duowan.makefriends.werewolf.user.IWWUserCallback;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class PrivilegeListActivity extends MakeFriendsActivity implements IWWUserCallback.IOutDateItem, IWWUserCallback.IShowTaskPoint {

    public static final String TAG = "PrivilegeListActivity";

    /**
     * These indexes are also the page positions, so they must match the order in which fragments
     * are added to mListFragment.
     */
    public static final int PRIVILEGE_INDEX = 0;   //特权tab
    public static final int PROP_INDEX = 1; //道具tab


    private SwipeControllableViewPager mViewPager;
    private RadioButton mPrivilegeBtn;
    private View mPrivilegeLine;
    private RadioButton mPropBtn;
    private View mPropLine;
    private View mPropPoint;

    /**
     * Position 0 holds the privilege page and position 1 the prop page, filled once in initView.
     */
    private List<BaseFragment> mListFragment = new ArrayList<>();

    /**
     * A null context is ignored. If startActivity throws, for example when started from a
     * non-Activity context without a new-task flag, the error is logged instead of crashing the
     * caller.
     */
    public static void navigateFrom(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, PrivilegeListActivity.class);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                LogFacade.error(TAG, "PrivilegeListActivity start error : %s", e.getMessage());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_privilege_list);
        // initView must run before initData, because checkHaveNewCard writes to mPropPoint, which
        // initView looks up.
        initView();
        initData();
        onClickTab(PRIVILEGE_INDEX);
    }

    private void initView() {
        MFTitle MFTitle = (MFTitle) findViewById(R.id.mf_title);
        MFTitle.setTitle(R.string.ww_werewolf_privilege_rewarded);
        MFTitle.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mViewPager = (SwipeControllableViewPager) findViewById(R.id.view_pager);
        mViewPager.setSwipeEnabled(true);

        // Added in tab-index order so that PRIVILEGE_INDEX 0 and PROP_INDEX 1 map straight to
        // pager positions.
        mListFragment.add(new PrivilegeListFragment());
        mListFragment.add(new PropsListFragment());

        FragmentManager fm = getSupportFragmentManager();

        mViewPager.setAdapter(new FragmentStatePagerAdapter(fm) {
            @Override
            public Fragment getItem(int position) {
                // Guards against a position outside the list by returning null instead of throwing
                // IndexOutOfBoundsException.
                if (position < 0 || position >= mListFragment.size()) {
                    return null;
                }
                return mListFragment.get(position);
            }

            @Override
            public int getCount() {
                return mListFragment.size();
            }
        });
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild either list.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The swipe path: the pager reports the new page and the tab headers and seen
                // flags follow it.
                onClickTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mPrivilegeBtn = (RadioButton) findViewById(R.id.werewolf_my_privilege);
        mPrivilegeLine = findViewById(R.id.werewolf_privilege_line);
        mPropBtn = (RadioButton) findViewById(R.id.werewolf_my_prop);
        mPropLine = findViewById(R.id.werewolf_prop_line);
        findViewById(R.id.werewolf_privilege_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap path updates the headers first, then moves the pager. If the page
                // actually changes, onPageSelected calls onClickTab a second time with the same
                // index, which sets the same state again.
                onClickTab(PRIVILEGE_INDEX);
                mViewPager.setCurrentItem(PRIVILEGE_INDEX);
            }
        });
        findViewById(R.id.werewolf_prop_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickTab(PROP_INDEX);
                mViewPager.setCurrentItem(PROP_INDEX);
            }
        });
        mPropPoint = findViewById(R.id.prop_point);
    }

    private void initData() {
        checkHaveNewCard();
    }

    /**
     * Any index other than the two tabs leaves the headers untouched, and setLookCard ignores it
     * as well.
     */
    private void onClickTab(int index) {
        switch (index) {
            case PRIVILEGE_INDEX:
                mPrivilegeBtn.setChecked(true);
                mPropBtn.setChecked(false);
                mPrivilegeLine.setVisibility(View.VISIBLE);
                mPropLine.setVisibility(View.GONE);
                break;
            case PROP_INDEX:
                mPrivilegeBtn.setChecked(false);
                mPropBtn.setChecked(true);
                mPrivilegeLine.setVisibility(View.GONE);
                mPropLine.setVisibility(View.VISIBLE);
                // Opening the prop tab counts as seeing the new props, so the red dot is hidden
                // here as well as the flag cleared in setLookCard.
                onShowPoint(false);
                break;
        }
        setLookCard(index);
    }

    /**
     * 检查是否有新的奖励道具
     */
    private void checkHaveNewCard() {
        // The stored "prop" rewards flag decides whether the red dot starts visible; onClickTab
        // for the prop tab later clears both.
        onShowPoint(WerewolfModel.instance.userModel().getRewardsValue("prop"));
    }

    /**
     * Marks the chosen tab's rewards as seen by saving false under "privilege" or "prop" in the
     * user model.
     */
    private void setLookCard(int index) {
        switch (index) {
            case PRIVILEGE_INDEX:
                WerewolfModel.instance.userModel().saveRewards("privilege", false);
                break;
            case PROP_INDEX:
                WerewolfModel.instance.userModel().saveRewards("prop", false);
                break;
        }
    }


    @Override
    public void onShowPoint(boolean show) {
        // GONE rather than INVISIBLE, so the dot takes no space when hidden.
        mPropPoint.setVisibility(show ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onOutDateItemsGet(List<Types.SWerewolfTaskOutOfDateItemInfo> outOfDateItemInfoList) {
        LogFacade.info(TAG, "onOutDateItemsGet:%s", JsonHelper.toJson(outOfDateItemInfoList));
        // An empty list opens no dialog. Otherwise each item is turned into ConvertData and shown
        // in the coin-conversion dialog.
        if (!FP.empty(outOfDateItemInfoList)) {
            PropsConvertCoinDialog.showDialog(this, ConvertData.getConvertDataList(outOfDateItemInfoList));
        }
    }

}
