/*
 * Shows an in-app card inviting the user into another user's PK or multi-player game, as a
 * FrameLayout handed to a SuperToast queue. Construction inflates the layout and subscribes to
 * Transfer so that cancel notices for the invite's pkId arrive. bindData then stores the
 * PkInviteToastData and runs updateContent, which fills in the nickname, portrait, tip text and
 * friend tag and sets the click handlers. show() must come after bindData, because canShowPush and
 * the shake check read what bindData set. The accept, ignore and body clicks and a matching cancel
 * notice all end in dismiss, which cancels the SuperToast and unsubscribes; detaching from the
 * window also unsubscribes.
 */
package com.duowan.makefriends.home.toast;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.common.fragmentation.BaseSupportActivity;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.friend.IFriend;
import com.duowan.makefriends.common.provider.game.IGame;
import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.game.gamelogic.callback.IIMPKGameCallback;
import com.duowan.makefriends.common.provider.im.ChatArguments;
import com.duowan.makefriends.common.provider.im.ChatFrom;
import com.duowan.makefriends.common.provider.im.api.IImGame;
import com.duowan.makefriends.common.provider.im.api.IImProvider;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.common.provider.toast.SuperToast;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.widget.CornerLabelView;
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.home.R;
import com.duowan.makefriends.home.statis.HomeStatis;
import com.duowan.makefriends.home.toast.data.PkInviteToastData;

import me.yokeyword.fragmentation.ISupportFragment;

public class PkGameImInviteToast extends FrameLayout implements IIMPKGameCallback.IIMPKMsgCancelNotify{
    View rootView;
    PersonCircleImageView portraitView;
    TextView messageView;
    TextView tipView;
    TextView joinView;
    TextView ignoreView;
    CornerLabelView friendTagView;

    View superToastBgView;
    ImageView intimacyBgIconView;
    ImageView intimacyRightBgView;

    /**
     * This is null until bindData runs. canShowPush, updateContent, onIMPKMsgCancel and reportStat
     * all dereference it, so bindData has to come first.
     */
    public PkInviteToastData data;

    private SuperToast superToast;
    /**
     * This is passed as the second argument to reportMsgCenterWithGame on every reportStat call.
     */
    private String challengeStatKey = "mini_game_challenge_friend";


    public PkGameImInviteToast(@NonNull Context context) {
        super(context);
        // The context must be an Activity. Later code also casts it to BaseSupportActivity,
        // LifecycleOwner and IFragmentSupport, so it has to be all of these.
        initView((Activity) context, LayoutInflater.from(context));
    }

    public PkGameImInviteToast(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView((Activity) context, LayoutInflater.from(context));
    }

    public PkGameImInviteToast(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView((Activity) context, LayoutInflater.from(context));
    }

    protected View initView(Activity activity, LayoutInflater inflater) {
        // Subscribing here is what delivers onIMPKMsgCancel. dismiss(), a skipped show() and
        // detaching from the window unsubscribe.
        Transfer.subscribe(this);
        rootView = inflater.inflate(R.layout.home_pk_game_im_invite_toast, this);
        portraitView = rootView.findViewById(R.id.portrait);
        messageView = rootView.findViewById(R.id.message);
        tipView = rootView.findViewById(R.id.tip);
        joinView = rootView.findViewById(R.id.join);
        ignoreView = rootView.findViewById(R.id.ignore);
        friendTagView = rootView.findViewById(R.id.friend_tag);
        superToastBgView = rootView.findViewById(R.id.super_toast_bg);
        intimacyBgIconView = rootView.findViewById(R.id.initmecy_bg_icon);
        intimacyRightBgView = rootView.findViewById(R.id.intimacy_right_bg);

        // The same SuperToast instance is used by enqueue in show() and by cancel in dismiss().
        superToast = SuperToast.create(activity, this, "game_invite");
        return rootView;
    }

