/*
 * ImageView that passes every image and background drawable through CircledAvatarDrawable's
 * factory methods and then copies its own settings onto the result, so the drawable, not
 * ImageView, handles shape, borders, scaling and ripples. Settings come from styleable attributes,
 * read by index in the three-argument constructor, and from the setters; each settings change
 * calls updateAttrs on both the image and the background. updateAttrs configures a
 * CircledAvatarDrawable directly and recurses through the layers of a LayerDrawable, leaving any
 * other drawable untouched. Ripple calls go to the current image drawable and schedule an
 * automatic stop on the view's message queue.
 */
package com.duowan.makefriends.room.widget.circledavatarimage;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.duowan.makefriends.R;
import com.yy.mobile.util.log.LogFacade;

public class CircledAvatarImageView extends ImageView {

    public static final String TAG = "CircledAvatarImageView";

    /**
     * Order matches the integer values of the scale type attribute at index 0, so index 6 means
     * CENTER_CROP.
     */
    private static final ScaleType[] SCALE_TYPES = {ScaleType.MATRIX, ScaleType.FIT_XY, ScaleType.FIT_START,
            ScaleType.FIT_CENTER, ScaleType.FIT_END, ScaleType.CENTER, ScaleType.CENTER_CROP,
            ScaleType.CENTER_INSIDE};
    /**
     * The scale type the caller asked for, which is what the drawable receives; the superclass may
     * hold FIT_XY instead.
     */
    private ScaleType mScaleType;
    private boolean mIsLargeMemory = false;
    private int defaultResId = 0;
    private int mResource;
    private Drawable mDrawable;
    private Drawable mBackgroundDrawable;

    private int mOuterBorderWidth;
    private int mOuterBorderColor;
    private int mInnerBorderWidth;
    private int mInnerBorderColor;
    private boolean mCircleBackground;
    private boolean mShaderOuterBorder;
    private static final int RIPPLE_DURATION = 500;

    /**
     * 每次ripple的速度，单位ms,即ripple的周期
     */
    private long mRippleSpeed;
    /**
     * ripple之间的距离
     */
    private float mRippleSpace;
    /**
     * ripple的颜色
     */
    private int mRippleColor;
    /**
     * ripple的线宽
     */
    private float mRippleWidth;

    private long mRippleStartAlphaDuration;

    private long mRippleEndAlphaDuration;

    /**
     * Created once and reused so that removeCallbacks can find and cancel an earlier post.
     */
    private Runnable mStopRippleRunnable;

    /**
     * Multiplies the measured side; the default of 1 keeps the smaller spec size.
     */
    private float mAspectRatio;

    public CircledAvatarImageView(Context context) {
        // This constructor reads no attributes, so borders and ripple settings stay at Java
        // defaults until setters are called.
        super(context);
    }

	public CircledAvatarImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircledAvatarImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

        // The attribute indices below refer to positions in R.styleable.CircledAvatarImageView.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircledAvatarImageView, defStyle, 0);
        int index = a.getInt(0, -1);

        if (index >= 0) {
            setScaleType(SCALE_TYPES[index]);
        } else {
            // default scaletype to CENTER_CROP
            setScaleType(ScaleType.CENTER_CROP);
        }

        // Negative widths are clamped to 0; unset widths default to 10 and 3 pixels.
        mOuterBorderWidth = a.getDimensionPixelSize(1, 10);
        if (mOuterBorderWidth < 0) {
            mOuterBorderWidth = 0;
        }
        mOuterBorderColor = a.getColor(2, 0x1FFF5E9E);

        mInnerBorderWidth = a.getDimensionPixelSize(3, 3);
        mAspectRatio = a.getFloat(13, 1);
        if (mInnerBorderWidth < 0) {
            mInnerBorderWidth = 0;
        }
        mInnerBorderColor = a.getColor(4, 0x1FFF5E9E);

        mCircleBackground = a.getBoolean(5, false);

        mRippleSpeed = a.getInt(9, RIPPLE_DURATION);
        mRippleSpace = a.getDimensionPixelSize(8, 5);
        mRippleColor = a.getColor(6, 0xffffffff);

        // Opaque white is the fallback, and it is replaced with the translucent default, so an
        // explicit opaque white is treated the same as unset.
        if (mRippleColor == 0xffffffff) {
            mRippleColor = 0x1FFF5E9E;
        }

        mRippleWidth = a.getDimensionPixelSize(7, 2);
        mRippleStartAlphaDuration = a.getInt(10, 1000);
        mRippleEndAlphaDuration = a.getInt(11, 500);
        mShaderOuterBorder = a.getBoolean(12, true);
        defaultResId = a.getResourceId(14, 0);

        // ImageView's constructor can already set a drawable from the layout's source attribute
        // before these fields are read, so the settings are applied again now that they are known.
        updateDrawableAttrs();
        updateBackgroundDrawableAttrs();
        a.recycle();
        // The default resource is shown only when the layout supplied no image.
        if (getDrawable() == null && defaultResId != 0) {
            setImageResource(defaultResId);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Forces a redraw whenever the view's drawable state changes.
        invalidate();
    }

