/*
 * Declares operations for truelove relationships between users: requests, replies, lists, per-user
 * state callbacks, a visibility flag and building a channel message. The is, get, register and
 * build methods return a value, and all the rest are void.
 */
package com.garvato.core.truelove;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreApi;
import com.garvato.core.channel.ChannelMessage;

import java.util.ArrayList;

public interface ITrueloveCore extends CoreApi {

    void queryTrueloveInfo(long requestId);

    void applyTruelove(long requestId, long uid);

    void cancelTruelove(long uid);

    void agreeTruelove(long uid);

    boolean isTrueloveWith(long yyId, long otherYyId);

    void clearTrueloveCache();

    boolean isTrueloveReady();

    void rejectTruelove(long requestId, long uid);
    void confirmTruelove(long requestId, long uid);
    void queryTrueloveList(long requestId, int page, int pageSize);

    /**
     * Takes the ids as protocol Uint32 values in an ArrayList, unlike the long uids used by the
     * other methods.
     */
    void queryTrueloveStatus(ArrayList<Uint32> uids, int tag);
    void queryTrueloveApplyList(long requestId, int searchRange, int searchType);

    void removeTruelove(long uid);

    long getTrueloveUid(long uid);

    boolean registerTrueloveCallback(long uid, ITrueloveStateCallback callback);
    void unregisterTrueloveCallback(long uid);
    void updateTrueloveState(long uid, long roomId);

    void setTrueloveVisible(boolean flag);

    boolean isTrueloveVisible();

    ChannelMessage buildTrueloveMessage(long trueloveUid, String planeText, String content, int overTime, boolean fullLine);

}
