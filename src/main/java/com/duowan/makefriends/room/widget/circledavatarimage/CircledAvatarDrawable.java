/*
 * Draws a bitmap cut to a circle, with an optional outer ring and inner ring, and can animate
 * expanding ripple circles between them. The picture is either pre-rendered into a circular ARGB
 * bitmap or painted through a BitmapShader. onBoundsChange recomputes the shader matrix and ring
 * rectangles from the bounds, border widths and scale type. startRipple fades the inner ring in
 * through InnerBorderAnimator, and the end of that fade creates a Ripple. stopRipple makes the
 * Ripple retract, then a fade-out animator runs and onEndAlphaEnd clears the flags. Each draw
 * advances this timing and asks for the next frame, directly through invalidateSelf or through a
 * 40 ms post to a main-looper handler.
 */
package com.duowan.makefriends.room.widget.circledavatarimage;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Matrix.ScaleToFit;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.scheduler.SafeDispatchHandler;
import com.yy.mobile.util.log.LogFacade;

public class CircledAvatarDrawable extends Drawable implements Runnable{
	
	public final static String TAG="CircledAvatarDrawable";

	public final static int DEFAULT_OUTER_BORDER_COLOR = 0x1FFF5E9E;
	public final static int DEFAULT_INNER_BORDER_COLOR = 0xFFFF5E9E;
	
	/**
	 * When true, the outer ring is a filled circle painted with a radial gradient instead of a
	 * stroked circle.
	 */
	private boolean mShaderOuterBorder;
	/**
	 * Maps bitmap coordinates into mDrawableRectF. Both drawing paths use it: the shader path as
	 * the shader's local matrix, the circled path as the drawBitmap matrix.
	 */
	private final Matrix mShaderMatrix;
    private final RectF mBitmapRectF;
    /**
     * Bounds inset by the full outer border width; the picture is drawn inside it.
     */
    private final RectF mDrawableRectF;
    
    private final PaintFlagsDrawFilter mPaintFlagsDrawFilter;
    
    private final int mBitmapWidth;
    private final int mBitmapHeight;
	
	private final Paint mBitmapPaint;
	private BitmapShader mBitmapShader;
	
	/**
	 * True only when genCircledBitmap succeeded; otherwise the shader path is used.
	 */
	private boolean mIsCircledBitmap = false;
	private Bitmap mCircledBitmap;
	
	private Paint mOuterBorderPaint;
	private final Paint mBorderPaint;
	
	private int mOuterBorderWidth;
	private int mOuterBorderColor = DEFAULT_OUTER_BORDER_COLOR;
	private Shader mOuterBorderShader;
	private final RectF mOuterBorderRectF;
	
	private int mInnerBorderWidth;
	private int mInnerBorderColor = DEFAULT_INNER_BORDER_COLOR;
    private final RectF mInnerBorderRectF;
	private boolean mEnableOuterBorder;
	private boolean mEnableInnerBorder;
	
	private float mInnerBorderAlpha = 1f;
	
    /**
     * Last bounds received, after the optional squaring in onBoundsChange.
     */
    private final RectF mBounds;
    private int mBitmapHashCode;
    
    private float mAspectRatio;
    
    private ScaleType mScaleType = ScaleType.CENTER_CROP;
    
    /**
     * Non-null only while ripple circles are shown; drawRipple keeps scheduling frames as long as
     * it is set.
     */
    private Ripple mRipple;
    private int mRippleColor;
    private long mRippleSpeed;
    private float mRippleSpace;
    private float mRippleWidth;
    
    private long mRippleEndAlphaDuration;
    private long mRippleStartAlphaDuration;
    
    private boolean mStopRipple;
    private boolean mStartRipple;
    
    private InnerBorderAnimator mInnerBorderAnimator;
    
    /**
     * Gate for the outer ring, the animated inner ring and every ripple circle.
     * stopRippleImmediately clears it to hide them at once while the animators still finish their
     * state changes.
     */
    private boolean mEnableBorder = false;
    /**
     * When true, onBoundsChange shrinks the bounds to a centred square.
     */
    private boolean circleAvatarBackground;
    
    /**
     * Bound to the main looper, so delayed redraws are delivered on the main thread whatever
     * thread draws.
     */
    Handler mHandler;
    /**
     * Posted 40 ms ahead by drawRipple to request the next ripple frame.
     */
    Runnable myRunnable = new Runnable() {
        public void run() {
        	invalidateSelf();
        }
    };
	
