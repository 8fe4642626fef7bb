/*
 * Shows the werewolf main page in one of two layouts, chosen by a plan value read from MainModel
 * each time the fragment is created. The plan is kept in a static field shared by every instance
 * and exposed through getMainPagePlan. onCreateView builds the matching view, treats it as an
 * IWerewolfMainPage, and forwards the fragment's resume and pause to it. Plan B also logs a
 * delayed page-load statistic.
 */
package com.yy.mobile.main;

import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.main.MainModel;
import com.duowan.makefriends.werewolf.mainpage.BStyle.WereWolfMainPageViewB;
import com.duowan.makefriends.werewolf.mainpage.IWerewolfMainPage;
import com.duowan.makefriends.werewolf.statiscs.ABTestStatisticHelper;
import com.duowan.makefriends.werewolf.widget.WereWolfMainPageView;
import com.duowan.makefriends.werewolf.widget.pager.PagerFragment;
import com.garvato.core.StatisticCoreHolder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Route(path = "/HomeTabWolf/werewolf")
public class WerewolfMainFragment extends PagerFragment {

    public static final int MAIN_PAGE_PLAN_A = 1;
    public static final int MAIN_PAGE_PLAN_B = 2;
    /**
     * Static, so it holds the plan read by the most recently created instance and stays at plan A
     * until the first onCreate.
     */
    @MainPagePlan
    static int mPagePlan = MAIN_PAGE_PLAN_A;
    private IWerewolfMainPage mWereWolfMainPageView;

    public static Fragment newInstance() {
        return new WerewolfMainFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the plan in onCreate makes it ready before onCreateView decides which view to
        // build.
        mPagePlan = MakeFriendsApplication.instance().getModel(MainModel.class).getMainPagePlan();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        // Any value other than plan A builds the B view.
        if (mPagePlan == MAIN_PAGE_PLAN_A) {
            view = new WereWolfMainPageView(inflater.getContext(), MAIN_PAGE_PLAN_A);
        } else {
            view = new WereWolfMainPageViewB(inflater.getContext());
            // Posting on the view delays the page-load statistic by 3000 ms, and it only runs if
            // the view is still attached to a window by then.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ABTestStatisticHelper.start().addFunctionId("page_load").end();
                }
            }, 3*1000);
        }
        // Both view classes are cast to this interface, so each one must implement it.
        mWereWolfMainPageView = (IWerewolfMainPage) view;
        if (StatisticCoreHolder.getStatisticCore() != null) {
            StatisticCoreHolder.getStatisticCore().wereWolfTabLoad();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mWereWolfMainPageView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWereWolfMainPageView != null) {
            mWereWolfMainPageView.onPause();
        }
    }

    public static @MainPagePlan
    int getMainPagePlan() {
        return mPagePlan;
    }

    @IntDef({MAIN_PAGE_PLAN_A, MAIN_PAGE_PLAN_B})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MainPagePlan {}
}
