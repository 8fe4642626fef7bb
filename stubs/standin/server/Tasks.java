// Stand-in for the happy-bean task server (svc app KxdTaskAppId, PTask.KxdTaskProto, msgType as the uri;
// what pistachio.dispatcher.KxdTaskDispatcher sends: 81001 task list -> 81002, 81003 task report ->
// 81004, 81005 claim a bonus -> 81006). Each user has one task of each kind below; a report moves the
// task's progress one step (status 1 "to do" -> 2 "to claim" once progress reaches its maximum; a report
// of a task already at its maximum is answered code 9600, the client's "max times"); a claim of a task
// in status 2 ends it (status 3) and moves its bonus into the user's HappyBeans account; a claim of a
// task in another status is refused (code 1, which the client drops). The task page has a claim button
// only for bind phone (1) and share (3); PK win (2) and daily login (4) are paid at the report itself
// (the client shows the login award when the report answers status 3): each of their reports moves the
// bonus, and the one reaching the maximum ends the task.
// The wire fields are written as the client reads them (KxdPTask.copyFromTaskInfo,
// PTaskFinish.copyFromTaskFinish): task info 1 title, 2 id, 3 task type, 4 status, 5 amount,
// 7 progress, 8 maximum, 11 list amount; finish 1 id, 2 status, 3 amount, 4 progress, 5 maximum,
// 8 list amount; the claim answer's message (field 1) is the task id.
// A payment opens the user's bean account first when it is not open yet (as 80101 would).
// Not settled by the code, chosen here: the tasks (one of each task type the client handles on the
// task page: 1 bind phone, 2 PK win, 3 share, 4 daily login), each done once (maximum 1; PK win 3),
// titles named after the type, bonuses 20 / 10 / 10 / 5 happy beans, nothing repeats or resets daily.
package standin.server;

