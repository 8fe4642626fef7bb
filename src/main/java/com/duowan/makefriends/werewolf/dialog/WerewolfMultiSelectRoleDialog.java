/*
 * Shows a full-screen dialog fragment in which the player picks one of several snatchable role
 * cards before a five-second countdown closes it. showDialog checks the activity, the game state
 * and the card list, shows the fragment and then hands it the list. onCreateView registers the
 * fragment with NotificationCenter, binds the views and starts the countdown; the first global
 * layout pass passes the cards to RoleCardContainer and starts the background and fade-in
 * animations. onCardSelectedPosition records where a card was tapped, and onMultiSnatchCardResult
 * replaces the cards with a result view. onDestroyView stops the countdown, unregisters the
 * fragment, cancels the result animation and clears the bindings.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.WerewolfUtils;
import com.duowan.makefriends.werewolf.gift.IWWGiftCallback;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.List;

import nativemap.java.Types;

/**
 * Listens for global layout so the cards are bound only after the views are laid out, and receives
 * the card and result callbacks as a NotificationCenter observer.
 */
public class WerewolfMultiSelectRoleDialog extends SafeDialogFragment
        implements ViewTreeObserver.OnGlobalLayoutListener, IWWCallback.ICardSelected, IWWCallback.IMultiSnatchCardResult,IWWGiftCallback.ICoinCallback {

    private static final String TAG = "WerewolfMultiSelectRoleDialog";
    @BindView(R.id.ww_werewolf_select_role_bg_color_view)
    View mWwWerewolfSelectRoleBgColorView;
    @BindView(R.id.ww_werewolf_select_role_bg_view)
    ImageView mWwWerewolfSelectRoleBgView;
    @BindView(R.id.ww_role_card_container)
    RoleCardContainer mRoleCardContainer;
    @BindView(R.id.iv_dialog_close)
    ImageView mIvDialogClose;
    @BindView(R.id.ww_select_title)
    TextView mTitleView;
    @BindView(R.id.ww_select_time)
    TextView mTimeView;
    @BindView(R.id.ww_multi_select_container)
    RelativeLayout mWwMultiSelectContainer;
    Unbinder unbinder;

    /**
     * Assigned by showDialog after show() and read on the first layout pass; the list is never
     * copied.
     */
    List<Types.SWerewolfSnatchCardInfo> mSnatchCardInfos;


    private AnimatorSet mBGAnimSet;
    private AnimatorSet mContentAnimSet;
    private AnimatorSet mSelectAnimSet;
    private Runnable mDismissRunnable;
    /**
     * Seconds left on the countdown shown in mTimeView.
     */
    private int mRemainTime;

    /**
     * onGlobalLayout fires on every layout pass and this listener is never removed, so this flag
     * limits card binding and the entry animations to the first pass.
     */
    private boolean hadLayout = false;
    /**
     * Position of the tapped card, used as the start point of the success animation; both stay 0
     * if no position arrives before the result.
     */
    private int mSelectX, mSelectY;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog is built, for the no-title full-screen style to
        // apply.
        setStyle(STYLE_NO_TITLE, R.style.ww_full_screen_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Touches outside the dialog do not close it; it closes only through the close button or
        // the countdown.
        getDialog().setCanceledOnTouchOutside(false);
        NotificationCenter.INSTANCE.addObserver(this);
        View view = inflater.inflate(R.layout.ww_dialog_werewolf_multi_select_role, container);
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
        unbinder = ButterKnife.bind(this, view);
        // Decodes a sampled bitmap sized to the background view's current width and height; if
        // decoding returns null, the view keeps whatever the layout gave it.
        loadImage();
        updateTimeView();
        return view;
    }

    private void updateTimeView() {
        // Trace: the text starts at 5 × 1000 ms, and each tick one second later decrements the
        // count. The fifth tick reaches 0, shows 0 ms and dismisses, so the dialog closes about
        // five seconds after creation.
        mRemainTime = 5;
        mTimeView.setText(TimeUtil.getMinSecTimeTip(mRemainTime * 1000));
        mDismissRunnable = new Runnable() {
            @Override
            public void run() {
                mRemainTime -= 1;
                mTimeView.setText(TimeUtil.getMinSecTimeTip(mRemainTime * 1000));
                if (mRemainTime <= 0) {
                    dismiss();
                } else {
                    // The runnable reposts itself, so only one tick is ever pending; onDestroyView
                    // removes it.
                    TaskScheduler.getMainHandler().postDelayed(mDismissRunnable, 1000L);
                }
            }
        };
        TaskScheduler.getMainHandler().postDelayed(mDismissRunnable, 1000L);
    }

    @Override
    public void onGlobalLayout() {
        if (!hadLayout) {
            hadLayout = true;
            setData(mSnatchCardInfos);
            // The cards are already bound above, so an animation failure is only logged and the
            // dialog stays usable.
            try {
                playBGAnim();
                playContentAnim();
            } catch (Exception e) {
                LogFacade.error(this, "play anim fail:%s", e.toString());
            }
        }
    }

    private void loadImage() {
        Bitmap bitmap = YYImageUtils.decodeSampledBitmapFromResource(R.drawable.ww_werewolf_select_role_bg, mWwWerewolfSelectRoleBgView.getWidth(), mWwWerewolfSelectRoleBgView.getHeight());
        if (bitmap != null) {
            mWwWerewolfSelectRoleBgView.setImageBitmap(bitmap);
        }
    }

    static public void showDialog(List<Types.SWerewolfSnatchCardInfo> roleForSnatch) {
        VLActivity activity = VLApplication.instance().getCurrentActivity();
        // Any failed check returns without creating a fragment, so an empty list or a finished
        // game activity never produces a dialog.
        if (activity == null || activity.isFinishing() || roleForSnatch == null || roleForSnatch.size() <= 0 || !WerewolfModel.instance.isGameActivityAlive()) {
            LogFacade.info(TAG, "activity is null or finished");
            return;
        }
        LogFacade.info(TAG, "showDialog roleForSnatch size %s ,jsonStr %s", roleForSnatch.size(), JsonHelper.toJson(roleForSnatch));
        WerewolfMultiSelectRoleDialog dialog = new WerewolfMultiSelectRoleDialog();
        // Shown with an empty tag; the fragment is not looked up by tag anywhere in this code.
        dialog.show(activity.getSupportFragmentManager(), "");
        // the cards are bound to the view on the first layout pass
        dialog.mSnatchCardInfos = roleForSnatch;
    }

    private void setData(List<Types.SWerewolfSnatchCardInfo> snatchCardInfos) {
        mRoleCardContainer.initCard(snatchCardInfos);
    }

    /**
     * The background shrinks from 1.5 times to normal size on both axes over one second.
     */
    private void playBGAnim() {
        AnimatorSet set=new AnimatorSet();
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mWwWerewolfSelectRoleBgView, "scaleY", 1.5f, 1.0f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mWwWerewolfSelectRoleBgView, "scaleX", 1.5f, 1.0f);
        set.playTogether(scaleY,scaleX);
        mBGAnimSet = set;
        mBGAnimSet.setDuration(1000);
        mBGAnimSet.start();
    }

    private void playContentAnim() {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mTimeView, "alpha", 0, 1);
        ObjectAnimator bgViewAnimator = ObjectAnimator.ofFloat(mWwWerewolfSelectRoleBgColorView, "alpha", 0, 1);
        ObjectAnimator titleAnimator = ObjectAnimator.ofFloat(mTitleView, "alpha", 0, 1);
        set.playTogether(objectAnimator,bgViewAnimator,titleAnimator);
        // The three views become visible when the fade starts, so they appear from alpha 0 rather
        // than at full opacity.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mTimeView.setVisibility(View.VISIBLE);
                mWwWerewolfSelectRoleBgColorView.setVisibility(View.VISIBLE);
                mTitleView.setVisibility(View.VISIBLE);
            }
        });
        mContentAnimSet = set;
        mContentAnimSet.setDuration(1000);
        mContentAnimSet.start();
    }

    @OnClick(R.id.iv_dialog_close)
    public void onViewClicked() {
        dismiss();
    }


    /**
     * Required by ICoinCallback; coin query results cause no change here.
     */
    @Override
    public void onCoinQueried() {

    }

    @Override
    public void onMultiSnatchCardResult(boolean success, int role) {
        LogFacade.debug(TAG, "onSnatchCardResult: " + role);
        mRoleCardContainer.reportCard(role, "success");
        addRoleView(role, success && role != 0);
    }

    /**
     * Hides the card container, adds the inflated result layout to the outer container and waits
     * for a layout pass. Positions depend on measured sizes, which are not known until then.
     */
    private void addRoleView(int role, boolean success) {
        mRoleCardContainer.setVisibility(View.GONE);
        View resultContainer = LayoutInflater.from(getContext()).inflate(R.layout.ww_view_selected_card, null);
        ImageView selectRoleView = (ImageView) resultContainer.findViewById(R.id.ww_selected_role);
        TextView mSuccessText = (TextView) resultContainer.findViewById(R.id.ww_result_success);
        TextView mFailText = (TextView) resultContainer.findViewById(R.id.ww_result_fail);
        android.widget.RelativeLayout.LayoutParams lp = new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mWwMultiSelectContainer.addView(resultContainer, lp);

        resultContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Skips passes where the result view has not been measured yet; the listener stays
                // registered until a pass with non-zero size.
                if (resultContainer.getMeasuredWidth() == 0 || resultContainer.getMeasuredHeight() == 0) {
                    return;
                }
                // Removing the listener here makes the placement and animation below run once.
                resultContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Centers the result view in the container. For example, a 1080 px wide container
                // and a 300 px wide result give 540 - 150 = 390.
                int centerX = mWwMultiSelectContainer.getMeasuredWidth() / 2 - resultContainer.getMeasuredWidth() / 2;
                int centerY = mWwMultiSelectContainer.getMeasuredHeight() / 2 - resultContainer.getMeasuredHeight() / 2;
                if (success) {
                    setSuccessText(role, mSuccessText);
                    // Lines up the role image, rather than the wider result view, with the tapped
                    // card. For example, mSelectX 200, a 300 px result and a 200 px image give 200
                    // - 50 = 150.
                    int startX = mSelectX - (resultContainer.getMeasuredWidth() - selectRoleView.getMeasuredWidth()) / 2;
                    int startY = mSelectY;
                    resultContainer.setX(startX);
                    resultContainer.setY(startY);

                    LogFacade.info(TAG, "addRoleView %s,%s", resultContainer.getMeasuredWidth(), resultContainer.getMeasuredHeight());
                    Bitmap bitmap = WerewolfUtils.getRoleBitmap(resultContainer,role);
                    selectRoleView.setImageBitmap(bitmap);


                    AnimatorSet animatorSet = new AnimatorSet();
                    ObjectAnimator startXAnimator = ObjectAnimator.ofFloat(resultContainer, "x", startX, centerX);
                    ObjectAnimator startYAnimator = ObjectAnimator.ofFloat(resultContainer, "y", startY, centerY);
                    // The result view grows to 1.44 times its size while it moves from the tapped
                    // card to the center over 500 ms.
                    ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(resultContainer, "scaleX", 1f, 1.44f);
                    ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(resultContainer, "scaleY", 1f, 1.44f);
                    animatorSet.playTogether(startXAnimator, startYAnimator, scaleXAnimator, scaleYAnimator);
                    animatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // The success text appears only after the move ends, so it is not
                            // shown while the view is still in flight.
                            mSuccessText.setVisibility(View.VISIBLE);
                        }
                    });
                    mSelectAnimSet = animatorSet;
                    mSelectAnimSet.setDuration(500);
                    mSelectAnimSet.start();
                } else {
                    LogFacade.info(TAG, "add fail View %s,%s", centerX, centerY);
                    mSuccessText.setVisibility(View.GONE);
                    selectRoleView.setVisibility(View.GONE);
                    resultContainer.setX(centerX);
                    resultContainer.setY(centerY);
                    mFailText.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Fills the role's full name into HTML that renders it bold and colored; when no resource is
     * found for the role, an empty name is inserted.
     */
    private void setSuccessText(int role, TextView successText) {
        WerewolfUtils.WerewolfRoleRes werewolfRoleRes = WerewolfUtils.getRoleRes(role);
        String successTextContent = "发牌后身份必为<font color='#2f95f3'><b>%s</b></font>";
        // role 1 is shown in red
        if (role == 1) {
            successTextContent = "发牌后身份必为<font color='#f44336'><b>%s</b></font>";
        }
        successText.setText(Html.fromHtml(String.format(successTextContent, werewolfRoleRes != null ? werewolfRoleRes.fullName : "")));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown so a pending tick cannot touch mTimeView or call dismiss after the
        // views are gone.
        TaskScheduler.getMainHandler().removeCallbacks(mDismissRunnable);
        NotificationCenter.INSTANCE.removeObserver(this);
        // Releases the background bitmap from the view before the bindings are cleared, while the
        // field is still set.
        mWwWerewolfSelectRoleBgView.setImageDrawable(null);
        if (mSelectAnimSet != null) {
            mSelectAnimSet.cancel();
            // Removing the listeners keeps onAnimationEnd from touching the success text after the
            // view is destroyed.
            mSelectAnimSet.removeAllListeners();
        }
        // Unbinding comes last because the steps above still use the bound fields; afterwards
        // those fields are null.
        unbinder.unbind();
    }

    @Override
    public void onCardSelectedPosition(int posX, int posY) {
        mSelectX = posX;
        mSelectY = posY;
    }
}
