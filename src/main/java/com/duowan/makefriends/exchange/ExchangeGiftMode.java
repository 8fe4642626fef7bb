/*
 * Keeps two independent gift exchange lists, sent and received, in step between a server query and
 * a local database, and reports pages to observers. Each list starts with loadCacheFromDB: the
 * first database page is shown as a cache, then a server query is made. Each successful non-empty
 * server page is saved to the database; once a save fails or the server reports no more pages, the
 * list is reread from the database and delivered as a refresh. Server failures, empty replies and
 * the timeout block all fall back to rereading the database from its start. Per-type index and
 * flag fields carry state between these asynchronous callbacks, and init must run before
 * loadCacheFromDB because it clears the cache flags.
 */
package com.duowan.makefriends.exchange;

import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.gift.GiftCallback;
import com.duowan.makefriends.gift.bean.ExchangeGiftInfo;
import com.duowan.makefriends.repository.DBManager;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLModel;
import com.duowan.makefriends.vl.VLScheduler;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class ExchangeGiftMode extends VLModel implements GiftCallback.ExchangeGiftInfoCallback,
        NativeMapModelCallback.QueryRecvPropsCallback, NativeMapModelCallback.QuerySendPropsCallback {
    /**
     * Rows requested per database read; the database offsets grow by the rows actually returned,
     * not by this constant.
     */
    public static final int PAGE_SIZE = 20;
    public static final int TYPE_SEND = 0;
    public static final int TYPE_RECV = 1;
    /**
     * Offset of the next database read per list; 0 means the next database reply replaces the
     * shown list instead of appending to it.
     */
    private int sendDBIndex;
    private int recvDBIndex;
    /**
     * Running count of entries received from the server per list, used as the start offset of the
     * next server query; init resets them.
     */
    private int sendLastIndex;
    private int recvLastIndex;
    /**
     * The server's latest hasMore flag per list; onSaveExchangeInfo uses it to choose between
     * fetching another server page and finishing with a database read.
     */
    private boolean sendHasMore;
    private boolean recvHasMore;
    /**
     * Set by loadCacheFromDB so the next database reply for that list is handled as the cache
     * preview rather than as a refresh or an appended page.
     */
    private boolean showSendCache;
    private boolean showRecvCache;
    /**
     * Set when a timeout block runs; while true, server replies for that list are ignored. Each
     * new timed query clears it.
     */
    private boolean isSendTimeout;
    private boolean isRecvTimeout;
    /**
     * Delay given to VLScheduler.schedule for each server query before its timeout block runs.
     */
    private final int TIMEOUT_LIMIT = 20 * 1000;


    /**
     * Scheduled by querySendPropsWithTimeout; when run with a false argument it marks the
     * sent-list query as timed out, so its late reply is dropped, and rereads the sent list from
     * the database start.
     */
    private VLBlock sendTimeout = new VLBlock() {
        @Override
        protected void process(boolean isTimeOut) {
            if(!isTimeOut) {
                isSendTimeout = true;
                LogFacade.info(ExchangeGiftMode.this, "querySendProps timeout");
                refreshDataFromDB(TYPE_SEND);
            }

        }
    };

    /**
     * Same as sendTimeout, for the received list.
     */
    private VLBlock recvTimeout = new VLBlock() {
        @Override
        protected void process(boolean isTimeOut) {
            if(!isTimeOut) {
                isRecvTimeout = true;
                LogFacade.info(ExchangeGiftMode.this, "queryRecvProps timeout");
                refreshDataFromDB(TYPE_RECV);
            }
        }
    };

    @Override
    protected void onCreate() {
        super.onCreate();
        // Registers the model with NotificationCenter so it can receive notifications for the
        // callback interfaces it implements.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    public void init() {
        sendLastIndex = 0;
        recvLastIndex = 0;
        sendDBIndex = 0;
        recvDBIndex = 0;
        recvHasMore = false;
        sendHasMore = false;
        showSendCache = false;
        showRecvCache = false;
    }

    /**
     * Starts the cache-then-sync cycle for one list: reads the first page from offset 0 and sets
     * the cache flag, so the reply is shown as cache and then triggers the server query.
     */
    public void loadCacheFromDB(int type) {
        if(type == TYPE_SEND) {
            showSendCache = true;
            DBManager.instance().querySendGiftInfo(0, PAGE_SIZE);
        } else {
            showRecvCache = true;
            DBManager.instance().queryRecvGiftInfo(0, PAGE_SIZE);
        }
    }

    /**
     * Reads a page at the current database offset; the reply handler advances the offset.
     */
    public void loadDataFromDB(int type) {
        if(type == TYPE_SEND) {
            DBManager.instance().querySendGiftInfo(sendDBIndex, PAGE_SIZE);
        } else {
            DBManager.instance().queryRecvGiftInfo(recvDBIndex, PAGE_SIZE);
        }
    }

    /**
     * Resetting the offset to 0 sends the reply to onRefreshData, which replaces the shown list.
     */
    public void refreshDataFromDB(int type) {
        if(type == TYPE_SEND) {
            sendDBIndex = 0;
        } else {
            recvDBIndex = 0;
        }
        loadDataFromDB(type);
    }

    @Override
    public void queryRecvProps(Types.TQueryExchangeGiftListResult result, boolean hasMore, List<Types.SExchangePropsInfo> exchangePropsInfo) {
        if(!isRecvTimeout) {
            VLScheduler.instance.cancel(recvTimeout, false);
            if(result != Types.TQueryExchangeGiftListResult.EExchangeListResultSuccess) {
                LogFacade.info(ExchangeGiftMode.this, "queryRecvProps fail, result: %d", result.getValue());
                refreshDataFromDB(TYPE_RECV);
            } else if(FP.empty(exchangePropsInfo)) {
                LogFacade.info(ExchangeGiftMode.this, "queryRecvProps fail for empty list, lastIndex: %d", recvLastIndex);
                refreshDataFromDB(TYPE_RECV);
            } else {
                recvHasMore = hasMore;
                recvLastIndex += exchangePropsInfo.size();
                List<ExchangeGiftInfo> list = new ArrayList<>();
                for(int i = 0; i < exchangePropsInfo.size(); i++) {
                    Types.SExchangePropsInfo propsInfo = exchangePropsInfo.get(i);
                    if(propsInfo == null) {
                        LogFacade.info(ExchangeGiftMode.this, "queryRecvProps get null propsInfo at index: %d, lastIndex: %d", i, recvLastIndex);
                    } else {
                        // The flag is true here and false in querySendProps, the only difference
                        // between the two conversions.
                        ExchangeGiftInfo info = new ExchangeGiftInfo(propsInfo, true);
                        list.add(info);
                    }
                }
                DBManager.instance().saveExchangeInfos(list);
            }
        }
    }

    @Override
    public void querySendProps(Types.TQueryExchangeGiftListResult result, boolean hasMore, List<Types.SExchangePropsInfo> exchangePropsInfo) {
        if(!isSendTimeout) {
            VLScheduler.instance.cancel(sendTimeout, false);
            if(result != Types.TQueryExchangeGiftListResult.EExchangeListResultSuccess) {
                LogFacade.info(ExchangeGiftMode.this, "querySendProps fail, result: %d", result.getValue());
                refreshDataFromDB(TYPE_SEND);
            } else if(FP.empty(exchangePropsInfo)) {
                LogFacade.info(ExchangeGiftMode.this, "querySendProps fail for empty list, lastIndex: %d", sendLastIndex);
                refreshDataFromDB(TYPE_SEND);
            } else {
                sendHasMore = hasMore;
                sendLastIndex += exchangePropsInfo.size();
                List<ExchangeGiftInfo> list = new ArrayList<>();
                for(int i = 0; i < exchangePropsInfo.size(); i++) {
                    Types.SExchangePropsInfo propsInfo = exchangePropsInfo.get(i);
                    if(propsInfo == null) {
                        LogFacade.info(ExchangeGiftMode.this, "queryRecvProps get null propsInfo at index: %d, lastIndex: %d", i, sendLastIndex);
                    } else {
                        ExchangeGiftInfo info = new ExchangeGiftInfo(propsInfo, false);
                        list.add(info);
                    }
                }
                DBManager.instance().saveExchangeInfos(list);
            }
        }
    }

    @Override
    public void onQuerySendGiftInfo(List<ExchangeGiftInfo> sendInfos) {
        if(showSendCache) {
            showSendCache = false;
            NotificationCenter.INSTANCE.getObserver(ExchangeGiftInfoCallback.class).onShowCache(TYPE_SEND, sendInfos);
            querySendPropsWithTimeout();
        } else {
            if(sendDBIndex == 0) {
                if(sendInfos != null)
                    sendDBIndex += sendInfos.size();
                NotificationCenter.INSTANCE.getObserver(ExchangeGiftInfoCallback.class).onRefreshData(TYPE_SEND, sendInfos);
            } else {
                if(sendInfos != null)
                    sendDBIndex += sendInfos.size();
                NotificationCenter.INSTANCE.getObserver(ExchangeGiftInfoCallback.class).onLoadMoreData(TYPE_SEND, sendInfos);
            }
        }
    }

    @Override
    public void onQueryRecvGiftInfo(List<ExchangeGiftInfo> recvInfos) {
        if(showRecvCache) {
            showRecvCache = false;
            NotificationCenter.INSTANCE.getObserver(ExchangeGiftInfoCallback.class).onShowCache(TYPE_RECV, recvInfos);
            queryRecvPropsWithTimeout();
        } else {
            if(recvDBIndex == 0) {
                if(recvInfos != null)
                    recvDBIndex += recvInfos.size();
                NotificationCenter.INSTANCE.getObserver(ExchangeGiftInfoCallback.class).onRefreshData(TYPE_RECV, recvInfos);
            } else {
                if(recvInfos != null)
                    recvDBIndex += recvInfos.size();
                NotificationCenter.INSTANCE.getObserver(ExchangeGiftInfoCallback.class).onLoadMoreData(TYPE_RECV, recvInfos);
            }
        }
    }

    @Override
    public void onSaveExchangeInfo(boolean result, int type) {
        if(type == TYPE_SEND && result && sendHasMore) {
            querySendPropsWithTimeout();
        } else if(type == TYPE_RECV && result && recvHasMore) {
            queryRecvPropsWithTimeout();
        } else {
            if(type == TYPE_SEND) {
                loadDataFromDB(TYPE_SEND);
            } else {
                loadDataFromDB(TYPE_RECV);
            }
        }
    }

    /**
     * Requests the next received page at recvLastIndex, then restarts the timeout: cancelling
     * first leaves a single pending timeout, and clearing isRecvTimeout lets the reply through
     * again.
     */
    public void queryRecvPropsWithTimeout() {
        NativeMapModel.queryRecvProps(19, recvLastIndex, this);
        VLScheduler.instance.cancel(recvTimeout, false);
        VLScheduler.instance.schedule(TIMEOUT_LIMIT, 0, recvTimeout);
        isRecvTimeout = false;
    }

    /**
     * Same as queryRecvPropsWithTimeout, for the sent list.
     */
    public void querySendPropsWithTimeout() {
        NativeMapModel.querySendProps(19, sendLastIndex, this);
        VLScheduler.instance.cancel(sendTimeout, false);
        VLScheduler.instance.schedule(TIMEOUT_LIMIT, 0, sendTimeout);
        isSendTimeout = false;
    }

}
