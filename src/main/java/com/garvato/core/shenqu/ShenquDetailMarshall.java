/*
 * Holds one short-video record decoded from a server packet. unmarshall pops the fixed fields in
 * wire order and then fills the extend map, whose numeric keys from ShenquKeys.ExtendKeys carry
 * the optional attributes. Most getters read one extend entry and turn missing or malformed text
 * into a default such as 0, -1, 15, "0" or null, logging parse failures. A few setters write back
 * into extend, so later getters and toString see the change. Equality and hashing depend only on
 * the resource id, and two helpers count calendar days between timestamps.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.Unpack;
import com.yy.mobile.yyprotocol.core.Pack;
import android.text.TextUtils;

import com.yy.mobile.util.DateFormatUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.util.valid.EmptyCheckUtil;
import com.yy.mobile.yyprotocol.core.Int64;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.PacketBuilder;
import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.BaseUnpacker;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 神曲视频详细信息Marshall，从服务器返回的原始信息
 */
public class ShenquDetailMarshall implements Marshallable, ShenquDetailMarker, Serializable {

    /**
     * isOrig searches for this tag value inside the comma-separated origTagsKey entry.
     */
    public static final String ORIG_TAG = "10031";
    /**
     * Only getOwnersInfoJson logs with this tag; the other methods pass the instance itself as the
     * log source.
     */
    private static final String TAG = "ShenquDetailMarshall";
    public Int64 resId;           // 视频id
    public Uint32 ownerId;          // 作者id
    public String resname;        // 视频名字
    public String ownername;        // 作者昵称
    public String resdesc;      // 视频简介
    public String resurl;       // 视频播放地址
    public String songname;     // 歌曲名称
    public String snapshoturl;  // 视频预览图片
    public Uint32 duration;         // 视频时长
    public Uint32 margin; //视频剩余时长
    public String time;         // 添加时间
    /**
     * 扩展字段，key见 ShenquKeys.ExtendKeys
     */
    public Map<Uint32, String> extend;

    // 视频地址, 取自resurl
    public String videoUrl;

    /**
     * Every field starts non-null (zeros, empty strings, an empty map), so getters and toString
     * can run on an instance that was never unmarshalled.
     */
    public ShenquDetailMarshall() {
        resId = new Int64(0);
        ownerId = new Uint32(0);
        resname = "";
        ownername = "";
        resdesc = "";
        resurl = "";

        songname = "";
        snapshoturl = "";
        duration = new Uint32(0);
        margin = new Uint32(0);
        time = "";
        extend = new HashMap<Uint32, String>();
        videoUrl = "";
    }

    @Override
    public void marshall(Pack out) {

    }

    @Override
    public void unmarshall(Unpack in) {

        // The pops must follow the server's field order exactly: Int64 id, Uint32 owner, four
        // strings, song name, snapshot, two Uint32 values, the time string, then the map.
        // Reordering or skipping one shifts every later read.
        resId = in.popInt64();
        ownerId = in.popUint32();
        resname = in.popString();
        ownername = in.popString();
        resdesc = in.popString();
        resurl = in.popString();
        // Only the URL, song name and snapshot are trimmed; the names, description and time keep
        // any surrounding spaces.
        if (!StringUtils2.isNullOrEmpty(resurl)) {
            resurl = resurl.trim();
        }

        // The copy is made after trimming, so once unmarshall has run, videoUrl equals the trimmed
        // resurl.
        videoUrl = resurl;
        songname = in.popString();
        if (!StringUtils2.isNullOrEmpty(songname)) {
            songname = songname.trim();
        }
        snapshoturl = in.popString();
        if (!StringUtils2.isNullOrEmpty(snapshoturl)) {
            snapshoturl = snapshoturl.trim();
        }
        duration = in.popUint32();

        margin = in.popUint32();
        time = in.popString();


        // The map is decoded into the existing extend instance as the last step, so every getter
        // below reads values from the tail of the packet.
        MarshalContainer.unmarshalMapUint32String(in, extend);
    }

    /**
     * Returns null when the entry is absent.
     */
    public String getVideoOneWord() {
        return extend.get(ShenquKeys.ExtendKeys.videoOneWordKey);
    }

    /**
     * 用户身份
     */
    public int getUserRole() {
        // A missing entry makes Integer.parseInt(null) throw NumberFormatException. That is caught
        // and logged like any non-numeric value, leaving the default 0.
        String userRole = extend.get(ShenquKeys.ExtendKeys.userRoleKey);
        int role = 0;
        try {
            role = Integer.parseInt(userRole);
        } catch (Throwable e) {
            LogFacade.error(this,e);
        }
        return role;
    }

    /**
     * 自定义的logo
     */
    public String getCustomUserLogoUrl() {
        String customLogo = extend.get(ShenquKeys.ExtendKeys.customUserLogoUrlKey);
        return customLogo;
    }

