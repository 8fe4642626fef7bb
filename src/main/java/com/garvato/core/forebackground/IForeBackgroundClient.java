/*
 * Empty callback interface; it adds nothing beyond what ICoreClient declares.
 */
package com.garvato.core.forebackground;

import com.garvato.core.ICoreClient;

public interface IForeBackgroundClient extends ICoreClient {
}
