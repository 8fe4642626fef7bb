package com.privonix.smartdns.nio;

import android.util.Log;

import com.example.smartdns.DnsConstants;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One selector thread for the engine's links (UDP or TCP channels). A link is made with
 * createLink, connected with connectDirect, written with send; what arrives goes to its
 * LinkHandler on the loop thread. start()/stop() run and end the process-wide loop.
 */
public class NioEventLoop implements Runnable {
    private static final Object LOCK = new Object();
    private static NioEventLoop instance = new NioEventLoop();

    private final ConcurrentHashMap<Integer, Link> links = new ConcurrentHashMap<Integer, Link>();
    private final ConcurrentLinkedQueue<Runnable> pending = new ConcurrentLinkedQueue<Runnable>();
    private final AtomicInteger nextId = new AtomicInteger(1);
    private volatile Selector selector;
    private volatile Thread thread;
    private volatile boolean running;

    private static class Link {
        final int id;
        final boolean tcp;
        final SelectableChannel channel;
        final LinkHandler handler;

        Link(int id, boolean tcp, SelectableChannel channel, LinkHandler handler) {
            this.id = id;
            this.tcp = tcp;
            this.channel = channel;
            this.handler = handler;
        }
    }

    public static NioEventLoop getInstance() {
        synchronized (LOCK) {
            return instance;
        }
    }

    public static void start() {
        synchronized (LOCK) {
            if (instance.running) {
                return;
            }
            if (instance.thread != null) {
                instance = new NioEventLoop();
            }
            instance.open();
        }
    }

    public static void stop() {
        synchronized (LOCK) {
            instance.close();
        }
    }

    private void open() {
        try {
            selector = Selector.open();
        } catch (IOException e) {
            Log.i(DnsConstants.libName, "NioEventLoop selector open failed: " + e);
            return;
        }
        running = true;
        thread = new Thread(this, "smartdns-nio");
        thread.setDaemon(true);
        thread.start();
    }

    private void close() {
        running = false;
        Selector s = selector;
        if (s != null) {
            s.wakeup();
        }
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isAvailable() {
        return running && selector != null;
    }

    /** Opens a non-blocking channel for handler; the link id, or -1 when none could be opened. */
    public int createLink(boolean tcp, LinkHandler handler) {
        if (!isAvailable()) {
            return -1;
        }
        try {
            SelectableChannel ch = tcp ? SocketChannel.open() : DatagramChannel.open();
            ch.configureBlocking(false);
            int id = nextId.getAndIncrement();
            links.put(id, new Link(id, tcp, ch, handler));
            return id;
        } catch (IOException e) {
            Log.i(DnsConstants.libName, "createLink failed: " + e);
            return -1;
        }
    }

    /** Connects the link to ip:port; a failure is reported to its handler's onError. */
    public void connectDirect(int linkId, String ip, short port) {
        final Link link = links.get(linkId);
        if (link == null) {
            return;
        }
        try {
            InetSocketAddress addr = new InetSocketAddress(ip, port & 0xffff);
            if (link.tcp) {
                ((SocketChannel) link.channel).connect(addr);
            } else {
                ((DatagramChannel) link.channel).connect(addr);
            }
            register(link, link.tcp ? SelectionKey.OP_CONNECT : SelectionKey.OP_READ);
        } catch (Exception e) {
            Log.i(DnsConstants.libName, "connectDirect " + ip + " failed: " + e);
            link.handler.onError();
        }
    }

    private void register(final Link link, final int ops) {
        pending.add(new Runnable() {
            @Override
            public void run() {
                try {
                    link.channel.register(selector, ops, link);
                } catch (Exception e) {
                    link.handler.onError();
                }
            }
        });
        selector.wakeup();
    }

    /** Writes data on the link at once; a failure is reported to its handler's onError. */
    public void send(int linkId, byte[] data) {
        Link link = links.get(linkId);
        if (link == null) {
            return;
        }
        try {
            ByteBuffer buf = ByteBuffer.wrap(data);
            if (link.tcp) {
                ((SocketChannel) link.channel).write(buf);
            } else {
                ((DatagramChannel) link.channel).write(buf);
            }
        } catch (Exception e) {
            Log.i(DnsConstants.libName, "send on link " + linkId + " failed: " + e);
            link.handler.onError();
        }
    }

    public void closeLink(int linkId) {
        Link link = links.get(linkId);
        if (link == null) {
            return;
        }
        try {
            link.channel.close();
        } catch (IOException ignored) {
        }
        link.handler.onClosed(linkId);
    }

    public void releaseLink(int linkId) {
        links.remove(linkId);
    }

    @Override
    public void run() {
        ByteBuffer buf = ByteBuffer.allocate(64 * 1024);
        while (running) {
            try {
                Runnable r;
                while ((r = pending.poll()) != null) {
                    r.run();
                }
                selector.select(1000);
                Iterator<SelectionKey> it = selector.selectedKeys().iterator();
                while (it.hasNext()) {
                    SelectionKey key = it.next();
                    it.remove();
                    Link link = (Link) key.attachment();
                    if (!key.isValid()) {
                        continue;
                    }
                    try {
                        if (key.isConnectable()) {
                            ((SocketChannel) link.channel).finishConnect();
                            key.interestOps(SelectionKey.OP_READ);
                            link.handler.onConnected(link.id);
                        } else if (key.isReadable()) {
                            buf.clear();
                            int n = link.tcp ? ((SocketChannel) link.channel).read(buf)
                                    : ((DatagramChannel) link.channel).read(buf);
                            if (n < 0) {
                                key.cancel();
                                closeLink(link.id);
                            } else if (n > 0) {
                                buf.flip();
                                link.handler.onReceive(buf);
                            }
                        }
                    } catch (IOException e) {
                        key.cancel();
                        link.handler.onError();
                    }
                }
            } catch (Exception e) {
                Log.i(DnsConstants.libName, "NioEventLoop error: " + e);
            }
        }
        for (Link link : links.values()) {
            try {
                link.channel.close();
            } catch (IOException ignored) {
            }
        }
        links.clear();
        try {
            selector.close();
        } catch (IOException ignored) {
        }
    }
}
