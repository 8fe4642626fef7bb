/*
 * Declares the true-word service: sending one to a user, querying info for a target and a user,
 * and callbacks that receive the info and question messages.
 */
package com.duowan.makefriends.im.api;

import com.duowan.makefriends.common.proto.nano.ImProto.TrueWordInfoMsg;
import com.duowan.makefriends.common.proto.nano.ImProto.TrueWordQuestionMsg;
import com.duowan.makefriends.common.provider.ICoreApi;

public interface ITrueWord extends ICoreApi {
    void sendTrueWord(long uid);
    void queryTrueWordInfo(long targetUid, long uid);
    void onQueryTrueWordInfo(long targetUid, TrueWordInfoMsg msg);
    void onGetTrueWordQuestion(TrueWordQuestionMsg msg);
}
