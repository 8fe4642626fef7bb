/*
 * Opens the settings screen as a single-fragment activity. The base class hosts the fragment from
 * newFragmentInstance under the title from getTitleStringResId, and navigateFrom starts it from a
 * context.
 */
package com.yy.mobile.main.personalcenter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.duowan.makefriends.R;
import com.duowan.makefriends.main.fragment.SettingFragment;
import com.yy.mobile.SingleFragmentActivity;

/**
 * 设置界面
 */
public class SettingsActivity extends SingleFragmentActivity {
    @Override
    protected Fragment newFragmentInstance() {
        return SettingFragment.newInstance();
    }

    @Override
    protected int getTitleStringResId() {
        return R.string.ww_personal_center_settings;
    }

    public static void navigateFrom(Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }
}
