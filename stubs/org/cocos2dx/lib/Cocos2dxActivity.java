// Stand-in for the Cocos2d-x engine (org.cocos2dx.lib): an activity that shows the view made by
// onCreateView. No native engine is loaded; the view draws nothing by itself.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {

    private Cocos2dxGLSurfaceView glSurfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxHelper.setActivity(this);
        glSurfaceView = onCreateView();
        if (glSurfaceView != null) {
            setContentView(glSurfaceView);
        }
    }

    @Override
    protected void onDestroy() {
        Cocos2dxHelper.setActivity(null);
        super.onDestroy();
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    public Cocos2dxGLSurfaceView getGLSurfaceView() {
        return glSurfaceView;
    }
}
