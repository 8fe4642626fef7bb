/*
 * Shows a PK game invite as an inflated layout holding the game image, a name label, a filter
 * image and a countdown label. startCount shows the seconds left and posts a runnable on a
 * main-looper handler that ticks once a second, updating the label. When the count reaches zero,
 * it hides the label and fires the registered IPKInviteTimeOutCallback. resetCount and detaching
 * from the window both cancel the pending tick. setEnable loads the image and switches the name
 * label between its enabled and disabled styling.
 */
package com.duowan.makefriends.msg.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.scheduler.SafeDispatchHandler;
import com.yy.mobile.util.log.LogFacade;

import java.util.Locale;

public class PKGameViewImage extends RelativeLayout {

    /**
     * Implemented by the owner to react when the countdown reaches zero; it is invoked from the
     * tick runnable on the main thread.
     */
    public interface IPKInviteTimeOutCallback {
        void onPKInviteTimeOut();
    }

    private static final String TAG = "PKGameViewImage";

    private Context mContext;
    private ImageView mPKGameImg;
    private TextView mGameName;
    private TextView mTimeCounter;
    private ImageView mPKGameImgFilter;
    private long mTimeLeft = 30;
    private boolean mTimeOut = false;
    /**
     * Built on the main looper, so the tick runnable and the timeout callback run on the UI
     * thread, where the labels may be changed.
     */
    private Handler mHandler = new SafeDispatchHandler(Looper.getMainLooper());
    private IPKInviteTimeOutCallback mPKInviteTimeOutCallback;

    /**
     * Runs once per countdown, after the last tick; with no callback registered it only hides the
     * counter label.
     */
    private void pkInviteTimeOut() {
        mTimeCounter.setVisibility(GONE);
        if (mPKInviteTimeOutCallback != null) {
            mPKInviteTimeOutCallback.onPKInviteTimeOut();
        }
    }

    public PKGameViewImage(Context context) {
        this(context, null);
    }
    public PKGameViewImage(Context context,  AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public PKGameViewImage(Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext  = context;
        init();
    }

    public void setIpkInviteTimeOutCallback(IPKInviteTimeOutCallback callback) {
        mPKInviteTimeOutCallback = callback;
    }

    public void removeTimeOutCallback() {
        mPKInviteTimeOutCallback = null;
    }

    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.ww_pk_im_view, this, true);
        initView();
    }

    private void initView() {
        mGameName = (TextView) findViewById(R.id.pk_view_name);
        mTimeCounter = (TextView) findViewById(R.id.pk_view_counter);
        mPKGameImg = (ImageView) findViewById(R.id.pk_view_img);
        mPKGameImgFilter = (ImageView) findViewById(R.id.pk_view_img_filter);
    }

    public void setGameNameHeight(int height) {
        if(mGameName != null) {
            // The cast expects RelativeLayout params on the name view and throws otherwise; width
            // is forced to fill the parent, so only the height is controlled by the caller.
            LayoutParams params = (LayoutParams) mGameName.getLayoutParams();
            params.height = height;
            params.width = LayoutParams.MATCH_PARENT;
            mGameName.setLayoutParams(params);
        }
    }

    public void setGameNameSize(int size) {
        if(mGameName != null) {
            // The size is taken as raw pixels, not scaled sp.
            mGameName.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public void startCount(long timeLeft) {
        // A zero or negative start value does not count down; it clears the counter instead.
        if(mTimeCounter != null && timeLeft > 0) {
            mTimeLeft = timeLeft;
            mTimeOut = false;
            mTimeCounter.setVisibility(VISIBLE);
            mTimeCounter.setText(String.format(Locale.CHINA, "%ds", timeLeft));
            // Removing any pending tick first keeps a restart from leaving two chains posted,
            // which would make the count drop twice per second.
            mHandler.removeCallbacks(mTimeCountRunnable);
            mHandler.postDelayed(mTimeCountRunnable, 1000);
        } else {
            resetCount();
        }
    }

    /**
     * One tick per second: starting from 3, the label shows 3s, then 2s after one second and 1s
     * after two; after three seconds the count hits 0 and the timeout path runs instead of
     * reposting.
     */
    private Runnable mTimeCountRunnable = new Runnable() {
        @Override
        public void run() {
            mTimeLeft --;
            if (mTimeLeft <= 0) {
                mTimeOut = true;
                pkInviteTimeOut();
            } else {
                mTimeCounter.setText(String.format("%ds", mTimeLeft));
                mHandler.postDelayed(mTimeCountRunnable, 1000);
            }
        }
    };

    public void resetCount() {
        mTimeOut = false;
        mTimeLeft = 0;
        mTimeCounter.setVisibility(GONE);
        mHandler.removeCallbacks(mTimeCountRunnable);
    }

    public void setEnable(boolean enable, String pkGameImgUrl) {
        if(mPKGameImg == null) {
            LogFacade.error(TAG, "setEnable view is null");
            return;
        }

        // The image is loaded in both states; only the name label's colour and background depend
        // on enable.
        Image.loadPKInviteImgBig(pkGameImgUrl, mPKGameImg);
        if(enable) {
            mGameName.setTextColor(getResources().getColor(R.color.ww_werewolf_main_color));
            mGameName.setBackgroundResource(R.drawable.ww_pk_game_name_bg);
        } else {
            mGameName.setTextColor(Color.parseColor("#B2FFFFFF"));
            mGameName.setBackgroundResource(R.drawable.ww_pk_game_name_bg_disable);
        }
    }

    public void hideGameName() {
        if(mGameName != null) {
            mGameName.setVisibility(GONE);
        }
    }

    public void showGameName() {
        if(mGameName != null) {
            mGameName.setVisibility(VISIBLE);
        }
    }

    public void hideGameImgFilter() {
        if (mPKGameImgFilter != null) {
            mPKGameImgFilter.setVisibility(GONE);
        }
    }

    public void showGameImgFilter() {
        if (mPKGameImgFilter != null) {
            mPKGameImgFilter.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the countdown so the runnable cannot fire the callback after the view leaves the
        // window; reattaching does not restart it.
        mHandler.removeCallbacks(mTimeCountRunnable);
    }
}
