/*
 * Lets the user write a text or record a voice message, then sends it to the room through
 * SmallRoomPlayModel. Text is sent directly. Voice is first written to a local file while the
 * record button is held, then uploaded through CommonModel, and the upload handler sends the
 * returned URL with the length in seconds. Static fields keep the last text, input mode, voice
 * file path and voice length across dialog instances. onDetachedFromWindow saves them,
 * onAttachedToWindow restores them and picks the mode, and a successful send or clearCache wipes
 * them. The sound button runs a small state machine: each recorder, player and tap callback moves
 * soundImgState and then calls updateUISound to redraw.
 */
package com.duowan.makefriends.room.voicepanel;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.ImeUtil;
import com.duowan.makefriends.common.util.StorageManager;
import com.duowan.makefriends.misc.utils.DataClearManager;
import com.duowan.makefriends.room.model.PluginModel;
import com.duowan.makefriends.room.model.RoomNightTeaseSettings;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLResHandler;
import com.duowan.makefriends.vl.VLScheduler;
import com.duowan.mobile.media.FileRecorder;
import com.norletix.video.EncodedDataListener;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;
import com.bratevik.outlet.OutletClient;

import java.io.File;
import java.lang.ref.WeakReference;

import nativemap.java.NativeMapModel;
import nativemap.java.SmallRoomPlayModel;
import nativemap.java.Types;
import nativemap.java.callback.SmallRoomPlayModelCallback;

/**
 * Implements the recommendation-text callback itself, so the "give one" button can pass `this` and
 * have the suggestion written into the edit box.
 */
public class RoomSendLureDialog extends Dialog implements EncodedDataListener, SmallRoomPlayModelCallback.SendQueryNightTeaseRecommandTextReqCallback {

    private static final String TAG = "RoomSendLureDialog";

    /**
     * Delete is a two-tap action: the first tap arms it (DELETE_CONFIRM, highlighted icon) and the
     * second deletes. Any touch on the sound layout in between disarms it.
     */
    static final int DELETE_INIT = 1;
    static final int DELETE_CONFIRM = 2;

    /**
     * Recording states: INIT goes to RECORDING on press and to STOPING on release. The recorder
     * event then sets FINISH or INIT. FINISH and PLAYING toggle on taps, and delete or a recorder
     * error returns to INIT.
     */
    static final int RECORD_INIT = 0;
    static final int RECORD_FINISH = 1;
    static final int RECORD_PLAYING = 2;
    static final int RECORD_RECORDING = 3;
    static final int RECORD_STOPING = 4;

    static final int TXT_INPUT = 1;
    static final int SOUND_INPUT = 2;

    public static final int MAX_RECORD_SECOND = 60;
    public static final int MIN_RECORD_SECOND = 3;

    /**
     * Voice length in milliseconds, shared by all instances so a kept recording still shows and
     * sends its length. It is shown and sent as whole seconds (ms / 1000).
     */
    private static long lastAduioRecordMs = 0;
    Context context;
    View contentView;

    TextView txtTip;
    View closeView;
    ImageView inputTypeImg;
    ImageView sendImg;
    LoadingTipBox mLoadingtipbox;

    int inputType = TXT_INPUT;

    View editLayout;

    // sound
    View lineView;
    View soundLayout;
    ImageView soundImg;
    TextView txtSoundTip;
    ImageView soundDeleteImg;
    ImageView animImg;
    /**
     * Saved on the press that starts recording, so cancelRecordClick can build its synthetic
     * cancel event from it.
     */
    MotionEvent mRecordDownEvent;

    int soundImgState = RECORD_INIT;
    int deleteState = DELETE_INIT;
    /**
     * The cool-down counters hold milliseconds left; a value above zero makes the matching button
     * refuse presses.
     */
    private static final int RECORD_BNT_COLDTIME_MS = 1000;
    private static final int PLAY_BNT_COLDTIME_MS = 1000;
    int mRecordColdTime = 0;
    int mPlayColdTime = 0;
    /**
     * A non-null path means a recording file belongs to the dialog. onAttachedToWindow uses that
     * to restore the FINISH state, and recordAudio reuses it instead of creating a new name.
     */
    private static String lastVoiceFilePath;
    /**
     * Wall-clock time at recording start, subtracted when the recorder reports the stop event to
     * get the length.
     */
    private long recordAudioStartTime = 0;

    /**
     * Held in a field because uploadFile receives only a WeakReference to it; without this strong
     * reference the handler could be collected before the upload answers.
     */
    VLResHandler mUploadAudioResHandler;
    String mVoiceUploadUrl;

