package com.garvato.core.foundation;

import com.garvato.core.ICoreService;

import java.util.List;

/**
 * Asks for the common page infos and the location-based infos of pages; answers go to
 * ICommonConcernClient.
 */
public interface ICommonConcernCore extends ICoreService {
    void requestPageInfos(List<Long> pageIds);

    void requestLbsInfo(List<Long> pageIds);
}
