package nativemap.java;

import com.yy.wrapper.PacketWriter;
import com.yy.wrapper.Marshallable2;
import com.yy.wrapper.PacketReader;

import java.util.List;

/**
 * Holder for the wire structs. In each class, unmarshal reads the same fields, in the same order,
 * with the matching read call that marshal uses to write them. Adding, removing, reordering or
 * retyping a field must be done in both methods and on the other end of the connection at once.
 */
public class Types {

  public static class SWerewolfTaskAwardInfo implements Marshallable2 {

    public int awardType;
    public int awardCount;

    @Override
    public boolean marshal(PacketWriter packet) {
      packet.writeInt(awardType);
      packet.writeInt(awardCount);
      // Always true. These marshal methods report no failure of their own.
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      awardType = packet.readInt();
      awardCount = packet.readInt();
    }
  }

  public static class SWerewolfPrivBonusInfo implements Marshallable2 {

    public int type;
    public long expireTime;
    public String config;
    public long remainTime;
    public int count;

    @Override
    public boolean marshal(PacketWriter packet) {
      packet.writeInt(type);
      packet.writeLong(expireTime);
      // config is a string between two longs, and remainTime follows it. Keep the same order in
      // unmarshal.
      packet.writeString(config);
      packet.writeLong(remainTime);
      packet.writeInt(count);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      type = packet.readInt();
      expireTime = packet.readLong();
      config = packet.readString();
      remainTime = packet.readLong();
      count = packet.readInt();
    }
  }

  public static class SWerewolfItemBonusInfo implements Marshallable2 {

    public int itemId;
    public int count;

    @Override
    public boolean marshal(PacketWriter packet) {
      packet.writeInt(itemId);
      packet.writeInt(count);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      itemId = packet.readInt();
      count = packet.readInt();
    }
  }

  public static class SSubscribedUserInfo implements Marshallable2 {

    public long uid;
    public long roler;
    public long owner;
    public long loginTime;

    @Override
    public boolean marshal(PacketWriter packet) {
      // All four fields are longs. Reordering them on one side only goes unnoticed at decode time
      // and mixes up uid, roler, owner and loginTime.
      packet.writeLong(uid);
      packet.writeLong(roler);
      packet.writeLong(owner);
      packet.writeLong(loginTime);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      uid = packet.readLong();
      roler = packet.readLong();
      owner = packet.readLong();
      loginTime = packet.readLong();
    }
  }

  public static class SPrivilegeInfo implements Marshallable2 {

    public long id;
    public String name;
    public String iconUrl;
    public long needLevel;
    public String extendContent;

    @Override
    public boolean marshal(PacketWriter packet) {
      packet.writeLong(id);
      packet.writeString(name);
      packet.writeString(iconUrl);
      packet.writeLong(needLevel);
      packet.writeString(extendContent);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      id = packet.readLong();
      name = packet.readString();
      iconUrl = packet.readString();
      needLevel = packet.readLong();
      extendContent = packet.readString();
    }
  }

  public enum TUserActType {
    EUserActNone(0),
    EUserActAsCompere(1), // 主持人
    EUserActAsGuest(2), // 嘉宾
    EUserActAsCandidate(3), // 候补
    EUserActAsUser(4),
    EUserActInRoom(5);// 已经在房间了

    private int value;

    TUserActType(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }

    // unknown values fall back to EUserActNone
    public static TUserActType valueOf(int value) {
      switch (value) {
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
        default:
          return EUserActNone;
      }
    }
  }

  public enum EFromTypeType {
    EFromTypeType_NEARBYTYPE(1), // 附近的人
    EFromTypeType_GODPLAYERTYPE(2), // 游戏大神
    EFromTypeType_FRIENDETYPE(3); // 好友

    private int value;

    EFromTypeType(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }

    // unknown values fall back to EFromTypeType_NEARBYTYPE
    public static EFromTypeType valueOf(int value) {
      switch (value) {
        case 1:
          return EFromTypeType_NEARBYTYPE;
        case 2:
          return EFromTypeType_GODPLAYERTYPE;
        case 3:
          return EFromTypeType_FRIENDETYPE;
        default:
          return EFromTypeType_NEARBYTYPE;
      }
    }
  }

  public static class SWerewolfBonusInfo implements Marshallable2 {

    public int coinBonus;
    public List<SWerewolfPrivBonusInfo> privs;
    public List<SWerewolfItemBonusInfo> items;
    public int nextBoxType;
    public int coolDown;

