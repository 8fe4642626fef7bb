/*
 * Gathers the constants used to read video records: string field names for a named-field response
 * form, and the numeric Uint32 keys that index the extend map of ShenquDetailMarshall. Each getter
 * in ShenquDetailMarshall passes one ExtendKeys constant to the map, so each key's number must
 * match what the server sends for that attribute.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.Uint32;

/**
 * 神曲视频字段名和扩展字段key
 */
public class ShenquKeys {

    /**
     * These are plain string names. ShenquDetailMarshall reads none of them, because it pops its
     * fields by position rather than looking them up by name.
     */
    public static class ResponseFieldNames {

        public static final String seqIdName = "seqid";
        public static final String resIdName = "resid";
        public static final String ownerUidName = "owneruid";
        public static final String resDescName = "resdesc";
        public static final String resNameName = "resname";
        public static final String resUrlName = "resurl";
        public static final String songNameName = "songname";
        public static final String snapshotUrlName = "snapshoturl";
        public static final String durationName = "duration";
        public static final String addTimeName = "addtime";
        public static final String recommendName = "recommend";
        public static final String reservedName = "reserved";
        public static final String watchCountName = "watchCount";
        public static final String likeCountName = "likeCount";
        public static final String shareCountName = "shareCount";
        public static final String favorCountName = "favorCount";
        public static final String isLikeName = "islike";
        public static final String isShareName = "isshare";
        public static final String isCommentName = "iscomment";

        public static final String nowTimestampSecondName = "now_timestamp_second";
    }

    /**
     * Several keys share a value. customUserLogoUrlKey (1100) and anchorLogoUrlKey (1010) are distinct. Each
     * Key2 constant equals the constant of the same name without the suffix. extendKey1021 and
     * extendKey1022 equal wechatSnapShotUrlKey and originalSnapshotUrlKey. Changing one constant
     * of a pair alone splits reads from writes.
     */
    public static class ExtendKeys {


        /**
         * The four rank keys 1017 to 1020 are read by the long rank getters, which return 0 for a
         * missing or empty entry.
         */
        public static final Uint32 bestHotRankKey = new Uint32(1019); // 历史日排名

        /**
         * Holds a comma-separated tag list that isOrig scans for ShenquDetailMarshall.ORIG_TAG.
         */
        public static final Uint32 origTagsKey = new Uint32(1212); // 视频标签，用于判断是否原创视频

        public static final Uint32 todayRankKey = new Uint32(1017); // 今日日排名
        public static final Uint32 yestdayRankKey = new Uint32(1018); // 昨日日排名
        public static final Uint32 bestHotRankLastKey = new Uint32(1020); // 历史龙虎旗
        public static final Uint32 videoOneWordKey = new Uint32(1213); // 一句话介绍
        public static final Uint32 customUserLogoUrlKey = new Uint32(1100); // 自定义用户logo地址
        /**
         * getCustomUserLogoIndex parses this as an int and defaults to -1.
         */
        public static final Uint32 customUserLogoIndexKey = new Uint32(1101); // 自定义用户logo的index
        /**
         * getHeightRatio parses this through ShenquUtils.toFloat.
         */
        public static final Uint32 heightRatioKey = new Uint32(1214); // 高度比
        /**
         * getUserRole parses this as an int and defaults to 0.
         */
        public static final Uint32 userRoleKey = new Uint32(1215); // 用户身份
        /**
         * ShenquDetailMarshall both reads and writes five keys: this one, 1005, 1006, 1008 and
         * 1200.
         */
        public static final Uint32 wechatSnapShotUrlKey = new Uint32(1021); // 本条视频在微信网页分享的时候的的snapshoturl
        /**
         * When this key is absent, getOriginalSnapshotUrl falls back to the record's snapshoturl
         * field.
         */
        public static final Uint32 originalSnapshotUrlKey = new Uint32(1022); // 本条视频原始的封面url
        /**
         * getVideoLabelType parses this as a long and defaults to 0.
         */
        public static final Uint32 videoLabelTypeKey = new Uint32(1217); //视频标签类型
        public static final Uint32 videoLabelNameKey = new Uint32(1218); //视频标签类型名称

