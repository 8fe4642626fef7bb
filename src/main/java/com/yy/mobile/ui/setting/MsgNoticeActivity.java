/*
 * Settings screen for message notifications. onCreate opens a disk cache under the app cache
 * directory, then wires the title bar, the voice and vibrate switches, the mobile push switch, the
 * do-not-disturb row and three chat notice switches, in that order. Voice and vibrate states live
 * only in the disk cache as "true"/"false" strings. Push state is read from and written to
 * SettingCore. Do-not-disturb goes through DontDisturbCore, with a per-user preference as the
 * local copy. Methods marked CoreEvent receive the cores' replies and update switches or show
 * toasts, and onDestroy disposes whatever Disposables mRxEventList holds.
 */
package com.yy.mobile.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.cache.DiskCache;
import com.yy.mobile.http.DiskBasedCache;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.switchbutton.Switch;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.util.pref.UserPreferences;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.setting.IDontDisturbClient;
import com.garvato.core.setting.ISettingClient;
import com.garvato.core.setting.DontDisturbCore;
import com.garvato.core.setting.SettingCore;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MsgNoticeActivity extends BaseActivity {

    private static final String TAG = MsgNoticeActivity.class.getSimpleName();

    private SimpleTitleBar mTitleBar;

    private Switch mVoiceBtn;
    private Switch mVibrateBtn;

    private Switch mMobPushBtn;

    private Switch mSwtDontDisturb;
    /**
     * Key of the per-user preference holding the last confirmed do-not-disturb state, 1 for on and
     * 0 for off; a missing entry is read with default -1, meaning no local copy yet.
     */
    public static final String PRE_SETTING_DONT_DISTURB_SWITCH = "PRE_SETTING_DONT_DISTURB_SWITCH";

    private Switch mChatMsgNoticeBtn;

    private Switch mNoticeShowContentBtn;

    private Switch mSayHiMsgNoticeBtn;

    private Switch switchPrivateMsg;
    private ViewGroup mPrivateMsgGroup;

    private DiskCache mDiskCache;
    /**
     * Disposables released in onDestroy; disposeRxEvent empties the list afterwards, so a second
     * call finds nothing to do.
     */
    private List<Disposable> mRxEventList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_msg_notice);
        // The cache directory is the app cache path plus a notice_settings subfolder; it is
        // created before initSwitch because that method reads the stored switch values from it.
        mDiskCache = DiskCache.create(DiskBasedCache.getDiskCacheDir(getContext(), "garvato" + File.separator + "notice_settings"), 1000L);
        initTitleBar();
        initSwitch();
        initMobPush();
        initDontDisturbSetting();
        initChatMsgNotice();
        setUpRxEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Push row visibility is re-checked on every resume, so logging in or out on another
        // screen shows up on return without recreating the activity.
        View pushLayout = findViewById(R.id.pushLayout);
        if(isLogined()) {
            pushLayout.setVisibility(View.VISIBLE);
        }else{
            pushLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposeRxEvent();
    }

    private void setUpRxEvent() {
    }

    private void disposeRxEvent() {
        // Null entries and already disposed ones are skipped, so disposing twice is harmless.
        if (mRxEventList == null) return;
        for (Disposable disposable : mRxEventList) {
            if (disposable == null) continue;
            if (disposable.isDisposed()) continue;
            disposable.dispose();
        }
        mRxEventList.clear();
    }

    private void initTitleBar() {
        mTitleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        mTitleBar.setTitlte(getString(R.string.str_msg_notice));
        mTitleBar.setLeftImageBtn(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initSwitch() {
        String voiceSwitch = null;
        String vibrateSwitch = null;

        // A failing read is only logged; the values stay null and the switches below fall back to
        // on.
        try {
            voiceSwitch = mDiskCache.get("voice_switch");
            vibrateSwitch = mDiskCache.get("vibrate_switch");
            mDiskCache.get("inner_vibrate_switch");
        } catch (Exception exception) {
            LogFacade.info(this, exception.toString());
        }

        mVoiceBtn = (Switch) findViewById(R.id.voice_switch);
        // Empty or missing means never set, so the default is on; otherwise parseBoolean is true
        // only for "true" in any case, e.g. "false" or "abc" leave the switch off.
        mVoiceBtn.setChecked(StringUtils2.isEmpty(voiceSwitch) || Boolean.parseBoolean(voiceSwitch));
        // The listener is attached after setChecked, so restoring the stored state does not write
        // it back to the cache.
        mVoiceBtn.setOnCheckedChangeListener(mVoiceOnChangelistener);

        mVibrateBtn = (Switch) findViewById(R.id.vibrate_switch);
        mVibrateBtn.setChecked(StringUtils2.isEmpty(vibrateSwitch) || Boolean.parseBoolean(vibrateSwitch));
        mVibrateBtn.setOnCheckedChangeListener(mVibrateOnChangelistener);
    }

    private void initMobPush() {
        mMobPushBtn = (Switch) findViewById(R.id.mobpush_switch);
        // Status 0 means enabled, matching mSwithOnChangelistener, which writes 0 when checked and
        // 1 when unchecked.
        mMobPushBtn.setChecked(CoreManager2.getCore(SettingCore.class).getPushStatus() == 0);
        mMobPushBtn.setOnCheckedChangeListener(mSwithOnChangelistener);
    }

    private void initDontDisturbSetting() {
        View vgDontDisturb = findViewById(R.id.ll_dont_disturb_setting);
        mSwtDontDisturb = (Switch) vgDontDisturb.findViewById(R.id.switch_setting_disturb);
        // Do-not-disturb is per user, so the whole row is hidden when logged out and no state is
        // loaded.
        boolean showView = LoginUtil.isLogined();
        vgDontDisturb.setVisibility(showView ? View.VISIBLE : View.GONE);
        if (showView) {
            long uid = LoginUtil.getCurrentUserId();
            int saveStatus = UserPreferences.getPreferences(uid).getInt(PRE_SETTING_DONT_DISTURB_SWITCH, -1);
            // -1 means this user has no stored copy, so the server is queried and
            // onQueryDontDisturbStatus sets the switch when the reply arrives; otherwise the saved
            // 1 or 0 is applied at once.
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
        // Checked only when uid is 0 and isDontDisturb is true; for example uid 0 with true checks
        // it, while any other uid, or false, unchecks it.
        boolean checkVisibl = (uid == 0 && isDontDisturb);
        mSwtDontDisturb.setChecked(checkVisibl);
    }

    @CoreEvent(clientClass = IDontDisturbClient.class)
    public void onSetDontDisturbResult(long result) {
        // Nonzero means failure: a toast is shown and nothing is saved, so a user with no earlier
        // saved value gets a server query on the next visit.
        if (result != 0) {
            toast("设置免打扰失败，请重试。");
            mSwtDontDisturb.setChecked(mSwtDontDisturb.isChecked());
        } else {
            // On success the switch's current state is saved for the current user as 1 or 0, so
            // later visits read it instead of querying.
            UserPreferences.getPreferences(LoginUtil.getCurrentUserId()).putInt(PRE_SETTING_DONT_DISTURB_SWITCH, mSwtDontDisturb.isChecked() ? 1 : 0);
        }
    }

    private CompoundButton.OnCheckedChangeListener mVoiceOnChangelistener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
            if (mDiskCache != null) {
                // The old entry is removed before put so the stored string is replaced; it is
                // "true" or "false", the form initSwitch parses.
                mDiskCache.remove("voice_switch");
                mDiskCache.put("voice_switch", String.valueOf(arg1));
            }
        }
    };

    private CompoundButton.OnCheckedChangeListener mVibrateOnChangelistener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
            if (mDiskCache != null) {
                mDiskCache.remove("vibrate_switch");
                mDiskCache.put("vibrate_switch", String.valueOf(arg1));
                //同步内部震动开关
                mDiskCache.remove("inner_vibrate_switch");
                mDiskCache.put("inner_vibrate_switch", String.valueOf(arg1));
            }
        }
    };

    private CompoundButton.OnCheckedChangeListener mSwithOnChangelistener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
            // Checked maps to status 0 and unchecked to 1, the encoding initMobPush reads;
            // syncPushStatus(true) runs after either branch, so every toggle triggers a sync.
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
        // Feedback is shown only for result 0: status 0 shows the push-on text, any other status
        // the push-off text, and other results are only logged.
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

    /**
     * Each task id is set to the current time plus 1, 2 or 3 when its switch changes, and within
     * this class it is only written and logged.
     */
    private Long updateUserMsgSettingStateTaskId1 = 0L; // 接收和提醒

    private Long updateUserMsgSettingStateTaskId2 = 0L; // 通知栏显示内容

    private Long updateUserMsgSettingStateTaskId3 = 0L; // 打招呼消息提醒

    /**
     * None of the three switches gets an initial state here, so each keeps its layout default
     * until toggled.
     */
    private void initChatMsgNotice() {
        mChatMsgNoticeBtn = (Switch) findViewById(R.id.switch_chat_msg_notice);
        mChatMsgNoticeBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
                updateUserMsgSettingStateTaskId1 = System.currentTimeMillis() + 1;
                // intValue keeps only the low 32 bits of the millisecond value, so the logged id
                // can differ from the stored Long.
                LogFacade.info(TAG, "[onCheckedChanged] mChatMsgNoticeBtn isChecked=" + isChecked + ", taskId=" + updateUserMsgSettingStateTaskId1.intValue());
            }
        });
        mNoticeShowContentBtn = (Switch) findViewById(R.id.switch_notice_show_content);
        mNoticeShowContentBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
                updateUserMsgSettingStateTaskId2 = System.currentTimeMillis() + 2;
                LogFacade.info(TAG, "[onCheckedChanged] mNoticeShowContentBtn isChecked=" + isChecked + ", taskId=" + updateUserMsgSettingStateTaskId2.intValue());
            }
        });
        mSayHiMsgNoticeBtn = (Switch) findViewById(R.id.switch_say_hello_msg);
        mSayHiMsgNoticeBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
                updateUserMsgSettingStateTaskId3 = System.currentTimeMillis() + 3;
                LogFacade.info(TAG, "[onCheckedChanged] mSayHiMsgNoticeBtn isChecked=" + isChecked + ", taskId=" + updateUserMsgSettingStateTaskId3.intValue());
            }
        });
    }
}
