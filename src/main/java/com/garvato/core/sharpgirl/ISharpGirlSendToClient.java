/*
 * Callbacks invoked when a query succeeds, each receiving either a subscription-list response or
 * an artist-list response object from the protocol package.
 */
package com.garvato.core.sharpgirl;

import com.garvato.core.ICoreClient;
import com.garvato.core.jsonp.protocols.channel1931.RespArtistList;
import com.garvato.core.jsonp.protocols.channel1931.RespSubscriptionList;

public interface ISharpGirlSendToClient extends ICoreClient {

	void onQueryMySubsriptionSuccess(RespSubscriptionList respSubscriptionList);

	void onQuery1931ArtistSuccess(RespArtistList respArtistList);
}
