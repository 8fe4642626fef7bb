/*
 * Holds one found person and their id as a row drawn with the add-friend layout. The holder takes
 * the button's state and label from btnEnable and btnText, which callers set after building the
 * bean.
 */
package com.yy.mobile.message.addfriend.bean;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;

import nativemap.java.Types;

public class SearchFriendBean implements BaseAdapterData {
    public Types.SPersonInfo personInfo;
    public long yyid;
    public boolean btnEnable;
    public String btnText;

    public SearchFriendBean(Types.SPersonInfo personInfo, long yyid) {
        this.personInfo = personInfo;
        this.yyid = yyid;
    }

    @Override
    public int getItemViewType() {
        return R.layout.ww_item_add_friend;
    }

    public static SearchFriendBean convertPersonInfo(Types.SPersonInfo info, long yyid) {
        // Returns null rather than a row when the person is missing, so callers must skip null
        // before adding the result to a list.
        if (info == null) return null;
        SearchFriendBean result = new SearchFriendBean(info, yyid);
        return result;
    }
}
