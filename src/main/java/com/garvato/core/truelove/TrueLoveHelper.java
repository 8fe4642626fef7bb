/*
 * Answers questions about the current channel and carries the records that those checks read. The
 * static checks read shared channel and login state through CoreManager3 and LoginUtil: whether
 * the mic view is on, whether the top mic holder is the logged-in user, and whether that holder's
 * profile room matches the current top channel. The nested classes turn string maps into rank,
 * member and group records, and TrueLoveLevelInfo is filled from a protocol unpacker. TrueLoveInfo
 * keeps process-wide static maps of those level records and a per-account daily flag in
 * preferences.
 */
package com.garvato.core.truelove;

import com.yy.mobile.yyprotocol.core.Unpack;
import com.yy.mobile.yyprotocol.core.Pack;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.util.ArrayMap;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.DateFormatUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.StringUtils3;
import com.yy.mobile.util.json.JsonHelper2;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.util.pref.PreferenceManager2;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.PacketBuilder;
import com.yy.mobile.yyprotocol.core.MarshalHelper;
import com.yy.mobile.yyprotocol.core.BaseUnpacker;
import com.garvato.core.channel.micinfo.MicInfoCore;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.ProfileService;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 真爱团团徽显示帮助类
 */
public class TrueLoveHelper {
    /**
     * Process-wide static maps keyed by a long id; plain HashMaps are not synchronized, so access
     * from several threads needs outside locking.
     */
    public static Map<Long, Boolean> flagCache = new HashMap<>();
    public static Map<Long, Boolean> flagCacheAlt = new HashMap<>();

    /**
     * 是否打开咪视图
     *
     * @return true:已打开咪视图
     */
    public static boolean isMicEnabled() {
        // Fetches the MicInfoCore from CoreManager3 on each call and asks for its current mic
        // state; nothing is cached here.
        return CoreManager3.getCore(MicInfoCore.class).getMicState().isEnabled();
    }

    /**
     * 是否是自己
     *
     * @return true:是自己
     */
    public static boolean isSelfUser() {
        // Compares the id of whoever holds the top mic with the logged-in user's id, so true means
        // the logged-in user is on the top mic.
        return CoreManager3.getChannelCore().getCurrentTopMicId() == LoginUtil.getCurrentUserId();
    }


    /**
     * 是否在顶级频道
     *
     * @return true:在顶级频道
     */
    public static boolean isCurrentUserInTopRoom() {
        // Looks up the profile of the top mic holder, not of the logged-in user; a null result
        // from ProfileService makes the method return false.
        EntUserInfo userInfo = CoreManager2.getCore(ProfileService.class).getUserInfo(CoreManager3.getChannelCore().getCurrentTopMicId());
        // The profile's room id must equal the current channel's top-level sid. A missing profile
        // or missing channel info short-circuits to false before any field is read. Example:
        // roomIdLong 500 with topSid 500 gives true, and with topSid 501 gives false.
        return userInfo != null && CoreManager3.getChannelCore().getCurrentChannelInfo() != null && userInfo.roomIdLong == CoreManager3.getChannelCore().getCurrentChannelInfo().topSid;
    }


    /**
     * 是否咪视图且是自己在操作
     *
     * @return true:是咪视图且是自己在操作
     */
    public static boolean isSelfMicUser() {
        // Uses the same user comparison as isSelfUser, but && skips it whenever isMicEnabled is
        // false.
        return isMicEnabled() && CoreManager3.getChannelCore().getCurrentTopMicId() == LoginUtil.getCurrentUserId();
    }


    /**
     * 真爱团等级信息
     */

    public static class TreasureGroupRankInfo {
        /**
         * Text fields stay null and numeric fields stay 0 when their key is absent from the map
         * given to the constructor.
         */
        public String key;
        public String rank;
        public String groupName;
        public String medalId;
        public String medalName;
        public long numb;
        public long vitality;
        public int level;
        public long anchorId;
        public String anchorNick;
        public String cardPic;

        public TreasureGroupRankInfo() {
        }


