/*
 * Static entry points that log their argument under one tag. For the PK lifecycle events they also
 * hand the same string, unchanged, to the GameJavaScripRouter singleton, so each loading,
 * progress, tip, start, finish or failure report reaches that router. onStopGame and
 * onExceptionCallback only write a log line and forward nothing. The class keeps no state, so the
 * calls may arrive in any order.
 */
package com.duowan.makefriends.cocos2dx;

import com.duowan.makefriends.common.web.GameJavaScripRouter;
import com.yy.mobile.util.log.LogFacade;

public class Cocos2dxCppCallJavapProxy {
	private static final String TAG = "cocos2dx-android";
	
	public static void onPKLoading(String value) {
		LogFacade.info(TAG, "Cocos2dxCppCallJavapProxy onPKLoading value = " + value);
		// The value goes to the router without any checks, so a null or empty string arrives there
		// as it is.
		GameJavaScripRouter.instance().onPKLoading(value);
	}
	
	public static void onPKFinishLoading(String value) {
		LogFacade.info(TAG, "Cocos2dxCppCallJavapProxy onPKFinishLoading value = " + value);
		GameJavaScripRouter.instance().onPKFinishLoading(value);
	}
	
	public static void onPKLoadFail(String value) {
		LogFacade.info(TAG, "Cocos2dxCppCallJavapProxy onPKLoadFail value = " + value);
		GameJavaScripRouter.instance().onPKLoadFail(value);
	}
	
	public static void onPKStart(String value) {
		LogFacade.info(TAG, "Cocos2dxCppCallJavapProxy onPKStart value = " + value);
		GameJavaScripRouter.instance().onPKStart(value);
	}
	
	public static void onPKFinish(String value) {
		LogFacade.info(TAG, "Cocos2dxCppCallJavapProxy onPKFinish value = " + value);
		GameJavaScripRouter.instance().onPKFinish(value);
	}
	
	public static void onPKExceptionFinish(String value) {
		LogFacade.info(TAG, "Cocos2dxCppCallJavapProxy onPKExceptionFinish value = " + value);
		GameJavaScripRouter.instance().onPKExceptionFinish(value);
	}
	
	public static void onPKLoadingProgress(String value) {
		LogFacade.info(TAG, "onPKLoadingProgress vuale: %d", value);
		GameJavaScripRouter.instance().onPKLoadingProgress(value);
	}
	
	/**
	 * Unlike the other entry points this is an instance method, so calling it needs an instance of
	 * the class.
	 */
	public void onPKLoadingTips(String value) {
		LogFacade.info(TAG, "onPKLoadingTips value: %s", value);
		GameJavaScripRouter.instance().onPKLoadingTips(value);
	}
	
	/**
	 * 停止游戏时候执行的操作
	 */
	public static void onStopGame()
	{
		LogFacade.info(TAG, "Cocos2dxCppCallJavapProxy onStopGame");
	}
	
	/**
	 * 游戏异常回调
	 * @param location
	 * @param message
	 * @param stack
	 */
	public static void onExceptionCallback(String location, String message, String stack)
	{
		LogFacade.info(TAG, "Cocos2dxCppCallJavapProxy onExceptionCallback [ location = " + location + ", message = " + message + "stack = " + stack + "]");
	}
}
