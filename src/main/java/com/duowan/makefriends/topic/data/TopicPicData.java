package com.duowan.makefriends.topic.data;

import java.io.Serializable;
import java.util.List;

/**
 * One category of post pictures: its type id, name and icon, the pictures of the page loaded and
 * the start of the next page.
 */
public class TopicPicData implements Serializable {

    public int typeId;
    public String typeName;
    public String typeIcon;
    public List<PicData> picList;
    public int nextPageStart;
}
