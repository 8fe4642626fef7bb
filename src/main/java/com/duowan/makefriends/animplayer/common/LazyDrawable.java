/*
 * Holds one image source at a time (a resource looked up by name, a ready Drawable, or an image
 * file) and turns it into a Drawable on request. Each setter clears the other two sources, so only
 * the latest one applies. getDrawable prefers a stored Drawable, then the resource id, then the
 * file, and can keep what it loaded for later calls.
 */
package com.duowan.makefriends.animplayer.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * 图片对象
 */
public class LazyDrawable {

    private Integer mResid;

    private Drawable mDrawable;

    private Context mContext;

    private File mFile;

    /**
     * 创建一个实例
     *
     * @param context    上下文
     * @param name       资源名称
     * @param defType    类型
     * @return 一个 LazyDrawable 对象
     */
    public static LazyDrawable createInstance(Context context, String name,
                                              String defType) {
        LazyDrawable lazyDrawable = new LazyDrawable(context);
        lazyDrawable.setDrawable(name, defType);
        return lazyDrawable;
    }

    public static LazyDrawable createInstance(Context context, Drawable drawable) {
        LazyDrawable lazyDrawable = new LazyDrawable(context);
        lazyDrawable.setDrawable(drawable);
        return lazyDrawable;
    }

    public LazyDrawable(Context context) {
        mContext = context;
    }

    public void setDrawable(String name, String defType) {
        mDrawable = null;
        mFile = null;
        // The name is resolved to an id once, here, against the app's own package; getDrawable
        // loads from that id on each call until a result is cached.
        mResid = mContext.getResources().getIdentifier(name, defType,
                mContext.getPackageName());
    }

    public void setDrawable(Drawable drawable) {
        mResid = null;
        mFile = null;
        mDrawable = drawable;
    }

    public void setDrawableFile(File file) {
        mResid = null;
        mDrawable = null;
        mFile = file;
    }

    /**
     * With cache false, a resource or file is reloaded on every call; with cache true, a
     * successful load is stored in mDrawable and returned directly afterwards, while a failed load
     * stays null and is tried again.
     */
    public Drawable getDrawable(boolean cache) {
        Drawable drawable = null;
        if (mDrawable == null) {
            if (mResid != null) {
                try {
                    drawable = mContext.getResources().getDrawable(mResid);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                    drawable = null;
                }
                if (cache) {
                    mDrawable = drawable;
                }
            } else if (mFile != null && mFile.exists() && mFile.isFile()) {
                try {
                    Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(mFile));
                    if (bitmap != null) {
                        // Wraps the decoded bitmap; a file the decoder cannot read gives a null
                        // bitmap and therefore a null result.
                        drawable = new BitmapDrawable(bitmap);
                    } else {
                        drawable = null;
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    drawable = null;
                }
                if (cache) {
                    mDrawable = drawable;
                }
            }
        } else {
            drawable = mDrawable;
        }
        return drawable;
    }
}
