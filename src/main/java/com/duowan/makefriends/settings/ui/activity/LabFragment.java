/*
 * Lab screen with four test pages in a ViewPager and a tab strip above it. initViews first fills
 * the page list, then attaches an adapter over that list and binds the tab strip, and last sets up
 * the title and back button. The adapter reads the list directly, so the list must be filled
 * before the adapter is attached. Tab titles come from each page's getTargetDelegate.
 */
package com.duowan.makefriends.settings.ui.activity;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.tabstrip.PagerSlidingTabStrip;
import com.duowan.makefriends.framework.ui.widget.MFTitle;
import com.duowan.makefriends.settings.ui.labfragment.BaseLabFragment;
import com.duowan.makefriends.settings.ui.labfragment.DevToolLabFragment;
import com.duowan.makefriends.settings.ui.labfragment.EnvLabFragment;
import com.duowan.makefriends.settings.ui.labfragment.GameTestLabFragment;
import com.duowan.makefriends.settings.ui.labfragment.SdkFragment;

import java.util.ArrayList;
import java.util.List;

public class LabFragment extends BaseSupportFragment {


    @BindView(com.duowan.makefriends.settings.R.style.TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse)
    ViewPager viewPager;
    @BindView(R.style.game_style_werewolf_info_dialog)
    PagerSlidingTabStrip mTabStrip;
    @BindView(com.duowan.makefriends.settings.R.style.TextAppearance_AppCompat_Widget_Button)
    MFTitle title;
    /**
     * Created with the fragment. initPages appends to it, so each run of initViews on the same
     * instance adds four more pages.
     */
    private List<BaseLabFragment> pages = new ArrayList<>();

    public static void launch(IFragmentSupport fragmentSupport) {
        LabFragment fragment = new LabFragment();
        fragmentSupport.start(fragment);
    }

    @Override
    protected void initViews(View container) {
        initPages();
        initViewPager();
        setupTitle();
    }

    @Override
    protected int getLayoutId() {
        return com.duowan.makefriends.settings.R.layout.settings_activity_lab;
    }

    private void initPages() {
        // The order of these adds is the tab order, left to right.
        pages.add(EnvLabFragment.newInstance());
        pages.add(DevToolLabFragment.setBlockClickArg());
        pages.add(GameTestLabFragment.setBlockClickArg());
        pages.add(SdkFragment.Companion.getInstance());
    }

    private void initViewPager() {
        // The adapter uses the child fragment manager, and getItem returns the instances built in
        // initPages instead of creating new fragments.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public Fragment getItem(int i) {
                return pages.get(i);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return pages.get(position).getTargetDelegate();
            }
        });

        mTabStrip.setViewPager(viewPager);
        // Stretches the tabs to fill the strip's width.
        mTabStrip.setShouldExpand(true);
    }

    private void setupTitle() {
        title.setTitle("实验室");
        title.setLeftBtn(com.duowan.makefriends.settings.R.drawable.settings_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popSelf();
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        SLog.debug("xyz - LabFragment", "[onSupportVisible]");
    }
}
