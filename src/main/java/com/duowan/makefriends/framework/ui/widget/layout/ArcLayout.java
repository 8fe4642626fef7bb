/*
 * Places each visible child at evenly spaced angles on an arc or full circle around a common
 * center, and sizes itself to the box that encloses them all. Measure stores each child's angle
 * and point in a holder and joins their rotated bounds into one box. Layout reads those holders
 * and shifts everything so the box's top-left corner lands at the view's origin. Measure must run
 * before layout for a child to be placed.
 */
package com.duowan.makefriends.framework.ui.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.makefriends.framework.R;

/**
 * 弧形布局 支持设置角度，即支持非360度的布局
 */
@SuppressWarnings("all")
@Deprecated
public class ArcLayout extends ViewGroup {
	/**
	 * The joined bounds of all visible children, relative to the arc center. Each measure rebuilds
	 * it, and layout uses it to shift children into view space.
	 */
	Rect childBounds = new Rect();
	/**
	 * Holds each child's angle and position, keyed by the child's hashCode. Measure creates the
	 * entries and the remove overrides drop them.
	 */
	SparseArray<ChildHolder> childHolders = new SparseArray<ChildHolder>();
	private float startAngle;
	private float swapAngle;
	private int radius;
	private boolean entad;
	public void setEntad(boolean entad) {
		this.entad = entad;
	}
	public void setStartAngle(float startAngle) {
		this.startAngle = startAngle;
	}

	public void setSwapAngle(float swapAngle) {
		this.swapAngle = swapAngle;
	}

