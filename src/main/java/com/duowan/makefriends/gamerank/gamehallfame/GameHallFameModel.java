/*
 * Process-wide singleton that loads the win-point hall of fame and publishes it to observers
 * through the notification center. A request goes out with the current uid and this object as the
 * callback. A successful reply turns the rank items into entries stored in mHallFameList, reports
 * the caller's own rank at once, and asks for every entry's base info in one batch. When that
 * batch returns, profiles are attached by uid, the list is split into a top-three block plus the
 * remaining rows, and the result goes to list observers. showTest sends a fixed 100-entry list
 * down the same path.
 */
package com.duowan.makefriends.gamerank.gamehallfame;

import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.LogUtil;
import com.duowan.makefriends.gamerank.gamehallfame.data.GameHallFameData;
import com.duowan.makefriends.gamerank.gamehallfame.data.GameHallFameTopData;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.CollectionUtil;
import com.yy.mobile.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.PkTransmit;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.PkTransmitCallback;

public class GameHallFameModel implements PkTransmitCallback.SendGetWinPointHallOfFameReqCallback {

    /**
     * Volatile, so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile GameHallFameModel sInstance;
    /**
     * Shared by the reply handler and the batch-info callback; each successful reply replaces it.
     */
    List<GameHallFameData> mHallFameList;
    private static final String TAG = "GameHallFameModel";

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from creating two instances.
     */
    public static GameHallFameModel getInstance(){
        if (sInstance == null) {
            synchronized (GameHallFameModel.class) {
                if (sInstance == null) {
                    Logger.info(TAG, "GameHallFameModel getInstance but no inited yet, create one");
                    sInstance = new GameHallFameModel();
                }
            }
        }
        return sInstance;
    }

    private GameHallFameModel() {
        try {
            mHallFameList = new ArrayList<>();

            Logger.info(TAG, "GameHallFameModel construct");
            // Any exception here is logged and swallowed, so construction still finishes even if
            // registration failed.
            NotificationCenter.INSTANCE.addObserver(this);
        } catch (Throwable t) {
            Logger.error(TAG, "GameHallFameModel construct error", t);
        }
    }

    public void sendGetHallOfFameReq(String date) {
        Logger.debug(TAG,"sendGetHallOfFameReq:%s",date);
        // The reply comes back to sendGetWinPointHallOfFameReq below, because this object is
        // passed as the callback.
        PkTransmit.sendGetWinPointHallOfFameReq(date, NativeMapModel.myUid(), this);
    }


    /**
     * The first three entries become one GameHallFameTopData row and each later entry becomes its
     * own row. With 10 entries that makes 1 top row plus 7 rows, 8 in total. A list that is null,
     * empty or shorter than three gives an empty result.
     */
    private List<BaseAdapterData> makeHallFameDataList(List<GameHallFameData> list){
        List<BaseAdapterData> dataList =  new ArrayList<>();
        int size = 3;
        if(!CollectionUtil.isEmpty(list) && list.size() >= size){
            GameHallFameTopData topData = new GameHallFameTopData();
            List<GameHallFameData> topList = new ArrayList<>();
            for(int i=0;i<size;i++){
                topList.add(list.get(i));
            }
            topData.mList = topList;
            dataList.add(topData);

            for(int i=size;i<list.size();i++){
                dataList.add(list.get(i));
            }
        }
        return dataList;
    }

    /**
     * Publishes a fixed own-data notification and a 100-entry list in which only index 30 has a
     * different uid.
     */
    public void showTest(){
        List<GameHallFameData> list = new ArrayList<>();
        for(int i=0;i<100;i++){
            GameHallFameData data = new GameHallFameData();
            data.rank = i+1;
            data.score = 100;
            if(i==30) {
                data.uid = 1495010037;
            }else{
                data.uid = 79600489;
            }
            list.add(data);
        }
        mHallFameList = list;
        getDataPersonInfo();
        int myRankScore = 20000;
        int myUid = 31;
        NotificationCenter.INSTANCE.getObserver(IGameHallFameCallbacks.IHallFameMyDataCallback.class).onHallFameMyData(myRankScore, myUid);
    }

    private void getDataPersonInfo(){
        List<Long> longUids = new ArrayList<>();
        for(GameHallFameData data:mHallFameList){
            longUids.add(data.uid);
        }
        Logger.debug(TAG,"getDataPersonInfo mHallFameList size:%d",mHallFameList.size());
        // The callback unregisters itself on its first reply.
        NativeMapModel.sendGetBatchBaseInfo(longUids, new NativeMapModelCallback.SendGetBatchBaseInfoCallback() {
            @Override
            public void sendGetBatchBaseInfo(Types.TResponseCode tResponseCode, List<Types.SPersonBaseInfo> list) {
                NativeMapModel.removeCallback(this);
                Logger.debug(TAG, "getDataPerson sendBatchGetBaseInfo code = " + tResponseCode + ", size = " + FP.size(list));

                // On a failed or empty reply nothing is published, so observers keep whatever they
                // showed before.
                if((tResponseCode == Types.TResponseCode.kRespOK) && (!CollectionUtil.isEmpty(list))){
                    Logger.debug(TAG,"getDataPersonInfo size:%d",list.size());
                    for(Types.SPersonBaseInfo baseInfo:list){
                        // Each profile goes to every entry with a matching uid, so repeated uids
                        // all get it. Entries with no returned profile keep a null userInfo.
                        for(GameHallFameData data:mHallFameList){
                            if(data.uid == baseInfo.uid){
                                data.userInfo = baseInfo;
                            }
                        }
                    }

                    // Reads the field when the batch reply arrives, not the list that existed when
                    // the batch was requested.
                    List<BaseAdapterData> dataList = makeHallFameDataList(mHallFameList);
                    NotificationCenter.INSTANCE.getObserver(IGameHallFameCallbacks.IHallFameListDataCallback.class).onHallFameListData(dataList);
                }
            }
        });
    }

    /**
     * Despite its name, myUid holds a 1-based rank, the position of the current user in the list.
     * A match at index 4 gives 5. The last match wins, and 0 means the user is not listed.
     */
    private void getMyRank(List<Types.SPKRankItem> spkResultList,int myRankScore){
        int myUid = 0;
        for(int i = 0;i<spkResultList.size();i++){
            if(spkResultList.get(i).uid == NativeMapModel.myUid()){
                myUid = i+1;
            }
        }

        Logger.debug(TAG,"getMyRank winPoint:%d,rank:%d",myRankScore,myUid);
        NotificationCenter.INSTANCE.getObserver(IGameHallFameCallbacks.IHallFameMyDataCallback.class).onHallFameMyData(myRankScore, myUid);
    }

    @Override
    public void sendGetWinPointHallOfFameReq(Types.TRoomResultType resultType, List<Types.SPKRankItem> spkResultList, int winPoint) {
        // Any non-OK result is dropped without notifying anyone.
        if(resultType == Types.TRoomResultType.kRoomResultTypeOk){
            Logger.info(TAG, "sendGetWinPointHallOfFameReq score:%d,list:%s",winPoint, LogUtil.jsonForDebug(spkResultList));
            mHallFameList = GameHallFameData.makeList(spkResultList);

            Logger.debug(TAG,"sendGetWinPointHallOfFameReq mHallFameList size:%d",mHallFameList.size());
            // The own-rank notification goes out right away, while the list notification waits for
            // the batch reply.
            getDataPersonInfo();
            getMyRank(spkResultList,winPoint);
        }
    }

}
