package com.duowan.makefriends.topic.data;

import android.util.SparseArray;

/** The question of a vote post and its options by option key, parsed from the post content. */
public class Vote {

    public String title;
    public SparseArray<String> voteOption;
}
