/*
 * Persisted friend entry keyed by uid, whose only other stored column, extra, holds a JSON object
 * with a time. time and selected live only in memory: getTime reads time lazily from extra, and
 * setTime writes both.
 */
package com.duowan.makefriends.msg.repository;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.yy.androidlib.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

@DatabaseTable
public class Friend implements Cloneable{
    public static final int SEX_MALE = 1;
    public static final int SEX_FEMALE = 0;
    private static final String KEY_TIME = "time";
    @DatabaseField(id = true)
    public long uid;

    @DatabaseField
    public String extra;

    private long time;
    private boolean selected;

    public long getTime() {
        // 0 means not yet loaded, so extra is parsed once. If extra lacks "time" or is not JSON,
        // time becomes 1 and later calls skip the parse. A null extra leaves time at 0.
        if(time == 0 && extra != null){
            try {
                JSONObject jsonObject = new JSONObject(extra);
                time = jsonObject.getLong(KEY_TIME);
            } catch (JSONException e) {
                time = 1;
            }
        }
        return time;
    }

    /**
     * Replaces extra with {"time":...}, so any other keys it held are lost.
     */
    public void setTime(long time) {
        this.time = time;
        try {
            JSONObject data = new JSONObject();
            data.put(KEY_TIME , time);
            extra = data.toString();
        } catch (JSONException e) {
            Logger.error(this, "setTime error, %s", e.getMessage());
        }
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean select) {
        selected = select;
    }

    /**
     * Shallow copy; on failure it returns null instead of throwing.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        Friend friend = null;
        try {
            friend = (Friend) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return friend;
    }

}