    @Override
    public boolean marshal(PacketWriter packet) {
      // privs and items sit between the ints, and each list is read back with its own element
      // class. They must stay in this order, and the list types must match SWerewolfPrivBonusInfo
      // and SWerewolfItemBonusInfo.
      packet.writeInt(coinBonus);
      packet.writeCollection(privs);
      packet.writeCollection(items);
      packet.writeInt(nextBoxType);
      packet.writeInt(coolDown);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      coinBonus = packet.readInt();
      privs = packet.readList(SWerewolfPrivBonusInfo.class);
      items = packet.readList(SWerewolfItemBonusInfo.class);
      nextBoxType = packet.readInt();
      coolDown = packet.readInt();
    }
  }

  public static class SWerewolfAchieveStatus implements Marshallable2 {

    public int achieveId;
    public int userDoneCount;
    public int finishedLevel;
    public boolean showRedDot;
    public List<Integer> complete_timestamps;

    @Override
    public boolean marshal(PacketWriter packet) {
      packet.writeInt(achieveId);
      packet.writeInt(userDoneCount);
      packet.writeInt(finishedLevel);
      packet.writeBoolean(showRedDot);
      // complete_timestamps is read back with Integer.class. Its element type must stay Integer on
      // both sides.
      packet.writeCollection(complete_timestamps);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      achieveId = packet.readInt();
      userDoneCount = packet.readInt();
      finishedLevel = packet.readInt();
      showRedDot = packet.readBoolean();
      complete_timestamps = packet.readList(Integer.class);
    }
  }

  public static class SWerewolfAchieveLevelInfo implements Marshallable2 {

    public SWerewolfTaskAwardInfo awardInfo;
    public String achieveName;
    public String achieveDesc;
    public int level;
    public int needCount;
    public String icon;

    @Override
    public boolean marshal(PacketWriter packet) {
      // The wire order is level, awardInfo, needCount, achieveName, achieveDesc, icon. This is not
      // the order the fields are declared in. unmarshal follows the same sequence, and reordering
      // either method to match the declarations would break decoding.
      packet.writeInt(level);
      packet.writeMarshallable(awardInfo);
      packet.writeInt(needCount);
      packet.writeString(achieveName);
      packet.writeString(achieveDesc);
      packet.writeString(icon);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      level = packet.readInt();
      awardInfo = packet.readMarshallable(SWerewolfTaskAwardInfo.class);
      needCount = packet.readInt();
      achieveName = packet.readString();
      achieveDesc = packet.readString();
      icon = packet.readString();
    }
  }

  public static class SWerewolfAchieveConfig implements Marshallable2 {

    public int achieveId;
    public List<SWerewolfAchieveLevelInfo> levelInfo;
    public boolean showWhenGameFinished;

    @Override
    public boolean marshal(PacketWriter packet) {
      packet.writeInt(achieveId);
      // Each element of levelInfo is encoded by SWerewolfAchieveLevelInfo, whose own field order
      // differs from its declarations. showWhenGameFinished comes after the whole list.
      packet.writeCollection(levelInfo);
      packet.writeBoolean(showWhenGameFinished);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      achieveId = packet.readInt();
      levelInfo = packet.readList(SWerewolfAchieveLevelInfo.class);
      showWhenGameFinished = packet.readBoolean();
    }
  }

  public static class SWerewolfAcceptAndRefundCoinInfo implements Marshallable2 {

    public List<Long> acceptedUsers;
    public List<Long> refundedUsers;

    @Override
    public boolean marshal(PacketWriter packet) {
      // acceptedUsers is written first and refundedUsers second. Both are Long lists, so swapping
      // them decodes cleanly and exchanges the two groups of users.
      packet.writeCollection(acceptedUsers);
      packet.writeCollection(refundedUsers);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      acceptedUsers = packet.readList(Long.class);
      refundedUsers = packet.readList(Long.class);
    }
  }

  public static class SWebMissionInfo implements Marshallable2 {

    public long missionId;
    public String iconUrl;
    public String titleText;
    public String buttonText;
    public String missionUrl;

    @Override
    public boolean marshal(PacketWriter packet) {
      packet.writeLong(missionId);
      packet.writeString(iconUrl);
      packet.writeString(titleText);
      packet.writeString(buttonText);
      packet.writeString(missionUrl);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      missionId = packet.readLong();
      iconUrl = packet.readString();
      titleText = packet.readString();
      buttonText = packet.readString();
      missionUrl = packet.readString();
    }
  }

  public static class SWatchSomeOneRes implements Marshallable2 {

    public long target_uid;
    public int target_watched_num;

    @Override
    public boolean marshal(PacketWriter packet) {
      packet.writeLong(target_uid);
      packet.writeInt(target_watched_num);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      target_uid = packet.readLong();
      target_watched_num = packet.readInt();
    }
  }

