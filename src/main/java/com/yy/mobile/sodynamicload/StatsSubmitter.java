/*
 * Receives each so load event as an event id with string key-value data.
 */
package com.yy.mobile.sodynamicload;

import java.util.Map;

public interface StatsSubmitter {
	void submit(String eventId, Map<String, String> staticDatas);
}
