/*
 * Contract for the ImMessage store that mixes direct calls with RxJava Singles.
 */
package com.duowan.makefriends.common.provider.db.im.api;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.db.im.bean.ImMessageDBBean;

import io.reactivex.Single;

import java.util.List;

/**
 * getLatestMsgGroupByUid, both saveOrReplaceMsg forms, saveOrReplaceMsgSync and deleteMsg(uid)
 * give no Single, so their callers get no result object back.
 */
public interface IImMessageDaoApi extends ICoreApi {
    /**
     * 拉取所有会话信息
     */
    List<ImMessageDBBean> getLatestMsgGroupByUid();

    Single<List<ImMessageDBBean>> getMsgByUid(long uid, int msgType, int subType);

    Single<List<ImMessageDBBean>> getAllMsgByType(long msgType, int type);

    /**
     * Single-row form of the List overload below; both return void.
     */
    void saveOrReplaceMsg(ImMessageDBBean msgs);

    void saveOrReplaceMsg(List<ImMessageDBBean> msgs);

    void saveOrReplaceMsgSync(List<ImMessageDBBean> msgs);

    Single<Integer> deleteAllMsg();

    void deleteMsg(long uid);

    /**
     * Unlike deleteMsg(uid), this overload also takes beginTime and returns its Integer result
     * through a Single.
     */
    Single<Integer> deleteMsg(long uid, long beginTime);

    /**
     * Takes an array of uids, so one call covers several conversations.
     */
    Single<Integer> markImMessageRead(long[] uids);

    Single<Integer> markAllImMessageRead();

    Single<Integer> updateImMessageMsgTxt(long uid, String msgTxt);
}
