package com.duowan.makefriends.game.pkcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.home.ui.fragment.PersonalCenterFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.PkCodes;
import standin.server.SignalServer;

/**
 * PK invite code: from the start, a user in the first day after signing up finds the invite-code entry on the Me tab;
 * entering a wrong code shows the server's tip, entering another user's code registers that user as the inviter
 * and shows the success page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class PkCodeFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void registersWithAnInvitersCode() {
        SignalServer server = SignalServer.get();
        long inviter = server.accounts().create("13820001999", null).uid;
        String code = server.store(PkCodes.class).codeOf(inviter);

        HomeActivity home = StartedProgram.home("13820001901");
        StartedProgram.tab(home, com.duowan.makefriends.home.R.id.tab_me);
        PersonalCenterFragment me = StartedProgram.find(home, PersonalCenterFragment.class);
        StartedProgram.tap(me.getView(), "邀请码");

        WritePkCodeFragment page = StartedProgram.find(home, WritePkCodeFragment.class);
        assertNotNull(page);
        // the success part waits for a registered code; the submit button says what it does
        assertEquals(View.GONE, page.getView().findViewById(R.id.pk_code_submit_success_content).getVisibility());
        EditText input = page.getView().findViewById(R.id.input_pk_code);
        input.setText("NOSUCH1");
        StartedProgram.tap(page.getView(), "提交");
        assertEquals("no such invite code", ((TextView) page.getView().findViewById(R.id.pk_code_tip)).getText().toString());

        input.setText(code);
        StartedProgram.click(page.getView().findViewById(R.id.pk_code_submit));
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.pk_code_submit_success_content).getVisibility());
        assertEquals(false, input.isShown());
        assertEquals("invited by 13820001999", ((TextView) page.getView().findViewById(R.id.pk_reward)).getText().toString());
        assertEquals(Long.valueOf(inviter), server.store(PkCodes.class).inviterOf(Transfer.getImpl(ILogin.class).getMyUid()));
    }
}
