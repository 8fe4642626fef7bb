/*
 * Shows the message notification settings screen with four toggles for vibrate, sound, push
 * notices and sign. Each toggle is loaded from MiscModel and written back through it when flipped.
 * The vibrate, sound and sign rows are shown only while push notices are on, and the push toggle
 * hides or shows them as it changes. Flipping vibrate, sound or push also reports statistics
 * events before the setting is written.
 */
package com.duowan.makefriends.misc;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.StatisticsLogic;
import com.garvato.core.StatisticCoreHolder;

import nativemap.java.Types.EMsgSettingType;

public class NotificationActivity extends MakeFriendsActivity {
 
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final MiscModel mMiscModel = getModel(MiscModel.class);
        setContentView(R.layout.ww_activity_notification);

        MFTitle mTitle = (MFTitle) findViewById(R.id.mf_title);
        mTitle.setTitle(R.string.ww_misc_setting_page_msg_notice);
        mTitle.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        MiscModel miscModel = getModel(MiscModel.class);
        // When this user already has a settings file but the server switches were never marked as
        // checked, uploadSwitchSetting sets that flag. On a run with no settings file nothing is
        // done.
        if (miscModel.isUserSettingExit() && !miscModel.isMsgSwtichChecked()) {
            miscModel.uploadSwitchSetting();
        }

        ToggleButton vibrate = (ToggleButton) findViewById(R.id.switch_msg_vibrate);
        ToggleButton sound = (ToggleButton) findViewById(R.id.switch_msg_sound);
        ToggleButton notice= (ToggleButton) findViewById(R.id.switch_msg_notice);
        ToggleButton sign = (ToggleButton) findViewById(R.id.switch_msg_sign);

        final View msgVibrateItem = findViewById(R.id.msg_vibrate_item);
        final View msgSoundItem = findViewById(R.id.msg_sound_item);
        final View msgSignItem = findViewById(R.id.msg_sign_item);

        // Initial states are set before the listeners are attached, so these setChecked calls fire
        // no listener and send no statistics or writes.
        vibrate.setChecked(mMiscModel.msgWarnSetWithKey(EMsgSettingType.EMsgSettingShake, ""));
        sound.setChecked(mMiscModel.msgWarnSetWithKey(EMsgSettingType.EMsgSettingMusic, ""));
        notice.setChecked(mMiscModel.isPushOpen());
        // Comes from the local preference, which reads as on until a value is stored.
        sign.setChecked(mMiscModel.isSignOn());

        // Rows start hidden when push is off; the notice listener keeps them in step after that.
        int visibility = mMiscModel.isPushOpen() ? View.VISIBLE : View.GONE;
        msgVibrateItem.setVisibility(visibility);
        msgSoundItem.setVisibility(visibility);
        msgSignItem.setVisibility(visibility);

        vibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    StatisticsLogic.getInstance().reportEvent("v2_Viberon_Notify");
                }else {
                    StatisticsLogic.getInstance().reportEvent("v2_Viberoff_Notify");
                }
                StatisticCoreHolder.getStatisticCore().messageAlertMessageNoticeVibrate(isChecked);
                // Vibrate is written twice: to the message-warn setting and to the push vibrate
                // switch.
                mMiscModel.updateMsgWarnSetWithKey(EMsgSettingType.EMsgSettingShake, isChecked);
                mMiscModel.switchPushVibrate(isChecked);
            }
        });
        sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    StatisticsLogic.getInstance().reportEvent("v2_Soundon_Notify");
                }else {
                    StatisticsLogic.getInstance().reportEvent("v2_Soundoff_Notify");
                }
                StatisticCoreHolder.getStatisticCore().messageAlertMessageNoticeSound(isChecked);
                // Sound is only stored as a message-warn setting; it has no push call.
                mMiscModel.updateMsgWarnSetWithKey(EMsgSettingType.EMsgSettingMusic, isChecked);
            }
        });
        notice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    StatisticsLogic.getInstance().reportEvent("v2_Notifyon_Notify");
                }else {
                    StatisticsLogic.getInstance().reportEvent("v2_Notifyoff_Notify");
                }
                StatisticCoreHolder.getStatisticCore().messageAlertMessageNotice(isChecked);
                // The same three rows as at startup follow the new push state, so hiding push also
                // hides the settings that depend on it.
                int visibility1 = isChecked ? View.VISIBLE : View.GONE;
                msgVibrateItem.setVisibility(visibility1);
                msgSoundItem.setVisibility(visibility1);
                msgSignItem.setVisibility(visibility1);

                mMiscModel.switchPushMsg(isChecked);
            }
        });
        sign.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // switchSign stores the choice locally and sends it to the server as switch 13; no
                // statistics are reported for it.
                mMiscModel.switchSign(isChecked);
            }
        });
    }

}
