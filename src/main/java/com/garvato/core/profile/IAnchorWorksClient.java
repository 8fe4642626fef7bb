/*
 * Declares two uid-keyed notifications: a list of AnchorWorkInfo with total count, or no data.
 */
package com.garvato.core.profile;

import com.garvato.core.ICoreClient;

import java.util.List;

public interface IAnchorWorksClient extends ICoreClient {

    void onGetAnchorWorks(long uid, List<AnchorWorkInfo> anchorWorkInfos, int totalCount);

    void onGetNoData(long uid);
}
