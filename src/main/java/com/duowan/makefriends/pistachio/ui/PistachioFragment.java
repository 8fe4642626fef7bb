/*
 * Hosts two tabs in a ViewPager with a sliding tab strip: a native sub-fragment at index 0 and a
 * web shop fragment at index 1. navigateFrom packs the starting tab and a pop flag into the
 * arguments, and parseArguments reads them back into selectedIndex and needPop. initViews creates
 * the adapter and registers this fragment as page listener. getTargetDelegate then fills the
 * adapter and selects the stored tab, so it needs the bound views, the adapter and the parsed
 * index already in place. The page callbacks keep selectedIndex current and report the first visit
 * to tab 1 once per instance.
 */
package com.duowan.makefriends.pistachio.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.setting.ISetting;
import com.duowan.makefriends.common.provider.web.IWeb;
import com.duowan.makefriends.common.web.jbridge.CommonJBridge;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.tabstrip.PagerSlidingTabStrip;
import com.duowan.makefriends.framework.util.NetworkUtils;
import com.duowan.makefriends.framework.util.ToastUtil;
import com.duowan.makefriends.pistachio.statis.PistachioStatis;
import com.duowan.makefriends.pistachio.ui.widget.PistachioViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The pistachio(开心豆) page with the earn-beans and bean-mall tabs.
 */

public class PistachioFragment extends BaseSupportFragment implements ViewPager.OnPageChangeListener{
    private final static String TAG = "PistachioFragment";
    private final static String KEY_SELECTED_INDEX = "KEY_SELECTED_INDEX";
    private final static String KEY_NEED_POP = "KEY_NEED_POP";

    /**
     * navigate from other fragment.
     * @param support to navigate
     */
    public static void navigateFrom(IFragmentSupport support, int selectIndex, boolean needPop) {
        if (support != null) {
            Bundle bundle = new Bundle();
            bundle.putInt(KEY_SELECTED_INDEX, selectIndex);
            bundle.putBoolean(KEY_NEED_POP, needPop);
            PistachioFragment fragment = new PistachioFragment();
            fragment.setArguments(bundle);
            support.start(fragment);
        } else {
            SLog.e(TAG, "[navigateFrom] null support");
        }
    }

    /**
     * navigate from other fragment, popping the current one when startWithpop is set.
     */
    public static void navigateFrom(IFragmentSupport support, int selectIndex, boolean needAppend, boolean startWithpop) {
        if (support != null) {
            Bundle bundle = new Bundle();
            bundle.putInt(KEY_SELECTED_INDEX, selectIndex);
            bundle.putBoolean(KEY_NEED_POP, needAppend);
            PistachioFragment fragment = new PistachioFragment();
            fragment.setArguments(bundle);
            if (startWithpop) {
                support.startWithPop(fragment);
            } else {
                support.start(fragment);
            }
        } else {
            SLog.e(TAG, "[navigateFrom] null support");
        }
    }


    /**
     * 开心豆赚豆豆、豆商城
     */
    @BindView(R.id.pistachio_sub_tabs)
    PagerSlidingTabStrip homeGameSubTabs;

    @BindView(R.id.pistachio_sub_divider)
    View divider;


    @BindView(R.id.viewPager)
    PistachioViewPager viewPager;

    /**
     * Created in initViews and filled in getTargetDelegate; selectPage reads its count unguarded,
     * so it must exist before a page is selected.
     */
    GameSubFragmentAdapter gameSubAdapter;
    /** 默认选中赚豆豆，下标为0 */
    private int selectedIndex = 0;
    /**
     * Lets reportShopTab send the shop statistic at most once per instance; parseArguments sets it
     * in advance when the page opens on tab 1, so that visit is never reported.
     */
    private boolean hasReportedShop;
    private boolean needPop;

    @BindView(R.id.pistachio_btn_left)
    ImageView mBtnBack;


    @OnClick(R.id.pistachio_btn_left)
    public void onLiftBtnClick(View view) {
        popSelf();
    }



    /**
     * Out-of-range indices are ignored and the pager stays where it is: with two tabs, 5 or -1
     * does nothing and 1 moves to the shop tab.
     */
    public void selectPage(int targetIndex) {
        if (viewPager != null) {
            if (targetIndex >=0 && targetIndex < gameSubAdapter.getCount()) {
                viewPager.setCurrentItem(targetIndex);
            }
        }
    }


