/*
 * Collects the module's constants: intent action strings, nested interfaces of jump targets and
 * extra-key names, message codes, flag codes, and a three-value Type enum. Interface fields are
 * implicitly public static final, and every String and int here is a compile-time constant. The
 * compiler therefore copies these values into the classes that use them, so changing one requires
 * rebuilding those classes. Nothing here holds mutable state.
 */
package com.garvato.core.shenqu;

/**
 * <p>  Shenqu module constants.
 *
 */
public class ShenquConstant {

    /**** Shenqu content list action */
    public static final String ACTION_SHENQU_LIST = "SHENQU_ACTION_SHENQU_LIST";
    /**
     * Every action value is the prefix SHENQU_ACTION_ followed by the constant's own suffix, as
     * with ACTION_SHENQU_LIST above.
     */
    public static final String ACTION_SHORTVIDEO_LIST = "SHENQU_ACTION_SHORTVIDEO_LIST";
    public static final String ACTION_SHORTVIDEO_TOPIC = "SHENQU_ACTION_SHORTVIDEO_TOPIC";

    /**** Shenqu play action */
    public static final String ACTION_PLAY = "SHENQU_ACTION_PLAY";
    public static final String ACTION_VIDEO_RECORD = "SHENQU_ACTION_VIDEO_RECORD";
    public static final String ACTION_ME_SHORT_VIDEO = "SHENQU_ACTION_ME_SHORT_VIDEO";
    public static final String ACTION_OTHER_SHORT_VIDEO = "SHENQU_ACTION_OTHER_SHORT_VIDEO";


    /**
     * PLAYER_CORE_NAME and KEY_NAME sit outside the nested interfaces, so they are referenced
     * directly on ShenquConstant.
     */
    public static final String PLAYER_CORE_NAME = "playercore";
    public static final String KEY_NAME = "KEY";

    // ShenquJumpTargets:相关跳转目标
    public interface ShenquJumpTargets {
        /***
         * 跳转指定页面：神曲视频频道
         */
        String JUMP_SHENQU_VIDEO_SQUARE = "ToActivityShenquVideoSquare";
        /***
         * 跳转指定页面：神曲视频主页
         */
        String JUMP_SHENQU_MAIN = "ToActivityShenquMain";
        /***
         * 跳转指定页面：神曲我喜欢的列表
         */
        String JUMP_SHENQU_LIKED_LIST = "ToActivityShenquLikedList";
        /***
         * 跳转指定页面：神曲制作/演唱
         */
        String JUMP_PRODUCTION = "ToActivityProduction";
        /***
         * 跳转指定页面：小视频：本地视频
         */
        String JUMP_VIDEO_LOCAL = "ToActivityVideoLocal";
        /***
         * 跳转指定页面：小视频：我的视频
         */
        String JUMP_MY_SHENQU_INFO = "ToActivityMyShenquInfo";
        /***
         * 跳转指定页面：小视频：话题群组
         */
        String JUMP_VIDEO_TOPIC_GROUP = "ToActivityVideoTopicGroup";
        /***
         * 跳转指定页面：小视频：话题
         */
        String JUMP_TINY_VIDEO_TOPIC = "ToActivityTinyVideoTopic";
        /***
         * 跳转指定页面：小视频：话题群组：来自首页
         */
        String JUMP_VIDEO_TOPIC_GROUP_VIA_MAIN = "ToActivivyVideoTopicGroupViaMain";
        /***
         * 跳转指定页面：小视频：UGC视频：来自首页
         */
        String JUMP_UGC_VIDEO_VIA_MAIN = "ToActivityUGCVideoViaMain";
        /***
         * 跳转指定页面：小视频：视频展示
         */
        String JUMP_SHORT_VIDEO_DISPLAY = "ToActivityShortVideoDisplay";
        /***
         * 拍摄小视频：
         */
        String JUMP_VIDEO_RECORD = "ToActivityVideoRecord";
        /***
         * 我的视频
         */
        String JUMP_ME_VIDEO = "ToActivityMeVideo";
        /***
         * 其他人的视频
         */
        String JUMP_OTHER_VIDEO  = "ToActivityOtherVideo";


    }


