/*
 * Holds a list of child effects and drives them from its own timeline: onRunning gives each child
 * a slice of time offset by that child's waiting margin, and snapshoot then removes children that
 * have ended or lost their view. Adds and removes requested during an update (mUpdateing) are
 * deferred through TimeGear until the update finishes. Durations are measured in passes:
 * beginUpdateEffectRunRoundMs clears measurements depth-first and collects unresolved effects,
 * teagle re-measures them, and endUpdateEffectRunRoundMs pushes the results down. The list
 * listener stamps each new child's waiting margin.
 */
package com.duowan.makefriends.animplayer.effect;

import android.util.Log;
import android.view.View;

import com.duowan.makefriends.animplayer.common.EffectList;
import com.duowan.makefriends.animplayer.objectbuilder.ObjectNode;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 子节点必须为Effect才能通过addNode添加
 */
public class EffectContainer extends Effect implements EffectList.OnListListener.OnAddListener ,EffectList.OnListListener.OnRemoveListener
{
	private static final String TAG = "EffectContainer" ;
	/**
	 * Holds the children in run order; its add and remove listeners are this container, set in the
	 * constructor.
	 */
	protected EffectList<Effect> mListEffect = new EffectList();
	/**
	 * Work list of effects whose duration could not yet be measured; it is reused across
	 * updateEffectMs calls.
	 */
	protected List<Effect> mListEffectNotSure = null ;
	/**
	 * Set when this container's duration expression stays unresolved only because of wrap-content.
	 */
	protected boolean mNotSureForWrapContent = false ;
	
	protected boolean mRemoveChildWhenEnd = false ;
	protected boolean mIgnoreView = false ;
	protected boolean mIgnoreChildInit = false ;
	protected boolean mUpdateWhenSnapshoot = false ;
	protected boolean mIgnoreChildEnd = false ;


	public EffectContainer(){
		mListEffect.setOnAddListener(this);
		mListEffect.setOnRemoveListener(this);
	}

	@Override
	protected void roundStart(int repeatCount) {
		super.roundStart(repeatCount);
		// Each new round re-inits every child unless mIgnoreChildInit is set.
		if(!mIgnoreChildInit) {
			for(Effect effect : mListEffect)
				effect.init();
		}
	}

	@Override
	protected void onRoundStart(int repeatCount) {
		super.onRoundStart(repeatCount);
	}

	@Override
    public void measureEffectRunRoundMs(EffectContainer measurer)
    {
    	// Total effect time is the start offset plus (round + wait) times repeats; for example,
    	// offset 100, round 500, wait 50 and 2 repeats give 1200. A result of -1 means the
    	// expression depends on something not yet measured.
    	mLastMeasureEffectRunRoundMs = mExprEffectRunRoundMs.cal(measurer);
    	if(mLastMeasureEffectRunRoundMs != -1) {
    		mLastMeasureEffectMs = mStartOffset_ms + (mLastMeasureEffectRunRoundMs + mWaitRound_ms) * mRepeatCount ;
			mLastMeasureCurDurationMs = measureCurDurationMs(mLastMeasureEffectRunRoundMs);
			mNotSureForWrapContent = false ;
		}
    	else
		{
			mNotSureForWrapContent = mExprEffectRunRoundMs.hasWrapConent();
		}
    }

    @Override
    protected void beginUpdateEffectRunRoundMs(EffectContainer measurer, List<Effect> listNotFinishs) {
    	// Clears this container's own measurements, then visits the children first, and only then
    	// measures itself against measurer, so an expression never reads a stale value.
    	mLastMeasureEffectMs = -1;  
    	mLastMeasureEffectRunRoundMs = -1 ;
    	mLastMeasureCurDurationMs = -1 ;
        mNotSureForWrapContent = false ;
        for(Effect effect : mListEffect)
       		effect.beginUpdateEffectRunRoundMs(this,listNotFinishs);
		measureEffectRunRoundMs(measurer);
    	if(mLastMeasureEffectRunRoundMs == -1)
    		listNotFinishs.add(this);
    }

