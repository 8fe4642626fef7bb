/*
 * Shows one daily treasure box card whose look depends on boxStatus. At status 2 it plays a box
 * animation with an animated border, and a tap sends an open request. Otherwise it shows a static
 * box picture with a countdown. updateView is the entry point for new box data: it chooses between
 * playSvga plus hideCoolTime and showCoolTime, and it drops the animation views when the box type
 * changes. The countdown is held in coolTime (end second) and startTime (current second), which
 * timeRunner advances once per tick and which triggers a fresh fetch of box info when they meet.
 * Attaching restarts the countdown and animations; detaching cancels the ticker and stops the
 * animations.
 */
package com.duowan.makefriends.werewolf.tasklist;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.svgaPlayer.SvgaHelper;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.opensource.svgaplayer.SVGAImageView;
import com.yy.mobile.util.log.LogFacade;

import java.util.Locale;

import nativemap.java.Types;

public class TreasureBox extends RelativeLayout {

    private final static String TAG = "TreasureBox";

    private ImageView imageViewOpen;
    private ImageView imageViewBox;
    private FrameLayout svgaContent;
    private TextView boxDescView;

    private TextView tvTime;
    private View itemView;
    private SVGAImageView svgaImageView;

    private FrameLayout svgaBorder;
    private SVGAImageView svgaImageViewBorder;

    private int itemWidth;
    private int itemHeight;
    private int svgaWidth;

    /**
     * Last box data passed to updateView, null until then. Every click, long press and animation
     * choice reads its boxStatus and boxType.
     */
    private Types.SWerewolfBoxInfo mBoxInfo;

    // 倒计时单位为秒
    private long coolTime  = 0;
    /**
     * Current countdown position in seconds. showCoolTime seeds it from uptime and timeRunner adds
     * one per tick, so the displayed remainder is always coolTime minus this value.
     */
    private long startTime = 0;
    /**
     * Ticks once a second. With coolTime - startTime = 3, showCoolTime shows 00:00:03 and the runs
     * show 00:00:02, 00:00:01 and 00:00:00. The fourth run finds startTime equal to coolTime and
     * asks the user model to fetch the box again instead of posting another tick.
     */
    private Runnable timeRunner = new Runnable() {
        @Override
        public void run() {
            // Dropping any pending copy first keeps a single tick queued even if the runner was
            // posted more than once.
            TreasureBox.this.removeCallbacks(this);
            if(startTime >= coolTime){
                // 倒计时到 0，重新拉取宝箱信息
                WerewolfModel.instance.userModel().sendGetUserBox();
            }else {
                startTime += 1;
                tvTime.setText(dayTimeFormat(coolTime-startTime));
                TreasureBox.this.postDelayed(timeRunner,1000);
            }
        }
    };

    public TreasureBox(Context context) {
        this(context,null);
    }

