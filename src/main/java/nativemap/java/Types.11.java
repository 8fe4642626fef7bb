package nativemap.java;

import com.yy.wrapper.Marshallable2;
import com.yy.wrapper.PacketReader;
import com.yy.wrapper.PacketWriter;

import java.util.List;

/**
 * Holds the wire enums and Marshallable2 messages. The stream carries no field names, so in each
 * message marshal and unmarshal must handle fields in the same order and with the same widths.
 * Every marshal here returns true.
 */
public class Types {

    /**
     * Each constant's value is the int used on the wire. A new constant needs a matching case in
     * valueOf, or it will decode as EUserActNone.
     */
    public enum TUserActType {
        EUserActNone(0),                   //无状态
        EUserActAsCompere(1),           //房主
        EUserActAsGuest(2),             //嘉宾
        EUserActAsCandidate(3),         //候选者
        EUserActAsUser(4),              //普通用户
        EUserActInRoom(5);              //房间内用户

        private int value;
        TUserActType(int v) {
            value = v;
        }

        public int getValue() {
            return value;
        }

        /**
         * Any code outside 0..5 decodes as EUserActNone. An unknown value can't be told apart from
         * a real 0 and is sent back as 0 by marshal.
         */
        public static TUserActType valueOf(int v) {
            switch (v) {
                case 0:
                    return EUserActNone;
                case 1:
                    return EUserActAsCompere;
                case 2:
                    return EUserActAsGuest;
                case 3:
                    return EUserActAsCandidate;
                case 4:
                    return EUserActAsUser;
                case 5:
                    return EUserActInRoom;
            }
            return EUserActNone;
        }
    }

    public enum TSex {
        ENoDefine(-1),                   //无状态
        EFemale(0),                     //女性
        EMale(1),                       //男性
        EUnknown(2);                    //不明类型

        private int value;
        TSex(int v) {
            value = v;
        }

        public int getValue() {
            return value;
        }

        /**
         * Unknown codes fall back to ENoDefine (-1), the same result as an explicit -1. This
         * method never returns null, which marshal relies on because it calls getValue() on the
         * decoded field.
         */
        public static TSex valueOf(int v) {
            switch (v) {
                case -1:
                    return ENoDefine;
                case 0:
                    return EFemale;
                case 1:
                    return EMale;
                case 2:
                    return EUnknown;
            }
            return ENoDefine;
        }
    }

    public enum TChannelStyle {
        EChannelStyleUnknown(-1),        // 未知类型
        EChannelStyleFree(0),            // 自由类型
        EChannelStyleChairman(1),        // 主持人
        EChannelStyleMicqueue(2);        // 麦序模式

        private int value;

        TChannelStyle(int v) {
            value = v;
        }

        public int getValue() {
            return value;
        }

        /**
         * Values other than -1..2 decode as EChannelStyleUnknown and are written back as -1.
         */
        static public TChannelStyle valueOf(int v) {
            switch (v) {
                case -1:
                    return EChannelStyleUnknown;
                case 0:
                    return EChannelStyleFree;
                case 1:
                    return EChannelStyleChairman;
                case 2:
                    return EChannelStyleMicqueue;
            }
            return EChannelStyleUnknown;
        }
    }



    public enum EActivityType {
        EActTypeWishBottle(1),            // 许愿瓶活动
        ;

        private int value;

        EActivityType(int v) {
            value = v;
        }

        public int getValue() {
            return value;
        }

        /**
         * Every input, including codes other than 1, yields EActTypeWishBottle. This never fails
         * and never returns null, but an unrecognised activity code is silently turned into 1 when
         * the message is re-marshalled.
         */
        static public EActivityType valueOf(int v) {
            switch (v) {
                case 1:
                    return EActTypeWishBottle;
            }
            return EActTypeWishBottle;
        }
    }


    public static class SDelPhotosRes implements Marshallable2 {

        public List<String> photoIds;        // 相册被删照片的id

        public boolean marshal(PacketWriter p) {
            // The list is the whole payload of this message.
            p.writeCollection(photoIds);
            return true;
        }

        public void unmarshal(PacketReader p) {
            photoIds = p.readList(String.class);
        }
    }

