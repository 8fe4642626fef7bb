/*
 * Implements the settings service behind ISetting. It keeps debug and environment switches in
 * GlobalPref, owns a global and a per-user ConfigStorage, and opens the settings, web and
 * message-box screens. onCreate must run first: it loads the prefs, creates both storages and
 * subscribes to login callbacks. It also schedules a background task that loads global.cfg and
 * then classifies this startup against the last recorded app version. Each login success records
 * the uid globally and loads that user's own config file into the current-user storage.
 */
package com.duowan.makefriends.settings;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.duowan.makefriends.common.fragmentation.DialogLikeSupportFragment;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.httputil.HttpHelper;
import com.duowan.makefriends.common.preference.SharedPreferenceHelper;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.login.callback.LoginCallback;
import com.duowan.makefriends.common.provider.setting.ISetting;
import com.duowan.makefriends.common.provider.setting.callback.MsgBoxCallback;
import com.duowan.makefriends.common.provider.setting.data.PhoneBindState;
import com.duowan.makefriends.common.provider.web.IWeb;
import com.duowan.makefriends.common.statis.IStatis;
import com.duowan.makefriends.common.web.jbridge.BindPhoneJBridge;
import com.duowan.makefriends.framework.appinfo.AppInfo;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.repository.ConfigStorage;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.template.ICallBackTemplate;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.json.JsonHelper;
import com.duowan.makefriends.sdkp.audio.AudioApi;
import com.duowan.makefriends.settings.config.GlobalPref;
import com.duowan.makefriends.settings.config.NotificationPref;
import com.duowan.makefriends.settings.http.PhoneBindStateService;
import com.duowan.makefriends.settings.ui.activity.SettingsFragment;
import com.duowan.makefriends.settings.ui.dialog.MessageBox;
import com.silencedut.hub_annotation.HubInject;
import com.silencedut.taskscheduler.TaskScheduler;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Registered as the ISetting implementation; it also receives login-success callbacks once
 * onCreate subscribes it.
 */
@HubInject(api = {ISetting.class})
public class SettingImpl implements LoginCallback.LoginSuccess, ISetting {

    private static final String TAG = "SettingImpl";

    // Volatile because the references are assigned in onCreate but read from the scheduled
    // background task and from login callbacks.
    private volatile ConfigStorage globalStorage;
    private volatile ConfigStorage currentUserStorage;
    // Assigned in onCreate, so every prefs-backed method requires onCreate to have run first.
    private GlobalPref prefs;
    // Cached from prefs in onCreate; setTestServer updates both this field and the pref.
    private boolean testServer;
    // Stays false until checkAppVersion copies the pref; a fresh install sets both this field and
    // the pref to true.
    private boolean above3Dot3Version = false;
    // 启动类型：0 新安装，1 升级，2 降级，3 同版本
    private int appStartupType = 3;
    // Stays 0 until the version check reads whatever uid the global storage held under this key at
    // that moment.
    private long lastAppStartupSucLoginUid = 0;
    // In-memory copy of the pref, which is pushed to AudioApi whenever it is set.
    private boolean aiAudioEnable = false;


    @Override
    public boolean isTestServer() {

        // Only snapshot builds honour the flag. On any other build this returns false even if the
        // stored flag is true.
        if (!AppInfo.INSTANCE.isSnapshot2()) {

            return false;
        }

        return testServer;
    }

    @Override
    public void setTestServer(boolean isTest) {
        SLog.info(TAG, "[setTestServer] isTest: %s", isTest);
        testServer = isTest;
        // Writing the pref as well as the field lets the choice survive a restart, since onCreate
        // reads it back.
        prefs.setTestServer(isTest);

    }

    @Override
    public boolean isPushTestServer() {
        // Push test mode has no pref. It is on exactly when the config file exists, so it persists
        // across restarts.
        return getPushTestConfigFile().exists();
    }

