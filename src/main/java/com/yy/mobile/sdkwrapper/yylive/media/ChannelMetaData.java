/*
 * Converts wrapper channel metadata items into MediaInvoke.ChannelMetaData, either one at a time
 * or as a whole map that keeps the same Long keys.
 */
package com.yy.mobile.sdkwrapper.yylive.media;

import com.duowan.mobile.mediaproxy.MediaInvoke;

import java.util.HashMap;
import java.util.Map;

public class ChannelMetaData {

    public static class ChannelMetaDataItem {
        public Map<Byte, Integer> data = null;
    }

    /**
     * Returns null for a null item; otherwise it returns a new object whose channelMetaData is the
     * item's own map reference, not a copy of it.
     */
    public static MediaInvoke.ChannelMetaData convertItem(ChannelMetaDataItem item) {
        MediaInvoke.ChannelMetaData metaData = null;
        if(item != null) {
            metaData = new MediaInvoke.ChannelMetaData();
            metaData.channelMetaData = item.data;
        }
        return metaData;
    }

    /**
     * Always returns a new HashMap, which is empty for null or empty input; a null value becomes a
     * null entry under its key.
     */
    public static Map<Long, MediaInvoke.ChannelMetaData> convertMap(Map<Long, ChannelMetaDataItem> items){
        Map<Long, MediaInvoke.ChannelMetaData> map = new HashMap<>();
        if(items != null && items.size() > 0) {
            for(Map.Entry<Long, ChannelMetaDataItem> item : items.entrySet()) {
                MediaInvoke.ChannelMetaData metaData = convertItem(item.getValue());
                map.put(item.getKey(), metaData);
            }
        }
        return map;
    }

}
