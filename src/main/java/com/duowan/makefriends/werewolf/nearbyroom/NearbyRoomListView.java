/*
 * Drives a VLListView for nearby rooms: it attaches a pull-down header and a pull-up footer that
 * report to the given listeners, and registers the room row type. resetData replaces the rows,
 * addData appends a page, and removeData drops one room. When no rooms remain, showEmpty replaces
 * everything with a single placeholder item and hides the footer.
 */
package com.duowan.makefriends.werewolf.nearbyroom;

import com.duowan.makefriends.common.VLListFooterCommon;
import com.duowan.makefriends.common.VLListHeaderCommon;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.vl.VLListView;

import java.util.List;

public class NearbyRoomListView {
    private VLListView mListView;
    private VLListHeaderCommon mHeader;
    private VLListFooterCommon mFooter;

    public NearbyRoomListView(VLListView vlListView, VLListHeaderCommon.PullDownRefreshListener pullDownRefreshListener,
                              VLListFooterCommon.PullUpRefreshHandler pullUpRefreshHandler) {
        mListView = vlListView;
        VLListView.setCommonListView(mListView);
        mHeader = new VLListHeaderCommon(0);
        mHeader.setPullDownRefreshListener(pullDownRefreshListener);
        mListView.setListHeader(mHeader);
        mFooter = new VLListFooterCommon();
        mFooter.setPullUpRefreshHandler(pullUpRefreshHandler);
        mListView.setListFooter(mFooter);
        mListView.registerType(VLNearbyRoomListType.class);
    }

    public void resetData(List<NearbyRoomData> nearbyRoomDataList) {
        // The header is reset first so the pull-down indicator ends whether or not rooms arrived.
        if (mHeader != null) {
            mHeader.reset();
        }
        if (FP.empty(nearbyRoomDataList)) {
            showEmpty();
        } else {
            mListView.dataClear();
            // The footer is shown again because showEmpty may have hidden it.
            mListView.showFoot();
            mListView.datasAddTail(VLNearbyRoomListType.class, nearbyRoomDataList);
            mListView.dataCommit(0);
        }
    }

    public void addData(List<NearbyRoomData> nearbyRoomDataList) {
        if (FP.empty(nearbyRoomDataList)) {
            // With no more pages, the end tip shows for 1500 ms and then the footer resets,
            // allowing another pull-up.
            mFooter.showEndTip();
            mListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mFooter.reset();
                }
            }, 1500);
        } else {
            if (mFooter != null) {
                mFooter.reset();
            }
            mListView.datasAddTail(VLNearbyRoomListType.class, nearbyRoomDataList);
            mListView.dataCommit(3);
            if (isEmpty()) {
                showEmpty();
            }
        }
    }

    public void removeData(NearbyRoomData data) {
        mListView.removeDataItem(VLNearbyRoomListType.class,data);
        mListView.dataCommit(3);
        // Once the last room is removed the count is 0 and the placeholder replaces it.
        if (isEmpty()) {
            showEmpty();
        }
    }

    public void showEmpty() {
        // After this the list holds one placeholder item, so getDataCount returns 1, not 0.
        mListView.dataClear();
        mListView.dataAddTail(VLNearbyRoomEmptyType.class, new Object());
        mListView.dataCommit(0);
        mListView.hideFoot();
    }

    public boolean isEmpty() {
        return mListView.getDataCount() == 0;
    }

    public void removeCallback() {
        // Called from the activity's onDestroy.
        VLNearbyRoomListType.removeCallback();
    }

    public void setHeader() {
        // Only ends the pull-down indicator; the list data stays as it is.
        if (mHeader!=null) {
            mHeader.reset();
        }
    }
}
