/*
 * Sends a log message under the tag "authsdk", either to a custom IYYOpenLog set in logger or to
 * Android's Log.i when none is set.
 */
package com.yy.open.utility;

import android.util.Log;

import com.yy.open.IYYOpenLog;

public class YYOpenLog {

    private static YYOpenLog instance;
    public IYYOpenLog logger = null;

    public void log(String message){
        if(logger != null){
            logger.info("authsdk",message);
        }else{
            Log.i("authsdk",message);
        }
    }

}
