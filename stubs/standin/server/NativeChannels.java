// Stand-in for the old native core's channel bookkeeping (nativemap ServiceModel.onJoinChannelSucceeded, opcode 129:
// the app tells the core which channel the signal SDK's session has joined). The core keeps the client's channel and
// announces the join to the older models (Core event 11, NativeMapModelCallback.JoinChannelSuccessNotification), which
// the werewolf/spy/guard models wait for before they join the room's game.
// Not settled by the code, so chosen here: the core announces every reported join (also a repeat of the same channel).
package standin.server;

import java.util.HashMap;
import java.util.Map;

public final class NativeChannels implements SignalServer.Module {
    static final int OP_JOIN_CHANNEL_SUCCEEDED = 129;
    static final int EVT_JOIN_CHANNEL_SUCCESS = 11;

    /** uid -> the channel its session joined last. */
    private final Map<Long, Long> channels = new HashMap<>();

    public synchronized Long channelOf(long uid) {
        return channels.get(uid);
    }

    synchronized void joined(long uid, long channel) {
        channels.put(uid, channel);
    }

    @Override
    public void install(final SignalServer server) {
        server.nativeMap().on(OP_JOIN_CHANNEL_SUCCEEDED, new NativeMapService.Op() {
            @Override
            public byte[] call(NativeMapService.Call c) {
                long channel = c.in.readUnsignedInt();
                c.in.readInt(); // the root channel (the app passes it as the "app id")
                server.store(NativeChannels.class).joined(c.uid, channel);
                c.event(EVT_JOIN_CHANNEL_SUCCESS, null);
                return null;
            }
        });
    }
}