  public static class SWatchListInfo implements Marshallable2 {

    public List<Long> uids;
    public int count;

    @Override
    public boolean marshal(PacketWriter packet) {
      // count is written on its own after the list. Nothing here sets it from uids.size().
      packet.writeCollection(uids);
      packet.writeInt(count);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      uids = packet.readList(Long.class);
      count = packet.readInt();
    }
  }

  public static class SVideoInfo implements Marshallable2 {

    public long videoId;
    public String desc;
    public String playUrl;
    public String coverUrl;
    public long duration;
    public long posttime;
    public int width;
    public int height;

    @Override
    public boolean marshal(PacketWriter packet) {
      packet.writeLong(videoId);
      packet.writeString(desc);
      packet.writeString(playUrl);
      packet.writeString(coverUrl);
      // The cast keeps only the low 32 bits of each long, so duration and posttime must stay
      // within 0..4294967295. For example, 3,000,000,000 goes out as the int -1294967296, and any
      // larger value loses its high bits. unmarshal reads these two fields with readUnsignedInt,
      // not readInt, so change the cast and the read together.
      packet.writeInt((int) duration);
      packet.writeInt((int) posttime);
      packet.writeInt(width);
      packet.writeInt(height);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      videoId = packet.readLong();
      desc = packet.readString();
      playUrl = packet.readString();
      coverUrl = packet.readString();
      duration = packet.readUnsignedInt();
      posttime = packet.readUnsignedInt();
      width = packet.readInt();
      height = packet.readInt();
    }
  }

  public static class SUserYYId implements Marshallable2 {

    public long uid;
    public long yyid;

    @Override
    public boolean marshal(PacketWriter packet) {
      packet.writeLong(uid);
      packet.writeLong(yyid);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      uid = packet.readLong();
      yyid = packet.readLong();
    }
  }

  public static class SUserWordTabsInfo implements Marshallable2 {

    public String keyword;
    public int tabId;

    @Override
    public boolean marshal(PacketWriter packet) {
      packet.writeString(keyword);
      packet.writeInt(tabId);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      keyword = packet.readString();
      tabId = packet.readInt();
    }
  }

  public static class SUserRoomInfo implements Marshallable2 {

    public SSubscribedUserInfo userInfo;
    public SRoomInfo roomInfo;

    @Override
    public boolean marshal(PacketWriter packet) {
      // roomInfo goes first and userInfo second, the reverse of the declaration order. unmarshal
      // reads them in that same order.
      packet.writeMarshallable(roomInfo);
      packet.writeMarshallable(userInfo);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      roomInfo = packet.readMarshallable(SRoomInfo.class);
      userInfo = packet.readMarshallable(SSubscribedUserInfo.class);
    }
  }

  public static class SUserOnlineStatus implements Marshallable2 {

    public long uid;
    public boolean online;
    public boolean inGame;
    public boolean gameBegin;
    public int gameType;
    public int gameMode;
    public long ssid;
    public long region;

    @Override
    public boolean marshal(PacketWriter packet) {
      packet.writeLong(uid);
      // online, inGame and gameBegin are three booleans in a row, followed by two ints and two
      // longs. A swap within any of these groups still decodes without error but puts each value
      // in the wrong field.
      packet.writeBoolean(online);
      packet.writeBoolean(inGame);
      packet.writeBoolean(gameBegin);
      packet.writeInt(gameType);
      packet.writeInt(gameMode);
      packet.writeLong(ssid);
      packet.writeLong(region);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      uid = packet.readLong();
      online = packet.readBoolean();
      inGame = packet.readBoolean();
      gameBegin = packet.readBoolean();
      gameType = packet.readInt();
      gameMode = packet.readInt();
      ssid = packet.readLong();
      region = packet.readLong();
    }
  }

  public static class SUserNightStatusInfos implements Marshallable2 {

    /**
     * Wraps a single list, whose element class is declared just below. Java allows that forward
     * reference between nested classes.
     */
    public List<SUserNightStatusInfo> userNightStatusInfos;

    @Override
    public boolean marshal(PacketWriter packet) {
      packet.writeCollection(userNightStatusInfos);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      userNightStatusInfos = packet.readList(SUserNightStatusInfo.class);
    }
  }

  public static class SUserNightStatusInfo implements Marshallable2 {

    public long uid;
    public long num;

    @Override
    public boolean marshal(PacketWriter packet) {
      packet.writeLong(uid);
      packet.writeLong(num);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      uid = packet.readLong();
      num = packet.readLong();
    }
  }

  public static class SUserLevelUpInfo implements Marshallable2 {