    //ShenquExtraKeys: 跳转相关参数key
    public interface ShenquExtraKeys {
        /***
         * 小视频：用户id
         */
        String UID_KEY = "uid";
        /***
         * 小视频：用户的性别
         */
        String GENDER_KEY = "gender";
        /***
         * 小视频：趣拍的用户id
         */
        String QU_PAI_UID_KEY = "QuPaiUid";
        /***
         * key_yyuid:Yyuid
         */
        String YYUID_KEY = "key_yyuid";

        /***
         * 小视频：播放的视频url
         */
        String VIDEO_URL_KEY = "videoUrl";
        /***
         * 小视频：视频的id
         */
        String SHENQU_ID_KEY = "shenquId";
        /***
         * 小视频：视频dpi
         */
        String DPI_KEY = "dpi";
        /***
         * 小视频：扩展信息
         */
        String EXTEND_KEY = "extend";
        /***
         *小视频：导航栏目id
         */
        String NAV_ID_KEY = "NAV_ID";
        /***
         * 小视频：数量
         */
        String COUNT_KEY = "count";

        /***
         * 小视频：话题群组key
         */
        String GROUP_TOPIC_KEY = "group_topic";

        /***
         * 小视频：视频话题key
         */
        String VIDEO_TOPIC_KEY = "video_topic";


        /**
         * UGC播放器的截图地址
         */
        String SNAPSHOT_URL_KEY = "extra_key_play_snapshort_url";

        /**
         * 播放当前UGC的算法类型
         */
        String PLAY_ALGORITHM_TYPE_KEY = "extra_key_play_algorithmtype";

        /**
         * 播放当前UGC的来源
         */
        String PLAY_FROM_KEY = "extra_key_play_from";

        /***
         * 播放当前UGC的用户头像链接
         */
        String PLAY_USER_LOGO_URL_KEY = "extra_key_play_user_logo_url";

        /***
         * 播放当前UGC的用户头像位置
         */
        String PLAY_USER_LOGO_INDEX_KEY = "extra_key_play_user_logo_index";

        /**
         * 播放当前UGC所在的标签的类型
         */
        String PLAY_LABEL_TYPE_KEY = "extra_key_play_label_type";

        /***
         * 播放UGC时关联的标签名
         */
        String PLAY_LABEL_NAME_KEY = "extra_key_play_label_name";

        /***
         * 神曲主页的fragment类型
         */
        String SHENQU_MAIN_FRAGMENT_KEY = "shenqu_main_fragment";

        /***
         * 跳转页面时跳转到指定的tab
         */
        String MAIN_SHENQU_TAB_KEY = "extra_main_shenqu_tab";

        /***
         * 拍摄时的工作流策略
         */
        String CAMERA_WORKFLOW_STRATEGY_KEY = "key_camera_workflow_strategy";

        /***
         * 拍摄界面的来源话题
         */
        String FROM_TOPIC_KEY = "key_from_topic";
        /***
         * 跳转目标页的key
         */
        String JUMP_TO_PATH_KEY = "key_jump_to_path";
        /***
         * 跳转来源页的key
         */
        String JUMP_FROM_PATH_KEY = "key_jump_from_path";

        /**
         * CONST_TWO, CONST_THIRTY_THREE and CONST_ONE_TWENTY_SEVEN are ints placed among the
         * String keys. Their names restate their values, and the compiler inlines them just like
         * the keys.
         */
        int CONST_TWO = 2;

