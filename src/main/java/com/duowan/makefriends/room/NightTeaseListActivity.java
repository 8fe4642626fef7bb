/*
 * Shows a live, self-expiring list of night tease messages and keeps it in step with the server.
 * On resume it asks whether the mode is still open, closing the screen if not, and fetches the
 * full list. Server push notifications then insert, remove and replace entries by message id. A
 * five-second handler tick counts each entry's remaining time down and sweeps out expired or
 * over-clicked entries. Removals of visible rows slide out first and leave the backing list only
 * after the animation. While a removal is pending, mIsRemoving suppresses adapter refreshes, and a
 * banner counts new messages that arrive while the user is scrolled away from the top.
 */
package com.duowan.makefriends.room;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.scheduler.SafeDispatchHandler;
import com.duowan.makefriends.vl.VLResHandler;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.SmallRoomPlayModel;
import nativemap.java.Types.SNightTeaseMsg;
import nativemap.java.Types.SNightTeaseUpdateInfo;
import nativemap.java.Types.SPersonBaseInfo;
import nativemap.java.Types.TQueryType;
import nativemap.java.Types.TRoomResultType;
import nativemap.java.callback.NativeMapModelCallback.KickedByOtherClientNotificationCallback;
import nativemap.java.callback.NativeMapModelCallback.NightTeaseUpdateNotification;
import nativemap.java.callback.NativeMapModelCallback.UserBaseInfoFetchedNotification;
import nativemap.java.callback.SmallRoomPlayModelCallback.SendEnterNightTeaseZoneReqCallback;
import nativemap.java.callback.SmallRoomPlayModelCallback.SendNightTeaseReportReqCallback;
import nativemap.java.callback.SmallRoomPlayModelCallback.SendQueryNightTeaseModeReqCallback;

