package nativemap.java;

import com.yy.wrapper.PacketReader;
import com.yy.wrapper.PacketWriter;
import com.yy.wrapper.Marshallable2;

import java.util.List;

/**
 * Wire structs shared with native code. In each class, marshal and unmarshal must write and read
 * the same fields, in the same order and at the same widths. Wire order often differs from field
 * declaration order, so edit both methods together.
 */
public class Types {

    /**
     * Maps sex to the int codes used on the wire. ENoDefine (-1) is the fallback for any code that
     * is not recognised.
     */
    public enum TSex {
        ENoDefine(-1),
        EFemale(0),
        EMale(1),
        EUnknown(2);

        private int value;

        TSex(int value){
            this.value = value;
        }
        public int getValue(){
            return this.value;
        }

        /**
         * Any code other than 0, 1 or 2, including -1, gives ENoDefine. So ENoDefine round-trips,
         * and an unknown code like 7 comes back as -1 when written again.
         */
        public static TSex valueOf(int value) {
            switch(value){
                case 0:
                    return EFemale;
                case 1:
                    return EMale;
                case 2:
                    return EUnknown;
                default:
                    return ENoDefine;
            }
        }
    }

    /**
     * State of a user's sex change, sent as an int code.
     */
    public enum TModifySexType {
        kDefault(0),                ///< 默认
        kLogedAndModifing(1),       ///< 已经进入过房间，并且开始修改性别
        kLogedAndModified(2);       ///< 进入过房间并且性别已经修改

        private int value;

        TModifySexType(int value){
            this.value = value;
        }
        public int getValue(){
            return this.value;
        }
        /**
         * An unrecognised code falls back to kDefault. For example, reading 5 and writing it back
         * sends 0.
         */
        public static TModifySexType valueOf(int value) {
            switch (value) {
                case 0:
                    return kDefault;
                case 1:
                    return kLogedAndModifing;
                case 2:
                    return kLogedAndModified;
                default:
                    return kDefault;
            }
        }
    }

    /**
     * The sex and modifySexType defaults keep marshal from dereferencing null on a fresh instance.
     * Setting either field to null makes marshal throw NullPointerException.
     */
    public static class SPersonBaseInfo implements Marshallable2 {
        public long uid;
        public String nickname;
        public String portrait;
        public String signature;
        public String birthday;
        public String motto;
        public String fakeName;
        public String fakePortrait;
        public String lbsCity; // 所在城市
        public boolean isHighResolutionPortrait; // 是否是高清图
        public TSex sex = TSex.ENoDefine;
        public TModifySexType modifySexType = TModifySexType.kDefault; // 用户修改性别的状态
        public double lat; // 纬度
        public double lang; // 经度
        public int portraitStatus;  ///< 头像状态

        @Override
        public boolean marshal(PacketWriter pack) {
            // The cast keeps only the low 32 bits of uid, so only 0..4294967295 survives a round
            // trip. For example, 4294967297 is written as 1.
            pack.writeInt((int) uid);
            pack.writeString(nickname);
            pack.writeString(portrait);
            pack.writeString(signature);
            pack.writeString(birthday);
            pack.writeString(motto);
            pack.writeString(fakeName);
            pack.writeString(fakePortrait);
            pack.writeString(lbsCity);
            pack.writeBoolean(isHighResolutionPortrait);
            // Enums are sent as their int codes, not their ordinals.
            pack.writeInt(sex.getValue());
            pack.writeInt(modifySexType.getValue());
            pack.writeDouble(lat);
            pack.writeDouble(lang);
            pack.writeInt(portraitStatus);
            return true;
        }

        /**
         * Reads fields in exactly the order marshal writes them. Any extra field must be added at
         * the same position in both methods.
         */
        @Override
        public void unmarshal(PacketReader rettop) {
            uid = rettop.readUnsignedInt();
            nickname = rettop.readString();
            portrait = rettop.readString();
            signature = rettop.readString();
            birthday = rettop.readString();
            motto = rettop.readString();
            fakeName = rettop.readString();
            fakePortrait = rettop.readString();
            lbsCity = rettop.readString();
            isHighResolutionPortrait = rettop.readBoolean();
            // Unknown sex codes become ENoDefine, and unknown modify-state codes become kDefault.
            sex = TSex.valueOf(rettop.readInt());
            modifySexType = TModifySexType.valueOf(rettop.readInt());
            lat = rettop.readDouble();
            lang = rettop.readDouble();
            portraitStatus = rettop.readInt();
        }
    }

