/*
 * Sends calls from Java into the Cocos2d-x JavaScript engine by building a guarded JavaScript
 * statement and evaluating it on the GL thread. Each named wrapper funnels into callJavaScript,
 * which only acts while the view state is 1. A tag passed along lets the call trigger a Java
 * follow-up once evaluation ends. onPKGameExit uses that follow-up to report game exit on the UI
 * thread. postCocosEvent dispatches a custom engine event without the state check.
 */
package com.duowan.makefriends.cocos2dx;

import com.duowan.makefriends.pkgame.PKGameActivity;
import com.duowan.makefriends.pkgame.widget.ProgressDialogFragment;
import com.yy.mobile.util.log.LogFacade;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.cocos2dx.lib.Cocos2dxView;

public class Cocos2dJavaCallJavaScript {

    private static final String WINDOW_NAME         = "window.";
    
	/**
	 * Returns only a condition prefix, not a whole statement; callers append the call so that it
	 * runs only when the name resolves to a function.
	 */
	public static String checkFunctionValid(String functionName){
		return "if(" + functionName + "&& typeof(" + functionName + ") == \"function\")";
	}
	
	public static void callJavaScript(String functionName, String params, final int tag) {
	    LogFacade.info("Cocos2dJavaCallJavaScript", functionName + ":" + params + "," + Cocos2dxView.getState());
	    // In any other state the call is dropped without notice, including any tag follow-up.
	    if (Cocos2dxView.getState() == 1) {
	        functionName = WINDOW_NAME + functionName;
	        String eval = checkFunctionValid(functionName) + functionName + "(";
	        if (params != null) {
	            eval = eval + params;
	        }
	        // Example: name onPKGameReady with params "" gives if(window.onPKGameReady&&
	        // typeof(window.onPKGameReady) == "function")window.onPKGameReady(); params are pasted
	        // in as raw JavaScript source.
	        final String commond = eval + ");";
	        LogFacade.info("Cocos2dJavaCallJavaScript","callJavaScript:" + commond);
	        Cocos2dxView.getView().runOnGLThread(new Runnable() {
	            @Override
	            public void run() {
	                LogFacade.info("===============================Cocos2dJavaCallJavaScript", "evalString :" + commond);
	                int ret = Cocos2dxJavascriptJavaBridge.evalString(commond);
	                // Runs after evalString whatever its return value, so a tag-1 exit notice is
	                // sent even when the guarded function was absent.
	                callBackToJava(tag);
	                LogFacade.info("====================Cocos2dJavaCallJavaScript","evalString :ret="+ret);
	            }
	        });
	    }
	}
	
	/**
	 * Tag 0 does nothing. Tag 1 posts didGameExit to the UI thread, because this runs on the GL
	 * thread when reached from callJavaScript. Other tags are ignored.
	 */
	public static void callBackToJava(int tag){
	    LogFacade.info("Cocos2dJavaCallJavaScript", "callBackToJava :" + tag);
	    switch (tag) {
            case 0: {
                break;
            }
            case 1: {
                Cocos2dxView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogFacade.info("Cocos2dJavaCallJavaScript","===============callBackToJava   runOnUiThread======didGameExit=============");
                        Cocos2dxView.getView().getCocos2dxStateCallback().didGameExit();
                    }
                });
                break;
            }
            default:
                break;
        }
	}
	
    public static void callJavaScript(String functionName, String params){
        callJavaScript(functionName,params,0);
    }
    
    public static void onPKGameExit() {
        LogFacade.info("Cocos2dJavaCallJavaScript","=============onPKGameExit:" + Cocos2dxView.getState());
        //处于起始场景直接清掉
        if (Cocos2dxView.getState() == 0){
            Cocos2dxView.setForceClean();
        }
        else{
            // Needs PKGameActivity.s_instance to be set. The game's exit function runs with tag 1,
            // so didGameExit fires after it has been evaluated.
            ProgressDialogFragment.ProgressDialogFragmentBundle bundle = new ProgressDialogFragment.ProgressDialogFragmentBundle("正在退出游戏...");
            ProgressDialogFragment.show(PKGameActivity.s_instance.getSupportFragmentManager(), bundle);
            callJavaScript("onPKGameExit", "", 1);
        }
    }

    public static void appEnterBackground() {
        callJavaScript("appEnterBackground", "");
    }

    public static void appEnterForeground() {
        callJavaScript("appEnterForeground", "");
    }

    public static void onPKGameReady() {
        callJavaScript("onPKGameReady", "");
    }

    public static void pkGameQueryConfig() {
        callJavaScript("pkGameQueryConfig", "");
    }

    public static void onPKGameQueryConfigRes(String configData) {
        callJavaScript("onPKGameQueryConfigRes", configData);
    }

    public static void onGameExtraInfo(String extraInfo) {
        callJavaScript("onGameExtraInfo", extraInfo);
    }

    public static void pkGameTransmitData(String dataKey, String dataValue) {
        // Key and value are joined with a comma and inserted as raw JavaScript. Each one must
        // therefore already be a valid expression, for example a quoted string, to form two
        // arguments.
        callJavaScript("pkGameTransmitData", dataKey + "," + dataValue);
    }

    public static void onPKGameTransmitDataNotify(String dataKey, String dataValue) {
        callJavaScript("onPKGameTransmitDataNotify", dataKey + "," + dataValue);
    }

    public static void pkGameSendReq(String reqKey, String reqData) {
        callJavaScript("pkGameSendReq", reqKey + "," + reqData);
    }

    public static void onPKGameAppCallBack(String reqKey, String respData) {
        // Unlike the other wrappers, both arguments here are escaped and quoted, giving
        // "key","data" as two string literals. A null argument becomes the literal "null".
        callJavaScript("onPKGameAppCallBack", "\"" + escapeJsString(reqKey) + "\",\"" + escapeJsString(respData) + "\"");
    }

    private static String escapeJsString(String s) {
        if (s == null) {
            return null;
        }
        // Backslashes are doubled first so that the backslashes added by the later replacements
        // are not doubled again; for example a"b\c becomes a\"b\\c. U+2028 and U+2029 are escaped
        // because JavaScript treats them as line terminators inside string literals.
        return s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }
    
    public static void postCocosEvent(String event,String userData){
    	// The event name goes in unescaped and userData as raw JavaScript source. Unlike
    	// callJavaScript, no view-state check is made before posting to the GL thread.
    	final String commond = "cc.eventManager.dispatchCustomEvent(\"" + event + "\"," + userData + ");";
        Cocos2dxView.getView().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(commond);
            }
        });
    }
}
