/*
 * Draws text one character at a time, wrapping at a width taken from the screen rather than the
 * view, and paints an inclusive range of character indices in a separate colour. The constructor
 * reads sizes and colours from the view's own attribute namespace and sets up a shared Paint and
 * the row width. setSpanColorRange only stores the range. onDraw walks the characters, starts a
 * new row on a newline or when a character would not fit, and then sets the view's height from the
 * number of rows drawn.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

import com.yy.mobile.util.DensityUtil2;

/**
 * 支持设置逐个字符范围变色的TextView
 */
public class NoBrTextView extends TextView {

	/**
	 * Namespace used for every custom attribute lookup except the text itself, which is read from
	 * the Android namespace.
	 */
	private final String namespace = "http://com.yy.mobile.ui.widget.NoBrTextView" ;
	
	/// 字符串内容
	private String text = new String() ;
	/// 文字大小
	private float textSize = 0 ;
	/// 文字颜色
	private int textColor = 0xff000000 ;
	/// 分割变色范围 
	private int spanColorStart = 0 ;
	/**
	 * The range is inclusive at both ends, and colouring is off while spanColorEnd is 0 or less,
	 * because onDraw only checks spanColorEnd > 0.
	 */
	private int spanColorEnd = 0 ;
	private int spanColor = 0 ;
	/// 边界
	private float paddingLeft = 0 ;
	private float paddingRight = 0 ;
	private float paddingTop = 0 ;
	private float paddingBottom = 0 ;
	/// 边界
	private float marginLeft = 0 ;
	private float marginRight = 0 ;
	private Paint textPaint = new Paint();
	/**
	 * Usable row width in pixels, measured from the left padding, for which onDraw wraps
	 * characters.
	 */
	private float textShowWidth ;
	
	public NoBrTextView(Context context){
		this(context, null) ;
	}
	
	public NoBrTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.textSize = getTextSize() ;
		if (attrs != null) {
		/// 内容
		this.text = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text") ;
		/// 文字大小
		String staticTextSize = attrs.getAttributeValue(namespace, "textSize") ;
		// The attribute, when present, must end in a two-character unit such as "dp", which is cut off before
		// parsing. "14dp" gives 14, which is then converted to pixels.
		float floatSize = parseDp(staticTextSize) ;
		// If the attribute is absent, the size already set through TextView is kept.
		this.textSize = staticTextSize == null ? this.textSize : DensityUtil2.dpToPx(floatSize, context) ;
		/// 文字颜色
		this.textColor = attrs.getAttributeIntValue(namespace, "textColor", 0xff000000) ;
		
		/// 边界
		// paddingLeft
		String staticPaddingLeft = attrs.getAttributeValue(namespace, "paddingLeft") ;
		float floatPaddingLeft = parseDp(staticPaddingLeft) ;
		this.paddingLeft = DensityUtil2.dpToPx(floatPaddingLeft, context) ;
		// paddingRight
		String staticPaddingRight = attrs.getAttributeValue(namespace, "paddingRight") ;
		float floatPaddingRight = parseDp(staticPaddingRight) ;
		this.paddingRight = DensityUtil2.dpToPx(floatPaddingRight, context) ;
		// paddingTop
		String staticPaddingTop = attrs.getAttributeValue(namespace, "paddingTop") ;
		float floatPaddingTop = parseDp(staticPaddingTop) ;
		this.paddingTop = DensityUtil2.dpToPx(floatPaddingTop, context) ;
		// paddingBottom
		String staticPaddingBottom = attrs.getAttributeValue(namespace, "paddingBottom") ;
		float floatPaddingBottom = parseDp(staticPaddingBottom) ;
		this.paddingBottom = DensityUtil2.dpToPx(floatPaddingBottom, context) ;
		
		/// 边界
		// marginLeft
		this.marginLeft = attrs.getAttributeIntValue(namespace, "marginLeft", 0) ;
		// marginRight
		this.marginRight = attrs.getAttributeIntValue(namespace, "marginRight", 0) ;
		}
		
		this.textPaint.setTextSize(textSize) ;
		this.textPaint.setColor(textColor) ;
		this.textPaint.setAntiAlias(true);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE) ;
        wm.getDefaultDisplay().getMetrics(dm) ;
        // The row width ignores the view's real width, so for example a 1080 px screen with 24 px
        // left and right padding and no margins gives 1032.
        this.textShowWidth = dm.widthPixels - this.paddingLeft - this.paddingRight - this.marginLeft - this.marginRight ;
	}
	
	private static float parseDp(String value) {
		// Null gives 0, so an absent padding becomes dpToPx(0); otherwise the last two characters
		// are dropped before parsing.
		return value == null ? 0 : Float.parseFloat(value.substring(0, value.length() - 2)) ;
	}

	/**
	 * Takes effect at the next draw, because nothing here calls invalidate.
	 */
	public void setSpanColorRange(int start, int end, int color) {
		this.spanColorStart = start ;
		this.spanColorEnd = end ;
		this.spanColor = color ;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if(this.getText() != null) {
			/// 字符串
			this.text = this.getText().toString() ;
			char[] textArray = this.text.toCharArray() ;
			/// 绘制
			float charMinWidth = 0 ;
			int cureRow = 0 ;
			float charWidth = 0 ;
			for(int k = 0; k < textArray.length; k++) {
				// The width is measured before the newline check, and a newline then only moves to
				// the next row.
				charWidth = this.textPaint.measureText(textArray, k, 1) ;
				if(textArray[k] == '\n') {
					cureRow++;
					charMinWidth = 0 ;
					continue ;
				}
				// Wraps when the space left is smaller than this character, for example width 100,
				// x 95 and a character 10 wide start a new row.
				if(textShowWidth - charMinWidth < charWidth) {
					cureRow++ ;
					charMinWidth = 0 ;
				}
				// The colour is set again for every character because the one Paint is shared
				// across the whole loop.
				if(this.spanColorEnd > 0) {
					if(k >= this.spanColorStart && k <= this.spanColorEnd) {
						this.textPaint.setColor(this.spanColor) ;
					}
					else {
						this.textPaint.setColor(this.textColor) ;
					}
				}
				else {
					this.textPaint.setColor(this.textColor) ;
				}
				// Baseline y grows by textSize per row, for example paddingTop 10, textSize 40 and
				// row 1 give 90.
				canvas.drawText(textArray, k, 1, this.paddingLeft + charMinWidth, this.paddingTop + this.textSize * (cureRow+1), textPaint);
				charMinWidth+=charWidth ;
			}
			/// 设置高度
			int height = (cureRow+1)*(int)this.textSize + 5 + (int)this.paddingTop + (int)this.paddingBottom ;
			// Example: 3 rows with textSize 40 and paddings of 10 give 3*40+5+10+10 = 145.
			this.setHeight(height) ;
		}
	}
}
