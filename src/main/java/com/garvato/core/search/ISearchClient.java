/*
 * Empty search callback; results are delivered through ISearchResultClient.
 */
package com.garvato.core.search;

import com.garvato.core.ICoreClient;

public interface ISearchClient extends ICoreClient {
    //回调放在{@link ISearchResultClient}
}
