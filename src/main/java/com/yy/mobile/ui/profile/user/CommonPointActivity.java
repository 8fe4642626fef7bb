package com.yy.mobile.ui.profile.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseActivity;

public class CommonPointActivity extends BaseActivity {

    public static final String UID = "uid";
    public static final String OBJECTUID = "objectUid";

    private Fragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_common_point);

    }

    @Override
    protected void onResume() {
        super.onResume();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment is created and added only on the first resume, unless the fragment manager
        // restored one into the container. Later resumes just show the
        // same instance, so it is never added twice. The intent extras become its arguments, so
        // the "uid" and "objectUid" keys must match what the fragment reads.
        if (mFragment == null) {
            mFragment = getSupportFragmentManager().findFragmentById(R.id.common_point_fragment);
        }
        if (mFragment == null) {
            mFragment = new CommonPointFragment();
            Intent intent = getIntent();
            if (intent != null) {
                Bundle args = intent.getExtras();
                if (mFragment != null) {
                    mFragment.setArguments(args);
                }
            }
            transaction.add(R.id.common_point_fragment, mFragment);
        }
        transaction.show(mFragment);
        transaction.commitAllowingStateLoss();
    }

}
