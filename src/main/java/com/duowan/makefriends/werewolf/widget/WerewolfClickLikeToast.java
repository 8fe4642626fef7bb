/*
 * Shows centered toasts for likes in the werewolf game. clickLikeOn turns a seat into a uid and a
 * nickname, then schedules a block that shows the message. receiveLikeFrom builds the
 * received-like message and shows a new toast only while the game is not running for this user;
 * otherwise it clears everything. The static toast and block lists are shared by both paths, so a
 * click message can reuse a received toast that is still on screen. clear cancels the received
 * toasts, any pending click blocks and the click toast.
 */
package com.duowan.makefriends.werewolf.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.WerewolfResultModel;
import com.duowan.makefriends.werewolf.dialog.WerewolfCommonDialog;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nativemap.java.Types;

public class WerewolfClickLikeToast {
    private final static String TAG = "WerewolfClickLikeToast";

    private static Toast mClickToast;
    /**
     * Received toasts stay here until clear, so the click path can reuse one and clear can cancel
     * them all.
     */
    private static List<Toast> mRecvToasts = new ArrayList<>();
    private static List<VLBlock> mClickBlockList = new ArrayList<>();

    private static void showClickToast(final String msg) {
        String msgTmp = msg;
        if (msgTmp == null) {
            msgTmp = "";
        }
        LogFacade.debug(TAG, "[showClickToast], msg: %s", msgTmp);
        final String finalMsg = msgTmp;
        // The message is shown from a block scheduled with a delay argument of 200; when process
        // is called with isTimeOut true, nothing is shown.
        VLBlock block = VLScheduler.instance.schedule(200, 0, new VLBlock() {
            @Override
            protected void process(boolean isTimeOut) {
                if (!isTimeOut) {
                    // A received toast whose view still has a parent is taken as visible, so the
                    // click text replaces it instead of stacking a second toast; the return skips
                    // the click toast.
                    for (int i = 0; i < mRecvToasts.size(); i ++) {
                        Toast toast = mRecvToasts.get(i);
                        if (toast != null &&
                                toast.getView() != null &&
                                toast.getView().getParent() != null) {
                            toast.setText(finalMsg);
                            toast.show();
                            return;
                        }
                    }
                    // The click toast is created once and reused; clear sets it to null, so the
                    // next click builds a new one.
                    if (mClickToast == null) {
                        Context context = MakeFriendsApplication.getApplication();
                        mClickToast = Toast.makeText(context, finalMsg, Toast.LENGTH_SHORT);
                        mClickToast.setGravity(Gravity.CENTER, 0, 0);
                    }
                    else {
                        mClickToast.setText(finalMsg);
                    }
                    mClickToast.show();
                }
            }
        });
        // Each scheduled block is kept until clear, so a click that has not yet shown can be
        // cancelled.
        mClickBlockList.add(block);
    }

    private static void showRecvToast(String msg) {
        String msgTmp = msg;
        if (msgTmp == null) {
            msgTmp = "";
        }
        // Shows only when the model exists, the user is not in a running game (not playing, or not
        // ready), and a werewolf activity is open; for example, playing and ready gives false.
        boolean showToast = (WerewolfModel.instance != null)
                && (!WerewolfModel.instance.isGamePlaying() || !WerewolfModel.instance.isMeReady())
                && (WerewolfCommonDialog.getWerewolfActivity() != null);
        LogFacade.debug(TAG, "[showReceiveToast] msg: %s, showToast: %b", msgTmp, showToast);
        if (showToast) {
            Context context = MakeFriendsApplication.getApplication();
            Toast toast = Toast.makeText(context, msgTmp, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            mRecvToasts.add(toast);
        }
        else {
            // When the toast is not allowed, pending click toasts are cancelled as well, not just
            // received ones.
            clear();
        }
    }

    public static void clear() {
        if (mRecvToasts != null) {
            // The iterator's remove lets the list be emptied while each toast is cancelled.
            for (Iterator<Toast> iter = mRecvToasts.iterator(); iter.hasNext();) {
                Toast toast = iter.next();
                toast.cancel();
                iter.remove();
            }
        }
        if (mClickBlockList != null) {
            for (Iterator<VLBlock> iter = mClickBlockList.iterator(); iter.hasNext();) {
                VLBlock block = iter.next();
                VLScheduler.instance.cancel(block, false);
                iter.remove();
            }
        }
        if (mClickToast != null) {
            mClickToast.cancel();
            mClickToast = null;
        }
    }

    /**
     * seat is zero-based: seat 0 with no known nickname gives "1号玩家" as the name.
     */
    public static void receiveLikeFrom(int seat, long uid, int likeCount) {
        if (uid > 0) {
            PersonModel personModel = MakeFriendsApplication.instance().getModel(PersonModel.class);
            Types.SPersonBaseInfo player = personModel.getPersonBaseInfo(uid);
            String name = player != null ? player.nickname : "";
            // Both a missing player and an empty nickname fall back to the seat label.
            if (FP.empty(name)) {
                name = String.format("%d号玩家", seat + 1);
            }
            String msg = MakeFriendsApplication.getApplication().getString(R.string.ww_toast_receive_like, name, likeCount);
            showRecvToast(msg);
        }
        else {
            LogFacade.error(TAG, "[receiveLikeFrom], wrong uid: %d", uid);
        }
    }

    /**
     * The uid comes from WerewolfResultModel by seat; negative seats and uids that are not
     * positive are only logged.
     */
    public static void clickLikeOn(int seat) {
        if (seat < 0) {
            LogFacade.error(TAG, "[clickLikeOn] wrong seat: %d", seat);
            return;
        }
        WerewolfResultModel resultModel =
                MakeFriendsApplication.instance().getModel(WerewolfResultModel.class);
        long uid = resultModel.getUidBySeat(seat);
        if (uid > 0) {
            PersonModel personModel = MakeFriendsApplication.instance().getModel(PersonModel.class);
            Types.SPersonBaseInfo player = personModel.getPersonBaseInfo(uid);
            // Unlike receiveLikeFrom, an empty nickname is kept as is; the seat label is used only
            // when no player info is returned.
            String name = player != null ? player.nickname : String.format("%d号玩家", seat + 1);
            String msg = MakeFriendsApplication.getApplication().getString(R.string.ww_toast_click_like, name);
            showClickToast(msg);
        }
        else {
            LogFacade.error(TAG, "[clickLikeOn], wrong uid: %d", uid);
        }
    }
}
