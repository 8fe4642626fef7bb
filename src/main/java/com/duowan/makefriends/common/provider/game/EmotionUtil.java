/*
 * Builds Android drawables for room emoticons whose frames are PNG files in an unzipped folder.
 * buildFrameUrl makes a file URL for one frame, loadBitmap loads it through Images, and
 * getFrameDrawable wraps it. getEmotionDrawable chains every frame into a looping
 * AnimationDrawable or returns one still frame, and createCombinedDrawable overlays three frames
 * into one bitmap. The synchronized methods share the class lock, so only one thread at a time
 * runs any of them.
 */
package com.duowan.makefriends.common.provider.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.duowan.makefriends.common.provider.game.emotion.RoomEmotionConfig;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.repository.FileHelper;

import java.io.File;
import java.util.List;

public class EmotionUtil {

    public static synchronized Drawable getEmotionDrawable(RoomEmotionConfig emoticonInfo) {
        // The count includes both ends, e.g. start 3 and end 10 give 8 frames; an end below the
        // start gives zero or less and selects the single image.
        int frameCount = (int) (emoticonInfo.animationIndexEnd - emoticonInfo.animationIndexStart + 1);
        if (frameCount > 0) {//animation
            AnimationDrawable frameAnim = new AnimationDrawable();
            for (int i = (int) emoticonInfo.animationIndexStart; i <= emoticonInfo.animationIndexEnd; i++) {
                Drawable frame = getFrameDrawable(emoticonInfo, i);
                // One missing frame makes the whole result null instead of a shorter animation.
                if (frame == null) {
                    return null;
                }
                // Each frame gets an equal share of the total, e.g. 800 over 8 frames is 100 each.
                frameAnim.addFrame(frame, (int) (emoticonInfo.animationDuration / frameCount));
            }
            frameAnim.setOneShot(false);
            return frameAnim;
        } else {//single
            // Uses iconImageIndex, not the animation range.
            return getFrameDrawable(emoticonInfo, (int) emoticonInfo.iconImageIndex);
        }
    }


    public synchronized static Drawable getFrameDrawable(RoomEmotionConfig emoticonInfo, int frameIndex) {
        Bitmap bitmap = loadBitmap(emoticonInfo, frameIndex);
        if (bitmap == null) {
            return null;
        }
        return new BitmapDrawable(bitmap);
    }

    public static synchronized Drawable createCombinedDrawable(RoomEmotionConfig emoticonInfo, List<Integer> frameIndexList) {
        int index = 0;
        int count = frameIndexList.size();
        // Exactly three indexes are required; any other count returns null before any loading.
        if (count != 3) {
            return null;
        }
        Bitmap[] bitmapList = new Bitmap[count];
        for (int dataIndex = 0; dataIndex < count; ++dataIndex, ++index) {
            Bitmap bitmap = loadBitmap(emoticonInfo, frameIndexList.get(dataIndex));
            if (bitmap == null) {
                return null;
            }
            bitmapList[index] = bitmap;
        }

        // The result takes the first frame's size and config; the outer frames are drawn 26 pixels
        // left and right of the middle one, and anything outside the canvas is clipped.
        Bitmap combinedBitmap = Bitmap.createBitmap(bitmapList[0].getWidth(), bitmapList[0].getHeight(), bitmapList[0].getConfig());
        Canvas canvas = new Canvas(combinedBitmap);
        Paint paint = new Paint();
        canvas.drawBitmap(bitmapList[0], -26, 0, paint);
        canvas.drawBitmap(bitmapList[1], 0, 0, paint);
        canvas.drawBitmap(bitmapList[2], 26, 0, paint);
        canvas.save();
        canvas.restore();
        return new BitmapDrawable(combinedBitmap);
    }

    public synchronized static Bitmap loadBitmap(RoomEmotionConfig emoticonInfo, int frameIndex) {
        String url = buildFrameUrl(emoticonInfo, frameIndex);
        return Images.with(AppContext.INSTANCE.getContext())
                .asBitmap()
                .load(url)
                .getBitmap();
    }

    /**
     * For enname smile and emotionId 7, frame 3 is smile_7_3.png inside the unzip folder
     * FileHelper gives for smile_7.
     */
    public static String buildFrameUrl(RoomEmotionConfig emoticonInfo, int frameIndex) {
        return "file://" + FileHelper.getUnzipSubDir(emoticonInfo.enname + "_" + emoticonInfo.emotionId)
                + File.separator + emoticonInfo.enname + "_" + emoticonInfo.emotionId + "_" + frameIndex + ".png";
    }

    public static int getFrameDuration(RoomEmotionConfig emoticonInfo) {
        int duration;
        int count = (int) (emoticonInfo.animationIndexEnd - emoticonInfo.animationIndexStart + 1);
        if (count > 0) {
            // Same per-frame share that getEmotionDrawable uses; with no frame range the whole
            // duration is returned.
            duration = (int) ((emoticonInfo.animationDuration / count) * 1.0f);
        } else {
            duration = (int) emoticonInfo.animationDuration;
        }
        return duration;
    }

    /**
     * Scales by about a tenth: 100 gives 100 * 0.19999999 / 2 = 9.9999995, which rounds to 10.
     */
    public static int scaleDimension(int dimension) {
        float ratio = 0.19999999f;
        return Math.round(dimension * ratio / 2);
    }
}
