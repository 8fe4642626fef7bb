package com.duowan.makefriends.sdkp.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.provider.channel.api.IChannel;
import com.duowan.makefriends.framework.moduletransfer.Transfer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.SessionChannels;
import standin.server.SignalServer;

/**
 * The channel join of the voice rooms and games: a signed-in user joins a channel with a
 * join token that a room server handed to that user and is in (the join context comes back, the channel
 * counts the user, and the channel's text chat and extra services are subscribed); a token nobody handed out is
 * refused with the channel server's error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class ChannelJoinTest {

    private final List<long[]> joined = new ArrayList<>();
    private final List<long[]> failed = new ArrayList<>();

    public class Listener implements ChannelApiCallback.JoinChannelSuccess, ChannelApiCallback.JoinChannelFail {
        @Override
        public void onJoinChannelSuccess(long context, long asid, long sid, long subSid) {
            joined.add(new long[]{context, sid, subSid});
        }

        @Override
        public void onJoinChannelFail(long context, long asid, long sid, long subSid, int errId) {
            failed.add(new long[]{context, sid, errId});
        }
    }

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    @Test
    public void aHandedOutTokenLetsTheUserInAndAnotherIsRefused() throws Exception {
        long uid = StartedProgram.signIn("13880003001");
        Transfer.register(new Listener());
        SignalServer.get().store(SessionChannels.class).grant(uid, "room-77:" + uid);

        long context = Transfer.getImpl(IChannel.class).joinChanelByToken(77L, ("room-77:" + uid).getBytes("UTF-8"));
        StartedProgram.idle();
        assertEquals(1, joined.size());
        assertEquals(context, joined.get(0)[0]);
        assertEquals(77L, joined.get(0)[1]);
        assertTrue(SignalServer.get().store(SessionChannels.class).membersOf(77L).contains(uid));

        long second = Transfer.getImpl(IChannel.class).joinChanelByToken(78L, "forged".getBytes("UTF-8"));
        // the app leaves the first channel and joins the next one a moment later
        for (int i = 0; i < 20 && failed.isEmpty(); i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            StartedProgram.idle();
        }
        assertEquals(1, failed.size());
        assertEquals(second, failed.get(0)[0]);
        assertEquals(SessionChannels.ERR_BAD_TOKEN, failed.get(0)[2]);
    }

    @Test
    public void aJoinedChannelSubscribesItsTextChatAndExtraServices() throws Exception {
        long uid = StartedProgram.signIn("13880003002");
        SignalServer.get().store(SessionChannels.class).grant(uid, "room-79:" + uid);

        Transfer.getImpl(IChannel.class).joinChanelByToken(79L, ("room-79:" + uid).getBytes("UTF-8"));
        StartedProgram.idle();
        assertTrue(SignalServer.get().svc().isSubscribed(31));
        assertTrue(SignalServer.get().svc().isSubscribed(17));
    }
}
