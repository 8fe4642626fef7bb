/*
 * Shows a room lure message, either text or audio, with its remaining time and watched/clicked
 * counts, or else a no-content panel. show with arguments fills the tip and picks a panel, and for
 * content initLureMsg starts a one-second countdown and lays out the text or audio view. Tapping
 * the audio area downloads the file through AudioManager and plays it with the OutletClient
 * player, toggling a play animation, with a one-second cool-down between taps. onEnd resets
 * playback when the player finishes. onDetachedFromWindow stops the countdown, the cool-down,
 * pending download callbacks and playback, and restores the mic/speaker state that was muted for
 * audio messages.
 */
package com.duowan.makefriends.room;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.animplayer.effect.Effect;
import com.duowan.makefriends.animplayer.effect.EffectBuilder;
import com.duowan.makefriends.animplayer.effect.TimeGear;
import com.duowan.makefriends.common.AudioManager;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.room.model.PluginModel;
import com.duowan.makefriends.room.model.RoomNightTeaseSettings;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.norletix.video.EncodedDataListener;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;
import com.bratevik.outlet.OutletClient;

import nativemap.java.Types;

public class RoomShowLureDialog extends Dialog implements EncodedDataListener {

    /**
     * Serves both as the cool-down length and as the step by which the cool-down ticker counts
     * down.
     */
    private static final int PLAY_BNT_COLDTIME_MS = 1000;
    static final String TAG = "RoomShowLureDialog";
    Context context;
    View closeView;
    View showLureContent;
    View showLureNoContent;
    TextView showLureTextContent;
    TextView showLureSoundDuration;
    View showLureSoundContent;
    View showLureSoundPlay;
    TextView showLureTime;
    TextView showLureBrowseInfo;
    TextView txtTip;
    View noContentBtn;
    TextView noContentTip;

    Runnable countDownRunnable;
    /**
     * Set before the download starts, so a second tap during the download takes the stop branch.
     */
    boolean voicePlaying = false;
    Effect showLureSoundPlayEffect;
    AudioManager.DownloadInfo audioDownInfo;

    /**
     * Remaining seconds of the countdown, kept at zero or above.
     */
    long countDownS = 0;
    Types.SNightTeaseMsg nightTeaseMsg;
    Runnable runnablePlayColdTime;
    /**
     * Milliseconds left in the tap cool-down; while it is above zero, taps on the audio area are
     * rejected.
     */
    int mPlayColdTime = 0;
    CommonModel mCommonModel;

    /**
     * The context must be an Activity, because show() casts it to check isFinishing.
     */
    public RoomShowLureDialog(Context context) {
        super(context, R.style.ww_style_transparent_bg_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        mCommonModel = VLApplication.instance().getModel(CommonModel.class);
        this.context = context;
        this.setContentView(R.layout.ww_room_show_lure);
        initUI();
    }
    private void initUI() {
        txtTip = (TextView) findViewById(R.id.show_lure_tip);
        closeView = findViewById(R.id.show_lure_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        initContentUI();
        initNoContentUI();

        // Must run after closeView is found, since it loads the close icon into that view.
        fitNightTeaseSettings();
    }

    private void fitNightTeaseSettings() {
        RoomNightTeaseSettings settings = PluginModel.getInstance().getNightTeaseSettings();
        if (settings != null) {
            View parent = findViewById(R.id.show_lure_layout);
            Image.loadViewBg(settings.bgUrl, parent);
            Image.loadViewBg(settings.closeIcon, closeView);
        }
    }

    private void initNoContentUI() {
        showLureNoContent = findViewById(R.id.show_lure_no_content);

        noContentTip = (TextView) showLureNoContent.findViewById(R.id.show_lure_no_content_tip);
        noContentTip.setText(Html.fromHtml(context.getString(R.string.ww_room_lure_no_content_tip)));


        noContentBtn = showLureNoContent.findViewById(R.id.show_lure_no_content_btn);
        noContentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void initContentUI() {
        showLureContent = findViewById(R.id.show_lure_content);
        showLureTime = (TextView) showLureContent.findViewById(R.id.show_lure_time);
        showLureTextContent = (TextView) showLureContent.findViewById(R.id.show_lure_text_content);

        showLureSoundContent = showLureContent.findViewById(R.id.show_lure_sound_content);
        showLureSoundDuration = (TextView) showLureContent.findViewById(R.id.show_lure_sound_duration);
        showLureSoundContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing when no message has been set or its audio URL is empty.
                if(nightTeaseMsg != null && !FP.empty(nightTeaseMsg.audioUrl)) {
                    if (isPlayInColdTime()) {
                        Toast.makeText(context, R.string.ww_room_lure_record_too_freq, Toast.LENGTH_SHORT).show();
                    } else {
                        // Every accepted tap restarts the cool-down, whether it starts or stops
                        // playback.
                        startPlayColdTime();
                        if (!voicePlaying) {
                            voicePlaying = true;
                            playVoiceAnimate();
                            audioDownInfo = new AudioManager.DownloadInfo();
                            audioDownInfo.audioUrl = nightTeaseMsg.audioUrl;
                            // Main-thread callbacks let the listener touch the animation views
                            // directly.
                            audioDownInfo.isCallbackInMainThread = true;
                            audioDownInfo.onFileDownloadListener = new AudioManager.OnFileDownloadListener() {
                                @Override
                                public void onFileDownloadSuccess(String filePath) {
                                    Log.d(TAG, "download record file success:" + filePath);
                                    playAudio(filePath);
                                }
                                @Override
                                public void onFileDownloadFailed() {
                                    LogFacade.error(RoomShowLureDialog.this, "down load record file fail");
                                    // The check covers the user having stopped playback before the
                                    // download failed.
                                    if (voicePlaying) {
                                        voicePlaying = false;
                                        stopVoiceAnimate();
                                    }
                                }
                            };
                            AudioManager.getInstance().getAudioFile(audioDownInfo);
                        } else {
                            // Removing callbacks keeps a still-running download from later calling
                            // playAudio after the user stopped.
                            AudioManager.getInstance().removeCallbacks();
                            voicePlaying = false;
                            stopVoiceAnimate();
                            stopPlayAudio();
                        }
                    }
                }
            }
        });

        showLureSoundPlay = showLureContent.findViewById(R.id.show_lure_sound_play);

        showLureBrowseInfo = (TextView) showLureContent.findViewById(R.id.show_lure_browse_info);
    }

