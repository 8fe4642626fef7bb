/*
 * Forum search entry tagged resultType 114. Its fields mirror the sample keys below. It has no
 * doHandler, so they are assigned directly.
 */
package com.garvato.core.search.model;

public class SearchResultModelTieba extends BaseSearchResultModel {

         /**
          *                  "url": "",
          *                 "tiebaName": "云顶之弈",
          *                 "lastThreadTime": 0,
          *                 "threadCount": 10501,
          *                 "tiebaId": "132418",
          *                 "fansCount": 164876,
          *                 "state": "active"
          *
          */
        public long threadCount;
         public long lastThreadTime;
         public String tiebaName;
         public String state;
         public long fansCount;
         public String url;
         public String tiebaId;

    public SearchResultModelTieba() {
         super();
         resultType = 114;
    }
}
