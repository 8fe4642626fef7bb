/*
 * Runs one process-wide timer that, while not hidden, every three seconds picks up to two list
 * positions whose SingleGameData items carry a repeat-text map, and asks the adapter to redraw on
 * the main thread. A second loop, every five minutes, queries the square near the device location
 * and keeps up to three random user uids. Both loops run on one HandlerThread: message 0 drives
 * the position pick and message 1 the square query, and each handler reschedules itself. Callers
 * supply the adapter through initRepeat, the item list through initMarqueeRepeatPositions, the
 * visible range through setScrollState and visibility through setHidden. Row binding then asks
 * checkRepeat whether a position was picked in the latest round.
 */
package com.duowan.makefriends.home.adapter;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.duowan.makefriends.common.LocationLogic;
import com.duowan.makefriends.common.context.AppContext;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.home.data.SingleGameData;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import nativemap.java.TakeTurnsTransmit;
import nativemap.java.Types;
import nativemap.java.callback.TakeTurnsTransmitCallback;

public class RepeatTimer implements IRepeatTimer {

    private static final String TAG = "RepeatTimer";

    /**
     * Bound to the main looper, so notifyDataSetChanged always runs on the UI thread even though
     * the picks are made on the worker thread.
     */
    private Handler uiHander = null;
    /**
     * Worker handler: message 0 runs repeat and message 1 runs threePortraitRepeat, both on the
     * "updateSquare" thread.
     */
    private Handler wkHandler = null;
    private HandlerThread thread = null;
    private int firstPosition;
    /**
     * Until setScrollState is first called, positions 0 to 10 count as visible.
     */
    private int lastPosition = 10;
    /**
     * Adapter positions picked in the latest round, read by checkRepeat; null until repeat runs
     * with a non-null list.
     */
    private int[] repeatPositions;
    private BaseRecyclerAdapter adapter;
    // 0: scroll idle
    private int scrollState = 0;
    /**
     * When true, repeat finishes its current run but does not schedule the next one.
     */
    private boolean hidden;//是否隐藏
    private Types.ESquareFilter mSquareFilter = Types.ESquareFilter.ESquareFilter_All;
    private long[] squareFriendAvatarsUid;
    /**
     * Built on the worker thread a second after initMarqueeRepeatPositions; null before that, so
     * repeat skips picking until it exists.
     */
    private List<Integer> marqueeRepeatPositions;
    private static final int SQUARE_USER_INFO_PRE_PAGE = 150;

