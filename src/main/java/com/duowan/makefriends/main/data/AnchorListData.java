/*
 * Data payload that carries a list of Anchor entries.
 */
package com.duowan.makefriends.main.data;

import java.util.List;

public class AnchorListData extends Data {
    public List<Anchor> list;
}