	/**
	 * The bitmap must be non-null because its size is read at once; fromBitmap returns null
	 * instead of calling this for a null bitmap.
	 */
	public CircledAvatarDrawable(Bitmap bitmap, boolean isCircledBitmap) {
		mShaderMatrix = new Matrix();
		mBitmapRectF = new RectF();
		mDrawableRectF = new RectF();
		mPaintFlagsDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		
		mOuterBorderRectF = new RectF();
		mInnerBorderRectF = new RectF();
		mBounds = new RectF();
		
		mBitmapWidth = bitmap.getWidth();
		mBitmapHeight = bitmap.getHeight();
		
		mBitmapRectF.set(0, 0, mBitmapWidth, mBitmapHeight);
		
		mBitmapHashCode = bitmap.hashCode();
		mHandler=new SafeDispatchHandler(Looper.getMainLooper());
		
		mBitmapPaint = new Paint();
		mBitmapPaint.setStyle(Paint.Style.FILL);
		mBitmapPaint.setAntiAlias(true);
		
		mBorderPaint = new Paint();
		mBorderPaint.setStyle(Paint.Style.STROKE);
		mBorderPaint.setAntiAlias(true);
		
		mOuterBorderPaint=new Paint();
		mOuterBorderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		mOuterBorderPaint.setAntiAlias(true);
		mOuterBorderPaint.setStrokeWidth(0);
		// genCircledBitmap reads mBitmapWidth, mBitmapHeight and mBitmapPaint, so it must run
		// after they are set.
		if (isCircledBitmap) {
			mCircledBitmap = genCircledBitmap(bitmap);
		}
		mIsCircledBitmap = (mCircledBitmap != null);
		
		// Also the fallback when the circled bitmap could not be created.
		if (!mIsCircledBitmap) {
			mBitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			// The matrix is identity until the first onBoundsChange fills it.
			mBitmapShader.setLocalMatrix(mShaderMatrix);
			mBitmapPaint.setShader(mBitmapShader);
		}
		
	}
	
    /**
     * The result has the source size. It draws a circle of radius half the shorter side, centred,
     * e.g. 200x100 gives radius 50 at (100,50). SRC_IN then keeps the source pixels only where the
     * circle has coverage. The source is drawn unscaled at the origin. Returns null on any
     * failure.
     */
    private Bitmap genCircledBitmap(Bitmap bitmap) {
    	Bitmap circledBitmap = null;
    	try {
    		int width = mBitmapWidth;
    		int height = mBitmapHeight;
    		circledBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    		Canvas canvas = new Canvas(circledBitmap);
    		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
    		
    		float radius = Math.min(width, height) / 2f; 
			// mBitmapPaint has no shader yet, so the circle is drawn with the paint's default
			// opaque colour and serves only as a mask.
			canvas.drawCircle(width / 2f, height / 2f, radius, mBitmapPaint);
    		
			mBitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(bitmap, 0, 0, mBitmapPaint);
			// Resetting the transfer mode keeps later draws with the shared mBitmapPaint normal.
			mBitmapPaint.setXfermode(null);
			
			if (mCircledBitmap != null && !mCircledBitmap.isRecycled()) {
				mCircledBitmap.recycle();
			}
			
			mCircledBitmap = circledBitmap;
		} catch (Exception e) {
			circledBitmap = null;
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			circledBitmap = null;
			LogFacade.error("CircledAvatarDrawable genCircledBitmap", e.getMessage());
			MakeFriendsApplication.causeGC();
        }
		
		return circledBitmap;
	}
    
	/**
	 * Matches when the given bitmap's hashCode equals the one captured at construction; null gives
	 * false.
	 */
	public boolean isSameBitmap(Bitmap bitmap) {
		if (bitmap != null && mBitmapHashCode == bitmap.hashCode()) {
			return true;
		}
		return false;
	}
	