    // txt
    View txtLayout;
    TextView txtNum;
    EditText txtLure;
    /**
     * Read from resources before initView runs; the counter shows this limit minus the current
     * length, so a limit of 50 with 12 characters shows 38.
     */
    int inputTxtLimit;
    private static String lastInputText;
    private static int lastInputType = TXT_INPUT;
    OnSendNightTeaseSuccessListener mOnSendNightTeaseSuccessListener;

    View giveOneBtn;// 推荐文案初始化

    /**
     * Read in onDetachedFromWindow. The success path sets it false before dismiss, so the cache it
     * just cleared is not refilled with the sent text.
     */
    boolean mCacheEditText = true; // 是否缓存本次输入, 成功发送后清空缓存


    CommonModel mCommonModel;

    /**
     * Called after a successful send, with the message object the server returned.
     */
    public interface OnSendNightTeaseSuccessListener {
        void onSendNightTeaseSuccess(Types.SNightTeaseMsg msg);
    }


    /**
     * updateUISound swaps these on soundImg: the touch listener (press to record) in INIT, the
     * click listener (play/stop) in FINISH.
     */
    View.OnClickListener soundImgClickListener;
    View.OnTouchListener soundImgTouchListener;
    /**
     * Created lazily on the first send and reused for every later send; it removes itself from
     * SmallRoomPlayModel when an answer arrives.
     */
    SmallRoomPlayModelCallback.SendNightTeaseMsgReqCallback mSendNightTeaseMsgReqCallback;