	@Override
	protected void endUpdateEffectRunRoundMs(long weakMarginMaxMs) {
    	super.endUpdateEffectRunRoundMs(weakMarginMaxMs);
    	for(Effect effect : mListEffect)
    		effect.endUpdateEffectRunRoundMs(mRunRound_ms);

	}

	@Override
	protected void onRunning(int curDurationMs, int runingTimeMs) {
		if(mIsDebug)
			logDebug("onRunning(runningDur:"+curDurationMs+",delte:"+runingTimeMs+")");

		for(Effect effect : mListEffect) {
			// Ended children are skipped unless mIgnoreChildEnd is set. A child gets the tick's
			// elapsed time, but never more than it has run past its margin: margin 300, current
			// 320 and tick 40 give 20. When time moved backwards before the margin, the child is
			// stopped and returned to ready.
			if(effect.mEffectState != EffectState.End || mIgnoreChildEnd) {
				if (curDurationMs >= effect.mWaitingMarginMs)
					effect.snapshoot(Math.min(runingTimeMs, curDurationMs - effect.mWaitingMarginMs));
				else if (mLastRunningDurationMs > curDurationMs) {
					effect.breakOfPipeLine();
					effect.backReady();
				}
			}

		}
	}

	/**
	 * 推动子动画更新时间，直到计算的时间不和界面更新相关时，计算结束
	 */
	private boolean teagle() {
		// Re-measures each unresolved effect, and resolved ones leave the list. The loop ends when
		// the list empties or two passes in a row resolve nothing. It returns the wrap-content
		// flag of the last container it visited.
		boolean useApiTypeOld_Api = false ;
		int loopNumber = 0 ;
		do{
			int oldSize = mListEffectNotSure.size();
			Iterator<Effect> iterator = mListEffectNotSure.iterator();
			while (iterator.hasNext()) {
				Effect effect = iterator.next();
				effect.measureEffectRunRoundMs(this);
				if(effect instanceof EffectContainer) {
					useApiTypeOld_Api = ((EffectContainer) effect).mNotSureForWrapContent;
				}
				if(effect.getLastMeasureEffectMs() != -1)
					iterator.remove();
			}
			if(mListEffectNotSure.isEmpty())
				break;
			if(mListEffectNotSure.size() == oldSize)
				loopNumber ++ ;
			else
				loopNumber = 0 ;
		}while(loopNumber < 2);

		return useApiTypeOld_Api;
	}

	/**
	 * Static, so it is shared by all containers; it is reset at the start of each updateEffectMs.
	 */
	protected static boolean PRASE_WRAP_CONTENT_IGNORE_NOTSURE_CHILD = false ;
	protected void updateEffectMs()
	{
		PRASE_WRAP_CONTENT_IGNORE_NOTSURE_CHILD = false ;
		if(mListEffectNotSure == null)
			mListEffectNotSure = new LinkedList<Effect>() ;
		mListEffectNotSure.clear();
		beginUpdateEffectRunRoundMs(this,mListEffectNotSure);
		// A second teagle pass runs with the static flag set. Anything still unresolved after it
		// is logged as a closed loop and forced to zero before results are pushed down with no
		// upper limit.
		if(teagle()) {
			PRASE_WRAP_CONTENT_IGNORE_NOTSURE_CHILD = true ;
			teagle();
		}
			
		
		if(!mListEffectNotSure.isEmpty())
		{
			logError("Effect Expr error closed loop!");
		}
		for(Effect effect : mListEffectNotSure)
		{
			effect.mLastMeasureEffectMs = 0 ;
			effect.mLastMeasureEffectRunRoundMs = 0 ;
			effect.mLastMeasureCurDurationMs = 0 ;
		}
		endUpdateEffectRunRoundMs(Integer.MAX_VALUE);
	}
	
