// Stand-in for the Cocos2d-x engine (org.cocos2dx.lib): the bridge into the game's JavaScript. No
// script engine runs here, so nothing is evaluated and the call reports failure (0).
package org.cocos2dx.lib;

public class Cocos2dxJavascriptJavaBridge {

    public static int evalString(String value) {
        return 0;
    }
}
