/*
 * Resolves where a channel request should lead and navigates there, with a timeout fallback. The
 * constructor registers the task with CoreManager so onRequestChannelType can receive the reply,
 * and loads the saved channel-number intervals. The reply cancels the pending timeout, unregisters
 * the task and routes on type: a normal channel, mobile live by uid, a game voice channel, or a
 * "channel not exist" toast. It may also store a new interval string for later tasks. If the
 * timeout armed by triggerTimeoutDetect fires first, the task unregisters and, when topCid lies
 * outside every stored interval, goes to the channel directly; otherwise it shows the toast.
 */
package com.yy.mobile.ui.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.mobile.util.MainThreadHandler;
import com.yy.mobile.util.NumberParser;
import com.yy.mobile.util.TimeUtils;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreEvent;
import com.garvato.core.dispensechannel.IDispenseChannelClient;
import com.garvato.core.mobilelive.MobileLiveConstants;
import com.garvato.core.CoreManager;

import java.util.ArrayList;
import java.util.Map;

public class DispenseChannelTask {

    public static final int TYPE_DEFAULT = 0;//返回频道号
    public static final int TYPE_MOBILE = 1;//返回移动直播标记
    public static final int TYPE_GAME = 2;
    public static final int TYPE_NONE = -1;//不存在

    public static final String KEY_MOBILE_CHANNEL_INTERVAL = "mobile_channel_interval";

    private Handler mHandler = null;
    private Context mContext = null;

    private SharedPreferences pref = null;

    private String topCid;
    private String subCid;
    private String from;

    private boolean isTimeOut;

    /**
     * Read once in the constructor, so an interval string saved by onRequestChannelType only
     * affects tasks created afterwards. It holds comma-separated pairs of left and right bounds.
     */
    private String mobileInterval = "";

    public DispenseChannelTask(Handler handler, Context context, String topCid, String subCid, String from) {
        if (handler == null) {
            this.mHandler = new MainThreadHandler();
        } else {
            this.mHandler = handler;
        }
        this.mContext = context;
        pref = PreferenceManager.getDefaultSharedPreferences(context);
        // The default is a single interval made of two bounds.
        mobileInterval = pref.getString(KEY_MOBILE_CHANNEL_INTERVAL, "3080000000,3090000000");
        this.topCid = topCid;
        this.subCid = subCid;
        this.from = from;
        CoreManager.register(this);
    }

    @CoreEvent(IDispenseChannelClient.class)
    public void onRequestChannelType(String topCid, String subCid, String reTopCid, String reSubCid, int type, long uid, Map<String, String> extras) {
        Logger.info(this, "receive requestChannelType topCid:" + topCid + ",subCid:" + subCid + ",reTopCid:" + reTopCid + ",reSubCid:" + reSubCid + ",type:" + type + ",uid:" + uid);
        // Cancelling the pending timeout and unregistering first keeps the timeout fallback from
        // also navigating after this reply is handled.
        mHandler.removeCallbacks(checkRequestTimeoutTask);
        CoreManager.unregister(this);
        switch (type) {
            case TYPE_DEFAULT:
                long rbTopCid = NumberParser.parseLong(reTopCid);
                long rbSubCid = NumberParser.parseLong(reSubCid);
                NavigationUtils.toChannel(mContext, rbTopCid, rbSubCid, from);
                break;
            case TYPE_MOBILE:
                if (uid != 0) {
                    NavigationUtils.toMobileLiveWithUid(mContext, uid, "", MobileLiveConstants.DEFAULT_SOURCE);//没源先用默认的
                } else {
                    showChannelNotExistToast();
                }
                break;
            case TYPE_GAME:
                long gTopCid = NumberParser.parseLong(reTopCid);
                long gSubCid = NumberParser.parseLong(reSubCid);
                // A game result navigates only when extras carries a non-empty "shoupinId";
                // otherwise the not-exist toast is shown.
                String shouPingId = "";
                if (extras != null) {
                    shouPingId = extras.get("shoupinId");
                }
                if (!TextUtils.isEmpty(shouPingId)) {
                    NavigationUtils.toGameVoiceChannel(mContext, gTopCid, gSubCid, shouPingId, "", "");
                } else {
                    showChannelNotExistToast();
                }
                break;
            case TYPE_NONE:
                showChannelNotExistToast();
                break;
            default:
                showChannelNotExistToast();
                break;
        }
        // A non-empty "temporary_interval" extra replaces the saved interval string, using apply
        // so the write is asynchronous.
        if (extras != null) {
            String temporary_intervals = extras.get("temporary_interval");
            if (!TextUtils.isEmpty(temporary_intervals)) {
                SharedPreferences.Editor editor = pref.edit();
                editor.putString(KEY_MOBILE_CHANNEL_INTERVAL, temporary_intervals);
                editor.apply();
            }
        }
    }

