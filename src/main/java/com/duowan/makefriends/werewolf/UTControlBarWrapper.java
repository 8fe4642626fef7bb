/*
 * Drives a game room's bottom control bar: it binds the bar's views, switches them between voice,
 * text-input and watcher layouts, and turns presses into calls on the current game model to open
 * or close the mic, pass, mute others and send chat text. The model's speak mode, fed to
 * updateUIControlBar, picks the layout, and model callbacks (seat, stage, mic, kick, network, gift
 * board) rewrite the same views and flags. Flags such as mUnSpeakable, beMuted and mDownClick are
 * set by those updates and read by the touch and click handlers. The gift button's bounce and
 * shine SVGA animations take turns through a status value held in the gift model. The constructor
 * registers the object as an observer, so onDestory must run to unregister it and stop the
 * animators.
 */
package com.duowan.makefriends.werewolf;

import android.animation.ObjectAnimator;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.NetworkChangeCallbacks;
import com.duowan.makefriends.common.util.ImeUtil;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.util.ViewUtils;
import com.duowan.makefriends.msg.util.MsgUtil;
import com.duowan.makefriends.room.RoomModel;
import com.duowan.makefriends.spy.SpyModel;
import com.duowan.makefriends.svgaPlayer.SvgaHelper;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLModelManager;
import com.duowan.makefriends.werewolf.dialog.WerewolfPlaybackDialog;
import com.duowan.makefriends.werewolf.gift.IWWGiftCallback;
import com.duowan.makefriends.werewolf.gift.ui.WWSendGiftModel;
import com.duowan.makefriends.werewolf.plugin.WerewolfPluginDialog;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.lang.ref.WeakReference;

import nativemap.java.Types;

/**
 * Controlbar
 */
public class UTControlBarWrapper implements NetworkChangeCallbacks, IWWCallback.IGiftBoardCallback, IWWCallback.IKicked, IWWCallback.IWatcher,IWWCallback.MicHandleNotification, IWWCallback.StageChange,IWWGiftCallback.IDiamondBoundsCallback {

    static final String TAG = "UTControlBarWrapper";

    /**
     * Cast from the root view's context in the constructor, so the bar only works inside a
     * VLActivity; it fails with a ClassCastException otherwise.
     */
    VLActivity context;

    @BindView(R.id.werewolf_text_msg)
    ImageView mTextMsg;

    @BindView(R.id.werewolf_pass)
    View mPass;

    @BindView(R.id.werewolf_pass_high)
    View mPassHigh;

    /**
     * Pulsing alpha animator on mPassHigh; null whenever no pulse is running, so cancelPassAnim
     * can be called at any time.
     */
    ObjectAnimator mPassAnim;

    @BindView(R.id.werewolf_say)
    ImageView mSay;

    @BindView(R.id.werewolf_say_anim)
    ImageView mSayHigh;

    ObjectAnimator mSpeakAnim;


    @BindView(R.id.werewolf_svg_gift_bounds)
    SVGAImageView giftSvgBtnBounds;

    @BindView(R.id.werewolf_svg_gift_shine)
    SVGAImageView giftSvgBtnShine;

    @BindView(R.id.werewolf_gift)
    View giftBtn;

    @BindView(R.id.saying)
    View mSaying;

    @BindView(R.id.werewolf_other_mute)
    ImageView mOtherMute;

    @BindView(R.id.mute_tip)
    View mMuteTip;

    @BindView(R.id.text_input_area)
    View mTextInputArea;

    @BindView(R.id.text_input)
    EditText mTextInput;

    @BindView(R.id.werewolf_text_msg_send)
    ImageView mSendBnt;


    @BindView(R.id.voice_input_area)
    View mVoiceInputArea;

    WerewolfPluginDialog emotionDialog;

    /**
     * Captured once when the wrapper is built, so every later check reads the model that was
     * current at construction.
     */
    IWWModelInterface currentModel = WerewolfModel.getCurrentModel();

    WWSendGiftModel giftModel =   VLModelManager.getModel(WWSendGiftModel.class);

    /**
     * Reset to false on each non-watcher updateUIControlBar call and set again by modes 0 and 3
     * (specialty games), blocking both the text button and the talk button.
     */
    boolean mUnSpeakable;

    /**
     * Mirrors the other-mute icon; the toggle click sends its negation, and speak mode 2 reloads
     * it from the model's isMute.
     */
    boolean mSendOtherMute;

