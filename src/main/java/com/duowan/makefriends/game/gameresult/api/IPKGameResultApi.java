/*
 * Contract for the PK game result service: callers read a cached result record as observable data
 * with a timeout, ask for a refresh, record a finished match by winner and loser uid, and query
 * two enable switches.
 */
package com.duowan.makefriends.game.gameresult.api;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.db.game.PKGameResultRecord;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;

public interface IPKGameResultApi extends ICoreApi {

     /**
      * 查询缓存数据
      */
     SafeLiveData<PKGameResultRecord> getPKGameResultRecordCache(long timeout);

     void updatePKGameResultRecord();

     void addPlayCountRecord(long winnerUid ,long loserUid);


     boolean isReportEnable();

     boolean isRPStealEnable(int owerLevel);
}
