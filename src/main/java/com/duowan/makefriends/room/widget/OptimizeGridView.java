/*
 * A GridView that, when its layout height is wrap_content, measures with a very large AT_MOST
 * height so that every row is laid out, as needed inside a scrolling parent. After measuring, it
 * reads GridView's private mNumColumns field by reflection into a local. Any reflection error is
 * printed. It also declares an adapter interface for getting and replacing the item list.
 */
package com.duowan.makefriends.room.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.GridView;

import java.lang.reflect.Field;
import java.util.List;

public class OptimizeGridView extends GridView {

	public OptimizeGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public OptimizeGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OptimizeGridView(Context context) {
		super(context);
	}

	@SuppressLint({ "DrawAllocation", "NewApi" })
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = heightMeasureSpec;
		// With wrap_content height, let the grid grow to show all rows
		if(this.getLayoutParams().height == LayoutParams.WRAP_CONTENT){
			// Shifting right by two keeps the size below the two top bits that MeasureSpec uses
			// for the mode.
			expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
					MeasureSpec.AT_MOST);
		}

		super.onMeasure(widthMeasureSpec, expandSpec);
		
		int numColumns = -1;
		Field field;
		try {
			// If the field is missing on this platform, NoSuchFieldException is caught and
			// numColumns stays -1.
			field = GridView.class.getDeclaredField("mNumColumns");
			field.setAccessible(true);
			numColumns = field.getInt(this);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	
	
	public interface OptimizeGridAdapter<T> {
		List<T> getItems();
		void setItems(List<T> items);
	}
}
