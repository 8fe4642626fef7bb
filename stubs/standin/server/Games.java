// Stand-in for the game catalogue and game home servers: svc XhGameAppId (XhGame.XHGameProto, uri
// 18202 -> 18203 the players' game records), PKMetaStoreAppId (XhPkMetastore.PKMetaStore, the uri in
// protocolVersion: 75005 -> 75006 all games, 75307 -> 75308 games of one mode) and KxdHomeAppId
// (KxdHome.KxdHomeProto: 79001 -> 79002 the game home's layout, 79003 -> 79004 a game-list template's
// games, 79023/79025 -> +1 recent and most played games, 79029 -> 79030 the new-user games).
// What the code does not settle, and how it is done here:
// - The catalogue and the home layout are the operators' data: nothing is in them until an operator
//   (a test) publishes games (publish) and lays out the home templates (addTemplate, place). The app
//   reads the catalogue through PKMetaAllGameInfo's fields as GameEntity.convertGameEntity maps them
//   (gameName in field 3, gameMode in 7 ...), so publish writes each value into that field.
// - A game-list template answers by its data source (HomeDataSourceType: 0 operators' placement,
//   1 the user's most played, 4 the user's recent games), the page [(pageNow-1)*pageSize, pageNow*pageSize).
// - The recent/most played requests carry the count wanted in pageNow (RecentPlayDataImpl sends
//   its size there): recent = the last distinct games the user played, newest first; most = by the
//   number of plays, ties by the latest play. A play is recorded by recordPlay (the game servers
//   call it when a game ends).
// - The first login time (PWerwolfUserInfo field 15, which the app reads as firstLoginTime) is the
//   time this server first answered about the user; the user's uid is field 1.
// - 75301 -> 75302 the game packages (modulers): the published games with a package, the engine's
//   ("GEngine") as pending modulers, H5 packages as shared ones (MetastoreDispatcher's split).
// - PkSingleAppId (XhPkSingle.PKSingleGameProto, uri in commandType): 76401 -> 76402, an H5 single
//   game started: it counts as a play of the user (recordPlay) for the recent/most played lists.
// - New-user games (79029): none unless an operator names them (newUserGames); the answer carries those
//   published games (id, name, download type, icon), gameCount = how many times users have played it.
// - 75031 -> 75032 the game rooms' games: none unless an operator names them (roomGames); each is
//   written into the fields the app reads it from (name in iconUrl, icon in description, url in tag,
//   mode in playerLimit: GameEntity.convertGameEntityFromRoomGame); the request's filters (os
//   version, register time) are not used.
package standin.server;