    private void updateDrawableAttrs() {
        updateAttrs(mDrawable, false);
    }

    /**
     * background is true for the view background; there, unless mCircleBackground is set, both
     * border widths are forced to 0, so borders appear only around the image.
     */
    private void updateAttrs(Drawable drawable, boolean background) {
        if (drawable == null) {
            return;
        }

        if (drawable instanceof CircledAvatarDrawable) {
            CircledAvatarDrawable circledImageDrawable = (CircledAvatarDrawable) drawable;
            circledImageDrawable.setScaleType(mScaleType)
                    .setCircleAvatarBackground(mCircleBackground)
                    .setOuterBorderWidth(background && !mCircleBackground ? 0 : mOuterBorderWidth)
                    .setOuterBorderColor(mOuterBorderColor)
                    .setInnerBorderWidth(background && !mCircleBackground ? 0 : mInnerBorderWidth)
                    .setInnerBorderColor(mInnerBorderColor)
                    .setRippleColor(mRippleColor)
					.setRippleEndAlphaDuration(mRippleEndAlphaDuration)
					.setRippleSpace(mRippleSpace)
					.setRippleSpeed(mRippleSpeed)
					.setRippleStartAlphaDuration(mRippleStartAlphaDuration)
					.setRippleWidth(mRippleWidth)
                    .setShaderOuterBorder(mShaderOuterBorder);
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int count = layerDrawable.getNumberOfLayers();
            for (int i = 0;i< count;i++) {
                // Recurses so that every layer of a layered drawable gets the same settings.
                updateAttrs(layerDrawable.getDrawable(i), background);
            }
        }
    }

    @Override
    @Deprecated
    public void setBackgroundDrawable(Drawable background) {
        // Wraps before configuring, so the background receives the scale type and ripple settings
        // just as the image does.
        mBackgroundDrawable = CircledAvatarDrawable.fromDrawable(background, this.mIsLargeMemory);
        updateBackgroundDrawableAttrs();
        super.setBackgroundDrawable(mBackgroundDrawable);
    }

    private void updateBackgroundDrawableAttrs() {
        updateAttrs(mBackgroundDrawable, true);
    }

    @Override
    public ScaleType getScaleType() {
        return mScaleType;
    }

    public ScaleType getScaleTypeByIndex(int index) {
        // Returns null for an index outside 0 to 7 instead of throwing.
        return index < 0 || index >= SCALE_TYPES.length ? null : SCALE_TYPES[index];
    }

