// Stand-in for the voice rooms' lottery (treasure hunt) server (svc app KxdLotteryAppId,
// KxdLottery.KxdLotteryProto, messageType as the uri; what voiceroom.common.dispather.KxdLotteryLannoVo
// sends). The server keeps each user's lottery points: 85013 reports a finished lottery task (type
// 1 = followed a user, 2 = joined a room game, 3 = made a CP; the followed user or partner in value)
// and answers 85014 with the user's points total and the time (s); a task counts once per type and
// value: a repeat answers code 1 (already counted) with the unchanged total. 85003 asks where the
// treasure box (the lottery's entry, a web page over the room) goes and answers 85004: iconType 1
// (shown) and, in iconName, the page's address with the user's points, so the page opens at the
// user's standing. Not settled by the code, so fixed here: the activity runs all the time, every
// signed-in user sees the box, a task is worth 1 point, the page is LOTTERY_PAGE, and the box's
// place is the server's layout setting below (fractions of the screen: the client sizes the box by
// the screen width, takes left as the margin from the right edge (of the width) and top as the
// margin from the bottom (of the height), and so the answer carries them as the client reads them).
// 85001 (a gift pop-up of an activity) has no route: no rule for it is known, and the client only
// logs the error answer.
package standin.server;

import com.duowan.makefriends.common.protocol.nano.KxdLottery;
import com.duowan.makefriends.sdkp.svc.SvcApp;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class Lottery implements SignalServer.Module {
    static final int URI_TREASURE_ICON = 85003;
    static final int URI_TASK_REPORT = 85013;
    static final int CODE_ALREADY_COUNTED = 1;
    static final int ICON_SHOWN = 1;
    public static final String LOTTERY_PAGE = "http://page.example/kxd_lottery/index.html";
    /** The box's layout setting: size, margin from the right, margin from the bottom (screen fractions). */
    public static final float BOX_SIZE = 0.2f;
    public static final float BOX_RIGHT = 0.03f;
    public static final float BOX_BOTTOM = 0.25f;

    private final Map<Long, Set<String>> done = new HashMap<>();

    /** The user's lottery points. */
    public synchronized int points(long uid) {
        Set<String> tasks = done.get(uid);
        return tasks == null ? 0 : tasks.size();
    }

    /** Counts the task once; false when it was counted already. */
    synchronized boolean report(long uid, int type, long value) {
        Set<String> tasks = done.get(uid);
        if (tasks == null) {
            tasks = new HashSet<>();
            done.put(uid, tasks);
        }
        return tasks.add(type + ":" + value);
    }

    /** The page's address the box opens for this user. */
    public String page(long uid) {
        return LOTTERY_PAGE + "?points=" + points(uid);
    }

    @Override
    public void install(final SignalServer server) {
        SvcService.App<KxdLottery.KxdLotteryProto> app = server.svc().app(SvcApp.KxdLotteryAppId, KxdLottery.KxdLotteryProto.class);
        app.uriField = "messageType";
        app.on(URI_TREASURE_ICON, new SvcService.Route<KxdLottery.KxdLotteryProto>() {
            @Override
            public void answer(SvcService.Call<KxdLottery.KxdLotteryProto> call) throws Exception {
                String url = server.store(Lottery.class).page(call.uid);
                byte[] body = new byte[64 + url.length() * 4];
                CodedOutputByteBufferNano o = CodedOutputByteBufferNano.newInstance(body);
                o.writeString(1, url);
                o.writeInt32(2, ICON_SHOWN);
                o.writeFloat(3, BOX_RIGHT);
                o.writeFloat(4, BOX_BOTTOM);
                o.writeFloat(5, BOX_SIZE);
                o.writeFloat(6, BOX_SIZE);
                KxdLottery.KxdLotteryProto res = call.reply(URI_TREASURE_ICON + 1);
                res.treasureIconRes = MessageNano.mergeFrom(new KxdLottery.PTreasureIconRes(), body, 0, body.length - o.spaceLeft());
                call.send(res);
            }
        });
        app.on(URI_TASK_REPORT, new SvcService.Route<KxdLottery.KxdLotteryProto>() {
            @Override
            public void answer(SvcService.Call<KxdLottery.KxdLotteryProto> call) {
                KxdLottery.PLotteryTaskReportReq req = call.request.taskReportReq;
                if (req == null) {
                    call.fail(URI_TASK_REPORT + 1, 400, "no task");
                    return;
                }
                Lottery store = server.store(Lottery.class);
                boolean counted = store.report(call.uid, req.type, Nano.read(req, "value"));
                KxdLottery.PLotteryTaskReportRes r = new KxdLottery.PLotteryTaskReportRes();
                r = Nano.withVarint(r, 1, counted ? 0 : CODE_ALREADY_COUNTED);
                r = Nano.withVarint(r, 2, store.points(call.uid));
                r = Nano.withVarint(r, 3, System.currentTimeMillis() / 1000);
                KxdLottery.KxdLotteryProto res = call.reply(URI_TASK_REPORT + 1);
                res.taskReportRes = r;
                call.send(res);
            }
        });
    }
}
