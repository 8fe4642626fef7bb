/*
 * Avatar view with an optional decoration frame and a speaking animation, sized from XML
 * attributes. The constructor reads the attributes, scales the decoration from a 98x129 base for a
 * 90-pixel head, and prepares the voice animation only when canVoice is set. setHeadData loads the
 * avatar, then asks the presenter whether uid holds privilege 21 to show or hide the decoration.
 * The presenter also pushes decoration updates and per-speaker volumes, and a loud enough volume
 * shows the voice animation for 600 ms.
 */
package com.duowan.makefriends.game.main.widget.decoratehead;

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

import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.R2;
import com.duowan.makefriends.werewolf.user.data.StarShinePrivilegeConfig;

public class PKDecorateHead extends FrameLayout implements IPKDecorateHeadView {
    long uid;
    @BindView(R.id.head_voice_anim)
    ImageView headVoiceAnim;
    @BindView(R.id.head_decorate)
    ImageView headDecorate;
    @BindView(R.id.iv_head)
    PersonCircleImageView ivHead;
    boolean decorateHidden;
    boolean goneWithSpace = true;
    int decorateHeight;
    int decorateWidth;
    int borderWidth;
    int borderColor;
    boolean canVoice;
    boolean showVoice;
    AnimationDrawable voiceAnim;
    private Handler handler;

    private boolean voiceAnimating;
    /**
     * Ends one speaking burst by hiding the voice image and clearing voiceAnimating, so the next
     * loud volume can start another.
     */
    private Runnable hideVoiceRunnable = new Runnable() {
        @Override
        public void run() {
            if (headVoiceAnim != null) {
                headVoiceAnim.setVisibility(INVISIBLE);
            }
            voiceAnimating = false;
        }
    };

    /**
     * The presenter receives this view in its constructor, so its callbacks can reach the view
     * from the start.
     */
    private IPKDecorateHeadLogic presenter = new PKDecorateHeadPresenter(this);

    public PKDecorateHead(@NonNull Context context) {
        this(context, null, 0);
    }


    public PKDecorateHead(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PKDecorateHead(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.game_pk_head_decorate, this);
        ButterKnife.bind(this);
        TypedArray typedValue = context.obtainStyledAttributes(attrs, R.styleable.Game_PKDecorateHead, defStyleAttr, 0);
        // Head height and width default to 90 pixels when the attributes are absent.
        decorateHeight = typedValue.getDimensionPixelSize(R.styleable.Game_PKDecorateHead_game_decorate_height, 90);
        decorateWidth = typedValue.getDimensionPixelSize(R.styleable.Game_PKDecorateHead_game_decorate_width, 90);
        borderWidth = typedValue.getDimensionPixelSize(R.styleable.Game_PKDecorateHead_game_decorate_border_width, 0);
        borderColor = typedValue.getColor(R.styleable.Game_PKDecorateHead_game_decorate_border_color, 0);
        goneWithSpace = typedValue.getBoolean(R.styleable.Game_PKDecorateHead_game_decorate_gone_with_space, true);
        canVoice = typedValue.getBoolean(R.styleable.Game_PKDecorateHead_game_decorate_can_voice, false);
        showVoice = typedValue.getBoolean(R.styleable.Game_PKDecorateHead_game_decorate_show_voice, false);
        typedValue.recycle();

        // Example: decorateHeight 180 gives percent 2.0, so the decoration becomes 196 wide and
        // 258 tall; the default 90 gives 98x129. Width also uses the height ratio, so
        // decorateWidth does not affect the decoration.
        float percent = decorateHeight * 1.0f / 90f;
        FrameLayout.LayoutParams params = (LayoutParams) headDecorate.getLayoutParams();
        params.height = (int) (129f * percent);
        params.width = (int) (98f * percent);
        headDecorate.setLayoutParams(params);

        // With goneWithSpace the hidden decoration keeps its space (INVISIBLE) instead of
        // collapsing (GONE).
        headDecorate.setVisibility(goneWithSpace ? INVISIBLE : GONE);

        FrameLayout.LayoutParams params1 = (LayoutParams) ivHead.getLayoutParams();
        params1.height = decorateHeight;
        params1.width = decorateWidth;
        ivHead.setLayoutParams(params1);

        // With showVoice the idle voice image keeps its space; if canVoice is set, the block below
        // makes it INVISIBLE anyway.
        headVoiceAnim.setVisibility(showVoice ? INVISIBLE : GONE);

        if (canVoice) {
            // The cast requires the voice image's background to be an AnimationDrawable whenever
            // canVoice is set; otherwise construction throws ClassCastException.
            voiceAnim = (AnimationDrawable) headVoiceAnim.getBackground();
            // handler exists only on this path, and toggleVoiceAnim reaches it only after a
            // non-null voiceAnim, which is also set only here.
            handler = new Handler(AppContext.instance.getContext().getMainLooper());
            headVoiceAnim.setVisibility(INVISIBLE);
        }
    }