    public static class SDatingInfo implements Marshallable2 {
        public long         province;         //  省code
        public long         city;             //  市code
        public long         country;          //  国家code

        public int        height;         //  身高，单位:cm
        public int        weight;         //  体重，单位:kg

        public List<String>  tags;           //  标签
        public List<String>  photos;         //  相册

        public List<String>  goodat;         //  擅长
        public List<String>  interest;       //  兴趣

        public String      sexualOrientation;  // 性取向

        /**
         * Wire order is height, weight, the four lists, sexualOrientation, then the three location
         * codes. Unmarshal reads in exactly this order, so moving a step on either side shifts
         * every later value.
         */
        public boolean marshal(PacketWriter p) {
            p.writeInt(height);
            p.writeInt(weight);
            p.writeCollection(tags);
            p.writeCollection(photos);
            p.writeCollection(goodat);
            p.writeCollection(interest);
            p.writeString(sexualOrientation);
            // The long fields go out as 32-bit ints, so only the low 32 bits survive. For example,
            // a city code of 4294967296 is written as 0. Codes must fit in 0..4294967295 to
            // round-trip through readUnsignedInt. The wire order is country, province, city, not
            // the order the fields are declared in.
            p.writeInt((int)country);
            p.writeInt((int)province);
            p.writeInt((int)city);

            return true;
        }

        public void unmarshal(PacketReader p) {
            height = p.readInt();
            weight = p.readInt();
            tags = p.readList(String.class);
            photos = p.readList(String.class);
            goodat = p.readList(String.class);
            interest = p.readList(String.class);
            sexualOrientation = p.readString();
            country = p.readUnsignedInt();
            province = p.readUnsignedInt();
            city = p.readUnsignedInt();
        }
    }

    public static class SCoopModeRankNotify implements Marshallable2 {
        public long    pkId;               /// PK所在频道
        public int   rank;                /// 游戏等级
        public int   score;               /// 游戏积分
        public List<Long> players;            /// 参与游戏角色

        public boolean marshal(PacketWriter p) {
            p.writeLong(pkId);
            p.writeInt(rank);
            p.writeInt(score);
            p.writeCollection(players);
            return true;
        }

        public void unmarshal(PacketReader p) {
            pkId = p.readLong();
            rank = p.readInt();
            score = p.readInt();
            players = p.readList(Long.class);
        }
    }

    public static class SContinueLoginInfo implements Marshallable2 {
        public long    nowCoin;                    // 当前签到赠送印票
        public long    nextCoin;                   // 明天签到赠送印票
        public long    continueDay;                // 连续签到天数

        public boolean marshal(PacketWriter p) {
            // All three counters are narrowed to int on the wire. Values above 4294967295 lose
            // their high bits; for example, 4294967297 goes out as 1.
            p.writeInt((int)nowCoin);
            p.writeInt((int)nextCoin);
            p.writeInt((int)continueDay);
            return true;
        }

        public void unmarshal(PacketReader p) {
            nowCoin = p.readUnsignedInt();
            nextCoin = p.readUnsignedInt();
            continueDay = p.readUnsignedInt();
        }

    }

    public static class SChargeBonusGiftInfo implements Marshallable2 {
        public int    propId;                // 道具大类:0-头饰,1-座驾,2-礼物,3-其他
        public int    count;                 // 道具数量

        public boolean marshal(PacketWriter p) {
            p.writeInt(propId);
            p.writeInt(count);
            return true;
        }

        public void unmarshal(PacketReader p) {
            propId = p.readInt();
            count = p.readInt();
        }
    }

    public static class SChannelUserInfo implements Marshallable2 {

        public long                     uid;
        public String                   nick;
        /**
         * Defaults to ENoDefine because marshal calls gender.getValue(), and a null here would
         * throw during marshalling.
         */
        public TSex                     gender = TSex.ENoDefine;

        public boolean marshal(PacketWriter p) {
            // uid goes out as a 32-bit int here, while several other messages in this file use
            // writeLong for uids. A uid above 4294967295 loses its high bits.
            p.writeInt((int)uid);
            p.writeString(nick);
            p.writeInt(gender.getValue());
            return true;
        }