import com.duowan.makefriends.common.protocol.nano.PTask;
import com.duowan.makefriends.sdkp.svc.SvcApp;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Tasks implements SignalServer.Module {
    static final int URI_LIST = 81001;
    static final int URI_REPORT = 81003;
    static final int URI_CLAIM = 81005;
    static final int CODE_MAX_TIMES = 9600;
    static final int CODE_REFUSED = 1;
    static final int TODO = 1;
    static final int TO_CLAIM = 2;
    static final int END = 3;
    /** Happy beans statement type of a task bonus (no type is known from the code). */
    static final int STATEMENT_TYPE = 2;

    static final int[] TYPES = {1, 2, 3, 4};
    static final String[] TITLES = {"绑定手机", "PK获胜", "分享", "每日登录"};
    static final int[] MAXIMA = {1, 3, 1, 1};
    static final long[] BONUSES = {20, 10, 10, 5};

    static final class Task {
        final int kind;
        int progress;
        int status = TODO;

        Task(int kind) {
            this.kind = kind;
        }

        String id() {
            return "task-" + TYPES[kind];
        }
    }

    private final Map<Long, Map<String, Task>> tasks = new HashMap<>();

    synchronized Map<String, Task> of(long uid) {
        Map<String, Task> mine = tasks.get(uid);
        if (mine == null) {
            mine = new LinkedHashMap<>();
            for (int k = 0; k < TYPES.length; k++) {
                Task t = new Task(k);
                mine.put(t.id(), t);
            }
            tasks.put(uid, mine);
        }
        return mine;
    }

    private interface Fields {
        void write(CodedOutputByteBufferNano o) throws java.io.IOException;
    }

    static <T extends MessageNano> T build(T message, int room, Fields fields) {
        try {
            byte[] buf = new byte[room];
            CodedOutputByteBufferNano o = CodedOutputByteBufferNano.newInstance(buf);
            fields.write(o);
            byte[] bytes = new byte[room - o.spaceLeft()];
            System.arraycopy(buf, 0, bytes, 0, bytes.length);
            return MessageNano.mergeFrom(message, bytes);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static PTask.KxdTaskInfo info(final Task t) {
        return build(new PTask.KxdTaskInfo(), 256, new Fields() {
            @Override
            public void write(CodedOutputByteBufferNano o) throws java.io.IOException {
                o.writeString(1, TITLES[t.kind]);
                o.writeString(2, t.id());
                o.writeInt32(3, TYPES[t.kind]);
                o.writeInt32(4, t.status);
                o.writeInt64(5, BONUSES[t.kind]);
                o.writeInt32(7, t.progress);
                o.writeInt32(8, MAXIMA[t.kind]);
                o.writeInt64(11, BONUSES[t.kind]);
            }
        });
    }

    static PTask.KxdTaskFinish finish(final Task t) {
        return build(new PTask.KxdTaskFinish(), 128, new Fields() {
            @Override
            public void write(CodedOutputByteBufferNano o) throws java.io.IOException {
                o.writeString(1, t.id());
                o.writeInt32(2, t.status);
                o.writeInt64(3, BONUSES[t.kind]);
                o.writeInt32(4, t.progress);
                o.writeInt32(5, MAXIMA[t.kind]);
                o.writeInt64(8, BONUSES[t.kind]);
            }
        });
    }

    @Override
    public void install(final SignalServer server) {
        SvcService.App<PTask.KxdTaskProto> app = server.svc().app(SvcApp.KxdTaskAppId, PTask.KxdTaskProto.class);
        app.uriField = "msgType";
        app.on(URI_LIST, new SvcService.Route<PTask.KxdTaskProto>() {
            @Override
            public void answer(SvcService.Call<PTask.KxdTaskProto> call) {
                Tasks state = server.store(Tasks.class);
                PTask.KxdTaskProto res = call.reply(URI_LIST + 1);
                res.listRes = new PTask.PTaskListRes();
                synchronized (state) {
                    Map<String, Task> mine = state.of(call.uid);
                    res.listRes.tasks = new PTask.KxdTaskInfo[mine.size()];
                    int i = 0;
                    for (Task t : mine.values()) {
                        res.listRes.tasks[i++] = info(t);
                    }
                }
                call.send(res);
            }
        }).on(URI_REPORT, new SvcService.Route<PTask.KxdTaskProto>() {
            @Override
            public void answer(SvcService.Call<PTask.KxdTaskProto> call) {
                Tasks state = server.store(Tasks.class);
                String key = call.request.reportReq == null ? null : call.request.reportReq.key;
                PTask.KxdTaskProto res;
                synchronized (state) {
                    Task t = key == null ? null : state.of(call.uid).get(key);
                    if (t == null) {
                        call.fail(URI_REPORT + 1, CODE_REFUSED, "no such task");
                        return;
                    }
                    if (t.progress >= MAXIMA[t.kind]) {
                        call.fail(URI_REPORT + 1, CODE_MAX_TIMES, "task done");
                        return;
                    }
                    t.progress++;
                    boolean paid = TYPES[t.kind] == 2 || TYPES[t.kind] == 4;
                    if (t.progress == MAXIMA[t.kind]) {
                        t.status = paid ? END : TO_CLAIM;
                    }
                    if (paid) {
                server.store(HappyBeans.class).open(call.uid);
                server.store(HappyBeans.class).move(server, call.uid, BONUSES[t.kind], STATEMENT_TYPE, TITLES[t.kind]);
                    }
                    res = call.reply(URI_REPORT + 1);
                    res.reportRes = new PTask.PTaskReportRes();
                    res.reportRes.finish = finish(t);
                }
                call.send(res);
            }
        }).on(URI_CLAIM, new SvcService.Route<PTask.KxdTaskProto>() {
            @Override
            public void answer(SvcService.Call<PTask.KxdTaskProto> call) {
                Tasks state = server.store(Tasks.class);
                final String key = call.request.getReq == null ? null : call.request.getReq.key;
                Task t;
                synchronized (state) {
                    t = key == null ? null : state.of(call.uid).get(key);
                    if (t == null || t.status != TO_CLAIM) {
                        call.fail(URI_CLAIM + 1, CODE_REFUSED, "nothing to claim");
                        return;
                    }
                    t.status = END;
                }
                server.store(HappyBeans.class).open(call.uid);
                server.store(HappyBeans.class).move(server, call.uid, BONUSES[t.kind], STATEMENT_TYPE, TITLES[t.kind]);
                PTask.KxdTaskProto res = call.reply(URI_CLAIM + 1);
                res.getRes = build(new PTask.PTaskGetRes(), 64 + key.length() * 4, new Fields() {
                    @Override
                    public void write(CodedOutputByteBufferNano o) throws java.io.IOException {
                        o.writeString(1, key);
                    }
                });
                call.send(res);
            }
        });
    }
}
