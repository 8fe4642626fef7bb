/*
 * Callback interface for one broadcast event, carrying an int type code and string extras.
 */
package com.garvato.core.broadcast.broadcase;

import com.garvato.core.ICoreClient;

import java.util.HashMap;

public interface IBroadCastCaseClent extends ICoreClient {

    void onBroadCastCase(int type, HashMap<String, String> extra);

}
