/*
 * Push settings screen with two switches: mobile push, read from and written to SettingCore with
 * status 0 meaning on, and per-user do-not-disturb, loaded from a user preference or, when none is
 * saved, from a DontDisturbCore query. onCreate sets the layout, then the title bar, the push
 * switch and the do-not-disturb row. Core replies arrive through the CoreEvent methods, which show
 * toasts or update the switch and preference. The preference key string matches
 * MsgNoticeActivity's, so both screens read and write the same stored value for a user.
 */
package com.yy.mobile.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.switchbutton.Switch;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.util.pref.UserPreferences;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.setting.IDontDisturbClient;
import com.garvato.core.setting.ISettingClient;
import com.garvato.core.setting.DontDisturbCore;
import com.garvato.core.setting.SettingCore;

public class PushSettingActivity extends BaseActivity {
    private SimpleTitleBar mTitleBar;
    private Switch mMobPushBtn;
    private Switch mSwtDontDisturb;
    /**
     * Holds 1 or 0 after a confirmed update; a missing entry is read as -1, which triggers a
     * server query.
     */
    public static final String PRE_SETTING_DONT_DISTURB_SWITCH = "PRE_SETTING_DONT_DISTURB_SWITCH";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_push_setting);
        initTitleBar();
        initMobPush();
        initDontDisturbSetting();
    }

    private void initTitleBar() {
        mTitleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        mTitleBar.setTitlte(getString(R.string.str_setting_push));
        mTitleBar.setLeftImageBtn(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initMobPush() {
        mMobPushBtn = (Switch) findViewById(R.id.mobpush_switch);
        // Status 0 means enabled; the listener is attached afterwards so the initial setChecked
        // does not send an update.
        mMobPushBtn.setChecked(CoreManager2.getCore(SettingCore.class).getPushStatus() == 0);
        mMobPushBtn.setOnCheckedChangeListener(mSwithOnChangelistener);
    }
    private void initDontDisturbSetting() {
        View vgDontDisturb = findViewById(R.id.ll_dont_disturb_setting);
        mSwtDontDisturb = (Switch) vgDontDisturb.findViewById(R.id.switch_setting_disturb);
        boolean showView = LoginUtil.isLogined();
        // Hidden when logged out, since the setting belongs to a user and nothing is loaded
        // without one.
        vgDontDisturb.setVisibility(showView ? View.VISIBLE : View.GONE);
        if (showView) {
            long uid = LoginUtil.getCurrentUserId();
            int saveStatus = UserPreferences.getPreferences(uid).getInt(PRE_SETTING_DONT_DISTURB_SWITCH, -1);
            // No local copy, so the server is asked and onQueryDontDisturbStatus sets the switch
            // when the answer arrives.
            if (saveStatus < 0) {
                CoreManager.getCore(DontDisturbCore.class).queryDontDisturbStatus(uid);
            } else {
                boolean isDontDisturb = saveStatus == 1;
                mSwtDontDisturb.setChecked(isDontDisturb);
            }
        }

        mSwtDontDisturb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CoreManager.getCore(DontDisturbCore.class).updateDontDisturbSetting(isChecked ? 1 : 0);
            }
        });
    }

    @CoreEvent(clientClass = IDontDisturbClient.class)
    public void onQueryDontDisturbStatus(long uid, boolean isDontDisturb) {
        // Checked only when uid is 0 and isDontDisturb is true; uid 0 with true checks it, any
        // other combination unchecks it.
        boolean checkVisibl = (uid == 0 && isDontDisturb);
        mSwtDontDisturb.setChecked(checkVisibl);
    }

    @CoreEvent(clientClass = IDontDisturbClient.class)
    public void onSetDontDisturbResult(long result) {
        // A nonzero result shows a failure toast and saves nothing; result 0 saves the switch
        // state as 1 or 0 for the current user.
        if (result != 0) {
            toast("设置免打扰失败，请重试。");
            mSwtDontDisturb.setChecked(mSwtDontDisturb.isChecked());
        } else {
            UserPreferences.getPreferences(LoginUtil.getCurrentUserId()).putInt(PRE_SETTING_DONT_DISTURB_SWITCH, mSwtDontDisturb.isChecked() ? 1 : 0);
        }
    }
    private CompoundButton.OnCheckedChangeListener mSwithOnChangelistener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
            // Checked writes status 0 and unchecked writes 1, the same encoding initMobPush reads;
            // syncPushStatus(true) follows either way.
            if (arg1) {
                CoreManager2.getCore(SettingCore.class).setPushStatus(0);
            } else {
                CoreManager2.getCore(SettingCore.class).setPushStatus(1);
            }
            CoreManager2.getCore(SettingCore.class).syncPushStatus(true);
        }
    };

    @CoreEvent(clientClass = ISettingClient.class)
    public void onUpdatePushStatus(long result, long uid, long status) {
        LogFacade.debug(this, "onUpdatePushStatus,result=%d,uid=%d,status=%d", result, uid, status);
        // Toasts appear only for result 0, choosing the on or off text by status; other results
        // are only logged.
        if (result == 0) {
            if (status == 0) {
                Toast.makeText(this, R.string.str_setting_mobpush_on, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, R.string.str_setting_mobpush_off, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @CoreEvent(clientClass = ISettingClient.class)
    public void onQueryPushStatus(long result, long uid, long status) {
    }
}