	/**
	 * Recursive. Returns the input unchanged when it is null or already a CircledAvatarDrawable. A
	 * LayerDrawable has each layer converted in place and the same object is returned. Any other
	 * drawable is rasterized. If that fails, the original drawable comes back.
	 */
	public static Drawable fromDrawable(Drawable drawable, boolean isCircledBitmap) {
		if (drawable != null && !(drawable instanceof CircledAvatarDrawable)) {
			if (drawable instanceof LayerDrawable) {
				LayerDrawable ld = (LayerDrawable)drawable;
				int num = ld.getNumberOfLayers();
				drawable = ld;
				for (int i = 0; i < num; i++) {
					Drawable d = ld.getDrawable(i);
					// Layers may share an id, so layer i takes a unique one for the swap and then
					// its own back.
					Drawable converted = fromDrawable(d, isCircledBitmap);
					int id = ld.getId(i);
					ld.setId(i, Integer.MIN_VALUE);
					ld.setDrawableByLayerId(Integer.MIN_VALUE, converted);
					ld.setId(i, id);
				}
			} else {
				Bitmap bitmap = drawableToBitmap(drawable);
	            if (bitmap != null) {
	            	drawable = fromBitmap(bitmap, isCircledBitmap);
				} else {
					Log.w(TAG, "Failed to create bitmap from drawable!");
				}
			}
		}
		
		return drawable;
	}
	
	public static CircledAvatarDrawable fromBitmap(Bitmap bitmap, boolean isCircledBitmap) {
		if (bitmap != null) {
			return new CircledAvatarDrawable(bitmap, isCircledBitmap);
        } else {
        	return null;
        }
	}
	
	/**
	 * A BitmapDrawable yields its own bitmap object. Anything else is rendered at its intrinsic
	 * size, clamped to at least 1x1 so drawables reporting -1 still work; this also changes that
	 * drawable's bounds. The caller must pass non-null; fromDrawable checks this.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {  
	       Bitmap bitmap = null;  
	
	       if (drawable instanceof BitmapDrawable) {  
	           BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;  
	           bitmap = bitmapDrawable.getBitmap();  
	       } else {  
	           int w = Math.max(drawable.getIntrinsicWidth(), 1);  
	           int h = Math.max(drawable.getIntrinsicHeight(), 1);  
	           try {
	        	   bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);  
		           Canvas canvas = new Canvas(bitmap);  
		           drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());  
		           drawable.draw(canvas);
			} catch (Exception e) {
				bitmap = null;
				e.printStackTrace();
			}
       }

       return bitmap;  
	}
	
	@Override
	public void draw(Canvas canvas) {
		// The order sets the layering: outer ring behind, then picture, then ripple circles, then
		// the inner ring on top.
		drawOuterBorder(canvas);
		drawCircledBitmap(canvas);
		drawRipple(canvas);
		drawInnerBorder(canvas);
	}
	
    private void drawCircledBitmap(Canvas canvas) {
    	if (mIsCircledBitmap) {
    		if (mCircledBitmap != null && !mCircledBitmap.isRecycled()) {
    			canvas.save();
    			canvas.setDrawFilter(mPaintFlagsDrawFilter);
        		canvas.drawBitmap(mCircledBitmap, mShaderMatrix, mBitmapPaint);
        		canvas.restore();
        	}
    	} else {
    		// The shader fills a circle of half the shorter side of the picture rectangle. The
    		// matrix places the bitmap under it according to the scale type.
    		canvas.drawCircle(mDrawableRectF.centerX(), mDrawableRectF.centerY(), Math.min(mDrawableRectF.width(), mDrawableRectF.height()) / 2f, mBitmapPaint);
    	}
    	
    }

    /**
     * Shown only while a ripple is active, since both flags are set together by startRipple. The
     * gradient mode fills the whole bounds circle. The stroke mode uses mOuterBorderRectF, inset
     * by half the width so the stroke stays inside the bounds.
     */
    private void drawOuterBorder(Canvas canvas){
		if( mEnableOuterBorder && mEnableBorder){
			if(mShaderOuterBorder){
				canvas.save();
				canvas.drawCircle(mBounds.centerX(), mBounds.centerY(), Math.min(mBounds.width()/2f, mBounds.height()/2f), mOuterBorderPaint);
				canvas.restore();
			}else if(mOuterBorderWidth>0){
				mBorderPaint.setStrokeWidth(mOuterBorderWidth);
				mBorderPaint.setColor(mOuterBorderColor);
				canvas.drawCircle(mOuterBorderRectF.centerX(), mOuterBorderRectF.centerY(),
						Math.min(mOuterBorderRectF.width(), mOuterBorderRectF.height()) / 2f, mBorderPaint);
			}
		}
	}
	    
