/*
 * Builds and drives the seat ring of a werewolf game room. The constructor inflates a left and a
 * right seat column into a percent layout, wraps each seat's child views in a WerewolfHolder, and
 * then the holders are updated as speaking, mic, emotion, death, tip and distance events arrive.
 * Game state comes from the SeatWrapperCallback passed in, which maps seats to uids and reports
 * the current speaker and the local user's seat. The object registers with NotificationCenter on
 * construction, and onDestory must be called to unregister and to cancel pending animations and
 * the delayed work on its main-looper handler.
 */
package com.duowan.makefriends.werewolf;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CircleProgressView;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.percentlayout.PercentLayoutHelper;
import com.duowan.makefriends.common.ui.percentlayout.PercentRelativeLayout;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ViewUtils;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.room.plugin.EmotionUtil;
import com.duowan.makefriends.room.voicepanel.LoadDrawalbeTask;
import com.duowan.makefriends.scheduler.SafeDispatchHandler;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.infodialog.BaseGameInfoDialog;
import com.duowan.makefriends.werewolf.nearbyroom.NearbyRoomModel;
import com.duowan.makefriends.werewolf.plugin.MultiAnimTimer;
import com.duowan.makefriends.werewolf.star.WerewolfRoomStarModel;
import com.duowan.makefriends.werewolf.user.WerewolfUserModel;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

/**
 * Seat view controller for one room screen; it receives in-words, emotion, info-dialog and mic
 * notifications through NotificationCenter because it registers itself as an observer.
 */
