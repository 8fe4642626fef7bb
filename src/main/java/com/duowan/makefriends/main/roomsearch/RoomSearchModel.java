/*
 * Runs keyword room searches and hot keyword queries against the native small room plugin, and
 * broadcasts the outcomes through NotificationCenter instead of returning them. Paging lives in
 * mOffset. A new search resets it to 0, each accepted page adds its room count, and mIsFirstPage
 * tells listeners whether a result replaces or extends the list. Each search request arms a single
 * shared timeout. A reply is accepted only if it still matches the armed keyword and offset, so
 * replies to superseded or timed-out requests are dropped. If the timeout fires first, listeners
 * get an error with a null result type.
 */
package com.duowan.makefriends.main.roomsearch;

import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.main.MainModel;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLModel;
import com.duowan.makefriends.vl.VLScheduler;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Core;
import nativemap.java.SmallRoomPluginModel;
import nativemap.java.Types;
import nativemap.java.callback.SmallRoomPluginModelCallback;

public class RoomSearchModel extends VLModel {
    private static final String TAG = "RoomSearchModel";
    /**
     * Delay handed to the scheduler before a pending search is declared timed out.
     */
    static final int SEARCH_TIMEOUT = 30 * 1000;
    /**
     * Last successful hot keyword list. queryHotKeywords returns it synchronously, before any
     * fresh query answers.
     */
    List<String> mKeywordCache = new ArrayList<>();
    int mOffset = 0;
    final int PAGE_SIZE = 30;
    /**
     * Set when a reply or timeout is handled. True means the handled request started at offset 0.
     */
    boolean mIsFirstPage = false;

    /**
     * One static instance tracks the only pending search. Its keyword and offset identify the
     * request it guards, and hasCancel marks it as answered or cancelled.
     */
    static class TimeoutBlock extends VLBlock {
        private String keyword;
        private int offset;
        static TimeoutBlock mBlock;
        private boolean hasCancel;

        /**
         * 如果之前有定时，取消
         * 再重新定时
         */
        public static void startTimeout(String keyword, int offset) {
            // Because the single block is reused, arming a new search supersedes the previous one,
            // whose reply will then fail tryCancel.
            if (mBlock == null) {
                mBlock = new TimeoutBlock();
            } else {
                VLScheduler.instance.cancel(mBlock, false);
            }
            mBlock.keyword = keyword;
            mBlock.offset = offset;
            mBlock.hasCancel = false;
            VLScheduler.instance.schedule(SEARCH_TIMEOUT, 0, mBlock);
        }

        /**
         * 如果相应的定时存在则取消
         * 这里需要判断keyword 和 offset
         * 只有这两个值与当前信息相匹配才能取消这个定时
         */
        public static boolean tryCancel(String keyword, int offset) {
            if (mBlock == null || mBlock.hasCancel) {
                LogFacade.error(TAG, "[tryCancel], no waiting block, keyword: %s, offset: %d", keyword, offset);
                return false;
            }
            if (FP.empty(keyword)) {
                keyword = "";
            }
            // Keyword and offset must both match. Example: after a search for the page at offset
            // 30, the block holds offset 30, so a late reply for offset 0 returns false and is
            // ignored.
            if (keyword.equals(mBlock.keyword) && mBlock.offset == offset) {
                // hasCancel is set before cancelling, so a second reply for the same request finds
                // nothing waiting.
                mBlock.hasCancel = true;
                VLScheduler.instance.cancel(mBlock, false);
                return true;
            } else {
                String blockKeyword = FP.empty(mBlock.keyword) ? "" : mBlock.keyword;
                LogFacade.error(TAG, "[tryCancel], no match block, curKeyword: %s, curOffset: %d, keyword: %s, offset: %d", blockKeyword, mBlock.offset, keyword, offset);
                return false;
            }
        }