	public int getRadius() {
		return radius;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	/**
	 * The sweep is spread over the gaps between children. A 180° sweep with 3 children gives a
	 * step of 90, so from start 0 the angles are 0, 90 and 180. A 360° sweep with 4 children also
	 * gives 90, so the angles run 0 to 270 and the last child does not land on the first. The
	 * index also counts gone children.
	 */
	private float getAngle(int index) {
		float step = getChildCount() <= 1 ? this.swapAngle
				: this.swapAngle / getArcChildCount();
		float angle = this.startAngle + step * index;
		return angle;
	}

	private void computePoint(float angle, Point out) {
		final double PI = Math.PI;
		// Degrees are converted to radians. Because view y grows downward, 90° is below the center
		// and angles turn clockwise on screen. The casts truncate toward zero.
		double x = this.radius * Math.cos(PI * angle / 180);
		double y = this.radius * Math.sin(PI * angle / 180);
		out.x = (int) x;
		out.y = (int) y;
	}

	public ArcLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.Fw_ArcLayout);
			// The radius is in pixels and both angles are in degrees. Any attribute not given
			// stays zero or false, and so do all four with the one-argument constructor.
			radius = a.getDimensionPixelSize(R.styleable.Fw_ArcLayout_fw_radius, 0);
			startAngle = a.getFloat(R.styleable.Fw_ArcLayout_fw_startAngle, 0);
			swapAngle = a.getFloat(R.styleable.Fw_ArcLayout_fw_swapAngle, 0);
			entad = a.getBoolean(R.styleable.Fw_ArcLayout_fw_isEntad, false);
			a.recycle();
		}
	}
	
	public ArcLayout(Context context) {
		super(context, null);
	}
	
	private int getArcChildCount() {
		return swapAngle >= 360 ? getChildCount() : getChildCount() - 1;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		childBounds.setEmpty();
		boolean first = true;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child == null || child.getVisibility() == GONE)
				continue;

			measureChildWithMargins(child, widthMeasureSpec, 0,
					heightMeasureSpec, 0);

			ChildHolder h = childHolders.get(child.hashCode());
		    if (h == null) {
		    	h = new ChildHolder(child);
		    	childHolders.put(child.hashCode(), h);
		    }

			h.angle = getAngle(i);
			computePoint(h.angle, h.position);
			if(entad){
				// Rotation is zero at 270°, straight above the center, and turns with the angle
				// elsewhere, so each child keeps one orientation toward the center.
				child.setRotation(h.angle-270);
			}else{
				child.setRotation(0);
			}

			Rect b = h.getBounds();
			// The first visible child seeds the box and later children only widen it. With no
			// visible child the box stays empty and the view measures 0 by 0.
			childBounds.left = first ? b.left : Math.min(childBounds.left,
					b.left);
			childBounds.top = first ? b.top : Math.min(childBounds.top, b.top);
			childBounds.right = first ? b.right : Math.max(childBounds.right,
					b.right);
			childBounds.bottom = first ? b.bottom : Math.max(
					childBounds.bottom, b.bottom);
			first = false;
		}

		// The size is just the span of the box; padding and the parent's specs are not used.
		setMeasuredDimension(childBounds.right - childBounds.left,
				childBounds.bottom - childBounds.top);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child == null || child.getVisibility() == GONE)
				continue;
			ChildHolder h = childHolders.get(child.hashCode());
			// A child added after the last measure has no holder yet and is left unplaced.
			if (h == null)
				continue;
			Rect b = h.getBounds();
			int dcx = b.left - childBounds.left;
			int dcy =  b.top - childBounds.top;
			// Example: with radius 100 and one 20x20 child at 0°, the position is (100,0) and both
			// the bounds and the box are (90,-10,110,10). So cx=cy=10 and the child is laid out at
			// (0,0,20,20). The unrotated size is centered on the rotated box's center.
			float cx = dcx + (b.right-b.left)/2f;
			float cy = dcy + (b.bottom-b.top)/2f;
			float dx = child.getMeasuredWidth()/2f;
			float dy = child.getMeasuredHeight()/2f;
			child.layout((int) (cx - dx +0.5), (int) (cy - dy+0.5), (int) (cx + dx+0.5),
					(int) (cy + dy+0.5));
		}
	}

	private static class ChildHolder {
		View view;
		float angle;
		Point position;
		Rect bounds;

		public ChildHolder(View view) {
			this.view = view;
			this.position = new Point();
			this.bounds = new Rect();
		}

		public Rect getBounds() {
			if (view == null || position == null)
				return bounds;

			int w = view.getMeasuredWidth();
			int h = view.getMeasuredHeight();
			// A rotated child takes up its rotated bounding box, w|cos|+h|sin| by w|sin|+h|cos|,
			// rounded. A 40x20 child turned 90° needs 20x40.
			if (view.getRotation() % 360 != 0) {
				double arc = view.getRotation() * Math.PI / 180;
				double originalW = w;
				double originalH = h;
				w = (int) (originalW * Math.abs(Math.cos(arc)) + originalH
						* Math.abs(Math.sin(arc)) + 0.5);
				h = (int) (originalW * Math.abs(Math.sin(arc)) + originalH
						* Math.abs(Math.cos(arc)) + 0.5);
			}

			float dw = w / 2f;
			float dh = h / 2f;

			bounds.left = position.x-(int)(dw+0.5);
			bounds.right = position.x+(int)(dw+0.5);
			bounds.top = position.y-(int)(dh+0.5);
			bounds.bottom = position.y+(int)(dh+0.5);
			
			return bounds;
		}
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(
			android.view.ViewGroup.LayoutParams p) {
		return new LayoutParams(p);
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
	}

	public static class LayoutParams extends MarginLayoutParams {

		public LayoutParams(android.view.ViewGroup.LayoutParams source) {
			super(source);
		}

		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
		}

		public LayoutParams(int width, int height) {
			super(width, height);
		}
	}
	
	@Override
	public void removeView(View view) {
		if(childHolders != null && view != null) {
			childHolders.remove(view.hashCode());
		}
		super.removeView(view);
	}

	@Override
	public void removeAllViews() {
		if(childHolders != null) {
			childHolders.clear();
		}
		super.removeAllViews();
	}
}
