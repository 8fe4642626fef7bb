/*
 * Shows one user's round portrait with an optional decoration frame around it and a voice
 * animation overlay on top. The constructor creates the presenter, inflates and binds the three
 * child views, reads the styled attributes and sizes the portrait and the decoration from them.
 * Callers pass a portrait and uid to setHeadData, which loads the image and then asks the
 * presenter whether that uid holds privilege 21 to decide between the star-shine decoration and a
 * plain border. Volume maps forwarded by the presenter start a short animation burst when this
 * uid's volume passes the threshold. Detaching ends any burst and lets the presenter release
 * itself.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.decoratehead;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.user.data.StarShinePrivilegeConfig;
import com.yy.mobile.util.log.LogFacade;

import java.util.Map;

public class PKDecorateHead extends FrameLayout implements IPKDecorateHeadView {

    public static final String TAG = "PKDecorateHead";
    /**
     * Base portrait size, used as the default head width and height and as the divisor for scaling
     * the decoration.
     */
    private static final int DEFAULT_PORTRAI = 90;
    /**
     * Decoration width and height that match a head height of DEFAULT_PORTRAI; both are scaled by
     * the same ratio.
     */
    private static final int DEFAULT_DECORATE_WIDTH = 98;
    private static final int DEFAULT_DECORATE_HEIGHT = 129;

    @BindView(R.id.iv_head)
    PersonCircleImageView ivHead;

    @BindView(R.id.head_decorate)
    ImageView headDecorate;

    @BindView(R.id.head_voice_anim)
    ImageView headVoiceAnim;

    int mBorderWidth;
    int mBorderColor;
    int headHeight;
    int headWidth;
    boolean mGroup;
    /**
     * True hides the decoration as INVISIBLE so it keeps its layout space; false hides it as GONE.
     */
    boolean mGoneWithSpace = true;
    long mUid;

    /**
     * True while a burst is running; it blocks new bursts until voiceTimer clears it.
     */
    private boolean voiceAniming;
    /**
     * canVoice turns on the reaction to volume notifications; canShowVoice only picks the
     * overlay's initial visibility.
     */
    boolean canVoice;
    boolean canShowVoice;
    AnimationDrawable animationDrawable;
    private Handler mainHandler;
    /**
     * Ends a burst by hiding the overlay and clearing the flag; the drawable itself is not stopped
     * here.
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
    private IPKDecorateHeadLogic mDecorateHeadLogic;

    /**
     * Once set, the presenter answers privilege, volume and config queries through the host
     * interface whenever the IPC switch is open.
     */
    public void setInPKView(boolean isInPKView) {
        mDecorateHeadLogic.setInPKView(isInPKView);
    }

    public PKDecorateHead(@NonNull Context context) {
        this(context, null);
    }

    public PKDecorateHead(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PKDecorateHead(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mDecorateHeadLogic = new PKDecorateHeadPresenter(this);
        LayoutInflater.from(context).inflate(R.layout.ww_pk_head_decorate, this);
        ButterKnife.bind(this);
        // The typed array is read completely and recycled before any layout work.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PKDecorateHead, defStyleAttr, 0);

        headHeight = a.getDimensionPixelSize(R.styleable.PKDecorateHead_headHeight, DEFAULT_PORTRAI);
        headWidth = a.getDimensionPixelSize(R.styleable.PKDecorateHead_headWidth, DEFAULT_PORTRAI);
        mBorderWidth = a.getDimensionPixelSize(R.styleable.PKDecorateHead_borderWidth, 0);
        mBorderColor = a.getColor(R.styleable.PKDecorateHead_borderColor, 0);
        mGoneWithSpace = a.getBoolean(R.styleable.PKDecorateHead_gone_with_space, true);

        canVoice = a.getBoolean(R.styleable.PKDecorateHead_canVoice, false);
        canShowVoice = a.getBoolean(R.styleable.PKDecorateHead_canShowVoice, false);

        a.recycle();
        // Only the head height drives the scale; for example, a height of 45 gives a ratio of 0.5
        // and a 49 by 64 decoration, since the int casts truncate 64.5.
        float ratio = (headHeight * 1f) / DEFAULT_PORTRAI;
        LayoutParams decorateLp = (LayoutParams) headDecorate.getLayoutParams();
        decorateLp.height = (int) (DEFAULT_DECORATE_HEIGHT * ratio);
        decorateLp.width = (int) (DEFAULT_DECORATE_WIDTH * ratio);
        headDecorate.setLayoutParams(decorateLp);
        // The decoration starts hidden until a privilege check shows it.
        headDecorate.setVisibility(mGoneWithSpace ? View.INVISIBLE : View.GONE);

        LayoutParams headLp = (LayoutParams) ivHead.getLayoutParams();
        headLp.height = headHeight;
        headLp.width = headWidth;
        ivHead.setLayoutParams(headLp);

        headVoiceAnim.setVisibility(canShowVoice ? View.INVISIBLE : View.GONE);
        // canVoice overrides canShowVoice and makes the overlay INVISIBLE. The overlay's
        // background must be an AnimationDrawable or the cast throws. mainHandler is set only
        // here, so starAnim relies on a non-null drawable also meaning a handler exists.
        if (canVoice) {
            animationDrawable = (AnimationDrawable) headVoiceAnim.getBackground();
            mainHandler = VLApplication.instance().getMainHandler();
            headVoiceAnim.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Group heads never get the decoration. The border is applied only on the no-decoration path
     * and only when a positive border width was configured.
     */
    private void updateDecorateView() {
        if (headDecorate == null || ivHead == null) {
            return;
        }
        if(mDecorateHeadLogic.hasPriv(mUid, 21) && !mGroup) {
            headDecorate.setVisibility(VISIBLE);
            setStarPriConfigImage(headDecorate);
        } else {
            LogFacade.debug(this, "updateDecorateView gone with space: %b", mGoneWithSpace);
            headDecorate.setVisibility(mGoneWithSpace ? View.INVISIBLE : View.GONE);
            if (mBorderWidth > 0) {
                ivHead.setBorderColor(mBorderColor);
                ivHead.setBorderWidth(mBorderWidth);
            }
        }
    }

    /**
     * Returns without loading anything when the config or its portrait is missing, so a decoration
     * already made VISIBLE keeps whatever image it held. A load failure is logged and a garbage
     * collection is requested.
     */
    public void setStarPriConfigImage(ImageView imageView) {
        StarShinePrivilegeConfig config = mDecorateHeadLogic.getStarShineConfig();
        if (config == null || StringUtils.isNullOrEmpty(config.portrait)) {
            return;
        }
        try {
            Image.loadNoDefault(config.portrait, imageView);
        } catch (Throwable e) {
            LogFacade.error(TAG, "setStarPriConfigImage error  " + e);
            System.gc();
        }
    }

    public void setHeadData(String portrait, long uid) {
        setHeadData(portrait, uid, false);
    }

    public void setHeadData(String portrait, long uid, boolean isGroup) {
        // uid and group flag are stored before the null check, so a later onUpdateDecorate refresh
        // still uses them.
        mUid = uid;
        mGroup = isGroup;
        if (ivHead != null) {
            Image.loadCirclePortrait(portrait, ivHead, false);
            updateDecorateView();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animation, drops a pending voiceTimer and ends the burst at once so a later
        // burst can start after reattach, then lets the presenter release itself.
        starAnim(false);
        if(mainHandler != null && voiceTimer != null){
            mainHandler.removeCallbacks(voiceTimer);
            voiceTimer.run();
        }
        // Called last, after the view's own timers are cleared.
        mDecorateHeadLogic.onViewDetachFromWindow();
    }

    @Override
    public void onUpdateDecorate() {
        updateDecorateView();
    }

    @Override
    public void onKAuidoMicUserVolumeNotification(Map<Long, Long> volumes) {

        if (volumes == null || !canVoice) {
            return;
        }

        // get returns null when this uid is absent from the map, and the presenter decides how a
        // null volume is treated.
        Long volume = volumes.get(mUid);
        if(mDecorateHeadLogic.isExceedVolumeThreshold(volume)) {
            starAnim(true);
        }
    }

    /**
     * With false, the drawable is stopped. With true, a burst starts only when none is running and
     * ends 600 ms later. For example, notifications at 0, 200 and 700 ms start a burst, are
     * ignored, and then start a new burst after the timer at 600 ms.
     */
    private void starAnim(boolean anim) {

        if (animationDrawable == null) {
            return;
        }

        if (!anim) {
            animationDrawable.stop();
        }

        if (anim && !voiceAniming && headVoiceAnim != null) {
            headVoiceAnim.setVisibility(View.VISIBLE);
            animationDrawable.start();
            voiceAniming = true;
            mainHandler.postDelayed(voiceTimer, 600);
        }
    }

    /**
     * Exposes the portrait child view rather than this container.
     */
    public View getPersonHeadView(){
        return ivHead;
    }
}
