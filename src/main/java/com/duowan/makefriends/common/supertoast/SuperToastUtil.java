/*
 * Builds and queues the app's in-app invite and notice toasts, and holds the shared helpers they
 * use. Each add method first filters the message by login state, age against server time, group
 * join time or message type. It then constructs a concrete toast, sets top gravity, a 4500 ms
 * duration and animation type 5, and calls show(), which hands the toast to the Toaster queue.
 * getSystemAnimationsResource turns that animation type into the window animation used when the
 * toast's window is added. The setSuperToast* helpers restyle a toast's views from the sender's
 * intimacy level, and clearSuperToast empties the whole queue.
 */
package com.duowan.makefriends.common.supertoast;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ServerTime;
import com.duowan.makefriends.common.TribeGroupGameInviteToast;
import com.duowan.makefriends.intimacy.IntiMacyModel;
import com.duowan.makefriends.msg.bean.ChatMessages;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.msg.bean.OnlyToastMessage;
import com.duowan.makefriends.msg.bean.PKGameMessage;
import com.duowan.makefriends.msg.bean.TribeInviteMessage;
import com.duowan.makefriends.msg.imrepository.FriendMessage;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.Types;

/**
 * This class contains miscellaneous SuperToast helper methods.
 * <p/>
 */
public class SuperToastUtil {


    /**
     * The duration of the SuperToast's hide animation.
     */
    public final static long HIDE_ANIM_DURATION = 250l;

    /**
     * The duration of the SuperToast's show animation.
     */
    public final static long SHOW_ANIM_DURATION = 250l;

    /**
     * TAG that is used to keep track of {@link SuperToast} logs.
     */
    final static String TAG = "SuperToastUtil";


    /**
     * Maps an animation type of {@link Style} to a window animation
     * style resource.
     *
     * @param animations The animation type
     * @return The style resource of the window animation.
     */
    public static int getSystemAnimationsResource(int animations) {

        // Types without a case, such as 0 or 1, keep the stock toast animation.
        int resource = android.R.style.Animation_Toast;

        // Example: type 3 gives Animation_Dialog. Type 5, which every add method below uses, picks
        // the app's own ww_super_toast style and then reaches the default branch, which changes
        // nothing.
        switch (animations) {
            case 2:
                resource = android.R.style.Animation_Translucent;
                break;
            case 3:
                resource = android.R.style.Animation_Dialog;
                break;
            case 4:
                resource = android.R.style.Animation_InputMethod;
                break;
            case 5:
                resource = R.style.ww_super_toast;
            default:
                break;
        }
        return resource;
    }

    public static void addWerewolfInviteToast(ChatMessages.WereWolfInviteMessage message) {
        // Invites whose age is more than 60 * 3 = 180 in isOvertime's units are logged and dropped
        // without being shown.
        if (isOvertime(message, 60 * 3)) {
            LogFacade.info(TAG, "addWerewolfInviteToast isOvertime");
            return;
        }
        // The toast stays for 4500 ms. The Toaster removes it after that plus SHOW_ANIM_DURATION,
        // which is 4750 ms in all.
        new werewolfCreateRoomInviteToast(VLApplication.getApplication(), message).setGravity(Gravity.TOP)
                .setDuration(4500).setAnimations(5).show();

    }

    public static void addTribeInviteToast(TribeInviteMessage message) {
        if (isOvertime(message, 60 * 3)) {
            LogFacade.info(TAG, "addTribeInviteToast isOvertime");
            return;
        }
        new TribeGroupInviteToast(VLApplication.getApplication(), message).setGravity(Gravity.TOP)
                .setDuration(4500).setAnimations(5).show();

    }

    public static void addTribeGroupGameInviteToast(ImMessage message) {
        // A null message would fail inside isOvertime, so it is logged and ignored here.
        if (message == null) {
            LogFacade.error(TAG, "[addTribeGroupGameInviteToast] null message");
            return;
        }

        // A much tighter window of 5 * 4 = 20 applies here. An invite sent before the user joined
        // the group, meaning a join time later than the send time, is also dropped.
        if (isOvertime(message, 5 * 4) ||
                WerewolfModel.instance.groupImModel().getGroupJoinTime() > message.getSendTime()) {
            LogFacade.info(TAG, "[addTribeGroupGameInviteToast] over time");
            return;
        }
        // Only werewolf invites that come from a tribe, and tribe invites to a race, produce a
        // toast. Any other message passes the checks above and is ignored without a log.
        if ((message instanceof ChatMessages.WereWolfInviteMessage && ((ChatMessages.WereWolfInviteMessage) message).isFromTribe) ||
                (message instanceof TribeInviteMessage && ((TribeInviteMessage) message).inviteToRace())) {
            new TribeGroupGameInviteToast(VLApplication.getApplication(), message).setGravity(Gravity.TOP)
                    .setDuration(4500).setAnimations(5).show();
        }
    }

