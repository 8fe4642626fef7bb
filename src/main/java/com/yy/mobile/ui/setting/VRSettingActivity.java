/*
 * Shows a channel's push-stream addresses and lets the user copy them, open them as QR codes, read
 * help guides and send a live invite. onCreate reads the sid from the intent and asks the setting
 * core for the addresses. The reply arrives in onHandleQrCode, which fills the four string fields
 * that the copy and QR buttons read later; until then those buttons copy nothing or pass null. The
 * invite runs as a chain of events: the title-bar button requests the profile, onRequestProfile
 * queries pop status, onQueryPushPopStatusRsp shows a dialog or a toast, and
 * onAnchorLivePushRspRsp confirms success.
 */
package com.yy.mobile.ui.setting;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.google.gson.JsonElement;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.widget.SimpleRightTextTitleBar;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.LogFacade;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager;
import com.garvato.core.mobilelive.IMobileLiveInvitePushClient;
import com.garvato.core.mobilelive.MobileLiveSettings;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.IProfileClient;
import com.garvato.core.profile.ProfileService;
import com.garvato.core.sensitivewords.ISensitiveWordsCore;
import com.garvato.core.setting.ISettingClient;
import com.garvato.core.setting.SettingClientImpl;
import com.garvato.core.setting.SettingCore;
import com.garvato.core.statistic.StatisticClient;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class VRSettingActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "VRSettingActivity";

    // 推流URL的key值
    private static final String KEY_VR_URL = "push";
    // 空开流URL的key值
    private static final String KEY_COMMON_URL = "openPush";
    // obs流地址
    private static final String KEY_OBS_URL = "obsPush";
    // obs主播码
    private static final String KEY_OBS_CODE = "obsCode";
    // 推流url: VR流
    private String mVRUrl;
    // 推流url: 普通流
    private String mCommonUrl;
    // obsurl
    private String mObsUrl;
    // obs主播码
    private String mObsCode;

    private Button mBtCopyUrlVR;

    private Button mBtCopyUrlCommon;

    private Button mBtCopyObsUrl;

    private Button mBtCopyObsCode;

    private SimpleRightTextTitleBar mTitleBar;

    private ViewStub mLayoutHelpGuide;

    private ImageView mHelpManualVR;

    private ImageView mHelpManualCommon;

    private ImageView mHelpManualObs;

    /**
     * Read once in initData; a missing "sid" extra gives 0 through Bundle.getLong.
     */
    private long mSid;

    /**
     * Lookup table for showGuide, one entry per help icon, keyed by the icon's view id. The VR and
     * common guides share the same step images, and only the text differs.
     */
    private List<GuideConfig> mGuideConfigs = Arrays.asList(
            new GuideConfig(R.id.vr_help_manual, R.string.push_stream_vr_manual_title,
                    R.string.push_stream_vr_manual_top, R.drawable.vr_help_step1,
                    R.string.push_stream_vr_manual_center, R.drawable.vr_help_step2,
                    R.string.push_stream_vr_manual_bottom),
            new GuideConfig(R.id.common_help_manual, R.string.push_stream_common_manual_title,
                    R.string.push_stream_common_manual_top, R.drawable.vr_help_step1,
                    R.string.push_stream_common_manual_center, R.drawable.vr_help_step2,
                    R.string.push_stream_common_manual_bottom),
            new GuideConfig(R.id.obs_help_manual, R.string.push_stream_obs_manual_title,
                    R.string.push_stream_obs_manual_top, R.drawable.obs_help_step1,
                    R.string.push_stream_obs_manual_center, R.drawable.obs_help_step2,
                    R.string.push_stream_obs_manual_bottom));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vr_setting);
        // initView must run before initTitleBar, which uses mTitleBar found here; initData does
        // not touch views.
        initView();
        initData();
        initTitleBar();
    }

    private void initView() {
        mBtCopyUrlVR = findViewById(R.id.vr_bt_copy_url);

        mHelpManualVR = findViewById(R.id.vr_help_manual);
        mBtCopyUrlCommon = findViewById(R.id.common_bt_copy_url);

        mHelpManualCommon = findViewById(R.id.common_help_manual);

        mBtCopyObsUrl = findViewById(R.id.obs_bt_copy_url);

        mHelpManualObs = findViewById(R.id.obs_help_manual);

        mBtCopyObsCode = findViewById(R.id.obs_bt_copy_live_code);

        mTitleBar = findViewById(R.id.title_bar);

        mLayoutHelpGuide = findViewById(R.id.layout_help_guide);

        findViewById(R.id.bt_goto_qr_code).setOnClickListener(this);
        findViewById(R.id.common_goto_qr_code).setOnClickListener(this);

        mBtCopyUrlVR.setOnClickListener(this);
        mHelpManualVR.setOnClickListener(this);
        mBtCopyUrlCommon.setOnClickListener(this);
        mHelpManualCommon.setOnClickListener(this);
        mBtCopyObsUrl.setOnClickListener(this);
        mHelpManualObs.setOnClickListener(this);
        mBtCopyObsCode.setOnClickListener(this);
    }

    private void initData() {
        mSid = getIntent().getExtras().getLong("sid");
        // 发起请求推流地址
        SettingClientImpl settingClient = (SettingClientImpl) CoreManager.getCore(SettingCore.class);
        settingClient.requestQrCode(mSid);
    }

    private void initTitleBar() {
        mTitleBar.setTitlte(getString(R.string.push_stream_addr));
        mTitleBar.setLeftBtn(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.setRightBtn(getString(R.string.push_stream_invite), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击邀请按钮，发起邀请请求
                long uid = LoginUtil.getCurrentUserId();
                // Starts the invite chain; the profile reply is handled in onRequestProfile, which
                // decides whether to query pop status.
                CoreManager.getCore(ProfileService.class).requestProfile(uid);

                CoreManager2.getCore(StatisticClient.class).reportEvent(LoginUtil.getCurrentUserId(), "51411", "0001");
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // All three help icons go to showGuide, which picks its texts and images by matching this
        // id against mGuideConfigs.
        if (id == R.id.vr_help_manual
                || id == R.id.common_help_manual
                || id == R.id.obs_help_manual) {
            showGuide(id);
        } else if (id == R.id.vr_guide_close_btn) {
            // Undoes showGuide: hides the inflated overlay and drops the fullscreen flag it set.
            mLayoutHelpGuide.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (id == R.id.vr_bt_copy_url) {
            // If the address reply has not arrived, or lacked this key, the value is null and
            // copyToClipboard does nothing.
            copyToClipboard(mVRUrl, getString(R.string.push_stream_copy_success));
        } else if (id == R.id.common_bt_copy_url) {
            copyToClipboard(mCommonUrl, getString(R.string.push_stream_copy_success));
        } else if (id == R.id.obs_bt_copy_url) {
            copyToClipboard(mObsUrl, getString(R.string.push_stream_copy_obs_url_success));
        } else if (id == R.id.obs_bt_copy_live_code) {
            copyToClipboard(mObsCode, getString(R.string.push_stream_copy_obs_code_success));
        } else if (id == R.id.bt_goto_qr_code) {
            // The URL is passed even when it is still null; the title string tells the QR screen
            // which stream type it shows.
            toVRQrCodeActivity(mVRUrl, getString(R.string.push_stream_type_vr));
        } else if (id == R.id.common_goto_qr_code) {
            toVRQrCodeActivity(mCommonUrl, getString(R.string.push_stream_type_common));
        }
    }

    @CoreEvent(coreClientClass = ISettingClient.class)
    public void onHandleQrCode(Map<String, JsonElement> data, Exception e) {
        if (data != null && e == null) {
            // A result of 0 means success; any other value is logged and toasted as a failure, and
            // the stored URLs are left unchanged.
            int result = data.get("result").getAsInt();
            if (result == 0) {
                // Each key is checked on its own, so a reply with only some keys updates only
                // those fields and keeps earlier values for the rest.
                if (data.containsKey(KEY_VR_URL)) {
                    mVRUrl = data.get(KEY_VR_URL).getAsString();
                }
                if (data.containsKey(KEY_COMMON_URL)) {
                    mCommonUrl = data.get(KEY_COMMON_URL).getAsString();
                }
                if (data.containsKey(KEY_OBS_URL)) {
                    mObsUrl = data.get(KEY_OBS_URL).getAsString();
                }
                if (data.containsKey(KEY_OBS_CODE)) {
                    mObsCode = data.get(KEY_OBS_CODE).getAsString();
                }
            } else {
                LogFacade.error(TAG, "onHandleQrCode, result: %d", result);
                Toast.makeText(getContext(), R.string.push_stream_request_url_failed, Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.push_stream_request_url_failed, Toast.LENGTH_LONG).show();
        }
    }

    private void copyToClipboard(String text, String message) {
        // Null or empty text copies nothing and shows no toast, so a tap before the addresses load
        // stays silent.
        if (!StringUtils.isNullOrEmpty(text)) {
            // Uses the android.content ClipboardManager, whose setText stores plain text as the
            // primary clip.
            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(text);
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    private void toVRQrCodeActivity(String url, String streamType) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_VR_URL, url);
        bundle.putString("title", streamType);
        NavigationUtils.toVRQrCodeActivity(getContext(), bundle);
    }

    /**
     * Holds the resource ids for one help guide: the id of the icon that opens it, the title,
     * three text blocks and two step images.
     */
    private static class GuideConfig {
        int mManualResId;
        int mTitleResId;
        int mTopResId;
        int mStep1ResId;
        int mCenterResId;
        int mStep2ResId;
        int mBottomResId;
        public GuideConfig(@IdRes int manualResId, @StringRes int titleResId, @StringRes int topResId, @DrawableRes int step1ResId,
                           @StringRes int centerResId, @DrawableRes int step2ResId, @StringRes int bottomResId) {
            this.mManualResId = manualResId;
            this.mTitleResId = titleResId;
            this.mTopResId = topResId;
            this.mStep1ResId = step1ResId;
            this.mCenterResId = centerResId;
            this.mStep2ResId = step2ResId;
            this.mBottomResId = bottomResId;
        }
    }

    @CoreEvent(coreClientClass = IMobileLiveInvitePushClient.class)
    public void onQueryPushPopStatusRsp(int uResCode, int popStatus,
                                        int leftTime, Map<String, String> extendInfo, int inviteState, String inviteSuccessAlert) {
        // Logs every reply, including those that lead to no visible action below.
        LogFacade.info(this, "onQueryPushPopStatusRsp:result" + uResCode + " pop_status " + popStatus + " left_time" + leftTime + " extendInfo："
                + extendInfo + "invitestate:" + inviteState);
        if (uResCode == 0) {
            // Only two combinations act: pop status 1 opens the input dialog, and pop status 2
            // shows a wait toast. Both need inviteState 2, and any other pair does nothing.
            if (popStatus == 1 && inviteState == 2) {
                final String title = getString(R.string.push_stream_invite_title);
                final String inputHint = getString(R.string.push_stream_invite_hint);
                final String okText = getString(R.string.push_stream_invite_send);

                DialogLinkManager.InputDialogAdapter inputDialogAdapter = new DialogLinkManager.InputDialogAdapter() {
                    @Override
                    public void cancel() {
                        // Records that the user dismissed the invite dialog.
                        CoreManager2.getCore(MobileLiveSettings.class).setInviteCancelled(true);
                    }

                    @Override
                    public boolean confirm(String inputText) {
                        // The text is trimmed first, so "  hi  " is checked and sent as "hi".
                        // Empty text, or more than 16 characters after trimming, returns false and
                        // nothing is sent.
                        String promoText = inputText.trim();
                        if (TextUtils.isEmpty(promoText)) {
                            return false;
                        }
                        if (promoText.length() > 16) {
                            toast(R.string.push_stream_invite_over_length);
                            return false;
                        }
                        if (CoreManager2.getCore(ISensitiveWordsCore.class).containHighSensitiveWord(promoText)) {
                            LogFacade.info(this, "onQueryPushPopStatusRsp:containHighSensitiveWord" + promoText);
                            toast(R.string.push_stream_invite_sensitive);
                            // Text with a highly sensitive word is not sent, yet confirm still
                            // returns true, the same value as a successful send.
                            return true;
                        }
                        // Sends the invite push and reports the event only after all three checks
                        // pass.
                        CoreManager2.getCore(MobileLiveSettings.class).sendInvitePush(promoText);
                        CoreManager2.getCore(StatisticClient.class).reportEvent(LoginUtil.getCurrentUserId(), "51302", "0023");
                        return true;
                    }
                };

                getDialogLinkManager().showInputDialogWithoutLayout(R.layout.layout_setting_invite_dialog,
                        title, null, null,
                        inputHint,
                        okText, true, true, true, inputDialogAdapter, false);

            } else if (popStatus == 2 && inviteState == 2) {
                String toastText;
                // Below 60 the raw value is shown; otherwise it is cut down to whole minutes by
                // integer division, so 150 shows 2 and 119 shows 1.
                if (leftTime < 60) {
                    toastText = leftTime + getString(R.string.push_stream_invite_again_1);
                } else {
                    int minute = leftTime / 60;
                    toastText = minute + getString(R.string.push_stream_invite_again_2);
                }
                toast(toastText);
            }
        } else {
            // result != 0
            if (inviteState == 2) {
                toast(R.string.push_stream_invite_failed);
            }
        }

    }

    @CoreEvent(coreClientClass = IMobileLiveInvitePushClient.class)
    public void onAnchorLivePushRspRsp(int resCode, Map<String, String> extendInfo) {
        LogFacade.info(this, "onAnchorLivePushRspRsp : result=" + resCode + ", extendInfo : " + extendInfo.toString());
        // Only success is shown to the user; a non-zero code is only logged.
        if (resCode == 0) {
            toast(R.string.push_stream_invite_success);
        }
    }

    @CoreEvent(coreClientClass = IProfileClient.class)
    public void onRequestProfile(EntUserInfo entUserInfo) {
        LogFacade.info(TAG, "onRequestProfile");
        // The invite continues only when the profile says isLiving is 1. A null profile or any
        // other value shows the push_stream_invite_before_push toast instead.
        if (entUserInfo != null && entUserInfo.isLiving == 1) {

            // The reply arrives in onQueryPushPopStatusRsp.
            CoreManager.getCore(MobileLiveSettings.class).queryPushPopStatus(2);

        } else {
            toast(R.string.push_stream_invite_before_push);
        }

    }

    /**
     * Making the ViewStub visible inflates its layout the first time, so the findViewById calls
     * below find the guide's views only after this step. On later calls the stub passes the
     * visibility to the view it inflated.
     */
    private void showGuide(@IdRes int manual) {
        mLayoutHelpGuide.setVisibility(View.VISIBLE);
        TextView title = findViewById(R.id.tv_title);
        TextView tipsTop = findViewById(R.id.tv_tips_top);
        TextView tipsCenter = findViewById(R.id.tv_tips_center);
        TextView tipsBottom = findViewById(R.id.tv_tips_bottom);
        ImageView step1 = findViewById(R.id.iv_step1);
        ImageView step2 = findViewById(R.id.iv_step2);
        // The close button exists only after inflation, so its listener is set here rather than in
        // initView; onClick then hides the overlay.
        findViewById(R.id.vr_guide_close_btn).setOnClickListener(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Takes the first config whose icon id matches. An unmatched id leaves the overlay showing
        // its previous or default content.
        for(GuideConfig config : mGuideConfigs) {
            if (manual == config.mManualResId) {
                title.setText(config.mTitleResId);
                // The top and center tips are parsed as HTML so that markup in those strings
                // renders; the title and bottom tip are set as plain resources.
                tipsTop.setText(Html.fromHtml(getString(config.mTopResId)));
                tipsCenter.setText(Html.fromHtml(getString(config.mCenterResId)));
                tipsBottom.setText(config.mBottomResId);
                step1.setImageResource(config.mStep1ResId);
                step2.setImageResource(config.mStep2ResId);
                break;
            }
        }
    }
}
