/*
 * Forum post search entry tagged resultType 113. Its fields mirror the sample JSON keys below. It
 * has no doHandler, so they are set directly. createTime holds the sample's millisecond value as a
 * long.
 */
package com.garvato.core.search.model;

public class SearchResultModelTiezi extends BaseSearchResultModel {
        /**
         *     {
         *         "tiebaName": "英雄联盟",
         *         "tiebaId": 65941,
         *         "likeReplyCount": 0,
         *         "createTime": 1499680443000,
         *         "threadName": "201221",
         *         "threadId": 201221,
         *         "positionId": "1B00635C7800D51C",
         *         "url": "tieba2995100?ai=tieba.sub.threadSearchCard.top.threadCard.clk.ah.~tid.201221~tname.英雄联盟"
         *     }
         */
         public long tiebaId;
         public long createTime;
         public String threadName;
         public String threadId;
         public String tiebaName;
         public long likeReplyCount;
         public String url;


    public SearchResultModelTiezi() {
         super();
         resultType = 113;
    }
}
