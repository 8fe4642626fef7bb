package com.duowan.makefriends.topic.data;

/** One comment under a feed: its id and floor, the feed and the commenting user. */
public class CommentInfo {

    public long commentId;
    public long feedId;
    public int floor;
    public long uid;
    public String userName;
    public String content;
}
