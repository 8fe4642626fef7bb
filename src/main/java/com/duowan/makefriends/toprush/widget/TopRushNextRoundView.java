/*
 * A layout that shows the time and money amount of the next session after show is called and a
 * valid response arrives. show sets isShow and sends a request through the game logic service. The
 * response arrives in sendTopRushGetNextSessionReq, which this view receives as a
 * NotificationCenter observer only while it is attached to a window. A missing, zero-money or past
 * session hides the view.
 */
package com.duowan.makefriends.toprush.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ServerTime;
import com.duowan.makefriends.core.CoreContext;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.toprush.ITopRushCallback;
import com.duowan.makefriends.toprush.ITopRushGameLogic;
import com.yy.androidlib.util.notification.NotificationCenter;

import nativemap.java.Types;

public class TopRushNextRoundView extends RelativeLayout implements ITopRushCallback.TopRushGetNextSessionCallBack {

    private static final String TAG = "TopRushNextRoundView";
    private TextView timeTextView;
    private TextView moneyTextView;
    /**
     * Starts false and is set only by show and never reset, so once shown, every later valid
     * response keeps updating the view.
     */
    private boolean isShow = false;
    public TopRushNextRoundView(Context context) {
        super(context);
        init();
    }

    public TopRushNextRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopRushNextRoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ww_top_rush_next_round_view, this, true);
        timeTextView = (TextView) findViewById(R.id.top_rush_next_time);
        moneyTextView = (TextView) findViewById(R.id.top_rush_next_money);
    }


    public void show() {
        isShow = true;
        CoreContext.getService(ITopRushGameLogic.class).sendTopRushGetNextSessionReq();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The observer is registered on attach and removed on detach, so a response that arrives
        // while the view is detached is not received.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void sendTopRushGetNextSessionReq(Types.TRoomResultType resultType, Types.TopRushGetNextSessionRes topRushGetNextSessionRes) {
        // nextTime is scaled to milliseconds to compare with server time; multiplying by 1000L
        // keeps the arithmetic in long. Example: nextTime 100 gives 100000, and if that is not
        // after the server's current time the view hides.
        if (topRushGetNextSessionRes == null || topRushGetNextSessionRes.nextMoney <= 0 || (topRushGetNextSessionRes.nextTime * 1000L) <= ServerTime.instance.getDate()) {
            // Hiding happens even if show was never called; becoming visible and filling the text
            // both require isShow.
            setVisibility(GONE);
        } else {
            if (isShow) {
                setVisibility(VISIBLE);
                timeTextView.setText(TimeUtil.getTopRushTime(topRushGetNextSessionRes.nextTime * 1000L));
                moneyTextView.setText(Util.getDotNumber(topRushGetNextSessionRes.nextMoney));
            }
        }
    }
}
