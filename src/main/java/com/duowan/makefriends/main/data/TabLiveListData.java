/*
 * Data payload that carries a list of Live entries.
 */
package com.duowan.makefriends.main.data;

import java.util.List;

public class TabLiveListData extends Data {
    public List<Live> list;
}
