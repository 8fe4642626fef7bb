package com.garvato.core.forebackground;

import com.garvato.core.ICoreService;

/**
 * Keeps whether the app is in the background for the signal SDK side; SdkBackgroundCore sets it
 * when one is bound (CoreManager3.getBackgroundStateCore), and skips it otherwise.
 */
public interface IBackgroundStateCore extends ICoreService {
    void setInBackground(boolean inBackground);
}
