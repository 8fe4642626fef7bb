/*
 * Hosts a moment list fragment in the moment_area container, chosen from the launching intent's
 * extras. listType 0 shows the list for userId, listType 1 shows the list of reqUid as seen by
 * userId, and any other type adds no fragment. A new intent sent to a running instance replaces
 * the fragment the same way.
 */
package com.yy.mobile.ui.moment.momentList;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseActivity;

public class MomentListActivity extends BaseActivity {

    private long mMyUid;

    private long mReqUid;

    private int mListType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moment_list);
        // Extras are read before the switch, since the switch depends on mListType.
        initIntent();
        switch (mListType){
            case 0:
                // commitAllowingStateLoss lets the replace go through even after state has been
                // saved, at the cost of losing it if the activity is restored.
                getSupportFragmentManager().beginTransaction().replace(R.id.moment_area, MomentListFragment.newInstance(mMyUid,0)).commitAllowingStateLoss();
                break;
            case 1:
                getSupportFragmentManager().beginTransaction().replace(R.id.moment_area, MomentListFragment.newInstance(mMyUid, mReqUid, 1, false)).commitAllowingStateLoss();
                break;
        }
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so initIntent reads the new extras instead of those from the first
        // launch.
        setIntent(intent);
        initIntent();
        switch (mListType){
            case 0:
                getSupportFragmentManager().beginTransaction().replace(R.id.moment_area, MomentListFragment.newInstance(mMyUid,0)).commitAllowingStateLoss();
                break;
            case 1:
                getSupportFragmentManager().beginTransaction().replace(R.id.moment_area, MomentListFragment.newInstance(mMyUid, mReqUid, 1, false)).commitAllowingStateLoss();
                break;
        }
    }

    private void initIntent(){
        if(getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            // Missing uid extras default to -1, and a missing listType defaults to 0.
            mMyUid = bundle.getLong("userId", -1);
            mReqUid = bundle.getLong("reqUid", -1);
            mListType = bundle.getInt("listType", 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
