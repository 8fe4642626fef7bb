/*
 * Drives the app through its UI with two users signed in one after the other, then checks what the
 * server's stores hold. The first test signs in as the target user to read its uid and displayed
 * id, signs out, and then as the reporter searches that id, opens the person page, files a report
 * through the text dialog, blocks the user, and reaches the blacklist page through settings. The
 * second test blocks a user directly through the friend module and removes the entry from the
 * blacklist page's long-press prompt. Only one user is signed in at a time.
 */
package com.duowan.makefriends.personaldata.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.provider.friend.IFriend;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.home.ui.fragment.MsgCenterFragment;
import com.duowan.makefriends.home.ui.fragment.PersonalCenterFragment;
import com.duowan.makefriends.settings.ui.activity.SettingsFragment;
import com.duowan.makefriends.settings.ui.dialog.MessageBox;
import com.duowan.makefriends.settings.ui.fragment.BlackListFragment;
import com.duowan.makefriends.personaldata.ui.activity.PersonInfoFragment;
import com.duowan.makefriends.relation.ui.activity.SearchFriendFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.Blacklists;
import standin.server.Reports;
import standin.server.SignalServer;

/**
 * Reports: a user finds another user by the id that user was shown (message tab, add friend), opens the person page,
 * reports the user from its menu with a text (the report server keeps it, with both users and the text), then blocks
 * the user from the same menu: the relation server lists the user and the settings' blacklist page shows them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class ReportFromStartTest {

    // Runs after every test, failed ones included, so the next test's sign-ins start from a
    // signed-out program.
    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void reportFromThePersonPageReachesTheReportServer() {
        // Signing in the target user first is how the test learns both its uid and the id the app
        // shows for it; this session is closed before the reporter signs in.
        HomeActivity other = StartedProgram.home("13860000051");
        long otherUid = Transfer.getImpl(ILogin.class).getMyUid();
        StartedProgram.tab(other, com.duowan.makefriends.home.R.id.tab_me);
        // Every non-digit is stripped from the header text, so only the id's digits are typed into
        // the search box; a text like "ID:12345" becomes "12345".
        String otherId = ((TextView) other.findViewById(com.duowan.makefriends.home.R.id.my_yyid)).getText().toString().replaceAll("\\D", "");
        StartedProgram.signOut();

        // From here the reporter is the signed-in user, so getMyUid returns the uid that the
        // stored report must name as reporter.
        HomeActivity home = StartedProgram.home("13860000050");
        long myUid = Transfer.getImpl(ILogin.class).getMyUid();
        StartedProgram.tab(home, com.duowan.makefriends.home.R.id.tab_msg);
        MsgCenterFragment msg = StartedProgram.find(home, MsgCenterFragment.class);
        StartedProgram.click(msg.getView().findViewById(com.duowan.makefriends.home.R.id.iv_add_friend));
        SearchFriendFragment search = StartedProgram.find(home, SearchFriendFragment.class);
        assertNotNull(search);
        StartedProgram.type((EditText) search.getView().findViewById(com.duowan.makefriends.relation.R.id.et_search), otherId);
        // Layout runs first so the results RecyclerView has created its row views before
        // findViewById searches them.
        StartedProgram.layout(home);
        // The click goes to the parent of sure_text, the row that holds it, not to the text view
        // itself.
        StartedProgram.click(((View) search.getView().findViewById(com.duowan.makefriends.relation.R.id.recyclerview)
                .findViewById(com.duowan.makefriends.relation.R.id.sure_text).getParent()));
        StartedProgram.layout(home);
        // A second layout lets the result list rebind before add_friend_root is found; clicking it
        // opens the person page.
        StartedProgram.click(search.getView().findViewById(com.duowan.makefriends.relation.R.id.recyclerview)
                .findViewById(com.duowan.makefriends.relation.R.id.add_friend_root));

        PersonInfoFragment person = StartedProgram.find(home, PersonInfoFragment.class);
        assertNotNull(person);
        StartedProgram.click(person.getView().findViewById(com.duowan.makefriends.personaldata.R.id.menu));
        // ShadowDialog.getLatestDialog returns the most recently shown dialog, here the menu. The
        // report entry is found by its resource string, so the test follows whatever wording the
        // resources hold.
        Dialog menu = ShadowDialog.getLatestDialog();
        StartedProgram.tap(menu.getWindow().getDecorView(), home.getString(com.duowan.makefriends.personaldata.R.string.pd_topic_report));

        MsgReportWithTextDialog report = StartedProgram.find(home, MsgReportWithTextDialog.class);
        assertNotNull(report);
        // The short wait lets delayed work on the dialog run before the text is typed.
        StartedProgram.later(100); // the keyboard comes up while the user reads
        StartedProgram.type((EditText) report.getDialog().findViewById(com.duowan.makefriends.personaldata.R.id.et_input_report_text), "insults in the intro");
        StartedProgram.click(report.getDialog().findViewById(com.duowan.makefriends.personaldata.R.id.tv_report));

        // The report list is read straight from the server's store, so these checks prove the tap
        // on tv_report sent the reporter, the reported user and the typed text. Exactly one report
        // is expected because nothing else in this test files one.
        List<Reports.Report> kept = SignalServer.get().store(Reports.class).reports();
        assertEquals(1, kept.size());
        assertEquals(myUid, kept.get(0).reporter);
        assertEquals(otherUid, kept.get(0).reported);
        assertEquals(4, kept.get(0).bizType);
        assertEquals("insults in the intro", kept.get(0).description);

        // the same menu puts the user on the blacklist, which the settings' blacklist page then lists
        StartedProgram.click(person.getView().findViewById(com.duowan.makefriends.personaldata.R.id.menu));
        // Each tap takes the newest dialog again: first the menu reopened by the click above, then
        // the confirm prompt that the block entry opens, whose button is found by its text.
        StartedProgram.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), home.getString(com.duowan.makefriends.personaldata.R.string.pd_person_black));
        StartedProgram.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The blacklist is compared with a list holding only the other uid, so a duplicate entry
        // or a missing one fails.
        assertEquals(Collections.singletonList(otherUid), SignalServer.get().store(Blacklists.class).blacklist(myUid));
        // Two back presses are needed, one to leave the person page and one to leave the search
        // page; idle runs the queued fragment transactions between them.
        home.onBackPressed(); // back from the person page and the search page to the home screen
        StartedProgram.idle();
        home.onBackPressed();
        StartedProgram.idle();
        // The personal center fragment is looked up before the tab switch, and its view is where
        // the settings row is tapped.
        PersonalCenterFragment me = StartedProgram.find(home, PersonalCenterFragment.class);
        StartedProgram.tab(home, com.duowan.makefriends.home.R.id.tab_me);
        StartedProgram.layout(home);
        StartedProgram.tap(me.getView(), "设置"); // a row further down the list
        SettingsFragment settings = StartedProgram.find(home, SettingsFragment.class);
        StartedProgram.click(settings.getView().findViewById(com.duowan.makefriends.settings.R.id.miscSettingPageBntBlackList));
        BlackListFragment blacklist = StartedProgram.find(home, BlackListFragment.class);
        assertNotNull(blacklist);
        // A single row matches the single user blocked above.
        assertEquals(1, blacklist.getAdapter().getItemCount());
    }

    @Test
    public void confirmingARemovalFromTheBlacklistClosesThePrompt() {
        // Signing in once creates the account and yields its uid; the session is closed straight
        // away so the blocking user can sign in.
        long otherUid = StartedProgram.signIn("13860000053");
        StartedProgram.signOut();
        HomeActivity home = StartedProgram.home("13860000052");
        long myUid = Transfer.getImpl(ILogin.class).getMyUid();
        // The block is made through the friend module rather than the UI, so this test drives only
        // the removal; idle lets the request finish.
        Transfer.getImpl(IFriend.class).addBlacklist(otherUid, false);
        StartedProgram.idle();
        PersonalCenterFragment me = StartedProgram.find(home, PersonalCenterFragment.class);
        StartedProgram.tab(home, com.duowan.makefriends.home.R.id.tab_me);
        StartedProgram.layout(home);
        StartedProgram.tap(me.getView(), "设置");
        SettingsFragment settings = StartedProgram.find(home, SettingsFragment.class);
        StartedProgram.click(settings.getView().findViewById(com.duowan.makefriends.settings.R.id.miscSettingPageBntBlackList));
        BlackListFragment blacklist = StartedProgram.find(home, BlackListFragment.class);
        RecyclerView list = blacklist.getView().findViewById(com.duowan.makefriends.settings.R.id.black_list);
        // A long press on the first row brings up the removal prompt; idle lets the prompt attach
        // before it is looked up.
        StartedProgram.rowAt(list, 0).performLongClick();
        StartedProgram.idle();
        MessageBox prompt = StartedProgram.find(home, MessageBox.class);
        assertNotNull(prompt);
        // msgBoxBnt1 is the button whose click clears the server-side blacklist, as the next
        // assertion checks.
        StartedProgram.click(prompt.getView().findViewById(com.duowan.makefriends.framework.R.id.msgBoxBnt1));
        assertEquals(Collections.emptyList(), SignalServer.get().store(Blacklists.class).blacklist(myUid));
        // the box can't be cancelled, so its buttons must close it
        assertNull(StartedProgram.find(home, MessageBox.class));
    }
}