    private RepeatTimer(){
        uiHander = new Handler(AppContext.INSTANCE.getApplicationContext().getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0: {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
                }
            }
        };
        // Started here, before wkHandler is created, because that handler needs the thread's
        // looper.
        thread = new HandlerThread("updateSquare");
        thread.start();
        wkHandler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0: {
                        repeat();
                    }
                    break;
                    case 1 :{
                        threePortraitRepeat();
                    }
                }
            }
        };
    }

    /**
     * Returns m distinct random indices below n, drawn without replacement through a set; at most
     * 2n draws are made, so the loop ends when m are found or attempts run out. For n=5, m=2 a
     * result could be {3, 0}; when m is at least n the slots are filled with 0..n-1 in order with
     * no randomness, and non-positive arguments yield null.
     */
    public static int[] randomCommon(int n, int m) {
        if(n <=0 || m <=0)return null;
        int[] result = new int[m];
        if (m >= n) {
            for (int i = 0; i < n; i++){
                result[i] = i;
            }
            LogFacade.info(TAG, "randomCommon fail, no need random!");
            return result;
        }
        Random rd = new Random();
        int index = 0;
        Set<Number> set = new HashSet<Number>();
        for(int times = 0; set.size() < m && times < n*2; times++) {
            int number = rd.nextInt(n);
            if(set.add(number)) {
                result[index++]=number;
            }
        }
        return result;
    }

    /**
     * The list is scanned a second later on the worker thread, as it stands then. index counts
     * every item, so stored values are positions in mData: for [other, game with map, game without
     * map, game with map] the result is [1, 3].
     */
    public void initMarqueeRepeatPositions(final List<BaseAdapterData> mData) {
        if (mData!=null){
            wkHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A new list is built on each call rather than appended to, so earlier
                    // positions are dropped.
                    marqueeRepeatPositions = new ArrayList<>();
                    int index=0;
                    for (final BaseAdapterData data : mData) {
                        if (data instanceof SingleGameData) {
                            if (((SingleGameData) data).repeatTextMap != null) {
                                marqueeRepeatPositions.add(index);
                            }
                        }
                        index++;
                    }
                    LogFacade.info(TAG, "initMarqueeRepeatPositions count: " + index);
                }
            }, 1000);
        }
    }

    @Override
    public List<Integer> getRepeatDataPositions() {
        return marqueeRepeatPositions;
    }

    public void setScrollState(int newState, int firstPosition, int lastPosition) {
        this.scrollState = newState;
        this.firstPosition = firstPosition;
        this.lastPosition = lastPosition;
    }

    /**
     * Scroll state 0 means idle; any other state suppresses the redraw for that round.
     */
    public boolean isScrollIdle() {
        boolean isIdel = scrollState == 0;
        if (!isIdel) {
            LogFacade.debug(TAG, "isScrolling, do not call notifyDataSetChanged");
        }
        return isIdel;
    }

    /**
     * Showing again restarts the pick loop after one second unless a message 0 is already queued;
     * hiding only sets the flag, which repeat checks before rescheduling.
     */
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        if (!hidden && !wkHandler.hasMessages(0)) {
            wkHandler.removeMessages(0);
            wkHandler.sendEmptyMessageDelayed(0, 1000);
            LogFacade.debug(TAG, "restart repeat!");
        }
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * The holder class creates the instance on first access, and JVM class initialisation makes
     * that creation happen once.
     */
    public static RepeatTimer getInstance() {
        return SHandler.instance;
    }

    /**
     * Linear check over at most two stored positions; false when no round has run yet.
     */
    public boolean checkRepeat(int index) {
        boolean isRepeat = false;
        if (repeatPositions != null) {
            for (int position : repeatPositions) {
                if (position == index) {
                    LogFacade.info(TAG, "checkRepeat,position: " + index +",is Repeat!");
                    return true;
                }
            }
        }
        return isRepeat;
    }

    /**
     * Starts the pick loop after three seconds. A second call queues another message 0, but repeat
     * removes pending 0 messages first, so the loops collapse into one.
     */
    public void initRepeat(BaseRecyclerAdapter adapter) {
        this.adapter = adapter;
        wkHandler.sendEmptyMessageDelayed(0, 3000);
    }

    public void initThreePortraitRepeat() {
        wkHandler.sendEmptyMessageDelayed(1, 3000);
    }

    /**
     * Clearing pending message 0 first keeps only one scheduled run, whichever path queued it.
     */
    public void repeat() {
        wkHandler.removeMessages(0);
        List<Integer> repeatList = getRepeatDataPositions();
        if (repeatList != null) {
            int count = repeatList.size();
            // With more than two candidates, two are chosen at random: for candidates [1, 4, 6, 7,
            // 9] and randoms {3, 0} the picks are {7, 1}. With two or fewer, all of them are
            // taken.
            if (count > 2) {
                int[] randoms = randomCommon(count, 2);
                repeatPositions = new int[randoms.length];
                for (int i=0; i<randoms.length; i++) {
                    repeatPositions[i] = repeatList.get(randoms[i]);
                }
            } else {
                repeatPositions = new int[count];
                for (int i=0; i<count; i++) {
                    repeatPositions[i] = repeatList.get(i);
                }
            }
            // This guard makes sure isVisibleItem can read element 0.
            if (repeatPositions.length>0) {
                LogFacade.info(TAG, "initRepeat repeatPositions[0]: " + repeatPositions[0] +
                        "/repeatPositions[1]:" + (repeatPositions.length > 1 ? repeatPositions[1] : null));
                // The picks are stored either way; only the redraw is skipped when neither pick is
                // on screen or the list is scrolling.
                if (isVisibleItem() && isScrollIdle()) {
                    uiHander.sendEmptyMessage(0);
                }
            }
        }
        if (!isHidden()) {
            wkHandler.sendEmptyMessageDelayed(0, 3000);
        } else {
            LogFacade.debug(TAG, "is in background do not repeat!");
        }
    }

    /**
     * Needs at least one pick and checks inclusive bounds: with picks {7, 1} and range 0..5, 7 is
     * outside but 1 is inside, so the result is true.
     */
    private boolean isVisibleItem() {
        boolean isVisible = (repeatPositions[0] >= firstPosition && repeatPositions[0] <= lastPosition) ||
                (repeatPositions.length > 1 && repeatPositions[1] >= firstPosition && repeatPositions[1] <= lastPosition);
        if (!isVisible) {
            LogFacade.info(TAG, "isVisibleItem:" + isVisible + "/firstPosition:" + firstPosition + "/lastPosition:" + lastPosition);
        }
        return isVisible;
    }

    /**
     * Queries offset 0 with up to 150 entries using the current location, and the answer arrives
     * later through callback. The next run is scheduled five minutes out, whatever the outcome.
     */
    public void threePortraitRepeat() {
        wkHandler.removeMessages(1);
        TakeTurnsTransmit.sendSquareQuery(LocationLogic.getInstance().getLongitude(), LocationLogic.getInstance().getLatitude(),
                0, SQUARE_USER_INFO_PRE_PAGE, mSquareFilter, callback);
        wkHandler.sendEmptyMessageDelayed(1, 5*60*1000); //5min

    }

    /**
     * Updates the uids only for an OK result with a user list: more than three users gives three
     * random uids, one to three users gives all of them, and an empty list or failure keeps the
     * previous array.
     */
    TakeTurnsTransmitCallback.SendSquareQueryCallback callback = new TakeTurnsTransmitCallback.SendSquareQueryCallback() {
        @Override
        public void sendSquareQuery(Types.TRoomResultType rt, Types.SSquareUsersInfo results) {
            if (rt == Types.TRoomResultType.kRoomResultTypeOk && results!=null && results.userinfo!=null) {
                final int size = results.userinfo.size();
                if (size > 3) {
                    int[] randoms = randomCommon(size, 3);
                    squareFriendAvatarsUid = new long[randoms.length];
                    int index = 0;
                    for (int i : randoms){
                        squareFriendAvatarsUid[index] = results.userinfo.get(i).uid;
                        index++;
                    }
                } else if (size>0){
                    squareFriendAvatarsUid = new long[size];
                    int index = 0;
                    for (Types.SSquareUserInfo squareUserInfo : results.userinfo) {
                        squareFriendAvatarsUid[index] = squareUserInfo.uid;
                        index++;
                    }
                }
            }
        }
    };

    public long[] getSquareFriendAvatarsUid() {
        return squareFriendAvatarsUid;
    }


    /**
     * Cancels pending runs of both loops; a later initRepeat, initThreePortraitRepeat or
     * setHidden(false) starts them again.
     */
    public void destory() {
        wkHandler.removeMessages(0);
        wkHandler.removeMessages(1);
    }

    private static class SHandler {
        public static RepeatTimer instance = new RepeatTimer();
    }


}
