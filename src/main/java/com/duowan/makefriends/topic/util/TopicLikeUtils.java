/*
 * Provides two helpers for topic likes: a one-shot animation that plays a floating copy of the
 * like icon in place of the original, and a color helper that forces full opacity.
 */
package com.duowan.makefriends.topic.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.duowan.makefriends.R;

public class TopicLikeUtils {

    public static void startLikeAnim(Context context, final ImageView likeAnim, final ImageView copyLikeAnim, ImageView likeImage) {
        likeAnim.setVisibility(View.INVISIBLE);
        int[] location = new int[2];
        likeAnim.getLocationInWindow(location);
        // likeAnim must sit in a RelativeLayout and copyLikeAnim in a FrameLayout; the copy takes
        // the same size and is placed by margins taken from window coordinates, raised by half of
        // likeImage's height.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) likeAnim.getLayoutParams();
        copyLikeAnim.setImageResource(R.drawable.topic_like_anim_ic);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(lp.width, lp.height);
        layoutParams.leftMargin = location[0];
        layoutParams.topMargin = location[1] - likeImage.getHeight() / 2;
        copyLikeAnim.setLayoutParams(layoutParams);
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.topic_like_anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                //noop
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Both views end GONE, so the original does not reappear after the copy finishes.
                likeAnim.setVisibility(View.GONE);
                copyLikeAnim.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                //noop
            }
        });
        copyLikeAnim.setVisibility(View.VISIBLE);
        copyLikeAnim.startAnimation(anim);
    }

    /**
     * 给rgb颜色添加透明值
     */
    public static int newColor(int rgb) {
        // Replaces the alpha byte with 0xFF: 0x80123456 becomes 0xFF123456.
        return rgb & 0x00FFFFFF | 0xFF000000;
    }
}
