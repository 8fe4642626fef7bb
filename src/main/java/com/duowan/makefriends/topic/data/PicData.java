package com.duowan.makefriends.topic.data;

import java.io.Serializable;

/** A background picture offered when a picture post is written: its id, url and category. */
public class PicData implements Serializable {

    public int picId;
    public String pic;
    public int typeId;
}
