/*
 * Builds a developer settings tab that shows and switches runtime environment options. initViews
 * reads each setting from EnvLabFragmentViewModel or from the audio and debug-log singletons. It
 * writes a matching description into the paired TextView, sets the toggle, and attaches a listener
 * that rewrites the description and stores the new value. The ulink and engine-type radio groups
 * go through the two @OnCheckedChanged methods, which turn the checked button into an integer
 * type. Read-only lines show X5 core, build, device, user and engine-version details.
 */
package com.duowan.makefriends.settings.ui.labfragment;

import android.os.Build;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.gameengine.IGameEngineApi;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.appinfo.AppInfo;
import com.duowan.makefriends.framework.debuglog.DebugLogApi;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.util.TimeUtil;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.framework.x5.X5Info;
import com.duowan.makefriends.sdkp.audio.AudioApi;
import com.duowan.makefriends.settings.R;
import com.duowan.makefriends.settings.R;
import com.duowan.makefriends.settings.viewmodel.labfragmentviewmodel.EnvLabFragmentViewModel;

public class EnvLabFragment extends BaseLabFragment {

    @BindView(R.id.test_env_tv)
    TextView testEnvTv;
    @BindView(R.id.test_env_tbtn)
    ToggleButton testEnvTbtn;

    @BindView(R.id.test_push_env_tv)
    TextView testPushEnvTv;
    @BindView(R.id.test_push_env_tbtn)
    ToggleButton testPushEnvTbtn;

    @BindView(R.id.hiido_env_tv)
    TextView hiidoTv;
    @BindView(R.id.hiido_env_toggle_btn)
    ToggleButton hiidoEnvTbtn;

    @BindView(R.id.audio_tv)
    TextView audioTv;
    @BindView(R.id.vad_btn)
    ToggleButton audioBtn;

    @BindView(R.id.debug_tv)
    TextView debugLogTv;
    @BindView(R.id.debug_btn)
    ToggleButton debugLogBtn;

    @BindView(R.id.game_engine_path_tv)
    TextView gameEngineTV;
    @BindView(R.id.game_engine_path_tbtn)
    ToggleButton gameEngineBtn;

    /**
     * Children are addressed by index in initViews, so their order must match ulink types 0, 1 and
     * 2 as stored by onUlinkEnvSelected.
     */
    @BindView(R.id.ulink_group)
    RadioGroup ulinkEnvBtn;

    @BindView(R.id.x5_info)
    TextView mX5InfoView;

    @BindView(R.id.build_info)
    TextView mBuildInfoView;

    @BindView(R.id.user_info)
    TextView userInfoTV;

    @BindView(R.id.engine_version)
    TextView engineVerTV;

    /**
     * Children are addressed by index, so their order must match engine types 0 server, 1 x5 and 2
     * common as stored by onEngineTypeClick.
     */
    @BindView(R.id.engine_type_gp)
    RadioGroup engineTypeGroup;

    @BindView(R.id.engine_path_view)
    View enginePathView;

    @BindView(R.id.g_engine_debug_view_btn)
    ToggleButton engineDebugInfoTB;

    @BindView(R.id.g_engine_debug_view_tv)
    TextView engineDebugInfoTV;

    EnvLabFragmentViewModel viewModel;

    public static EnvLabFragment newInstance() {
        return new EnvLabFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.settings_fragment_env;
    }

    @Override
    protected void initBeforeView() {

    }

