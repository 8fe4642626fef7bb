/*
 * Core API that maps uids to imids both ways, fetches a PK code, tracks applied uids and exposes
 * the user's own YY id as live data.
 */
package com.duowan.makefriends.relation.api;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;

public interface IUserRelation extends ICoreApi {

    void sendQueryImidByUid(long uid);

    void sendQueryUidByImid(long imid);

    void sendPKGetPKCode();

    String getPKCode();

    void addApplyUid(long uid);

    boolean isApplyed(long uid);

    void removeApply(long uid);

    void cleanApplyUid();

    SafeLiveData<Long> getMyYYId();

    /**
     * Result entry points carrying the queried imid, the uid and a result code.
     */
    void onSendQueryUidByImid(long imid, long uid, int result);

    void onSendQueryImidByUid(long imid, long uid, int result);

    void sendQueryMyImid();
}