    /**
     * If canShow refuses, the card is never queued, so the Transfer subscription made at
     * construction is dropped right away instead of waiting for a cancel notice.
     */
    public void show() {
        if (canShow()) {
            superToast.enqueue();
            // The friend tag's visibility is set by updateContent, so only invites from friends
            // shake.
            if (friendTagView.getVisibility() == View.VISIBLE) {
                startShakeAnimation(this);
            }
            reportStat("show");
        } else {
            Transfer.unSubscribe(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Transfer.unSubscribe(this);
    }


    /**
     * This is a protected hook, so subclasses can replace the push check.
     */
    protected boolean canShow() {
        return canShowPush();
    }

    /**
     * The method reads the current top fragment through restartApplication and suppresses the card
     * while the user is in a PK game, match, result or face-to-face screen, or in ChatFragment
     * with the inviter. For example, ChatFragment with getChatUid() equal to data.getTargetUid()
     * returns false, while ChatFragment with any other uid returns true.
     */
    private boolean canShowPush() {
        ISupportFragment iSupportFragment = ((BaseSupportActivity) getContext()).restartApplication();
        boolean isDialog = false;
        if (Transfer.getImpl(IImProvider.class).getChatUid() == data.getTargetUid())
        {
            isDialog  = true;
        }

        // A null fragment gives an empty name, which matches no entry below, so the card is
        // allowed.
        String name = iSupportFragment == null ? "" : iSupportFragment.getClass().getSimpleName();
        // The match is on simple class-name strings, so renaming any of these fragment classes
        // changes the result without a compile error.
        if (   name.equals("PKGameFragment")
                || name.equals("PKMatchFragment")
                || name.equals("PKGameResultFragment")
                || (name.equals("ChatFragment") && isDialog)
                || name.equals("FaceToFaceFragment")
                ) {
            SLog.d("PkGameImInviteToast", "canShowPush: false");
            return false;
        }
        return true;
    }


    /**
     * This is set in bindData from IPKGameData by game id. It selects both the tip string and the
     * accept path.
     */
    private boolean isMultiPeople = false;
    /**
     * The distance comes from bindData and is only shown when it is greater than 0.
     */
    private double distance;

    public PkGameImInviteToast bindData(PkInviteToastData data) {
        this.data = data;
        isMultiPeople = Transfer.getImpl(IPKGameData.class).isMultiPeopleGame(this.data ==null ? "":this.data.getGameId());
        distance = data.getDistance();
        SLog.i("PkGameImInviteToast", "PkGameImInviteToast gameId: %s, pkId: %s, distance: %f", data.getGameId(), data.getPkId(), distance);
        // Each bindData call reruns updateContent, which adds a new user-info observer and
        // replaces the click listeners.
        updateContent();
        return this;
    }

    /**
     * The text is the nickname, followed by the formatted distance in full-width parentheses when
     * the distance is positive. A distance of 0 shows the bare nickname.
     */
    private void setNickName(UserInfo userInfo) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(userInfo.nickname);
        if (distance > 0) {
            stringBuilder.append("（");
            stringBuilder.append(formatDistance((float) distance));
            stringBuilder.append("）");
        }

        messageView.setText(stringBuilder.toString());
    }

    private String formatDistance(float distance) {
        // Positive values below 0.01 are raised to 0.01 before formatting, so 0.004 is shown as
        // 0.01. The caller only passes positive values, which are narrowed from double to float.
        if (distance < 0.01) {
            distance = 0.01f;
        }
        return getContext().getString(R.string.home_nearby_people_distance, Float.valueOf(distance));
    }


    protected void updateContent() {
        // The user info arrives as SafeLiveData keyed by the inviter's uid. If it is null, the
        // name and portrait are left as they are in the layout.
        SafeLiveData<UserInfo> userInfoSearchRequreData = Transfer.getImpl(IPersonal.class).getUserInfo(data.getTargetUid());
        if(userInfoSearchRequreData != null){
            // The observer is tied to the context's lifecycle and rewrites the nickname and
            // portrait each time the user info changes.
            userInfoSearchRequreData.observe((LifecycleOwner)getContext(), new Observer<UserInfo>() {
                @Override
                public void onChanged(@Nullable UserInfo userInfo) {
                    // 新的name更新到ui
                    applyUserInfo(userInfo);
                }

                public void applyUserInfo(@Nullable UserInfo userInfo){
                    setNickName(userInfo);
                    try{
                        // Any Throwable from the image load is caught, logged and followed by a GC
                        // request, leaving the portrait view as it was.
                        Images.with(portraitView).loadPortrait(userInfo.portrait).into(portraitView);
                    }catch (Throwable t) {
                        SLog.e("PkGameImInviteToast", "setStarPriConfigImage error  " + t);
                        System.gc();
                    }
                }
            });
        }
        // The tip uses the PK string unless the game is multi-player. The game name is formatted
        // into the string and the result is parsed as HTML.
        int tipTextRes = R.string.home_pk_invite_toast_text;
        if (isMultiPeople) {
            tipTextRes = R.string.home_mp_invite_toast_text;
        }
        tipView.setText(Html.fromHtml(String.format(getContext().getString(tipTextRes), data.getGameName())));
        joinView.setText("接受");
        joinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a multi-player game, accepting joins directly with the game id, extra info
                // and pkId. Otherwise the chat with the inviter opens with accept and pkId set,
                // but only when canJoinGameFromIM allows it. In both cases the stat and the
                // dismiss still run.
                if (isMultiPeople) {
                    SLog.i("PkGameImInviteToast", "[onClick] accept, multi people game");
                    Transfer.getImpl(IGame.class).joinMultiPeopleGameFromInvite((IFragmentSupport) getContext(), data.getGameId(), data.getExtraInfo(), data.getPkId());
                } else {
                    if (Transfer.getImpl(IGame.class).canJoinGameFromIM(data.getGameId())) {
                        ChatArguments arguments = new ChatArguments.ArgumentBuilder(data.getTargetUid())
                                .chatFrom(ChatFrom.SuperToast)
                                .gameId(data.getGameId())
                                .acceptGame(true)
                                .invitePKId(data.getPkId())
                                .build();
                        Transfer.getImpl(IImProvider.class).toChat((IFragmentSupport) getContext(), arguments);
                    }
                }
                // reportStat reads data, so it runs before dismiss.
                reportStat("click_ok");

                dismiss();
            }
        });
        ignoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ignore is sent to IImGame with the game id, pkId and inviter uid before the
                // card closes.
                Transfer.getImpl(IImGame.class).ignoreIMGame(data.getGameId(), data.getPkId(), data.getTargetUid());
                reportStat("click_miss");
                dismiss();
            }
        });
        // The tag shows only for friends. show() checks this visibility to decide whether to
        // shake.
        if (!Transfer.getImpl(IFriend.class).isFriend(data.getTargetUid())){
            friendTagView.setVisibility(GONE);
        } else {
            friendTagView.setVisibility(VISIBLE);
            friendTagView.setText("好友");
            friendTagView.setTextSize(12.0F);
        }
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SLog.d("PkGameImInviteToast", "root click");
                // Disabling the root before navigating means later taps on the card body no longer
                // reach this listener.
                rootView.setEnabled(false);
                // A body tap opens a plain chat with the inviter, without the game or accept
                // arguments that the join button adds.
                ChatArguments arguments = new ChatArguments.ArgumentBuilder(data.getTargetUid())
                        .chatFrom(ChatFrom.SuperToast)
                        .build();
                Transfer.getImpl(IImProvider.class).toChat((IFragmentSupport) getContext(), arguments);
                dismiss();
            }
        });

        setSuperToastBg(superToastBgView, intimacyBgIconView, intimacyRightBgView, data.getTargetUid());
        setSuperToastPositiveBtn(joinView, data.getTargetUid());
        setSuperToastNegativeBtn(ignoreView, data.getTargetUid());
    }

    /**
     * When the background view exists, both intimacy images are always hidden. A null background
     * view skips this.
     */
    public static void setSuperToastBg(View superToastBgView, ImageView intimacyBgIconView, ImageView intimacyRightBgView, long targetUid) {
        if (superToastBgView == null){ return; }
        intimacyBgIconView.setVisibility(View.GONE);
        intimacyRightBgView.setVisibility(View.GONE);
    }

    /**
     * Both button setters apply the same default background and do nothing for a null view.
     */
    public static void setSuperToastPositiveBtn(TextView joinView, long targetUid) {
        if (joinView == null) {
            return;
        }
        joinView.setBackgroundResource(R.drawable.home_default_btn_bg);
    }

    public static void setSuperToastNegativeBtn(TextView ignoreView, long targetUid) {
        if (ignoreView == null) {
            return;
        }
        ignoreView.setBackgroundResource(R.drawable.home_default_btn_bg);
    }


    /**
     * After unsubscribing, no further onIMPKMsgCancel calls reach this view.
     */
    private void dismiss() {
        superToast.cancel();
        Transfer.unSubscribe(this);
    }


    @Override
    public void onIMPKMsgCancel(String pkId) {
        if (pkId.equals(data.getPkId())) {
            SLog.i("PkGameImInviteToast", "onIMPKMsgCancel() called with: pkId = [" +pkId + "]");
            dismiss();
        }

    }

    /**
     * Each event is reported twice, with the logged-in uid, a count of 1 and the game id: once to
     * the message-center stats under challengeStatKey and once to the IM PK game stats. The keys
     * used are show, click_ok and click_miss.
     */
    public void reportStat(String key) {
        long uid = Transfer.getImpl(ILogin.class).getMyUid();
        //  双统计备份
        HomeStatis.getInstance(AppContext.instance.getContext()).reportMsgCenterWithGame(key, challengeStatKey, uid, 1, data.getGameId());
        HomeStatis.getInstance(AppContext.instance.getContext()).reportImPkGame(key, uid, 1, data.getGameId());
    }

    /**
     * The shake starts 800 ms after the call and lasts 1000 ms, so the first -20px peak lands at
     * 150 ms into the animation, 950 ms after show(). The last leg runs from 750 ms to 1000 ms to
     * settle back at 0.
     */
    private void startShakeAnimation(View view) {
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 左右抖动：在各关键帧处沿X轴平移±20px，最后回到原位
                PropertyValuesHolder zeroKeyframe = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X, Keyframe.ofFloat(0f, 0f),
                        Keyframe.ofFloat(.15f, -20f), Keyframe.ofFloat(.30f, 20f),
                        Keyframe.ofFloat(.45f, -20f), Keyframe.ofFloat(.60f, 20f),
                        Keyframe.ofFloat(.75f, -20f), Keyframe.ofFloat(1.0f, 0f));
                ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, new PropertyValuesHolder[]{zeroKeyframe});
                objectAnimator.setDuration(1000);
                objectAnimator.start();
                SLog.d("PkGameImInviteToast", "startAnimation");
            }
        }, 800);
    }
}
