/*
 * Shows a catalogue of UI samples: a list layout of entries and a fragment container that holds
 * one sample at a time. Tapping an entry calls its show method, which hides the list, retitles the
 * bar and puts that sample's fragment into the container under the single tag LAYOUT_UI_FRAGMENT.
 * That tag is the only state the show methods, hideUI and isShowUI share. The back button uses it
 * to decide between hiding a visible sample and restoring the list, or finishing the activity when
 * no sample is visible.
 */
package com.yy.mobile.ui.setting.uishow;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.SimpleTitleBar;

public class YYUIShowActivity extends BaseActivity {

    /**
     * Title bar whose text follows the current sample; it is assigned in initView, so initView
     * must run before any show method, since each one retitles it.
     */
    private SimpleTitleBar mTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yyuishow_layout);
        initView();
    }

    private void initView() {
        mTitleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        mTitleBar.setTitlte("YYUI");
        mTitleBar.setLeftButton(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A hidden sample counts as not shown, so the first back press hides it and the
                // next one finds isShowUI false and finishes the activity.
                if (isShowUI()) {
                    hideUI();
                    // Restores the list and the title, undoing what every show method changed
                    // before it placed its fragment.
                    findViewById(R.id.yy_ui_layout).setVisibility(View.VISIBLE);
                    mTitleBar.setTitlte("YYUI");
                } else {
                    finish();
                }
            }
        });

        // Each entry in the list opens one sample through its show method; the returned fragment
        // is ignored here.
        findViewById(R.id.yyui_button_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showYYUIButtonUI();
            }
        });
        findViewById(R.id.yyui_action_sheet_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showYYUIActionSheetUI();
            }
        });
        findViewById(R.id.yyui_tips_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showYYUIShowTipsUI();
            }
        });
        findViewById(R.id.yyui_dialog_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showYYUIDialogUI();
            }
        });
        findViewById(R.id.yyui_toast_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showYYToastUI();
            }
        });
    }

    /**
     * Tag given to every sample fragment on replace and used by every lookup, so the activity only
     * ever tracks the sample placed most recently.
     */
    public static final String LAYOUT_UI_FRAGMENT = "LAYOUT_UI_FRAGMENT";

    /**
     * YYUI - Button
     */
    public YYUIButtonFragment showYYUIButtonUI() {
        findViewById(R.id.yy_ui_layout).setVisibility(View.GONE);
        mTitleBar.setTitlte("Button");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Looks up whatever sample currently holds the tag, which may be a different sample type
        // or a hidden one.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(LAYOUT_UI_FRAGMENT);
        // Reuses the tagged fragment only when it already is this sample; no fragment, or another
        // sample type, gets a fresh instance.
        if (fragment == null || !(fragment instanceof YYUIButtonFragment)) {
            fragment = YYUIButtonFragment.newInstance();
        }
        // Example: open Button, press back (hideUI hides it), open Button again; the tagged
        // fragment is a YYUIButtonFragment and still added, so it is just shown again. Opening
        // Tips next finds a Button fragment, creates a Tips one, and takes the replace branch.
        if (fragment.isAdded()) {
            transaction.show(fragment).commitAllowingStateLoss();
        } else {
            // Replace removes the previous sample from the container and tags the new one;
            // commitAllowingStateLoss lets the commit go through even after the activity state was
            // saved, accepting that the change may not survive a restore.
            transaction.replace(R.id.layout_yyui_fragment, fragment, LAYOUT_UI_FRAGMENT).commitAllowingStateLoss();
        }
        // The cast holds because the fragment is either the found instance of this type or the one
        // just created.
        return (YYUIButtonFragment) fragment;
    }

    /**
     * YYUI - ActionSheet
     */
    public YYUIActionSheetFragment showYYUIActionSheetUI() {
        findViewById(R.id.yy_ui_layout).setVisibility(View.GONE);
        mTitleBar.setTitlte("ActionSheet");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(LAYOUT_UI_FRAGMENT);
        if (fragment == null || !(fragment instanceof YYUIActionSheetFragment)) {
            fragment = YYUIActionSheetFragment.newInstance();
        }
        if (fragment.isAdded()) {
            transaction.show(fragment).commitAllowingStateLoss();
        } else {
            transaction.replace(R.id.layout_yyui_fragment, fragment, LAYOUT_UI_FRAGMENT).commitAllowingStateLoss();
        }
        return (YYUIActionSheetFragment) fragment;
    }

    /**
     * YYUI - Tips
     */
    public YYUIShowTipsFragment showYYUIShowTipsUI() {
        findViewById(R.id.yy_ui_layout).setVisibility(View.GONE);
        mTitleBar.setTitlte("Tips");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(LAYOUT_UI_FRAGMENT);
        if (fragment == null || !(fragment instanceof YYUIShowTipsFragment)) {
            fragment = YYUIShowTipsFragment.newInstance();
        }
        if (fragment.isAdded()) {
            transaction.show(fragment).commitAllowingStateLoss();
        } else {
            transaction.replace(R.id.layout_yyui_fragment, fragment, LAYOUT_UI_FRAGMENT).commitAllowingStateLoss();
        }
        return (YYUIShowTipsFragment) fragment;
    }

    /**
     * Same lookup, reuse-or-replace and commit steps as showYYUIButtonUI, for the dialog sample.
     */
    public YYUIDialogUserFragment showYYUIDialogUI() {
        findViewById(R.id.yy_ui_layout).setVisibility(View.GONE);
        mTitleBar.setTitlte("Dialog");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(LAYOUT_UI_FRAGMENT);
        if (fragment == null || !(fragment instanceof YYUIDialogUserFragment)) {
            fragment = YYUIDialogUserFragment.newInstance();
        }
        if (fragment.isAdded()) {
            transaction.show(fragment).commitAllowingStateLoss();
        } else {
            transaction.replace(R.id.layout_yyui_fragment, fragment, LAYOUT_UI_FRAGMENT).commitAllowingStateLoss();
        }
        return (YYUIDialogUserFragment) fragment;
    }

    /**
     * Same steps as the other show methods, for the toast sample.
     */
    public YYUIToastFragment showYYToastUI() {
        findViewById(R.id.yy_ui_layout).setVisibility(View.GONE);
        mTitleBar.setTitlte("Toast");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(LAYOUT_UI_FRAGMENT);
        if (fragment == null || !(fragment instanceof YYUIToastFragment)) {
            fragment = YYUIToastFragment.newInstance();
        }
        if (fragment.isAdded()) {
            transaction.show(fragment).commitAllowingStateLoss();
        } else {
            transaction.replace(R.id.layout_yyui_fragment, fragment, LAYOUT_UI_FRAGMENT).commitAllowingStateLoss();
        }
        return (YYUIToastFragment) fragment;
    }

    /**
     * Hides instead of removing, so the fragment stays added and tagged and a later show of the
     * same type takes the show() branch; a missing or already hidden fragment is left alone.
     */
    public void hideUI() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(LAYOUT_UI_FRAGMENT);
        if (fragment != null && !fragment.isHidden()) {
            getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }

    /**
     * True only when a tagged sample exists and is not hidden; no fragment or a hidden one gives
     * false.
     */
    public boolean isShowUI() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(LAYOUT_UI_FRAGMENT);
        if (fragment != null && !fragment.isHidden()) {
            return true;
        }
        return false;
    }
}
