package com.duowan.makefriends.ulink.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.duowan.makefriends.app.MFTPatchApplication;
import com.duowan.makefriends.app.StartedProgram;
import com.duowan.makefriends.common.protocol.nano.GameProxy;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.ulink.IUlink;
import com.duowan.makefriends.common.provider.ulink.IUlinkTransCallback;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.google.protobuf.nano.MessageNano;

import com.duowan.makefriends.audio.AudioPathUtils;

import java.io.File;
import java.nio.file.Files;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.http.Bs2Routes;
import standin.http.ConfigRoutes;
import standin.http.HttpStandin;
import standin.jni.ShadowApplicationInfo;
import standin.jni.ShadowMMKV;
import standin.server.SignalServer;
import standin.server.UdpLinks;
import standin.server.UdpProxy;

/**
 * Game voice and link plumbing from the program's start: the game sounds that the sound config names
 * are fetched and kept on the phone; with a UDP game proxy running, signing in makes the app
 * fetch the link's game list and the proxy addresses and open a session with the proxy; a game message the
 * app sends reaches the other player of the same game (a second client of the proxy) with the signed-in
 * user's uid, and that player's answer comes back to the app's game callbacks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MFTPatchApplication.class, shadows = {ShadowApplicationInfo.class, ShadowMMKV.class})
public class UdpLinkFromStartTest {

    private final List<String[]> received = Collections.synchronizedList(new ArrayList<String[]>());

    /** Registered with the app's dispatcher: what the app hands its game pages. */
    public class Receiver implements IUlinkTransCallback {
        @Override
        public void onUlinkReceiveData(String hash, String header, String body) {
            received.add(new String[]{hash, header, body});
        }

        @Override
        public void onUlinkStateChange(int state) {
        }
    }

    private static final byte[] SOUND = {'I', 'D', '3', 4, 0, 7, 7};
    private static String soundUrl;

    /** The operators put a game sound into the file store and name it in the game-sound config. */
    @BeforeClass
    public static void operators() {
        HttpStandin.preset(new HttpStandin.Module() {
            @Override
            public void install(HttpStandin web) {
                soundUrl = web.store(Bs2Routes.Files.class).put("makefriends", "win-bell.mp3", SOUND);
                web.store(ConfigRoutes.State.class).put("xh", "pkEmotionGameSoundConfig",
                        "{\"winBell\":{\"url\":\"" + soundUrl + "\",\"minVersion\":1}}");
            }
        });
    }

    @After
    public void logout() {
        StartedProgram.signOut();
    }

    private static byte[] frame(GameProxy.Message m) {
        byte[] payload = MessageNano.toByteArray(m);
        ByteBuffer b = ByteBuffer.allocate(payload.length + 6);
        b.put(UdpProxy.DATA).put((byte) 0).putInt(payload.length).put(payload);
        return b.array();
    }

    private static byte[] receive(DatagramSocket s) throws Exception {
        byte[] buf = new byte[70000];
        DatagramPacket p = new DatagramPacket(buf, buf.length);
        s.receive(p);
        byte[] out = new byte[p.getLength()];
        System.arraycopy(p.getData(), p.getOffset(), out, 0, out.length);
        return out;
    }

    @Test
    public void signedInAppJoinsTheProxyAndTradesGameMessages() throws Exception {
        UdpProxy proxy = SignalServer.get().store(UdpLinks.class).runProxy();
        SignalServer.get().store(UdpLinks.class).addGame("1042");
        StartedProgram.home("13880007301");
        long uid = Transfer.getImpl(ILogin.class).getMyUid();
        IUlink ulink = Transfer.getImpl(IUlink.class);
        for (int i = 0; i < 50 && !ulink.isConnected(); i++) {
            StartedProgram.idle();
        }
        assertTrue("no session with the proxy", ulink.isConnected());
        // the game sounds were fetched at the start and are kept on the phone
        File kept = new File(AudioPathUtils.getLocalAudioPath(soundUrl));
        for (int i = 0; i < 50 && kept.length() < SOUND.length; i++) {
            StartedProgram.idle();
        }
        assertArrayEquals(SOUND, Files.readAllBytes(kept.toPath()));
        Transfer.register(new Receiver());

        DatagramSocket other = new DatagramSocket();
        other.setSoTimeout(5000);
        other.connect(InetAddress.getByName(proxy.host()), proxy.port());
        other.send(new DatagramPacket(new byte[]{UdpProxy.HELLO}, 1));
        assertEquals(UdpProxy.WELCOME, receive(other)[0]);
        GameProxy.Message hello = new GameProxy.Message();
        hello.text = "room-7";
        hello.payload = new byte[]{9};
        hello.chunks = new byte[][]{"ready".getBytes("UTF-8")};
        byte[] f = frame(hello);
        other.send(new DatagramPacket(f, f.length));

        ulink.send("room-7", new byte[]{1, 2}, "move:e4".getBytes("UTF-8"));
        byte[] got = receive(other);
        assertEquals(UdpProxy.DATA, got[0]);
        int size = ByteBuffer.wrap(got, 2, 4).getInt();
        byte[] payload = new byte[size];
        System.arraycopy(got, 6, payload, 0, size);
        GameProxy.Message fromApp = GameProxy.Message.parseFrom(payload);
        assertEquals("room-7", fromApp.text);
        assertArrayEquals(new byte[]{1, 2}, fromApp.payload);
        assertEquals("move:e4", new String(fromApp.chunks[0], "UTF-8"));
        assertEquals(uid, fromApp.timestamp);

        GameProxy.Message answer = new GameProxy.Message();
        answer.text = "room-7";
        answer.payload = new byte[]{3};
        answer.chunks = new byte[][]{"move:e5".getBytes("UTF-8")};
        f = frame(answer);
        other.send(new DatagramPacket(f, f.length));
        for (int i = 0; i < 50 && received.isEmpty(); i++) {
            StartedProgram.idle();
        }
        assertEquals(1, received.size());
        assertEquals("room-7", received.get(0)[0]);
        assertEquals("move:e5", new String(Base64.decode(received.get(0)[2], Base64.NO_WRAP), "UTF-8"));
        other.close();
    }
}
