/*
 * A ScrollView that, when the user drags past its top or bottom edge, shifts its first child by
 * one sixth of the drag and steps it back on release, reporting offsets through OnScrollListener.
 * onInterceptTouchEvent records the down position and, if setInterceptTouchEvent(true) was called,
 * claims vertical drags beyond the touch slop. onTouchEvent then passes each event to handleTouch,
 * which runs the State machine and shares originalBounds with restoreLayout and hasOffset.
 * onScrollChanged reports top, bottom and every scroll to the listener.
 */
package com.duowan.makefriends.personaldata.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import com.duowan.makefriends.framework.SafeDispatchHandler;

public class PersonScaleScrollView extends ScrollView {

	private float currentY;
	private View contentView;
	/**
	 * The child's bounds, captured just before its first shift in a gesture. An empty rect means
	 * the child is not displaced.
	 */
	private Rect originalBounds = new Rect();
	private boolean edgeReached = false;
	private enum State{
		INIT,
		UP,
		DOWN,
		NOMAL	//状态还原
	}
	/**
	 * INIT means no gesture is active. NOMAL means pressed with no direction yet. The first
	 * non-zero move locks UP or DOWN until release.
	 */
	private State state = State.INIT;
	private float deltaY;
	private float downX;
	private float downY;
	private boolean interceptEnabled = false;
	private int touchSlop = 10;
	private Handler handler;
	
	public interface OnScrollListener {
		
		void onScroll(int x , int y, int oldx, int oldy);
		
		void onScrollToTop();

		void onScrollToBottom();

		void onMove(int distance);
		
		void onUp(int distance);

	}

	private OnScrollListener scrollListener;

	public void setOnScrollListener(OnScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}
	
