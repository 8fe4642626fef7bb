/*
 * Shows the werewolf game settings in one full-screen dialog with two panels that replace each
 * other in the same window. The first panel has switches for system audio, background music and
 * night-tip audio, and each switch writes straight through to WerewolfAudioManager. The second
 * panel lists audio packages through SettingAudioListAdapter. mCurrentTab records which panel is
 * showing, and a tap outside reads it to decide between going back and closing. While attached to
 * a window, the dialog observes NotificationCenter, so package-loaded and package-changed
 * callbacks refresh the list and the current-package label. onCreate must set up the views and
 * listeners before it reads any state.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.clientservices.FeedBackActivity;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.werewolf.WerewolfAudioManager;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.dialog.adapter.SettingAudioListAdapter;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.duowan.makefriends.werewolf.widget.WerewolfSwitch;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

/**
 * 狼人杀设置
 */

public class WerewolfSettingDialog extends SafeDialog implements View.OnClickListener, WerewolfAudioManager.IAudioPackageChange, WerewolfAudioManager.IAudioPackageLoaded{

    public static final String TAG = "WerewolfSettingDialog";
    RelativeLayout mGameRulesParent;
    WerewolfSwitch mSysAudioSwitch;
    WerewolfSwitch mBgmAudioSwitch;
    WerewolfSwitch mNightTipsAudioSwitch;
    View mNightTipsView;
    private View mSelectSysAudio;
    private View mAudioSelectFilter;
    private TextView mCurrentSysAudioDesc;
    private View mGameSettingView;
    private ListView mAudioList;
    private ImageView mBackToGameSetting;
    private TextView mTitle;
    private TextView mSubTitle;
    private View mOutsideView;
    private View mDialogContentView;

    private static final int TAB_GAME_SETTING = 1;
    private static final int TAB_SELECT_AUDIO = 2;
    private int mCurrentTab = TAB_GAME_SETTING;

    /**
     * Fetched in onCreate before initView, and read by initData and the switch listeners.
     */
    WerewolfAudioManager mAudioManager;
    private SettingAudioListAdapter mSettingAudioListAdapter;

    Context mContext;

