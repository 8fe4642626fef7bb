/*
 * Hosts the recharge screen as a single fragment, passing the current user's nickname and portrait
 * when PersonModel has them, and provides a static helper that starts it from any Context.
 */
package com.yy.mobile.main.personalcenter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.duowan.makefriends.R;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.vl.VLApplication;
import com.yy.mobile.SingleFragmentActivity;
import com.yy.mobile.ui.pay.RechareFragment;

import nativemap.java.Types;

public class RechargeActivity extends SingleFragmentActivity {
    @Override
    protected Fragment newFragmentInstance() {
        Types.SPersonBaseInfo info = VLApplication.instance().getModel(PersonModel.class)
                .getMyPersonBaseInfo();
        // When base info is not loaded, the fragment is built with empty nickname and portrait
        // strings instead of failing.
        if (info != null) {
            return RechareFragment.newInstance(false, 0, info.nickname, info.portrait);
        }
        return RechareFragment.newInstance(false, 0, "", "");
    }

    @Override
    protected int getTitleStringResId() {
        return R.string.ww_personal_center_recharge;
    }

    /**
     * Starts the activity from the given context with no extras; everything the screen shows comes
     * from newFragmentInstance.
     */
    public static void navigateFrom(Context context) {
        Intent i = new Intent(context, RechargeActivity.class);
        context.startActivity(i);
    }
}