        public void unmarshal(PacketReader p) {
            uid = p.readUnsignedInt();
            nick = p.readString();
            gender = TSex.valueOf(p.readInt());
        }

    }

    public static class SChannelInfo implements Marshallable2 {

        public long sid;
        public boolean hasPassword;
        public String name;
        public String logoUrl;
        public long userCount;
        public int textLimit;
        /**
         * Defaults to EChannelStyleUnknown so marshal can call getValue() on a freshly built
         * object.
         */
        public TChannelStyle style = TChannelStyle.EChannelStyleUnknown;

        public boolean marshal(PacketWriter p) {
            p.writeInt((int)sid);
            p.writeBoolean(hasPassword);
            p.writeString(name);
            p.writeString(logoUrl);
            // sid and userCount are narrowed to 32 bits. textLimit is a plain signed int, and
            // style is sent as its enum value (-1..2).
            p.writeInt((int)userCount);
            p.writeInt(textLimit);
            p.writeInt(style.getValue());
            return true;
        }

        public void unmarshal(PacketReader p) {
            sid = p.readUnsignedInt();
            hasPassword = p.readBoolean();
            name = p.readString();
            logoUrl = p.readString();
            userCount = p.readUnsignedInt();
            textLimit = p.readInt();
            style = TChannelStyle.valueOf(p.readInt());
        }
    }

	/// 猎杀车或其它回合卡牌数据
    public static class SCardNotify implements Marshallable2 {
        public int     discountRole;              // 神职打折卡牌定向 0则无限制 表示可以全局使用 有值则指定某位定向打折 需要配合gameactregistnfy定义的角色座位排列
        public List<SWerewolfSnatchCardInfo> roleCards;		                    // 角色相关卡牌

        /**
         * discountRole is written before the card list, and each SWerewolfSnatchCardInfo in the
         * list is encoded by its own marshal.
         */
        public boolean marshal(PacketWriter p) {
            p.writeInt(discountRole);
            p.writeCollection(roleCards);
            return true;
        }

        public void unmarshal(PacketReader p) {
            discountRole = p.readInt();
            roleCards = p.readList(SWerewolfSnatchCardInfo.class);
        }

    }


    public static class SBoardUserInfo implements Marshallable2 {

        public long    uid;                // 用户uid
        public long    score;              // 执行本次操作后票数
        public long    rank;               // 用户当前的排名
        public int   rankDiff;           // 执行完本次操作后的排名变化

        public boolean marshal(PacketWriter p) {
            p.writeLong(uid);
            p.writeLong(score);
            p.writeLong(rank);
            p.writeInt(rankDiff);
            return true;
        }

        public void unmarshal(PacketReader p) {
            uid = p.readLong();
            score = p.readLong();
            rank = p.readLong();
            rankDiff = p.readInt();
        }


    }

    public static class SBoardGiftInfo implements Marshallable2 {

        public long    giftId;             // giftId
        public long    count;              // 礼物个数
        public long    diamondCount;       // 折合钻石个数
        public long    rank;               // 礼物在总的送出的礼物排行版中的排名
        public String        giftIconUrl;        // 礼物图标url

        public boolean marshal(PacketWriter p) {
            p.writeLong(giftId);
            p.writeLong(count);
            p.writeLong(diamondCount);
            p.writeLong(rank);
            p.writeString(giftIconUrl);
            return true;
        }

        public void unmarshal(PacketReader p) {
            giftId = p.readLong();
            count = p.readLong();
            diamondCount = p.readLong();
            rank = p.readLong();
            giftIconUrl = p.readString();
        }
    }

    public static class  SBaoDengUrlInfo implements Marshallable2 {

        public long    maleUid;                   /// 男玩家的uid
        public long    femaleUid;                 /// 女玩家的uid
        public String        url;                       /// 报灯url

        public boolean marshal(PacketWriter p) {
            p.writeLong(maleUid);
            p.writeLong(femaleUid);
            p.writeString(url);
            return true;
        }

        public void unmarshal(PacketReader p) {
            maleUid = p.readLong();
            femaleUid = p.readLong();
            url = p.readString();
        }

    }