    /**
     * Keeps the passed context because the click handlers start activities and show the rules from
     * it, not from getContext().
     */
    public WerewolfSettingDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }
    /**
     * A null context is ignored silently, and no dialog is created.
     */
    public static void showDialog(Context context) {
        if (context != null) {
            WerewolfSettingDialog dialog = new WerewolfSettingDialog(context);
            dialog.show();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration lasts only while the dialog is attached, which is also when the
        // audio-package callbacks below can arrive.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
        if (mSettingAudioListAdapter != null) {
            // The adapter is released on detach, so this dialog cannot be shown again with a
            // working list after that.
            mSettingAudioListAdapter.destory();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must run before initData, which reads every switch state from this model.
        mAudioManager = MakeFriendsApplication.instance().getModel(WerewolfAudioManager.class);
        // The window background is made transparent before setContentView, so only the layout
        // draws.
        initDialog();
        setContentView(R.layout.ww_dialog_werewolf_setting);
        initView();
        // Listeners are attached before initData restores the switch states, so those setChecked
        // calls happen with the listeners already in place.
        initEvent();
        initData();
        // Runs last, after the content is set, to stretch the window to the full screen.
        setDialogSize();
    }

    private void initData() {
        // Outside taps are not left to the dialog; the full-screen outside_view handles them in
        // onClick.
        setCanceledOnTouchOutside(false);
        mSysAudioSwitch.setChecked(mAudioManager.isSysAudioOpen());
        mBgmAudioSwitch.setChecked(mAudioManager.isBgmAudioOpen());
        mNightTipsAudioSwitch.setChecked(mAudioManager.isNightTipsAudioOpen());
        // The package selector is enabled only when system audio is on and the game is not in the
        // dark or vote phase. For example, with the switch on but isDarkOrVote true, the filter
        // stays visible and the row cannot be clicked. The phase is read only here and when the
        // switch is toggled.
        updateAudioSelectView(mSysAudioSwitch.isChecked() && !isDarkOrVoteState());
        updateCurrentSysAudio();
        // The night-tips switch row stays in its layout state unless the model reports the
        // expose-role game type.
        if (WerewolfModel.instance.isExposeRoleGameType()) {
            //底牌模式下显示暗夜音效开关
            mNightTipsView.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        mGameRulesParent = (RelativeLayout) findViewById(R.id.dialog_werewolf_setting_game_rules);
        mSysAudioSwitch = (WerewolfSwitch) findViewById(R.id.dialog_werewolf_setting_sys_audio_switch);
        mBgmAudioSwitch = (WerewolfSwitch) findViewById(R.id.dialog_werewolf_setting_bgm_audio_switch);
        mNightTipsAudioSwitch = (WerewolfSwitch) findViewById(R.id.dialog_werewolf_setting_night_tips_audio_switch);
        mNightTipsView = findViewById(R.id.dialog_werewolf_setting_night_tips_audio);

        mSelectSysAudio = findViewById(R.id.dialog_werewolf_setting_sys_audio_type);
        mGameSettingView = findViewById(R.id.game_setting_view);
        mAudioList = (ListView) findViewById(R.id.audio_list);
        // The adapter gets its package list from WerewolfAudioManager.getAudioPackagesConfig()
        // once, when the view is built.
        mSettingAudioListAdapter = new SettingAudioListAdapter(getContext(), WerewolfAudioManager.getAudioPackagesConfig());
        mAudioList.setAdapter(mSettingAudioListAdapter);

        mBackToGameSetting = (ImageView) findViewById(R.id.back_to_game_setting);

        mTitle = (TextView) findViewById(R.id.dialog_werewolf_setting_title);
        mAudioSelectFilter = findViewById(R.id.sys_audio_type_filter);
        mCurrentSysAudioDesc = (TextView) findViewById(R.id.sys_audio_type_desc);
        mSubTitle = (TextView) findViewById(R.id.dialog_werewolf_setting_subtitle);
        mOutsideView = findViewById(R.id.outside_view);
        mDialogContentView = findViewById(R.id.dialog_content_view);


        // The audio-type row is shown only when the current model is a WerewolfModel instance.
        // Otherwise it is removed from the layout.
        if (WerewolfModel.getCurrentModel() instanceof WerewolfModel) {
            mSelectSysAudio.setVisibility(View.VISIBLE);
        } else {
            mSelectSysAudio.setVisibility(View.GONE);
        }


    }

    private void initEvent() {
        mGameRulesParent.setOnClickListener(this);
        mSysAudioSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mAudioManager.switchSysAudio(isChecked);
                // Toggling re-evaluates the selector using the same rule as initData.
                updateAudioSelectView(isChecked && !isDarkOrVoteState());
            }
        });
        mBgmAudioSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mAudioManager.switchBgmAudio(isChecked);
            }
        });
        mNightTipsAudioSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mAudioManager.switchNightTipsAudio(isChecked);
            }
        });
        mSelectSysAudio.setOnClickListener(this);
        mBackToGameSetting.setOnClickListener(this);
        mOutsideView.setOnClickListener(this);
        // The content view gets a listener only so it takes taps itself; its id falls to the empty
        // default branch in onClick.
        mDialogContentView.setOnClickListener(this);
        findViewById(R.id.dialog_werewolf_setting_feedback).setOnClickListener(this);



    }

    private void initDialog() {
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    private void setDialogSize() {
        Window window = getWindow();
        // The window can be null, and then the size is left unchanged.
        if (window != null){
            // Decor padding is cleared so the MATCH_PARENT size really reaches the screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.CENTER);
        }
    }

    /**
     * true hides the dimming filter and makes the selector row clickable, and false does the
     * reverse. The filter is a separate view, so both the filter and the clickable flag must
     * change together.
     */
    private void updateAudioSelectView(boolean status) {
        if (status) {
            mAudioSelectFilter.setVisibility(View.GONE);
            mSelectSysAudio.setClickable(true);
        } else {
            mAudioSelectFilter.setVisibility(View.VISIBLE);
            mSelectSysAudio.setClickable(false);
        }

    }

    private void updateCurrentSysAudio() {
        if (mCurrentSysAudioDesc != null) {
            mCurrentSysAudioDesc.setText(WerewolfAudioManager.getCurrentAudioPackDesc());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.outside_view:
                // On the audio-list panel, a tap outside returns to the settings panel instead of
                // closing the dialog.
                if (mCurrentTab == TAB_SELECT_AUDIO) {
                    backToGameSetting();
                } else {
                    dismiss();
                }
                break;
            case R.id.back_to_game_setting:
                backToGameSetting();
                // After leaving the audio list, a statistic is sent for the package now current:
                // id 1000 reports "sound_set_kuaiben", id 1001 reports "sound_set_putonghua", and
                // any other id reports nothing.
                if (WerewolfAudioManager.getCurrentConfigId() == 1000) {
                    WereWolfStatistics.reportGameSettingEvent("sound_set_kuaiben");
                } else if (WerewolfAudioManager.getCurrentConfigId() == 1001) {
                    WereWolfStatistics.reportGameSettingEvent("sound_set_putonghua");
                }
                break;
            case R.id.dialog_werewolf_setting_game_rules:
                // Game template 2 and template 3 each open their own web rules page. Every other
                // template uses the model's own rule display with arguments 0 and true.
                if(WerewolfModel.instance.getGameTemplate()==2) {
                    WebActivity.navigateFrom(mContext, "http://rules.example/a/rule/spy.html?gameMode=0");
                }else if(WerewolfModel.instance.getGameTemplate()==3) {
                    WebActivity.navigateFrom(mContext, "http://rules.example/a/rule/resist.html?gameMode=0");
                }else{
                    WerewolfModel.instance.showGameRule(mContext,0,true);
                }
                break;
            case R.id.dialog_werewolf_setting_sys_audio_type:
                toSelectAudio();
                WereWolfStatistics.reportGameSettingEvent("sound_set");
                break;
            case R.id.dialog_werewolf_setting_feedback:
                FeedBackActivity.navigateFrom(mContext);
                break;
            default:
        }
    }

    /**
     * Switches to the audio-list panel. backToGameSetting sets exactly the opposite visibilities,
     * and each of them updates mCurrentTab, because the outside-tap handling depends on it.
     */
    private void toSelectAudio() {
        //开关显示隐藏相反即可
        mGameSettingView.setVisibility(View.GONE);
        mAudioList.setVisibility(View.VISIBLE);
        mBackToGameSetting.setVisibility(View.VISIBLE);
        mSubTitle.setVisibility(View.VISIBLE);
        mTitle.setText(getContext().getString(R.string.ww_wwerewolf_sys_audio));

        mCurrentTab = TAB_SELECT_AUDIO;
    }
    private void backToGameSetting() {
        mGameSettingView.setVisibility(View.VISIBLE);
        mAudioList.setVisibility(View.GONE);
        mBackToGameSetting.setVisibility(View.GONE);
        mSubTitle.setVisibility(View.GONE);
        mTitle.setText(getContext().getString(R.string.ww_werewolf_setting_title));

        mCurrentTab = TAB_GAME_SETTING;
    }

    @Override
    public void onAudioPackageLoaded(int configId) {
        // The adapter is told which package finished loading, so it can update that row.
        LogFacade.info(TAG, "onAudioPackageLoaded configId: %d", configId);
        if (mSettingAudioListAdapter != null) {
            mSettingAudioListAdapter.updateAudioLoaded(configId);
        }
    }

    @Override
    public void onAudioPackageChange(int configId) {
        LogFacade.info(TAG, "onAudioPackageChange configId: %d", configId);
        if (mSettingAudioListAdapter != null) {
            // The adapter re-reads the current package id itself, and the label under the selector
            // row is refreshed from WerewolfAudioManager.
            mSettingAudioListAdapter.updateCurrentConfigId();
        }
        updateCurrentSysAudio();
    }

    /**
     * Returns false when no WerewolfModel instance exists, so the selector is then governed by the
     * system-audio switch alone.
     */
    private boolean isDarkOrVoteState() {
        if (WerewolfModel.instance != null && WerewolfModel.instance.isDarkOrVote()) {
            return true;
        }
        return false;
    }
}
