// Stand-in for one UDP game proxy (the servers whose addresses the UDP proxy directory, UdpLinks, hands
// out; the app reaches them through the UDP transport SDK, com.yy.yyaccesstranssdk, whose native side is
// standin.jni.ShadowYYAccessTransJni). It listens on the loopback interface on a port the system picks.
// Datagrams (the transport's own framing, shared with the shadow): HELLO opens a session and is answered
// WELCOME; DATA carries bytes of the session's stream; BYE ends the session. The stream is what the app
// writes (ulink.accesstrans.AccessTransConnect: frames of a 1-byte uri, a 4-byte big-endian length and a
// payload, the payload a GameProxy.Message). The proxy reads each whole frame, joins the sender to the
// game named by the message's text (its hash) and relays the frame unchanged, as DATA, to every other
// session of that game; a frame whose payload is not a message is dropped. Not settled by the code, so
// chosen here: the datagram framing, and that a session joins the games it sends to (no join message).
package standin.server;

import com.duowan.makefriends.common.protocol.nano.GameProxy;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class UdpProxy {
    public static final byte HELLO = 1;
    public static final byte WELCOME = 2;
    public static final byte DATA = 3;
    public static final byte BYE = 4;

    private final DatagramSocket socket;
    /** Session (client address) -> the bytes of its stream not yet a whole frame. */
    private final Map<SocketAddress, ByteArrayOutputStream> sessions = new HashMap<>();
    /** Game hash -> its sessions. */
    private final Map<String, Set<SocketAddress>> games = new HashMap<>();

    public UdpProxy() throws java.io.IOException {
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                serve();
            }
        }, "standin-udp-proxy");
        t.setDaemon(true);
        t.start();
    }

    public String host() {
        return socket.getLocalAddress().getHostAddress();
    }

    public int port() {
        return socket.getLocalPort();
    }

    /** The sessions of a game (by hash). */
    public synchronized int playersOf(String hash) {
        Set<SocketAddress> s = games.get(hash);
        return s == null ? 0 : s.size();
    }

    private void serve() {
        byte[] buf = new byte[70000];
        while (!socket.isClosed()) {
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            try {
                socket.receive(p);
                handle(p.getSocketAddress(), p.getData(), p.getOffset(), p.getLength());
            } catch (Exception e) {
                if (socket.isClosed()) {
                    return;
                }
            }
        }
    }

    private void handle(SocketAddress from, byte[] data, int off, int len) throws Exception {
        if (len < 1) {
            return;
        }
        List<byte[]> frames = new ArrayList<>();
        synchronized (this) {
            switch (data[off]) {
                case HELLO:
                    sessions.put(from, new ByteArrayOutputStream());
                    send(from, WELCOME, new byte[0], 0, 0);
                    return;
                case BYE:
                    sessions.remove(from);
                    for (Set<SocketAddress> s : games.values()) {
                        s.remove(from);
                    }
                    return;
                case DATA:
                    ByteArrayOutputStream stream = sessions.get(from);
                    if (stream == null) {
                        return; // no session: the transport's peer must say HELLO first
                    }
                    stream.write(data, off + 1, len - 1);
                    byte[] all = stream.toByteArray();
                    int at = 0;
                    while (all.length - at >= 5) {
                        int size = ByteBuffer.wrap(all, at + 1, 4).getInt();
                        if (size < 0 || all.length - at - 5 < size) {
                            break;
                        }
                        byte[] frame = new byte[5 + size];
                        System.arraycopy(all, at, frame, 0, frame.length);
                        frames.add(frame);
                        at += frame.length;
                    }
                    stream.reset();
                    stream.write(all, at, all.length - at);
                    break;
                default:
                    return;
            }
        }
        for (byte[] frame : frames) {
            relay(from, frame);
        }
    }

    private void relay(SocketAddress from, byte[] frame) throws Exception {
        GameProxy.Message m;
        try {
            byte[] payload = new byte[frame.length - 5];
            System.arraycopy(frame, 5, payload, 0, payload.length);
            m = GameProxy.Message.parseFrom(payload);
        } catch (Exception e) {
            return;
        }
        String hash = m.text == null ? "" : m.text;
        List<SocketAddress> to = new ArrayList<>();
        synchronized (this) {
            Set<SocketAddress> players = games.get(hash);
            if (players == null) {
                players = new HashSet<>();
                games.put(hash, players);
            }
            players.add(from);
            for (SocketAddress a : players) {
                if (!a.equals(from) && sessions.containsKey(a)) {
                    to.add(a);
                }
            }
        }
        for (SocketAddress a : to) {
            send(a, DATA, frame, 0, frame.length);
        }
    }

    private void send(SocketAddress to, byte kind, byte[] data, int off, int len) throws java.io.IOException {
        byte[] out = new byte[len + 1];
        out[0] = kind;
        System.arraycopy(data, off, out, 1, len);
        socket.send(new DatagramPacket(out, out.length, to));
    }
}
