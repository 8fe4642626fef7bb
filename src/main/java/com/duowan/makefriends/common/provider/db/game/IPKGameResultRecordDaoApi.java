/*
 * Declares one asynchronous update of a user's PK game result record, keyed by target uid and
 * timestamp with best-win and best-loss flags, and emits the resulting record.
 */
package com.duowan.makefriends.common.provider.db.game;

import com.duowan.makefriends.common.provider.ICoreApi;

import io.reactivex.Single;

public interface IPKGameResultRecordDaoApi extends ICoreApi {

    Single<PKGameResultRecord> updateResultRecord(long targetUid, long timestamp, boolean isBestWin, boolean isBestLost);
}