	private void drawInnerBorder(Canvas canvas){
		if( mEnableInnerBorder){
			// The animator is updated whatever the inner width, so the fade-in ends, the ripple
			// starts and the fade-out resets; only the ring needs a positive width.
			{
				// Animated mode: the ring uses the ripple colour, and alpha comes from the running
				// animator or from the value it left in mInnerBorderAlpha.
				mBorderPaint.setStrokeWidth(mInnerBorderWidth);
				mBorderPaint.setColor(mRippleColor);
				if(mInnerBorderAnimator!=null&&mInnerBorderAnimator.isAlphaing()){
					mBorderPaint.setAlpha((int)(mInnerBorderAnimator.getAlpha()*255));
					// Advancing after reading means each frame draws the previous step's alpha.
					// This call can trigger onStartAlphaEnd, which creates the Ripple, or
					// onEndAlphaEnd.
					mInnerBorderAnimator.updateAlpha();
				}else{
					mBorderPaint.setAlpha((int)(mInnerBorderAlpha*255));
				}
				if(mEnableBorder && mInnerBorderWidth>0) {
					canvas.drawCircle(mInnerBorderRectF.centerX(), mInnerBorderRectF.centerY(),
							Math.min(mInnerBorderRectF.width(), mInnerBorderRectF.height()) / 2f, mBorderPaint);
				}
			}
		}else{
			// Static mode draws a plain inner ring in mInnerBorderColor when it has a positive
			// width.
			if (mInnerBorderWidth > 0) {
				mBorderPaint.setStrokeWidth(mInnerBorderWidth);
				mBorderPaint.setColor(mInnerBorderColor);
				canvas.drawCircle(mInnerBorderRectF.centerX(), mInnerBorderRectF.centerY(),
						Math.min(mInnerBorderRectF.width(), mInnerBorderRectF.height()) / 2f, mBorderPaint);
			}
		}
	}
	    
	private void drawRipple(Canvas canvas){
		if(mRipple!=null){
        	Debug.threadCpuTimeNanos();
        	mRipple.draw(canvas);
        	// About 25 frames per second. The post also happens on the frame where the ripple
        	// ends; the fade-out animator started there invalidates as well.
        	mHandler.postDelayed(myRunnable, 40);
   		}
	}
	
	@Override
	public void setAlpha(int alpha) {
		// This and the other Paint overrides affect only the picture, not the rings or ripples.
		mBitmapPaint.setAlpha(alpha);
		invalidateSelf();
	}
	
	@Override
	public void setColorFilter(ColorFilter cf) {
		mBitmapPaint.setColorFilter(cf);
		invalidateSelf();
	}
	
	@Override
	public void setDither(boolean dither) {
		mBitmapPaint.setDither(dither);
		invalidateSelf();
	}
	
	@Override
	public void setFilterBitmap(boolean filter) {
		mBitmapPaint.setFilterBitmap(filter);
		invalidateSelf();
	}
	
	@Override
	public int getIntrinsicWidth() {
		// Intrinsic size is the source bitmap size, not including borders.
		return mBitmapWidth;
	}
	
	@Override
	public int getIntrinsicHeight() {
		return mBitmapHeight;
	}
	
	public int getBitmapWidth() {
		return mBitmapWidth;
	}

	public int getBitmapHeight() {
		return mBitmapHeight;
	}
	
	public float getOuterBorderWidth() {
		return mOuterBorderWidth;
	}

	/**
	 * The width and colour setters do not recompute geometry. Widths take effect at the next
	 * onBoundsChange or scale type change.
	 */
	public CircledAvatarDrawable setOuterBorderWidth(int outerBorderWidth) {
		this.mOuterBorderWidth = outerBorderWidth;
		return this;
	}

	public float getInnerBorderWidth() {
		return mInnerBorderWidth;
	}

	public CircledAvatarDrawable setInnerBorderWidth(int innerBorderWidth) {
		this.mInnerBorderWidth = innerBorderWidth;
		return this;
	}

	public int getOuterBorderColor() {
		return mOuterBorderColor;
	}

	public CircledAvatarDrawable setOuterBorderColor(int outerBorderColor) {
		this.mOuterBorderColor = outerBorderColor;
		return this;
	}

	public int getInnerBorderColor() {
		return mInnerBorderColor;
	}

	public CircledAvatarDrawable setInnerBorderColor(int innerBorderColor) {
		this.mInnerBorderColor = innerBorderColor;
		return this;
	}
	
	public ImageView.ScaleType getScaleType() {
		return mScaleType;
	}
	
	/**
	 * Null maps to FIT_XY. An unsupported type throws before any state changes, and geometry is
	 * recomputed only when the type actually changes.
	 */
	public CircledAvatarDrawable setScaleType(ScaleType scaleType) {
		if (scaleType == null) {
			scaleType = ScaleType.FIT_XY;
		}
		
		validScaleType(scaleType);
		
		if (mScaleType != scaleType) {
			mScaleType = scaleType;
			updateShaderMatrix();
		}
		
		return this;
	}
	
