package com.duowan.makefriends.topic.widget.pic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The picture area of the picture-post and vote editors: shows the chosen picture filling the
 * area (centre crop), and gives the visible part back as a bitmap of the area's size.
 */
public class ClipLayout extends FrameLayout {

    private final ImageView imageView;
    private Bitmap source;

    public ClipLayout(Context context) {
        this(context, null);
    }

    public ClipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows bitmap as the picture to cut; the window is the editor's (kept for its size). */
    public void setSourceImage(Bitmap bitmap, Window window) {
        source = bitmap;
        imageView.setImageBitmap(bitmap);
    }

    /** The visible part of the picture (with the area's background), or null before layout. */
    public Bitmap getBitmap() {
        return draw(Bitmap.Config.ARGB_8888);
    }

    /** As getBitmap, without alpha (smaller, for upload). */
    public Bitmap getRGBBitmap() {
        return draw(Bitmap.Config.RGB_565);
    }

    private Bitmap draw(Bitmap.Config config) {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), config);
        Canvas canvas = new Canvas(bitmap);
        draw(canvas);
        return bitmap;
    }

    /** Drops the picture when the editor closes. */
    public void onDestory() {
        imageView.setImageBitmap(null);
        source = null;
    }
}
