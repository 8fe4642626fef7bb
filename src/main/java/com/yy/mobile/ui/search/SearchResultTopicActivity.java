/*
 * Shows the related-topics list. The title bar gets the related_topics string and a back button
 * that finishes the activity, and a SearchResultTopicFragment is added to the channel-list
 * container.
 */
package com.yy.mobile.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.search.fragment.SearchResultTopicFragment;
import com.yy.mobile.ui.widget.SimpleTitleBar;

public class SearchResultTopicActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channellist);
        Intent intent = getIntent();
        if (intent != null) {
        }
        SimpleTitleBar mSimpleTitleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        if (mSimpleTitleBar != null) {
            mSimpleTitleBar.setTitlte(this.getResources().getString(R.string.related_topics));
            mSimpleTitleBar.setLeftButton(R.drawable.icon_nav_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        final SearchResultTopicFragment mChannelListFragment = SearchResultTopicFragment.newInstance();
        // Add only on first creation: after recreation the fragment manager restores the fragment
        // it already holds, so adding again would put a second copy in the container.
        if (mChannelListFragment != null && savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.channelList_layout, mChannelListFragment).commit();
        }
    }
}
