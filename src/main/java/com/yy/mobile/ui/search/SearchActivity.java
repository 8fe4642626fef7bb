/*
 * Hosts SearchFragment and lets it handle the Back key first. The requested tab is read from the
 * intent into the static field tab, defaulting to 1, before the fragment is added under a fixed
 * tag. onKeyDown finds the fragment by that same tag and lets its onBackPress consume the press.
 */
package com.yy.mobile.ui.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.search.fragment.SearchFragment;

public class SearchActivity extends BaseActivity {

    public static final String TAB_SEARCH_RESULT = "TAB_SEARCH_RESULT";

    /**
     * Static, so one value is shared by every instance and is overwritten on each onCreate.
     */
    public static int tab = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tab = getIntent().getIntExtra(TAB_SEARCH_RESULT, 1);
        setContentView(R.layout.activity_search);
        // commitAllowingStateLoss commits even after the activity state has been saved, at the
        // risk that this transaction is not restored with it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.search_fragment_container, SearchFragment.getInstance(), "SEARCH_FRAGMENT_TAG")
                .commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("SEARCH_FRAGMENT_TAG");
                if (fragment == null) {
                    return super.onKeyDown(keyCode, event);
                } else {
                    // A true result means the fragment handled Back and the activity stays open.
                    boolean result = ((SearchFragment) fragment).onBackPress();
                    if (result) {
                        return true;
                    } else {
                        super.onKeyDown(keyCode, event);
                    }
                }
        }
        return super.onKeyDown(keyCode, event);
    }
}