        /**
         * Keys 1001 to 1016 are read as raw strings. Only the four counts, 1004 to 1007, get a "0"
         * default.
         */
        public static final Uint32 seqIdKey = new Uint32(1001); // 当前视屏的集合seqId
        public static final Uint32 recommendKey = new Uint32(1002); // 推荐
        /**
         * 排名变化
         */
        public static final Uint32 rankChangeKey = new Uint32(1003);
        public static final Uint32 watchCountKey = new Uint32(1004); // 观看人数
        public static final Uint32 likeCountKey = new Uint32(1005); // 点赞人数
        public static final Uint32 shareCountKey = new Uint32(1006); // 分享人数
        public static final Uint32 favorCountKey = new Uint32(1007); // 收藏人数
        public static final Uint32 isLikedKey = new Uint32(1008); // 用户是否赞
        /**
         *  视频来源
         */
        public static final Uint32 sourceTypeKey = new Uint32(1009);
        /**
         * Distinct from customUserLogoUrlKey, so getAnchorLogoUrl and getCustomUserLogoUrl return
         * different entries.
         */
        public static final Uint32 anchorLogoUrlKey = new Uint32(1010); // 用户头像url
        public static final Uint32 tagIdKey = new Uint32(1011); // tag id
        public static final Uint32 tagNameKey = new Uint32(1012); // tag name
        public static final Uint32 hotDegreeKey = new Uint32(1013); // 热度
        public static final Uint32 lastRankKey = new Uint32(1014); // 上一场排名
        public static final Uint32 currRankKey = new Uint32(1015); // 当前场排名
        public static final Uint32 voteCountKey = new Uint32(1016); // 本期送花次数

        /**
         * getVideoType defaults to 15 when this entry is missing or not an integer, and
         * setVideoType writes it.
         */
        public static final Uint32 videoTypeKey = new Uint32(1200); // 视频类型(拓展字段)
        public static final Uint32 seqIdKey2 = new Uint32(1001); // 当前视屏的集合seqId
        public static final Uint32 recommendKey2 = new Uint32(1002); // 推荐

        public static final Uint32 tagIdKey2 = new Uint32(1011); // tag id
        public static final Uint32 tagNameKey2 = new Uint32(1012); // tag name
        public static final Uint32 hotDegreeKey2 = new Uint32(1013); // 热度
        public static final Uint32 lastRankKey2 = new Uint32(1014); // 上一场排名
        public static final Uint32 currRankKey2 = new Uint32(1015); // 当前场排名
        public static final Uint32 voteCountKey2 = new Uint32(1016); // 本期送花次数
        public static final Uint32 todayRankKey2 = new Uint32(1017); // 今日日排名
        public static final Uint32 yestdayRankKey2 = new Uint32(1018); // 昨日日排名
        public static final Uint32 bestHotRankKey2 = new Uint32(1019); // 历史日排名
        public static final Uint32 bestHotRankLastKey2 = new Uint32(1020); // 历史龙虎旗

        /**
         * Keys 1219 and 1220, which getOwnersInfoJson and canCoStar read, have no constant here. A
         * constant added for either must keep the same number.
         */
        public static final Uint32 extendKey1021 = new Uint32(1021);
        public static final Uint32 extendKey1022 = new Uint32(1022);
        public static final Uint32 extendKey1023 = new Uint32(1023);
        public static final Uint32 extendKey1024 = new Uint32(1024);
        public static final Uint32 extendKey1025 = new Uint32(1025);
        public static final Uint32 extendKey1026 = new Uint32(1026);
        public static final Uint32 extendKey1030 = new Uint32(1030);
        public static final Uint32 extendKey1031 = new Uint32(1031);
    }

}