	private void validScaleType(ScaleType scaleType) {
        switch (scaleType) {
            case CENTER:
            case CENTER_CROP:
            case FIT_XY:
            	return;
        	default:
        		throw new IllegalArgumentException("scaleType " + scaleType + ", is not suport");
        }
	}
	
	@Override
	public int getOpacity() {
		// Translucent because everything outside the circle is left transparent.
		return PixelFormat.TRANSLUCENT;
	}
	
	@Override
	protected void onBoundsChange(Rect bounds) {
		// The longer side is trimmed equally on both ends, e.g. 120x100 gives dx=10 and a centred
		// 100x100. The passed Rect itself is modified.
		if(circleAvatarBackground){
			int width=bounds.width();
			int height=bounds.height();
			int longSize=Math.min(width,height);
			int dx=(width-longSize)/2;
			int dy=(height-longSize)/2;
			bounds.set(bounds.left+dx,bounds.top+dy,bounds.right-dx,bounds.bottom-dy);
		}
		super.onBoundsChange(bounds);
		mBounds.set(bounds);
		updateShaderMatrix();
		// Runs after mBounds is set because the gradient is centred on and sized from it.
		updateOuterBorderShader();
	}
	
    /**
     * Every case sets the same rectangles. Bounds 100x100, outer 10, inner 4 gives: outer rect
     * inset 5, so its 10-px stroke covers 0..10 from the edge; inner rect inset 8, so its stroke
     * covers 10..14; picture rect inset 10 (80x80). The inner ring therefore overlaps the picture
     * edge. Half-widths use integer division.
     */
    private void updateShaderMatrix() {
		float scale;
		float dx = 0;
		float dy = 0;

        switch (mScaleType) {
            case CENTER:
            	mOuterBorderRectF.set(mBounds);
                mOuterBorderRectF.inset(mOuterBorderWidth / 2, mOuterBorderWidth / 2);
            	
            	mInnerBorderRectF.set(mBounds);
            	mInnerBorderRectF.inset(mOuterBorderWidth - mInnerBorderWidth / 2, mOuterBorderWidth - mInnerBorderWidth / 2);
            	
                mDrawableRectF.set(mBounds);
                mDrawableRectF.inset(mOuterBorderWidth, mOuterBorderWidth);
                
                mShaderMatrix.set(null);
                // No scaling. The bitmap is centred with the offset rounded to whole pixels, e.g.
                // picture 80 and bitmap 60 give (20*0.5+0.5)=10.5, truncated to 10.
                mShaderMatrix.setTranslate((int) ((mDrawableRectF.width() - mBitmapWidth) * 0.5f + 0.5f) + mDrawableRectF.left,
                                           (int) ((mDrawableRectF.height() - mBitmapHeight) * 0.5f + 0.5f) + mDrawableRectF.top);
                
                break;

            case CENTER_CROP:
                mOuterBorderRectF.set(mBounds);
                mOuterBorderRectF.inset(mOuterBorderWidth / 2, mOuterBorderWidth / 2);
            	
            	mInnerBorderRectF.set(mBounds);
            	mInnerBorderRectF.inset(mOuterBorderWidth - mInnerBorderWidth / 2, mOuterBorderWidth - mInnerBorderWidth / 2);
            	
                mDrawableRectF.set(mBounds);
                mDrawableRectF.inset(mOuterBorderWidth, mOuterBorderWidth);
            	
                mShaderMatrix.set(null);
                // Fill the entire view.
                if (mBitmapWidth * mDrawableRectF.height() > mDrawableRectF.width() * mBitmapHeight) {
                    scale = mDrawableRectF.height() / (float) mBitmapHeight;
                    dx = (mDrawableRectF.width() - mBitmapWidth * scale) * 0.5f;
                } else {
                    scale = mDrawableRectF.width() / (float) mBitmapWidth;
                    dy = (mDrawableRectF.height() - mBitmapHeight * scale) * 0.5f;
                }

                mShaderMatrix.setScale(scale, scale);
                mShaderMatrix.postTranslate((int) (dx + 0.5f) + mDrawableRectF.left, (int) (dy + 0.5f) + mDrawableRectF.top);
                
                break;

            case FIT_XY:
                mOuterBorderRectF.set(mBounds);
                mOuterBorderRectF.inset(mOuterBorderWidth / 2, mOuterBorderWidth / 2);
            	
            	mInnerBorderRectF.set(mBounds);
            	mInnerBorderRectF.inset(mOuterBorderWidth - mInnerBorderWidth / 2, mOuterBorderWidth - mInnerBorderWidth / 2);
            	
                mDrawableRectF.set(mBounds);
                mDrawableRectF.inset(mOuterBorderWidth, mOuterBorderWidth);
            	
                mShaderMatrix.set(null);
                // Stretches each axis independently so the whole bitmap fills the picture
                // rectangle.
                mShaderMatrix.setRectToRect(mBitmapRectF, mDrawableRectF, ScaleToFit.FILL);
                
                break;
                
            default:
        		throw new IllegalArgumentException("scaleType " + mScaleType + ", is not suport");
        }

        // Only the shader path needs the local matrix; the circled path passes mShaderMatrix to
        // drawBitmap at draw time.
        if (mBitmapShader != null)
        	mBitmapShader.setLocalMatrix(mShaderMatrix);
    }
    
