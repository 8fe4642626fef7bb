/*
 * Shows a ban notice with the user's id and, depending on a single time value, either a live
 * countdown of the remaining ban, a permanent-ban label, or no time line at all. The constructor
 * inflates every view, so setTimeInMills can run before the dialog is shown. That call classifies
 * the ban through initBanType and renders it through initTimeCount, which for a timed ban posts
 * mBanTimeRunnable on mHandler. The runnable lowers mTimeInMills and calls initTimeCount again, so
 * the two re-post each other until the time runs out or the dialog is dismissed or detached. The
 * id text comes from onGetYYId after onCreate asks PersonModel for it, with fallbacks in getYyId.
 */
package com.duowan.makefriends.prelogin.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.callback.PersonCallBack;
import com.duowan.makefriends.scheduler.SafeDispatchHandler;
import com.duowan.makefriends.vl.VLApplication;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

public class BanTipsDialog extends SafeDialog implements DialogInterface.OnDismissListener, PersonCallBack.GetYYIdCallback {
    /**
     * Exact value setTimeInMills must receive for a permanent ban; initBanType matches it by
     * equality and shows the forever label instead of a countdown.
     */
    public static final long BAN_FOREVER_TIME = 4294967295L;
    private static final int BAN_TYPE_TIME_FOREVER = 2;
    private static final int BAN_TYPE_TIME_LIMIT = 1;
    private static final int BAN_TYPE_WITHOUT_TIME = 3;
    /**
     * Value of setTimeInMills that hides the time line entirely; it equals the -1 default of
     * mTimeInMills.
     */
    public static final long BAN_WITHOUT_TIME = -1;
    private static final long DAY_MILLIS = 86400000L;
    private static final long HOUR_MILLIS = 3600000L;
    private static final long MINUTE_MILLIS = 60000;
    private static final int ONE_MINITU = 60000;
    private Runnable mBanTimeRunnable;
    private TextView mBanTips;
    private Handler mHandler = new SafeDispatchHandler(Looper.getMainLooper());
    private View mRootView;
    private TextView mTimeTv;
    private long myUid;
    /**
     * Remaining ban time in milliseconds; the runnable lowers it on each tick and initTimeCount
     * renders it.
     */
    private long mTimeInMills = -1;
    /**
     * Part of the remaining time below one minute; the first tick waits only this long, so later
     * ticks fall on whole minutes and this stays 0 from then on.
     */
    private long mModMinuteTime = 0;
    /**
     * Holds a BAN_TYPE_ constant and is set only by initBanType; the 0 default reaches
     * initTimeCount's default branch and hides the time.
     */
    private int mBanType = 0;

    public BanTipsDialog(Context context) {
        this(context, R.style.ww_style_ban_tips_dialog);
    }

    public BanTipsDialog(Context context, int theme) {
        super(context, theme);
        initDialog();
    }

