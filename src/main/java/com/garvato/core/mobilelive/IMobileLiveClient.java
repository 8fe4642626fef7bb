/*
 * Empty interface that inherits ICoreClient through IMobileLiveLinkClient, adding nothing.
 */
package com.garvato.core.mobilelive;

public interface IMobileLiveClient extends IMobileLiveLinkClient{
}
