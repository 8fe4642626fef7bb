/*
 * Builds a developer screen for switching backend environments and debug options, and for running
 * a few diagnostic actions. initView reads the current choices from Env, SmallInitializer,
 * preferences and an SDK config file on external storage, ticks the matching radio buttons and
 * check boxes, and attaches listeners. The URI, turntable and web choices are held in fields and
 * written to Env only in onPause, which then posts an EnvSettingModel on the EventBus. Other
 * choices (plugin server, IM and statistics environment, FPS and leak flags, SDK address) are
 * persisted as soon as the control changes. The screen also lists running plugins and bundled
 * libraries, and offers crash and push test buttons.
 */
package com.yy.mobile.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.duowan.mobile.DependencyInfo;
import com.yy.android.small.plugin.Plugin;
import com.yy.android.small.plugin.PluginManager;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.AppConfig;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.SmallInitializer;
import com.yy.mobile.sdkwrapper.login.LoginProtocolApi;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.setting.uishow.YYUIShowActivity;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.dialog.OkCancelDialogConfigurator;
import com.yy.mobile.ui.utils.dialog.OkCancelListener;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.FileUtil;
import com.yy.mobile.util.StringUtils3;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.util.pref.PreferenceManager2;
import com.yy.sdk.crashreport.CrashReport;
import com.garvato.core.BaseEnv;
import com.garvato.core.Env;
import com.garvato.core.EnvUriSetting;
import com.garvato.core.auth.AuthCoreImpl;
import com.garvato.core.EnvSettingModel;
import com.garvato.core.statistic.hiido.HiidoInitializer;
import com.garvato.core.utils.HiidoCacheUtils;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 辅助激情页面--修改环境
 */
