/*
 * Opens a screen for a given user holding a swipeable view pager whose single page is a guard
 * history fragment for that uid. navigateFrom sends anonymous users to the login screen instead.
 * The fragments kept in mListFragment are served to the pager by a FragmentStatePagerAdapter and
 * receive afterFirstShowWindow from the activity.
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
import android.view.ViewGroup;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.BaseFragment;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.main.widget.SwipeControllableViewPager;
import com.duowan.makefriends.person.fragment.GuardHistoryFragment;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.vl.VLApplication;

import java.util.ArrayList;
import java.util.List;

public class GuardPersonInfoActivity extends MakeFriendsActivity implements View.OnClickListener {

    private static final String TAG = "WerewolfPersonActivity";

    private static final String PERSON_INFO_UID_KEY = "uid";

    private SwipeControllableViewPager mViewPager;

    private long mUid = 0;

    private List<BaseFragment> mListFragment = new ArrayList<>();

    public static void navigateFrom(Context context, long uid) {
        PreLoginModel loginModel = VLApplication.instance().getModel(PreLoginModel.class);
        // Anonymous sessions never reach this activity; they are sent to LoginActivity and the uid
        // is dropped. NEW_TASK lets the call start from a non-activity context.
        if (loginModel.isAnonymous()) {
            LoginActivity.navigateForm(context);
            return;
        }
        Intent intent = new Intent(context, GuardPersonInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(PERSON_INFO_UID_KEY, uid);
        context.startActivity(intent);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without the extra, mUid keeps its initial 0 and that value is passed to the fragment.
        mUid = getIntent().getLongExtra(PERSON_INFO_UID_KEY, mUid);

        setContentView(R.layout.ww_activity_guard_person_info);
        MFTitle title = (MFTitle) findViewById(R.id.mf_title);
        title.setTitle(R.string.ww_guard_game_title);
        title.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GuardPersonInfoActivity.this.finish();
            }
        });

        mViewPager = (SwipeControllableViewPager) findViewById(R.id.view_pager);
        mViewPager.setSwipeEnabled(true);
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // Fragments are created once here and kept in mListFragment. The adapter keeps that list in
        // step with the instances it actually shows, and afterFirstShowWindow relies on that list.
        mListFragment.add(GuardHistoryFragment.newFragment(mUid));
        mViewPager.setAdapter(new FragmentStatePagerAdapter(fragmentManager) {

            @Override
            public Fragment getItem(int position) {
                // Out-of-range positions yield null; getCount bounds the positions the pager
                // normally requests.
                if (position >= 0 && position < mListFragment.size()){
                    return mListFragment.get(position);
                }
                return null;
            }

            @Override
            public int getCount() {
                return mListFragment.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After state restore the pager can hand back a fragment recreated by the
                // FragmentManager rather than the one created in onCreate; writing it back keeps
                // the list pointing at the attached instance.
                Object item = super.instantiateItem(container, position);
                if (item instanceof BaseFragment && position >= 0 && position < mListFragment.size()) {
                    mListFragment.set(position, (BaseFragment) item);
                }
                return item;
            }

        });
        // Keeps up to 3 pages on each side of the current one alive; with the single page here
        // none is torn down by paging.
        mViewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void afterFirstShowWindow() {
        // Forwards the first-show event to each held fragment in page order; after onCreate the
        // list holds exactly one fragment.
        int size = mListFragment.size();
        for (int i = 0; i < size; ++i){
            mListFragment.get(i).afterFirstShowWindow();
        }
    }

}