        /**
         * Copies each value whose key is present, using lowercase keys such as groupname, medalid,
         * cardpic, anchorid and anchor_nick rather than the field names. When StringUtils2.isEmpty
         * reports the map empty, every field keeps its default.
         */
        public TreasureGroupRankInfo(Map<String, String> extendInfo) {
            if (!StringUtils2.isEmpty(extendInfo)) {
                if (extendInfo.get("key") != null) {
                    key = extendInfo.get("key");
                }
                if (extendInfo.get("rank") != null) {
                    rank = extendInfo.get("rank");
                }
                if (extendInfo.get("groupname") != null) {
                    groupName = extendInfo.get("groupname");
                }
                if (extendInfo.get("medalid") != null) {
                    medalId = extendInfo.get("medalid");
                }
                if (extendInfo.get("medalname") != null) {
                    medalName = extendInfo.get("medalname");
                }
                if (extendInfo.get("numb") != null) {
                    // numb, vitality and anchorId are parsed as long and level as int; what a
                    // non-numeric string turns into is decided by StringUtils3.
                    numb = StringUtils3.safeParseLong(extendInfo.get("numb"));
                }
                if (extendInfo.get("vitality") != null) {
                    vitality = StringUtils3.safeParseLong(extendInfo.get("vitality"));
                }
                if (extendInfo.get("level") != null) {
                    level = StringUtils3.safeParseInt(extendInfo.get("level"));
                }
                if (extendInfo.get("cardpic") != null) {
                    cardPic = extendInfo.get("cardpic");
                }
                if (extendInfo.get("anchorid") != null) {
                    anchorId = StringUtils3.safeParseLong(extendInfo.get("anchorid"));
                }
                if (extendInfo.get("anchor_nick") != null) {
                    anchorNick = extendInfo.get("anchor_nick");
                }
            }
        }

        @Override
        public String toString() {
            return "TreasureGroupRankInfo{" +
                    "key='" + key + '\'' +
                    ", rank='" + rank + '\'' +
                    ", groupname='" + groupName + '\'' +
                    ", medalid='" + medalId + '\'' +
                    ", medalname='" + medalName + '\'' +
                    ", numb=" + numb +
                    ", vitality='" + vitality + '\'' +
                    ", level='" + level + '\'' +
                    ", anchorid=" + anchorId +
                    ", anchor_nick=" + anchorNick +
                    ", cardpic='" + cardPic + '\'' +
                    '}';
        }
    }


    /**
     * 群用户信息
     */


    public static class TreasureUserRankInfo {
        /**
         * Only uid is converted to a number; rank and score stay as the raw strings from the map.
         */
        public String key;
        public String rank;
        public long uid;
        public String nick;
        public String score;
        public String icon;

        public TreasureUserRankInfo() {
        }

        /**
         * Works like the TreasureGroupRankInfo constructor: present keys are copied, uid goes
         * through safeParseLong, and an empty map leaves every field null or 0.
         */
        public TreasureUserRankInfo(Map<String, String> extendInfo) {
            if (!StringUtils2.isEmpty(extendInfo)) {
                if (extendInfo.get("key") != null) {
                    key = extendInfo.get("key");
                }
                if (extendInfo.get("rank") != null) {
                    rank = extendInfo.get("rank");
                }
                if (extendInfo.get("uid") != null) {
                    uid = StringUtils3.safeParseLong(extendInfo.get("uid"));
                }
                if (extendInfo.get("nick") != null) {
                    nick = extendInfo.get("nick");
                }
                if (extendInfo.get("score") != null) {
                    score = extendInfo.get("score");
                }
                if (extendInfo.get("icon") != null) {
                    icon = extendInfo.get("icon");
                }
            }
        }

        @Override
        public String toString() {
            return "TreasureGroupRankInfo{" +
                    "key='" + key + '\'' +
                    ", rank='" + rank + '\'' +
                    ", uid=" + uid +
                    ", nick='" + nick + '\'' +
                    ", score='" + score + '\'' +
                    ", icon='" + icon + '\'' +
                    '}';
        }

    }

    /**
     * Group status record built either from a string map or from a Parcel, and the two paths fill
     * different sets of fields.
     */
    public static class TreasureGroupData implements Parcelable {
        /**
         * result and uid are set only by the Parcel constructor or by direct assignment; the map
         * constructor never touches them.
         */
        public long result;
        public long uid;
        /**
         * groupNick, groupMedalName, bgLevel, actualMedal and actualFansLevel start as empty
         * strings, so a map without those keys still leaves them non-null.
         */
        public String groupNick = "";
        public int groupLevel;
        public String groupMedalName = "";
        public long vitality;
        public long nextLevel;
        public long maxLevel;
        public long numb;
        public long aid;
        public String notice;
        public String groupPic;
        public long score;
        public long groupRank;
        public String joinTime;
        public long scoreRank;
        public String endTime;
        public long usrRank;
        public String fstLogin;
        public String fstGift;
        public String bgLevel = "";
        public String actualMedal = "";
        public String actualFansLevel = "";
        public boolean isCBA = false;

