/*
 * Holds an activity medal's level, image URL and type, and renders the medal as an inline image
 * over the "[knight]" marker in a chat message. appendKnightMedal picks a drawable through a cache
 * chain: a medal already scaled to the requested size, then the loaded medal, which is scaled and
 * cached, then a sized placeholder resource, which is decoded and cached. The chosen drawable is
 * set as a span on the builder, and the builder is returned.
 */
package com.yy.mobile.ui.actmedal.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.imageloader.YyImageLoader;
import com.yy.mobile.imageloader.BitmapLoader;
import com.yy.mobile.ui.widget.CenteredImageSpan;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.DensityUtil2;
import com.garvato.core.channel.ChannelMessage;

/**
 * 活动勋章信息
 *
 */
public class ActMedalInfo {

    public static final int MEDAL_WIDTH = 140;
    public static final int MEDAL_HEIGHT = 40;

    /**
     * Static, so the flag is shared by every instance; it starts false.
     */
    public static boolean enabled = false;
    /**
     * 活动勋章等级
     */
    public String level = "";

    /**
     * 活动勋章图片url
     */
    public String url = "";
    /**
     * 勋章类型
     */
    public int type = 0;

    public ActMedalInfo(String level, String url) {
        this.level = level;
        this.url = url;
    }

    public SpannableStringBuilder appendKnightMedal(Context context, ChannelMessage msg, SpannableStringBuilder spanStr, int placeholderResId, int width, int height) {
        // A null builder is rebuilt from msg.text, so msg must be non-null in that case.
        if (spanStr == null) spanStr = new SpannableStringBuilder(msg.text);
        // With a null context the builder is returned without any span.
        if (context != null) {
            if (!StringUtils2.isNullOrEmpty(url)) {
                // Loading only starts here; its result is read back through the cache, so an early
                // call can still fall back to the placeholder.
                YyImageLoader.loadImage(url, ImageConfig.defaultImageConfig(), placeholderResId);
            }
            // Sized cache key: url "a.png" with width 140 and height 40 gives "a.png140:40".
            BitmapDrawable drawable = YyImageLoader.getDrawableFromCache(url + width + ":" + height);
            if (drawable == null) {
                drawable = YyImageLoader.getImageFromCache(url, ImageConfig.defaultImageConfig());
                if (drawable == null) {
                    // The placeholder key uses the resource id instead of the url, for example id
                    // 12 at 140x40 gives "12140:40".
                    drawable = YyImageLoader.getDrawableFromCache(placeholderResId + "" + width + ":" + height);
                    if (drawable == null) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        // The placeholder is decoded in RGB_565.
                        options.inPreferredConfig = Bitmap.Config.RGB_565;
                        options.inSampleSize = BitmapLoader.calculateInSampleSize(options, width, height);
                        options.inJustDecodeBounds = false;
                        drawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeResource(context.getResources(), placeholderResId, options));
                        YyImageLoader.putDrawableToCache(placeholderResId + "" + width + ":" + height, drawable);
                    }
                } else {
                    // The loaded medal is scaled to exactly width by height and stored under the
                    // sized key, so the next call is served by the first lookup.
                    Bitmap bitmap = Bitmap.createScaledBitmap(drawable.getBitmap(), width, height, true);
                    drawable = new BitmapDrawable(context.getResources(), bitmap);
                    YyImageLoader.putDrawableToCache(url + width + ":" + height, drawable);
                }
            }
            drawable.setBounds(0, 0, width, height);
            // Only the first "[knight]" marker gets the image.
            int index = spanStr.toString().indexOf("[knight]");
            if (index >= 0 && index <= spanStr.length()) {
                // The span covers the whole eight-character marker, replacing its text with the
                // drawable.
                spanStr.setSpan(new CenteredImageSpan(drawable, 2, DensityUtil2.dipToPx(7.0F, context), DensityUtil2.dipToPx(6.0F, context)), index, index + "[knight]".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spanStr;
    }


    @Override
    public String toString() {
        // The type field is not included in this text.
        StringBuilder sb = new StringBuilder();
        sb.append("ActMedalInfo{");
        sb.append(" level: ").append(level);
        sb.append(", url: ").append(url);
        sb.append("}");
        return sb.toString();
    }
}
