/*
 * Binds night-tease messages into list rows, showing either text or a clickable voice bubble, and
 * plays one voice clip at a time. convert fills each row from the message and the sender's cached
 * base info, then marks the message read. A bubble click stops whatever is playing and, unless
 * that same clip was the one playing, downloads the clip through AudioManager and plays it via the
 * media interface; onEnd reports that playback finished. The play-state fields are shared by these
 * paths, and each notifyDataSetChanged rebinds the rows so the bubble animations follow that
 * state. The constructor calls resetInitState, which delays clicks and registers an observer, and
 * destroy undoes both.
 */
package com.duowan.makefriends.room;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.AudioManager;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.adapter.listviewbase.CommonAdapter;
import com.duowan.makefriends.common.ui.adapter.listviewbase.ViewHolder;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.scheduler.SafeDispatchHandler;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.norletix.video.EncodedDataListener;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.bratevik.outlet.OutletClient;

import java.util.List;

import nativemap.java.SmallRoomPlayModel;
import nativemap.java.Types;

public class NightTeaseListAdapter extends CommonAdapter<Types.SNightTeaseMsg> implements EncodedDataListener {
    public static final int AUDIO_MIN_SECOND = 3;
    public static final int AUDIO_MAX_SECOND = 60;
    public static final int MSG_ID_INVALID = -1;

    /**
     * Replaced in the constructor by SmallRoomPlayModel.getMsgExpireTime(), and used in convert to
     * turn a message's remaining time into its elapsed time.
     */
    private long mNightTeaseTotalTime = 60 * 1000;
    /**
     * Set when a clip is requested, and cleared by stopPlayAudio or by onEnd. Rebinding reads it
     * to decide whether the current row's animation runs.
     */
    private boolean mIsAudioPlaying = false;
    /**
     * Set through isRemoving(). While true, bubble clicks are ignored and playback callbacks skip
     * notifyDataSetChanged.
     */
    private boolean mIsRemoving = false;
    /**
     * Message whose clip was requested last. The download callback compares against it to drop
     * stale results, and convert uses it to restart the animation on rebind.
     */
    private long mCurrentPlayMsgId = MSG_ID_INVALID;
    /**
     * Kept in step with mCurrentPlayMsgId by initAndPlayAudio and resetPlayMsgId. The click
     * handler reads it to tell a second tap on the same bubble from a tap on another one.
     */
    private long mLastPlayMsgId = MSG_ID_INVALID;
    private static final int MUTE_MIC_SPAKER_INIT_TIME_MILLS = 1000;
    private AudioManager mAudioManager;
    /**
     * Schedules mInitRunnable on the main looper, so mInitDone flips on the UI thread.
     */
    private Handler mMainHandler = new SafeDispatchHandler(Looper.getMainLooper());
    /**
     * Stays false for MUTE_MIC_SPAKER_INIT_TIME_MILLS (1000 ms) after each resetInitState, and
     * bubble clicks do nothing during that time.
     */
    private boolean mInitDone = false;
    private Runnable mInitRunnable = new Runnable(){
        @Override
        public void run() {
            mInitDone = true;
        }
    };

    public NightTeaseListAdapter(Context context, List<Types.SNightTeaseMsg> datas, int layout) {
        super(context, datas, layout);
        mNightTeaseTotalTime = SmallRoomPlayModel.getMsgExpireTime();
        mAudioManager = AudioManager.getInstance();
        // Starts the click delay and adds this adapter as a NotificationCenter observer; destroy
        // must be called later to remove both.
        resetInitState();
    }

