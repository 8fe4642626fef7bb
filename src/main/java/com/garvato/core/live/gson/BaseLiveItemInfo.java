/*
 * Abstract Parcelable base for a live stream list item. Subclasses restore it from a Parcel
 * through the package-private constructor and save it with writeToParcel, and both use one fixed
 * field order. Equality and hashing rest only on sid, ssid and liveId. Two items of the same class
 * therefore compare equal even when their title, viewer count or position differ, and items of
 * different concrete classes never compare equal.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class BaseLiveItemInfo implements Parcelable {
	/**
	 * 顶置
	 */
	public int topic;
	/**
	 * 主播的sid
	 */
	public long sid;
	/**
	 * 主播的ssid
	 */
	public long ssid;
	/**
	 * 直播的缩略图
	 */
	public String thumb;
	/**
	 * 直播的liveId
	 */
	public long liveId;
	
	/**
	 * 直播的标题
	 */
	public String liveName;
	
	/**
	 * 昵称
	 */
	public String stageName;
	
	/**
	 * 直播的描述, 现在是用于显示自己家的主播名称
	 */
	public String liveDesc;
	
	/**
	 * 当前直播的观看人数
	 */
	public int users;
	
	/**
	 * 当前直播类型,0游戏，1娱乐 ,2热舞，3唱歌
	 */
	public int liveType;
	
	/**
	 * 标签显示
	 * 1、活动 2、热门 3、新开播 4、新注册
	 */
	public int tagId;
	/**
	 * 标签内容
	 */
	public String tagContent;
	
	/**
	 * 当前直播开始时间
	 */
	public long start;
	
	/**
	 * 当前直播时长，单位秒
	 */
	public long liveTime;
	
	/**
	 * 从java侧传到hy的统计参数
	 */
	public int moduleId;
	
	/**
	 * 当前item在列表中顺序
	 */
	public int position;
	
	BaseLiveItemInfo() {
		
	}
	
	/**
	 * Reads the fields in exactly the order writeToParcel writes them, which is not declaration
	 * order; for example, liveTime comes before start. A new field must be added at the same
	 * position in both methods.
	 */
	BaseLiveItemInfo(Parcel in) {
        topic = in.readInt();
        sid = in.readLong();
        ssid = in.readLong();
        thumb = in.readString();
        liveId = in.readLong();
        liveName = in.readString();
        liveTime = in.readLong();
        start = in.readLong();
        users = in.readInt();
        liveType = in.readInt();
        moduleId = in.readInt();
        position = in.readInt();
        liveDesc = in.readString();
        stageName = in.readString();
        tagId = in.readInt();
        tagContent = in.readString();
	}

	/**
	 * Subclass fields must be written after this call so they stay aligned with the constructor,
	 * which reads these base fields first.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(topic);
        dest.writeLong(sid);
        dest.writeLong(ssid);
        dest.writeString(thumb);
        dest.writeLong(liveId);
        dest.writeString(liveName);
        dest.writeLong(liveTime);
        dest.writeLong(start);
        dest.writeInt(users);
        dest.writeInt(liveType);
        dest.writeInt(moduleId);
        dest.writeInt(position);
        dest.writeString(liveDesc);
        dest.writeString(stageName);
        dest.writeInt(tagId);
        dest.writeString(tagContent);
	}

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares getClass() rather than using instanceof, so two different subclasses are never
        // equal even when their ids match.
        if (o == null || getClass() != o.getClass()) return false;

        BaseLiveItemInfo that = (BaseLiveItemInfo) o;

        if (sid != that.sid) return false;
        if (ssid != that.ssid) return false;
        return liveId == that.liveId;
    }

    @Override
    public int hashCode() {
        // Folds each 64-bit id into 32 bits by XORing its high and low halves, then combines the
        // three with the multiplier 31. For example, sid 0x100000001 folds to 0. It uses the same
        // three fields as equals, so equal items produce equal hashes.
        int result = (int) (sid ^ (sid >>> 32));
        result = 31 * result + (int) (ssid ^ (ssid >>> 32));
        result = 31 * result + (int) (liveId ^ (liveId >>> 32));
        return result;
    }
}
