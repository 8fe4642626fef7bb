/*
 * An ImageView that wraps its image and background drawables in CircledAvatarDrawable and copies
 * its own styling onto them: scale type, inner and outer border widths and colours, ripple timings
 * and the gradient border flag. The three-argument constructor reads styled attributes once.
 * applyStyle then pushes the current field values into the held drawables, recursing through
 * LayerDrawable layers, and most setters rerun both refresh methods so the drawables stay in step.
 * The platform view holds FIT_XY for every non-MATRIX scale type, while the requested type is kept
 * here and handed to the drawable. Ripple calls act on the image drawable and use a posted
 * Runnable to stop it after a delay.
 */
package com.duowan.makefriends.framework.ui.widget.circledavatarimage;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.duowan.makefriends.framework.R;
import com.duowan.makefriends.framework.slog.SLog;

/**
 * A view that displays an image with a circle border around the image.
 */
@SuppressWarnings("unused")
public class CircledAvatarImageView extends ImageView {

    /**
     * Scale types, indexed by the value of the android:scaleType attribute.
     */
    private static final ScaleType[] scaleTypes = {
            ScaleType.MATRIX,
            ScaleType.FIT_XY,
            ScaleType.FIT_START,
            ScaleType.FIT_CENTER,
            ScaleType.FIT_END,
            ScaleType.CENTER,
            ScaleType.CENTER_CROP,
            ScaleType.CENTER_INSIDE
    };

    /** Flag passed when wrapping drawables in {@link CircledAvatarDrawable}. */
    private boolean circleMaskEnabled = false;

    /** Background drawable, wrapped in a {@link CircledAvatarDrawable} where possible. */
    private Drawable backgroundDrawable;

    /** Optional image drawable, held in case of a background drawable change. */
    private Drawable imageDrawable;

    /** Resource id of an optional image drawable, held for easy overwrite. */
    private int imageResId;

    /** Resource id of the image shown when no drawable is set. */
    private int defaultResId = 0;
    /**
     * Pixel width of the outer ring. Background drawables get 0 instead unless
     * circleAvatarBackground is set.
     */
    private int outerBorderWidth;
    private int outerBorderColor;
    private int innerBorderWidth;
    /**
     * Multiplier applied to the square side in onMeasure. The XML default is 1.0.
     */
    private float aspectRatio;
    private int innerBorderColor;
    /**
     * Passed to the drawables as square bounds, and decides whether the background keeps its
     * border rings.
     */
    private boolean circleAvatarBackground;
    private long rippleSpeed;
    private float rippleSpace;
    private int rippleColor;
    private float rippleWidth;
    private long rippleStartAlphaDuration;
    private long rippleEndAlphaDuration;
    /**
     * The scale type the caller asked for, which the platform ImageView may not hold itself.
     */
    private ScaleType scaleType;
    /**
     * Passed to the drawables as the gradient border flag. The XML default is true.
     */
    private boolean shaderOuterBorder;

    /**
     * Public constructor.
     */
    public CircledAvatarImageView(final Context context) {
        // Reads no styled attributes, so the style fields keep their Java defaults, such as zero
        // widths and an aspectRatio of 0.
        super(context);
    }

    /**
     * Public constructor.
     */
    public CircledAvatarImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        final TypedArray a = context
                .obtainStyledAttributes(attrs, R.styleable.CircledAvatarImageView, defStyle, 0);

        // load the scale type
        int stValue = a.getInt(R.styleable.CircledAvatarImageView_android_scaleType, -1);

        // A non-negative value indexes scaleTypes in declaration order, so 6 selects CENTER_CROP.
        // A value of -1 means the attribute is absent.
        if (stValue >= 0) {
            setScaleType(scaleTypes[stValue]);
        } else {
            // default scaletype to CENTER_CROP.
            setScaleType(ScaleType.CENTER_CROP);
        }

        // outer border
        outerBorderWidth = a.getDimensionPixelSize(
                R.styleable.CircledAvatarImageView_outerBorderWidth, 10);

        // dont allow for negative values
        if (outerBorderWidth < 0) {
            // Negative dimensions are clamped to zero, here and for the inner border below.
            outerBorderWidth = 0;
        }

        outerBorderColor = a.getColor(R.styleable.CircledAvatarImageView_outerBorderColor,
                0x1fff5e9e);

        // inner border
        innerBorderWidth = a.getDimensionPixelSize(R.styleable.CircledAvatarImageView_innerBorderWidth,
                3);
        // The XML default of 1.0 keeps the measured square at the smaller spec size.
        aspectRatio = a.getFloat(R.styleable.CircledAvatarImageView_aspectRatio, 1.0f);