    private void playAudio(final String path) {
        // Playback is posted to the main handler, so startPlay always runs on the main thread.
        VLApplication.instance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                OutletClient.getInstance().getPlayer().startPlay(path);
            }
        });
    }

    private void stopPlayAudio() {
        OutletClient.getInstance().getPlayer().stopPlay();
    }

    private void startPlayColdTime() {
        // Trace: the counter is set to 1000, and the tick after 1000 ms subtracts 1000, which
        // leaves 0, so nothing is reposted and taps are allowed again.
        mPlayColdTime = PLAY_BNT_COLDTIME_MS;
        if(runnablePlayColdTime == null) {
            runnablePlayColdTime = new Runnable() {
                @Override
                public void run() {
                    mPlayColdTime -= PLAY_BNT_COLDTIME_MS;
                    if (mPlayColdTime > 0) {
                        MakeFriendsApplication.instance().getMainHandler().postDelayed(this, PLAY_BNT_COLDTIME_MS);
                    }
                }
            };
        }
        // Any pending tick is removed first, so only one tick is ever queued.
        stopPlayColdTimeTime();
        MakeFriendsApplication.instance().getMainHandler().postDelayed(runnablePlayColdTime, PLAY_BNT_COLDTIME_MS);
    }

    private boolean isPlayInColdTime() {
        return mPlayColdTime > 0;
    }

    private void stopPlayColdTimeTime() {
        if(runnablePlayColdTime != null) {
            MakeFriendsApplication.instance().getMainHandler().removeCallbacks(runnablePlayColdTime);
        }
    }

    @Override
    public void show() {
        // Showing is skipped once the activity is finishing, because the dialog window needs a
        // live activity.
        if(context != null && !((Activity)context).isFinishing()) {
            super.show();
        }
    }

    public void show(boolean hasContent, String userName, String freqStr, String tipStr, Types.SNightTeaseMsg nightTeaseMsg, Runnable timeOutRunnable) {
        // A non-empty tipStr replaces the default tip built from userName and freqStr.
        if(TextUtils.isEmpty(tipStr)) {
            txtTip.setText(Html.fromHtml(context.getString(R.string.ww_room_lure_open_tip, userName, freqStr)));
        } else {
            txtTip.setText(tipStr);
        }

        if(!hasContent) {
            showLureContent.setVisibility(View.GONE);
            showLureNoContent.setVisibility(View.VISIBLE);
        } else {
            showLureContent.setVisibility(View.VISIBLE);
            showLureNoContent.setVisibility(View.GONE);

            // Only the content path starts the countdown; the no-content panel shows without a
            // timer.
            initLureMsg(nightTeaseMsg, timeOutRunnable);

        }

        show();
    }

    private void initLureMsg(Types.SNightTeaseMsg nightTeaseMsg, Runnable timeOutRunnable) {
        if(nightTeaseMsg != null) {
            startCountDown(nightTeaseMsg.remainTime, timeOutRunnable);

            this.nightTeaseMsg = nightTeaseMsg;
            showLureBrowseInfo.setText(Html.fromHtml(context.getString(R.string.ww_room_lure_browser, nightTeaseMsg.watchedCount,nightTeaseMsg.clickedCount)));

            if (nightTeaseMsg.msgType == Types.TNightTeaseMsgType.ENightTeaseMsgTypeAudio) {
                // Mic/speaker state is muted only for audio messages; onDetachedFromWindow
                // restores it under the same type check.
                mCommonModel.muteMicSpakerState();
                showLureTextContent.setVisibility(View.GONE);
                showLureSoundContent.setVisibility(View.VISIBLE);
                showLureSoundPlay.setVisibility(View.VISIBLE);
                showLureSoundDuration.setVisibility(View.VISIBLE);
                // The trailing double quote marks the duration in seconds.
                showLureSoundDuration.setText(nightTeaseMsg.mediaTime + "\"");
                float maxWidth = context.getResources().getDimension(R.dimen.ww_lure_sound_content_max_width);
                float minWidth = context.getResources().getDimension(R.dimen.ww_lure_sound_content_min_width);
                // Width grows linearly over 60 seconds: 30 s gives minWidth + 0.5 × (maxWidth −
                // minWidth). The value is not clamped, so anything over 60 s is wider than
                // maxWidth.
                double targetSize = nightTeaseMsg.mediaTime/60.0;
                int targetWidth = (int)(minWidth + targetSize*(maxWidth - minWidth));
                ViewGroup.LayoutParams params = showLureSoundContent.getLayoutParams();
                if(params != null) {
                    params.width = targetWidth;
                    showLureSoundContent.setLayoutParams(params);
                }
            } else {
                showLureTextContent.setVisibility(View.VISIBLE);
                showLureSoundContent.setVisibility(View.GONE);
                showLureSoundPlay.setVisibility(View.GONE);
                showLureSoundDuration.setVisibility(View.GONE);
                showLureTextContent.setText(nightTeaseMsg.msgText);
            }
        }
    }

    private void startCountDown(long remainTime, final Runnable timeOutRunnable) {
        // A negative remaining time becomes 0; the display shows 00:00 and timeOutRunnable runs on
        // the first tick, one second later.
        countDownS = remainTime;
        countDownS = Math.max(0, countDownS);
        if (countDownRunnable == null) {
            // The runnable is created once and keeps the timeOutRunnable from the first call;
            // later calls reuse it with that first callback.
            countDownRunnable = new Runnable() {
                @Override
                public void run() {
                    countDownS --;
                    countDownS = Math.max(0, countDownS);
                    // Example: 125 seconds shows as "02:05".
                    showLureTime.setText(String.format("%02d:%02d", countDownS/60, countDownS%60));
                    if (countDownS > 0) {
                        VLScheduler.instance.getHandler(0).postDelayed(countDownRunnable, 1000L);
                    } else if (timeOutRunnable != null) {
                        timeOutRunnable.run();
                    }
                }
            };
        }
        showLureTime.setText(String.format("%02d:%02d", countDownS/60, countDownS%60));
        VLScheduler.instance.getHandler(0).postDelayed(countDownRunnable, 1000L);
    }

    private void stopCountDown() {
        VLScheduler.instance.getHandler(0).removeCallbacks(countDownRunnable);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The observer is registered only while attached and removed in onDetachedFromWindow.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    public void onDetachedFromWindow() {
        stopCountDown();
        // Clearing download callbacks and stopping the player here keeps a late download or a
        // running clip from playing after the dialog is gone.
        AudioManager.getInstance().removeCallbacks();
        stopPlayAudio();
        if(nightTeaseMsg != null && nightTeaseMsg.msgType == Types.TNightTeaseMsgType.ENightTeaseMsgTypeAudio) {
            mCommonModel.restoreMicSpakerState();
        }
        stopPlayColdTimeTime();
        NotificationCenter.INSTANCE.removeObserver(this);
        super.onDetachedFromWindow();
    }

    public void playVoiceAnimate() {
        if (showLureSoundPlayEffect == null) {
            // The effect is built once and holds the play view weakly.
            showLureSoundPlayEffect = EffectBuilder.getInstance().createEffect(showLureSoundPlay.getResources(), R.raw.ww_effect_room_lure_voice_play, null);
            showLureSoundPlayEffect.setWeakView(showLureSoundPlay);
        }

        TimeGear.getInstance().addEffect(showLureSoundPlayEffect, true);
    }

    public void stopVoiceAnimate() {
        if (showLureSoundPlayEffect != null) {
            TimeGear.getInstance().removeEffect(showLureSoundPlayEffect);
        }
    }


    /**
     * Encoded data from the player is ignored; only the end of playback is acted on.
     */
    @Override
    public void onData(int dataType, byte[] datas) {

    }

    @Override
    public void onEnd() {
        // The reset runs through VLScheduler on queue 0, the same queue the countdown uses, not on
        // the thread that called onEnd.
        VLScheduler.instance.run(0, new VLBlock() {
            @Override
            protected void process(boolean isTimeout) {
                // The check makes an end after a manual stop do nothing.
                if (voicePlaying) {
                    voicePlaying = false;
                    stopVoiceAnimate();
                    stopPlayAudio();
                }
            }
        });
    }
}
