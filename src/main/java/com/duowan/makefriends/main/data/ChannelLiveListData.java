/*
 * Data payload pairing a top channel name with its Live entries.
 */
package com.duowan.makefriends.main.data;

import java.util.List;

public class ChannelLiveListData extends Data {
    public String topChannelName;
    public List<Live> list;

}
