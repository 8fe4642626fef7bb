/*
 * Launch screen that first blocks with an exit-only dialog when startup has crashed too often, and
 * finishes at once when an already running task is brought to front. Otherwise it shows a splash
 * picture, and after the first window draw it initialises the app, builds an advertisement view
 * from the cached config, checks the package and waits for urgent startup work. It then either
 * schedules a timed finish or finishes immediately. Flags set by the ad image loader decide
 * whether the ad is clickable. A click cancels the shared pending finish block and routes to a web
 * page or a room, and every exit path goes through startMainActivity.
 */
package com.duowan.makefriends.prelogin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.home.HomeActivity;
import com.duowan.makefriends.main.MainModel;
import com.duowan.makefriends.main.MyActivityManager;
import com.duowan.makefriends.main.StartupCrashModel;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.svgaPlayer.SvgaHelper;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.opensource.svgaplayer.SVGAImageView;
import com.yy.mobile.UrgentRun;
import com.yy.mobile.config.AppConfig;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.SmallSetupError;
import com.yy.mobile.rapidboot.RapidBootLoggers;
import com.yy.mobile.ui.utils.rest.NavRestHandler;
import com.yy.mobile.util.AppVersionUtil;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.util.pref.PreferenceManager2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import nativemap.java.Types;

public class SplashActivity extends MakeFriendsActivity {
	private static final String TAG = "SplashActivity";

	/**
	 * Preference key that startMainActivity overwrites with the current version name on every
	 * call.
	 */
	private static String SPLASH_FIRST_USE_VERSION = "splash_first_use_version";
	/**
	 * Seconds; it is multiplied by 1000 when the finish is scheduled.
	 */
	private static final int DEFAULT_ADVERTISEMENT_TIME  = 1; // 默认广告显示时长（秒）

	private SVGAImageView svgaImageView;
	private FrameLayout svgaContainer;
	private View splashLogo;
	private PreLoginModel mPreLoginModel = null;

	/**
	 * True when the cached config has an image URL.
	 */
	private boolean mIsAdvertise = false;
	private ImageView mADImageView;
	/**
	 * Set when the ad image load fails or is cancelled.
	 */
	private boolean mIsAdvertisePagerError = false;
	/**
	 * These load flags are read only once, in showAdvertisementDelay, so an image that loads later
	 * never becomes clickable.
	 */
	private boolean mIsAdvertiseLoaded = false;
	private PreLoginModel.AdvertisementConfig mShowConfig = null;
	private PreLoginModel.AdvertisementConfig mConfigOld= null;

	private Disposable mSmallSetupDisposable;
	/**
	 * Set by the plugin setup error event; it stops the post-startup step from navigating away.
	 */
	private boolean mPluginSetupError = false;