        /**
         * Reads fields in exactly the order writeToParcel writes them, so adding, removing or
         * reordering a field on one side only shifts every later value. fstLogin, fstGift,
         * bgLevel, actualMedal, actualFansLevel and isCBA are not in the parcel, so a rebuilt copy
         * holds their declared defaults: null, null, empty strings and false.
         */
        protected TreasureGroupData(Parcel in) {
            result = in.readLong();
            uid = in.readLong();
            // readString returns null when null was written, even though the field's initializer
            // is an empty string.
            groupNick = in.readString();
            groupLevel = in.readInt();
            groupMedalName = in.readString();
            vitality = in.readLong();
            nextLevel = in.readLong();
            maxLevel = in.readLong();
            numb = in.readLong();
            aid = in.readLong();
            notice = in.readString();
            groupPic = in.readString();
            score = in.readLong();
            groupRank = in.readLong();
            joinTime = in.readString();
            scoreRank = in.readLong();
            endTime = in.readString();
            usrRank = in.readLong();
        }

        /**
         * Keys are mostly the camelCase field names, but fstlogin, fstgift, bglevel and
         * anchor_type are lowercase. A present key overwrites the default, and an absent one keeps
         * it.
         */
        public TreasureGroupData(Map<String, String> extendInfo) {
            if (!StringUtils2.isEmpty(extendInfo)) {
                if (extendInfo.get("groupNick") != null) {
                    groupNick = extendInfo.get("groupNick");
                }
                if (extendInfo.get("groupLevel") != null) {
                    groupLevel = StringUtils3.safeParseInt(extendInfo.get("groupLevel"));
                }
                if (extendInfo.get("groupMedalName") != null) {
                    groupMedalName = extendInfo.get("groupMedalName");
                }
                if (extendInfo.get("vitality") != null) {
                    vitality = StringUtils3.safeParseLong(extendInfo.get("vitality"));
                }
                if (extendInfo.get("nextLevel") != null) {
                    nextLevel = StringUtils3.safeParseLong(extendInfo.get("nextLevel"));
                }
                if (extendInfo.get("maxLevel") != null) {
                    maxLevel = StringUtils3.safeParseLong(extendInfo.get("maxLevel"));
                }
                if (extendInfo.get("notice") != null) {
                    notice = extendInfo.get("notice");
                }
                if (extendInfo.get("groupPic") != null) {
                    groupPic = extendInfo.get("groupPic");
                }
                if (extendInfo.get("groupRank") != null) {
                    groupRank = StringUtils3.safeParseLong(extendInfo.get("groupRank"));
                }
                if (extendInfo.get("joinTime") != null) {
                    joinTime = extendInfo.get("joinTime");
                }
                if (extendInfo.get("scoreRank") != null) {
                    scoreRank = StringUtils3.safeParseLong(extendInfo.get("scoreRank"));
                }
                if (extendInfo.get("endTime") != null) {
                    endTime = extendInfo.get("endTime");
                }
                if (extendInfo.get("aid") != null) {
                    aid = StringUtils3.safeParseLong(extendInfo.get("aid"));
                }
                if (extendInfo.get("numb") != null) {
                    numb = StringUtils3.safeParseLong(extendInfo.get("numb"));
                }
                if (extendInfo.get("score") != null) {
                    score = StringUtils3.safeParseLong(extendInfo.get("score"));
                }
                if (extendInfo.get("usrRank") != null) {
                    usrRank = StringUtils3.safeParseLong(extendInfo.get("usrRank"));
                }
                if (extendInfo.get("fstlogin") != null) {
                    fstLogin = extendInfo.get("fstlogin");
                }
                if (extendInfo.get("fstgift") != null) {
                    fstGift = extendInfo.get("fstgift");
                }

                if (extendInfo.get("bglevel") != null) {
                    bgLevel = extendInfo.get("bglevel");
                }

                if (extendInfo.get("actualMedal") != null) {
                    actualMedal = extendInfo.get("actualMedal");
                }

                if (extendInfo.get("actualFansLevel") != null) {
                    actualFansLevel = extendInfo.get("actualFansLevel");
                }
                if (extendInfo.get("anchor_type") != null) {
                    // isCBA becomes true only when anchor_type parses to 1; any other value, such
                    // as 0 or 2, sets it to false.
                    isCBA = 1 == StringUtils3.safeParseInt(extendInfo.get("anchor_type"));
                }
            }
        }