        /**
         * The three UGC video extras share one dotted prefix and differ only in the last segment,
         * which keeps each key distinct.
         */
        String UGC_VIDEO_ID_EXTRA = "com.yy.mobile.ui.ugc.video_id";
        String UGC_VIDEO_URL_EXTRA = "com.yy.mobile.ui.ugc.video_url";
        String UGC_VIDEO_DPI_EXTRA = "com.yy.mobile.ui.ugc.video_dpi";
        int CONST_THIRTY_THREE = 33;

        String UGC_VIDEO_EXTRA = "com.yy.mobile.ui.ugc.video";
        String UGC_VIDEO_TAG_EXTRA = "com.yy.mobile.ui.ugc.vieo.tag";

        /***
         * 小视频Id
         */
        String SHENQU_ID_EXTRA = "com.yy.mobile.ui.shenqu.shenqu_id";
        int CONST_ONE_TWENTY_SEVEN = 127;
        /***
         * comeFromId: 来源
         */
        String COME_FROM_ID_EXTRA = "com.yy.mobile.ui.shenqu.come_from_id";

        /***
         * 小视频URL
         */
        String PARAM_VIDEO_URL = "param_video_url";
        /***
         * 视频社区tab
         */
        String VIDEO_COMMUNITY_TAB = "VideoCommunityTab";
        /**
         * The three tab types take 0, 1 and 2 in declaration order.
         */
        int TAB_TYPE_ZERO = 0;
        int TAB_TYPE_ONE = 1;
        int TAB_TYPE_TWO = 2;
        String FRAGMENT_TYPE_KEY = "fragment_type";

        /**
         * Unlike the other members of this interface, this value is a whole URI with a scheme and
         * path, not a key name.
         */
        String SHENQU_TV_URL = "garvato://Shenqu/TV/D/resid/url";
    }

    /**
     * Ordinals follow declaration order (None 0, Shenqu 1, ShortVideo 2). Reordering or inserting
     * constants changes ordinal() and any stored ordinal values.
     */
    public enum Type{
        None,
        Shenqu,
        ShortVideo
    }


    // 消息代码
    public interface ShenquMessageCodes {
        /**
         * Codes run in groups 1 to 6, 11 to 13, 21 to 23 and 31 to 34, with no value used twice
         * within this interface.
         */
        int MSG_ONE = 1;
        int MSG_TWO = 2;

        int MSG_THREE = 3;
        int MSG_FOUR = 4;
        int MSG_FIVE = 5;
        int MSG_SIX = 6;

        int MSG_ELEVEN = 11;
        int MSG_TWELVE = 12;
        int MSG_THIRTEEN = 13;

        int MSG_TWENTY_ONE = 21;
        int MSG_TWENTY_TWO = 22;
        int MSG_TWENTY_THREE = 23;

        int MSG_THIRTY_ONE = 31;
        int MSG_THIRTY_TWO = 32;
        int MSG_THIRTY_THREE = 33;
        int MSG_THIRTY_FOUR = 34;
    }

    // 曲艺模块的状态码
    public interface ShenquFlagCodes {
        /**
         * Flag codes cover 0 to 10 and 13 to 18, skipping 11 and 12. Many of these ints equal
         * ShenquMessageCodes values, so an int alone does not tell which set it came from.
         */
        int CODE_ONE = 1;
        int CODE_TWO = 2;
        int CODE_THREE = 3;
        int CODE_FOUR = 4;
        int CODE_FIVE = 5;
        int CODE_SIX = 6;
        int CODE_SEVEN = 7;
        int CODE_EIGHT = 8;
        int CODE_NINE = 9;
        /**
         * CODE_ZERO is declared after CODE_NINE; declaration order has no effect on int constant
         * values.
         */
        int CODE_ZERO = 0;

        int CODE_TEN = 10;

        int CODE_THIRTEEN = 13;

        int CODE_FOURTEEN = 14;
        int CODE_FIFTEEN = 15;
        int CODE_SIXTEEN = 16;
        int CODE_SEVENTEEN = 17;
        int CODE_EIGHTEEN = 18;
    }


}
