// Stand-in for the nearby server's face-to-face service (svc app NearbyAppId, XhNearby.XHNearbyProto,
// the requests relation.dispatcher.NearbyDispatcher sends): users who join with the same lucky
// number within a kilometre of each other while a group is open make one group. A group opens with
// its first join and stays open for OPEN_SECONDS; each join is answered (19220) with the seconds
// the group has left and the uids of the others in it, and the others are told the new member list
// (19223). A leave (19221) takes the user out and tells the rest. A join at impossible coordinates
// gets the protocol's error answer.
package standin.server;

import com.duowan.makefriends.common.protocol.nano.XhNearby;
import com.duowan.makefriends.sdkp.svc.SvcApp;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class FaceToFace implements SignalServer.Module {
    static final int URI_JOIN = 19219;
    static final int URI_JOIN_RES = 19220;
    static final int URI_LEAVE = 19221;
    static final int URI_LEAVE_RES = 19222;
    static final int URI_NOTIFY = 19223;
    /** How long a group stays open after its first join. */
    static final int OPEN_SECONDS = 60;
    static final double RANGE_METRES = 1000;
    /** Result code of a join whose coordinates are not on the earth. */
    static final int CODE_BAD_LOCATION = 1;

    static final class Group {
        final int luckyNumber;
        final double lat;
        final double lng;
        final long openedMillis;
        final Set<Long> members = new LinkedHashSet<>();

        Group(int luckyNumber, double lat, double lng, long openedMillis) {
            this.luckyNumber = luckyNumber;
            this.lat = lat;
            this.lng = lng;
            this.openedMillis = openedMillis;
        }

        int secondsLeft(long now) {
            long left = OPEN_SECONDS - (now - openedMillis) / 1000;
            return (int) Math.max(0, left);
        }
    }

    private final List<Group> groups = new ArrayList<>();

    /** Puts uid in the open group of that number near the point (a new one if none): that group. */
    synchronized Group join(long uid, int luckyNumber, double lat, double lng, long now) {
        leave(uid);
        Group found = null;
        for (Iterator<Group> it = groups.iterator(); it.hasNext(); ) {
            Group g = it.next();
            if (g.secondsLeft(now) == 0) {
                it.remove();
            } else if (found == null && g.luckyNumber == luckyNumber && metres(g.lat, g.lng, lat, lng) <= RANGE_METRES) {
                found = g;
            }
        }
        if (found == null) {
            found = new Group(luckyNumber, lat, lng, now);
            groups.add(found);
        }
        found.members.add(uid);
        return found;
    }

    /** Takes uid out of its group: that group, or null if it was in none. */
    synchronized Group leave(long uid) {
        for (Group g : groups) {
            if (g.members.remove(uid)) {
                return g;
            }
        }
        return null;
    }

    synchronized long[] others(Group g, long uid) {
        List<Long> l = new ArrayList<>();
        for (long m : g.members) {
            if (m != uid) {
                l.add(m);
            }
        }
        long[] out = new long[l.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = l.get(i);
        }
        return out;
    }

    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    @Override
    public void install(final SignalServer server) {
        server.svc().app(SvcApp.NearbyAppId, XhNearby.XHNearbyProto.class)
                .on(URI_JOIN, new SvcService.Route<XhNearby.XHNearbyProto>() {
                    @Override
                    public void answer(SvcService.Call<XhNearby.XHNearbyProto> call) throws Exception {
                        XhNearby.PXHNearbyFaceToFaceJoinReq req = call.request.faceToFaceJoinReq;
                        float lat = req == null ? 0 : floatField(req, "latitude");
                        float lng = req == null ? 0 : floatField(req, "longitude");
                        if (req == null || Math.abs(lat) > 90 || Math.abs(lng) > 180) {
                            call.fail(URI_JOIN_RES, CODE_BAD_LOCATION, "bad location");
                            return;
                        }
                        FaceToFace state = server.store(FaceToFace.class);
                        long now = System.currentTimeMillis();
                        Group g = state.join(call.uid, req.getLuckyNumber(), lat, lng, now);
                        XhNearby.XHNearbyProto res = call.reply(URI_JOIN_RES);
                        res.faceToFaceJoinRes = new XhNearby.PXHNearbyFaceToFaceJoinRes();
                        res.faceToFaceJoinRes.setCode(0);
                        res.faceToFaceJoinRes.setValidTime(g.secondsLeft(now));
                        res.faceToFaceJoinRes.uids = state.others(g, call.uid);
                        call.send(res);
                        tellOthers(call, state, g, call.uid);
                    }
                })
                .on(URI_LEAVE, new SvcService.Route<XhNearby.XHNearbyProto>() {
                    @Override
                    public void answer(SvcService.Call<XhNearby.XHNearbyProto> call) throws Exception {
                        FaceToFace state = server.store(FaceToFace.class);
                        Group g = state.leave(call.uid);
                        XhNearby.XHNearbyProto res = call.reply(URI_LEAVE_RES);
                        res.faceToFaceLeaveRes = new XhNearby.PXHNearbyFaceToFaceLeaveRes();
                        call.send(res);
                        if (g != null) {
                            tellOthers(call, state, g, call.uid);
                        }
                    }
                });
    }

    /** Each other member of g is told who else is in it now. */
    private static void tellOthers(SvcService.Call<XhNearby.XHNearbyProto> call, FaceToFace state, Group g, long changed) {
        List<Long> members;
        synchronized (state) {
            members = new ArrayList<>(g.members);
        }
        for (long m : members) {
            if (m == changed) {
                continue;
            }
            XhNearby.XHNearbyProto notice = call.reply(URI_NOTIFY);
            notice.faceToFaceNotify = new XhNearby.PXHNearbyFaceToFaceNotify();
            notice.faceToFaceNotify.uids = state.others(g, m);
            call.push(m, notice);
        }
    }

    private static float floatField(Object message, String name) throws Exception {
        Field f = message.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.getFloat(message);
    }
}
