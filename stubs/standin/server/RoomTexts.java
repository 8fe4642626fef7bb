// Stand-in for the public chat of a room's channel: the text-status query of the room plugin app (svc app
// SmallRoomPluginAppId, FtsPlugin uri 6412 -> 6413, what TrueWordLannoVo.requestTextStatus sends before a chat line
// goes out) and the channel text itself (the svc module's client-info request 4, which ChannelApi.sendChatMessage
// sends as SvcRequest.SvcTextChatReq: svc id, sid, sub sid, length, the text in UTF-16LE, session and extra blobs).
// A line from a user who is in the channel (SessionChannels) goes back to the channel as the session event 3
// (ETSessOnText: uid, channel sid, the nickname from extra blob 9, the text, the extra blobs); one from a user who
// is not in it is refused with event 10030 (ETTextChatSvcResultRes) and a non-zero reason.
// Not settled by the code, so chosen here: the refusal reason (1); a user is forbidden to type only when forbid()
// was called (the owner's forbid request is not routed), for the seconds given; the sender's own line comes back
// to the sender too (this client is the only one in the process).
package standin.server;

import com.bratevik.base.Marshallable;
import com.duowan.makefriends.common.protocol.nano.FtsPlugin;
import com.duowan.makefriends.sdkp.svc.SvcApp;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public final class RoomTexts implements SignalServer.Module {
    static final int URI_TEXT_STATUS = 6412;
    static final int EVT_TEXT = 3;
    static final int EVT_TEXT_RESULT = 10030;
    static final int REASON_NOT_IN_CHANNEL = 1;

    /** uid -> the end of the user's typing ban (ms since the epoch). */
    private final Map<Long, Long> forbidden = new HashMap<>();

    /** The room's owner forbids the user to type for this many seconds. */
    public synchronized void forbid(long uid, int seconds) {
        forbidden.put(uid, System.currentTimeMillis() + seconds * 1000L);
    }

    synchronized int forbidSecondsLeft(long uid) {
        Long until = forbidden.get(uid);
        long left = until == null ? 0 : until - System.currentTimeMillis();
        return left <= 0 ? 0 : (int) ((left + 999) / 1000);
    }

    @Override
    public void install(final SignalServer server) {
        server.svc().app(SvcApp.SmallRoomPluginAppId, FtsPlugin.FtsPluginProto.class)
                .on(URI_TEXT_STATUS, new SvcService.Route<FtsPlugin.FtsPluginProto>() {
                    @Override
                    public void answer(SvcService.Call<FtsPlugin.FtsPluginProto> call) {
                        FtsPlugin.PGetTextStatusReq req = call.request.getTextStatusReq;
                        long[] uids = req == null || req.uids == null ? new long[0] : req.uids;
                        FtsPlugin.FtsPluginProto res = call.reply(URI_TEXT_STATUS + 1);
                        res.getTextStatusRes = new FtsPlugin.PGetTextStatusRes();
                        res.getTextStatusRes.roomId = req == null ? null : req.roomId;
                        FtsPlugin.TextStatus[] statuses = new FtsPlugin.TextStatus[uids.length];
                        RoomTexts state = server.store(RoomTexts.class);
                        for (int i = 0; i < uids.length; i++) {
                            int left = state.forbidSecondsLeft(uids[i]);
                            statuses[i] = new FtsPlugin.TextStatus().setUid(uids[i]).setForbidden(left > 0).setForbidSeconds(left);
                        }
                        res.getTextStatusRes.statuses = statuses;
                        call.send(res);
                    }
                });
    }

    /** SvcService's request 4 (a channel text line). */
    static int onText(SignalServer server, byte[] data) {
        long uid = server.sessionUid();
        Marshallable in = new Marshallable();
        in.unmarshall(data);
        in.popInt(); // svc id
        long sid = in.popInt2Long();
        long subSid = in.popInt2Long();
        in.popInt(); // length
        String text;
        try {
            text = new String(in.popBytes32(), "utf-16LE");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        int n = in.popInt();
        for (int i = 0; i < n; i++) {
            in.popShort();
            in.popBytes();
        }
        Map<Integer, byte[]> extras = new java.util.TreeMap<>();
        n = in.popInt();
        for (int i = 0; i < n; i++) {
            int key = in.popInt();
            extras.put(key, in.popBytes());
        }
        if (uid == 0 || !server.store(SessionChannels.class).membersOf(sid).contains(uid)) {
            Marshallable out = SessionChannels.ack("");
            out.pushInt(uid);
            out.pushInt(sid);
            out.pushInt(subSid);
            out.pushInt(REASON_NOT_IN_CHANNEL);
            out.pushInt(0); // no extras
            server.emit(SessionChannels.MODULE, EVT_TEXT_RESULT, out.marshall());
            return SignalServer.SEND_OK;
        }
        Marshallable out = SessionChannels.ack("");
        out.pushInt(uid);
        out.pushInt(sid);
        byte[] nick = extras.get(9);
        out.pushBytes(nick == null ? new byte[0] : nick);
        try {
            out.pushBytes(text.getBytes("utf-16LE"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        out.pushInt(extras.size());
        for (Map.Entry<Integer, byte[]> e : extras.entrySet()) {
            out.pushInt(e.getKey());
            out.pushBytes(e.getValue());
        }
        server.emit(SessionChannels.MODULE, EVT_TEXT, out.marshall());
        return SignalServer.SEND_OK;
    }
}
