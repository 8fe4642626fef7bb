/*
 * Receives a user's truelove and fans-group state, along with a string map of details.
 */
package com.garvato.core.truelove;

import java.util.Map;

public interface ITrueloveStateCallback {
    void onTrueloveStateChanged(long uid, boolean isTruelove, boolean isFansGroup, Map<String, String> trueloveInfo);
}
