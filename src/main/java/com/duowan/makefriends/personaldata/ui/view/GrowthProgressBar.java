/*
 * Draws a horizontal progress bar as two round-capped stroked lines: a background track spanning
 * the inset width, and a thinner foreground line whose length is the fraction growth / maximum of
 * that track. setGrowth stores the clamped values and calls invalidate, and onDraw reads them on
 * the next pass. When the parent's spec is AT_MOST, onMeasure gives the view a fixed 50dp by 10dp
 * size.
 */
package com.duowan.makefriends.personaldata.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.duowan.makefriends.framework.util.DimensionUtil;
import com.duowan.makefriends.personaldata.R;

public class GrowthProgressBar extends View{
	private long growth=0;// 当前经验值
	/**
	 * Starts at 1, and setGrowth never stores less than 1, so the division in onDraw has a
	 * non-zero divisor even before setGrowth runs.
	 */
	private long maximum=1;// 经验值初始单位
	public GrowthProgressBar(Context context)
	{
		super(context);
	}
	
	public GrowthProgressBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public GrowthProgressBar(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	/**
	 * 调用次方法来设置进度条的属性
	 * 
	 * @param growth 当前经验值
	 * @param maximum 经验值上限
	 */
	public void setGrowth(long growth, long maximum) {
		// Bad input is dropped silently and the old values stay. Growth above the maximum is
		// clamped: setGrowth(150, 100) stores 100, which draws a full bar.
		if(growth<0 || maximum < 1)return;
		this.growth = growth>maximum?maximum:growth;
		this.maximum = maximum;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		// AT_MOST specs are replaced by exact 50dp and 10dp sizes. EXACTLY and UNSPECIFIED specs
		// pass through unchanged.
		if (widthSpecMode == MeasureSpec.AT_MOST)
		{
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(DimensionUtil.dipToPx(getContext(), 50f), MeasureSpec.EXACTLY);
		}
		if (heightSpecMode == MeasureSpec.AT_MOST)
		{
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(DimensionUtil.dipToPx(getContext(), 10f), MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * 绘制进行条
	 */
	@Override
	protected void onDraw(Canvas canvas)
	{
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		
		
		// 设置进度条高度
		paint.setStrokeWidth(getHeight());

		// 计算进度条起始点
		paint.setColor(getContext().getResources().getColor(R.color.pd_level_progress_outer));
		// Round caps reach half the stroke width past each endpoint, so both ends of the track are
		// inset by four times 2dp.
		int leftPadding = DimensionUtil.dipToPx(getContext(), 2.0f)*4;
		int startWidth = leftPadding;
		int endWidth = getWidth() - leftPadding;

		// 画进度条背景
		canvas.drawLine(startWidth, getHeight() / 2, endWidth, getHeight() / 2,paint);

		// 根据当前等级获取等级比例  画进度
		int offset = DimensionUtil.dipToPx(getContext(), 2.0f);
		paint.setColor(getContext().getResources().getColor(R.color.pd_level_progress_inner));
		
		// The inner stroke is 2dp thinner on each side, leaving a 2dp rim of the outer color
		// visible around the progress.
		paint.setStrokeWidth(getHeight()-offset*2);
		// The track length is width minus both insets. For width 200px, inset 16px, growth 25 and
		// maximum 100: 16 + 168 * 25 / 100 = 58. The product is computed as a long because growth
		// is long.
		endWidth = (int) (startWidth + (endWidth -leftPadding)* growth / maximum);
		canvas.drawLine(startWidth, getHeight() / 2, endWidth, getHeight() / 2,paint);
	}

}