        @Override
        public String toString() {
            return "TreasureGroupData{" +
                    "result=" + result +
                    ", uid=" + uid +
                    ", groupNick='" + groupNick + '\'' +
                    ", groupLevel=" + groupLevel +
                    ", groupMedalName='" + groupMedalName + '\'' +
                    ", vitality=" + vitality +
                    ", nextLevel=" + nextLevel +
                    ", maxLevel=" + maxLevel +
                    ", numb=" + numb +
                    ", aid=" + aid +
                    ", notice='" + notice + '\'' +
                    ", groupPic='" + groupPic + '\'' +
                    ", score=" + score +
                    ", groupRank=" + groupRank +
                    ", joinTime='" + joinTime + '\'' +
                    ", scoreRank=" + scoreRank +
                    ", endTime='" + endTime + '\'' +
                    ", usrRank=" + usrRank +
                    ", fstLogin='" + fstLogin + '\'' +
                    ", fstGift='" + fstGift + '\'' +
                    ", bgLevel='" + bgLevel + '\'' +
                    ", actualMedal='" + actualMedal + '\'' +
                    ", actualFansLevel='" + actualFansLevel + '\'' +
                    ", type='" + isCBA + '\'' +
                    '}';
        }


        @Override
        public int describeContents() {
            // Zero, because no file descriptors are written into the parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order is the contract with the Parcel constructor above, so both lists
            // must change together.
            dest.writeLong(result);
            dest.writeLong(uid);
            dest.writeString(groupNick);
            dest.writeInt(groupLevel);
            dest.writeString(groupMedalName);
            dest.writeLong(vitality);
            dest.writeLong(nextLevel);
            dest.writeLong(maxLevel);
            dest.writeLong(numb);
            dest.writeLong(aid);
            dest.writeString(notice);
            dest.writeString(groupPic);
            dest.writeLong(score);
            dest.writeLong(groupRank);
            dest.writeString(joinTime);
            dest.writeLong(scoreRank);
            dest.writeString(endTime);
            dest.writeLong(usrRank);
        }

        /**
         * Android calls this CREATOR to rebuild instances from a Parcel, which delegates to the
         * protected constructor; newArray only allocates an empty typed array of the given size.
         */
        public static final Creator<TreasureGroupData> CREATOR = new Creator<TreasureGroupData>() {
            @Override
            public TreasureGroupData createFromParcel(Parcel in) {
                return new TreasureGroupData(in);
            }

            @Override
            public TreasureGroupData[] newArray(int size) {
                return new TreasureGroupData[size];
            }
        };
    }


    /**
     * 真爱团信息
     */

    public static class TrueLoveInfo {
        /**
         * Shared by every lookup below; it maps a Uint32 id to its level record, so finding a key
         * depends on Uint32's equals and hashCode.
         */
        public static Map<Uint32, TrueLoveLevelInfo> trueLoveUsers = new HashMap<>();
        public static Map<Long, Long> lastShowTimes = new HashMap<>();
        /**
         * The logged-in user's id is appended to this prefix, so each account keeps its own stored
         * map of daily flags.
         */
        public static final String ZAN_PREFIX = "TRUE_LOVE_CURRENT_DATE_SHOW_ZAN_";

        public static boolean containsUser(Uint32 uid) {
            // True only when the map is non-null and non-empty and holds a non-null record for
            // uid.
            return trueLoveUsers != null && trueLoveUsers.size() > 0 && trueLoveUsers.get(uid) != null;
        }

        /**
         * Decodes the per-account JSON string into a map from uid text to a yyyy-MM-dd date, and
         * returns true only when this uid's stored date equals today's formatted date. An entry
         * written on an earlier day no longer matches, so the flag resets when the local date
         * changes, with no cleanup.
         */
        public static boolean isTodayShowZan(long uid) {
            String key = ZAN_PREFIX + String.valueOf(LoginUtil.getCurrentUserId());
            String currentDate = PreferenceManager2.instance().getString(key);
            LogFacade.debug("TrueLoveInfo", "isTodayShowZan " + currentDate);
            // A missing stored string and a missing entry for this uid both fall through to false.
            if (currentDate != null) {
                Map<String, String> map = JsonHelper2.fromJsonMap(currentDate, String.class, String.class);
                String date = DateFormatUtils.getDateFormat("yyyy-MM-dd").format(new Date());
                String lastShowData = map.get(String.valueOf(uid));
                if (lastShowData != null) {
                    return lastShowData.equals(date);
                }
            }
            return false;
        }

