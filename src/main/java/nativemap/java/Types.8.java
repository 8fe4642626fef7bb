package nativemap.java;

import com.yy.wrapper.Marshallable;
import com.yy.wrapper.Pack;
import com.yy.wrapper.Unpack;

import java.util.List;

/**
 * Each nested type is encoded by position. marshal writes its fields in a fixed order and
 * unmarshal must read the same kinds in the same order. Field names never go on the wire, so
 * reordering, adding or removing a line on only one side shifts every later read.
 */
public class Types {
    /**
     * One game id with the uids playing it. It is used as list elements in SPKGetCoopScoreRankReq.
     */
    public static class SGameAndPlayers implements Marshallable {
        public String game_id;
        public List<Long> players;//uid

        @Override
        public boolean marshal(Pack _os) {
            _os.pushString(game_id);
            // The element type written here must match the Long.class given to popList on the read
            // side.
            _os.pushCollection(players);
            return true;
        }

        @Override
        public void unmarshal(Unpack _os) {
            game_id = _os.popString();
            // popList is given the element class because the list's generic type is not available
            // at runtime.
            players = _os.popList(Long.class);
        }
    }

    /**
     * Holds the nested player list and result. Both must decode fully before gameStatus and the
     * fields after it can be read.
     */
    public static class SPKGameInfo implements Marshallable {
        public long pkId;
        public List<SPKPlayer> players;
        public int gameStatus;
        public SPKGameResult result;
        public boolean callConnecting;
        public String gameProvider;
        public String gameId;
        public int gameMode;

        @Override
        public boolean marshal(Pack _os) {
            // Written as 64-bit to match popInt64. Switching either side to pushInt or popInt
            // changes the width and misaligns every later field.
            _os.pushInt64(pkId);
            _os.pushCollection(players);
            _os.pushInt(gameStatus);
            // The nested result is written inline in the middle of this message. All of its
            // fields, including its own players list, come before callConnecting.
            _os.pushMarshallable(result);
            _os.pushBool(callConnecting);
            _os.pushString(gameProvider);
            _os.pushString(gameId);
            _os.pushInt(gameMode);
            return true;
        }

        @Override
        public void unmarshal(Unpack _os) {
            pkId = _os.popInt64();
            players = _os.popList(SPKPlayer.class);
            gameStatus = _os.popInt();
            result = _os.popMarshallable(SPKGameResult.class);
            callConnecting = _os.popBool();
            gameProvider = _os.popString();
            gameId = _os.popString();
            gameMode = _os.popInt();
        }
    }

    /**
     * Nested inside SPKGameInfo, SPKForceExitNotify and SPKFinishNotify, so any change to this
     * layout changes all three messages. It repeats gameProvider, gameId, pkId and players from
     * SPKGameInfo in its own order.
     */
    public static class SPKGameResult implements Marshallable {
        public String gameProvider;
        public String gameId;
        public long pkId;
        public boolean draw;
        public List<SPKPlayer> players;
        public int gameMode;
        public boolean success;
        public int score;
        public String scoreRankUrl;

        @Override
        public boolean marshal(Pack _os) {
            _os.pushString(gameProvider);
            _os.pushString(gameId);
            _os.pushInt64(pkId);
            _os.pushBool(draw);
            _os.pushCollection(players);
            _os.pushInt(gameMode);
            _os.pushBool(success);
            _os.pushInt(score);
            _os.pushString(scoreRankUrl);
            return true;
        }

        @Override
        public void unmarshal(Unpack _os) {
            gameProvider = _os.popString();
            gameId = _os.popString();
            pkId = _os.popInt64();
            draw = _os.popBool();
            players = _os.popList(SPKPlayer.class);
            gameMode = _os.popInt();
            success = _os.popBool();
            score = _os.popInt();
            scoreRankUrl = _os.popString();
        }
    }

    /**
     * Appears only inside lists, in SPKUserGradeSummary and SPKFinishNotify. Its three fields are
     * read back per element in this order.
     */
    public static class SPKScoreItem implements Marshallable {
        public int score;
        public String text;
        public int type;

        @Override
        public boolean marshal(Pack _os) {
            _os.pushInt(score);
            _os.pushString(text);
            _os.pushInt(type);
            return true;
        }

        @Override
        public void unmarshal(Unpack _os) {
            score = _os.popInt();
            text = _os.popString();
            type = _os.popInt();
        }
    }

