/*
 * Empty ICoreClient subtype, which IMobileLiveClient extends in turn.
 */
package com.garvato.core.mobilelive;

import com.garvato.core.ICoreClient;

public interface IMobileLiveLinkClient extends ICoreClient {


}
