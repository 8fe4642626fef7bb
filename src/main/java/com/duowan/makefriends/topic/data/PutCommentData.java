package com.duowan.makefriends.topic.data;

import com.duowan.makefriends.main.data.Data;

/** Reply to a new comment: the feed's comment and like counts after it. */
public class PutCommentData extends Data {

    public int commentCount;
    public int likeCount;
}
