/*
 * Exercises the werewolf user model directly. Privilege notices are fed for a uid and its
 * privileges and protect card queried. Coin red-dot values follow task-status replies. A task row
 * is rebound and clicked, and the props page gets an early items reply. All tests share one
 * WerewolfModel, created on first use by user(), so state carries across tests unless a test
 * resets it.
 */
package com.duowan.makefriends.werewolf.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import com.duowan.makefriends.R;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.tasklist.MyTaskCallback;
import com.duowan.makefriends.werewolf.tasklist.PropsListFragment;
import com.duowan.makefriends.werewolf.tasklist.bean.TaskData;
import com.duowan.makefriends.werewolf.tasklist.taskitemholder.TaskItemHolder;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.Arrays;

import nativemap.java.Types;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * Privileges, props and coins of the werewolf era: a privilege notice replaces a user's list, a privilege
 * counts only before it expires, the protect card also needs a positive count; the coin red dot follows accepted task
 * status replies only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class WerewolfPrivTaskTest {

    // expireSeconds is compared against System.currentTimeMillis() / 1000, so it is in seconds.
    private static Types.SWerewolfPrivBonusInfo priv(int type, long expireSeconds, int count) {
        Types.SWerewolfPrivBonusInfo p = new Types.SWerewolfPrivBonusInfo();
        p.type = type;
        p.expireTime = expireSeconds;
        p.count = count;
        return p;
    }

    // Copies the privileges into an ArrayList, so the notice holds a modifiable list.
    private static Types.SWerewolfUserPrivInfo privs(long uid, Types.SWerewolfPrivBonusInfo... list) {
        Types.SWerewolfUserPrivInfo info = new Types.SWerewolfUserPrivInfo();
        info.uid = uid;
        info.privs = new ArrayList<>(Arrays.asList(list));
        return info;
    }

    // Creates the model only once per run; later calls reuse it with whatever state earlier tests
    // left.
    private static WerewolfUserModel user() {
        if (WerewolfModel.instance == null) {
            WerewolfModel.initWerewolfModel();
        }
        return WerewolfModel.instance.userModel();
    }

    @Test
    public void privilegesCountUntilTheyExpire() {
        WerewolfUserModel user = user();
        long now = System.currentTimeMillis() / 1000;
        // Type 14 expires in ten minutes with count 2, while type 3 expired a second ago. So 14
        // counts and 3 does not, and another uid (778) has neither.
        user.onWWUserPrivNotification(privs(777, priv(14, now + 600, 2), priv(3, now - 1, 1)));
        assertTrue(user.isProtectCardEffect(777));
        assertTrue(user.hasPriv(777, 14));
        assertFalse(user.hasPriv(777, 3));
        assertFalse(user.hasPriv(778, 14));
        assertEquals(2, user.getPrivs(777, 14).count);

        // This notice replaces uid 777's list. Type 3 is gone entirely, and type 14 at count 0
        // turns the protect card off although it has not expired.
        user.onWWUserPrivNotification(privs(777, priv(14, now + 600, 0)));
        assertFalse(user.isProtectCardEffect(777));
        assertNull(user.getPrivs(777, 3));
    }

    @Test
    public void coinRedDotFollowsAcceptedStatus() {
        WerewolfUserModel user = user();
        // Clears state from earlier tests; afterwards the red number reads -1.
        user.resetTaskCountStatus();
        assertEquals(-1, user.getCoinRedNum());
        Types.SWerewolfTaskCountStatus status = new Types.SWerewolfTaskCountStatus();
        status.friendCoinCount = 4;
        user.sendGetMyTaskCountStatus(Types.TRoomResultType.kRoomResultTypeOk, status);
        assertEquals(4, user.getCoinRedNum());
        Types.SWerewolfTaskCountStatus later = new Types.SWerewolfTaskCountStatus();
        later.friendCoinCount = 9;
        // A SysError reply is ignored, so the count stays 4 instead of 9.
        user.sendGetMyTaskCountStatus(Types.TRoomResultType.kRoomResultTypeSysError, later);
        assertEquals(4, user.getCoinRedNum());
        user.setCoinRedZero();
        // After setCoinRedZero the value is -3, distinct from the reset value -1.
        assertEquals(-3, user.getCoinRedNum());
    }

    @Test
    public void recycledRowOfAnUnfinishedTaskClaimsNothing() {
        user();
        View row = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.ww_layout_tasklist_item, null);
        TaskItemHolder holder = new TaskItemHolder(row, null);
        // An array, so the anonymous callback can write to it from inside.
        final int[] claimed = {0};
        MyTaskCallback claims = new MyTaskCallback() {
            @Override
            public void onCompleteTask(int taskId, View item, int coins) {
                claimed[0] = taskId;
            }
        };
        NotificationCenter.INSTANCE.addObserver(claims);
        try {
            // The row is bound first to one task and then rebound to an unfinished one, as a
            // recycled row would be. The click must not claim anything left over from the first
            // binding.
            holder.updateItem(new TaskData(1, 5, 10, "done", null), 0);
            holder.updateItem(new TaskData(4, 6, 10, "to do", null), 0);
            row.findViewById(R.id.iv_state).performClick();
            assertEquals(0, claimed[0]);
        } finally {
            // Removes the callback even on failure, so it does not hear later tests.
            NotificationCenter.INSTANCE.removeObserver(claims);
        }
    }

    @Test
    public void itemsReplyBeforeThePropsViewExistsIsTakenQuietly() {
        user();
        // The fragment is never attached, so the test passes if the call returns without throwing.
        new PropsListFragment().onMyItemGet();
    }
}