    public static class SPKUserGradeSummary implements Marshallable {
        /**
         * SPKGradeInfo is also nested in SPKRankItem, SPKGetUserGradeRankListRes and
         * SPKFinishNotify. Its layout is shared by all of them.
         */
        public SPKGradeInfo gradeInfo;
        public List<SPKScoreItem> gradeScoreList;
        public int gradeChange;
        public int starChange;
        public int levelChange;

        @Override
        public boolean marshal(Pack _os) {
            _os.pushMarshallable(gradeInfo);
            _os.pushCollection(gradeScoreList);
            _os.pushInt(gradeChange);
            _os.pushInt(starChange);
            _os.pushInt(levelChange);
            return true;
        }

        @Override
        public void unmarshal(Unpack _os) {
            gradeInfo = _os.popMarshallable(SPKGradeInfo.class);
            gradeScoreList = _os.popList(SPKScoreItem.class);
            gradeChange = _os.popInt();
            starChange = _os.popInt();
            levelChange = _os.popInt();
        }
    }

    public static class SPKCoopScoreRankItem implements Marshallable {
        public int score;
        public int ranking;
        public String game_id;

        @Override
        public boolean marshal(Pack _os) {
            _os.pushInt(score);
            _os.pushInt(ranking);
            _os.pushString(game_id);
            return true;
        }

        @Override
        public void unmarshal(Unpack _os) {
            score = _os.popInt();
            ranking = _os.popInt();
            game_id = _os.popString();
        }
    }

    public static class SPKWinPointInfoItem implements Marshallable {
        public int win_point;
        public int ranking;
        public String game_id;

        @Override
        public boolean marshal(Pack _os) {
            _os.pushInt(win_point);
            _os.pushInt(ranking);
            _os.pushString(game_id);
            return true;
        }

        @Override
        public void unmarshal(Unpack _os) {
            win_point = _os.popInt();
            ranking = _os.popInt();
            game_id = _os.popString();
        }
    }

    /**
     * grade is a nested message between the 64-bit uid and the 32-bit win_point.
     */
    public static class SPKRankItem implements Marshallable {
        public long uid;
        public SPKGradeInfo grade;
        public int win_point;

        @Override
        public boolean marshal(Pack _os) {
            _os.pushInt64(uid);
            _os.pushMarshallable(grade);
            _os.pushInt(win_point);
            return true;
        }

        @Override
        public void unmarshal(Unpack _os) {
            uid = _os.popInt64();
            grade = _os.popMarshallable(SPKGradeInfo.class);
            win_point = _os.popInt();
        }
    }

    /**
     * 16 fields in a fixed sequence. Lists of this type appear in SPKAllGameListRes and
     * SPKGameListChangeNotify, so changing the layout affects both.
     */
    public static class SPKGameInfoItem implements Marshallable {
        public String gameId;
        public String gameUrl;
        public String gameName;
        public String gameChannel;
        public String tagUrl;
        public String pkImgUrl;
        public String invalidPkImgUrl;
        public String bgUrl;
        public List<String> gameRules;
        public int gameMode;
        public boolean isFullPeople;
        public String activityIconUrl;
        public int gameImplType;
        public int gameVersionType;
        public int teamMemberCount;
        public String gamePkgUrl;

        @Override
        public boolean marshal(Pack _os) {
            _os.pushString(gameId);
            _os.pushString(gameUrl);
            _os.pushString(gameName);
            _os.pushString(gameChannel);
            _os.pushString(tagUrl);
            _os.pushString(pkImgUrl);
            _os.pushString(invalidPkImgUrl);
            _os.pushString(bgUrl);
            // The rules list sits in the middle of the strings and ints. Its element type must
            // stay String to match popList(String.class).
            _os.pushCollection(gameRules);
            _os.pushInt(gameMode);
            _os.pushBool(isFullPeople);
            _os.pushString(activityIconUrl);
            _os.pushInt(gameImplType);
            _os.pushInt(gameVersionType);
            _os.pushInt(teamMemberCount);
            _os.pushString(gamePkgUrl);
            return true;
        }

