/*
 * Runs the About screen: it shows the app version, a link to the license page, and an update
 * section driven by UpdateModel. initData reads the update state into view visibility in onCreate
 * and again on every onResume, so the first display runs it twice. Tapping the update button
 * starts the APK download, and the IDownloadApk callbacks then move the progress bar, report
 * failure, or install the APK when it completes. Tapping the slogan image ten times, each tap
 * within a second of the last, shows the market channel id in a toast.
 */
package com.duowan.makefriends.misc;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.scheduler.SafeDispatchHandler;
import com.duowan.makefriends.update.UpdateModel;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.mobile.util.log.LogFacade;

import downloader.DownloadJob;

public class AboutActivity extends MakeFriendsActivity implements View.OnClickListener,
        IDownload.IDownloadApk {

    public static final String TAG = "AboutActivity";

    /**
     * Number of quick slogan taps needed before the channel toast appears.
     */
    private static final int CLICK_TIME_NUM = 10;

    private MiscModel mMiscModel;
    private TextView mTextVersion;
    private TextView mProtocolTextView;
    private ImageView mSloganView;
    /**
     * Slogan taps counted so far; mClikcTimer sets it back to 0 after a one-second pause.
     */
    private int mClickCount = 0;
    private TextView mUpdateNow;
    private UpdateModel mUpdateModel;
    private DownLoadProgressView mUpdateProgress;
    private TextView mUpdateDesc;
    private float percent = 0;
    /**
     * Bound to the main looper, so the tap-count reset runs on the UI thread, the same thread that
     * updates mClickCount.
     */
    private Handler mHandler = new SafeDispatchHandler(Looper.getMainLooper());


    /**
     * Posted one second after each slogan tap that does not reach the limit. It only runs if no
     * further tap arrives first, because every tap removes it before posting it again.
     */
    private Runnable mClikcTimer = new Runnable() {
        @Override
        public void run() {
            mClickCount = 0;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMiscModel = getModel(MiscModel.class);
        setContentView(R.layout.ww_misc_activity_about);
        MFTitle mfTitle = (MFTitle) findViewById(R.id.mf_title);
        mfTitle.setTitle(R.string.ww_misc_about_page_title);
        mfTitle.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mUpdateModel = getModel(UpdateModel.class);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mTextVersion = (TextView) findViewById(R.id.misc_about_vesion);
        mSloganView = (ImageView) findViewById(R.id.about_slogan_img);
        mSloganView.setOnClickListener(this);
        mProtocolTextView = (TextView) findViewById(R.id.mics_about_protocol);
        mProtocolTextView.setText(Html.fromHtml("《<u>" + getString(R.string.ww_misc_about_page_protocol) + "</u>》"));
        mProtocolTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.navigateFrom(AboutActivity.this, "https://terms.example/license.html", R.string.prelogin_protocol);
            }
        });
        mUpdateNow = (TextView) findViewById(R.id.update_now);
        mUpdateProgress = (DownLoadProgressView) findViewById(R.id.update_progress);
        mUpdateDesc = (TextView) findViewById(R.id.update_desc);
    }

    private void initData() {
        String androidVersion = CommonModel.getAppVersion(this);
        // SNAPSHOT builds get a fixed suffix on the shown version; the logged version uses the
        // no-snapshot variant instead.
        if (androidVersion != null && androidVersion.endsWith("SNAPSHOT")) {
            androidVersion += "-4600";
        }
        mTextVersion.setText(androidVersion);
        LogFacade.info(TAG, "initData androidVersion: %s, versionCode: %s", CommonModel.getAppVersionNoSnapshot(), CommonModel.getAppCode(this));

        // The update button and description show only when a newer version exists and no download
        // is running; in every other case both are hidden.
        if (mUpdateModel != null && mUpdateModel.checkHasNewVersion()) {
            if (mUpdateModel != null && !mUpdateModel.isDownloadingApk()) {
                mUpdateNow.setVisibility(View.VISIBLE);
                mUpdateDesc.setVisibility(View.VISIBLE);
                mUpdateDesc.setText(String.format(getString(R.string.ww_about_update_desc), mUpdateModel.getVersionName()));
            } else {
                mUpdateNow.setVisibility(View.GONE);
                mUpdateDesc.setVisibility(View.GONE);
            }
        } else  {
            mUpdateNow.setVisibility(View.GONE);
            mUpdateDesc.setVisibility(View.GONE);
        }

        // While a download is running, the bar is filled from the model's stored percent, so
        // reopening or resuming the screen shows progress made elsewhere.
        if (mUpdateModel != null && mUpdateModel.isDownloadingApk()) {
            mUpdateProgress.setVisibility(View.VISIBLE);
            LogFacade.debug(TAG, "apk is download, current percent: %f", mUpdateModel.getCurrentPercent());
            mUpdateProgress.updateProgress(mUpdateModel.getCurrentPercent());

        } else {
            mUpdateProgress.setVisibility(View.GONE);
        }
    }

    private void initEvent() {
        mUpdateNow.setOnClickListener(this);
        mUpdateDesc.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.about_slogan_img:
                countTimeToast();
                break;
            case R.id.update_now:
                // The button is hidden and the bar shown before the download starts, so the same
                // button cannot be tapped twice.
                mUpdateNow.setVisibility(View.GONE);
                mUpdateProgress.setVisibility(View.VISIBLE);
                if (mUpdateModel != null) {
                    mUpdateModel.startDownloadApk();
                }
                WereWolfStatistics.reportAccountClickEvent("about_update");
                break;
            case R.id.update_desc:
                WereWolfStatistics.reportAccountClickEvent("about_updateinfo");
                UpdateDescDialog.showDialog(AboutActivity.this);
            // The update_desc case has no break and falls into default, which only breaks.
            default:
                break;
        }
    }

    private void countTimeToast() {
        // Every tap cancels the pending reset first. For example, nine quick taps followed by a
        // pause longer than one second bring the count back to 0, and the next tap starts again
        // from 1.
        mHandler.removeCallbacks(mClikcTimer);
        mClickCount++;
        if (mClickCount >= CLICK_TIME_NUM) {
            mClickCount = 0;
            MakeFriendsApplication application = (MakeFriendsApplication) MakeFriendsApplication.getApplication();
            ToastUtil.show("当前渠道：" + MakeFriendsApplication.getMarketChannelId());
        } else {
            mHandler.postDelayed(mClikcTimer, 1000);
        }
    }


    /**
     * Shared by onStart and onProgressChange: it hides the update button and shows the bar,
     * checking each view for null.
     */
    private void showUpdateProgress() {
        if (mUpdateNow != null) {
            mUpdateNow.setVisibility(View.GONE);
        }

        if (mUpdateProgress != null) {
            mUpdateProgress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onComplete(DownloadJob job) {
        ToastUtil.show(R.string.ww_update_success);
        // The description is also hidden because the new version is now downloaded; installation
        // is handed to UpdateModel.
        mUpdateProgress.setVisibility(View.GONE);
        mUpdateDesc.setVisibility(View.GONE);
        if (mUpdateModel != null) {
            mUpdateModel.install();
        }
    }

    @Override
    public void onError(DownloadJob job, int errorType, String errorInfo) {
        LogFacade.error(TAG, "download apk fail, errorType: %d, errorInfo: %s", errorType, errorInfo);
        ToastUtil.show(R.string.ww_update_fail);
    }

    @Override
    public void onProgressChange(DownloadJob job, long total, long current) {
        showUpdateProgress();
        // Float division of the two counts. For example, current 512 of total 2048 gives 0.25.
        // With total 0 the result is Infinity, which updateProgress clamps to 1, or NaN when
        // current is also 0, which draws a zero-width bar.
        float percent = (float) current / total;
        if (mUpdateProgress != null) {
            mUpdateProgress.updateProgress(percent);
        }
    }

    @Override
    public void onStart(DownloadJob job) {
        showUpdateProgress();
    }
}
