/*
 * Service contract for PK result tracking: recording finished games, setting the game source that
 * picks the result type together with a server flag, looking up cached records, and fetching that
 * flag.
 */
package com.duowan.makefriends.pkgame.gameresult;

import com.duowan.makefriends.core.api.CoreService;
import com.duowan.makefriends.pkgame.gameresult.db.PKGameResultRecord;

import nativemap.java.Types;

public interface IPKGameResultLogic extends CoreService {
    void updatePKGameResultRecord(Types.SPKGameResult result);
    void setFromType(int fromType);
    int getPKGameResultType();
    PKGameResultRecord getPKGameResultRecordCache(long targetUid,String gameId);
    void fetchABTestConfig();
}