    /**
     * Context is kept for toasts and for the Activity check in show().
     */
    public RoomSendLureDialog(Context context, OnSendNightTeaseSuccessListener onSendNightTeaseSuccessListener) {
        super(context, R.style.ww_full_screen_dialog);
        this.context = context;
        mOnSendNightTeaseSuccessListener = onSendNightTeaseSuccessListener;
        mCommonModel = VLApplication.instance().getModel(CommonModel.class);
        setCancelable(true);
        // Must be read before initView, because initTxtEditLayout prints it in the counter.
        inputTxtLimit = context.getResources().getInteger(R.integer.ww_room_text_lure_size);
        // Set before initView so its findViewById calls can find the views.
        setContentView(R.layout.ww_room_send_lure);
        initView();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * initSendLayout runs before the text layout because restoring cached text fires the
     * TextWatcher, which enables or disables sendImg.
     */
    private void initView() {
        contentView = findViewById(R.id.send_lure_content);
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press above the top of the edit area is treated as a tap outside the panel and
                // closes the dialog; other touches pass through.
                if (event.getAction() == MotionEvent.ACTION_DOWN && event.getY() < editLayout.getTop()) {
                    dismiss();
                    return true;
                } else {
                    return false;
                }
            }
        });

        txtTip = (TextView) findViewById(R.id.send_lure_tip);

        closeView = findViewById(R.id.send_lure_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        editLayout = findViewById(R.id.send_lure_layout);
        initSendLayout();
        initSoundEditLayout();
        initTxtEditLayout();

        // Runs last so closeView is already bound when its background image is loaded.
        fitNightTeaseSettings();
    }

    /**
     * Skins the panel from plugin settings. With no settings the layout defaults stay.
     */
    private void fitNightTeaseSettings() {
        RoomNightTeaseSettings settings = PluginModel.getInstance().getNightTeaseSettings();
        if (settings != null) {
            // Color.parseColor throws on a malformed string; the catch keeps the default
            // background while the title and close icons still load.
            try {
                int bgColor = Color.parseColor(settings.bgColor);
                GradientDrawable bgDrawable = (GradientDrawable) (getContext().getResources().getDrawable(R.drawable.ww_bg_room_send_lure_content));
                bgDrawable.setColor(bgColor);
                findViewById(R.id.send_lure_inner_layout).setBackgroundDrawable(bgDrawable);
            } catch (Exception e) {
                // nothing
            }

            View title = findViewById(R.id.send_lure_title);
            Image.loadViewBg(settings.titleIcon, title);
            Image.loadViewBg(settings.closeIcon, closeView);
        }
    }


    /**
     * Switches to voice mode. Send is enabled only when a recording exists (FINISH or PLAYING),
     * the keyboard is hidden, and the mic/speaker state is muted. The text path and
     * onDetachedFromWindow restore that state.
     */
    private void onClickSoundType() {
        inputType = SOUND_INPUT;
        inputTypeImg.setImageResource(R.drawable.ww_room_lure_key_input);
        txtLayout.setVisibility(View.GONE);
        soundLayout.setVisibility(View.VISIBLE);
        lineView.setVisibility(View.VISIBLE);
        giveOneBtn.setVisibility(View.GONE);
        if (soundImgState == RECORD_FINISH || soundImgState == RECORD_PLAYING) {
            sendImg.setEnabled(true);
        } else {
            sendImg.setEnabled(false);
        }
        if (txtLure != null) {
            ImeUtil.hideIME(txtLure);
        }
        mCommonModel.muteMicSpakerState();
    }

    /**
     * Switches to text mode. Playback is stopped first so audio does not keep running behind the
     * text box.
     */
    private void onClickTextType() {
        inputType = TXT_INPUT;
        inputTypeImg.setImageResource(R.drawable.ww_room_lure_sound_input);
        txtLayout.setVisibility(View.VISIBLE);
        soundLayout.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
        giveOneBtn.setVisibility(View.VISIBLE);

        if (soundImgState == RECORD_PLAYING) {
            onClickStopPlaying();
        }
        // Same rule as the TextWatcher: any character enables send, and onClickSend later trims
        // and rejects whitespace-only text.
        if (txtLure.getText().toString().isEmpty()) {
            sendImg.setEnabled(false);
        } else {
            sendImg.setEnabled(true);
        }
        // Restores the mic/speaker state muted by onClickSoundType; this also runs on each attach
        // that lands in text mode.
        ImeUtil.showIME(txtLure);
        mCommonModel.restoreMicSpakerState();
    }

    private void initSendLayout() {
        lineView = findViewById(R.id.send_lure_line);
        inputTypeImg = (ImageView) findViewById(R.id.send_lure_input_type);
        inputTypeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (soundImgState != RECORD_RECORDING) { // 录音时不让更换
                    // Toggles between the two modes and reports the chosen mode as a statistics
                    // event.
                    if (inputType == TXT_INPUT) {
                        StatisticsLogic.getInstance().reportEvent("v3_9_click_sendbroadcast_input_voice");
                        onClickSoundType();
                    } else if (inputType == SOUND_INPUT) {
                        StatisticsLogic.getInstance().reportEvent("v3_9_click_sendbroadcast_input_text");
                        onClickTextType();
                    }
                }
            }
        });

        // The button is disabled while a request is in flight; sendQueryNightTeaseRecommandTextReq
        // re-enables it whatever the result, so requests never overlap.
        giveOneBtn = findViewById(R.id.text_give_one);
        giveOneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryNightTeaseRecommandText();
            }
        });

        sendImg = (ImageView) findViewById(R.id.send_lure_send);
        sendImg.setEnabled(false);
        sendImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSend();
            }
        });

    }

    /**
     * Callback for the automatic request made while the text layout is built. It fills only the
     * hint, is nulled once answered, and is removed on detach if still pending.
     */
    SmallRoomPlayModelCallback.SendQueryNightTeaseRecommandTextReqCallback recommandTextReqCallback;
    private void queryNightTeaseRecommandText() {
        giveOneBtn.setEnabled(false);
        SmallRoomPlayModel.sendQueryNightTeaseRecommandTextReq(this);
    }

    /**
     * Text goes straight to sendNightTeaseMsgReq, and voice goes through uploadAudioFile. Both
     * paths share one result callback and show the loading box afterwards.
     */
    private void onClickSend() {
        if (mSendNightTeaseMsgReqCallback == null) {
            mSendNightTeaseMsgReqCallback = new SmallRoomPlayModelCallback.SendNightTeaseMsgReqCallback() {
                @Override
                public void sendNightTeaseMsgReq(Types.TRoomResultType result, Types.SNightTeaseMsg info, long permissionExpired) {
                    SmallRoomPlayModel.removeCallback(this);
                    hideLoadingDialog();
                    // On success the static caches are cleared and mCacheEditText is dropped
                    // before dismiss, so the next dialog opens empty. Then the listener gets the
                    // server's message.
                    if (result == Types.TRoomResultType.kRoomResultTypeOk) {
                        mCacheEditText = false;
                        lastInputText = null;
                        lastVoiceFilePath = null;
                        lastAduioRecordMs = 0;
                        dismiss();
                        Toast.makeText(MakeFriendsApplication.getApplication(), R.string.ww_room_lure_send_success, Toast.LENGTH_LONG)
                                .show();
                        if (mOnSendNightTeaseSuccessListener != null) {
                            mOnSendNightTeaseSuccessListener.onSendNightTeaseSuccess(info);
                        }
                    }  else if (result == Types.TRoomResultType.kRoomResultTypeNightTeaseModeOff) {
                        Toast.makeText(context, R.string.ww_room_lure_send_fail2, Toast.LENGTH_LONG).show();
                    } else if (result == Types.TRoomResultType.kRoomResultTypePermissionDeny) {
                        // permissionExpired is passed as the format argument of the forbidden
                        // message.
                        Toast.makeText(context, getContext().getResources().getString(R.string.ww_room_lure_forbidden_toast, permissionExpired), Toast.LENGTH_LONG).show();
                    } else if (result == Types.TRoomResultType.kRoomResultTypeCensorWords) {
                        Toast.makeText(context, R.string.ww_common_sensitive_word_tips, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(context, R.string.ww_room_lure_send_fail, Toast.LENGTH_LONG).show();
                    }
                }
            };
        }
        if (inputType == TXT_INPUT) {
            // Whitespace-only text returns with a toast before the loading box is shown.
            String txt = txtLure.getText().toString().trim();
            if (txt.isEmpty()) {
                Toast.makeText(context, R.string.ww_person_input_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            // Text messages carry 0 as the length argument; voice messages carry seconds.
            SmallRoomPlayModel.sendNightTeaseMsgReq(Types.TNightTeaseMsgType.ENightTeaseMsgTypeText, txt, 0L, mSendNightTeaseMsgReqCallback);
        } else if (inputType == SOUND_INPUT) {
            // Nothing is sent here for voice: the upload handler sends the URL once the file is
            // stored.
            uploadAudioFile();
        }
        // Waits up to 3000 ms; the result callback hides the box earlier, and on timeout the
        // handler shows a network timeout toast.
        showLoadingDialog(R.string.ww_sending, 3000);
    }

    /**
     * The box is created on first use and reused, so repeated sends do not stack dialogs.
     */
    private void showLoadingDialog(int msgResId, int timeout) {
        if (mLoadingtipbox == null) {
            mLoadingtipbox = new LoadingTipBox(context);
        }
        mLoadingtipbox.setText(msgResId);
        mLoadingtipbox.showDialog(timeout, new VLResHandler() {
            @Override
            protected void handler(boolean timeout) {
                Toast.makeText(context, R.string.ww_room_web_time_out, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void hideLoadingDialog() {
        if (mLoadingtipbox != null) {
            mLoadingtipbox.hideDialog();
        }
    }

    /**
     * Redraws the sound panel for one state and, for FINISH and INIT, swaps the button's listeners
     * so the same view records in INIT and plays in FINISH.
     */
    private void updateUISound(int state) {
        if (state == RECORD_RECORDING) {
            soundImg.setImageDrawable(null);
            txtSoundTip.setVisibility(View.INVISIBLE);
            animImg.setVisibility(View.VISIBLE);
            // AnimationDrawable.start does nothing while already running, so it is stopped first
            // to restart the looped animation from its first frame.
            AnimationDrawable anim = (AnimationDrawable) animImg.getDrawable();
            if (anim.isRunning()) {
                anim.stop();
            }
            anim.setOneShot(false);
            anim.start();

            sendImg.setEnabled(false);
        } else if (state == RECORD_FINISH) {
            soundImg.setOnTouchListener(null);
            soundImg.setOnClickListener(soundImgClickListener);
            soundImg.setImageResource(R.drawable.ww_room_lure_play);
            txtSoundTip.setVisibility(View.VISIBLE);
            // Length in whole seconds, truncated: 4700 ms shows 4".
            txtSoundTip.setText((lastAduioRecordMs / 1000) + "\"");
            AnimationDrawable anim = (AnimationDrawable) animImg.getDrawable();
            anim.stop();
            animImg.setVisibility(View.GONE);
            soundDeleteImg.setVisibility(View.VISIBLE);
            sendImg.setEnabled(true);
        } else if (state == RECORD_INIT) {
            soundImg.setOnTouchListener(soundImgTouchListener);
            soundImg.setImageResource(R.drawable.ww_room_lure_record);
            soundImg.setOnClickListener(null);
            txtSoundTip.setVisibility(View.VISIBLE);
            txtSoundTip.setText(R.string.ww_room_text_lure_hint);
            AnimationDrawable anim = (AnimationDrawable) animImg.getDrawable();
            anim.stop();
            animImg.setVisibility(View.GONE);
            // Resets the delete icon to its unarmed look, matching the INIT state set by the
            // delete path.
            soundDeleteImg.setImageResource(R.drawable.ww_room_lure_delete);
            soundDeleteImg.setVisibility(View.GONE);
            sendImg.setEnabled(false);
        } else if ( state == RECORD_PLAYING) {
            soundImg.setImageResource(R.drawable.ww_room_lure_pause);
            txtSoundTip.setVisibility(View.INVISIBLE);
            animImg.setVisibility(View.VISIBLE);
            AnimationDrawable anim = (AnimationDrawable) animImg.getDrawable();
            if (anim.isRunning()) {
                anim.stop();
            }
            anim.setOneShot(false);
            anim.start();
        }
    }

    private void initSoundEditLayout() {
        soundLayout = findViewById(R.id.sound_lure_layout);
        // click out side
        soundLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the sound panel cancels an armed delete; returning false lets the
                // touch continue to the child views.
                if (deleteState  == DELETE_CONFIRM) {
                    deleteState = DELETE_INIT;
                    soundDeleteImg.setImageResource(R.drawable.ww_room_lure_delete);
                }
                return false;
            }
        });

        txtSoundTip = (TextView) soundLayout.findViewById(R.id.sound_lure_tip);

        animImg = (ImageView) soundLayout.findViewById(R.id.sound_lure_anim);
        animImg.setVisibility(View.GONE);


        soundImg = (ImageView) soundLayout.findViewById(R.id.sound_lure_btn);
        // Press-to-record handler. DOWN starts only from INIT and outside the cool-down. UP or
        // CANCEL during RECORDING moves to STOPING and stops the recorder; the final state comes
        // later from the recorder's event.
        soundImgTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (soundImgState == RECORD_RECORDING) {
                        Log.d(TAG, "用户主动停止录音");
                        soundImgState = RECORD_STOPING;
                        stopRecordAudio();
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    if (soundImgState == RECORD_INIT) {
                        if (!isRecordInColdTime()) {
                            startRecordColdTime();
                            StatisticsLogic.getInstance().reportEvent("v3_9_begin_recording");
                            Log.d(TAG, "开始录音");
                            soundImgState = RECORD_RECORDING;
                            mRecordDownEvent = event;
                            recordAudio();
                            updateUISound(RECORD_RECORDING);
                        }
                    } else {
                        // A press in any state other than INIT shows the too-frequent toast and
                        // starts nothing.
                        Toast.makeText(context, R.string.ww_room_lure_record_too_freq, Toast.LENGTH_SHORT).show();
                    }
                    // Returning true for DOWN keeps this view as the gesture target, so the
                    // matching UP or CANCEL reaches this listener.
                    return true;
                default:
                    return false;
                }
                return true;
            }
        };

        // Tap handler used after a recording exists. From FINISH it plays the file, and from
        // PLAYING it stops. Both directions share the one-second play cool-down.
        soundImgClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (soundImgState == RECORD_FINISH) {
                    if(!isPlayInColdTime()) {
                        // With no file path the tap does nothing and the state stays FINISH.
                        if (!FP.empty(lastVoiceFilePath)) {
                            startPlayColdTime();
                            soundImgState = RECORD_PLAYING;
                            playAudio();
                            Log.d(TAG, "play audio " + lastVoiceFilePath);
                            updateUISound(RECORD_PLAYING);
                        }
                    } else {
                        Toast.makeText(context, R.string.ww_room_lure_record_too_freq, Toast.LENGTH_SHORT).show();
                    }
                } else if (soundImgState == RECORD_PLAYING) {
                    if(!isPlayInColdTime()) {
                        startPlayColdTime();
                        onClickStopPlaying();
                    }  else {
                        Toast.makeText(context, R.string.ww_room_lure_record_too_freq, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        soundImg.setOnTouchListener(soundImgTouchListener);


        soundDeleteImg = (ImageView) soundLayout.findViewById(R.id.sound_lure_delete);
        // The second tap resets the UI first and then stops playback. It deletes the file and
        // clears path, URL and length, so the next recording gets a new file name.
        soundDeleteImg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (deleteState == DELETE_INIT) {
                        deleteState = DELETE_CONFIRM;
                        soundDeleteImg.setImageResource(R.drawable.ww_room_lure_delete_light);
                    } else if (deleteState == DELETE_CONFIRM) {
                        deleteState = DELETE_INIT;
                        soundImgState = RECORD_INIT;
                        updateUISound(RECORD_INIT);
                        stopPlayAudio();
                        Log.d(TAG, "delete " + lastVoiceFilePath);
                        if (lastVoiceFilePath != null) {
                            new File(lastVoiceFilePath).delete();
                        }
                        lastVoiceFilePath = null;
                        mVoiceUploadUrl = null;
                        lastAduioRecordMs = 0;
                    }

                }
            });
    }

    /**
     * Locks the record button for one second. The counter is set to 1000, and after 1000 ms the
     * runnable subtracts 1000 to reach 0 and does not repost.
     */
    private void startRecordColdTime() {
        mRecordColdTime = RECORD_BNT_COLDTIME_MS;
        MakeFriendsApplication.instance().getMainHandler().postDelayed(new Runnable() {

            @Override
            public void run() {
                mRecordColdTime -= RECORD_BNT_COLDTIME_MS;
                if (mRecordColdTime > 0) {
                    MakeFriendsApplication.instance().getMainHandler().postDelayed(this, RECORD_BNT_COLDTIME_MS);
                }
            }
        }, RECORD_BNT_COLDTIME_MS);
    }

    private boolean isRecordInColdTime() {
        return mRecordColdTime > 0;
    }

    /**
     * One shared runnable; startPlayColdTime removes any pending post before posting, so rapid
     * taps restart the one-second window instead of queuing extra decrements.
     */
    Runnable runnablePlayColdTime;
    private void startPlayColdTime() {
        mPlayColdTime = PLAY_BNT_COLDTIME_MS;
        if (runnablePlayColdTime == null) {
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
        stopPlayColdTimeTime();
        MakeFriendsApplication.instance().getMainHandler().postDelayed(runnablePlayColdTime, PLAY_BNT_COLDTIME_MS);
    }

    private boolean isPlayInColdTime() {
        return mPlayColdTime > 0;
    }

    private void stopPlayColdTimeTime() {
        if (runnablePlayColdTime != null) {
            MakeFriendsApplication.instance().getMainHandler().removeCallbacks(runnablePlayColdTime);
        }
    }

    /**
     * Stops playback and returns to FINISH, which also restores the play icon and send button.
     */
    private void onClickStopPlaying() {
        Log.d(TAG, "用户主动停止播放");
        stopPlayAudio();
        soundImgState = RECORD_FINISH;
        updateUISound(RECORD_FINISH);
    }

    private void initTxtEditLayout() {
        txtLayout = findViewById(R.id.text_lure_layout);
        txtNum = (TextView) txtLayout.findViewById(R.id.text_num);
        txtNum.setText(inputTxtLimit + "");
        txtLure = (EditText) txtLayout.findViewById(R.id.text_lure);

        // Answers the automatic request by setting only the hint, leaving any typed or cached text
        // untouched.
        recommandTextReqCallback = new SmallRoomPlayModelCallback.SendQueryNightTeaseRecommandTextReqCallback() {
            @Override
            public void sendQueryNightTeaseRecommandTextReq(Types.TRoomResultType result, final String recommandText) {
                NativeMapModel.removeCallback(this);
                recommandTextReqCallback = null;
                if (result == Types.TRoomResultType.kRoomResultTypeOk) {
                    if (!TextUtils.isEmpty(recommandText)) {
                        txtLure.setHint(recommandText);
                    }
                }
            }
        };
        SmallRoomPlayModel.sendQueryNightTeaseRecommandTextReq(recommandTextReqCallback);

        // Multi-line text type with wrapping, so long messages wrap instead of scrolling sideways.
        txtLure.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        txtLure.setHorizontallyScrolling(false);
        txtLure.setSingleLine(false);
        txtLure.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning true for Enter consumes those key events, so a hardware Enter does not
                // insert a line break.
                return keyCode == KeyEvent.KEYCODE_ENTER;
            }
        });
        txtLure.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's send action follows the send button: it sends only when the
                // button is enabled.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (sendImg.isEnabled()) {
                        onClickSend();
                    }
                    return true;
                }
                return false;
            }
        });
        txtLure.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes the remaining count and the send button on each edit. The count is
                // not clamped, so text longer than the limit shows a negative number.
                int limit = inputTxtLimit;
                int inputSize = s.length();
                int restChar = limit - inputSize;
                if (s.length() > 0) {
                    sendImg.setEnabled(true);
                } else {
                    sendImg.setEnabled(false);
                }
                txtNum.setText(restChar + "");
            }
        });

        // Restores the cached text with the cursor at the end; onAttachedToWindow repeats this
        // each time the dialog is shown.
        if (lastInputText != null) {
            txtLure.setText(lastInputText);
            Selection.setSelection(txtLure.getText(), txtLure.length());
        }
    }

    /**
     * The directory is created if needed, and the name is the current time in milliseconds plus
     * ".aud", so each new recording gets a distinct file.
     */
    private static String getVoiceFileName() {
        String name = DataClearManager.nightTeaseVoiceUrl + File.separator;
        StorageManager.makeDir(new File(name));
        return name + System.currentTimeMillis() + ".aud";
    }

    /**
     * Posted to the main handler; lastVoiceFilePath is read when the runnable runs, not when it is
     * posted.
     */
    private void playAudio() {
        MakeFriendsApplication.instance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                OutletClient.getInstance().getLocalAudio().playLocalFile(lastVoiceFilePath);
            }
        });
    }
    
    private void stopPlayAudio() {
        Log.d(TAG, "stopPlayAudio");
        OutletClient.getInstance().getLocalAudio().stopPlayLocalFile();
    }

    /**
     * Reuses an existing path, so a re-record after a too-short or failed attempt writes a fresh
     * name (those paths clear it), while a kept path is overwritten.
     */
    private void recordAudio() {
        if (lastVoiceFilePath == null) {
            lastVoiceFilePath = getVoiceFileName();
        }
        recordAudioStartTime = System.currentTimeMillis();
        OutletClient.getInstance().getLocalAudio().startRecordLocalFile(lastVoiceFilePath, new FileRecorder.IRecordLocalFileListener() {

            @Override
            public void onVolumeUpdate(int volume) {
                // DO nothing
            }

            @Override
            public void onRecordEvent(final int event, int state, int recordms, String strFilePath) {
                // Recorder callbacks are handed to VLScheduler before touching views or state.
                Log.d(TAG, "onRecordEvent " + event + " recordms:" + recordms );
                VLScheduler.instance.run(0, new VLBlock() {

                    @Override
                    protected void process(boolean timeout) {
                        if (event == 2) { // 录音达到最大时间自动停止
                            stopRecordAudio();
                            Log.d(TAG, "RECORDER_FULL");
                            int oldState = soundImgState;
                            // Wall-clock length plus 400 ms. A stop event 2500 ms after start
                            // gives 2900, under 3000, so the file is dropped; 5000 ms gives 5400,
                            // which is kept and shown as 5".
                            lastAduioRecordMs = System.currentTimeMillis() - recordAudioStartTime + 400;
                            if (lastAduioRecordMs < MIN_RECORD_SECOND * 1000) {// 录音时间短于3秒
                                Toast.makeText(context, R.string.ww_room_lure_audio_too_short, Toast.LENGTH_LONG).show();
                                soundImgState = RECORD_INIT;
                                updateUISound(RECORD_INIT);
                                if (lastVoiceFilePath != null) {
                                    new File(lastVoiceFilePath).delete();
                                }
                                lastVoiceFilePath = null;

                            } else {
                                soundImgState = RECORD_FINISH;
                                updateUISound(RECORD_FINISH);
                            }
                            // RECORDING here means the stop came from the recorder while the
                            // finger is still down, because a release sets STOPING first. The held
                            // gesture is then ended with a synthetic cancel.
                            if (oldState == RECORD_RECORDING) {
                                Log.d(TAG, "录音超时");
                                cancelRecordClick();
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(final int errorCode) {
                LogFacade.error(RoomSendLureDialog.this, "record audio error " + errorCode);
                Log.d(TAG, "onError  error:" + errorCode);
                VLScheduler.instance.run(0, new VLBlock() {

                    @Override
                    protected void process(boolean timeout) {
                        soundImgState = RECORD_INIT;
                        updateUISound(RECORD_INIT);
                        if (lastVoiceFilePath != null) {
                            new File(lastVoiceFilePath).delete();
                        }
                        lastVoiceFilePath = null;
                    }
                });
            }
        });
    }

    /**
     * Asks the recorder to finish the file; the resulting state change arrives through
     * onRecordEvent.
     */
    private void stopRecordAudio() {
        OutletClient.getInstance().getLocalAudio().stopRecordLocalFile(lastVoiceFilePath);
        if (lastVoiceFilePath != null) {
            Log.d(TAG, lastVoiceFilePath);
        }
    }


    /**
     * Does nothing if no recording file exists on disk. Otherwise it uploads with a 30-second
     * timeout.
     */
    private void uploadAudioFile() {
        if (lastVoiceFilePath != null && new File(lastVoiceFilePath).exists()) {
            mUploadAudioResHandler = new VLResHandler() {
                @Override
                protected void handler(boolean succeed) {
                    // On failure only an error is logged, and the loading box from onClickSend
                    // ends by its own timeout.
                    if (!succeed) {
                        LogFacade.error(TAG, "upload aduio file faile:" + errorMsg());
                        return;
                    }
                    // The success parameter is an Object array of the local path and then the
                    // uploaded URL.
                    Object[] param = (Object[]) param();
                    String filePath = (String) param[0];
                    String url = (String) param[1];
                    LogFacade.info(TAG, "upload aduio file success " + filePath + " url=" + url);
                    mVoiceUploadUrl = url;
                    if (!FP.empty(mVoiceUploadUrl)) {
                        // The voice message carries the URL and the length in whole seconds, for
                        // example 5400 ms gives 5.
                        SmallRoomPlayModel.sendNightTeaseMsgReq(Types.TNightTeaseMsgType.ENightTeaseMsgTypeAudio, mVoiceUploadUrl, lastAduioRecordMs / 1000, mSendNightTeaseMsgReqCallback);
                    }
                }
            };
            mCommonModel.uploadFile(lastVoiceFilePath, new WeakReference<VLResHandler>(mUploadAudioResHandler), 30 * 1000);
        }
    }

    /**
     * Restores cached text, then the recording state, then picks the mode. Voice is chosen when a
     * recording exists and either no text was cached or voice was the last mode. Otherwise text is
     * chosen, which also opens the keyboard.
     */
    @Override
    public void onAttachedToWindow() {
        if (lastInputText != null) {
            txtLure.setText(lastInputText);
            Selection.setSelection(txtLure.getText(), txtLure.length());
        }
        if (lastVoiceFilePath != null) { // 有录音文件
            soundImgState = RECORD_FINISH;
            updateUISound(RECORD_FINISH);
        }
        if ((lastVoiceFilePath != null && lastInputText == null) || (lastVoiceFilePath != null && lastInputType == SOUND_INPUT)) {
            onClickSoundType();
        } else {
            onClickTextType();
        }

        NotificationCenter.INSTANCE.addObserver(this);
    }

    /**
     * Saves text and mode unless a send succeeded. It then removes pending callbacks, cancels the
     * play cool-down, stops playback and restores the mic/speaker state, so nothing outlives the
     * window.
     */
    @Override
    public void onDetachedFromWindow() {
        if (mCacheEditText) {
            lastInputText = txtLure.getText().toString();
            lastInputType = inputType;
        }
        ImeUtil.hideIME(txtLure);
        super.onDetachedFromWindow();

        if (mSendNightTeaseMsgReqCallback != null) {
            SmallRoomPlayModel.removeCallback(mSendNightTeaseMsgReqCallback);
        }

        if (recommandTextReqCallback != null) {
            SmallRoomPlayModel.removeCallback(recommandTextReqCallback);
        }

        stopPlayColdTimeTime();
        stopPlayAudio();
        mCommonModel.restoreMicSpakerState();

        NotificationCenter.INSTANCE.removeObserver(this);
    }

    /**
     * The tip shows `type` verbatim when given. Otherwise it shows the HTML-formatted open tip
     * filled with nick and lord.
     */
    public void show(String nick, String lord, String type) {
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }
        show();
        if (TextUtils.isEmpty(type)) {
            txtTip.setText(Html.fromHtml(context.getString(R.string.ww_room_lure_open_tip, nick, lord)));
        } else {
            txtTip.setText(type);
        }

    }

    /**
     * Skips showing when the owning Activity is finishing, so no dialog is attached to a closing
     * window.
     */
    @Override
    public void show() {
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }
        super.show();
    }


    /**
     * Injects an ACTION_CANCEL through Instrumentation to end the press still held on the record
     * button after an automatic stop. Coordinates come from the saved DOWN event, and are 0 if
     * there was none.
     */
    private void cancelRecordClick() {
        VLScheduler.instance.run(2, new VLBlock() {
            @Override
            protected void process(boolean timeout) {
                Instrumentation instrumentation = new Instrumentation();
                float y = 0;
                float x = 0;
                if (mRecordDownEvent != null) {
                    y = mRecordDownEvent.getRawX();
                    x = mRecordDownEvent.getRawX();
                }
                instrumentation.sendPointerSync(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_CANCEL,
                        y, x, 0));
            }
        });
    }

    /**
     * Resets every static cache without needing an instance. It deletes the recording file if it
     * exists and returns the next dialog to text mode.
     */
    public static void clearCache() {
        lastAduioRecordMs = 0;
        lastInputText = null;
        if (!FP.empty(lastVoiceFilePath)) {
            File f = new File(lastVoiceFilePath);
            if (f.exists()) {
                f.delete();
            }
            lastVoiceFilePath = null;
        }
        lastInputType = TXT_INPUT;
    }

    /**
     * Answer to the "give one" button: unlike the automatic request it replaces the text itself,
     * which fires the TextWatcher and updates send and counter. It then re-enables the button.
     */
    @Override
    public void sendQueryNightTeaseRecommandTextReq(Types.TRoomResultType result, final String recommandText) {
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            if (!TextUtils.isEmpty(recommandText)) {
                txtLure.setText(recommandText);
            }
        }
        giveOneBtn.setEnabled(true);
    }

    @Override
    public void onEnd() {
        Log.d(TAG, "play audio finish");
        VLScheduler.instance.run(0, new VLBlock() {

            @Override
            protected void process(boolean timeout) {
                stopPlayAudio();
                if (soundImgState == RECORD_PLAYING) {
                    soundImgState = RECORD_FINISH;
                    updateUISound(RECORD_FINISH);
                }
            }
        });
    }

    @Override
    public void onData(int mediaId, byte[] data) {
        Log.d(TAG, "play audio onMediaEvent " + mediaId);
    }

}
