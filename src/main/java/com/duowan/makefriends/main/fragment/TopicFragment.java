/*
 * Hosts the topic screen: a three-page swipeable pager for the all, hot and friend feeds, kept in
 * step with the title radio group by ViewPagerTab, plus a filter panel with a cover view behind
 * it. Checking a title button closes the filter, toggles the filter button and the friend badge,
 * and recolors the title from ThemeModel. It also asks the friend page to reload when the friend
 * tab is chosen. The filter panel reads and writes separate sex/location pairs for the all and hot
 * tabs, and only re-queries that tab's page when its pair actually changes. The friend badge
 * mirrors a flag kept in MiscModel, which is cleared whenever the friend tab is opened.
 */
package com.duowan.makefriends.main.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.BaseFragment;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.yy.mobile.util.log.MLog;
import com.duowan.makefriends.main.model.ThemeModel;
import com.duowan.makefriends.main.widget.CreateDialog;
import com.duowan.makefriends.main.widget.SwipeControllableViewPager;
import com.duowan.makefriends.main.widget.TopicRadioButton;
import com.duowan.makefriends.main.widget.tab.ViewPagerTab;
import com.duowan.makefriends.misc.MiscModel;
import com.duowan.makefriends.msg.notification.MsgCallbacks;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.topic.TopicModel;
import com.duowan.makefriends.topic.widget.TopicFilterView;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLModelManager;
import com.duowan.makefriends.vl.VLResHandler;
import com.yy.androidlib.util.notification.NotificationCenter;

// 缘聊
public class TopicFragment extends BaseFragment implements MsgCallbacks.FriendFeedNotification {
    private TopicRadioButton mainRbFriend;
    private RadioGroup mainSelectGroup;
    private SwipeControllableViewPager viewPager;
    private TopicAllFragment topicAllFragment;
    private TopicHotFragment topicHotFragment;
    private TopicFriendFragment topicFriendFragment;
    private TopicFilterView topicFilterView;
    private View coverView; // 遮罩层
    private RadioButton mTitleAll;
    private RadioButton mTitleHot;
    private RelativeLayout mTitle;
    private View filterView;

    public static TopicFragment newInstance() {
        return new TopicFragment();
    }

    /**
     * Last filter applied to the all tab and to the hot tab. onTopicFilterShow seeds the panel
     * with these and onFilter compares against them, so the starting values are what the panel
     * shows before any filter has been chosen.
     */
    private int sexAll = 2;
    private int cityAll = 0;
    private int sexHot = 2;
    private int cityHot = 0;
    private ThemeModel mThemeModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View rootView = inflater.inflate(R.layout.main_topic_fragment, container, false);

        // ThemeModel must be fetched before setRadioButtonColor and setTitleBackground below,
        // since both read it.
        mThemeModel = VLApplication.instance().getModel(ThemeModel.class);

        coverView = rootView.findViewById(R.id.view_cover);
        topicFilterView = (TopicFilterView) rootView.findViewById(R.id.topicFilterView);
        filterView = rootView.findViewById(R.id.iv_topic_title_filter);