	@Override
	protected void snapshoot(int durationMs) {
		try {
			// mUpdateing stays set for the whole snapshot, so addEffect and removeEffect calls are
			// deferred; finally clears it even when an exception is thrown.
			mUpdateing = true ;
			if(mUpdateWhenSnapshoot)
				updateEffectMs();
			onSnapshoot(durationMs);
			Iterator<Effect> iterator = mListEffect.iterator() ;
			while(iterator.hasNext()){
				Effect e = iterator.next() ;
				// Ended children are removed directly through the iterator. Children whose view is
				// gone go through removeEffect, which is deferred because mUpdateing is true, so
				// the list isn't changed under the iterator.
				if(e.mEffectState == EffectState.End && (isRemoveChildWhenEnd() ||  e.isRemoveWhenEnd())){
					removeEffect_(iterator,e);
				}else if (e.isStopWhenViewInvalid() && e.getView() == null) {
					removeEffect(e);
				}
			}
		}finally{
			mUpdateing = false;
		}	
	}
	
	@Override
	public void addNode(ObjectNode parseNode) {
		if(parseNode instanceof Effect )
            addEffect((Effect)parseNode);
        else
            Log.e(TAG,"add Node must be a Effect");
	}
	
	@Override
    public boolean findEffect(Effect effect,boolean recursive)
	{
		// Matches this effect first, then searches the children depth-first.
		if(!super.findEffect(effect, recursive))
		{
			for(Effect child : mListEffect)
				if(child.findEffect(effect, recursive))
					return true;
			return false;
		}
		else
			return true ;
	}
	
	@Override
	public Effect findEffect(String name,boolean recursive)
	{
		Effect find = super.findEffect(name, recursive);
		if(find == null)
		{
			for(Effect child : mListEffect)
			{
				find = child.findEffect(name,recursive);
				if(find != null)
					return find;
			}
			return null;
		}
		else
			return find;
	}

	
	
	protected void removeAllEffect_()
	{
		mListEffect.clear();
	}
	
	/**
	 * 递归调用addEffect顺序会引起问题，更新中时推迟到更新之后执行
	 * @param effect
	 */
	public void addEffect(final Effect effect) {
		// Skips null and effects already present in this subtree, so a child is not added twice.
		if(effect != null && !findEffect(effect,true))
		if(isUpdateing())
			TimeGear.getInstance().runAfterUpdate(new Runnable() {
				@Override
				public void run() {
					addEffect_(effect);
				}
			});
		else
			addEffect_(effect);
	}

	protected void addEffect_(Effect effect)
	{
		if(effect != null)
		{
			// Order matters: the view and the ignore-end flag are handed down and init runs before
			// the child joins the list, and the list's add listener then sets its waiting margin.
			if(!mIgnoreView)
				setChildView(effect);
			if(mIgnoreChildEnd && effect instanceof EffectContainer)
				((EffectContainer) effect).setIgnoreChildEnd(true);
			effect.init();
			effect.setParentEffect(this);
			mListEffect.add(effect);

		}
	}

	/**
	 * 递归调用removeEffect顺序会引起问题，更新中时推迟到更新之后执行
	 * @param effect
	 */
	public void removeEffect(final Effect effect)
	{

		if(isUpdateing())
			TimeGear.getInstance().runAfterUpdate(new Runnable() {
				@Override
				public void run() {
					removeEffect_(effect);
				}
			});
		else
			removeEffect_(effect);
	}

	protected void removeEffect_(Effect effect)
	{
		if(effect != null)
		{
			// breakOfPipeLine runs only for a child that was actually in the list.
			if(mListEffect.remove(effect)) {
				effect.breakOfPipeLine();
			}
		}
	}
	protected void removeEffect_(Iterator<Effect> iterator,Effect effect)
	{
		if(iterator != null){
			iterator.remove();
			effect.breakOfPipeLine();

		}
	}
	
	protected boolean isEmpty()
	{
		return mListEffect.isEmpty();
	}

	public int getChildCount()
	{
		return mListEffect.size();
	}
	public Effect getChild(int index)
	{
		// An out-of-range index returns null instead of throwing.
		if(index < 0 || index >= mListEffect.size())
			return null ;
		return mListEffect.get(index);
	}
	

