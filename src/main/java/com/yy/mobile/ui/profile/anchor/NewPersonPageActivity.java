/*
 * Hosts the profile page fragment inside a common action-bar layout and hands it the launching
 * intent's extras as arguments. onResume finds the fragment by tag or creates it, then attaches,
 * adds or shows it as its state needs. onRestart forwards to the fragment, and an auth kick-off
 * event closes the page.
 */
package com.yy.mobile.ui.profile.anchor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.duowan.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.garvato.core.CoreEvent;
import com.garvato.core.auth.IAuthClient;

public class NewPersonPageActivity extends BaseActivity {

    /**
     * Extra keys callers put into the bundle passed to startMyOrderActivity; these keys reach the
     * fragment as its arguments.
     */
    public static final String BUNDLE_ANCHOR_UID = "extra_anchor_uid";
    public static final String BUNDLE_IS_SUBSCRIBED = "extra_is_subscribed";
    public static final String BUNDLE_TAB_ID = "extra_tab_id";
    public static final String BUNDLE_FROM_MOBILE_LIVE = "extra_from_mobile_live";

    public static final String TAG = NewPersonPageActivity.class.getSimpleName();
    /**
     * Used both for the lookup and for the add, so the two must stay the same string or each
     * resume would add another copy.
     */
    public final String TAG_NAME_FRAGMENT = "new_person_page_fragment";

    private NewPersonPageFragment mFragment;

    public static void startMyOrderActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, NewPersonPageActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_actionbar_common_layout);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Looking the fragment up by tag first stops a fragment that was restored or added earlier
        // from being added again on every resume.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_NAME_FRAGMENT);
        if (fragment != null) {
            mFragment = (NewPersonPageFragment )fragment;
        } else {
            mFragment =  new NewPersonPageFragment();
            Intent intent = getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (mFragment != null) {
                    mFragment.setArguments(bundle);
                }
            }
        }
        // At most one branch commits: a detached fragment is reattached, a new one is added, and a
        // hidden one is shown; a fragment that is already showing needs no transaction.
        // commitAllowingStateLoss lets each of these commits run even after the state has been
        // saved.
        if (mFragment.isDetached()) {
            fragmentTransaction.attach(mFragment).commitAllowingStateLoss();
        } else {
            if (!mFragment.isAdded()) {
                fragmentTransaction.add(R.id.container, mFragment, TAG_NAME_FRAGMENT).commitAllowingStateLoss();
            } else if (mFragment.isHidden()) {
                fragmentTransaction.show(mFragment).commitAllowingStateLoss();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mFragment != null) {
            mFragment.onRestart();
        }
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onModifyPwdKickOff() {
        finish();
    }
}