    @Override
    protected void initViews(View view) {
        // Obtained before any other step because each following block reads its initial state from
        // it.
        viewModel = ModelProvider.getModel(this, EnvLabFragmentViewModel.class);
        // Label and toggle are set before the listener is attached, so this initial setChecked
        // does not write back to the view model.
        testEnvTv.setText(describeTestEnv(viewModel.isTestServer2()));
        testEnvTbtn.setChecked(viewModel.isTestServer2());
        testEnvTbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                testEnvTv.setText(describeTestEnv(isChecked));
                viewModel.setTestServer2(isChecked);
            }
        });
        testPushEnvTv.setText(describePushEnv(viewModel.isPushTestServer2()));
        testPushEnvTbtn.setChecked(viewModel.isPushTestServer2());
        testPushEnvTbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                testPushEnvTv.setText(describePushEnv(isChecked));
                viewModel.setPushTestServer2(isChecked);
            }
        });
        hiidoTv.setText(describeHiido(viewModel.isHiidoTestServer()));
        hiidoEnvTbtn.setChecked(viewModel.isHiidoTestServer());
        hiidoEnvTbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                hiidoTv.setText(describeHiido(isChecked));
                viewModel.setHiidoTestServer(isChecked);
            }
        });
        // The stored type doubles as the child index, so 0 checks the first button; getChildAt
        // returns null past the last child, which would fail on setChecked.
        int ulinkTestType = viewModel.getULinkTestType();
        RadioButton childAt = (RadioButton) ulinkEnvBtn.getChildAt(ulinkTestType);
        // If this changes the button's state, onUlinkEnvSelected runs through the ButterKnife
        // binding and stores the same type again.
        childAt.setChecked(true);
        audioTv.setText(describeAudioVad(AudioApi.INSTANCE.isSpeakerOnly()));
        // Initial state comes from isSpeakerOnly, while a change is passed to setHeadSetMode; both
        // use the vad wording for the label.
        audioBtn.setChecked(AudioApi.INSTANCE.isSpeakerOnly());
        audioBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                audioTv.setText(describeAudioVad(isChecked));
                AudioApi.INSTANCE.setHeadSetMode(isChecked);
            }
        });

        debugLogTv.setText(describeDebugLog(DebugLogApi.INSTANCE.isLogEnabled()));
        debugLogBtn.setChecked(DebugLogApi.INSTANCE.isLogEnabled());
        debugLogBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                debugLogTv.setText(describeDebugLog(isChecked));
                DebugLogApi.INSTANCE.setEnabled(isChecked);
            }
        });
        // The label reads the stored path type while the toggle starts from isGEngine2; the toggle
        // is set again from the path type further down.
        gameEngineTV.setText(describeEnginePath(viewModel.getEnginePathType2()));
        gameEngineBtn.setChecked(viewModel.isGEngine2());
        gameEngineBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked maps to path type 1 and unchecked to 0; the label is then read back from
                // the view model, so it shows what was stored.
                viewModel.setEnginePathType2(isChecked ? 1 : 0);
                gameEngineTV.setText(describeEnginePath(viewModel.getEnginePathType2()));
            }
        });

        mX5InfoView.setText(X5Info.INSTANCE.getCoreInfo());
        mBuildInfoView.setText(String.format("分支：%s #%d r%d [%s] [%s] [%s]", AppInfo.INSTANCE.getReleaseVersion(), AppInfo.INSTANCE.getBuildNumber(), AppInfo.INSTANCE.getMajorVersion(),
                Build.MODEL, Build.BRAND, Build.VERSION.RELEASE));
        // The stored value is multiplied by 1000 before formatting, so it is read as seconds; for
        // example, 1000 becomes 1000000 milliseconds.
        long firstLoginServerTime = Transfer.getImpl(IPKGameData.class).getFirstLoginTime();
        userInfoTV.setText(String.format("UID: %d \n首次登录时间: %s", Transfer.getImpl(ILogin.class).getMyUid(), TimeUtil.formatSlashDateTime(firstLoginServerTime * 1000L)));
        engineVerTV.setText("通用引擎版本：" + Transfer.getImpl(IGameEngineApi.class).getGEngineVersion());
        int engineType = viewModel.getEngineType2();
        // Re-syncs the toggle with the path type. The listener is attached by now, so a state
        // change writes 1 or 0 back and refreshes the label.
        gameEngineBtn.setChecked(viewModel.getEnginePathType2() == 1);
        enginePathView.setVisibility(engineType == 2 ? View.VISIBLE : View.GONE);
        // Engine type doubles as the child index, as in the ulink group; a state change fires
        // onEngineTypeClick, which stores the same type again.
        RadioButton radioButton = (RadioButton) engineTypeGroup.getChildAt(engineType);
        radioButton.setChecked(true);
        engineDebugInfoTB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                engineDebugInfoTV.setText(describeEngineDebugInfo(isChecked));
                viewModel.setGEngineDebugViewEnable2(isChecked);
            }
        });
        // The listener is attached before this call, so a stored true fires it once, updating the
        // label and storing true again. A stored false leaves the toggle unchanged, so the label
        // keeps its layout text.
        engineDebugInfoTB.setChecked(viewModel.isGEngineDebugViewEnable2());
    }

    /**
     * RadioGroup reports both the button being unchecked and the one being checked, and only the
     * checked one is handled. Picking engine_x5 gives type 1 and hides the path view,
     * engine_common gives 2 and shows it, and engine_server falls through to 0.
     */
    @OnCheckedChanged({R.id.engine_server, R.id.engine_x5, R.id.engine_common})
    void onEngineTypeClick(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) return;
        int id = buttonView.getId();
        int engineType;
        if (id == R.id.engine_x5)
            engineType = 1;
        else if (id == R.id.engine_common)
            engineType = 2;
        else
            engineType = 0;
        viewModel.setEngineType2(engineType);
        enginePathView.setVisibility(engineType == 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * ulink_config stores 0, ulink_all_on 1 and ulink_all_off 2; an unchecked event or any other
     * id leaves the stored type untouched.
     */
    @OnCheckedChanged({R.id.ulink_config, R.id.ulink_all_on, R.id.ulink_all_off})
    void onUlinkEnvSelected(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            int id = buttonView.getId();
            if (id == R.id.ulink_config) {
                viewModel.setULinkTestType(0);
            } else if (id == R.id.ulink_all_on) {
                viewModel.setULinkTestType(1);
            } else if (id == R.id.ulink_all_off) {
                viewModel.setULinkTestType(2);
            }
        }
    }


    /**
     * The only description taken from string resources; the others below are literal text.
     */
    private String describeTestEnv(boolean isTestServer) {
        return isTestServer ? getString(R.string.settings_current_environment_test) : getString(R.string.settings_current_environment_formal);
    }

    private String describePushEnv(boolean isTestServer) {
        return isTestServer ? "当前为Push测试环境" : "当前为Push正式环境";
    }

    private String describeAudioVad(boolean isChecked) {
        return isChecked ? "vad已打开" : "vad已关闭";
    }

    /**
     * Any path type other than 0 gets the extracted-path wording, matching the toggle's mapping of
     * checked to 1.
     */
    private String describeEnginePath(int pathType) {
        return pathType == 0 ? "当前使用zip包路径" : "当前使用解压后路径";
    }

    private String describeDebugLog(boolean isChecked) {
        return isChecked ? "当前打开调试窗" : "当前关闭调试窗";
    }

    private String describeHiido(boolean isTestServer) {
        return isTestServer ? "当前为Hiido测试环境" : "当前为Hiido正式环境";
    }

    private String describeEngineDebugInfo(boolean isEnable) {
        return isEnable ? "当前通用引擎测试信息已打开" : "当前通用引擎测试信息已关闭";
    }

    /**
     * Fixed title string for this tab; unlike the labels above, it does not depend on any setting.
     */
    @Override
    public String getTargetDelegate() {
        return "环境设置";
    }
}
