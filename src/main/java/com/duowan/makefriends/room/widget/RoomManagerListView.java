/*
 * A ListView that ignores the given height spec and measures against a very large AT_MOST height,
 * so it takes the full height of its items.
 */
package com.duowan.makefriends.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class RoomManagerListView extends ListView{

	public RoomManagerListView(Context context) {
		super(context);
	}
	
	
	
	public RoomManagerListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}



	public RoomManagerListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}



	// Always measures full content height so all items are shown
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The right shift keeps the size below the MeasureSpec mode bits.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE
				>> 2, View.MeasureSpec.AT_MOST);

		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
