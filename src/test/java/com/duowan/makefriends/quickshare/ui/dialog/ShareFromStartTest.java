/*
 * Drives the share task as a user would: sign-in, the Me tab, the task list, then the quick-share
 * dialog. The test then reads what went to the other app from the Robolectric application's queue
 * of started activities. Views are laid out before taps so that list rows exist to be found. The
 * last check reads the task back through the module's IPTask to see the status the server set.
 */
package com.duowan.makefriends.quickshare.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.duowan.makefriends.R;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.provider.pistachio.api.IPTask;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.pistachio.ui.HappyBeansSubFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/**
 * Share from the program's start: the Me tab's "earn beans" page lists the share task; its button
 * opens the quick-share dialog, whose WeChat item hands the invitation page (title and link) to the
 * WeChat client through the share SDK; the finished share is reported, and the task server moves the
 * share task on to "to claim".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class ShareFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void theShareTaskSharesTheInvitationToWeChatAndIsReported() {
        Application app = RuntimeEnvironment.getApplication();
        // Installs a package under the WeChat client's name with the package manager, so the share
        // path finds the client present.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);

        HomeActivity home = StartedProgram.home("13880007201");
        StartedProgram.tab(home, R.id.tab_me);
        // Lays out the home screen so the Me tab's views can be found and tapped by their text.
        StartedProgram.layout(home);
        StartedProgram.tap(home.getWindow().getDecorView(), "赚豆豆");
        HappyBeansSubFragment tasks = StartedProgram.find(home, HappyBeansSubFragment.class);
        assertNotNull("task page", tasks);
        RecyclerView list = tasks.getView().findViewById(R.id.listview);
        // Finds the row whose text includes 分享 and taps its action button, which opens the dialog
        // read below.
        View row = StartedProgram.row(list, "分享");
        assertNotNull("share task row", row);
        StartedProgram.click(row.findViewById(R.id.btn_action));

        QuickShareDialog dialog = (QuickShareDialog) ShadowDialog.getLatestDialog();
        assertNotNull("share dialog", dialog);
        View sheet = dialog.getWindow().getDecorView();
        // The dialog's RecyclerView has no child views until it is measured and laid out. A 720 by
        // 2000 area gives room for all four platform items.
        sheet.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        sheet.layout(0, 0, 720, 2000);
        RecyclerView platforms = dialog.findViewById(R.id.share_platform);
        // the items: QZone, WeChat moments, QQ, WeChat
        StartedProgram.click(platforms.getChildAt(3).findViewById(R.id.share_item_icon));

        Intent sent = shadowOf(app).getNextStartedActivity();
        // Skips other started activities until the first ACTION_SEND, the handoff to the client. A
        // null here means nothing was sent.
        while (sent != null && !Intent.ACTION_SEND.equals(sent.getAction())) {
            sent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("nothing handed to the client", sent);
        assertEquals("com.tencent.mm", sent.getPackage());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        // The text must carry the invitation page with an invite code. The assert message prints
        // the whole text if it fails.
        assertTrue(text, text.contains("android-landingpage-201808-mob/index.html?inviteCode="));
        assertEquals(tasks.getString(R.string.pistachio_share_title), sent.getStringExtra(Intent.EXTRA_SUBJECT));
        // The idle lets the share report and the task server's reply run before the status is
        // read. Status 2 is the "to claim" state named above, read for the task of type 3.
        StartedProgram.idle();
        assertEquals(2, Transfer.getImpl(IPTask.class).getTaskByTaskType(3).getValue().taskStatus);
    }
}
