package com.duowan.makefriends.topic.data;

import com.duowan.makefriends.main.data.Data;

/** Reply to a like or unlike of a feed; callers only look at its result code. */
public class LikeData extends Data {
}
