/*
 * Hosts one label's live-list page: a title bar showing the label above a LivingLabelPageFragment
 * built from a shared LiveNavTab. Both onCreate, through init, and onNewIntent read the label and
 * source extras, set the title, fill the tab through initTabInfo and replace the content fragment,
 * so a relaunch with a new label swaps the page in place. onCreate calls injectView first, because
 * init and setListener both use the title bar it finds. Tapping the title asks the current
 * fragment to scroll back to its head, and both the back button and the back key finish the
 * activity.
 */
package com.yy.mobile.ui.home.label;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.common.IBaseMethod;
import com.yy.mobile.ui.refreshutil.HeadRefreshable;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreManager;
import com.garvato.core.live.LiveCore.LiveNavCore;
import com.garvato.core.live.livenav.LiveNavTab;
import com.garvato.core.live.livenav.LiveNavTarget;
import com.garvato.core.live.livenav.SubLiveNavItem;

public class LivingLabelPageActivity extends BaseActivity implements IBaseMethod {

    private SimpleTitleBar titleBar;

    /**
     * Intent extra keys. A source value of "2" or "3" makes initTabInfo keep the existing nav
     * data.
     */
    public static final String LIVE_TAB_FROM = "live_tab_from";
    public static final String LIVE_TAB_LABEL = "live_tab_label";

    /**
     * Points at the fragment most recently installed; the title tap uses it.
     */
    public HeadRefreshable iRefreshToHead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_living_label_page);
        injectView();
        init();
        setListener();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.logInfo(this, "[zy] LivingLabelPageActivity onNewIntent");
        // Repeats init with the new intent's extras, so the title and fragment follow the latest
        // label.
        if(intent != null) {
            String label = intent.getStringExtra(LIVE_TAB_LABEL);
            String from = intent.getStringExtra(LIVE_TAB_FROM);
            titleBar.setTitlte(label);
            LivingLabelPageFragment livingLabelPageFragment =
                    LivingLabelPageFragment.newInstance(initTabInfo(label, from));
            // commitAllowingStateLoss lets the replace go through even after state has been saved,
            // though the change may then not survive a restore.
            getSupportFragmentManager().beginTransaction().replace(R.id.living_label_page_content, livingLabelPageFragment).commitAllowingStateLoss();
            // Only when the fragment is a HeadRefreshable does the title tap get a target.
            if (livingLabelPageFragment instanceof HeadRefreshable) {
                iRefreshToHead = (LivingLabelPageFragment) livingLabelPageFragment;
            }
        }
    }

    @Override
    public void injectView() {
        titleBar = (SimpleTitleBar) findViewById(R.id.living_label_page_bar);
    }

    @Override
    public void setListener() {
        titleBar.setLeftButton(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The title tap is routed to the current fragment, not handled here.
        titleBar.setCenterOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iRefreshToHead != null) {
                    iRefreshToHead.refreshToHead();
                }
            }
        });
    }

    @Override
    public void init() {
        // A missing extra makes getStringExtra return null, which is then written into the title
        // and the tab.
        String label = getIntent().getStringExtra(LIVE_TAB_LABEL);
        String from = getIntent().getStringExtra(LIVE_TAB_FROM);
        titleBar.setTitlte(label);
        LivingLabelPageFragment livingLabelPageFragment =
                LivingLabelPageFragment.newInstance(initTabInfo(label, from));
        getSupportFragmentManager().beginTransaction().replace(R.id.living_label_page_content, livingLabelPageFragment).commitAllowingStateLoss();
        if (livingLabelPageFragment instanceof HeadRefreshable) {
            iRefreshToHead = (LivingLabelPageFragment) livingLabelPageFragment;
        }
    }

    /**
     * Fills the single LiveNavTab held by LiveNavCore and returns that shared object. When from is
     * "2" or "3", an existing nav info and sub nav item are kept. Any other source resets them to
     * fresh objects. Label, tab name and source are always overwritten.
     */
    public LiveNavTab initTabInfo(String label, String from) {
        // LiveNavCore holds one tab for all launches, so each call updates that object in place.
        LiveNavTab labelInfo = CoreManager.getCore(LiveNavCore.class).getLabelInfo();
        if (labelInfo == null) {
            labelInfo = new LiveNavTab();
            labelInfo.label = label;
            labelInfo.tabName = label;
            labelInfo.from = from;
            labelInfo.liveNavInfo = new LiveNavTarget();
            labelInfo.subLiveNavItem = new SubLiveNavItem();
            CoreManager.getCore(LiveNavCore.class).setLabelInfo(labelInfo);
        } else {
            labelInfo.label = label;
            labelInfo.tabName = label;
            labelInfo.from = from;
            if (labelInfo.liveNavInfo == null) {
                labelInfo.liveNavInfo = new LiveNavTarget();
            } else if (!labelInfo.from.equals("2") && !labelInfo.from.equals("3")) {
                labelInfo.liveNavInfo = new LiveNavTarget();
            }
            if (labelInfo.subLiveNavItem == null) {
                labelInfo.subLiveNavItem = new SubLiveNavItem();
            } else if (!labelInfo.from.equals("2") && !labelInfo.from.equals("3")){
                labelInfo.subLiveNavItem = new SubLiveNavItem();
            }
            CoreManager.getCore(LiveNavCore.class).setLabelInfo(labelInfo);
        }
        // Reads back what the core holds, which is the object stored just above.
        return CoreManager.getCore(LiveNavCore.class).getLabelInfo();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handled on ACTION_DOWN and consumed, so the default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