    /**
     * Arms the timeout on mHandler with a delay of three TimeUtils.TIMEOUT_UNIT units; without
     * this call there is no fallback if no reply arrives.
     */
    public void triggerTimeoutDetect() {
        mHandler.postDelayed(checkRequestTimeoutTask, TimeUtils.TIMEOUT_UNIT.toMillis(3L));
    }

    private Runnable checkRequestTimeoutTask = new Runnable() {
        @Override
        public void run() {//超时，判断cid是否在默认值区间内
            CoreManager.unregister(DispenseChannelTask.this);
            isTimeOut = true;
            Logger.info(DispenseChannelTask.this, "requestChannelType timeout");
            // A topCid that is not a valid number, or one that lies inside any stored interval,
            // leads to the toast rather than navigation.
            if (NumberParser.isValidNumber(topCid)) {
                boolean isInInterval = false;
                ArrayList<Interval> intervals = parseInterval();
                long channel = NumberParser.parseLong(topCid);
                for (Interval interval : intervals) {
                    isInInterval = interval.isBetweenInterval(channel);
                    if (isInInterval) {
                        break;
                    }
                }
                if (!isInInterval) {
                    long topChannel = NumberParser.parseLong(topCid);
                    long subChannel = NumberParser.parseLong(subCid);
                    NavigationUtils.toChannel(mContext, topChannel, subChannel, from);
                } else {
                    Toast.makeText(mContext, R.string.str_channel_not_exist, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mContext, R.string.str_channel_not_exist, Toast.LENGTH_SHORT).show();
            }
        }
    };

    private Runnable showChannelNotExist = new Runnable() {
        @Override
        public void run() {
            ToastUtils.showToast(mContext, R.string.str_channel_not_exist);
        }
    };

    private void showChannelNotExistToast() {
        // Posting through mHandler runs the toast on the handler's thread, which is the main
        // thread when the constructor was given a null handler.
        mHandler.post(showChannelNotExist);
    }

    /**
     * Holds an inclusive range with its ends sorted, so "5,2" and "2,5" both give left 2 and right
     * 5.
     */
    static class Interval {
        long left;
        long right;

        public Interval(String left, String right) {
            super();
            long l = NumberParser.parseLong(left);
            long r = NumberParser.parseLong(right);
            if (l < r) {
                this.left = l;
                this.right = r;
            } else {
                this.left = r;
                this.right = l;
            }
        }

        public boolean isBetweenInterval(long channel) {
            return channel >= left && channel <= right;
        }
    }

    private ArrayList<Interval> parseInterval() {
        ArrayList<Interval> intervals = new ArrayList<>();
        try {
            String[] mobileArray = mobileInterval.split(",");
            if (mobileArray != null && mobileArray.length > 0) {
                // Elements are taken two at a time as left and right bounds, and an odd trailing
                // element is ignored. For example, "1,2,3" yields one interval from 1 to 2. An
                // exception while building is logged, and the intervals built so far are returned.
                for (int i = 0; i < mobileArray.length / 2; i++) {
                    intervals.add(new Interval(mobileArray[2 * i], mobileArray[2 * i + 1]));
                }
            }
        } catch (Exception e) {
            Logger.error(this, e);
        }
        return intervals;
    }
}
