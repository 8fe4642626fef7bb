/*
 * Resizes message images before caching. An image under half the width limit and under twice
 * maxHeight is doubled. For example, on a 1080 px screen (maxWidth 540) with maxHeight 100, a
 * 200x150 image becomes 400x300. An image wider than 540 or taller than 400 is resized to exactly
 * 540x400.
 */
package com.duowan.makefriends.util;

import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.common.util.DimensionUtil;
import android.content.Context;
import android.graphics.Bitmap;

import com.duowan.makefriends.R;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

public class MessageBitmapProcessor implements BitmapProcessor {
    protected Context context;
    public MessageBitmapProcessor(Context context) {
        this.context = context;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        int maxWidth = DimensionUtil.getScreenWidth(context)/2;
        int maxHeight = context.getResources().getDimensionPixelOffset(R.dimen.message_bitmap_height);
        int oldWidth = bitmap.getWidth();
        int oldHeight = bitmap.getHeight();
        if(oldWidth < maxWidth/2 && oldHeight < maxHeight*2) {
            bitmap = YYImageUtils.resize(bitmap, oldWidth*2, oldHeight*2);
        }else if(oldWidth > maxWidth || oldHeight > maxHeight*4) {
            bitmap = YYImageUtils.resize(bitmap, maxWidth, maxHeight*4);
        }
        return bitmap;
    }
}