	protected void setChildView(Effect effect) {
		effect.setWeakView(getView());
	}
	@Override
	protected void setp1SetWeakView(View view,boolean strong) {
		super.setp1SetWeakView(view,strong);
		// The view is passed on to the children only when this effect extends its parent's view.
		if(isExtendsParentView()) {
			for (Effect effect : mListEffect)
				effect.setp1SetWeakView(view, strong);
		}
	}
	@Override
	protected void setWeakView_(View view,boolean orginalStatus,boolean startPipeLine)
	{
		try {
			mUpdateing = true ;
			if (orginalStatus)
				breakOfPipeLine();
			// The view is held strongly unless the original status is ignored.
			setp1SetWeakView(view, !isIgnoreOriStatus() && true);

			if (startPipeLine)
				reWalkPipeLine();
		}finally{
			mUpdateing = false ;
		}
	}
	
	@Override
	protected void init() {
		super.init();
		if(!mIgnoreChildInit)
			for(Effect effect : mListEffect)
				effect.init();
	}

	@Override
	protected void resetViewEffectStart() {
		if(isResetWhenEffectStart())
			for(Effect effect : mListEffect)
				effect.resetViewEffectStart();
	}

	@Override
	protected void resetViewEffectEnd() {
	}


	@Override
	protected void resetAllView() {
		for(Effect effect : mListEffect)
			effect.resetAllView();
	}


	public void setIgnoreView(boolean ignoreView) {
		mIgnoreView = ignoreView;
	}
	public boolean isRemoveChildWhenEnd() {
		return mRemoveChildWhenEnd;
	}
	public void setRemoveChildWhenEnd(boolean mRemoveChildWhenEnd) {
		this.mRemoveChildWhenEnd = mRemoveChildWhenEnd;
	}
	public void setIgnoreChildEnd(boolean ignoreChildEnd) {
		mIgnoreChildEnd = ignoreChildEnd;
		for(Effect effect : mListEffect)
		{
			if(effect instanceof EffectContainer)
				((EffectContainer) effect).setIgnoreChildEnd(ignoreChildEnd);
		}
	}

	/**
	 * 运行中添加的子效果从当前运行时长开始等待，否则从0开始
	 * @param item
	 * @param objects
	 */
	@Override
	public void onListAdds(EffectList item, Collection objects) {
		// For example, a child added at 250 ms into a running round gets a waiting margin of 250.
		if(mEffectState == EffectState.RoundRunning) {
			for (Object object : objects)
			{
				if(object instanceof Effect) {
					((Effect)object).mWaitingMarginMs = mCurRunningDurationMs;
				}
			}
		}
		else {
			for (Object object : objects)
			{
				if(object instanceof Effect) {
					((Effect)object).mWaitingMarginMs  = 0 ;
				}
			}
		}


	}

	@Override
	public void onListAdd(EffectList item, Object object) {
		if(mEffectState == EffectState.RoundRunning) {
				if(object instanceof Effect) {
					((Effect)object).mWaitingMarginMs = mCurRunningDurationMs;
				}
			}
		else {
				if(object instanceof Effect) {
					((Effect)object).mWaitingMarginMs  = 0 ;
				}
			}
	}

	@Override
	public void onListRemove(EffectList item, Object object) {

	}

	@Override
	protected void breakOfPipeLine() {
		// 停止全部生效--->通知子节点
		breakOfPipeLine(mEffectState,mCurRepeatCount);
	}

	/**
	 * The children are always stopped first; then this container ends according to its state,
	 * closing the current round first when one was in progress.
	 */
	@Override
	protected void breakOfPipeLine(EffectState effectState,int curRepeatCount)
	{
		// 子节点一定停止
		for(Effect e : mListEffect)
			e.breakOfPipeLine();

		switch (effectState)
		{
			case Waiting:
				effectEnd();
				break;
			case RoundWaiting:
			case RoundRunning:
				roundEnd(curRepeatCount) ;
				effectEnd();
				break;
			case EndAllRound:
				effectEnd();
				break;
			default:
				break;
		}
	}

}