        @Override
        public void unmarshal(Unpack _os) {
            gameId = _os.popString();
            gameUrl = _os.popString();
            gameName = _os.popString();
            gameChannel = _os.popString();
            tagUrl = _os.popString();
            pkImgUrl = _os.popString();
            invalidPkImgUrl = _os.popString();
            bgUrl = _os.popString();
            gameRules = _os.popList(String.class);
            gameMode = _os.popInt();
            isFullPeople = _os.popBool();
            activityIconUrl = _os.popString();
            gameImplType = _os.popInt();
            gameVersionType = _os.popInt();
            teamMemberCount = _os.popInt();
            gamePkgUrl = _os.popString();
        }
    }

    /**
     * The list comes before uid on the wire, the same as in the matching request.
     */
    public static class SPKGetCoopScoreRankRes implements Marshallable {
        public List<SPKCoopScoreRankItem> coop_score_rank_item;
        public long uid;

        @Override
        public boolean marshal(Pack _os) {
            _os.pushCollection(coop_score_rank_item);
            _os.pushInt64(uid);
            return true;
        }

        @Override
        public void unmarshal(Unpack _os) {
            coop_score_rank_item = _os.popList(SPKCoopScoreRankItem.class);
            uid = _os.popInt64();
        }
    }

    public static enum EPKLocationRankType {
        EPKLocationRankType_city(1),
        EPKLocationRankType_province(2),
        EPKLocationRankType_all(3);

        /**
         * Every constant passes its value through the constructor, so getValue never returns this
         * initial 0.
         */
        private int value = 0;

        private EPKLocationRankType(int value) {
            this.value = value;
        }

        /**
         * Maps the wire int back to a constant. Any value other than 1, 2 or 3, including 0 and
         * negatives, becomes city, so decoding 7 and encoding again sends 1. This overloads the
         * built-in valueOf(String), which still looks up by constant name.
         */
        public static EPKLocationRankType valueOf(int value) {
            switch (value) {
                case 1:
                    return EPKLocationRankType_city;
                case 2:
                    return EPKLocationRankType_province;
                case 3:
                    return EPKLocationRankType_all;
                default:
                    return EPKLocationRankType_city;
            }
        }

        public int getValue() {
            return value;
        }
    }

    public static class SPKGetLastLocationRes implements Marshallable {
        public long uid;
        public String province;
        public String city;

        @Override
        public boolean marshal(Pack _os) {
            _os.pushInt64(uid);
            _os.pushString(province);
            _os.pushString(city);
            return true;
        }

        @Override
        public void unmarshal(Unpack _os) {
            uid = _os.popInt64();
            province = _os.popString();
            city = _os.popString();
        }
    }

    public static class SPKGetUserGradeRankListRes implements Marshallable {
        public List<SPKRankItem> list;
        public SPKGradeInfo grade;
        /**
         * Defaults to city so a new response can be marshalled without setting this. marshal calls
         * getValue on it directly, so it must not be null.
         */
        public EPKLocationRankType rank_type = EPKLocationRankType.EPKLocationRankType_city;

        @Override
        public boolean marshal(Pack _os) {
            _os.pushCollection(list);
            _os.pushMarshallable(grade);
            // Sends the enum's own value, not its ordinal. City goes out as 1, while its ordinal
            // would be 0.
            _os.pushInt(rank_type.getValue());
            return true;
        }

        @Override
        public void unmarshal(Unpack _os) {
            list = _os.popList(SPKRankItem.class);
            grade = _os.popMarshallable(SPKGradeInfo.class);
            // Unknown ints fall back to city through valueOf(int).
            rank_type = EPKLocationRankType.valueOf(_os.popInt());
        }
    }

    /**
     * The item list comes first, then uid, province and city. This is not the order used by the
     * request.
     */
    public static class SPKGetWinPointInfoRes implements Marshallable {
        public List<SPKWinPointInfoItem> win_point_info_item;
        public long uid;
        public String province;
        public String city;

        @Override
        public boolean marshal(Pack _os) {
            _os.pushCollection(win_point_info_item);
            _os.pushInt64(uid);
            _os.pushString(province);
            _os.pushString(city);
            return true;
        }

        @Override
        public void unmarshal(Unpack _os) {
            win_point_info_item = _os.popList(SPKWinPointInfoItem.class);
            uid = _os.popInt64();
            province = _os.popString();
            city = _os.popString();
        }
    }

    public static class SPKAllGameListRes implements Marshallable {
        public List<SPKGameInfoItem> infos;

        @Override
        public boolean marshal(Pack _os) {
            _os.pushCollection(infos);
            return true;
        }

