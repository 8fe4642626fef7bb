/*
 * Builds the IM bridge around the app's MsgModel and registers a status callback with the shared
 * NotificationCenter. It then feeds two send results and checks, in order, the statuses the
 * callback collected. The anonymous observer and the test share the states list. tearDown removes
 * the observer so it does not go on collecting during later tests.
 */
package com.duowan.makefriends.msg.model;

import static org.junit.Assert.assertEquals;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.msg.bean.Message;
import com.duowan.makefriends.msg.notification.MsgCallbacks;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;

/** The IM cloud bridge: the SDK's send result reaches the chat as the message's status. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class DalreMexTest {

    // Holds the statuses in the order the bridge delivered them, so index 0 belongs to the first
    // send result and index 1 to the second.
    private final List<Integer> states = new ArrayList<>();

    private final MsgCallbacks.ImMessageStatusCallback observer = new MsgCallbacks.ImMessageStatusCallback() {
        @Override
        public void onImMessageStatusChanged(Types.SSendMsgResult result, int status) {
            states.add(status);
        }
    };

    @After
    public void tearDown() {
        NotificationCenter.INSTANCE.removeObserver(observer);
    }

    @Test
    public void aNonZeroResultCodeMarksTheMessageFailed() {
        DalreMex dalreMex = new DalreMex(MakeFriendsApplication.instance().getModel(MsgModel.class));
        // The observer is added only after the bridge is built, so the size check of 2 counts just
        // the two results fed below.
        NotificationCenter.INSTANCE.addObserver(observer);
        // The second argument is the result code: 1 is expected to come out as SEND_FAIL, and 0 on
        // the next line as SEND_SUCCESS.
        dalreMex.onSendMessageRes(77, 1);
        dalreMex.onSendMessageRes(78, 0);
        assertEquals(2, states.size());
        assertEquals(Message.MsgStatus.SEND_FAIL, (int) states.get(0));
        assertEquals(Message.MsgStatus.SEND_SUCCESS, (int) states.get(1));
    }
}
