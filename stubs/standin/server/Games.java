// Stand-in for the game catalogue and game home servers: svc XhGameAppId (XhGame.XHGameProto, uri
// 18202 -> 18203 the players' game records), PKMetaStoreAppId (XhPkMetastore.PKMetaStore, the uri in
// protocolVersion: 75005 -> 75006 all games, 75307 -> 75308 games of one mode) and KxdHomeAppId
// (KxdHome.KxdHomeProto: 79001 -> 79002 the game home's layout, 79003 -> 79004 a game-list template's
// games, 79023/79025 -> +1 recent and most played games, 79029 -> 79030 the new-user games, 79007 -> 79008
// a banner template's banners, 79009 -> 79010 a label template's labels, 79027 -> 79028 all labels,
// 79013 -> 79014 a label's games, 79011 -> 79012 the games of the label a banner names, 79019 -> 79020 a
// news template's news, 79021 -> 79022 the new and the hot games).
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
// - Labels are the operators' groups of catalogue games (label): nothing until an operator sets them.
//   All labels (79027) in the order set; a label's games (79013) are its published games, paged; a
//   label template (templateId 5, 79009) lists the labels placed on its busiId (place, with label ids).
//   A label jumps by default to the label pages ("TabGameList", jump type 1 the app's page).
// - The secondary rank (79011) answers the label its parameter names (a "BannerGameList#<labelId>"
//   jump carries it): the label's title, its icon as the picture, its games; an unknown label, none.
// - Banners (79007) and news (79019) are what an operator set for the busiId (banner, news): none at first.
// - New and hot (79021, templateId 9): two lists, the published games newest first and the same games by
//   their number of plays by all users (ties in publish order), each paged.
// - Pages: pageNow counts from 1, the page [(pageNow-1)*pageSize, pageNow*pageSize).
// - A template that jumps somewhere shows its "more" link with the operator's text (moreText, "更多"
//   unless an operator sets another).
// - 76325 / 76327 -> +1, a single game's final / progressive report: sessionId is the game id, the
//   content the game's result (a number, or a JSON object whose "score" is one); no number is refused
//   (400), an unknown game too (404). The answer: the game as resultId, the score (in playerName, as
//   the app reads it), the user's best score of the game (avatarUrl), whether the score is the week's /
//   the all-time best (winner / finished: at least the best so far), unit "分" (detail), type 0.
//   Both keep the score as the user's best; a final report with the score a progressive one had set
//   is then no new best (the app shows the progressive answer on equal scores).
package standin.server;

