// Stand-in for the Cocos2d-x engine's native helper library behind org.cocos2dx.lib.Cocos2dxNativeHelper:
// no engine runs here. This shadow replaces no method; it is registered in
// src/test/resources/robolectric.properties so that Robolectric instruments Cocos2dxNativeHelper: its
// native methods (game info, engine and audio engine set-up and clearing) then do nothing.
package standin.jni;

import org.cocos2dx.lib.Cocos2dxNativeHelper;

import org.robolectric.annotation.Implements;

@Implements(value = Cocos2dxNativeHelper.class, isInAndroidSdk = false)
public class ShadowCocos2dxNativeHelper {
}
