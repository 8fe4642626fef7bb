/*
 * Shows a full-screen popup that lets touches pass through. It announces which seats died, or that
 * nobody did, and then animates away toward a point on the activity. The static show sorts the
 * seat list and pads it through setData before the dialog is shown, so initData in onCreate can
 * fill up to three person views from it. onShow starts the entrance animation and schedules two
 * VLScheduler blocks: one reveals role animations after a short delay, the other calls dismiss
 * after a computed wait. dismiss plays an exit animation before the real dismissal, and onDismiss
 * cancels any block still pending.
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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.ViewUtils;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.WerewolfActivity;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.widget.WerewolfPersonView;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 有玩家死亡信息的界面
 * 里面的 WerewolfPersonView 用 tag 设定是否需要播放角色动画
 */
public class WerewolfDeathInfoDialog extends WerewolfFinishDelayDialog {
    private static final String TAG = "WerewolfDeathInfoDialog";

    RelativeLayout mRoot;

    TextView mTip;

    WerewolfPersonView mDeath1;
    WerewolfPersonView mDeath2;

    WerewolfPersonView mDeath3;
    /**
     * Holds person1, person2 and person3 in that order, so view i shows mDeathSeats entry i;
     * findAllViews fills it.
     */
    List<WerewolfPersonView> mDeathList = new ArrayList<>();
    LinearLayout mPersonContainer;
    ImageView mSafeNight;

    /**
     * Reason code passed by the caller. Codes 3, 6, 8 and 9 pick specific tip strings in initData,
     * and 9 also turns on the silence icon and swaps the safe-night tip and image.
     */
    int mDieReason = 0;
    /**
     * Null until setData runs; afterwards it is never null, empty for a night without deaths, and
     * otherwise at least three entries long with -1 as padding.
     */
    List<Integer> mDeathSeats;

    /**
     * Decides both the entrance path in onShow and whether the tip and background wait for
     * dialogShowBlock.
     */
    boolean showRoleAnim = false;

    /**
     * All timings are in milliseconds: the wait before the role reveal, the reveal's scale-up
     * time, the exit time added to the auto-dismiss wait, and the base time the popup stays up.
     */
    final int SHOW_DELAY = 100;
    final int DURATION_ROOT_SHOW_ANIM = 400;
    final int DURATION_ROOT_HIDE_ANIM = 500;
    final int DISMISS_DELAY = 2000;

    /**
     * Extra on-screen time for several deaths, computed in initData; it stays 0 on a night without
     * deaths.
     */
    int mExtDelay = 0;

