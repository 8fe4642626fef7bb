/*
 * Callback that delivers a list of subscriptions together with a total count passed as a separate
 * argument.
 */
package com.garvato.core.live;

import com.garvato.core.ICoreClient;
import com.garvato.core.live.gson.SubscriptionInfo;

import java.util.List;

public interface ISubscriptionClient extends ICoreClient{
	
	public void onGetSubscriptions(List<SubscriptionInfo> subscriptions, int totalCount);
}
