package com.duowan.makefriends.main.data;

import com.duowan.makefriends.topic.data.TopicUserInfo;

import java.util.List;

/** The row of hot topic tags shown above the square's feed list. */
public class TagList {

    public List<TopicUserInfo.Tag> tags;
}
