/*
 * Under Robolectric with the patch application and the JNI shadows, the test signs in to the home
 * screen, starts the game activity from it by an explicit intent that carries a GameBean, and then
 * finds the engine's GL surface view in the opened activity's window. The @After hook signs out
 * after each test.
 */
package com.duowan.makefriends.cocos2dx;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.home.ui.activity.HomeActivity;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * Nothing in this version's start opens the Cocos2d-x game screen; started by intent (with its game) after
 * the program's start, it opens and shows the engine's view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class Cocos2dxGameFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void gameScreenOpensByIntent() {
        HomeActivity home = StartedProgram.home("13820002801");
        // The intent is started from the home activity, and the bean travels under the "gameBean"
        // extra key.
        home.startActivity(new Intent(home, Cocos2dxGameActivity.class)
                .putExtra("gameBean", new GameBean("Tiles", "https://games.app.example/tiles/index.html", "/sdcard/games/tiles")));

        Cocos2dxGameActivity game = StartedProgram.open(Cocos2dxGameActivity.class);
        // An activity that finishes itself during start-up fails here, before the view lookup.
        assertFalse(game.isFinishing());
        Cocos2dxGLSurfaceView view = StartedProgram.view(game.getWindow().getDecorView(), Cocos2dxGLSurfaceView.class);
        assertNotNull(view);
        // isShown also needs every ancestor to be visible and the view to be attached to a window,
        // so this catches a view that was added but hidden.
        assertTrue(view.isShown());
    }
}