    @Override
    public void setPushTestServer(boolean isTest) {
        if (isTest) {
            FileOutputStream outputStream = null;
            try {
                File configFile = getPushTestConfigFile();
                // Creates the missing parent directories so that FileOutputStream can create the
                // file.
                configFile.getParentFile().mkdirs();
                // Opening the stream overwrites any earlier file content with the fixed content
                // below.
                outputStream = new FileOutputStream(configFile);

                //内容写死
                String content = "203.0.113.10";
                outputStream.write(content.getBytes());
                outputStream.flush();
            } catch (IOException e) {
                // An IO failure is only logged, and the caller gets no error signal.
                SLog.warn(TAG, "create push config file error! ", e);
            } finally {
                // The stream is closed in finally so it is released on both the success path and
                // the failure path.
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e) {
                    SLog.warn(TAG, "close push config file error! ", e);
                }
            }
        } else {
            // Removing the file turns push test mode off for the next isPushTestServer check.
            getPushTestConfigFile().delete();
        }
    }

    @Override
    public boolean isHiidoTestSever() {
        // Uses the same snapshot-only gating as isTestServer, with a stored default of false.
        if (!AppInfo.INSTANCE.isSnapshot2()) {

            return false;
        }
        return prefs.getHiidoTest(false);
    }

    @Override
    public void setHiidoTestServer(boolean isTest) {
        prefs.setHiidoTest(isTest);
    }

    @NonNull
    private File getPushTestConfigFile() {
        // The setter and the checker both resolve this one fixed absolute path.
        return new File("/sdcard/PushSdkDefaultLog/config/config.txt");
    }

    @Override
    public void toSettingActivity(Context context) {
        SettingsFragment.launch(context);
    }

    @Override
    public void onCreate() {
        // The prefs must load before anything else here, because testServer, the AI audio flag and
        // the later version check all read them.
        prefs = SharedPreferenceHelper.getPref(GlobalPref.class);
        testServer = prefs.getTestServer(false);
        // Both storages exist before the login callback is registered; global.cfg is loaded on a
        // background task, and until a storage has loaded its file its puts are ignored.
        currentUserStorage = new ConfigStorage("config_stroage_io_threadname");
        globalStorage = new ConfigStorage("config_stroage_io_threadname");
        //注册登录回调
        Transfer.subscribe(this);

        // Runs off the caller's thread. Loading global.cfg comes before checkAppVersion so the
        // version check sees the stored values.
        TaskScheduler.a(new Runnable() {
            @Override
            public void run() {
                Context context = AppContext.INSTANCE.getContext();
                File file = context.getFilesDir();
                // If the files directory is null, the load is skipped but checkAppVersion still
                // runs.
                if(file != null){
                    String globalPath = file.getAbsoluteFile() + File.separator + "global.cfg";
                    globalStorage.load(globalPath);
                }

                checkAppVersion();
            }
        });
        // Applied synchronously in onCreate, independently of the background task, so AudioApi
        // gets the saved flag right away.
        aiAudioEnable = prefs.getAiAudioEnable(false);
        AudioApi.INSTANCE.setAiAudioEnabled(aiAudioEnable);
    }

    private void checkAppVersion(){
        // Copies the pref before the storage callback, which may set it to true on a fresh
        // install.
        above3Dot3Version = prefs.getAbove3Dot3Version(false);
        // The callback receives the storage and does all of the startup classification inside it.
        globalStorage.whenReady(new ICallBackTemplate.IP1<ConfigStorage>() {
            @Override
            public void onCallBack(ConfigStorage configStorage) {
                String currentVersion = AppInfo.INSTANCE.getBaseVersion();
                lastAppStartupSucLoginUid = configStorage.getLong("lastAppStartupSucLoginUid", 0L);

                String tips = "";
                // A missing key means no version was ever recorded. For example, a first launch
                // yields type 0 and marks the install as above 3.3.
                if(!configStorage.contains("lastAppVersion")) {
                    appStartupType = 0;
                    tips = "new setup";
                    prefs.setAbove3Dot3Version(true);
                    above3Dot3Version = true;
                } else {
                    // The default equals the current version, so a missing value would be
                    // classified as the same version.
                    String lastVersion = configStorage.getString("lastAppVersion", currentVersion);

                    if(FP.equal(currentVersion, lastVersion)) {
                        appStartupType = 3;
                        tips = "same app version";
                    } else if(AppInfo.INSTANCE.isNewerVersion(lastVersion, currentVersion)) {
                        appStartupType = 1;
                        tips = "app version level up";
                    } else {
                        appStartupType = 2;
                        tips = "app version level down";
                    }
                }
                SLog.info(TAG, "current startup setuptype：" + tips);
                // Written after the classification, so the next launch compares against this run's
                // version.
                configStorage.putString("lastAppVersion", currentVersion);
            }
        });
    }


    @Override
    public boolean isIsAbove3_3Version() {
        return above3Dot3Version;
    }

    @Override
    public int getAppStartupType() {
        return appStartupType;
    }

    @Override
    public long getLastAppStartupSucLoginUid() {
        return lastAppStartupSucLoginUid;
    }

    @Override
    public void onLoginSuccess(long uid) {
        // Stored globally so that a later version check reads it back as
        // lastAppStartupSucLoginUid.
        globalStorage.putLong("lastAppStartupSucLoginUid", uid);
        Context context = AppContext.INSTANCE.getContext();
        File cacheDir = context.getFilesDir();
        // Each uid gets its own file in the app files directory; for example, uid 12345 maps to
        // "12345.cfg".
        String dir = cacheDir.getAbsoluteFile() + File.separator + String.valueOf(uid) + ".cfg";
        currentUserStorage.load(dir);
    }

    @Override
    public ConfigStorage getCurrentUserStorage() {
        return currentUserStorage;
    }

    @Override
    public ConfigStorage getGlobalStorage() {
        return globalStorage;
    }

    @Override
    public Observable<PhoneBindState> reqPhoneBindState() {
        Map<String, String> params = new HashMap<>();
        // Token and uid come from the login module, while the platform is the fixed code "2".
        params.put("token", Transfer.getImpl(ILogin.class).getWebToken());
        params.put("platform", "2");
        params.put("uid", String.valueOf(Transfer.getImpl(ILogin.class).getMyUid()));
        params.put("version", AppInfo.INSTANCE.getAppVersionName2());

        // The request uses the backup HTTP service and is subscribed on the IO scheduler, so
        // callers must switch threads themselves before touching the UI.
        return HttpHelper.getBackupService(PhoneBindStateService.class)
                .getPhoneBindState(params)
                .subscribeOn(Schedulers.io())
                .map(new Function<Response<ResponseBody>, PhoneBindState>() {
                    @Override
                    public PhoneBindState apply(Response<ResponseBody> responseBodyResponse) throws Exception {
                        // Reads the raw response body as a string and parses the JSON into
                        // PhoneBindState.
                        return JsonHelper.fromJson(responseBodyResponse.body().string(), PhoneBindState.class);
                    }
                });
    }

    @Override
    public void navBindPhoneNumberWeb(IFragmentSupport fragmentSupport) {
        StringBuilder builder = new StringBuilder();
        // Builds the bind-phone page URL. It carries a one-time ticket from the login module, the
        // user's uid and the device id.
        builder.append("https://security.example/p/mb/mob/mnew/indexv2.do?appid=YOUR_APP_ID");
        builder.append("&action=1");
        builder.append("&ticket=").append(Transfer.getImpl(ILogin.class).getOTP());
        builder.append("&ticketType=2");
        builder.append("&yyuid=").append(Transfer.getImpl(ILogin.class).getMyUid());
        builder.append("&deviceData=").append(Transfer.getImpl(IStatis.class).getDeviceId());
        // Opens the page with BindPhoneJBridge exposed to the page's JavaScript under the
        // interface name "AndroidJSInterfaceV2".
        Transfer.getImpl(IWeb.class).toWebPage(fragmentSupport, builder.toString(),
                "", BindPhoneJBridge.class.getName(), "AndroidJSInterfaceV2");
    }

    @Override
    public boolean getMsgOpen() {
        // Defaults to true, so message notifications count as on until the user turns them off.
        return SharedPreferenceHelper.getPref(NotificationPref.class).getMsgSwitchChecked(true);
    }

    @Override
    public DialogLikeSupportFragment showMessageBox(IFragmentSupport fragmentSupport, String title, String content, String okText, String cancelText, MsgBoxCallback addCallback) {
        MessageBox fragment = MessageBox.Companion.newOkCancelMessageBox(title, content, okText, cancelText, addCallback);
        // Shown immediately in the root of the given fragment support; it is also returned so the
        // caller can dismiss it.
        fragment.showInRoot(fragmentSupport);
        return fragment;
    }

    @Override
    public DialogLikeSupportFragment newOkMessageBox(String content, View.OnClickListener clickListener, MsgBoxCallback.ClickLinkListener clickLinkListener) {
        // Only created and not shown; the caller must show the returned fragment.
        DialogLikeSupportFragment fragment = MessageBox.Companion.newOkMessageBox(content, clickListener, clickLinkListener);
        return fragment;
    }

    @Override
    public DialogLikeSupportFragment newOkMessageBox(String content, View.OnClickListener clickLinkListener) {
        DialogLikeSupportFragment fragment = MessageBox.Companion.newOkMessageBox(content, clickLinkListener);
        return fragment;
    }

    @Override
    public boolean isGEngine() {
        // Defaults to false when never set.
        return prefs.getUserGEngine(false);
    }

    @Override
    public void setUseGEngine(boolean isUse) {
        prefs.setUseGEngine(isUse);
    }

    @Override
    public int getEngineType() {
        // Both engine type values default to 0 when unset.
        return prefs.getGameEngineType(0);
    }

    @Override
    public void setEngineType(int type) {
        prefs.setGameEngineType(type);
    }

    @Override
    public int getEnginePathType() {
        return prefs.getGameEnginePathType(0);
    }

    @Override
    public void setEnginePathType(int type) {
        prefs.setGameEnginePathType(type);
    }

    @Override
    public boolean isGEngineDebugViewEnable() {
        // Unlike the other debug switches, this one defaults to true.
        return prefs.getGEngineDebugViewEnable(true);
    }

    @Override
    public void setGEngineDebugViewEnable(boolean isWork) {
        prefs.setGEngineDebugViewEnable(isWork);
    }

    @Override
    public boolean isAudioEnvTest() {
        return prefs.getAudioTestEvn(false);
    }

    @Override
    public void setAudioEnvTest(boolean isTest) {
        prefs.setAudioTestEvn(isTest);
    }

    @Override
    public boolean isAiAudioEnable() {
        return aiAudioEnable;
    }

    @Override
    public void setAiAudioEnable(boolean aiAudioEnable) {
        // Updates the field, the pref and AudioApi together, matching the three steps onCreate
        // performs at startup.
        this.aiAudioEnable = aiAudioEnable;
        prefs.setAiAudioEnable(aiAudioEnable);
        AudioApi.INSTANCE.setAiAudioEnabled(aiAudioEnable);
    }
}
