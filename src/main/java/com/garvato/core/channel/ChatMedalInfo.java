/*
 * Holds the display data for one medal shown in a chat message: image key, position, image size
 * and priority. It can be built from a string map and turned back into one, and it can be passed
 * through an Android Parcel. Both conversions cover the same five fields, and they leave out
 * extend.
 */
package com.garvato.core.channel;

import android.os.Parcel;
import android.os.Parcelable;

import com.yy.mobile.util.StringUtils3;

import java.util.HashMap;
import java.util.Map;

/**
 * 聊天信息里面的勋章详细信息
 */

public class ChatMedalInfo implements Parcelable {
    public String imgKey="";   //勋章图片的key
    public int pos=0;  //勋章位置
    public int imgWidth=0;  //勋章图片宽度
    public int imgHeight=0;  //勋章图片高度
    public int priority=0; //优先级
    /**
     * Starts as null, and neither writeToParcel nor medalInfoToMap carries it, so it is lost
     * through either round trip. Only toString shows it.
     */
    public Map<String, Object> extend;

    public ChatMedalInfo() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them. Changing either order without the
     * other misassigns values.
     */
    protected ChatMedalInfo(Parcel in) {
        imgKey = in.readString();
        pos = in.readInt();
        imgWidth = in.readInt();
        imgHeight = in.readInt();
        priority = in.readInt();
    }

    /**
     * A missing "imgKey" becomes the empty string. The four int fields are parsed from their
     * same-named keys.
     */
    public ChatMedalInfo(Map<String, String> map) {
        imgKey = map.get("imgKey");
        if (imgKey == null) imgKey = "";
        pos = StringUtils3.safeParseInt(map.get("pos"));
        imgWidth = StringUtils3.safeParseInt(map.get("imgWidth"));
        imgHeight = StringUtils3.safeParseInt(map.get("imgHeight"));
        priority = StringUtils3.safeParseInt(map.get("priority"));
    }

    /**
     * Uses the same keys the map constructor reads, so the result can rebuild an equal object
     * apart from extend.
     */
    public Map<String, String> medalInfoToMap(){
        Map<String, String> map = new HashMap<>();
        map.put("imgKey", imgKey);
        map.put("pos", String.valueOf(pos));
        map.put("imgWidth", String.valueOf(imgWidth));
        map.put("imgHeight", String.valueOf(imgHeight));
        map.put("priority", String.valueOf(priority));
        return map;
    }

    @Override
    public String toString() {
        return "ChatMedalInfo{" +
                "imgKey='" + imgKey + '\'' +
                ", pos=" + pos +
                ", imgWidth=" + imgWidth +
                ", imgHeight=" + imgHeight +
                ", priority=" + priority +
                ", extend=" + extend +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must stay in step with the Parcel constructor.
        dest.writeString(imgKey);
        dest.writeInt(pos);
        dest.writeInt(imgWidth);
        dest.writeInt(imgHeight);
        dest.writeInt(priority);
    }

    public static final Parcelable.Creator<ChatMedalInfo> CREATOR = new Parcelable.Creator<ChatMedalInfo>() {

        @Override
        public ChatMedalInfo createFromParcel(Parcel source) {
            return new ChatMedalInfo(source);
        }

        @Override
        public ChatMedalInfo[] newArray(int size) {
            return new ChatMedalInfo[size];
        }
    };
}