        @Override
        protected void process(boolean cancel) {
            // Not cancelled means the delay elapsed. The block is cleared so any later reply is
            // rejected, the first-page flag is derived from the current offset, and listeners
            // receive an error with a null type.
            if (!cancel) {
                mBlock = null;
                RoomSearchModel model = VLApplication.instance().getModel(RoomSearchModel.class);
                model.updateFirstPageStatus();
                NotificationCenter.INSTANCE.getObserver(RoomSearchCallback.RoomSearchByKeywordCallback.class).onRoomSearchError(null);
                LogFacade.error(TAG, "RoomSearch Timeout, keyword: %s, offset: %d", keyword, offset);
            } else {
                mBlock.hasCancel = true;
                LogFacade.info(TAG, "RoomSearch, cancel block, keyword: %s, offset: %d", keyword, offset);
            }
        }
    }

    /**
     * Returns the cache immediately. When the service is ready, it also sends a query whose
     * successful answer replaces the cache and notifies listeners. A non-OK answer keeps the old
     * cache.
     */
    public List<String> queryHotKeywords() {
        if (!MainModel.mIsServiceReady) {
            LogFacade.error(TAG, "[queryHotKeywords], service not ready yet!");
        } else {
            SmallRoomPluginModel.sendQueryHotKeywords(new SmallRoomPluginModelCallback.SendQueryHotKeywordsCallback() {
                @Override
                public void sendQueryHotKeywords(Types.TRoomResultType type, List<String> keywords) {
                    // The callback unregisters itself from Core before it handles the answer.
                    Core.removeCallback(this);
                    if (type == Types.TRoomResultType.kRoomResultTypeOk) {
                        mKeywordCache = keywords;
                        NotificationCenter.INSTANCE.getObserver(RoomSearchCallback.RoomSearchHotKeywordsCallback.class).onRoomSearchHotKeywords(mKeywordCache);
                    } else {
                        LogFacade.error(TAG, "[queryHotKeywords], wrong result: %s", type.name());
                    }
                }
            });
        }
        return mKeywordCache;
    }

    /**
     * Requests PAGE_SIZE rooms starting at mOffset. Callers reset the offset with clearOffset for
     * a new search and leave it for the next page. A service that is not ready is reported through
     * onServiceNotReady, and an empty keyword is only logged.
     */
    public void searchRoom(final String keyword) {
        if (!MainModel.mIsServiceReady) {
            NotificationCenter.INSTANCE.getObserver(RoomSearchCallback.RoomSearchByKeywordCallback.class).onServiceNotReady();
            return;
        }
        if (FP.empty(keyword)) {
            LogFacade.error(TAG, "[searchRoom], empty keywords");
            return;
        }
        // The offset is captured so the reply is matched against the value it was sent with, not
        // against a later mOffset.
        final int offset = mOffset;
        TimeoutBlock.startTimeout(keyword, offset);
        SmallRoomPluginModel.sendSearchRoomReq(keyword, offset, PAGE_SIZE, new SmallRoomPluginModelCallback.SendSearchRoomReqCallback() {
            @Override
            public void sendSearchRoomReq(Types.TRoomResultType type, List<Types.SSearchRoomResult> roomList) {
                Core.removeCallback(this);
                // Only a reply that still owns the timeout is handled. Stale or timed-out replies
                // fall through silently.
                if (TimeoutBlock.tryCancel(keyword, offset)) {
                    mIsFirstPage = (offset == 0);
                    if (type != Types.TRoomResultType.kRoomResultTypeOk) {
                        LogFacade.error(TAG, "[searchRoom], wrong result: %s", type.name());
                        NotificationCenter.INSTANCE.getObserver(RoomSearchCallback.RoomSearchByKeywordCallback.class).onRoomSearchError(type);
                        return;
                    }
                    if (roomList == null) {
                        roomList = new ArrayList<>();
                    }
                    // Example: a first page of 30 rooms makes mOffset 30, so the next loadMore
                    // asks from 30. A later page of 12 makes it 42. A null list counts as empty
                    // and leaves the offset unchanged.
                    mOffset += roomList.size();
                    NotificationCenter.INSTANCE.getObserver(RoomSearchCallback.RoomSearchByKeywordCallback.class).onRoomSearchResult(roomList);
                }
            }
        });
    }

    public void clearOffset() {
        mOffset = 0;
    }

    public boolean isFirstPage() {
        return mIsFirstPage;
    }

    /**
     * Used on timeout, where no reply says which page failed. An offset of 0 means the failed
     * request was a first page.
     */
    public void updateFirstPageStatus() {
        mIsFirstPage = (mOffset == 0);
    }
}
