/*
 * One slot of the home user wall: a portrait with optional tip text that pops in, holds and
 * shrinks away in an endless cycle, showing a new user each time. startAnimation builds a
 * repeating ValueAnimator. Its evaluator writes alpha and scale into the shared itemViewWrapper,
 * and its update listener applies them to this view. Each start and repeat calls refresh, which
 * takes the next UserWallItemData from HomeModel and shows it, or hides the slot when none is
 * left. Default portraits are skipped by drawing another entry, and base info arriving later
 * through NotificationCenter completes the header.
 */
package com.duowan.makefriends.home.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.NetworkChangeCallbacks;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.home.HomeModel;
import com.duowan.makefriends.home.data.UserWallItemData;
import com.duowan.makefriends.msg.util.MsgUtil;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class UserWallItemView extends LinearLayout implements NetworkChangeCallbacks,
                                                              NativeMapModelCallback.UserBaseInfoFetchedNotification {

    long uid;
    int userType;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.iv_header)
    PersonCircleImageView ivHeader;
    @BindView(R.id.iv_background)
    ImageView backgroundView;
    /**
     * Delay and cycle length last passed to startAnimation; the duration starts at 5000 ms.
     */
    int startDelay = 0;
    private int duration = 5000;
    int startDuration = 200;
    int hideDuration = 200;
    private Animator itemAnimator;
    private UserWallItemViewWrapper itemViewWrapper;
    boolean needSexInfo = false;
    PersonModel personModel = VLApplication.instance().getModel(PersonModel.class);
    /**
     * Cached connectivity, read once in init and then kept current by onNetWorkStateChanged.
     * refresh does nothing while it is false.
     */
    boolean isNetworkAvailable = true;

    public UserWallItemView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public UserWallItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UserWallItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    private void init(Context context) {
        inflate(context, R.layout.ww_item_user_wall, this);
        isNetworkAvailable = isNetworkAvailable(context);
        setOrientation(LinearLayout.VERTICAL);
        ButterKnife.bind(this);
        // The wrapper starts from the view's current alpha and scale; the evaluator overwrites
        // these every frame.
        itemViewWrapper = new UserWallItemViewWrapper(UserWallItemView.this, getAlpha(), getScaleX(), getScaleY());

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                VLActivity currentActivity = VLApplication.instance().getCurrentActivity();
                // Ignores taps before any user has been shown and while the slot is hidden between
                // entries. A valid tap opens a chat with the PK panel and reports the click.
                if (uid > 0 && currentActivity != null && UserWallItemView.this.getVisibility() ==VISIBLE) {
                    MsgUtil.visitMsgChatWithShowPKPanel(currentActivity,uid,true);
                    PKStaticsHelper.reportHomeUserWallEvent("user_click", "" + uid, userType);
                }
            }
        });
    }

    /**
     * Returns true when the active network is connected, or when it is available and connecting.
     * With no active network, or if the lookup throws, it returns false.
     */
    public boolean isNetworkAvailable(Context context) {
        boolean flag = false;
        try {
            ConnectivityManager cwjManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cwjManager.getActiveNetworkInfo();
            if (info != null) {
                if (info.isConnected())
                    return true;
                if (info.isAvailable() && info.isConnectedOrConnecting())
                    flag = true;
            }
        } catch (Exception e) {
            LogFacade.exception(this, "[isNetworkAvailable]", e);
        }
        return flag;
    }

    public void refresh() {
        // Without network the slot keeps its previous entry and visibility rather than fetching a
        // new one.
        if (!isNetworkAvailable) {
            LogFacade.debug(this, "net work is not availablea");
            return;
        }
        UserWallItemData userWallData = HomeModel.instance.nextUserWallInfo();
        // An exhausted queue hides the slot until a later cycle finds data.
        if (userWallData == null) {
            setVisibility(INVISIBLE);
            needSexInfo =false;
        } else {
            setVisibility(VISIBLE);
            updateInfo(userWallData);
        }
    }

    private void updateInfo(UserWallItemData userWallData) {
        uid = userWallData.uid;
        needSexInfo = userWallData.needSex;
        userType = userWallData.userType;
        // A tip switches to the ww_bg_user_wall_item background. Without a tip, the text is hidden
        // and the white circle background is used.
        if (!TextUtils.isEmpty(userWallData.tipText)) {
            tvTip.setText(userWallData.tipText);
            tvTip.setVisibility(VISIBLE);
            backgroundView.setImageResource(R.drawable.ww_bg_user_wall_item);
        } else {
            tvTip.setVisibility(INVISIBLE);
            tvTip.setText("");
            backgroundView.setImageResource(R.drawable.ww_bg_white_circle);
        }
        // Loads the header for the new uid; a default portrait there pulls yet another entry.
        update(uid);
    }

    public void startAnimation(int startDelay, int duration) {
        this.startDelay = startDelay;
        this.duration = duration;
        // A second call reuses the existing animator, restarting it only when it is neither
        // running nor started, as after stop. The new delay and duration are stored, but that
        // animator keeps the timing it was built with.
        if (itemAnimator != null) {
            if (!itemAnimator.isRunning() && !itemAnimator.isStarted()) {
                itemAnimator.start();
            }
            return;
        }
        itemAnimator = itemAnimator(this.startDelay, this.duration);
        itemAnimator.start();
    }

    public void stop() {
        if (itemAnimator != null) {
            // Cancelling also triggers onAnimationEnd, which hides the view as well.
            itemAnimator.cancel();
        }
        setVisibility(INVISIBLE);
    }

    public void update(long uid) {
        this.uid = uid;
        Types.SPersonBaseInfo baseInfo = personModel.getPersonBaseInfo(uid);
        if (baseInfo != null) {
            doUpdateHeader(baseInfo.portrait, baseInfo.sex);
        }
    }

    /**
     * A default portrait replaces the whole entry, tip and background included, with the next
     * UserWallItemData through updateInfo; if none is left, the current entry stays. Otherwise the
     * portrait is loaded into ivHeader.
     */
    private void doUpdateHeader(String portrait, Types.TSex sex) {
        if ( MakeFriendsApplication.instance().getModel(CommonModel.class).isDefaultPortrait(portrait) ) {
            UserWallItemData userWallData = HomeModel.instance.nextUserWallInfo();
            if (userWallData == null) {
                return;
            }
            updateInfo(userWallData);
        } else {
            Image.loadPortrait(portrait, this.ivHeader);
        }
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo baseInfo) {
        // Only the user currently in the slot is updated; uid 0 means no user yet.
        if (baseInfo.uid == uid && uid > 0) {
            doUpdateHeader(baseInfo.portrait,baseInfo.sex);
        }
    }

    private Animator itemAnimator(int delay, int duration) {
        // The evaluator interpolates between the 0 and 1 wrappers but writes into and returns the
        // single shared itemViewWrapper, so no object is created per frame. The interpolated
        // fraction can exceed 1, which gives a scale of up to 1.2.
        ValueAnimator va = ValueAnimator.ofObject(new TypeEvaluator<UserWallItemViewWrapper>() {
            @Override
            public UserWallItemViewWrapper evaluate(float fraction, UserWallItemViewWrapper startValue, UserWallItemViewWrapper endValue) {
                itemViewWrapper.alpha = startValue.alpha + ((endValue.alpha - startValue.alpha) * fraction);
                itemViewWrapper.scaleX = startValue.scaleX + ((endValue.scaleX - startValue.scaleX) * fraction);
                itemViewWrapper.scaleY = startValue.scaleY + ((endValue.scaleY - startValue.scaleY) * fraction);
                return itemViewWrapper;
            }
        }, new UserWallItemViewWrapper(UserWallItemView.this, 0, 0, 0), new UserWallItemViewWrapper(UserWallItemView.this, 1f, 1f, 1f));
        //设置动画的监听器
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                UserWallItemViewWrapper value = (UserWallItemViewWrapper) animation.getAnimatedValue();
                value.update();
            }
        });
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The first cycle, and every later one through onAnimationRepeat, begins by
                // loading the next entry.
                refresh();

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // With infinite repeats this runs when the animator is cancelled, as stop does.
                setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                refresh();

            }
        });
        va.setTarget(itemViewWrapper);
        va.setDuration(duration);
        va.setStartDelay(delay);
        va.setRepeatCount(ValueAnimator.INFINITE);
        va.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float input) {
                if ( input < 0.05) {
                    return input * 24;
                }
                if (input < 0.056) {
                    return 3 - 36 * input;
                }
                if (input < 0.944) {
                    return 1;
                }
                return -18 * input + 18;
            }
        });
        return va;

    }

    @Override
    public void onNetWorkStateChanged(boolean isAvailable) {
        // Only records the state; refresh at the start of the next cycle reads it.
        this.isNetworkAvailable = isAvailable;
    }

    /**
     * Mutable alpha and scale triple. update copies it onto the view, which is how each animation
     * frame takes effect.
     */
    private static class UserWallItemViewWrapper {
        UserWallItemView itemView;
        float alpha;
        float scaleX;
        float scaleY;

        public UserWallItemViewWrapper(UserWallItemView view, float a, float x, float y) {
            this.itemView = view;
            this.alpha = a;
            this.scaleX = x;
            this.scaleY = y;
        }

        public void update() {
            this.itemView.setAlpha(this.alpha);
            this.itemView.setScaleX(this.scaleX);
            this.itemView.setScaleY(this.scaleY);
        }
    }
}
