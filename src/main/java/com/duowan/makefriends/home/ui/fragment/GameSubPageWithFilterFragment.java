/*
 * Shows a tabbed pager of game sub pages, one for each label loaded from
 * SecondaryLabelRankViewModel, or an empty state when no labels come back. initViews builds the
 * adapter and listens for page changes. The label observer registered in initBeforeView then
 * creates a GameSubPageFragment for each label with a non-empty labelId, fills the adapter and
 * attaches the tab strip. setSelectedLabel may be called before or after the labels load, and the
 * chosen label is applied by whichever side finds both the pager and the labels present. When the
 * user leaves a page, that page's downloading position and game id are reset.
 */
package com.duowan.makefriends.home.ui.fragment;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.framework.ui.tabstrip.PagerSlidingTabStrip;
import com.duowan.makefriends.framework.ui.widget.EmptyView;
import com.duowan.makefriends.framework.util.NetworkUtils;
import com.duowan.makefriends.framework.util.ToastUtil;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.home.R;
import com.duowan.makefriends.home.ui.view.MsgViewPager;
import com.duowan.makefriends.home.ui.view.componentlist.data.ComponentLable;
import com.duowan.makefriends.home.ui.viewmodel.SecondaryLabelRankViewModel;

import java.util.ArrayList;
import java.util.List;

public class GameSubPageWithFilterFragment extends BaseSupportFragment implements ViewPager.OnPageChangeListener {

    @BindView(R.id.home_game_sub_tabs)
    PagerSlidingTabStrip homeGameSubTabs;
    @BindView(R.id.viewPager)
    MsgViewPager viewPager;
    @BindView(R.id.home_game_sub_divider)
    View divider;
    @BindView(R.id.empty)
    EmptyView emptyView;

    /**
     * Created in initViews. The label observer fills it with pages and titles, so loaded labels
     * can only be shown after initViews has run.
     */
    GameSubFragmentAdapter pagerAdapter;
    /**
     * Holds titles in page order, one for each label that got a page, so its indices match the
     * adapter's pages rather than the labels.
     */
    ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Holds every label from the last non-empty load, including labels with an empty labelId that
     * got no page. The selection loops walk this list and skip those entries when counting pages.
     */
    List<ComponentLable> labels = new ArrayList<>();