    //set outerborder shader
    private void updateOuterBorderShader(){
    	if(mShaderOuterBorder){
    		// Keeps the RGB but sets alpha to zero, so the gradient fades to the same hue rather
    		// than to black.
    		int centerColor=mOuterBorderColor&0xFFFFFF;
    		float radius= Math.min(mBounds.width()/2f,mBounds.height()/2f)-mOuterBorderWidth/2;
    		android.util.Log.v(TAG,"radius "+radius+" width:"+mBounds.width()+" height:"+mBounds.height()+" mOuterBorderWidth:"+mOuterBorderWidth);
            if(radius<=0){
            	return;
            }
    		mOuterBorderShader = new RadialGradient(mBounds.centerX(),mBounds.centerY(),radius,
    				new int[]{centerColor,centerColor,mOuterBorderColor,centerColor},
    				new float[] {0f,(radius-mOuterBorderWidth-0.5f)/radius,(radius-mOuterBorderWidth) / radius, 1.0f},
    				Shader.TileMode.CLAMP);
    		mOuterBorderPaint.setShader(mOuterBorderShader);
    	}
    }
    
    
    public CircledAvatarDrawable setShaderOuterBorder(boolean shaderOuterBorder) {
		this.mShaderOuterBorder = shaderOuterBorder;
		return this;
	}
    
	public CircledAvatarDrawable setRippleWidth(float rippleWidth){
		this.mRippleWidth=rippleWidth;
		return this;
	}
	
	public CircledAvatarDrawable setRippleSpace(float rippleSpace){
		this.mRippleSpace=rippleSpace;
		return this;
	}
	
	public CircledAvatarDrawable setAspectRatio(float aspectRatio){
		this.mAspectRatio=aspectRatio;
		return this;
	}

	public CircledAvatarDrawable setCircleAvatarBackground(boolean circleAvatarBackground) {
		this.circleAvatarBackground = circleAvatarBackground;
		return this;
	}

	public float getRippleColor() {
		return mRippleColor;
	}

	/**
	 * Used both for the ripple circles and for the animated inner ring. A Ripple copies it when
	 * created.
	 */
	public CircledAvatarDrawable setRippleColor(int rippleColor) {
		this.mRippleColor = rippleColor;
		return this;
	}

	/**
	 * Becomes the Ripple period in milliseconds, the time each circle takes to move one spacing.
	 * It is used as a divisor and modulus, so it must be positive.
	 */
	public CircledAvatarDrawable setRippleSpeed(long rippleSpeed){
		this.mRippleSpeed=rippleSpeed;
		return this;
	}
	public CircledAvatarDrawable setRippleStartAlphaDuration(long rippleStartAlphaDuration){
		this.mRippleStartAlphaDuration=rippleStartAlphaDuration;
		return this;
	}
	public CircledAvatarDrawable setRippleEndAlphaDuration(long rippleEndAlphaDuration){
		this.mRippleEndAlphaDuration=rippleEndAlphaDuration;
		return this;
	}
	/**
	 * Ignored while a ripple sequence is in progress, including its fade-out. Only the fade-in
	 * starts here, from alpha 0; the Ripple itself is created when that fade finishes during a
	 * draw.
	 */
	public synchronized void startRipple(){
		if(!isRippleStarted()){
			mInnerBorderAnimator=new InnerBorderAnimator(mRippleStartAlphaDuration,0);
			mInnerBorderAnimator.start();
			mEnableOuterBorder=true;
			mEnableInnerBorder=true;
			mStartRipple=true;
			mStopRipple=false;
			mEnableBorder=true;
		}
	}
	public synchronized void stopRippleImmediately(){
		mEnableBorder=false;
		stopRipple();
	}
	/**
	 * Sets mStopRipple so a fade-in still running goes straight to fade-out. A running Ripple is
	 * switched to retracting.
	 */
	public synchronized void stopRipple(){
		if(isRippleStarted()){
			mStopRipple=true;
			stopRippleInternal();
		}
	}
	
