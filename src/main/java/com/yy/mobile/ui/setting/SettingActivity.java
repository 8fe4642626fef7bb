/*
 * Builds the settings screen: onCreate calls a fixed series of init methods that look up layout
 * sections, wire clicks to navigation, dialogs or preference writes, and show or hide sections by
 * login state and device support. Several sections are completed asynchronously: requests for user
 * settings, the signed-in profile and an anchor auth check go out during setup, and the matching
 * @CoreEvent handlers later fill the channel id text, mSid and the VR entry's visibility. The VR
 * entry is shown only once mVRAuthSuccess is true and mSid is non-zero, whichever event arrives
 * last. Login events and onResume re-apply the login-dependent visibility.
 */
package com.yy.mobile.ui.setting;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginStateType;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.AppConfig;
import com.yy.mobile.sdkwrapper.login.LoginProtocolApi;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.notify.NotifyManager;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.OkCancelDialogConfigurator;
import com.yy.mobile.ui.utils.dialog.OkCancelListener;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.ui.widget.switchbutton.Switch;
import com.yy.mobile.util.AppVersionUtil;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.util.pref.PreferenceManager2;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.garvato.core.BaseEnv;
import com.garvato.core.CoreEvent;
import com.garvato.core.auth.AuthCoreImpl;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.UrlConfig;
import com.garvato.core.foundation.FoundationCore;
import com.garvato.core.foundation.BdLocation;
import com.garvato.core.live.livedata.LocationInfo;
import com.garvato.core.mobilelive.IMobileLiveLinkClient;
import com.garvato.core.mobilelive.MobileLiveRequestBuilder;
import com.garvato.core.mobilelive.MobileLiveUiHost;
import com.garvato.core.media.MediaCore;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.playtogether.IPlayTogetherClient;
import com.garvato.core.playtogether.PlayTogetherApi;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.IProfileClient;
import com.garvato.core.profile.ProfileService;
import com.garvato.core.setting.ISettingClient;
import com.garvato.core.setting.SettingClientImpl;
import com.garvato.core.setting.SettingCore;
import com.garvato.core.statistic.StatisticClient;

public class SettingActivity extends BaseActivity {
    /**
     * Pages for the play-together server settings entry; the test page is chosen only when the
     * environment's service setting is Test.
     */
    private static final String WEBPAGE_PAYONE_SETTING_TEST = "https://webtest.liveapp.example/livePlay/server-set.html";
    private static final String WEBPAGE_PAYONE_SETTING_PRO = "https://web.liveapp.example/livePlay/server-set.html";

    /**
     * Preference key for the chat-invisible switch; written by mChatInvisibleSwithOnChangelistener
     * and read with a default of false in initChatInvisible.
     */
    public static final String PRE_INVISIBLE_LOGIN_SETTING = "PRE_INVISIBLE_LOGIN_SETTING";
    private SimpleTitleBar mTitleBar;

    private ViewGroup mItemGroup;
    private ViewGroup mSafeCenter;
    private ViewGroup mToMarket;
    private ViewGroup mToRemoveBindChannel;
    private ViewGroup mAddSettingGroup;// 添加好友验证
    private TextView mChannelIdText;

    View mVRSettingView;
    View msgLayout;
    View blackListLayout;
    /**
     * Channel id passed to the VR settings page under the key "sid"; it stays 0 until
     * onGetChannelIdByUidRsp or onRequestProfile sets it, and 0 keeps the VR entry hidden.
     */
    private long mSid;

    /**
     * Location sent with the anchor auth request; starts as an empty LocationInfo and is replaced
     * only when handlerLocationInfo gets through its copy without an exception.
     */
    private LocationInfo mLocaltionInfo = new LocationInfo();
    /**
     * Result of the anchor simple-auth request; one of the two conditions for showing the VR
     * entry.
     */
    private boolean mVRAuthSuccess = false;

    private DialogManager mDialog;

    private Switch switchHuya, switchFps;
    public static final String PRE_SETTING_JUMP_TO_HUYA = "PRE_SETTING_JUMP_TO_HUYA";
    public static final String PRE_SETTING_JUMP_TO_HUYA_DIALOG = "PRE_SETTING_JUMP_TO_HUYA_DIALOG";

