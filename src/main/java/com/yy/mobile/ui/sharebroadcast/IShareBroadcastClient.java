/*
 * Extends the core client interface without adding any methods of its own.
 */
package com.yy.mobile.ui.sharebroadcast;

import com.garvato.core.ICoreClient;

public interface IShareBroadcastClient extends ICoreClient {
}