    public static class SBanTextInfo implements Marshallable2 {

        public long    uid;            ///< 封号用户的uid
        public long    banSeconds;     ///< 封号时长

        public boolean marshal(PacketWriter p) {
            p.writeLong(uid);
            // uid travels as 64 bits but banSeconds only as 32. Ban lengths must stay within
            // 0..4294967295 seconds, which is roughly 136 years.
            p.writeInt((int)banSeconds);
            return true;
        }

        public void unmarshal(PacketReader p) {
            uid = p.readLong();
            banSeconds = p.readUnsignedInt();
        }

    }

    public static class SActivityCommonBroadCast implements Marshallable2 {

        /**
         * This non-null default is needed because marshal calls actType.getValue(). Unmarshal
         * keeps the field non-null, since EActivityType.valueOf always returns a constant.
         */
        public EActivityType     actType = EActivityType.EActTypeWishBottle;       // 活动类型
        public String                msg;                    // 活动内容文本
        public String                unsupportTips;          // 不支持该活动类型的版本号tips
        public String                stopVersion;            // 活动不支持的结束版本号(即在该版本上无法支持)
        public String                startVersion;           // 活动支持的起始版本号(即在该版本上开始支持)

        public boolean marshal(PacketWriter p) {
            p.writeInt(actType.getValue());
            p.writeString(msg);
            p.writeString(unsupportTips);
            p.writeString(stopVersion);
            p.writeString(startVersion);

            return true;
        }

        public void unmarshal(PacketReader p) {
            actType = EActivityType.valueOf(p.readInt());
            msg = p.readString();
            unsupportTips = p.readString();
            stopVersion = p.readString();
            startVersion = p.readString();
        }


    }

    public static class SAccountFreezeInfo implements Marshallable2 {

        public String      freezeReason;     // 封禁理由
        public long         freezeEndTime;    // 解禁时间


        public boolean marshal(PacketWriter p) {
            // freezeEndTime comes before freezeReason on the wire, the reverse of the declaration.
            // The cast keeps only the low 32 bits, so end times must fit in 0..4294967295.
            p.writeInt((int)freezeEndTime);
            p.writeString(freezeReason);

            return true;
        }

        public void unmarshal(PacketReader p) {
            freezeEndTime = p.readUnsignedInt();
            freezeReason = p.readString();
        }

    }
    public static class RegisterFinishedEventData implements Marshallable2 {
        public String token;
        public String passport;
        public String acctInfo;

        public boolean marshal(PacketWriter p) {
            p.writeString(token);
            p.writeString(passport);
            p.writeString(acctInfo);
            return true;
        }

        public void unmarshal(PacketReader p) {
            this.token = p.readString();
            this.passport = p.readString();
            this.acctInfo = p.readString();
        }
    }

    public static class RecommentUser implements Marshallable2 {
        public long          uid;
        public long          age;
        /**
         * Both enum fields have non-null defaults because marshal calls getValue() on them.
         * Unmarshal keeps them non-null, since TSex.valueOf and TUserActType.valueOf never return
         * null.
         */
        public TSex          gender = TSex.ENoDefine;   // 1 -- male; 0 -- female
        public String        nick;
        public String        headUrl;
        public String        location;
        public TUserActType  actType = TUserActType.EUserActNone;

        public boolean marshal(PacketWriter p) {
            // uid and age are narrowed to 32 bits and read back with readUnsignedInt. Values
            // outside 0..4294967295, including negatives, do not survive a round trip.
            p.writeInt((int)uid);
            p.writeInt((int)age);
            p.writeInt(gender.getValue());
            p.writeString(nick);
            p.writeString(headUrl);
            p.writeString(location);
            p.writeInt(actType.getValue());

            return true;
        }

        public void unmarshal(PacketReader p) {
            uid            = p.readUnsignedInt();
            age            = p.readUnsignedInt();
            gender         = TSex.valueOf(p.readInt());
            nick           = p.readString();
            headUrl        = p.readString();
            location       = p.readString();
            actType        = TUserActType.valueOf(p.readInt());
        }
    }

