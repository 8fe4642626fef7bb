// Stand-in for the Cocos2d-x engine (org.cocos2dx.lib): the GL view a game draws into. Touch and key
// events are not handed to a native engine here; the flag that stops them is kept.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {

    private boolean stopHandleTouchAndKeyEvents;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
    }

    public void setStopHandleTouchAndKeyEvents(boolean stop) {
        stopHandleTouchAndKeyEvents = stop;
    }

    public boolean isStopHandleTouchAndKeyEvents() {
        return stopHandleTouchAndKeyEvents;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !stopHandleTouchAndKeyEvents || super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return !stopHandleTouchAndKeyEvents && super.onKeyDown(keyCode, event);
    }
}
