/*
 * Shows a round user portrait with an optional decoration frame and an optional short voice
 * animation. The constructor inflates the layout, reads sizes and flags from XML attributes, and
 * scales the decoration to the head height. setHeadData stores the uid and group flag, loads the
 * portrait, then decides the decoration through updateDecorateView, which onUpdateDecorate
 * re-runs. While attached the view observes NotificationCenter; a loud volume notification for
 * mUid starts a 600 ms animation burst that voiceTimer ends, and detaching stops it.
 */
package com.duowan.makefriends.pkgame.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.room.RoomModel;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.user.WerewolfUserPrivilegeModel;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.Map;

import nativemap.java.callback.NativeMapModelCallback;

/**
 * 玩法头像：带饰品的头像
 */
public class PKDecorateHead extends FrameLayout implements IPKCallback.PKUpdateDecorateCallback, NativeMapModelCallback.KAuidoMicUserVolumeNotification {

    @BindView(R.id.iv_head) PersonCircleImageView ivHead;
    @BindView(R.id.head_decorate) ImageView headDecorate;
    @BindView(R.id.head_voice_anim)ImageView headVoiceAnim;
    long mUid;
    /**
     * When the decoration is hidden, true keeps its space with INVISIBLE and false collapses it
     * with GONE.
     */
    boolean mGoneWithSpace = true;
    boolean mGroup; // 团战：显示默认头像

    private static final int DEFAULT_DECORATE_WIDTH = 98;
    private static final int DEFAULT_DECORATE_HEIGHT = 129;
    private static final int DEFAULT_PORTRAI = 90;

    int headHeight;
    int headWidth;
    int mBorderWidth;
    int mBorderColor;

    // 是否支持语音动画
    boolean canVoice;
    private Handler mainHandler;
    boolean canShowVoice;
    /**
     * Set while a voice burst is running, so repeated loud notifications within those 600 ms do
     * not restart it.
     */
    private boolean voiceAniming;
    AnimationDrawable animationDrawable;
    /**
     * Ends a burst by hiding the voice image and clearing voiceAniming; it does not stop the
     * drawable itself.
     */
    private Runnable voiceTimer = new Runnable() {
        @Override
        public void run() {
            if (headVoiceAnim != null) {
                headVoiceAnim.setVisibility(INVISIBLE);
            }
            voiceAniming = false;
        }
    };


    public PKDecorateHead(@NonNull Context context) {
        this(context, null);
    }

    public PKDecorateHead(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PKDecorateHead(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ww_pk_head_decorate, this);
        ButterKnife.bind(this);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PKDecorateHead, defStyleAttr, 0);
        // Attributes are read by index, so these positions must match the order in the
        // PKDecorateHead styleable; the defaults are raw pixel values, 90 for each head side.
        headHeight = ta.getDimensionPixelSize(0, DEFAULT_PORTRAI);
        headWidth = ta.getDimensionPixelSize(1, DEFAULT_PORTRAI);
        mBorderWidth = ta.getDimensionPixelSize(3, 0);
        mBorderColor = ta.getColor(2, 0);
        mGoneWithSpace = ta.getBoolean(4, true);
        canVoice = ta.getBoolean(5, false);
        canShowVoice = ta.getBoolean(6, false);
        ta.recycle();

        // Only headHeight sets the scale: for example a head height of 45 px gives 0.5 and a
        // decoration of 49 by 64 px, each truncated from 49.0 and 64.5.
        float scale = 1.0f * headHeight / DEFAULT_PORTRAI;
        LayoutParams decorateParams = (LayoutParams) headDecorate.getLayoutParams();
        decorateParams.height = (int) (DEFAULT_DECORATE_HEIGHT * scale);
        decorateParams.width = (int) (DEFAULT_DECORATE_WIDTH * scale);
        headDecorate.setLayoutParams(decorateParams);

        LayoutParams headParams = (LayoutParams) ivHead.getLayoutParams();
        headParams.height = headHeight;
        headParams.width = headWidth;
        ivHead.setLayoutParams(headParams);

        // canVoice overrides this below and leaves the image INVISIBLE so a burst can show it.
        headVoiceAnim.setVisibility(canShowVoice ? INVISIBLE : GONE); // 初始不显示

        if (canVoice) {
            // The handler is assigned only here, together with animationDrawable, which starAnim
            // relies on when it posts voiceTimer.
            animationDrawable = (AnimationDrawable) headVoiceAnim.getBackground();
            mainHandler = VLApplication.instance().getMainHandler();
            headVoiceAnim.setVisibility(INVISIBLE);
        }
    }

    private void updateDecorateView() {
        if (headDecorate == null || ivHead == null ) {
            return;
        }
        // The decoration shows only for a uid holding privilege 21 outside group mode; otherwise
        // it is hidden and the configured border, if wider than 0, goes on the portrait instead.
        if (WerewolfModel.instance.userModel().hasPriv(mUid, 21) && !mGroup) {
            headDecorate.setVisibility(VISIBLE);
            WerewolfUserPrivilegeModel.setStarPriConfigImage(headDecorate);
        } else {
            LogFacade.debug(this, "updateDecorateView gone with space: %b", mGoneWithSpace);
            headDecorate.setVisibility(mGoneWithSpace ? INVISIBLE : GONE);
            if (mBorderWidth > 0) {
                ivHead.setBorderColor(mBorderColor);
                ivHead.setBorderWidth(mBorderWidth);
            }
        }

    }

    public void setHeadData(String portrasit, long uid) {
        setHeadData(portrasit, uid, false);
    }

    public void setHeadData(String portrasit, long uid, boolean isGroup) {
        // The uid and group flag are stored before the null check, since updateDecorateView reads
        // both and a later onUpdateDecorate can use them.
        mUid = uid;
        mGroup = isGroup;
        if (ivHead != null) {
            Image.loadCirclePortrait(portrasit, ivHead, false);
            updateDecorateView();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
        // Stops the animation and ends a pending burst at once, so a later burst can start after
        // reattach.
        starAnim(false);
        if (mainHandler != null && voiceTimer != null) {
            mainHandler.removeCallbacks(voiceTimer);
            voiceTimer.run();
        }
    }

    @Override
    public void onUpdateDecorate() {
        updateDecorateView();
    }

    @Override
    public void onKAuidoMicUserVolumeNotification(Map<Long, Long> result) {
        if (result != null && canVoice) {
            // The volume map is keyed by uid; a uid missing from it gives null, which is passed on
            // to the threshold check as is.
            Long volumes = result.get(mUid);
            if (VLApplication.instance().getModel(RoomModel.class).isExceedVolumeThreshold(volumes)) {
                starAnim(true);
            }
        }
    }

    private void starAnim(boolean isStart) {
        if (animationDrawable != null) {
            // Stopping only halts the drawable; hiding the image and clearing voiceAniming are
            // left to voiceTimer.
            if (!isStart) {
                animationDrawable.stop();
            }
            // A start is ignored while a burst is running, so each burst lasts 600 ms from its
            // first loud notification.
            if (isStart && !voiceAniming && headVoiceAnim != null) {
                headVoiceAnim.setVisibility(VISIBLE);
                animationDrawable.start();
                voiceAniming = true;
                mainHandler.postDelayed(voiceTimer, 600);
            }
        }

    }
}
