/*
 * Lazily creates one shared Handler on the main looper, so work posted through it from any thread
 * runs on the UI thread.
 */
package org.cocos2dx.lib;

import android.os.Handler;
import android.os.Looper;

public class Cocos2dxMainThread extends Handler {
    private static volatile Cocos2dxMainThread instance = null;

    public static Cocos2dxMainThread getInstance(){
        if(instance==null)
            synchronized (Cocos2dxMainThread.class){
                // Checked again under the lock so two racing threads do not both construct an
                // instance; volatile makes the unlocked first check see a fully built one.
                if(instance==null)
                    instance=new Cocos2dxMainThread();
            }
        return instance;
    }


    private Cocos2dxMainThread(){
        super(Looper.getMainLooper());
    }
}
