/*
 * Holds picture categories and one default picture, extending Data.
 */
package com.duowan.makefriends.topic.data;

import com.duowan.makefriends.main.data.Data;

import java.util.List;

public class PicListData extends Data {

	public List<TopicPicData> pics;
	public PicData defaultPic;
	
}