    private void initDialog() {
        // The uid is captured once, here; onGetYYId ignores results for any other uid, and getYyId
        // falls back to it.
        myUid = NativeMapModel.myUid();
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.ww_prelogin_ban_tips_dialog, null, false);
        mTimeTv = (TextView) mRootView.findViewById(R.id.ban_tips_dialog_time);
        mBanTips = (TextView) mRootView.findViewById(R.id.ban_tips_dialog_warn);
        mRootView.findViewById(R.id.ban_tips_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mRootView.findViewById(R.id.ban_tips_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setOnDismissListener(this);
        // Each tick first removes the leftover partial minute, then whole minutes, and re-renders;
        // the next tick exists only because initTimeCount posts it again.
        mBanTimeRunnable = new Runnable() {
            @Override
            public void run() {
                if (mModMinuteTime != 0) {
                    mTimeInMills -= mModMinuteTime;
                } else {
                    mTimeInMills -= MINUTE_MILLIS;
                }
                initTimeCount();
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mRootView);
        // Requests the user's YY id; the answer is handled in onGetYYId, which fills the warning
        // text.
        VLApplication.instance().getModel(PersonModel.class).sendMyYYId();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Stops the countdown so no tick runs against a dismissed dialog.
        mHandler.removeCallbacks(mBanTimeRunnable);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The pending tick is removed on detach as well, so the countdown stops whichever of the
        // two events comes first.
        mHandler.removeCallbacks(mBanTimeRunnable);
    }

    public void setTimeVisival(boolean visibale) {
        if (mTimeTv != null) {
            mTimeTv.setVisibility( visibale ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Example: 90,500 ms leaves a 30,500 ms remainder, which becomes the delay of the first tick.
     */
    public void setTimeInMills(long mTimeInMills) {
        this.mTimeInMills = mTimeInMills;
        // 获取小于60秒的时间则保留避免退出后丢弃了，倒计时大于60秒的则走60秒的逻辑。
        mModMinuteTime = mTimeInMills % MINUTE_MILLIS;
        initBanType();
        initTimeCount();
    }

    /**
     * Renders mTimeInMills according to mBanType; only the timed branch schedules another tick, so
     * the forever and untimed cases draw once and stop.
     */
    private void initTimeCount() {
        StringBuilder count = new StringBuilder();
        switch (mBanType) {
            case BAN_TYPE_TIME_LIMIT:
                setTimeVisival(true);
                // Zero or negative time, including any negative value other than -1 that reaches
                // this branch, ends the display by dismissing.
                if (mTimeInMills <= 0) {
                    banTimeOut();
                    break;
                }

                // Example: 90,061,000 ms is 1 day, rest 3,661,000 is 1 hour, rest 61,000 is 1
                // minute plus 1,000 ms, so the text reads 1天1小时2分钟.
                long day = mTimeInMills / DAY_MILLIS;
                long rest = mTimeInMills % DAY_MILLIS;
                long hour = rest / HOUR_MILLIS;
                rest = rest % HOUR_MILLIS;
                long minute = rest / MINUTE_MILLIS;
                mModMinuteTime = rest % MINUTE_MILLIS;
                // a started minute is shown as a whole one
                long second = 0;
                if(mModMinuteTime == 0) {
                    second = 0;
                } else {
                    second = 1;
                }
                minute += second;
                count.append((day == 0 ? "": day + "天"))
                        .append((hour == 0? "":  hour + "小时"))
                        .append((minute == 0? "":  minute + "分钟"));
                mTimeTv.setText(count.toString());
                if (mTimeInMills > 0) {
                    // For 90,500 ms the first wait is 30,500 ms; the runnable then leaves 60,000,
                    // the next render shows 1分钟 and waits a full minute, and the tick after that
                    // reaches 0 and dismisses.
                    mHandler.postDelayed(mBanTimeRunnable, mModMinuteTime != 0 ? mModMinuteTime : ONE_MINITU);
                } else {
                    mHandler.postDelayed(mBanTimeRunnable, 100);
                }
                break;

            case  BAN_TYPE_TIME_FOREVER:
                setTimeVisival(true);
                mTimeTv.setText(getContext().getResources().getString(R.string.prelogin_block_forever));
                break;

            case BAN_TYPE_WITHOUT_TIME:
                setTimeVisival(false);
                break;
            default:
                setTimeVisival(false);
                break;
        }
    }

    private void initBanType() {
        // Only -1 and the forever value are special; every other value, negatives included, counts
        // as a timed ban.
        if (mTimeInMills == BAN_WITHOUT_TIME) {
            mBanType = BAN_TYPE_WITHOUT_TIME;
        } else if (mTimeInMills == BAN_FOREVER_TIME) {
            mBanType = BAN_TYPE_TIME_FOREVER;
        } else {
            mBanType = BAN_TYPE_TIME_LIMIT;
        }
    }

    private void cancelShowTime() {
        setTimeVisival(false);
        mHandler.removeCallbacks(mBanTimeRunnable);
    }

    public void banTimeOut(){
        // Dismissing also runs onDismiss, which removes the tick; the removal here repeats it.
        dismiss();
        mHandler.removeCallbacks(mBanTimeRunnable);
    }

    private long getYyId() {
        PersonModel model = MakeFriendsApplication.instance().getModel(PersonModel.class);
        // A missing model is treated like an unknown id, and 0 in both cases falls back to the uid
        // captured in initDialog.
        long yyid = (model != null ? model.getMyYYId() : 0);
        return yyid == 0 ? myUid : yyid;
    }

    public void setId(long yyId) {
        if (mBanTips != null) {
            // A 0 id from the callback is replaced by the cached YY id or the uid, so the text
            // always shows a number.
            long uid = yyId == 0 ? getYyId() : yyId;
            mBanTips.setText(String.format(getContext().getResources().getString(R.string.ww_ban_tips_ps), uid));
        }
    }

    @Override
    public void onGetYYId(Types.SUserYYId info) {
        // Results for other users are dropped, since the callback can report any uid.
        if (info != null && info.uid == myUid) {
            setId(info.yyid);
        }
    }
}
