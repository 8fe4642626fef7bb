/*
 * Declares the settings service: switches for test servers, audio and engine options, startup
 * information, message-box builders, phone binding, navigation to the settings screen, and access
 * to per-user and global ConfigStorage. Most members are getter and setter pairs over a single
 * flag or int. reqPhoneBindState is the asynchronous one, returning an RxJava Observable of
 * PhoneBindState instead of a value.
 */
package com.duowan.makefriends.common.provider.setting;

import android.content.Context;
import android.view.View;

import com.duowan.makefriends.common.fragmentation.DialogLikeSupportFragment;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.setting.callback.MsgBoxCallback;
import com.duowan.makefriends.common.provider.setting.data.PhoneBindState;
import com.duowan.makefriends.framework.repository.ConfigStorage;

import io.reactivex.Observable;

/**
 *
 * 单位的设置
 */
public interface ISetting extends ICoreApi {
    long getLastAppStartupSucLoginUid();

    boolean isTestServer();

    void setTestServer(boolean isTestServer);

    boolean isPushTestServer();

    boolean getMsgOpen();

    void setPushTestServer(boolean isPushTestServer);

    boolean isHiidoTestSever();

    void setHiidoTestServer(boolean isHiidoTestServer);

    boolean isAiAudioEnable();
    void setAiAudioEnable(boolean enable);

    // 设置引擎
       // g引擎
    void setUseGEngine(boolean enable);

    void setGEngineDebugViewEnable(boolean enable);

    boolean isGEngineDebugViewEnable();

    boolean isGEngine();

    /**
     * Engine type and engine path type are separate int settings with their own setters; this
     * interface does not fix their valid values.
     */
    void setEngineType(int type);

    int getEngineType();

    void setEnginePathType(int type);

    int getEnginePathType();

    @Deprecated
    void setAudioEnvTest(boolean isAudioEnvTest);
    @Deprecated
    boolean isAudioEnvTest();

    int getAppStartupType();

    /**
     * Unlike the newOkMessageBox overloads, this one takes a host IFragmentSupport, separate
     * cancel and ok texts, and a MsgBoxCallback, and returns the dialog fragment it builds.
     */
    DialogLikeSupportFragment showMessageBox(IFragmentSupport fragment, String msg, String cancleMsg, String okMsg, String messageText, MsgBoxCallback listener);

    DialogLikeSupportFragment newOkMessageBox(String message, View.OnClickListener listener);

    /**
     * Adds a ClickLinkListener to the two-argument form, which has none.
     */
    DialogLikeSupportFragment newOkMessageBox(String message, View.OnClickListener listener, MsgBoxCallback.ClickLinkListener clickListener);

    /**
     * 是否3.3以上的版本
     */
    boolean isIsAbove3_3Version();

    /**
     * 查询手机号绑定状态
     */
    Observable<PhoneBindState> reqPhoneBindState();

    /**
     * 去绑定手机号WEB界面
     * @param fragmentSupport
     */
    void navBindPhoneNumberWeb(IFragmentSupport fragmentSupport);

    /**
     * 到设置界面
     */
    void toSettingActivity(Context context);
    /**
     * Two storages are exposed, one tied to the current user and one global.
     */
    ConfigStorage getCurrentUserStorage();
    ConfigStorage getGlobalStorage();
}
