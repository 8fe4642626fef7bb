/*
 * Boolean accessors for the is_ai_audio_new_user key in the new_user_config store.
 */
package com.duowan.makefriends.settings.config;

import com.duowan.makefriends.framework.portalpref.annotation.Get;
import com.duowan.makefriends.framework.portalpref.annotation.Name;
import com.duowan.makefriends.framework.portalpref.annotation.Put;

public interface NewUserPref {
    @Name("new_user_config")
    @Get("is_ai_audio_new_user")
    boolean isAiAudioNewUser(boolean defaultValue);

    /**
     * Despite its name, the defaultValue parameter is the value that gets written, not a fallback.
     */
    @Name("new_user_config")
    @Put("is_ai_audio_new_user")
    void setIsAiAudioNewUser(boolean defaultValue);
}