        @Override
        public void unmarshal(Unpack _os) {
            infos = _os.popList(SPKGameInfoItem.class);
        }
    }

    /**
     * maxWeekScorePlayer is the only list and is written last, after eleven scalar and string
     * fields.
     */
    public static class SPKGameRecord implements Marshallable {
        public String gameId;
        public String gameUrl;
        public String gameName;
        public int totalCount;
        public int winCount;
        public int weekWinCount;
        public int weekFriendRank;
        public String tagurl;
        public int gameMode;
        public int maxWeekScore;
        public List<Long> maxWeekScorePlayer;

        @Override
        public boolean marshal(Pack _os) {
            _os.pushString(gameId);
            _os.pushString(gameUrl);
            _os.pushString(gameName);
            _os.pushInt(totalCount);
            _os.pushInt(winCount);
            _os.pushInt(weekWinCount);
            _os.pushInt(weekFriendRank);
            _os.pushString(tagurl);
            _os.pushInt(gameMode);
            _os.pushInt(maxWeekScore);
            _os.pushCollection(maxWeekScorePlayer);
            return true;
        }

        @Override
        public void unmarshal(Unpack _os) {
            gameId = _os.popString();
            gameUrl = _os.popString();
            gameName = _os.popString();
            totalCount = _os.popInt();
            winCount = _os.popInt();
            weekWinCount = _os.popInt();
            weekFriendRank = _os.popInt();
            tagurl = _os.popString();
            gameMode = _os.popInt();
            maxWeekScore = _os.popInt();
            maxWeekScorePlayer = _os.popList(Long.class);
        }
    }

    public static class SPKGameStatRecordResult implements Marshallable {
        public int totalCount;
        public int winCount;
        public long queryUid;

        @Override
        public boolean marshal(Pack _os) {
            _os.pushInt(totalCount);
            _os.pushInt(winCount);
            _os.pushInt64(queryUid);
            return true;
        }

        @Override
        public void unmarshal(Unpack _os) {
            totalCount = _os.popInt();
            winCount = _os.popInt();
            queryUid = _os.popInt64();
        }
    }

    /**
     * Sends one entry per game with its players, then the asking uid last.
     */
    public static class SPKGetCoopScoreRankReq implements Marshallable {
        public List<SGameAndPlayers> game_and_players;
        public long uid;

        @Override
        public boolean marshal(Pack _os) {
            _os.pushCollection(game_and_players);
            _os.pushInt64(uid);
            return true;
        }

        @Override
        public void unmarshal(Unpack _os) {
            game_and_players = _os.popList(SGameAndPlayers.class);
            uid = _os.popInt64();
        }
    }

    public static class SPKGetUserGradeRankListReq implements Marshallable {
        public String province;
        public String city;
        public long uid;
        /**
         * Defaults to city, and marshal reads getValue from it, so it must stay non-null.
         */
        public EPKLocationRankType rankType = EPKLocationRankType.EPKLocationRankType_city;

        @Override
        public boolean marshal(Pack _os) {
            _os.pushString(province);
            _os.pushString(city);
            // rankType is written before uid although declared after it. The matching unmarshal
            // reads it in the same place.
            _os.pushInt(rankType.getValue());
            _os.pushInt64(uid);
            return true;
        }

        @Override
        public void unmarshal(Unpack _os) {
            province = _os.popString();
            city = _os.popString();
            // Unknown ints fall back to city here too.
            rankType = EPKLocationRankType.valueOf(_os.popInt());
            uid = _os.popInt64();
        }
    }

    public static class SPKGetWinPointRankListReq implements Marshallable {
        public String province;
        public String city;
        public String gameid;
        /**
         * Same default and non-null rule as the other rank requests.
         */
        public EPKLocationRankType rankType = EPKLocationRankType.EPKLocationRankType_city;
        public long uid;

        @Override
        public boolean marshal(Pack _os) {
            _os.pushString(province);
            _os.pushString(city);
            _os.pushString(gameid);
            // rankType comes after gameid and before uid on the wire. Keep unmarshal in step.
            _os.pushInt(rankType.getValue());
            _os.pushInt64(uid);
            return true;
        }

        @Override
        public void unmarshal(Unpack _os) {
            province = _os.popString();
            city = _os.popString();
            gameid = _os.popString();
            // Unknown ints fall back to city here too.
            rankType = EPKLocationRankType.valueOf(_os.popInt());
            uid = _os.popInt64();
        }
    }

