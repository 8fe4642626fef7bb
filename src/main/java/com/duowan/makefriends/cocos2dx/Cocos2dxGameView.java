/*
 * A game view that embeds the native engine inside a host layout and exposes it through
 * IGameViewApi. The constructor copies the name, H5 URL and path out of a GameBean and registers a
 * GameJavascriptProxy with NotificationCenter. onCreate hands those three values to the engine and
 * subscribes the view to its state callbacks. Engine callbacks then come back here: onIniteFinish
 * reports success to the load callback set by setLoadCallback, and didClearNativeEngine marks the
 * view cleared and finishes the hosting activity. onDestroy unregisters the proxy.
 */
package com.duowan.makefriends.cocos2dx;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.makefriends.common.web.GameJavascriptProxy;
import com.duowan.makefriends.common.web.IGameJavaScripProxy;
import com.duowan.makefriends.pkgame.PKGameActivity;
import com.duowan.makefriends.pkgame.gameweb.IGameViewApi;
import com.duowan.makefriends.scheduler.TaskCallback;
import com.yy.androidlib.util.notification.NotificationCenter;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxStateCallback;
import org.cocos2dx.lib.Cocos2dxView;

public class Cocos2dxGameView extends Cocos2dxView implements IGameViewApi, Cocos2dxStateCallback {
    private static final String TAG = "cocos2dx-android";

	private Context context = null;
	private String gameName = null;
	private String gameH5Url = null;
	private String gamePath = null;
	/**
	 * True once the engine has reported didClearNativeEngine; it is read through isClear.
	 */
	private boolean bClear = false;
	private IGameJavaScripProxy iGameJavaScripProxy;

	public Cocos2dxGameView(Context context, GameBean gameBean) {
		super(context);
		this.context = context;
		this.gameName = gameBean.getGameName();
		this.gameH5Url = gameBean.getGameH5Url();
		this.gamePath = gameBean.getGamePath();
		iGameJavaScripProxy=new GameJavascriptProxy();
		// The proxy stays registered until onDestroy removes it, so each constructed view must be
		// destroyed to drop that observer.
		NotificationCenter.INSTANCE.addObserver(iGameJavaScripProxy);
	}

	@Override
	public void onCreate() {
		// bClear is reset on every onCreate, so isClear reports true only after didClearNativeEngine in
		// the current run.
		super.init(gameName, gameH5Url, gamePath);
		bClear = false;
		// Registers this view for engine state callbacks such as onIniteFinish and didClearNativeEngine.
		super.setCocos2dxStateCallback(this);
	}

	@Override
	protected void onLoadNativeLibraries() {
		super.onLoadNativeLibraries();
	}

	@Override
	public void hideVirtualButton() {
		super.hideVirtualButton();
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Log.d(TAG, "onCreateView=2");
		// Uses the context given to the constructor, the same one that didClearNativeEngine later
		// casts to PKGameActivity.
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(context);
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	public boolean isClear() {
		return this.bClear;
	}

	@Override
	public void showDialog(String pTitle, String pMessage) {
		super.showDialog(pTitle, pMessage);
	}

	@Override
	public void runOnGLThread(Runnable pRunnable) {
		super.runOnGLThread(pRunnable);
	}

	@Override
	public Cocos2dxGLSurfaceView getGLSurfaceView() {
		return super.getGLSurfaceView();
	}

	@Override
	public void setKeepScreenOn(boolean value) {
		super.setKeepScreenOn(value);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
        Log.d(TAG, "Cocos2dxGameView onDestroy");
		NotificationCenter.INSTANCE.removeObserver(iGameJavaScripProxy);
		// Dropping the reference after removal leaves nothing in this view pointing at the proxy.
		iGameJavaScripProxy=null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onFinish() {

	}

	@Override
	public void onStop() {

	}

	@Override
	public void setData(Object data) {

	}

	@Override
	public void setVisible(boolean visible) {
		// GONE rather than INVISIBLE, so a hidden view also takes no layout space.
		setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void addToParent(ViewGroup viewGroup, ViewGroup.LayoutParams layoutParams, int index) {
		// The layout params are set on the view first, and addView(View, int) then uses them while
		// inserting the view at the given child index; an index of -1 appends it at the end.
		setLayoutParams(layoutParams);
		viewGroup.addView(this, index);
	}

	/**
	 * Set by setLoadCallback and possibly null; a later call replaces any earlier callback.
	 */
	private TaskCallback.ICallback mTaskCallback;

	@Override
	public void setLoadCallback(TaskCallback.ICallback callback) {
		mTaskCallback = callback;
		
	}


	@Override
	public void onIniteFinish() {
		if (mTaskCallback != null) {
			// Success carries an empty string, so only the fact of completion is reported; with no
			// callback set, the event is dropped.
			mTaskCallback.onSuccess("");
		}
	}

	/**
	 * The engine reports the js game has exited; PKGameActivity drives the rest of the exit
	 * (doClearNativeEngine), so nothing happens here.
	 */
	@Override
	public void didGameExit() {

	}

	/**
	 * The engine asks the host to leave the game. The PK game page owns leaving (its quit dialog and
	 * doClearNativeEngine), so this is only logged.
	 */
	@Override
	public void doGameExit() {
		Log.i(TAG, "doGameExit");
	}

	@Override
	public void onMjLogInfo(String logInfo) {
		Log.i(TAG, logInfo);
	}

	@Override
	public void onMjLogError(String logInfo) {
		Log.e(TAG, logInfo);
	}

	/**
	 * Last step of leaving: the native engine is cleared.
	 */
	@Override
	public void didClearNativeEngine() {
		bClear = true;
        Log.d(TAG, "--------didClearNativeEngine-----");
		// The cast requires the view to have been built with a PKGameActivity as its context; any
		// other context throws ClassCastException here, after bClear has already been set.
		PKGameActivity pkGameActivity = (PKGameActivity)context;
		pkGameActivity.finish();
	}
}