    public TreasureBox(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TreasureBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a box that is not yet openable has a countdown to resume. showCoolTime keeps the
        // existing end point whenever coolTime is non-zero, so for a countdown already under way
        // the argument passed here is not used.
        if(mBoxInfo!=null && mBoxInfo.boxStatus !=2) {
            startTime = SystemClock.uptimeMillis();
            showCoolTime((int) (coolTime - startTime));
        }
        // Both animation views exist only after playSvga ran for a status-2 box, because
        // updateView nulls them for other statuses, so a cooling box restarts no animation.
        if(svgaImageView != null && svgaImageViewBorder != null){
            svgaImageView.startAnimation();
            svgaImageViewBorder.startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this the ticker would keep firing, and eventually send a fetch request, while
        // the view is off screen.
        removeCallbacks(timeRunner);
        stopSvga();
    }

    private void stopSvga(){
        if(svgaImageView != null && svgaImageViewBorder != null){
            svgaImageView.stopAnimation(true);
            svgaImageView.clearAnimation();
            svgaImageViewBorder.stopAnimation(true);
            svgaImageViewBorder.clearAnimation();
        }
    }

    private void init(Context context){
        // Card width is screen width minus a margin, and height keeps a 730:190 ratio. For
        // example, 1080 px minus a 60 px margin gives 1020 px wide and 1020/730*190 = 265 px high.
        itemWidth = DimensionUtil.getScreenWidth(context) - context.getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_20); // 20dp间隔
        itemHeight = (int) (itemWidth/730f*190);

        // Animation width keeps a 205:190 ratio to the card height, e.g. 265/190*205 = 285 px.
        svgaWidth = (int) (itemHeight/190f*205);

        LayoutInflater.from(context).inflate(R.layout.ww_layout_treasure_box, this);
        svgaContent = findViewById(R.id.fl_box_svga_content);
        svgaBorder = findViewById(R.id.fl_box_svga_border);
        imageViewBox = findViewById(R.id.iv_box);
        imageViewOpen = findViewById(R.id.iv_open);
        boxDescView = findViewById(R.id.tv_box_desc);
        tvTime = findViewById(R.id.tv_time);
        itemView = findViewById(R.id.rl_box_day_content);
        // The card, the animation container and the static box image are forced to these computed
        // sizes, overriding the sizes from the inflated layout.
        RelativeLayout.LayoutParams layoutParamsItemView = (RelativeLayout.LayoutParams) itemView.getLayoutParams();
        layoutParamsItemView.height = itemHeight;
        layoutParamsItemView.width = itemWidth;
        LayoutParams layoutParams1 = (LayoutParams) svgaContent.getLayoutParams();
        layoutParams1.height = itemHeight;
        layoutParams1.width = svgaWidth;
        LayoutParams layoutParams2 = (LayoutParams) imageViewBox.getLayoutParams();
        layoutParams2.height = itemHeight;
        layoutParams2.width = svgaWidth;

        YYImageUtils.setPublicImageButtonPressDownStyle(imageViewOpen);

        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before any box data arrive do nothing. Status 2 is the only status that
                // sends an open request; all others show the cooling toast. With no network the
                // tap is silently dropped.
                if(mBoxInfo != null){
                    if(mBoxInfo.boxStatus != 2){
                        ToastUtil.show("冷却中");
                    }else if(NetworkUtils.isNetworkAvailable(view.getContext())){
                        imageViewBox.setVisibility(VISIBLE);
                        WereWolfStatistics.reportTaskEvent("click_chest",0,0);
                        WerewolfModel.instance.userModel().sendOpenBox(mBoxInfo.boxType);
                    }
                }
            }
        });
        // 天宝箱长按点击
        itemView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the click listener does not also
                // fire. The press is forwarded only when the view's context is a
                // MyTaskListActivity.
                if(mBoxInfo != null && v.getContext() instanceof MyTaskListActivity) {
                    ((MyTaskListActivity)v.getContext()).boxLongPressed(v,mBoxInfo.boxType);
                }
                return true;
            }
        });

    }

    /**
     * Maps boxType to a static drawable: 2 gives silver, 3 metal, and 1 or any other value wood.
     * Its fallback differs from getSvgaByBoxType, whose fallback is gold.
     */
    private int getImageViewByBoxType(int boxType){
        int resId = R.drawable.ww_icon_treasure_box_wood;
        switch (boxType){
            case 2:
                resId = R.drawable.ww_icon_treasure_box_silver;
                break;
            case 3:
                resId = R.drawable.ww_icon_treasure_box_metal;
                break;
            default:
                resId = R.drawable.ww_icon_treasure_box_wood;
                break;
        }
        return resId;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Watching ACTION_UP here lets the activity end its long-press handling when the finger
        // lifts anywhere on the card. The default interception result is returned, so this code
        // does not itself take events from the children.
        if(ev.getAction() == MotionEvent.ACTION_UP && getContext() instanceof MyTaskListActivity) {
            ((MyTaskListActivity) getContext()).boxCancelPressed();
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void updateView(Types.SWerewolfBoxInfo boxInfo){

        // playSvga skips building while its containers have children. The animation views are
        // therefore cleared on the first call or on a type change, so the new type's animation can
        // be created.
        if(mBoxInfo == null || (boxInfo != null && boxInfo.boxType != mBoxInfo.boxType)){
            removeSvgaContent();
            stopSvga();
        }

        this.mBoxInfo = boxInfo;
        if(mBoxInfo != null) {
            imageViewBox.setImageResource(getImageViewByBoxType(boxInfo.boxType));
            // For a ready box the animation replaces the static image and the countdown stops. The
            // description is set only when non-empty, so an empty boxDesc keeps the previous text.
            if(mBoxInfo.boxStatus == 2) {
                playSvga();
                hideCoolTime();
                if(!StringUtils.isNullOrEmpty(boxInfo.boxDesc)){
                    boxDescView.setText(boxInfo.boxDesc);
                }
                imageViewBox.setVisibility(View.INVISIBLE);
            }else {
                // For a cooling box the static image returns and the countdown starts from
                // remainTime. The animation references are nulled, so onAttachedToWindow and
                // stopSvga have nothing to restart.
                stopSvga();
                imageViewBox.setVisibility(VISIBLE);
                showCoolTime(boxInfo.remainTime);
                removeSvgaContent();
                svgaImageView = null;
                svgaImageViewBorder = null;
            }
        }
    }

    private void removeSvgaContent(){
        if(svgaContent != null && svgaBorder != null){
            svgaContent.removeAllViews();
            svgaBorder.removeAllViews();
        }
    }
    private void playSvga(){
        // Requiring both containers to be empty makes repeated calls for a ready box a no-op
        // instead of stacking extra animation views.
        if(svgaContent != null && svgaContent.getChildCount() <= 0 && svgaBorder != null && svgaBorder.getChildCount() <= 0){
            svgaImageView = new SVGAImageView(getContext());
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(svgaWidth,itemHeight);
            lp.gravity = Gravity.CENTER;
            int marginBottom = getMarginBottom();
            lp.bottomMargin = marginBottom;
            svgaContent.addView(svgaImageView,lp);

            // Type 0 goes into the name passed to SvgaHelper when no box data are set.
            int boxType = 0;
            if(mBoxInfo != null){
                boxType = mBoxInfo.boxType;
            }

            SvgaHelper.playSimpleSvga(svgaImageView,getSvgaByBoxType(),-1,"svga_box_" + boxType);

            svgaImageViewBorder = new SVGAImageView(getContext());
            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
            svgaBorder.addView(svgaImageViewBorder,lp2);

            SvgaHelper.playSimpleSvga(svgaImageViewBorder,R.raw.free_box_border,-1,"borderId");
        }
    }

    /**
     * Lifts the box animation by a type-dependent amount: ww_rhythm_12 for type 1, ww_rhythm_8 for
     * type 2, and ww_rhythm_4 for type 3, any other type or no data.
     */
    private int getMarginBottom(){
        if(mBoxInfo != null) {
            switch (mBoxInfo.boxType) {
                case 1:
                    return getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_12);
                case 2:
                    return getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_8);
                case 3:
                    return getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_4);
                default:
                    break;
            }
        }
        return getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_4);
    }

    /**
     * Type 1 picks the wood animation and 2 the silver one. Type 3, any other type or missing data
     * picks the gold one.
     */
    private int getSvgaByBoxType(){
        int svgaId = R.raw.free_box_gold;
        if(mBoxInfo != null){
            switch (mBoxInfo.boxType){
                case 1: svgaId = R.raw.free_box_wood;
                    break;
                case 2: svgaId = R.raw.free_box_sliver;
                    break;
                case 3: svgaId = R.raw.free_box_gold;
                    break;
                default:svgaId = R.raw.free_box_gold;
                    break;
            }
        }
        return svgaId;
    }

    public void setImageResource(int resId) {
        imageViewBox.setImageResource(resId);
    }

    /**
     * 显示倒计时,(冷却时间)
     *
     * @param remianTime 秒
     */
    public void showCoolTime(int remianTime) {
        imageViewOpen.setVisibility(View.GONE);
        tvTime.setVisibility(View.VISIBLE);
        // Counting in whole seconds of uptime keeps the countdown independent of wall-clock
        // changes.
        startTime = SystemClock.uptimeMillis()/1000;
        // The end point is set only when none exists, so calling again during a running countdown
        // keeps the old target and ignores remianTime. hideCoolTime clears it for the next
        // countdown.
        if (coolTime == 0) {
            LogFacade.info(TAG,"showCoolTime");
            coolTime = startTime + remianTime;
        }
        // Cancelling before posting keeps exactly one tick pending.
        removeCallbacks(timeRunner);
        tvTime.setText(dayTimeFormat(coolTime - startTime));
        postDelayed(timeRunner,1000);
    }

    public void hideCoolTime() {
        LogFacade.info(TAG,"hideCoolTime ");
        // Zeroing coolTime makes the next showCoolTime take its end point from the new remaining
        // time.
        coolTime =0;
        if(imageViewOpen != null && tvTime != null) {
            imageViewOpen.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.GONE);
        }
        removeCallbacks(timeRunner);
    }


    /**
     *时间格式化 02:21:09
     * @param second 秒
     */
    private String dayTimeFormat(long second){
        // Negative remainders, from an end point already passed, show as 00:00:00.
        if(second < 0){
            second = 0;
        }
        // Hours are not wrapped at 24. For example, 8469 s gives 2 h with 1269 s left, i.e. 21 min
        // and 9 s, shown as 02:21:09, while 360000 s gives 100:00:00.
        long hour = (second/3600);
        long mint = ((second%3600)/60);
        long sec = (second%60);
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, mint, sec);
    }

}
