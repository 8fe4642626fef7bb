/*
 * Runs the settings screen: it wires each settings row to its target screen and keeps the
 * displayed cache size current. It also clears app data with a confirm dialog and loading tip, and
 * drives the game-file download switch. In snapshot builds it also offers a formal/test server
 * switch and test-only entries. The cache label is rebuilt by updateCacheView on resume, when a
 * size calculation finishes, and after clearing; it adds DataClearManager's size string to the
 * play-cache size from SettingCore. The server choice lives in the "key_setting" preferences file
 * and is copied into SdkWrapper and HttpConfigUrlProvider.mIsFormalServer whenever it is applied.
 */
package com.duowan.makefriends.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.BaseFragment;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.util.PreferenceUtil;
import com.duowan.makefriends.common.util.VersionUtils;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.home.HomeActivity;
import com.duowan.makefriends.main.Callbacks;
import com.duowan.makefriends.misc.AboutActivity;
import com.duowan.makefriends.misc.BlacklistActivity;
import com.duowan.makefriends.misc.NotificationActivity;
import com.duowan.makefriends.misc.utils.DataClearManager;
import com.duowan.makefriends.pkgame.pkmetastone.DownloadSettingCallback;
import com.duowan.makefriends.pkgame.pkmetastone.PKMetaStoneModel;
import com.duowan.makefriends.pkgame.pkmetastone.TestDownloadActivity;
import com.duowan.makefriends.prelogin.PhoneRegisterAndLoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.scheduler.exception.ErrorBundle;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.main.personalcenter.PersonAccountActivity;
import com.yy.mobile.ui.setting.EnvSettingActivity;
import com.yy.mobile.util.StringUtils3;
import com.yy.mobile.util.log.LogFacade;
import com.garvato.core.CoreManager;
import com.garvato.core.StatisticCoreHolder;
import com.garvato.core.CoreManager3;
import com.garvato.core.setting.SettingClientImpl;
import com.garvato.core.setting.SettingCore;

/**
 * One onClick serves all six rows by switching on the view id. calculateFinished comes from the
 * file-size observer interface. onGameDownloadLocalSetting lets the download side force the
 * download switch off.
 */
public class SettingFragment extends BaseFragment implements View.OnClickListener, DataClearManager.IFileSizeObserver, DownloadSettingCallback.GameDownloadLocalSettingCallback {

