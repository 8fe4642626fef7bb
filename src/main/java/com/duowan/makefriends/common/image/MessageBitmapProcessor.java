/*
 * Sizes a chat image against half the screen width and a height from resources: small images are
 * doubled, mid-sized ones pass through, larger ones are resized to the bounds.
 */
package com.duowan.makefriends.common.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

public class MessageBitmapProcessor implements BitmapProcessor {
    protected Context context;

    public MessageBitmapProcessor(Context context) {
        this.context = context;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        int maxWidth = DimensionUtil.getScreenWidth(context) / 2;
        int maxHeight = context.getResources().getDimensionPixelOffset(R.dimen.ww_message_bitmap_height);
        Bitmap targetBitmap = null;
        int originWidth = bitmap.getWidth();
        int originHeight = bitmap.getHeight();
        // E.g. with maxWidth 540, an image under 270 wide and under twice maxHeight tall is
        // doubled; the width test uses half of maxWidth while the height test uses twice
        // maxHeight.
        if (originWidth < maxWidth / 2 && originHeight < maxHeight * 2) {
            targetBitmap = YYImageUtils.resize(bitmap, originWidth * 2, originHeight * 2);
        } else if (originWidth <= maxWidth && originHeight <= maxHeight * 4) {
            targetBitmap = bitmap;
        } else {
            targetBitmap = YYImageUtils.resize(bitmap, maxWidth, maxHeight * 4);
        }
        return targetBitmap;
    }
}
