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
            "standin.server.RoomPages",
            "standin.server.Boards",
            "standin.server.Relationships",
            "standin.server.CpRooms",
            "standin.server.OnlineStatus",
            "standin.server.HappyBeans",
            "standin.server.TrueWords",
            "standin.server.UdpLinks",
            "standin.server.PhotoAlbums",
            "standin.server.Flowers",
            "standin.server.Likes",
            "standin.server.Bs2Uploads",
            "standin.server.TraceLogs",
            "standin.server.Games",
            "standin.server.PkMatch",
            "standin.server.PkCodes",
            "standin.server.PkGrades",
            "standin.server.PkGames",
            "standin.server.PkWinPoints",
            "standin.server.PkRecords",
            "standin.server.GameRoomChallenges",
            "standin.server.GiftShop",
            "standin.server.Certifications",
            "standin.server.Reports",
            "standin.server.Blacklists",
            "standin.server.Checkins",
            "standin.server.Tasks",
            "standin.server.VoiceRoomPermissions",
            "standin.server.MoneyThief",
            "standin.server.WerewolfRooms",
            "standin.server.WerewolfRecords",
            "standin.server.NativeChannels",
            "standin.server.Searches",
            "standin.server.PopWindows",
            "standin.server.NativeLogins",
            "standin.server.Tribes",
            "standin.server.Lottery",
            "standin.server.RoomEmotions",
            "standin.server.RoomTexts",
            "standin.server.PkRoomTemplates",
            "standin.server.RoomMembers",
            "standin.server.RoomRoles",
            "standin.server.OwnRooms",
            "standin.server.XhRoomEmotions",
            "standin.server.WeekStars",
            "standin.server.RoomThemes",
            "standin.server.DateRooms",
            "standin.server.Privileges",
    };

    static void installAll(SignalServer server) {
        for (String name : ALL) {
            Class<?> type;
            try {
                type = Class.forName(name);
            } catch (ClassNotFoundException e) {
                // A module whose files are not in this build (a part still in progress) is left out.
                android.util.Log.w("StandinModules", "stand-in server module not in the build: " + name);
                continue;
            }
            try {
                ((SignalServer.Module) type.getDeclaredConstructor().newInstance()).install(server);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("stand-in server module " + name, e);
            }
        }
    }
}