    /**
     * Wire order differs from declaration order: likeCount and publishTime come before hdPhoto and
     * isLiked.
     */
    public static class SPhotoInfo implements Marshallable2 {
        public String url;
        public int photoWidth;
        public int photoHeight;
        public String photoId;
        public boolean hdPhoto;
        public int likeCount;
        public long publishTime;
        public boolean isLiked;

        @Override
        public boolean marshal(PacketWriter pack) {
            pack.writeString(url);
            pack.writeInt(photoWidth);
            pack.writeInt(photoHeight);
            pack.writeString(photoId);
            // likeCount is written before publishTime and the two booleans, and unmarshal must
            // keep that order.
            pack.writeInt(likeCount);
            // publishTime is truncated to its low 32 bits on write, so values above 4294967295 are
            // not preserved.
            pack.writeInt((int) publishTime);
            pack.writeBoolean(hdPhoto);
            pack.writeBoolean(isLiked);
            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            url = rettop.readString();
            photoWidth = rettop.readInt();
            photoHeight = rettop.readInt();
            photoId = rettop.readString();
            likeCount = rettop.readInt();
            publishTime = rettop.readUnsignedInt();
            hdPhoto = rettop.readBoolean();
            isLiked = rettop.readBoolean();
        }
    }

    /**
     * videoId is sent as a full 64-bit long. duration and posttime are sent as 32-bit ints.
     */
    public static class SVideoInfo implements Marshallable2 {
        public long videoId;                ///< 视频ID
        public String desc;                 ///< 描述内容
        public String playUrl;              ///< 播放视频的URL地址
        public String coverUrl;             ///< 封面的URL地址
        public long duration;               ///< 视频时长
        public long posttime;               ///< 上传时间
        public int width;                   ///< 宽
        public int height;                  ///< 高

        @Override
        public boolean marshal(PacketWriter pack) {
            pack.writeLong(videoId);
            pack.writeString(desc);
            pack.writeString(playUrl);
            pack.writeString(coverUrl);
            // duration and posttime lose everything above their low 32 bits.
            pack.writeInt((int) duration);
            pack.writeInt((int) posttime);
            pack.writeInt(width);
            pack.writeInt(height);
            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            videoId = rettop.readLong();
            desc = rettop.readString();
            playUrl = rettop.readString();
            coverUrl = rettop.readString();
            duration = rettop.readUnsignedInt();
            posttime = rettop.readUnsignedInt();
            width = rettop.readInt();
            height = rettop.readInt();
        }
    }

    /**
     * sid, ssid and roomId share the 32-bit wire width. Each must fit in 0..4294967295 to
     * round-trip.
     */
    public static class SUserActInfo implements Marshallable2 {
        public TUserActType actType = TUserActType.EUserActNone;           ///< 活动位置
        public long sid;                         ///< 频道sid
        public long ssid;                        ///< 频道ssid
        public long roomId;                      ///< 房间id
        public boolean isRoomOwner;              ///< 是不是房主

        @Override
        public boolean marshal(PacketWriter pack) {
            // The enum goes out as its int code, and unmarshal turns it back through
            // TUserActType.valueOf.
            pack.writeInt(actType.getValue());
            // Only the low 32 bits of sid, ssid and roomId are written.
            pack.writeInt((int) sid);
            pack.writeInt((int) ssid);
            pack.writeInt((int) roomId);
            pack.writeBoolean(isRoomOwner);

            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            actType = TUserActType.valueOf(rettop.readInt());
            sid = rettop.readUnsignedInt();
            ssid = rettop.readUnsignedInt();
            roomId = rettop.readUnsignedInt();
            isRoomOwner = rettop.readBoolean();
        }
    }

    /**
     * The three lists travel in the order books, musics, movies. Each list is read back by element
     * class, so the order cannot be changed on one side only.
     */
    public static class SDouBanInfo implements Marshallable2 {
        public List<String> books;
        public List<String> musics;
        public List<SDouBanMovieInfo> movies;

