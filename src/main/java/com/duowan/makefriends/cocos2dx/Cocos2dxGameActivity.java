/*
 * Activity that reads a GameBean from its launch intent and passes the game's name, H5 URL and
 * path to the native side. It then starts the native engine and supplies the GL surface view the
 * engine draws on.
 */
package com.duowan.makefriends.cocos2dx;

import android.os.Bundle;

import com.yy.mobile.util.log.LogFacade;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxNativeHelper;

public class Cocos2dxGameActivity extends Cocos2dxActivity {
    private static final String TAG = "cocos2dx-android";

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        
        // The intent must carry a GameBean under the key "gameBean"; if it is missing, the
        // getGameName call below throws a NullPointerException.
        GameBean gameBean = this.getIntent().getParcelableExtra("gameBean");
        LogFacade.info(TAG, "GameActivity gameBean %s", gameBean.getGameName());
        LogFacade.info(TAG, "GameActivity url %s", gameBean.getGameH5Url());

        LogFacade.info(TAG, "GameActivity path %s", gameBean.getGamePath());

        // Game info is handed over before nativeInitEngine, so the engine starts with the name,
        // URL and path already set.
        Cocos2dxNativeHelper.nativeInitGameInfo(gameBean.getGameName(), gameBean.getGameH5Url(), gameBean.getGamePath());
        
        Cocos2dxNativeHelper.nativeInitEngine();
    }


    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // RGB565 colour, 16-bit depth and 8-bit stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        
        return glSurfaceView;
    }
}