    public void setInPKView(boolean inPKView) {
        presenter.setInPKView(inPKView);
    }

    private void updateDecorateView() {
        // Both views become null after unbind, and this method then does nothing.
        if (headDecorate == null || ivHead == null) {
            return;
        }
        // The decoration shows only when the presenter grants privilege 21 for uid and the caller
        // has not asked to hide it.
        if (presenter.hasPriv(uid, 21) && !decorateHidden) {
            headDecorate.setVisibility(VISIBLE);
            setStarPriConfigImage(headDecorate);
        } else {
            SLog.info("PKDecorateHead", "updateDecorateView gone with space: %b", goneWithSpace);
            headDecorate.setVisibility(goneWithSpace ? INVISIBLE : GONE);
            // The border is set only on the no-decoration path and is not removed if the
            // decoration shows later.
            if (this.borderWidth > 0) {
                ivHead.setBorderColor(this.borderColor);
                ivHead.setBorderWidth(this.borderWidth);
            }
        }
    }

    public void setStarPriConfigImage(ImageView imageView) {
        StarShinePrivilegeConfig config = presenter.getStarShineConfig();
        // A null config or an empty name leaves the image as it is.
        if (config == null || FP.isEmpty(config.configName)) {
            return;
        }
        // Load failures are logged and swallowed, so a bad image does not break the head view.
        try {
            Images.with(this).load(config.configName).into(imageView);
        } catch (Throwable throwable) {
            SLog.e("PKDecorateHead", "setStarPriConfigImage error  " + throwable);
            System.gc();
        }
    }

    public void setHeadData(String headUrl, long uid) {
        setHeadData(headUrl, uid, false);
    }

    public void setHeadData(String headUrl, long uid, boolean decorateHidden) {
        // uid and decorateHidden are stored even when ivHead is null, so a later onUpdateDecorate
        // uses them.
        this.uid = uid;
        this.decorateHidden = decorateHidden;
        if (ivHead != null) {
            Images.with(this).load(headUrl).transformCorner(8)
                    .error(R.drawable.game_topic_icon_default_female)
                    .into(ivHead);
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
        // Closing stops the drawable; the null check on handler below covers heads built without
        // canVoice.
        toggleVoiceAnim(false);
        if ((handler != null) && (hideVoiceRunnable != null)) {
            handler.removeCallbacks(hideVoiceRunnable);
        }
        presenter.onViewDetachFromWindow();
    }

    @Override
    public void onUpdateDecorate() {
        updateDecorateView();
    }

    @Override
    public void onKAuidoMicUserVolumeNotification(long speakerUid, long volume) {
        // Heads built without canVoice ignore all volume reports.
        if (!canVoice) {
            return;
        }
        // Only reports for this head's uid count, and the presenter decides whether the volume is
        // loud enough.
        if (uid == speakerUid && presenter.isExceedVolumeThreshold(volume)) {
            toggleVoiceAnim(true);
        }
    }

    private void toggleVoiceAnim(boolean isOpen) {
        if (voiceAnim == null) {
            return;
        }
        if (!isOpen) {
            voiceAnim.stop();
        }
        // Opening while a burst is running does nothing, so the 600 ms window is not extended.
        // Loud reports at 0 and 400 ms still hide the image at 600 ms, and the next loud report
        // after that starts a new burst.
        if (isOpen && !voiceAnimating) {
            if (headVoiceAnim != null) {
                headVoiceAnim.setVisibility(VISIBLE);
                voiceAnim.start();
                voiceAnimating = true;
                handler.postDelayed(hideVoiceRunnable, 600);
            }
        }
    }

    public View getPersonHeadView() {
        return ivHead;
    }
}
