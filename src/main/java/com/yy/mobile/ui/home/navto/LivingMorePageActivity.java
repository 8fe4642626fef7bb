/*
 * Shows one nav page under a title bar, with the fragment picked from intent extras:
 * FRAGMENT_SUB_PAGE shows SubNavHomeFragment, and any other value, including the -1 default when
 * the extra is missing, shows LivingMorePageFragment. A tap on the title centre asks the hosted
 * fragment to jump to the top and reload, if it implements HeadRefreshable. A back press first
 * pops the fragment back stack, then closes an attached "choose_locate" dialog fragment, and only
 * then finishes. The "wenwan" sub nav gets a title controller that follows the activity's resume
 * and destroy.
 */
package com.yy.mobile.ui.home.navto;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.home.SubNavHomeFragment;
import com.yy.mobile.ui.onepiece.title.IOnePieceTitleApi;
import com.yy.mobile.ui.onepiece.title.OnePieceTitleControl;
import com.yy.mobile.ui.refreshutil.HeadRefreshable;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.pager.PagerFragment;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.live.livenav.LiveNavTarget;
import com.garvato.core.live.livenav.SubLiveNavItem;

public class LivingMorePageActivity extends BaseActivity {
	public static final String LIVE_TAB_NAME = "live_tab_name";
	public static final String LIVE_NAV_INFO = "live_nav_info";
	public static final String LIVE_SUB_NAV_INFO = "live_sub_nav_info";
	public static final String LIVE_MODULE_ID = "live_module_id";
	public static final String FRAGMENT_TYPE = "fragment_type";
    public static final int FRAGMENT_SUB_PAGE = 1;


	/**
	 * Created in onCreate only when the sub nav biz is "wenwan" and null otherwise, which is why
	 * onResume and onDestroy check it.
	 */
	private IOnePieceTitleApi mOnePieceTitleControl;
    public  int type    ;
    /**
     * Set only when the hosted fragment implements HeadRefreshable. The title's centre click
     * forwards to it.
     */
    public  HeadRefreshable iRefreshToHead   ;




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_living_other_page);
		SimpleTitleBar title = (SimpleTitleBar)findViewById(R.id.living_other_page_bar);
		title.setLeftImageButton(R.drawable.icon_nav_back, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		title.setCenterOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(iRefreshToHead!=null) {
					iRefreshToHead.refreshToHead();
				}

			}
		});

		// getExtras() returns null when the intent has no extras, and the call chain would then
		// throw, so this activity must be started with extras.
		type =getIntent().getExtras().getInt(FRAGMENT_TYPE, -1);


		// The title falls back to a fixed default when no tab name is passed.
		String name = getIntent().getExtras().getString(LIVE_TAB_NAME, "其他");
		if (getIntent().getExtras().get(LIVE_SUB_NAV_INFO) != null) {
			SubLiveNavItem subNav = (SubLiveNavItem) getIntent().getExtras().get(LIVE_SUB_NAV_INFO);

			if (subNav.biz.equals("wenwan")) {
                mOnePieceTitleControl = 	new OnePieceTitleControl(title);

			}
		}
		title.setTitlte(name);

		PagerFragment fragment = null;
        switch (type){
            case FRAGMENT_SUB_PAGE:{
                fragment = SubNavHomeFragment.newInstance((LiveNavTarget) getIntent().getExtras().get(LIVE_NAV_INFO),
                        (SubLiveNavItem) getIntent().getExtras().get(LIVE_SUB_NAV_INFO));
                break;
            }

            default:{
                fragment =  LivingMorePageFragment.newInstance((LiveNavTarget)getIntent().getExtras().get(LIVE_NAV_INFO),
                        (SubLiveNavItem)getIntent().getExtras().get(LIVE_SUB_NAV_INFO),
                        getIntent().getExtras().getInt(LIVE_MODULE_ID));
                break;
            }
        }


		if(fragment!=null) {
            if(fragment instanceof HeadRefreshable) {
                // Kept so a centre tap on the title can reach this fragment's refreshToHead.
                iRefreshToHead = (HeadRefreshable) fragment;
            }

			getSupportFragmentManager().beginTransaction().replace(R.id.living_other_page_content, fragment).commitAllowingStateLoss();
		}

}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			boolean ignoreBackForDialog = false;
			try {
				// A popped back-stack entry uses up this press, and the activity stays open.
				if(getSupportFragmentManager().popBackStackImmediate()) {
					return false;
				}
			} catch (IllegalStateException e) {
				// popBackStackImmediate throws IllegalStateException once state has been saved.
				// The press is then logged and ignored.
				Logger.error(this, e.toString());
				return false;
			}
			// This tag matches the one LivingMorePageFragment.showChooseLocateDialog uses when it
			// adds the dialog.
			ChooseLocateDialog dialog = (ChooseLocateDialog)getSupportFragmentManager().findFragmentByTag("choose_locate");
			if(dialog != null) {
				dialog.cancelChooseLocateDialog();
				ignoreBackForDialog = false;
			} else {
				// With no dialog showing, the press closes the activity and is reported as
				// handled.
				finish();
				ignoreBackForDialog = true;
			}

			return ignoreBackForDialog;
		}

		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onResume() {
		super.onResume();
		if(mOnePieceTitleControl!=null)
			mOnePieceTitleControl.onResume();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mOnePieceTitleControl!=null)
			mOnePieceTitleControl.onDestroy();
	}

}
