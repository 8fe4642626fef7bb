/*
 * Receives a reply, casts it to XhTask.XHTaskProto and logs the result code that the owning
 * queue's header appender reads from the reply header. It has no other effect.
 */
package com.duowan.makefriends.settings.svc;

import com.duowan.makefriends.common.protocol.nano.XhTask;
import com.duowan.makefriends.framework.slog.SLog;

import net.lannovo.ProtoReceiver;

class XhTaskLannoVo$2 implements ProtoReceiver {
    /**
     * Must be set before onProto runs, since handleClearResult reads headerAppender through it.
     */
    XhTaskLannoVo queue;

    @Override
    public void onProto(Object o) {
        handleClearResult((XhTask.XHTaskProto) o);
    }

    public void handleClearResult(XhTask.XHTaskProto result) {
        SLog.info("XhTaskLannoVo", "[clearRedDotReq] result: %d", queue.headerAppender.getResultCode(result.header));
    }
}
