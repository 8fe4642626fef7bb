/*
 * Describes one feed post: the author, location codes, like and comment counts, the content and
 * the topic tags it belongs to. type picks how content is read: 1 is plain text, and 2 is a vote
 * whose content and voteResult are JSON strings. vote and voteResult parse these strings again on
 * every call. getOptionsMode keeps the combined result, and getVLType picks the view class from
 * the same type. The nested Tag is built from a Topic or from a tag-view Tag.
 */
package com.duowan.makefriends.topic.data;

import android.text.TextUtils;
import android.util.SparseArray;

import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.main.data.Topic;
import com.duowan.makefriends.topic.widget.VLTopicType;
import com.duowan.makefriends.vote.OptionsMode;
import com.duowan.makefriends.vote.VLVoteType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nativemap.java.Types;

import org.json.JSONObject;

/**
 * 话题- 动态
 *
 */
public class TopicUserInfo implements Serializable {
    public long uid;
    public String userHead;
    public String userName;
    public int sex;

    public int city;
    public int province;
    public int country;

    /**
     * 1 means the viewer has liked the post; setIfLike writes only 1 or 0.
     */
    public int ifLike;

    public int commentCount;
    public int likeCount;

    public long feedId;
    public String content;
    public String pic;
    public long submitTime;
    public int anonymous;

    public List<Tag> tag;
    
    public int fontColor;

    /**
     * 1 is a normal post and 2 a vote, matching normalType and voteType.
     */
    public int type;
    
    /**
     * JSON with a votedId and an option object that maps option keys to counts.
     */
    public String voteResult;
    
    public long destroyTime;
    
    public int changeCount = 2;
    
    /**
     * Starts empty, so the first getOptionsMode call builds it from the parsed vote.
     */
    private OptionsMode optionsMode = new OptionsMode();

    public boolean male() {
        return sex == Types.TSex.EMale.getValue();
    }

    public boolean anonymous() {
        return anonymous == 1;
    }

    /**
     * Only the tag list is filled, with one tag; a null topic gives an instance with every field
     * at its default and tag null.
     */
    public static TopicUserInfo genTopicUserInfo(Topic topic) {
        TopicUserInfo userInfo = new TopicUserInfo();
        if (topic != null) {
            TopicUserInfo.Tag tag = TopicUserInfo.Tag.fromTopic(topic);
            userInfo.tag = new ArrayList<TopicUserInfo.Tag>();
            userInfo.tag.add(tag);
        }
        
        return userInfo;
    }

    public boolean ifLike() {
        return ifLike == 1;
    }

    public void setIfLike(boolean isLike) {
        if (isLike)
            ifLike = 1;
        else
            ifLike = 0;
    }
    
    /**
     * Each call that finds zero cached options parses content and voteResult again, so a vote that
     * yields no options is parsed on every call.
     */
    public OptionsMode getOptionsMode() {
    	if (optionsMode.getOptions().size() == 0) {
    		optionsMode = new OptionsMode(vote(), voteResult());
    	}
    	return optionsMode;
    }
    
    public static int voteType(){
    	return 2;
    }
    /**
     * 普通话题 类型
     * @return
     */
    public static int normalType(){
    	return 1;
    }

	/**
	 * For example, {"title":"T","option":{"1":"A","2":"B"}} gives title T and options 1→A and 2→B.
	 * A missing option object or a non-numeric key ends in the catch and returns null, as does any
	 * type other than 2.
	 */
	public Vote vote() {
		Vote content = null;
		if (type == 2 && !TextUtils.isEmpty(this.content)) {
			content = new Vote();
			JSONObject contentJson;
			try {
				contentJson = new JSONObject(this.content);
				content.title = contentJson.optString("title");
				content.voteOption = new SparseArray<String>();
				JSONObject option = contentJson.optJSONObject("option");
				Iterator iter = option.keys();
				while (iter.hasNext()) {
					String key = (String) iter.next();
					String value = option.getString(key);
					content.voteOption.put(Integer.parseInt(key), value);
				}
			} catch (Exception e) {
				content = null;
				e.printStackTrace();
			}
		}
		return content;
	}
	
	public VoteResult voteResult(){
		VoteResult votedResult = null;
		if (type == 2 && !TextUtils.isEmpty(voteResult)) {
			votedResult = new VoteResult();
			JSONObject voteResultJson;
			try {
				voteResultJson = new JSONObject(voteResult);
				// optInt gives 0 when votedId is absent.
				votedResult.votedId = voteResultJson.optInt("votedId");
				votedResult.votedResultOption = new SparseArray<Integer>();
				JSONObject votedResultOption = voteResultJson.optJSONObject("option");
				// Without counts, one zero is stored per vote option under keys 0 to n-1; with 3
				// options, that is keys 0, 1 and 2, each set to 0.
				if (votedResultOption == null) {
					for (int i = 0; i < vote().voteOption.size(); i++) {
						votedResult.votedResultOption.put(i, 0);
					}
				} else {
					Iterator iter = votedResultOption.keys();
					while (iter.hasNext()) {
						String key = (String) iter.next();
						Integer value = votedResultOption.getInt(key);
						votedResult.votedResultOption.put(Integer.parseInt(key), value);
					}
				}
			} catch (Exception e) {
				votedResult = null;
				e.printStackTrace();
			}
		}
		return votedResult;
	}
	
	/**
	 * Any type other than 1 or 2 returns null.
	 */
	public Class getVLType(){
		Class vlType = null;
		switch (type) {
		case 1:
			vlType = VLTopicType.class;
			break;
		case 2:
			vlType = VLVoteType.class;
			break;
		default:
			break;
		}
		return vlType;
	}
    
    public boolean blackColor() {
        return fontColor == 1;
    }
    
    public static class Tag implements Serializable {
        public long topicId;
        public String topicName;
        public int color;
        
        public String[] limit;

        public static Tag fromTopic(Topic topic) {
            Tag tag = new Tag();
            tag.topicId = topic.topicId;
            tag.topicName = topic.topicName;
            tag.color = topic.color;
            
            if(!TextUtils.isEmpty(topic.feedLimit)){
            	 // For example, "a,b" becomes ["a","b"]; an empty or null feedLimit leaves limit
            	 // null.
            	 tag.limit = topic.feedLimit.split(",");
            }
            return tag;
        }

        public static Tag fromTag(me.kaede.tagview.Tag tag) {
            String topicName = tag.text;
            if(!StringUtils.isNullOrEmpty(topicName) && topicName.indexOf("#") == 0) {
                // Drops the first and the last character, so "#music#" becomes "music".
                topicName = topicName.substring(1, topicName.length() -1);
            }

            Tag topicTag = new Tag();
            topicTag.topicId = tag.id;
            topicTag.topicName = topicName;
            topicTag.color = tag.tagTextColor;
            return topicTag;
        }
    }

    /**
     * Type 1 gives the raw content, and type 2 gives the vote title, or "" if it cannot be parsed;
     * any other type gives "".
     */
    public String shareContent() {
        String content = "";
        if (type == TopicUserInfo.normalType()) {
            content = this.content;
        }else if(type == TopicUserInfo.voteType()){
            Vote vote = vote();
            content = vote != null?vote.title:"";
        }
        return content;
    }
    
    /**
     * Overloads, rather than overrides, Object.equals and compares feedId only; collections still
     * use the inherited equals.
     */
    public  boolean equals(TopicUserInfo userInfo){
    	return  userInfo!=null&&userInfo.feedId == feedId;
    }
}
