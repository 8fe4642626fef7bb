/*
 * Plays a frame sequence by swapping a view's background. DrawableNode children parsed from
 * drawable elements are kept in order with their summed duration, which also serves as the
 * wrap-content round length. Each tick picks the frame whose cumulative end time first reaches the
 * current duration, and save and reset keep and restore the original background.
 */
package com.duowan.makefriends.animplayer.effect;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.duowan.makefriends.animplayer.common.MathHelper;
import com.duowan.makefriends.animplayer.effect.frames.DrawableNode;
import com.duowan.makefriends.animplayer.objectbuilder.ObjectNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 通过Drawable播放序列帧
 */
public class EffectFrames extends Effect {

	protected List<DrawableNode> mListDrawable = new ArrayList<DrawableNode>();
	protected Drawable mOldDrawable;

	protected Context mContext;
	protected DrawableNode mCurFrame;
	protected int mTotalFramesTime = 0;

	public EffectFrames(Context context) {
		mContext = context;
	}

	@Override
	protected void init() {
		super.init();
	}

	public void setAttribute(String name, Object value) {
		super.setAttribute(name, value);
	}

	@Override
	protected void snapshoot(int durationMs) {
		super.snapshoot(durationMs);
	}

	protected void onRunning(int curDurationMs, int runingTimeMs) {
		super.onRunning(curDurationMs, runingTimeMs);
		View pView = getView();
		// At time zero with reset enabled, the original background is restored instead of showing
		// a frame.
		if (mResetViewWhenOnRunning0 && curDurationMs <= 0 && !isIgnoreOriStatus())// 不能对等待的View的状态有影响
			resetView(pView);
		else {
			int runingDurationMs = 0;
			mCurFrame = null;
			// 取累计时长首次达到当前时长的那一帧
			for (DrawableNode node : mListDrawable) {
				runingDurationMs += node.getDurationMs();
				// For example, frames of 100, 100 and 200 ms at 150 ms give sums of 100 and then
				// 200, so the second frame is shown. Past the total no frame matches, and the
				// background stays as it is.
				if (runingDurationMs >= curDurationMs) {
					mCurFrame = node;
					break;
				}
			}
			if (mCurFrame != null)
				EffectHelper.setViewBackground(pView, mCurFrame.getDrawable());
		}
	}

	@Override
	public ObjectNode createChildNode(String baseName) {
		if (baseName.equals("drawable")) {
			return new DrawableNode(mContext);
		}
		return null;
	}

	@Override
	public void addNode(ObjectNode node) {
		if (node instanceof DrawableNode) {
			mListDrawable.add((DrawableNode) node);
			// The total is recomputed on each add so the wrap-content length stays current.
			calTotalFrameTime();
		}
	}

	@Override
	public long praseEffectRunRoundMsExpr_WrapContent() {
		return MathHelper.between(0, Integer.MAX_VALUE, mTotalFramesTime);
	}

	private void calTotalFrameTime() {
		mTotalFramesTime = 0;
		for (DrawableNode node : mListDrawable) {
			mTotalFramesTime += node.getDurationMs();
		}
	}

	@Override
	protected void onSaveView(View v) {
		if (v != null)
			mOldDrawable = v.getBackground();
	}

	@Override
	protected void onResetView(View v) {
		if (v != null)
			EffectHelper.setViewBackground(v, mOldDrawable);
	}

}
