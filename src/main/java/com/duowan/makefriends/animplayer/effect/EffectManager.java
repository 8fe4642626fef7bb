/*
 * Drives every registered Effect from one frame loop on the main thread. Each frame advances every
 * effect's clock by the wall time since the previous frame and moves it through Ready, Waiting,
 * Going and End. addEffect and removeEffect change the list directly. While update is iterating,
 * they queue changes in two buffers instead, and mergeListEffect applies those afterwards so the
 * list is not modified mid-iteration. run starts the loop, and the loop reschedules itself until
 * the list is empty or pause is set.
 */
package com.duowan.makefriends.animplayer.effect;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Choreographer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EffectManager {

	private static final String														TAG				= "EffectManager";
	private List<Effect>																mListEffectBlock = new ArrayList<Effect>();
	private List<Effect>																mListAdd_buffer	= new ArrayList<Effect>();
	private List<Effect>																mListRemove_buffer	= new ArrayList<Effect>();
	/**
	 * Wall-clock time of the last frame. The gap between it and now is the step added to each
	 * effect.
	 */
	private long																		mLastDate		= 0;
	private static EffectManager														instance;
	/**
	 * Handler delay used before API 16, or when the Choreographer call throws.
	 */
	private static final int															UPDATE_HZ_MS		= 10;
	private boolean																		mUpdateing			= false;
	private boolean																		mUserPause			= false;
	private boolean																		mRunning			= false;
	private Runnable																	mUpdateRunnable		= new Runnable(){

																										@Override
																										public void run() {
                                                                                                            update();
                                                                                                            // pause does not cancel a posted frame, so the loop
                                                                                                            // ends after the first frame that sees the flag.
                                                                                                            if(!mUserPause && !mListEffectBlock.isEmpty()){
                                                                                                            	mRunning = true;
                                                                                                            	postNextFrame();
                                                                                                            }else{
                                                                                                            	Log.d(TAG, "update stop "+EffectManager.class.getName());
                                                                                                            	mRunning = false;
                                                                                                            }
                                                                                                        }
                                                                                                    };


	private Handler																		mHandler			= new Handler(Looper.getMainLooper());

	Object																				mUpdateFrameCallBack;

	/**
	 * Choreographer.FrameCallback exists only from API 16, so the callback is built only there and
	 * is held as an Object.
	 */
	public EffectManager() {
		if(Build.VERSION.SDK_INT >= 16){
			mUpdateFrameCallBack = new Choreographer.FrameCallback() {

				@Override
				public void doFrame(long frameTimeNanos) {
					mUpdateRunnable.run();
				}

			};
		}
	}

	public static EffectManager getInstance() {
		if (null == instance) {
			instance = new EffectManager();
		}
		return instance;
	}

    private void postNextFrame(){
    	try{
	        if(Build.VERSION.SDK_INT >= 16){
	        	Choreographer.getInstance().postFrameCallbackDelayed((Choreographer.FrameCallback)mUpdateFrameCallBack, 0);
	        }else{
	        	mHandler.postDelayed(mUpdateRunnable, UPDATE_HZ_MS);
	        }
    	}catch(Exception e){
			mHandler.postDelayed(mUpdateRunnable, UPDATE_HZ_MS);
    	}
    }
	/**
	 * 增加Effect到管理类里，run为true时会自动运行Effect
	 */
	public void addEffect(Effect e,boolean run) {
		if (e == null) {
			return;
		}
		// Cancels any queued removal, so removing and then re-adding within one update leaves the
		// effect in place.
		mListRemove_buffer.remove(e);

		// Re-adding an effect that is already listed is ignored. A new effect is reset to Ready
		// with no completed repeats.
		if(mUpdateing){
			if(!mListAdd_buffer.contains(e) && !mListEffectBlock.contains(e)){
				e.mEffectState = Effect.EffectState.Ready;
				e.mCurRepetCount = 0;

				mListAdd_buffer.add(e);
			}
		}else{
			if(!mListEffectBlock.contains(e)){
				e.mEffectState = Effect.EffectState.Ready;
				e.mCurRepetCount = 0;
				mListEffectBlock.add(e);
			}
		}

		if(run){
			run();
		}
	}

	public void removeEffect(Effect e) {
		if (e == null) {
			return;
		}
		mListAdd_buffer.remove(e);

		// While update iterates, removal is deferred. mergeListEffect later sets End and calls
		// onEnd, but only if the effect was listed.
		if(mUpdateing){
			if(!mListRemove_buffer.contains(e)){
				mListRemove_buffer.add(e);
			}
		}else{
			if(mListEffectBlock.remove(e)){
				e.mEffectState = Effect.EffectState.End;
				e.onEnd(e.mCurRepetCount);
			}
		}
	}
	private void run(){
		// The running loop reschedules itself after update, so returning here drops no work.
		if(mUpdateing){
			return;
		}
		mergeListEffect();
		if(!mListEffectBlock.isEmpty()){//有效果才填加队列更新
			if(!mUserPause){
				if(!mRunning){
					mRunning = true;
					// Starting the clock here keeps time spent stopped or paused out of the first
					// step.
					mLastDate = System.currentTimeMillis();
					postNextFrame();
				}

			}
		}
	}

	public void pause(){
		mUserPause = true;
	}

	public void resume(){
		mUserPause = false;
		run();
	}

	private void update() {
		mUpdateing = true;
		long curDate = System.currentTimeMillis();
		Iterator<Effect> iter = mListEffectBlock.iterator();
		while (iter.hasNext()) {
			Effect e = iter.next();
			if (e.mEffectState == Effect.EffectState.End) {
				e.onEnd(e.mCurRepetCount);
				iter.remove();
				continue;
			}else if(e.mEffectState == Effect.EffectState.Ready){//等待
				// A Ready effect is either newly added or starting a repeat. Its pass and duration
				// counters restart, so mStartOffset_ms delays every repetition.
				e.mEffectState = Effect.EffectState.Waiting;
				e.mCurPassMs = 0;
				e.mCurDurationMs = 0;
			}

			int gran = (int)(curDate - mLastDate);
			e.mCurPassMs += gran;
			// Time past the start offset. A negative value means the effect is still waiting.
			int druation = e.mCurPassMs - e.mStartOffset_ms;

			if (druation >= 0) {
				if(e.mEffectState == Effect.EffectState.Waiting){//出发动画
					e.mEffectState = Effect.EffectState.Going;
					// Repetition numbers passed to onGoing start at 1.
					e.onGoing(e.mCurRepetCount+1);
				}
				if(e.mDuration_ms != 0){//限定时间的情况
					// EffectHelper.beetween is given 0 and mDuration_ms as bounds. A zero duration
					// leaves the position unbounded.
					e.mCurDurationMs = EffectHelper.beetween(0, e.mDuration_ms,druation);
				}else{
					e.mCurDurationMs = druation;
				}
				// onUpdate gets the step, not the absolute time. Example with gran 16 and offset
				// 200: a pass going from 190 to 206 gives 6, and later frames give 16.
				if(druation >= gran){//最大梯度为实际经过时间
					druation = gran;
				}
				e.onUpdate(druation);

                // The effect is only marked End here. The next frame's update calls onEnd and
                // removes it.
                if (e.isStopWhenViewInvalid() && e.getView() == null) {
                    e.mEffectState = Effect.EffectState.End;
                    continue;
                }

				boolean endMark = e.isEnd();
				if(endMark){
					e.mCurRepetCount++;
					// A repeat count of zero or less repeats forever. With a count of 2, the first
					// end returns to Ready and the second marks End.
					if(e.mRepetCount > 0 && e.mCurRepetCount >= e.mRepetCount){//重复次数完毕删除
						e.mEffectState = Effect.EffectState.End;
					}else{
						e.mEffectState = Effect.EffectState.Ready;
						e.mCurPassMs = 0;
						e.mCurDurationMs = 0;
					}
				}


			}else{
                if (e.isStopWhenViewInvalid() && e.getView() == null) {
                    e.mEffectState = Effect.EffectState.End;
                }
			}


		
		}

		// Applies adds and removes that callbacks queued during this pass.
		mergeListEffect();
		mLastDate = System.currentTimeMillis();
		mUpdateing = false;
	}

	public boolean findEffect(Effect e) {
		return mListEffectBlock.contains(e);
	}

	public Effect findEffect(String name) {
		for (Effect e : mListEffectBlock) {
			// Searches inside each listed effect. Effects still in the add buffer are not
			// searched.
			Effect e2 = e.findEffect(name);
			if (e2 != null) {
				return e2;
			}
		}
		return null;
	}

	protected void mergeListEffect(){		
		mListEffectBlock.addAll(mListAdd_buffer);
		mListAdd_buffer.clear();
		
		for(Effect delE : mListRemove_buffer){
			Iterator<Effect>iter = mListEffectBlock.iterator();
			while(iter.hasNext()){
				Effect e = iter.next();
				if(e==delE){
					iter.remove();
					delE.mEffectState = Effect.EffectState.End;
					delE.onEnd(delE.mCurRepetCount);
					break;
				}
			}
		}
		mListRemove_buffer.clear();
	}

}