    public static class QuickPKNotify implements Marshallable2 {
        public long            uid;               //当前用户ID
        public List<String> selectGames;       //具体推荐的游戏的 gameid
        public String           recommendTips;
        public int           fromType;          //code
        // 1: im pk 结束自动跳转加匹配
        // 2: 从game 房间切换到公共房引导加匹配

        public boolean marshal(PacketWriter p) {
            // fromType goes last. 1 and 2 are the listed codes, but any int is written and read
            // back unchanged.
            p.writeLong(uid);
            p.writeCollection(selectGames);
            p.writeString(recommendTips);
            p.writeInt(fromType);

            return true;
        }

        public void unmarshal(PacketReader p) {
            uid = p.readLong();
            selectGames = p.readList(String.class);
            recommendTips = p.readString();
            fromType = p.readInt();
        }
    }

    public static class PropLevel implements Marshallable2 {
        public int level;
        public int levelValue;
        public boolean large;
        public PropEffectUrls effectUrls;

        public boolean marshal(PacketWriter p) {
            p.writeInt(level);
            p.writeInt(levelValue);
            p.writeBoolean(large);
            // effectUrls is encoded inline between the other fields. Any change to PropEffectUrls'
            // field list shifts everything after it, both here and in PropInfo, which embeds a
            // list of PropLevel.
            p.writeMarshallable(effectUrls);


            return true;
        }

        public void unmarshal(PacketReader p) {

            level = p.readInt();
            levelValue = p.readInt();
            large = p.readBoolean();
            effectUrls = p.readMarshallable(PropEffectUrls.class);

        }

    }

    public static class PropInfo implements Marshallable2 {
        public int propsId;
        public int type;
        public String name;
        public int currencyAmount;
        public int currencyType;
        public String staticIcon;
        public String priority;
        public String tips;
        public List<PropLevel> propLevelList;
        public boolean isVisible;
        public boolean hideOnEmpty;

        public boolean marshal(PacketWriter p) {
            p.writeInt(propsId);
            p.writeInt(type);
            p.writeString(name);
            p.writeInt(currencyAmount);
            p.writeInt(currencyType);
            p.writeString(staticIcon);
            p.writeString(priority);
            p.writeString(tips);
            // Each PropLevel in this list carries a nested PropEffectUrls. The two booleans that
            // follow are read correctly only once the whole nested list has been consumed.
            p.writeCollection(propLevelList);
            p.writeBoolean(isVisible);
            p.writeBoolean(hideOnEmpty);

            return true;
        }

        public void unmarshal(PacketReader p) {

            propsId = p.readInt();
            type = p.readInt();
            name = p.readString();
            currencyAmount = p.readInt();
            currencyType = p.readInt();
            staticIcon = p.readString();
            priority = p.readString();
            tips = p.readString();
            propLevelList = p.readList(PropLevel.class);
            isVisible = p.readBoolean();
            hideOnEmpty = p.readBoolean();

        }

    }

    public static class PropEffectUrls implements Marshallable2 {
        public String first;
        public String common;
        public String numCir;
        public String avartCir;
        public String numClr;
        public String nickClr;
        public String num;


        public boolean marshal(PacketWriter p) {

            p.writeString(first);
            p.writeString(common);
            p.writeString(numCir);
            p.writeString(avartCir);
            p.writeString(numClr);
            p.writeString(nickClr);
            p.writeString(num);

            return true;
        }

        public void unmarshal(PacketReader p) {

            first = p.readString();
            common = p.readString();
            numCir = p.readString();
            avartCir = p.readString();
            numClr = p.readString();
            nickClr = p.readString();
            num = p.readString();

        }

    }
    public static class PkUserMatchNotify implements Marshallable2 {
        public long            uid;                        //当前用户ID
        public int           sex;                        //性别(0、1、2)
        public String           gameId;                     //角色身份
        public String           recommendTips;              //房间不够时推荐其他游戏的提醒
        public PkGameGameResource   resource;                   //匹配结束后返回的游戏房间信息
        /**
         * Defaults to kRoomResultTypeOk so marshal can call result.getValue() on a new object.
         */
        public TRoomResultType result = TRoomResultType.kRoomResultTypeOk;         //错误码信息
        public int                  type;                       //游戏类型 0 双人模式 1 多人模式
        public List<PKUserMatchTeamInfo> teamList;              //多人模式下队伍信息
        public String               routeInfo;                  //IM路由