public class EnvSettingActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private final static String TAG = EnvSettingActivity.class.getSimpleName();

    private RadioGroup mUriSettingRg;
    /**
     * Pending URI environment. It is seeded from Env in initView, changed by
     * mRadioButtonOnCheckListener, and copied back to Env only by applySetting during onPause.
     */
    private EnvUriSetting mUriSetting;

    private RadioGroup mTurnTableSettingRg;
    /**
     * Pending turntable environment, handled the same way as mUriSetting: seeded from Env, changed
     * by the shared radio listener, applied in onPause.
     */
    private BaseEnv.TurnTableSetting mTrunTableSetting;

    private RadioButton mYYSdkSettingProductRb;//正式
    private RadioButton mYYSdkSettingTestRb;//测试
    /**
     * Holds the SDK address text; initYYSDKEnt fills it from the config file, and the ensure
     * button writes its content back to that file.
     */
    private EditText mYYSdkSetting_type;//手动输入SDK地址
    private Button mYYSdkSetting_type_Ensure;//确认设置探测sdk
    private RadioGroup mYYSdkSettingRg;//选择正式还是测试
    private static final String ENT_MODULE_TAG = "ent_module_tag";

    private CheckBox mWebSettingRg;
    /**
     * Pending web mode, set to Debug while the check box is ticked and Normal otherwise; it is
     * applied to Env in onPause.
     */
    private Env.WebSetting mWebSetting;

    private EditText mVideoLongitude;
    private EditText mVideoLatitude;

    /**
     * Passed to Env as the mobile live encode preset each time applySetting runs.
     */
    private int mVideoEncodePresetValue = 0;

    /**
     * Joined to the external storage root with mYYSdkConfigPath to form the path
     * root/yysdk/config.txt used by the three SDK config methods.
     */
    private String mYYSdkPath = "yysdk";
    private String mYYSdkConfigPath = "config.txt";
    private static final String mYYsdkTestString = "";

    private RadioGroup rgSmallSettings;
    private TextView mTvActivePlugin;

    private CheckBox leakcanaryCheck;
    private SimpleTitleBar mTitleBar;
    private TextView tvStaticHiidoHost;
    private Button btnSaveHiidoServer;
    private Button btnClearHiidoServer;

    private RadioButton rdHiidoProduct;
    private RadioButton rdHiidoTest;

    private RadioGroup rgImSettings;
    private RadioButton rdoDev;
    private RadioButton rdoProduct;
    private RadioButton rdoTest;
    private Button btnDropImDb;
    private List<String> data_list;
    private ArrayAdapter<String> arr_adapter;
    private int[] devAppids;
    private RadioGroup rgHiidoSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to run before initView, because every findViewById lookup there
        // resolves against this layout.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_env_setting);

        initView();
    }


    private void initView() {

        // Opens the UI showcase screen; it has no effect on any environment setting.
        findViewById(R.id.yyui_show).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(EnvSettingActivity.this,YYUIShowActivity.class);
                startActivity(intent);
            }
        });


        mUriSettingRg = (RadioGroup) findViewById(R.id.rg_uri_setting);
        // The shared listener is attached before the saved state is restored, so the setChecked
        // calls further down run it too; it only assigns the same value back to mUriSetting.
        mUriSettingRg.setOnCheckedChangeListener(mRadioButtonOnCheckListener);
        RadioButton devUriRb = (RadioButton) findViewById(R.id.rb_uri_setting_dev);
        RadioButton productUriRb = (RadioButton) findViewById(R.id.rb_uri_setting_product);
        RadioButton testUriRb = (RadioButton) findViewById(R.id.rb_uri_setting_test);

        mYYSdkSettingRg = (RadioGroup) findViewById(R.id.rg_yysdk_setting);
        mYYSdkSettingRg.setOnCheckedChangeListener(mRadioButtonOnCheckListener);
        mYYSdkSettingProductRb = (RadioButton) findViewById(R.id.rb_yysdk_setting_product);
        mYYSdkSettingTestRb = (RadioButton) findViewById(R.id.rb_yysdk_setting_test);
        mYYSdkSetting_type = (EditText) findViewById(R.id.et_yysdk_setting_type);
        mYYSdkSetting_type_Ensure = (Button) findViewById(R.id.btn_yysdk_setting_type_ensure);

        mTurnTableSettingRg = (RadioGroup) findViewById(R.id.rg_turntable_setting);
        mTurnTableSettingRg.setOnCheckedChangeListener(mRadioButtonOnCheckListener);
        RadioButton testTurnTableRb = (RadioButton) findViewById(R.id.rb_turntable_setting_test);
        RadioButton productTurnTableRb = (RadioButton) findViewById(R.id.rb_turntable_setting_product);

        mWebSettingRg = (CheckBox) findViewById(R.id.rg_web_setting);
        // Attached before the saved web mode is restored below, so restoring the check box also
        // runs this and re-sets mWebSetting.
        mWebSettingRg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mWebSetting = Env.WebSetting.Debug;
                } else {
                    mWebSetting = Env.WebSetting.Normal;
                }
            }
        });

        mUriSetting = Env.getInstance().getUriSetting();
        // A stored value outside Dev, Product and Test leaves all three URI buttons unchecked,
        // while mUriSetting keeps that value and is written back to Env unchanged in onPause.
        if (mUriSetting == EnvUriSetting.Dev) {
            devUriRb.setChecked(true);
        } else if (mUriSetting == EnvUriSetting.Product) {
            productUriRb.setChecked(true);
        } else if (mUriSetting == EnvUriSetting.Test) {
            testUriRb.setChecked(true);
        }
        // Restoring the SDK choice checks one of its radios, which runs the shared listener that
        // was attached to mYYSdkSettingRg above.
        initYYSDKEnt();
        mYYSdkSetting_type_Ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input is ignored, so the config file is never overwritten with nothing
                // from this button. After a save, the file is read back so the radio and text
                // match what is now on disk.
                if (mYYSdkSetting_type.getText() != null && !TextUtils.isEmpty(mYYSdkSetting_type.getText().toString())) {//空值不处理
                    saveYYSDKEnt(mYYSdkSetting_type.getText().toString());
                    initYYSDKEnt();
                    hideIME();
                }
            }
        });
        mTrunTableSetting = Env.getInstance().getTurnTableSetting();
        if (mTrunTableSetting == BaseEnv.TurnTableSetting.Test) {
            testTurnTableRb.setChecked(true);
        } else if (mTrunTableSetting == BaseEnv.TurnTableSetting.Product) {
            productTurnTableRb.setChecked(true);
        }
        rgSmallSettings = findViewById(R.id.rg_small_setting);
        RadioButton rbSmallTest = findViewById(R.id.rb_small_test);
        RadioButton rbSmallProduct = findViewById(R.id.rb_small_product);

        boolean isSmallUseTestServer = SmallInitializer.isUseTestServer();
        if(isSmallUseTestServer){
            rbSmallTest.setChecked(true);
        } else {
            rbSmallProduct.setChecked(true);
        }

        // Registered after the saved state is restored, so restoring does not write anything. Each
        // user change is written to SmallInitializer right away instead of waiting for onPause.
        rgSmallSettings.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.rb_small_product){ //Forward To product
                    SmallInitializer.setUseTestServer(false);
                } else if(checkedId == R.id.rb_small_test){
                    SmallInitializer.setUseTestServer(true);
                }
            }
        });

        mWebSetting = Env.getInstance().getWebSetting();
        if (mWebSetting == Env.WebSetting.Debug) {
            mWebSettingRg.setChecked(true);
        } else if (mWebSetting == Env.WebSetting.Normal) {
            mWebSettingRg.setChecked(false);
        }

        updateView();


        View v = findViewById(R.id.iv_arrow);
        // The URL jump arrow is wired only in debuggable builds; in other builds tapping it does
        // nothing.
        if (AppConfig.getInstance().isDebuggable()) {
            v.setOnClickListener(this);
        }

        v = findViewById(R.id.iv_push_channel_arrow);
        v.setOnClickListener(this);

        v = findViewById(R.id.iv_push_mobile_live_arrow);
        v.setOnClickListener(this);


        mVideoLongitude = findViewById(R.id.video_upload_video_longitude);
        double longitude = Env.getInstance().getVideoLongitude();
        // The coordinates are shown as editable text and parsed back to doubles in applySetting,
        // so any edit made here reaches Env when the screen pauses.
        mVideoLongitude.setText(String.valueOf(longitude));

        mVideoLatitude = findViewById(R.id.video_upload_video_latitude);
        double latitude = Env.getInstance().getVideoLatitude();
        mVideoLatitude.setText(String.valueOf(latitude));

        CheckBox cb = findViewById(R.id.cb_env_setting_fps);
        // The FPS flag defaults to off and is written to preferences on every toggle through
        // mSwithOnChangelistenerFps.
        cb.setChecked(PreferenceManager2.getInstance().getBoolean("PRE_SETTING_JUMP_TO_FPS", false));
        cb.setOnCheckedChangeListener(mSwithOnChangelistenerFps);

        mTitleBar=findViewById(R.id.title_bar);
        mTitleBar.setTitlte("环境设置");
        // Passing this as the click listener sends back taps to onClick, where the
        // simple_title_left id finishes the activity.
        mTitleBar.setLeftIcon(R.drawable.icon_nav_back, this);


        findViewById(R.id.btn_entlie_module).setOnClickListener(this);

        leakcanaryCheck = (CheckBox) findViewById(R.id.leakcanary_choose_check);
        initLeakcanaryCheck();

        initEncoderType();

        mTvActivePlugin = findViewById(R.id.tv_show_active_plugin);
        mTvActivePlugin.setText(getActivePlugInfo());

        TextView libs = findViewById(R.id.tv_show_libs);
        // This view may be absent from the layout, hence the null check before filling it.
        if (libs != null) {
            libs.setText(getLibsInfo());
        }

        findViewById(R.id.btn_crash_test).setOnClickListener(this);
        findViewById(R.id.btn_native_crash_test).setOnClickListener(this);

        initStatisticHiidoServerInfo();
    }

    /**
     * Reads root/yysdk/config.txt when storage is mounted. Non-empty content checks the test radio
     * and shows that content; a missing, unreadable or empty file checks the product radio, clears
     * the field and shows the signal:ip:port hint.
     */
    private String initYYSDKEnt() {
        String YYSdkFilePath = getSDPath();
        String YYSdkConfigString = "";
        // With no storage root the path is never built and the method falls through to the product
        // case.
        if (!TextUtils.isEmpty(YYSdkFilePath) && FileUtil.fileExists(YYSdkFilePath + "/" + mYYSdkPath + "/" + mYYSdkConfigPath)) {
            byte[] YYSdkConfig = FileUtil.readFileBytes(new File(YYSdkFilePath + "/" + mYYSdkPath, mYYSdkConfigPath));
            if (YYSdkConfig != null && YYSdkConfig.length > 0) {
                YYSdkConfigString = new String(YYSdkConfig);
            }
        }
        if (TextUtils.isEmpty(YYSdkConfigString)) {
            mYYSdkSettingProductRb.setChecked(true);
            mYYSdkSetting_type.setHint("signal:ip:port");
            mYYSdkSetting_type.setText("");
        } else {
            mYYSdkSettingTestRb.setChecked(true);
            mYYSdkSetting_type.setText(YYSdkConfigString);
        }
        return "";
    }

    /**
     * Writes the given text as the whole config file under root/yysdk. Empty text or unmounted
     * storage skips the write, leaving any existing file as it is.
     */
    private void saveYYSDKEnt(String sdkConf) {
        if (!TextUtils.isEmpty(sdkConf)) {
            String YYSdkFilePath = getSDPath();
            if (!TextUtils.isEmpty(YYSdkFilePath)) {
                FileUtil.writeBytes(YYSdkFilePath + "/" + mYYSdkPath, mYYSdkConfigPath, sdkConf.getBytes());
            }
        }
    }

    /**
     * Removing the file is what makes initYYSDKEnt fall back to the product choice on its next
     * read.
     */
    private void delYYSDKEnt() {
        String YYSdkFilePath = getSDPath();
        if (!TextUtils.isEmpty(YYSdkFilePath) && FileUtil.fileExists(YYSdkFilePath + "/" + mYYSdkPath + "/" + mYYSdkConfigPath)) {
            FileUtil.deleteFileInDir(YYSdkFilePath + "/" + mYYSdkPath, mYYSdkConfigPath);
        }
    }

    /**
     * Returns the external storage root only while its state is MEDIA_MOUNTED, and null otherwise;
     * every caller checks for empty before building paths from it.
     */
    public String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);//判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();//获取跟目录
        }
        if (sdDir != null) {
            return sdDir.toString();
        }
        return null;
    }

    /**
     * Besides the IM environment radios, this sets up the IM database button and the statistics
     * environment radios.
     */
    private void initEncoderType() {
        rgImSettings = findViewById(R.id.rg_im_setting);
        rdoDev = findViewById(R.id.rb_im_dev);
        rdoProduct = findViewById(R.id.rb_im_product);
        rdoTest = findViewById(R.id.rb_im_test);

        // Stored codes are 1 dev, 2 product and 3 test, with product as the default. 1 checks the
        // dev button, 2 the product button, and any other stored value checks the test button.
        int imEnv = PreferenceManager2.getInstance().getInt("IM_ENV_SETTINGS_PREF_KEY", 2);
        if (imEnv == 2) {
            rdoProduct.setChecked(true);
        } else if (imEnv == 1) {
            rdoDev.setChecked(true);
        } else {
            rdoTest.setChecked(true);
        }

        btnDropImDb = findViewById(R.id.btn_drop_im_db);
        btnDropImDb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtil.hasValidAccount()) {
                    // A signed-in user must confirm first; on OK, the current user's credential is
                    // cleared, the user is logged out and the screen closes, which also runs
                    // onPause.
                    getDialogLinkManager().showDialog(new OkCancelDialogConfigurator("确定删除当前用户的IM数据库吗？", true, new OkCancelListener() {
                        @Override
                        public void onOk() {
                            LogFacade.debug(TAG, "[btnDropImDb] dropImDb onClick");
                            LoginProtocolApi.Holder.getInstance().clearCredit(LoginUtil.getCurrentUserId());
                            AuthCoreImpl.get().logout();
                            finish();
                        }

                        @Override
                        public void onCancel() {
                        }
                    }));
                } else {
                    // Without a valid account there is nothing to clear, so the user is sent to
                    // the login screen.
                    NavigationUtils.toLogin(EnvSettingActivity.this, true, false);
                }
            }
        });

        // Each change writes the matching code (1, 2 or 3) at once; an id outside the three leaves
        // the preference untouched.
        rgImSettings.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_im_dev) {
                    PreferenceManager2.getInstance().putInt("IM_ENV_SETTINGS_PREF_KEY", 1);
                } else if (checkedId == R.id.rb_im_product) {
                    PreferenceManager2.getInstance().putInt("IM_ENV_SETTINGS_PREF_KEY", 2);
                } else if (checkedId == R.id.rb_im_test) {
                    PreferenceManager2.getInstance().putInt("IM_ENV_SETTINGS_PREF_KEY", 3);
                }
            }
        });


        rgHiidoSettings=findViewById(R.id.rg_hiido_setting);
        rdHiidoProduct=findViewById(R.id.rb_hiido_product);
        rdHiidoTest=findViewById(R.id.rb_hiido_test);

        // Statistics environment code 1 means product and is the default; code 2 is written for
        // test, and any stored value other than 1 shows the test radio.
        if (PreferenceManager2.getInstance().getInt("HIIDO_ENV_SETTINGS_PREF_KEY", 1) ==1) {
            rdHiidoProduct.setChecked(true);
        } else {
            rdHiidoTest.setChecked(true);
        }
        rgHiidoSettings.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId==R.id.rb_hiido_product){
                    PreferenceManager2.getInstance().putInt("HIIDO_ENV_SETTINGS_PREF_KEY",1);
                }else if(checkedId==R.id.rb_hiido_test){
                    PreferenceManager2.getInstance().putInt("HIIDO_ENV_SETTINGS_PREF_KEY",2);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Env is updated before the event is posted, so subscribers that read Env on receiving
        // EnvSettingModel see the new values.
        applySetting();
        notifyEnvSettingChange();
    }


    private void updateView() {
    }

    /**
     * Writes every pending field to Env in one pass; called from onPause, so leaving the screen in
     * any way applies the current selections.
     */
    private void applySetting() {
        Env.getInstance().setUriSetting(mUriSetting);
        Env.getInstance().setTurnTableSetting(mTrunTableSetting);
        Env.getInstance().setWebSetting(mWebSetting);
        Env.getInstance().setMobileLiveVideoEncodePreset(mVideoEncodePresetValue);
        // The text fields are parsed with safeParseDouble, so whatever it yields for text that is
        // not a number is what Env receives.
        Env.getInstance().setVideoLongitude(StringUtils3.safeParseDouble(mVideoLongitude.getText().toString()));
        Env.getInstance().setVideoLatitude(StringUtils3.safeParseDouble(mVideoLatitude.getText().toString()));
    }

    private void notifyEnvSettingChange() {
        // Each enum is turned into its name as a string; a value that matches no branch leaves
        // that field of the model as its default.
        EnvSettingModel information = new EnvSettingModel();
        if (mUriSetting == EnvUriSetting.Dev) {
            information.uriSetting = "Dev";
        } else if (mUriSetting == EnvUriSetting.Product) {
            information.uriSetting = "Product";
        } else if (mUriSetting == EnvUriSetting.Test) {
            information.uriSetting = "Test";
        }

        // Dev is mapped here even though this screen has no turntable Dev radio, because the value
        // can come straight from Env.
        if (mTrunTableSetting == BaseEnv.TurnTableSetting.Dev) {
            information.trunTableSetting = "Dev";
        } else if (mTrunTableSetting == BaseEnv.TurnTableSetting.Product) {
            information.trunTableSetting = "Product";
        } else if (mTrunTableSetting == BaseEnv.TurnTableSetting.Test) {
            information.trunTableSetting = "Test";
        }

        if (mWebSetting == Env.WebSetting.Debug) {
            information.webSetting = "Debug";
        } else if (mWebSetting == Env.WebSetting.Normal) {
            information.webSetting = "Normal";
        }

        // Posted on every pause, whether or not anything changed.
        EventBus.getInstance().post(information);
    }

    /**
     * Shared by the URI, SDK and turntable groups; the checked id alone selects which setting to
     * change, so radio ids must stay unique across the three groups.
     */
    private RadioGroup.OnCheckedChangeListener mRadioButtonOnCheckListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.rb_uri_setting_dev) {
                mUriSetting = EnvUriSetting.Dev;
            } else if (checkedId == R.id.rb_uri_setting_product) {
                mUriSetting = EnvUriSetting.Product;
            } else if (checkedId == R.id.rb_uri_setting_test) {
                mUriSetting = EnvUriSetting.Test;
            } else if (checkedId == R.id.rb_turntable_setting_test) {
                mTrunTableSetting = BaseEnv.TurnTableSetting.Test;
            } else if (checkedId == R.id.rb_turntable_setting_product) {
                mTrunTableSetting = BaseEnv.TurnTableSetting.Product;
            } else if (checkedId == R.id.rb_yysdk_setting_product) {
                // Deletes the config file and reads it back; the read checks the product radio
                // again, which is already checked and so does not run this listener a second time.
                delYYSDKEnt();
                initYYSDKEnt();

            } else if (checkedId == R.id.rb_yysdk_setting_test) {//提示用户需要手动输入地址
                // The toast appears only when the constant has no text; the save and read then run
                // whatever its content, and the read checks the radio that matches the file.
                if (TextUtils.isEmpty(mYYsdkTestString)) {
                    toast("请手动输入sdk连接的IP,如无必要请勿设置");
                }
                saveYYSDKEnt(mYYsdkTestString);
                initYYSDKEnt();
            }

            // Runs after every branch, including ids that match none of them.
            updateView();
        }
    };

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == null) {
            return;
        }
        int id = buttonView.getId();

    }

    /**
     * Mirrors the FPS check box into the PRE_SETTING_JUMP_TO_FPS preference on each change.
     */
    private CompoundButton.OnCheckedChangeListener mSwithOnChangelistenerFps = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            PreferenceManager2.getInstance().putBoolean("PRE_SETTING_JUMP_TO_FPS", isChecked);
        }
    };

    @Override
    public void onClick(View v) {
        if (v == null)
            return;

        int id = v.getId();
        if (id == R.id.iv_arrow) {
            TextView tv = (TextView) findViewById(R.id.tv_title);
            String url = tv.getText().toString();
            if (url != null && url.length() > 0 && !url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            if (URLUtil.isValidUrl(url)) {
                NavigationUtils.toJSSupportedWebView(this, url);
            } else {
                toast("invalid url!");
            }
        } else if (id == R.id.iv_push_channel_arrow) {
            TextView tv = (TextView) findViewById(R.id.tv_push_top_sid);
            // The parsed top channel id must be positive and is passed as both the channel and the
            // sub-channel.
            long topSid = StringUtils3.safeParseLong(tv.getText().toString());
            if (topSid > 0) {
                sendChannelLivePush(topSid, topSid);
            } else {
                Toast.makeText(this, "输入错误", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.iv_push_mobile_live_arrow) {
            TextView tv = (TextView) findViewById(R.id.tv_push_anchor_uid);
            long sid = StringUtils3.safeParseLong(tv.getText().toString());
            // The anchor uid field must parse to a positive number; zero or a negative value shows
            // the input error toast.
            if (sid > 0) {
                sendMobileLivePush(sid);
            } else {
                Toast.makeText(this, "输入错误", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.simple_title_left) {
            finish();
        }  else if (id == R.id.btn_entlie_module) {

        } else if (id == R.id.btn_crash_test) {
            // Throws on the main thread from a click handler, so the exception is uncaught and
            // ends the process.
            throw new NullPointerException("环境设置里“点我崩溃”测试");
        } else if (id == R.id.btn_native_crash_test) {
            // Triggers a native crash through the crash report library, the counterpart of the
            // Java crash button above.
            CrashReport.testNativeCrash();
        }
    }

    private void sendChannelLivePush(long sid, long subSid) {
    }

    private void sendMobileLivePush(long sid) {
    }
    private void initLeakcanaryCheck() {
        // The listener is attached before the saved state is restored, so the setChecked call
        // below also writes the preference.
        leakcanaryCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    PreferenceManager2.getInstance().putBoolean("leakcanaryCheck", true);
                } else {
                    PreferenceManager2.getInstance().putBoolean("leakcanaryCheck", false);
                }
            }
        });

        // Reads the saved flag (off by default), ticks the box to match, and writes the same value
        // back, so the key always exists after this screen opens.
        if (PreferenceManager2.getInstance().getBoolean("leakcanaryCheck", false)) {
            leakcanaryCheck.setChecked(true);
            PreferenceManager2.getInstance().putBoolean("leakcanaryCheck", true);
            LogFacade.info(this,"zy initLeakcanaryCheck() == true");
        } else {
            leakcanaryCheck.setChecked(false);
            PreferenceManager2.getInstance().putBoolean("leakcanaryCheck", false);
            LogFacade.info(this,"zy initLeakcanaryCheck() == false");
        }
    }

    private void initStatisticHiidoServerInfo() {
        // The hint shows the test server from the current statistics SDK init options, so an empty
        // field still shows the address in use.
        tvStaticHiidoHost = (EditText) findViewById(R.id.tv_static_hiido_host);
        tvStaticHiidoHost.setHint(HiidoSDK.instance().getInitOptions().testServer);
        btnSaveHiidoServer = (Button) findViewById(R.id.iv_static_hiido_arrow);
        btnSaveHiidoServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = tvStaticHiidoHost.getText().toString();
                if (url != null && url.length() > 0 && !url.startsWith("http://") && !url.startsWith("https://")) {
                    url = "http://" + url;
                }
                if (URLUtil.isValidUrl(url)) {
                    Toast.makeText(getApplicationContext(), "设置成功", Toast.LENGTH_SHORT).show();
                    // The URL is saved under HiidoInitializer.SERVER_PREF_KEY, and the screen then
                    // closes, which runs onPause and applies the other settings as well.
                    HiidoCacheUtils.saveHiidoServer(AppConfig.getInstance().getContext(), HiidoInitializer.SERVER_PREF_KEY, url);
                    finish();
                } else {
                    toast("设置失败，url不合法");
                }
            }
        });

        btnClearHiidoServer = (Button) findViewById(R.id.iv_clear_static_hiido);
        btnClearHiidoServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the cached statistics data through HiidoCacheUtils and does not close the
                // screen.
                HiidoCacheUtils.clearHiidoCache(AppConfig.getInstance().getContext());
                toast("清除缓存成功");
            }
        });
    }

    /**
     * Builds one block per running plugin with its id, package name and version, each block
     * followed by a blank line; with no running plugins only the heading is returned.
     */
    private String getActivePlugInfo() {
        StringBuilder sb = new StringBuilder();

        List<Plugin> runningPlugins = PluginManager.INSTANCE.getRunningPluginList();
        sb.append("已启动组件：\n\n");

        for (Plugin plugin : runningPlugins) {
            sb.append("id : ").append(plugin.id()).append("\n")
                    .append("packageName : ").append(plugin.packageName()).append("\n")
                    .append("version : ").append(plugin.version()).append("\n")
                    .append("\n");
        }

        return sb.toString();
    }

    private String getLibsInfo() {
        // Each part is greedy, so the last two colon-separated parts become groups 2 and 3;
        // group:artifact:1.2 yields artifact and 1.2.
        Pattern pattern = Pattern.compile("(.+):(.+):(.+)");

        StringBuilder sb = new StringBuilder();
        sb.append("第三方库信息：\n");

        for (String sdkInfo : DependencyInfo.DEPENDED_SDK_INFO) {
            Matcher matcher = pattern.matcher(sdkInfo);
            // Entries with fewer than two colons do not match and are skipped; each match adds a
            // line with the name and the version, separated by four spaces.
            if (matcher.find() && matcher.groupCount() == 3) {
                sb.append("\n").append(matcher.group(2)) .append("    ").append(matcher.group(3));
            }
        }
        return sb.toString();
    }
}