        @Override
        public boolean marshal(PacketWriter pack) {
            pack.writeCollection(books);
            pack.writeCollection(musics);
            pack.writeCollection(movies);
            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            books = rettop.readList(String.class);
            musics = rettop.readList(String.class);
            movies = rettop.readList(SDouBanMovieInfo.class);
        }
    }

    /**
     * Nested structs are written after the scalar fields, in the order dating, base, act, douBan.
     */
    public static class SPersonInfo implements Marshallable2 {
        public long uid;
        public String constellation;     ///< 星座
        public long lastLoginTime;
        public SDatingInfo datingInfo;     ///< 约聊信息
        public SPersonBaseInfo baseInfo;   ///< 基本资料
        public SUserActInfo actInfo;       ///< 活动信息
        public SDouBanInfo douBanInfo;     ///< 豆瓣信息

        @Override
        public boolean marshal(PacketWriter pack) {
            // uid and lastLoginTime each keep only their low 32 bits.
            pack.writeInt((int) uid);
            // lastLoginTime is written before constellation even though it is declared after it,
            // and unmarshal follows this order.
            pack.writeInt((int) lastLoginTime);
            pack.writeString(constellation);
            pack.writeMarshallable(datingInfo);
            pack.writeMarshallable(baseInfo);
            pack.writeMarshallable(actInfo);
            pack.writeMarshallable(douBanInfo);
            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            uid = rettop.readUnsignedInt();
            lastLoginTime = rettop.readUnsignedInt();
            constellation = rettop.readString();

            // Each nested struct consumes its own fields in turn, so reordering these reads shifts
            // every field that follows.
            datingInfo = rettop.readMarshallable(SDatingInfo.class);
            baseInfo = rettop.readMarshallable(SPersonBaseInfo.class);
            actInfo = rettop.readMarshallable(SUserActInfo.class);
            douBanInfo = rettop.readMarshallable(SDouBanInfo.class);
        }
    }

    /**
     * Two lists of the same element type. Their order on the wire is the only thing that tells
     * them apart.
     */
    public static class SPKMetaGetModulerRes implements Marshallable2 {
        public List<SMetaModulerInfo> modulerList; // PkModule
        public List<SMetaModulerInfo> h5PkgList; // H5Pkg

        @Override
        public boolean marshal(PacketWriter pack) {
            pack.writeCollection(modulerList);
            pack.writeCollection(h5PkgList);
            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            modulerList = rettop.readList(SMetaModulerInfo.class);
            h5PkgList = rettop.readList(SMetaModulerInfo.class);
        }
    }

    /**
     * Here uid is a full 64-bit long, unlike the 32-bit uid in SPersonBaseInfo and SPersonInfo.
     */
    public static class SPlayWithMeItem implements Marshallable2 {
        public long uid;
        public String nick;
        public String avatarUrl;
        /**
         * sex is sent as a raw int and is not converted through TSex.
         */
        public int sex;
        public int type;
        public SPhotoInfo photoInfo;
        public SVideoInfo videoInfo;
        public SOnlineStatus onlineStatus;
        public boolean isFavored;

        @Override
        public boolean marshal(PacketWriter pack) {
            // Scalars come first, then the three nested structs, then isFavored last.
            pack.writeLong(uid);
            pack.writeString(nick);
            pack.writeString(avatarUrl);
            pack.writeInt(sex);
            pack.writeInt(type);
            pack.writeMarshallable(photoInfo);
            pack.writeMarshallable(videoInfo);
            pack.writeMarshallable(onlineStatus);
            pack.writeBoolean(isFavored);
            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            uid = rettop.readLong();
            nick = rettop.readString();
            avatarUrl = rettop.readString();
            sex = rettop.readInt();
            type = rettop.readInt();

            photoInfo = rettop.readMarshallable(SPhotoInfo.class);
            videoInfo = rettop.readMarshallable(SVideoInfo.class);
            onlineStatus = rettop.readMarshallable(SOnlineStatus.class);
            isFavored = rettop.readBoolean();
        }
    }

    /**
     * The uid list goes before type, and both methods depend on this order.
     */
    public static class SPkGameUserMatchLastUsers implements Marshallable2 {
        public List<Long> uids; // 已经PK过用户uid列表
        public int type;

