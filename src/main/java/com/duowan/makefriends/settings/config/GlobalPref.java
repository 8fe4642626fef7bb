/*
 * Declares typed get/put accessors that the portalpref framework maps onto one preference store
 * named MakeFriends_Common. Each getter is paired with a setter on the same key string, and each
 * getter takes a default argument.
 */
package com.duowan.makefriends.settings.config;

import com.duowan.makefriends.framework.portalpref.annotation.Get;
import com.duowan.makefriends.framework.portalpref.annotation.Name;
import com.duowan.makefriends.framework.portalpref.annotation.Put;

public interface GlobalPref {

     /**
      * The getter and setter share the key G_ENGINE_TYPE, so a value written by setGameEngineType
      * is what getGameEngineType later reads.
      */
     @Name("MakeFriends_Common")
     @Get("G_ENGINE_TYPE")
     int getGameEngineType(int defaultGameType);

     @Name("MakeFriends_Common")
     @Put("G_ENGINE_TYPE")
     void setGameEngineType(int gameType);


     /**
      * The key contains dots and is used exactly as written, so any other reader of this store
      * must use the literal ABOVE_3.3_VERSION string.
      */
     @Name("MakeFriends_Common")
     @Get("ABOVE_3.3_VERSION")
     boolean getAbove3Dot3Version(boolean defaultValue);

     @Name("MakeFriends_Common")
     @Put("ABOVE_3.3_VERSION")
     void setAbove3Dot3Version(boolean versionValue);


     /**
      * The getter and setter names differ (getUserGEngine, setUseGEngine), but both address the
      * USE_G_ENGINE key.
      */
     @Name("MakeFriends_Common")
     @Get("USE_G_ENGINE")
     boolean getUserGEngine(boolean defaultValue);

     @Name("MakeFriends_Common")
     @Put("USE_G_ENGINE")
     void setUseGEngine(boolean enable);

     /**
      * TEST_SERVER and TEST_SERVER_AUDIO are separate keys, so the general flag and the audio flag
      * are stored and toggled independently.
      */
     @Name("MakeFriends_Common")
     @Get("TEST_SERVER")
     boolean getTestServer(boolean defaultValue);

     @Name("MakeFriends_Common")
     @Put("TEST_SERVER")
     void setTestServer(boolean enable);


     @Name("MakeFriends_Common")
     @Get("TEST_SERVER_AUDIO")
     boolean getAudioTestEvn(boolean defaultValue);

     @Name("MakeFriends_Common")
     @Put("TEST_SERVER_AUDIO")
     void setAudioTestEvn(boolean enable);


     @Name("MakeFriends_Common")
     @Get("HIIDO_TEST_SERVER")
     boolean getHiidoTest(boolean defaultValue);

     @Name("MakeFriends_Common")
     @Put("HIIDO_TEST_SERVER")
     void setHiidoTest(boolean enable);


     @Name("MakeFriends_Common")
     @Get("AI_AUDIO_ENABLE")
     boolean getAiAudioEnable(boolean defaultValue);

     @Name("MakeFriends_Common")
     @Put("AI_AUDIO_ENABLE")
     void setAiAudioEnable(boolean enable);



     /**
      * The path type is an int under its own key, stored apart from G_ENGINE_TYPE; writing one
      * leaves the other unchanged.
      */
     @Name("MakeFriends_Common")
     @Get("G_ENGINE_PATH_TYPE")
     int getGameEnginePathType(int defaultPathType);

     @Name("MakeFriends_Common")
     @Put("G_ENGINE_PATH_TYPE")
     void setGameEnginePathType(int pathType);


     /**
      * Changing any key string here would stop the getters from finding values already stored
      * under the old key.
      */
     @Name("MakeFriends_Common")
     @Get("G_ENGINE_DEBUG_VIEW_ENABLE")
     boolean getGEngineDebugViewEnable(boolean defaultEnable);

     @Name("MakeFriends_Common")
     @Put("G_ENGINE_DEBUG_VIEW_ENABLE")
     void setGEngineDebugViewEnable(boolean enable);
}
