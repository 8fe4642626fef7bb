// Stand-in for the flower part of the room plugin server (svc app SmallRoomPluginAppId,
// FtsPlugin.FtsPluginProto, uri as the command; what im.chat.trueword.TrueWordLannoVo sends for the
// profile page's flowers). A user's flowers grow by one every addFlowerInterval seconds up to
// maxFlowerCount (FlowerStatus, as the client reads it); both are the operators' rule, not known from
// the code, set with setRule(), and until then no flowers are given (most 0; the interval is a minute,
// as a zero interval has the client's timer ask again at once, without end). Each user
// starts with none when first counted. 6201 answers (6202) the user's flower status. 6203 gives
// flowers to targetUid (an unset count is one flower): answer 6204 with the target, the count and
// the giver's status after it; refused with result code 2 (the client's "cannot give", FlowerStatus.
// flowerState) when the giver has too few flowers or the target has no account or is the giver.
// A gift is announced to the receiver (6301, PSendFlowerBroadcast with the giver unless anonymous).
package standin.server;

import com.duowan.makefriends.common.protocol.nano.FtsPlugin;
import com.duowan.makefriends.sdkp.svc.SvcApp;

import java.util.HashMap;
import java.util.Map;

public final class Flowers implements SignalServer.Module {
    static final int URI_STATUS = 6201;
    static final int URI_SEND = 6203;
    static final int URI_BROADCAST = 6301;
    /** Result code of a refused gift (FlowerStatus: 2 = cannot give). */
    static final int CODE_CANNOT_GIVE = 2;

    private int interval = 60;
    private int most;
    /** uid -> flowers at the last change, and when it was (ms). */
    private final Map<Long, Integer> counts = new HashMap<>();
    private final Map<Long, Long> since = new HashMap<>();

    /** The operators' rule: one more flower every intervalSeconds, at most maxCount. */
    public synchronized void setRule(int intervalSeconds, int maxCount) {
        for (Long uid : counts.keySet().toArray(new Long[0])) {
            count(uid);
        }
        interval = intervalSeconds;
        most = maxCount;
    }

    /** The user's flowers now (grown since the last change). */
    synchronized int count(long uid) {
        long now = System.currentTimeMillis();
        Integer c = counts.get(uid);
        if (c == null) {
            counts.put(uid, 0);
            since.put(uid, now);
            return 0;
        }
        if (interval > 0 && c < most) {
            long grown = (now - since.get(uid)) / (interval * 1000L);
            if (grown > 0) {
                c = (int) Math.min(most, c + grown);
                counts.put(uid, c);
                since.put(uid, c >= most ? now : since.get(uid) + grown * interval * 1000L);
            }
        } else if (c >= most) {
            since.put(uid, now);
        }
        return c;
    }

    synchronized boolean take(long uid, int n) {
        int c = count(uid);
        if (n < 1 || c < n) {
            return false;
        }
        if (c >= most) {
            since.put(uid, System.currentTimeMillis());
        }
        counts.put(uid, c - n);
        return true;
    }

    synchronized FtsPlugin.FlowerStatus status(long uid) {
        FtsPlugin.FlowerStatus s = new FtsPlugin.FlowerStatus();
        s.addFlowerInterval = interval;
        s.curFlowerCount = count(uid);
        s.maxFlowerCount = most;
        return s;
    }

    @Override
    public void install(final SignalServer server) {
        server.svc().app(SvcApp.SmallRoomPluginAppId, FtsPlugin.FtsPluginProto.class)
                .on(URI_STATUS, new SvcService.Route<FtsPlugin.FtsPluginProto>() {
                    @Override
                    public void answer(SvcService.Call<FtsPlugin.FtsPluginProto> call) {
                        FtsPlugin.FtsPluginProto res = call.reply(URI_STATUS + 1);
                        res.getFlowerStatusRes = new FtsPlugin.PGetFlowerStatusRes();
                        res.getFlowerStatusRes.flowerStatus = server.store(Flowers.class).status(call.uid);
                        call.send(res);
                    }
                })
                .on(URI_SEND, new SvcService.Route<FtsPlugin.FtsPluginProto>() {
                    @Override
                    public void answer(SvcService.Call<FtsPlugin.FtsPluginProto> call) {
                        Flowers state = server.store(Flowers.class);
                        FtsPlugin.PSendFlowerReq req = call.request.sendFlowerReq;
                        long target = req == null ? 0 : req.getTargetUid();
                        int n = req == null || req.getCount() == 0 ? 1 : req.getCount();
                        boolean given = target != call.uid && server.accounts().find(target) != null
                                && state.take(call.uid, n);
                        FtsPlugin.FtsPluginProto res = call.reply(URI_SEND + 1);
                        res.sendFlowerRes = new FtsPlugin.PSendFlowerRes().setTargetUid(target).setCount(given ? n : 0);
                        res.sendFlowerRes.flowerStatus = state.status(call.uid);
                        if (!given && res.header != null && res.header.result != null) {
                            res.header.result.code = CODE_CANNOT_GIVE;
                            res.header.result.info = "cannot give";
                        }
                        call.send(res);
                        if (given) {
                            FtsPlugin.FtsPluginProto notice = new FtsPlugin.FtsPluginProto();
                            notice.uri = URI_BROADCAST;
                            notice.header = new com.duowan.makefriends.common.protocol.nano.FtsCommon.PHeader();
                            boolean anonymous = req.getAnonymous();
                            notice.sendFlowerBroadcast = new FtsPlugin.PSendFlowerBroadcast()
                                    .setSendUid(anonymous ? 0 : call.uid).setReceiveUid(target).setCount(n).setAnonymous(anonymous);
                            call.push(target, notice);
                        }
                    }
                });
    }
}
