/*
 * Builds "paySDK" events: base info, an action, and the top-level copy of every key in the
 * optional extras object.
 */
package com.cocos.analytics.event;

import android.content.Context;

import com.cocos.analytics.util.Logger2;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaySdkEvent extends BaseEvent {

	private String action = "";
	private JSONObject extras = null;

	/**
	 * Only public way in; extras may be null, in which case only the action is added.
	 */
	public PaySdkEvent(final Context context, final String action, final JSONObject extras) {
		this(context, action);
		this.extras = extras;
	}

	private PaySdkEvent(final Context context, final String action) {
		super(context);
		this.action = action;
	}

	@Override
	public final String getCategory() {
		return "paySDK";
	}

	@Override
	public final JSONObject buildPayload() {
		JSONObject payload = this.buildBaseInfo();

		try {
			payload.put("action", this.action);

			if (this.extras != null) {
				Iterator keyIterator = this.extras.keys();
				while (keyIterator.hasNext()) {
					String key = (String)keyIterator.next();
					// Extras are merged last, so a key that clashes with "action" or base info
					// overwrites it.
					payload.put(key, this.extras.get(key));
				}
			}

		} catch (JSONException e) {
			Logger2.logException(e);
		}

		return payload;
	}

}