    /**
     * 本条视频在微信网页分享的时候的snapShotUrl
     */
    public String getWechatSnapShotUrl() {
        return extend.get(ShenquKeys.ExtendKeys.wechatSnapShotUrlKey);
    }

    /**
     * 设置本条视频在微信网页分享的时候的snapShotUrl
     */
    public void setWechatSnapShotUrl(String snapShotUrl){
        // Replaces any value the server sent under key 1021, and getWechatSnapShotUrl then returns
        // the new value.
        extend.put(ShenquKeys.ExtendKeys.wechatSnapShotUrlKey,snapShotUrl);
    }


    /**
     * 本条视频原始的封面url
     */
    public String getOriginalSnapshotUrl() {
        // containsKey decides the fallback: only an absent key yields snapshoturl, while a key
        // present with a null value returns null.
        if (extend.containsKey(ShenquKeys.ExtendKeys.originalSnapshotUrlKey)) {
            return extend.get(ShenquKeys.ExtendKeys.originalSnapshotUrlKey);
        } else {
            return snapshoturl;
        }
    }

    /**自定义位置
     */
    public int getCustomUserLogoIndex() {
        String index = extend.get(ShenquKeys.ExtendKeys.customUserLogoIndexKey);
        // The result is -1 when the entry is absent or not an integer: "abc" is logged and gives
        // -1, while "2" gives 2.
        int customIndex = -1;
        try {
            customIndex = Integer.parseInt(index);
        } catch (Throwable e) {
            LogFacade.error(this,e);
        }
        return customIndex;
    }

    public float getHeightRatio() {
        String heightRatio = extend.get(ShenquKeys.ExtendKeys.heightRatioKey);
        // Parsing, and any default for missing or bad text, are left to ShenquUtils.toFloat.
        return ShenquUtils.toFloat(heightRatio);
    }

    public boolean isOrig() {
        String orignTags = extend.get(ShenquKeys.ExtendKeys.origTagsKey);
        if (TextUtils.isEmpty(orignTags)) {
            return false;
        }

        // 判断视频标签是不是原创视频
        String[] tags = orignTags.split(",");
        if (tags == null || tags.length <= 0) {
            return false;
        }

        // Tags must match exactly, with no trimming. "5,10031" returns true, while "5, 10031"
        // returns false because the second tag has a leading space.
        for (int i = 0; i < tags.length; ++i) {
            if (tags[i].equals(ORIG_TAG)) {
                return true;
            }
        }

        return false;
    }

    public long getTodayRank() {
        String rank = extend.get(ShenquKeys.ExtendKeys.todayRankKey);
        long todayRank = 0;
        // Only a missing or empty entry yields 0. Any other text is parsed by Long.valueOf, and a
        // parse exception reaches the caller because nothing here catches it.
        if (!TextUtils.isEmpty(rank)) {
            todayRank = Long.valueOf(rank);
        }

        return todayRank;
    }

    public long getYestdayRank() {
        // Follows the same rule as getTodayRank, reading key 1018.
        String rank = extend.get(ShenquKeys.ExtendKeys.yestdayRankKey);
        long yestdayRank = 0;
        if (!TextUtils.isEmpty(rank)) {
            yestdayRank = Long.valueOf(rank);
        }

        return yestdayRank;
    }

    public long getBestHotRank() {
        // Follows the same rule as getTodayRank, reading key 1019.
        String rank = extend.get(ShenquKeys.ExtendKeys.bestHotRankKey);
        long bestHotRank = 0;
        if (!TextUtils.isEmpty(rank)) {
            bestHotRank = Long.valueOf(rank);
        }

        return bestHotRank;
    }

    public long getBestHotRankLast() {
        // Follows the same rule as getTodayRank, reading key 1020.
        String rank = extend.get(ShenquKeys.ExtendKeys.bestHotRankLastKey);
        long bestHotRank = 0;
        if (!TextUtils.isEmpty(rank)) {
            bestHotRank = Long.valueOf(rank);
        }

        return bestHotRank;
    }

    /**
     * Both dates are moved to local midnight before subtracting, so the result counts calendar-day
     * boundaries. For example, 11 pm one day to 1 am the next gives 1, not 0, and a beforeDate
     * later than afterDate gives a negative count.
     */
    public static Long getDaysBetween (Date beforeDate, Date afterDate) {
        Long days = 0L;
        Calendar cFirst = Calendar.getInstance();
        cFirst.setTime(beforeDate);
        cFirst.set(Calendar.HOUR_OF_DAY, 0);
        cFirst.set(Calendar.MINUTE, 0);
        cFirst.set(Calendar.SECOND, 0);
        cFirst.set(Calendar.MILLISECOND, 0);
        Calendar cSecond = Calendar.getInstance();
        cSecond.setTime(afterDate);
        cSecond.set(Calendar.HOUR_OF_DAY, 0);
        cSecond.set(Calendar.MINUTE, 0);
        cSecond.set(Calendar.SECOND, 0);
        cSecond.set(Calendar.MILLISECOND, 0);

        // 1000 * 60 * 60 * 24 is 86,400,000 ms, one day, which fits in an int. The long
        // subtraction keeps the division in long arithmetic.
        days = (cSecond.getTime().getTime() - cFirst.getTime().getTime()) / (1000 * 60 * 60 * 24);
        return days;
    }

