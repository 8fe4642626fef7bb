/*
 * Draws a circular avatar image with an optional two-arc ring and loads that image from a URL
 * through Universal Image Loader. For an empty URL, setAvatarUrl shows the default bitmap at once;
 * otherwise it schedules a load after a short delay. AvatarLoadingListener then stores the result
 * in the view and requests a redraw, while the view itself serves as the loader's BitmapProcessor
 * and darkens images when its dark flag is set. onDraw paints the ring when style is DISPLAYROUND,
 * clips to a circle and scales the bitmap into it. The display options are static and shared by
 * all avatars, and the attach flag gates loads, results and the delayed cleanup after detaching.
 */
package com.duowan.makefriends.engagement.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.duowan.makefriends.R;
import com.yy.mobile.util.log.MLog;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

import java.lang.ref.WeakReference;

public class Avatar extends View implements BitmapProcessor{
	public static final int NODISPLAYROUND = 0;
	public static final int DISPLAYROUND = 1;

	private Paint paint;
	/**
	 * Start of the first ring arc in canvas degrees. reSet switches it between -135 and -45, which
	 * turns the positions of both gaps by 90 degrees.
	 */
	private int startAngle = -135;
	/**
	 * Derived once from roundGap. With the default gap of 20 the sweep is -160, so each arc in
	 * onDraw runs 160 degrees counterclockwise. Starting from -135, the arcs cover 65..225 and
	 * 245..405 degrees, leaving gaps at 225..245 and 45..65 where the roundGapColor circle beneath
	 * shows through.
	 */
	private int sweepAngle;
	private int roundColor;
	private int roundGapColor;
	/**
	 * Ring stroke width in pixels. onDraw sets it to 0 when the ring is not shown, so the image
	 * then fills the whole circle.
	 */
	private float roundWidth;
	private int style;
	private int roundGap;
	private long uid;
	private Bitmap AvatarBitmap;
	/**
	 * Shared by every Avatar. The first load after they are null builds them with that avatar as
	 * post-processor, and the delayed detach cleanup clears them.
	 */
	private static DisplayImageOptions.Builder mBuilder = null;
	private static DisplayImageOptions mOptions = null;
	private Bitmap defaultBitmap;
	/**
	 * Read by process() when the loader post-processes. The flag from the latest setAvatarUrl call
	 * therefore decides, even for a load started by an earlier call.
	 */
	private boolean dark = false;
    /**
     * Starts true so that a URL set before the view is attached still loads.
     */
    private boolean attachToWindow = true;
	private String url;
	private RectF oval = new RectF();
	private Rect sourceRect = new Rect();
	private RectF destRect = new RectF();
    private Path clipPath = new Path();
	private int avatarResId;
	/**
	 * Holds the avatar weakly so a pending load does not keep a discarded view alive. Results that
	 * arrive after detach are dropped.
	 */
	public static class AvatarLoadingListener implements ImageLoadingListener{
		private WeakReference<Avatar> avatarRef;
		public AvatarLoadingListener(Avatar avatar) {
			avatarRef = new WeakReference<Avatar>(avatar);
		}
		@Override
		public void onLoadingStarted(String imageUri, View view) {

		}

		@Override
		public void onLoadingFailed(String imageUri, View view,
				FailReason failReason) {
			if (avatarRef != null) {
                Avatar avatar = avatarRef.get();
				if(avatar != null && avatar.attachToWindow){
					// On failure the plain default bitmap is shown, without darkening.
					avatar.AvatarBitmap = avatar.defaultBitmap;
					avatar.postInvalidate();
				}
			}
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (avatarRef != null) {
                Avatar avatar = avatarRef.get();
				if(avatar != null && avatar.attachToWindow){
					avatar.AvatarBitmap = loadedImage;
					avatar.postInvalidate();
				}
			}
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {
			MLog.error("Avater", "Avater load cancel");
		}

	}
	
