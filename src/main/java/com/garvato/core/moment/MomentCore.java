package com.garvato.core.moment;

import com.garvato.core.CoreApi;
import com.garvato.core.moment.msgParser.msg.ImgMsg;
import com.garvato.core.moment.msgParser.msg.LiveMsg;

/**
 * The moment (feed) core of the ym screens: moment lists, detail, publish, like, comment;
 * answers arrive through IMomentClient. Members as the ym moment/profile screens call them.
 */
public interface MomentCore extends CoreApi {

    /** Requests one moment by id. */
    void QueryMomentReq(String mid);

    /** Requests the moment list after lastMid/timeStamp (logined and firstLogin flags as the list sends them). */
    void QueryMomentsListReq(String lastMid, long timeStamp, int size, int logined, int firstLogin);

    /** Requests a user's own moments after lastMid/timeStamp. */
    void QueryMyMomentsListReq(long uid, String lastMid, long timeStamp, int size);

    /**
     * Requests one page of a moment's detail list (type: the tab - comments, likes, relays);
     * returns the request context the answer carries back.
     */
    String QueryMomentDetailList(String mid, String lastId, long lastTimeStamp, int pageSize, int type);

    /** Requests the moment notices since lastTime. */
    void QueryMomentNotify(long lastTime);

    void queryMomentCountByUid(long uid);

    /** Publishes a moment (json content); referMid is the moment it relays, or empty. */
    void publishMomentReq(String content, String referMid);

    /** Likes a moment or takes the like back (op as the screens send it). */
    void addLikeMomentReq(int op, String mid);

    void commentMomentReq(String content, String mid);

    void deleteMomentReq(String mid);

    /** Tells the moment screens the photo upload of a moment being written ended (its image message on success). */
    void MomentUpLoadPhotoNotify(boolean success, ImgMsg imgMsg);

    long getLastUpdateTimeStamp();

    void setLastUpdateTimeStamp(long timeStamp);

    Integer getListClickPos();

    void setListClickPos(Integer position);

    LiveMsg getLiveMomentMsg();

    void setLiveMomentMsg(LiveMsg msg);

    /** Whether there are new moments (the tab's red dot). */
    boolean getMomentInfo();

    void setMomentInfo(boolean hasNew);

    int getMomentTabPosition();

    void setTabPosition(int position);

    boolean isShouldClear();

    void setShouldClear(boolean shouldClear);
}
