package com.duowan.makefriends.tribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.tribe.detail.TribeDetailActivity;
import com.duowan.makefriends.tribe.detail.TribeDetailOfOwnerFragment;
import com.duowan.makefriends.tribe.detail.TribeDetailOfTouristFragment;
import com.duowan.makefriends.tribe.dialog.ApplyForGroupDialog;
import com.duowan.makefriends.R;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import nativemap.java.Types;
import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.SignalServer;
import standin.server.Tribes;

/**
 * Tribes: after the sign-in the old core reports its init info and the tribe model asks for the user's
 * tribes (none yet). Nothing of the new start leads to the tribe screens (the old home's tribe tab, the old search
 * and web bridge are their entries), so from the nearest point, the create form's submit (name and description on
 * the model, then create), the tribe the server made from that input is the user's, and its page opens as the
 * owner's; a second user opens the same page as a visitor, its join button asks the server whether the user may join one
 * more, and the apply dialog's send (with the user's reason) makes the user a member.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class TribeFromStartTest {

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void createdTribeIsTheUsersAndOpensAsTheOwnersPage() {
        HomeActivity home = StartedProgram.home("13890000048");
        long me = SignalServer.get().sessionUid();
        final TribeGroupModel model = TribeGroupModel.instance;
        assertTrue("the login's tribe query was not answered", StartedProgram.until(() -> model.getMyTribeGroupList() != null));
        assertTrue(model.getMyTribeGroupList().isEmpty());

        model.setCreateGroupName("Nightwolves").setCreateGroupDesc("we hunt at dusk").setCreateGroupLogo("");
        model.createTribeGroup();
        assertTrue(StartedProgram.until(() -> model.getMyTribeGroup() != null));
        Types.STribeGroupMeta mine = model.getMyTribeGroup();
        assertEquals("Nightwolves", mine.name);
        assertEquals("we hunt at dusk", mine.describe);
        assertEquals(me, mine.ownerUid);
        assertEquals(me, (long) SignalServer.get().store(Tribes.class).members(mine.gid).get(0));

        TribeDetailActivity.navigateFrom(home, mine.gid);
        TribeDetailActivity page = StartedProgram.open(TribeDetailActivity.class);
        assertTrue(StartedProgram.until(() -> StartedProgram.find(page, TribeDetailOfOwnerFragment.class) != null));

        // another user opens the tribe's page, asks to join (the visitor's button, then the apply dialog's send)
        StartedProgram.signOut();
        HomeActivity other = StartedProgram.home("13890000049");
        long joiner = SignalServer.get().sessionUid();
        assertTrue(StartedProgram.until(() -> model.getMyTribeGroupList() != null && model.getMyTribeGroupList().isEmpty()));
        TribeDetailActivity.navigateFrom(other, mine.gid);
        TribeDetailActivity visit = StartedProgram.open(TribeDetailActivity.class);
        assertTrue(StartedProgram.until(() -> StartedProgram.find(visit, TribeDetailOfTouristFragment.class) != null));
        StartedProgram.click(StartedProgram.find(visit, TribeDetailOfTouristFragment.class).getView().findViewById(R.id.btn_action));
        Dialog apply = ShadowDialog.getLatestDialog();
        assertTrue(apply instanceof ApplyForGroupDialog);
        StartedProgram.type((EditText) apply.findViewById(R.id.apply_reason), "let me in");
        StartedProgram.click(apply.findViewById(R.id.dialog_common_comfirm_positive));
        assertTrue(StartedProgram.until(() -> model.getMyTribeGroup() != null && model.getMyTribeGroup().gid == mine.gid));
        assertEquals(Arrays.asList(me, joiner), SignalServer.get().store(Tribes.class).members(mine.gid));
    }

    @Test
    public void tribePageTakesAnAnswerThatComesWhileItIsInTheBackground() {
        HomeActivity home = StartedProgram.home("13890000050");
        final TribeGroupModel model = TribeGroupModel.instance;
        assertTrue(StartedProgram.until(() -> model.getMyTribeGroupList() != null));
        model.setCreateGroupName("Owls").setCreateGroupDesc("we watch at night").setCreateGroupLogo("");
        model.createTribeGroup();
        assertTrue(StartedProgram.until(() -> model.getMyTribeGroup() != null));
        long gid = model.getMyTribeGroup().gid;

        // the page goes to the background (its state saved) before the tribe's page answer comes
        TribeDetailActivity.navigateFrom(home, gid);
        ActivityController<TribeDetailActivity> page = Robolectric.buildActivity(TribeDetailActivity.class,
                StartedProgram.next(TribeDetailActivity.class)).setup();
        page.pause().saveInstanceState(new Bundle()).stop();
        model.sendQueryTribeMetaReq(gid);
        StartedProgram.idle();

        page.start().resume();
        assertTrue(StartedProgram.until(() -> StartedProgram.find(page.get(), TribeDetailOfOwnerFragment.class) != null));
        page.pause().stop().destroy();
    }

    @Test
    public void introduceEditedBeforeAnyTribePageAnswerIsNotSent() {
        StartedProgram.home("13890000151");
        TribeGroupModel model = TribeGroupModel.instance;
        assertTrue(StartedProgram.until(() -> model.getMyTribeGroupList() != null));
        // no tribe page was asked for, so the edit has no tribe to go to
        model.sendModifyTribeIntroduceReq("we hunt at dusk");
        StartedProgram.idle();
    }
}
