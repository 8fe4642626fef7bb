// Stand-in for the werewolf record server of the old native core (WerewolfTransmit opcode 576, a
// player's role statistics, answered on callback 335): per player and role, the games played and
// won. Not settled by the code, so chosen here: the records grow only from game results, and no
// routed opcode reports a finished game yet, so every player's statistics start (and stay) empty;
// the server remembers whose statistics were asked for (a player's record page asks for its uid).
package standin.server;

import com.yy.wrapper.PacketWriter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import nativemap.java.Types;

public final class WerewolfRecords implements SignalServer.Module {
    static final int OP_GET_ROLE_STATISTIC = 576;
    static final int CB_GET_ROLE_STATISTIC = 335;

    /** uid -> role -> {total, won}. */
    private final Map<Long, TreeMap<Integer, int[]>> stats = new HashMap<>();
    private final List<Long> asked = new ArrayList<>();

    /** Adds one finished game of the player in the role. */
    public synchronized void addGame(long uid, int role, boolean won) {
        TreeMap<Integer, int[]> m = stats.get(uid);
        if (m == null) {
            m = new TreeMap<>();
            stats.put(uid, m);
        }
        int[] c = m.get(role);
        if (c == null) {
            c = new int[2];
            m.put(role, c);
        }
        c[0]++;
        if (won) {
            c[1]++;
        }
    }

    /** The uids whose statistics were asked for, in order. */
    public synchronized List<Long> asked() {
        return new ArrayList<>(asked);
    }

    synchronized Types.SWerewolfRoleStatisticRes statistics(long uid) {
        asked.add(uid);
        Types.SWerewolfRoleStatisticRes res = new Types.SWerewolfRoleStatisticRes();
        res.uid = uid;
        res.statInfo = new ArrayList<>();
        TreeMap<Integer, int[]> m = stats.get(uid);
        if (m != null) {
            for (Map.Entry<Integer, int[]> e : m.entrySet()) {
                Types.SWerewolfRoleStatInfo i = new Types.SWerewolfRoleStatInfo();
                i.role = e.getKey();
                i.totalCount = e.getValue()[0];
                i.winCount = e.getValue()[1];
                res.statInfo.add(i);
            }
        }
        return res;
    }

    @Override
    public void install(final SignalServer server) {
        server.nativeMap().on(OP_GET_ROLE_STATISTIC, new NativeMapService.Op() {
            @Override
            public byte[] call(NativeMapService.Call c) {
                int cid = c.in.readInt();
                long uid = c.in.readLong();
                PacketWriter w = new PacketWriter();
                w.writeInt(Types.TRoomResultType.kRoomResultTypeOk.getValue());
                w.writeMarshallable(server.store(WerewolfRecords.class).statistics(uid));
                c.callback(cid, CB_GET_ROLE_STATISTIC, w);
                return null;
            }
        });
    }
}
