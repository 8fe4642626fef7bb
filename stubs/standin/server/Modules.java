// Stand-in servers' module list: the routes of each feature's stand-in server (svc apps, nativemap
// opcodes) are installed into every new SignalServer from here. A module is a class with a public
// no-argument constructor implementing SignalServer.Module; one line per module below.
package standin.server;

final class Modules {
    private Modules() {
    }

    static final String[] ALL = {
            "standin.server.Follows",
            "standin.server.FaceToFace",
            "standin.server.UserIds",
            "standin.server.FriendLists",
            "standin.server.Profiles",
            "standin.server.Chat",
            "standin.server.Rooms",
            "standin.server.VoiceRooms",
            "standin.server.CpRooms",
            "standin.server.OnlineStatus",
            "standin.server.HappyBeans",
            "standin.server.TrueWords",
            "standin.server.UdpLinks",
            "standin.server.PhotoAlbums",
            "standin.server.Flowers",
            "standin.server.Likes",
    };

    static void installAll(SignalServer server) {
        for (String name : ALL) {
            try {
                ((SignalServer.Module) Class.forName(name).getDeclaredConstructor().newInstance()).install(server);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("stand-in server module " + name, e);
            }
        }
    }
}
