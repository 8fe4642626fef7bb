/*
 * Shows the topic list screen. It sets up a title bar whose left button closes the activity and
 * whose centre tap scrolls the list back to its head. It then places a TopicListFragment into the
 * content container and keeps that fragment as the target of the centre tap.
 */
package com.yy.mobile.ui.home.navto;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.refreshutil.HeadRefreshable;
import com.yy.mobile.ui.widget.SimpleTitleBar;

public class TopicListActivity extends BaseActivity {
    /**
     * Assigned at the end of onCreate, so it is null until the fragment has been created; the
     * centre-tap handler checks for that.
     */
    private HeadRefreshable iRefreshToHead;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_living_other_page);

        SimpleTitleBar simpleTitleBar = (SimpleTitleBar) findViewById(R.id.living_other_page_bar);
        simpleTitleBar.setLeftButton(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicListActivity.this.finish();
            }
        });
        simpleTitleBar.setTitlte("专题");
        simpleTitleBar.setCenterOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iRefreshToHead != null) {
                    iRefreshToHead.refreshToHead();
                }
            }
        });

        TopicListFragment topicListFragment = TopicListFragment.newInstance();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // commitAllowingStateLoss lets the replace go through even if instance state was already
        // saved, at the cost of the transaction possibly being lost on restore.
        ft.replace(R.id.living_other_page_content, topicListFragment).commitAllowingStateLoss();

        if (topicListFragment instanceof HeadRefreshable) {
            iRefreshToHead = topicListFragment;
        }
    }
}
