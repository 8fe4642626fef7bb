package com.duowan.makefriends.topic.data;

import com.duowan.makefriends.main.data.Data;

import java.util.List;

/** Reply listing the ids of the hot feeds, fetched ten at a time afterwards. */
public class HotFeedIds extends Data {

    public List<Long> hotFeedIds;
}
