/*
 * Base class for the werewolf-related toasts, which refuses display while the app is in the
 * background or while the user is busy in a game. canShowPush holds the game checks on their own,
 * so subclasses can reuse them, for instance to decide on a push after cancellation.
 */
package com.duowan.makefriends.common.supertoast;

import android.content.Context;
import android.support.annotation.NonNull;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.pkgame.PKActivity;
import com.duowan.makefriends.pkgame.PKMatchingActivity;
import com.duowan.makefriends.pkgame.samescreen.SameScreenGameActivity;
import com.duowan.makefriends.pkgame.samescreen.SelectSameScreenActivity;
import com.duowan.makefriends.toprush.TopRushActivity;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.WerewolfModel;

public abstract class WerewolfBaseSuperToast extends SuperToast {
    public WerewolfBaseSuperToast(@NonNull Context context) {
        super(context);
    }

    @Override
    protected boolean canShow() {
        VLApplication application = VLApplication.instance();
        // Both conditions must hold. The Toaster calls this when the toast reaches the display
        // step and cancels the toast when it returns false.
        return !application.isBackground() && canShowPush();
    }

    public boolean canShowPush() {
        return canJoin()
                && !isPKGaming()
                && !isTopRushing()
                ;
    }

    public boolean canJoin() {
        // True when no werewolf game is running, or when one is running and the current model
        // reports the user as a watcher.
        return !WerewolfModel.instance.isGamePlaying()
                || (WerewolfModel.instance.isGamePlaying() && WerewolfModel.getCurrentModel().imWatcher())
                ;
    }


    public static boolean isPKGaming() {
        VLActivity topMostActivity = MakeFriendsApplication.instance().getCurrentActivity();
        // Only the top activity counts, so a PK activity lower in the stack does not block a
        // toast.
        return topMostActivity instanceof PKActivity
                || topMostActivity instanceof PKMatchingActivity
                || topMostActivity instanceof SelectSameScreenActivity
                || topMostActivity instanceof SameScreenGameActivity;
    }

    public static boolean isTopRushing() {
        MakeFriendsApplication application = (MakeFriendsApplication) MakeFriendsApplication.instance();
        // Unlike isPKGaming, this checks the whole activity stack.
        return application.hasActivityInStack(TopRushActivity.class);
    }
}
