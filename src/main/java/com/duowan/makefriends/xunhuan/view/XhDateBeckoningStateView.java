/*
 * Shows the two-step progress of a room action of type 2, with a countdown on the current step
 * that updates every second. The view subscribes to room template callbacks when built and reads
 * the current action info at once. Every callback and that first read go through updateActionInfo,
 * which redraws the steps and starts a countdown. The countdown is a chain of delayed messages on
 * a main-looper Handler: each message redraws the step text and posts the next one a second later
 * with one second less. Detaching unsubscribes and drops pending messages.
 */
package com.duowan.makefriends.xunhuan.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.common.provider.xunhuan.api.IRoomTemplateData;
import com.duowan.makefriends.common.provider.xunhuan.callback.IXhRoomTemplateCallback;
import com.duowan.makefriends.common.provider.xunhuan.data.RoomActionInfo;
import com.duowan.makefriends.common.provider.xunhuan.data.RoomActionStatus;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.ServerTime;
import com.duowan.makefriends.xunhuan.R;

import org.jetbrains.annotations.NotNull;

public class XhDateBeckoningStateView extends RelativeLayout implements IXhRoomTemplateCallback.IRoomActionInfoCallback {
    private TextView step1Text;
    private View middleLine;
    private TextView step2Text;
    /**
     * Handles one tick: msg.obj holds the status and arg1 the seconds left. Only the text of the
     * step matching the status is rewritten, so backgrounds and colors set by updateActionInfo
     * stay.
     */
    private Handler refreshHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case REFRESH_TIME: {
                    RoomActionStatus roomActionStatus = (RoomActionStatus)msg.obj;
                    int remainingSeconds = msg.arg1;
                    switch (roomActionStatus) {
                        case ActionStatusStart: {
                            String timeFormat = formatTime(remainingSeconds);
                            step1Text.setText(getResources().getString(R.string.xh_room_engagement_select) + timeFormat);
                            // Each tick schedules the next with one second less; at arg1 = 1 the
                            // text shows 0:01 and scheduleRefresh with 0 posts nothing, ending the
                            // chain.
                            scheduleRefresh(roomActionStatus, remainingSeconds - 1);
                            break;
                        }

                        case ActionStatusPublic: {
                            String timeFormat = formatTime(remainingSeconds);
                            step2Text.setText(getResources().getString(R.string.xh_room_engagement_public_love) + timeFormat);
                            scheduleRefresh(roomActionStatus, remainingSeconds -1);
                            break;
                        }
                    }
                    break;
                }
            }
        }
    };

    /**
     * Shared message code for every tick, so one removeMessages call cancels the whole chain.
     */
    private final static int REFRESH_TIME = 16;

    public XhDateBeckoningStateView(Context context) {
        super(context);

        init(context);
    }

    public XhDateBeckoningStateView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public XhDateBeckoningStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);

    }

    /**
     * Minutes, a colon and seconds padded to two digits; 125 gives "2:05" and 605 gives "10:05",
     * with no cap on minutes.
     */
    private static String formatTime(long second) {
        long sec =  second % 60;

        return "" + second/60 + ":" + (sec > 9 ? sec : ("0" + sec));
    }

    private void init(Context context) {
        // Registers for the action info callbacks; onDetachedFromWindow holds the matching
        // unsubscribe.
        Transfer.subscribe(this);

        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.xh_date_beckoning_state_layout, this, true);

        step1Text = (TextView)root.findViewById(R.id.step_1);
        middleLine = root.findViewById(R.id.middle_line);
        step2Text = (TextView)root.findViewById(R.id.step_2);

        // Draws the current state right away instead of waiting for the next callback.
        updateActionInfo(Transfer.getImpl(IRoomTemplateData.class).getCurrentRoomActionInfo());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        Transfer.unsubscribe(this);

        // Drops queued ticks so the Handler stops updating this view after it is detached.
        refreshHandler.removeMessages(REFRESH_TIME);
    }

    @Override
    public void onGetRoomActionInfo(@NotNull RoomActionInfo roomActionInfo) {
        this.updateActionInfo(roomActionInfo);
    }

    @Override
    public void onSetActionInfo(@NotNull RoomActionInfo roomActionInfo) {
        this.updateActionInfo(roomActionInfo);
    }

    @Override
    public void onActionInfoChangeBroadcast(@NotNull RoomActionInfo roomActionInfo) {
        this.updateActionInfo(roomActionInfo);
    }

    private void updateActionInfo(RoomActionInfo roomActionInfo) {
        SLog.info("XhDateBeckoningStateView", "onActionInfo: " + roomActionInfo);

        // Pending ticks are removed first, so a new info never runs beside an older countdown, and
        // null info, other action types and the not-started state all stop the countdown.
        refreshHandler.removeMessages(REFRESH_TIME);

        if (roomActionInfo == null) {
            return;
        }

        // Only action type 2 is drawn; other types leave the view as it was last drawn.
        if (roomActionInfo.getActionType() != 2) {
            return;
        }

        switch (roomActionInfo.getActionStatus()) {
            case ActionStatusStart:
                middleLine.setVisibility(View.VISIBLE);

                step1Text.setBackgroundResource(R.drawable.xh_room_engagement_current_step);
                String timeFormat = formatTime(getRemainingSeconds(roomActionInfo));
                step1Text.setText(getResources().getString(R.string.xh_room_engagement_select) + timeFormat);
                step1Text.setTextColor(getResources().getColor(R.color.fw_white));

                step2Text.setBackgroundResource(R.drawable.xh_room_engagement_step);
                step2Text.setTextColor(getResources().getColor(R.color.fw_white50));
                step2Text.setText(R.string.xh_room_engagement_public_love);
                step2Text.setVisibility(View.VISIBLE);

                // The remaining seconds are cast to int to fit the message's arg1.
                scheduleRefresh(roomActionInfo.getActionStatus(), (int)getRemainingSeconds(roomActionInfo));
                break;
            case ActionStatusPublic:
                middleLine.setVisibility(View.VISIBLE);

                step1Text.setBackgroundResource(R.drawable.xh_room_engagement_step);
                step1Text.setText(R.string.xh_room_engagement_select);
                step1Text.setTextColor(getResources().getColor(R.color.xh_room_engagement_text_color));

                step2Text.setBackgroundResource(R.drawable.xh_room_engagement_current_step);
                String timeFormat2 = formatTime(getRemainingSeconds(roomActionInfo));
                step2Text.setText(getResources().getString(R.string.xh_room_engagement_public_love) + timeFormat2);
                step2Text.setTextColor(getResources().getColor(R.color.fw_white));
                step2Text.setVisibility(View.VISIBLE);

                scheduleRefresh(roomActionInfo.getActionStatus(), (int)getRemainingSeconds(roomActionInfo));
                break;
            // Only the first step stays visible, with the not-started text; no countdown is
            // scheduled.
            case ActionStatusNotStartOrEnd:
                middleLine.setVisibility(View.GONE);
                step2Text.setVisibility(View.GONE);

                step1Text.setText(R.string.xh_room_engagement_not_start);
                step1Text.setTextColor(getResources().getColor(R.color.fw_white50));
                step1Text.setBackgroundResource(R.drawable.xh_room_engagement_step);
                break;
        }
    }

    private long getRemainingSeconds(RoomActionInfo roomActionInfo) {
        // The end time is compared with server time divided by 1000; for an end time of 1000 and a
        // server time of 940500 this gives 1000 - 940 = 60 seconds. An end time already passed
        // gives zero or less, which scheduleRefresh ignores.
        long lastSeconds = roomActionInfo.getEndTime() - ServerTime.instance.getServerTime() / 1000L;

        return lastSeconds;
    }

    private void scheduleRefresh(RoomActionStatus roomActionStatus, int remainingSeconds) {
        SLog.info("XhDateBeckoningStateView", "postRefreshTime: " + roomActionStatus + ", " + remainingSeconds);

        // Only a positive count posts a tick, one second later; zero or negative ends the chain
        // here.
        if (remainingSeconds > 0) {
            refreshHandler.sendMessageDelayed(refreshHandler.obtainMessage(REFRESH_TIME, remainingSeconds, 0, roomActionStatus), 1000L);
        }
    }
}