    /**
     * True only between a successful press on the talk button and its release; onMuteMic uses it
     * to toast only when the user is actually holding the button.
     */
    boolean mDownClick;

    /**
     * Updated by onNetWorkStateChanged and checked on every press of the talk button before the
     * mic is opened.
     */
    boolean mConnectNetWork = true;

    /**
     * While true, onDiamondBounds skips the bounce animation.
     */
    private boolean giftBoardIsShowing = false;

    // inflated lazily from the ViewStub in showBeMutedTip()
    TextView beMutedTip;


    GiftBtnSvgListener giftBoundsBtnSvgListener;
    GiftBtnSvgListener giftShineBtnSvgListener;

    /**
     * Set only by speak mode 5 and cleared only by onStageChanged for a SpyModel, so it survives
     * later updateUIControlBar calls with other modes.
     */
    boolean beMuted;
    /**
     * Guards showBeMutedTip so repeated taps during the tip's lifetime do not stack extra hide
     * timers.
     */
    boolean beMutedTipShow;
    /**
     * Milliseconds the muted tip stays visible before its delayed runnable hides it.
     */
    static final int BE_MUTED_TIP_SHOW_TIME = 3000;

    View mRootView;
    public UTControlBarWrapper(View v) {
        mRootView = v;
        context = (VLActivity) v.getContext();
        mRoomModel = RoomModel.instance();
        NotificationCenter.INSTANCE.addObserver(this);
        // Binding must come before initEventListener and updateUIControlBar, which both touch the
        // bound views.
        ButterKnife.bind(this, v);
        initEventListener();
        updateUIControlBar(currentModel.getSpeakMode());
        // Starts in the voice layout.
        updateUIControlBarMsgType(1);
        // The listeners need the bound SVGA views, so they are built after binding.
        giftBoundsBtnSvgListener = new GiftBtnSvgListener(giftSvgBtnBounds,1);
        giftShineBtnSvgListener = new GiftBtnSvgListener(giftSvgBtnShine,-1);
        // After 500 ms the plugin dialog is created if the gift button has not already done so,
        // and the shine animation is tried; it starts only if a diamond bonus exists.
        giftBtn.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(emotionDialog == null){
                    emotionDialog = new WerewolfPluginDialog(context);
                }
                playDiamondShineAnimation();
            }
        },500);
    }

    /**
     * Load callback for one gift SVGA view; it holds the view weakly and records whether the
     * animation was loaded, so later plays can call startAnimation instead of loading again.
     */
    private static class GiftBtnSvgListener implements SvgaHelper.SVGAVideoEntityLoadListener{


        private WeakReference<SVGAImageView> giftBtnImageView;
        /**
         * Passed unchanged to SvgaHelper.loadSvga when the entity arrives.
         */
        private int times = -1;

        private boolean loaded = false;

        public GiftBtnSvgListener(SVGAImageView view, int times){
            this.giftBtnImageView = new WeakReference<>(view);
            this.times = times;
        }

        @Override
        public void onSVGAVideoEntityLoaded(@Nullable SVGAVideoEntity videoItem, String svgaUrl) {
            // If the view was collected before loading finished, nothing is played and loaded
            // stays false, so the next play request loads again.
            if(giftBtnImageView.get()!=null){
                SvgaHelper.loadSvga(new SVGADynamicEntity(),videoItem,times,giftBtnImageView.get());
                loaded = true;
            }
        }
    }



    /**
     * Runs only if the status is not already 0, so a second bounds event during a bounce does
     * nothing. It attaches svgaCallback, whose finish or repeat starts the shine, stops the shine,
     * and records status 0.
     */
    private void playDiamondBoundsAnimation(){
        if(giftModel.getDiamondAnimationStatus()!=0){
            giftSvgBtnBounds.setCallback(svgaCallback);
            if(giftBoundsBtnSvgListener.loaded){
                giftSvgBtnBounds.startAnimation();
            }else{
                SvgaHelper.loadSVGAVideoEntity(R.raw.ww_gift_diamond_bounds,"werewolf_gift_diamond_bounds",giftBoundsBtnSvgListener);
            }
            giftSvgBtnShine.stopAnimation();
            giftModel.setDiamondAnimationStatus(0);
        }
    }

    private void playDiamondShineAnimation(){
        // Needs both a status other than 1 and a diamond bonus above zero. The bonus is read
        // through WerewolfModel.instance rather than the giftModel field. Starting the shine stops
        // the bounce and records status 1.
        if(giftModel.getDiamondAnimationStatus()!=1&& WerewolfModel.instance.giftModel().getDiamondBonus()>0){
            if(giftShineBtnSvgListener.loaded){
                giftSvgBtnShine.startAnimation();
            }else{
                SvgaHelper.loadSVGAVideoEntity(R.raw.ww_gift_diamond_shine,"werewolf_gift_diamond_shine",giftShineBtnSvgListener);
            }
            giftSvgBtnBounds.stopAnimation();
            giftModel.setDiamondAnimationStatus(1);
        }
    }


    @Override
    public void onDiamondBounds() {
        if(!giftBoardIsShowing){
            playDiamondBoundsAnimation();
        }
    }



    @Override
    public void onGiftBoardShow() {
        giftBoardIsShowing = true;
    }

    @Override
    public void onGiftBoardHide() {
        giftBoardIsShowing = false;
    }

    /**
     * Chains the two animations. Trace: a bounds event sets status 0; when the bounce finishes or
     * repeats, status is still 0, so the shine starts and status becomes 1. A finish seen with
     * status 1 sets -1, which lets a later shine or bounce start again.
     */
    private SvgaController.SimpleSvgaCallback svgaCallback = new SvgaController.SimpleSvgaCallback(new SvgaController.SimpleSvgaCallback() {

        @Override
        public void onFinished() {
            super.onFinished();
            if(giftModel.getDiamondAnimationStatus()==0){
                playDiamondShineAnimation();
            }else if(giftModel.getDiamondAnimationStatus()==1){
                giftModel.setDiamondAnimationStatus(-1);

            }
        }
        @Override
        public void onRepeat() {
            super.onRepeat();
            if(giftModel.getDiamondAnimationStatus()==0){
                playDiamondShineAnimation();
            }
        }
    });

    private void initEventListener() {
        mTextMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The muted check wins over the unspeakable check, so a muted player sees the tip
                // instead of the toast.
                if (beMuted) {
                    showBeMutedTip();
                    return;
                }

                if (mUnSpeakable) {
                    ToastUtil.show(R.string.ww_speak_unable);
                    return;
                }

                WerewolfPlaybackDialog.dismissDialog();

                if (view.getId() == R.id.werewolf_text_msg) {
                    // The switch to text input runs 100 ms after the click rather than inside it;
                    // it hides the text button, shows the input area and opens the keyboard on the
                    // field.
                    mTextMsg.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mTextMsg.setVisibility(View.GONE);
                            updateUIControlBarMsgType(2);
                            ImeUtil.showIME(mTextInput);
                        }
                    }, 100);
                }

            }
        });

        mOtherMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // werewolf_other_mute && werewolf_mute_cancel
                operateMute(mSendOtherMute ? false : true);

            }
        });

        mPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Passing closes the mic, tells the model the turn is finished and disables the
                // button until speak mode 2 makes it clickable again.
                closeMyMic();
                currentModel.sendFinishWords();
                mPass.setClickable(false);
                mMuteTip.setVisibility(View.GONE);
                cancelPassAnim();
            }
        });

        mSay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                int action = motionEvent.getAction();
                switch (action) {
                    // Checks run in order: muted, unspeakable or not a speaking stage, no network,
                    // mic not allowed. The first three return true, which consumes the press so
                    // the rest of the gesture still reaches this listener.
                    case MotionEvent.ACTION_DOWN:
                        if (beMuted) {
                            showBeMutedTip();
                            return true;
                        }
                        if (mUnSpeakable || !currentModel.isSpeakStage()) {
                            ToastUtil.show(context, R.string.ww_speak_unable);
                            return true;
                        }

                        if (!mConnectNetWork) {
                            ToastUtil.show(context, "你当前网络环境较差");
                            return true;
                        }

                        // When the model refuses the mic, the interrupt toast appears only if the
                        // model reports the mute state; returning false here lets the view handle
                        // the rest of the gesture.
                        if (!currentModel.canOpenMic()) {
                            if (currentModel.isMute()) {
                                ToastUtil.show(context, R.string.ww_interrupt_unable);
                            }
                            return false;
                        }

                        // Marks the press so onMuteMic can tell the user was cut off mid-press,
                        // then opens the mic and stops both pulses while talking.
                        mDownClick = true;
                        openMyMic();

                        cancelSpeakAnim();
                        cancelPassAnim();

                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Every release or cancel closes the mic. If the model still says the mic
                        // is ours, the pass button starts pulsing to invite the player to finish.
                        closeMyMic();
                        mDownClick = false;
                        if (currentModel.isMyMic()) {
                            showPassAnim();
                        }
                        break;
                }
                return false;
            }
        });


        mTextInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consume the "enter" key and send when it is released
                if ((keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // Enter is consumed on both key down and key up, but the message is sent only
                    // on key up, so one press sends once.
                    if (event.getAction() == KeyEvent.ACTION_UP)
                        onBntSend();
                    return true;
                }
                return false;
            }
        });

        mSendBnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBntSend();
            }
        });

        giftBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ViewUtils.setClickInterval(giftBtn);
                // Both diamond animations stop when the panel is opened.
                giftSvgBtnBounds.stopAnimation();
                giftSvgBtnShine.stopAnimation();

                // Same lazy creation as the constructor's delayed runnable, so whichever runs
                // first builds the dialog.
                if(emotionDialog == null){
                    emotionDialog = new WerewolfPluginDialog(context);
                }

                WereWolfStatistics.reportRoomClickEvent(2,19);
                emotionDialog.show();
            }
        });

    }

    /**
     * Keeps the "saying" indicator in step with the model's mic state; openMyMic below does the
     * reverse.
     */
    private void closeMyMic() {
        mSaying.setVisibility(View.GONE);
        currentModel.closeMyMic();
    }

    private void openMyMic() {
        mSaying.setVisibility(View.VISIBLE);
        currentModel.openMyMic();
    }

    private void onBntSend() {
        String inputStr = mTextInput.getEditableText().toString();
        // Validation order matters: empty text, then whitespace only, then more than 1000
        // characters. For example "   " passes the first check but its trim is empty, so the space
        // warning shows.
        if (TextUtils.isEmpty(inputStr)) {
            MFToast.showWarning(context, R.string.ww_send_message_null);
            return;
        } else if (TextUtils.isEmpty(inputStr.trim())) {
            MFToast.showWarning(context, R.string.ww_send_message_space);
            return;
        } else if (inputStr.length() > 1000) {
            MFToast.showWarning(context, R.string.ww_send_message_too_long);
            return;
        }

        // Sent through the room model, not the game model.
        Types.TSendTextResult result = mRoomModel.sendRoomChatTextMsg(inputStr);

        // Runs whether or not the send worked; outside watcher mode it hides the input area and
        // the keyboard unless the mode is 1.
        updateUIControlBar(currentModel.getSpeakMode());

        // A null result counts as success and clears the field; only a non-OK result keeps the
        // text and shows the failure toast.
        if (result != null && result.getValue() != Types.TSendTextResult.ESendTextResultOk.getValue()) {
            MsgUtil.showToast(context, context.getString(R.string.ww_send_message_fail));
        } else {
            mTextInput.setText("");
        }
    }


    /**
     * Rebuilds the bar for a speak mode. Watchers lose every control. Everyone else first gets a
     * fixed baseline (text and talk buttons, voice area and gift visible, pass, other-mute and
     * text input hidden, keyboard closed, mUnSpeakable false), and the switch then changes only
     * what differs. A mode outside 0 to 5 leaves just the baseline.
     */
    public void updateUIControlBar(int mode) {

        LogFacade.debug(TAG, "updateUIControlBar mode = " + mode + "currentModel.imWatcher() = " + currentModel.imWatcher());
        if (currentModel.imWatcher()) {
            mTextMsg.setVisibility(View.GONE);
            mSay.setVisibility(View.GONE);

            mPass.setVisibility(View.GONE);
            mOtherMute.setVisibility(View.GONE);

            mVoiceInputArea.setVisibility(View.GONE);
            giftSvgBtnBounds.setVisibility(View.GONE);
            giftSvgBtnShine.setVisibility(View.GONE);
            giftBtn.setVisibility(View.GONE);

            mTextInputArea.setVisibility(View.GONE);

            // The dialog may not exist yet, since it is created lazily.
            if(emotionDialog!=null){
                emotionDialog.hide();
            }


        } else {
            mUnSpeakable = false;
            mTextMsg.setVisibility(View.VISIBLE);
            mTextMsg.setId(R.id.werewolf_text_msg);
            mSay.setVisibility(View.VISIBLE);
            mPass.setVisibility(View.GONE);
            mOtherMute.setVisibility(View.GONE);

            mVoiceInputArea.setVisibility(View.VISIBLE);
            giftSvgBtnBounds.setVisibility(View.VISIBLE);
            giftSvgBtnShine.setVisibility(View.VISIBLE);
            giftBtn.setVisibility(View.VISIBLE);

            mTextInputArea.setVisibility(View.GONE);
            ImeUtil.hideIME(mTextInput);

            // Each break leaves only the switch, so the mic check after it still runs for every
            // mode.
            switch (mode) {
                case 0:
                    mUnSpeakable = true;
                    // With the dead guide shown, the text, input, voice and gift controls are
                    // hidden and the disabled icons below are not set.
                    if (currentModel.isShowDeadGuide()) {

                        mTextMsg.setVisibility(View.GONE);
                        mTextInputArea.setVisibility(View.GONE);
                        mVoiceInputArea.setVisibility(View.GONE);
                        giftSvgBtnBounds.setVisibility(View.GONE);
                        giftSvgBtnShine.setVisibility(View.GONE);
                        giftBtn.setVisibility(View.GONE);


                        break;
                    }

                    mTextMsg.setImageResource(R.drawable.ww_bnt_text_msg_down);

                    if (currentModel.isSpecialtyGameType()) {
                        mSay.setBackgroundResource(R.drawable.ww_werewolf_say_disable);
                    } else {
                        mSay.setBackgroundResource(R.drawable.ww_werewolf_other_say_down);
                    }
                    break;

                // Mode 1 shows only the text input area, replacing the voice controls.
                case 1:
                    mTextMsg.setVisibility(View.GONE);
                    mSay.setVisibility(View.GONE);
                    mVoiceInputArea.setVisibility(View.GONE);
                    giftSvgBtnBounds.setVisibility(View.GONE);
                    giftSvgBtnShine.setVisibility(View.GONE);
                    giftBtn.setVisibility(View.GONE);

                    mTextInputArea.setVisibility(View.VISIBLE);
                    break;

                case 2:

                    // The mute tip appears at most once, for specialty game types, since the shown
                    // flag is set in the model before the 5-second hide is scheduled.
                    if(currentModel.isSpecialtyGameType()&&!currentModel.isMuteTipsShowed()){
                        WerewolfModel.instance.setMuteTipsShowed();
                        mMuteTip.setVisibility(View.VISIBLE);
                        mMuteTip.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mMuteTip.setVisibility(View.GONE);
                            }
                        },5000);
                    }

                    mSay.setEnabled(true);

                    // The other-mute button appears only outside specialty games, and its icon and
                    // mSendOtherMute come from the model's isMute, so the next toggle click sends
                    // the opposite of the model's state.
                    if (!currentModel.isSpecialtyGameType()) {
                        mOtherMute.setVisibility(View.VISIBLE);

                        if (currentModel.isMute()) {
                            mOtherMute.setImageResource(R.drawable.ww_mute_cancel);
                            mSendOtherMute =true;
                        } else {
                            mOtherMute.setImageResource(R.drawable.ww_other_mute);
                            mSendOtherMute =false;
                        }
                    }


                    mPass.setVisibility(View.VISIBLE);
                    mPass.setClickable(true);

                    mSay.setBackgroundResource(R.drawable.ww_werewolf_say_bk);
                    mSay.setId(R.id.werewolf_say);

                    mTextMsg.setId(R.id.werewolf_text_msg);
                    mTextMsg.setImageResource(R.drawable.ww_selector_bnt_text_msg);

                    // If the mic is already ours when this mode arrives, the talk overlay starts
                    // pulsing right away.
                    if (currentModel.isMyMic()) {
                        mySpeakAnim();
                    }
                    break;

                case 3:

                    // Specialty games block speaking in this mode with disabled icons; other games
                    // get the alternate talk background and id.
                    if (currentModel.isSpecialtyGameType()) {
                        mUnSpeakable = true;
                        mSay.setBackgroundResource(R.drawable.ww_werewolf_say_disable);
                        mTextMsg.setImageResource(R.drawable.ww_bnt_text_msg_down);

                    } else {
                        mSay.setBackgroundResource(R.drawable.ww_werewolf_other_say_bk);
                        mSay.setId(R.id.werewolf_other_say);

                        mTextMsg.setImageResource(R.drawable.ww_selector_bnt_text_msg);
                    }

                    mTextMsg.setId(R.id.werewolf_text_msg);
                    break;
                case 4: // 试言之
                    mTextMsg.setId(R.id.werewolf_text_msg);
                    mTextMsg.setImageResource(R.drawable.ww_selector_bnt_text_msg);
                    mSay.setBackgroundResource(R.drawable.ww_werewolf_try_say_bk);
                    mSay.setId(R.id.werewolf_try_say);
                    break;
                // Sets beMuted, which makes both the text button and the talk button show the
                // muted tip.
                case 5:
                    beMuted = true;
                    //texMsg
                    mTextMsg.setImageResource(R.drawable.ww_bnt_text_msg_down);
                    //speakBtn
                    mSay.setBackgroundResource(R.drawable.ww_spy_tool_mute);
                    break;
            }


            // Pulses are left running only while the model still reports the mic as ours.
            if (!currentModel.isMyMic()) {
                cancelSpeakAnim();
                cancelPassAnim();
            }
        }



    }


    /**
     * Switches between the voice layout (1) and the text layout (2); other values change nothing.
     * In the voice layout the other-mute button shows under the same rule as speak mode 2: speak
     * mode 2 and not a specialty game.
     */
    void updateUIControlBarMsgType(int msgType) {

        switch (msgType) {
            case 1: // voiceInputArea

                mTextInputArea.setVisibility(View.GONE);
                ImeUtil.hideIME(mTextInput);

                mVoiceInputArea.setVisibility(View.VISIBLE);
                giftSvgBtnBounds.setVisibility(View.VISIBLE);
                giftSvgBtnShine.setVisibility(View.VISIBLE);
                giftBtn.setVisibility(View.VISIBLE);

                if (currentModel.getSpeakMode() == 2 && !currentModel.isSpecialtyGameType()) {
                    mOtherMute.setVisibility(View.VISIBLE);
                }else{
                    mOtherMute.setVisibility(View.GONE);
                }

                break;

            case 2: // input

                mVoiceInputArea.setVisibility(View.GONE);
                giftSvgBtnBounds.setVisibility(View.GONE);
                giftSvgBtnShine.setVisibility(View.GONE);
                giftBtn.setVisibility(View.GONE);
                mOtherMute.setVisibility(View.GONE);

                mTextInputArea.setVisibility(View.VISIBLE);
                break;
        }

    }

    private void showBeMutedTip() {
        if(!beMutedTipShow) {
            beMutedTipShow = true;
            // The ViewStub is inflated only on the first call; after that the cached TextView is
            // shown again.
            if(beMutedTip == null) {
                ((ViewStub)mRootView.findViewById(R.id.spy_be_mute_tip)).inflate();
                beMutedTip = (TextView) mRootView.findViewById(R.id.spy_be_mute_tip);
                String beMutedTipStr = context.getString(R.string.ww_spy_be_mute_toast);
                // The tip string is parsed as HTML before it is shown.
                beMutedTip.setText(Html.fromHtml(beMutedTipStr));
            }
            beMutedTip.setVisibility(View.VISIBLE);
            beMutedTip.postDelayed(new Runnable() {
                @Override
                public void run() {
                    beMutedTipShow = false;
                    beMutedTip.setVisibility(View.GONE);
                }
            }, BE_MUTED_TIP_SHOW_TIME);
        }
    }

    void showPassAnim() {
        // The old animator is cancelled before a new one is built, so two animators never drive
        // the same alpha.
        if (mPassAnim != null) {
            mPassAnim.cancel();
        }
        mPassAnim = ObjectAnimator.ofFloat(mPassHigh, "alpha", 0, 1);
        mPassAnim.setDuration(1000);
        // With REVERSE, the alpha pulses 0→1 over one second and then 1→0 over the next.
        mPassAnim.setRepeatCount(ObjectAnimator.INFINITE);
        mPassAnim.setRepeatMode(ObjectAnimator.REVERSE);

        mPassHigh.setVisibility(View.VISIBLE);
        mPassAnim.start();
    }

    void cancelPassAnim() {

        if (mPassAnim != null) {
            mPassAnim.cancel();
            // Nulled so the next show call does not cancel an animator that is already stopped.
            mPassAnim = null;
        }

        if (mPassHigh != null) {
            mPassHigh.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as showPassAnim, pulsing the highlighted talk image instead of the pass image.
     */
    void mySpeakAnim() {
        if (mSpeakAnim != null) {
            mSpeakAnim.cancel();
        }
        mSpeakAnim = ObjectAnimator.ofFloat(mSayHigh, "alpha", 0, 1);
        mSpeakAnim.setDuration(1000);
        mSpeakAnim.setRepeatCount(ObjectAnimator.INFINITE);
        mSpeakAnim.setRepeatMode(ObjectAnimator.REVERSE);
        mSayHigh.setVisibility(View.VISIBLE);
        mSpeakAnim.start();
    }

    void cancelSpeakAnim() {

        if (mSpeakAnim != null) {
            mSpeakAnim.cancel();
            mSpeakAnim = null;
        }

        if (mSayHigh != null) {
            mSayHigh.setVisibility(View.GONE);
        }
    }

    /**
     * Set in the constructor from RoomModel.instance() and used only to send chat text.
     */
    RoomModel mRoomModel;

    /**
     * false : open otherspeak
     *
     * @param isMute
     */
    void operateMute(boolean isMute) {

        // The flag and icon change at once, before the model call; the mute is sent through a
        // fresh WerewolfModel.getCurrentModel() lookup rather than the cached currentModel.
        mSendOtherMute = isMute;
        mOtherMute.setImageResource(mSendOtherMute ? R.drawable.ww_mute_cancel : R.drawable.ww_other_mute);
        WerewolfModel.getCurrentModel().sendMuteOther(mSendOtherMute);

        // Only muting is reported to statistics; unmuting is not.
        if (isMute)
            WereWolfStatistics.reportRoomClickEvent(2,10);
    }



    public void onDestory() {
        cancelPassAnim();
        cancelSpeakAnim();
        // Matches the addObserver call in the constructor.
        NotificationCenter.INSTANCE.removeObserver(this);
        if(emotionDialog!=null){
            emotionDialog.destroy();
        }
        if(giftSvgBtnBounds!=null){
            giftSvgBtnBounds.stopAnimation(true);
        }
        if(giftSvgBtnShine!=null){
            giftSvgBtnShine.stopAnimation(true);
        }
        // Status -1 differs from both 0 and 1, so both the shine and the bounce can start again
        // next time.
        giftModel.setDiamondAnimationStatus(-1);
    }

    @Override
    public void onNetWorkStateChanged(boolean isConnected) {
        // Only stored; it is read the next time the talk button is pressed.
        mConnectNetWork = isConnected;
    }

    @Override
    public void onBeingKicked(String msg) {
        // A kicked player's mic is closed and the indicator hidden.
        closeMyMic();
    }

    /**
     * When the model still allows the mic, only the talk background is restored. Otherwise the mic
     * is closed, and the interrupt toast shows only if the button is being held.
     */
    public void onMuteMic() {
        if (currentModel.canOpenMic()) {
            LogFacade.info(TAG, "onMuteMic canOpenMic");
            mSay.setBackgroundResource(R.drawable.ww_werewolf_other_say_bk);
        } else {
            LogFacade.info(TAG, "onMuteMic closeMyMic()");
            closeMyMic();
            if (mDownClick) {
                ToastUtil.show(context, R.string.ww_interrupt_unable);
            }
        }
    }


    @Override
    public void onWatchListNotification() {

    }

    @Override
    public void onOpenMyMic(boolean open) {
        // Follows the model's mic state without calling the model back.
        mSaying.setVisibility(open?View.VISIBLE:View.GONE);
    }

    @Override
    public void onSeatChanged(boolean seaded) {
        // Any seat change rebuilds the whole bar from the model's current speak mode.
        updateUIControlBar(currentModel.getSpeakMode());
    }

    @Override
    public void onStageChanged(int stage) {

        // Gift controls stay hidden for watchers and while the text input area is open, and show
        // otherwise.
        int visStatus = (currentModel.imWatcher()||mTextInputArea.getVisibility()==View.VISIBLE)?View.GONE:View.VISIBLE;
        giftSvgBtnBounds.setVisibility(visStatus);
        giftSvgBtnShine.setVisibility(visStatus);
        giftBtn.setVisibility(visStatus);

        // Only spy games clear beMuted: on stages 1005 or 1003, or whenever the mic is ours. Other
        // games keep the flag as it is.
        if (currentModel instanceof SpyModel) {
            if(stage == 1005 ||
                    stage == 1003 ||
                    currentModel.isMyMic()) {
                beMuted = false;
            }
        }
    }

}