    public long level;
    public String levelUrl;
    public long awardDiamond;
    public List<SPrivilegeInfo> newPrivileges;

    @Override
    public boolean marshal(PacketWriter packet) {
      packet.writeLong(level);
      packet.writeString(levelUrl);
      packet.writeLong(awardDiamond);
      packet.writeCollection(newPrivileges);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      level = packet.readLong();
      levelUrl = packet.readString();
      awardDiamond = packet.readLong();
      newPrivileges = packet.readList(SPrivilegeInfo.class);
    }
  }

  public static class SUserLevelInfo implements Marshallable2 {

    public long uid;
    public long level;
    public String levelUrl;

    @Override
    public boolean marshal(PacketWriter packet) {
      packet.writeLong(uid);
      packet.writeLong(level);
      packet.writeString(levelUrl);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      uid = packet.readLong();
      level = packet.readLong();
      levelUrl = packet.readString();
    }
  }

  public static class SUserLevelDetailInfo implements Marshallable2 {

    public long uid;
    public long level;
    public long nextLevel;
    public long exp;
    public long expNextLevel;
    public long todayExp;
    public long todayExpMax;
    public long privilegeNum;
    public long privilegeTotal;
    public long growthRate;
    public List<SPrivilegeInfo> nowPrivileges;
    public List<SPrivilegeInfo> nextPrivileges;

    @Override
    public boolean marshal(PacketWriter packet) {
      // Ten longs in a row, then two privilege lists. A swap among the longs or between the two
      // lists decodes without error but assigns values to the wrong field.
      packet.writeLong(uid);
      packet.writeLong(level);
      packet.writeLong(nextLevel);
      packet.writeLong(exp);
      packet.writeLong(expNextLevel);
      packet.writeLong(todayExp);
      packet.writeLong(todayExpMax);
      packet.writeLong(privilegeNum);
      packet.writeLong(privilegeTotal);
      packet.writeLong(growthRate);
      packet.writeCollection(nowPrivileges);
      packet.writeCollection(nextPrivileges);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      uid = packet.readLong();
      level = packet.readLong();
      nextLevel = packet.readLong();
      exp = packet.readLong();
      expNextLevel = packet.readLong();
      todayExp = packet.readLong();
      todayExpMax = packet.readLong();
      privilegeNum = packet.readLong();
      privilegeTotal = packet.readLong();
      growthRate = packet.readLong();
      nowPrivileges = packet.readList(SPrivilegeInfo.class);
      nextPrivileges = packet.readList(SPrivilegeInfo.class);
    }
  }

  public static class SUserGrownInfo implements Marshallable2 {

    public long uid;
    public long level;
    public String levelUrl;
    public List<Long> priId;

    @Override
    public boolean marshal(PacketWriter packet) {
      packet.writeLong(uid);
      packet.writeLong(level);
      packet.writeString(levelUrl);
      packet.writeCollection(priId);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      uid = packet.readLong();
      level = packet.readLong();
      levelUrl = packet.readString();
      priId = packet.readList(Long.class);
    }
  }

  public static class SUserActInfo implements Marshallable2 {

    /**
     * Starts as EUserActNone so marshal can call getValue when actType was never set. Assigning
     * null makes marshal throw NullPointerException.
     */
    public TUserActType actType = TUserActType.EUserActNone;
    public long sid;
    public long ssid;
    public long roomId;
    public boolean isRoomOwner;

    @Override
    public boolean marshal(PacketWriter packet) {
      packet.writeInt(actType.getValue());
      // sid, ssid and roomId are cut to their low 32 bits by the cast. For example, sid 4294967296
      // (2^32) is written as 0, and values above 2147483647 go out as negative ints. unmarshal
      // reads them with readUnsignedInt, so keep the cast and the unsigned read paired if either
      // side changes type.
      packet.writeInt((int) sid);
      packet.writeInt((int) ssid);
      packet.writeInt((int) roomId);
      packet.writeBoolean(isRoomOwner);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      // The int is mapped through TUserActType.valueOf, so an unknown code becomes EUserActNone
      // here and is later written back as 0.
      actType = TUserActType.valueOf(packet.readInt());
      sid = packet.readUnsignedInt();
      ssid = packet.readUnsignedInt();
      roomId = packet.readUnsignedInt();
      isRoomOwner = packet.readBoolean();
    }
  }

  public static class STurnsPersionInfo implements Marshallable2 {

    /**
     * Starts as EFromTypeType_NEARBYTYPE so marshal can call getValue when fromType was never set.
     * Assigning null makes marshal throw NullPointerException.
     */
    public EFromTypeType fromType = EFromTypeType.EFromTypeType_NEARBYTYPE;
    public long uid;
    public int gameMode;
    public int gameType;
    public long ssid;

