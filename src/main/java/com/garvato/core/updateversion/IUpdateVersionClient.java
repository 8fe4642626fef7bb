/*
 * Callbacks for version updates, one passing an int state, message text and a flag, and the other
 * an EntError.
 */
package com.garvato.core.updateversion;

import com.garvato.core.ICoreClient;
import com.garvato.core.ent.EntError;

/**
 * <p>
 * 版本更新
 * <p>
 */
public interface IUpdateVersionClient extends ICoreClient {

    void onUpdateVersionActive(int iUpdateState, String msgContent, boolean isThird);

    void onUpdateVersionError(EntError error);
}
