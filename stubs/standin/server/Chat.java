// Stand-in for the chat server (svc app ChatImAppId, Yychat: requests PCS_YYChatProto, answers and
// notices PSC_YYChatProto, the command in the field errorCode as im.ChatDispatcher sets and reads it;
// the messages carry no uri field): 1 sends a text message to users (answer 1 with status 1
// "delivered" and the client's message id, status 2 when no target has an account), 4 pulls the
// messages kept for the user (answer 5, the offline notice), 3 acknowledges received messages, which
// the server then drops. A message to the user of this client's session comes at once as a text
// notice (2); for anyone else it waits in their box until they pull it. In a kept message the sender's
// uid is the field the client reads it from (TxtMsgItem.priority, as the sender sent it in the
// request's priority) and the message kind the one it reads (flags, as the request's count).
package standin.server;

import com.duowan.makefriends.common.protocol.nano.Yychat;
import com.duowan.makefriends.sdkp.svc.SvcApp;
import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class Chat implements SignalServer.Module {
    static final int CMD_SEND = 1;
    static final int CMD_TEXT_NOTICE = 2;
    static final int CMD_ACK = 3;
    static final int CMD_PULL_OFFLINE = 4;
    static final int CMD_OFFLINE_NOTICE = 5;
    /** PSC_SendCommonMsgRes.status: delivered (kept for the targets) or refused. */
    static final int STATUS_DELIVERED = 1;
    static final int STATUS_NO_TARGET = 2;
    /** TxtMsgItem fields with no setter: priority (sender uid) and flags (message kind). */
    static final int FIELD_PRIORITY = 5;
    static final int FIELD_FLAGS = 11;

    /** uid -> the messages waiting for that user (wire form of TxtMsgItem). */
    private final Map<Long, List<byte[]>> boxes = new HashMap<>();
    private long lastServerTime;

    synchronized List<Yychat.TxtMsgItem> waiting(long uid) {
        List<Yychat.TxtMsgItem> out = new ArrayList<>();
        List<byte[]> box = boxes.get(uid);
        if (box != null) {
            for (byte[] b : box) {
                out.add(parse(b));
            }
        }
        return out;
    }

    synchronized void keep(long uid, Yychat.TxtMsgItem item) {
        List<byte[]> box = boxes.get(uid);
        if (box == null) {
            box = new ArrayList<>();
            boxes.put(uid, box);
        }
        box.add(MessageNano.toByteArray(item));
    }

    synchronized int drop(long uid, long msgId) {
        List<byte[]> box = boxes.get(uid);
        int n = 0;
        for (Iterator<byte[]> it = box == null ? null : box.iterator(); it != null && it.hasNext(); ) {
            if (parse(it.next()).msgId == msgId) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    /** A send time in milliseconds, increasing from one message to the next. */
    synchronized long now() {
        lastServerTime = Math.max(lastServerTime + 1, System.currentTimeMillis());
        return lastServerTime;
    }

    private static Yychat.TxtMsgItem parse(byte[] b) {
        try {
            return MessageNano.mergeFrom(new Yychat.TxtMsgItem(), b);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void answer(SignalServer server, SvcService.Call<Yychat.PCS_YYChatProto> call,
                               Yychat.PSC_YYChatProto res) {
        res.msgType = call.request.msgType;
        server.svc().deliver(call.appId, MessageNano.toByteArray(res));
    }

    @Override
    public void install(final SignalServer server) {
        SvcService.App<Yychat.PCS_YYChatProto> app = server.svc().app(SvcApp.ChatImAppId, Yychat.PCS_YYChatProto.class);
        app.uriField = "errorCode";
        app.on(CMD_SEND, new SvcService.Route<Yychat.PCS_YYChatProto>() {
            @Override
            public void answer(SvcService.Call<Yychat.PCS_YYChatProto> call) {
                Chat state = server.store(Chat.class);
                Yychat.PCS_SendTxtMsgReq req = call.request.sendTxtReq;
                Yychat.PSC_YYChatProto res = new Yychat.PSC_YYChatProto();
                res.errorCode = CMD_SEND;
                res.sendResult = new Yychat.PSC_SendCommonMsgRes();
                res.sendResult.msgId = req == null ? 0 : req.clientMsgId;
                int kept = 0;
                long time = state.now();
                for (int target : req == null ? new int[0] : req.targetIds) {
                    long to = target & 0xffffffffL;
                    if (server.accounts().find(to) == null) {
                        continue;
                    }
                    Yychat.TxtMsgItem item = new Yychat.TxtMsgItem();
                    item.msgId = req.clientMsgId;
                    item.sendTime = time;
                    item.content = req.content;
                    item.msgType = req.msgType;
                    item = Nano.withVarint(item, FIELD_PRIORITY, call.uid & 0xffffffffL);
                    item = Nano.withVarint(item, FIELD_FLAGS, Nano.read(req, "count") & 0xffffffffL);
                    if (to == server.sessionUid()) {
                        Yychat.PSC_YYChatProto notice = new Yychat.PSC_YYChatProto();
                        notice.errorCode = CMD_TEXT_NOTICE;
                        notice.txtMsgNotify = new Yychat.PSC_TxtMsgNotify();
                        notice.txtMsgNotify.messages = new Yychat.TxtMsgItem[]{item};
                        Chat.answer(server, call, notice);
                    } else {
                        state.keep(to, item);
                    }
                    kept++;
                }
                res.sendResult.status = kept > 0 ? STATUS_DELIVERED : STATUS_NO_TARGET;
                res.sendResult.sendTime = time;
                Chat.answer(server, call, res);
            }
        }).on(CMD_PULL_OFFLINE, new SvcService.Route<Yychat.PCS_YYChatProto>() {
            @Override
            public void answer(SvcService.Call<Yychat.PCS_YYChatProto> call) {
                List<Yychat.TxtMsgItem> items = server.store(Chat.class).waiting(call.uid);
                Yychat.PSC_YYChatProto res = new Yychat.PSC_YYChatProto();
                res.errorCode = CMD_OFFLINE_NOTICE;
                res.offlineNotify = new Yychat.PSC_OfflineMsgNotify();
                res.offlineNotify.messages = items.toArray(new Yychat.TxtMsgItem[0]);
                String[] ids = new String[items.size()];
                for (int i = 0; i < ids.length; i++) {
                    ids[i] = String.valueOf(items.get(i).msgId);
                }
                res.offlineNotify.messageIds = ids;
                Chat.answer(server, call, res);
            }
        }).on(CMD_ACK, new SvcService.Route<Yychat.PCS_YYChatProto>() {
            @Override
            public void answer(SvcService.Call<Yychat.PCS_YYChatProto> call) {
                // No answer: the acknowledged messages leave the user's box.
                Yychat.MsgAckItem[] acks = call.request.recvAck == null ? new Yychat.MsgAckItem[0] : call.request.recvAck.acks;
                for (Yychat.MsgAckItem a : acks) {
                    server.store(Chat.class).drop(call.uid, a.msgId);
                }
            }
        });
    }
}