import com.duowan.makefriends.common.protocol.nano.KxdHome;
import com.duowan.makefriends.common.protocol.nano.XhGame;
import com.duowan.makefriends.common.protocol.nano.XhPkMetastore;
import com.duowan.makefriends.common.protocol.nano.XhPkSingle;
import com.duowan.makefriends.sdkp.svc.SvcApp;
import com.google.protobuf.nano.MessageNano;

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
        /** The text of the template's "more" link (when it jumps somewhere). */
        public String moreText = "更多";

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

    /** A label: an operators' group of catalogue games. */
    public static final class Label {
        public final String labelId;
        public final String title;
        public final List<String> gameIds = new ArrayList<>();
        public int jumpType = 1;
        public String jumpUrl = "TabGameList";
        public String icon = "";

        Label(String labelId, String title) {
            this.labelId = labelId;
            this.title = title;
        }

        KxdHome.KxdHomeLabel toMessage() {
            KxdHome.KxdHomeLabel m = new KxdHome.KxdHomeLabel();
            m.labelId = labelId;
            m.title = title;
            return m.setJumpType(jumpType).setJumpUrl(jumpUrl).setLabelIcon(icon);
        }
    }

    private final Map<String, Label> labels = new LinkedHashMap<>();
    private final Map<String, List<KxdHome.KxdHomeBanner>> banners = new HashMap<>();
    private final Map<String, List<KxdHome.KxdHomeNews>> news = new HashMap<>();

    /** Sets a label of these catalogue games (in order). */
    public synchronized Label label(String labelId, String title, String... gameIds) {
        Label l = new Label(labelId, title);
        for (String id : gameIds) {
            l.gameIds.add(id);
        }
        labels.put(labelId, l);
        return l;
    }

    /** Adds a banner to the banner templates of this busiId. */
    public synchronized void banner(String busiId, String imageUrl, int jumpType, String jumpUrl) {
        KxdHome.KxdHomeBanner b = new KxdHome.KxdHomeBanner();
        b.imageUrl = imageUrl;
        add(banners, busiId, b.setJumpType(jumpType).setJumpUrl(jumpUrl));
    }

    /** Adds a news item to the news templates of this busiId. */
    public synchronized void news(String busiId, String title, String subtitle, int jumpType, String jumpUrl) {
        add(news, busiId, new KxdHome.KxdHomeNews().setTitle(title).setSubtitle(subtitle).setJumpType(jumpType).setJumpUrl(jumpUrl));
    }

    private static <T> void add(Map<String, List<T>> m, String key, T value) {
        List<T> l = m.get(key);
        if (l == null) {
            l = new ArrayList<>();
            m.put(key, l);
        }
        l.add(value);
    }

    static <T> List<T> page(List<T> l, int pageNow, int pageSize) {
        int from = Math.max(0, (pageNow - 1) * pageSize);
        int to = Math.min(l.size(), from + Math.max(0, pageSize));
        return from >= to ? new ArrayList<T>() : new ArrayList<>(l.subList(from, to));
    }

    synchronized List<KxdHome.KxdHomeLabel> allLabels() {
        List<KxdHome.KxdHomeLabel> out = new ArrayList<>();
        for (Label l : labels.values()) {
            out.add(l.toMessage());
        }
        return out;
    }

    synchronized List<KxdHome.KxdHomeLabel> placedLabels(String busiId) {
        List<KxdHome.KxdHomeLabel> out = new ArrayList<>();
        List<String> placed = placements.get(busiId);
        for (String id : placed == null ? new ArrayList<String>() : placed) {
            Label l = labels.get(id);
            if (l != null) {
                out.add(l.toMessage());
            }
        }
        return out;
    }

    synchronized Label labelOf(String labelId) {
        return labels.get(labelId);
    }

    /** The published games of a label, as the home's game infos. */
    synchronized KxdHome.KxdHomeGameInfo[] gameInfos(List<String> ids) {
        List<KxdHome.KxdHomeGameInfo> out = new ArrayList<>();
        for (String id : ids) {
            if (catalogue.containsKey(id)) {
                KxdHome.KxdHomeGameInfo info = new KxdHome.KxdHomeGameInfo();
                info.gameId = id;
                out.add(info);
            }
        }
        return out.toArray(new KxdHome.KxdHomeGameInfo[0]);
    }

    synchronized List<KxdHome.KxdHomeBanner> banners(String busiId) {
        List<KxdHome.KxdHomeBanner> l = banners.get(busiId);
        return l == null ? new ArrayList<KxdHome.KxdHomeBanner>() : new ArrayList<>(l);
    }

    synchronized List<KxdHome.KxdHomeNews> news(String busiId) {
        List<KxdHome.KxdHomeNews> l = news.get(busiId);
        return l == null ? new ArrayList<KxdHome.KxdHomeNews>() : new ArrayList<>(l);
    }

    /** The published games newest first, and the same by plays of all users. */
    synchronized List<List<String>> newAndHot() {
        final List<String> newest = new ArrayList<>(catalogue.keySet());
        java.util.Collections.reverse(newest);
        final Map<String, Integer> times = new HashMap<>();
        for (List<String> played : plays.values()) {
            for (String p : played) {
                Integer t = times.get(p);
                times.put(p, t == null ? 1 : t + 1);
            }
        }
        final List<String> order = new ArrayList<>(catalogue.keySet());
        List<String> hot = new ArrayList<>(order);
        java.util.Collections.sort(hot, new java.util.Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                int c = (times.containsKey(b) ? times.get(b) : 0) - (times.containsKey(a) ? times.get(a) : 0);
                return c != 0 ? c : order.indexOf(a) - order.indexOf(b);
            }
        });
        List<List<String>> out = new ArrayList<>();
        out.add(newest);
        out.add(hot);
        return out;
    }

    /** uid:gameId -> best score; uid:gameId:week -> the week's best score. */
    private final Map<String, Long> bestScores = new HashMap<>();

    /** The score a single game's result carries, or null (see the top). */
    static Long singleScoreOf(String content) {
        if (content == null) {
            return null;
        }
        try {
            return Long.parseLong(content.trim());
        } catch (NumberFormatException e) {
            try {
                org.json.JSONObject o = new org.json.JSONObject(content);
                return o.has("score") ? o.getLong("score") : null;
            } catch (Exception e2) {
                return null;
            }
        }
    }

    /** Keeps a single game's score: {best so far (after it), week best?, all-time best?}. */
    synchronized long[] singleScore(long uid, String gameId, long score) {
        java.time.LocalDate d = java.time.LocalDate.now();
        String all = uid + ":" + gameId;
        String week = all + ":" + d.get(java.time.temporal.IsoFields.WEEK_BASED_YEAR) + "w"
                + d.get(java.time.temporal.IsoFields.WEEK_OF_WEEK_BASED_YEAR);
        Long best = bestScores.get(all);
        Long weekBest = bestScores.get(week);
        boolean isBest = best == null || score > best;
        boolean isWeekBest = weekBest == null || score > weekBest;
        if (isBest) {
            bestScores.put(all, score);
        }
        if (isWeekBest) {
            bestScores.put(week, score);
        }
        return new long[]{bestScores.get(all), isWeekBest ? 1 : 0, isBest ? 1 : 0};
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
            info.setMoreButtonContext(t.moreText);
            info.setDataSourceType(t.dataSource);
            m.templateInfo = info;
            out.add(m);
        }
        return out;
    }

    /** Fills a single game's report answer (see the top); false when it was refused. */
    static boolean singleReport(SignalServer server, SvcService.Call<XhPkSingle.PKSingleGameProto> call, int replyUri,
                                String gameId, String content, MessageNano body) {
        Games g = server.store(Games.class);
        if (gameId == null || g.game(gameId) == null) {
            call.fail(replyUri, 404, "no such game");
            return false;
        }
        Long score = singleScoreOf(content);
        if (score == null) {
            call.fail(replyUri, 400, "no score");
            return false;
        }
        long[] r = g.singleScore(call.uid, gameId, score);
        XhPkSingle.SingleGameScoreInfo info = new XhPkSingle.SingleGameScoreInfo();
        info = Nano.withString(info, 1, String.valueOf(score));
        info = Nano.withString(info, 2, String.valueOf(r[0]));
        info = Nano.withVarint(info, 3, r[1]);
        info = Nano.withVarint(info, 4, r[2]);
        info = Nano.withString(info, 5, "分");
        info = Nano.withVarint(info, 6, 0);
        Nano.set(body, "resultId", gameId);
        Nano.set(body, "scoreInfo", info);
        return true;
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
        }).on(76325, new SvcService.Route<XhPkSingle.PKSingleGameProto>() {
            @Override
            public void answer(SvcService.Call<XhPkSingle.PKSingleGameProto> call) {
                XhPkSingle.PKSingleGameResultFinalReportReq req = call.request.gameResultFinalReportReq;
                XhPkSingle.PKSingleGameResultFinalReportRes body = new XhPkSingle.PKSingleGameResultFinalReportRes();
                if (singleReport(server, call, 76326, req == null ? null : req.sessionId, req == null ? null : req.resultContent, body)) {
                    XhPkSingle.PKSingleGameProto res = call.reply(76326);
                    res.gameResultFinalReportRes = body;
                    call.send(res);
                }
            }
        }).on(76327, new SvcService.Route<XhPkSingle.PKSingleGameProto>() {
            @Override
            public void answer(SvcService.Call<XhPkSingle.PKSingleGameProto> call) {
                XhPkSingle.PKSingleGameResultProgressiveReportReq req = call.request.gameResultProgressiveReportReq;
                XhPkSingle.PKSingleGameResultProgressiveReportRes body = new XhPkSingle.PKSingleGameResultProgressiveReportRes();
                if (singleReport(server, call, 76328, req == null ? null : req.sessionId, req == null ? null : req.reportContent, body)) {
                    XhPkSingle.PKSingleGameProto res = call.reply(76328);
                    res.gameResultProgressiveReportRes = body;
                    call.send(res);
                }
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
                }).on(79007, new SvcService.Route<KxdHome.KxdHomeProto>() {
                    @Override
                    public void answer(SvcService.Call<KxdHome.KxdHomeProto> call) {
                        KxdHome.KxdHomeTemplateHeader h = call.request.pBannerTemplateReq.templateHeader;
                        KxdHome.KxdHomeProto res = call.reply(79008);
                        res.pBannerTemplateRes = new KxdHome.PBannerTemplateRes();
                        res.pBannerTemplateRes.banners = page(server.store(Games.class).banners(h.busiId), h.pageNow, h.pageSize)
                                .toArray(new KxdHome.KxdHomeBanner[0]);
                        call.send(res);
                    }
                }).on(79009, new SvcService.Route<KxdHome.KxdHomeProto>() {
                    @Override
                    public void answer(SvcService.Call<KxdHome.KxdHomeProto> call) {
                        KxdHome.KxdHomeTemplateHeader h = call.request.pLabelTemplateReq.templateHeader;
                        KxdHome.KxdHomeProto res = call.reply(79010);
                        res.pLabelTemplateRes = new KxdHome.PLabelTemplateRes();
                        res.pLabelTemplateRes.labels = page(server.store(Games.class).placedLabels(h.busiId), h.pageNow, h.pageSize)
                                .toArray(new KxdHome.KxdHomeLabel[0]);
                        call.send(res);
                    }
                }).on(79027, new SvcService.Route<KxdHome.KxdHomeProto>() {
                    @Override
                    public void answer(SvcService.Call<KxdHome.KxdHomeProto> call) {
                        KxdHome.KxdHomeProto res = call.reply(79028);
                        res.pLabelAllRes = new KxdHome.PLabelAllRes();
                        res.pLabelAllRes.labels = server.store(Games.class).allLabels().toArray(new KxdHome.KxdHomeLabel[0]);
                        call.send(res);
                    }
                }).on(79013, new SvcService.Route<KxdHome.KxdHomeProto>() {
                    @Override
                    public void answer(SvcService.Call<KxdHome.KxdHomeProto> call) {
                        KxdHome.PSecondaryLabelRankReq req = call.request.pSecondaryLabelRankReq;
                        Games g = server.store(Games.class);
                        Label l = g.labelOf(req.getLableId());
                        KxdHome.KxdHomeProto res = call.reply(79014);
                        res.pSecondaryLabelRankRes = new KxdHome.PSecondaryLabelRankRes();
                        if (l != null) {
                            res.pSecondaryLabelRankRes.title = l.title;
                            res.pSecondaryLabelRankRes.gameInfos = g.gameInfos(page(l.gameIds, req.pageNow, req.pageSize));
                        }
                        call.send(res);
                    }
                }).on(79011, new SvcService.Route<KxdHome.KxdHomeProto>() {
                    @Override
                    public void answer(SvcService.Call<KxdHome.KxdHomeProto> call) {
                        KxdHome.PSecondaryRankReq req = call.request.pSecondaryRankReq;
                        Games g = server.store(Games.class);
                        Label l = g.labelOf(req.getPanetratePamam());
                        KxdHome.KxdHomeProto res = call.reply(79012);
                        res.pSecondaryRankRes = new KxdHome.PSecondaryRankRes();
                        if (l != null) {
                            res.pSecondaryRankRes.title = l.title;
                            res.pSecondaryRankRes.pictureUrl = l.icon;
                            res.pSecondaryRankRes.gameInfos = g.gameInfos(page(l.gameIds, req.pageNow, req.pageSize));
                        }
                        call.send(res);
                    }
                }).on(79019, new SvcService.Route<KxdHome.KxdHomeProto>() {
                    @Override
                    public void answer(SvcService.Call<KxdHome.KxdHomeProto> call) {
                        KxdHome.KxdHomeTemplateHeader h = call.request.pNewsTemplateReq.templateHeader;
                        KxdHome.KxdHomeProto res = call.reply(79020);
                        res.pNewsTemplateRes = new KxdHome.PNewsTemplateRes();
                        res.pNewsTemplateRes.news = page(server.store(Games.class).news(h.busiId), h.pageNow, h.pageSize)
                                .toArray(new KxdHome.KxdHomeNews[0]);
                        call.send(res);
                    }
                }).on(79021, new SvcService.Route<KxdHome.KxdHomeProto>() {
                    @Override
                    public void answer(SvcService.Call<KxdHome.KxdHomeProto> call) {
                        KxdHome.KxdHomeTemplateHeader h = call.request.pNewAndHotGameListTemplateReq.templateHeader;
                        Games g = server.store(Games.class);
                        List<List<String>> lists = g.newAndHot();
                        KxdHome.KxdHomeProto res = call.reply(79022);
                        res.pNewAndHotGameListTemplateRes = new KxdHome.PNewAndHotGameListTemplateRes();
                        res.pNewAndHotGameListTemplateRes.gameLists = new KxdHome.KxdHomeNewAndHotGameList[lists.size()];
                        for (int i = 0; i < lists.size(); i++) {
                            KxdHome.KxdHomeNewAndHotGameList l = new KxdHome.KxdHomeNewAndHotGameList();
                            l.gameInfos = g.gameInfos(page(lists.get(i), h.pageNow, h.pageSize));
                            res.pNewAndHotGameListTemplateRes.gameLists[i] = l;
                        }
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
