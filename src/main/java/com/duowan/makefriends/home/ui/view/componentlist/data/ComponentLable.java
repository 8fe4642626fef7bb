/*
 * Holds one label tile for CustomGameLabelGroup. convertData copies each server label, and the
 * widget reads it through GameLabelItemValueSet. Only the icon and the maintain flag carry data,
 * while the tip image and both text labels return null. The title and labelId are kept as fields,
 * but no getter here returns them. Getters are excluded from fastjson serialization, so the public
 * fields are what gets written.
 */
package com.duowan.makefriends.home.ui.view.componentlist.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;
import com.duowan.makefriends.common.protocol.nano.KxdHome;
import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.game.bean.GameEntity;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.ui.widget.customview.CustomGameLabelGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签item
 */
@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class ComponentLable implements CustomGameLabelGroup.GameLabelItemValueSet{

    public String labelId;
    public String title;
    /**
     * Defaults to EUNKNOW, so a label built by hand is never treated as a game jump.
     */
    public ComponentItem.JumpType jumpType = ComponentItem.JumpType.EUNKNOW;
    public String jumpUrl;
    public String labelIcon;

    @Override
    @JSONField(serialize = false)
    public String getTipsImageOneUrl() {
        return null;
    }

    @Override
    @JSONField(serialize = false)
    public String getBigImageUrl() {
        return labelIcon;
    }

    @Override
    @JSONField(serialize = false)
    public String getMainLabel() {
        return null;
    }

    @Override
    @JSONField(serialize = false)
    public String get2ndLabel() {
        return null;
    }

    @Override
    @JSONField(serialize = false)
    public boolean isMaintain() {
        // For a game jump, jumpUrl serves as the game id passed to IPKGameData. The label reads as
        // in maintenance when that game is found and its fullPeople flag is set; otherwise the
        // result is false.
        if(jumpType == ComponentItem.JumpType.EGAME) {
            GameEntity gameEntity = Transfer.getImpl(IPKGameData.class).getGameInfoItemById(jumpUrl);
            if (gameEntity != null) {
                return gameEntity.fullPeople;
            }
        }
        return false;
    }

    /**
     * Makes one label per input record and keeps the order. For example, a jump type code of 2
     * becomes EH5.
     */
    public static List<ComponentLable> convertData(List<KxdHome.KxdHomeLabel> data) {
        List<ComponentLable> comBannerItems = new ArrayList<>();
        for(int i = 0; i < data.size(); i++){
            ComponentLable item = new ComponentLable();
            item.labelId = data.get(i).labelId;
            item.title= data.get(i).title;
            item.jumpType = ComponentItem.JumpType.convertJumpType(data.get(i).getJumpType());
            item.jumpUrl = data.get(i).getJumpUrl();
            item.labelIcon = data.get(i).getLabelIcon();
            comBannerItems.add(item);
        }
        return comBannerItems;
    }

    @Override
    public String toString() {
        return "{"
                + "\"" + "labelId"+"\"" + ":" + "\"" + labelId + "\""
                + ","
                + "\"" + "title"+"\"" + ":" + "\"" + title + "\""
                + ","
                + "\"" + "jumpType"+"\"" + ":" + "\"" + jumpType + "\""
                + ","
                + "\"" + "jumpUrl"+"\"" + ":" + "\"" + jumpUrl + "\""
                + ","
                + "\"" + "labelIcon"+"\"" + ":" + "\"" + labelIcon + "\""
                + "}";
    }
}