        @Override
        public boolean marshal(PacketWriter pack) {
            pack.writeCollection(uids);
            pack.writeInt(type);
            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            uids = rettop.readList(Long.class);
            type = rettop.readInt();
        }
    }

    public static class SPKWinPointInfoItem implements Marshallable2 {
        public int win_point;
        public int ranking; // 排名
        public String game_id;

        @Override
        public boolean marshal(PacketWriter pack) {
            pack.writeInt(win_point);
            pack.writeInt(ranking);
            pack.writeString(game_id);
            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            win_point = rettop.readInt();
            ranking = rettop.readInt();
            game_id = rettop.readString();
        }
    }

    public static class SPKWinPointNotify implements Marshallable2 {
        public String gameId;
        public int curWinPoint;
        public int winPointDiff;

        @Override
        public boolean marshal(PacketWriter pack) {
            pack.writeString(gameId);
            pack.writeInt(curWinPoint);
            pack.writeInt(winPointDiff);
            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            gameId = rettop.readString();
            curWinPoint = rettop.readInt();
            winPointDiff = rettop.readInt();
        }
    }

    public static class SPKWinStreakInfo implements Marshallable2 {
        public long pkId;
        public String gameId;
        public int winStreakType;
        public int winCount;
        public long winUid;
        public long loseUid;

        @Override
        public boolean marshal(PacketWriter pack) {
            pack.writeLong(pkId);
            pack.writeString(gameId);
            pack.writeInt(winStreakType);
            pack.writeInt(winCount);
            pack.writeLong(winUid);
            pack.writeLong(loseUid);
            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            pkId = rettop.readLong();
            gameId = rettop.readString();
            winStreakType = rettop.readInt();
            winCount = rettop.readInt();
            winUid = rettop.readLong();
            loseUid = rettop.readLong();
        }
    }

    public static class SPKMyStatInfo implements Marshallable2 {
        public int totalCount; // PK总数
        public int winCount; // PK 胜者总数
        public int weekWinCount; // 最近一周 胜者总数
        public int weekRank; // 最近一周 排名
        public List<Long> weekRankList; // 最近一周 排名列表

        @Override
        public boolean marshal(PacketWriter pack) {
            pack.writeInt(totalCount);
            pack.writeInt(winCount);
            pack.writeInt(weekWinCount);
            pack.writeInt(weekRank);
            pack.writeCollection(weekRankList);
            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            totalCount = rettop.readInt();
            winCount = rettop.readInt();
            weekWinCount = rettop.readInt();
            weekRank = rettop.readInt();
            weekRankList = rettop.readList(Long.class);
        }
    }

    public static class SPKScoreItem implements Marshallable2 {
        public int score;
        public String text; // 评分项描述
        public int type;

        @Override
        public boolean marshal(PacketWriter pack) {
            pack.writeInt(score);
            pack.writeString(text);
            pack.writeInt(type);
            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            score = rettop.readInt();
            text = rettop.readString();
            type = rettop.readInt();
        }
    }

    public static class SPKGradeInfo implements Marshallable2 {
        public String gradeImageUrl;
        public int gradeId;
        public int gradeLevel;
        public String gradeText; // 文案
        public int currentStarNum;
        public int nexGradeStarNum;
        public int currentScore;
        public int nexStarScore;

        @Override
        public boolean marshal(PacketWriter pack) {
            pack.writeString(gradeImageUrl);
            pack.writeInt(gradeId);
            pack.writeInt(gradeLevel);
            pack.writeString(gradeText);
            pack.writeInt(currentStarNum);
            pack.writeInt(nexGradeStarNum);
            pack.writeInt(currentScore);
            pack.writeInt(nexStarScore);
            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            gradeImageUrl = rettop.readString();
            gradeId = rettop.readInt();
            gradeLevel = rettop.readInt();
            gradeText = rettop.readString();
            currentStarNum = rettop.readInt();
            nexGradeStarNum = rettop.readInt();
            currentScore = rettop.readInt();
            nexStarScore = rettop.readInt();
        }
    }

    /**
     * existUid is a signed 32-bit int, sent unchanged without an unsigned conversion.
     */
    public static class SPKUserExist implements Marshallable2 {
        public int existUid;
        public int type;

        @Override
        public boolean marshal(PacketWriter pack) {
            pack.writeInt(existUid);
            pack.writeInt(type);
            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            existUid = rettop.readInt();
            type = rettop.readInt();
        }
    }

