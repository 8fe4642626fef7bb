/*
 * Shows an invitation from another user to a PK mini-game, with accept, ignore and tap-to-chat
 * actions. The constructor reads views bound in onCreateView, sets the name, portrait, friend tag,
 * styling and statistics, and registers with NotificationCenter. User-info notifications refresh
 * the name, and PK-matching, PK-cancel and dismissToast calls close the toast. Accept and ignore
 * both record the choice in the message's extra data, save it, refresh the message list and send
 * the answer through PKModel before dismissing. show adds a shake animation when the friend tag is
 * visible.
 */
package com.duowan.makefriends.common.supertoast;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.intimacy.IntiMacyModel;
import com.duowan.makefriends.msg.bean.PKGameMessage;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.msg.util.MsgUtil;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.mainpage.BStyle.BStyleHelper;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class PkGameImInviteToast extends WerewolfBaseSuperToast implements IToastCallback, IPKCallback.IPKMatchingStarCallback, NativeMapModelCallback.UserBaseInfoFetchedNotification, NativeMapModelCallback.WWPKGameImPKCancelNotification {

    
    PKGameMessage mPkGameMessage;
    /**
     * The view fields have no initializers because onCreateView assigns them; if that runs inside
     * the superclass constructor, an initializer would overwrite them afterwards.
     */
    ImageView portrait;
    TextView message;
    TextView tip;
    TextView join;
    TextView ignore;
    ImageView friendTag;
    View root;

    private static final String TAG="PkGameImInviteToast";

    /**
     * Its initializer runs after the superclass constructor; the constructor then sets the final
     * value, which the click handlers read at click time.
     */
    private String messageType = "mini_game_challenge_friend";

    View bgView;
    ImageView intimecyIcon;
    ImageView intimecyRightBg;

    public PkGameImInviteToast(@NonNull Context context, PKGameMessage message) {
        super(context);
        // Registered first so that a pending base-info fetch, PK matching start or PK cancel can
        // reach this toast; removed in onDismiss and onCancel.
        NotificationCenter.INSTANCE.addObserver(this);
        mPkGameMessage = message;

        LogFacade.info(TAG, "PkGameImInviteToast gameId: %s, pkId: %s, distance: %f", message.gameId, message.PKId, message.distance);
        // When no cached info exists, the nickname and portrait come later from
        // onUserBaseInfoFetchedNotification for the same uid.
        Types.SPersonBaseInfo personBaseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(mPkGameMessage.getUid());
        if (personBaseInfo != null) {
            setNickName(message, personBaseInfo);
            Image.loadPortrait(personBaseInfo.portrait, portrait);
        }

        // The resource is a format string; the game name is substituted into it and the result is
        // parsed as HTML for styling.
        tip.setText(Html.fromHtml(String.format(getContext().getString(R.string.ww_pk_invite_toast_text), message.gameName)));
        join.setText("接受");
        join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls onQuitGame on the IQuitGame observer before the acceptance is recorded and
                // sent.
                NotificationCenter.INSTANCE.getObserver(IWWCallback.IQuitGame.class).onQuitGame();
                // A message may have no extraMsg yet; one is created so the accept flag can be
                // stored and persisted by saveExtraMsgToDB.
                if (mPkGameMessage.extraMsg == null) {
                    mPkGameMessage.extraMsg = new PKGameMessage.PKGameExtra();
                }
                mPkGameMessage.extraMsg.isAccept = true;
                mPkGameMessage.saveExtraMsgToDB();
                PKModel.instance.updateMsgListDelay();
                /**
                 * 即时聊天页
                 */
                VLActivity activity = VLApplication.instance().getCurrentActivity();
                // The chat opens only when a current activity exists; the accept request below is
                // sent either way.
                if (activity != null) {
                    MsgUtil.visitMsgChat(activity, mPkGameMessage.getUid());
                }
                PKModel.instance.sendPKGameIMPKAcceptReqFromToast(mPkGameMessage.gameId, mPkGameMessage.PKId, true);
                WereWolfStatistics.reportPKMessageEvent("click_ok", messageType, mPkGameMessage.getUid(), 1, mPkGameMessage.gameId);
                WereWolfStatistics.reportPKEvent("click_ok", mPkGameMessage.getUid(), 1, mPkGameMessage.gameId);
                dismiss();
            }
        });

        ignore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPkGameMessage.extraMsg == null) {
                    mPkGameMessage.extraMsg = new PKGameMessage.PKGameExtra();
                }
                mPkGameMessage.extraMsg.isIgnore = true;
                mPkGameMessage.saveExtraMsgToDB();
                PKModel.instance.updateMsgListDelay();
                // Ignoring sends a refusal (false) through sendPKGameIMPKAcceptReq, while accept
                // uses the FromToast variant.
                PKModel.instance.sendPKGameIMPKAcceptReq(mPkGameMessage.gameId, mPkGameMessage.PKId, false);
                WereWolfStatistics.reportPKMessageEvent("click_miss", messageType, mPkGameMessage.getUid(), 1, mPkGameMessage.gameId);
                WereWolfStatistics.reportPKEvent("click_miss", mPkGameMessage.getUid(), 1, mPkGameMessage.gameId);
                dismiss();
            }
        });

        // Friend tag rule: shown for friends, then hidden again at intimacy level 5 or above.
        // Example: a friend at level 3 shows it and a friend at level 5 does not; a non-friend
        // never shows it.
        RelationModel relationModel = MakeFriendsApplication.instance().getModel(RelationModel.class);
        boolean isFriend = relationModel.isFriend(mPkGameMessage.getUid());
        if (!isFriend) {
            friendTag.setVisibility(View.GONE);
        } else {
            friendTag.setVisibility(View.VISIBLE);
        }
        // 亲密等级不小于5 不显示好友标识
        Types.SIntimateInfo sIntimateInfo = IntiMacyModel.getInstance().getIntiMacy(mPkGameMessage.getUid(), false);
        if (sIntimateInfo != null && sIntimateInfo.currentLevel >= 5) {
            friendTag.setVisibility(View.GONE);
        }
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogFacade.debug(TAG, "root click");
                // Disabling the root stops a second tap from opening the chat again before
                // dismissal completes.
                root.setEnabled(false);
                VLActivity activity = VLApplication.instance().getCurrentActivity();
                if (activity != null) {
                    MsgUtil.visitMsgChat(activity, mPkGameMessage.getUid());
                }
                dismiss();
            }
        });

        messageType = "mini_game_challenge_friend";
        // A positive distance switches the reported type to the near variant; a distance of 0 or
        // below keeps the friend variant.
        if (message.distance > 0) {
            messageType = "mini_game_challenge_near";
        }
        // Both show events are reported here at construction, separately from canShow.
        WereWolfStatistics.reportPKMessageEvent("show", messageType, mPkGameMessage.getUid(), 1, mPkGameMessage.gameId);
        WereWolfStatistics.reportPKEvent("show", mPkGameMessage.getUid(), 1, mPkGameMessage.gameId);
        // SuperToastUtil styles the background, intimacy images and both buttons from the
        // inviter's uid.
        SuperToastUtil.setSuperToastBg(bgView, intimecyIcon, intimecyRightBg, mPkGameMessage.getUid());
        SuperToastUtil.setSuperToastPositiveBtn(join, mPkGameMessage.getUid());
        SuperToastUtil.setSuperToastNegativeBtn(ignore, mPkGameMessage.getUid());
    }

    /**
     * Example: distance 0 gives the bare nickname; a positive distance appends the
     * BStyleHelper-formatted distance in full-width parentheses.
     */
    private void setNickName(PKGameMessage message, Types.SPersonBaseInfo personBaseInfo) {
        StringBuilder builder = new StringBuilder();
        builder.append(personBaseInfo.nickname);
        if (message.distance > 0) {
            builder.append("（").append(BStyleHelper.getDistance(((float)message.distance))).append("）");
        }
        // this.message is the TextView field; the parameter with the same name is the
        // PKGameMessage.
        this.message.setText(builder.toString());

    }

    @Override
    protected View onCreateView(Context context, LayoutInflater inflate) {
        root = inflate.inflate(R.layout.ww_pk_game_im_invite_toast, null);
        portrait = (ImageView) root.findViewById(R.id.portrait);
        message = (TextView) root.findViewById(R.id.message);
        tip = (TextView) root.findViewById(R.id.tip);
        join = (TextView) root.findViewById(R.id.join);
        ignore = (TextView) root.findViewById(R.id.ignore);
        friendTag = (ImageView) root.findViewById(R.id.friend_tag);
        bgView = root.findViewById(R.id.super_toast_bg);
        intimecyIcon = (ImageView) root.findViewById(R.id.initmecy_bg_icon);
        intimecyRightBg = (ImageView) root.findViewById(R.id.intimacy_right_bg);

        return root;
    }

    @Override
    protected void onDismiss() {
        LogFacade.info(TAG, "on dissmiss");
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void show() {
        super.show();
        // The shake runs only when the friend tag is visible, which the constructor has already
        // decided.
        if (friendTag.getVisibility() == View.VISIBLE) {
            startAnimation(getView());
        }
    }

    @Override
    protected void onCancel() {
        // Cancel also unregisters the observer, as onDismiss does.
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    protected void onRemove() {

    }

    @Override
    protected boolean canShow() {
        return super.canShow();
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo info) {
        // Notifications for other users are ignored by comparing uid.
        if (info != null && info.uid == mPkGameMessage.getUid()) {
            setNickName(mPkGameMessage, info);
            Image.loadPortrait(info.portrait, portrait);
        }

    }

    /**
     * After an 800 ms delay, shakes the view sideways for 1000 ms. Keyframes at every 0.15 of the
     * duration alternate between -20 and +20 pixels of translationX, at 150, 300, 450, 600 and 750
     * ms, then return to 0 at 1000 ms.
     */
    private void startAnimation(final View target) {
        final int animatorTime = 1000;
        target.postDelayed(new Runnable() {
            @Override
            public void run() {
                PropertyValuesHolder p1 = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
                        Keyframe.ofFloat(0f, 0),
                        Keyframe.ofFloat(.15f, -20f),
                        Keyframe.ofFloat(.30f, 20f),
                        Keyframe.ofFloat(.45f, -20f),
                        Keyframe.ofFloat(.60f, 20f),
                        Keyframe.ofFloat(.75f, -20f),
                        Keyframe.ofFloat(1f, 0)
                );
                ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, p1);
                animator.setDuration(animatorTime);
                animator.start();
                LogFacade.debug(this, "startAnimation");
            }
        }, 800);
    }

    /**
     * Any PK matching start closes the invitation.
     */
    @Override
    public void onPKMatchingStar() {
        LogFacade.info(TAG, "onPKMatchingStar");
        dismiss();
    }

    @Override
    public void dismissToast() {
        LogFacade.info(TAG, "dismissToast");
        dismiss();
    }

    @Override
    public void onWWPKGameImPKCancelNotification(String pkId) {
        // Dismisses on this notification; pkId is only logged.
        LogFacade.info(TAG, "onWWPKGameImPKCancelNotification, pkId: %s", pkId);
        dismiss();
    }
}
