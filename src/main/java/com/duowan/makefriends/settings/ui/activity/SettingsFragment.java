/*
 * Settings screen with toggles for automatic download over Wi-Fi and AI audio, a cache-size line
 * with a clear-cache dialog, and a lab entry shown on snapshot builds. Click handlers open the
 * notification, black list, about, account and lab pages or log out. setupViews gets the view
 * model, binds views, restores each toggle's state before attaching its listener, then starts
 * observing data. Clearing the cache is given to TaskScheduler as a Task: its doInBackground wipes
 * data, and its onSuccess dismisses the loading box, refreshes the size text and closes the
 * dialog.
 */
package com.duowan.makefriends.settings.ui.activity;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.DialogLikeSupportFragment;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.preference.SharedPreferenceHelper;
import com.duowan.makefriends.common.provider.game.pkmetastone.IDownload;
import com.duowan.makefriends.common.provider.game.pref.PrefWifiAutoDownload;
import com.duowan.makefriends.common.provider.setting.ISetting;
import com.duowan.makefriends.common.provider.setting.api.IAiAudioStatis;
import com.duowan.makefriends.common.provider.setting.api.INewUserConfig;
import com.duowan.makefriends.common.provider.setting.callback.MsgBoxCallback;
import com.duowan.makefriends.framework.appinfo.AppInfo;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.dialog.LoadingTipBox;
import com.duowan.makefriends.framework.ui.widget.MFTitle;
import com.duowan.makefriends.framework.ui.widget.RedDotView;
import com.duowan.makefriends.framework.util.StringUtils;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.settings.R;
import com.duowan.makefriends.settings.R;
import com.duowan.makefriends.settings.statis.SettingsStatis;
import com.duowan.makefriends.settings.ui.dialog.CommonMessageDialog;
import com.duowan.makefriends.settings.ui.fragment.BlackListFragment;
import com.duowan.makefriends.settings.ui.fragment.NotificationFragment;
import com.duowan.makefriends.settings.ui.fragment.PersonAccountFragment;
import com.duowan.makefriends.settings.utils.DataClearManager;
import com.duowan.makefriends.settings.viewmodel.SettingsViewModel;
import com.silencedut.taskscheduler.Task;
import com.silencedut.taskscheduler.TaskScheduler;

public class SettingsFragment extends BaseSupportFragment {

    @BindView(R.style.Base_TextAppearance_AppCompat_Display4)
    RedDotView aiAudioRedDot;

    @BindView(R.style.Base_TextAppearance_AppCompat_Display2)
    ToggleButton btnAiAudio;

    @BindView(R.style.Theme_AppCompat_Light_Dialog_Alert)
    MFTitle mMFTitle;

    @BindView(R.style.Base_Widget_AppCompat_Button_ButtonBar_AlertDialog)
    ToggleButton btnAutoDownload;

    @BindView(R.style.TextAppearance_Compat_Notification_Line2_Media)
    View labEnter;

    @BindView(R.style.Widget_Support_CoordinatorLayout)
    View snapShotHolder;

    @BindView(R.id.setting_cache_size)
    TextView cacheSize;

    /**
     * Token for the red dot that marks AI audio as new to the user; null while no token is held.
     */
    @Nullable
    RedDotView.Token aiAudioRedDotToken = null;

    /**
     * Created when the dialog's left button starts a clear; dismissed in the task's onSuccess or
     * by the right button.
     */
    private LoadingTipBox loadingBox;
    /**
     * The clear-cache dialog returned by showMessageBox, kept so that both button paths can
     * dismiss it.
     */
    private DialogLikeSupportFragment messageBox;

    private SettingsViewModel viewModel;

    /**
     * Read once when the toggle is set up, and written on each change of btnAutoDownload.
     */
    private PrefWifiAutoDownload autoDownloadPref = SharedPreferenceHelper.getPreference(PrefWifiAutoDownload.class);

