package com.yy.mobile;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.View;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;

/**
 * A screen showing one fragment (newFragmentInstance) under a title (getTitleStringResId) with a
 * back button.
 */
public abstract class SingleFragmentActivity extends MakeFriendsActivity {

    protected abstract Fragment newFragmentInstance();

    @StringRes
    protected abstract int getTitleStringResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_single_fragment);
        MFTitle title = (MFTitle) findViewById(R.id.mf_title);
        title.setTitle(getTitleStringResId());
        title.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A restored activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.single_fragment_container, newFragmentInstance())
                    .commit();
        }
    }
}