    @Override
    public boolean marshal(PacketWriter packet) {
      packet.writeInt(fromType.getValue());
      packet.writeLong(uid);
      packet.writeInt(gameMode);
      packet.writeInt(gameType);
      packet.writeLong(ssid);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      // An unknown code becomes EFromTypeType_NEARBYTYPE here and is later written back as 1.
      fromType = EFromTypeType.valueOf(packet.readInt());
      uid = packet.readLong();
      gameMode = packet.readInt();
      gameType = packet.readInt();
      ssid = packet.readLong();
    }

  }

  public static class STurnsGetUserListRes implements Marshallable2 {

    public List<STurnsPersionInfo> infos;
    public int backCount;

    @Override
    public boolean marshal(PacketWriter packet) {

      // backCount is written after the whole list of STurnsPersionInfo. Each element carries its
      // fromType as an int code.
      packet.writeCollection(infos);
      packet.writeInt(backCount);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      infos = packet.readList(STurnsPersionInfo.class);
      backCount = packet.readInt();
    }
  }

  public static class STurnsGetUserListReq implements Marshallable2 {

    public double longitude;
    public double latitude;
    public List<Long> friendUids;
    public int needCount;

    @Override
    public boolean marshal(PacketWriter packet) {
      // longitude is written before latitude, and unmarshal reads them in that order. Both are
      // doubles, so a swap would still decode and would silently exchange the coordinates.
      packet.writeDouble(longitude);
      packet.writeDouble(latitude);
      packet.writeCollection(friendUids);
      packet.writeInt(needCount);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      longitude = packet.readDouble();
      latitude = packet.readDouble();
      friendUids = packet.readList(Long.class);
      needCount = packet.readInt();
    }
  }

  public static class STrueWordsMatchInfo implements Marshallable2 {

    /**
     * Starts as kRoomResultTypeOk so marshal can call getValue when result was never set. It is
     * written as result.getValue() and decoded through TRoomResultType.valueOf.
     */
    public TRoomResultType result = TRoomResultType.kRoomResultTypeOk;
    public long peerUid;
    public long starterUid;
    public STrueWordsInfo trueWordsInfo;

    @Override
    public boolean marshal(PacketWriter packet) {
      packet.writeInt(result.getValue());
      packet.writeLong(peerUid);
      packet.writeLong(starterUid);
      // trueWordsInfo is nested after the two uids, and its own fields follow in the order
      // STrueWordsInfo writes them.
      packet.writeMarshallable(trueWordsInfo);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      result = TRoomResultType.valueOf(packet.readInt());
      peerUid = packet.readLong();
      starterUid = packet.readLong();
      trueWordsInfo = packet.readMarshallable(STrueWordsInfo.class);
    }
  }

  public static class STrueWordsInfo implements Marshallable2 {

    public long senderUid;
    public long questionId;
    public String question;
    public List<STrueWordsAnswerInfo> answers;

    @Override
    public boolean marshal(PacketWriter packet) {
      packet.writeLong(senderUid);
      packet.writeLong(questionId);
      packet.writeString(question);
      packet.writeCollection(answers);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      senderUid = packet.readLong();
      questionId = packet.readLong();
      question = packet.readString();
      answers = packet.readList(STrueWordsAnswerInfo.class);
    }
  }

  public static class STrueWordsAnswerInfo implements Marshallable2 {

    public long answerId;
    public String answer;

    @Override
    public boolean marshal(PacketWriter packet) {
      packet.writeLong(answerId);
      packet.writeString(answer);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      answerId = packet.readLong();
      answer = packet.readString();
    }
  }

  public static class STribeUser implements Marshallable2 {

    public long uid;
    public int role;
    public String nick;
    public String header;
    public int score;

    @Override
    public boolean marshal(PacketWriter packet) {
      packet.writeLong(uid);
      packet.writeInt(role);
      packet.writeString(nick);
      packet.writeString(header);
      packet.writeInt(score);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      uid = packet.readLong();
      role = packet.readInt();
      nick = packet.readString();
      header = packet.readString();
      score = packet.readInt();
    }
  }

  public static class STribeUnReadNotify implements Marshallable2 {

    public boolean complete;
    public List<STribeNotify> msgs;

    @Override
    public boolean marshal(PacketWriter writer) {
      writer.writeBoolean(complete);
      writer.writeCollection(msgs);
      return true;
    }

    @Override
    public void unmarshal(PacketReader reader) {
      complete = reader.readBoolean();
      msgs = reader.readList(STribeNotify.class);
    }
  }

}
