/*
 * Screen holding a user's spy-game history inside a swipeable pager. navigateFrom checks the
 * network and the login state before starting it with the uid. onCreate builds a single history
 * fragment for that uid, serves it through a state pager adapter and sets up the title bar with a
 * back button. The list of fragments is the shared state: the adapter reads its pages from that
 * list, and afterFirstShowWindow forwards the first-show event to each fragment in it.
 */
package com.duowan.makefriends.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.BaseFragment;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.main.widget.SwipeControllableViewPager;
import com.duowan.makefriends.person.fragment.SpyHistoryFragment;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.vl.VLApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：查询谁是卧底的游戏信息
 */
public class SpyPersonInfoActivity extends MakeFriendsActivity implements View.OnClickListener {
    private static final String TAG = "WerewolfPersonActivity";
    private static final String PERSON_INFO_UID_KEY = "uid";
    private long mUid = 0;
    private List<BaseFragment> mListFragment = new ArrayList<>();
    private SwipeControllableViewPager mViewPager;


    public static void navigateFrom(Context context, long uid) {
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        // Anonymous sessions are sent to the login screen instead, and the uid is dropped.
        if (VLApplication.instance().getModel(PreLoginModel.class).isAnonymous()) {
            LoginActivity.navigateForm(context);
        } else {
            Intent intent = new Intent(context, SpyPersonInfoActivity.class);
            // NEW_TASK is added because the caller passes a plain Context, which may not be an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(PERSON_INFO_UID_KEY, uid);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra, mUid keeps its initial value of 0 and is passed to the fragment
        // unchanged.
        mUid = getIntent().getLongExtra(PERSON_INFO_UID_KEY, mUid);
        setContentView(R.layout.ww_activity_spy_person_info);
        mViewPager = (SwipeControllableViewPager) findViewById(R.id.view_pager);
        mViewPager.setSwipeEnabled(true);
        FragmentManager fm = getSupportFragmentManager();
        // The list holds one fragment, so the pager shows one page and swiping has no other page
        // to reach.
        mListFragment.add(SpyHistoryFragment.newFragment(mUid));
        mViewPager.setAdapter(new FragmentStatePagerAdapter(fm) {
            @Override
            public Fragment getItem(int position) {
                // Out-of-range positions return null rather than throwing.
                return position >= 0 && position < mListFragment.size() ? (Fragment) mListFragment.get(position) : null;
            }
            @Override
            public int getCount() {
                return mListFragment.size();
            }
        });
        mViewPager.setOffscreenPageLimit(3);
        // init ui
        initUITitle();
    }
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initUITitle() {
        MFTitle mFTitle = (MFTitle) findViewById(R.id.mf_title);
        mFTitle.setTitle(R.string.ww_spy_game_title);
        mFTitle.setLeftBtn(R.drawable.ww_common_back,  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void afterFirstShowWindow() {
        // The first-show event is passed to every fragment in list order, including pages not yet
        // attached by the pager.
        int size = mListFragment.size();
        for (int i = 0; i < size; i++) {
            mListFragment.get(i).afterFirstShowWindow();
        }
    }

    @Override
    public void onClick(View v) {

    }

}