        // dont allow for negative values
        if (innerBorderWidth < 0) {
            innerBorderWidth = 0;
        }

        innerBorderColor = a.getColor(R.styleable.CircledAvatarImageView_innerBorderColor,
                0x1fff5e9e);

        // circle background
        circleAvatarBackground = a.getBoolean(
                R.styleable.CircledAvatarImageView_circleAvatarBackground, false);

        // animations
        rippleSpeed = a.getInt(R.styleable.CircledAvatarImageView_rippleSpeed, 500);
        // The default is 5 raw pixels, not dp. The int result is widened into a float field.
        rippleSpace = a.getDimensionPixelSize(R.styleable.CircledAvatarImageView_rippleSpace, 5);
        // -1 marks an absent attribute, so a colour that resolves to -1 (opaque white, 0xFFFFFFFF)
        // is also replaced by the default.
        rippleColor = a.getColor(R.styleable.CircledAvatarImageView_rippleColor, -1);if(rippleColor==-1)rippleColor= 0x1fff5e9e;
        rippleWidth = a.getDimensionPixelSize(R.styleable.CircledAvatarImageView_rippleWidth, 2);

        // Both fade durations are read as ints and widened to long before being passed to the
        // drawables.
        rippleStartAlphaDuration = a.getInt(
                R.styleable.CircledAvatarImageView_rippleStartAlphaDuration, 1000);
        rippleEndAlphaDuration = a.getInt(
                R.styleable.CircledAvatarImageView_rippleEndAlphaDuration, 500);

        // Default shader border
        shaderOuterBorder = a.getBoolean(R.styleable.CircledAvatarImageView_shaderOuterBorder, true);

        // Default drawable
        defaultResId = a.getResourceId(R.styleable.CircledAvatarImageView_defaultResId, 0);

        // Reapplies the attribute values just read to any drawable that was wrapped while the
        // superclass constructor ran, when these fields still held their defaults.
        refreshImageStyle();
        refreshBackgroundStyle();

        // Recycled only after every attribute has been read. The TypedArray must not be used after
        // this.
        a.recycle();

