/*
 * Block list contract to add, remove, list and clear blocked uids, with a settable limit and type.
 */
package com.garvato.core.blackList;

import com.garvato.core.CoreApi;

import java.util.Collection;
import java.util.List;

public interface BlackListCore extends CoreApi {
    /**
     * Interface fields are implicitly public static final, so these constants can be read without
     * an instance.
     */
    int MAX_BLACK_COUNT = 20;
    int NONE = 0;
    int INVALID = -1;
    int getBlackLimit();
    void addBlack(long uid);
    void addBlackListWithType(List<Long> uids, int type);
    void setBlackLimit(int limit);
    /**
     * Takes two separate type codes, one for auto mode and one for action.
     */
    void setBlackType(int autoType, int actionType);
    List<Long> getBlackList();
    void removeBlack(long uid);
    void clearBlackList();
    void removeBlackList(Collection<Long> uids);

}
