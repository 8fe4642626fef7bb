/*
 * Animates a view's alpha: each running tick writes the current value mCur to the view, while save
 * and reset keep and then restore the alpha the view had before.
 */
package com.duowan.makefriends.animplayer.effect;

import android.view.View;

public class EffectAlpha extends Effect{

	public EffectAlpha()
	{
	}
	
	public void setAttribute(String name,Object value)
	{
		super.setAttribute(name, value);
	}
	
	
	@Override
	protected void onRunning(int curDurationMs, int runingTimeMs) {
		super.onRunning(curDurationMs, runingTimeMs);
		View pView = getView();
		// At time zero with reset enabled, the saved alpha is restored instead of applying mCur.
		if(mResetViewWhenOnRunning0 && curDurationMs <= 0 && !isIgnoreOriStatus())// 不能对等待的View的状态有影响
			resetView(pView);
		else if(pView != null)
			pView.setAlpha(mCur);
	}

	@Override
	protected void onSaveView(View v) {
		if(v != null) mStart = v.getAlpha();
	}

	@Override
	protected void onResetView(View v) {
		if(v != null) v.setAlpha(mStart);
	}
	
	
	
}