	private void startRippleInternal(){
		if(mStopRipple){
			onRippleEnd();
		}else{
			// Ripples start just outside the inner ring and end a ripple width short of the bounds
			// edge. Bounds 100, outer 10, inner 4 and ripple width 2 give start 44 and end 48.
			float startRadius=mDrawableRectF.width()/2f+mInnerBorderWidth;
			float endRadius=mBounds.width()/2f-mRippleWidth;
			mRipple=new Ripple(startRadius, endRadius,mRippleWidth,mRippleSpace,mRippleSpeed,mRippleColor);
			mRipple.start();
		}
	}
	private void stopRippleInternal(){
		// Nothing to stop before the fade-in ends; mStopRipple covers that case.
		if(mRipple!=null){
			mRipple.stop();
		}
	}
	boolean isRippleStarted(){
		// Stays true through the fade-out until onEndAlphaEnd resets it.
		return mStartRipple;
	}

	private void onStartAlphaEnd() {
		startRippleInternal();
	}
	/**
	 * Resets every flag so the drawable returns to static drawing and a new startRipple is
	 * accepted.
	 */
	private void onEndAlphaEnd() {
		mEnableOuterBorder=false;
		mEnableInnerBorder=false;
		mStartRipple=false;
		mStopRipple=false;
		mEnableBorder=false;
	}
	/**
	 * Reached either when a stop came before the ripple began or when retraction finishes in
	 * Ripple.draw. Dropping the Ripple ends the 40 ms posts, and the fade-out runs from alpha 1.
	 */
	private void onRippleEnd(){
		mRipple=null;
		mInnerBorderAnimator=new InnerBorderAnimator(mRippleEndAlphaDuration,1);
		mInnerBorderAnimator.start();
	}
	/**
	 * Concentric circles spaced mPeriodDistance apart, each moving outward one spacing per period.
	 * Opacity falls linearly from full at the start radius to zero at the end radius.
	 */
	private class Ripple{
		static final int DEFAULT_RERIOD = 1000;	//ms
		long mSpeadPeriod = DEFAULT_RERIOD;
		float mStartRadius;//radius of the start position
		float mDtRadius;//the distance of bewteen start and end position
		float mRippleWidth;//the width of ripple
		int mRippleColor;
		float mPeriodDistance;//the space bewteen every two ripples
		Paint mPaint = new Paint();
		long mStartTime;
		long mEndTime;
		/**
		 * 0 while expanding, 1 after stop while the circles clear from the inside outward.
		 */
		int mStatus;

		Ripple(float startRadius,float endRadius,float rippleWidth,float periodDistance,long speadPeriod,int rippleColor){
			this.mStartRadius=startRadius;
			this.mDtRadius=endRadius-startRadius;
			this.mSpeadPeriod=speadPeriod;
			this.mRippleWidth=rippleWidth;
			this.mRippleColor=rippleColor;
			this.mPeriodDistance=periodDistance;

			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setAntiAlias(true);
			mPaint.setColor(mRippleColor);
		}
		public void start(){
			mStatus=0;
			mStartTime = System.currentTimeMillis();
			invalidateSelf();
		}
		public void stop(){
			mStatus=1;
			mEndTime = System.currentTimeMillis();
		}
		boolean isStart(){
			return mStartTime>0;
		}