    /**
     * Adapter position of the page the user is on. It is used to find the page whose downloading
     * state must be cleared when the user leaves it.
     */
    private int currentPage=0;
    private SecondaryLabelRankViewModel labelViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.home_game_sub_page_tab;
    }

    @Override
    protected void initViews(View view) {
        pagerAdapter = new GameSubFragmentAdapter(getChildFragmentManager(), getContext());
        viewPager.setOffscreenPageLimit(0);
        // The fragment handles selection and scroll-state changes itself so it can reset the
        // downloading state of the page being left.
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void initBeforeView() {
        // This only warns the user; the labels are still requested.
        if(!NetworkUtils.isNetworkAvailable()){
            ToastUtil.show6("当前网络不可用，请检查网络设置");
        }
        labelViewModel = ModelProvider.getModel(this ,SecondaryLabelRankViewModel.class);
        try {
            labelViewModel.loadAllLables().observe(this, new Observer<List<ComponentLable>>() {
                @Override
                public void onChanged(@Nullable List<ComponentLable> componentLables) {
                    // A non-empty list swaps the empty view for the pager, divider and tabs. An
                    // empty list hides those three views instead.
                    if(componentLables.size() > 0){
                        emptyView.setVisibility(View.GONE);
                        viewPager.setVisibility(View.VISIBLE);
                        divider.setVisibility(View.VISIBLE);
                        homeGameSubTabs.setVisibility(View.VISIBLE);
                        labels = componentLables;
                        ArrayList<GameSubPageFragment> list = new ArrayList<>();
                        for (int i = 0; i < labels.size(); i++) {
                            // Labels without an id get no page and no title, so a page index can
                            // be lower than its label index.
                            if (!TextUtils.isEmpty(labels.get(i).labelId)) {
                                GameSubPageFragment subPageFragment = new GameSubPageFragment();
                                Bundle bundle = new Bundle();
                                // The argument holds the label index, not the page index.
                                bundle.putInt("index",i);
                                subPageFragment.setArguments(bundle);
                                subPageFragment.setLabelId(labels.get(i).labelId);
                                tabTitles.add(labels.get(i).title);
                                list.add(subPageFragment);
                            }
                        }
                        pagerAdapter.setTitles(tabTitles);
                        pagerAdapter.setPages(list);

                        // The adapter is set only after its pages and titles are filled. The tab
                        // strip is bound after the adapter so it can read the titles.
                        viewPager.setAdapter(pagerAdapter);
                        homeGameSubTabs.setViewPager(viewPager);

                        // This applies a label chosen through setSelectedLabel before the labels
                        // had loaded. The pager position used is the matching label's page
                        // position, counting only labels that got a page.
                        if (viewPager != null && labels.size() > 0 && !TextUtils.isEmpty(selectedLabelId)) {
                            for (int i = 0, page = 0; i < labels.size(); i++) {
                                if (selectedLabelId.equals(labels.get(i).labelId)) {
                                    viewPager.setCurrentItem(page);
                                    break;
                                }
                                // For labels with ids "x", "" and "y" and a selection of "y", page
                                // ends at 1, which is the position of the second page.
                                if (!TextUtils.isEmpty(labels.get(i).labelId)) page++;
                            }
                        }

                    }else{
                        emptyView.setTheme(20);
                        viewPager.setVisibility(View.GONE);
                        divider.setVisibility(View.GONE);
                        homeGameSubTabs.setVisibility(View.GONE);
                    }
                }
            });
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stored even when it cannot be applied yet, so the label observer can apply it once the
     * labels arrive.
     */
    private String selectedLabelId;
    public void setSelectedLabel(String labelId) {
        selectedLabelId = labelId;
        // Needs the pager to be bound and the labels to be loaded; otherwise only the id is
        // stored. An empty id changes nothing.
        if (viewPager != null && labels.size() > 0 && !TextUtils.isEmpty(selectedLabelId)) {
            for (int i = 0, page = 0; i < labels.size(); i++) {
                // Matching stops at the first label with this id. If no label matches, the current
                // page is kept.
                if (labelId.equals(labels.get(i).labelId)) {
                    viewPager.setCurrentItem(page);
                    break;
                }
                if (!TextUtils.isEmpty(labels.get(i).labelId)) page++;
            }
        }
    }

    @Override
    public boolean isRootPaddingTop() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageSelected(int position) {
        // Clears the downloading state of the page being left before currentPage moves to the new
        // position. Selecting the same page clears nothing.
        if (currentPage != position) {
            ((GameSubPageFragment)pagerAdapter.getItem(currentPage)).setDownloadingPosition(0);
            ((GameSubPageFragment)pagerAdapter.getItem(currentPage)).setDownloadingGameId("");
        }
        currentPage=position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // When a swipe starts settling, the page recorded in currentPage is cleared, and
        // currentPage is then read back from the pager.
        if(state==ViewPager.SCROLL_STATE_SETTLING){
            ((GameSubPageFragment)pagerAdapter.getItem(currentPage)).setDownloadingPosition(0);
            ((GameSubPageFragment)pagerAdapter.getItem(currentPage)).setDownloadingGameId("");
            currentPage = viewPager.getCurrentItem();
        }
    }

    /**
     * Keeps every page fragment in its list and only shows or hides each one as the pager adds or
     * drops its position.
     */
    private class GameSubFragmentAdapter extends FragmentPagerAdapter {
        private FragmentManager fragmentManager;
        private Context context;
        public List<GameSubPageFragment> pages = new ArrayList<>();
        private ArrayList<String> titles = new ArrayList();

        GameSubFragmentAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.fragmentManager = fm;
            this.context = context;
        }

        public void setPages(List<GameSubPageFragment> pages) {
            this.pages = pages;
        }

        public void setTitles(ArrayList<String> titles) {
            this.titles = titles;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The base adapter returns the fragment already added for this position, or adds the
            // one from getItem. The fragment is then shown again in case destroyItem hid it.
            Fragment fragment = (Fragment)super.instantiateItem(container,position);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.show(fragment).commitAllowingStateLoss();
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The base destroyItem is not called, so the fragment stays in the manager. It is only
            // hidden, after its downloading state is cleared. The pages list must still hold this
            // position.
            Fragment fragment = pages.get(position);
            if(fragment instanceof GameSubPageFragment){
                ((GameSubPageFragment)fragment).setDownloadingGameId("");
                ((GameSubPageFragment)fragment).setDownloadingPosition(0);
            }
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.hide(fragment).commitAllowingStateLoss();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same instance each time, which lets the page-change callbacks reach the
            // live fragment by its position.
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from a separate list, which must hold at least as many entries as there
            // are pages.
            return titles.get(position);
        }
    }
}