        public boolean marshal(PacketWriter p) {

            p.writeLong(uid);
            p.writeInt(sex);
            p.writeString(gameId);
            p.writeString(recommendTips);
            // resource is embedded inline before result, so PkGameGameResource's own order (sid,
            // token, url) is also part of this message's layout.
            p.writeMarshallable(resource);
            p.writeInt(result.getValue());
            p.writeInt(type);
            p.writeCollection(teamList);
            p.writeString(routeInfo);

            return true;

        }

        public void unmarshal(PacketReader p) {

            uid = p.readLong();
            sex = p.readInt();
            gameId = p.readString();
            recommendTips = p.readString();
            resource = p.readMarshallable(PkGameGameResource.class);
            result = TRoomResultType.valueOf(p.readInt());
            type = p.readInt();
            teamList = p.readList(PKUserMatchTeamInfo.class);
            routeInfo = p.readString();
        }
    }

    public static class PkUserMatchInfo implements Marshallable2 {
        public int               age;                        //年龄
        public int                  type;                       //匹配类型 0: 接受 1: 接受邀请 2: 接受同意
        public String           gameId;                     //角色信息
        public int                  praisedCount;               //累计被赞次数
        public int               sex;                        //性别(0、1、2)


        public double            longitude;                  //经度
        public double            latitude;                   //纬度
        public String            nick;                       //昵称
        public List<String>      interests;                  //UI 显示标签(暂时用角色身份作为 UI 显标签)
        public String            avatarUrl;                  //用户头像
        public int                  gameGrade;                  //等级

        /**
         * Write order is age, sex, longitude, latitude, gameId, nick, avatarUrl, interests, type,
         * praisedCount, gameGrade. This differs from the declaration order, and unmarshal repeats
         * it step by step, so both methods must change together.
         */
        public boolean marshal(PacketWriter p) {

            p.writeInt(age);
            p.writeInt(sex);
            p.writeDouble(longitude);
            p.writeDouble(latitude);
            p.writeString(gameId);
            p.writeString(nick);
            p.writeString(avatarUrl);
            p.writeCollection(interests);
            p.writeInt(type);
            p.writeInt(praisedCount);
            p.writeInt(gameGrade);

            return true;

        }

        public void unmarshal(PacketReader p) {

            age = p.readInt();
            sex = p.readInt();
            longitude = p.readDouble();
            latitude = p.readDouble();
            gameId = p.readString();
            nick = p.readString();
            avatarUrl = p.readString();
            interests =  p.readList(String.class);
            type = p.readInt();
            praisedCount = p.readInt();
            gameGrade = p.readInt();
        }
    }
    public static class PkGameUserMatchInfo implements Marshallable2 {
        public long            heartbeatIntervalSeconds;     //心跳包间隔
        public int             type;                         //匹配类型 0: 接受 1: 接受邀请 2: 接受同意
        public String          routeInfo;                    //IM 路由信息
        public String          errMsg;

        public boolean marshal(PacketWriter p) {

            // heartbeatIntervalSeconds is a full 64-bit value here, unlike the 32-bit narrowed
            // counters in other messages.
            p.writeLong(heartbeatIntervalSeconds);
            p.writeInt(type);
            p.writeString(routeInfo);
            p.writeString(errMsg);

            return true;

        }

        public void unmarshal(PacketReader p) {

            heartbeatIntervalSeconds = p.readLong();
            type = p.readInt();
            routeInfo = p.readString();
            errMsg = p.readString();
        }
    }
    public static class PkGameInGamePkNotify implements Marshallable2 {
        public long            uid;                   //当前用户ID
        public PkGameGameResource resource;              //返回的游戏房间信息
        public int           fromType;              //code
        /*
        1：IM PK主动邀请
        2: 进入游戏房间后邀请
        */

        public boolean marshal(PacketWriter p) {

            p.writeLong(uid);
            // resource is encoded inline between uid and fromType, so a change to
            // PkGameGameResource's layout moves fromType as well.
            p.writeMarshallable(resource);
            p.writeInt(fromType);

            return true;
        }

