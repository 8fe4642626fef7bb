// Stand-in for the room plugin server's big emotions (svc app SmallRoomPluginAppId, FtsPlugin.FtsPluginProto, what
// xunhuan.proto.AbstractPluginLannoVo sends): 6001 asks for the emotion catalogue (answer 6002), 6003 sends an
// emotion (answer 6004); a sent emotion goes to every member of the sender's room (Rooms) as the broadcast 6101
// (PSendEmotionBroadcast: the emotion with its sender, the send time, animated). Only a member who sits on a seat (or the
// owner, who sits apart) may send one, and only an emotion of the catalogue (else the answer's result is CODE_NOT_SEATED /
// CODE_NO_SUCH_EMOTION).
// Not settled by the code, so chosen here: the catalogue is one plain animated emotion (type 1: the sender's
// animation only, no result frames; 3 frames over 1 s, played 3 times; no privilege needed); it names no resource
// URL, as no emotion images are served (the client then skips the download, and its frame loader gives its blank
// fallback frames); no emotion is sent "together" (sendTogetherEmotionIds empty); the error codes.
package standin.server;

import com.duowan.makefriends.common.protocol.nano.FtsPlugin;
import com.duowan.makefriends.sdkp.svc.SvcApp;

import java.util.List;

public final class XhRoomEmotions implements SignalServer.Module {
    static final int URI_CONFIG = 6001;
    static final int URI_SEND = 6003;
    static final int URI_BROADCAST = 6101;
    static final int CODE_NO_SUCH_EMOTION = 404;
    static final int CODE_NOT_SEATED = 410;

    /** The catalogue: emotion id, Chinese and English names. */
    static final Object[][] CATALOGUE = {{1, "挥手", "wave"}};

    static FtsPlugin.EmotionConfig config(Object[] e) {
        return new FtsPlugin.EmotionConfig().setEmotionId((Integer) e[0]).setType(1).setSendEnable(1)
                .setCnname((String) e[1]).setEnname((String) e[2]).setResourceUrl("")
                .setImageCount(3).setIconImageIndex(0).setAnimationIndexStart(0).setAnimationIndexEnd(2)
                .setAnimationDuration(1000).setRepeatCount(3).setResultIndexStart(0).setResultIndexEnd(0)
                .setResultDuration(0).setNeedPrivilegeId(0).setResultCount(0);
    }

    static boolean listed(int emotionId) {
        for (Object[] e : CATALOGUE) {
            if ((Integer) e[0] == emotionId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void install(final SignalServer server) {
        server.svc().app(SvcApp.SmallRoomPluginAppId, FtsPlugin.FtsPluginProto.class)
                .on(URI_CONFIG, new SvcService.Route<FtsPlugin.FtsPluginProto>() {
                    @Override
                    public void answer(SvcService.Call<FtsPlugin.FtsPluginProto> call) {
                        FtsPlugin.FtsPluginProto res = call.reply(URI_CONFIG + 1);
                        res.getEmotionConfigRes = new FtsPlugin.PGetEmotionConfigRes();
                        FtsPlugin.EmotionConfig[] all = new FtsPlugin.EmotionConfig[CATALOGUE.length];
                        for (int i = 0; i < CATALOGUE.length; i++) {
                            all[i] = config(CATALOGUE[i]);
                        }
                        res.getEmotionConfigRes.emotionConfigs = all;
                        res.getEmotionConfigRes.sendTogetherEmotionIds = new int[0];
                        call.send(res);
                    }
                })
                .on(URI_SEND, new SvcService.Route<FtsPlugin.FtsPluginProto>() {
                    @Override
                    public void answer(SvcService.Call<FtsPlugin.FtsPluginProto> call) {
                        FtsPlugin.PSendEmotionReq req = call.request.sendEmotionReq;
                        int id = req == null || req.emotion == null ? 0 : req.emotion.getEmotionId();
                        if (!listed(id)) {
                            call.fail(URI_SEND + 1, CODE_NO_SUCH_EMOTION, "no such emotion");
                            return;
                        }
                        Rooms.Room room = server.store(Rooms.class).roomWith(call.uid);
                        if (room == null || room.seatOf(call.uid) < 0 && call.uid != room.owner) {
                            call.fail(URI_SEND + 1, CODE_NOT_SEATED, "not on a seat");
                            return;
                        }
                        call.send(call.reply(URI_SEND + 1));
                        List<Long> to = room.memberList();
                        long now = System.currentTimeMillis();
                        for (long uid : to) {
                            FtsPlugin.FtsPluginProto b = call.reply(URI_BROADCAST);
                            b.sendEmotionBroadcast = new FtsPlugin.PSendEmotionBroadcast().setSendTime(now).setIsAnimated(true);
                            b.sendEmotionBroadcast.emotion = new FtsPlugin.Emotion().setEmotionId(id).setSenderUid(call.uid);
                            b.sendEmotionBroadcast.emotion.values = new int[0];
                            call.push(uid, b);
                        }
                    }
                });
    }
}