    private LinearLayout playTogetherSetting;
    private LinearLayout playTogetherOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // The init calls look up and configure views of activity_setting, so they must follow
        // setContentView.
        initTitleBar();
        initFriendSettingItems();
        initMediaHardwareDecode();
        initLiveHardwareEncoder();
        initItems();
        initChatInvisible();
        initBottomViews();
        initSafeCenter();
        initToMarket();
        initToRemoveBindChannel();
        initToVRSetting();
        initToPlayTogetherSetting();
        initToPlayTogetherOrder();

        findViewById(R.id.msg_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationUtils.toMsgNotice(getContext());
            }
        });
        findViewById(R.id.blacklist__validate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CoreManager2.getCore(StatisticClient.class).sendEventStatistic(LoginUtil.getCurrentUserId(),
                        "51407", "0001");
            }
        });
        // Kept in fields so onResume and onLoginSucceed can toggle them; they are assigned here,
        // before onResume first runs.
        msgLayout = findViewById(R.id.msgLayout);
        blackListLayout = findViewById(R.id.ll_blacklist_setting);

        // User settings are requested only for a logged-in account with a positive id.
        if (LoginUtil.isLogined() && LoginUtil.getCurrentUserId() > 0) {
            CoreManager2.getCore(SettingCore.class).requestUserSetting(LoginUtil.getCurrentUserId());
        }

    }

    /**
     * Wires the VR entry and starts the anchor auth check whose reply arrives in
     * onGetAnchorSimpleAuthForVrSetting; visibility is left to that handler and
     * onGetChannelIdByUidRsp.
     */
    private void initToVRSetting() {
        mVRSettingView = findViewById(R.id.to_vr_setting);
        mVRSettingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // mSid is read at click time, so the page receives whatever channel id the latest
                // event stored, or 0.
                bundle.putLong("sid", mSid);
                NavigationUtils.toVRSettingActivity(getContext(), bundle);
                // 添加统计数据
                CoreManager2.getCore(StatisticClient.class).sendEventStatistic(LoginUtil.getCurrentUserId(),
                        "51407", "0002");
            }
        });

        SettingClientImpl settingClient = (SettingClientImpl) CoreManager
                .getCore(SettingCore.class);
        // Uses the cached location; handlerLocationInfo copies it into mLocaltionInfo before the
        // request is built, and a null cache leaves the empty default in place.
        BdLocation bdLocation = CoreManager.getCore(FoundationCore.class).
                getCurLocationCache();
        handlerLocationInfo(bdLocation);
        settingClient.anchorSimpleAuth(new MobileLiveRequestBuilder(mLocaltionInfo, null, null, null));

    }

    /**
     * 一起玩设置入口
     */
    private void initToPlayTogetherSetting(){
        playTogetherSetting = (LinearLayout) findViewById(R.id.ll_to_play_together_setting);
        playTogetherSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any service setting other than Test selects the production page.
                String url = BaseEnv.instance().getSvcSetting() == BaseEnv.SvcSetting.Test
                        ? WEBPAGE_PAYONE_SETTING_TEST
                        : WEBPAGE_PAYONE_SETTING_PRO;
                NavigationUtils.toJSSupportedWebView(SettingActivity.this, url);
            }
        });
        // When the play-together API is absent the entry keeps its layout-defined visibility;
        // otherwise it shows only if the feature is enabled and the user is logged in.
        if(CoreApiManager.getInstance().getApi(PlayTogetherApi.class) != null){
            playTogetherSetting.setVisibility(CoreApiManager.getInstance().getApi(PlayTogetherApi.class)
                    .isPlayTogetherEnabled() && isLogined() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 一起玩我的订单入口
     */
    private void initToPlayTogetherOrder(){
        playTogetherOrder = (LinearLayout) findViewById(R.id.ll_to_play_together_order);
        playTogetherOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/playtogether/MyOrderListActivity").navigation(getContext());
            }
        });
        // Same visibility rule as the play-together settings entry.
        if(CoreApiManager.getInstance().getApi(PlayTogetherApi.class) != null){
            playTogetherOrder.setVisibility(CoreApiManager.getInstance().getApi(PlayTogetherApi.class)
                    .isPlayTogetherEnabled() && isLogined() ? View.VISIBLE : View.GONE);
        }
    }

    @CoreEvent(coreClientClass = IPlayTogetherClient.class)
    public void onPluginActivated(){
        // Guards against the event arriving before onCreate assigned both entries; when it passes,
        // both entries are shown without the login check used during setup.
        if(playTogetherSetting != null && playTogetherOrder != null) {
            playTogetherSetting.setVisibility(View.VISIBLE);
            playTogetherOrder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Converts a BdLocation into mLocaltionInfo, building a display address from province, city
     * and district. Any exception is caught and logged, and since mLocaltionInfo is assigned only
     * near the end, a failure leaves its previous value in place.
     */
    private void handlerLocationInfo(BdLocation bdLocation) {
        if (bdLocation == null) {
            LogFacade.warn(this, "BDLocation null ");
        } else {
            try {
                LocationInfo locationInfo = new LocationInfo();
                locationInfo.addr = bdLocation.addr;
                locationInfo.country = bdLocation.country;
                locationInfo.province = bdLocation.province;
                locationInfo.city = bdLocation.city;
                locationInfo.district = bdLocation.district;
                locationInfo.street = bdLocation.street;
                locationInfo.latitude = bdLocation.latitude;
                locationInfo.longitude = bdLocation.longitude;
                locationInfo.isValidLatLongitude = true;

                String province = locationInfo.province;
                String city = locationInfo.city;
                // When province is null or empty, addr keeps the raw bdLocation.addr copied above.
                if (locationInfo.province != null
                        && locationInfo.province.length() > 0) {
                    // For cities matching the three listed names the district is kept: with
                    // province P, city C and district D the address is "P D" when P equals C,
                    // otherwise "P C D".
                    if (locationInfo.city != null
                            && (locationInfo.city.contains("广州")
                            || locationInfo.city.contains("上海") || locationInfo.city
                            .contains("北京"))) {
                        if (bdLocation.province.equals(bdLocation.city)) {
                            locationInfo.addr = bdLocation.province + " "
                                    + bdLocation.district;
                        } else {
                            locationInfo.addr = bdLocation.province + " "
                                    + bdLocation.city + " " + bdLocation.district;
                        }
                    } else {
                        // Other cities drop the district: "C" when P equals C, otherwise "P C".
                        if (bdLocation.province.equals(bdLocation.city)) {
                            locationInfo.addr = bdLocation.city;
                        } else {
                            locationInfo.addr = bdLocation.province + " " + bdLocation.city;
                        }

                    }
                }
                // Replaces the true set above with the validity the foundation core derives from
                // the location type.
                locationInfo.isValidLatLongitude = CoreManager3.getCore(FoundationCore.class).isLocationValid(bdLocation.type);
                LogFacade.info(this, "locationInfo : " + locationInfo.toString());
                LogFacade.info(this, "time : " + bdLocation.timeStr + " error code : "
                        + bdLocation.type);

                mLocaltionInfo = locationInfo;
                // The location type is also kept as the error code, and locationType is fixed at
                // 1.
                mLocaltionInfo.errorCode = bdLocation.type;
                mLocaltionInfo.locationType = 1;

                // A null or empty address falls back to the localized default string.
                if (mLocaltionInfo.addr == null || (mLocaltionInfo.addr.length() <= 0)) {
                    mLocaltionInfo.addr = getString(R.string.mobile_live_local_default);
                }

            } catch (Throwable ex){
                LogFacade.error(this, ex);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on every resume so these sections follow the current login state each time
        // the screen returns to the foreground.
        if (isLogined()) {
            msgLayout.setVisibility(View.VISIBLE);
            blackListLayout.setVisibility(View.VISIBLE);
        } else {
            msgLayout.setVisibility(View.GONE);
            blackListLayout.setVisibility(View.GONE);
        }
    }

    private void initTitleBar() {
        mTitleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        mTitleBar.setTitlte(getString(R.string.str_setting));
        mTitleBar.setLeftImageBtn(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 添加好友验证相关条目
     */
    public void initFriendSettingItems() {
        mAddSettingGroup = (ViewGroup) findViewById(R.id.ll_add_friend_setting);

        mAddSettingGroup.findViewById(R.id.friend_validate).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NavigationUtils.toAddFriendSetting(getContext());
                    }
                });

        // Visibility is set once from the login state; onLoginSucceed does not revisit this group.
        if (LoginUtil.isLogined()) {
            mAddSettingGroup.setVisibility(View.VISIBLE);
        } else {
            mAddSettingGroup.setVisibility(View.GONE);
        }
    }

    /**
     * 视频硬件解码器开关
     */
    private void initMediaHardwareDecode() {
        View view = findViewById(R.id.ll_setting_hardware_decode);
        // The hardware decode row appears only when isRecharging reports true; then
        // setRechargeOn(false) is called, the switch starts from isFirstRecharge, and MediaCore is
        // set to the same value so decoding matches the switch before any user change.
        if (!CoreManager3.getCore(MobileLiveUiHost.class).isRecharging()) {
            view.setVisibility(View.GONE);
        } else {
            CoreManager3.getCore(MobileLiveUiHost.class).setRechargeOn(false);
            view.setVisibility(View.VISIBLE);
            Switch switchs = (Switch) findViewById(R.id.switch_setting_media_hardware_decode);
            switchs.setChecked(CoreManager3.getCore(MobileLiveUiHost.class).isFirstRecharge());
            // Attached after setChecked, so the initial value is not delivered to this listener.
            switchs.setOnCheckedChangeListener(mHardwareDecodeSwitchOnChangeListener);
            CoreManager.getCore(MediaCore.class).setHardwareDecode(CoreManager3.getCore(MobileLiveUiHost.class).isFirstRecharge());
        }
    }


    private CompoundButton.OnCheckedChangeListener mChatInvisibleSwithOnChangelistener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Both branches store the checked value under PRE_INVISIBLE_LOGIN_SETTING.
            if (isChecked) {
                PreferenceManager2.instance().putBoolean(PRE_INVISIBLE_LOGIN_SETTING,
                        true);
            } else {
                PreferenceManager2.instance().putBoolean(PRE_INVISIBLE_LOGIN_SETTING,
                        false);
            }
        }
    };

    private void initChatInvisible() {
        View view = findViewById(R.id.ll_setting_chat_invisible);
        // The chat-invisible row is offered only while logged out, restoring its saved state, or
        // false if nothing was saved.
        if (LoginUtil.isLogined()) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            Switch switchs = (Switch) findViewById(R.id.switch_setting_chat_invisible);
            switchs.setChecked(PreferenceManager2.instance().getBoolean(
                    PRE_INVISIBLE_LOGIN_SETTING, false));
            switchs.setOnCheckedChangeListener(mChatInvisibleSwithOnChangelistener);
        }
    }

    private CompoundButton.OnCheckedChangeListener mHardwareDecodeSwitchOnChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Applies the choice to MediaCore at once, persists it under its preference key, and
            // sends a statistic event whose last code tells on from off.
            CoreManager.getCore(MediaCore.class).setHardwareDecode(isChecked);
            PreferenceManager2.instance().
                    putBoolean("PREF_SETTING_MEDIA_HARDWARE_DECODE_V4", isChecked);
            CoreManager2.getCore(StatisticClient.class).sendEventStatistic(LoginUtil.getCurrentUserId(),
                    "1402", isChecked ? "0001" : "0002");
        }
    };

    /**
     * 硬件编码器开关
     */
    private void initLiveHardwareEncoder() {
        View view = findViewById(R.id.ll_setting_live_hardware_encoder);
        // The encoder row is hidden when MediaCore reports no hardware encoder support; otherwise
        // the switch mirrors and writes MediaCore's enabled flag directly, with no preference
        // write here.
        if (!CoreManager.getCore(MediaCore.class).isHardwareEncoderSupported()) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            Switch switchs = (Switch) findViewById(R.id.switch_setting_live_hardware_encoder);
            switchs.setChecked(CoreManager.getCore(MediaCore.class).isHardwareEncoderEnabled());
            switchs.setOnCheckedChangeListener(mHardwareEncoderSwitchOnChangeListener);
        }
    }

    private CompoundButton.OnCheckedChangeListener mHardwareEncoderSwitchOnChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            CoreManager.getCore(MediaCore.class).setHardwareEncoderEnabled(isChecked);
        }
    };

    private void initItems() {
        // Rows are appended in display order: an environment row only in debuggable builds, then
        // clear cache, about and contact.
        mItemGroup = (ViewGroup) findViewById(R.id.ll_item_container);

        View curItem = null;
        if (AppConfig.getInstance().isDebuggable()) {
            curItem = addMiddleNewItem(mItemGroup);
            setItemView(curItem, "环境设置", true, true, // 环境设置选择(测试使用)
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(SettingActivity.this,
                                    EnvSettingActivity.class);
                            startActivity(intent);
                        }
                    });
        }

        curItem = addMiddleNewItem(mItemGroup);
        setItemView(curItem, getString(R.string.str_clean_cache), true, true,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clearing runs only after the user confirms; success comes back through
                        // onCleanCacheSuccess, which shows a toast.
                        DialogLinkManager dialog = getDialog();
                        dialog.showCustomDialog(new OkCancelDialogConfigurator(
                                        getString(R.string.str_clean_cache_confirm), true,
                                        new OkCancelListener() {

                                            @Override
                                            public void onCancel() {

                                            }

                                            @Override
                                            public void onOk() {
                                                CoreManager.getCore(SettingCore.class)
                                                        .clearCache();
                                            }
                                        }
                                )
                        );
                    }
                });

        curItem = addMiddleNewItem(mItemGroup);
        // The about row reuses its iv_arrow view, looked up as a TextView, to show the version
        // name after a localized prefix.
        TextView aboutVersionStr = (TextView) curItem.findViewById(R.id.iv_arrow);
        AppVersionUtil.VersionInfo versionInfo = AppVersionUtil.getVersion(getContext());
        aboutVersionStr.setText(getString(R.string.str_about_version_str_prefix)
                + versionInfo.getVersionName(this));
        setItemView(curItem, getString(R.string.str_about), true, true,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NavigationUtils.toAbout(SettingActivity.this);
                    }
                }
        );

        curItem = addMiddleNewItem(mItemGroup);
        // The last row passes false for hasDivider, which hides its iv_arrow view.
        setItemView(curItem, getString(R.string.str_contact_us), true, false,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigationUtils.toJSSupportedWebView(SettingActivity.this, CONTACT_US_URL);
                    }
                }
        );

    }

    /**
     * 初始化安全中心
     */
    private void initSafeCenter() {
        mSafeCenter = (ViewGroup) findViewById(R.id.ll_safe_center);
        mSafeCenter.findViewById(R.id.safe_center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationUtils.toSafeCenterActivity(getContext());
            }
        });
    }

    private void initToMarket() {
        mToMarket = (ViewGroup) findViewById(R.id.ll_to_market);
        mToMarket.findViewById(R.id.to_market).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationUtils.toAppMarket(getContext());
            }
        });
    }

    /**
     * 初始化解绑
     */
    private void initToRemoveBindChannel() {
        mToRemoveBindChannel = (ViewGroup) findViewById(R.id.ll_to_remove_bind_channel);
        mChannelIdText = (TextView) findViewById(R.id.tv_play_channel);
        mToRemoveBindChannel.findViewById(R.id.to_remove_bind_channel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationUtils.toJSSupportedWebView((BaseActivity) getContext(), UrlConfig.REMOVE_BIND_CHANNEL_URL);
            }
        });

        mToRemoveBindChannel.findViewById(R.id.to_lianmai_permissions).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationUtils.toJSSupportedWebView((BaseActivity) getContext(), UrlConfig.LIANMAI_PERMISSIONS_URL);
            }
        });

        // The channel section, including the channel id text, is shown only to logged-in users.
        if (LoginUtil.isLogined()) {
            mToRemoveBindChannel.setVisibility(View.VISIBLE);
        } else {
            mToRemoveBindChannel.setVisibility(View.GONE);
        }
        // The profile reply arrives in onRequestProfile, which fills mChannelIdText and mSid.
        if (LoginUtil.hasValidAccount()) {
            CoreManager.getCore(ProfileService.class).requestProfile(LoginUtil.getCurrentUserId());
        }
    }

    /**
     * Called from onCreate and again on login events, so the logout row's text and visibility
     * follow the login state; setOnClickListener replaces the earlier listener rather than adding
     * another.
     */
    private void initBottomViews() {
        TextView tv = (TextView) findViewById(R.id.tv_logout);
        if(LoginUtil.isLogined()) {
            tv.setText("退出登录");
            tv.setVisibility(View.VISIBLE);
        }
        else
        {
            tv.setVisibility(View.GONE);
        }

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a valid account the click asks for confirmation before logging out; without
                // one it opens the login screen.
                if (LoginUtil.hasValidAccount()) {
                    DialogLinkManager dialog = getDialog();
                    dialog.showCustomDialog(new OkCancelDialogConfigurator(
                                    getString(R.string.str_logout_confirm), true,
                                    new OkCancelListener() {

                                        @Override
                                        public void onCancel() {

                                        }

                                        @Override
                                        public void onOk() {
                                            // Both the statistic and clearCredit read the current
                                            // user id before cancelLogin runs.
                                            CoreManager2.getCore(StatisticClient.class).sendEventStatistic(LoginUtil.getCurrentUserId(),
                                                    "51402", "0001" );
                                            LoginProtocolApi authClient = LoginProtocolApi.Holder.getInstance();
                                            authClient.clearCredit(LoginUtil.getCurrentUserId());
                                            AuthCoreImpl.get().cancelLogin();
                                            // After logout the notification whose id NotifyManager
                                            // holds is cancelled and the clear-message broadcast
                                            // is sent before the screen closes.
                                            NotificationManager notificationManager = (NotificationManager)
                                                    getSystemService(NOTIFICATION_SERVICE);
                                            notificationManager.cancel(NotifyManager.instance().notifyId.get());
                                            sendBroadcast(new Intent(
                                                    "com.duowan.mobile.CLEAR_IM_MSG"));
                                            finish();
                                        }
                                    }
                            )
                    );
                } else {
                    NavigationUtils.toLogin(SettingActivity.this, true, false);
                }
            }
        });
    }

    /**
     * Inflates a row with no parent and appends it, so the container supplies default layout
     * params and the row root's layout_ attributes are not applied.
     */
    private View addMiddleNewItem(ViewGroup viewGroup) {
        View view = getLayoutInflater().inflate(R.layout.layout_setting_item, null);
        viewGroup.addView(view);
        return view;
    }

    /**
     * Configures a row built by addMiddleNewItem: a null listener or title leaves that part as
     * inflated, and the two flags switch the iv_arrow and divider views between VISIBLE and GONE.
     */
    private void setItemView(View view, String title, boolean hasDivider, boolean hasIcon, View.OnClickListener l) {
        if (l != null) {
            view.setOnClickListener(l);
        }

        if (title != null) {
            TextView titleTv = (TextView) view.findViewById(R.id.tv_title);
            titleTv.setText(title);
        }

        if (hasDivider) {
            View dividerView = view.findViewById(R.id.iv_arrow);
            dividerView.setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.iv_arrow).setVisibility(View.GONE);
        }

        if (hasIcon) {
            view.findViewById(R.id.divider).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.divider).setVisibility(View.GONE);
        }
    }

    @CoreEvent(coreClientClass = ISettingClient.class)
    public void onCleanCacheSuccess() {
        Toast.makeText(this, R.string.str_clean_cache_success, Toast.LENGTH_LONG).show();
    }

    private DialogLinkManager getDialog() {
        return getDialogLinkManager();
    }

    @Override
    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLoginSucceed(long uid) {
        // Rebuilds the logout row and applies the same message and blacklist visibility rule as
        // onResume.
        initBottomViews();
        if (isLogined()) {
            msgLayout.setVisibility(View.VISIBLE);
            blackListLayout.setVisibility(View.VISIBLE);
        } else {
            msgLayout.setVisibility(View.GONE);
            blackListLayout.setVisibility(View.GONE);
        }
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLoginStateChange(LoginStateType type){
        // A general login state change refreshes only the logout row.
        initBottomViews();
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onModifyPwdKickOff() {
        finish();
    }

    @CoreEvent(coreClientClass = IMobileLiveLinkClient.class)
    public void onGetChannelIdByUidRsp(int rescode, long cid, long shortCid) {
        LogFacade.info("SettingActivity", "onGetChannelIdByUidRsp, cid:"
                + cid + ", shortCid:" + shortCid);
        // The channel id and VR visibility are updated before the validity and network checks, so
        // they change even when the text update below is skipped.
        mSid = cid;
        mVRSettingView.setVisibility(mVRAuthSuccess
                && mSid != 0 ? View.VISIBLE : View.GONE);

        if (!checkActivityValid() || !checkNetToast()) return;

        // Text is set only for rescode 0 and prefers the short id when non-zero; for example cid
        // 12345 with shortCid 0 shows "12345".
        if (mChannelIdText != null && mChannelIdText != null && rescode == 0) {
            mChannelIdText.setText(String.valueOf(shortCid != 0 ? shortCid : cid));
        }

    }

    @CoreEvent(coreClientClass = IProfileClient.class)
    public void onRequestProfile(EntUserInfo entUserInfo) {
        if (entUserInfo != null) {
            // Only userType 1 profiles supply a channel id; any other type just passes the uid to
            // MobileLiveCore.setLastId.
            if (entUserInfo.userType == 1) {
                if (mChannelIdText != null) {
                    // The text and mSid use different priorities: text prefers roomId, roomIdLong,
                    // topId, then subId, while mSid prefers topId, subId, roomId, then roomIdLong.
                    // With roomId 500 and topId 800 the text shows 500 and mSid becomes 800.
                    if (entUserInfo.roomId > 0) {
                        mChannelIdText.setText(String.valueOf(entUserInfo.roomId));
                    } else if (entUserInfo.roomIdLong > 0) {
                        mChannelIdText.setText(String.valueOf(entUserInfo.roomIdLong));
                    } else if (entUserInfo.topId > 0) {
                        mChannelIdText.setText(String.valueOf(entUserInfo.topId));
                    } else if (entUserInfo.subId > 0) {
                        mChannelIdText.setText(String.valueOf(entUserInfo.subId));
                    } else {
                        // No positive id of any kind: the uid goes to setLastId and the text is
                        // left unchanged.
                        CoreManager2.getCore(MobileLiveCore.class).setLastId(entUserInfo.uid);
                    }
                }
                // mSid is updated here without recomputing the VR entry's visibility; that happens
                // only in the two VR-related handlers.
                if (entUserInfo.topId > 0 || entUserInfo.subId > 0) {
                    if (entUserInfo.topId > 0) {
                        mSid = entUserInfo.topId;
                    } else {
                        mSid = entUserInfo.subId;
                    }
                } else if (entUserInfo.roomId > 0) {
                    mSid = entUserInfo.roomId;
                } else if (entUserInfo.roomIdLong > 0) {
                    mSid = entUserInfo.roomIdLong;
                } else {
                    CoreManager2.getCore(MobileLiveCore.class).setLastId(entUserInfo.uid);
                }
            } else {
                CoreManager2.getCore(MobileLiveCore.class).setLastId(entUserInfo.uid);
            }
        }
    }


    @CoreEvent(coreClientClass = ISettingClient.class)
    public void onGetAnchorSimpleAuthForVrSetting(boolean success) {
        // Stores the auth result and recomputes visibility with the current mSid; the null check
        // guards against the view not yet being assigned.
        mVRAuthSuccess = success;
        if (mVRSettingView != null) {
            mVRSettingView.setVisibility(mVRAuthSuccess
                    && mSid != 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Contact page opened by the last row that initItems adds.
     */
    private static final String CONTACT_US_URL = "https://act.liveapp.example/act/alpha/contact.html";
}
