/*
 * Base activity that shows one fragment under a title bar. onCreate sets the layout, fills the
 * title from getTitleStringResId with a back button that finishes the activity, and adds the
 * fragment from newFragmentInstance into fl_content. Subclasses supply only the title and the
 * fragment.
 */
package com.yy.mobile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;

/**
 * 本类的描述：单fragment的activity
 */

public abstract class SingleFragmentActivity extends MakeFriendsActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_with_single_fragment);
        initTitle();

        // On recreation the fragment manager restores the earlier fragment, so adding one only
        // when there is no saved state avoids a second copy.
        if (savedInstanceState==null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, newFragmentInstance())
                    .commit();
        }
    }

    private void initTitle() {
        MFTitle title = (MFTitle) findViewById(R.id.mf_title);
        title.setTitle(getTitleStringResId());
        title.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected abstract int getTitleStringResId();

    protected abstract Fragment newFragmentInstance();
}
