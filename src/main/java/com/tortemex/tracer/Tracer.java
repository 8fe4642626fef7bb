/*
 * A small in-process OpenTracing tracer kept as one shared instance. buildSpan returns a Builder
 * that collects a name, tags, a start time and a parent; start creates a TracerSpan with a
 * process-wide increasing id. A span's first finish adds it to the tracer's finished list, and b
 * moves everything finished so far into the reported list, which getReported copies out. The two
 * lists are guarded by the tracer's monitor, and each span guards its own state with its own
 * monitor. scopeManager, activeSpan and extract return null, and inject does nothing.
 */
package com.tortemex.tracer;

import io.opentracing.Scope;
import io.opentracing.ScopeManager;
import io.opentracing.Span;
import io.opentracing.SpanContext;
import io.opentracing.propagation.Format;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The process's tracer: a() gives it, buildSpan starts spans, a finished span waits for b()
 * (flush), which hands the finished spans on as reported.
 */
public class Tracer implements io.opentracing.Tracer {
    private static final Tracer sInstance = new Tracer();
    /**
     * Ids start at 1 because incrementAndGet runs before use, which leaves 0 free to mean no
     * parent.
     */
    private static final AtomicLong sIds = new AtomicLong();

    /**
     * Holds spans finished since the last b(). mReported is only ever appended to.
     */
    private final List<TracerSpan> mFinished = new ArrayList<>();
    private final List<TracerSpan> mReported = new ArrayList<>();

    public static Tracer a() {
        return sInstance;
    }

    /** Flushes the finished spans into the reported list. */
    public synchronized void b() {
        // Add and clear happen under one lock, and onFinished takes the same lock, so a span
        // finishing at that moment waits and then lands in mFinished afterwards.
        mReported.addAll(mFinished);
        mFinished.clear();
    }

    public synchronized List<TracerSpan> getReported() {
        // Returns a copy so a caller can iterate over it while other threads flush.
        return new ArrayList<>(mReported);
    }

    synchronized void onFinished(TracerSpan span) {
        mFinished.add(span);
    }

    @Override
    public ScopeManager scopeManager() {
        return null;
    }

    @Override
    public Span activeSpan() {
        return null;
    }

    @Override
    public SpanBuilder buildSpan(String operationName) {
        return new Builder(operationName);
    }

    @Override
    public <C> void inject(SpanContext spanContext, Format<C> format, C carrier) {
    }

    @Override
    public <C> SpanContext extract(Format<C> format, C carrier) {
        return null;
    }

    /**
     * An inner class so start can reach the enclosing tracer through Tracer.this. Its fields are
     * not synchronized, and each buildSpan call makes a fresh Builder.
     */
    private class Builder implements SpanBuilder {
        private final String mName;
        private final Map<String, Object> mTags = new HashMap<>();
        private long mStart;
        private TracerSpan mParent;

        Builder(String name) {
            mName = name;
        }

        @Override
        public SpanBuilder asChildOf(SpanContext parent) {
            // Only this tracer's own spans can become parents. Any other SpanContext, or null, is
            // ignored and leaves an earlier parent in place.
            if (parent instanceof TracerSpan) {
                mParent = (TracerSpan) parent;
            }
            return this;
        }

        @Override
        public SpanBuilder asChildOf(Span parent) {
            return asChildOf(parent == null ? null : parent.context());
        }

        @Override
        public SpanBuilder addReference(String referenceType, SpanContext referencedContext) {
            // Every reference type, follows-from included, is treated as child-of.
            return asChildOf(referencedContext);
        }

        @Override
        public SpanBuilder ignoreActiveSpan() {
            return this;
        }

        @Override
        public SpanBuilder withTag(String key, String value) {
            mTags.put(key, value);
            return this;
        }

        @Override
        public SpanBuilder withTag(String key, boolean value) {
            mTags.put(key, value);
            return this;
        }

        @Override
        public SpanBuilder withTag(String key, Number value) {
            mTags.put(key, value);
            return this;
        }

        @Override
        public SpanBuilder withStartTimestamp(long microseconds) {
            // Zero means unset, so an explicit start of 0 µs falls back to the current time.
            mStart = microseconds;
            return this;
        }

