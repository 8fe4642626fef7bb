/*
 * Places children around a circle of the given radius centred on the origin, spreading them from
 * the start angle over the sweep angle. onMeasure computes each visible child's angle and arc
 * point, optionally rotates the child by its angle, and unions the rotated boxes into bounds,
 * which becomes the view size. onLayout then shifts each box by the union's top-left corner so the
 * arc sits inside the view, so it relies on onMeasure having filled the holders first. Per-child
 * state lives in ChildHolder entries keyed by the child's hashCode, which the remove methods drop.
 */
package com.duowan.makefriends.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.makefriends.R;

public class ArcLayout extends ViewGroup {
	
	private int radius;
	private float startAngle;
	private float swapAngle;
	private boolean isEntad;
	
	/**
	 * Union of the visible children's boxes in arc coordinates, where the circle centre is (0,0);
	 * onLayout subtracts its left and top to turn them into view coordinates.
	 */
	Rect bounds = new Rect();
	
	SparseArray<ChildHolder> childHolderList = new SparseArray<ChildHolder>();
	
	public ArcLayout(Context context) {
		super(context, null);
	}

	public ArcLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		if(attrs != null) {
			
			// Index 1 is read as a pixel dimension for the radius, indexes 0 and 2 as floats for
			// start and sweep angles, and index 3 as the boolean flag; absent values default to 0
			// or false.
			TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.WW_ArcLayout);
			
			radius = arr.getDimensionPixelSize(1, 0);
			startAngle = arr.getFloat(0, 0);
			swapAngle = arr.getFloat(2, 0);
			isEntad = arr.getBoolean(3, false);
			