        /**
         * Reads, changes and writes back the same preference entry: other uids' dates are kept and
         * only this uid's date is set to today. Example: with entries for uids 7 and 9, calling
         * for 9 updates 9's date, leaves 7 untouched, and saves both as JSON.
         */
        public static void setTodayShowZan(long uid) {
            String key = ZAN_PREFIX + String.valueOf(LoginUtil.getCurrentUserId());
            String currentDate = PreferenceManager2.instance().getString(key);
            LogFacade.debug("TrueLoveInfo", "setTodayShowZan " + currentDate);
            Map<String, String> map;
            if (currentDate != null) {
                map = JsonHelper2.fromJsonMap(currentDate, String.class, String.class);
            } else {
                map = new HashMap<>();
            }
            // Must use the same yyyy-MM-dd pattern as isTodayShowZan, or its equality check never
            // matches.
            String date = DateFormatUtils.getDateFormat("yyyy-MM-dd").format(new Date());
            map.put(String.valueOf(uid), date);
            PreferenceManager2.instance().putString(key, JsonHelper2.toJson(map));
        }

        public static boolean isCurrentTrueLoveUser(Uint32 uid) {
            // Both the channel core and its current channel info are checked, so outside a channel
            // this returns false instead of dereferencing null.
            if (CoreManager3.getChannelCore() != null && CoreManager3.getChannelCore().getCurrentChannelInfo() != null) {
                return isTrueLoveInRoom(uid, CoreManager3.getChannelCore().getCurrentChannelInfo().topSid, CoreManager3.getChannelCore().getCurrentChannelInfo().subSid);
            }
            return false;
        }

        public static boolean isTrueLoveInRoom(Uint32 uid, long roomId, long subSid) {
            // An empty map or an unknown uid returns false before any record field is read.
            if (trueLoveUsers != null && trueLoveUsers.size() > 0 && trueLoveUsers.get(uid) != null) {
                LogFacade.debug("hsj", "isTrueLoveUserLv anchorUid=" + uid + " sid=" + roomId + " roomid=" + trueLoveUsers.get(uid).roomId.longValue() + " ssid=" + subSid + " cid=" + trueLoveUsers.get(uid).subSid.longValue());

                // Either the top-level room or the sub channel matching the stored record is
                // enough. Example: with stored roomId 100 and subSid 200, arguments 100 and 999
                // give true, and 101 and 999 give false.
                if (roomId == trueLoveUsers.get(uid).roomId.longValue() || subSid == trueLoveUsers.get(uid).subSid.longValue()) {
                    return true;
                }
            }
            return false;
        }

        public static TrueLoveLevelInfo getTrueLoveLevel(Uint32 uid) {
            // Returns the stored record, or null when containsUser is false.
            return containsUser(uid) ? trueLoveUsers.get(uid) : null;
        }

        public static boolean isSelfTrueLove() {
            // Both checks use the current top mic holder's id: it needs a level record, and that
            // record must match the current channel's room or sub channel.
            return getTrueLoveLevel(new Uint32(CoreManager3.getChannelCore().getCurrentTopMicId())) != null &&
                    isCurrentTrueLoveUser(new Uint32(CoreManager3.getChannelCore().getCurrentTopMicId()));
        }


        /**
         * String-keyed ArrayMaps of group data shared across the process; ArrayMap is not
         * synchronized.
         */
        public static ArrayMap<String, TreasureGroupData> groupDataCache = new ArrayMap<>();
        public static ArrayMap<String, TreasureGroupData> groupDataCacheAlt = new ArrayMap<>();
    }

    /**
     * Level record read from a packed protocol message; every field starts at Uint32 0 or an empty
     * map, so a record that was never unmarshalled has no null fields.
     */
    public static class TrueLoveLevelInfo implements Marshallable {
        public static final String EXPIRE_DATE_KEY = "expire_date";
        public Uint32 uid = new Uint32(0);
        public Uint32 sid = new Uint32(0);
        public Uint32 roomId = new Uint32(0);
        public Uint32 subSid = new Uint32(0);
        /**
         * Receives the string pairs that follow the fixed numeric fields in the message.
         */
        public Map<String, String> extras = new HashMap<>();

        public Uint32 level = new Uint32(0);

        @Override
        public void marshall(Pack pb) {

        }

        @Override
        public void unmarshall(Unpack up) {
            // The pop order is the wire layout: uid, sid, level, roomId, subSid, then the string
            // map. level is popped third although it is declared last, so moving any pop shifts
            // every later value.
            uid = up.popUint32();
            sid = up.popUint32();
            level = up.popUint32();
            roomId = up.popUint32();
            subSid = up.popUint32();
            // Passes the existing extras instance to be filled, rather than assigning a new map.
            MarshalHelper.unmarshallMap(up, extras);
        }


    }
}
