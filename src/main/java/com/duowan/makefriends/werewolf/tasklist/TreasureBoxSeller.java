/*
 * Shows one box that costs coins, in a cell sized for a three-column row, with its coin cost under
 * the picture. A tap checks the network, the cooldown progress bar and the user's coin balance
 * before asking the user model to open the box. The circular timer starts only when that request
 * reports success. The timer's completion callback hides it again, and showCurrentProgressBar and
 * setTimerProgress let outside code drive the same timer. Long presses are forwarded to
 * MyTaskListActivity, and finger lifts notify it.
 */
package com.duowan.makefriends.werewolf.tasklist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.tasklist.taskitemholder.circleprogress.ICircleProgressListener;
import com.duowan.makefriends.werewolf.tasklist.taskitemholder.circleprogress.TimerCircleProgressBar;

import java.util.Locale;

import nativemap.java.Types;

public class TreasureBoxSeller extends FrameLayout {

    private static final String TAG = "TreasureBoxSeller";
    private ImageView imageViewBox;
    private TextView textViewCoins;
    private View progressBackground;
    private TimerCircleProgressBar progressBar;


    // （屏幕宽度 - 32）/3
    private int itemWidth;

    private int itemHeight;

    private Types.SWerewolfBoxInfo mBoxInfo;

    public TreasureBoxSeller(Context context) {
        this(context,null);
    }

    public TreasureBoxSeller(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TreasureBoxSeller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        // Each cell gets a third of the screen width left after the margin, at a 230:190 ratio.
        // For example, (1080 - 96)/3 = 328 px wide and 328/230*190 = 270 px high.
        itemWidth = (DimensionUtil.getScreenWidth(context) - context.getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_32))/3; // 32dp间隔
        itemHeight = (int) (itemWidth/230f*190);

        LayoutInflater.from(context).inflate(R.layout.ww_layout_treasurebox_seller, this);

        LayoutParams layoutParamsRoot = (LayoutParams) findViewById(R.id.ll_cost_box_root).getLayoutParams();
        if(layoutParamsRoot == null){
            layoutParamsRoot = new LayoutParams(itemWidth,itemHeight);
        }
        layoutParamsRoot.height = itemHeight;
        layoutParamsRoot.width = itemWidth;
        imageViewBox = findViewById(R.id.iv_box);
        YYImageUtils.setPublicImageButtonPressDownStyle(imageViewBox);
        progressBar = findViewById(R.id.timer_circle_progress_bar);
        progressBackground = findViewById(R.id.ll_progress);
        textViewCoins = findViewById(R.id.tv_coins);
        LayoutParams layoutParams = (LayoutParams) textViewCoins.getLayoutParams();
        // Places the coin label 25/190 of the cell height above the bottom, e.g. 35 px for a 270
        // px cell.
        layoutParams.bottomMargin = (int) (itemHeight/190f*25);
        LayoutParams layoutParamsProgressBg = (LayoutParams) progressBackground.getLayoutParams();
        // The progress overlay covers the whole cell.
        layoutParamsProgressBg.height = itemHeight;
        layoutParamsProgressBg.width = itemWidth;
        // 花费开心币点击
        imageViewBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no network the tap is dropped without feedback. A running timer means
                // cooling, and missing box data also make the tap do nothing.
                if(NetworkUtils.isNetworkAvailable(view.getContext())) {
                    if (progressBar.isRunning()) {
                        ToastUtil.show("冷却中");
                    } else {
                        if (mBoxInfo != null) {
                            // The event is reported before the balance check, so it is sent even
                            // when the user cannot afford the box.
                            WerewolfModel.instance.userModel().reportBoxEvent(mBoxInfo.boxType, false);
                            if(WerewolfModel.instance.giftModel().getWerewolfGoldCoinCount() < mBoxInfo.coinCost){
                                ToastUtil.show("开心币不足");
                            }else {
                                // The timer starts only if sendOpenBox returns true, so a refused
                                // request leaves the box tappable.
                                if(WerewolfModel.instance.userModel().sendOpenBox(mBoxInfo.boxType)){
                                    showProgressBar();
                                }
                            }
                        }
                    }
                }
            }
        });
        // 宝箱长按点击
        imageViewBox.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(mBoxInfo != null && v.getContext() instanceof MyTaskListActivity) {
                    ((MyTaskListActivity)v.getContext()).boxLongPressed(v,mBoxInfo.boxType);
                }
                return true;
            }
        });

        // When the timer finishes the overlay is hidden, so the next tap passes the isRunning
        // check.
        progressBar.setCircleProgressListener(new ICircleProgressListener() {
            @Override
            public void progressComplete() {
                hideProgressBar();
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A finger lift anywhere on the cell tells the activity to end long-press handling;
        // interception itself stays at the default.
        if(ev.getAction() == MotionEvent.ACTION_UP && getContext() instanceof MyTaskListActivity) {
            ((MyTaskListActivity) getContext()).boxCancelPressed();
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Null data clear mBoxInfo but keep the old coin text, so later taps do nothing.
     */
    public void updateView(Types.SWerewolfBoxInfo boxInfo){
        this.mBoxInfo = boxInfo;
        if(mBoxInfo!=null){
            setCoinsCount(boxInfo.coinCost);
        }
    }

    private void showProgressBar(){
        showCurrentProgressBar(0);
    }

    public void showCurrentProgressBar(int timer){
        // Negative timer values are ignored. Any other value goes to progressBar.start unchanged
        // and the overlay is shown.
        if(progressBar != null && progressBackground != null && timer >= 0) {
            progressBar.start(timer);
            progressBackground.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgressBar(){
        if(progressBar != null && progressBackground != null) {
            progressBar.stop();
            progressBackground.setVisibility(View.GONE);
        }
    }

    public void setImageResource(int resId) {
        imageViewBox.setImageResource(resId);
    }

    public void setCoinsCount(int count) {
        if(textViewCoins != null) {
            textViewCoins.setText(String.format(Locale.getDefault(),"%d", count));
        }
    }

    public void setTimerProgress(int count) {
        if(progressBar != null) {
            progressBar.setTimer(count);
        }
    }
}
