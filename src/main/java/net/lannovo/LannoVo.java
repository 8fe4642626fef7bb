package net.lannovo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.experimental.CompletableDeferred;
import kotlinx.coroutines.experimental.CompletableDeferredKt;
import kotlinx.coroutines.experimental.Deferred;
import kotlinx.coroutines.experimental.Job;

/**
 * A proto queue: sends request protos of one app id through a {@link ProtoSender} and matches the
 * replies that come back through {@link #onNotifyData} to their requests by receive uri and proto
 * context (the sequence id the generated subclass reads from each proto). Data with no waiting
 * request goes to {@link #onNotificationData}. A request that gets no reply within its timeout is
 * dropped and its error callback gets a {@link ProtoTimeoutError}.
 *
 * @param <P> the proto type
 * @param <C> the proto context (sequence id) type
 */
public abstract class LannoVo<P, C> {
    /** Timeout of a request that sets none. */
    public static final int DEFAULT_TIMEOUT_MS = 10000;

    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "LannoVo-timeout");
            t.setDaemon(true);
            return t;
        }
    });

    private final List<QueueParameter<P>> pending = new ArrayList<>();
    private ProtoSender sender;

    void setSender(ProtoSender sender) {
        this.sender = sender;
    }

    // ---- implemented by the app's queues ----

    protected abstract int getOwnAppId();

    protected abstract long getTopSid();

    protected abstract long getSubSid();

    /** Fills the proto (header, sequence id) before it is sent. */
    protected abstract void onProtoPreProcess(P proto);

    /** Data of this app id that answers no waiting request (server pushes). */
    protected abstract void onNotificationData(P proto);

    protected void onProtoException(Throwable throwable) {
    }

    // ---- implemented by the generated *_Impl classes ----

    protected abstract Object buildProto(byte[] data) throws Exception;

    protected abstract byte[] toByteArray(Object proto);

    protected abstract int getReceiveUri(Object proto);

    protected abstract Object getProtoContext(Object proto);

    public abstract Object getSeqContext();

    public abstract Object incrementAndGetSeqContext();

    // ---- requests ----

    public QueueParameter<P> newQueueParameter(P proto, int receiveUri, ProtoReceiver<P> receiver) {
        return new QueueParameter<>(this, proto, receiveUri, receiver);
    }

    /** Sends proto; receiver gets the reply of uri receiveUri with the same proto context. */
    @SuppressWarnings("unchecked")
    public <T extends P> ProtoDisposable enqueue(T proto, int receiveUri, ProtoReceiver<T> receiver) {
        return newQueueParameter(proto, receiveUri, (ProtoReceiver<P>) receiver).enqueue();
    }

    public CoroutineParameter<P> newQueryParameterInCoroutine(P proto, int receiveUri) {
        return new CoroutineParameter<>(this, proto, receiveUri);
    }

    /** Sends proto; the deferred completes with the reply, or fails with the ProtoError. */
    public Deferred<P> enqueueInCoroutine(P proto, int receiveUri) {
        return newQueryParameterInCoroutine(proto, receiveUri).enqueueAsync();
    }

    @SuppressWarnings("unchecked")
    ProtoDisposable send(final QueueParameter<P> param) {
        onProtoPreProcess(param.proto);
        param.context = getProtoContext(param.proto);
        byte[] data = toByteArray(param.proto);
        synchronized (pending) {
            pending.add(param);
        }
        param.timeoutFuture = TIMER.schedule(new Runnable() {
            @Override
            public void run() {
                if (remove(param)) {
                    param.fail(new ProtoTimeoutError("no reply of uri " + param.receiveUri + " in " + param.timeoutMs + " ms"));
                }
            }
        }, param.timeoutMs, TimeUnit.MILLISECONDS);
        try {
            sender.onSend(getOwnAppId(), data, getTopSid(), getSubSid());
        } catch (Throwable t) {
            if (remove(param)) {
                param.fail(new ProtoError(String.valueOf(t)));
            }
        }
        return param;
    }

    boolean remove(QueueParameter<P> param) {
        synchronized (pending) {
            boolean removed = pending.remove(param);
            if (removed && param.timeoutFuture != null) {
                param.timeoutFuture.cancel(false);
            }
            return removed;
        }
    }

    // ---- replies ----

    /** Data that arrived for an app id; data of other app ids is ignored. */
    @SuppressWarnings("unchecked")
    protected void onNotifyData(int appId, byte[] data) {
        if (appId != getOwnAppId()) {
            return;
        }
        P proto;
        try {
            proto = (P) buildProto(data);
        } catch (Throwable t) {
            onProtoException(t);
            return;
        }
        QueueParameter<P> match = null;
        try {
            int uri = getReceiveUri(proto);
            Object context = getProtoContext(proto);
            synchronized (pending) {
                for (Iterator<QueueParameter<P>> it = pending.iterator(); it.hasNext(); ) {
                    QueueParameter<P> p = it.next();
                    if (p.receiveUri == uri && (p.context == null ? context == null : p.context.equals(context))) {
                        it.remove();
                        if (p.timeoutFuture != null) {
                            p.timeoutFuture.cancel(false);
                        }
                        match = p;
                        break;
                    }
                }
            }
            if (match != null) {
                if (match.receiver != null) {
                    match.receiver.onProto(proto);
                }
            } else {
                onNotificationData(proto);
            }
        } catch (Throwable t) {
            onProtoException(t);
        }
    }

    /** One request: proto, the uri of its reply, the reply's receiver, error callback and timeout. */
    public static class QueueParameter<P> implements ProtoDisposable {
        final LannoVo<P, ?> owner;
        final P proto;
        final int receiveUri;
        final ProtoReceiver<P> receiver;
        ProtoErrorCallback errorCallback;
        int timeoutMs = DEFAULT_TIMEOUT_MS;
        Object context;
        ScheduledFuture<?> timeoutFuture;
        private volatile boolean disposed;

        QueueParameter(LannoVo<P, ?> owner, P proto, int receiveUri, ProtoReceiver<P> receiver) {
            this.owner = owner;
            this.proto = proto;
            this.receiveUri = receiveUri;
            this.receiver = receiver;
        }

        public QueueParameter<P> setErrorCallback(ProtoErrorCallback errorCallback) {
            this.errorCallback = errorCallback;
            return this;
        }

        public QueueParameter<P> timeout(int timeoutMs) {
            this.timeoutMs = timeoutMs;
            return this;
        }

        public ProtoDisposable enqueue() {
            return owner.send(this);
        }

        void fail(ProtoError error) {
            if (errorCallback != null) {
                errorCallback.onError(error);
            }
        }

        /** Drops the request: neither its receiver nor its error callback runs afterwards. */
        @Override
        public void dispose() {
            disposed = true;
            owner.remove(this);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    /** A request whose reply is awaited in a coroutine. */
    public static class CoroutineParameter<P> {
        private final LannoVo<P, ?> owner;
        private final P proto;
        private final int receiveUri;
        private int timeoutMs = DEFAULT_TIMEOUT_MS;

        CoroutineParameter(LannoVo<P, ?> owner, P proto, int receiveUri) {
            this.owner = owner;
            this.proto = proto;
            this.receiveUri = receiveUri;
        }

        public CoroutineParameter<P> timeout(int timeoutMs) {
            this.timeoutMs = timeoutMs;
            return this;
        }

        /** Sends the proto; the deferred completes with the reply or fails with the ProtoError. */
        @SuppressWarnings("unchecked")
        public Deferred<P> enqueueAsync() {
            final CompletableDeferred<P> result = CompletableDeferredKt.CompletableDeferred((Job) null);
            owner.newQueueParameter(proto, receiveUri, new ProtoReceiver<P>() {
                @Override
                public void onProto(P response) {
                    result.complete(response);
                }
            }).setErrorCallback(new ProtoErrorCallback() {
                @Override
                public void onError(ProtoError protoError) {
                    result.completeExceptionally(protoError);
                }
            }).timeout(timeoutMs).enqueue();
            return result;
        }

        public Deferred<P> enqueueDeferred() {
            return enqueueAsync();
        }
    }
}
