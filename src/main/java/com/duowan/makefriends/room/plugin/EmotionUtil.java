/*
 * Turns an emotion config into images from its numbered PNG files under the emotion's unzip
 * folder: single frames, a looping animation, a three-card composite and a grey copy. Every path
 * comes from getEmotionDrawablePath, and every bitmap comes from the image loader's synchronous
 * load with memory caching on. Each public loading method is synchronized on the class, so only
 * one runs at a time. The class also computes per-frame durations and a padding from a dimension
 * resource.
 */
package com.duowan.makefriends.room.plugin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.util.StorageManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.List;

import nativemap.java.Types;

public class EmotionUtil {
    /**
     * Number of pixels the left and right cards of the composite are shifted from the centre.
     */
    static final int PUKEPAI_BITMAP_MOVE = 26;//扑克牌表情左（右）移的像素点数
    static final float EMOTION_SCALE = .75f;
    /**
     * The composite is built only when exactly this many frame indexes are given.
     */
    public static final int PUKEPAI_RESULT_SIZE = 3;//扑克牌表情的拼接张数
    /**
     * Memory caching lets repeated frame loads reuse decoded bitmaps.
     */
    static DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).build();

    /**
     * Uses frames animationIndexStart to animationIndexEnd inclusive, e.g. 1 to 4 gives 4 frames,
     * each a quarter of animationDuration. If any frame fails to load, the result is null. A count
     * of zero or less falls back to the static icon frame.
     */
    public static synchronized Drawable emotionToDrawable(Types.SRoomEmotionConfig emotionConfig) {
        Drawable drawable = null;
        int times = (int) (emotionConfig.animationIndexEnd - emotionConfig.animationIndexStart + 1);
        if (times > 0) {
            AnimationDrawable animationDrawable = new AnimationDrawable();
            drawable = animationDrawable;
            for (int i = (int) emotionConfig.animationIndexStart; i <= emotionConfig.animationIndexEnd; i++) {
                Drawable imageDrawable = getImageDrawable(emotionConfig, i);
                if (imageDrawable == null) {
                    return null;
                }

                animationDrawable.addFrame(imageDrawable, (int) (emotionConfig.animationDuration / times));
            }
            // The animation loops instead of stopping after the last frame.
            animationDrawable.setOneShot(false);
        } else {
            drawable = getImageDrawable(emotionConfig, (int) emotionConfig.iconImageIndex);
        }
        return drawable;
    }

    /**
     * Returns null when the bitmap could not be loaded.
     */
    public static synchronized Drawable getImageDrawable(Types.SRoomEmotionConfig emotionConfig, int index) {
        Bitmap bitmap = getImageBitmap(emotionConfig,index);
        return bitmap == null ? null : new BitmapDrawable(bitmap);
    }

    /**
     * Draws the three frames on a canvas the size of the first one: the first shifted 26 px left,
     * the second unshifted, the third 26 px right. Parts shifted past an edge are cut off. Any
     * other index count, or a failed load, gives null.
     */
    public static synchronized Drawable getImageDrawable(Types.SRoomEmotionConfig emotionConfig, List<Long> indexs) {
        int size = indexs.size();
        Drawable drawable = null;
        if (size == PUKEPAI_RESULT_SIZE) {
            Bitmap[] bItem = new Bitmap[size];
            for (int i = 0; i < bItem.length; i++) {
                bItem[i] = getImageBitmap(emotionConfig, (int) indexs.get(i).longValue());
                    if (bItem[i] == null) {
                        return null;
                    }
                }
            // The canvas takes its size and config from the first bitmap.
            Bitmap newb = Bitmap.createBitmap(bItem[0].getWidth(), bItem[0].getHeight(), bItem[0].getConfig());//创建空位图
            Canvas canvas = new Canvas(newb);

            Paint paint = new Paint();

            canvas.drawBitmap(bItem[0], -PUKEPAI_BITMAP_MOVE, 0.0f, paint);
            canvas.drawBitmap(bItem[1], 0.0f, 0.0f, paint);
            canvas.drawBitmap(bItem[2], PUKEPAI_BITMAP_MOVE, 0.0f, paint);
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();

            drawable = new BitmapDrawable(newb);
            return drawable;
        }
        return null;
    }

    public static synchronized Bitmap getImageBitmap(Types.SRoomEmotionConfig emotionConfig, int index) {
        String path = getEmotionDrawablePath(emotionConfig, index);
        Bitmap bitmap = ImageLoader.getInstance().loadImageSync(path, displayImageOptions);
        return bitmap;
    }

    /**
     * Graying works on an ARGB_8888 copy because toGrayScale recycles its input, while the loaded
     * bitmap may be held in the loader's memory cache.
     */
    public static synchronized Bitmap getImageBitmapGrey(Types.SRoomEmotionConfig emotionConfig, int index) {
        String path = getEmotionDrawablePath(emotionConfig, index);
        Bitmap bitmap = ImageLoader.getInstance().loadImageSync(path, displayImageOptions);
        return toGrayScale(bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, false));
    }

    /**
     * Draws the input through a zero-saturation colour matrix into a new bitmap, then recycles the
     * input. A null input gives null.
     */
    private static Bitmap toGrayScale(Bitmap bitmap) {
        Bitmap bm = null;
        if (bitmap == null) {
            return bm;
        }
        int height = bitmap.getHeight();
        bm = Bitmap.createBitmap(bitmap.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bm);
        Paint p = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0f);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
        p.setColorFilter(filter);
        c.drawBitmap(bitmap, 0f, 0f, p);
        bitmap.recycle();
        return bm;
    }

    public static String getEmotionDrawablePath(Types.SRoomEmotionConfig emotionConfig, int postIndex) {
        return "file://" + StorageManager.getEmotionUnzipFolder(emotionConfig.enname + "_" + emotionConfig.emotionId)
                + File.separator
                + emotionConfig.enname + "_" + emotionConfig.emotionId + "_" + postIndex + ".png";
    }

    /**
     * Uses the same split as emotionToDrawable, e.g. 4 frames over 800 ms give 200. When there are
     * no frames, the whole duration is returned.
     */
    public static int getEmotionFrameTime(Types.SRoomEmotionConfig emotionConfig) {
        int times = (int) (emotionConfig.animationIndexEnd - emotionConfig.animationIndexStart + 1);
        int duration = times > 0 ? (int) (((emotionConfig.animationDuration / times) * 1.0f)) : (int) emotionConfig.animationDuration;
        return duration;
    }

    /**
     * The argument is used as a dimension resource id; the padding is a quarter of that dimension,
     * halved and rounded, e.g. 40 px gives 5.
     */
    public static int getEmotionPadding(int width) {
        return Math.round(((MakeFriendsApplication.getApplication().getResources().getDimension(width)) * 0.25f) / 2.0f);
    }
}