        @Override
        public Scope startActive(boolean finishSpanOnClose) {
            throw new UnsupportedOperationException("no scope manager");
        }

        @Override
        public Span startManual() {
            return start();
        }

        @Override
        public Span start() {
            // Microseconds: the current time is read in milliseconds and scaled, so 1700 ms
            // becomes 1700000 µs.
            long start = mStart != 0 ? mStart : System.currentTimeMillis() * 1000;
            // A root span gets parent id 0.
            TracerSpan span = new TracerSpan(Tracer.this, mName, sIds.incrementAndGet(),
                    mParent == null ? 0 : mParent.getSpanId(), start);
            // The tags are copied into the span, so later withTag calls on the builder do not
            // change it. A second start makes another span with a new id but the same tags.
            span.tags.putAll(mTags);
            return span;
        }
    }

    /** A span of this tracer; it is its own context. */
    public static class TracerSpan implements Span, SpanContext {
        private final Tracer mTracer;
        private final long mSpanId;
        private final long mParentId;
        private final long mStart;
        private String mName;
        private long mFinish;
        final Map<String, Object> tags = new HashMap<>();
        private final Map<String, String> mBaggage = new HashMap<>();
        private final List<String> mLogs = new ArrayList<>();

        TracerSpan(Tracer tracer, String name, long spanId, long parentId, long start) {
            mTracer = tracer;
            mName = name;
            mSpanId = spanId;
            mParentId = parentId;
            mStart = start;
        }

        public String getOperationName() {
            return mName;
        }

        public long getSpanId() {
            return mSpanId;
        }

        public long getParentId() {
            return mParentId;
        }

        public synchronized Map<String, Object> getTags() {
            // Returns a snapshot taken under the span's lock. The tags field is package-visible so
            // the builder can fill it in directly.
            return Collections.unmodifiableMap(new HashMap<>(tags));
        }

        public synchronized boolean isFinished() {
            return mFinish != 0;
        }

        @Override
        public SpanContext context() {
            return this;
        }

        @Override
        public Iterable<Map.Entry<String, String>> baggageItems() {
            return new HashMap<>(mBaggage).entrySet();
        }

        @Override
        public synchronized Span setTag(String key, String value) {
            tags.put(key, value);
            return this;
        }

        @Override
        public synchronized Span setTag(String key, boolean value) {
            tags.put(key, value);
            return this;
        }

        @Override
        public synchronized Span setTag(String key, Number value) {
            tags.put(key, value);
            return this;
        }

        @Override
        public Span log(Map<String, ?> fields) {
            // The map is flattened with String.valueOf into a single log line of the form "micros
            // text".
            return log(System.currentTimeMillis() * 1000, String.valueOf(fields));
        }

        @Override
        public Span log(long timestampMicroseconds, Map<String, ?> fields) {
            return log(timestampMicroseconds, String.valueOf(fields));
        }

        @Override
        public Span log(String event) {
            return log(System.currentTimeMillis() * 1000, event);
        }

        @Override
        public synchronized Span log(long timestampMicroseconds, String event) {
            mLogs.add(timestampMicroseconds + " " + event);
            return this;
        }

        @Override
        public synchronized Span setBaggageItem(String key, String value) {
            mBaggage.put(key, value);
            return this;
        }

        @Override
        public synchronized String getBaggageItem(String key) {
            return mBaggage.get(key);
        }

        @Override
        public synchronized Span setOperationName(String operationName) {
            mName = operationName;
            return this;
        }

        @Override
        public void finish() {
            finish(System.currentTimeMillis() * 1000);
        }

        @Override
        public void finish(long finishMicros) {
            synchronized (this) {
                // Only the first finish counts; later calls return early, so each span reaches the
                // tracer once.
                if (mFinish != 0) {
                    return;
                }
                // Finish is kept at least 1 µs after start, so isFinished holds even for an early
                // or zero finish time. Example: start 5000 and finish 4000 give 5001.
                mFinish = Math.max(finishMicros, mStart + 1);
            }
            // Called outside the span's lock, so this path never holds the span's lock and the
            // tracer's lock together.
            mTracer.onFinished(this);
        }
    }
}