    /**
     * Game ids travel as a list between city and uid.
     */
    public static class SPKGetWinPointInfoReq implements Marshallable {
        public String province;
        public String city;
        public List<String> game_id;
        public long uid;

        @Override
        public boolean marshal(Pack _os) {
            _os.pushString(province);
            _os.pushString(city);
            _os.pushCollection(game_id);
            _os.pushInt64(uid);
            return true;
        }

        @Override
        public void unmarshal(Unpack _os) {
            province = _os.popString();
            city = _os.popString();
            game_id = _os.popList(String.class);
            uid = _os.popInt64();
        }
    }

    public static class SPKGameStartNotify implements Marshallable {
        public int countdown;
        public int gametime;

        @Override
        public boolean marshal(Pack _os) {
            _os.pushInt(countdown);
            _os.pushInt(gametime);
            return true;
        }

        @Override
        public void unmarshal(Unpack _os) {
            countdown = _os.popInt();
            gametime = _os.popInt();
        }
    }

    /**
     * uid is written before gameId, unlike the gameId-first layout of most game messages.
     */
    public static class SPKGameLoadFailNotify implements Marshallable {
        public long uid;
        public String gameId;

        @Override
        public boolean marshal(Pack _os) {
            _os.pushInt64(uid);
            _os.pushString(gameId);
            return true;
        }

        @Override
        public void unmarshal(Unpack _os) {
            uid = _os.popInt64();
            gameId = _os.popString();
        }
    }

    /**
     * Two bools, then two ints, then the 64-bit ssid last. Widths must match on both sides.
     */
    public static class SOnlineStatus implements Marshallable {
        public boolean isOnline;
        public boolean isInGame;
        public int gameMode;
        public int gameType;
        public long ssid;

        @Override
        public boolean marshal(Pack _os) {
            _os.pushBool(isOnline);
            _os.pushBool(isInGame);
            _os.pushInt(gameMode);
            _os.pushInt(gameType);
            _os.pushInt64(ssid);
            return true;
        }

        @Override
        public void unmarshal(Unpack _os) {
            isOnline = _os.popBool();
            isInGame = _os.popBool();
            gameMode = _os.popInt();
            gameType = _os.popInt();
            ssid = _os.popInt64();
        }
    }

    /**
     * Used as list elements in SPKGameEndNotify. Each element is read as uid, score, finished,
     * ext.
     */
    public static class SPKPlayerGameStatus implements Marshallable {
        public long uid;
        public int score;
        public boolean finished;
        public String ext;

        @Override
        public boolean marshal(Pack _os) {
            _os.pushInt64(uid);
            _os.pushInt(score);
            _os.pushBool(finished);
            _os.pushString(ext);
            return true;
        }

        @Override
        public void unmarshal(Unpack _os) {
            uid = _os.popInt64();
            score = _os.popInt();
            finished = _os.popBool();
            ext = _os.popString();
        }
    }

    public static class SPKGameWeekStatResult implements Marshallable {
        public String gameId;
        public List<Long> weekWinList;

        @Override
        public boolean marshal(Pack _os) {
            _os.pushString(gameId);
            _os.pushCollection(weekWinList);
            return true;
        }

        @Override
        public void unmarshal(Unpack _os) {
            gameId = _os.popString();
            weekWinList = _os.popList(Long.class);
        }
    }

    public static class SPKForceExitNotify implements Marshallable {
        public long pkId;
        public List<Long> players;
        public SPKGameResult gameResult;
        public String reason;

        @Override
        public boolean marshal(Pack _os) {
            _os.pushInt64(pkId);
            // reason is written second, ahead of players, although it is declared last. The wire
            // follows marshal, not declaration order, and unmarshal mirrors it.
            _os.pushString(reason);
            _os.pushCollection(players);
            _os.pushMarshallable(gameResult);
            return true;
        }

        @Override
        public void unmarshal(Unpack _os) {
            pkId = _os.popInt64();
            reason = _os.popString();
            players = _os.popList(Long.class);
            gameResult = _os.popMarshallable(SPKGameResult.class);
        }
    }

    /**
     * Wraps a single nested SPKUserGradeSummary with nothing else on the wire.
     */
    public static class SPKGameSummaryNotify implements Marshallable {
        public SPKUserGradeSummary gradeSummary;

