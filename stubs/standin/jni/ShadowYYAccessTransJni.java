// Stand-in for the UDP acceleration SDK (libYYAccessTransSDK) behind
// com.yy.yyaccesstranssdk.YYAccessTransJni: a Robolectric shadow of its native methods, registered in
// src/test/resources/robolectric.properties (its Java code runs unchanged; System.loadLibrary is the
// sandbox's no-op). A session is a UDP conversation with the proxy at the address the app passes
// (the addresses come from the UDP proxy directory; the proxy stand-in is standin.server.UdpProxy, whose
// datagram kinds this shadow speaks): startConnect sends HELLO and answers a new session id; the proxy's
// WELCOME raises onConnectedEvent (with the proxy's IPv4 address as a number and its port), no WELCOME
// within the session's connect timeout (config key 1, in ms; 10 s until set) raises onConnectTimeoutEvent;
// sendData sends the bytes as DATA; DATA from the proxy is added to the session's stream and raises
// onReadDataEvent; recvData takes up to the asked number of bytes from the stream (an empty array when
// there are none); close sends BYE and ends the session. Events come on the session's own thread, as the
// SDK's do. Not settled by the code: the SDK's wire format (the proxy stand-in's, see there), and what
// config keys 2 and 3 mean (kept, unused).
package standin.jni;

import com.yy.yyaccesstranssdk.YYAccessTransJni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import standin.server.UdpProxy;

@Implements(value = YYAccessTransJni.class, isInAndroidSdk = false)
public class ShadowYYAccessTransJni {
    private static final AtomicInteger nextSession = new AtomicInteger(1);
    private static final Map<Long, Session> sessions = new HashMap<>();

    @RealObject
    private YYAccessTransJni real;

    static final class Session {
        final long id;
        final DatagramSocket socket;
        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
        volatile long connectTimeoutMs = 10000;
        volatile boolean closed;
        final Map<Long, Long> config = new HashMap<>();

        Session(long id, DatagramSocket socket) {
            this.id = id;
            this.socket = socket;
        }

        void send(byte kind, byte[] data) {
            byte[] out = new byte[data.length + 1];
            out[0] = kind;
            System.arraycopy(data, 0, out, 1, data.length);
            try {
                socket.send(new DatagramPacket(out, out.length));
            } catch (Exception ignored) {
                // a lost datagram
            }
        }
    }

    private static synchronized Session session(long id) {
        return sessions.get(id);
    }

    @Implementation
    protected boolean initSDK(Map<String, String> initParams, long sdkParam) {
        return true;
    }

    @Implementation
    protected int startConnect(byte[] ipstr, long port) {
        final YYAccessTransJni jni = real;
        final Session s;
        final InetAddress address;
        try {
            address = InetAddress.getByName(new String(ipstr, "UTF-8").trim());
            DatagramSocket socket = new DatagramSocket();
            socket.connect(address, (int) port);
            s = new Session(nextSession.getAndIncrement(), socket);
        } catch (Exception e) {
            return -1;
        }
        synchronized (ShadowYYAccessTransJni.class) {
            sessions.put(s.id, s);
        }
        final long proxyPort = port;
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                boolean connected = false;
                long deadline = System.currentTimeMillis() + s.connectTimeoutMs;
                byte[] buf = new byte[70000];
                s.send(UdpProxy.HELLO, new byte[0]);
                while (!s.closed) {
                    DatagramPacket p = new DatagramPacket(buf, buf.length);
                    try {
                        s.socket.setSoTimeout(200);
                        s.socket.receive(p);
                    } catch (SocketTimeoutException e) {
                        if (!connected && System.currentTimeMillis() > deadline) {
                            jni.onConnectTimeoutEvent(s.id);
                            return;
                        }
                        continue;
                    } catch (Exception e) {
                        if (!s.closed) {
                            jni.onClosedEvent(s.id);
                        }
                        return;
                    }
                    if (p.getLength() < 1) {
                        continue;
                    }
                    byte kind = p.getData()[p.getOffset()];
                    if (kind == UdpProxy.WELCOME && !connected) {
                        connected = true;
                        byte[] ip = address.getAddress();
                        long ipNumber = 0;
                        for (byte b : ip) {
                            ipNumber = (ipNumber << 8) | (b & 0xff);
                        }
                        jni.onConnectedEvent(s.id, ipNumber, proxyPort);
                    } else if (kind == UdpProxy.DATA && connected) {
                        synchronized (s.stream) {
                            s.stream.write(p.getData(), p.getOffset() + 1, p.getLength() - 1);
                        }
                        jni.onReadDataEvent(s.id);
                    }
                }
            }
        }, "standin-udp-session-" + s.id);
        reader.setDaemon(true);
        reader.start();
        return (int) s.id;
    }

    @Implementation
    protected void close(long sessionId) {
        Session s;
        synchronized (ShadowYYAccessTransJni.class) {
            s = sessions.remove(sessionId);
        }
        if (s != null) {
            s.send(UdpProxy.BYE, new byte[0]);
            s.closed = true;
            s.socket.close();
        }
    }

    @Implementation
    protected boolean setSessionConfig(long sessionId, long key, long value) {
        Session s = session(sessionId);
        if (s == null) {
            return false;
        }
        if (key == 1L) {
            s.connectTimeoutMs = value;
        }
        synchronized (s.config) {
            s.config.put(key, value);
        }
        return true;
    }

    @Implementation
    protected void sendData(long sessionId, byte[] data) {
        Session s = session(sessionId);
        if (s != null && data != null) {
            s.send(UdpProxy.DATA, data);
        }
    }

    @Implementation
    protected byte[] recvData(long sessionId, long recvBufferLen) {
        Session s = session(sessionId);
        if (s == null) {
            return null;
        }
        synchronized (s.stream) {
            byte[] all = s.stream.toByteArray();
            int n = (int) Math.min(all.length, Math.max(0, recvBufferLen));
            byte[] out = new byte[n];
            System.arraycopy(all, 0, out, 0, n);
            s.stream.reset();
            s.stream.write(all, n, all.length - n);
            return out;
        }
    }
}