	public Avatar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Without attributes the fields keep Java defaults: no ring, width 0, gap 0 (so sweepAngle
		// becomes -180) and the default portrait.
		if(null != attrs){
			TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.Avatar);
			// Attributes are read by their index in the Avatar styleable, each with the fallback
			// given here.
			roundColor = mTypedArray.getColor(1, Color.GRAY);
			roundGapColor = mTypedArray.getColor(2, Color.WHITE);
			roundWidth = mTypedArray.getDimension(3, 7);
			style = mTypedArray.getInt(5, NODISPLAYROUND);
			avatarResId = mTypedArray.getResourceId(0, 0);
			roundGap = mTypedArray.getInteger(4, 20);
			mTypedArray.recycle();
		}
		paint = new Paint();
		sweepAngle = roundGap - 180;
		defaultBitmap = BitmapFactory.decodeResource(
				getResources(),
				avatarResId == 0 ? R.drawable.engagement_default_portrait
						: avatarResId);
		// A software layer is used so the clipPath in onDraw is rendered in software rather than
		// by hardware acceleration.
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}
	
	
	public Avatar(Context context) {
		this(context,null);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Only the width is used, so the view is drawn as a square of its width. Example: width
		// 100 and roundWidth 7 give centre 50, ring radius 46, clip radius 43 and an image drawn
		// into 7..93.
		int centre = getWidth() / 2;
		int radius = 0;

		if(style == DISPLAYROUND){
	        // 绘制留白圆环
	        radius = (int) (centre - roundWidth / 2);
	        paint.setColor(roundGapColor); // 设置圆环的颜色
	        paint.setStyle(Paint.Style.STROKE); // 设置空心
	        paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
	        paint.setAntiAlias(true); // 消除锯齿
	        // The full gap-colored circle is drawn first. The two colored arcs drawn over it leave
	        // this color visible only in the gaps.
	        canvas.drawCircle(centre, centre, radius, paint); // 画出圆环
	        // 绘制圆弧
	        paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
	        paint.setColor(roundColor);
	        oval.set(centre - radius, centre - radius, centre + radius, centre + radius);
	        paint.setStyle(Paint.Style.STROKE);
	        canvas.drawArc(oval, startAngle, sweepAngle, false, paint);
	        canvas.drawArc(oval, startAngle - 180, sweepAngle, false, paint);
		}
		else{
			roundWidth = 0;
		}

		canvas.save();
		paint.setColor(Color.BLACK);
		paint.setAntiAlias(true); // 消除锯齿
		clipPath.rewind();
		clipPath.addCircle(centre, centre, centre - roundWidth, Path.Direction.CW);
		canvas.clipPath(clipPath);
		
        // Falls back to the default bitmap until a load delivers one.
        if(AvatarBitmap == null){
        	AvatarBitmap = defaultBitmap;
        }
		int w = AvatarBitmap.getWidth();
		int h = AvatarBitmap.getHeight();
		sourceRect.set(0, 0, w, h);
		destRect.set(roundWidth, roundWidth, centre*2 - roundWidth, centre*2 - roundWidth);
	    // The whole source bitmap is stretched into the square without keeping its aspect ratio.
	    canvas.drawBitmap(AvatarBitmap, sourceRect, destRect, paint);
	}

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachToWindow = true;
        // The detach cleanup nulls defaultBitmap, so it is decoded again on every attach. This
        // also replaces any bitmap passed to setDefaultAvatar.
        defaultBitmap = BitmapFactory.decodeResource(
                getResources(),
                avatarResId == 0 ? R.drawable.engagement_default_portrait
                        : avatarResId);
    }

    @Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
        attachToWindow = false;
        // Cleanup runs 100 ms after detaching, unless attached again by then. It clears the static options shared by all avatars,
        // so the next setAvatarUrl on any avatar rebuilds them with itself as post-processor.
        VLScheduler.instance.schedule(100, 0, new VLBlock(){
            @Override
            protected void process(boolean isCanceled) {
                if(!isCanceled && !attachToWindow){
                    if(mBuilder != null){
                        // The shared builder drops its reference to the post-processor avatar
                        // before it is released.
                        mBuilder.postProcessor(null).showImageOnFail(null);
                        mBuilder = null;
                        mOptions = null;
                    }
                    // The bitmaps are released. Re-attaching decodes the default again.
                    AvatarBitmap = null;
                    defaultBitmap = null;
                    // url is the last non-empty value passed to setAvatarUrl, or null if there was
                    // none.
                    ImageLoader.getInstance().cancelDisplayTask(
                            new NonViewAware(url, getMaxImageSize(), ViewScaleType.CROP));
                }
            }
        });
	}
	
	/**
	 * Screen size in pixels, used as the target size of the cancel request in the detach cleanup.
	 */
	ImageSize getMaxImageSize() {
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();

        return new ImageSize(displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

 
	/**
	 * Returns a new ARGB_8888 bitmap and leaves the input unchanged. The matrix keeps alpha and
	 * subtracts 100 from each color channel, clamped at 0, so pixel (180, 90, 40) becomes (80, 0,
	 * 0).
	 */
	public Bitmap getDark(Bitmap bitmap){
		int length = bitmap.getWidth();
		int width  = bitmap.getHeight();
		Bitmap b = Bitmap.createBitmap(length, width, Bitmap.Config.ARGB_8888);
		ColorMatrix cMatrix = new ColorMatrix(); 
		cMatrix.set(new float[] { 1, 0, 0, 0, -100, 
		                          0, 1, 0, 0, -100, 
		                          0, 0, 1, 0, -100, 
		                          0, 0, 0, 1, 0 }); 
        Paint p = new Paint();  
        p.setColorFilter(new ColorMatrixColorFilter(cMatrix));
        Canvas c = new Canvas(b);
        c.drawBitmap(bitmap, 0, 0, p);
        return b;
	}
	
	public void reSet(boolean tapOnRight, int roundColor, int roundGapColor){
		// Right-side taps start the first arc at -45 instead of -135. The sweep and the number of
		// gaps stay the same.
		if(tapOnRight){
			startAngle = -45;
		}
		else{
			startAngle = -135;
		}
		this.roundColor = roundColor;
		this.roundGapColor = roundGapColor;
		postInvalidate();
	}
	
	public void setDefaultAvatar(Bitmap bitmap){
		// Does not redraw. It takes effect for later empty-URL calls, failed loads or a draw with
		// no loaded image, and the next attach replaces it with the decoded resource.
		defaultBitmap = bitmap;
	}
	
	public void setAvatarUrl(String url){
		setAvatarUrl(url,false);
	}
	
	public void setAvatarUrl(final String url,boolean dark){	
		
		this.dark = dark;

		// For an empty or null URL no load starts and the default shows at once, darkened on a
		// mutable copy when requested.
		if(TextUtils.isEmpty(url)){
	    	if(dark){
	    		AvatarBitmap = getDark(defaultBitmap
						.copy(Bitmap.Config.ARGB_8888, true));
	    	}
	    	else{
	    		AvatarBitmap = defaultBitmap;
	    	}
	    	postInvalidate();
			return;
		}

		// These options are static. Each load uses a copy with this avatar as post-processor, so
		// this avatar's dark flag decides darkening for its own loads.
		if(mOptions == null){
		   mBuilder = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565)
				   .cacheOnDisc(true);
		   mBuilder.postProcessor(this);		   		  
		   mOptions = mBuilder.build();
		}
		final DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cloneFrom(mOptions).postProcessor(this).build();

		// Stored before the delayed load, so getAvatarUrl and the detach cleanup see the newest
		// URL even while that load is pending.
		this.url = url;
		VLScheduler.instance.schedule(100, 0, new VLBlock() {
			
			@Override
			protected void process(boolean isCanceled) {
				if(!isCanceled){
                    // Skips the load if the view was detached during the delay.
                    if(attachToWindow){
					    // Each request gets its own listener and none is canceled here, so
					    // whichever result arrives last is the one drawn.
					    ImageLoader.getInstance().loadImage(url, options, new AvatarLoadingListener(Avatar.this));
                    }
				}
			}
		});
 	}
	
	public String getAvatarUrl(){
		return url;
	}
	public long getUid() {
		return uid;
	}


	public void setUid(long uid) {
		this.uid = uid;
	}

	@Override
	public Bitmap process(Bitmap bitmap) {
		// Called by the loader for images loaded with this avatar as post-processor. It returns a
		// darkened copy or the same bitmap.
		return this.dark ? getDark(bitmap) : bitmap;
	}
}