    @Override
    public void setScaleType(ScaleType scale_type) {
        if (scale_type == null) {
            throw new NullPointerException();
        }
        // Setting the same type again is a no-op.
        if (mScaleType != scale_type) {
            mScaleType = scale_type;
            switch (scale_type) {
                case CENTER:
                case CENTER_CROP:
                case CENTER_INSIDE:
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                case FIT_XY:
                    // Every type except MATRIX is handed to ImageView as FIT_XY, so the drawable
                    // fills the view bounds and applies the real type itself. A request for
                    // CENTER_CROP stores CENTER_CROP here while ImageView gets FIT_XY.
                    super.setScaleType(ImageView.ScaleType.FIT_XY);
                    break;
                default :
                    super.setScaleType(scale_type);
                    break;
            }
            updateDrawableAttrs();
            updateBackgroundDrawableAttrs();
            invalidate();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Clearing mResource makes a later setImageResource with the previous id load again
        // instead of being skipped.
        mResource = 0;
        mDrawable = CircledAvatarDrawable.fromDrawable(drawable, this.mIsLargeMemory);
        updateDrawableAttrs();
        super.setImageDrawable(mDrawable);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        mResource = 0;
        mDrawable = CircledAvatarDrawable.fromBitmap(bm, this.mIsLargeMemory);
        updateDrawableAttrs();
        super.setImageDrawable(mDrawable);
    }

    public void setImageColor(int resId) {
        // ColorDrawable uses the argument as a color value, and the result goes through
        // setImageDrawable.
        setImageDrawable(new ColorDrawable(resId));
    }

    @Override
    public void setImageResource(int resId) {
        // Repeating the current id does nothing, so a resource shown earlier is not reloaded.
        if (mResource != resId) {
            mResource = resId;
            mDrawable = resolveResource();
            updateDrawableAttrs();
            super.setImageDrawable(mDrawable);
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        // Lets ImageView load the URI, then wraps the loaded drawable again and resets mResource.
        setImageDrawable(getDrawable());
    }

    private Drawable resolveResource() {
        Drawable d = null;
        Resources rsrc = getResources();

        if (rsrc != null) {
            if (mResource != 0) {
                try {
                    d = rsrc.getDrawable(mResource);
                } catch (Exception e) {
                    android.util.Log.w(TAG, "Unable to find resource: " + mResource, e);
                    // Don't try again.
                    mResource = 0;
                }
            }
            // fromDrawable still receives null when the id is 0 or the lookup failed.
            d = CircledAvatarDrawable.fromDrawable(d, this.mIsLargeMemory);
        }
        return d;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        try {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // Uses the smaller spec size, ignoring a side whose mode is unspecified. The aspect ratio
        // scales that side, so specs of 200 by 300 with ratio 1.5 give 300 by 300.
        if (widthSpecMode == MeasureSpec.UNSPECIFIED) {
            widthSpecSize = heightSpecSize;
        } else if (heightSpecMode != MeasureSpec.UNSPECIFIED) {
            widthSpecSize = Math.min(widthSpecSize, heightSpecSize);
        }
        if (mAspectRatio > 0) {
            widthSpecSize = (int) (widthSpecSize * mAspectRatio);
        }

        setMeasuredDimension(widthSpecSize, widthSpecSize);
        } catch (Exception e) {
            // Any exception during measurement is logged, and the view collapses to 0 by 0 instead
            // of failing layout.
            LogFacade.error(TAG, "onMeasure " + e.getMessage());
            setMeasuredDimension(0, 0);
        }
    }

    @Override
    public void setBackground(Drawable background) {
        // Routes the newer API through setBackgroundDrawable, so a background set either way is
        // wrapped and configured.
        setBackgroundDrawable(background);
    }

    public int getInnerBorderWidth() {
        return mInnerBorderWidth;
    }

    public int getOuterBorderWidth() {
        return mOuterBorderWidth;
    }

    public void setInnerBorderWidth(int borderWidth) {
        if (mInnerBorderWidth != borderWidth) {
            mInnerBorderWidth = borderWidth;
            // Width setters push the change to both drawables and redraw; an unchanged value is
            // ignored.
            updateDrawableAttrs();
            updateBackgroundDrawableAttrs();
            invalidate();
        }
    }

    public void setOuterBorderWidth(int borderWidth) {
        if (mOuterBorderWidth != borderWidth) {
            mOuterBorderWidth = borderWidth;
            updateDrawableAttrs();
            updateBackgroundDrawableAttrs();
            invalidate();
        }
    }

    public int getOuterBorderColor() {
        return mOuterBorderColor;
    }

    public void setOuterBorderColor(int borderColor) {
        if (mOuterBorderColor != borderColor) {
            // Pushes the new color to the image and background drawables; an unchanged color is
            // ignored.
            mOuterBorderColor = borderColor;
            updateDrawableAttrs();
            updateBackgroundDrawableAttrs();
        }
    }


    public void setInnerBorderColor(int inner_border_color) {
        if (mInnerBorderColor != inner_border_color) {
            mInnerBorderColor = inner_border_color;
            updateDrawableAttrs();
            updateBackgroundDrawableAttrs();
        }
    }

    /**
     * 开始ripple,会运行duration毫秒后自动stopRipple
     */
    public synchronized void startRipple(int duration) {
        // Works only when the image drawable is a CircledAvatarDrawable; otherwise the call just
        // logs.
        if (mDrawable instanceof CircledAvatarDrawable) {
            CircledAvatarDrawable circledAvatarDrawable = (CircledAvatarDrawable) mDrawable;
            if (!circledAvatarDrawable.isRippleStarted()) {
                //第一次的时候启动
                circledAvatarDrawable.startRipple();
            }
            if(mStopRippleRunnable == null) {
                mStopRippleRunnable = new Runnable() {
                    @Override
                    public void run() {
                        stopRipple();
                    }
                };
            }
            // Each call cancels the pending stop and schedules a new one, so calls at 0 ms and 300
            // ms with a 500 ms duration end the ripple at 800 ms.
            removeCallbacks(mStopRippleRunnable);
            postDelayed(mStopRippleRunnable, duration);
        } else {
            Log.d("TEST", "startRipple() not exec");
        }
    }

    public synchronized void startRipple() {
        // Uses RIPPLE_DURATION, 500 ms.
        startRipple(RIPPLE_DURATION);
    }

    /**
     * 结束ripple
     */
    public synchronized void stopRipple() {
       stopRipple(false);
    }

    public synchronized void stopRipple(boolean immediately) {
        if(mDrawable instanceof CircledAvatarDrawable){
            CircledAvatarDrawable circledAvatarDrawable = (CircledAvatarDrawable) mDrawable;
            // Delegates to the drawable and cancels any pending automatic stop, so an earlier
            // startRipple cannot fire later.
            circledAvatarDrawable.stopRipple();
            if(mStopRippleRunnable != null) {
                removeCallbacks(mStopRippleRunnable);
            }
        } else {
            Log.d("TEST", "stopRipple() not exec");
        }
    }

    public synchronized void stopRippleImmediately() {
        if(mDrawable instanceof CircledAvatarDrawable){
            CircledAvatarDrawable circledAvatarDrawable = (CircledAvatarDrawable) mDrawable;
            // Works like stopRipple but uses the drawable's immediate stop.
            circledAvatarDrawable.stopRippleImmediately();
            if(mStopRippleRunnable != null) {
                removeCallbacks(mStopRippleRunnable);
            }
        } else {
            Log.d("TEST", "stopRipple() not exec");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops a pending automatic stop so it does not run after the view leaves the window.
        removeCallbacks(mStopRippleRunnable);
        super.onDetachedFromWindow();
    }
}
