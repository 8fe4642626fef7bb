/*
 * Keeps one open tracing span for each join request, keyed by the context string that the session
 * attaches to that request. startJoinChannelSpan opens the span and stores it. Then
 * finishJoinChannelSpan (on the join response) or timeoutSpan (tagged as a read timeout) closes
 * the span and removes it. A context that was never stored, or was already removed, is ignored by
 * both.
 */
package com.bratevik.sess;

import com.tortemex.tracer.Tracer;
import com.duowan.mobile.utils.YLog;

import io.opentracing.Span;

import java.util.HashMap;
import java.util.Map;

public class SessOpentracingHandler {
    private static final SessOpentracingHandler instance = new SessOpentracingHandler();
    Map<String, Span> context2Span = new HashMap<>();

    private SessOpentracingHandler() {}

    public static SessOpentracingHandler getInstance() {
        return instance;
    }

    public void startJoinChannelSpan(String ctx) {
        Tracer t = Tracer.a();
        if (t != null) {
            io.opentracing.Tracer.SpanBuilder spanBuilder = t.buildSpan("2048258");
            if (spanBuilder != null) {
                Span span = spanBuilder.start();
                if (span != null) {
                    span.setTag("rpc.dst.srvname", "chan_auth");
                    span.setTag("rpc.dst.protocol", "yyp");
                    // If the tracer, the builder or the span is null, nothing is stored, and the
                    // later finish or timeout for this context does nothing.
                    context2Span.put(ctx, span);
                    YLog.info("YYSDK", "SessOpentracingHandler::startJoinChannelSpan, context=" + ctx);
                }
            }
        }
        YLog.info("YYSDK", "SessOpentracingHandler::startJoinChannelSpan, Null Point");
    }

    public void finishJoinChannelSpan(String ctx) {
        Span span = context2Span.get(ctx);
        if (span != null) {
            span.finish();
            Tracer.a().b();
            context2Span.remove(ctx);
            YLog.info("YYSDK", "SessOpentracingHandler::finishJoinChannelSpan, context=" + ctx);
        }
    }

    public void timeoutSpan(String ctx) {
        Span span = context2Span.get(ctx);
        if (span != null) {
            span.setTag("rpc.dst.event", "read_timeout");
            span.finish();
            Tracer.a().b();
            context2Span.remove(ctx);
            YLog.info("YYSDK", "SessOpentracingHandler::timeoutSpan, context=" + ctx);
        }
    }
}