    /**
     * ts is in epoch milliseconds, and time must be in yyyy-MM-dd HH:mm:ss form. An empty or
     * unparsable time is caught, logged and yields false.
     */
    public boolean isTimeMoreThanSevenDays(long ts) {
        boolean isMoreThan7Days = false;

        SimpleDateFormat formatter = DateFormatUtils.getSimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = formatter.parse(this.time);

            Calendar cFirst = Calendar.getInstance();
            cFirst.setTime(date);
            cFirst.set(Calendar.HOUR_OF_DAY, 0);
            cFirst.set(Calendar.MINUTE, 0);
            cFirst.set(Calendar.SECOND, 0);
            cFirst.set(Calendar.MILLISECOND, 0);
            Calendar cSecond = Calendar.getInstance();
            cSecond.setTimeInMillis(ts);
            cSecond.set(Calendar.HOUR_OF_DAY, 0);
            cSecond.set(Calendar.MINUTE, 0);
            cSecond.set(Calendar.SECOND, 0);
            cSecond.set(Calendar.MILLISECOND, 0);

            Long days = (cSecond.getTime().getTime() - cFirst.getTime().getTime()) / (1000 * 60 * 60 * 24);
            // The test is strictly greater, with the same midnight truncation as getDaysBetween: a
            // gap of exactly 7 calendar days gives false, and 8 gives true.
            if (days > 7) {
                isMoreThan7Days = true;
            }
        } catch (Throwable e) {
            LogFacade.error(this,e);
        }

