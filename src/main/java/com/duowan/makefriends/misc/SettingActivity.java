package com.duowan.makefriends.misc;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.common.SettingSwitch;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.misc.utils.DataClearManager;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.yy.androidlib.util.notification.NotificationCenter;

public class SettingActivity extends MakeFriendsActivity implements View.OnClickListener, DataClearManager.IFileSizeObserver {

    private MiscModel mMiscModel;
    private PreLoginModel mPreLoginModel;
    private TextView cacheSize;
    private LoadingTipBox mLoadingTip;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMiscModel = getModel(MiscModel.class);
        mPreLoginModel = getModel(PreLoginModel.class);
        setContentView(R.layout.misc_activity_setting);
        findViewById(R.id.miscSettingPageBntMsgNotice).setOnClickListener(this);
        findViewById(R.id.miscSettingPageBntBlackList).setOnClickListener(this);
        findViewById(R.id.miscSettingPageBntAbout).setOnClickListener(this);
        findViewById(R.id.miscSettingPageBntExitCurrentAccount).setOnClickListener(this);
        findViewById(R.id.rl_clear_data).setOnClickListener(this);
        cacheSize = (TextView) findViewById(R.id.tv_cache_size);

        MFTitle titleLayout = (MFTitle) findViewById(R.id.mf_title);
        titleLayout.setTitle(R.string.misc_setting_page_title, R.color.white);
        titleLayout.setLeftBtn(R.drawable.common_back_white_arrow, new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });

        SettingSwitch switchBottle = (SettingSwitch) findViewById(R.id.switch_setting_receive_bottle);
        switchBottle.setChecked(mMiscModel.isReceiveFeedBottleOn());
        switchBottle.setAnimateEnable(true);
        switchBottle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mMiscModel.switchReceiveFeedBottle(b);
            }
        });
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateCacheView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    private void updateCacheView() {
        String size = DataClearManager.getApplicationDataSize(getApplication());
        if (size != null) {
            cacheSize.setText(String.format("%s M", size));
        } else {
            cacheSize.setText(getString(R.string.calculating));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.miscSettingPageBntMsgNotice:
                StatisticsLogic.getInstance().reportEvent("v2_Notify_Setting");
                startActivity(NotificationActivity.class);
                break;
            case R.id.miscSettingPageBntBlackList:
                StatisticsLogic.getInstance().reportEvent("v2_Badpeople_Setting");
                startActivity(BlacklistActivity.class);
                break;
            case R.id.rl_clear_data:
                clearDataDialog();
                break;
            case R.id.miscSettingPageBntAbout:
                StatisticsLogic.getInstance().reportEvent("v2_About_Setting");
                startActivity(AboutActivity.class);
                break;
            case R.id.miscSettingPageBntExitCurrentAccount:
                StatisticsLogic.getInstance().reportEvent("v2_Logout_Setting");
                doLogout();
                break;
        }
    }

    private void clearDataDialog() {
        final MessageBox messageBox = new MessageBox(this);
        messageBox.setText(R.string.misc_setting_page_clear_cache_size);
        messageBox.showMsgBox();
        messageBox.setButtonText(R.string.common_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageBox.hideMsgBox();
                mLoadingTip = LoadingTipBox.showLoadingTipBox(SettingActivity.this, getString(R.string.common_deleting));
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        DataClearManager.cleanApplicationData(MakeFriendsApplication.instance().getApplicationContext());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mLoadingTip.hideDialog();
                                updateCacheView();
                            }
                        });
                    }
                }).start();
            }
        }, R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageBox.hideMsgBox();
            }
        });
    }


    private void doLogout() {
        showProgressDialog(null, "正在退出...", false);
        mPreLoginModel.logout();
        VLScheduler.instance.schedule(1000, 0, new VLBlock() {
            @Override protected void process(boolean canceled) {
                hideProgressDialog();
                getConcretApplication().finishAllActivities(null);
                startActivity(LoginActivity.class);
            }
        });
    }

    @Override public void calculateFinished() {
        updateCacheView();
    }
}
