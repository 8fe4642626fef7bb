/*
 * Shows the game search results screen. onCreate reads a result type and a title from the
 * launching Intent. The type is an int extra that falls back to -1 when absent. The title goes on
 * the title bar next to a back button that finishes the activity, and a SearchResultGameFragment
 * given that type is placed into the layout's container.
 */
package com.yy.mobile.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.search.fragment.SearchResultGameFragment;
import com.yy.mobile.ui.widget.SimpleTitleBar;

/**
 * 游戏搜索结果列表页
 */
public class SearchResultGameActivity extends BaseActivity {

    /** 更多结果类型 名称 */
    public static final String TAG_SEARCH_RESULT = "TAG_SEARCH_RESULT";
    public static final String TAG_SEARCH_RESULT_TITLE = "TAG_SEARCH_RESULT_TITLE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_result_game_activity);

        Intent arguments = getIntent();
        int type = arguments.getIntExtra(TAG_SEARCH_RESULT, -1);
        String title = arguments.getStringExtra(TAG_SEARCH_RESULT_TITLE);
        setTitleBarListener(title);

        SearchResultGameFragment searchGameFragment = SearchResultGameFragment.newInstance();
        searchGameFragment.setType(type);
        // replace removes any fragment already in the container, such as one restored after
        // recreation. commitAllowingStateLoss does not throw if the activity's state was already
        // saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.search_fragment_game_container, searchGameFragment, "SEARCH_RESULT_GAME")
                .commitAllowingStateLoss();
    }

    private void setTitleBarListener(String title) {
        SimpleTitleBar mSimpleTitleBar = (SimpleTitleBar) findViewById(R.id.search_fragment_game_titlebar);

        mSimpleTitleBar.setLeftButton(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSimpleTitleBar.setTitlte(title);
    }
}