        @Override
        public boolean marshal(Pack _os) {
            _os.pushMarshallable(gradeSummary);
            return true;
        }

        @Override
        public void unmarshal(Unpack _os) {
            gradeSummary = _os.popMarshallable(SPKUserGradeSummary.class);
        }
    }

    /**
     * Four 64-bit ids follow the int action in the order id, fromUid, toUid, opUid. Swapping any
     * two still decodes but puts the values in the wrong fields.
     */
    public static class SPKCallNotify implements Marshallable {
        public int action;
        public long id;
        public long fromUid;
        public long toUid;
        public long opUid;
        public List<Long> openMicPlayers;
        public boolean versionLess32;
        /**
         * versionLess32 is written as a single bool just before teamId. Changing its type shifts
         * teamId.
         */
        public String teamId;

        @Override
        public boolean marshal(Pack _os) {
            _os.pushInt(action);
            _os.pushInt64(id);
            _os.pushInt64(fromUid);
            _os.pushInt64(toUid);
            _os.pushInt64(opUid);
            _os.pushCollection(openMicPlayers);
            _os.pushBool(versionLess32);
            _os.pushString(teamId);
            return true;
        }

        @Override
        public void unmarshal(Unpack _os) {
            action = _os.popInt();
            id = _os.popInt64();
            fromUid = _os.popInt64();
            toUid = _os.popInt64();
            opUid = _os.popInt64();
            openMicPlayers = _os.popList(Long.class);
            versionLess32 = _os.popBool();
            teamId = _os.popString();
        }
    }

    /**
     * The list is written after the two ints, so a reader must consume maxDelay and type first.
     */
    public static class SPKGameListChangeNotify implements Marshallable {
        public int maxDelay;
        public int type;
        public List<SPKGameInfoItem> gameList;

        @Override
        public boolean marshal(Pack _os) {
            _os.pushInt(maxDelay);
            _os.pushInt(type);
            _os.pushCollection(gameList);
            return true;
        }

        @Override
        public void unmarshal(Unpack _os) {
            maxDelay = _os.popInt();
            type = _os.popInt();
            gameList = _os.popList(SPKGameInfoItem.class);
        }
    }

    /**
     * Carries the same grade data as SPKUserGradeSummary but in a different order: the three
     * change counters come first, then the score list, then gradeInfo last. The two types cannot
     * decode each other's bytes.
     */
    public static class SPKFinishNotify implements Marshallable {
        public SPKGameResult gameResult;
        public int gradeChange;
        public int starChange;
        public int levelChange;
        public List<SPKScoreItem> scoreItem;
        public SPKGradeInfo gradeInfo;

        @Override
        public boolean marshal(Pack _os) {
            _os.pushMarshallable(gameResult);
            _os.pushInt(gradeChange);
            _os.pushInt(starChange);
            _os.pushInt(levelChange);
            _os.pushCollection(scoreItem);
            _os.pushMarshallable(gradeInfo);
            return true;
        }

        @Override
        public void unmarshal(Unpack _os) {
            gameResult = _os.popMarshallable(SPKGameResult.class);
            gradeChange = _os.popInt();
            starChange = _os.popInt();
            levelChange = _os.popInt();
            scoreItem = _os.popList(SPKScoreItem.class);
            gradeInfo = _os.popMarshallable(SPKGradeInfo.class);
        }
    }

    /**
     * id is 64-bit and comes first, followed by two 32-bit ints.
     */
    public static class SPKCallResult implements Marshallable {
        public long id;
        public int error;
        public int action;

        @Override
        public boolean marshal(Pack _os) {
            _os.pushInt64(id);
            _os.pushInt(error);
            _os.pushInt(action);
            return true;
        }

        @Override
        public void unmarshal(Unpack _os) {
            id = _os.popInt64();
            error = _os.popInt();
            action = _os.popInt();
        }
    }

    public static class SPKGameEndNotify implements Marshallable {
        public List<SPKPlayerGameStatus> playerGameStatus;

        @Override
        public boolean marshal(Pack _os) {
            _os.pushCollection(playerGameStatus);
            return true;
        }

        @Override
        public void unmarshal(Unpack _os) {
            playerGameStatus = _os.popList(SPKPlayerGameStatus.class);
        }
    }
}