			arr.recycle();
		}
	}

	public void setEntad(boolean isEntad) {
		this.isEntad = isEntad;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}
	
	public void setStartAngle(float startAngle) {
		this.startAngle = startAngle;
	}
	
	public void setSwapAngle(float swapAngle) {
		this.swapAngle = swapAngle;
	}
	
	public float getChildAngle(int index) {
		float ret = 0;
		
		if(index < getChildCount() && index >= 0) {
			ChildHolder childHolder = getChildHolder(index);
			if(childHolder != null) {
				ret = childHolder.angle;
			}
		}
		return ret;
	}
	
	private ChildHolder getChildHolder(int childIndex) {
		ChildHolder ret = null;
		if(childIndex >=0 && childIndex < getChildCount()) {
			View child = getChildAt(childIndex);
			ret = childHolderList.get(child.hashCode());
		}
		return ret;
	}
	
	public int getRadius() {
		return radius;
	}
	
	private float calculateChildAngle(int pos) {
		float ret = startAngle;
		// The step is the sweep divided by the arc child count, and the position is the child
		// index, GONE children included. Example: start 0, sweep 180 and five children give a
		// count of 4 and angles 0, 45, 90, 135, 180; sweep 360 with four children gives a count of
		// 4 and angles 0, 90, 180, 270, so the last child does not land on the first. A single
		// child sits at the start angle.
		ret += pos * (getChildCount() <= 1 ? swapAngle : (swapAngle / getArcChildCount()));
		return ret;
	}

	/**
	 * Angles are degrees, and because screen y grows downward, angle 90 with radius 100 gives (0,
	 * 100), below the centre; both coordinates are truncated to int.
	 */
	private void getChildPosInArc(float angle, Point ret) {
		ret.x = (int) (radius * Math.cos(angle * Math.PI / 180));
		ret.y = (int) (radius * Math.sin(angle * Math.PI / 180));
	}
	
	/**
	 * A full circle has as many gaps as children; a partial arc has both end points occupied, so
	 * it has one gap fewer.
	 */
	private int getArcChildCount() {
		return swapAngle >= 360 ? getChildCount() : getChildCount() - 1;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		bounds.setEmpty();
		boolean first = true;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if(child != null && child.getVisibility() != GONE) {
				
				measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
				ChildHolder childHolder = childHolderList.get(child.hashCode());
				if(childHolder == null) {
					childHolder = new ChildHolder(child);
					childHolderList.put(child.hashCode(), childHolder);
				}
				
				childHolder.angle = calculateChildAngle(i);
				getChildPosInArc(childHolder.angle, childHolder.coordInPath);
				// With the flag set the child is rotated by its angle minus 270, so angle 270
				// gives no rotation and 90 gives -180; otherwise rotation is cleared so getBounds
				// uses the unrotated size.
				if(isEntad) {
					child.setRotation(childHolder.angle - 270);
				} else {
					child.setRotation(0.0f);
				}
				Rect bound = childHolder.getBounds();
				
				// The first visible child seeds the union and later children only widen it.
				bounds.left= first ? bound.left : Math.min(bounds.left, bound.left);
				bounds.top= first ? bound.top : Math.min(bounds.top, bound.top);
				bounds.right= first ? bound.right : Math.max(bounds.right, bound.right);
				bounds.bottom= first ? bound.bottom : Math.max(bounds.bottom, bound.bottom);
				first = false;
			}
		}
		// The size comes only from the union of boxes, and the incoming measure specs do not limit
		// it; with no visible child the rect stays empty and the view measures 0 by 0.
		setMeasuredDimension(bounds.right - bounds.left, bounds.bottom - bounds.top);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if(child != null && child.getVisibility() != GONE) {
				
				ChildHolder childHolder = childHolderList.get(child.hashCode());
				if(childHolder == null) continue;
				
				Rect bound = childHolder.getBounds();
				
				int left = bound.left - bounds.left;
				int top = bound.top - bounds.top;
				int right = left + (bound.right - bound.left);
				int bottom = top + (bound.bottom - bound.top);
				
				// The box centre is used because the child is laid out at its unrotated measured
				// size; with the default centre pivot, the rotation then fills the rotated box
				// around that same centre.
				float centerX = (right - left) / 2.0f + left;
				float centerY = (bottom - top) / 2.0f + top;
				
				float childCenterX = child.getMeasuredWidth() / 2.0f;
				float childCenterY = child.getMeasuredHeight() / 2.0f;
				
				child.layout((int) (centerX - childCenterX + 0.5), (int) (centerY - childCenterY + 0.5),(int) (centerX + childCenterX + 0.5) , (int) (centerY + childCenterY + 0.5));
			}
		}
	}
	
	@Override
	public void removeView(View view) {
		if(childHolderList != null && view != null) {
			childHolderList.remove(view.hashCode());
		}
		super.removeView(view);
	}
	
	public void removeAllViews() {
		if(childHolderList != null) {
			childHolderList.clear();
		}
		super.removeAllViews();
	};
	
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }
    
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
 
	private static class ChildHolder{
		Point coordInPath;
		View child;
		float angle;
		Rect bound; 
		
		public ChildHolder(View child) {
			this.child = child;
			coordInPath = new Point();
			bound = new Rect();
		}

		public Rect getBounds() {
			if(child != null && coordInPath != null) {
				int childWidth = child.getMeasuredWidth();
				int childHeight = child.getMeasuredHeight();
				
				// For a turned child the box is the axis-aligned rectangle around the rotated one:
				// a 100 by 40 child at 90 degrees becomes 40 by 100, and at 45 degrees about 99 by
				// 99.
				if(child.getRotation() % 360 != 0) {
					double angle = child.getRotation() * Math.PI / 180;
					int tmpWidth  = (int) (childWidth * Math.abs(Math.cos(angle)) + childHeight * Math.abs(Math.sin(angle)) + 0.5);
					int tmpHeight = (int) (childWidth * Math.abs(Math.sin(angle)) + childHeight * Math.abs(Math.cos(angle)) + 0.5);
					
					childWidth = tmpWidth;
					childHeight = tmpHeight;
				}
				
				// Halves are rounded, so an odd size widens the box by one pixel; width 41 gives
				// half 21 and a box 42 wide.
				int halfWidth = (int) (childWidth / 2.0f + 0.5);
				int halfHeight = (int) (childHeight / 2.0f + 0.5);
				
				bound.left = coordInPath.x - halfWidth;
				bound.right = coordInPath.x + halfWidth;
				bound.top = coordInPath.y - halfHeight;
				bound.bottom = coordInPath.y + halfHeight;
				
			}
			return bound;
		}
	}
	
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        public LayoutParams(final ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(final MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(final Context c, final AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(final int width, final int height) {
            super(width, height);
        }
    }

}
