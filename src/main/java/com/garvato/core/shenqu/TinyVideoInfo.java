package com.garvato.core.shenqu;

/**
 * One short video of a video topic list, as IShenquClient.onQueryTinyVideoTopicList hands the
 * list on; no client of this version reads its fields.
 */
public class TinyVideoInfo {
}
