// Stand-in for the room plug-in service's emotion catalogue of the old native core (SmallRoomPluginModel:
// 192 getAllEmotionConfig, the core's copy of the catalogue the server sent).
// Not settled by the code, so chosen here: the catalogue's entries (ids, names, effect files) are nowhere
// in the tree, so this server holds none: 192 answers the empty list (the app then asks with 201, which has
// no route: with nothing new there is no "fetched" notification, whose handler would ask again).
package standin.server;

import com.yy.wrapper.PacketWriter;

public final class RoomEmotions implements SignalServer.Module {

    static final int OP_GET_ALL_EMOTION_CONFIG = 192;

    @Override
    public void install(SignalServer server) {
        server.nativeMap().on(OP_GET_ALL_EMOTION_CONFIG, new NativeMapService.Op() {
            @Override
            public byte[] call(NativeMapService.Call c) {
                PacketWriter w = new PacketWriter();
                w.writeInt(0); // the list's size: no entries
                return w.toByteArray().clone();
            }
        });
    }
}