	/**
	 * Kept so an ad click can cancel the scheduled finish; it stays null when the splash finishes
	 * immediately.
	 */
	private Runnable mFinishBlock;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LogFacade.info(TAG, "[onCreate] data = " + getIntent().getData());
		setContentView(R.layout.ww_prelogin_splash_activity);
		// Both the confirm button and the back key kill the process, and none of the normal
		// startup below runs.
		if (StartupCrashModel.crashTooManyTimes()) {
			final MessageBox messageBox = new MessageBox(this);
			messageBox.setText(R.string.ww_main_crash_too_much);
			messageBox.setButtonText(R.string.ww_common_confirm, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					messageBox.hideMsgBox();
					Process.killProcess(Process.myPid());
				}
			});
			messageBox.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
						Process.killProcess(Process.myPid());
						return true;
					}
					return false;
				}
			});
			messageBox.showMsgBox();
		} else {
			if (getIntent() != null) {
				LogFacade.info(TAG, "splashActivity onCreate getIntent " + getIntent() +", getIntent.getData() "+getIntent().getData());
				NavRestHandler.getInstance().setUriFromOtherAppCache(getIntent().getData());
			}

			if (getIntent() != null) {
				// A brought-to-front launch means the app task already exists, so home is started
				// only when the intent carries a URI, and the splash never shows.
				if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) > 0) {
					if (getIntent().getData() != null) {
						startMainActivity();
					}
					finish();
					RapidBootLoggers.processLogger.stopTask("SplashActivity doInit");
					return;
				}
			}

			splashLogo = findViewById(R.id.splash_logo);
			// The logo is hidden for anonymous users.
			splashLogo.setVisibility(VLApplication.instance().getModel(PreLoginModel.class).isAnonymous() ? View.GONE : View.VISIBLE);
			// The rest of startup continues in afterFirstShowWindow once this picture has been
			// drawn.
			showSplashPicture();
		}
	}

	private void starSplashSvga() {
		svgaImageView = new SVGAImageView(this);
		svgaContainer = (FrameLayout)findViewById(R.id.svga_splash);
		FrameLayout.LayoutParams layp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		svgaContainer.addView(svgaImageView, layp);
		SvgaHelper.playSimpleSvga(svgaImageView, R.raw.ww_splash_anim, -1, "splash_svga_anim1");
	}

	private void showSplashPicture() {
		svgaContainer = (FrameLayout)findViewById(R.id.svga_splash);
		svgaContainer.setBackgroundResource(R.drawable.ww_splash_picture);
	}

	/**
	 * Only the logo is hidden when no SVGA view was created; the picture container is hidden only
	 * by a completed ad load.
	 */
	private void hideSplashInfo() {
		if (svgaContainer != null && svgaImageView != null) {
			svgaImageView.stopAnimation();
			svgaContainer.setVisibility(View.GONE);
		}
		if (splashLogo != null) {
			splashLogo.setVisibility(View.GONE);
		}
	}

	/**
	 * The ad view is built before the package check, so it is added even when the check fails; in
	 * that case only the dialog follows and there is no navigation.
	 */
	private void runSplash() {
		VLApplication.instance().init();
		initAdvertiseData();

		if (isPackageValid()) {
			initYySdk(new Runnable() {
				@Override
				public void run() {
					if (mPluginSetupError) {
						return;
					}
					showAdvertisementDelay();
				}
			});
		}
	}

	private boolean isPackageValid() {
		MakeFriendsApplication app = (MakeFriendsApplication)VLApplication.getApplication();
		int errorCode = MakeFriendsApplication.packageCheckError;
		if (errorCode != 0) { // 安装包校验失败，提示后结束进程
			final MessageBox messageBox = new MessageBox(this);
			// An error code of 1 selects the integrity message; any other nonzero code selects the
			// permission message.
			int msgId = errorCode == 1 ? R.string.ww_tip_package_not_integrity : R.string.ww_tip_package_no_permission_error;
			messageBox.setText(msgId);
			messageBox.setButtonText(R.string.ww_common_confirm, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					messageBox.hideMsgBox();
					Process.killProcess(Process.myPid());
				}
			});
			messageBox.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
						Process.killProcess(Process.myPid());
						return true;
					}
					return false;
				}
			});
			messageBox.showMsgBox();
			return false;
		}
		return true;
	}

	/**
	 * The error subscription is made before waiting, so a plugin failure during the urgent work is
	 * still caught. nextStep is posted to the UI thread either right away, if the work is done, or
	 * from its completion callback.
	 */
	private void initYySdk(final Runnable nextStep) {
		RapidBootLoggers.processLogger.startTask("SplashActivity initYySdk");

		// bind plugin error event
		mSmallSetupDisposable = EventBus.getInstance().observe(SmallSetupError.class)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<SmallSetupError>() {
					@Override
					public void accept(@NonNull SmallSetupError s) throws Exception {
						LogFacade.error(TAG, "small setup error, show no space dialog");
						mPluginSetupError = true;
						AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
						builder.setCancelable(false);
						builder.setMessage("存储空间不足，请清理后重试");
						builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								LogFacade.error(TAG, "no space dialog confirmed");
								MakeFriendsApplication.instance().exit();
							}
						});
						// When the activity is not resumed, no dialog appears, but the flag still
						// blocks navigation.
						if (getActivityState() == VLActivity.ActivityState.ActivityResumed) {
							builder.show();
						}
					}
				});

		RapidBootLoggers.processLogger.startTask("SplashActivity jump delay");
		if (UrgentRun.isDone()) {
			TaskScheduler.runOnUIThread(nextStep);
		} else {
			UrgentRun.ensureUrgentRunAsync(new UrgentRun.Callback() {
				@Override
				public void onRunFinished() {
					TaskScheduler.runOnUIThread(nextStep);
				}
			});
		}

		RapidBootLoggers.processLogger.stopTask("SplashActivity initYySdk");
	}

	/**
	 * Running setup here lets the splash picture appear before the heavier initialisation.
	 */
	@Override
	protected void afterFirstShowWindow() {
		RapidBootLoggers.processLogger.startTask("SplashActivity afterFirstShowWindow");
		LogFacade.info(TAG, "afterFirstShowWindow");
		super.afterFirstShowWindow();
		runSplash();
		RapidBootLoggers.processLogger.stopTask("SplashActivity afterFirstShowWindow");
	}

	private void finishSplash() {
		LogFacade.info("RapidBoot", "all process done. jump next Activity");
		// This prevents a second home screen when one is already in the stack.
		if (!VLApplication.instance().hasActivityInStack(HomeActivity.class)) {
			startMainActivity();
		}
		finish();
	}

	private void showAdvertisementDelay() {
		if (mIsAdvertise && !mIsAdvertisePagerError && mIsAdvertiseLoaded && mADImageView != null) {
			mADImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onAdImageViewClick();
				}
			});
		}

		// A valid cached ad delays the finish; e.g. a timeout of 3 schedules it after 3000 ms, and
		// a cached negative timeout has already been replaced by 1, giving 1000 ms.
		if (mShowConfig != null && mShowConfig.timeout >= 0 && !StringUtils.isNullOrEmpty(mShowConfig.imgUrl)) {
			mFinishBlock = new Runnable() {
				@Override
				public void run() {
					finishSplash();
				}
			};
			TaskScheduler.runOnUIThread(mFinishBlock, mShowConfig.timeout * 1000);
		} else {
			finishSplash();
		}
	}

	private void initAdvertiseData () {
		mPreLoginModel = getModel(PreLoginModel.class);
		mConfigOld = mPreLoginModel.getADConfigFromCache();
		if (mConfigOld != null) {
			mShowConfig = mConfigOld;
			if (mShowConfig.timeout < 0) {
				mShowConfig.timeout = DEFAULT_ADVERTISEMENT_TIME;
			}
			mIsAdvertise = !StringUtils.isNullOrEmpty(mShowConfig.imgUrl);
			if (mIsAdvertise) {
				initADImageView();
			}
		}
		// The fetched config is not read in this activity; only the cached config drives the
		// current launch.
		mPreLoginModel.getAdvertisementConfig(null);
	}

	private void initADImageView() {
		final FrameLayout rootLayout = (FrameLayout)findViewById(R.id.splash_root);
		mADImageView = new ImageView(this);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mADImageView.setLayoutParams(params);
		mADImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Index 0 makes the ad the first child, so it is drawn beneath the logo and picture
		// container.
		rootLayout.addView(mADImageView, 0);
		if (mShowConfig.imgUrl != null && mShowConfig.actionParams != null){
			// The show event is reported as soon as the view is built, before the image finishes
			// loading.
			WereWolfStatistics.reportSplashEvent(mShowConfig.imgUrl,"show",mShowConfig.actionParams);
		}
		Image.loadAdvertisement(mShowConfig.imgUrl, mADImageView, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				mIsAdvertisePagerError = true;
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				mIsAdvertiseLoaded = true;
				if (svgaContainer != null) {
					svgaContainer.setVisibility(View.GONE);
				}
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				mIsAdvertisePagerError = true;
			}
		});
		hideSplashInfo();
	}



	/**
	 * The home screen is started before the web page opens, so the page sits on top of home. The
	 * return value is ignored by the click listener.
	 */
	private boolean onAdImageViewClick() {
		LogFacade.info(TAG, "onAdImageViewClick");
		if (mShowConfig == null) {
			return false;
		}
		StatisticsLogic.getInstance().reportEvent("LaunchAD_Click");

		try {
			switch (mShowConfig.action) {
				case 1:
					// 只有一个参数  actionParam: url
					if (StringUtils.isNullOrEmpty(mShowConfig.actionParams)) {
						return false;
					}
					if (mShowConfig.imgUrl != null && mShowConfig.actionParams != null){
						WereWolfStatistics.reportSplashEvent(mShowConfig.imgUrl,"click",mShowConfig.actionParams);
					}
					// Cancelling the scheduled finish keeps finishSplash from starting home a
					// second time.
					TaskScheduler.removeUICallback(mFinishBlock);
					startMainActivity();
					WebActivity.navigateFrom(SplashActivity.this, mShowConfig.actionParams);
					finish();
					return true;
				case 2:
					// ActionParams里面是 vid, sid, ssid, 用逗号分隔
					if (StringUtils.isNullOrEmpty(mShowConfig.actionParams)) {
						return false;
					}
					// For example, "1,2,3" gives vid 1, sid 2 and ssid 3; "1,2" returns false, and
					// a non-numeric part throws and is caught below.
					String[] data = mShowConfig.actionParams.split(",");
					if (data.length != 3) {
						return false;
					}
					Types.SRoomId sRoomId = new Types.SRoomId();
					sRoomId.vid = Long.parseLong(data[0]);
					sRoomId.sid = Long.parseLong(data[1]);
					sRoomId.ssid = Long.parseLong(data[2]);
					getModel(MainModel.class).setmRoomIdFormSplashAD(sRoomId);
					TaskScheduler.removeUICallback(mFinishBlock);
					startMainActivity();
					finish();
					return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returning true consumes every key, including back, so the splash cannot be dismissed by the
	 * user.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 闪屏页屏蔽所有按键
		return true;
	}

	@Override
	public void onNewIntent(Intent intent) {
		LogFacade.info(TAG, "[onNewIntent] data = " + (intent == null ? "null" : intent.getData()));
		// Storing the new intent lets startMainActivity forward its extras.
		setIntent(intent);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// If the user leaves the app while the splash is still the top activity, the whole process
		// exits.
		exitWhileBackground();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (svgaImageView != null) {
			svgaImageView.stopAnimation();
			svgaImageView.setImageDrawable(null);
		}
		if (mSmallSetupDisposable != null) {
			mSmallSetupDisposable.dispose();
		}
	}

	private void exitWhileBackground() {
		LogFacade.info(TAG, "[exitWhileBackground] outer, isBackground: %b, topClass: %s",
				CommonUtils.isBackgroundRunning(), MyActivityManager.getInstance().getTopClass());
		if (CommonUtils.isBackgroundRunning() && MyActivityManager.getInstance().getTopClass() == SplashActivity.class) {
			LogFacade.info(TAG, "[exitWhileBackground] inner");
			getModel(CommonModel.class).exitProcess(this);
		}
	}

	public void startMainActivity() {
		boolean hasBeenKickoff = PreferenceManager2.getInstance().getBoolean("has_been_kickoff", false);

		// first use version =  current version
		try {
			String appVersion = AppVersionUtil.forContext(AppConfig.getInstance().getContext()).getVersionName();
			PreferenceManager2.getInstance().putString(SPLASH_FIRST_USE_VERSION, appVersion);
		} catch (Exception e) {
			LogFacade.error(TAG, "[startMainActivity] ex=" + e);
		}

		// Anonymous or kicked-off users take the anonymous-check route; otherwise the launch
		// intent's extras are copied onto a direct HomeActivity intent.
		if (VLApplication.instance().getModel(PreLoginModel.class).isAnonymous() || hasBeenKickoff) {
			HomeActivity.navigateForCheckAnonymous(SplashActivity.this);
		} else {
			Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
			Intent currIntent = getIntent();
			if (currIntent != null) {
				Bundle extras = currIntent.getExtras();
				if (extras != null) {
					LogFacade.info(TAG, "put extras to YYMainActivity intent");
					intent.putExtras(extras);
				}
			}
			startActivity(intent);
		}
	}
}