public class NightTeaseListActivity extends MakeFriendsActivity implements AbsListView.OnScrollListener,
        KickedByOtherClientNotificationCallback, NightTeaseUpdateNotification, UserBaseInfoFetchedNotification {
    public static final String TAG = NightTeaseListActivity.class.getName();

    /**
     * Address of the rules page, opened in a WebActivity from the right-hand title button.
     */
    private static final String URL_PLAY_RULE_INTRODUCE = "http://suo.im/1Nw1wz";
    /**
     * Length of the slide-out removal animation; the deferred list removal is posted 20 ms after
     * this.
     */
    public static final int ANIMATION_DURATION_MILLIS = 300;
    /**
     * Serves both as the tick delay (5 * 1000 = 5000 ms) and as the amount subtracted from each
     * message's remainTime per tick, so remainTime is counted in seconds.
     */
    private static final int TIME_COUNT_SECOND = 5;
    /**
     * A message is dropped once its clickedCount is strictly greater than this: a count of 4
     * stays, 5 is removed.
     */
    public static final int MAX_NIGHT_TEASE_MSG_CLICK_COUNT = 4;
    public static final int TEMPER_DATA_NOT_FOUND = -1;

    private TextView mNewMsg_Tv;
    private ListView mListView;

    /**
     * Number of messages inserted while the list was not at its top; shown in the banner and reset
     * to 0 when the top is reached or the banner is tapped.
     */
    private int mNightTeaseMsgNewCount = 0;
    private NightTeaseListAdapter mNightTeaseListAdapter;
    private ArrayList<SNightTeaseMsg> mNightTeaseMsgList;
    /**
     * Messages whose rows are animating out; they stay in mNightTeaseMsgList until
     * mNotifyListRunnable removes them all at once.
     */
    private List<SNightTeaseMsg> mRemovedNightTeaseMsgList = new ArrayList<SNightTeaseMsg>();
    /**
     * True between starting a removal animation and the deferred list removal; refreshes are
     * skipped meanwhile so rows do not rebind under the animating views.
     */
    private boolean mIsRemoving = false;

    private CommonModel mCommonModel;
    private RoomModel mRoomModel;

    private ImageView mEmptyDataView;
    private SendNightTeaseReportReqCallback mSendNightTeaseReportReqCallback;

    private Handler mHandler = new SafeDispatchHandler(Looper.getMainLooper());

    /**
     * Does nothing when no network is available, so the caller gets no feedback in that case.
     */
    public static void navigateFrom(Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Intent intent = new Intent(context, NightTeaseListActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_tempter_list);
        mCommonModel = getModel(CommonModel.class);
        mRoomModel = getModel(RoomModel.class);
        initView();
        initEvent();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initData runs here as well as in onCreate, so the mode check and full list fetch repeat
        // each time the screen returns to the foreground; the countdown is restarted because
        // onPause cleared all handler callbacks.
        initData();
        postMsgToCountTime();
        mCommonModel.muteMicSpakerState();
        mNightTeaseListAdapter.resetInitState();
    }

    /**
     * One-shot handler for the mode query: it unregisters itself on arrival and finishes the
     * screen with a toast only when the query succeeded and reports the mode as closed; a failed
     * query leaves the screen open.
     */
    private SendQueryNightTeaseModeReqCallback mSendQueryNightTeaseModeReqCallback = new SendQueryNightTeaseModeReqCallback() {

        @Override
        public void sendQueryNightTeaseModeReq(TRoomResultType result, boolean isOpened, String anchorName,
                String anchorDesc, String anchorPic) {
            SmallRoomPlayModel.removeCallback(this);
            LogFacade.info(this, "SendQueryNightTeaseModeReqCallback result:%d", result);
            if (result == TRoomResultType.kRoomResultTypeOk) {
                if (!isOpened) {
                    Toast.makeText(NightTeaseListActivity.this, R.string.ww_room_night_close, Toast.LENGTH_SHORT)
                            .show();
                    finish();
                }
            }
        }
    };

    /**
     * Replaces the list contents with the server's full list after filtering by the room model;
     * the countdown is restarted whether or not the request succeeded.
     */
    private SendEnterNightTeaseZoneReqCallback mSendEnterNightTeaseZoneReqCallback = new SendEnterNightTeaseZoneReqCallback() {

        @Override
        public void sendEnterNightTeaseZoneReq(TRoomResultType result, List<SNightTeaseMsg> nightTeaseMsgs) {
            SmallRoomPlayModel.removeCallback(this);
            if (result == TRoomResultType.kRoomResultTypeOk) {
                if (mNightTeaseMsgList == null) {
                    mNightTeaseMsgList = new ArrayList<SNightTeaseMsg>();
                }
                // The list is refilled in place rather than replaced, keeping the same instance
                // that was handed to the adapter in initView.
                mNightTeaseMsgList.clear();
                mNightTeaseMsgList.addAll(mRoomModel.filterNightTeaseMsg(nightTeaseMsgs, true));
                mNightTeaseListAdapter.notifyDataSetChanged();
                // Calling both helpers sets the empty image from the new size: show when the list
                // is empty, hide otherwise.
                showEmptyView();
                hideEmptyView();
            }

            postMsgToCountTime();
        }
    };

    private void initData() {
        SmallRoomPlayModel.sendQueryNightTeaseModeReq(TQueryType.EQueryTypeFinderPageMask,
                mSendQueryNightTeaseModeReqCallback);
        SmallRoomPlayModel.sendEnterNightTeaseZoneReq(mSendEnterNightTeaseZoneReqCallback);
    }

    /**
     * Ends a removal phase: clears the flag on the activity and adapter, then drops every
     * animated-out message from the backing list in one step and refreshes once.
     */
    private Runnable mNotifyListRunnable = new Runnable() {

        @Override
        public void run() {
            mIsRemoving = false;
            mNightTeaseListAdapter.isRemoving(mIsRemoving);
            if (mNightTeaseMsgList != null && mRemovedNightTeaseMsgList != null) {
                mNightTeaseMsgList.removeAll(mRemovedNightTeaseMsgList);
                mNightTeaseListAdapter.notifyDataSetChanged();
                mRemovedNightTeaseMsgList.clear();
            }
        }
    };

    /**
     * Countdown tick: each message loses TIME_COUNT_SECOND seconds, expired ones are swept out,
     * and the tick reschedules itself. For example, remainTime 12 becomes 7, then 2, then -3, and
     * is removed on the third tick, about 15 seconds later.
     */
    private Runnable mRemainTimeDecreaseCouter = new Runnable() {

        @Override
        public void run() {
            if (mNightTeaseMsgList != null) {
                SNightTeaseMsg nightTeaseMsg = null;
                for (int j = 0, size = mNightTeaseMsgList.size(); j < size; j++) {
                    nightTeaseMsg = mNightTeaseMsgList.get(j);
                    if (nightTeaseMsg != null) {
                        nightTeaseMsg.remainTime -= TIME_COUNT_SECOND;
                    }
                }

                clearInvalidNightTeaseMsg();
                // Skips the refresh if the sweep started a removal animation, because
                // mNotifyListRunnable will refresh when it finishes.
                if (!mIsRemoving) {
                    mNightTeaseListAdapter.notifyDataSetChanged();
                }

                postMsgToCountTime();
            }
        }
    };

    private void postMsgToCountTime() {
        // Removing first keeps at most one pending tick, since this is called from onResume, from
        // the enter-zone response and from the tick itself.
        mHandler.removeCallbacks(mRemainTimeDecreaseCouter);
        mHandler.postDelayed(mRemainTimeDecreaseCouter, TIME_COUNT_SECOND * 1000);
    }

    private void initView() {
        mNightTeaseMsgList = new ArrayList<SNightTeaseMsg>();
        mNewMsg_Tv = (TextView) findViewById(R.id.tempter_list_new_msg);
        mListView = (ListView) findViewById(R.id.tempter_list_listview);

        mNightTeaseListAdapter = new NightTeaseListAdapter(this, mNightTeaseMsgList, R.layout.ww_item_tempter_list);
        mListView.setAdapter(mNightTeaseListAdapter);
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against positions outside the adapter, such as header or footer rows.
                if (position >= 0 && position < mNightTeaseListAdapter.getCount()) {
                    final SNightTeaseMsg nightTeasemsg = mNightTeaseListAdapter.getItem(position);
                    if (nightTeasemsg != null) {
                        MessageBox.showOkCancelMessageBox(NightTeaseListActivity.this, R.string.ww_topic_report,
                                new VLResHandler() {

                                    @Override
                                    protected void handler(boolean positive) {
                                        if (positive) {
                                            // Only the latest report request keeps a live
                                            // callback; an earlier one still in flight is
                                            // unregistered before the new one is created.
                                            SmallRoomPlayModel.removeCallback(mSendNightTeaseReportReqCallback);
                                            mSendNightTeaseReportReqCallback = new SendNightTeaseReportReqCallback() {

                                                @Override
                                                public void sendNightTeaseReportReq(TRoomResultType res) {
                                                    SmallRoomPlayModel.removeCallback(this);
                                                    if (res == TRoomResultType.kRoomResultTypeOk) {
                                                        List<Long> ids = new ArrayList<Long>();
                                                        ids.add(Long.valueOf(nightTeasemsg.msgId));
                                                        // On success the reported message is removed through
                                                        // the same animated path used for server removals,
                                                        // and the room model records its id.
                                                        removeNightTeaseListItem(ids);
                                                        mRoomModel.addNightTeaseMsgReport(nightTeasemsg.msgId);
                                                        Toast.makeText(NightTeaseListActivity.this, R.string.ww_engagement_report_success,
                                                                Toast.LENGTH_LONG).show();
                                                    } else {
                                                        Toast.makeText(NightTeaseListActivity.this, R.string.ww_engagement_report_failure,
                                                                Toast.LENGTH_LONG).show();
                                                    }
                                                }
                                            };

                                            SmallRoomPlayModel.sendNightTeaseReportReq(nightTeasemsg.msgId,
                                                    mSendNightTeaseReportReqCallback);
                                        }
                                    }
                                });
                    }
                }

                // Returning false leaves the long click unconsumed.
                return false;
            }
        });

        mEmptyDataView = (ImageView) findViewById(R.id.activity_tempter_list_empty_data);
    }

    private void initEvent() {
        mNewMsg_Tv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                resetNewMsgState();
                scrollToTop();
            }
        });

        findViewById(R.id.rl_left).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.rl_right).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                WebActivity.navigateFrom(NightTeaseListActivity.this, URL_PLAY_RULE_INTRODUCE);
            }
        });
        mListView.setOnScrollListener(this);
    }

    private void showEmptyView() {
        if (mNightTeaseMsgList == null || mNightTeaseMsgList.size() == 0) {
            mEmptyDataView.setVisibility(View.VISIBLE);
        }
    }

    private void hideEmptyView() {
        if (mNightTeaseMsgList != null && mNightTeaseMsgList.size() != 0) {
            mEmptyDataView.setVisibility(View.GONE);
        }
    }

    /**
     * Removes a single message by id. A visible row is animated out and its removal deferred; an
     * off-screen message is removed at once unless a removal phase is already running, in which
     * case it joins the deferred batch so list positions do not shift under the animating rows.
     */
    private void removeNightTeaseListItem(long msgId) {
        if (mListView == null) {
            return;
        }

        int position = findNightTeaseDataPosition(msgId);
        if (position != -1) {
            final SNightTeaseMsg nightTeaseMsg = mNightTeaseMsgList.get(position);
            if (mRemovedNightTeaseMsgList == null) {
                mRemovedNightTeaseMsgList = new ArrayList<SNightTeaseMsg>();
            }

            if (isPositionVisival(position)) {
                // Converts the adapter position into a child index, because ListView children
                // cover only the visible rows.
                int visibilePosition = position - mListView.getFirstVisiblePosition();
                final View item = mListView.getChildAt(visibilePosition);
                if (item != null) {
                    playRemoveItemAnimation(nightTeaseMsg, item);
                    // Each new removal cancels and reposts the deferred runnable, so several
                    // removals close together are applied together 320 ms after the last one.
                    mHandler.removeCallbacks(mNotifyListRunnable);
                    mRemovedNightTeaseMsgList.add(nightTeaseMsg);
                    mIsRemoving = true;
                    mNightTeaseListAdapter.isRemoving(mIsRemoving);
                    mHandler.postDelayed(mNotifyListRunnable, ANIMATION_DURATION_MILLIS + 20);
                }
            } else {
                if (mIsRemoving) {
                    mHandler.removeCallbacks(mNotifyListRunnable);
                    mRemovedNightTeaseMsgList.add(nightTeaseMsg);
                    mHandler.postDelayed(mNotifyListRunnable, ANIMATION_DURATION_MILLIS + 20);
                } else {
                    mNightTeaseMsgList.remove(nightTeaseMsg);
                    mNightTeaseListAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Walks the ids from the end and also stops audio playback if the removed id is the message
     * currently playing in the adapter.
     */
    private void removeNightTeaseListItem(final List<Long> msgIds) {
        if (msgIds != null) {
            for (int j = msgIds.size() - 1; j >= 0; j--) {
                removeNightTeaseListItem(msgIds.get(j).longValue());
                if (mNightTeaseListAdapter.getCurrentAudioMsgId() == msgIds.get(j).longValue()) {
                    mNightTeaseListAdapter.closeCurrentAudio();
                }
            }

            // Shows the empty image if the removals left the list empty; it is never hidden here.
            showEmptyView();
        }
    }

    /**
     * Slides the row out; fillAfter is false, so when the animation ends the row is collapsed to a
     * height of 1 pixel to stay out of sight until the deferred removal refreshes the list.
     */
    private void playRemoveItemAnimation(SNightTeaseMsg nightTeaseMsg, final View convertView) {
        Animation animation = AnimationUtils.loadAnimation(NightTeaseListActivity.this, R.anim.ww_misc_translate_out_left);
        animation.setDuration(ANIMATION_DURATION_MILLIS);
        animation.setFillAfter(false);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                convertView.getLayoutParams().height = 1;
                convertView.requestLayout();
            }
        });

        convertView.startAnimation(animation);
    }

    private void scrollToTop() {
        if (mListView != null) {
            mListView.smoothScrollToPosition(0);
        }
    }

    /**
     * Inserts one message and refreshes. If the user is scrolled away from the top, the banner
     * count increases instead of animating; at the top the banner is cleared and the first visible
     * row slides in.
     */
    private void insertNightTeaseListItem(int pos, SNightTeaseMsg nightTeaseMsg) {
        if (mNightTeaseMsgList != null && nightTeaseMsg != null) {
            mNightTeaseMsgList.add(pos, nightTeaseMsg);
            mNightTeaseListAdapter.notifyDataSetChanged();
            if (mListView.getFirstVisiblePosition() != 0) {
                initNewDataNotify();
                return;
            } else {
                resetNewMsgState();
                playItemInsertAnimation(mListView.getChildAt(0));
            }
        }
    }

    /**
     * Inserting at the same position while walking backwards keeps the batch's order: added [A, B,
     * C] at 0 goes in as C, then B, then A, leaving A, B, C at the top.
     */
    private void insertNightTeaseListItem(int pos, List<SNightTeaseMsg> transpceMsgList) {
        if (transpceMsgList != null) {
            for (int j = transpceMsgList.size() - 1; j >= 0; j--) {
                insertNightTeaseListItem(pos, transpceMsgList.get(j));
            }
            hideEmptyView();
        }
    }

    /**
     * Applies each replacement by id, then refreshes once for the whole batch unless a removal
     * animation is pending.
     */
    private void updateNightTeaseList(List<SNightTeaseMsg> updatedNightTeaseMsg) {
        if (updatedNightTeaseMsg != null) {
            for (int j = updatedNightTeaseMsg.size() - 1; j >= 0; j--) {
                updateNightTeaseList(updatedNightTeaseMsg.get(j));
            }
            if (!mIsRemoving) {
                mNightTeaseListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Replaces the stored entry with the new object; ids not in the list are ignored rather than
     * added.
     */
    private void updateNightTeaseList(SNightTeaseMsg updatedNightTeaseMsg) {
        if (updatedNightTeaseMsg != null) {
            int position = findNightTeaseDataPosition(updatedNightTeaseMsg.msgId);
            if (position != TEMPER_DATA_NOT_FOUND) {
                mNightTeaseMsgList.set(position, updatedNightTeaseMsg);
            }
        }
    }

    /**
     * Collects ids first and removes afterwards so the list is not modified during the scan;
     * removal goes through the animated path, so visible expired rows slide out.
     */
    private void clearInvalidNightTeaseMsg() {
        if (mNightTeaseMsgList != null) {
            SNightTeaseMsg nightTeaseMsgTemp = null;
            List<Long> invalidNightTeaseMsg = new ArrayList<Long>();
            for (int j = 0, size = mNightTeaseMsgList.size(); j < size; j++) {
                nightTeaseMsgTemp = mNightTeaseMsgList.get(j);
                // A message is invalid when clicked more than MAX_NIGHT_TEASE_MSG_CLICK_COUNT
                // times or when its remaining time has reached zero or less.
                if (nightTeaseMsgTemp.clickedCount > MAX_NIGHT_TEASE_MSG_CLICK_COUNT
                        || nightTeaseMsgTemp.remainTime <= 0) {
                    invalidNightTeaseMsg.add(nightTeaseMsgTemp.msgId);
                }
            }
            removeNightTeaseListItem(invalidNightTeaseMsg);
        }
    }

    /**
     * fillAfter keeps the row at the animation's end position; a null view, such as when no row is
     * laid out, is skipped.
     */
    private void playItemInsertAnimation(View view) {
        if (view != null) {
            Animation animation = AnimationUtils.loadAnimation(
                    NightTeaseListActivity.this, R.anim.ww_misc_translate_in_right);
            animation.setFillAfter(true);
            view.startAnimation(animation);
        }
    }

    /**
     * Linear scan returning the index of the first entry with the given id, or
     * TEMPER_DATA_NOT_FOUND (-1) when there is none or the list is null.
     */
    private int findNightTeaseDataPosition(long msgId) {
        if (mNightTeaseMsgList != null) {
            for (int j = 0, size = mNightTeaseMsgList.size(); j < size; j++) {
                if (mNightTeaseMsgList.get(j).msgId == msgId) {
                    return j;
                }
            }

            return TEMPER_DATA_NOT_FOUND;
        }

        return TEMPER_DATA_NOT_FOUND;
    }

    /**
     * Both bounds are inclusive, so the first and last partly visible rows count as visible.
     */
    private boolean isPositionVisival(int position) {
        return mListView != null && (position >= mListView.getFirstVisiblePosition()
                && position <= mListView.getLastVisiblePosition());
    }

    private void initNewDataNotify() {
        mNightTeaseMsgNewCount += 1;
        mNewMsg_Tv.setVisibility(View.VISIBLE);
        // The count is passed as a string into the resource's format pattern.
        String format = String.format(getString(R.string.ww_night_tempter_list_new_msg), String.valueOf(mNightTeaseMsgNewCount));
        mNewMsg_Tv.setText(format);
    }

    private void resetNewMsgState() {
        mNewMsg_Tv.setVisibility(View.GONE);
        mNightTeaseMsgNewCount = 0;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Reaching the top means the user has seen the new messages, so the banner and its count
        // are reset.
        if (firstVisibleItem == 0) {
            resetNewMsgState();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears every pending tick and deferred removal and releases the adapter, then restores
        // the microphone and speaker state muted in onResume.
        destoryAndRelease();
        mCommonModel.restoreMicSpakerState();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void destoryAndRelease() {
        // Passing null removes all callbacks and messages on this handler, including both the
        // countdown and mNotifyListRunnable.
        mHandler.removeCallbacksAndMessages(null);
        mNightTeaseListAdapter.destroy();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Besides releasing resources, unregisters all pending one-shot callbacks so none fires
        // after destruction, and tells the server the user left the zone.
        destoryAndRelease();
        SmallRoomPlayModel.removeCallback(mSendQueryNightTeaseModeReqCallback);
        SmallRoomPlayModel.removeCallback(mSendEnterNightTeaseZoneReqCallback);
        SmallRoomPlayModel.removeCallback(mSendNightTeaseReportReqCallback);
        getModel(RoomModel.class).sendLeaveNightTeaseZoneReq();
    }

    /**
     * Order matters: new messages are inserted at the top first, then removals and replacements
     * are applied by id, then expired entries are swept, and a single refresh follows unless a
     * removal animation is pending.
     */
    @Override
    public void onNightTeaseUpdateNotification(SNightTeaseUpdateInfo nightTeaseUpdateInfo) {
        if (nightTeaseUpdateInfo != null) {
            insertNightTeaseListItem(0, nightTeaseUpdateInfo.added);
            removeNightTeaseListItem(nightTeaseUpdateInfo.removedIds);
            updateNightTeaseList(nightTeaseUpdateInfo.updated);
            clearInvalidNightTeaseMsg();
            if (!mIsRemoving) {
                mNightTeaseListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onUserBaseInfoFetchedNotification(SPersonBaseInfo personBaseInfo) {
        // Redraws the rows when user info arrives, except during a removal animation.
        if (personBaseInfo != null) {
            if (!mIsRemoving) {
                mNightTeaseListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onKickedByOtherClientNotification(int code, String msg) {
        // Stops the timers, drops the pending query callbacks, leaves the zone and releases the
        // adapter, but does not finish the activity.
        mHandler.removeCallbacksAndMessages(null);
        SmallRoomPlayModel.removeCallback(mSendQueryNightTeaseModeReqCallback);
        SmallRoomPlayModel.removeCallback(mSendEnterNightTeaseZoneReqCallback);
        getModel(RoomModel.class).sendLeaveNightTeaseZoneReq();
        mNightTeaseListAdapter.destroy();
    }
}