        // The fallback image is used only when no drawable came from the superclass attributes.
        if (getDrawable() == null && defaultResId != 0) {
            setImageResource(defaultResId);
        }

    }

    /**
     * Public constructor.
     */
    public CircledAvatarImageView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Redraws so state-dependent drawables show their new state.
        invalidate();
    }

    /**
     * Refreshes the image style with latest values.
     */
    private void refreshImageStyle() {
        // The image is styled with isBackground false, so it always keeps both border widths.
        applyStyle(imageDrawable, false);
    }

    /**
     * Applies the style to the {@link Drawable}.
     *
     * @param d The Drawable to apply the style to.
     * @param isBackground Boolean indicating whether the drawable is the background.
     */
    private void applyStyle(final Drawable d, final boolean isBackground) {

        // A null drawable is a no-op, which lets the refresh methods run before any drawable is
        // set.
        if (d == null) {
            return;
        }

        if (d instanceof CircledAvatarDrawable) {

            CircledAvatarDrawable b = (CircledAvatarDrawable) d;

            // With outer 10 and inner 3, the image gets rings of 10 and 3. The background gets 0
            // and 0 unless circleAvatarBackground is true, in which case it gets 10 and 3 as well.
            b.setScaleType(scaleType)
                    .setSquareBounds(circleAvatarBackground)
                    .setOuterBorderWidth(isBackground && !circleAvatarBackground ? 0 : outerBorderWidth)
                    .setOuterBorderColor(outerBorderColor)
                    .setInnerBorderWidth(isBackground && !circleAvatarBackground ? 0 : innerBorderWidth)
                    .setInnerBorderColor(innerBorderColor)
                    .setAnimatingBorderColor(rippleColor)
                    .setFadeOutDuration(rippleEndAlphaDuration)
                    .setRippleSpacing(rippleSpace)
                    .setRippleDuration(rippleSpeed)
                    .setFadeInDuration(rippleStartAlphaDuration)
                    .setRippleInset(rippleWidth)
                    .setGradientBorder(shaderOuterBorder);

        } else if (d instanceof LayerDrawable) {

            // Each layer is styled with the same background flag, so circled drawables inside a
            // layer list are styled too. Other drawable types are left untouched.
            LayerDrawable ld = (LayerDrawable) d;
            int count = ld.getNumberOfLayers();

            for (int i = 0; i < count; i++) {
                applyStyle(ld.getDrawable(i), isBackground);
            }
        }
    }

    @Override
    public void setBackgroundDrawable(final Drawable background) {

        // The wrapped result is kept so later style changes can reach it.
        backgroundDrawable = CircledAvatarDrawable.wrap(background, circleMaskEnabled);
        // Styled before being handed to the superclass, so the first draw already uses the current
        // settings.
        refreshBackgroundStyle();
        super.setBackgroundDrawable(backgroundDrawable);
    }

    /**
     * Refreshes the background with latest styling.
     */
    private void refreshBackgroundStyle() {
        applyStyle(backgroundDrawable, true);
    }

    @Override
    public ScaleType getScaleType() {
        // Returns the requested type, not the FIT_XY that the platform view may hold.
        return scaleType;
    }

    @Override
    public void setScaleType(final ScaleType scaleType) {
        // Null is rejected outright, as in the platform ImageView.
        if (scaleType == null) {
            throw new NullPointerException();
        }

        // An unchanged type skips the restyle and redraw.
        if (this.scaleType != scaleType) {
            this.scaleType = scaleType;
            switch (scaleType) {
                case CENTER:
                case CENTER_CROP:
                case CENTER_INSIDE:
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                case FIT_XY:
                    // The platform stretches the drawable to the full view bounds, and the
                    // drawable applies the requested scaling itself. MATRIX is the only type that
                    // reaches the default branch.
                    super.setScaleType(ScaleType.FIT_XY);
                    break;
                default:
                    super.setScaleType(scaleType);
                    break;
            }

            // Both drawables are refreshed because the scale type is pushed to the background as
            // well.
            refreshImageStyle();
            refreshBackgroundStyle();
            invalidate();
        }
    }

    @Override
    public void setImageDrawable(final Drawable drawable) {
        // Clearing the id means a later setImageResource call with the previous id is not skipped
        // by its equality check.
        imageResId = 0;
        imageDrawable = CircledAvatarDrawable.wrap(drawable, circleMaskEnabled);
        refreshImageStyle();
        super.setImageDrawable(imageDrawable);
    }

    @Override
    public void setImageBitmap(final Bitmap bm) {
        imageResId = 0;
        // Bitmaps use createFromBitmap instead of wrapping a drawable.
        imageDrawable = CircledAvatarDrawable.createFromBitmap(bm, circleMaskEnabled);
        refreshImageStyle();
        super.setImageDrawable(imageDrawable);
    }

    /**
     * The colour becomes a ColorDrawable, so it is wrapped and styled like any other image.
     */
    public void setImageColor(int c) {
        Drawable d = new ColorDrawable(c);
        setImageDrawable(d);
    }

    @Override
    public void setImageResource(final int resId) {
        // Only consecutive calls with the same id are skipped, since the other image setters reset
        // imageResId to 0. Calling with 0 when the id is already 0 does nothing.
        if (imageResId != resId) {
            imageResId = resId;
            imageDrawable = createImageDrawable();
            refreshImageStyle();
            super.setImageDrawable(imageDrawable);
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        // The superclass loads the URI into an unwrapped drawable, which is then rewrapped and
        // styled through setImageDrawable.
        super.setImageURI(uri);
        setImageDrawable(getDrawable());
    }

    /**
     * Creates the image drawable.
     *
     * @return The image drawable.
     */
    private Drawable createImageDrawable() {
        // Stays null when the id is 0 or the lookup fails, and the null is then passed to wrap.
        Drawable d = null;
        Resources r = getResources();

        // Without Resources this returns null directly, skipping wrap.
        if (r == null) {
            return null;
        }

        if (imageResId != 0) {
            try {
                d = r.getDrawable(imageResId);
            } catch (Exception e) {
                // The failure is logged and the id reset to 0, so the same id can be requested
                // again later.
                SLog.d("CircledAvatarImageView", "Unable to find resource: " + imageResId, e);

                // Don't try again.
                imageResId = 0;
            }
        }

        return CircledAvatarDrawable.wrap(d, circleMaskEnabled);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        try {
            int h;

            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);

            // The view is always square. Its side is the smaller spec size times aspectRatio,
            // ignoring a side whose mode is unspecified, e.g. 200 x 300 with ratio 0.8 gives 160 x 160.
            // A ratio of 0 or less keeps the smaller size.
            h = widthSize;
            if (widthMode == MeasureSpec.UNSPECIFIED) {
                h = heightSize;
            } else if (heightMode != MeasureSpec.UNSPECIFIED) {
                h = Math.min(h, heightSize);
            }

            if (aspectRatio > 0) {
                // The cast truncates, so a side of 101 with ratio 0.5 gives 50.
                h = (int) (h * aspectRatio);
            }
    
            setMeasuredDimension(h, h);
        } catch (Exception e) {
            SLog.e("CircledAvatarImageView", "->onMeasure:" + e);
        }
    }

    /**
     * Sets the background as a {@link Drawable}.
     *
     * @param bg The background.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void setBackground(final Drawable bg) {
        // Routes through setBackgroundDrawable, so both background entry points wrap and style the
        // drawable.
        setBackgroundDrawable(bg);
    }

    public int getOuterBorderWidth() {
        return outerBorderWidth;
    }

    public void setOuterBorderWidth(int outerBorderWidth) {

        // Values are stored as given here. Only the constructor clamps negatives to zero.
        if (this.outerBorderWidth != outerBorderWidth) {
            this.outerBorderWidth = outerBorderWidth;
            refreshImageStyle();
            refreshBackgroundStyle();
            invalidate();
        }
    }

    public int getInnerBorderWidth() {
        return this.innerBorderWidth;
    }


    public void setInnerBorderWidth(int innerBorderWidth) {

        if (this.innerBorderWidth != innerBorderWidth) {

            this.innerBorderWidth = innerBorderWidth;
            refreshImageStyle();
            refreshBackgroundStyle();
            invalidate();
        }
    }

    public int getOuterBorderColor() {
        return outerBorderColor;
    }

    public void setOuterBorderColor(int outerBorderColor) {

        if (this.outerBorderColor != outerBorderColor) {
            this.outerBorderColor = outerBorderColor;
            refreshImageStyle();
            refreshBackgroundStyle();
        }
    }

    /**
     * Takes effect only when the image is a CircledAvatarDrawable: the colour is set on it
     * directly and stored. Otherwise the field keeps its old value. The background is not restyled
     * in either case.
     */
    public void setInnerBorderColor(int innerBorderColor) {

        if (this.innerBorderColor != innerBorderColor) {

            if (imageDrawable instanceof CircledAvatarDrawable) {
    			((CircledAvatarDrawable) imageDrawable).setInnerBorderColor(innerBorderColor);
                this.innerBorderColor = innerBorderColor;
                invalidate();
            }
        }
    }

    public int getRippleColor() {
        return rippleColor;
    }

    public void setRippleColor(int rippleColor) {
        if (this.rippleColor != rippleColor) {
            this.rippleColor = rippleColor;
            refreshImageStyle();
            refreshBackgroundStyle();
        }
    }

    /**
     * Created lazily and reused, so removeCallbacks can always cancel the pending timed stop.
     */
    private Runnable rippleRunnable;

    /**
     * Starts the ripple and stops it again after the given delay in milliseconds.
     */
    public synchronized void startRipple(int duration) {
    	// Ripples run only on the image drawable, never on the background.
    	if (imageDrawable instanceof CircledAvatarDrawable) {
            CircledAvatarDrawable b = (CircledAvatarDrawable) imageDrawable;

            // A ripple that is already running is not restarted, but its stop timer is still
            // pushed back.
            if (!b.isRunning()) {
                b.start();
            }

            if (rippleRunnable == null) {
                rippleRunnable = new Runnable() {
                    @Override
                    public void run() {
                        stopRipple();
                    }
                };
            }
            // Removing before posting keeps only the latest timer. For example, startRipple(5000)
            // followed by startRipple(2000) one second later stops the ripple at about three
            // seconds.
            removeCallbacks(rippleRunnable);
            postDelayed(rippleRunnable, duration);
        } else {
            SLog.debug("TEST", "startRipple() not exec");
        }
    }

    public synchronized void startRipple() {
    	// The default ripple length is 15000 ms.
    	startRipple(15000);
    }

    public synchronized void stopRipple() {
    	stopRipple(false);
    }

    public synchronized void stopRipple(final boolean withFadeOut) {
        if (imageDrawable instanceof CircledAvatarDrawable) {
            CircledAvatarDrawable b = (CircledAvatarDrawable) imageDrawable;
            // Stops the animation and cancels any pending timed stop.
            b.stop();
            if (rippleRunnable != null) {
                removeCallbacks(rippleRunnable);
            }
        } else {
            SLog.debug("TEST", "stopRipple() not exec");
        }
    }

    public synchronized void pauseRipple() {
        if (imageDrawable instanceof CircledAvatarDrawable) {
            CircledAvatarDrawable b = (CircledAvatarDrawable) imageDrawable;
            // Hides the ripple instead of stopping it, and also cancels the pending timed stop.
            b.hide();
            if (rippleRunnable != null) {
                removeCallbacks(rippleRunnable);
            }
        } else {
            SLog.debug("TEST", "stopRipple() not exec");
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        // Cancels a pending timed stop so it does not run after the view leaves the window.
        removeCallbacks(rippleRunnable);
        super.onDetachedFromWindow();
    }
}