    /**
     * The context must implement IFragmentSupport, or the cast throws ClassCastException.
     */
    public static void launch(Context context) {
        ((IFragmentSupport) context).start(new SettingsFragment(), 2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.settings_activity_setting;
    }

    @Override
    protected void initViews(View container) {
        setupViews(container);
    }

    public void setupViews(View contentView) {
        viewModel = ModelProvider.getModel(this, SettingsViewModel.class);
        ButterKnife.bind(contentView);


        mMFTitle.setTitle(R.string.settings_name);
        mMFTitle.setLeftBtn(R.drawable.settings_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popSelf();
            }
        });
        // Defaults to on when nothing is stored. The checked state is set before the listener is
        // attached, so restoring it does not start or stop downloading.
        boolean enable = autoDownloadPref.isAutoDownloadOpen(true);
        btnAutoDownload.setChecked(enable);
        btnAutoDownload.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The preference is saved first; then the download service is told to open or
                // close auto download.
                autoDownloadPref.setAutoDownloadOpen(isChecked);
                if (isChecked) {
                    Transfer.getImpl(IDownload.class).openAutoDownload(0);
                } else {
                    Transfer.getImpl(IDownload.class).closeAutoDownload();
                }
            }
        });

        final ISetting setting = Transfer.getImpl(ISetting.class);
        // Set before the listener is attached, so the restored state sends no switch report and
        // opens no tip dialog.
        btnAiAudio.setChecked(setting.isAiAudioEnable());
        btnAiAudio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Transfer.getImpl(IAiAudioStatis.class).reportSwitchOn();
                } else {
                    Transfer.getImpl(IAiAudioStatis.class).reportSwitchOff();
                }

                setting.setAiAudioEnable(isChecked);
                // Any change of the switch, on or off, clears the new-user flag. If its LiveData
                // then emits false, the observer in observeData removes the red dot.
                Transfer.getImpl(INewUserConfig.class).updateIsAiAudioNewUser(false);

                // The tip dialog appears only when the feature is turned on.
                if (isChecked) {
                    CommonMessageDialog.newInstance(R.string.settings_ai_audio_open_tip, R.string.settings_ok)
                        .show((IFragmentSupport) SettingsFragment.this);
                }
            }
        });

        observeData();
        initLabEntry();
    }

    private void observeData() {
        viewModel.getCacheSizeLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                handleCacheChanged(s);
            }

            public void handleCacheChanged(@Nullable String s) {
                // Ignores the delivered string and rebuilds the text from DataClearManager.
                updateCacheView();
            }
        });

        Transfer.getImpl(INewUserConfig.class).getIsAiAudioNewUserLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                 handleAiAudioNewUser(aBoolean);
            }

            public void handleAiAudioNewUser(@Nullable Boolean aBoolean) {
                // A token is added only when the flag is true and no token is held. In every other
                // case the held token is passed to removeToken and the field is set back to null.
                if (aBoolean != null && aBoolean.equals(true) && aiAudioRedDotToken == null) {
                    aiAudioRedDotToken = aiAudioRedDot.addToken();
                } else {
                    aiAudioRedDot.removeToken(aiAudioRedDotToken);
                    aiAudioRedDotToken = null;
                }
            }
        });
    }

    private void initLabEntry() {
        // Off snapshot builds only the holder is hidden; labEnter keeps the visibility the layout
        // gives it.
        if (AppInfo.INSTANCE.isSnapshot()) {
            snapShotHolder.setVisibility(View.VISIBLE);
            labEnter.setVisibility(View.VISIBLE);
        } else {
            snapShotHolder.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.noti_and_priv_page)
    public void toNotificationPage() {
        NotificationFragment.Companion.open(this);
    }


    @OnClick(R.id.mics_words_first)
    public void toBlackPage() {
        BlackListFragment.Companion.launch(this);
    }

    @OnClick({R.id.mics_about_mf})
    public void toAboutAct() {
        AboutFragment.launch((IFragmentSupport) this);
    }

    @OnClick({R.id.do_login_out_btn})
    public void doLogout() {
        viewModel.logout2();
    }

    @OnClick({R.id.clear_cache_browse})
    public void clearCache() {
        showClearCacheDialog();
    }

    @OnClick({R.id.person_account_info})
    public void toPersonAcountAct() {
        PersonAccountFragment.Companion.open(this);
        // After opening the page, an account-safety entry is reported to the personal-center
        // statistics.
        SettingsStatis.getInstance(AppContext.INSTANCE.getContext()).getPersonCenterReport().report("account_safety");
    }

    @OnClick({R.id.item_lab})
    public void toLabAct() {
        LabFragment.launch((IFragmentSupport) this);
    }

    private void showClearCacheDialog() {
        messageBox = Transfer.getImpl(ISetting.class).showMessageBox(this,
            getResources().getString(R.string.settings_page_clear_cache_size), "",
            getResources().getString(R.string.fw_conform),
            getResources().getString(R.string.fw_cancel),
            new MsgBoxCallback() {
                @Override
                public void onLeftClick() {
                    // Shown before the Task is handed to TaskScheduler; the Task's onSuccess
                    // dismisses it.
                    loadingBox = LoadingTipBox.show3(getContext(), getString(R.string.settings_common_deleting));
                    TaskScheduler.a(new Task<Object>() {
                        @Override
                        public Object doInBackground() {
                            // Returns null because only completion matters; onSuccess does not use
                            // the result.
                            DataClearManager.clearAllData();
                            return null;
                        }

                        @Override
                        public void onSuccess(Object o) {
                            if (loadingBox != null) {
                                loadingBox.dismissNow();
                            }
                            // The size is read again only after clearing, so the line shows the
                            // size as it is after the clear.
                            updateCacheView();
                            if (messageBox != null) {
                                messageBox.dismissInternal(false);
                            }
                        }
                    });
                }

                @Override
                public void onRightClick() {
                    // Cancel clears no data. It dismisses any loading box that is still held, and
                    // the dialog itself.
                    if (loadingBox != null) {
                        loadingBox.dismissNow();
                    }
                    if (messageBox != null) {
                        messageBox.dismissInternal(false);
                    }

                }
            });
    }

    private void updateCacheView() {
        String size = DataClearManager.getCacheSizeText();
        SLog.info("SettingsActivity", "updateCacheView size = " + size);
        // A null size shows the calculating placeholder string instead of a megabyte figure.
        if (size != null) {
            // The text is passed through StringUtils.format and given the suffix " M".
            cacheSize.setText(String.format("%s M", String.valueOf(StringUtils.format(size))));
        } else {
            cacheSize.setText(getString(R.string.settings_calculating));
        }
    }
}
