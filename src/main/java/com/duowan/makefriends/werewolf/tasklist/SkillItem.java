/*
 * A reward tile for a skill or prop: it shows the item picture, name, level icon, hours or count,
 * an optional value label and an exp marker. setItemInfo fills the tile but keeps the name/level
 * row and the hours hidden, and startAnim reveals them with a scale bounce followed by a fade-in,
 * while it plays a one-shot halo animation behind the tile. Detaching from the window stops the
 * halo and removes its views. The tile is inflated into itself, so its child views exist as soon
 * as a constructor returns.
 */
package com.duowan.makefriends.werewolf.tasklist;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.svgaPlayer.SvgaHelper;
import com.duowan.makefriends.werewolf.tasklist.bean.SkillInfo;
import com.duowan.makefriends.werewolf.user.WerewolfUserModel;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.Locale;

public class SkillItem extends LinearLayout {

    private View nameLevelContainer;
    private TextView itemName;
    private TextView hoursView;
    private ImageView levelView;
    private ImageView itemPic;
    private View priExp;
    private TextView valueCount;
    /**
     * Holds the current halo player; startAnim swaps in a new SVGAImageView here each time it
     * runs.
     */
    private FrameLayout haloContainer;
    private SVGAImageView svgaImageView;
    private View skillItemContainer;


    public SkillItem(Context context) {
        this(context, null);
    }

    public SkillItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkillItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout's views directly to this
        // LinearLayout, which is why the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.ww_item_reward,this);

        nameLevelContainer = findViewById(R.id.ll_name_level);
        valueCount = (TextView) findViewById(R.id.tv_pri_value);
        priExp = findViewById(R.id.iv_reward_item_exp);
        itemPic = (ImageView) findViewById(R.id.iv_reward_item_pic);
        itemName = (TextView) findViewById(R.id.tv_reward_item_name);
        hoursView = (TextView) findViewById(R.id.tv_skill_hours);
        levelView = (ImageView) findViewById(R.id.tv_reward_item_level);
        haloContainer = (FrameLayout) findViewById(R.id.fl_svga_halo_container);
        skillItemContainer = findViewById(R.id.ll_skill_item);

    }

    public void setItemInfo(SkillInfo info){
        if (info != null) {
            // INVISIBLE rather than GONE keeps the row's space in the layout, so the tile does not
            // shift when startAnim fades these views in.
            nameLevelContainer.setVisibility(INVISIBLE);
            hoursView.setVisibility(INVISIBLE);
            hoursView.setText(info.hoursOrCount());
            itemName.setText(info.getSkillName());
            Image.loadRoundImage(info.getSkillPic(), itemPic);
            levelView.setImageResource(WerewolfUserModel.getLevelImageId(info.getLevel()));
            priExp.setVisibility(info.isShowExp() ? VISIBLE : GONE);
            // The value label shows only for a positive value; its text is still set when it is
            // hidden.
            valueCount.setVisibility(info.getValue() > 0? VISIBLE : GONE);
            valueCount.setText(String.format(Locale.getDefault(), "价值%d", info.getValue()));
        }
    }

    public void setSpecialInfo(){
        itemPic.setImageResource(R.drawable.ww_privilege_mystery);
        itemName.setText("全部s级特权");
        hoursView.setVisibility(View.GONE);
        // Resource id 0 clears the level icon.
        levelView.setImageResource(0);
    }

    /**
     * Scales the tile 1.5, 0.7, 1.2 and then 1 over 500 ms, slowing toward the end. Only when that
     * finishes do the name/level row and the hours fade in. The halo part runs separately and at
     * once, without waiting for the scale.
     */
    public void startAnim(){
        if (skillItemContainer != null) {

            final AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator animScaleX1 = ObjectAnimator.ofFloat(skillItemContainer, "scaleX", 1.5f, 0.7f, 1.2f, 1f);
            ObjectAnimator animScaleY1 = ObjectAnimator.ofFloat(skillItemContainer, "scaleY", 1.5f, 0.7f, 1.2f, 1f);

            animatorSet.setDuration(500);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.playTogether(animScaleX1, animScaleY1);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    startShowHoursAnim(nameLevelContainer);
                    startShowHoursAnim(hoursView);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animatorSet.start();
        }

        if (haloContainer != null) {
            // Removes the halo player left by a previous call before adding a new one, so repeated
            // calls do not stack players in the container.
            haloContainer.removeView(svgaImageView);
            svgaImageView = new SVGAImageView(getContext());

            final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            haloContainer.addView(svgaImageView,layoutParams);
            // Plays the box halo animation once, in a player that fills the container and is
            // centred in it.
            SvgaHelper.playSimpleSvga(svgaImageView, R.raw.open_box_halo, 1, "svga_box_halo");
        }
    }

    /**
     * Fades a view from alpha 0 to 1 over 400 ms, and makes it VISIBLE when the fade starts so the
     * view appears from transparent rather than at full opacity.
     */
    private void startShowHoursAnim(final View view) {
        if (view != null) {
            ObjectAnimator skillItemHoursAnim = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
            skillItemHoursAnim.setDuration(400);
            skillItemHoursAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    view.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            skillItemHoursAnim.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The halo is stopped before its views are removed, so no animation keeps running in a
        // detached player.
        stopSvga();
        if (skillItemContainer != null) {
            skillItemContainer.clearAnimation();
        }

        this.clearAnimation();

        if (haloContainer != null) {
            // Clears the halo container; the svgaImageView field still points to the removed
            // player, which the next startAnim then replaces.
            haloContainer.removeAllViews();
        }
    }

    /**
     * Stops the current halo animation if one has been created, and does nothing before the first
     * startAnim.
     */
    public void stopSvga() {
        if (svgaImageView != null) {
            svgaImageView.stopAnimation();
        }
    }
}