    public static void addPKGameInviteToast(PKGameMessage message) {
        if (isOvertime(message, 60 * 3)) {
            LogFacade.info(TAG, "addPKGameInviteToast isOvertime");
            return;
        }
        // This is a second validity check on the PK message itself, which is passed to its own
        // method as the argument.
        if (!message.isGameInvitedInTime(message)) {
            LogFacade.info(TAG, "addPKGameInviteToast invalid");
            return;
        }

        new PkGameImInviteToast(VLApplication.getApplication(), message).setGravity(Gravity.TOP)
                .setDuration(4500).setAnimations(5).show();

    }

    public static void addCommonActToast(OnlyToastMessage message) {
        // Activity toasts and new-friend toasts are gated only on login, with no age check.
        if (!SdkWrapper.instance().isLoggedIn()) {
            LogFacade.info(TAG, "addCommonActToast !SdkWrapper.instance().isLoggedIn()");
            return;
        }
        new PKCommonActInviteToast(VLApplication.getApplication(), message).setGravity(Gravity.TOP)
                .setDuration(4500).setAnimations(5).show();
    }

    public static void addNewFriendToast(FriendMessage message) {
        if (!SdkWrapper.instance().isLoggedIn()) {
            LogFacade.info(TAG, "addNewFriendToast !SdkWrapper.instance().isLoggedIn()");
            return;
        }
        new NewFriendToast(VLApplication.getApplication(), message).setGravity(Gravity.TOP)
                .setDuration(4500).setAnimations(5).show();

    }

    public static void clearSuperToast() {
        // Drops the Toaster's pending messages and every queued toast. Toasts already shown are
        // removed from the window, and onCancel is called on each toast.
        Toaster.getInstance().cancelAllSuperToasts();
    }

    public static boolean isOvertime(ImMessage message, long extra) {
        long now = ServerTime.instance.getDate() / 1000;
        // The comparison is strict: with extra 180, a gap of exactly 180 is still in time and 181
        // is overtime. now is getDate() divided by 1000, so getSendTime() must be in that same
        // unit.
        if (now - message.getSendTime() > extra) {
            return true;
        }
        return false;
    }

    public static void setSuperToastBg(View background, ImageView badge, ImageView badgeInvite, long targetUid) {
        if (background != null) {
            // Nothing changes when no intimacy info is cached. Level 5 or above switches to the
            // intimate background and shows both badges, and lower levels hide them. badge and
            // badgeInvite must be non-null whenever background is.
            Types.SIntimateInfo intiMacyInfo = IntiMacyModel.getInstance().getIntiMacy(targetUid, false);
            if (intiMacyInfo != null) {
                background.setBackgroundResource(intiMacyInfo.currentLevel >= 5 ? R.drawable.ww_intimecy_game_invite_bg : R.drawable.ww_pkgame_invite_toast_bg);
                badge.setVisibility(intiMacyInfo.currentLevel >= 5 ? View.VISIBLE : View.GONE);
                badgeInvite.setVisibility(intiMacyInfo.currentLevel >= 5 ? View.VISIBLE : View.GONE);
            }
        }
    }

    public static void setSuperToastPositiveBtn(TextView textView, long targetUid) {
        if (textView != null) {
            Types.SIntimateInfo intiMacyInfo = IntiMacyModel.getInstance().getIntiMacy(targetUid, false);
            if (intiMacyInfo != null) {
                // Uses the same level-5 threshold as the background: the stroked button at 5 and
                // above, the default button otherwise.
                textView.setBackgroundResource(intiMacyInfo.currentLevel >= 5 ? R.drawable.ww_default_btn_bg_cycle_stroke : R.drawable.ww_default_btn_bg);
            }
        }
    }

    public static void setSuperToastNegativeBtn(TextView textView, long targetUid) {
        if (textView != null) {
            Types.SIntimateInfo intiMacyInfo = IntiMacyModel.getInstance().getIntiMacy(targetUid, false);
            if (intiMacyInfo != null) {
                // Gives the negative button its gray-stroked variant, under the same cache lookup
                // and threshold.
                textView.setBackgroundResource(intiMacyInfo.currentLevel >= 5 ? R.drawable.ww_default_btn_bg_cycle_gray_stroke : R.drawable.ww_default_btn_bg);
            }
        }
    }
}
