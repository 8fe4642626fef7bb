package com.duowan.makefriends.common.provider.db.game;

import com.duowan.makefriends.common.provider.ICoreApi;

import io.reactivex.Single;

/**
 * Only one write is exposed, and play counts are never read back through this interface.
 */
public interface IPKGamePlayCountDailyRecordDaoApi extends ICoreApi {

    /**
     * add a pk game play count for target uid in daily time span
     *
     * @param targetUid target uid
     * @param timestamp timestamp
     *
     * @return update item count
     */
    Single<Integer> addPlayCount(long targetUid, long timestamp);
}
