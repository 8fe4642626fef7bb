/*
 * Fixed share-copy strings. Many of them embed the ${...} placeholder tokens declared below. For
 * example, ANCHOR_LIVE_SHARE_TEXT contains anchorName, objectTitle and shareWord.
 */
package com.yy.mobile.ui.basicfunction;

public interface BasicShareTexts {

    String APP_NAME = "YY直播";

    String SHARE_SLOGAN_LONG = "这个YY直播有点意思！明明有才华，偏要靠颜值！";
    String SHARE_SLOGAN       = "明明有才华，偏要靠颜值！";
    String HASHTAG_TEMPLATE   = "#YY直播#";

    // 分享文案中的占位符
    String SHARE_WORD_TEMPLATE   = "${shareWord}";
    String OBJECT_TITLE_TEMPLATE = "${objectTitle}";
    String ANCHOR_NAME_TEMPLATE  = "${anchorName}";
    String START_TIME_TEMPLATE   = "${startTime}";

    /**
     * Holds exactly the same text as SHARE_WORD_TEMPLATE, so either constant matches the same
     * token.
     */
    String SHARE_WORD_PLACEHOLDER = "${shareWord}";

    /**
     * Needs all three tokens replaced. Otherwise the raw ${...} markers stay in the shared text.
     */
    String ANCHOR_LIVE_SHARE_TEXT = "${anchorName}带你走进Ta的直播【${objectTitle}】${shareWord}";

    String LIVE_TITLE = "YY精彩直播";
    String WATCH_INVITE = "有你来围观，主播美得不要不要哒～";
    String ROAD_Y_INVITE = "走上Y路，才是打开世界的正途，速来围观吧！";

    String OBJECT_LIVE_WATCH = "【${objectTitle}】正在直播，速来围观哦！";
    String ANCHOR_LIVE_INVITE = "【${anchorName}】正在YY直播【${objectTitle}】，走上Y路，打开世界的正途！";

    String ME_LIVE_WATCH = "我在直播，来围观的都好美！";
    String ME_LIVE_ROAD_Y_INVITE = "走上Y路，才是打开世界的正途。我正在YY直播，速来围观吧！";

    String ME_OBJECT_WATCH = "我在直播【${objectTitle}】速来围观哦！";
    String ME_OBJECT_ROAD_Y_INVITE = "我正在YY直播【${objectTitle}】，走上Y路，打开世界的正途！";

    String LATE_JOIN_HINT = "这个直播之前没赶上，现在速速来～";
    String APPLE_MUSCLE_HINT = "这个YY直播，让你笑出苹果肌！";

    String OBJECT_LATE_JOIN_HINT = "【${objectTitle}】之前没赶上，现在速速来～";
    String ANCHOR_REPLAY_HINT = "【${anchorName}】的精彩回放【${objectTitle}】，让你笑出苹果肌！";

    String NO_PLAN_HINT = "没想到我在这个直播里干出这种事儿！";
    String JOIN_TOGETHER_INVITE = "来YY直播和我一起搞事情，就等你啦～";

    String NO_PLAN_OBJECT_HINT = "没想到我在【${objectTitle}】里干出这种事儿！";
    String WATCH_OBJECT_INVITE = "围观【${objectTitle}】和我一起搞事情，就等你啦～";
}