    @Override
    public void convert(ViewHolder holder, final Types.SNightTeaseMsg nightTeaseMsg) {
        // Applied on every bind so that a recycled row always fills the list width and wraps its
        // height.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        holder.getConvertView().setLayoutParams(lp);

        // May be null. The name and click listener are then cleared, and the portrait URL falls
        // back to "".
        final Types.SPersonBaseInfo personBaseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(nightTeaseMsg.masterUid);
        if (personBaseInfo != null) {
            holder.setText(R.id.item_tempter_list_user_name, personBaseInfo.nickname);
            setUserNameColor((TextView) holder.getView(R.id.item_tempter_list_user_name), personBaseInfo.sex);
            holder.setOnClickListener(R.id.item_tempter_list_img, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PersonInfoActivity.navigateFrom(mContext, personBaseInfo.uid);
                }
            });
        } else {
            holder.setText(R.id.item_tempter_list_user_name, "");
            holder.setOnClickListener(R.id.item_tempter_list_img, (View.OnClickListener) null);
        }

        ImageView userLogo = (ImageView) holder.getView(R.id.item_tempter_list_user_logo);
        Image.loadPortrait(portraitUrl(personBaseInfo), userLogo);

        ImageView hotIcon = (ImageView) holder.getView(R.id.item_tempter_list_hot_img);
        setHotImg(hotIcon, nightTeaseMsg.clickedCount);

        TextView timeText = (TextView) holder.getView(R.id.item_tempter_list_publish_time);
        // Elapsed time is the expiry span minus the time left, e.g. a span of 3600 with 3555
        // remaining gives 45.
        long timeSecond = mNightTeaseTotalTime - nightTeaseMsg.remainTime;
        setPublishTime(timeText, timeSecond);

        setContentType(holder, nightTeaseMsg);

        holder.setOnClickListener(R.id.item_tempter_list_room_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsLogic.getInstance().reportEvent("v3_9_click_night_page_item");
                // Stops the clip and clears both message ids before leaving, so nothing keeps
                // playing behind the room screen.
                stopAudioWhenExit();
                RoomChatActivity.navigateFrom(mContext,
                        nightTeaseMsg.roomId, personBaseInfo == null ? "" : personBaseInfo.portrait, Types.TPlayType.EPlayTypeNight);
            }
        });

        // Runs on every bind, including rebinds triggered by notifyDataSetChanged during playback.
        SmallRoomPlayModel.markMsgAsRead(nightTeaseMsg.msgId);
    }

    /**
     * Female senders get their own color; every other TSex value falls to the primary color.
     */
    private void setUserNameColor(TextView view, Types.TSex sex) {
        if (view != null) {
            switch (sex) {
                case EFemale:
                    view.setTextColor(mContext.getResources().getColor(R.color.ww_tempter_list_femail_name));
                    break;
                default:
                    view.setTextColor(mContext.getResources().getColor(R.color.ww_primary_color));
                    break;
            }
        }
    }

    private void setHotImg(ImageView view, long clickCount) {
        if (view != null) {
            // GONE rather than INVISIBLE, so rows with no clicks take no space for the icon.
            view.setVisibility(clickCount > 0 ? View.VISIBLE : View.GONE);
        }
    }

    private void setPublishTime(TextView view, long timeSeconds) {
        if (view != null) {
            // A negative elapsed value leaves the view's existing text as it is.
            if (timeSeconds >= 0) {
                // Zero is shown as 1 so the label never reads zero.
                if (timeSeconds == 0) {
                    timeSeconds = 1;
                }
                // Whole minutes, remainder dropped: 59 gives 0 and uses the seconds string with
                // "59", while 125 gives 2 and uses the minutes string with "2".
                long minutes = timeSeconds/60;
                String text = "";
                if (minutes == 0) {
                    String temp = "" + timeSeconds;
                    text = String.format(mContext.getResources().getString(R.string.ww_night_tempter_list_publish_time_seconds), temp);
                } else {
                    String temp = "" + minutes;
                    text = String.format(mContext.getResources().getString(R.string.ww_night_tempter_list_publish_time_minutes), temp);
                }
                view.setText(text);
            }
        }
    }

    private void setContentType(ViewHolder holder, final Types.SNightTeaseMsg nightTeaseMsg) {
        final TextView audio = (TextView) holder.getView(R.id.item_tempter_list_audio_bg);
        final ImageView audioTagImg = (ImageView) holder.getView(R.id.item_tempter_list_audio);
        TextView audioTime = (TextView) holder.getView(R.id.item_tempter_list_audio_time);
        TextView text = (TextView) holder.getView(R.id.item_tempter_list_content);

        if (nightTeaseMsg.msgType == Types.TNightTeaseMsgType.ENightTeaseMsgTypeAudio) {
            // 显示音频
            audio.setVisibility(View.VISIBLE);
            audio.setClickable(true);
            audioTagImg.setVisibility(View.VISIBLE);
            audioTime.setVisibility(View.VISIBLE);
            text.setVisibility(View.GONE);

            int width = caculateAudioWidth(nightTeaseMsg.mediaTime);
            width = Math.min(width, AUDIO_MAX_WIDTH);
            audio.setWidth(DimensionUtil.dipToPx(width));

            String temp = "" + nightTeaseMsg.mediaTime;
            String timeStr = String.format(mContext.getResources().getString(R.string.ww_night_tempter_list_audio_time), temp);
            audioTime.setText(timeStr);

            // The drawable is set once per view and kept when the view is recycled; the cast below
            // relies on it being an AnimationDrawable.
            if (audioTagImg.getDrawable() == null) {
                audioTagImg.setImageResource(R.drawable.ww_anim_audio_play);
            }
            final AnimationDrawable animationDrawable = (AnimationDrawable) audioTagImg.getDrawable();
            animationDrawable.setOneShot(false);
            // A recycled view may still carry another message's running animation, so it is
            // rewound before this message's state is applied.
            resetAudioAnimation(animationDrawable);
            resetAudioPlay(nightTeaseMsg, animationDrawable);
            if (nightTeaseMsg.msgId == mCurrentPlayMsgId && mIsAudioPlaying) {
                animationDrawable.start();
            }

            audio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIsRemoving || !mInitDone) {
                        return;
                    }
                    // Captured before stopPlayAudio clears the flag, because the toggle decision
                    // below needs the state from before the tap.
                    boolean isPlaying = mIsAudioPlaying;

                    if (animationDrawable.isRunning()) {
                        resetAudioAnimation(animationDrawable);
                    }
                    stopPlayAudio();
                    // The clip is played unless this same message was the last one and was still
                    // playing, so a second tap on a playing bubble only stops it.
                    if ((mLastPlayMsgId != nightTeaseMsg.msgId) || ((mLastPlayMsgId == nightTeaseMsg.msgId) && (!isPlaying))) {
                        initAndPlayAudio(nightTeaseMsg, animationDrawable);
                    }
                }
            });
            // Clips shorter than 3 or longer than 60 seconds get width 0. setOnClickListener makes
            // a view clickable, so disabling it has to come after the listener is set.
            if (width == 0) {
                audio.setClickable(false);
            }

        } else {
            // 显示文字
            audio.setVisibility(View.GONE);
            audioTagImg.setVisibility(View.GONE);
            audioTime.setVisibility(View.GONE);
            text.setVisibility(View.VISIBLE);
            text.setText(nightTeaseMsg.msgText);
        }
    }

    /**
     * Restarts the animation only when this row is the requested message and playback is still
     * flagged as active.
     */
    private void resetAudioPlay(Types.SNightTeaseMsg nightTeaseMsg, AnimationDrawable animationDrawable) {
        if (nightTeaseMsg.msgId == mCurrentPlayMsgId) {
            if (mIsAudioPlaying) {
                animationDrawable.start();
            }
        }
    }

    /**
     * The ids and flag are set before the download starts, so a stop or another click during the
     * download is seen by the callback.
     */
    private void initAndPlayAudio(final Types.SNightTeaseMsg nightTeaseMsg, final AnimationDrawable animationDrawable) {
        mCurrentPlayMsgId = nightTeaseMsg.msgId;
        mLastPlayMsgId = mCurrentPlayMsgId;
        mIsAudioPlaying = true;

        AudioManager.DownloadInfo downloadInfo = new AudioManager.DownloadInfo();
        downloadInfo.audioUrl = nightTeaseMsg.audioUrl;
        // Asks AudioManager to call back on the main thread, so the adapter and the animation are
        // touched from the UI thread.
        downloadInfo.isCallbackInMainThread = true;
        downloadInfo.onFileDownloadListener = new AudioManager.OnFileDownloadListener() {
            @Override
            public void onFileDownloadSuccess(String filePath) {
                // Another message was chosen while this file was downloading.
                if (mCurrentPlayMsgId != nightTeaseMsg.msgId) {
                    return;
                }
                // The user stopped playback, or another path cleared the flag, while the file was
                // still downloading.
                if (!mIsAudioPlaying) {
                    // 用户调用停止
                    resetAudioAnimation(animationDrawable);
                    stopPlayAudio();
                    return;
                }
                playAudio(filePath);
                mIsAudioPlaying = true;
                animationDrawable.start();
                if (!mIsRemoving) {
                    // Rebinds the rows so the playing row's animation matches the new state even
                    // if its view was recycled.
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFileDownloadFailed() {

            }
        };
        mAudioManager.getAudioFile(downloadInfo);
    }

    /**
     * Frame 0 is selected after stopping so that an idle bubble shows its resting image rather
     * than a frame from the middle of the animation.
     */
    private void resetAudioAnimation(AnimationDrawable animationDrawable) {
        if (animationDrawable != null) {
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
            animationDrawable.selectDrawable(0);
        }
    }

    private static final int AUDIO_MIN_WIDTH = 100;
    private static final int AUDIO_MAX_WIDTH = 160;
    /**
     * Maps clip length linearly onto 100 to 160 dp, returning 0 outside 3 to 60 seconds.
     */
    private int caculateAudioWidth(long seconds) {
        int result = 0;
        if (seconds >= AUDIO_MIN_SECOND && seconds <= AUDIO_MAX_SECOND) {
            // For 30 seconds: 100 + 60 × (30 − 3) / 57 ≈ 128.4, which the cast truncates to 128.
            // For 3 seconds the result is 100, and for 60 seconds it is 160.
            double res = AUDIO_MIN_WIDTH * 1.0d + (AUDIO_MAX_WIDTH - AUDIO_MIN_WIDTH) * 1.0d * (seconds - AUDIO_MIN_SECOND) / (AUDIO_MAX_SECOND - AUDIO_MIN_SECOND);
            result = (int)res;
        }

        return result;
    }

    private String portraitUrl(Types.SPersonBaseInfo info) {
        return info == null ? "" : info.portrait;
    }

    @Override
    public void onEnd() {
        // Called when the media interface finishes the clip. It clears the playing flag and
        // rebinds, so the next bind of that row rewinds its animation and does not restart it.
        VLBlock block = new VLBlock() {
            @Override
            protected void process(boolean arg0) {
                mIsAudioPlaying = false;
                if (!mIsRemoving) {
                    notifyDataSetChanged();
                }
            }
        };
        // Runs the block through VLScheduler with a zero argument instead of changing the adapter
        // directly from the callback.
        VLScheduler.instance.run(0, block);
    }

    @Override
    public void onData(int arg0, byte[] arg1) {
    }

    public void stopAudioWhenExit() {
        stopPlayAudio();
        resetPlayMsgId();
    }

    private void resetPlayMsgId() {
        mCurrentPlayMsgId = MSG_ID_INVALID;
        mLastPlayMsgId = MSG_ID_INVALID;
    }

    /**
     * Stops playback and clears the ids, then cancels the pending init runnable and removes the
     * observer that resetInitState added.
     */
    public void destroy() {
        stopAudioWhenExit();
        mAudioManager.removeCallbacks();
        resetPlayMsgId();
        mMainHandler.removeCallbacks(mInitRunnable);

        NotificationCenter.INSTANCE.removeObserver(this);
    }

    public void isRemoving(boolean flag) {
        mIsRemoving = flag;
    }

    public void closeCurrentAudio() {
        stopPlayAudio();
        resetPlayMsgId();
    }

    /**
     * Reports MSG_ID_INVALID when no data list is attached, otherwise whichever message was
     * requested last.
     */
    public long getCurrentAudioMsgId() {
        if (mDatas == null) {
            return MSG_ID_INVALID;
        }
        return mCurrentPlayMsgId;
    }

    private void playAudio(final String audioFilePath) {
        // Playback starts from a task posted to the application's main handler, so it begins after
        // the current main-thread work finishes.
        VLApplication.instance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                OutletClient.instance().getMediaInterface().playAudioFile(audioFilePath);
            }
        });
    }

    private void stopPlayAudio() {
        OutletClient.instance().getMediaInterface().stopAudioFile();
        // The flag is cleared at once, without waiting for onEnd.
        mIsAudioPlaying = false;
    }

    /**
     * Each call clears mInitDone, posts another delayed runnable and adds the observer again.
     */
    public void resetInitState() {
        mInitDone = false;
        mMainHandler.postDelayed(mInitRunnable, MUTE_MIC_SPAKER_INIT_TIME_MILLS);

        NotificationCenter.INSTANCE.addObserver(this);
    }
}