    /**
     * Builds titles and fragments in the same order, because getPageTitle indexes titles by page
     * position and the two lists must stay the same length. The adapter gets both lists before
     * setAdapter, and the strip is linked afterwards, so both read the right count and labels.
     */
    public void getTargetDelegate() {
        viewPager.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        homeGameSubTabs.setVisibility(View.VISIBLE);
        List<BaseSupportFragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        titles.add("赚豆豆");
        titles.add("豆商城");

        HappyBeansSubFragment happyBeansSubFragment = new HappyBeansSubFragment();
        // The shop page address comes from setBlockClickArg, already carrying the web token.
        BaseSupportFragment beanMarketFragment = (BaseSupportFragment) Transfer.getImpl(IWeb.class)
                .getCommonWebFragment(setBlockClickArg(),
                        "", CommonJBridge.class.getName(), "nativeApp", false, false);

        fragments.add(happyBeansSubFragment);
        fragments.add(beanMarketFragment);
        gameSubAdapter.setTitles(titles);
        gameSubAdapter.setFragments(fragments);
        viewPager.setAdapter(gameSubAdapter);
        homeGameSubTabs.setViewPager(viewPager);
        selectPage(selectedIndex);
    }

    @Override
    protected int getLayoutId() {
        return com.duowan.makefriends.pistachio.R.layout.pistachio;
    }

    @Override
    protected void initData() {
        super.initData();

        parseArguments(getArguments());
    }

    /**
     * Reads the selected tab and the pop flag from the arguments.
     * @param bundle
     */
    private void parseArguments(@Nullable Bundle bundle) {
        if (bundle != null) {
            // Bundle.getInt and getBoolean fall back to 0 and false, so a missing key opens tab 0
            // with needPop false.
            selectedIndex = bundle.getInt(KEY_SELECTED_INDEX);
            SLog.info(TAG, "[initGameValue] lastSelectedIndex: %s", selectedIndex);

            if (selectedIndex == 1) {
                hasReportedShop = true;
            }
            needPop = bundle.getBoolean(KEY_NEED_POP);
        }
    }

    @Override
    protected void initViews(View view) {
        gameSubAdapter = new GameSubFragmentAdapter(getChildFragmentManager());
        viewPager.setOffscreenPageLimit(0);
        // Makes onPageSelected and onPageScrollStateChanged keep selectedIndex in step with the
        // pager.
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void initBeforeView() {
        // Without a network the user only gets a toast; the tabs are still built.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.show6("当前网络不可用，请检查网络设置");

        }
        getTargetDelegate();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        selectedIndex = position;
        reportShopTab(selectedIndex);
    }

    private void reportShopTab(int position) {
        // Only index 1 is reported, once; later returns to that tab send nothing.
        if (!hasReportedShop && position == 1) {
            hasReportedShop = true;
            PistachioStatis.getInstance().reportPage("shop_click", 4);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // While settling, getCurrentItem already holds the target page. Both this and
        // onPageSelected can fire for one change, and hasReportedShop keeps that to a single
        // report.
        if (state == ViewPager.SCROLL_STATE_SETTLING) {
            selectedIndex = viewPager.getCurrentItem();
            reportShopTab(selectedIndex);
        }
    }

    /**
     * getItem returns fragments from the list given to setFragments instead of creating them, so
     * each position maps to the same fragment object for the adapter's life.
     */
    private class GameSubFragmentAdapter extends FragmentPagerAdapter {
        public List<BaseSupportFragment> fragments = new ArrayList<>();
        private ArrayList<String>  titles = new ArrayList<>();

        private FragmentManager fragmentManager;

        GameSubFragmentAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            this.fragmentManager = fragmentManager;
        }


        public void setFragments(List<BaseSupportFragment> fragmentList){
            this.fragments = fragmentList;
        }


        public void setTitles(ArrayList<String> titles) {
            this.titles = titles;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Re-shows a page that destroyItem hid; commitAllowingStateLoss lets the transaction
            // run after state is saved, at the risk of it being lost on restore.
            fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Unlike the superclass, which detaches the fragment, this only hides it, so it stays
            // in the child fragment manager with its view and state. The fragment is taken from
            // the list by position, not from object.
            Fragment lastFragment = fragments.get(position);
            fragmentManager.beginTransaction().hide(lastFragment).commitAllowingStateLoss();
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
            return titles.get(position);
        }
    }

    private String setBlockClickArg() {
        // The server setting picks the test or production shop page, and the web provider then
        // adds the token.
        String blockClickArg = Transfer.getImpl(ISetting.class).isTestServer()
                ? "https://mall-test.example/a/mall-201806-mob/index.html"
                : "https://mall.example/a/mall-201806-mob/index.html";
        return Transfer.getImpl(IWeb.class).appendWebToken(blockClickArg);
    }

    @Override
    public boolean isRootPaddingTop() {
        return true;
    }
}