    /**
     * The record list is written before queryUid, the reverse of declaration order.
     */
    public static class SPKGmeRecordResult implements Marshallable2 {
        public long queryUid;
        public List<SPKGameRecord> gameRecord;

        @Override
        public boolean marshal(PacketWriter pack) {
            // The list must stay ahead of queryUid, because unmarshal reads it first.
            pack.writeCollection(gameRecord);
            pack.writeLong(queryUid);
            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            gameRecord = rettop.readList(SPKGameRecord.class);
            queryUid = rettop.readLong();
        }
    }

    public static class SPKRankItem implements Marshallable2 {
        public long uid;
        public SPKGradeInfo grade;
        public int win_point;

        @Override
        public boolean marshal(PacketWriter pack) {
            pack.writeLong(uid);
            pack.writeMarshallable(grade);
            pack.writeInt(win_point);
            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            uid = rettop.readLong();
            grade = rettop.readMarshallable(SPKGradeInfo.class);
            win_point = rettop.readInt();
        }
    }

    /**
     * rank_type starts at the city value, so marshal has a non-null enum to encode on a fresh
     * instance.
     */
    public static class SPKGetWinPointRankListRes implements Marshallable2 {
        public List<SPKRankItem> list; // 排名列表
        public int win_point;
        public EPKLocationRankType rank_type = EPKLocationRankType.EPKLocationRankType_city;
        public String gameid;

        @Override
        public boolean marshal(PacketWriter pack) {
            pack.writeCollection(list);
            pack.writeInt(win_point);
            // Sent as the enum's int code, and decoded with EPKLocationRankType.valueOf on read.
            pack.writeInt(rank_type.getValue());
            pack.writeString(gameid);
            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            list = rettop.readList(SPKRankItem.class);
            win_point = rettop.readInt();
            rank_type = EPKLocationRankType.valueOf(rettop.readInt()) ;
            gameid = rettop.readString();
        }
    }

    public static class SPKUserGradeSummary implements Marshallable2 {
        public SPKGradeInfo gradeInfo;
        public List<SPKScoreItem> gradeScoreList;
        public int gradeChange;
        public int starChange;
        public int levelChange;

        @Override
        public boolean marshal(PacketWriter pack) {
            pack.writeMarshallable(gradeInfo);
            pack.writeCollection(gradeScoreList);
            pack.writeInt(gradeChange);
            pack.writeInt(starChange);
            pack.writeInt(levelChange);

            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            gradeInfo = rettop.readMarshallable(SPKGradeInfo.class);
            gradeScoreList = rettop.readList(SPKScoreItem.class);
            gradeChange = rettop.readInt();
            starChange = rettop.readInt();
            levelChange = rettop.readInt();
        }
    }

    /**
     * Wire order is uid, online, status, seat, sex, win, fromType, entryType, playAgainUrl,
     * gameScore, teamId. This differs from declaration order.
     */
    public static class SPKPlayer implements Marshallable2 {
        public long uid;
        public boolean online;
        public boolean win;
        public int sex;
        public String teamId;
        public String playAgainUrl;

        public int status;
        public int seat;
        public int fromType;
        public int entryType;
        public long gameScore;

        @Override
        public boolean marshal(PacketWriter pack) {
            pack.writeLong(uid);
            pack.writeBoolean(online);
            // status and seat are written before sex and win, even though they are declared after
            // them.
            pack.writeInt(status);
            pack.writeInt(seat);
            pack.writeInt(sex);
            pack.writeBoolean(win);
            pack.writeInt(fromType);
            pack.writeInt(entryType);
            pack.writeString(playAgainUrl);
            // gameScore keeps only its low 32 bits on the wire.
            pack.writeInt((int) gameScore);
            pack.writeString(teamId);

            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            uid = rettop.readLong();
            online = rettop.readBoolean();
            status = rettop.readInt();
            seat = rettop.readInt();
            sex = rettop.readInt();
            win = rettop.readBoolean();
            fromType = rettop.readInt();
            entryType = rettop.readInt();
            playAgainUrl = rettop.readString();
            gameScore = rettop.readUnsignedInt();
            teamId = rettop.readString();
        }
    }