	public PersonScaleScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		handler = new SafeDispatchHandler();
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercept = false;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			state = State.NOMAL;
			break;
		case MotionEvent.ACTION_UP:
			// A release seen during interception still returns a displaced child and resets the
			// gesture state.
			if (hasOffset()) {
				restoreLayout();
			}
			downY = 0;
			currentY = 0;
			edgeReached = false;
			state = State.INIT;
			break;
			case MotionEvent.ACTION_MOVE:
				if (interceptEnabled) {
					float moveX = ev.getX() - downX;
					currentY = ev.getY();
					deltaY = currentY - downY;
					try {
						// Calling super keeps ScrollView's own drag tracking fed, even on the
						// early return below.
						super.onInterceptTouchEvent(ev);
					} catch (Exception e) {
					}
					// A gesture is claimed only when vertical travel beats both the slop and the
					// horizontal travel. With slop 16, dy 20 and dx 5 it is intercepted.
					if (Math.abs(deltaY) > touchSlop && Math.abs(deltaY) > Math.abs(moveX)) {
						return true;
					} else {
						return intercept;
					}
					
				}
				break;
			default:
				break;
		}
		try {
			intercept = super.onInterceptTouchEvent(ev);
		} catch (Exception e) {
		}
		return intercept;
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() > 0)
			this.contentView = this.getChildAt(0);
	};
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (contentView != null) {
			// Each release zeroes downY, so zero means no start point is recorded. The first event
			// that reaches this point then becomes the start.
			if (downY == 0) {
				downY = ev.getY();
				state = State.NOMAL;
			}
			handleTouch(ev);
		}

		try {
			super.onTouchEvent(ev);
		} catch (Exception e) {
		}

		// Always consumes the event, so the rest of the gesture keeps arriving here.
		return true;
	}
	
	public void handleTouch(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			state = State.NOMAL;
			break;
		case MotionEvent.ACTION_UP:
			// 手指松开，初始化值
			if (hasOffset()) {
				restoreLayout();
			}
			downY = 0;
			currentY = 0;
			edgeReached = false;
			state = State.INIT;
			break;
		case MotionEvent.ACTION_MOVE:
			// Moves after a release and before the next down are ignored.
			if (state == State.INIT) {
				break;
			}

			currentY = ev.getY();
			deltaY = currentY - downY; //偏移

			//判断拉动情况
			if (deltaY < 0 && state == State.NOMAL) {
				state = State.UP;
			} else if (deltaY > 0 && state == State.NOMAL) {
				state = State.DOWN;
			}

			if (state == State.UP) {
				// The bottom edge is reached when the scroll offset plus the viewport height
				// covers the child's measured height.
				if (getScrollY() + getHeight() >= contentView.getMeasuredHeight()) {
					edgeReached = true;
				}
				// Once locked UP, only upward travel counts. Moving back past the start point
				// gives zero, which skips relayout.
				deltaY = deltaY<0?deltaY:0;
			} else if (state == State.DOWN) {
				if( getScrollY() == 0 && getScrollY() <= deltaY ){
					edgeReached = true;
				}
				deltaY = deltaY<0?0:deltaY;
			}

			// 如果拉动到边缘
			if (edgeReached && Math.abs(deltaY) > 0) {
				// Bounds are captured once per gesture, so every shift is measured from the
				// undisplaced position.
				if (originalBounds.isEmpty()) {
					originalBounds.set(contentView.getLeft(), contentView.getTop(),contentView.getRight(), contentView.getBottom());
				}

				// The cast applies before the integer division, which truncates toward zero. A
				// 120px pull shifts the child 20px, and -125 gives -20.
				int yy = (int) deltaY / 6;
				contentView.layout(originalBounds.left, originalBounds.top + yy,originalBounds.right, originalBounds.bottom + yy);
				if (scrollListener != null) {
					scrollListener.onMove(yy);
				}
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		// Bottom is checked first, so content shorter than the viewport reports bottom only. Top
		// allows 10px of slack.
		if (getScrollY() + getHeight() >= contentView.getMeasuredHeight()) {
			//滑动到了底部
			if (scrollListener != null) {
				scrollListener.onScrollToBottom();
			}
		} else if (getScrollY() <= 10) { //预留一点边界
			//滑动到了顶部
			if (scrollListener != null) {
				scrollListener.onScrollToTop();
			}
		}
		//滑动
		if (scrollListener != null) {
			scrollListener.onScroll(l ,t ,oldl , oldt);
		}
		//初始状态
		if ( oldt == 0 && state == State.INIT) {
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					scrollTo(0, 0);
				}
			});
		}
	}
	
	public void setInterceptTouchEvent(Boolean intercept) {
		interceptEnabled = intercept;
	}
	
	//恢复原来的形态，产生弹动效果
	private void restoreLayout() {
		int top = contentView.getTop();
		int bottom = originalBounds.bottom;
		int left = originalBounds.left;
		int right = originalBounds.right;
		// Positive when the child was pulled down, negative when it was pulled up.
		final int distance = top - originalBounds.top;
		if (distance >= 0) {
			// Posts distance + 1 steps. Step i lays the child out i pixels back toward its origin
			// and reports the remaining distance - i. For distance 3, tops go top, top-1, top-2,
			// top-3 and onUp receives 3, 2, 1, 0.
			for(int i = 0 ;i <= distance;i++) {
				final int index = i;
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						if (scrollListener != null && distance >= 0) {
							scrollListener.onUp(distance - index);
						}
						contentView.layout(left, top - index, right, bottom + distance - index);
					}
				}, 1);
			}
		} else {
			// This is the mirror case for an upward offset: index runs from 0 down to distance, so
			// the top moves back down. No onUp calls are made here.
			for (int i = 0;i >= distance;i--) {
				final int index = i;
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						contentView.layout(left, top - index, right, bottom + distance - index);
					}
				}, 1);
			}
		}
		// Cleared before the posted steps run, so hasOffset turns false at once and the next
		// overscroll captures fresh bounds.
		originalBounds.setEmpty();
	}
	//是否可以设置回来
	private boolean hasOffset() {
		if (originalBounds.isEmpty()) {
			return false;
		} else {
			return true;
		}
	}
	
}
