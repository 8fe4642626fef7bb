/*
 * Turns a report request's spans into JSON trace records and hands each record, with the
 * configured app name, to the statistics reporter. report groups the spans by trace id through
 * toTraceItems and findTraceItem, then maps every span with its tags, references and logs into
 * model objects before Gson serialises each group. Null tag, log or reference lists stay null in
 * the output. start and shutdown do nothing, so the client needs no setup or teardown.
 */
package com.tortemex.tracer.shared;

import com.google.gson.Gson;
import com.tortemex.tracer.grpc.KeyValue;
import com.tortemex.tracer.grpc.Log;
import com.tortemex.tracer.grpc.Reference;
import com.tortemex.tracer.grpc.ReportRequest;
import com.tortemex.tracer.grpc.ReportResponse;
import com.tortemex.tracer.shared.model.LogItem;
import com.tortemex.tracer.shared.model.SpanItem;
import com.tortemex.tracer.shared.model.TraceItem;
import com.yy.hiidostatis.api.StatisContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HiidoCollectorClient extends CollectorClient {
    private final String appName;
    private final AbstractTracer tracer;

    public HiidoCollectorClient(AbstractTracer tracer, Options options) {
        this.tracer = tracer;
        this.appName = options.a;
    }

    @Override
    void start() {
    }

    @Override
    ReportResponse report(ReportRequest request) {
        // One try covers the whole loop, so an exception on any trace item abandons the items
        // after it, and the same empty response is returned whether sending succeeded or failed.
        try {
            List<TraceItem> traceItems = toTraceItems(request.c);

            for (TraceItem traceItem : traceItems) {
                StatisContent statisticContent = new StatisContent();
                statisticContent.put("app", appName);
                final String traceData = new Gson().toJson(traceItem);
                statisticContent.put("tracedata", traceData);
                tracer.a("tracedata: " + traceData);
                tracer.b.reportStatisticContent("aomitraceclient", statisticContent, true, true);
            }
        } catch (Throwable t) {
            tracer.d("Hiido Report error:" + t);
        }
        return new ReportResponse(null, Collections.emptyList(), 0L, 0L);
    }

    /**
     * Groups spans by trace id and keeps the order in which ids are first seen: spans with ids X,
     * Y, X give two items, with X holding its two spans in input order and Y holding one.
     */
    private List<TraceItem> toTraceItems(List<com.tortemex.tracer.grpc.Span> spans) {
        final List<TraceItem> result = new ArrayList<TraceItem>();
        for (com.tortemex.tracer.grpc.Span span : spans) {
            final String traceId = span.e.a;
            final TraceItem traceItem = findTraceItem(result, traceId);
            if (traceItem == null) {
                final TraceItem newTraceItem = new TraceItem();
                newTraceItem.a = traceId;
                newTraceItem.a(toSpanItem(span));
                result.add(newTraceItem);
            } else {
                traceItem.a(toSpanItem(span));
            }
        }
        return result;
    }

    private SpanItem toSpanItem(com.tortemex.tracer.grpc.Span span) {
        final SpanItem result = new SpanItem();
        // Copies the same field that toTraceItems groups by, so each span item carries its trace's
        // id.
        result.c = span.e.a;
        result.b = span.e.b;
        result.d = span.c;
        result.a = span.a;
        result.e = span.f;
        result.h = toTagMap(span.g);
        result.i = toReferenceMaps(span.d);
        result.g = toLogItems(span.b);
        return result;
    }

    private List<LogItem> toLogItems(List<Log> logs) {
        if (logs == null) {
            return null;
        }
        final List<LogItem> result = new ArrayList<LogItem>(logs.size());
        for (Log log : logs) {
            result.add(toLogItem(log));
        }
        return result;
    }

    private LogItem toLogItem(Log log) {
        final LogItem result = new LogItem();
        result.a = log.a;
        result.b = toTagMap(log.b);
        return result;
    }

    private List<Map<String, String>> toReferenceMaps(List<Reference> references) {
        if (references == null) {
            return null;
        }
        final List<Map<String, String>> result = new ArrayList<Map<String, String>>();
        for (Reference reference : references) {
            final Map<String, String> map = new HashMap<String, String>(3);
            map.put("reftype", reference.a);
            // Every map has reftype, but spanId and traceId are added only when reference.b is
            // non-null, so readers must allow for maps with a single key.
            if (reference.b != null) {
                map.put("spanId", reference.b.b);
                map.put("traceId", reference.b.a);
            }
            result.add(map);
        }
        return result;
    }

    private Map<String, Object> toTagMap(List<KeyValue> tags) {
        if (tags == null) {
            return null;
        }
        // Because HashMap put replaces values, a key repeated in the list keeps only its last
        // value.
        final Map<String, Object> result = new HashMap<String, Object>(tags.size());
        for (KeyValue keyValue : tags) {
            result.put(keyValue.a, keyValue.b);
        }
        return result;
    }

    /**
     * Linear scan over the groups built so far, so grouping cost grows with the number of spans
     * times the number of distinct trace ids.
     */
    private TraceItem findTraceItem(List<TraceItem> traces, String traceId) {
        for (TraceItem traceItem : traces) {
            if (traceId.equals(traceItem.a)) {
                return traceItem;
            }
        }
        return null;
    }

    @Override
    void shutdown() {
    }
}
