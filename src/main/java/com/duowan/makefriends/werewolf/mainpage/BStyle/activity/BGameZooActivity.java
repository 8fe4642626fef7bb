/*
 * Hosts a WereWolfMainPageView under a title bar whose back button closes the activity, and passes
 * the activity's resume and pause on to that view.
 */
package com.duowan.makefriends.werewolf.mainpage.BStyle.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.werewolf.widget.WereWolfMainPageView;

public class BGameZooActivity extends MakeFriendsActivity {
    /**
     * Looked up in onCreate; findViewById gives null when the layout has no main_page_b, which is
     * why onResume and onPause check it.
     */
    protected WereWolfMainPageView mMainPage;

    public static void navigateFrom(Context context) {
        // Unlike navigateFrom in the other two activities, startActivity is not wrapped here, so
        // an exception reaches the caller.
        context.startActivity(new Intent(context, BGameZooActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_game_zoo);
        this.mMainPage = (WereWolfMainPageView) findViewById(R.id.main_page_b);
        MFTitle title = (MFTitle) findViewById(R.id.mf_title);
        title.setTitle(R.string.ww_gamezoo_title);
        title.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BGameZooActivity.this.finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The view gets onResume only after the activity's own resume has run.
        if (this.mMainPage != null) {
            this.mMainPage.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.mMainPage != null) {
            this.mMainPage.onPause();
        }
    }
}
