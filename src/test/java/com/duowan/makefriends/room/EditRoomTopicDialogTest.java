/*
 * A handler for the room-update opcode is registered on SignalServer's native map. It decodes the
 * callback id and then the SRoomInfo, and records the subject. A room with empty labels is shown
 * in the dialog, its name field is edited, and the dialog is dismissed. The test expects exactly
 * one request carrying the new subject.
 */
package com.duowan.makefriends.room;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.SignalServer;

/**
 * The room owner's topic dialog: a subject edited alone (no label picked) is sent to the room server when the
 * dialog closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class EditRoomTopicDialogTest {

    /** SmallRoomModel.sendUpdateRoomInfoRequest's opcode. */
    private static final int OP_UPDATE_ROOM_INFO = 393;

    @Test
    public void aSubjectChangedAloneIsSentOnDismiss() {
        final List<String> sent = new ArrayList<>();
        SignalServer.get().nativeMap().on(OP_UPDATE_ROOM_INFO, c -> {
            // The fields are read in order, the int first and then the room info; returning null
            // sends no answer.
            c.in.readInt(); // the callback id
            sent.add(c.in.readMarshallable(Types.SRoomInfo.class).subject);
            return null;
        });
        Types.SRoomInfo room = new Types.SRoomInfo();
        room.roomId = new Types.SRoomId();
        room.ownerInfo = new Types.SRoomOwnerInfo();
        // An empty label list means no label is picked, so only the subject differs.
        room.labels = new ArrayList<>();
        room.seatInfos = new ArrayList<>();
        room.subject = "old topic";

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditRoomTopicDialog dialog = new EditRoomTopicDialog(activity);
        dialog.show(room);
        dialog.editName.setText("new topic");
        // The request goes out on dismiss, and the idle pass lets it reach the handler.
        dialog.dismiss();
        StartedProgram.idle();

        // A single dismiss must produce exactly one request.
        assertEquals(1, sent.size());
        assertEquals("new topic", sent.get(0));
    }
}