    private TextView cacheSize;
    private LoadingTipBox mLoadingTip;
    private ToggleButton mEnvSwitch;
    private ToggleButton mGameDownloadSwitch;
    private View mEnvContainer;
    private TextView mCurEnvTV;
    /**
     * Preferences file holding the server choice; the boolean under KEY_ENV defaults to false,
     * which means test server.
     */
    public static final String KEY_SETTING = "key_setting";
    public static final String KEY_ENV = "key_environment";

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.ww_misc_activity_setting, container, false);
        root.findViewById(R.id.miscSettingPageBntMsgNotice).setOnClickListener(this);
        root.findViewById(R.id.miscSettingPageBntBlackList).setOnClickListener(this);
        root.findViewById(R.id.miscSettingPageBntAbout).setOnClickListener(this);
        root.findViewById(R.id.miscSettingPageBntExitCurrentAccount).setOnClickListener(this);
        root.findViewById(R.id.rl_clear_data).setOnClickListener(this);
        root.findViewById(R.id.account_safe).setOnClickListener(this);
        initGameDownloadSetting(root);
        // Must run before the check below: in snapshot builds it applies the saved server choice,
        // which sets HttpConfigUrlProvider.mIsFormalServer.
        initEnvSetting(root);
        cacheSize = (TextView) root.findViewById(R.id.tv_cache_size);
        // Starts the size calculation; until a size string is available, updateCacheView shows the
        // calculating text instead of a number.
        DataClearManager.calculateApplicationDataSize();
        // Test entries appear only in a snapshot build that is currently pointed at the test
        // server.
        if (VersionUtils.isSnapShot() && !HttpConfigUrlProvider.mIsFormalServer) {
            View testSetting = ((ViewStub) root.findViewById(R.id.vs_test_area)).inflate();
            testSetting.findViewById(R.id.view_yy_settings).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(view.getContext(), EnvSettingActivity.class);
                    startActivity(i);
                }
            });
            testSetting.findViewById(R.id.view_test_enter_channel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            View testDownloadSetting = ((ViewStub) root.findViewById(R.id.vs_test_download_area)).inflate();
            View rlTestDownload = testDownloadSetting.findViewById(R.id.rl_test_download);
            rlTestDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(v.getContext(), TestDownloadActivity.class);
                    startActivity(i);
                }
            });
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the sizes on every resume, so the label reflects changes made while another
        // screen was on top.
        updateCacheView();
    }

    private void initEnvSetting(View root) {
        mEnvContainer = root.findViewById(R.id.env_container);
        mCurEnvTV = (TextView) root.findViewById(R.id.cur_env);
        mEnvSwitch = (ToggleButton) root.findViewById(R.id.env_control);
        if (VersionUtils.isSnapShot()) {
            mEnvContainer.setVisibility(View.VISIBLE);
            SharedPreferences sp = getContext().getSharedPreferences(KEY_SETTING, Context.MODE_PRIVATE);
            boolean isFormalServer = sp.getBoolean(KEY_ENV, false);
            // The saved value is set before the listener is attached, so restoring it does not
            // fire onCheckedChanged. changeEnvSetting is then called directly so the SDK, URL
            // provider and label match it. Example: saved true gives switchTestServer(false),
            // mIsFormalServer true and the formal label.
            mEnvSwitch.setChecked(isFormalServer);
            changeEnvSetting(isFormalServer);
            mEnvSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    changeEnvSetting(isChecked);
                }
            });
        }

    }

    private void changeEnvSetting(boolean isFormalServer) {
        //开关打开表示正式环境
        SdkWrapper.instance().switchTestServer(!isFormalServer);
        HttpConfigUrlProvider.mIsFormalServer = isFormalServer;
        mCurEnvTV.setText(getResources().getString(isFormalServer ? R.string.ww_current_environment_formal : R.string.ww_current_environment_test));
        SharedPreferences sp = getContext().getSharedPreferences(KEY_SETTING, Context.MODE_PRIVATE);
        // apply() writes in the background, so the choice is stored without blocking the UI
        // thread.
        sp.edit().putBoolean(KEY_ENV, isFormalServer).apply();
    }

    private void initGameDownloadSetting(View root) {
        mGameDownloadSwitch = (ToggleButton) root.findViewById(R.id.game_download_control);
        boolean gameDownloadSetting = PreferenceUtil.getGameDownloadSetting();
        // As with the server switch, the stored state is set before the listener exists, so
        // opening the screen does not start or stop a download.
        mGameDownloadSwitch.setChecked(gameDownloadSetting);
        mGameDownloadSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                changeGameDownloadSetting(isChecked);
            }
        });
    }

    private void changeGameDownloadSetting(boolean isChecked) {
        // The preference is saved first, then the download is started or stopped to match it.
        PreferenceUtil.setGameDownloadSetting(isChecked);
        if (isChecked) {
            PKMetaStoneModel.getInstance().beginDownloadGameFile(0);
        } else {
            PKMetaStoneModel.getInstance().stopDownloadGameFile();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks can arrive after the fragment is detached; every branch needs a host activity to
        // start screens from.
        if (getActivity() == null) return;

        int id = v.getId();
        if (id == R.id.miscSettingPageBntMsgNotice) {
            StatisticsLogic.getInstance().reportEvent("v2_Notify_Setting");
            StatisticCoreHolder.getStatisticCore().settingsMessageAlertClick();
            startActivity(new Intent(getActivity(), NotificationActivity.class));
        } else if (id == R.id.miscSettingPageBntBlackList) {
            StatisticsLogic.getInstance().reportEvent("v2_Badpeople_Setting");
            startActivity(new Intent(getActivity(), BlacklistActivity.class));
        } else if (id == R.id.miscSettingPageBntAbout) {
            startActivity(new Intent(getActivity(), AboutActivity.class));
        } else if (id == R.id.miscSettingPageBntExitCurrentAccount) {
            StatisticsLogic.getInstance().reportEvent("v2_Logout_Setting");
            doLogout();
        } else if (id == R.id.rl_clear_data) {
            clearDataDialog();
        } else if (id == R.id.account_safe) {
            // Uses the application's current activity rather than getActivity(); nothing happens
            // if there is none.
            VLActivity currentActivity = VLApplication.instance().getCurrentActivity();
            if (currentActivity != null) {
                PersonAccountActivity.navigateFrom(currentActivity);
            }
        }
    }

    private void clearDataDialog() {
        if (getActivity() == null) return;

        final MessageBox messageBox = new MessageBox(getActivity());
        messageBox.setText(R.string.ww_misc_setting_page_clear_cache_size);
        messageBox.showMsgBox();
        messageBox.setButtonText(R.string.ww_common_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageBox.hideMsgBox();
                // The confirm button can be tapped after the fragment has left its activity, so
                // the host is checked again before showing the tip.
                if (getActivity() == null) return;

                // Stored in a field because the background task's callbacks hide it later.
                mLoadingTip = LoadingTipBox.showLoadingTipBox(getActivity(), getString(R.string.ww_common_deleting));
                // SettingCore's cache is cleared here on the calling thread; the app data files
                // are cleaned off the UI thread by the task below.
                CoreManager.getCore(SettingCore.class).clearCache();
                TaskScheduler.execute(new TaskScheduler.Task<Object>(){

                    @Override
                    public Object doInBackground() {
                        DataClearManager.cleanApplicationData();
                        return null;
                    }

                    @Override
                    public void onSuccess(Object value) {
                        // Success and error both hide the tip and recompute the label, so the
                        // dialog never stays up after either outcome.
                        mLoadingTip.hideDialog();
                        updateCacheView();
                    }

                    @Override
                    public void error(ErrorBundle exception) {
                        LogFacade.error("SettingFragment", "clean app data error:%s", exception.getErrorMessage());
                        // Logs first, then hands the error to the task's default handling before
                        // the UI cleanup.
                        super.error(exception);
                        mLoadingTip.hideDialog();
                        updateCacheView();
                    }
                });
            }
        }, R.string.ww_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageBox.hideMsgBox();
            }
        });
    }

    private void doLogout() {
        // The cast requires the host activity to be a VLActivity.
        VLActivity activity = (VLActivity) getActivity();
        if (activity != null) {
            final LoadingTipBox mLoadingtipbox = new LoadingTipBox(getActivity());
            mLoadingtipbox.setText("正在退出");
            mLoadingtipbox.showDialog(0);
            // Logout and the reset-data broadcast run right away. The tip stays up until the
            // scheduled block runs 1000 ms later.
            VLApplication.instance().getModel(PreLoginModel.class).logout();
            NotificationCenter.INSTANCE.getObserver(Callbacks.OnResetDataCallback.class).onResetData();
            VLScheduler.instance.schedule(1000, 0, new VLBlock() {
                @Override
                protected void process(boolean isSnapshot) {
                    mLoadingtipbox.hideDialog();
                    //注销全应用
                    VLApplication.instance().finishAllActivities(HomeActivity.class);
                    PhoneRegisterAndLoginActivity.navigateFrom(getActivity());
                }
            });
        }
    }

    @Override
    public void calculateFinished() {
        // Called when a size calculation finishes; refreshes the label with the new value.
        updateCacheView();
    }

    private void updateCacheView() {
        String size = DataClearManager.getCacheSize();
        // Integer division truncates to whole megabytes: 5,767,168 bytes (5.5 MB) becomes 5.
        long playSize = ((SettingClientImpl) CoreManager3.getCore(SettingCore.class)).getPlayCacheFileSize() / (1024 * 1024);
        LogFacade.info("SettingFragment", "updateCacheView size = " + size + " playSize = " + playSize);
        // While the size string is still null, the calculating text is shown. Otherwise the parsed
        // float is added to the play size, for example "12.3" plus 5 gives "17.3 M".
        if (size != null) {
            cacheSize.setText(String.format("%s M", String.valueOf(StringUtils3.safeParseFloat(size) + playSize)));
        } else {
            cacheSize.setText(getString(R.string.ww_calculating));
        }
    }

    @Override
    public void onGameDownloadLocalSetting() {
        // If the switch was on, setChecked(false) also fires its listener, so the stop path runs
        // twice. The direct call still saves false and stops the download when the switch was
        // already off.
        mGameDownloadSwitch.setChecked(false);
        changeGameDownloadSetting(false);
    }
}
