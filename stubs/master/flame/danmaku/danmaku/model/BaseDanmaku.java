// Stand-in for DanmakuFlameMaster's BaseDanmaku (library not served): one comment with its text, style, time and tags.
package master.flame.danmaku.danmaku.model;

import android.util.SparseArray;

public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;

    public CharSequence text;
    public int textColor;
    public float textSize = -1;
    public int padding;
    public byte priority;
    public boolean isLive;
    public Object tag;
    private long time;
    private final int type;
    /** How long a comment stays on screen, ms. */
    public long duration = 3800;
    private final SparseArray<Object> tags = new SparseArray<>();

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag(int key) {
        return tags.get(key);
    }

    public void setTag(int key, Object value) {
        if (value == null) {
            tags.remove(key);
        } else {
            tags.put(key, value);
        }
    }

    /** Past its time on screen, as of the given play time. */
    public boolean isTimeOut(long currentTime) {
        return currentTime - time > duration;
    }

    public boolean isTimeOut() {
        return isTimeOut(android.os.SystemClock.uptimeMillis());
    }
}