public class SeatViews implements LoadDrawalbeTask.OnLoadedListener, IWWCallback.IWWWolfInfoDialog, IWWCallback.MicHandleNotification,
        NativeMapModelCallback.PluginSendEmotionNotification, NativeMapModelCallback.WWGetInWordsNotification {
    private static final String TAG = "SeatViews";
    WerewolfUserModel werewolfUserModel;
    /**
     * Stroke width in pixels of each seat's speaking progress ring, taken from
     * WerewolfUtils.getPercentDimen so it scales with the screen.
     */
    int progressStrokeWidth = WerewolfUtils.getPercentDimen(6);
    int portraitinnerBorderWidth = WerewolfUtils.getPercentDimen(3);
    /**
     * Total number of seats; initSeats lays out 6, 10 or 12. halfSeatSize is the left column
     * count, so with 10 seats indexes 0 to 4 are on the left and 5 to 9 on the right.
     */
    int seatSize;
    int halfSeatSize;
    /**
     * Seat background resources from the callback: index 0 for other players' seats and empty
     * seats, index 1 for the local user's seat.
     */
    int[] bgArray;
    /**
     * Seat view ids in seat order; only the first seatSize entries are looked up, the first half
     * in the left column and the rest in the right.
     */
    int[] seatIds = new int[]{R.id.werewolf_seat_1, R.id.werewolf_seat_2, R.id.werewolf_seat_3, R.id.werewolf_seat_4, R.id.werewolf_seat_5, R.id.werewolf_seat_6,
            R.id.werewolf_seat_7, R.id.werewolf_seat_8, R.id.werewolf_seat_9, R.id.werewolf_seat_10, R.id.werewolf_seat_11, R.id.werewolf_seat_12};
    /**
     * One sway animator per side, shared by all seats of that side; onStartSpeak retargets it at
     * the current speaker's saying view.
     */
    ObjectAnimator leftAnim;
    ObjectAnimator rightAnim;
    MakeFriendsActivity activity;
    ArrayList<WerewolfHolder> werewolfHolders;
    /**
     * Right edge x of a left-seat portrait, measured on first layout and used as the slide-in
     * distance of the take-seat animation; 0 means not yet measured, and playTakeSeatAnim does
     * nothing visible until it is set.
     */
    private int mPortraitStartX;

    private int mDecorateStartX;
    /**
     * Non-null once a take-seat animation has been built, which blocks a second one until
     * onDestory clears it.
     */
    public AnimatorSet mTakeSeatAnimators;

    public boolean hadPlayedAnim;
    SeatWrapperCallback wrapperCallback;
    /**
     * Pending warning-sound callback for the current speaking turn; each new turn removes the
     * previous one before posting its own.
     */
    Runnable playWaringVoice;
    /**
     * Set while an info dialog request is being handled and cleared 300 ms later, so rapid
     * repeated taps open at most one dialog.
     */
    boolean mShowInfoDialogProtect = false;
    Handler mHandler;
    MultiAnimTimer multiAnimTimer;
    /**
     * Seconds before the end of a speaking turn at which the countdown warning sound is played.
     */
    final static int WARING_TIME = 5;

    /**
     * The parent's context must be a MakeFriendsActivity. bgArray, the holder list and the handler
     * are set before initSeats, which needs them, and the observer is added last so no
     * notification can arrive before the holders exist.
     */
    public SeatViews(PercentRelativeLayout parentView, int seatSize, SeatWrapperCallback wrapperCallback) {
        this.wrapperCallback = wrapperCallback;
        activity = (MakeFriendsActivity)parentView.getContext();
        this.seatSize = seatSize;
        this.halfSeatSize = seatSize / 2;
        this.bgArray = wrapperCallback.getBg();
        werewolfHolders = new ArrayList<>(seatSize);
        mHandler = new SafeDispatchHandler(Looper.getMainLooper());
        werewolfUserModel = WerewolfModel.instance.userModel();
        initSeats(parentView);
        NotificationCenter.INSTANCE.addObserver(this);
    }

    /**
     * Chooses the column layouts and their size ratios from the seat count; for 6 seats game
     * template 3 gets a taller layout placed lower (0.4436 height, 0.3168 top margin) than the
     * other 6-seat layout. Every ratio, including the width, is a fraction of the screen height.
     */
    private void initSeats(PercentRelativeLayout parentView){
        int leftSeatsViewId, rightSeatViewId;
        float leftWidthRatio = 0;
        float leftHeightRatio = 0;
        float topMarginRatio = 0;
        switch (seatSize){
            case 6:
                if(WerewolfModel.instance.getGameTemplate() == 3){
                    leftSeatsViewId = R.layout.ww_guard_left_seats_6;
                    rightSeatViewId = R.layout.ww_guard_right_seats_6;
                    leftHeightRatio = 0.4436f;
                    topMarginRatio = 0.3168f;
                }else {
                    leftSeatsViewId = R.layout.ww_werewolf_left_seats_6;
                    rightSeatViewId = R.layout.ww_werewolf_right_seats_6;
                    leftHeightRatio = 0.4219f;
                    topMarginRatio = 0.2318f;
                }
                leftWidthRatio = 0.167f;
                break;
            case 10:
                leftSeatsViewId = R.layout.ww_werewolf_left_seats_10;
                rightSeatViewId = R.layout.ww_werewolf_right_seats_10;
                leftHeightRatio = 0.6662f;
                leftWidthRatio = 0.167f;
                topMarginRatio = 0.1298f;
                break;
            case 12:
                leftSeatsViewId = R.layout.ww_werewolf_left_seats;
                rightSeatViewId = R.layout.ww_werewolf_right_seats;
                leftHeightRatio = 0.7326f;
                leftWidthRatio = 0.167f;
                topMarginRatio = 0.0912f;
                break;
                default:
                    leftSeatsViewId = 0;
                    rightSeatViewId = 0;
                    break;
        }

        //左边座位
        View leftSeatsView = LayoutInflater.from(activity).inflate(leftSeatsViewId, parentView,false);
        // Layout params are built in code so the per-seat-count percent values can be set; both
        // columns get the same ratios and differ only in the parent-left or parent-right alignment
        // rule.
        PercentRelativeLayout.LayoutParams leftSeatsParams = new PercentRelativeLayout.LayoutParams(activity,null);
        leftSeatsParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        leftSeatsParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        PercentLayoutHelper.PercentLayoutInfo info = leftSeatsParams.getPercentLayoutInfo();
        info.heightPercent = new PercentLayoutHelper.PercentLayoutInfo.PercentVal(leftHeightRatio, PercentLayoutHelper.PercentLayoutInfo.BASEMODE.BASE_SCREEN_HEIGHT);
        info.widthPercent = new PercentLayoutHelper.PercentLayoutInfo.PercentVal(leftWidthRatio, PercentLayoutHelper.PercentLayoutInfo.BASEMODE.BASE_SCREEN_HEIGHT);
        info.topMarginPercent = new PercentLayoutHelper.PercentLayoutInfo.PercentVal(topMarginRatio, PercentLayoutHelper.PercentLayoutInfo.BASEMODE.BASE_SCREEN_HEIGHT);

        //右边座位
        View rightSeatsView = LayoutInflater.from(activity).inflate(rightSeatViewId, parentView,false);
        PercentRelativeLayout.LayoutParams rightSeatsParams = new PercentRelativeLayout.LayoutParams(activity,null);
        rightSeatsParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        rightSeatsParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        PercentLayoutHelper.PercentLayoutInfo info2 = rightSeatsParams.getPercentLayoutInfo();
        info2.heightPercent = new PercentLayoutHelper.PercentLayoutInfo.PercentVal(leftHeightRatio, PercentLayoutHelper.PercentLayoutInfo.BASEMODE.BASE_SCREEN_HEIGHT);
        info2.widthPercent = new PercentLayoutHelper.PercentLayoutInfo.PercentVal(leftWidthRatio, PercentLayoutHelper.PercentLayoutInfo.BASEMODE.BASE_SCREEN_HEIGHT);
        info2.topMarginPercent = new PercentLayoutHelper.PercentLayoutInfo.PercentVal(topMarginRatio, PercentLayoutHelper.PercentLayoutInfo.BASEMODE.BASE_SCREEN_HEIGHT);

        // The right column is inserted at the index right after the left one, so both columns sit
        // together at the position the callback picks in the parent's child order.
        parentView.addView(leftSeatsView,wrapperCallback.getLeftSeatPosition(),leftSeatsParams);
        parentView.addView(rightSeatsView,wrapperCallback.getLeftSeatPosition()+1,rightSeatsParams);

        // Holders must exist before initSeatAnim, and the sway animators need no target yet
        // because onStartSpeak sets it.
        initSeatViews(leftSeatsView, rightSeatsView);

        initSeatAnim();
    }

    /**
     * Holders are appended in seat order, so werewolfHolders.get(i) is seat i; with 12 seats,
     * seats 0 to 5 come from the left column and 6 to 11 from the right.
     */
    private void initSeatViews(View leftSeats, View rightSeats){
        for(int i = 0; i < halfSeatSize; i++){
            initSeatHolder(leftSeats, seatIds[i], i);
        }
        for(int i = halfSeatSize ;i < seatSize; i++){
            initSeatHolder(rightSeats, seatIds[i], i);
        }
    }

    private void initSeatAnim(){
        // Sway amplitude is 1.5455951% of the screen height, about 29.7 px on a 1920 px tall
        // screen. The left animator swings right first and the right one left first, so the two
        // sides mirror each other, with one 1000 ms cycle repeating until end() is called.
        float amplitude =  PercentLayoutHelper.getHeightScreen()*0.015455951f;
        //left
        leftAnim = ObjectAnimator.ofFloat(null,"translationX", 0,amplitude,-amplitude,0f);
        leftAnim.setDuration(1000);
        leftAnim.setInterpolator(new LinearInterpolator());
        leftAnim.setRepeatMode(ObjectAnimator.RESTART);
        leftAnim.setRepeatCount(ObjectAnimator.INFINITE);

        //right
        rightAnim = ObjectAnimator.ofFloat(null,"translationX", 0,-amplitude,amplitude,0f);
        rightAnim.setDuration(1000);
        rightAnim.setInterpolator(new LinearInterpolator());
        rightAnim.setRepeatMode(ObjectAnimator.RESTART);
        rightAnim.setRepeatCount(ObjectAnimator.INFINITE);
    }

    /**
     * Collects one seat's child views into a holder, applies the ring and border widths, wires the
     * click and, for left seats, the one-time layout measurement.
     */
    private void initSeatHolder(View parentView, int seatViewId, final int index){
        View rootView = parentView.findViewById(seatViewId);
        final WerewolfHolder holder = new WerewolfHolder();
        holder.rootView = rootView;
        holder.bg = rootView.findViewById(R.id.werewolf_seat_bg);
        holder.bgAnim = rootView.findViewById(R.id.werewolf_seat_anim);
        holder.portraitImg = (PersonCircleImageView) rootView.findViewById(R.id.werewolf_seat_portrait);
        holder.portraitImg.setBorderWidth(portraitinnerBorderWidth);
        holder.portraitDecorate = (ImageView) rootView.findViewById(R.id.werewolf_seat_portrait_decorate);
        holder.shadeView = rootView.findViewById(R.id.werewolf_seat_shade);
        holder.leaveView = rootView.findViewById(R.id.werewolf_seat_leave);
        holder.statusImg = (ImageView) rootView.findViewById(R.id.werewolf_seat_status);
        holder.deadImg = (ImageView) rootView.findViewById(R.id.werewolf_seat_dead);
        holder.emoticonImg = (ImageView) rootView.findViewById(R.id.werewolf_seat_emotion);
        holder.progress = (CircleProgressView) rootView.findViewById(R.id.werewolf_seat_progress);
        holder.progress.setStrokeWidthPx(progressStrokeWidth);
        holder.sayingView = rootView.findViewById(R.id.werewolf_seat_saying);
        holder.indexImg = (ImageView)rootView.findViewById(R.id.werewolf_seat_index);
        // For seat indexes 9 and up the index image's width percent is replaced with
        // WerewolfUtils.getPercent(60).
        if(index >= 9){
            PercentLayoutHelper.PercentLayoutParams layoutParams = (PercentLayoutHelper.PercentLayoutParams) holder.indexImg.getLayoutParams();
            layoutParams.getPercentLayoutInfo().widthPercent.percent = WerewolfUtils.getPercent(60);
        }
        holder.tipTxt = (TextView) rootView.findViewById(R.id.werewolf_seat_tip);
        // The tip text gets the column view's tag.
        holder.tipTxt.setTag(parentView.getTag());
        holder.roleTxt = (TextView) rootView.findViewById(R.id.werewolf_seat_role_txt);
        holder.actionTxt = (TextView) rootView.findViewById(R.id.werewolf_seat_action);
        holder.extraIdentity = rootView.findViewById(R.id.werewolf_seat_extra_identity);
        holder.ownerView = rootView.findViewById(R.id.werewolf_room_owner);
        holder.protect = rootView.findViewById(R.id.werewolf_seat_protect);
        // index is captured per listener so every seat reports its own index to onSeatClick, after
        // ViewUtils.setClickInterval is applied to the clicked view.
        holder.bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.setClickInterval(v);
                wrapperCallback.onSeatClick(index);
            }
        });
        holder.team = rootView.findViewById(R.id.werewolf_team);
        werewolfHolders.add(holder);

        // Only left seats measure; each listener removes itself after its first call, and the
        // first one to run while mPortraitStartX is 0 records the portrait and decoration right
        // edges (x plus measured width).
        if (index < halfSeatSize) {
            final ViewTreeObserver observer = holder.portraitImg.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    observer.removeGlobalOnLayoutListener(this);
                    if (mPortraitStartX == 0) {
                        mPortraitStartX = (int) (holder.portraitImg.getX() + holder.portraitImg.getMeasuredWidth());
                        mDecorateStartX = (int) (holder.portraitDecorate.getX() + holder.portraitDecorate.getMeasuredWidth());
                        LogFacade.debug("mTakeSeatAnimators", "PortraitStartX" + mPortraitStartX +
                                ";DecorateStartX" + mDecorateStartX);
                    }

                    // Once the offsets exist, a local seat whose take-seat animation was never
                    // built is refreshed through updateWerewolfSeat, so a seat update that came
                    // before layout gets another chance to animate.
                    final int myIndex = wrapperCallback.getMySeatIndex();
                    if (myIndex >= 0 && mTakeSeatAnimators == null && werewolfHolders.size() > myIndex) {
                        LogFacade.debug("mTakeSeatAnimators", "force updateSeat");
                        wrapperCallback.updateWerewolfSeat(werewolfHolders.get(myIndex), myIndex);
                    }
                }
            });
        }
    }

    /**
     * Stops every emotion animation the timer manages; does nothing if no emotion has arrived yet.
     */
    public void clearEmotions(){
        if(multiAnimTimer != null){
            multiAnimTimer.stopAllEmotions();
        }
    }

    @Override
    public void onWWGetInWordsNotification(Types.SGetInWordsInfo inWordsInfo) {
        int seatIndex = inWordsInfo.seatIndex;
        LogFacade.info(TAG, "onWWGetInWordsNotification  ,seat is " + seatIndex + " ;getInWords " + inWordsInfo.getInWords);
        if(wrapperCallback.getMySeatIndex() != seatIndex){
            CircleProgressView progress = getWerewolfHolder(seatIndex).progress;
            if(inWordsInfo.getInWords){
                long uid = WerewolfModel.instance.getUidBySeat(seatIndex);
                // Ring background is chosen in priority order: a room-star config for key 16, then
                // privileges 19, 17 and 16, else the plain mic icon. A non-null background is what
                // lets updateShadeView show the shade while the ring is visible.
                String priConfig = WerewolfRoomStarModel.instance.getRoomStarPrivConfig(uid, 16);
                if (uid > 0 && !StringUtils.isNullOrEmpty(priConfig)) {
                    WerewolfModel.instance.userModel().setPriConfigContentBg(priConfig, R.drawable.ww_werewolf_gold_mic, progress);
                } else if(uid > 0 && werewolfUserModel.hasPriv(uid,19)){
                    progress.setBackgroundResource(R.drawable.ww_tribe_mic_pri);
                } else if(uid > 0 && werewolfUserModel.hasPriv(uid,17)){
                    progress.setBackgroundResource(R.drawable.ww_task_diamond_talk);
                } else if(uid > 0 && werewolfUserModel.hasPriv(uid,16)){
                    WerewolfModel.instance.userModel().setPriConfigContentBg(uid,R.drawable.ww_werewolf_gold_mic, progress,16);
                } else{
                    progress.setBackgroundResource(R.drawable.ww_werewolf_mic_icon);
                }
                progress.setShowWarning(false);
                // The current speaker keeps its countdown value, so the open mic does not reset
                // the turn's progress; any other seat shows a full ring.
                if(wrapperCallback.getCurrentSpeakingIndex() == seatIndex){
                    progress.setProgress(progress.getProgress());
                } else{
                    progress.setProgress(1f);
                }
                progress.setVisibility(View.VISIBLE);
            } else{
                progress.setBackgroundResource(0);
                if(wrapperCallback.getCurrentSpeakingIndex() == seatIndex){
                    progress.setProgress(progress.getProgress());
                } else{
                    progress.setVisibility(View.GONE);
                }
            }
            updateShadeView(getWerewolfHolder(seatIndex));
        }
    }

    /**
     * 开始发言
     * @param seatIndex
     * @param seconds
     */
    public void onStartSpeak(int seatIndex, long seconds, int warningTime) {
        final WerewolfHolder holder = getWerewolfHolder(seatIndex);
        final int seat = seatIndex;

        holder.progress.setProgress(0f);
        holder.progress.setBackgroundResource(0);
        // A player with privilege 9 gets a bitmap background behind the ring.
        if(werewolfUserModel.hasPriv(wrapperCallback.getUidBySeat(seatIndex),9)){
            holder.progress.setBackShaderBitmapId(R.drawable.ww_werewolf_progress_background);
            holder.progress.setShowBitmapBack(true);
        } else{
            holder.progress.setShowBitmapBack(false);
        }

        // The warning arc covers warningTime/seconds of the ring; for a 60 s turn with 10 s
        // warning the end angle fraction is 10/60 ≈ 0.1667. With no warning time, or a turn no
        // longer than it, no arc is drawn.
        if(warningTime > 0 && seconds > warningTime){
            holder.progress.setShowWarning(true);
            holder.progress.setWaringEndAngle(warningTime*1.0f/seconds);
        } else{
            holder.progress.setShowWarning(false);
        }

        holder.progress.setVisibility(View.VISIBLE);
        // When the fill animation ends the ring and saying view hide and the shade is recomputed
        // for the seat captured at start.
        holder.progress.setProgressAnimation(1f, seconds * 1000, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                holder.progress.setVisibility(View.GONE);
                holder.sayingView.setVisibility(View.GONE);
                updateShadeView(getWerewolfHolder(seat));
            }
        });
        // Retargeting the shared animator means a new speaker on the same side takes the sway over
        // from the previous one.
        if (seatIndex < halfSeatSize) {
            leftAnim.setTarget(holder.sayingView);
            leftAnim.start();
        } else {
            rightAnim.setTarget(holder.sayingView);
            rightAnim.start();
        }
        updateShadeView(holder);
        // The decoration is hidden if the callback already reports this seat as the current
        // speaker; otherwise it is refreshed.
        updatePortraitDecorate(seatIndex);
        holder.sayingView.setVisibility(View.VISIBLE);

        // Any warning from the previous turn is cancelled. The new one fires at seconds minus 5,
        // for example 25000 ms into a 30 s turn, and plays only if this seat is still speaking
        // then; turns under 5 s get no warning.
        mHandler.removeCallbacks(playWaringVoice);
        playWaringVoice = null;
        if(seconds >= WARING_TIME){
            playWaringVoice = new Runnable() {
                @Override
                public void run() {
                    if(wrapperCallback.getCurrentSpeakingIndex() == seat){
                        WerewolfAudioManager.play(WerewolfTypes.WEREWOLF_PASS_SPEAK_COUNT);
                    }
                }
            };
            mHandler.postDelayed(playWaringVoice, (seconds-WARING_TIME)*1000);
        }
    }

    /**
     * 停止发言
     * @param seatIndex
     */
    public void onStopSpeak(int seatIndex) {
        CircleProgressView progress = getWerewolfHolder(seatIndex).progress;
        WerewolfAudioManager.stop(WerewolfTypes.WEREWOLF_PASS_SPEAK_COUNT);
        progress.stopProgressAnimation();
        progress.setProgress(1f);
        progress.setShowWarning(false);

        progress.setVisibility(View.GONE);
        getWerewolfHolder(seatIndex).sayingView.setVisibility(View.GONE);
        // Both sway animators are ended whatever side the seat is on; end() jumps to the final
        // value, so the saying view rests at translationX 0.
        if (leftAnim.isRunning()) {
            leftAnim.end();
        }
        if (rightAnim.isRunning()) {
            rightAnim.end();
        }
        updateShadeView(getWerewolfHolder(seatIndex));
        // Refreshing the decoration lets it reappear once the callback no longer reports this seat
        // as speaking.
        updatePortraitDecorate(seatIndex);
    }

    /**
     * 更新座位遮罩
     * @param holder
     */
    public void updateShadeView(WerewolfHolder holder){
         if(holder.leaveView.getVisibility() == View.VISIBLE || holder.statusImg.getVisibility() == View.VISIBLE ||
                 (holder.progress.getVisibility() == View.VISIBLE && holder.progress.getBackground() != null) ||
                 holder.deadImg.getVisibility() == View.VISIBLE){
             holder.shadeView.setVisibility(View.VISIBLE);
         } else{
             holder.shadeView.setVisibility(View.GONE);
         }
    }

    /**
     * 更新额外的身份标志
     * @param holder
     */
    public void updateExtraIdentity(WerewolfHolder holder, int imageId){
        if(imageId > 0){
            holder.extraIdentity.setVisibility(View.VISIBLE);
            holder.extraIdentity.setBackgroundResource(imageId);
        } else{
            holder.extraIdentity.setVisibility(View.GONE);
        }
    }

    /**
     * 更新头像装饰
     * @param seatIndex
     */
    public void updatePortraitDecorate(int seatIndex) {
        WerewolfHolder holder = getWerewolfHolder(seatIndex);
        if(wrapperCallback.getCurrentSpeakingIndex() != seatIndex){
            long uid = wrapperCallback.getUidBySeat(seatIndex);
            String priConfig = WerewolfRoomStarModel.instance.getRoomStarPrivConfig(uid, 6);
            int decorate = WerewolfRoomStarModel.instance.getRoomStarDecorate(uid);
            if(!StringUtils.isNullOrEmpty(priConfig)){
                holder.portraitDecorate.setVisibility(View.VISIBLE);
                Image.loadSummerHead(priConfig,holder.portraitDecorate);
            } else if (decorate != -1) {
                holder.portraitDecorate.setImageResource(decorate);
                holder.portraitDecorate.setVisibility(View.VISIBLE);
                LogFacade.debug(this,""+decorate);
            }else if(werewolfUserModel.hasPriv(uid,18)){
                holder.portraitDecorate.setVisibility(View.VISIBLE);
                holder.portraitDecorate.setImageResource(R.drawable.ww_tribe_portrait_pri);
            } else if(werewolfUserModel.hasPriv(uid,6)){
                holder.portraitDecorate.setVisibility(View.VISIBLE);
                WerewolfModel.instance.userModel().setPriConfigImage(uid,R.drawable.ww_werewolf_game_seat_avatar_decorate,holder.portraitDecorate, 6);
            }else {
                holder.portraitDecorate.setVisibility(View.GONE);
            }
        } else{
            holder.portraitDecorate.setVisibility(View.GONE);
        }
    }

    /**
     * Slides the portrait and decoration in from the screen edge, then blinks the seat background.
     * It is skipped when the callback forbids it or an animation was already built or played, so
     * it runs at most once between onDestory calls.
     */
    public void playTakeSeatAnim(final WerewolfHolder holder, final int seatIndex){
        if (!wrapperCallback.canPlayTakeSeatAnim(seatIndex)) {
            return;
        }
        if (hadPlayedAnim || mTakeSeatAnimators != null) {
            return;
        }
        // The portrait is hidden and the animated background shown even when no offset is measured
        // yet; in that case nothing more happens here, and the layout listener in initSeatHolder
        // later requests a seat update for the local seat.
        holder.portraitImg.setVisibility(View.INVISIBLE);
        holder.bg.setVisibility(View.GONE);
        holder.bgAnim.setVisibility(View.VISIBLE);
        LogFacade.debug("mTakeSeatAnimators", "holder.portraitImg gone index:" + seatIndex + ";;myIndex:" + wrapperCallback.getMySeatIndex());


        if(mPortraitStartX != 0){
            final boolean isLeft = seatIndex < halfSeatSize;
            mTakeSeatAnimators = new AnimatorSet();
            Animator portraitAnimator = getSeatAnimator(holder.portraitImg, isLeft, mPortraitStartX);
            Animator decorateAnimator = getSeatAnimator(holder.portraitDecorate, isLeft, mDecorateStartX);
            LogFacade.debug("mTakeSeatAnimators", "hadPlayedAnim : " + hadPlayedAnim + ";" + mPortraitStartX + ";" + mDecorateStartX);
            // Background alpha runs 0,1,0,1,0,1 over 3000 ms, three linear blinks ending fully
            // opaque; bg is made visible only when this animator starts, after the 500 ms slide.
            ObjectAnimator bgAnimator = ObjectAnimator.ofFloat(holder.bg , "alpha", 0, 1f, 0, 1f, 0, 1f);
            bgAnimator.setDuration(3000);
            bgAnimator.setInterpolator(new LinearInterpolator());
            holder.bgAnim.setVisibility(View.VISIBLE);
            holder.bg.setVisibility(View.GONE);
            bgAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    holder.bg.setVisibility(View.VISIBLE);
                }
            });
            // Portrait and decoration slide together and the blink follows, about 3.5 s in total;
            // at the end the animated background is hidden, the normal background shown and
            // hadPlayedAnim set.
            mTakeSeatAnimators.play(portraitAnimator).with(decorateAnimator).before(bgAnimator);
            mTakeSeatAnimators.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    LogFacade.debug("mTakeSeatAnimators", "start");
                    holder.portraitImg.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    LogFacade.debug("mTakeSeatAnimators", "end");
                    holder.bgAnim.setVisibility(View.GONE);
                    holder.bg.setVisibility(View.VISIBLE);
                    hadPlayedAnim = true;
                    holder.portraitImg.setVisibility(View.VISIBLE);
                }
            });
            mTakeSeatAnimators.start();
        }
    }

    /**
     * Builds a 500 ms translationX slide to 0: left seats start at minus the offset, right seats
     * at plus it, so with an offset of 200 a left portrait moves from −200 to 0. The start
     * translation is applied at once so the view does not show at rest before the set starts.
     */
    private Animator getSeatAnimator(View target, boolean isLeft, int portraitStarX) {
        int startX = portraitStarX;
        if (isLeft) {
            startX = -portraitStarX;
        }
        target.setTranslationX(startX);
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationX", startX, 0);
        animator.setDuration(500);
        return animator;
    }


    @Override
    public void onShowInfoDialog(int seatIndex){
        if(mShowInfoDialogProtect){
            return;
        }
        mShowInfoDialogProtect = true;
        if (CommonModel.VERSION_ONLY_FOR_INTERNAL_REPORT){
            Types.SWerewolfPlayerInfo playInfo = WerewolfModel.instance.mKeyInfo.players.get(seatIndex);
            if (playInfo != null) {
                VLApplication.instance().getModel(CommonModel.class).forbidDevice(activity, playInfo.uid);
            }
        } else {
            BaseGameInfoDialog dialog = BaseGameInfoDialog.getGameInfoDialog(WerewolfModel.instance.getGameTemplate(), seatIndex, wrapperCallback.getUidBySeat(seatIndex));
            // The dialog is shown only while the activity is resumed and the fragment is not
            // already added, so it is never shown twice or shown after the activity pauses.
            if (dialog != null && activity.isMFActivityResumed() && !dialog.isAdded()) {
                dialog.show(activity.getSupportFragmentManager(), "BaseGameInfoDialog");
            }
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mShowInfoDialogProtect= false;
            }
        },300);
    }

    /**
     * true-开麦，false-下麦
     * @param opened
     */
    @Override
    public void onOpenMyMic(boolean opened){
        int seatIndex = wrapperCallback.getMySeatIndex();
        CircleProgressView progress = getWerewolfHolder(seatIndex).progress;
        if(opened){
            String priConfig = WerewolfRoomStarModel.instance.getRoomStarPrivConfig(NativeMapModel.myUid(), 16);
            if (!StringUtils.isNullOrEmpty(priConfig)) {
                WerewolfModel.instance.userModel().setPriConfigContentBg(priConfig, R.drawable.ww_werewolf_gold_mic, progress);
            } else if(werewolfUserModel.hasPriv(NativeMapModel.myUid(),19)){
                progress.setBackgroundResource(R.drawable.ww_tribe_mic_pri);
            } else if(werewolfUserModel.hasPriv(NativeMapModel.myUid(),17)){
                progress.setBackgroundResource(R.drawable.ww_task_diamond_talk);
            } else if(werewolfUserModel.hasPriv(NativeMapModel.myUid(),16)){
                WerewolfModel.instance.userModel().setPriConfigContentBg(NativeMapModel.myUid(),R.drawable.ww_werewolf_gold_mic, progress,16);
            } else{
                progress.setBackgroundResource(R.drawable.ww_werewolf_mic_icon);
            }
            progress.setShowWarning(false);
            if(wrapperCallback.getCurrentSpeakingIndex() == seatIndex){
                progress.setProgress(progress.getProgress());
            } else{
                progress.setProgress(1f);
            }
            progress.setVisibility(View.VISIBLE);
        } else{
            progress.setBackgroundResource(0);
            if(wrapperCallback.getCurrentSpeakingIndex() == seatIndex){
                progress.setProgress(progress.getProgress());
            } else{
                progress.setVisibility(View.GONE);
            }
        }
        updateShadeView(getWerewolfHolder(seatIndex));
    }

    /**
     * 更新空座位
     */
    public void updateEmptySeat(int seatIndex, WerewolfModel.WerewolfSeatStatus status){
        WerewolfHolder holder = getWerewolfHolder(seatIndex);
        Image.cancelDisplayTask(holder.portraitImg);
        holder.portraitImg.setBorderColor(activity.getResources().getColor(R.color.ww_transparent));

        if(status.seatStatus == 10){
            holder.portraitImg.setImageResource(R.drawable.ww_werewolf_seat_lock);
            holder.indexImg.setImageResource(WerewolfUtils.getWerewolfSeatIndexImage(seatIndex, true));
        } else{
            holder.portraitImg.setImageResource(R.drawable.ww_werewolf_empty_seat);
            holder.indexImg.setImageResource(WerewolfUtils.getWerewolfSeatIndexImage(seatIndex, false));
        }

        holder.bg.setBackgroundResource(bgArray[0]);
        holder.shadeView.setVisibility(View.GONE);
        holder.leaveView.setVisibility(View.GONE);
        holder.statusImg.setVisibility(View.GONE);
        holder.deadImg.setVisibility(View.GONE);
        holder.progress.setVisibility(View.GONE);
        holder.sayingView.setVisibility(View.GONE);
        holder.protect.setVisibility(View.GONE);
        holder.tipTxt.setVisibility(View.GONE);
        // The decoration is made INVISIBLE and not GONE, so it keeps its layout space.
        holder.portraitDecorate.setVisibility(View.INVISIBLE);

        // A running emotion is stopped and its drawable released so its frames do not stay
        // referenced by an empty seat.
        if(holder.emoticonImg.getVisibility() == View.VISIBLE){
            if(holder.emoticonImg.getDrawable() instanceof AnimationDrawable){
                AnimationDrawable drawable = (AnimationDrawable) holder.emoticonImg.getDrawable();
                drawable.stop();
            }
            holder.emoticonImg.setImageDrawable(null);
            holder.emoticonImg.setVisibility(View.GONE);
        }
        holder.roleTxt.setVisibility(View.INVISIBLE);
        holder.actionTxt.setVisibility(View.GONE);
        holder.extraIdentity.setVisibility(View.GONE);
        holder.ownerView.setVisibility(View.GONE);
        holder.team.setVisibility(View.GONE);
        // distance is null until updateDistance has inflated its stub.
        if(holder.distance != null){
            holder.distance.setVisibility(View.GONE);
        }
    }

    /**
     * 更新是否离开座位
     */
    public void updateLeave(WerewolfHolder holder, WerewolfModel.WerewolfSeatStatus status, Types.SWerewolfPlayerInfo info){
        if(info.offline && status.seatStatus != 3){
            holder.leaveView.setVisibility(View.VISIBLE);
        } else{
            holder.leaveView.setVisibility(View.GONE);
        }
    }

    /**
     * 更新头像图片
     */
    public void updatePortrait(WerewolfHolder holder, Types.SWerewolfPlayerInfo info){
        holder.portraitImg.setBorderColor(activity.getResources().getColor(R.color.ww_werewolf_normal_color));
        Types.SPersonBaseInfo personBaseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(info.uid);
        if (personBaseInfo != null){
            Image.loadPortrait(personBaseInfo.portrait, holder.portraitImg);
        }
    }

    /**
     * 更新动作状态
     */
    public void updateAction(WerewolfHolder holder, WerewolfModel.WerewolfSeatStatus status){
        WerewolfUtils.WerewolfActionRes res = WerewolfUtils.getActionRes(status.actionType);
        if(res != null){
            if(res.feedbackId != 0 && status.actionSelected){
                holder.statusImg.setVisibility(View.VISIBLE);
                holder.statusImg.setImageResource(res.feedbackId);
                holder.actionTxt.setVisibility(View.GONE);
            } else{
                holder.statusImg.setVisibility(View.GONE);
                if(res.actionStr != null){
                    holder.actionTxt.setText(res.actionStr);
                    holder.actionTxt.setBackgroundResource(res.bgId);
                    holder.actionTxt.setVisibility(View.VISIBLE);
                } else{
                    holder.actionTxt.setVisibility(View.GONE);
                }
            }
        } else{
            holder.actionTxt.setVisibility(View.GONE);
            holder.statusImg.setVisibility(View.GONE);
        }
    }

    /**
     * 更新背景色
     */
    public void updateBg(WerewolfHolder holder, int seatIndex){
        if(seatIndex == wrapperCallback.getMySeatIndex()){
            holder.bg.setBackgroundResource(bgArray[1]);
        } else{
            holder.bg.setBackgroundResource(bgArray[0]);
        }
    }

    /**
     * 更新死亡图片
     */
    public void updateDeadImg(final WerewolfHolder holder, final WerewolfModel.WerewolfSeatStatus status){
        if(status.seatStatus == 3){
            holder.deadImg.setVisibility(View.VISIBLE);
            if(status.needPlayDeathAnim){
                status.needPlayDeathAnim = false;
                int resId, duration;
                // Die reasons 7 and 8 share the boom animation (1800 ms), 6 uses the hunter
                // animation (2000 ms), others the default (1800 ms); after the duration
                // DeathImgRunnable swaps in that animation's final frame resource.
                switch (status.dieReason){
                    case 7:
                    case 8:
                        holder.deadImg.setImageResource(R.drawable.ww_werewolf_boom_dead_anim);
                        resId = R.drawable.ww_werewolf_boom_death9;
                        duration = 1800;
                        break;
                    case 6:
                        holder.deadImg.setImageResource(R.drawable.ww_werewolf_hunter_kill_dead_anim);
                        resId = R.drawable.ww_werewolf_hunter_kill_dead10;
                        duration = 2000;
                        break;
                    default:
                        holder.deadImg.setImageResource(R.drawable.ww_werewolf_seat_dead_anim);
                        resId = R.drawable.ww_werewolf_seat_dead9;
                        duration = 1800;
                }
                // The cast assumes the chosen resources inflate to AnimationDrawable.
                AnimationDrawable animationDrawable = (AnimationDrawable) holder.deadImg.getDrawable();
                animationDrawable.start();
                DeathImgRunnable runnable = new DeathImgRunnable(holder.deadImg, resId);
                mHandler.postDelayed(runnable, duration);
            } else{
                // While a death animation is still running, the image is left alone so a repeated
                // update does not cut it short; otherwise the static final frame for the die
                // reason is set.
                if(holder.deadImg.getDrawable() instanceof AnimationDrawable &&
                        ((AnimationDrawable)holder.deadImg.getDrawable()).isRunning()){
                } else{
                    switch (status.dieReason){
                        case 7:
                        case 8:
                            holder.deadImg.setImageResource(R.drawable.ww_werewolf_boom_death9);
                            break;
                        case 6:
                            holder.deadImg.setImageResource(R.drawable.ww_werewolf_hunter_kill_dead10);
                            break;
                        default:
                            holder.deadImg.setImageResource(R.drawable.ww_werewolf_seat_dead9);
                    }
                }
            }
        } else{
            holder.deadImg.setVisibility(View.GONE);
        }
    }

    @Nullable
    public Point getPortraitCoords(int seatIndex){
        if(seatIndex < seatSize){
            int[] array = ViewUtils.getLocationInWindow(getWerewolfHolder(seatIndex).portraitImg);
            return new Point(array[0], array[1]);
        }
        return null;
    }

    @Nullable
    public int[] getBgCoords(int seatIndex){
        if(seatIndex < seatSize){
            return ViewUtils.getLocationInWindow(getWerewolfHolder(seatIndex).bg);
        }
        return null;
    }

    /**
     * Shows a tip bubble beside the seat, or hides it for null or empty text. Left seats get the
     * left bubble and right seats the right one.
     */
    public void updateTip(int seatIndex, String tip, int gravity, boolean isPrivilege){
        TextView textView = getWerewolfHolder(seatIndex).tipTxt;
        if(!TextUtils.isEmpty(tip)){
            textView.setVisibility(View.VISIBLE);
            textView.setText(tip);
            textView.setGravity(gravity);
            if(isPrivilege){
                if(seatIndex < halfSeatSize){
                    textView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ww_werewolf_seat_tip_left_priv));
                } else{
                    textView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ww_werewolf_seat_tip_right_priv));
                }
                // The privilege bubble is sized 5.10% by 7.60% of screen height, against 3.86% by
                // 6.65% for the plain one; on a 1920 px screen that is about 98×146 px against
                // 74×128 px.
                PercentLayoutHelper.PercentLayoutParams layoutParams = (PercentLayoutHelper.PercentLayoutParams) textView.getLayoutParams();
                PercentLayoutHelper.PercentLayoutInfo info = layoutParams.getPercentLayoutInfo();
                info.heightPercent = new PercentLayoutHelper.PercentLayoutInfo.PercentVal(0.0510F, PercentLayoutHelper.PercentLayoutInfo.BASEMODE.BASE_SCREEN_HEIGHT);
                info.widthPercent = new PercentLayoutHelper.PercentLayoutInfo.PercentVal(0.0760F, PercentLayoutHelper.PercentLayoutInfo.BASEMODE.BASE_SCREEN_HEIGHT);
                textView.setLayoutParams((ViewGroup.LayoutParams) layoutParams);
            } else{
                if(seatIndex < halfSeatSize){
                    textView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ww_werewolf_seat_tip_left_gray));
                } else{
                    textView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ww_werewolf_seat_tip_right_gray));
                }
                PercentLayoutHelper.PercentLayoutParams layoutParams = (PercentLayoutHelper.PercentLayoutParams) textView.getLayoutParams();
                PercentLayoutHelper.PercentLayoutInfo info = layoutParams.getPercentLayoutInfo();
                info.heightPercent = new PercentLayoutHelper.PercentLayoutInfo.PercentVal(0.0386F, PercentLayoutHelper.PercentLayoutInfo.BASEMODE.BASE_SCREEN_HEIGHT);
                info.widthPercent = new PercentLayoutHelper.PercentLayoutInfo.PercentVal(0.0665F, PercentLayoutHelper.PercentLayoutInfo.BASEMODE.BASE_SCREEN_HEIGHT);
                textView.setLayoutParams((ViewGroup.LayoutParams) layoutParams);
            }
        } else{
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Briefly shows how far the seat's player is. The distance view lives in a ViewStub inflated
     * on first use; once inflated the stub leaves the hierarchy, so later lookups return null and
     * the stored view is reused.
     */
    public void updateDistance(final int seatIndex, WerewolfModel.WerewolfSeatStatus status) {
        final WerewolfHolder holder = getWerewolfHolder(seatIndex);
        LogFacade.debug(TAG, "updateDistance seatIndex: %d, distance: %f", seatIndex, status.distance);
        if(holder != null && holder.distance == null) {
            ViewStub distanceStub = (ViewStub) holder.rootView.findViewById(R.id.seat_distance);
            if(distanceStub != null){
                View distanceLayout = distanceStub.inflate();
                holder.distance = (TextView) distanceLayout.findViewById(R.id.werewolf_seat_distance);
                holder.distance.setVisibility(View.GONE);
            }
        }

        // Nothing changes while the label is already showing. A distance of about 0 only sets the
        // default text and keeps the label hidden, −1 shows the default location text, and any
        // other value shows NearbyRoomModel.getDistKMStr of it.
        if(holder != null && holder.distance != null && holder.distance.getVisibility() != View.VISIBLE){
            if (Math.abs(status.distance) > 1e-5) {
                holder.distance.setVisibility(View.VISIBLE);
                if(Math.abs(status.distance + 1) > 1e-5) {
                    holder.distance.setText(NearbyRoomModel.getDistKMStr(status.distance));
                } else{
                    holder.distance.setText(MakeFriendsApplication.getApplication().getString(R.string.ww_location_default));
                }
                // The distance is zeroed after display so the same value is not shown again on the
                // next update, and the label hides after 5000 ms.
                status.distance = 0;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(holder.distance != null){
                            holder.distance.setVisibility(View.GONE);
                        }
                    }
                }, 5000);
            } else {
                holder.distance.setText(CommonUtils.getString(R.string.ww_location_default));
            }
        }
    }

    @Override
    public void onPluginSendEmotionNotification(Types.SRoomEmotion roomEmotion) {
        if(null == roomEmotion){
            LogFacade.error(TAG, "onSendEmotionBro null == SRoomEmotion ");
            return;
        }

        if(multiAnimTimer == null){
            multiAnimTimer = new MultiAnimTimer(new MultiAnimTimer.EmotionTimerCallback() {
                @Override
                public ImageView getEmotionView(int seatIndex) {
                    // Seat indexes outside 0..seatSize-1 map to no view, so the timer skips them.
                    return (seatIndex < 0 || seatIndex >= seatSize) ? null : getWerewolfHolder(seatIndex).emoticonImg;
                }

                @Override
                public void onEmotionEnd(int seatIndex) {

                }

                @Override
                public int getSize() {
                    return seatSize;
                }
            });
        }

        final Types.SRoomEmotionConfig mEmotionInfo =
                werewolfUserModel.getEmotionConfig(roomEmotion.emotionID);
        int seatIndex = wrapperCallback.getSeatIndexByUid(roomEmotion.senderUid);
        if (null == mEmotionInfo || seatIndex < 0) {
            LogFacade.error(TAG, "onPluginSendEmotionNotification null == mEmotionInfo || seatIndex < 0");
            return;
        }
        new LoadDrawalbeTask(this, roomEmotion, roomEmotion.senderUid).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mEmotionInfo);
    }

    @Override
    public void onDrawableLoaded(Types.SRoomEmotion data, long uid, final ArrayList<Drawable> drawables) {
        final Types.SRoomEmotionConfig mEmotionInfo = werewolfUserModel.getEmotionConfig(data.emotionID);
        final int seatIndex = wrapperCallback.getSeatIndexByUid(uid);

        if (!activity.isResume() || seatIndex < 0 || seatIndex >= seatSize || drawables == null || drawables.size() == 0) {
            return;
        }

        // Any emotion the timer still has on this seat is cleared before the new one is shown.
        if(multiAnimTimer != null){
            multiAnimTimer.clearEmotion(seatIndex);
        }

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The first drawable is the animation and must be an AnimationDrawable; an
                // optional second is the result image. Play time is animationDuration times
                // repeatCount minus one frame time, so 500 ms, 3 repeats and a 100 ms frame give
                // 1400 ms.
                AnimationDrawable drawable = (AnimationDrawable) drawables.get(0);
                Drawable resultDrawable = drawables.size() > 1 ? drawables.get(1) : null;
                ImageView emoticonImg = getWerewolfHolder(seatIndex).emoticonImg;
                if(emoticonImg.getDrawable() instanceof AnimationDrawable){
                    ((AnimationDrawable)emoticonImg.getDrawable()).stop();
                    emoticonImg.setImageDrawable(null);
                }
                emoticonImg.setVisibility(View.VISIBLE);
                emoticonImg.setImageDrawable(drawable);
                setEmotionStatus(seatIndex, drawable,
                        mEmotionInfo.animationDuration * mEmotionInfo.repeatCount - EmotionUtil.getEmotionFrameTime(mEmotionInfo),
                        resultDrawable, mEmotionInfo.resultDuration);
            }
        });
    }

    /**
     * Schedules the stop, or the result image then the stop, with the timer before starting the
     * animation; with no timer the animation starts without a scheduled end.
     */
    private void setEmotionStatus(int seatIndex, AnimationDrawable emotionDrawable, long playDuration, Drawable resultDrawable, long resultDuration) {
        if(emotionDrawable != null){
            if(multiAnimTimer != null){
                if(resultDrawable == null){
                    multiAnimTimer.setScheduleStop(seatIndex, playDuration);
                } else{
                    multiAnimTimer.setScheduleShowAndStop(seatIndex, playDuration, resultDrawable, resultDuration);
                }
            }
            emotionDrawable.start();
        }
    }

    /**
     * Seat holders are indexed by seat; ArrayList.get throws IndexOutOfBoundsException for an
     * index outside 0..seatSize-1.
     */
    public WerewolfHolder getWerewolfHolder(int index) {
        return werewolfHolders.get(index);
    }

    /**
     * Tears down in order: ring animations, sway animators, emotions and the take-seat set
     * (hadPlayedAnim reset so a new set can play), then every pending handler callback and the
     * NotificationCenter registration.
     */
    public void onDestory() {
        // 停止转圈进度条动画
        for (int i = 0; i < seatSize; i++) {
            getWerewolfHolder(i).progress.stopProgressAnimation();
        }

        // 停止玩家位置上的发言动画
        if (leftAnim.isRunning()) {
            leftAnim.end();
        }

        if (rightAnim.isRunning()) {
            rightAnim.end();
        }

        // 停止表情动画
        clearEmotions();

        // 停止入座动画
        hadPlayedAnim = false;
        if (mTakeSeatAnimators != null) {
            mTakeSeatAnimators.end();
            mTakeSeatAnimators = null;
        }

        mHandler.removeCallbacksAndMessages(null);
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    /**
     * View references for one seat, filled by initSeatHolder; distance stays null until
     * updateDistance inflates its stub.
     */
    public static class WerewolfHolder{
        public View rootView;
        public View bg;
        public View bgAnim;
        public PersonCircleImageView portraitImg;
        public ImageView portraitDecorate;
        public View shadeView;
        public View leaveView;
        public ImageView statusImg;
        public ImageView deadImg;
        public ImageView emoticonImg;
        public CircleProgressView progress;
        public View sayingView;
        public TextView tipTxt;
        public TextView roleTxt;
        public TextView actionTxt;
        public View protect;
        public ImageView indexImg;
        public View extraIdentity;
        public View ownerView;
        public TextView distance;
        public View team;
    }

    /**
     * Supplied by the owner of this view: seat and uid lookups, the current speaker and local
     * seat, seat backgrounds, the parent child index for the left column, seat clicks and whether
     * the take-seat animation may play.
     */
    public interface SeatWrapperCallback{
        int getCurrentSpeakingIndex();
        int[] getBg();
        long getUidBySeat(int seatIndex);
        int getSeatIndexByUid(long uid);
        void updateWerewolfSeat(WerewolfHolder holder, int index);
        boolean canPlayTakeSeatAnim(int seatIndex);
        int getLeftSeatPosition();
        int getMySeatIndex();
        void onSeatClick(int seatIndex);
    }

    /**
     * Swaps a finished death animation for its final frame resource.
     */
    static public class DeathImgRunnable implements Runnable{
        int drawableId;
        ImageView deathImg;
        DeathImgRunnable(ImageView deathImg, int drawableId){
            this.deathImg = deathImg;
            this.drawableId = drawableId;
        }

        @Override
        public void run() {
            // The swap happens only if the image is still visible and still holds an animation, so
            // a seat whose dead image was hidden or already set to a static frame meanwhile is
            // left as it is.
            if(deathImg.getVisibility() == View.VISIBLE && deathImg.getDrawable() instanceof AnimationDrawable){
                deathImg.setImageResource(drawableId);
            }
        }
    }
}