        mainSelectGroup = (RadioGroup) rootView.findViewById(R.id.rg_main_topic_title);
        mTitleAll = (RadioButton) rootView.findViewById(R.id.rb_topic_all);
        mTitleHot = (RadioButton) rootView.findViewById(R.id.rb_topic_hot);
        mainRbFriend = (TopicRadioButton) rootView.findViewById(R.id.rb_topic_friend);
        mTitle = (RelativeLayout)rootView.findViewById(R.id.rl_main_topic_title);
        // The badge starts from the flag stored in MiscModel, so a notice that arrived while this
        // view did not exist is still shown.
        mainRbFriend.setShowNotice(isFriendFeedNotice());
        mainSelectGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Hiding first means the panel and cover never stay open after a tab switch.
                onTopicFilterHide();
                switchRadioButton(checkedId);
                setRadioButtonColor(checkedId);
                if (checkedId == R.id.rb_topic_hot) {// 热门
                    StatisticsLogic.getInstance().reportEvent("v2_3_Hot_Dongtai");
                } else if (checkedId == R.id.rb_topic_friend) {// 朋友
                    // The friend page exists only after the pager has instantiated it; until then
                    // checking the tab neither reports the event nor queries.
                    if (topicFriendFragment != null) {
                        StatisticsLogic.getInstance().reportEvent("v2_4_Friends_Dongtai");
                        topicFriendFragment.query();
                    }
                }
            }
        });
        // The listener only fires on later changes, so the initial all-tab colors are applied once
        // here.
        setRadioButtonColor(R.id.rb_topic_all);
        rootView.findViewById(R.id.rl_main_topic_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the title bar closes an open filter panel.
                if(topicFilterView.getVisibility() == View.VISIBLE) {
                    onTopicFilterHide();
                }
            }
        });
        mThemeModel.setTitleBackground(mTitle);
        viewPager = (SwipeControllableViewPager) rootView.findViewById(R.id.main_topic_view_pager);
        viewPager.setSwipeEnabled(true);
        // A limit of 3 with three pages keeps every page alive once created, so the fields bound
        // below keep pointing at live fragments across swipes.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages restored by the manager skip getItem, so the fields are bound here too.
                Object item = super.instantiateItem(container, position);
                // Any position other than 0 or 1 is taken as the friend page; the casts assume the
                // child manager restored the same page type at each position.
                if (position == 0) {
                    topicAllFragment = (TopicAllFragment) item;
                } else if (position == 1) {
                    topicHotFragment = (TopicHotFragment) item;
                } else {
                    topicFriendFragment = (TopicFriendFragment) item;
                }
                return item;
            }

            @Override
            public Fragment getItem(int position) {
                // Each page is built at most once per TopicFragment instance and then reused from
                // its field.
                BaseFragment fragment = null;
                if (position == 0) {
                    if (topicAllFragment == null) {
                        topicAllFragment = TopicAllFragment.instance();
                    }
                    fragment = topicAllFragment;
                } else if (position == 1) {
                    if (topicHotFragment == null) {
                        topicHotFragment = TopicHotFragment.newInstance();
                    }
                    fragment = topicHotFragment;
                } else {
                    if (topicFriendFragment == null) {
                        topicFriendFragment = TopicFriendFragment.newInstance();
                    }
                    fragment = topicFriendFragment;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return 3;
            }
        });

        // Links the pager and the radio group; the instance is not kept.
        new ViewPagerTab(viewPager, mainSelectGroup);

        topicFilterView.setOnTopicFilterListener(new TopicFilterView.OnTopicFilterListener() {

            @Override
            public void onFilter(int sex, int location) {
                onTopicFilterHide();

                // Filters chosen while offline are dropped without updating the stored pair, so
                // reopening the panel still shows the old values.
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    // Example: on the hot tab with sexHot 2 and cityHot 0, choosing sex 1,
                    // location 0 stores 1/0 and calls topicHotFragment.queryFeedIds(1, 0);
                    // choosing 1/0 again matches the stored pair and sends nothing. On the friend
                    // tab neither branch matches.
                    if ((mainSelectGroup.getCheckedRadioButtonId() == R.id.rb_topic_hot)
                            && topicHotFragment != null && (sexHot != sex || location != cityHot)) {
                        sexHot = sex;
                        cityHot = location;

                        topicHotFragment.queryFeedIds(sex, location);
                    } else if ((mainSelectGroup.getCheckedRadioButtonId() == R.id.rb_topic_all)
                            && topicAllFragment != null && (sexAll != sex || location != cityAll)) {
                        sexAll = sex;
                        cityAll = location;
                        topicAllFragment.queryFeedIds(sex, location);
                    }
                }
            }

            @Override
            public void onCancel() {
                onTopicFilterHide();
            }
        });

        // Puts the filter button into its all-tab state before the first page is selected below.
        switchRadioButton(R.id.rb_topic_all);

        rootView.findViewById(R.id.iv_topic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        filterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter button toggles the panel.
                if (topicFilterView.getVisibility() == View.VISIBLE) {
                    onTopicFilterHide();
                } else {
                    onTopicFilterShow();
                }
            }
        });

        rootView.findViewById(R.id.iv_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VLApplication.instance().getModelManager();
                // When getLoginType returns 1, the create button opens the login screen instead of
                // the create dialog.
                if (VLModelManager.getModel(PreLoginModel.class).getLoginType() == 1) {
                    LoginActivity.navigateForm(getActivity());
                } else {
                    showCreateViewDialog();
                }
            }
        });

        VLApplication.instance().getModelManager();
        // A splash count of 3 or less opens page 1 (hot); anything higher opens page 0 (all).
        if (VLModelManager.getModel(TopicModel.class).getSplashCount() <= 3) {
            viewPager.setCurrentItem(1); //新用户进来是热门
        } else {
            viewPager.setCurrentItem(0);
        }

        coverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideTopicFilter();
            }
        });
        return rootView;
    }

    /**
     * Shows the filter button for every tab, then for the friend tab hides it again, drops the
     * badge and clears the stored notice. Other ids change nothing else.
     */
    private void switchRadioButton(int selection) {
        filterView.setVisibility(View.VISIBLE);

        switch (selection) {
            case R.id.rb_topic_friend:
                mainRbFriend.setShowNotice(false);
                clearFriendFeedNotice();
                filterView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void showCreateViewDialog() {
        CreateDialog dialog = new CreateDialog();
        // The dialog is shown only while this fragment is added and the host activity is resumed;
        // otherwise it is created and discarded. The cast assumes the host is a
        // MakeFriendsActivity.
        if (isAdded() && ((MakeFriendsActivity) getActivity()).getActivityState() == VLActivity.ActivityState.ActivityResumed) {
            dialog.show(getChildFragmentManager(), "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from NotificationCenter and cancels pending VLResHandler callbacks aimed at
        // this fragment, so none of them reach views that no longer exist.
        NotificationCenter.INSTANCE.removeObserver(this);
        VLResHandler.cancelResHandlerByCallee(this);
    }

    /**
     * Public way for other classes to close the panel, same as onTopicFilterHide.
     */
    public void hideTopicFilter() {
        onTopicFilterHide();
    }

    private void onTopicFilterShow() {
        Bundle bundle = new Bundle();
        // On the friend tab neither branch runs and the panel gets an empty bundle. That tab hides
        // the filter button, so the panel is normally not opened there.
        if (mainSelectGroup.getCheckedRadioButtonId() == R.id.rb_topic_hot) {
            bundle.putInt("sex", sexHot);
            bundle.putInt("location", cityHot);
        } else if (mainSelectGroup.getCheckedRadioButtonId() == R.id.rb_topic_all) {
            bundle.putInt("sex", sexAll);
            bundle.putInt("location", cityAll);
        }
        if (topicFilterView != null) {
            topicFilterView.init(bundle);
            topicFilterView.show();
            // The cover is visible only together with the panel, and tapping it closes the panel.
            coverView.setVisibility(View.VISIBLE);
        }
    }

    private void onTopicFilterHide() {
        // The null checks let hideTopicFilter be called before onCreateView has bound these views
        // without failing.
        if (topicFilterView != null) {
            topicFilterView.hide();
        }
        if (coverView != null) {
            coverView.setVisibility(View.GONE);
        }
    }

    private void clearFriendFeedNotice() {
        MiscModel miscRelationModel = MakeFriendsApplication.instance().getModel(MiscModel.class);
        miscRelationModel.switchFriendNotice(false);
    }

    private boolean isFriendFeedNotice() {
        MiscModel miscModel = MakeFriendsApplication.instance().getModel(MiscModel.class);
        return miscModel.isFriendNoticeOn();
    }

    @Override
    public void onFriendFeedNotice(boolean flag) {
        // Page 2 is the friend page: a new notice arriving while it is open is cleared in the
        // model instead of lighting the badge. A false flag always clears the badge.
        if (flag && viewPager.getCurrentItem() == 2) {
            // 现在所在的页面是朋友动态的情况下，不去显示新通知
            clearFriendFeedNotice();
        } else {
            mainRbFriend.setShowNotice(flag);
        }
    }

    public void setRadioButtonColor(int checkedId) {
        // Returns without change when either theme color is null. Each case paints the checked
        // button with the select color and the other two with the normal color, then rebuilds
        // their backgrounds. A string Color.parseColor rejects throws IllegalArgumentException,
        // which is caught and logged; buttons already colored before the failure keep their new
        // colors. Unknown ids are ignored.
        String normalColor = mThemeModel.getTitleNormalTextColor();
        String selectColor = mThemeModel.getTitleSelectTextColor();
        if(normalColor != null && selectColor != null) {
            switch (checkedId) {
                case R.id.rb_topic_all:
                    try {
                        mTitleAll.setTextColor(Color.parseColor(selectColor));
                        mTitleHot.setTextColor(Color.parseColor(normalColor));
                        mainRbFriend.setTextColor(Color.parseColor(normalColor));
                        setCornerRadius(mTitleAll, mTitleHot, mainRbFriend, normalColor, selectColor);
                    } catch (Exception e) {
                        MLog.error(this, "setRadioButtonColor method fail,exception:" + e.toString());
                    }
                    break;
                case R.id.rb_topic_hot:
                    try {
                        mTitleAll.setTextColor(Color.parseColor(normalColor));
                        mTitleHot.setTextColor(Color.parseColor(selectColor));
                        mainRbFriend.setTextColor(Color.parseColor(normalColor));
                        setCornerRadius(mTitleHot, mTitleAll, mainRbFriend, normalColor, selectColor);
                    } catch (Exception e) {
                        MLog.error(this, "setRadioButtonColor method fail,exception:" + e.toString());
                    }

                    break;
                case R.id.rb_topic_friend:
                    try {
                        mTitleAll.setTextColor(Color.parseColor(normalColor));
                        mTitleHot.setTextColor(Color.parseColor(normalColor));
                        mainRbFriend.setTextColor(Color.parseColor(selectColor));
                        setCornerRadius(mainRbFriend, mTitleAll, mTitleHot, normalColor, selectColor);
                    } catch (Exception e) {
                        MLog.error(this, "setRadioButtonColor method fail,exception" + e.toString());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * selectButton gets a drawable filled with normalColor, and the two other buttons share one
     * drawable filled with selectColor. Any parse failure is logged, and the backgrounds are then
     * left unchanged.
     */
    public void setCornerRadius(RadioButton selectButton,RadioButton normalButoon1,RadioButton normalButoon2,String normalColor,String selectColor){
        GradientDrawable normal = new GradientDrawable();
        GradientDrawable select = new GradientDrawable();
        try {
            normal.setCornerRadius(2.1311652E09F);
            normal.setColor(Color.parseColor(selectColor));
            select.setCornerRadius(2.1311652E09F);
            select.setColor(Color.parseColor(normalColor));
            // setBackground exists from API 16 (JELLY_BEAN); older devices use the deprecated
            // setBackgroundDrawable.
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN){
                selectButton.setBackground(select);
            }else{
                selectButton.setBackgroundDrawable(select);
            }
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                normalButoon1.setBackground(normal);
                normalButoon2.setBackground(normal);
            } else {
                normalButoon1.setBackgroundDrawable(normal);
                normalButoon2.setBackgroundDrawable(normal);
            }
        }catch (Exception e){
            MLog.error(this, "setCornerRadius method fail,exception:" + e.toString());
        }
    }
}
