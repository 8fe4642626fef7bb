/*
 * Serializable data holder for one work entry, with public counters, thumbnail links and
 * timestamps kept as strings; toString dumps the fields for logging.
 */
package com.garvato.core.channel.yy1931works;

import java.io.Serializable;

public class ChannelYY1931WorkInfo implements Serializable {
    /**
     * Counters such as clicks, shared, download and love are longs and default to 0 when never
     * set.
     */
    public long clicks;
    public String description;
    /**
     * Times are held as raw strings, so no parsing or time zone handling happens here.
     */
    public String create_time;
    public long uid;
    public long shared;
    public long file_size;
    /**
     * Three thumbnail strings are kept side by side: thumb, thumb2 and thumb3.
     */
    public String thumb3;
    public long video_album_id;
    public String thumb2;
    public long download;
    public String url;
    public String info;
    public long id;
    public long love;
    public String duration;
    public String update_time;
    public long commentary;
    public String name;
    public String mobile_url;
    public String thumb;

    @Override
    public String toString() {
        // Builds the text by plain concatenation, so any null string field prints as "null".
        return "ChannelYY1931WorkInfo{" +
                "  uid=" + uid +
                ", shared='" + shared +
                ", file_size=" + file_size +
                ", thumb3=" + thumb3 +
                ", video_album_id=" + video_album_id +
                ", thumb2=" + thumb2 +
                ", thumb3=" + thumb3 +
                ", download=" + download +
                ", url=" + url +
                ", info=" + info +
                ", id=" + id +
                ", love=" + love +
                ", duration=" + duration +
                ", update_time=" + update_time +
                ", commentary=" + commentary +
                ", description=" + description +
                ", clicks=" + clicks +
                ", name=" + name +
                ", create_time=" + create_time +
                ", mobile_url=" + mobile_url +
                ", thumb=" + thumb +
                "}";
    }
}