    public static class SPKPlayerGameStatus implements Marshallable2 {
        public long uid;
        public int score; // 当前用户分数
        public boolean finished; // 当前用户是否已结束
        public String ext;

        @Override
        public boolean marshal(PacketWriter pack) {
            pack.writeLong(uid);
            pack.writeInt(score);
            pack.writeBoolean(finished);
            pack.writeString(ext);

            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            uid = rettop.readLong();
            score = rettop.readInt();
            finished = rettop.readBoolean();
            ext = rettop.readString();
        }
    }

    public static class SPKPlayerGameStatusNotify implements Marshallable2 {
        public List<SPKPlayerGameStatus> playerGameStatus;

        @Override
        public boolean marshal(PacketWriter pack) {
            pack.writeCollection(playerGameStatus);

            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            playerGameStatus = rettop.readList(SPKPlayerGameStatus.class);
        }
    }

    public static class SPKPlayerStatusNotify implements Marshallable2 {
        public SPKPlayer player;
        public int changeType;
        public int leaveType;

        @Override
        public boolean marshal(PacketWriter pack) {
            pack.writeMarshallable(player);
            pack.writeInt(changeType);
            pack.writeInt(leaveType);

            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            player = rettop.readMarshallable(SPKPlayer.class);
            changeType = rettop.readInt();
            leaveType = rettop.readInt();
        }
    }

    /**
     * Here pkId is a String, while SPKJoinInfo and SPKWinStreakInfo carry pkId as a long.
     */
    public static class SPKPlayAgainNotify implements Marshallable2 {
        public int type;
        public long uid;
        public String url;
        public String pkId;

        @Override
        public boolean marshal(PacketWriter pack) {
            pack.writeInt(type);
            pack.writeLong(uid);
            pack.writeString(url);
            pack.writeString(pkId);
            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            type = rettop.readInt();
            uid = rettop.readLong();
            url = rettop.readString();
            pkId = rettop.readString();
        }
    }

    /**
     * Wire order matches declaration order. Two booleans are placed between the ints, so the byte
     * layout is not a uniform run of ints.
     */
    public static class SPKJoinInfo implements Marshallable2 {
        public int seat;
        public boolean joinOrLeave; // true-加入，false-退出
        public int heartbeatInterval;
        public long pkId;
        public int callWaitingTime;
        public boolean alreadyInGame;
        public int callMaxFailTime;
        public int maxWaitTime;
        public int xHeartbeatInterval;
        public int maxGameLoadTime;

        @Override
        public boolean marshal(PacketWriter pack) {
            pack.writeInt(seat);
            pack.writeBoolean(joinOrLeave);
            pack.writeInt(heartbeatInterval);
            pack.writeLong(pkId);
            pack.writeInt(callWaitingTime);
            pack.writeBoolean(alreadyInGame);
            pack.writeInt(callMaxFailTime);
            pack.writeInt(maxWaitTime);
            pack.writeInt(xHeartbeatInterval);
            pack.writeInt(maxGameLoadTime);

            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            seat = rettop.readInt();
            joinOrLeave = rettop.readBoolean();
            heartbeatInterval = rettop.readInt();
            pkId = rettop.readLong();
            callWaitingTime = rettop.readInt();
            alreadyInGame = rettop.readBoolean();

            callMaxFailTime = rettop.readInt();
            maxWaitTime = rettop.readInt();
            xHeartbeatInterval = rettop.readInt();
            maxGameLoadTime = rettop.readInt();
        }
    }

    /**
     * ssid is a full 64-bit long here, while SUserActInfo sends ssid as 32 bits.
     */
    public static class SOnlineStatus implements Marshallable2 {
        public boolean isOnline;
        public boolean isInGame;
        public int gameMode;
        public int gameType;
        public long ssid;

        @Override
        public boolean marshal(PacketWriter pack) {
            pack.writeBoolean(isOnline);
            pack.writeBoolean(isInGame);
            pack.writeInt(gameMode);
            pack.writeInt(gameType);
            // ssid is written last, after the two booleans and two ints.
            pack.writeLong(ssid);
            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            isOnline = rettop.readBoolean();
            isInGame = rettop.readBoolean();
            gameMode = rettop.readInt();
            gameType = rettop.readInt();
            ssid = rettop.readLong();
        }
    }
}