        public void unmarshal(PacketReader p) {

            uid = p.readLong();
            resource = p.readMarshallable(PkGameGameResource.class);
            fromType = p.readInt();
        }
    }
    public static class PkGameImPkNotify implements Marshallable2 {
        public long        sourceUid;                 //发起人 ID
        public String      gameId;                    //邀请者扮演角色
        public String      pkId;                      //当前PK的ID
        public int fromType;                  //1：IM 发起邀请 2：从游戏房间发起邀请

        public boolean marshal(PacketWriter p) {

            p.writeLong(sourceUid);
            p.writeString(gameId);
            p.writeString(pkId);
            p.writeInt(fromType);

            return true;
        }

        public void unmarshal(PacketReader p) {

            sourceUid = p.readLong();
            gameId = p.readString();
            pkId = p.readString();
            fromType = p.readInt();
        }
    }
    public static class PkGameImPkAcceptNotify implements Marshallable2 {
        public String              pkId ;             //PKID
        public PkGameGameResource resource;          //PK 房间信息
        public boolean           accept;            //接受对方邀请 1：接受；0 ：拒绝
        public long            acceptUid;         //接受人 uid
        public String              gameId;            //接受按钮角色身份
        public int           fromType;          //code
        /*
            码类型
            1: 发起者发起邀请后收到邀请者回复
            2: 接受者对发起者的回复(接受)游戏房间内回复
        */
        public String              routeInfo;         //路由信息
        public long            heartbeatIntervalSeconds; //心跳包间隔(秒)

        public boolean marshal(PacketWriter p) {

            p.writeString(pkId);
            // resource sits inline after pkId, so every field from accept onward depends on
            // PkGameGameResource's layout. accept is a boolean on the wire, not the 1/0 int named
            // in its comment.
            p.writeMarshallable(resource);
            p.writeBoolean(accept);
            p.writeLong(acceptUid);
            p.writeString(gameId);
            p.writeInt(fromType);
            p.writeString(routeInfo);
            p.writeLong(heartbeatIntervalSeconds);

            return true;
        }

        public void unmarshal(PacketReader p) {

            pkId = p.readString();
            resource = p.readMarshallable(PkGameGameResource.class);
            accept = p.readBoolean();
            acceptUid = p.readLong();
            gameId = p.readString();
            fromType = p.readInt();
            routeInfo = p.readString();
            heartbeatIntervalSeconds = p.readLong();
        }
    }
    public static class PkGameGameResource implements Marshallable2 {
        public long                sid;              //分区ID
        public String              url;              //游戏地址
        public String              token;            //当前游戏的令牌

        public boolean marshal(PacketWriter p) {

            // token is written before url even though url is declared first. Unmarshal mirrors
            // this, so the two must be swapped on both sides together or each string lands in the
            // other field.
            p.writeLong(sid);
            p.writeString(token);
            p.writeString(url);

            return true;
        }

        public void unmarshal(PacketReader p) {

            sid = p.readLong();
            token = p.readString();
            url = p.readString();
        }
    }
    public static class PkGameConfirmNotify implements Marshallable2 {
        public long          confirmUid;          //确认人 UID
        public List<Long>    playerList;          //所有匹配玩家 UID 列表

        public boolean marshal(PacketWriter p) {

            p.writeLong(confirmUid);
            p.writeCollection(playerList);

            return true;
        }

        public void unmarshal(PacketReader p) {

            confirmUid = p.readLong();
            playerList = p.readList(Long.class);
        }
    }
    public static class PKUserMatchTeamInfo implements Marshallable2 {
        public String      teamId;          //队伍id
        public List<Long> memberList;      //队伍成员

        public boolean marshal(PacketWriter p) {

            // teamList in PkUserMatchNotify embeds these records, so their field order is part of
            // that message's layout as well.
            p.writeString(teamId);
            p.writeCollection(memberList);

            return true;
        }

        public void unmarshal(PacketReader p) {

            teamId = p.readString();
            memberList = p.readList(Long.class);
        }
    }
}
