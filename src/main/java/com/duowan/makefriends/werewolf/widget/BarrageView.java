/*
 * Shows a floating barrage item with avatar and nickname for each user id passed to addUid. If the
 * person's base info is already cached, the item is built at once. Otherwise the uid is parked in
 * uidSet until a user-info notification delivers it, which only arrives while the view is attached
 * and registered with NotificationCenter. Each item is added, waits for its first real layout,
 * then slides right to left across the screen at a random height and removes itself when the
 * animation ends.
 */
package com.duowan.makefriends.werewolf.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.user.WerewolfUserTypes;
import com.duowan.makefriends.werewolf.user.data.PriConfigExtraInfo;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.HashSet;
import java.util.Random;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

/**
 * ====================================================
 * 功能:弹幕
 * ====================================================
 */
public class BarrageView extends FrameLayout implements NativeMapModelCallback.UserBaseInfoFetchedNotification {

    /**
     * Uids waiting for base info. Because it is a set, repeated addUid calls for the same uncached
     * user yield a single item.
     */
    HashSet<Long> uidSet;
    /**
     * Vertical band for items: half of screen height minus the status bar, e.g. (1920 - 60) / 2 =
     * 930.
     */
    int height;
    int screenWidth;
    Random random;
    LinearInterpolator linearInterpolator;
    boolean isAttached = false;
    /**
     * Longest nickname shown before it is cut and an ellipsis added.
     */
    static final int NAME_LIMIT = 10;
    public BarrageView(Context context) {
        super(context);
        initData();
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public BarrageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    private void initData() {
        screenWidth = DimensionUtil.getScreenWidth(getContext());
        height = (DimensionUtil.getScreenHeight(getContext()) - DimensionUtil.getStatusBarHeight()) / 2;
        random = new Random();
        linearInterpolator = new LinearInterpolator();
        uidSet = new HashSet<>();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttached = true;
        // Attaching drops pending uids and any leftover item views, so each attach starts empty.
        clearBarrage();
        // Registered only while attached, so fetched-info callbacks are only received between
        // attach and detach.
        NotificationCenter.INSTANCE.addObserver(BarrageView.this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttached = false;
        NotificationCenter.INSTANCE.removeObserver(BarrageView.this);
    }

    public void clearBarrage() {
        uidSet.clear();
        removeAllViews();
    }

    /**
     * Cached info builds and animates an item immediately; a null lookup defers the uid to
     * onUserBaseInfoFetchedNotification.
     */
    public void addUid(long uid) {
        Types.SPersonBaseInfo personBaseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(uid);
        if(personBaseInfo != null) {
            View barrageView = getBarrageView(personBaseInfo.portrait, personBaseInfo.nickname, uid);
            addBarrage(barrageView);
        } else {
            uidSet.add(uid);
        }
    }

    private View getBarrageView(String portrait, String nickName, final long uid) {

        final String name;
        if (nickName != null) {
            // Newlines are stripped before the length check, e.g. a 12-character name keeps its
            // first 10 characters plus "…".
            String tempName = nickName.replace("\n", "");
            if (tempName.length() > NAME_LIMIT) {
                name = tempName.substring(0, NAME_LIMIT) + "…";
            } else {
                name = tempName;
            }
        } else {
            name = "";
        }

        final View itemView = LayoutInflater.from(getContext()).inflate(R.layout.ww_item_werewolf_barrage, null);
        final TextView message = itemView.findViewById(R.id.barrage_message_tv);
        ImageView header = itemView.findViewById(R.id.barrage_header_iv);

        SpannableString ss = new SpannableString(name + "进来了");
        // The colour span covers only the three characters appended after the name, so the name
        // keeps the default text colour.
        ss.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.ww_werewolf_barrage_text)), name.length(), name.length()+3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        message.setText(ss);

        final PriConfigExtraInfo info = WerewolfModel.instance.userModel().getUserPrivConfigExtraInfo(uid, 15);
        // A custom background is tried only if bg is non-empty and expire, compared in seconds
        // against the current time, is still in the future. Otherwise the message gets the default
        // drawable.
        if (info != null && !StringUtils.isNullOrEmpty(info.bg) && info.expire > System.currentTimeMillis() / 1000) {
              try {
                  Image.loadViewBitmapBg(info, itemView, new ImageLoadingListener() {
                      @Override
                      public void onLoadingStarted(String s, View view) {

                      }

                      @Override
                      public void onLoadingFailed(String s, View view, FailReason failReason) {
                          message.setBackgroundResource(R.drawable.ww_barrage_item_bg);
                      }

                      @Override
                      public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                          // Padding values are halved before dp conversion, e.g. left 20 becomes
                          // 10dp.
                          itemView.setPadding(DimensionUtil.dipToPx(info.left / 2), DimensionUtil.dipToPx(info.top / 2), DimensionUtil.dipToPx(info.right / 2), DimensionUtil.dipToPx(info.bottom / 2));
                      }

                      @Override
                      public void onLoadingCancelled(String s, View view) {
                          message.setBackgroundResource(R.drawable.ww_barrage_item_bg);
                      }
                  });
              } catch (Throwable e) {
                  LogFacade.error("WerewolfChatMsgAdapter", "WerewolfChatMsgAdapter error  " + e);
                  System.gc();
                  message.setBackgroundResource(R.drawable.ww_barrage_item_bg);
              }
          } else {
              message.setBackgroundResource(R.drawable.ww_barrage_item_bg);
        }
        Image.loadPortrait(portrait, header);
        return itemView;
    }

    private void addBarrage(final View view) {
        // Items wrap their content and sit at the top-left; their on-screen position comes only
        // from translation in startAnim.
        addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Width and height are zero before layout, so the animation starts on the first layout
        // pass with a non-zero height. The listener is then removed so it starts only once.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(view.getHeight() > 0){
                    startAnim(view, view.getHeight(), view.getWidth());
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    private void startAnim(final View view, int viewHeight, int viewWidth) {
        ObjectAnimator objectAnimator = new ObjectAnimator();
        // Runs from screenWidth, just past the right edge, to -viewWidth, fully past the left
        // edge.
        objectAnimator = ObjectAnimator.ofFloat(view, "translationX", screenWidth, -viewWidth);
        // Offset is in [0, height - viewHeight). The item must be shorter than height, because
        // Random.nextInt requires a positive bound.
        view.setTranslationY(random.nextInt(height - viewHeight));
        // Duration is chosen at random from 3, 4 or 5 seconds.
        objectAnimator.setDuration((random.nextInt(3) + 3) * 1000);
        objectAnimator.setInterpolator(linearInterpolator);
        objectAnimator.setRepeatCount(0);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Removing the finished item keeps completed items from piling up as children.
                removeView(view);
            }
        });
        objectAnimator.start();
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo info) {
        // Only uids still pending produce an item. Removing the uid first means a repeated
        // notification for it adds nothing.
        if (info != null && uidSet.contains(info.uid)) {
            uidSet.remove(info.uid);
            View barrageView = getBarrageView(info.portrait, info.nickname, info.uid);
            addBarrage(barrageView);
        }
    }
}
