/*
 * Draws text with an outline by pairing this view with a second TextView built from the same XML
 * attributes, whose paint strokes the glyphs in the outline colour and width. The companion is
 * never added to the view hierarchy. During measure this view copies its own text into it, mirrors
 * its measure and layout calls onto it, and draws it on this view's canvas before drawing its own
 * filled text on top.
 */
package com.duowan.makefriends.framework.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.makefriends.framework.R;

public class OutlineTextView extends AppCompatTextView {

    private TextView outlineTextView = null;

    private int outlineWidth, outlineColor = Color.WHITE;

    public OutlineTextView(Context context) {
        super(context, null);
        initOutline(null);
    }

    public OutlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initOutline(attrs);
    }

    /**
     * The companion is built from the same attributes, so it gets the same text styling. Both
     * outline attributes default to 0 when absent. An unset colour therefore replaces the WHITE
     * field initializer with transparent, and an unset width gives a stroke width of 0.
     */
    public void initOutline(AttributeSet attrs) {
        outlineTextView = new TextView(getContext(), attrs);

        TextPaint paint = outlineTextView.getPaint();
        TypedArray typedArray =
                getContext().obtainStyledAttributes(attrs, R.styleable.fw_OutlineTextView);
        outlineWidth = typedArray.getDimensionPixelSize(R.styleable.fw_OutlineTextView_fw_outline_width, 0);
        outlineColor = typedArray.getColor(R.styleable.fw_OutlineTextView_fw_outline_color, 0);
        typedArray.recycle();

        paint.setStrokeWidth(outlineWidth);
        paint.setStyle(Paint.Style.STROKE);
        outlineTextView.setTextColor(outlineColor);
        // Gravity is copied only once, here, so later setGravity calls on this view do not reach
        // the outline.
        outlineTextView.setGravity(getGravity());
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        outlineTextView.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The companion's text is refreshed only at measure time, and a redraw is posted when it
        // differed from this view's text.
        CharSequence text = outlineTextView.getText();
        if ((text == null) || !text.equals(this.getText())) {
            outlineTextView.setText(this.getText());
            postInvalidate();
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        outlineTextView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        outlineTextView.layout(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The outline is drawn first, so the fill drawn by super lands on top of the stroke.
        outlineTextView.draw(canvas);
        super.onDraw(canvas);
    }
}
