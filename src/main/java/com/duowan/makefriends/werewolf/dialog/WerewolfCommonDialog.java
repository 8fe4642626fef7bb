/*
 * Base game dialog that inflates a shared layout with a timer title, a subtitle, a single confirm
 * button and an ok/cancel pair, and places the subclass's getContentView() in the content frame.
 * onCreate sets up the window before setContentView, then finds the views and calls the initData
 * hook, so overrides see every view. When shown, the title timer starts; if isAnimationType is
 * set, the root scales in and a scheduled block later scales it out and dismisses. Any button
 * click or timer finish dismisses. Dismissal cancels the animation and the pending block, and
 * detaching drops the listeners and the notification observer.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.guard.GuardActivity;
import com.duowan.makefriends.spy.SpyActivity;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.duowan.makefriends.werewolf.WerewolfActivity;
import com.duowan.makefriends.werewolf.widget.TimerTitle;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

public abstract class WerewolfCommonDialog extends WerewolfFinishDelayDialog implements View.OnClickListener,TimerTitle.TimerTitleCallback{
    private static final String TAG = "WerewolfCommonDialog";
    public static final int DURATION_ANIMATION = 500;//过场动画默认时长
    public static final int DEFAULT_DURATION = 5000;//默认显示时长
    public static final int DURATION_ANIMATION_GAP = 1000;//展示出全部

    protected boolean isAnimationType = false;
    /**
     * Scheduled from onShow to run 1500 ms after showing. It shrinks the root to 30% scale and 0.3
     * alpha over 500 ms, then dismisses. It acts only when the flag passed to process is false.
     */
    private VLBlock dismissAnimationBlock = new VLBlock() {
        @Override
        protected void process(boolean b) {
            if (!b) {
                mRootView.animate()
                        .setDuration(DURATION_ANIMATION)
                        .alpha(0.3f).scaleX(0.3f).scaleY(0.3f)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                dismiss();
                            }
                        });
            }
        }
    };
    protected View mRootView;
    FrameLayout mContentParent;
    protected Button mConfirmBtn,mOk,mCancel;
    protected TimerTitle mTitle;
    LinearLayout mChoiceContainer;
    TextView mSubTitle;

    public interface OnOptionClickListener{
        void onPositive();
    }

    public interface OnConfirmClickListener{
        void onConfirmClick();
    }

    public WerewolfCommonDialog(@NonNull Context context) {
        super(context);
    }

    public WerewolfCommonDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onAttachedToWindow(){
        super.onAttachedToWindow();
        // Registration is tied to attach/detach, so each addObserver is paired with a
        // removeObserver in onDetachedFromWindow.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    public void onDetachedFromWindow(){
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
        // Listeners are dropped once the window detaches, so they must be set again before the
        // same instance is shown again.
        mOptListener = null;
        mConfirmListener = null;
    }

    OnOptionClickListener mOptListener;
    public void setPositiveClickListener(OnOptionClickListener listener){
        mOptListener = listener;
    }
    OnConfirmClickListener mConfirmListener;
    public void setConfirmClickListener(OnConfirmClickListener listener){
        mConfirmListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Routes show and dismiss events to this object's onShow/onDismiss. These start the title
        // timer and cancel pending animation work.
        setOnShowListener(this);
        setOnDismissListener(this);
        // Must come before setContentView, because Window.requestFeature throws once content has
        // been added.
        initDialog();
        setContentView(R.layout.ww_dialog_werewolf_common);
        findAllViews();
        // Runs last so subclass overrides can rely on every field assigned in findAllViews,
        // including the custom content view.
        initData();
    }

    void findAllViews(){
        mRootView = findViewById(R.id.root_container);
        mContentParent = (FrameLayout) findViewById(R.id.werewolf_content);
        mConfirmBtn = (Button) findViewById(R.id.opt_confirm);
        mConfirmBtn.setOnClickListener(this);
        mChoiceContainer = (LinearLayout) findViewById(R.id.choice_opt_container);
        mOk = (Button) findViewById(R.id.opt_ok);
        mOk.setOnClickListener(this);
        mCancel = (Button) findViewById(R.id.opt_cancel);
        mCancel.setOnClickListener(this);
        mTitle = (TimerTitle) findViewById(R.id.werewolf_title);
        mTitle.setCallback(this);
        mSubTitle = (TextView) findViewById(R.id.werewolf_sub_title);
        // getContentView is called here during onCreate; a null result leaves the content frame
        // empty.
        if (getContentView() != null) {
            mContentParent.addView(getContentView());
        }
    }

    void initDialog(){
        if (getWindow()!=null) {
            /** 无title **/
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            /** 背景透明 **/
            getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        /* 配置透明效果的一些其他属性 begin */
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        /* 配置透明效果的一些其他属性 end */
            setCanceledOnTouchOutside(false);
        }else{
            LogFacade.error(TAG, "[initDialog], get null window");
        }
    }
    public abstract View getContentView();//内容区，可用作子类中自定义的内容

    /**
     * Returns the application's dialog activity only if it is one of the three game activities;
     * otherwise it logs and returns null. Callers must handle null before building a dialog.
     */
    public static Activity getWerewolfActivity(){
        Activity act = MakeFriendsApplication.instance().getActivityForDialog();
        if (act==null){
            if (act==null){
                LogFacade.error(TAG, "[getWerewolfActivity], null activity");
            }else {
                LogFacade.error(TAG, "[getWerewolfActivity], for activity: %s ", act.getClass().getSimpleName());
            }
        }else if (act instanceof WerewolfActivity ||
                act instanceof SpyActivity ||
                act instanceof GuardActivity){
            return act;
        }else {
            LogFacade.error(TAG, "[getWerewolfActivity], wrong type: %s", act.getClass().getSimpleName());
        }
        return null;
    }

    void initData(){

    }

    /**
     * Needs mRootView, so it only works after onCreate. The root grows from zero scale and alpha
     * to full size in 500 ms, then calls onAnimationGap.
     */
    public void showWithAnimation(){
        mRootView.setAlpha(0.0f);
        mRootView.setScaleX(0.0f);
        mRootView.setScaleY(0.0f);
        mRootView.animate()
                .setDuration(DURATION_ANIMATION)
                .alpha(1.0f).scaleX(1.0f).scaleY(1.0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        onAnimationGap();
                    }
                });
    }

    /**
     * Empty hook that runs when the entrance animation ends; subclasses may override it.
     */
    public void onAnimationGap(){}

    @Override
    public void onClick(View view){
        // The timer is stopped before any listener runs. opt_cancel has no case and only reaches
        // the dismiss below.
        mTitle.stopTimer();
        switch (view.getId()){
            case R.id.opt_ok:
                if (mOptListener!=null){
                    mOptListener.onPositive();
                }
                break;
            case R.id.opt_confirm:
                if (mConfirmListener !=null){
                    mConfirmListener.onConfirmClick();
                }
                break;
        }
        // Every click dismisses, whichever button was pressed and whether or not a listener was
        // set.
        dismiss();
    }

    @Override
    public void onFinish() {
        // When the title countdown ends, the dialog closes without calling either listener.
        dismiss();
    }

    @Override
    public void onShow(DialogInterface dialog) {
        super.onShow(dialog);
        mTitle.startTimer();
        if (isAnimationType){
            showWithAnimation();
            // The delay is 500 + 1000 = 1500 ms after show. The exit animation then runs another
            // 500 ms, so an animated dialog closes about 2000 ms after appearing.
            VLScheduler.instance.schedule(DURATION_ANIMATION+DURATION_ANIMATION_GAP,0, dismissAnimationBlock);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops whichever scale animation is running on the root.
        if (mRootView.animate() != null) {
            mRootView.animate().cancel();
        }
        // Removes the pending exit block so it cannot run after the dialog is already gone.
        VLScheduler.instance.cancel(dismissAnimationBlock,false);
    }
}