import com.duowan.makefriends.common.protocol.nano.KxdHome;
import com.duowan.makefriends.common.protocol.nano.XhGame;
import com.duowan.makefriends.common.protocol.nano.XhPkMetastore;
import com.duowan.makefriends.common.protocol.nano.XhPkSingle;
import com.duowan.makefriends.sdkp.svc.SvcApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Games implements SignalServer.Module {

    /** One game of the catalogue, as an operator publishes it. */
    public static final class Game {
        public final String gameId;
        public final String name;
        /** GameEntity.gameMode: 1 1v1 PK, 2 score PK, 3/8 team games, 5 same screen ... */
        public final int mode;
        /** GameEntity.showType: 1 normal, 2 same screen, 3 top rush, 4 activity, 5 H5 single. */
        public final int showType;
        /** GameEntity.gameType (download type: 1 package, 3/4 engine). */
        public int gameType = 1;
        public String url = "";
        public String iconUrl = "";
        public String h5EntranceUrl = "";
        /** PKMetaScreenType: 0 vertical, 1 horizontal. */
        public int screen = 0;
        /** The game's package (a moduler): "GEngine" for the engine's games, "h5" for H5 packages; null for none. */
        public String packageKind;
        public String packageUrl = "";
        public String packageMd5 = "";
        public String packageVersion = "";
        public int minPlayers;
        public int maxPlayers;
        public boolean full;

        public Game(String gameId, String name, int mode, int showType) {
            this.gameId = gameId;
            this.name = name;
            this.mode = mode;
            this.showType = showType;
        }

        XhPkMetastore.PKMetaAllGameInfo toInfo() {
            XhPkMetastore.PKMetaAllGameInfo info = new XhPkMetastore.PKMetaAllGameInfo();
            info.gameId = gameId;
            info = Nano.withString(info, 3, name);
            info = Nano.withString(info, 5, iconUrl);
            info = Nano.withVarint(info, 7, mode);
            info = Nano.withVarint(info, 9, gameType);
            info = Nano.withString(info, 11, url);
            info = Nano.withVarint(info, 12, showType);
            info = Nano.withString(info, 13, h5EntranceUrl);
            info = Nano.withVarint(info, 15, screen);
            info = Nano.withVarint(info, 16, full ? 1 : 0);
            if (minPlayers > 0 || maxPlayers > 0) {
                XhPkMetastore.PKMetaGameModeConfig c = new XhPkMetastore.PKMetaGameModeConfig();
                c = Nano.withVarint(c, 1, minPlayers);
                info.modeConfig = Nano.withVarint(c, 2, maxPlayers);
            }
            return info;
        }

        XhPkMetastore.PKMetaModulerInfo toModuler() {
            // ModulerBean.convertModulerBean: gameId in moduleName, the package url in field 2,
            // its md5 in 3, its version in 4.
            XhPkMetastore.PKMetaModulerInfo m = new XhPkMetastore.PKMetaModulerInfo();
            m.moduleName = gameId;
            m = Nano.withString(m, 2, packageUrl);
            m = Nano.withString(m, 3, packageMd5);
            return Nano.withString(m, 4, packageVersion);
        }

        XhPkMetastore.PKMetaGameInfo toOldInfo() {
            // GameEntity.convertGameEntityOld: gameName in field 3, gameMode in 7, gameType in 9,
            // showType in 16, gameUrl in 17, h5EntranceUrl in 20.
            XhPkMetastore.PKMetaGameInfo info = new XhPkMetastore.PKMetaGameInfo();
            info.gameId = gameId;
            info = Nano.withString(info, 3, name);
            info = Nano.withString(info, 4, iconUrl);
            info = Nano.withVarint(info, 7, mode);
            info = Nano.withVarint(info, 9, gameType);
            info = Nano.withVarint(info, 16, showType);
            info = Nano.withString(info, 17, url);
            return Nano.withString(info, 20, h5EntranceUrl);
        }
    }

    /** One template of the game home's layout. */
    public static final class Template {
        final int templateId;
        final String busiId;
        final String title;
        final int dataSource;
        final int jumpType;
        final String jumpUrl;
        final int maxCounts;

        Template(int templateId, String busiId, String title, int dataSource, int jumpType, String jumpUrl, int maxCounts) {
            this.templateId = templateId;
            this.busiId = busiId;
            this.title = title;
            this.dataSource = dataSource;
            this.jumpType = jumpType;
            this.jumpUrl = jumpUrl;
            this.maxCounts = maxCounts;
        }
    }

    static final int SOURCE_OPERATIONAL = 0;
    static final int SOURCE_OFTEN = 1;
    static final int SOURCE_RECENT = 4;

    private final Map<String, Game> catalogue = new LinkedHashMap<>();
    private final List<Template> layout = new ArrayList<>();
    private final Map<String, List<String>> placements = new HashMap<>();
    /** uid -> games played, oldest first. */
    private final Map<Long, List<String>> plays = new HashMap<>();
    private final Map<Long, Long> firstSeen = new HashMap<>();

    // ---- operators' side ----

    public synchronized Game publish(Game game) {
        catalogue.put(game.gameId, game);
        return game;
    }

    public synchronized Game game(String gameId) {
        return catalogue.get(gameId);
    }

    /** Adds a template to the game home's layout (dataSource: 0 operators', 1 most played, 4 recent). */
    public synchronized void addTemplate(int templateId, String busiId, String title, int dataSource,
                                         int jumpType, String jumpUrl, int maxCounts) {
        layout.add(new Template(templateId, busiId, title, dataSource, jumpType, jumpUrl, maxCounts));
    }

    /** The games an operator places on the templates of this busiId, in order. */
    public synchronized void place(String busiId, String... gameIds) {
        List<String> l = new ArrayList<>();
        for (String id : gameIds) {
            l.add(id);
        }
        placements.put(busiId, l);
    }

    private final List<String> newUserGames = new ArrayList<>();

    /** The published games an operator shows new users (79029), in order. */
    public synchronized void newUserGames(String... gameIds) {
        newUserGames.clear();
        for (String id : gameIds) {
            newUserGames.add(id);
        }
    }

    synchronized KxdHome.NewUserABGameInfo[] newUserGameInfos() {
        List<KxdHome.NewUserABGameInfo> l = new ArrayList<>();
        for (String id : newUserGames) {
            Game g = catalogue.get(id);
            if (g == null) {
                continue;
            }
            long count = 0;
            for (List<String> played : plays.values()) {
                for (String p : played) {
                    if (p.equals(id)) {
                        count++;
                    }
                }
            }
            l.add(new KxdHome.NewUserABGameInfo().setGameId(g.gameId).setGameName(g.name).setGameType(g.gameType)
                    .setGameCount(count).setIconUrl(g.iconUrl));
        }
        return l.toArray(new KxdHome.NewUserABGameInfo[0]);
    }

    private final List<String> roomGames = new ArrayList<>();

    /** The published games an operator offers in the game rooms (75031), in order. */
    public synchronized void roomGames(String... gameIds) {
        roomGames.clear();
        for (String id : gameIds) {
            roomGames.add(id);
        }
    }

    /** The room games as the app reads PKMetaRoomGameInfo (GameEntity.convertGameEntityFromRoomGame). */
    synchronized XhPkMetastore.PKMetaRoomGameInfo[] roomGameInfos() {
        List<XhPkMetastore.PKMetaRoomGameInfo> l = new ArrayList<>();
        for (String id : roomGames) {
            Game g = catalogue.get(id);
            if (g == null) {
                continue;
            }
            XhPkMetastore.PKMetaRoomGameInfo info = new XhPkMetastore.PKMetaRoomGameInfo();
            info.gameId = g.gameId;
            info = Nano.withString(info, 3, g.name);
            info = Nano.withString(info, 5, g.iconUrl);
            info = Nano.withString(info, 7, g.url);
            info = Nano.withVarint(info, 8, g.mode);
            info = Nano.withVarint(info, 10, g.gameType);
            l.add(Nano.withVarint(info, 11, g.showType));
        }
        return l.toArray(new XhPkMetastore.PKMetaRoomGameInfo[0]);
    }

    /** The games this user played, oldest first. */
    public synchronized List<String> plays(long uid) {
        List<String> l = plays.get(uid);
        return l == null ? new ArrayList<String>() : new ArrayList<>(l);
    }

    /** A game of this user ended: it counts for the recent and most played lists. */
    public synchronized void recordPlay(long uid, String gameId) {
        List<String> l = plays.get(uid);
        if (l == null) {
            l = new ArrayList<>();
            plays.put(uid, l);
        }
        l.add(gameId);
    }

    // ---- what the routes compute ----

    synchronized List<String> recent(long uid, int count) {
        List<String> out = new ArrayList<>();
        List<String> l = plays.get(uid);
        if (l == null) {
            return out;
        }
        for (int i = l.size() - 1; i >= 0 && out.size() < count; i--) {
            if (!out.contains(l.get(i))) {
                out.add(l.get(i));
            }
        }
        return out;
    }

    synchronized List<String> most(long uid, int count) {
        final List<String> l = plays.get(uid);
        List<String> out = new ArrayList<>();
        if (l == null) {
            return out;
        }
        final Map<String, Integer> times = new HashMap<>();
        final Map<String, Integer> last = new HashMap<>();
        for (int i = 0; i < l.size(); i++) {
            Integer t = times.get(l.get(i));
            times.put(l.get(i), t == null ? 1 : t + 1);
            last.put(l.get(i), i);
        }
        out.addAll(times.keySet());
        java.util.Collections.sort(out, new java.util.Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                int c = times.get(b) - times.get(a);
                return c != 0 ? c : last.get(b) - last.get(a);
            }
        });
        return out.size() > count ? new ArrayList<>(out.subList(0, count)) : out;
    }

    synchronized List<String> templateGames(long uid, int templateId, String busiId) {
        for (Template t : layout) {
            if (t.templateId == templateId && t.busiId.equals(busiId)) {
                if (t.dataSource == SOURCE_RECENT) {
                    return recent(uid, Integer.MAX_VALUE);
                } else if (t.dataSource == SOURCE_OFTEN) {
                    return most(uid, Integer.MAX_VALUE);
                }
                List<String> placed = placements.get(busiId);
                return placed == null ? new ArrayList<String>() : new ArrayList<>(placed);
            }
        }
        return new ArrayList<>();
    }

    synchronized long firstLogin(long uid) {
        Long t = firstSeen.get(uid);
        if (t == null) {
            t = System.currentTimeMillis() / 1000;
            firstSeen.put(uid, t);
        }
        return t;
    }

    synchronized List<Game> games() {
        return new ArrayList<>(catalogue.values());
    }

    synchronized List<KxdHome.KxdHomeTemplate> templates() {
        List<KxdHome.KxdHomeTemplate> out = new ArrayList<>();
        for (Template t : layout) {
            KxdHome.KxdHomeTemplate m = new KxdHome.KxdHomeTemplate();
            m.templateId = t.templateId;
            m.busiId = t.busiId;
            m.setTemplateMarkId(t.templateId + "_" + t.busiId);
            KxdHome.KxdHomeTemplateInfo info = new KxdHome.KxdHomeTemplateInfo();
            info.setTitle(t.title);
            info.setJumpType(t.jumpType);
            info.setJumpUrl(t.jumpUrl);
            info.setMaxCounts(t.maxCounts);
            info.setIsMore(t.jumpUrl != null && !t.jumpUrl.isEmpty());
            info.setDataSourceType(t.dataSource);
            m.templateInfo = info;
            out.add(m);
        }
        return out;
    }

    @Override
    public void install(final SignalServer server) {
        server.svc().app(SvcApp.XhGameAppId, XhGame.XHGameProto.class)
                .on(18202, new SvcService.Route<XhGame.XHGameProto>() {
                    @Override
                    public void answer(SvcService.Call<XhGame.XHGameProto> call) {
                        Games g = server.store(Games.class);
                        XhGame.XHGameProto res = call.reply(18203);
                        res.getUserInfoRes = new XhGame.PXHGameGetUserInfoRes();
                        long[] uids = call.request.getUserInfoReq == null ? new long[0] : call.request.getUserInfoReq.userIds;
                        XhGame.PWerwolfUserInfo[] users = new XhGame.PWerwolfUserInfo[uids.length];
                        for (int i = 0; i < uids.length; i++) {
                            XhGame.PWerwolfUserInfo u = Nano.withVarint(new XhGame.PWerwolfUserInfo(), 1, uids[i]);
                            users[i] = Nano.withVarint(u, 15, g.firstLogin(uids[i]));
                        }
                        res.getUserInfoRes.users = users;
                        call.send(res);
                    }
                });

        SvcService.App<XhPkMetastore.PKMetaStore> meta = server.svc().app(SvcApp.PKMetaStoreAppId, XhPkMetastore.PKMetaStore.class);
        meta.uriField = "protocolVersion";
        meta.on(75005, new SvcService.Route<XhPkMetastore.PKMetaStore>() {
            @Override
            public void answer(SvcService.Call<XhPkMetastore.PKMetaStore> call) {
                List<Game> games = server.store(Games.class).games();
                XhPkMetastore.PKMetaStore res = call.reply(75006);
                res.allGameListRes = new XhPkMetastore.PKMetaGetAllGameListRes();
                res.allGameListRes.allGames = new XhPkMetastore.PKMetaAllGameInfo[games.size()];
                for (int i = 0; i < games.size(); i++) {
                    res.allGameListRes.allGames[i] = games.get(i).toInfo();
                }
                call.send(res);
            }
        }).on(75301, new SvcService.Route<XhPkMetastore.PKMetaStore>() {
            @Override
            public void answer(SvcService.Call<XhPkMetastore.PKMetaStore> call) {
                List<XhPkMetastore.PKMetaModulerInfo> engine = new ArrayList<>();
                List<XhPkMetastore.PKMetaModulerInfo> h5 = new ArrayList<>();
                for (Game g : server.store(Games.class).games()) {
                    if ("GEngine".equals(g.packageKind)) {
                        engine.add(g.toModuler());
                    } else if ("h5".equals(g.packageKind)) {
                        h5.add(g.toModuler());
                    }
                }
                XhPkMetastore.PKMetaStore res = call.reply(75302);
                res.allModulerRes = new XhPkMetastore.PKMetaGetAllModulerRes();
                res.allModulerRes.pendingModulers = engine.toArray(new XhPkMetastore.PKMetaModulerInfo[0]);
                res.allModulerRes.sharedModulers = h5.toArray(new XhPkMetastore.PKMetaModulerInfo[0]);
                call.send(res);
            }
        }).on(75031, new SvcService.Route<XhPkMetastore.PKMetaStore>() {
            @Override
            public void answer(SvcService.Call<XhPkMetastore.PKMetaStore> call) {
                XhPkMetastore.PKMetaStore res = call.reply(75032);
                res.roomGameListRes = new XhPkMetastore.PKMetaGetRoomGameListRes();
                res.roomGameListRes.roomGames = server.store(Games.class).roomGameInfos();
                call.send(res);
            }
        }).on(75307, new SvcService.Route<XhPkMetastore.PKMetaStore>() {
            @Override
            public void answer(SvcService.Call<XhPkMetastore.PKMetaStore> call) {
                long mode = call.request.gameByModeReq == null ? -1 : Nano.read(call.request.gameByModeReq, "gameMode");
                List<XhPkMetastore.PKMetaGameInfo> out = new ArrayList<>();
                for (Game g : server.store(Games.class).games()) {
                    if (g.mode == mode) {
                        out.add(g.toOldInfo());
                    }
                }
                XhPkMetastore.PKMetaStore res = call.reply(75308);
                res.gameByModeRes = new XhPkMetastore.PKMetaGetGameByModeRes();
                res.gameByModeRes.games = out.toArray(new XhPkMetastore.PKMetaGameInfo[0]);
                call.send(res);
            }
        });

        SvcService.App<XhPkSingle.PKSingleGameProto> single = server.svc().app(SvcApp.PkSingleAppId, XhPkSingle.PKSingleGameProto.class);
        single.uriField = "commandType";
        single.on(76401, new SvcService.Route<XhPkSingle.PKSingleGameProto>() {
            @Override
            public void answer(SvcService.Call<XhPkSingle.PKSingleGameProto> call) {
                String gameId = call.request.h5GameStartReportReq == null ? null : call.request.h5GameStartReportReq.gameId;
                if (gameId == null || server.store(Games.class).game(gameId) == null) {
                    call.fail(76402, 404, "no such game");
                    return;
                }
                server.store(Games.class).recordPlay(call.uid, gameId);
                XhPkSingle.PKSingleGameProto res = call.reply(76402);
                res.h5GameStartReportRes = new XhPkSingle.PKH5GameStartReportRes();
                call.send(res);
            }
        });

        server.svc().app(SvcApp.KxdHomeAppId, KxdHome.KxdHomeProto.class)
                .on(79001, new SvcService.Route<KxdHome.KxdHomeProto>() {
                    @Override
                    public void answer(SvcService.Call<KxdHome.KxdHomeProto> call) {
                        KxdHome.KxdHomeProto res = call.reply(79002);
                        res.pTemplateFrameRes = new KxdHome.PTemplateFrameRes();
                        res.pTemplateFrameRes.frameInfo = "frame_" + call.request.pTemplateFrameReq.busiId;
                        res.pTemplateFrameRes.template = server.store(Games.class).templates().toArray(new KxdHome.KxdHomeTemplate[0]);
                        call.send(res);
                    }
                }).on(79003, new SvcService.Route<KxdHome.KxdHomeProto>() {
                    @Override
                    public void answer(SvcService.Call<KxdHome.KxdHomeProto> call) {
                        KxdHome.KxdHomeTemplateHeader h = call.request.pGameListTemplateReq.templateHeader;
                        List<String> ids = server.store(Games.class).templateGames(call.uid, h.templateId, h.busiId);
                        int from = Math.max(0, (h.pageNow - 1) * h.pageSize);
                        int to = Math.min(ids.size(), from + h.pageSize);
                        List<KxdHome.KxdHomeGameInfo> out = new ArrayList<>();
                        for (int i = from; i < to; i++) {
                            KxdHome.KxdHomeGameInfo info = new KxdHome.KxdHomeGameInfo();
                            info.gameId = ids.get(i);
                            info.setToken(h.busiId + "_" + i);
                            out.add(info);
                        }
                        KxdHome.KxdHomeProto res = call.reply(79004);
                        res.pGameListTemplateRes = new KxdHome.PGameListTemplateRes();
                        res.pGameListTemplateRes.gameInfos = out.toArray(new KxdHome.KxdHomeGameInfo[0]);
                        call.send(res);
                    }
                }).on(79023, new SvcService.Route<KxdHome.KxdHomeProto>() {
                    @Override
                    public void answer(SvcService.Call<KxdHome.KxdHomeProto> call) {
                        KxdHome.KxdHomeProto res = call.reply(79024);
                        res.pGameListRecentRes = new KxdHome.PGameListRecentRes();
                        res.pGameListRecentRes.gameIds = server.store(Games.class)
                                .recent(call.uid, call.request.pGameListRecentReq.pageNow).toArray(new String[0]);
                        call.send(res);
                    }
                }).on(79025, new SvcService.Route<KxdHome.KxdHomeProto>() {
                    @Override
                    public void answer(SvcService.Call<KxdHome.KxdHomeProto> call) {
                        KxdHome.KxdHomeProto res = call.reply(79026);
                        res.pGameListMostRes = new KxdHome.PGameListMostRes();
                        res.pGameListMostRes.gameIds = server.store(Games.class)
                                .most(call.uid, call.request.pGameListMostReq.pageNow).toArray(new String[0]);
                        call.send(res);
                    }
                }).on(79029, new SvcService.Route<KxdHome.KxdHomeProto>() {
                    @Override
                    public void answer(SvcService.Call<KxdHome.KxdHomeProto> call) {
                        KxdHome.KxdHomeProto res = call.reply(79030);
                        res.pNewUserABGameListRes = new KxdHome.PNewUserABGameListRes();
                        res.pNewUserABGameListRes.gameInfos = server.store(Games.class).newUserGameInfos();
                        call.send(res);
                    }
                });
    }
}
