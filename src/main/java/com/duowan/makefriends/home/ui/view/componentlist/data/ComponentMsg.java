/*
 * Holds one news entry shown in CustomVerticalList. convertData copies each server news record
 * field by field, and the list reads the icon, tag image, title and subtitle straight back through
 * the ListItemValueSet getters. These items show no button text, no maintenance state and no
 * index. The jump type and URL are kept as fields, but no getter here returns them. Getters are
 * marked serialize = false, so fastjson output holds only the public fields.
 */
package com.duowan.makefriends.home.ui.view.componentlist.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;
import com.duowan.makefriends.common.protocol.nano.KxdHome;
import com.duowan.makefriends.framework.ui.widget.customview.CustomVerticalList;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息item
 */
@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class ComponentMsg implements CustomVerticalList.ListItemValueSet {

    public String iconurl;
    public String tagurl;
    public String title;
    public String subtitle;
    /**
     * EUNKNOW by default. convertData maps the server code, and codes other than 1 to 3 stay
     * EUNKNOW.
     */
    public ComponentItem.JumpType jumpType = ComponentItem.JumpType.EUNKNOW;
    public String jumpUrl;

    @Override
    @JSONField(serialize = false)
    public String getVerticalListTipsImageUrl() {
        return tagurl;
    }

    @Override
    @JSONField(serialize = false)
    public String getVerticalListBigImageUrl() {
        return iconurl;
    }

    @Override
    @JSONField(serialize = false)
    public String getVerticalListMainLabel() {
        return title;
    }

    @Override
    @JSONField(serialize = false)
    public String getVerticalList2ndLabel() {
        return subtitle;
    }

    @Override
    @JSONField(serialize = false)
    public String getVerticalListButtonText() {
        // Returns null button text, unlike game items, which show GO.
        return null;
    }

    @Override
    @JSONField(serialize = false)
    public boolean isVerticalListMaintain() {
        return false;
    }

    @Override
    @JSONField(serialize = false)
    public boolean isShowIndex() {
        return false;
    }

    /**
     * Builds one message per news record, in order, and an empty input returns an empty list. Each
     * string comes unchanged from the record's getter.
     */
    public static List<ComponentMsg> convertData(List<KxdHome.KxdHomeNews> data) {
        List<ComponentMsg> comIconListItems = new ArrayList<>();
        for(int i = 0; i < data.size(); i++){
            ComponentMsg item = new ComponentMsg();
            item.iconurl = data.get(i).getIconUrl();
            item.tagurl= data.get(i).getTagUrl();
            item.title = data.get(i).getTitle();
            item.subtitle = data.get(i).getSubtitle();
            item.jumpType = ComponentItem.JumpType.convertJumpType(data.get(i).getJumpType());
            item.jumpUrl= data.get(i).getJumpUrl();
            comIconListItems.add(item);
        }
        return comIconListItems;
    }

    @Override
    public String toString() {
        return "{"
                + "\"" + "iconurl"+"\"" + ":" + "\"" + iconurl + "\""
                + ","
                + "\"" + "tagurl"+"\"" + ":" + "\"" + tagurl + "\""
                + ","
                + "\"" + "title"+"\"" + ":" + "\"" + title + "\""
                + ","
                + "\"" + "subtitle"+"\"" + ":" + "\"" + subtitle + "\""
                + ","
                + "\"" + "jumpType"+"\"" + ":" + "\"" + jumpType + "\""
                + ","
                + "\"" + "jumpUrl"+"\"" + ":" + "\"" + jumpUrl + "\""
                + "}";
    }
}
