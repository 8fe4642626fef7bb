/*
 * Single callback signalling that voice playback has finished.
 */
package com.garvato.core.sharpgirl;

import com.garvato.core.ICoreClient;

public interface ISharpgirlVoiceClient extends ICoreClient {

    void onVoicePlayFinish();
}
