/*
 * Draws outlined text by pairing itself with a hidden second TextView built from the same
 * attributes, whose paint strokes the glyphs in the configured outline width and colour. Text,
 * layout params, measure and layout are copied to that view, and onDraw paints the outline first
 * and the normal fill on top.
 */
package com.duowan.makefriends.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.makefriends.R;

/**
 * 一般描边字体控件
 */
public class CommonStrokeTextView extends TextView {

	/** 描边文本 **/
	private TextView borderText = null;
	
	
	/** 描边的宽度 **/
	private int outerWidth;
	
	/** 描边的颜色 **/
	private int outerColor = Color.WHITE;
	
	public CommonStrokeTextView(Context context) {
		this(context, null);
    }
	
    public CommonStrokeTextView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        init(attributeset);
    }
    
    
    
    
    public void init(AttributeSet attributeset) {
    	// Built from the same attribute set, so it gets the same text size, font and padding as
    	// this view.
    	borderText = new TextView(getContext(), attributeset);
        TextPaint textpaint = borderText.getPaint(); 
        //获取xml布局中定义的属性
        TypedArray a = getContext().obtainStyledAttributes(attributeset, R.styleable.WW_CommonStrokeTextView);
        // Index 1 is read as the outline width in pixels and index 0 as its colour; absent values
        // keep 0 and white.
        outerWidth = a.getDimensionPixelSize(1, outerWidth);
        outerColor = a.getColor(0, outerColor);
        a.recycle();
        
        //描边的宽度
        textpaint.setStrokeWidth(outerWidth);  
        textpaint.setStyle(Paint.Style.STROKE);
        //描边的颜色
        borderText.setTextColor(outerColor);
        borderText.setGravity(getGravity());
    }
    
    
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
    	super.setLayoutParams(params);
    	borderText.setLayoutParams(params);
    }
    
    @Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	CharSequence text = borderText.getText();
    	// The outline view holds its own copy of the text, so changes made through setText on this
    	// view reach it only here, before both views are measured with the same specs.
    	if (text == null || !text.equals(getText())) {
    		borderText.setText(getText());
    		postInvalidate();
    	}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		borderText.measure(widthMeasureSpec, heightMeasureSpec);
	}
    
    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
    		int bottom) {
    	super.onLayout(changed, left, top, right, bottom);
    	borderText.layout(left, top, right, bottom);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: the fill drawn second covers the inner half of the stroke, leaving only
        // the outer edge visible.
        borderText.draw(canvas);
        super.onDraw(canvas);
    }
}