    public WerewolfDeathInfoDialog(@NonNull Context context) {
        super(context, R.style.ww_full_screen_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initDialog must run before setContentView, because Window.requestFeature is only allowed
        // before content is added; the views must be found before initData fills them.
        initDialog();
        setContentView(R.layout.ww_dialog_werewolf_death_info);
        findAllViews();
        initData();
    }

    void initDialog(){
        enableFinishDelay(true);

        if(getWindow() != null) {
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawable(new ColorDrawable(0x0));
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // Touches go through the popup to the activity below, and the transparent, undimmed
            // window keeps the game visible behind it.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            setCanceledOnTouchOutside(false);

            setOnShowListener(this);
            setOnDismissListener(this);
        }else{
            LogFacade.error(TAG, "[initDialog], get null window");
        }
    }

    void findAllViews(){
        mRoot = (RelativeLayout)findViewById(R.id.dialog_root);

        mTip = (TextView)findViewById(R.id.death_tip);


        mDeath1 = (WerewolfPersonView)findViewById(R.id.person1);
        mDeathList.add(mDeath1);

        mDeath2 = (WerewolfPersonView)findViewById(R.id.person2);
        mDeathList.add(mDeath2);

        mDeath3 = (WerewolfPersonView)findViewById(R.id.person3);
        mDeathList.add(mDeath3);

        mPersonContainer = (LinearLayout)findViewById(R.id.person_container);

        mSafeNight = (ImageView)findViewById(R.id.safe_night);
    }

    void initData(){
        // An empty list means nobody died: the person row is hidden and the safe-night image is
        // shown instead. showRoleAnim is forced off so onShow takes the plain scale-up path.
        if(mDeathSeats == null || mDeathSeats.size() == 0){
            mDeath1.setVisibility(View.GONE);
            mPersonContainer.setVisibility(View.GONE);
            mSafeNight.setVisibility(View.VISIBLE);

            if(mDieReason == 9){
                mTip.setText(getContext().getString(R.string.ww_werewolf_safe_night_spy));
                mSafeNight.setImageResource(R.drawable.ww_spy_safe_night);
            }else{
                mTip.setText(getContext().getString(R.string.ww_werewolf_safe_night));
            }

            mRoot.setBackgroundResource(R.drawable.ww_bg_werewolf_anim_dialog);

            showRoleAnim = false;
        } else {
            LogFacade.debug(TAG, "[initData], seats: %s, dieReason: %d", mDeathSeats.toString(), mDieReason);

            switch(mDieReason){
                case 3:
                    mTip.setText(getContext().getString(R.string.ww_werewolf_self_bom));
                    break;

                case 8:
                    mTip.setText(getContext().getString(R.string.ww_werewolf_avenger_kill_tip_title));
                    break;

                case 6:
                    mTip.setText(getContext().getString(R.string.ww_werewolf_hunter_kill_tip_title));
                    break;

                case 9:
                    mTip.setText(R.string.ww_werewolf_death_info_spy);
                    break;

                default: {
                    mTip.setText(getContext().getString(R.string.ww_werewolf_death_info));
                    break;
                }
            }

            // Roles are revealed only in game types where the model says they are exposed.
            showRoleAnim = WerewolfModel.instance.isExposeRoleGameType();

            // setData pads any non-empty list to at least three entries, so this comes to (3 - 1)
            // * 500 = 1000 whenever this branch runs, for example for seats [4] padded to [4, -1,
            // -1].
            mExtDelay = mDeathSeats.size() > 0 ? (Math.min(mDeathSeats.size(), 3) - 1) * 500 : 0;

            for(int i = 0; i < mDeathSeats.size(); i ++){
                // Only three person views exist, so a fourth seat or later is logged and dropped.
                if(i >= mDeathList.size()){
                    LogFacade.warn(TAG, "[initData], wrong death lis: %s", mDeathSeats.toString());
                    break;
                }

                int seat = mDeathSeats.get(i);

                // Slots whose seat fails isValidSeat are skipped, and their view keeps whatever
                // visibility the layout gives it.
                if(WerewolfModel.instance.isValidSeat(seat)){
                    int roleId = 0;

                    // roleId stays 0 unless the reveal is on and the model has a status for this
                    // seat.
                    if(showRoleAnim
                            && WerewolfModel.instance.mSeats != null && WerewolfModel.instance.mSeats[seat] != null){
                        roleId = WerewolfModel.instance.mSeats[seat].role;
                    }

                    mDeathList.get(i).setVisibility(View.VISIBLE);
                    mDeathList.get(i)
                            .enableRoleAnim(showRoleAnim)
                            .setRole(roleId)
                            .enableDeathIcon(false)
                            .enableSilenceIcon(mDieReason == 9)
                            .setData(WerewolfModel.instance.getUidBySeat(seat), seat, true);

                }
            }

            // A tag of true marks a view whose role animation is still owed; dialogShowBlock
            // starts it and clears the tag. The tip stays invisible until then, and the root gets
            // its background only in that block.
            if(showRoleAnim){
                for(WerewolfPersonView view : mDeathList){
                    if(view.getVisibility() == View.VISIBLE){
                        view.setTag(true);

                        view.showOnlyRole();
                    }
                }

                mTip.setVisibility(View.INVISIBLE);
            }else{
                mRoot.setBackgroundResource(R.drawable.ww_bg_werewolf_anim_dialog);
            }
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The auto-dismiss wait is DISMISS_DELAY + DURATION_ROOT_HIDE_ANIM + mExtDelay: 2000 + 500
        // + 1000 = 3500 ms with deaths, and 2500 ms on a night without any.
        super.onShow(dialog);

        /** 技能动画播放 */
        mRoot.setScaleY(0.8F);
        mRoot.setScaleX(0.8F);

        // Both paths grow the root from 0.8 to full size: the reveal path does it after SHOW_DELAY
        // through dialogShowBlock over 400 ms, the plain path at once over 500 ms.
        if(showRoleAnim) {
            VLScheduler.instance.schedule(SHOW_DELAY, 0, dialogShowBlock);
        }else{
            mRoot.animate().scaleX(1.0F).scaleY(1.0F).setDuration(500);
        }

        /** 延时关闭对话框 */
        VLScheduler.instance.schedule(DISMISS_DELAY + DURATION_ROOT_HIDE_ANIM + mExtDelay, 0, dialogDismissBlock);
    }

    /**
     * Every close, whether from the timer or from elsewhere, first plays an exit animation. The
     * real dismissal happens in the animation's end callback through super.dismiss, so this method
     * is not entered again.
     */
    @Override
    public void dismiss() {
        // Falls back to the current activity's VS centre only when show did not already set the
        // location.
        VLActivity vlActivity = MakeFriendsApplication.instance().getCurrentActivity();
        if(vlActivity instanceof WerewolfActivity
                && mDismissLocation == null){
            WerewolfActivity werewolfActivity = (WerewolfActivity)vlActivity;
            mDismissLocation = werewolfActivity.getVSCenterPosition();
        }

        LogFacade.debug(TAG, "[dismiss] location: %s", Arrays.toString(mDismissLocation));

        // The fly-to-target exit needs a two-element location and at least one death; otherwise
        // the popup just shrinks to half size and fades.
        if (mDismissLocation != null && mDismissLocation.length == 2 && !FP.empty(mDeathSeats)) {
            int[] position = ViewUtils.getCenterOfViewLocationInWindow(mRoot);

            LogFacade.info(TAG, "[dismiss] position: %d", position[1]);

            // The root moves by the target y minus its own centre y. For example, a target at 300
            // and a root centre at 900 give -600, moving it up 600 pixels while it shrinks and
            // fades.
            PropertyValuesHolder transY = PropertyValuesHolder.ofFloat(
                    "translationY", mDismissLocation[1] - position[1]);
            PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(
                    "scaleX", 0f);
            PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(
                    "scaleY", 0f);
            PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(
                    "alpha", 0f);

            ObjectAnimator as = ObjectAnimator.ofPropertyValuesHolder(mRoot, transY,
                    scaleX, scaleY, alpha);

            as.setDuration(500);

            as.addListener(new com.nineoldandroids.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                    // When the popup reaches the target, the VS observers are told to refresh, and
                    // the finish delay is set to 1500 before the dialog really goes.
                    NotificationCenter.INSTANCE.getObserver(IWWCallback.IVsCallback.class).onVsUpdate();
                    setFinishDelay(1500);
                    WerewolfDeathInfoDialog.super.dismiss();
                }
            });

            as.start();
        } else {
            mRoot.animate().scaleX(0.5F).scaleY(0.5F).alpha(0).setDuration(500).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    WerewolfDeathInfoDialog.super.dismiss();
                }
            });
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Both pending blocks are cancelled so neither touches views or calls dismiss again once
        // the dialog is gone.
        VLScheduler.instance.cancel(dialogShowBlock, false);
        VLScheduler.instance.cancel(dialogDismissBlock, false);
    }

    /**
     * Runs after SHOW_DELAY only when roles are revealed. It restores the background and tip, then
     * starts each tagged view's role animation alongside the root's 400 ms scale-up.
     */
    VLBlock dialogShowBlock = new VLBlock() {
        @Override
        protected void process(boolean cancel) {
            if(!cancel) {
                mRoot.setBackgroundResource(R.drawable.ww_bg_werewolf_anim_dialog);
                mTip.setVisibility(View.VISIBLE);

                for (WerewolfPersonView personView : mDeathList) {
                    // Clearing the tag first keeps a view from being animated twice.
                    if(personView.getTag() != null && (boolean)personView.getTag()){
                        personView.setTag(false);

                        personView.resumeAll();
                        personView.startRoleAnim(DURATION_ROOT_SHOW_ANIM);
                    }
                }

                mRoot.animate().scaleX(1.0F).scaleY(1.0F).setDuration(DURATION_ROOT_SHOW_ANIM);
            }
        }
    };

    /**
     * Target point for the exit animation, of which index 1 is used as the y value; show sets it,
     * or dismiss fills it lazily.
     */
    int[] mDismissLocation;

    /**
     * Fires after the computed wait and goes through the overridden dismiss, so the exit animation
     * plays.
     */
    VLBlock dialogDismissBlock = new VLBlock() {
        @Override
        protected void process(boolean cancel) {
            if(!cancel) {
                LogFacade.debug(TAG, "[dialogDismissBlock] location: %s", Arrays.toString(mDismissLocation));

                WerewolfDeathInfoDialog.this.dismiss();
            }
        }
    };

    /**
     * Copies the seats into a new list and pads them with -1 to at least three entries. For
     * example, [5] becomes [5, -1, -1] and null or empty becomes an empty list, while four or more
     * seats are kept unchanged.
     */
    private void setData(int dieReason, List<Integer> seats){
        mDieReason = dieReason;

        mDeathSeats = new ArrayList<>();

        if(seats != null && seats.size() > 0){
            // With exactly two seats, one -1 goes in front, so [4, 7] becomes [-1, 4, 7] and the
            // two deaths fill the second and third views.
            if(seats.size() == 2){
                mDeathSeats.add(-1);
            }

            mDeathSeats.addAll(seats);

            if(mDeathSeats.size() < 3){
                int curSize = mDeathSeats.size();
                for(int i = 0; i < 3 - curSize; i ++){
                    mDeathSeats.add(-1);
                }
            }
        }
    }

    /**
     * Collections.sort reorders the caller's list in place. setData then copies it, so later
     * changes by the caller don't reach the dialog.
     */
    public static void show(int dieReason, List<Integer> seats){
        Activity activity = WerewolfCommonDialog.getWerewolfActivity();
        if(activity != null){
            WerewolfDeathInfoDialog dialog = new WerewolfDeathInfoDialog(activity);

            if(seats != null){
                /** 按照座位号排序 */
                Collections.sort(seats);
            }

            // Data must be set before show, because onCreate reads it in initData.
            dialog.setData(dieReason, seats);

            if(activity instanceof WerewolfActivity){
                WerewolfActivity werewolfActivity = (WerewolfActivity)activity;
                dialog.mDismissLocation = werewolfActivity.getVSCenterPosition();
            }

            dialog.show();
        }else{
            LogFacade.error(TAG, "[show], null activity");
        }
    }
}