        return isMoreThan7Days;
    }

    public String getSeqId() {
        return extend.get(ShenquKeys.ExtendKeys.seqIdKey);
    }

    public String getRecommend() {
        return extend.get(ShenquKeys.ExtendKeys.recommendKey);
    }

    public String getRankChange() {
        return extend.get(ShenquKeys.ExtendKeys.rankChangeKey);
    }

    // 热度
    public String getHotDegree() {
        return extend.get(ShenquKeys.ExtendKeys.hotDegreeKey);
    }

    // 上一场排名
    public String getLastRank() {
        return extend.get(ShenquKeys.ExtendKeys.lastRankKey);
    }

    // 当前场排名
    public String getCurrRank() {
        return extend.get(ShenquKeys.ExtendKeys.currRankKey);
    }

    // 本期送花次数
    public String getVoteCount() {
        return extend.get(ShenquKeys.ExtendKeys.voteCountKey);
    }

    /**
     * Counts stay strings: a missing or empty entry becomes "0", and any other text is returned
     * unparsed.
     */
    public String getWatchCount() {
        String watchCount = extend.get(ShenquKeys.ExtendKeys.watchCountKey);
        if (TextUtils.isEmpty(watchCount)) {
            watchCount = "0";
        }
        return watchCount;
    }

    /**
     * Uses the same "0" default as getWatchCount.
     */
    public String getLikeCount() {
        String likeCount = extend.get(ShenquKeys.ExtendKeys.likeCountKey);
        if (TextUtils.isEmpty(likeCount)) {
            likeCount = "0";
        }
        return likeCount;
    }

    /**
     * Uses the same "0" default as getWatchCount; setShareCount writes this entry.
     */
    public String getShareCount() {
        String shareCount = extend.get(ShenquKeys.ExtendKeys.shareCountKey);
        if (TextUtils.isEmpty(shareCount)) {
            shareCount = "0";
        }
        return shareCount;
    }

    /**
     * Uses the same "0" default as getWatchCount.
     */
    public String getFavorCount() {
        String favorCount = extend.get(ShenquKeys.ExtendKeys.favorCountKey);
        if (TextUtils.isEmpty(favorCount)) {
            favorCount = "0";
        }
        return favorCount;
    }

    public String getIsILiked() {
        return extend.get(ShenquKeys.ExtendKeys.isLikedKey);
    }

    /**
     * Stores the given text unchanged under isLikedKey. Passing null stores a null value, which
     * getIsILiked then returns.
     */
    public void setIsILiked(String isLiked) {
        extend.put(ShenquKeys.ExtendKeys.isLikedKey, isLiked);
    }

    // 视频来源
    public String getSourceType() {
        return extend.get(ShenquKeys.ExtendKeys.sourceTypeKey);
    }

    // 获取用户头像url
    public String getAnchorLogoUrl() {
        return extend.get(ShenquKeys.ExtendKeys.anchorLogoUrlKey);
    }

    /**
     * The value is written back into extend, so getShareCount returns this text, or "0" if it is
     * empty.
     */
    public void setShareCount(String shareCount) {
        extend.put(ShenquKeys.ExtendKeys.shareCountKey, shareCount);
    }

    public void setLikeCount(String likeCount) {
        extend.put(ShenquKeys.ExtendKeys.likeCountKey, likeCount);
    }

    // tag id
    public String getTagId() {
        return extend.get(ShenquKeys.ExtendKeys.tagIdKey);
    }

    // tag name
    public String getTagName() {
        return extend.get(ShenquKeys.ExtendKeys.tagNameKey);
    }



    public String getVideoLabelName(){
        // Returns null both when the key is absent and when it maps to null.
        if(extend.containsKey(ShenquKeys.ExtendKeys.videoLabelNameKey)){
            return extend.get(ShenquKeys.ExtendKeys.videoLabelNameKey);
        }
        return null;
    }

    public long getVideoLabelType() {
        long labelType = 0;
        try {
            String videoLabelType = extend.get(ShenquKeys.ExtendKeys.videoLabelTypeKey);
            // A missing or empty entry returns 0 before parsing, so only non-numeric text reaches
            // the catch and is logged.
            if (TextUtils.isEmpty(videoLabelType)) {
                return labelType;
            }

            labelType = Long.parseLong(videoLabelType);

        } catch (Throwable e) {
            LogFacade.error(this,e);
        }

        return labelType;
    }

    public int getVideoType() {
        String type = extend.get(ShenquKeys.ExtendKeys.videoTypeKey);
        // Logs the raw entry on every call, before any default is applied.
        LogFacade.debug(this, "getVideoType =%s", type);
        // The result is 15 for a missing, empty or non-integer entry. setVideoType writes the
        // value back as decimal text.
        int vType = 15;
        if (!EmptyCheckUtil.isEmpty(type)) {
            try {
                vType = Integer.parseInt(type);
            } catch (Throwable e) {
                LogFacade.error(this,e);
            }
        }
        return vType;
    }

    public String getOwnersInfoJson() {
        String ownersInfo = null;
        try {
            // Key 1219 has no constant in ShenquKeys. Its value must be a JSON object, whose
            // "owners" array is returned re-serialized. A missing key returns null, and bad JSON
            // or a missing "owners" array is logged and also returns null.
            final String jsonStr = extend.get(new Uint32(1219));
            if (jsonStr != null) {
                JSONObject jsonObject = new JSONObject(jsonStr);
                if (jsonObject != null) {
                    ownersInfo = jsonObject.getJSONArray("owners").toString();
                }
            }
        } catch (Throwable t) {
            LogFacade.error(TAG, t);
        }

        return ownersInfo;
    }

    public boolean canCoStar() {
        boolean canCoStar = false;
        try {
            // Key 1220 likewise has no ShenquKeys constant. Only text that parses to exactly 1
            // gives true, so "0", "2", a missing entry or non-numeric text all give false.
            final String ret = extend.get(new Uint32(1220));
            canCoStar = Integer.parseInt(ret) == 1;
        } catch (Throwable t) {
            LogFacade.error(this,t);
        }

        return canCoStar;
    }

    /**
     * Stores the decimal form, so 7 becomes "7" and getVideoType parses it back to the same int.
     */
    public void setVideoType(int vType) {
        String typeString = String.valueOf(vType);
        extend.put(ShenquKeys.ExtendKeys.videoTypeKey, typeString);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ShenquDetailMarshall that = (ShenquDetailMarshall) o;

        // Only resId decides equality, so two records with the same id but different names or
        // extend maps are equal.
        return resId.longValue() == that.resId.longValue();
    }

    @Override
    public int hashCode() {
        // Hashes the decimal string of the id, which keeps it consistent with equals: equal ids
        // give equal strings and so equal hashes. For example, id 42 hashes as "42".hashCode().
        return String.valueOf(resId.longValue()).hashCode();
    }

    @Override
    public String toString() {
        // Prints every field, including the full extend map, so values written by the setters
        // appear here too.
        return "ShenquDetailMarshall{" +
                "resId=" + resId +
                ", ownerId=" + ownerId +
                ", resname='" + resname + '\'' +
                ", ownername='" + ownername + '\'' +
                ", resdesc='" + resdesc + '\'' +
                ", resurl='" + resurl + '\'' +
                ", songname='" + songname + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", snapshoturl='" + snapshoturl + '\'' +
                ", duration=" + duration +
                ", margin=" + margin +
                ", time='" + time + '\'' +
                ", extend=" + extend +
                '}';
    }
}