		void draw(Canvas canvas){
			if(isStart()){
				long currentTimeMillis=System.currentTimeMillis();
				// Period 1000, spacing 20, elapsed 2500 gives delay 500, times 3 and distance 10.
				// Circles then sit 10, 30 and 50 beyond the start radius, stopping at the first
				// one past the travel distance.
				long delay=(int)((currentTimeMillis-mStartTime)%mSpeadPeriod);
				int times=(int)Math.ceil((float)((currentTimeMillis-mStartTime))/mSpeadPeriod);//the times of ripple
				float distance=(float)delay/mSpeadPeriod*mPeriodDistance;
				if(mStatus==0){
					for(int i=0;i<times;i++){
						float roundDistance=getRoundDistance(i, distance);
						if(roundDistance > mDtRadius){//stop once a ripple has gone past the end position
							break;
						}else{
							// The radius adds half the stroke so the circle's inner edge lies
							// exactly at the travelled distance.
							drawSingleRipple(canvas, roundDistance/mDtRadius, roundDistance+mStartRadius+mRippleWidth/2);
						}
					}
				}else{
					// After stop, an edge moves outward from zero at one spacing per period.
					// Circles inside it are no longer drawn, and the loop walks from the outermost
					// circle inward, breaking at the first one inside the edge. When the edge
					// reaches the travel distance, the ripple ends.
					int count=Math.min((int)(mDtRadius/mPeriodDistance),times);
					float rippleDistance=(currentTimeMillis-mEndTime)*mPeriodDistance/mSpeadPeriod;//the length of ripple you cared around 0 to mDtRadius;
					if(rippleDistance>=mDtRadius){
						onRippleEnd();
						return;
					}
					for(int i=count-1;i>=-1;i--){
						float roundDistance=getRoundDistance(i, distance);
						if(roundDistance>=rippleDistance){
							drawSingleRipple(canvas, roundDistance/mDtRadius, roundDistance+mStartRadius+mRippleWidth/2);
						}else{
							break;
						}
					}
				}
			}
		}

		float getRoundDistance(int round, float distance){
			return round*mPeriodDistance+distance;
		}

		void drawSingleRipple(Canvas canvas,float alpha,float raidus){
			if(mEnableBorder) {
                // Fraction 0 gives alpha 255 and fraction 1 gives 0; nothing is drawn when the
                // border gate is off.
                mPaint.setAlpha((int) ((1 - alpha) * 255));
                mPaint.setStrokeWidth(mRippleWidth);
                canvas.drawCircle(mBounds.centerX(), mBounds.centerY(), raidus, mPaint);
            }
        }

	}

	@Override
	public void run() {
		invalidateSelf();
	}

	/**
	 * Time-based alpha advanced only by drawInnerBorder calls. Each unfinished step calls
	 * invalidateSelf, so drawing continues until the duration passes.
	 */
	private class InnerBorderAnimator{
		long mStartTime;
		long mDuration;
		int mType;//0 start, 1 end
		float mCurrentAlpha;
		boolean mIsAlphaing;
		/**
		 * @param duration of the alphaing
		 * @param type = 0 start = 1 end
		 */
		public InnerBorderAnimator(long duration,int type){
			// A fade-in starts transparent and a fade-out starts opaque.
			mCurrentAlpha=type==0?0f:1f;
			this.mDuration=duration;
			this.mType=type;
		}
		public float getAlpha(){
			return mCurrentAlpha;
		}
		void start(){
			mStartTime=System.currentTimeMillis();
			mIsAlphaing=true;
			invalidateSelf();
		}

		boolean isAlphaing() {
			return mIsAlphaing;
		}
		void updateAlpha(){
			long delay=System.currentTimeMillis()-mStartTime;
			if(mType==0){
				// Finished fade-in: alpha is pinned to 1 and left in mInnerBorderAlpha. Starting
				// the ripple invalidates, either through Ripple.start or through the fade-out
				// animator. The flag is cleared on this instance even if the callback replaced it.
				if(delay>mDuration){
					mCurrentAlpha=1f;
					mInnerBorderAlpha=mCurrentAlpha;
					onStartAlphaEnd();
					mIsAlphaing=false;
				}else{
					// The angle in degrees is delay*270/duration in long integer arithmetic, and
					// |sin| of it is taken. Duration 300 gives 1 at 100 ms, 0 at 200 ms and 1
					// again at 300 ms, so the ring flashes once before staying on.
					mCurrentAlpha= Math.abs((float) Math.sin((float)(delay*270/mDuration*Math.PI /180)));
					invalidateSelf();
				}
			}else{
				// Finished fade-out: resets all ripple flags and redraws once so the rings
				// disappear.
				if(delay>mDuration){
					mCurrentAlpha=0f;
					mInnerBorderAlpha=mCurrentAlpha;
					onEndAlphaEnd();
					mIsAlphaing=false;
					invalidateSelf();
				}else{
					// Falls from 1 to 0 as a quarter cosine; duration 400 at 200 ms gives 45
					// degrees, about 0.707.
					mCurrentAlpha= (float) Math.cos((float)(delay*90/mDuration*Math.PI /180));
					invalidateSelf();
				}
			}

		}
 
	}
}
